package com.evbedex.gjc2ax.win;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.evbedex.gjc2sx.Fd;

import java.util.List;

/**
 * Hilfen einer Activity: Texte aus den Ressourcen, Einstellungen, Eingabeprüfung.
 */
public class ActivityHelper {

	protected final Activity activity;
	protected final String resourcePackage;
	/** False until the activity has set itself up (setInitialized). */
	public boolean initialized = false;

	public ActivityHelper(Activity activity, String resourcePackage) {
		this.activity = activity;
		this.resourcePackage = resourcePackage;
	}

	/**
	 * The string preference key, "" when it isn't set.
	 */
	public static String getPreference(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
	}

	public String getPreference(String key) {
		return getPreference(activity, key);
	}

	/**
	 * False, after a message naming the field hpn_id, when fd is empty or holds the text
	 * defaultValue_id.
	 */
	public boolean checkRequiredFd(Fd fd, int defaultValue_id, int hpn_id) {
		String value = fd.toString().trim();
		if (!"".equals(value) && !value.equals(t(defaultValue_id))) return true;
		AWinUt.showMessageDialog(activity, "\"" + t(hpn_id) + "\" " + t("missing") + "!", t("input") + " " + t("missing") + "!", android.R.drawable.ic_dialog_alert);
		return false;
	}

	public void adjustAutoCompleteTextView(int id, List<String> values) {
		((AutoCompleteTextView) activity.findViewById(id)).setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, values));
	}

	public void setInitialized() {
		initialized = true;
	}

	public String t(int res_string_id) {
		return activity.getString(res_string_id);
	}

	/**
	 * The string resource of that name, else the name itself.
	 */
	public String t(String res_string) {
		int id = activity.getResources().getIdentifier(res_string, "string", resourcePackage);
		return id == 0 ? res_string : activity.getString(id);
	}

	/**
	 * t(res_string_id) beginning with a capital letter.
	 */
	public String tc(int res_string_id) {
		String res = t(res_string_id);
		return res.isEmpty() ? res : res.substring(0, 1).toUpperCase() + res.substring(1);
	}
}
