package com.evbedex.gjc2sx.textx;

public interface Translate
{
/**
 * The text for a name; a name without a text comes back as itself.
 */
public String t(String name);
}
