package com.evbedex.gjc2ax.text;

import android.content.ContentValues;

import com.evbedex.gjc2sx.Fd;
import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.dbx.AppContext;

import java.text.Format;

/**
 * Eine Grp, deren Felder ihre Werte in ContentValues halten; init() legt die Felder an.
 */
public abstract class ContentValuesGrp extends Grp {

	protected final ContentValues contentValues = new ContentValues();

	public ContentValuesGrp(AppContext ac) {
	}

	public abstract void init() throws Exception;

	public ContentValues getContentValues() {
		return contentValues;
	}

	/**
	 * The names of all fields, e.g. as the projection of a query.
	 */
	public String[] getFdNames() {
		String[] res = new String[getFdCount()];
		for (int fd_i = 0; fd_i < res.length; fd_i++) res[fd_i] = fd(fd_i).getName();
		return res;
	}

	/**
	 * A field whose value lies in contentValues under its name; a value other than a String is
	 * kept as the field's text.
	 */
	public static class CVFd extends Fd {

		protected final ContentValues contentValues;

		public CVFd(AppContext ac, ContentValues contentValues, String name, Format format, int len, int dec) {
			super(name, format);
			this.contentValues = contentValues;
		}

		@Override
		public Object getValue() {
			return contentValues.get(name);
		}

		@Override
		public void setValue(Object value) {
			contentValues.put(name, value == null ? null : toText(value));
		}
	}
}
