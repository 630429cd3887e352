package com.evbedex.gjc2ax.win;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.evbedex.gjc2ax.app.AbstractEditor;
import com.evbedex.gjc2ax.win.event.AUpdEvent;
import com.evbedex.gjc2sx.dbx.AppContext;

/**
 * The text of an EditText as a field's value; once the editor is set up, each change of the text
 * reaches its updPerformed.
 */
public class EditText_withValue<AC extends AppContext> extends TextView_withValue<AC> {

	public EditText_withValue(AC ac, final AbstractEditor<?> editor, EditText view) {
		super(ac, view);
		view.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (editor.getActivityHelper().initialized) editor.updPerformed(new AUpdEvent(EditText_withValue.this));
			}
		});
	}
}
