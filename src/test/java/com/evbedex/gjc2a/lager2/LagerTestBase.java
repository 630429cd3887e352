/*
 * Shared base for the app's Robolectric tests. resetAppContext runs both before and after each
 * test, and insert and setPreference write test data through the same content resolver and default
 * preferences that the app reads.
 */
package com.evbedex.gjc2a.lager2;

import android.content.ContentValues;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Each test starts with a new LagerAppContext singleton, and so with a new database.
 */
public abstract class LagerTestBase {

	@Before
	@After
	public void resetAppContext() throws Exception {
		// The singleton field is private, so reflection reads and clears it. Closing its database
		// before dropping the reference keeps an open database from carrying over into the next
		// test.
		Field field = LagerAppContext.class.getDeclaredField("lager_ac");
		field.setAccessible(true);
		LagerAppContext ac = (LagerAppContext) field.get(null);
		if (ac != null) ac.getDb().close();
		field.set(null, null);
	}

	protected static Uri insert(String datum, String artikelnr, String abg, String zug, int menge, String text) {
		ContentValues values = new ContentValues();
		values.put(Lagerdb.Lagerzeilen.BEWEGUNGS_DATUM, datum);
		// Every inserted row gets the location Halle, which the editor and XML tests expect.
		values.put(Lagerdb.Lagerzeilen.BEWEGUNGS_LOC, "Halle");
		values.put(Lagerdb.Lagerzeilen.ARTIKELNR, artikelnr);
		values.put(Lagerdb.Lagerzeilen.ABG_LAGERORT, abg);
		values.put(Lagerdb.Lagerzeilen.ZUG_LAGERORT, zug);
		values.put(Lagerdb.Lagerzeilen.MENGE, menge);
		values.put(Lagerdb.Lagerzeilen.BUCHUNGSTEXT, text);
		return RuntimeEnvironment.getApplication().getContentResolver().insert(Lagerdb.Lagerzeilen.CONTENT_URI, values);
	}

	protected static void setPreference(String key, String value) {
		// commit writes synchronously, so the value is in place before the next step reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
	}
}
