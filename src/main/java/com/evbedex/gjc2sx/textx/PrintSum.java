package com.evbedex.gjc2sx.textx;

import com.evbedex.gjc2sx.Fd;
import com.evbedex.gjc2sx.Grp;
import com.evbedex.gjc2sx.PrintableGj;
import com.evbedex.gjc2sx.dbx.AppContext;
import com.evbedex.gjc2sx.text.PrintGj;

import java.math.BigDecimal;
import java.text.Format;
import java.util.Arrays;

/**
 * Druck mit Summenstufen: sum[stufe][feld] sammelt die Felder jeder Zeile in allen Stufen.
 * Die beim Wegnehmen der Ausgabe noch offenen Summen werden dann gedruckt, tiefste Stufe zuerst.
 */
public abstract class PrintSum extends PrintGj
{
public BigDecimal[][] sum=null;
protected Format num2Format=null;

public PrintSum(PrintableGj out)
{
super(out);
}

protected abstract int getSumLevelCount();
protected abstract int getSumFieldCount();
public abstract void printSum(int sumLevel);

public void init() throws Exception
{
super.init();
sum=new BigDecimal[getSumLevelCount()][getSumFieldCount()];
for (int level_i=0; level_i<sum.length; level_i++) clearSum(level_i);
}

public void adjustSum(Grp grp)
{
for (int fd_i=0; fd_i<getSumFieldCount(); fd_i++)
  {
  BigDecimal number=grp.fd(fd_i).getNumber();
  for (int level_i=0; level_i<sum.length; level_i++) sum[level_i][fd_i]=sum[level_i][fd_i].add(number);
  }
}

public void clearSum(int sumLevel)
{
Arrays.fill(sum[sumLevel], BigDecimal.ZERO);
}

public void setOut(PrintableGj out)
{
if (out==null && this.out!=null)
  for (int level_i=sum.length-1; level_i>=0; level_i--) printSum(level_i);
super.setOut(out);
}

/**
 * value right-aligned in len characters: blank for 0 with trimZeros, "*" before it with
 * starPrefix, "+" before a positive one with withPlus.
 */
protected String numR(BigDecimal value, int len, boolean trimZeros, boolean starPrefix, boolean withPlus)
{
String res=trimZeros && value.signum()==0?"":(withPlus && value.signum()>0?"+":"")+num2Format.format(value);
return strR(starPrefix && !"".equals(res)?"*"+res:res, len);
}

/**
 * Eine Druckquelle: die Felder kommen per Name aus der Cursor-Gruppe; zeroFd steht für eine
 * Spalte ohne Wert.
 */
public static class SourceGrp extends Grp
{
public static final BigDecimal ZERO_FD_NUMBER_0=new BigDecimal(0);
protected final Grp cursorGrp;
protected final Fd zeroFd=new Fd("zero", null);

public SourceGrp(AppContext ac, Grp cursorGrp)
{
this.cursorGrp=cursorGrp;
zeroFd.setValue(ZERO_FD_NUMBER_0);
}

public Fd fd(String name)
{
return cursorGrp.fd(name);
}
}
}
