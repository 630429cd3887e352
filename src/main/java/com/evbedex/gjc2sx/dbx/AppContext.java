package com.evbedex.gjc2sx.dbx;

import com.evbedex.gjc2sx.helpersx.Utx;
import com.evbedex.gjc2sx.textx.TextUtx;

/**
 * Der Kontext einer Anwendung: ihre Utilities und ihr Lebenszyklus.
 */
public interface AppContext
{
public TextUtx getTextUtx();
public Utx getUtx();
public void init() throws Exception;
public void dispose() throws Exception;
}
