/*
 * Shows message and error dialogs with one OK button. The dialog theme comes from the activity's
 * app context when the activity has one.
 */
package com.evbedex.gjc2ax.win;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.evbedex.gjc2ax.db.AbstractAAppContext;
import com.evbedex.gjc2sx.dbx.HasAppContext;

/**
 * Meldungen als Dialog, im Theme der Client-Property "APP_THEME_DIALOG_RESID".
 */
public class AWinUt {

	public static void showMessageDialog(Activity activity, String msg, String title, int iconId) {
		Object theme = null;
		// Without an app context or that property, the theme stays null.
		if (activity instanceof HasAppContext && ((HasAppContext) activity).getAC() != null)
			theme = ((AbstractAAppContext) ((HasAppContext) activity).getAC()).properties.getClientProperty("APP_THEME_DIALOG_RESID");
		// Theme 0 lets the builder use the activity's default dialog theme.
		new AlertDialog.Builder(activity, theme == null ? 0 : (Integer) theme)
				.setTitle(title).setMessage(msg).setIcon(iconId)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public static void showAlertDialog(Activity activity, Exception exc, String tag) {
		Log.e(tag, "failed", exc);
		// Some exceptions have no message; toString() then supplies at least the class name.
		showMessageDialog(activity, exc.getMessage() == null ? exc.toString() : exc.getMessage(), tag, android.R.drawable.ic_dialog_alert);
	}

	public static void showAlertDialog(Activity activity, String msg) {
		// The activity title serves as the dialog title.
		showMessageDialog(activity, msg, activity.getTitle().toString(), android.R.drawable.ic_dialog_alert);
	}
}
