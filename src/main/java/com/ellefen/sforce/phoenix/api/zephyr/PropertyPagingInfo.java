/*
 * Builds a table's paging settings from connection properties named "<table>*<setting>" and layers
 * them over the connection's global paging info. buildPagingSettings reads each setting in turn:
 * integer ones are parsed, with a default when empty, and string ones become null when empty.
 * Without a connection every setting takes its default and there is no global base.
 */
package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.phoenix.api.ConnectionContext;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.OrderedProperties;
import com.ellefen.sforce.phoenix.api.core.PagingInfo;

public class PropertyPagingInfo extends PagingInfo {

    public PropertyPagingInfo(ConnectionContext factory, String tableName) {
        super(factory == null ? null : factory.getGlobalPagingInfo(), buildPagingSettings(tableName, factory));
    }

    private static PagingInfo.PagingInfoOverride buildPagingSettings(String tableName, ConnectionContext factory) {
        PagingInfo.PagingInfoOverride configuration = new PagingInfo.PagingInfoOverride();
        OrderedProperties props = factory == null ? null : factory.getProperties();
        // Maximum page size defaults to 1000 for a named table and 0 for an empty table name; for
        // example "orders*pagesize=200" gives 200.
        configuration.maximumPageSize = readIntProperty(props, tableName + "*pagesize", tableName.isEmpty() ? 0 : 1000);
        configuration.firstPageNumber = readIntProperty(props, tableName + "*firstpage", 0);
        configuration.firstRowNumber = readIntProperty(props, tableName + "*firstrow", 0);
        configuration.pageSizeParameter = readStringProperty(props, tableName + "*pagerows");
        configuration.rowOffsetParameter = readStringProperty(props, tableName + "*startrow");
        configuration.pageNumberParameter = readStringProperty(props, tableName + "*pagenumber");
        configuration.nextPageParameter = readStringProperty(props, tableName + "*nextparam");
        configuration.pageSizeElement = readStringProperty(props, tableName + "*perpage");
        configuration.totalRowsElement = readStringProperty(props, tableName + "*totalresults");
        configuration.totalPagesElement = readStringProperty(props, tableName + "*totalpages");
        configuration.nextPageElement = readStringProperty(props, tableName + "*nextpage");
        configuration.hasMoreElement = readStringProperty(props, tableName + "*hasmore");
        return configuration;
    }

    private static int readIntProperty(OrderedProperties props, String propertyName, int defaultVal) {
        String value = props == null ? null : (String)props.get(propertyName);
        // Empty or missing values take the default; a non-numeric value makes Integer.parseInt
        // throw NumberFormatException.
        return CoreUtils.isEmpty(value) ? defaultVal : Integer.parseInt(value);
    }

    private static String readStringProperty(OrderedProperties props, String propertyName) {
        String value = props == null ? null : (String)props.get(propertyName);
        // Empty text becomes null, so an unset setting and an empty one look the same.
        return CoreUtils.isEmpty(value) ? null : value;
    }
}
