package com.evbedex.gjc2sx.helpers;

public class Ut
{
/**
 * The text of a value, "" for null.
 */
public static String makeString(Object value)
{
return value==null?"":value.toString();
}
}
