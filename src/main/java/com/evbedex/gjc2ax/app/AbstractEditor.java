package com.evbedex.gjc2ax.app;

import android.app.Activity;
import android.view.View;

import com.evbedex.gjc2ax.db.AbstractAAppContext;
import com.evbedex.gjc2ax.text.ContentValuesGrp;
import com.evbedex.gjc2ax.win.ActivityHelper;
import com.evbedex.gjc2ax.win.event.AUpdEvent;
import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.dbx.HasAppContext;

import java.util.Calendar;

/**
 * Basis eines Editors für eine Zeile: die Felder in dataGrp, das Ergebnis geht an den Aufrufer.
 */
public abstract class AbstractEditor<AC extends AbstractAAppContext> extends Activity implements View.OnClickListener, HasAppContext {

	protected AC ac = null;
	protected ActivityHelper activityHelper = null;
	protected Grp dataGrp = null;
	protected Calendar curDate = null;
	protected Calendar tmpCal = null;

	@Override
	public AC getAC() {
		return ac;
	}

	protected abstract int getContentViewId();

	/**
	 * Names of the fields that take the intent's extra of the same name.
	 */
	protected abstract String[] getDefaultValue_Fds();

	protected abstract void initDataGrp(ContentValuesGrp cvGrp);

	public abstract void updPerformed(AUpdEvent evt);

	/**
	 * cmd_cancel ends the editor with RESULT_CANCELED.
	 */
	@Override
	public void onClick(View v) {
		if ("cmd_cancel".equals(getResources().getResourceEntryName(v.getId()))) {
			setResult(Activity.RESULT_CANCELED);
			dispose();
		}
	}

	protected void setDefaultValues() {
		for (String name : getDefaultValue_Fds())
			if (getIntent().hasExtra(name)) dataGrp.fd(name).setValue(getIntent().getStringExtra(name));
	}

	public void dispose() {
		finish();
	}

	public ActivityHelper getActivityHelper() {
		return activityHelper;
	}
}
