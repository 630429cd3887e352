package com.evbedex.gjc2ax.text;

import com.evbedex.gjc2sx.PrintableGj;
import com.evbedex.gjc2sx.dbx.AppContext;

/**
 * Druckausgabe als HTML: der Text bleibt in seinen Spalten (pre), "\f" wird zum Seitenwechsel.
 * asFile: die Form für eine Datei ("FILENAME" ist das Präfix mit ".html"); sonst die Form für
 * die WebView, ohne Dateinamen.
 */
public class AWebPrinter implements PrintableGj {

	protected final String filenamePrefix;
	protected final boolean asFile;
	protected final StringBuilder html = new StringBuilder();

	public AWebPrinter(AppContext ac, String filenamePrefix, boolean asFile) {
		this.filenamePrefix = filenamePrefix;
		this.asFile = asFile;
	}

	@Override
	public void init() {
		html.setLength(0);
	}

	@Override
	public void print(String text) {
		for (char c : text.toCharArray()) {
			html.append(c == '&' ? "&amp;" : c == '<' ? "&lt;" : c == '>' ? "&gt;"
					: c == '\f' ? "</pre><hr style=\"page-break-before:always\"><pre>" : String.valueOf(c));
		}
	}

	@Override
	public Object getClientProperty(Object key) {
		return "FILENAME".equals(key) ? (asFile ? filenamePrefix + ".html" : null)
				: "CONTENT_PREFIX".equals(key) ? "<html><head><title>" + filenamePrefix + "</title></head><body><pre>"
				: "CONTENT_SUFFIX".equals(key) ? "</pre></body></html>" : null;
	}

	@Override
	public String toString() {
		return html.toString();
	}
}
