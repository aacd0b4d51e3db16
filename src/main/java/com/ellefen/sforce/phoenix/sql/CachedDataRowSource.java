package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

/**
 * Reads values one after the other from the tokens of a text, as the saved settings of a table
 * hold them.
 */
public class CachedDataRowSource {

    final Session              session;
    private final SessionCache source;
    private String             current;

    /**
     * context is the statement the values are read for; null when they are read on their own.
     */
    public CachedDataRowSource(Session session, SessionCache source, Object context) {
        this.session = session;
        this.source  = source;
    }

    /**
     * Moves to the first token.
     */
    public void start() {
        current = source.readToken();
    }

    /**
     * Reads the current token as a number and moves to the next one. A token that is not a
     * number, or the end of the text, fails with error 3438.
     */
    public long readLong() {

        if (current == null) {
            throw ErrorFactory.error(3438, "");
        }

        long value;

        try {
            value = Long.parseLong(current);
        } catch (NumberFormatException e) {
            throw ErrorFactory.error(3438, current);
        }

        current = source.readToken();

        return value;
    }
}
