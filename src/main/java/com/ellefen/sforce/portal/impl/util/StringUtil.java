package com.ellefen.sforce.portal.impl.util;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/**
 * String helpers of the portal and the property classes.
 */
public final class StringUtil
{
  private StringUtil()
  {
  }

  public static boolean isEmpty(String s)
  {
    return s == null || s.isEmpty();
  }

  public static boolean isNullOrEmpty(String s)
  {
    return isEmpty(s);
  }

  public static boolean isNullOrEmptyArray(char[] chars)
  {
    return chars == null || chars.length == 0;
  }

  /**
   * True for null and for text of whitespace only.
   */
  public static boolean isBlank(String s)
  {
    return s == null || s.trim().isEmpty();
  }

  /**
   * Splits at every separator; empty parts are kept, so "a,,b" gives "a", "" and "b".
   */
  public static String[] split(String s, char separator)
  {
    List<String> parts = new ArrayList<String>();
    int start = 0;
    for (int i = s.indexOf(separator); i >= 0; i = s.indexOf(separator, start))
    {
      parts.add(s.substring(start, i));
      start = i + 1;
    }
    parts.add(s.substring(start));
    return parts.toArray(new String[parts.size()]);
  }

  /**
   * count copies of c; none when count is not positive.
   */
  public static String repeat(int count, char c)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < count; i++)
      sb.append(c);
    return sb.toString();
  }

  /**
   * Removes the leading occurrences of c, so stripChar("//a/b", '/') gives "a/b".
   */
  public static String stripChar(String s, char c)
  {
    return stripChars(s, String.valueOf(c));
  }

  /**
   * Removes the leading characters that appear in chars.
   */
  public static String stripChars(String s, String chars)
  {
    int i = 0;
    while (i < s.length() && chars.indexOf(s.charAt(i)) >= 0)
      i++;
    return s.substring(i);
  }

  /**
   * Closes a connection, if any, ignoring any error.
   */
  public static void closeQuietly(Connection c)
  {
    if (c != null)
    {
      try
      {
        c.close();
      }
      catch (Exception ignored)
      {
        // nothing to do
      }
    }
  }

  public static void close(Connection c)
  {
    closeQuietly(c);
  }
}
