package com.ellefen.sforce.phoenix.sql;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanner of the parser: it holds the SQL text being compiled, splits a script into its
 * statements at the semicolons outside quotes and comments, and reads the words a statement starts
 * with. readToken reads the runs of characters between white space.
 */
public class SessionCache {

    final Config       config;
    /**
     * The text being scanned.
     */
    public String        sqlText;
    private String       text;
    private int          position;

    public SessionCache(Config config) {
        this(config, "");
    }

    public SessionCache(Config config, String text) {
        this.config = config;
        reset(text);
    }

    /**
     * Starts over on a new text.
     */
    public void reset(String sql) {
        this.sqlText  = sql;
        this.text     = sql == null ? "" : sql;
        this.position = 0;
    }

    /**
     * The next token, or null at the end of the text.
     */
    public String readToken() {

        while (position < text.length() && Character.isWhitespace(text.charAt(position))) {
            position++;
        }

        if (position == text.length()) {
            return null;
        }

        int start = position;

        while (position < text.length() && !Character.isWhitespace(text.charAt(position))) {
            position++;
        }

        return text.substring(start, position);
    }

    /**
     * The next word, skipping white space and comments: an unquoted name or keyword in upper case,
     * a quoted name without its quotes and as written, or a single other character. Null at the end.
     */
    public String readWord() {

        skipSpace();

        if (position == text.length()) {
            return null;
        }

        char c = text.charAt(position);

        if (c == '"') {
            StringBuilder name = new StringBuilder();

            position++;

            while (position < text.length()) {
                char q = text.charAt(position++);

                if (q == '"') {
                    if (position < text.length() && text.charAt(position) == '"') {
                        name.append('"');
                        position++;
                    } else {
                        break;
                    }
                } else {
                    name.append(q);
                }
            }

            return name.toString();
        }

        if (Character.isLetterOrDigit(c) || c == '_' || c == '$') {
            int start = position;

            while (position < text.length()) {
                char w = text.charAt(position);

                if (!Character.isLetterOrDigit(w) && w != '_' && w != '$') {
                    break;
                }
                position++;
            }

            return text.substring(start, position).toUpperCase();
        }

        position++;

        return String.valueOf(c);
    }

    /**
     * The text from the current position to the end, without leading white space and comments.
     */
    public String getRemainder() {
        skipSpace();
        return text.substring(position);
    }

    private void skipSpace() {

        while (position < text.length()) {
            char c = text.charAt(position);

            if (Character.isWhitespace(c)) {
                position++;
            } else if (c == '-' && text.startsWith("--", position)) {
                int end = text.indexOf('\n', position);

                position = end < 0 ? text.length() : end + 1;
            } else if (c == '/' && text.startsWith("/*", position)) {
                int end = text.indexOf("*/", position + 2);

                position = end < 0 ? text.length() : end + 2;
            } else {
                break;
            }
        }
    }

    /**
     * The statements of the text: the pieces between semicolons that are outside quotes, comments
     * and parentheses, trimmed; empty pieces are left out.
     */
    public List<String> splitStatements() {

        ArrayList<String> statements = new ArrayList<String>();
        int               start      = 0;
        int               depth      = 0;
        int               i          = 0;

        while (i < text.length()) {
            char c = text.charAt(i);

            if (c == '\'' || c == '"') {
                int end = text.indexOf(c, i + 1);

                // A doubled quote inside the literal continues it.
                while (end > 0 && end + 1 < text.length() && text.charAt(end + 1) == c) {
                    end = text.indexOf(c, end + 2);
                }
                i = end < 0 ? text.length() : end + 1;
            } else if (c == '-' && text.startsWith("--", i)) {
                int end = text.indexOf('\n', i);

                i = end < 0 ? text.length() : end + 1;
            } else if (c == '/' && text.startsWith("/*", i)) {
                int end = text.indexOf("*/", i + 2);

                i = end < 0 ? text.length() : end + 2;
            } else {
                if (c == '(') {
                    depth++;
                } else if (c == ')') {
                    depth--;
                } else if (c == ';' && depth <= 0) {
                    add(statements, text.substring(start, i));

                    start = i + 1;
                }
                i++;
            }
        }

        add(statements, text.substring(start));

        return statements;
    }

    private static void add(List<String> statements, String statement) {

        String s = statement.trim();

        if (s.length() > 0) {
            statements.add(s);
        }
    }
}
