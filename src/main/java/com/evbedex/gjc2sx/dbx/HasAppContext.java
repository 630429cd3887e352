package com.evbedex.gjc2sx.dbx;

public interface HasAppContext
{
/**
 * Get the AppContext the object belongs to.
 */
public AppContext getAC();
}
