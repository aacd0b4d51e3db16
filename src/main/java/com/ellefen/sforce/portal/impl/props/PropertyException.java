package com.ellefen.sforce.portal.impl.props;

/**
 * Exception used to report problems when setting property. The exception is an integer code, a potential
 * cause, and an array of arguments to be used during formatting.
 */
public class PropertyException extends Exception {

    private static final long serialVersionUID = -1244119836601630689L;
    private final int code;
    private final Object[] arguments;

    /**
     * Constructor.
     * @param code The error code
     * @param cause A potential cause
     * @param arguments An array of arguments
     */
    PropertyException(int code, Exception cause, Object... arguments) {
        // The cause may be null. The arguments array is stored as given, and getArguments returns
        // that same array.
        super(cause);
        this.code = code;
        this.arguments = arguments;
    }

    /**
     * @return The error code
     */
    public int getErrorCode() {
        return code;
    }

    /**
     * @return The array of arguments
     */
    public Object[] getArguments() {
        return arguments;
    }

}
