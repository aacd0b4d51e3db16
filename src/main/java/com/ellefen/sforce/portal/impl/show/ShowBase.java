package com.ellefen.sforce.portal.impl.show;

import java.io.PrintStream;

/**
 * Base of the classes that show information as text.
 */
public class ShowBase
{
  /**
   * Print a string as a JSON string literal: in double quotes, with quotes, backslashes and control characters
   * escaped.
   * @param out Stream to print to.
   * @param text Text to print.
   */

  public static void printQuoted(PrintStream out,
                                 String text)
  {
    final StringBuilder builder;

    builder = new StringBuilder(text.length() + 2).append('"');
    for (int i = 0; i < text.length(); i++)
    {
      final char c = text.charAt(i);

      switch (c)
      {
        case '"':
        case '\\':
          builder.append('\\').append(c);
          break;

        case '\n':
          builder.append("\\n");
          break;

        case '\r':
          builder.append("\\r");
          break;

        case '\t':
          builder.append("\\t");
          break;

        default:
          if (c < ' ')
          {
            builder.append(String.format("\\u%04x", (int) c));
          }
          else
          {
            builder.append(c);
          }
      }
    }

    out.print(builder.append('"'));
  }
}
