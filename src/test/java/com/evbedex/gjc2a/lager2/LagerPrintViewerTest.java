/*
 * Tests LagerPrintViewer over four stock movements inserted before each test: the Bestandsliste,
 * Artikelkonto and Lagerjournal reports, the web view, the no-data alert and the XML export. view
 * starts the viewer with the TITLE and REPORT_CLASSNAME extras that choose the report, and web
 * reads back what the viewer last loaded into its WebView. Both helpers are package-static so
 * LagerListTest can reuse them. Reports are checked in text_html[0], the plain text, where form
 * feeds separate the pages.
 */
package com.evbedex.gjc2a.lager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LagerPrintViewerTest extends LagerTestBase {

	@Before
	public void movements() {
		// A-1 moves 3 from Auto to Lager and later 1 from Lager to Regal; B-2 moves 5 from Auto to
		// Lager and later 2 from Lager back to Auto.
		insert("2026-12-07", "A-1", "Auto", "Lager", 3, "Lieferung");
		insert("2026-12-08", "B-2", "Auto", "Lager", 5, "");
		insert("2026-12-15", "A-1", "Lager", "Regal", 1, "Umlagerung");
		insert("2026-12-16", "B-2", "Lager", "Auto", 2, "R\u00fcckgabe");
	}

	static LagerPrintViewer view(String title, String classname) {
		Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("TITLE", title).putExtra("REPORT_CLASSNAME", classname);
		return Robolectric.buildActivity(LagerPrintViewer.class, intent).setup().get();
	}

	static String web(LagerPrintViewer viewer) {
		// Flag 0 is Base64.DEFAULT; the bytes are read as ISO-8859-1, so the umlaut checks only
		// pass if the page is Latin-1 encoded.
		return new String(Base64.decode(shadowOf((WebView) viewer.findViewById(R.id.web_view)).getLastLoadData().data, 0), StandardCharsets.ISO_8859_1);
	}

	private static int count(String text, String part) {
		// A limit of -1 keeps trailing empty strings, so a part at the very end still counts:
		// "a\fb\f" splits into three pieces, giving 2.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void bestandsliste_stockPerArticleAndLocation_lastArticleIncluded_shownInWebView() {
		LagerPrintViewer viewer = view("Bestandsliste", "Bestandsliste");
		String text = viewer.text_html[0];
		assertTrue(text.contains("   Artikel         Letzte            Auto   Lager   Regal\n"));
		// A-1 stock: Auto -3, Lager 3-1=2, Regal 1. B-2 stock: Auto -5+2=-3, Lager 5-2=3, Regal 0.
		// Letzte shows the weekday and date of the article's last movement.
		assertTrue(text.contains("   A-1             Di 2026-12-15       -3       2       1\n"));
		assertTrue(text.contains("   B-2             Mi 2026-12-16       -3       3       0\n"));
		assertEquals("labes.txt", viewer.text_html_filenames[0]);
		assertEquals("labes.html", viewer.text_html_filenames[1]);
		assertTrue(viewer.text_html[1].startsWith("<html>") && viewer.text_html[1].contains("   B-2             Mi 2026-12-16"));
		assertTrue(web(viewer).contains("\nB-2             Mi 2026-12-16       -3       3       0\n"));
	}

	@Test
	public void artikelkonto_pagePerArticle_weekAndArticleSums() {
		String text = view("Artikelkonto", "Artikelkonto").text_html[0];
		// Pages equal form feeds plus one: one page for each of A-1 and B-2.
		assertEquals(2, count(text, "\f") + 1);
		assertTrue(text.contains("   \"B-2\"\n"));
		// Each movement prints twice: an Abg line with the quantity negated in the from column and
		// a Zug line with it positive in the to column.
		assertTrue(text.contains("   #1    Abg Mo 2026-12-07      -3                 Lieferung\n"));
		assertTrue(text.contains("   #1    Zug Mo 2026-12-07               3         Lieferung\n"));
		// The week 51 sums for A-1 hold only its Lager to Regal move of 1: Auto 0, Lager -1, Regal
		// 1, each marked with a star.
		assertTrue(text.contains("         -/+ *KW: 51            *0     *-1      *1\n"));
		assertTrue(text.contains("   stock \"B-2\"                  -3       3       0\n"));
	}

	@Test
	public void lagerjournal_pagePerDay_titleDateAndUsernameRestrictAndHead() {
		insert("2026-12-07", "C-3", "Auto", "Lager", 1, "Nachtrag");
		String text = view("Lagerjournal", "Lagerjournal").text_html[0];
		// Four pages, one for each movement day; the extra C-3 row falls on the first day.
		assertEquals(4, count(text, "\f") + 1);
		assertTrue(text.contains("   Mo 2026-12-07 KW:50\n"));
		// C-3 is the fifth inserted row, so it appears as #5.
		assertTrue(text.contains("   #5    Abg C-3                  -1                 Nachtrag\n         Zug                               1         Nachtrag\n"));

		setPreference("username", "Hans");
		// A title with "ab" and a date limits the journal to movements from that date on, which
		// leaves two days.
		LagerPrintViewer viewer = view("Lagerjournal ab 2026-12-10", "Lagerjournal");
		text = viewer.text_html[0];
		assertEquals(2, count(text, "\f") + 1);
		assertTrue(text.contains("   Lagerjournal for \"Hans\" (ab 2026-12-10)\n   Di 2026-12-15 KW:51\n"));
		assertTrue(text.contains("   #4    Abg B-2                          -2         R\u00fcckgabe\n"));
		assertTrue(web(viewer).contains("4    Abg B-2                          -2         R\u00fcckgabe\n"));
		assertEquals(0, count(text, "2026-12-08"));
	}

	@Test
	public void noMatchingRow_alert() {
		// A start date after every movement matches nothing, and the viewer shows an alert instead
		// of a report.
		view("Bestandsliste ab 2027-01-01", "Bestandsliste");
		assertEquals("keine Daten gefunden", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void edi_elementPerRowWithChildPerColumn() throws Exception {
		LagerPrintViewer viewer = view("Lagerjournal", "Lagerjournal");
		String xml = new String(Files.readAllBytes(new File(viewer.getFilesDir(), "YLJ.xml").toPath()), StandardCharsets.UTF_8);
		// Eight elements, because each of the four movements appears as an Abg row and a Zug row.
		assertEquals(8, count(xml, "<YLJ>"));
		// The Zug row of movement 4 has the receiving location Auto as lagerort and the sending
		// location Lager as gegenbuch_lagerort.
		assertTrue(xml.contains("<YLJ><_id>4</_id><buch_nr>4</buch_nr><abg_zug_knz>Zug</abg_zug_knz><lagerort>Auto</lagerort><gegenbuch_lagerort>Lager</gegenbuch_lagerort><bewegungs_datum>2026-12-16</bewegungs_datum><bewegungs_loc>Halle</bewegungs_loc><artikelnr>B-2</artikelnr><menge>2</menge><buchungstext>R\u00fcckgabe</buchungstext></YLJ>"));
	}
}
