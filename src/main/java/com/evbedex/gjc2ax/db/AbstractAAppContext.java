package com.evbedex.gjc2ax.db;

import com.evbedex.gjc2sx.Fd;
import com.evbedex.gjc2sx.dbx.AppContext;
import com.evbedex.gjc2sx.helpersx.Utx;
import com.evbedex.gjc2sx.textx.TextUtx;

import java.util.Locale;

/**
 * Basis des AppContext einer Android-App: Utilities, Client-Properties und Datenbank.
 */
public abstract class AbstractAAppContext implements AppContext {

	/**
	 * Client properties of the app, e.g. "locale_language" and "APP_THEME_DIALOG_RESID".
	 */
	public final Fd properties = new Fd("properties", null);
	protected Utx utx = null;
	protected TextUtx textUtx = null;
	protected ADatabase appDatabase = null;

	/**
	 * Makes the utilities (TextUtx in the language of "locale_language"), then the database.
	 */
	@Override
	public void init() throws Exception {
		utx = new Utx();
		textUtx = new TextUtx(new Locale((String) properties.getClientProperty("locale_language")));
		initDatabase();
	}

	@Override
	public void dispose() throws Exception {
		appDatabase.close();
		appDatabase = null;
	}

	/**
	 * Creates or opens the database and stores it in appDatabase.
	 */
	public abstract void initDatabase() throws Exception;

	public ADatabase getDb() {
		return appDatabase;
	}

	@Override
	public TextUtx getTextUtx() {
		return textUtx;
	}

	@Override
	public Utx getUtx() {
		return utx;
	}
}
