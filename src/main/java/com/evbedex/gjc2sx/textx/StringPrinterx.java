/*
 * Collects all printed text in one in-memory buffer that toString returns; init empties it, and
 * the FILENAME property names a .txt file after the prefix.
 */
package com.evbedex.gjc2sx.textx;

import com.evbedex.gjc2sx.PrintableGj;
import com.evbedex.gjc2sx.dbx.AppContext;

/**
 * Druckausgabe als reiner Text; "FILENAME" ist das Präfix mit ".txt".
 */
public class StringPrinterx implements PrintableGj
{
protected final String filenamePrefix;
protected final StringBuilder text=new StringBuilder();

public StringPrinterx(AppContext ac, String filenamePrefix)
{
this.filenamePrefix=filenamePrefix;
}

public void init()
{
text.setLength(0);
}

public void print(String text)
{
this.text.append(text);
}

public Object getClientProperty(Object key)
{
// Any key other than FILENAME yields an empty string, never null.
return "FILENAME".equals(key)?filenamePrefix+".txt":"";
}

public String toString()
{
return text.toString();
}
}
