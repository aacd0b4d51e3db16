package com.ellefen.sforce.phoenix.api.type;

/**
 * Extends FlagConstants, so implementers also see KIND_ONE through KIND_THREE.
 */
public interface SqlTypes extends FlagConstants {
	
	/**
	 * Codes are plain int constants, not an enum, so two names with the same value cannot be told
	 * apart once stored.
	 */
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
	 * Each TYPE_CODE name carries only its number. Several equal a named code above, e.g.
	 * TYPE_CODE_91 and DATE, so one switch cannot use both as case labels.
	 */
	public static final int TYPE_CODE_50 = 50;
	public static final int TYPE_CODE_25 = 25;
	public static final int TYPE_CODE_60 = 60;
	public static final int TYPE_CODE_14 = 14;
	public static final int TYPE_CODE_30 = 30;
	public static final int TYPE_CODE_16 = 16;
	public static final int TYPE_CODE_1 = 1;
	public static final int TYPE_CODE_40 = 40;
	public static final int TYPE_CODE_70 = 70;
	public static final int TYPE_CODE_91 = 91;
	public static final int TYPE_CODE_3 = 3;
	public static final int TYPE_CODE_8 = 8;
	public static final int TYPE_CODE_6 = 6;
	public static final int TYPE_CODE_NEG11 = -11;
	public static final int TYPE_CODE_4 = 4;
	public static final int TYPE_CODE_NEG4 = -4;
	public static final int TYPE_CODE_NEG1 = -1;
	public static final int TYPE_CODE_2 = 2;
	public static final int TYPE_CODE_7 = 7;
	public static final int TYPE_CODE_20 = 20;
	public static final int TYPE_CODE_5 = 5;
	public static final int TYPE_CODE_92 = 92;
	public static final int TYPE_CODE_93 = 93;
	public static final int TYPE_CODE_NEG6 = -6;
	public static final int TYPE_CODE_17 = 17;
	public static final int TYPE_CODE_61 = 61;
	public static final int TYPE_CODE_12 = 12;
	public static final int TYPE_CODE_NEG8 = -8;
	

	
	public static final int NCHAR = -15;
	public static final int NVARCHAR = -9;
	
	public static final int TYPE_CODE_NEG16 = -16;
	
	public static final int NCLOB = 2011;
	
	public static final int TYPE_CODE_2009 = 2009;
	/**
	 * Same value as TYPE_CODE_NEG8. TYPE_CODE_NEG9B likewise equals NVARCHAR.
	 */
	public static final int TYPE_CODE_NEG8B = -8;
	public static final int TYPE_CODE_NEG9B = -9;
	public static final int TYPE_CODE_NEG10 = -10;
	
	public static final int TYPE_CODE_137 = 137;
	public static final int TYPE_CODE_2012 = 2012;
	public static final int TYPE_CODE_2013 = 2013;
	public static final int TYPE_CODE_2014= 2014;
	public static final int TYPE_CODE_94 = 94;
	public static final int TYPE_CODE_95 = 95;
	public static final int TYPE_CODE_101 = 101;
	public static final int TYPE_CODE_102 = 102;
	public static final int TYPE_CODE_103 = 103;
	public static final int TYPE_CODE_104 = 104;
	public static final int TYPE_CODE_105 = 105;
	public static final int TYPE_CODE_106 = 106;
	public static final int TYPE_CODE_107 = 107;
	public static final int TYPE_CODE_108 = 108;
	public static final int TYPE_CODE_109 = 109;
	public static final int TYPE_CODE_110 = 110;
	public static final int TYPE_CODE_111 = 111;
	public static final int TYPE_CODE_112 = 112;
	public static final int TYPE_CODE_113 = 113;
	
	/**
	 * Integer.MIN_VALUE lies outside every other code in this interface.
	 */
	public static final int TYPE_CODE_MIN_INT = Integer.MIN_VALUE;

	/** The type code of the type. */
	public int getSqlType();

	/** The JDBC type code of the type, as in java.sql.Types. */
	public int getJdbcType();
	
}
