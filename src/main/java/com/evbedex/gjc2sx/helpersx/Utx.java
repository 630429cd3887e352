package com.evbedex.gjc2sx.helpersx;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.Calendar;
import java.util.Date;

/**
 * Allgemeine Utilities.
 */
public class Utx
{
/**
 * Calls the object's init(), when it has one, and returns the object. A failure comes back
 * unchecked.
 */
public static <T> T init(T obj)
{
call(obj, "init");
return obj;
}

/**
 * Calls the object's dispose(), when it has one, and returns null for the caller's variable.
 */
public static <T> T dispose(T obj)
{
if (obj!=null) call(obj, "dispose");
return null;
}

private static void call(Object obj, String methodName)
{
try
  {
  obj.getClass().getMethod(methodName).invoke(obj);
  }
catch (NoSuchMethodException exc) { }
catch (InvocationTargetException exc) { throw new RuntimeException("Utx."+methodName+": failed ("+exc.getCause()+")", exc.getCause()); }
catch (IllegalAccessException exc) { throw new RuntimeException("Utx."+methodName+": failed ("+exc+")", exc); }
}

/**
 * count line separators.
 */
public static String nl(int count)
{
StringBuilder res=new StringBuilder();
for (int nl_i=0; nl_i<count; nl_i++) res.append('\n');
return res.toString();
}

public static String excMsgWithStack(Exception exc)
{
StringWriter res=new StringWriter();
exc.printStackTrace(new PrintWriter(res));
return res.toString();
}

/**
 * A calendar at date, or now when date is null.
 */
public Calendar getCalendar(Date date)
{
Calendar res=Calendar.getInstance();
if (date!=null) res.setTime(date);
return res;
}
}
