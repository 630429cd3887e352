package com.evbedex.gjc2a.lager2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;

import com.evbedex.gjc2ac.lager2.print.AbstractLager2Print;
import com.evbedex.gjc2ax.app.AbstractPrintViewer;
import com.evbedex.gjc2ax.db.ATab;
import com.evbedex.gjc2ax.text.AWebPrinter;
import com.evbedex.gjc2ax.text.ContentValuesGrp;
import com.evbedex.gjc2ax.win.AWinUt;
import com.evbedex.gjc2ax.win.ActivityHelper;
import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.PrintableGj;
import com.evbedex.gjc2sx.dbx.AppContext;
import com.evbedex.gjc2sx.dbx.HasAppContext;
import com.evbedex.gjc2sx.helpersx.Utx;
import com.evbedex.gjc2sx.text.PrintGj;
import com.evbedex.gjc2sx.textx.StringPrinterx;
import com.evbedex.gjc2sx.textx.Translate;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Allgemeine Activity zur Anzeige von Lager-Drucken.
 * Der Intent liefert die Extras TITLE und REPORT_CLASSNAME.
 */

public class LagerPrintViewer extends AbstractPrintViewer implements HasAppContext, Translate {

	protected LagerAppContext ac=null;
	protected ActivityHelper activityHelper=null;
	/**
	 * Stays "???" unless an ACTION_VIEW intent reaches the point where the print class supplies
	 * the name.
	 */
	protected String edi_SEGname = "???";
	
	@Override
	public AppContext getAC() {
		return ac;
	}
	
	/**
	 * Muss vor {@link #handleXmlEdi(ATab)} gerufen werden.
	 */
	@Override
	public String getEdi_SEGname() {
		return edi_SEGname;
	}
	
	@Override
	public ActivityHelper getActivityHelper() {
		return activityHelper;
	}
	
	/**--------------------- Berechnen der Druckzeilen ------------------------------*/
	
	/**
	 * Erzeugt und initialisiert eine Instanz der Druckklasse report_classname.
	 * 
	 * @param report_title Titel; der Text nach dem ersten Leerzeichen wird als Bedingung übergeben.
	 * @param report_classname Klassenname des Drucks im Paket von AbstractLager2Print.
	 * @param lagerorte_liste Liste aller Lagerorte.
	 * @throws Exception
	 */
	protected AbstractLager2Print createLagerPrintInstance(String report_title, String report_classname, List<String> lagerorte_liste) throws Exception {
		// -- Text nach dem ersten Leerzeichen im report_title ist die Bedingung

		String report_condition = "";
		// Splits at the first space only: "Bestand Lager 1" gives title "Bestand" and condition
		// "Lager 1"; without a space the condition stays empty.
		int delPos = report_title.indexOf(' ');
		if (delPos>=0) {
			report_condition = report_title.substring(delPos+1);
			report_title = report_title.substring(0,delPos);
		}
		// -- Druckklasse laden und instantiieren:
		String prt_classname = AbstractLager2Print.class.getPackage().getName()+"."+report_classname;
		// The class must lie in the package of AbstractLager2Print and have a public no-argument
		// constructor; a class of another type fails at the assignment below with
		// ClassCastException.
		Class<? extends AbstractLager2Print> prt_class = (Class<? extends AbstractLager2Print>)Class.forName(prt_classname);
		AbstractLager2Print prt = prt_class.newInstance();
		// -- Client-Properties:
		prt.putClientProperty("APP_CONTEXT", ac);
		prt.putClientProperty("LAGERORTE_LISTE", lagerorte_liste);
		prt.putClientProperty("USERNAME", activityHelper.getPreference("username"));
		prt.putClientProperty("TRANSLATE", this);
		prt.putClientProperty("TITLE", report_title);
		prt.putClientProperty("REPORT_CONDITION", report_condition);
		
		// -- Erst nach dem Setzen der Client-Properties initialisieren
		prt.init();
		return prt;
	}
	
	/**
	 * Die ResourceId des WebView-Controls. 
	 */
	 @Override
	 public int getWebView_id() {
		return R.id.web_view;
	 }
	
		
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		try {
			// Set before super.onCreate, so getAC and getActivityHelper already return them while
			// it runs.
			ac = LagerAppContext.getLagerAC(this);
			activityHelper = new ActivityHelper(this, getResources().getResourcePackageName(R.string.app_name));
			
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.report_viewer);

			// -- Grp aller zur Verfügung stehenden ContentValues-Spalten (als FD-Metadaten)
	        ContentValuesGrp cvGrp = Lagerdb.Lagerzeilen.createGrp(ac, true);
	        
			// -- Titel und Druckklasse aus dem Intent lesen
	 		Intent intent = getIntent();
			// getExtras() is null for an intent without extras; the resulting exception ends in
			// the alert dialog below.
			String report_title = intent.getExtras().getString("TITLE");
			String report_classname = intent.getExtras().getString("REPORT_CLASSNAME");
	        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
				setTitle(report_title+" "+t(R.string.report)); 
				// -- Alle Lagerorte einlesen
				List<String> lagerorte_liste = ac.getLagerorteListe(); 
				// -- Instanz, aus der die Parameter des Drucks gelesen werden
				AbstractLager2Print prt_info = createLagerPrintInstance(report_title, report_classname, lagerorte_liste);
				// This instance only supplies the file prefix, the EDI segment name and the SQL
				// and is disposed at once; every output pass creates its own fresh instance.
				String filename_prefix = (String)prt_info.getClientProperty("FILENAME_PREFIX");
				edi_SEGname = prt_info.getEdi_SEGname();
				// -- SQL-Tabelle:
				ATab srcTab = new ATab(ac, ac.getDb(), prt_info.getSQL(), null, cvGrp);
				srcTab.init();
				
				prt_info.dispose();
				
				// get(0,0) moves to the first row; null means the query returned no rows.
				if (srcTab.get(0,0)!=null) {
					// -- Umwandeln in die Repräsentation der Druckquelle:
					Grp repGrp = new AbstractLager2Print.LPSourceGrp(ac, srcTab.grp(), lagerorte_liste);
					// -- Ausgaben: Text, HTML und HTML für die WebView
					PrintableGj[] outs  = {
							new StringPrinterx(ac, filename_prefix),
							new AWebPrinter(ac, filename_prefix, true),
							new AWebPrinter(ac, filename_prefix, false)
						};
					// 0 is plain text, 1 HTML for the file, 2 HTML for the WebView; each pass
					// starts again at the first row.
					for(int text_html_i=0; text_html_i<=2; text_html_i++) {	
				    	// -- Cursor auf den ersten Satz:
						if (srcTab.get(0,0)!=null) {
							outs[text_html_i].init();
							PrintableGj out = outs[text_html_i];
							PrintGj prt = createLagerPrintInstance(report_title, report_classname, lagerorte_liste);
					        prt.setOut(out);
					        // Only the WebView output has no left margin; text and file HTML are
					        // indented by 3 characters.
					        prt.blankLeftChars = (text_html_i==2) ? 0 : 3;
					   
			                // The current row is printed before get(0,1) advances; null after the
			                // last row ends the loop.
			                do {
			                	prt.println(repGrp);
			                } while(srcTab.get(0,1)!=null);
			                prt.setOut(null);
							Utx.dispose(prt);
			                // -- Dateiname und gesamten Text abspeichern
							text_html_filenames[text_html_i] =  (String)out.getClientProperty("FILENAME");
							// Stored content is prefix, printed text and suffix joined in that
							// order.
							text_html[text_html_i] = out.getClientProperty("CONTENT_PREFIX")+out.toString()+out.getClientProperty("CONTENT_SUFFIX");
							
							// -- Ausgabeobjekt schließen
							outs[text_html_i] = Utx.dispose(outs[text_html_i]);

						}
					} // -- for text_html_i
						
					WebView web_view = findViewById(R.id.web_view);
					// The HTML is handed over as ISO-8859-1, in base64 so that '%', '#' and '?' stay text.
					web_view.loadData(Base64.encodeToString(text_html[2].getBytes(StandardCharsets.ISO_8859_1), Base64.NO_WRAP), "text/html; charset=ISO-8859-1", "base64");
					web_view.invalidate();
					
					// -- Zoom-Kontrolle einschalten und feste Schriftgröße um 40% vergrößern
					web_view.getSettings().setDisplayZoomControls(true);
					// Example: a default fixed size of 13 becomes 18 (13 * 1.4 = 18.2, truncated).
					web_view.getSettings().setDefaultFixedFontSize((int)(web_view.getSettings().getDefaultFixedFontSize()*1.4));
				
					// The WebView version is only for display; after loading, just entries 0 and 1
					// remain stored.
					text_html_filenames[2] = null;
					text_html[2] = null;
					
					// -- Ausgabe von EDI-Daten
					handleXmlEdi(srcTab);
					Utx.dispose(repGrp);
				} else { // keine Daten:
				    AWinUt.showAlertDialog(this, "keine Daten gefunden");
				}
				srcTab.dispose();
			} // Action.view
	        // Reached only when nothing above threw; any exception is shown as an alert instead.
	        activityHelper.setInitialized();
		}catch(Exception exc) {			
			AWinUt.showAlertDialog(this, exc, TAG);
		}
    } // onCreate 
	
	@Override
	public String t(String res_string) {
		// "preference.username" reads the preference "username"; 11 is the length of
		// "preference.".
		if (res_string.startsWith("preference."))
			return activityHelper.getPreference(res_string.substring(11));
		else
			return super.t(res_string);
	}
    
} // class LagerPrintViewer
