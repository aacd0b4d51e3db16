package com.ellefen.sforce.portal.impl.props;

/**
 * Utility methods for formating properties in a string property connection string.
 */
public class PropertyFormatter {

    /**
     * Private constructor to prevent instantiation.
     */
    private PropertyFormatter() {
    }

    /**
     * Append property name and value to a property string builder.
     * @param sb The string builder to which to append
     * @param name The name of the property
     * @param value The value of the property
     */
    public static void appendProperty(StringBuilder sb, String name, Object value) {
        // A null value writes nothing, not even the name.
        if (value == null)
         {
            return;
        }
        String s = value.toString();
        sb.append(name).append('=');
        boolean hasSingles = s.indexOf('\'') != -1;
        boolean hasDoubles = s.indexOf('"') != -1;
        // Quoting is needed only for quotes, '=' or ';'. Double quotes are preferred. If both
        // kinds of quote appear, single quotes wrap the value and inner single quotes are doubled:
        // a'b"c becomes 'a''b"c'.
        if ( hasSingles || hasDoubles || s.indexOf('=') != -1 || s.indexOf(';') != -1) {
            if ( !hasDoubles ) {
                sb.append('\"').append(s).append('\"');
            } else if ( !hasSingles ) {
                sb.append('\'').append(s).append('\'');
            } else {
                // Needs escaping
                sb.append('\'');
                for (int i = 0, n = s.length(); i < n; ++i) {
                    char c = s.charAt(i);
                    if (c == '\'') {
                        sb.append('\'').append('\'');
                    } else {
                        sb.append(c);
                    }
                }
                sb.append('\'');
            }
        }
        else
         {
            sb.append(s);
        }
        sb.append(';');
    }

}
