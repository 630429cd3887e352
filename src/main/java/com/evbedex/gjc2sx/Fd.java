package com.evbedex.gjc2sx;

import com.evbedex.gjc2sx.text.NumberFdFormat;

import java.math.BigDecimal;
import java.text.Format;
import java.util.HashMap;
import java.util.Map;

/**
 * Ein Feld: Name und Format kommen mit ihm, der Wert liegt hier oder (in Ableitungen) in
 * einer View, einem Cursor oder in ContentValues.
 */
public class Fd
{
protected final String name;
protected final Format format;
protected Object value=null;
protected final Map<Object, Object> clientProperties=new HashMap<Object, Object>();

public Fd(String name, Format format)
{
this.name=name;
this.format=format;
}

public String getName() { return name; }
public Format getFormat() { return format; }

public Object getValue() { return value; }
public void setValue(Object value) { this.value=value; }

/**
 * The value as text: a String as it is, any other value through the field's format, "" for null.
 */
protected String toText(Object value)
{
return value==null?"":value instanceof String || format==null?value.toString():format.format(value);
}

public String toString()
{
return toText(getValue());
}

/**
 * The value as a number; an empty field counts as 0.
 */
public BigDecimal getNumber()
{
Object v=getValue();
if (v instanceof BigDecimal) return (BigDecimal)v;
String text=v instanceof Number?v.toString():toString().trim();
return "".equals(text)?NumberFdFormat.NUMBER_0:new BigDecimal(text);
}

public void putClientProperty(Object key, Object value) { clientProperties.put(key, value); }
public Object getClientProperty(Object key) { return clientProperties.get(key); }
}
