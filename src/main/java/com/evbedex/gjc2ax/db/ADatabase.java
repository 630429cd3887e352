package com.evbedex.gjc2ax.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.evbedex.gjc2ax.text.ContentValuesGrp;
import com.evbedex.gjc2sx.Fd;
import com.evbedex.gjc2sx.dbx.AppContext;
import com.evbedex.gjc2sx.text.NumberFdFormat;

/**
 * Die SQLite-Datenbank einer App mit den Zugriffen ihres ContentProviders.
 */
public abstract class ADatabase extends SQLiteOpenHelper {

	protected final AppContext ac;

	public ADatabase(AppContext ac, Context context, String name, int version) {
		super(context, name, null, version);
		this.ac = ac;
	}

	/**
	 * CREATE TABLE from the fields of grp: number fields numeric, the others text; the field with
	 * client property "PRIMARY KEY" becomes the integer primary key.
	 */
	public String getNewSql(ContentValuesGrp grp, String table) {
		StringBuilder res = new StringBuilder("create table " + table + " (");
		for (int fd_i = 0; fd_i < grp.getFdCount(); fd_i++) {
			Fd fd = grp.fd(fd_i);
			res.append(fd_i > 0 ? ", " : "").append(fd.getName()).append(
					Boolean.TRUE.equals(fd.getClientProperty("PRIMARY KEY")) ? " integer primary key"
					: fd.getFormat() instanceof NumberFdFormat ? " numeric" : " text");
		}
		return res.append(")").toString();
	}

	/**
	 * Inserts values into table; uri must match dirCode. Returns the URI of the new row.
	 */
	public Uri insert(Uri uri, ContentValues values, UriMatcher matcher, int dirCode, String table, Context context) {
		if (matcher.match(uri) != dirCode) throw new IllegalArgumentException("ADatabase.insert: uri isn't valid (" + uri + ")");
		Uri res = ContentUris.withAppendedId(uri, getWritableDatabase().insertOrThrow(table, null, values));
		context.getContentResolver().notifyChange(uri, null);
		return res;
	}

	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs, UriMatcher matcher, int itemCode, String table, Context context) {
		return write(false, uri, values, selection, selectionArgs, matcher, itemCode, table, context);
	}

	public int delete(Uri uri, String selection, String[] selectionArgs, UriMatcher matcher, int itemCode, String table, Context context) {
		return write(true, uri, null, selection, selectionArgs, matcher, itemCode, table, context);
	}

	/**
	 * Updates or deletes the rows of selection; a row URI (itemCode) adds "_id = ?" with its id.
	 * Returns the count of rows.
	 */
	private int write(boolean delete, Uri uri, ContentValues values, String selection, String[] selectionArgs, UriMatcher matcher, int itemCode, String table, Context context) {
		int match = matcher.match(uri);
		if (match == UriMatcher.NO_MATCH) throw new IllegalArgumentException("ADatabase.write: uri isn't valid (" + uri + ")");
		if (match == itemCode) {
			selection = "_id = ?" + (TextUtils.isEmpty(selection) ? "" : " and (" + selection + ")");
			String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
			args[0] = uri.getLastPathSegment();
			if (selectionArgs != null) System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
			selectionArgs = args;
		}
		SQLiteDatabase db = getWritableDatabase();
		int res = delete ? db.delete(table, selection, selectionArgs) : db.update(table, values, selection, selectionArgs);
		context.getContentResolver().notifyChange(uri, null);
		return res;
	}

	/**
	 * The first column of the first row of "select expr from table where whereWithOrder", or null.
	 */
	public String lookup(String expr, String table, String whereWithOrder, String[] args) {
		Cursor cursor = getReadableDatabase().rawQuery("select " + expr + " from " + table + " where " + whereWithOrder + " limit 1", args);
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
