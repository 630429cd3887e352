package com.evbedex.gjc2sx.text;

import com.evbedex.gjc2sx.PrintableGj;
import com.evbedex.gjc2sx.dbx.AppContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Seitenweiser Druck in eine PrintableGj: println("\f") beginnt eine neue Seite mit ihrem Kopf,
 * eine Seite fasst maxLines Zeilen, jede Zeile wird um blankLeftChars eingerückt.
 */
public class PrintGj
{
public int blankLeftChars=0;
public int blankTopLines=0;
public int maxLines=60;
public boolean empty=true;
/** Set by the client property "APP_CONTEXT". */
public AppContext ac=null;
protected PrintableGj out;
protected int lineCount=0;
protected final Map<Object, Object> clientProperties=new HashMap<Object, Object>();

public PrintGj(PrintableGj out)
{
this.out=out;
}

public void init() throws Exception
{
empty=true;
lineCount=0;
}

public void dispose() throws Exception
{
out=null;
clientProperties.clear();
}

public void setOut(PrintableGj out)
{
this.out=out;
}

public boolean isEmpty()
{
return empty;
}

public void println(Object line)
{
String text=String.valueOf(line);
if ("\f".equals(text)) newPage();
else
  {
  if (lineCount>=maxLines) newPage();
  rawPrint(text, true);
  }
empty=false;
}

/**
 * Ends the current page (none before the first) and prints the head of the next.
 */
protected void newPage()
{
if (!empty) out.print("\f");
lineCount=0;
headerPrint();
}

/**
 * The head of a page: blankTopLines empty lines; subclasses add their lines.
 */
protected void headerPrint()
{
for (int line_i=0; line_i<blankTopLines; line_i++) rawPrint("", true);
}

protected void rawPrint(String text, boolean newLine)
{
out.print(str("", blankLeftChars)+text+(newLine?"\n":""));
if (newLine) lineCount++;
}

/**
 * text left-aligned in len characters, cut when longer.
 */
public static String str(String text, int len)
{
return text.length()>=len?text.substring(0, len):text+" ".repeat(len-text.length());
}

/**
 * text right-aligned in len characters, cut when longer.
 */
public static String strR(String text, int len)
{
return text.length()>=len?text.substring(0, len):" ".repeat(len-text.length())+text;
}

/**
 * text left-aligned in len characters, ending in "..." when cut.
 */
public static String str_ddd(String text, int len)
{
return text.length()>len?text.substring(0, len-3)+"...":str(text, len);
}

public void putClientProperty(Object key, Object value)
{
if ("APP_CONTEXT".equals(key)) ac=(AppContext)value;
else clientProperties.put(key, value);
}

public Object getClientProperty(Object key)
{
return clientProperties.get(key);
}
}
