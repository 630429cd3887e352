/*
 * Drives the LagerList activity the way a launch would: stored rows or the empty view, the menu
 * entries that open the editor, the report viewer and the preferences, and a row tap that reopens
 * the editor. start builds a fresh activity through its whole lifecycle and keeps its controller,
 * which runEditor needs in order to pause and resume the list after handing the editor's result
 * back. Rows are read through the adapter's views, so the asserted strings are the list's display
 * format.
 */
package com.evbedex.gjc2a.lager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start as Android starts it: the launcher list and what its menu and rows open.
 */
@RunWith(RobolectricTestRunner.class)
public class LagerListTest extends LagerTestBase {

	private ActivityController<LagerList> controller;

	private LagerList start() {
		controller = Robolectric.buildActivity(LagerList.class).setup();
		return controller.get();
	}

	private static void clickMenu(Activity activity, String idName) {
		// Menu ids are looked up by resource name at run time, so a missing name yields id 0 and
		// no item is clicked.
		shadowOf(activity).clickMenuItem(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
	}

	/** Runs the editor that the list started, with the given text in its fields, and hands its result back. */
	private void runEditor(LagerList list, int[] ids, String[] texts) {
		// Takes the next intent the list started for a result, so each runEditor call must follow
		// exactly one editor launch.
		Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
		Lagerzeilen_Editor editor = Robolectric.buildActivity(Lagerzeilen_Editor.class, started).setup().get();
		// ids and texts are paired by index, and texts needs at least as many entries as ids.
		for (int i = 0; i < ids.length; i++) ((TextView) editor.findViewById(ids[i])).setText(texts[i]);
		editor.findViewById(R.id.cmd_ok).performClick();
		// Hands the editor's result code and intent to the list as Android would, so the list can
		// act on them.
		shadowOf(list).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		// The pause and resume cycle gives the list its lifecycle callbacks again before any rows
		// are read.
		controller.pause().resume();
	}

	private static String row(LagerList list, int position) {
		ListView listView = list.getListView();
		// Passing null as convertView makes the adapter build a fresh view for that position.
		return ((TextView) listView.getAdapter().getView(position, null, listView)).getText().toString();
	}

	@Test
	public void list_showsStoredRowsOrTheEmptyView() {
		LagerList list = start();
		assertEquals(View.VISIBLE, list.findViewById(R.id.empty).getVisibility());
		insert("2026-12-07", "A-1", "Auto", "Lager", 3, "");
		// A second start after the insert sees the stored row; the first start saw an empty
		// database.
		list = start();
		assertEquals(1, list.getListView().getAdapter().getCount());
		// A row reads date, article and quantity, then from-location -> to-location, all separated
		// by two spaces.
		assertEquals("2026-12-07  A-1  3  Auto -> Lager", row(list, 0));
		assertEquals(View.GONE, list.findViewById(R.id.empty).getVisibility());
	}

	@Test
	public void newEntry_editorOk_addsTheRow_tap_editorOk_changesIt() {
		LagerList list = start();
		clickMenu(list, "new_entry");
		runEditor(list, new int[] { R.id.bewegungs_datum, R.id.artikelnr, R.id.abg_lagerort, R.id.zug_lagerort, R.id.menge },
				new String[] { "2026-12-07", "A-1", "Auto", "Lager", "3" });
		assertEquals("2026-12-07  A-1  3  Auto -> Lager", row(list, 0));

		// Tapping row 0 reopens the editor on that row; with only the quantity changed, a count
		// that stays at 1 shows the row was updated, not added.
		shadowOf(list.getListView()).performItemClick(0);
		runEditor(list, new int[] { R.id.menge }, new String[] { "5" });
		assertEquals(1, list.getListView().getAdapter().getCount());
		assertEquals("2026-12-07  A-1  5  Auto -> Lager", row(list, 0));
	}

	@Test
	public void reportEntries_openTheViewerOnTheirReport() {
		insert("2026-12-07", "A-1", "Auto", "Lager", 3, "");
		LagerList list = start();
		for (String report : new String[] { "Bestandsliste", "Artikelkonto", "Lagerjournal" }) {
			clickMenu(list, report);
			Intent started = shadowOf(list).getNextStartedActivity();
			LagerPrintViewer viewer = Robolectric.buildActivity(LagerPrintViewer.class, started).setup().get();
			// Each report title must stand on a line of its own in the decoded web page.
			assertTrue(report, LagerPrintViewerTest.web(viewer).contains("\n" + report + "\n"));
		}
	}

	@Test
	public void preferencesScreen_changesEditorAndReports() {
		insert("2026-12-07", "A-1", "Auto", "Lager", 3, "");
		LagerList list = start();
		clickMenu(list, "preferences_hpn");
		LagerPreferences prefs = Robolectric.buildActivity(LagerPreferences.class, shadowOf(list).getNextStartedActivity()).setup().get();
		((EditTextPreference) prefs.findPreference("username")).setText("Hans");
		((ListPreference) prefs.findPreference("any_storage_locations_yes_no")).setValue("1");

		// The username set on the preferences screen appears in the report heading.
		assertTrue(LagerPrintViewerTest.web(LagerPrintViewerTest.view("Bestandsliste", "Bestandsliste")).contains("Bestandsliste for \"Hans\""));

		Lagerzeilen_Editor editor = Robolectric.buildActivity(Lagerzeilen_Editor.class,
				new Intent(Intent.ACTION_INSERT, Lagerdb.Lagerzeilen.CONTENT_URI)).setup().get();
		((TextView) editor.findViewById(R.id.abg_lagerort)).setText("Keller");
		// With any_storage_locations_yes_no at 1, the typed location is kept when focus moves on,
		// instead of being replaced by a suggestion.
		editor.findViewById(R.id.zug_lagerort).requestFocus();
		assertEquals("Keller", ((TextView) editor.findViewById(R.id.abg_lagerort)).getText().toString());
	}
}
