/*
 * Exposes the lagerzeilen table to other apps as a content provider. The static UriMatcher maps
 * the bare table path to whole-table access and the table path plus a numeric segment to
 * single-row access. delete, insert and update pass the matcher, the match code and the table name
 * to the app database, while query builds its own SQL. The app context is fetched in onCreate, so
 * every data method relies on onCreate having run first.
 */
package com.evbedex.gjc2a.lager2;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

/**
 * ContentProvider für den Zugriff von außen auf die Tabelle lagerzeilen.
 */

public class LagerProvider extends ContentProvider
{
	
    public static final String TAG = LagerProvider.class.getSimpleName();
    
    /** Id für "dir"-Zugriff (ganze Tabelle) */
	private static final int URI_MA_STANDKONTO = 1;
	/** Id für den Zugriff auf einen einzelnen Satz der Tabelle. */
	private static final int URI_MA_STANDKONTO_ID = 2;
	/** Utility um URIs zu verwalten: */
	private static final UriMatcher uriMatcher;
	
	static {
	    uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	    uriMatcher.addURI(Lagerdb.AUTHORITY, Lagerdb.Lagerzeilen.TABLENAME, URI_MA_STANDKONTO);
	    uriMatcher.addURI(Lagerdb.AUTHORITY, Lagerdb.Lagerzeilen.TABLENAME + "/#", URI_MA_STANDKONTO_ID);
	}

	
	/** Der AC des Providers. */
	protected LagerAppContext ac = null;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return ac.getDb().delete(uri, selection, selectionArgs, uriMatcher, URI_MA_STANDKONTO_ID, Lagerdb.Lagerzeilen.TABLENAME, getContext() );
	}

	@Override
	public String getType(Uri uri) {
	    // Only a single-row URI gets the item MIME type; every other URI, including one the
	    // matcher rejects, gets the directory type.
	    return uriMatcher.match(uri)==URI_MA_STANDKONTO_ID ? getContext().getResources().getString(R.string.content_type_item_lager) : getContext().getResources().getString(R.string.content_type_dir_lager);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Unlike delete and update, insert is given the whole-table code, because a new row is
		// added to the table rather than to an existing id.
		return ac.getDb().insert(uri, values, uriMatcher, URI_MA_STANDKONTO, Lagerdb.Lagerzeilen.TABLENAME, getContext());
		
	}

	@Override
    public boolean onCreate() {
		ac = LagerAppContext.getLagerAC(getContext());
	    return true;
    }

	@Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
	        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();	        
	        qb.setTables(Lagerdb.Lagerzeilen.TABLENAME);
	        // Strict mode makes the builder check the caller's selection before running the query.
	        qb.setStrict(true);
	        if (uriMatcher.match(uri) == URI_MA_STANDKONTO_ID)	    
	            qb.appendWhere(Lagerdb.Lagerzeilen._ID + "=" + uri.getPathSegments().get(1));
	        else if (uriMatcher.match(uri) != URI_MA_STANDKONTO)	    
	        	throw new RuntimeException(TAG+".query: uri isn't valid");
	
	        SQLiteDatabase rd_db = ac.getDb().getReadableDatabase();
	        // A null or empty sortOrder falls back to movement date, then _id, both ascending.
	        Cursor cursor = qb.query(rd_db, projection, selection, selectionArgs, null, null, TextUtils.isEmpty(sortOrder) ? Lagerdb.Lagerzeilen.DEFAULT_SORT_ORDER : sortOrder);
	        // Registers the URI so observers of it are told when changes on it are notified.
	        cursor.setNotificationUri(getContext().getContentResolver(), uri);
	
	        return cursor;
    }

	    @Override
	    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		    return ac.getDb().update(uri, values, selection, selectionArgs, uriMatcher, URI_MA_STANDKONTO_ID, Lagerdb.Lagerzeilen.TABLENAME, getContext());
	    }


}
