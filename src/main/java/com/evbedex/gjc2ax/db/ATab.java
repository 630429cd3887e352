package com.evbedex.gjc2ax.db;

import android.database.Cursor;

import com.evbedex.gjc2ax.text.ContentValuesGrp;
import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.dbx.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Das Ergebnis einer SQL-Abfrage, Zeile für Zeile als Grp.
 */
public class ATab {

	protected final AppContext ac;
	protected final ADatabase db;
	protected final String sql;
	protected final String[] args;
	protected final ContentValuesGrp fdDefs;
	protected Cursor cursor = null;
	protected Grp grp = null;

	public ATab(AppContext ac, ADatabase db, String sql, String[] args, ContentValuesGrp fdDefs) {
		this.ac = ac;
		this.db = db;
		this.sql = sql;
		this.args = args;
		this.fdDefs = fdDefs;
	}

	public static List<String> sqlToStringList(AppContext ac, ADatabase db, String sql, String[] args) {
		return sqlToStringList(ac, db, sql, args, false);
	}

	/**
	 * The first column of every row, trimmed when trim is true.
	 */
	public static List<String> sqlToStringList(AppContext ac, ADatabase db, String sql, String[] args, boolean trim) {
		List<String> res = new ArrayList<String>();
		Cursor cursor = db.getReadableDatabase().rawQuery(sql, args);
		try {
			while (cursor.moveToNext())
				res.add(trim && !cursor.isNull(0) ? cursor.getString(0).trim() : cursor.getString(0));
		} finally {
			cursor.close();
		}
		return res;
	}

	/**
	 * Runs the query.
	 */
	public void init() throws Exception {
		cursor = db.getReadableDatabase().rawQuery(sql, args);
		grp = new CursorGrpAdapter(ac, cursor, fdDefs);
	}

	/**
	 * Moves to row rowNo (step 0) or step rows on from the current one, and returns that row, or
	 * null when there is none.
	 */
	public Grp get(int rowNo, int step) {
		return cursor.moveToPosition(step == 0 ? rowNo : cursor.getPosition() + step) ? grp : null;
	}

	/**
	 * The current row; its fields are named as the query's columns.
	 */
	public Grp grp() {
		return grp;
	}

	public void dispose() {
		cursor.close();
	}
}
