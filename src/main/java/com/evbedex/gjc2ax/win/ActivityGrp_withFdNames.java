package com.evbedex.gjc2ax.win;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evbedex.gjc2ax.text.ContentValuesGrp;
import com.evbedex.gjc2sx.Fd;
import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.dbx.AppContext;

/**
 * Die Felder einer Activity: je View-Id ein Feld mit dem Namen an gleicher Stelle, Format aus
 * dem gleichnamigen Feld von fdDefs.
 */
public class ActivityGrp_withFdNames extends Grp {

	private final AppContext ac;

	public ActivityGrp_withFdNames(AppContext ac, Activity activity, int[] viewIds, String[] names, ContentValuesGrp fdDefs) {
		this.ac = ac;
		for (int fd_i = 0; fd_i < viewIds.length; fd_i++)
			add(createFd(activity.findViewById(viewIds[fd_i]), names[fd_i], fdDefs.fd(names[fd_i])));
	}

	/**
	 * The field of newView; by default its text as a TextView.
	 */
	protected Fd createFd(View newView, String name, Fd fdDef) {
		return new ActivityFd_withFdName<TextView>(ac, null, new TextView_withValue<AppContext>(ac, (TextView) newView), name, fdDef);
	}

	/**
	 * A field whose value is the text of its view.
	 */
	public static class ActivityFd_withFdName<T extends TextView> extends Fd {

		protected final TextView_withValue<?> viewValue;

		public ActivityFd_withFdName(AppContext ac, Grp grp, TextView_withValue<?> viewValue, String name, Fd fdDef) {
			super(name, fdDef.getFormat());
			this.viewValue = viewValue;
		}

		@Override
		public Object getValue() {
			return viewValue.getValue();
		}

		@Override
		public void setValue(Object value) {
			viewValue.setValue(toText(value));
		}
	}
}
