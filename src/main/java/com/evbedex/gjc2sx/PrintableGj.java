package com.evbedex.gjc2sx;

/**
 * Eine Druckausgabe; toString() liefert den gedruckten Text.
 * Client-Properties: "FILENAME", "CONTENT_PREFIX", "CONTENT_SUFFIX".
 */
public interface PrintableGj
{
public void init() throws Exception;
public void print(String text);
public Object getClientProperty(Object key);
}
