package com.ellefen.sforce.portal.impl.props;

/**
 * A connection string that does not follow the Key=Value;... syntax.
 */
public class PropertyParseException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int offset;

    /**
     * @param message what is wrong
     * @param offset where in the string the problem lies
     */
    public PropertyParseException(String message, int offset) {
        super(message);
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }
}
