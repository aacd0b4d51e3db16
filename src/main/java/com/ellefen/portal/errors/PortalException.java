package com.ellefen.portal.errors;

/**
 * Root of the exceptions that the portal and the drivers throw. It is unchecked: callers throw it
 * and its subclasses without declaring them.
 */
public class PortalException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public PortalException(String message, Throwable cause) {
        super(message, cause);
    }
}
