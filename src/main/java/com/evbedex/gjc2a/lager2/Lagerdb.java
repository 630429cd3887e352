/*
 * Holds the schema constants of the stock database: the provider authority, the database name and
 * version, and the lagerzeilen table with its URI, default sort order and column names. createGrp
 * turns the columns into a field-description group; LagerAppContext uses it to build the table,
 * and LagerPrintViewer uses it to describe query results.
 */
package com.evbedex.gjc2a.lager2;

import android.net.Uri;
import android.provider.BaseColumns;

import com.evbedex.gjc2ax.text.ContentValuesGrp;
import com.evbedex.gjc2sx.dbx.AppContext;
import com.evbedex.gjc2sx.textx.TextUtx;

import java.util.Locale;

/** 
 * Schema der Lager-Datenbank.
 */
public final class Lagerdb{

	private Lagerdb() {}
	
	/** TAG (für Log.e(TAG, "...")) */
	public static final String TAG = Lagerdb.class.getSimpleName();
	/**
	 * The authority is the package name; CONTENT_URI and the UriMatcher in LagerProvider both
	 * build on it.
	 */
	public static final String AUTHORITY = Lagerdb.class.getPackage().getName();
	/**
	 * Locale.ENGLISH keeps the lowercasing independent of the device locale; "Lagerdb" becomes
	 * "lagerdb".
	 */
	public static final String DBSCHEMA = Lagerdb.class.getSimpleName().toLowerCase(Locale.ENGLISH);
	/**
	 * Passed to ADatabase as the schema version, and also part of the file name when the database
	 * is placed on external storage.
	 */
	public static final int DBVERSION = 202;
	
	public static final class Lagerzeilen implements BaseColumns, LagerColumns {
		
		private Lagerzeilen() {}
		
	    public static final String TABLENAME = Lagerzeilen.class.getSimpleName().toLowerCase(Locale.ENGLISH);

	    /**
	     * The content:// style URL for this table
	     */
	    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + Lagerzeilen.TABLENAME);

	    /**
	     * Die Default-Sortierfolge beim SELECT.
	     */
	    public static final String DEFAULT_SORT_ORDER = "bewegungs_datum ASC,_id ASC";
	    
	    /**
	     * Erzeugt die Grp mit allen Spalten der Tabelle (optional mit Schlüssel-Spalte _ID).
	     */
	    public static ContentValuesGrp createGrp(final AppContext ac, final boolean with_primary_key) {
	    	try {
	    		// The anonymous subclass's init adds one field description per column, in table
	    		// order; createGrp calls init at once, so callers get a filled group.
	    		ContentValuesGrp res = new ContentValuesGrp(ac) {

					@Override
					public void init() throws Exception {
						TextUtx tu = ac.getTextUtx();
						if (with_primary_key) {
							// _ID is added only when with_primary_key is true, and is then flagged
							// with the client property "PRIMARY KEY".
							add(new CVFd(ac ,getContentValues(), _ID, tu.getNumkeyFormat(), 5, 0));
							fd(_ID).putClientProperty("PRIMARY KEY", Boolean.TRUE);
						}
						add(new CVFd(ac ,getContentValues(), BEWEGUNGS_DATUM, 	tu.getDateFormatYYYYMMDD(), 10, 0));
						add(new CVFd(ac ,getContentValues(), BEWEGUNGS_LOC, 		tu.getCharFormat(), 	20, 0));
						add(new CVFd(ac ,getContentValues(), ARTIKELNR, 			tu.getCharFormat(), 	20, 0));
						add(new CVFd(ac ,getContentValues(), ABG_LAGERORT, 		tu.getCharFormat(), 	20, 0));
						add(new CVFd(ac ,getContentValues(), ZUG_LAGERORT, 		tu.getCharFormat(), 	20, 0));
						add(new CVFd(ac ,getContentValues(), MENGE, 				tu.getNumkeyFormat(), 	6, 0));
						add(new CVFd(ac ,getContentValues(), BUCHUNGSTEXT, 		tu.getCharFormat(), 	50, 0));
					}
	    			
	    		};
	    		res.init();
	    		return res;
	    	} catch(Exception e) {
	    		// Any failure is rethrown unchecked, so callers such as onCreate of the database
	    		// need no throws clause.
	    		throw new RuntimeException(TAG+".Lagerzeilen.createGrp: failed ("+e+")");
	    	}
	    }
	}

	public interface LagerColumns
		{
		
	    /**
	     * Datum der Bestandsänderung
	     */
	    public static final String BEWEGUNGS_DATUM = "bewegungs_datum";
	    /**
	     * Ort der Bewegung.
	     */
	    public static final String BEWEGUNGS_LOC = "bewegungs_loc";

	    /**
	     * Artikelnr
	     */
	    public static final String ARTIKELNR = "artikelnr";

	    /**
	     * Lagerort, aus dem abgebucht wird.
	     */
	    public static final String ABG_LAGERORT = "abg_lagerort";

	    /**
	     * Lagerort, in den zugebucht wird.
	     */
	    public static final String ZUG_LAGERORT = "zug_lagerort";
	    

	    /**
	     * Menge
	     */
	    public static final String MENGE = "menge";
	    
	    /**
	     * Buchungstext
	     */
	    public static final String BUCHUNGSTEXT = "buchungstext";

		}
	
}
