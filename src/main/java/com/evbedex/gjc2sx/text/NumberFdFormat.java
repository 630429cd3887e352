package com.evbedex.gjc2sx.text;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Zahlenformat der Felder, unabhängig von der Sprache des Geräts.
 */
public class NumberFdFormat extends DecimalFormat
{
public static final BigDecimal NUMBER_0=BigDecimal.ZERO;

public NumberFdFormat(String pattern)
{
super(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
}
}
