package com.ellefen.sforce.phoenix.sql;

/**
 * Splits the text of a statement into its tokens: the runs of characters between white space.
 */
public class SessionCache {

    final Config       config;
    private final String text;
    private int          position;

    public SessionCache(Config config, String text) {
        this.config = config;
        this.text   = text;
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
}
