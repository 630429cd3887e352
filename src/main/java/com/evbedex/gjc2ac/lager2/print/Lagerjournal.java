/*
 * Prints a stock journal ordered by date, starting a new page for each movement date, with the
 * weekday and calendar week of that date in the header. Each row shows booking number, direction,
 * article and its quantity in the matching location column. Rows marked "Zug" leave number and
 * article blank, padded to the same widths of 6 and 15. Sums are accumulated for each row, but
 * printSum only clears them, so no totals are printed.
 */
package com.evbedex.gjc2ac.lager2.print;

import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.helpersx.Utx;

public class Lagerjournal extends AbstractLager2Print
{
protected String cur_DATE="";

public String getEdi_SEGname()
{
return "YLJ";
}

public String getSQL()
{
// The page break per date in println relies on this order, by date and then booking.
return "select * from lagerjournal_qry"+getSQL_where()+" order by bewegungs_datum, buch_nr, abg_zug_knz";
}

protected int getSumLevelCount()
{
return 2;
}

protected void headerPrint()
{
super.headerPrint();
String cur_wochentag=ac.getTextUtx().formatDayOfWeek(cur_DATE);
String cur_woche=ac.getTextUtx().formatWeekOfYear(cur_DATE);
rawPrint(report_title+formatUsername()+formatReport_condition(), true);
rawPrint(cur_wochentag+" "+cur_DATE+" KW:"+cur_woche, true);
rawPrint("", true);
rawPrint(t("number_hpn",6)+"-/+ "+t("part_hpn",16)+formatLagerorte(null, "name", 9999)+" "+t("text",0), true);
rawPrint("----- --- --------------- "+formatLagerorte(null, "--------", 9999)+" --------------", true);
}

public String getFILENAME_PREFIX()
{
return "lajour";
}

public boolean withStarPrefix(int sumLevel)
{
return false;
}

public void println(Object line)
{
try
  {
  Grp srcGrp=(Grp)line;
  String bewegungs_datum=srcGrp.fd("bewegungs_datum").toString();
  if (!cur_DATE.equals(bewegungs_datum))
    {
    printSum(1);
    // cur_DATE is set before the form feed because headerPrint builds its date line from it.
    cur_DATE=bewegungs_datum;
    super.println("\f");
    }

  adjustSum(srcGrp);
  
  String abg_zug_knz=srcGrp.fd("abg_zug_knz").toString();
  super.println
    (
    ("Zug".equals(abg_zug_knz)?"      ":str("#"+srcGrp.fd("buch_nr").toString(),6))+
    abg_zug_knz+" "+
    ("Zug".equals(abg_zug_knz)?"               ":str_ddd(srcGrp.fd("artikelnr").toString(),15))+" "+
    formatLagerorte(srcGrp, "-", 9999)+" "+
    srcGrp.fd("buchungstext").toString()
    );
  }
catch (Exception exc) { throw new RuntimeException("Lagerjournal.println: failed ("+Utx.excMsgWithStack(exc)+")"); }
}

public void printSum(int sumLevel)
{
clearSum(sumLevel);
}

}
