/*
 * Formats numbered messages from the subclass's own bundle first and, when an entry is missing
 * there, from a shared fallback bundle loaded once in the static initializer.
 */
package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.phoenix.jdbc.LocalMessages;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Phoenix Messages mapping for core exceptions
 */
public abstract class FallbackMessageSource extends LocalMessages {

    private static String footprint = "$Revision$";

    private static LocalMessages fallbackResources;

    // Constants
    public static final int DEFAULT_ERROR_CODE = 8001;

    static {
        ResourceBundle rb = ResourceBundle.getBundle("com.ellefen.sforce.phoenix.jdbc.CloudLocal");
        fallbackResources = new LocalMessages();
        fallbackResources.setBundle(rb);
    }

    @Override
    public String formatMessage(int mno, String[] args) {
        String msg;
        try {
            // Only a MissingResourceException switches to the fallback bundle; other exceptions
            // pass through unchanged.
            msg = super.formatMessage(mno, args);
        } catch (MissingResourceException e) {
            msg = fallbackResources.formatMessage(mno, args);
        }
        return msg;
    }
}
