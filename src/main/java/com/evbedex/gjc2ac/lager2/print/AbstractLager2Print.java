/*
 * Base for stock reports that print one numeric column per storage location, each column named
 * after an entry of the location list set through putClientProperty. Subclasses supply the SQL,
 * header and row printing, while this class builds the location columns, the date filter and
 * translated texts. LPSourceGrp maps a query row onto the columns, so only the column of the row's
 * location carries its quantity, and the inherited sums keep one total per location.
 * LAGERORTE_LISTE and TRANSLATE must be set before any formatting, as they are used without null
 * checks.
 */
package com.evbedex.gjc2ac.lager2.print;

import com.evbedex.gjc2ac.lager2.Lager2Ut;
import com.evbedex.gjc2sx.Fd;
import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.dbx.AppContext;
import com.evbedex.gjc2sx.textx.PrintSum;
import com.evbedex.gjc2sx.textx.Translate;

import java.math.BigDecimal;
import java.util.List;

public abstract class AbstractLager2Print extends PrintSum
{
protected List<String> lagerorte_liste=null;
protected String username=null;
protected Translate translate=null;
protected String report_title=null;
protected String report_condition=null;
  
public static final String LAGERORTE_LISTE  ="LAGERORTE_LISTE";
public static final String USERNAME         ="USERNAME";
public static final String TRANSLATE        ="TRANSLATE";
public static final String TITLE            ="TITLE";
public static final String REPORT_CONDITION ="REPORT_CONDITION";
public static final String FILENAME_PREFIX  ="FILENAME_PREFIX";
public static final String LAGERORT         ="lagerort";

public abstract String getSQL();
public abstract String getEdi_SEGname();

protected abstract String getFILENAME_PREFIX();
public abstract boolean withStarPrefix(int sumLevel);

public AbstractLager2Print()
{
super(null);
blankTopLines=1;
blankLeftChars=0;
maxLines=57;
}

/**
 * Column width is the location name's length clamped to 7..15, so a 5-character name gets 7 and a
 * 20-character name gets 15. Mode "printSum" prints the sum of the given level, any text starting
 * with "---" prints dashes, "name" prints the names, and anything else, such as "-", prints the
 * row's field for each column. Columns are joined by one space, with none after the last.
 */
protected String formatLagerorte(Grp srcGrp, String name_or_value, int sumLevel)
{
StringBuffer res=new StringBuffer("");

for (int l_i=0; l_i<lagerorte_liste.size(); l_i++)
  {
  int col_len=lagerorte_liste.get(l_i).length();
  col_len=col_len<7?7:col_len; //minimum 7
  col_len=col_len>15?15:col_len; //maximum 15
  res.append
    (
    name_or_value.equals("printSum")?
    numR(sum[sumLevel][l_i], col_len, true, withStarPrefix(sumLevel), false):
    name_or_value.startsWith("---")?
    "---------------------".substring(0, col_len):
    name_or_value.equals("name")?
    strR(lagerorte_liste.get(l_i), col_len):
    numR(srcGrp.fd(l_i).getNumber(),col_len,true,withStarPrefix(sumLevel),true)
    );
  res.append(l_i<lagerorte_liste.size()-1?" ":"");
  }
  
return res.toString();
}

protected int getSumFieldCount()
{
return lagerorte_liste.size();
}

public String formatReport_condition()
{
return getSQL_where(true);
}

public String formatUsername()
{
return 
username!=null && !"".equals(username)?
" "+t("for",0)+" \""+username+"\"":
"";
}

protected String getSQL_where()
{
return getSQL_where(false);
}

/**
 * The last 10 characters of report_condition are taken as the from-date, so a non-empty condition
 * shorter than 10 throws. hpn returns the whole condition in parentheses for the header line,
 * otherwise a where clause with single quotes doubled.
 */
protected String getSQL_where(boolean hpn)
{
String res="";

if (report_condition!=null && !"".equals(report_condition))
  {
  String von_bewegungs_datum=report_condition.substring(report_condition.length()-10);
  if (hpn) res=" ("+report_condition+")";
  else res=" where bewegungs_datum >= '"+von_bewegungs_datum.replace("'", "''")+"'";
  }

return res;
}

public void init() throws Exception
{
super.init();
num2Format=ac.getTextUtx().getNumkeyFormat();
}

public Object getClientProperty(Object key)
{
Object res;
if (FILENAME_PREFIX.equals(key)) res=getFILENAME_PREFIX();
else
  res=super.getClientProperty(key);
  
return res;
}

public void putClientProperty(Object key, Object value)
{
if (LAGERORTE_LISTE.equals(key)) lagerorte_liste=(List<String>)value;
else 
if (USERNAME.equals(key)) username=(String)value;
else 
if (TRANSLATE.equals(key)) translate=(Translate)value;
else 
if (TITLE.equals(key)) report_title=(String)value;
else 
if (REPORT_CONDITION.equals(key)) report_condition=(String)value;
else
super.putClientProperty(key, value);
}

protected String numR(BigDecimal value, int len, boolean trimZeros, boolean starPrefix, boolean withPlus)
{
// Trimming and the plus sign pass through only when value is the very object ZERO_FD_NUMBER_0; for
// every other value both are false.
return super.numR(value, len, trimZeros&&value==LPSourceGrp.ZERO_FD_NUMBER_0, starPrefix, trimZeros&&value==LPSourceGrp.ZERO_FD_NUMBER_0?withPlus:false);
}

public String t(String res_string, int len)
{
String res=translate.t(res_string);
if (len!=0) res=str(res,len);
return res;
}


public static class LPSourceGrp extends SourceGrp
{
private List<String> lagerorte_liste=null;

public LPSourceGrp(AppContext ac, Grp cursorGrp, List<String> lagerorte_liste)
{
super(ac, cursorGrp);
this.lagerorte_liste=lagerorte_liste; 
}

public Fd fd(int prt_fdNo)
{
Fd res;
// Only the column whose name equals the row's lagerort gets the MENGE field and the others get
// zeroFd, so summing a row adds its quantity to its own location's column.
if (prt_fdNo<0 || prt_fdNo>=lagerorte_liste.size()) throw new RuntimeException("AbstractLagerPrint.LPSourceGrp.fd("+prt_fdNo+"): isn't supported");
if (lagerorte_liste.get(prt_fdNo).equals(fd(LAGERORT).getValue()))
  res=fd(Lager2Ut.Lagerzeilen.MENGE);
else
  res=zeroFd;
return res;
}

}
}
