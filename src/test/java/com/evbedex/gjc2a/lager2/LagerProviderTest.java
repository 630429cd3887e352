/*
 * Tests the Lagerzeilen content provider through the application's ContentResolver: insert and
 * query, update and delete with change notifications, MIME types, the list of distinct locations,
 * and the database placement preference. artikel collects the artikelnr column of whatever a URI
 * query returns, so the tests check which rows come back and in what order; try-with-resources
 * closes each cursor.
 */
package com.evbedex.gjc2a.lager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LagerProviderTest extends LagerTestBase {

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	private List<String> artikel(Uri uri) {
		List<String> res = new ArrayList<>();
		try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
			while (cursor.moveToNext()) res.add(cursor.getString(cursor.getColumnIndexOrThrow("artikelnr")));
		}
		return res;
	}

	@Test
	public void insertAndQuery_tableInDateOrder_rowAlone_unknownUriThrows() {
		Uri later = insert("2026-12-10", "B-2", "Auto", "Lager", 3, "");
		Uri earlier = insert("2026-12-01", "A-1", "Lager", "Regal", 2, "x");
		// The first insert gets id 1 even though it carries the later date.
		assertEquals(Lagerdb.Lagerzeilen.CONTENT_URI + "/1", later.toString());
		// The table query returns rows in date order, not insert order.
		assertEquals(Arrays.asList("A-1", "B-2"), artikel(Lagerdb.Lagerzeilen.CONTENT_URI));
		assertEquals(Arrays.asList("B-2"), artikel(later));
		try {
			// A path the provider does not know must throw.
			resolver.query(Uri.parse("content://" + Lagerdb.AUTHORITY + "/other"), null, null, null, null);
			fail();
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void updateAndDelete_changeTheRowOnly_andNotify() {
		Uri a = insert("2026-12-01", "A-1", "Auto", "Lager", 2, "");
		Uri b = insert("2026-12-02", "B-2", "Auto", "Lager", 3, "");
		final List<Uri> notified = new ArrayList<>();
		// With descendants set to true, notifications for single-row URIs reach this table-URI
		// observer too.
		resolver.registerContentObserver(Lagerdb.Lagerzeilen.CONTENT_URI, true, new ContentObserver(null) {
			@Override
			public void onChange(boolean selfChange, Uri uri) {
				notified.add(uri);
			}
		});
		ContentValues values = new ContentValues();
		values.put("artikelnr", "C-3");
		assertEquals(1, resolver.update(b, values, null, null));
		assertEquals(1, resolver.delete(a, null, null));
		// Idling the main looper lets any posted notifications run before the list is checked.
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("C-3"), artikel(Lagerdb.Lagerzeilen.CONTENT_URI));
		// Each change notifies with its own row URI, in the order of the calls.
		assertEquals(Arrays.asList(b, a), notified);
	}

	@Test
	public void getType_dirAndItem() {
		// The directory and single-row types differ only in cursor.dir versus cursor.item.
		assertEquals("vnd.android.cursor.dir/vnd.evbedex.lagerzeilen", resolver.getType(Lagerdb.Lagerzeilen.CONTENT_URI));
		assertEquals("vnd.android.cursor.item/vnd.evbedex.lagerzeilen", resolver.getType(ContentUris.withAppendedId(Lagerdb.Lagerzeilen.CONTENT_URI, 7)));
	}

	@Test
	public void lagerorteListe_eachLocationOnceSorted() {
		insert("2026-12-01", "A-1", "Regal", "Lager", 2, "");
		insert("2026-12-02", "A-1", "Auto", "Lager", 3, "");
		// Both from-locations and to-locations are collected, each only once, in sorted order.
		assertEquals(Arrays.asList("Auto", "Lager", "Regal"), LagerAppContext.getLagerAC(RuntimeEnvironment.getApplication()).getLagerorteListe());
	}

	@Test
	public void externalStoragePreference_putsTheDatabaseThere() {
		setPreference("sqlite_on_external_storage_yes_no", "1");
		insert("2026-12-01", "A-1", "Auto", "Lager", 2, "");
		// With the preference at 1, the database file is created under external storage.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "lagerdb_202.db").exists());
	}
}
