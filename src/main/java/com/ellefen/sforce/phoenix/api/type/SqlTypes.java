/*
 * Integer type codes in two overlapping groups: unprefixed names and SQL_-prefixed engine codes.
 * Further codes cover national character, XML, time-zone and interval types. Many values coincide
 * across the groups, so a code alone does not always say which group it came from. Implementers
 * report one code from each side through getSqlType and getJdbcType.
 */
package com.ellefen.sforce.phoenix.api.type;

/**
 * Extending FlagConstants also exposes KIND_ONE to KIND_THREE to every implementer.
 */
public interface SqlTypes extends FlagConstants {
	
	public static final int ARRAY = 2003;
	public static final int BIGINT = -5;
	public static final int BINARY = -2;
	public static final int BIT = -7;
	public static final int BLOB = 2004;
	public static final int BOOLEAN = 16;
	public static final int CHAR = 1;
	public static final int CLOB = 2005;
	public static final int DATALINK = 70;
	public static final int DATE = 91;
	public static final int DECIMAL = 3;
	public static final int DISTINCT = 2001;
	public static final int DOUBLE = 8;
	public static final int FLOAT = 6;
	/**
	 * ROWID shares -11 with SQL_GUID.
	 */
	public static final int ROWID = -11;
	public static final int INTEGER = 4;
	public static final int JAVA_OBJECT = 2000;
	public static final int LONGVARBINARY = -4;
	public static final int LONGVARCHAR = -1;
	public static final int NULL = 0;
	public static final int NUMERIC = 2;
	public static final int OTHER = 1111;
	public static final int REAL = 7;
	public static final int REF = 2006;
	public static final int SMALLINT = 5;
	public static final int STRUCT = 2002;
	public static final int TIME = 92;
	public static final int TIMESTAMP = 93;
	public static final int TINYINT = -6;
	public static final int VARBINARY = -3;
	public static final int VARCHAR = 12;
	
	/**
	 * The engine's type codes. Several equal a named code above, e.g.
	 * SQL_DATE and DATE, so one switch cannot use both as case labels.
	 */
	public static final int SQL_ARRAY = 50;
	/**
	 * These SQL_ codes differ from their unprefixed namesakes (SQL_BIGINT 25 vs BIGINT -5;
	 * likewise BINARY, BIT, BLOB, CLOB, REF, VARBINARY and ARRAY), so converting between groups
	 * must map them explicitly.
	 */
	public static final int SQL_BIGINT = 25;
	public static final int SQL_BINARY = 60;
	public static final int SQL_BIT = 14;
	public static final int SQL_BLOB = 30;
	public static final int SQL_BOOLEAN = 16;
	public static final int SQL_CHAR = 1;
	public static final int SQL_CLOB = 40;
	public static final int SQL_DATALINK = 70;
	public static final int SQL_DATE = 91;
	public static final int SQL_DECIMAL = 3;
	public static final int SQL_DOUBLE = 8;
	public static final int SQL_FLOAT = 6;
	public static final int SQL_GUID = -11;
	public static final int SQL_INTEGER = 4;
	public static final int SQL_LONGVARBINARY = -4;
	public static final int SQL_LONGVARCHAR = -1;
	public static final int SQL_NUMERIC = 2;
	public static final int SQL_REAL = 7;
	public static final int SQL_REF = 20;
	public static final int SQL_SMALLINT = 5;
	public static final int SQL_TIME = 92;
	public static final int SQL_TIMESTAMP = 93;
	public static final int SQL_TINYINT = -6;
	public static final int SQL_UDT = 17;
	public static final int SQL_VARBINARY = 61;
	public static final int SQL_VARCHAR = 12;
	/**
	 * SQL_NCHAR is -8, while NCHAR is -15.
	 */
	public static final int SQL_NCHAR = -8;
	

	
	public static final int NCHAR = -15;
	public static final int NVARCHAR = -9;
	
	/**
	 * LONGNVARCHAR is -16, while SQL_WLONGVARCHAR is -10.
	 */
	public static final int LONGNVARCHAR = -16;
	
	public static final int NCLOB = 2011;
	
	public static final int SQLXML = 2009;
	/**
	 * Same value as SQL_NCHAR. SQL_WVARCHAR likewise equals NVARCHAR.
	 */
	public static final int SQL_WCHAR = -8;
	public static final int SQL_WVARCHAR = -9;
	public static final int SQL_WLONGVARCHAR = -10;
	
	/**
	 * SQL_XML is 137, while SQLXML is 2009.
	 */
	public static final int SQL_XML = 137;
	public static final int REF_CURSOR = 2012;
	/**
	 * Each time-zone type has two codes: 2013 and 2014 here, and 94 and 95 in the SQL_ group.
	 */
	public static final int TIME_WITH_TIMEZONE = 2013;
	public static final int TIMESTAMP_WITH_TIMEZONE= 2014;
	public static final int SQL_TIME_WITH_TIME_ZONE = 94;
	public static final int SQL_TIMESTAMP_WITH_TIME_ZONE = 95;
	/**
	 * Interval codes run without gaps from 101 to 113: single fields year to second are 101 to
	 * 106, and ranges are 107 to 113. A test of 101 <= code <= 113 therefore matches every
	 * interval.
	 */
	public static final int SQL_INTERVAL_YEAR = 101;
	public static final int SQL_INTERVAL_MONTH = 102;
	public static final int SQL_INTERVAL_DAY = 103;
	public static final int SQL_INTERVAL_HOUR = 104;
	public static final int SQL_INTERVAL_MINUTE = 105;
	public static final int SQL_INTERVAL_SECOND = 106;
	public static final int SQL_INTERVAL_YEAR_TO_MONTH = 107;
	public static final int SQL_INTERVAL_DAY_TO_HOUR = 108;
	public static final int SQL_INTERVAL_DAY_TO_MINUTE = 109;
	public static final int SQL_INTERVAL_DAY_TO_SECOND = 110;
	public static final int SQL_INTERVAL_HOUR_TO_MINUTE = 111;
	public static final int SQL_INTERVAL_HOUR_TO_SECOND = 112;
	public static final int SQL_INTERVAL_MINUTE_TO_SECOND = 113;
	
	/**
	 * Integer.MIN_VALUE, lower than every type code defined here, the lowest of which is -16.
	 */
	public static final int TYPE_CODE_MIN_INT = Integer.MIN_VALUE;

	/** The type code of the type. */
	public int getSqlType();

	/** The JDBC type code of the type, as in java.sql.Types. */
	public int getJdbcType();
	
}
