package com.evbedex.gjc2a.lager2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.evbedex.gjc2ac.lager2.Lager2Ut;
import com.evbedex.gjc2ax.db.ADatabase;
import com.evbedex.gjc2ax.db.ATab;
import com.evbedex.gjc2ax.db.AbstractAAppContext;
import com.evbedex.gjc2ax.win.ActivityHelper;
import com.evbedex.gjc2sx.dbx.AppContext;
import com.evbedex.gjc2sx.dbx.HasAppContext;
import com.evbedex.gjc2sx.helpersx.Utx;

import java.io.File;
import java.util.List;

/**
 * App Context der "lager".
 * Es handelt sich um ein Singleton, welches zentrale Zugriffe wie z.B. auf die Datenbank verwaltet.
 */
public class LagerAppContext extends AbstractAAppContext implements HasAppContext {

    /**
     * Log tag; the simple class name "LagerAppContext".
     */
    public static final String TAG = LagerAppContext.class.getSimpleName();

    // -- AC-Singleton-Infrastruktur
	private static volatile LagerAppContext lager_ac = null;
	/**
	 * Lock for the double-checked creation in getLagerAC; lager_ac is volatile so a thread that skips
	 * the lock reads the field fresh.
	 */
	private static Integer lock_ac = 1;
	protected Context init_context = null;
	protected Lager2Ut lagerUt = null;

    // -- Konstruktion

	/**
	 * Der AppContext ist ein Singleton, welches nur über die Methode {@link #getLagerAC(Context)} konstruierbar ist.
	 * @param context
	 */
	private LagerAppContext(Context context) {
		// Kept only until initDatabase, which still needs it to read the storage preference.
		init_context = context;
		// -- Client-Properties anlegen (aus den Ressourcen lesen):
		String locale_language = init_context.getResources().getString(R.string.locale_language);
		properties.putClientProperty("locale_language", locale_language);
		// -- Theme-Id des Dialogs
		properties.putClientProperty("APP_THEME_DIALOG_RESID", R.style.AppThemeDialog);
	}
	
	/**
	 * Liefert den Singleton für diese Klasse (ggf. wird er zum ersten Mal erzeugt)
	 * @param context
	 */
	protected static LagerAppContext getLagerAC(Context context) {
		// Only the first caller's context is used; every later call returns the same instance,
		// whatever context it passes.
		if (lager_ac==null) {
			synchronized (lock_ac) {
				if (lager_ac==null) {
					lager_ac = new LagerAppContext(context);
					// Runs inside the lock, so Utx is initialised exactly once, with the instance
					// just created.
					Utx.init(lager_ac);
				}
			}
		}
		return lager_ac;
	}

    // ---------------------- Initialisierung ----------------------------

    @Override
    public void init() throws Exception {
        // Base initialisation runs first; Lager2Ut is only created and registered with Utx after
        // it.
        super.init();
        // ------- Fachliche Utilities  ------------------
        
        lagerUt = Utx.init(new Lager2Ut(this));
    }
    
    @Override
    public void dispose() throws Exception {
    	// Always throws: the singleton can never be released or reset.
    	throw new Exception("LagerAppContext.dispose: isn't supported");
    }

    // ---------- HasAppContext--------

    /**
     * Get the AppContext the object belongs to.
     */
    @Override
    public AppContext getAC() {
        return lager_ac;
    }
    
    // ---------- Zugriff auf die ACs -----------------------------
    
    /**
     * Liefert eine Liste mit allen Lagerorten.
     */
    public List<String> getLagerorteListe() {
    	// Reads the view lagerorte, the union of all abg_lagerort and zug_lagerort values, so
    	// every location appears once, sorted, whether it was only booked from or only booked to.
    	return ATab.sqlToStringList(this, getDb(), "select distinct lagerort from lagerorte  order by lagerort", null);

    }
    
    // --------- Zugriff auf Utilities ----------------
    
    public Lager2Ut getLagerUt() {
    	return lagerUt;
    }
    
    
    
    // ------ Datenbank -----------------------------------

    /**
     * Erzeugt bzw. öffnet die Datenbank und stellt sie in appDatabase ab.
     * Danach wird init_context auf null gesetzt.
     * 
     * @throws Exception Falls das Initialisieren der Datenbank scheitert.
     */
    @Override
    public void initDatabase() throws Exception {
		String dbschema = Lagerdb.DBSCHEMA;
		 
		// With preference "1" the file lies in the external storage root and its name carries the
		// version, e.g. lagerdb_202.db; otherwise the plain name lagerdb is used. Raising
		// DBVERSION therefore switches to a new external file.
		if ("1".equals(ActivityHelper.getPreference(init_context, "sqlite_on_external_storage_yes_no"))) {
			dbschema = Environment.getExternalStorageDirectory().toString()+File.separator+Lagerdb.DBSCHEMA+"_"+Lagerdb.DBVERSION+".db";
		}

		// -- ADatabase anonym ableiten, um onCreate und onUpgrade zu überschreiben.
	appDatabase = new ADatabase(this, init_context, dbschema, Lagerdb.DBVERSION) {

		@Override
		public void onUpgrade(SQLiteDatabase helper_db, int oldVersion, int newVersion) {
		}

		@Override
		public void onCreate(SQLiteDatabase helper_db) {
			// Declared outside the try so the error message can name the statement that failed.
			String sql = null;
			try {
					// -- Tabellen erzeugen
					
					sql = LagerAppContext.this.appDatabase.getNewSql(Lagerdb.Lagerzeilen.createGrp(LagerAppContext.this, true), Lagerdb.Lagerzeilen.TABLENAME);
		    		// The table must exist before the views, which read from it. lagerjournal_qry
		    		// yields every row twice: 'Abg' for abg_lagerort with negated menge and 'Zug'
		    		// for zug_lagerort, so row 7 with menge 5 gives -5 and +5.
		    		helper_db.execSQL(sql);
		    		// -- Views erzeugen
		    		for(int v_i=0; v_i<views.length; v_i++)
		    			helper_db.execSQL(views[v_i]);
		    		return;
		    	} catch(Exception exc) {
		    		// onCreate cannot throw checked exceptions, so failures are rethrown
		    		// unchecked.
		    		throw new RuntimeException("LagerAppContext.initDatabase.ADatabase.onCreate: failed (sql="+sql+") ("+exc+")");
		    	}
			}
				
			/**
			 * Die Views, die erzeugt werden müssen.
			 */
			protected String[] views = {
		     		"create view lagerorte as select abg_lagerort as lagerort from lagerzeilen union select zug_lagerort as lagerort from lagerzeilen order by 1",
		     		"create view lagerjournal_qry as select all _id, _id as buch_nr, 'Abg' as abg_zug_knz, abg_lagerort as lagerort, zug_lagerort as gegenbuch_lagerort,  bewegungs_datum, bewegungs_loc, artikelnr, (lagerzeilen.menge * -1) as menge, buchungstext from lagerzeilen union  all select all _id, _id as buch_nr, 'Zug' as abg_zug_knz, zug_lagerort as lagerort, abg_lagerort as gegenbuch_lagerort,  bewegungs_datum, bewegungs_loc, artikelnr, menge, buchungstext from lagerzeilen order by 1, 2"
		     		};
			};

			// -- init_context wird nicht mehr benötigt
				init_context = null;
		}

}
