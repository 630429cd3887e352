/*
 * Wraps a TextView so its displayed text serves as a field's string value; reading and writing go
 * straight to the view.
 */
package com.evbedex.gjc2ax.win;

import android.widget.TextView;

import com.evbedex.gjc2sx.dbx.AppContext;

/**
 * The text of a TextView as a field's value.
 */
public class TextView_withValue<AC extends AppContext> {

	protected final AC ac;
	protected final TextView view;

	public TextView_withValue(AC ac, TextView view) {
		this.ac = ac;
		this.view = view;
	}

	public String getValue() {
		return view.getText().toString();
	}

	public void setValue(String text) {
		view.setText(text);
	}
}
