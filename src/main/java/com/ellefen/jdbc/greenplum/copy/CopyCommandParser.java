/*
 * Rewrites a COPY statement that names a client-side file as {LOCALFILE 'path'} into plain COPY
 * ... FROM STDIN or TO STDOUT, returning the path, the rewritten text and the direction in a
 * ParsedCopyCommand. parse makes one left-to-right pass: letters build a keyword, each non-letter
 * ends it, and after LOCALFILE the scan collects the path up to the closing brace.
 */
package com.ellefen.jdbc.greenplum.copy;

import java.text.ParseException;

public class CopyCommandParser {

  public static ParsedCopyCommand parse(String query) throws ParseException {
    boolean localFilePathTrigger = false;
    boolean opInStatement = false;
    int index = 0;
    StringBuilder keyword = new StringBuilder();
    StringBuilder path = new StringBuilder();
    String op = null;
    // from holds the index of the '{' that opens the file clause and to the index just past its
    // '}'; the text between them is spliced out.
    int from = 0;
    int to = 0;
    while (index < query.length()) {
      char current = query.charAt(index);
      // Parentheses toggle opInStatement, so inside a list every character ends the current word;
      // nesting is not counted.
      if (current == '(') {
        opInStatement = true;
      } else if (current == ')') {
        opInStatement = false;
      }
      if (localFilePathTrigger) {
        // Both quote characters are dropped anywhere in the path; spaces are kept inside it.
        switch (current) {
        case ' ':
          if (path.length() > 0) {
            path.append(current);
          }
          index++;
          continue;
        case '\'':
          index++;
          continue;
        case '"':
          index++;
          continue;
        case '}':
          to = index + 1;
          // Jumping past the end stops the loop; text after the brace is kept but never scanned.
          index = query.length() + 1;
          continue;
        default:
          path.append(current);
          index++;
          continue;
        }
      } else {
        if (opInStatement || !((current >= 'A' && current <= 'Z') || (current >= 'a' && current <= 'z'))) {
          String kw = keyword.toString().toUpperCase();
          // A keyword counts only when whitespace follows it.
          if (Character.isWhitespace(current)) {
            if (kw.equals("FROM")) {
              op = "STDIN";
            } else if (kw.equals("TO")) {
              op = "STDOUT";
            } else if (kw.equals("LOCALFILE")) {
              localFilePathTrigger = true;
            }
          }

          // For COPY t FROM {LOCALFILE '/tmp/a b.csv'}, this '{' sets from, giving COPY t FROM
          // STDIN with file /tmp/a b.csv.
          if ((op != null) && (current == '{')) {
            from = index;
          }
          // Reset the keyword buffer as it looks like we just got into a 
          // word boundary
          keyword.delete(0, keyword.length());
        } else {
          keyword.append(current);
        }
        index++;
      }
    }

    // A path clause with no '}' leaves to at 0.
    if (localFilePathTrigger && to == 0) {
      throw new ParseException(
            "The file used to perform COPY FROM/TO operation should be in the format {LOCALFILE 'file_path'}", 0);
    }

    String localFileName = null;
    String parsedQuery = query;

    // An empty path, as in {LOCALFILE ''}, leaves the query unchanged and the file null.
    if (path.length() > 0) {
      localFileName = path.toString().trim();
      /*
       * Now we can strip the SQL of the LOCALFILE {'/path/to/localfile'}
       */
      parsedQuery = query.substring(0, from) + op + query.substring(to, query.length());
    }

    return new ParsedCopyCommand(localFileName, parsedQuery, op);
  }

  public static class ParsedCopyCommand {
    private String localFile;
    private String command;
    private String direction;

    private ParsedCopyCommand(String localFile, String command, String direction) {
      this.localFile = localFile;
      this.command = command;
      this.direction = direction;
    }

    public String getLocalFile() {
      return localFile;
    }

    public String getCommand() {
      return command;
    }

    public String getDirection() {
      return direction;
    }
  }
}
