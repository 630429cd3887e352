package com.evbedex.gjc2a.lager2;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Die Einstellungen aus app_preferences (Werte als Strings, Ja/Nein als "1"/"0").
 */
public class LagerPreferences extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.app_preferences);
	}
}
