package com.ellefen.sforce.phoenix.api;

import com.ellefen.portal.errors.PortalException;

public class PhoenixException extends PortalException {

    private static final long serialVersionUID = 6777296358053388657L;

    protected String message;
    protected String state;
    protected int code;

    /**
     * Only this constructor stores a message, SQL state and code. The others leave the state null
     * and the code 0.
     */
    protected PhoenixException(Throwable base, String message, String state, int code) {
        // Passes null as the superclass message; the text is kept in this class's own field
        // instead.
        super(null, base);
        this.message = message;
        this.state = state;
        this.code = code;
    }

    protected PhoenixException() {
        super(null, null);
        message = null;
        state = null;
        code = 0;
    }

    protected PhoenixException(String message, Throwable cause) {
        super(message, cause);
        message = null;
        state = null;
        code = 0;
    }

    protected PhoenixException(String message) {
        super(message, null);
        message = null;
        state = null;
        code = 0;
    }

    protected PhoenixException(Throwable cause) {
        super(null, cause);
        message = null;
        state = null;
        code = 0;
    }

    public final String getSQLState() {
        return state;
    }

    public final void setSQLState(String state) {
        this.state = state;
    }

    public final int getErrorCode() {
        return code;
    }

}
