package com.evbedex.gjc2ax.app;

import android.app.Activity;
import android.util.Xml;

import com.evbedex.gjc2ax.db.ATab;
import com.evbedex.gjc2ax.win.ActivityHelper;
import com.evbedex.gjc2sx.Grp;

import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Basis einer Activity, die einen Druck in einer WebView zeigt.
 * text_html: 0 Text, 1 HTML für eine Datei, 2 HTML für die WebView; text_html_filenames dazu.
 */
public abstract class AbstractPrintViewer extends Activity {

	protected final String TAG = getClass().getSimpleName();
	public String[] text_html = new String[3];
	public String[] text_html_filenames = new String[3];

	public abstract int getWebView_id();

	public abstract String getEdi_SEGname();

	public abstract ActivityHelper getActivityHelper();

	public String t(int res_string_id) {
		return getActivityHelper().t(res_string_id);
	}

	public String t(String res_string) {
		return getActivityHelper().t(res_string);
	}

	/**
	 * Writes the rows of tab as EDI: the file SEGNAME.xml in the app's files directory holds one
	 * element SEGNAME per row with a child per column.
	 */
	protected void handleXmlEdi(ATab tab) throws Exception {
		String segName = getEdi_SEGname();
		try (OutputStream os = new FileOutputStream(new File(getFilesDir(), segName + ".xml"))) {
			XmlSerializer xml = Xml.newSerializer();
			xml.setOutput(os, "UTF-8");
			xml.startDocument("UTF-8", true);
			xml.startTag(null, "EDI");
			for (Grp row = tab.get(0, 0); row != null; row = tab.get(0, 1)) {
				xml.startTag(null, segName);
				for (int fd_i = 0; fd_i < row.getFdCount(); fd_i++) {
					String name = row.fd(fd_i).getName();
					xml.startTag(null, name).text(row.fd(fd_i).toString()).endTag(null, name);
				}
				xml.endTag(null, segName);
			}
			xml.endTag(null, "EDI");
			xml.endDocument();
		}
	}
}
