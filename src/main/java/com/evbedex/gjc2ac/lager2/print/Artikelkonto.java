/*
 * Prints an article account of bookings ordered by article, date and booking number, with a new
 * page per article, a subtotal per calendar week and a total per article, each split across the
 * location columns. println compares each row's article and week with the current ones, emits the
 * pending sums before adding the row, and printSum clears each level after printing it.
 */
package com.evbedex.gjc2ac.lager2.print;

import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.helpersx.Utx;

public class Artikelkonto extends AbstractLager2Print
{
protected String cur_ARTIKELNR="";
protected String cur_WEEK="";

public String getEdi_SEGname()
{
return "YLK";
}

public String getSQL()
{
return "select * from lagerjournal_qry"+getSQL_where()+" order by artikelnr, bewegungs_datum, buch_nr";
}

protected int getSumLevelCount()
{
return 3;
}

protected void headerPrint()
{
super.headerPrint();
rawPrint(report_title+formatUsername()+formatReport_condition(), true);
rawPrint("\""+cur_ARTIKELNR+"\"", true);
rawPrint("", true);
rawPrint(t("number_hpn",6)+"-/+ "+strR(t("date",0),13)+" "+formatLagerorte(null, "name", 9999)+" "+t("text",0), true);
rawPrint("----- --- ------------- "+formatLagerorte(null, "--------", 9999)+" --------------", true);
}

public String getFILENAME_PREFIX()
{
return "lakto";
}

public boolean withStarPrefix(int sumLevel)
{
return sumLevel==2;
}

public void println(Object line)
{
try
  {
  Grp srcGrp=(Grp)line;
  String artikelnr=srcGrp.fd("artikelnr").toString();
  String bewegungs_datum=srcGrp.fd("bewegungs_datum").toString();
  String bewegungs_wochentag=ac.getTextUtx().formatDayOfWeek(bewegungs_datum);
  String bewegungs_woche=ac.getTextUtx().formatWeekOfYear(bewegungs_datum);
  
  // On a new article the week sum goes out before the article sum. The first row also lands here,
  // since cur_ARTIKELNR starts empty. cur_ARTIKELNR is set before the form feed because
  // headerPrint prints it.
  if (!cur_ARTIKELNR.equals(artikelnr))
    {
    printSum(2);
    printSum(1);
    cur_WEEK=bewegungs_woche;
    cur_ARTIKELNR=artikelnr;
    super.println("\f");
    }
  else
    if (!cur_WEEK.equals(bewegungs_woche))
      {
      printSum(2);
      cur_WEEK=bewegungs_woche;
      }
    
  adjustSum(srcGrp);
  
  String abg_zug_knz=srcGrp.fd("abg_zug_knz").toString();
  super.println
    (
    str("#"+srcGrp.fd("buch_nr").toString(),6)+
    abg_zug_knz+" "+
    bewegungs_wochentag+" "+
    bewegungs_datum+" "+
    formatLagerorte(srcGrp, "-", 9999)+" "+
    srcGrp.fd("buchungstext").toString()
    );
  }
catch (Exception exc) { throw new RuntimeException("Artikelkonto.println: failed ("+Utx.excMsgWithStack(exc)+")"); }
}

public void printSum(int sumLevel)
{
if (!isEmpty() && sumLevel!=0)
  {
  if (sumLevel!=2) super.println(str("",24)+formatLagerorte(null, "--------", sumLevel)+" --------------");
  // The 24-character label matches the width of the "----- --- ------------- " header prefix, so
  // the sums line up under their location columns. Level 2 (week) lines skip the dash line and get
  // the star prefix.
  super.println(str(sumLevel==0?"Gesamt":sumLevel==1?t("stock", 0)+" \""+cur_ARTIKELNR+"\"":"      -/+ *KW: "+cur_WEEK,24)+formatLagerorte(null, "printSum", sumLevel));
  super.println("");
  }
clearSum(sumLevel);
}

}
