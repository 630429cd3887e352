/*
 * Shows the stock-movement rows from the provider as a list, one text line per row, and writes
 * back what the editor returns. Android calls onActivityResult before onResume, so a row that was
 * just inserted or updated is already stored when onResume queries again and swaps in the new
 * cursor. Menu entries are matched by their resource id names, and a list click reopens the editor
 * on that row's URI.
 */
package com.evbedex.gjc2a.lager2;

import android.app.ListActivity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Startbildschirm: die Lagerbewegungen, im Menü eine neue Bewegung, die drei Berichte und die
 * Einstellungen. Das Ergebnis des Editors wird hier über den LagerProvider geschrieben.
 */
public class LagerList extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lager_list);
		getListView().setEmptyView(findViewById(R.id.empty));
		// The adapter starts without a cursor; onResume supplies it. Only _ID is mapped, so the
		// binder is called once per row for text1 and writes the whole line, e.g. "D  A  5  X ->
		// Y".
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.lager_listitem, null,
				new String[] { Lagerdb.Lagerzeilen._ID }, new int[] { android.R.id.text1 }, 0);
		adapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
				((TextView) view).setText(text(cursor, Lagerdb.Lagerzeilen.BEWEGUNGS_DATUM) + "  " + text(cursor, Lagerdb.Lagerzeilen.ARTIKELNR)
						+ "  " + text(cursor, Lagerdb.Lagerzeilen.MENGE) + "  " + text(cursor, Lagerdb.Lagerzeilen.ABG_LAGERORT)
						+ " -> " + text(cursor, Lagerdb.Lagerzeilen.ZUG_LAGERORT));
				// Returning true marks the view as bound, so the adapter does not overwrite it
				// with the raw _ID.
				return true;
			}
		});
		setListAdapter(adapter);
	}

	private static String text(Cursor cursor, String column) {
		// Throws if the query lacks the column; a NULL value becomes "" so the line never shows
		// "null".
		String res = cursor.getString(cursor.getColumnIndexOrThrow(column));
		return res == null ? "" : res;
	}

	/**
	 * Reads the rows anew, also after the editor has returned.
	 */
	@Override
	protected void onResume() {
		// changeCursor closes the previous cursor; the null projection returns all columns, which
		// the binder reads by name.
		super.onResume();
		((SimpleCursorAdapter) getListAdapter()).changeCursor(getContentResolver().query(Lagerdb.Lagerzeilen.CONTENT_URI, null, null, null, null));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.lager2_menu, menu);
		return true;
	}

	/**
	 * The entries are told apart by their id names; a report's id name is its print class.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any name other than the two fixed ones is taken as a report, and that id name is sent as
		// both title and class name.
		String name = getResources().getResourceEntryName(item.getItemId());
		if ("new_entry".equals(name))
			startActivityForResult(new Intent(Intent.ACTION_INSERT, Lagerdb.Lagerzeilen.CONTENT_URI, this, Lagerzeilen_Editor.class), 0);
		else if ("preferences_hpn".equals(name))
			startActivity(new Intent(this, LagerPreferences.class));
		else
			startActivity(new Intent(Intent.ACTION_VIEW, null, this, LagerPrintViewer.class).putExtra("TITLE", name).putExtra("REPORT_CLASSNAME", name));
		return true;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The id is the row's _ID from the adapter, e.g. 7 gives CONTENT_URI/7, which the editor
		// returns for the update.
		startActivityForResult(new Intent(Intent.ACTION_EDIT, ContentUris.withAppendedId(Lagerdb.Lagerzeilen.CONTENT_URI, id), this, Lagerzeilen_Editor.class), 0);
	}

	/**
	 * The editor hands back its own intent: ACTION_INSERT inserts, ACTION_EDIT updates its row.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled editor writes nothing, and its data may be null.
		if (resultCode != RESULT_OK) return;
		ContentValues values = data.getParcelableExtra("DATAGRP_CONTENT_VALUES");
		// An insert goes to the table URI, while an update uses the row URI so that the provider
		// limits it to that _id.
		if (Intent.ACTION_INSERT.equals(data.getAction()))
			getContentResolver().insert(data.getData(), values);
		else
			getContentResolver().update(data.getData(), values, null, null);
	}
}
