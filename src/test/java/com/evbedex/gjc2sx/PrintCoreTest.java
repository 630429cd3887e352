/*
 * Checks PrintGj paging and the week and weekday texts of TextUtx, with a StringPrinterx that
 * keeps the output as one string.
 */
package com.evbedex.gjc2sx;

import static org.junit.Assert.assertEquals;

import com.evbedex.gjc2sx.text.PrintGj;
import com.evbedex.gjc2sx.textx.StringPrinterx;
import com.evbedex.gjc2sx.textx.TextUtx;

import org.junit.Test;

import java.util.Locale;

public class PrintCoreTest {

	@Test
	public void fullPage_startsANewPageWithItsHead_everyLineIndented() throws Exception {
		StringPrinterx out = new StringPrinterx(null, "x");
		PrintGj prt = new PrintGj(out) {
			@Override
			protected void headerPrint() {
				rawPrint("HEAD", true);
			}
		};
		prt.init();
		prt.maxLines = 3;
		prt.blankLeftChars = 1;
		prt.println("\f");
		for (int i = 1; i <= 3; i++) prt.println("l" + i);
		// With maxLines 3, a page holds the head plus two lines. The leading form feed opens page
		// one with HEAD, l3 overflows onto a new page that begins with \f and its head, and
		// blankLeftChars 1 indents every line by one space.
		assertEquals(" HEAD\n l1\n l2\n\f HEAD\n l3\n", out.toString());
	}

	@Test
	public void weekOfYear_countsIsoWeeks_acrossTheYearEnd() {
		TextUtx tu = new TextUtx(new Locale("de"));
		assertEquals("53", tu.formatWeekOfYear("2027-01-01"));
		assertEquals("01", tu.formatWeekOfYear("2027-01-04"));
		assertEquals("So", tu.formatDayOfWeek("2027-01-03"));
	}
}
