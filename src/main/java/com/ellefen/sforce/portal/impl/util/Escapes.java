package com.ellefen.sforce.portal.impl.util;

import java.io.File;

/**
 * Backslash escapes in values typed at the interactive shell, and the paths such values name.
 */
public final class Escapes
{
  private Escapes()
  {
  }

  /**
   * Whether the value holds a backslash escape.
   */
  public static boolean needsUnescape(String s)
  {
    return s.indexOf('\\') >= 0;
  }

  /**
   * The value with its escapes resolved: \n, \r and \t stand for their control characters, a backslash before any
   * other character for that character (so \\ is one backslash and \; a semicolon); a backslash at the end stays.
   */
  public static String unescape(String s)
  {
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c != '\\' || i == s.length() - 1)
      {
        sb.append(c);
        continue;
      }
      c = s.charAt(++i);
      sb.append(c == 'n' ? '\n' : c == 'r' ? '\r' : c == 't' ? '\t' : c);
    }
    return sb.toString();
  }

  /**
   * The absolute path of a file name typed by the user; a leading ~ stands for the user's home folder.
   */
  public static String resolvePath(String path)
  {
    if (path.equals("~") || path.startsWith("~/") || path.startsWith("~" + File.separator))
      path = System.getProperty("user.home") + path.substring(1);
    return new File(path).getAbsolutePath();
  }
}
