/*
 * Holds the formats for fields and the texts derived from yyyy-MM-dd date strings: a numkey
 * format, a pass-through text format, a strict date format, and weekday and calendar-week texts.
 * Both date-text methods go through toCalendar, which parses with the strict format and turns a
 * bad date into an IllegalArgumentException.
 */
package com.evbedex.gjc2sx.textx;

import com.evbedex.gjc2sx.text.NumberFdFormat;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formate der Felder und Datumstexte; Wochentage in der Sprache locale.
 */
public class TextUtx
{
protected final Locale locale;
protected final NumberFdFormat numkeyFormat=new NumberFdFormat("0");
protected final DateFormat dateFormatYYYYMMDD=new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
/** Text as it is. */
protected final Format charFormat=new Format() {
  public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) { return toAppendTo.append(obj); }
  // Parsing takes the whole source and marks all of it as consumed.
  public Object parseObject(String source, ParsePosition pos) { pos.setIndex(source.length()); return source; }
};

public TextUtx(Locale locale)
{
this.locale=locale;
// Strict parsing makes an impossible month or day fail instead of rolling over into a later date.
dateFormatYYYYMMDD.setLenient(false);
}

public NumberFdFormat getNumkeyFormat() { return numkeyFormat; }
public Format getCharFormat() { return charFormat; }
public DateFormat getDateFormatYYYYMMDD() { return dateFormatYYYYMMDD; }

public Date convertTextYYYYMMDD_to_Date(String text) throws ParseException
{
return dateFormatYYYYMMDD.parse(text);
}

private Calendar toCalendar(String text_yyyymmdd)
{
try
  {
  // The locale sets the calendar's default week rules; formatWeekOfYear replaces them, so only the
  // weekday names depend on it.
  Calendar res=Calendar.getInstance(locale);
  res.setTime(convertTextYYYYMMDD_to_Date(text_yyyymmdd));
  return res;
  }
catch (ParseException exc) { throw new IllegalArgumentException("TextUtx: no date ("+text_yyyymmdd+")", exc); }
}

/**
 * The weekday in two letters, e.g. "Mo".
 */
public String formatDayOfWeek(String text_yyyymmdd)
{
// The short-weekday array is indexed by the Calendar constants, Sunday 1 to Saturday 7, so
// DAY_OF_WEEK indexes it directly; for a Sunday in German this gives "So".
return new DateFormatSymbols(locale).getShortWeekdays()[toCalendar(text_yyyymmdd).get(Calendar.DAY_OF_WEEK)].substring(0, 2);
}

/**
 * The calendar week (KW, as ISO 8601 counts it: weeks begin on Monday, week 1 holds January 4th)
 * in two digits.
 */
public String formatWeekOfYear(String text_yyyymmdd)
{
Calendar cal=toCalendar(text_yyyymmdd);
// With weeks starting Monday and at least four days in week 1, a year that begins on a Friday
// gives its first days only three days in that week, so they count in the previous year's week 53.
cal.setFirstDayOfWeek(Calendar.MONDAY);
cal.setMinimalDaysInFirstWeek(4);
return String.format(Locale.ENGLISH, "%02d", cal.get(Calendar.WEEK_OF_YEAR));
}
}
