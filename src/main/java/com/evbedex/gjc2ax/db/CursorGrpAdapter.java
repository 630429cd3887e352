package com.evbedex.gjc2ax.db;

import android.database.Cursor;

import com.evbedex.gjc2sx.Fd;
import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.dbx.AppContext;

/**
 * Die aktuelle Zeile eines Cursors als Grp: ein Feld je Spalte, das Format aus fdDefs, wo dort
 * ein Feld gleichen Namens steht.
 */
public class CursorGrpAdapter extends Grp {

	public CursorGrpAdapter(AppContext ac, final Cursor cursor, Grp fdDefs) {
		for (final String name : cursor.getColumnNames()) {
			final int col = cursor.getColumnIndexOrThrow(name);
			int def_i = fdDefs.indexOf(name);
			add(new Fd(name, def_i < 0 ? null : fdDefs.fd(def_i).getFormat()) {
				@Override
				public Object getValue() {
					switch (cursor.getType(col)) {
						case Cursor.FIELD_TYPE_NULL: return null;
						case Cursor.FIELD_TYPE_INTEGER: return cursor.getLong(col);
						case Cursor.FIELD_TYPE_FLOAT: return cursor.getDouble(col);
						default: return cursor.getString(col);
					}
				}
			});
		}
	}
}
