/*
 * Tests Lagerzeilen_Editor: the defaults and suggestion lists in insert mode, validation on OK,
 * edit mode, the day buttons, and location suggestions when a field gets focus. start opens the
 * editor with an action, a URI and the bewegungs_loc extra Halle. text and set read and write a
 * view's text by id, and lastMessage returns the latest alert's message or null if there is none.
 * The editor reports its result as a result code plus a ContentValues extra named
 * DATAGRP_CONTENT_VALUES, which the tests inspect.
 */
package com.evbedex.gjc2a.lager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LagerzeilenEditorTest extends LagerTestBase {

	private Lagerzeilen_Editor start(String action, Uri uri) {
		Intent intent = new Intent(action, uri).putExtra("bewegungs_loc", "Halle");
		return Robolectric.buildActivity(Lagerzeilen_Editor.class, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void set(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static String lastMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void insert_defaultsAndOffers_okReturnsValues_missingFieldsRefused() {
		insert("2026-12-01", "A-1", "Regal", "Lager", 2, "Lieferung");
		Lagerzeilen_Editor editor = start(Intent.ACTION_INSERT, Lagerdb.Lagerzeilen.CONTENT_URI);
		// The date defaults to today as yyyy-MM-dd in the default locale, and the weekday field
		// holds two letters.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(editor, R.id.bewegungs_datum));
		assertEquals(2, text(editor, R.id.bewegungs_wochentag).length());
		assertEquals("Halle", text(editor, R.id.bewegungs_loc));
		AutoCompleteTextView abg = editor.findViewById(R.id.abg_lagerort);
		// The from-location offers start with Korrektur and continue with the stored locations;
		// the stored row also supplies the article and posting-text offers.
		assertEquals("Korrektur", abg.getAdapter().getItem(0));
		assertEquals("Lager", abg.getAdapter().getItem(1));
		assertEquals("A-1", ((AutoCompleteTextView) editor.findViewById(R.id.artikelnr)).getAdapter().getItem(0));
		assertEquals("Lieferung", ((AutoCompleteTextView) editor.findViewById(R.id.buchungstext)).getAdapter().getItem(0));

		set(editor, R.id.abg_lagerort, "Auto");
		set(editor, R.id.zug_lagerort, "Lager");
		set(editor, R.id.menge, "3");
		editor.findViewById(R.id.cmd_ok).performClick();
		// OK without an article shows a message and leaves the editor open.
		assertEquals("\"Artikel\" fehlt!", lastMessage());
		assertFalse(editor.isFinishing());

		set(editor, R.id.artikelnr, "B-2");
		set(editor, R.id.menge, "0");
		editor.findViewById(R.id.cmd_ok).performClick();
		// In insert mode a quantity of 0 counts as missing.
		assertEquals("\"Menge\" fehlt!", lastMessage());
		assertFalse(editor.isFinishing());

		set(editor, R.id.menge, "3");
		editor.findViewById(R.id.cmd_ok).performClick();
		assertTrue(editor.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		// The result carries the entered values plus the bewegungs_loc from the start intent.
		ContentValues values = shadowOf(editor).getResultIntent().getParcelableExtra("DATAGRP_CONTENT_VALUES");
		assertEquals("B-2", values.getAsString("artikelnr"));
		assertEquals("Auto", values.getAsString("abg_lagerort"));
		assertEquals("Lager", values.getAsString("zug_lagerort"));
		assertEquals(3, (int) values.getAsInteger("menge"));
		assertEquals("Halle", values.getAsString("bewegungs_loc"));
	}

	@Test
	public void edit_showsTheRow_okAllowsZero_deleteRefused_cancel() {
		Uri row = insert("2026-12-01", "A-1", "Regal", "Lager", 2, "Lieferung");
		Lagerzeilen_Editor editor = start(Intent.ACTION_EDIT, row);
		assertEquals("2026-12-01", text(editor, R.id.bewegungs_datum));
		// The stored date's weekday is shown in two German letters.
		assertEquals("Di", text(editor, R.id.bewegungs_wochentag));
		assertEquals("A-1", text(editor, R.id.artikelnr));
		assertEquals("2", text(editor, R.id.menge));

		editor.findViewById(R.id.cmd_delete).performClick();
		// In edit mode, delete is refused with a message.
		assertTrue(lastMessage().startsWith("Löschen ist nicht möglich!"));

		set(editor, R.id.menge, "0");
		editor.findViewById(R.id.cmd_ok).performClick();
		// Unlike insert mode, editing accepts a quantity of 0, and the untouched buchungstext
		// comes back unchanged.
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		ContentValues values = shadowOf(editor).getResultIntent().getParcelableExtra("DATAGRP_CONTENT_VALUES");
		assertEquals(0, (int) values.getAsInteger("menge"));
		assertEquals("Lieferung", values.getAsString("buchungstext"));

		Lagerzeilen_Editor other = start(Intent.ACTION_EDIT, row);
		other.findViewById(R.id.cmd_cancel).performClick();
		assertTrue(other.isFinishing());
		// Cancel finishes the editor with RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
	}

	@Test
	public void dateButtons_stepAcrossMonthEnd_unreadableDateLeftAsItWas() {
		Lagerzeilen_Editor editor = start(Intent.ACTION_INSERT, Lagerdb.Lagerzeilen.CONTENT_URI);
		set(editor, R.id.bewegungs_datum, "2026-12-31");
		editor.findViewById(R.id.bewegungs_datum_plus1).performClick();
		// One step forward from the last day of the year moves into the next year and updates the
		// weekday.
		assertEquals("2027-01-01", text(editor, R.id.bewegungs_datum));
		assertEquals("Fr", text(editor, R.id.bewegungs_wochentag));
		editor.findViewById(R.id.bewegungs_datum_minus1).performClick();
		editor.findViewById(R.id.bewegungs_datum_minus1).performClick();
		// Two steps back from there land one day before the starting date, in the old year.
		assertEquals("2026-12-30", text(editor, R.id.bewegungs_datum));
		assertEquals("Mi", text(editor, R.id.bewegungs_wochentag));

		set(editor, R.id.bewegungs_datum, "30.12.2026");
		editor.findViewById(R.id.bewegungs_datum_plus1).performClick();
		// An unreadable date raises an alert that names it and leaves the field as it was.
		assertTrue(lastMessage().contains("30.12.2026"));
		assertEquals("30.12.2026", text(editor, R.id.bewegungs_datum));
	}

	@Test
	public void locationFocus_suggestsFromNewestRowOfTheSameLoc() {
		insert("2026-12-01", "A-1", "Regal", "Keller", 2, "");
		insert("2026-12-02", "A-1", "Auto", "Lager", 3, "");
		Lagerzeilen_Editor editor = start(Intent.ACTION_INSERT, Lagerdb.Lagerzeilen.CONTENT_URI);
		editor.findViewById(R.id.abg_lagerort).requestFocus();
		// With the from field empty, focusing it fills both fields from the newest row with the
		// direction swapped: that row's to-location Lager becomes the from-location and its Auto
		// the to-location.
		assertEquals("Lager", text(editor, R.id.abg_lagerort));
		assertEquals("Auto", text(editor, R.id.zug_lagerort));

		set(editor, R.id.abg_lagerort, "Keller");
		editor.findViewById(R.id.zug_lagerort).requestFocus();
		// Focusing the to field after typing a from-location sets both fields to the newest row's
		// own direction, Auto to Lager, and Keller is replaced.
		assertEquals("Lager", text(editor, R.id.zug_lagerort));
		assertEquals("Auto", text(editor, R.id.abg_lagerort));

		setPreference("any_storage_locations_yes_no", "1");
		set(editor, R.id.abg_lagerort, "Keller");
		editor.findViewById(R.id.menge).requestFocus();
		editor.findViewById(R.id.zug_lagerort).requestFocus();
		// The preference is set after the editor starts, yet it still takes effect: the typed
		// Keller survives focus passing through the quantity to the to field.
		assertEquals("Keller", text(editor, R.id.abg_lagerort));
	}
}
