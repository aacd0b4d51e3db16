/*
 * Parses a comma-separated filter string once, at construction, into entries with optional schema,
 * table and column patterns, then tests names against them. In three-tier mode an entry is
 * schema[:table[:column]]; in two-tier mode it is table[:column] and the schema pattern stays
 * null. The tier-specific match methods throw when called in the other mode; matches has no such
 * check. A null argument or null pattern matches anything, and a name passes when any entry
 * matches it.
 */
package com.ellefen.sforce.phoenix.api.metadata;

import com.ellefen.sforce.phoenix.api.ErrorFactory;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

public class SchemaFilterParser {

  private int offset;
  private final String string;
  private final boolean threeTier;
  private final List<FilterEntry> list;

  /**
   * Parsing runs here, so a malformed string makes the constructor throw the error built by
   * ErrorFactory.
   */
  public SchemaFilterParser(String string, boolean threeTier) {
    this.list = new LinkedList<>();
    this.threeTier = threeTier;
    this.string = string;
    this.offset = 0;
    parse();
  }

  public boolean matchesThreeTier(String schema) {
    if (!threeTier) {
      throw new IllegalArgumentException("Cannot use 3-tier option with 2-tier SchemaFilter instance");
    }
    return matchesAny(schema, null, null);

  }

  public boolean matchesTwoTier(String table) {
    if (threeTier) {
      throw new IllegalArgumentException("Cannot use 2-tier option with 3-tier SchemaFilter instance");
    }
    return matchesAny(null, table, null);
  }

  public boolean matches(String schema, String table) {
    return matchesAny(schema, table, null);
  }

  public boolean matchesTwoTierPair(String table, String column) {
    if (threeTier) {
      throw new IllegalArgumentException("Cannot use 2-tier option with 3-tier SchemaFilter instance");
    }
    return matchesAny(null, table, column);
  }

  public boolean matchesThreeTierTriple(String schema, String table, String column) {
    if (!threeTier) {
      throw new IllegalArgumentException("Cannot use 3-tier option with 2-tier SchemaFilter instance");
    }
    return matchesAny(schema, table, column);
  }

  /**
   * An empty list, from an empty string, accepts everything. Example, two-tier "Account:Name,
   * Contact": ("Contact", "Email") passes through the second entry, which has no column pattern,
   * while ("Lead", null) fails both entries.
   */
  private boolean matchesAny(String schema, String table, String column) {
    if (list.isEmpty()) {
      return true;
    }
    for (FilterEntry entry : list) {
      if (entry.matchesColumn(schema, table, column)) {
        return true;
      }
    }
    return false;
  }

  /*
   * Filter entries are separated by ','; the parts of an entry by ':'. A part enclosed in '/' is a regular
   * expression, any other part is a literal name; an empty part or "*" matches everything.
   */

  int peekChar() {
    // -1 marks the end of input, and callers test for it in place of a character.
    return (offset == string.length()) ? -1 : string.charAt(offset);
  }

  boolean isWhitespace() {
    int ch = peekChar();
    return (ch == 0x20) || (ch == 0x0a) || (ch == 0x0d) || (ch == 0x09);
  }

  int skipWhitespace() {
    while (isWhitespace()) {
      offset += 1;
    }
    return peekChar();
  }

  /**
   * After each entry only whitespace and then ',' or the end may follow; anything else raises code
   * 9973 with the offset. A trailing comma ends parsing with no extra entry, but an empty entry,
   * as in the middle of "a,,b", gets all-null patterns and so matches every name.
   */
  void parse() {
    while (peekChar() != -1) {
      @SuppressWarnings("unused")
      Pattern schemaPattern, tablePattern, columnPattern;

      // If present, schema must begin first filter group.
      if (threeTier) {
        schemaPattern = compilePattern(readName());
      } else {
        schemaPattern = null;
      }

      // In three-tier mode the table part exists only when ':' follows the schema, so "sales"
      // alone sets just the schema pattern.
      if (threeTier) {
        if (peekChar() == ':') {
          offset += 1;
          tablePattern = compilePattern(readName());
        } else {
          tablePattern = null;
        }
      } else {
        tablePattern = compilePattern(readName());
      }

      if (peekChar() == ':') {
        offset += 1;
        columnPattern = compilePattern(readName());
      } else {
        columnPattern = null;
      }

      list.add(new FilterEntry(schemaPattern, tablePattern, columnPattern));

      int ch = skipWhitespace();
      if (ch == -1) {
        break;
      }
      if (ch != ',') {
        throw ErrorFactory.newException(9973, new Object[] {offset});
      }
      offset += 1;
    }
  }

  /** Never returns null: may return the empty string. */
  String readName() {
    String result;
    // Leading whitespace is skipped.
    int ch = skipWhitespace();
    if ((ch == -1) || (ch == ':') || (ch == ',')) {
      // Empty values compile to a null pattern, which matches anything.
      return "";
    }

    if (peekChar() == '/') {
      result = readQuotedName();
    } else {
      result = readPlainName();
    }

    return result;
  }

  String readQuotedName() {
    int begin = offset++;
    for (;;) {
      int ch = peekChar();
      if (ch == '/') {
        offset += 1;
        break;
      } else if (ch == -1) {
        throw ErrorFactory.newException(9974, new Object[] {offset});
      } else {
        offset += 1;
      }
    }

    int end = offset;
    // after the closing slash only whitespace may come before a separator or the end
    int ch = skipWhitespace();
    if ((ch == -1) || (ch == ':') || (ch == ',')) {
      return string.substring(begin, end);
    } else {
      throw ErrorFactory.newException(9975, new Object[] {offset, (char) ch});
    }
  }

  String readPlainName() {
    // A plain name ends at the end of input, whitespace, ':' or ','.
    int begin = offset;

    for (;;) {
      int ch = peekChar();
      // A '/' inside a plain name is kept; only a leading '/' sends readName to the quoted form.
      if ((ch == -1) || (ch == ':') || (ch == ',') || isWhitespace()) {
        break;
      }
      offset += 1;
    }

    int end = offset;
    // Trailing whitespace is allowed.
    if (isWhitespace()) {
      int ch = skipWhitespace();
      // name is done, but subsequent characters must signify about to end or begin separator
      switch (ch) {
        case -1:
        case ':':
        case ',':
          break;
        default:
          throw ErrorFactory.newException(9976, new Object[] {offset, (char) ch});
      }
    }

    return string.substring(begin, end);
  }

  /**
   * An empty string or "*" gives null, the wildcard. Plain names compile with Pattern.LITERAL and
   * are used with matches(), so the whole name must equal the literal, case included.
   */
  Pattern compilePattern(String regex) {
    if ((regex.isEmpty()) || regex.equals("*")) {
      return null;
    }
    if (regex.charAt(0) == '/') {
      return Pattern.compile(regex.substring(1, regex.length() - 1));
    } else {
      return Pattern.compile(regex, Pattern.LITERAL);
    }
  }

  /**
   * Each pattern applies only when both it and the matching argument are non-null; match tests the
   * schema part, and the checks chain from schema to table to column.
   */
  private static class FilterEntry {

    final Pattern schemaPattern;
    final Pattern tablePattern;
    final Pattern columnPattern;

    private FilterEntry(Pattern schemaPattern, Pattern tablePattern, Pattern columnPattern) {
      this.schemaPattern = schemaPattern;
      this.tablePattern = tablePattern;
      this.columnPattern = columnPattern;
    }

    boolean match(String qualifier) {
      return (qualifier == null) || (schemaPattern == null) || schemaPattern.matcher(qualifier).matches();
    }

    boolean matchesTable(String schema, String table) {
      return match(schema) && ((table == null) || (tablePattern == null) || tablePattern.matcher(table).matches());
    }

    boolean matchesColumn(String schema, String table, String column) {
      return matchesTable(schema, table) && ((column == null) || (columnPattern == null) || columnPattern.matcher(column).matches());
    }
  }
}
