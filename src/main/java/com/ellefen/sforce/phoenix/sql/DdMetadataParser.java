package com.ellefen.sforce.phoenix.sql;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the metadata requests of the JDBC front end: "DDMETADATA JDBC 4.0 &lt;KIND&gt; &lt;arguments&gt;",
 * the arguments separated by blanks, each a quoted SQL string ('a''b'), NULL, or an unquoted
 * word (true, false, null, a number). The kinds are numbered as the front end numbers its
 * DatabaseMetaData requests.
 */
public final class DdMetadataParser
{
    public static final int TABLES = 1;
    public static final int COLUMNS = 2;
    public static final int TYPEINFO = 3;
    public static final int TABLETYPES = 4;
    public static final int PROCEDURES = 5;
    public static final int PROCEDURECOLUMNS = 6;
    public static final int BESTROWIDENTIFIER = 7;
    public static final int CATALOGS = 8;
    public static final int COLUMNPRIVILEGES = 9;
    public static final int CROSSREFERENCE = 10;
    public static final int EXPORTEDKEYS = 11;
    public static final int IMPORTEDKEYS = 12;
    public static final int INDEXINFO = 13;
    public static final int PRIMARYKEYS = 14;
    public static final int SCHEMAS = 15;
    public static final int TABLEPRIVILEGES = 16;
    public static final int VERSIONCOLUMNS = 18;
    public static final int FUNCTIONS = 23;
    public static final int FUNCTIONCOLUMNS = 24;

    private static final String[] KINDS = new String[25];

    static
    {
        KINDS[TABLES] = "TABLES";
        KINDS[COLUMNS] = "COLUMNS";
        KINDS[TYPEINFO] = "TYPEINFO";
        KINDS[TABLETYPES] = "TABLETYPES";
        KINDS[PROCEDURES] = "PROCEDURES";
        KINDS[PROCEDURECOLUMNS] = "PROCEDURECOLUMNS";
        KINDS[BESTROWIDENTIFIER] = "BESTROWIDENTIFIER";
        KINDS[CATALOGS] = "CATALOGS";
        KINDS[COLUMNPRIVILEGES] = "COLUMNPRIVILEGES";
        KINDS[CROSSREFERENCE] = "CROSSREFERENCE";
        KINDS[EXPORTEDKEYS] = "EXPORTEDKEYS";
        KINDS[IMPORTEDKEYS] = "IMPORTEDKEYS";
        KINDS[INDEXINFO] = "INDEXINFO";
        KINDS[PRIMARYKEYS] = "PRIMARYKEYS";
        KINDS[SCHEMAS] = "SCHEMAS";
        KINDS[TABLEPRIVILEGES] = "TABLEPRIVILEGES";
        KINDS[VERSIONCOLUMNS] = "VERSIONCOLUMNS";
        KINDS[FUNCTIONS] = "FUNCTIONS";
        KINDS[FUNCTIONCOLUMNS] = "FUNCTIONCOLUMNS";
    }

    private static final String PREFIX = "DDMETADATA JDBC 4.0 ";

    private DdMetadataParser()
    {
    }

    /**
     * The kind of the request, or 0 when the text is no metadata request the engine knows.
     */
    public static int parseType(String request)
    {
        if (request == null || !request.startsWith(PREFIX))
            return 0;
        int end = request.indexOf(' ', PREFIX.length());
        String kind = request.substring(PREFIX.length(), end < 0 ? request.length() : end);
        for (int i = 0; i < KINDS.length; i++)
        {
            if (kind.equals(KINDS[i]))
                return i;
        }
        return 0;
    }

    /**
     * The arguments of the request: a quoted string as its text, NULL and null as null, any other
     * word as written.
     */
    public static List<String> parseArguments(String request)
    {
        ArrayList<String> arguments = new ArrayList<String>();
        int i = request.indexOf(' ', PREFIX.length());
        if (i < 0)
            return arguments;
        int n = request.length();
        while (i < n)
        {
            char c = request.charAt(i);
            if (c == ' ')
            {
                i++;
            }
            else if (c == '\'')
            {
                StringBuilder text = new StringBuilder();
                i++;
                while (i < n)
                {
                    char q = request.charAt(i++);
                    if (q != '\'')
                        text.append(q);
                    else if (i < n && request.charAt(i) == '\'')
                    {
                        text.append('\'');
                        i++;
                    }
                    else
                        break;
                }
                arguments.add(text.toString());
            }
            else
            {
                int end = request.indexOf(' ', i);
                if (end < 0)
                    end = n;
                String word = request.substring(i, end);
                arguments.add("NULL".equalsIgnoreCase(word) ? null : word);
                i = end;
            }
        }
        return arguments;
    }
}
