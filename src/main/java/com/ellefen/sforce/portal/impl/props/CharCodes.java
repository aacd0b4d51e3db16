package com.ellefen.sforce.portal.impl.props;

/**
 * Characters as option text and in messages.
 */
public final class CharCodes {

    private CharCodes() {
    }

    /**
     * Reads a character given as itself ("x"), as its decimal code ("59") or as a hexadecimal code
     * ("0x3B").
     *
     * @return the character, or null when the text is none of these
     */
    public static Character parseChar(String text) {
        String s = text.trim();
        if (s.length() == 1) {
            return s.charAt(0);
        }
        try {
            int code = s.startsWith("0x") || s.startsWith("0X") ? Integer.parseInt(s.substring(2), 16)
                    : Integer.parseInt(s);
            return code >= 0 && code <= Character.MAX_VALUE ? Character.valueOf((char) code) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A character for a message: 'x' when it can be shown, else its code as \\uXXXX.
     */
    public static String describeChar(char c) {
        if (Character.isISOControl(c) || Character.isWhitespace(c) || !Character.isDefined(c)) {
            return String.format("\\u%04X", (int) c);
        }
        return "'" + c + "'";
    }
}
