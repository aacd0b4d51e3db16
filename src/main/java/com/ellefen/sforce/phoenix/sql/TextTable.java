package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.lib.StringUtil;

/**
 * A table whose rows come from a text file, the data source.
 */
public class TextTable extends Table {

    /**
     * The file and its settings, as given by SET TABLE ... SOURCE; null while none is set.
     */
    String  dataSource;
    /**
     * New rows go to the start of the file instead of its end.
     */
    boolean isReversed;
    /**
     * The first line of the file, naming the columns; null when the file has none.
     */
    String  headerLine;

    public TextTable(Config context, NameFactory.SchemaObject name, int tableType) {
        super(context, name, tableType);
    }

    /**
     * The statement that sets the data source, or null when there is none.
     */
    public String getDataSourceDdl() {

        if (dataSource == null) {
            return null;
        }

        StringBuffer sb = new StringBuffer(128);

        sb.append("SET").append(' ').append("TABLE").append(' ');
        sb.append(getTableName().getAlias());
        sb.append(' ').append("SOURCE").append(' ');
        sb.append(StringUtil.quote(dataSource, '\'', true));

        if (isReversed) {
            sb.append(' ').append("DESC");
        }

        return sb.toString();
    }

    /**
     * The statement that sets the header line, or null when there is none.
     */
    public String getDataSourceHeader() {

        if (headerLine == null) {
            return null;
        }

        StringBuffer sb = new StringBuffer(128);

        sb.append("SET").append(' ').append("TABLE").append(' ');
        sb.append(getTableName().getAlias());
        sb.append(' ').append("SOURCE").append(' ').append("HEADER").append(' ');
        sb.append(StringUtil.quote(headerLine, '\'', true));

        return sb.toString();
    }
}
