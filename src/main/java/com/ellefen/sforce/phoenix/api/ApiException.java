/*
 * Extends the portal exception with a SQL state string and a numeric error code, which callers
 * read through the final getters; setSqlState can replace the state after construction.
 */
package com.ellefen.sforce.phoenix.api;

import com.ellefen.portal.errors.PortalException;

public class ApiException extends PortalException {

    private static final long serialVersionUID = 6777296358053388657L;

    protected String message;
    protected String state;
    protected int code;

    /**
     * Passes a null message to the superclass and keeps the text, state and code in this class's
     * own fields instead.
     */
    protected ApiException(Throwable base, String message, String state, int code) {
        super(null, base);
        this.message = message;
        this.state = state;
        this.code = code;
    }

    protected ApiException() {
        super(null, null);
        message = null;
        state = null;
        code = 0;
    }

    protected ApiException(String message, Throwable cause) {
        super(message, cause);
        message = null;
        state = null;
        code = 0;
    }

    protected ApiException(String message) {
        super(message, null);
        message = null;
        state = null;
        code = 0;
    }

    protected ApiException(Throwable cause) {
        super(null, cause);
        message = null;
        state = null;
        code = 0;
    }

    public final String getSQLState() {
        return state;
    }

    public final void setSqlState(String state) {
        this.state = state;
    }

    /**
     * Zero unless the four-argument constructor set a code.
     */
    public final int getErrorCode() {
        return code;
    }

}
