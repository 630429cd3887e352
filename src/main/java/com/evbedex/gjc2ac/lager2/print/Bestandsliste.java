/*
 * Prints a stock list with one line per article, holding the summed quantity per location and the
 * latest movement date. The query already groups by article and location, so println only
 * accumulates each row and prints the previous article's line through printSum(1) when the article
 * changes. The last article's line appears only when printSum(1) is called after the final row.
 */
package com.evbedex.gjc2ac.lager2.print;

import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.helpersx.Utx;

public class Bestandsliste extends AbstractLager2Print
{
protected String cur_ARTIKELNR="";
protected String letztes_bewegungs_datum="";

public String getEdi_SEGname()
{
return "YLK";
}

public String getSQL()
{
return 
"select artikelnr, lagerort, max(bewegungs_datum) as letztes_bewegungs_datum, sum(lagerjournal_qry.menge) as menge from "+
" lagerjournal_qry"+getSQL_where()+
" group by artikelnr, lagerort"+
" order by artikelnr, lagerort"
;}

protected int getSumLevelCount()
{
return 2;
}

protected void headerPrint()
{
super.headerPrint();
rawPrint(report_title+formatUsername()+formatReport_condition(), true);
rawPrint("", true);
rawPrint(t("part_hpn",16)+t("last",15)+formatLagerorte(null, "name", 9999), true);
rawPrint("--------------- -------------  "+formatLagerorte(null, "--------", 9999), true);
}

public String getFILENAME_PREFIX()
{
return "labes";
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
  String artikelnr=srcGrp.fd("artikelnr").toString();
  if (!cur_ARTIKELNR.equals(artikelnr))
    {
    printSum(1);
    cur_ARTIKELNR=srcGrp.fd("artikelnr").toString();
    letztes_bewegungs_datum=srcGrp.fd("letztes_bewegungs_datum").toString();
    }
  else
    letztes_bewegungs_datum=letztes_bewegungs_datum.compareTo(srcGrp.fd("letztes_bewegungs_datum").toString())>=0?letztes_bewegungs_datum:srcGrp.fd("letztes_bewegungs_datum").toString();
  adjustSum(srcGrp);
  // Rows print nothing themselves, so headerPrint is called here, on the first row, while empty is
  // still set.
  if (empty) headerPrint();
  empty=false;
  }
catch (Exception exc) { throw new RuntimeException("Bestandsliste.println: failed ("+Utx.excMsgWithStack(exc)+")"); }
}

public void printSum(int sumLevel)
{

if (!isEmpty() && sumLevel!=0)
  {
  String letztes_bewegungs_wochentag=ac.getTextUtx().formatDayOfWeek(letztes_bewegungs_datum);
  super.println
    (
    str_ddd(cur_ARTIKELNR,15)+" "+
    letztes_bewegungs_wochentag+" "+
    letztes_bewegungs_datum+"  "+
    formatLagerorte(null, "printSum", sumLevel)
   );
  }
clearSum(sumLevel);
}

}
