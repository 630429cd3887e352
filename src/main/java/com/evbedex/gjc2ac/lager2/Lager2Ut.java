/*
 * Holds an application context given at construction, an "Auto" constant and, in Lagerzeilen, the
 * column names of stock-line records such as date, article number, locations and quantity.
 */
package com.evbedex.gjc2ac.lager2;

import com.evbedex.gjc2sx.dbx.AppContext;

public class Lager2Ut
{
protected AppContext ac=null;
public Lager2Ut(AppContext ac) { this.ac=ac; }

public static final String AUTO="Auto";

public static class Lagerzeilen
{
public static final String BEWEGUNGS_DATUM="bewegungs_datum";
public static final String BEWEGUNGS_LOC="bewegungs_loc";
public static final String BUCHUNGSTEXT="buchungstext";
public static final String ARTIKELNR="artikelnr";
public static final String ZUG_LAGERORT="zug_lagerort";
public static final String ABG_LAGERORT="abg_lagerort";
public static final String MENGE="menge";
}

}
