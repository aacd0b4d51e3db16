/*
 * Answers JDBC DatabaseMetaData for a driver: the simple calls return protected fields that a
 * subclass sets, and each catalog call goes through call with a call-type number that picks its
 * column spec in CALLS. call asks the subclass first for ready rows (prepareResultSet), then for
 * SQL (buildMetaDataQuery), and for type info and table types also for lists built in Java. With
 * no SQL, rows and layout turn the collected Java values into an in-memory result; with SQL, a
 * statement on the shared connection runs it and closes when its result does. The connection must
 * be set, by constructor or attach, before any call that uses it.
 */
package com.ellefen.jdbc.base;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * DatabaseMetaData of a driver: the answers that hold for most SQL servers, and the columns of each catalog
 * result. A driver overrides what differs on its server, and runs its catalog queries with query, whose values
 * are parameters; rows builds a result from values computed in Java. Results not overridden are empty.
 */
public abstract class BaseDatabaseMetaData implements DatabaseMetaData
{
	static String footprint = "$Revision$";

	/**
	 * The JDBC connection that runs the catalog SQL and supplies url, implConnection and the
	 * unsupported exception; null until a constructor or attach sets it.
	 */
	protected BaseConnection connection;

	/**
	 * Bit mask of the metadata options a driver honours: 1 remarks, 2 synonyms, 8 type codes resolved on the server.
	 */
	protected int metaDataOptions;

	/**
	 * A driver whose metadata is made before it knows its JDBC connection; BaseConnection.getMetaData attaches it.
	 */
	protected BaseDatabaseMetaData()
	{
	}

	/**
	 * A connection given here is kept, because attach only fills an empty field.
	 */
	protected BaseDatabaseMetaData(BaseConnection connection)
	{
		this.connection = connection;
	}

	/**
	 * Sets the connection only while none is set, so a connection from the constructor or from an
	 * earlier attach stays and later calls do nothing.
	 */
	void attach(BaseConnection jdbcConnection)
	{
		if (connection == null)
			connection = jdbcConnection;
	}

	public ConnectionContext getImplConnection()
	{
		// Reads through connection, so it throws NullPointerException if no connection has been
		// set yet.
		return connection.implConnection;
	}

	/**
	 * The result of a catalog query with its values as parameters; the statement closes with the result.
	 */
	protected ResultSet query(String sql, List<Object> args) throws SQLException
	{
		// The statement is prepared on the shared connection, so the query sees that connection's
		// transaction and settings.
		PreparedStatement ps = connection.prepareStatement(sql);
		try
		{
			// List index 0 fills parameter 1, and so on in order; for example args ["public",
			// "t%"] bind the first and second question marks.
			for (int i = 0; i < args.size(); i++)
				ps.setObject(i + 1, args.get(i));
			ResultSet rs = ps.executeQuery();
			// Set after executeQuery succeeds, so the statement closes when the caller closes the
			// returned result; the caller owns only the ResultSet.
			ps.closeOnCompletion();
			return rs;
		}
		catch (SQLException | RuntimeException e)
		{
			// If binding or executing fails, no result exists to close the statement, so it is
			// closed here and the same exception is rethrown.
			ps.close();
			throw e;
		}
	}

	/**
	 * A result of the given rows, whose columns are named in spec as "NAME" (a string) or "NAME:t", t being the
	 * type: s short, i int, l long, b boolean.
	 */
	protected ResultSet rows(String spec, Object[]... data) throws SQLException
	{
		// Each data row needs at least one value per column; values beyond the number of columns
		// are ignored. With no rows, the result has the columns and no data.
		String[] cols = spec.split(" ");
		int[] kinds = new int[cols.length];
		// layout fills kinds with the BaseValue kind code of each column, which the buffers below
		// need.
		ResultLayout layout = layout(spec, kinds);
		BaseValue[][] values = new BaseValue[data.length][cols.length];
		for (int r = 0; r < data.length; r++)
			for (int i = 0; i < cols.length; i++)
				values[r][i] = new GenericBuffer(connection, kinds[i], data[r][i]);
		// No statement backs this result, so closing it closes no server resource.
		return new BaseResultSet(null, connection, new CachedResultSetImpl(values), layout);
	}

	/**
	 * The columns of spec (see rows), with the kind of value (BaseValue) of each put in kinds when given.
	 */
	private static ResultLayout layout(String spec, int[] kinds)
	{
		String[] cols = spec.split(" ");
		ResultLayout layout = new ResultLayout();
		for (int i = 0; i < cols.length; i++)
		{
			// The part before the colon names the column and the first letter after it picks the
			// type. For example "KEY_SEQ:s" gives SMALLINT, kind 3 and type name "int2"; "REMARKS"
			// has no colon, defaults to 'S' and gives VARCHAR, kind 10 and "varchar". An unknown
			// letter also falls to VARCHAR.
			String[] nt = cols[i].split(":");
			ColumnInfo c = new ColumnInfo();
			// Name and label are the same text, so getColumnName and getColumnLabel agree.
			c.name = c.label = nt[0];
			char t = nt.length > 1 ? nt[1].charAt(0) : 'S';
			c.type = t == 's' ? Types.SMALLINT : t == 'i' ? Types.INTEGER : t == 'l' ? Types.BIGINT
					: t == 'b' ? Types.BOOLEAN : Types.VARCHAR;
			// kinds is null when call builds the columns for rows the driver prepared itself,
			// which hold their own values.
			if (kinds != null)
				kinds[i] = t == 's' ? 3 : t == 'i' ? 4 : t == 'l' ? 5 : t == 'b' ? 9 : 10;
			c.typeName = t == 's' ? "int2" : t == 'i' ? "int4" : t == 'l' ? "int8" : t == 'b' ? "bool" : "varchar";
			layout.addColumn(c);
		}
		return layout;
	}

	public Connection getConnection()
	{
		// Null before a connection is attached.
		return connection;
	}

	/**
	 * The columns of each catalog result, by call type: "NAME" is a string, "NAME:t" of type t (see rows).
	 */
	private static final String[] CALLS = new String[25];
	/**
	 * Static initializers run in text order, so this block fills CALLS before COLUMNS and
	 * TYPE_INFO below read it.
	 */
	static
	{
		// Tables (type 1): every column is a string.
		CALLS[1] = "TABLE_CAT TABLE_SCHEM TABLE_NAME TABLE_TYPE REMARKS TYPE_CAT TYPE_SCHEM TYPE_NAME "
				+ "SELF_REFERENCING_COL_NAME REF_GENERATION";
		CALLS[2] = "TABLE_CAT TABLE_SCHEM TABLE_NAME COLUMN_NAME DATA_TYPE:i TYPE_NAME "
				+ "COLUMN_SIZE:i BUFFER_LENGTH:i DECIMAL_DIGITS:i NUM_PREC_RADIX:i NULLABLE:i REMARKS COLUMN_DEF "
				+ "SQL_DATA_TYPE:i SQL_DATETIME_SUB:i CHAR_OCTET_LENGTH:i ORDINAL_POSITION:i IS_NULLABLE SCOPE_CATALOG "
				+ "SCOPE_SCHEMA SCOPE_TABLE SOURCE_DATA_TYPE:s IS_AUTOINCREMENT IS_GENERATEDCOLUMN";
		// Type info (type 3): its 18 columns match, in order, the values call puts in each
		// TypeInfo row.
		CALLS[3] = "TYPE_NAME DATA_TYPE:i PRECISION:i LITERAL_PREFIX LITERAL_SUFFIX "
				+ "CREATE_PARAMS NULLABLE:s CASE_SENSITIVE:b SEARCHABLE:s UNSIGNED_ATTRIBUTE:b FIXED_PREC_SCALE:b "
				+ "AUTO_INCREMENT:b LOCAL_TYPE_NAME MINIMUM_SCALE:s MAXIMUM_SCALE:s SQL_DATA_TYPE:i SQL_DATETIME_SUB:i "
				+ "NUM_PREC_RADIX:i";
		CALLS[4] = "TABLE_TYPE";
		// Procedures (5) and their columns (6) below; the RESERVED columns keep the JDBC positions
		// of the later ones.
		CALLS[5] = "PROCEDURE_CAT PROCEDURE_SCHEM PROCEDURE_NAME RESERVED1 RESERVED2 RESERVED3 REMARKS PROCEDURE_TYPE:s "
				+ "SPECIFIC_NAME";
		CALLS[6] = "PROCEDURE_CAT PROCEDURE_SCHEM PROCEDURE_NAME COLUMN_NAME COLUMN_TYPE:s DATA_TYPE:i TYPE_NAME "
				+ "PRECISION:i LENGTH:i SCALE:s RADIX:s NULLABLE:s REMARKS COLUMN_DEF SQL_DATA_TYPE:i SQL_DATETIME_SUB:i "
				+ "CHAR_OCTET_LENGTH:i ORDINAL_POSITION:i IS_NULLABLE SPECIFIC_NAME";
		// Best row identifier (type 7), shared below with version columns (18).
		CALLS[7] = "SCOPE:s COLUMN_NAME DATA_TYPE:i TYPE_NAME COLUMN_SIZE:i BUFFER_LENGTH:i DECIMAL_DIGITS:s PSEUDO_COLUMN:s";
		CALLS[8] = "TABLE_CAT";
		CALLS[9] = "TABLE_CAT TABLE_SCHEM TABLE_NAME COLUMN_NAME GRANTOR GRANTEE PRIVILEGE IS_GRANTABLE";
		// Cross reference, exported keys and imported keys (10, 11, 12) share these columns.
		CALLS[10] = "PKTABLE_CAT PKTABLE_SCHEM PKTABLE_NAME PKCOLUMN_NAME FKTABLE_CAT FKTABLE_SCHEM FKTABLE_NAME "
				+ "FKCOLUMN_NAME KEY_SEQ:s UPDATE_RULE:s DELETE_RULE:s FK_NAME PK_NAME DEFERRABILITY:s";
		CALLS[11] = CALLS[10];
		CALLS[12] = CALLS[10];
		// Index info (13): CARDINALITY and PAGES are the only BIGINT columns in the table.
		CALLS[13] = "TABLE_CAT TABLE_SCHEM TABLE_NAME NON_UNIQUE:b INDEX_QUALIFIER INDEX_NAME TYPE:s ORDINAL_POSITION:s "
				+ "COLUMN_NAME ASC_OR_DESC CARDINALITY:l PAGES:l FILTER_CONDITION";
		CALLS[14] = "TABLE_CAT TABLE_SCHEM TABLE_NAME COLUMN_NAME KEY_SEQ:s PK_NAME";
		// Schemas (15): TABLE_SCHEM comes first, matching the argument order getSchemas passes.
		CALLS[15] = "TABLE_SCHEM TABLE_CATALOG";
		CALLS[16] = "TABLE_CAT TABLE_SCHEM TABLE_NAME GRANTOR GRANTEE PRIVILEGE IS_GRANTABLE";
		CALLS[18] = CALLS[7];
		// Attributes (21), then functions (23) and function columns (24).
		CALLS[21] = "TYPE_CAT TYPE_SCHEM TYPE_NAME ATTR_NAME DATA_TYPE:i ATTR_TYPE_NAME ATTR_SIZE:i DECIMAL_DIGITS:i "
				+ "NUM_PREC_RADIX:i NULLABLE:i REMARKS ATTR_DEF SQL_DATA_TYPE:i SQL_DATETIME_SUB:i CHAR_OCTET_LENGTH:i "
				+ "ORDINAL_POSITION:i IS_NULLABLE SCOPE_CATALOG SCOPE_SCHEMA SCOPE_TABLE SOURCE_DATA_TYPE:s";
		CALLS[23] = "FUNCTION_CAT FUNCTION_SCHEM FUNCTION_NAME REMARKS FUNCTION_TYPE:s SPECIFIC_NAME";
		CALLS[24] = "FUNCTION_CAT FUNCTION_SCHEM FUNCTION_NAME COLUMN_NAME COLUMN_TYPE:s DATA_TYPE:i TYPE_NAME "
				+ "PRECISION:i LENGTH:i SCALE:s RADIX:s NULLABLE:s REMARKS CHAR_OCTET_LENGTH:i ORDINAL_POSITION:i "
				+ "IS_NULLABLE SPECIFIC_NAME";
	}

	/**
	 * Declared after the static block so they read filled slots; above it they would hold null.
	 */
	protected static final String COLUMNS = CALLS[2];
	protected static final String TYPE_INFO = CALLS[3];

	/**
	 * A column of a catalog result.
	 */
	public static class Column
	{
		private final String name;
		public final int type;

		/**
		 * Parses a spec entry the same way as layout, for example "DATA_TYPE:i" to name DATA_TYPE
		 * and INTEGER, but keeps no kind code or type name.
		 */
		Column(String spec)
		{
			String[] nt = spec.split(":");
			name = nt[0];
			char t = nt.length > 1 ? nt[1].charAt(0) : 'S';
			type = t == 's' ? Types.SMALLINT : t == 'i' ? Types.INTEGER : t == 'l' ? Types.BIGINT
					: t == 'b' ? Types.BOOLEAN : Types.VARCHAR;
		}

		public String getName()
		{
			return name;
		}
	}

	/**
	 * The columns of the result of a metadata call type (1 tables, 2 columns, ... as buildMetaDataQuery numbers them).
	 */
	public static Column[] getColumnsFor(int callType)
	{
		// Builds a new array on each call. A call type outside 0 to 24 throws
		// ArrayIndexOutOfBoundsException, and an unfilled slot throws NullPointerException on
		// split.
		String[] specs = CALLS[callType].split(" ");
		Column[] columns = new Column[specs.length];
		for (int i = 0; i < specs.length; i++)
			columns[i] = new Column(specs[i]);
		return columns;
	}

	/**
	 * What a driver answers to getTables, getColumns, ...: the SQL of the call, which runs on the connection, or
	 * null for the rows of the response (none unless the driver computed some), or "generate empty result set".
	 * The call's arguments are in request, numbered as the call passes them (see getTables and the others).
	 */
	protected String buildMetaDataQuery(int callType, MetaDataRequest request, MetaDataResponse response)
			throws SQLException
	{
		// By default no SQL, so call answers from the rows in response, or from the type-info and
		// table-type hooks for those two calls.
		return null;
	}

	/**
	 * The rows of a call that the driver makes itself, or null to answer it by buildMetaDataQuery; it may also
	 * check the call's arguments first.
	 */
	protected ImplResultSet prepareResultSet(int callType, MetaDataRequest request, MetaDataResponse response,
			MetaDataRequestContext context) throws SQLException
	{
		// By default null, so every call falls through to buildMetaDataQuery.
		return null;
	}

	/**
	 * The rows of getTypeInfo where the driver builds them in Java rather than by a query; null for none.
	 */
	protected TypeInfoList buildTypeInfo(MetaDataResponse response) throws SQLException
	{
		// With the default null, getTypeInfo without SQL returns its columns and no rows.
		return null;
	}

	/**
	 * The rows of getTableTypes where the driver builds them in Java rather than by a query; null for none.
	 */
	protected TableTypeList buildTableTypes()
	{
		// With the default null, getTableTypes without SQL returns the TABLE_TYPE column and no
		// rows.
		return null;
	}

	private ResultSet call(int callType, Object... arguments) throws SQLException
	{
		// The request keeps the arguments in the order the public method passed them; the response
		// starts with the call type's column spec and collects rows.
		MetaDataRequest request = new MetaDataRequest(arguments);
		MetaDataResponse response = new MetaDataResponse(CALLS[callType]);
		// Ready rows win over any SQL. Their columns come from response.spec with no kind codes,
		// since the prepared result supplies the values.
		ImplResultSet prepared = prepareResultSet(callType, request, response, new MetaDataRequestContext(connection));
		if (prepared != null)
			return new BaseResultSet(null, connection, prepared, layout(response.spec, null));
		// Reached only when prepareResultSet gave no rows.
		String sql = buildMetaDataQuery(callType, request, response);
		// Java-built type info is used only when there is no SQL. Each TypeInfo is appended after
		// any rows the driver already added, with SQL_DATA_TYPE and SQL_DATETIME_SUB left null; a
		// null dataType stays null, otherwise Integer.valueOf gives the INTEGER column its value.
		if (callType == 3 && sql == null)
		{
			TypeInfoList types = buildTypeInfo(response);
			if (types != null)
				for (TypeInfo t : types)
					response.add(new Object[] { t.typeName, t.dataType == null ? null : Integer.valueOf(t.dataType),
							t.precision, t.literalPrefix, t.literalSuffix, t.createParams, t.nullable, t.caseSensitive,
							t.searchable, t.unsignedAttribute, t.fixedPrecScale, t.autoIncrement, t.localTypeName,
							t.minimumScale, t.maximumScale, null, null, t.numPrecRadix });
		}
		else if (callType == 4 && sql == null)
		{
			// Each table type name becomes a row of one column.
			TableTypeList types = buildTableTypes();
			if (types != null)
				for (String t : types)
					response.add(new Object[] { t });
		}
		// For both null and the EMPTY marker the result is built in memory from response.rows with
		// the columns of response.spec.
		if (sql == null || sql.equals(MetaDataResponse.EMPTY))
			return rows(response.spec, response.rows.toArray(new Object[0][]));
		// The SQL runs as plain text with no parameters, unlike query.
		Statement s = connection.createStatement();
		try
		{
			ResultSet rs = s.executeQuery(sql);
			// As in query, the statement closes with the returned result, and on failure it is
			// closed before the exception is rethrown.
			s.closeOnCompletion();
			return rs;
		}
		catch (SQLException | RuntimeException e)
		{
			s.close();
			throw e;
		}
	}

	public String getURL() throws SQLException
	{
		// The URL the connection holds.
		return connection.url;
	}

	public String getUserName() throws SQLException
	{
		return getCurrentUser();
	}

	protected String getCurrentUser() throws SQLException
	{
		// getUserName goes through here, so a driver can override this to ask the server instead
		// of the connection property.
		return connection.implConnection.properties.getProperty("user");
	}

	public String getDriverName() throws SQLException
	{
		// Derived from the runtime class: a subclass com.example.FooDatabaseMetaData reports
		// com.example.FooDriver. Every occurrence of the text is replaced.
		return getClass().getName().replace("DatabaseMetaData", "Driver");
	}

	public String getDriverVersion() throws SQLException
	{
		// Joins the two numbers below, giving "1.0" unless a driver overrides them.
		return getDriverMajorVersion() + "." + getDriverMinorVersion();
	}

	public int getDriverMajorVersion()
	{
		return 1;
	}

	public int getDriverMinorVersion()
	{
		return 0;
	}

	public boolean supportsConvert(int fromType, int toType) throws SQLException
	{
		// False for every pair of types, whatever the supportsConvert field says.
		return false;
	}

	/**
	 * These fields are unboxed when read, so a driver must set them to TRUE or FALSE, never null.
	 */
	protected Boolean supportsTransactionReadUncommitted = Boolean.TRUE;
	protected Boolean supportsTransactionReadCommitted = Boolean.TRUE;
	protected Boolean supportsTransactionRepeatableRead = Boolean.TRUE;
	protected Boolean supportsTransactionSerializable = Boolean.TRUE;

	public boolean supportsTransactionIsolationLevel(int level) throws SQLException
	{
		// Any other level, including TRANSACTION_NONE, gives false.
		switch (level)
		{
		case Connection.TRANSACTION_READ_UNCOMMITTED:
			return supportsTransactionReadUncommitted.booleanValue();
		case Connection.TRANSACTION_READ_COMMITTED:
			return supportsTransactionReadCommitted.booleanValue();
		case Connection.TRANSACTION_REPEATABLE_READ:
			return supportsTransactionRepeatableRead.booleanValue();
		case Connection.TRANSACTION_SERIALIZABLE:
			return supportsTransactionSerializable.booleanValue();
		}
		return false;
	}

	protected Boolean supportsResultSetTypeForwardOnly = Boolean.TRUE;
	protected Boolean supportsResultSetTypeInsensitive = Boolean.TRUE;
	protected Boolean supportsResultSetTypeSensitive = Boolean.FALSE;
	/**
	 * Which result set types also accept CONCUR_UPDATABLE; read by supportsResultSetConcurrency
	 * through byType.
	 */
	protected Boolean forwardOnlyConcurUpdatable = Boolean.FALSE;
	protected Boolean scrollInsensitiveConcurUpdatable = Boolean.FALSE;
	protected Boolean scrollSensitiveConcurUpdatable = Boolean.FALSE;

	/**
	 * The answer of the three fields given for the result set types forward only, scroll insensitive and scroll
	 * sensitive.
	 */
	private static boolean byType(int type, Boolean forwardOnly, Boolean insensitive, Boolean sensitive)
	{
		// A type code other than the three gives FALSE. For example, with the defaults
		// TYPE_SCROLL_SENSITIVE picks supportsResultSetTypeSensitive, which is FALSE.
		Boolean b = type == ResultSet.TYPE_FORWARD_ONLY ? forwardOnly
				: type == ResultSet.TYPE_SCROLL_INSENSITIVE ? insensitive
				: type == ResultSet.TYPE_SCROLL_SENSITIVE ? sensitive : Boolean.FALSE;
		return b.booleanValue();
	}

	public boolean supportsResultSetType(int type) throws SQLException
	{
		return byType(type, supportsResultSetTypeForwardOnly, supportsResultSetTypeInsensitive,
				supportsResultSetTypeSensitive);
	}

	public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException
	{
		// Read-only concurrency holds for every supported type; updatable also needs the type's
		// updatable field. Forward-only with CONCUR_UPDATABLE gives TRUE and (false or FALSE),
		// that is false, with the defaults.
		return supportsResultSetType(type) && (concurrency == ResultSet.CONCUR_READ_ONLY
				|| byType(type, forwardOnlyConcurUpdatable, scrollInsensitiveConcurUpdatable, scrollSensitiveConcurUpdatable));
	}

	/**
	 * All false by default; each method below picks one of three by result set type through
	 * byType.
	 */
	protected Boolean ownUpdatesAreVisibleForwardOnly = Boolean.FALSE;
	protected Boolean ownUpdatesAreVisibleInsensitive = Boolean.FALSE;
	protected Boolean ownUpdatesAreVisibleSensitive = Boolean.FALSE;
	protected Boolean ownDeletesAreVisibleForwardOnly = Boolean.FALSE;
	protected Boolean ownDeletesAreVisibleInsensitive = Boolean.FALSE;
	protected Boolean ownDeletesAreVisibleSensitive = Boolean.FALSE;
	protected Boolean ownInsertsAreVisibleForwardOnly = Boolean.FALSE;
	protected Boolean ownInsertsAreVisibleInsensitive = Boolean.FALSE;
	protected Boolean ownInsertsAreVisibleSensitive = Boolean.FALSE;
	protected Boolean othersUpdatesAreVisibleForwardOnly = Boolean.FALSE;
	protected Boolean othersUpdatesAreVisibleInsensitive = Boolean.FALSE;
	protected Boolean othersUpdatesAreVisibleSensitive = Boolean.FALSE;
	protected Boolean othersDeletesAreVisibleForwardOnly = Boolean.FALSE;
	protected Boolean othersDeletesAreVisibleInsensitive = Boolean.FALSE;
	protected Boolean othersDeletesAreVisibleSensitive = Boolean.FALSE;
	protected Boolean othersInsertsAreVisibleForwardOnly = Boolean.FALSE;
	protected Boolean othersInsertsAreVisibleInsensitive = Boolean.FALSE;
	protected Boolean othersInsertsAreVisibleSensitive = Boolean.FALSE;
	protected Boolean updatesAreDetectedForwardOnly = Boolean.FALSE;
	protected Boolean updatesAreDetectedInsensitive = Boolean.FALSE;
	protected Boolean updatesAreDetectedSensitive = Boolean.FALSE;
	protected Boolean deletesAreDetectedForwardOnly = Boolean.FALSE;
	protected Boolean deletesAreDetectedInsensitive = Boolean.FALSE;
	protected Boolean deletesAreDetectedSensitive = Boolean.FALSE;
	protected Boolean insertsAreDetectedForwardOnly = Boolean.FALSE;
	protected Boolean insertsAreDetectedInsensitive = Boolean.FALSE;
	protected Boolean insertsAreDetectedSensitive = Boolean.FALSE;

	public boolean ownUpdatesAreVisible(int type) { return byType(type, ownUpdatesAreVisibleForwardOnly, ownUpdatesAreVisibleInsensitive, ownUpdatesAreVisibleSensitive); }
	public boolean ownDeletesAreVisible(int type) { return byType(type, ownDeletesAreVisibleForwardOnly, ownDeletesAreVisibleInsensitive, ownDeletesAreVisibleSensitive); }
	public boolean ownInsertsAreVisible(int type) { return byType(type, ownInsertsAreVisibleForwardOnly, ownInsertsAreVisibleInsensitive, ownInsertsAreVisibleSensitive); }
	public boolean othersUpdatesAreVisible(int type) { return byType(type, othersUpdatesAreVisibleForwardOnly, othersUpdatesAreVisibleInsensitive, othersUpdatesAreVisibleSensitive); }
	public boolean othersDeletesAreVisible(int type) { return byType(type, othersDeletesAreVisibleForwardOnly, othersDeletesAreVisibleInsensitive, othersDeletesAreVisibleSensitive); }
	public boolean othersInsertsAreVisible(int type) { return byType(type, othersInsertsAreVisibleForwardOnly, othersInsertsAreVisibleInsensitive, othersInsertsAreVisibleSensitive); }
	public boolean updatesAreDetected(int type) { return byType(type, updatesAreDetectedForwardOnly, updatesAreDetectedInsensitive, updatesAreDetectedSensitive); }
	public boolean deletesAreDetected(int type) { return byType(type, deletesAreDetectedForwardOnly, deletesAreDetectedInsensitive, deletesAreDetectedSensitive); }
	public boolean insertsAreDetected(int type) { return byType(type, insertsAreDetectedForwardOnly, insertsAreDetectedInsensitive, insertsAreDetectedSensitive); }

	/**
	 * Unboxed when read, so it must not be null.
	 */
	protected Boolean supportsResultSetHoldability = Boolean.TRUE;

	public boolean supportsResultSetHoldability(int holdability) throws SQLException
	{
		// Only HOLD_CURSORS_OVER_COMMIT can answer true; CLOSE_CURSORS_AT_COMMIT is always false
		// here.
		return supportsResultSetHoldability.booleanValue() && holdability == ResultSet.HOLD_CURSORS_OVER_COMMIT;
	}

	public RowIdLifetime getRowIdLifetime() throws SQLException
	{
		return RowIdLifetime.ROWID_UNSUPPORTED;
	}

	public ResultSet getTableTypes() throws SQLException
	{
		// Type 4 has no arguments; buildTableTypes may supply its rows.
		return call(4);
	}

	public ResultSet getTables(String c, String s, String t, String[] types) throws SQLException
	{
		// The types array goes in as the single fourth argument, and may be null.
		return call(1, c, s, t, types);
	}

	public ResultSet getColumns(String c, String s, String t, String col) throws SQLException
	{
		return call(2, c, s, t, col);
	}

	public ResultSet getPrimaryKeys(String c, String s, String t) throws SQLException
	{
		return call(14, c, s, t);
	}

	public ResultSet getTypeInfo() throws SQLException
	{
		return call(3);
	}

	public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException
	{
		// Schema pattern first and catalog second, the reverse of the parameter order; a driver's
		// buildMetaDataQuery reads them in that order.
		return call(15, schemaPattern, catalog);
	}

	public ResultSet getProcedures(String c, String s, String p) throws SQLException
	{
		return call(5, c, s, p);
	}

	public ResultSet getProcedureColumns(String c, String s, String p, String col) throws SQLException
	{
		return call(6, c, s, p, col);
	}

	public ResultSet getColumnPrivileges(String c, String s, String t, String col) throws SQLException
	{
		return call(9, c, s, t, col);
	}

	public ResultSet getTablePrivileges(String c, String s, String t) throws SQLException
	{
		return call(16, c, s, t);
	}

	/**
	 * The scope is argument 1, the names 9 to 11 and nullable 12, where the row-identifier builders read them.
	 */
	public ResultSet getBestRowIdentifier(String c, String s, String t, int scope, boolean nullable) throws SQLException
	{
		// scope and nullable are boxed to Integer and Boolean; arguments 2 to 8 are null
		// placeholders.
		return call(7, scope, null, null, null, null, null, null, null, c, s, t, nullable);
	}

	/**
	 * The names stand both at 1 to 3 and, as for getBestRowIdentifier, at 9 to 11: builders read either.
	 */
	public ResultSet getVersionColumns(String c, String s, String t) throws SQLException
	{
		// Five nulls at 4 to 8 put the second copy of the names at 9 to 11.
		return call(18, c, s, t, null, null, null, null, null, c, s, t);
	}

	/**
	 * The foreign-key side of a reference is arguments 5 to 7, as in getCrossReference.
	 */
	public ResultSet getImportedKeys(String c, String s, String t) throws SQLException
	{
		// Arguments 1 to 4 are null because the primary-key table is not known.
		return call(12, null, null, null, null, c, s, t);
	}

	public ResultSet getExportedKeys(String c, String s, String t) throws SQLException
	{
		// The table is the primary-key side, arguments 1 to 3.
		return call(11, c, s, t);
	}

	public ResultSet getCrossReference(String pc, String ps, String pt, String fc, String fs, String ft) throws SQLException
	{
		// Argument 4 is a null placeholder so both sides sit where getExportedKeys and
		// getImportedKeys put them, 1 to 3 and 5 to 7.
		return call(10, pc, ps, pt, null, fc, fs, ft);
	}

	public ResultSet getIndexInfo(String c, String s, String t, boolean unique, boolean approximate) throws SQLException
	{
		// unique and approximate are boxed to Boolean as arguments 4 and 5.
		return call(13, c, s, t, unique, approximate);
	}

	/**
	 * Whether the server has user-defined types, for a driver that answers getUDTs from them.
	 */
	protected Boolean supportsUdts = Boolean.FALSE;

	public ResultSet getUDTs(String c, String s, String t, int[] types) throws SQLException
	{
		// Ignores its arguments and supportsUdts and returns these columns with no rows;
		// getSuperTypes, getSuperTables and getPseudoColumns below do the same.
		return rows("TYPE_CAT TYPE_SCHEM TYPE_NAME CLASS_NAME DATA_TYPE:i REMARKS BASE_TYPE:s");
	}

	public ResultSet getSuperTypes(String c, String s, String t) throws SQLException
	{
		return rows("TYPE_CAT TYPE_SCHEM TYPE_NAME SUPERTYPE_CAT SUPERTYPE_SCHEM SUPERTYPE_NAME");
	}

	public ResultSet getSuperTables(String c, String s, String t) throws SQLException
	{
		return rows("TABLE_CAT TABLE_SCHEM TABLE_NAME SUPERTABLE_NAME");
	}

	public ResultSet getAttributes(String c, String s, String t, String a) throws SQLException
	{
		// Type 21, with the attribute pattern as argument 4.
		return call(21, c, s, t, a);
	}

	/**
	 * Maximum lengths of the client info properties a driver keeps; a property whose length is null is not kept.
	 */
	protected Integer accountingInfoMaxLength;
	protected Integer actionMaxLength;
	protected Integer clientIdMaxLength;
	protected Integer moduleMaxLength;

	/**
	 * The description of a client info property in getClientInfoProperties; null where the driver gives none.
	 */
	protected String getClientInfoDescription(String propertyName) throws SQLException
	{
		// The default gives no description, so each row's DESCRIPTION is null.
		return null;
	}

	public ResultSet getClientInfoProperties() throws SQLException
	{
		// names and lengths are parallel arrays, kept in this order in the result.
		String[] names = { "AccountingInfo", "Action", "ClientID", "Module" };
		Integer[] lengths = { accountingInfoMaxLength, actionMaxLength, clientIdMaxLength, moduleMaxLength };
		List<Object[]> data = new ArrayList<Object[]>();
		// Only properties with a length become rows; with only actionMaxLength set to 64 the
		// result has one row, "Action", 64, null, and its description. DEFAULT_VALUE is always
		// null.
		for (int i = 0; i < names.length; i++)
			if (lengths[i] != null)
				data.add(new Object[] { names[i], lengths[i], null, getClientInfoDescription(names[i]) });
		return rows("NAME MAX_LEN:i DEFAULT_VALUE DESCRIPTION", data.toArray(new Object[0][]));
	}

	public ResultSet getFunctions(String c, String s, String f) throws SQLException
	{
		// Type 23, and type 24 below for function columns.
		return call(23, c, s, f);
	}

	public ResultSet getFunctionColumns(String c, String s, String f, String col) throws SQLException
	{
		return call(24, c, s, f, col);
	}

	public ResultSet getPseudoColumns(String c, String s, String t, String col) throws SQLException
	{
		return rows("TABLE_CAT TABLE_SCHEM TABLE_NAME COLUMN_NAME DATA_TYPE:i COLUMN_SIZE:i DECIMAL_DIGITS:i NUM_PREC_RADIX:i COLUMN_USAGE REMARKS CHAR_OCTET_LENGTH:i IS_NULLABLE");
	}

	public ResultSet getSchemas() throws SQLException
	{
		// Both arguments null reach call as type 15 with two nulls.
		return getSchemas(null, null);
	}

	public ResultSet getCatalogs() throws SQLException
	{
		// Type 8 has no arguments.
		return call(8);
	}

	/* The answers of the simple DatabaseMetaData calls, which a driver sets in its constructor. */
	protected Boolean allProceduresAreCallable = Boolean.TRUE;
	protected Boolean allTablesAreSelectable = Boolean.TRUE;
	protected Boolean readOnly = Boolean.FALSE;
	protected Boolean nullsAreSortedHigh = Boolean.TRUE;
	protected Boolean nullsAreSortedLow = Boolean.FALSE;
	protected Boolean nullsAreSortedAtStart = Boolean.FALSE;
	protected Boolean nullsAreSortedAtEnd = Boolean.FALSE;
	protected String databaseProductName = null;
	protected String databaseProductVersion = null;
	protected Boolean usesLocalFiles = Boolean.FALSE;
	protected Boolean usesLocalFilePerTable = Boolean.FALSE;
	protected Boolean supportsMixedCaseIdentifiers = Boolean.FALSE;
	protected Boolean storesUpperCaseIdentifiers = Boolean.FALSE;
	protected Boolean storesLowerCaseIdentifiers = Boolean.TRUE;
	protected Boolean storesMixedCaseIdentifiers = Boolean.FALSE;
	protected Boolean supportsMixedCaseQuotedIdentifiers = Boolean.TRUE;
	protected Boolean storesUpperCaseQuotedIdentifiers = Boolean.FALSE;
	protected Boolean storesLowerCaseQuotedIdentifiers = Boolean.FALSE;
	protected Boolean storesMixedCaseQuotedIdentifiers = Boolean.FALSE;
	protected String identifierQuoteString = "\"";
	protected String sqlKeywords = null;
	protected String numericFunctions = null;
	protected String stringFunctions = null;
	protected String systemFunctions = null;
	protected String timeDateFunctions = null;
	protected String searchStringEscape = "\\";
	protected String extraNameCharacters = "";
	protected Boolean supportsAlterTableWithAddColumn = Boolean.TRUE;
	protected Boolean supportsAlterTableWithDropColumn = Boolean.TRUE;
	protected Boolean supportsColumnAliasing = Boolean.TRUE;
	protected Boolean nullPlusNonNullIsNull = Boolean.TRUE;
	protected Boolean supportsConvert = Boolean.FALSE;
	protected Boolean supportsTableCorrelationNames = Boolean.TRUE;
	protected Boolean supportsDifferentTableCorrelationNames = Boolean.FALSE;
	protected Boolean supportsExpressionsInOrderBy = Boolean.TRUE;
	protected Boolean supportsOrderByUnrelated = Boolean.TRUE;
	protected Boolean supportsGroupBy = Boolean.TRUE;
	protected Boolean supportsGroupByUnrelated = Boolean.TRUE;
	protected Boolean supportsGroupByBeyondSelect = Boolean.TRUE;
	protected Boolean supportsLikeEscapeClause = Boolean.TRUE;
	protected Boolean supportsMultipleResultSets = Boolean.TRUE;
	protected Boolean supportsMultipleTransactions = Boolean.TRUE;
	protected Boolean supportsNonNullableColumns = Boolean.TRUE;
	protected Boolean supportsMinimumSQLGrammar = Boolean.TRUE;
	protected Boolean supportsCoreSQLGrammar = Boolean.FALSE;
	protected Boolean supportsExtendedSQLGrammar = Boolean.FALSE;
	protected Boolean supportsANSI92EntryLevelSQL = Boolean.TRUE;
	protected Boolean supportsANSI92IntermediateSQL = Boolean.FALSE;
	protected Boolean supportsANSI92FullSQL = Boolean.FALSE;
	protected Boolean supportsIntegrityEnhancementFacility = Boolean.TRUE;
	protected Boolean supportsOuterJoins = Boolean.TRUE;
	protected Boolean supportsFullOuterJoins = Boolean.TRUE;
	protected Boolean supportsLimitedOuterJoins = Boolean.TRUE;
	protected String schemaTerm = "schema";
	protected String procedureTerm = "function";
	protected String catalogTerm = "database";
	protected Boolean catalogAtStart = Boolean.TRUE;
	protected String catalogSeparator = ".";
	protected Boolean supportsSchemasInDataManipulation = Boolean.TRUE;
	protected Boolean supportsSchemasInProcedureCalls = Boolean.TRUE;
	protected Boolean supportsSchemasInTableDefinitions = Boolean.TRUE;
	protected Boolean supportsSchemasInIndexDefinitions = Boolean.TRUE;
	protected Boolean supportsSchemasInPrivilegeDefinitions = Boolean.TRUE;
	protected Boolean supportsCatalogsInDataManipulation = Boolean.FALSE;
	protected Boolean supportsCatalogsInProcedureCalls = Boolean.FALSE;
	protected Boolean supportsCatalogsInTableDefinitions = Boolean.FALSE;
	protected Boolean supportsCatalogsInIndexDefinitions = Boolean.FALSE;
	protected Boolean supportsCatalogsInPrivilegeDefinitions = Boolean.FALSE;
	protected Boolean supportsPositionedDelete = Boolean.FALSE;
	protected Boolean supportsPositionedUpdate = Boolean.FALSE;
	protected Boolean supportsSelectForUpdate = Boolean.TRUE;
	protected Boolean supportsStoredProcedures = Boolean.TRUE;
	protected Boolean supportsStoredFunctionsUsingCallSyntax = Boolean.TRUE;
	protected Boolean supportsSubqueriesInComparisons = Boolean.TRUE;
	protected Boolean supportsSubqueriesInExists = Boolean.TRUE;
	protected Boolean supportsSubqueriesInIns = Boolean.TRUE;
	protected Boolean supportsSubqueriesInQuantifieds = Boolean.TRUE;
	protected Boolean supportsCorrelatedSubqueries = Boolean.TRUE;
	protected Boolean supportsUnion = Boolean.TRUE;
	protected Boolean supportsUnionAll = Boolean.TRUE;
	protected Boolean supportsOpenCursorsAcrossCommit = Boolean.FALSE;
	protected Boolean supportsOpenCursorsAcrossRollback = Boolean.FALSE;
	protected Boolean supportsOpenStatementsAcrossCommit = Boolean.TRUE;
	protected Boolean supportsOpenStatementsAcrossRollback = Boolean.TRUE;
	/**
	 * A zero for a maximum means, in JDBC, no limit or an unknown one.
	 */
	protected Integer maxBinaryLiteralLength = Integer.valueOf(0);
	protected Integer maxCharLiteralLength = Integer.valueOf(0);
	protected Integer maxColumnNameLength = Integer.valueOf(63);
	protected Integer maxColumnsInGroupBy = Integer.valueOf(0);
	protected Integer maxColumnsInIndex = Integer.valueOf(32);
	protected Integer maxColumnsInOrderBy = Integer.valueOf(0);
	protected Integer maxColumnsInSelect = Integer.valueOf(0);
	protected Integer maxColumnsInTable = Integer.valueOf(1600);
	protected Integer maxConnections = Integer.valueOf(0);
	protected Integer maxCursorNameLength = Integer.valueOf(63);
	protected Integer maxIndexLength = Integer.valueOf(0);
	protected Integer maxSchemaNameLength = Integer.valueOf(63);
	protected Integer maxProcedureNameLength = Integer.valueOf(63);
	protected Integer maxCatalogNameLength = Integer.valueOf(63);
	protected Integer maxRowSize = Integer.valueOf(1073741824);
	protected Boolean maxRowSizeIncludesBlobs = Boolean.FALSE;
	protected Integer maxStatementLength = Integer.valueOf(0);
	protected Integer maxStatements = Integer.valueOf(0);
	protected Integer maxTableNameLength = Integer.valueOf(63);
	protected Integer maxTablesInSelect = Integer.valueOf(0);
	protected Integer maxUserNameLength = Integer.valueOf(63);
	/**
	 * The isolation support fields above decide supportsTransactionIsolationLevel separately from
	 * this default.
	 */
	protected Integer defaultTransactionIsolation = Integer.valueOf(java.sql.Connection.TRANSACTION_READ_COMMITTED);
	protected Boolean supportsTransactions = Boolean.TRUE;
	protected Boolean supportsDataDefinitionAndDataManipulationTransactions = Boolean.TRUE;
	protected Boolean supportsDataManipulationTransactionsOnly = Boolean.FALSE;
	protected Boolean dataDefinitionCausesTransactionCommit = Boolean.FALSE;
	protected Boolean dataDefinitionIgnoredInTransactions = Boolean.FALSE;
	protected Boolean supportsBatchUpdates = Boolean.TRUE;
	protected Boolean supportsSavepoints = Boolean.TRUE;
	protected Boolean supportsNamedParameters = Boolean.FALSE;
	protected Boolean supportsMultipleOpenResults = Boolean.FALSE;
	protected Boolean supportsGetGeneratedKeys = Boolean.TRUE;
	protected Integer databaseMajorVersion = Integer.valueOf(0);
	protected Integer databaseMinorVersion = Integer.valueOf(0);

	/**
	 * The Boolean and Integer fields are unboxed here, so none may be null; the String fields may
	 * be null and are returned as they are.
	 */
	public boolean allProceduresAreCallable() throws SQLException { return allProceduresAreCallable.booleanValue(); }
	public boolean allTablesAreSelectable() throws SQLException { return allTablesAreSelectable.booleanValue(); }
	public boolean isReadOnly() throws SQLException { return readOnly.booleanValue(); }
	public boolean nullsAreSortedHigh() throws SQLException { return nullsAreSortedHigh.booleanValue(); }
	public boolean nullsAreSortedLow() throws SQLException { return nullsAreSortedLow.booleanValue(); }
	public boolean nullsAreSortedAtStart() throws SQLException { return nullsAreSortedAtStart.booleanValue(); }
	public boolean nullsAreSortedAtEnd() throws SQLException { return nullsAreSortedAtEnd.booleanValue(); }
	/**
	 * Null until a driver sets them.
	 */
	public String getDatabaseProductName() throws SQLException { return databaseProductName; }
	public String getDatabaseProductVersion() throws SQLException { return databaseProductVersion; }
	public boolean usesLocalFiles() throws SQLException { return usesLocalFiles.booleanValue(); }
	public boolean usesLocalFilePerTable() throws SQLException { return usesLocalFilePerTable.booleanValue(); }
	public boolean supportsMixedCaseIdentifiers() throws SQLException { return supportsMixedCaseIdentifiers.booleanValue(); }
	public boolean storesUpperCaseIdentifiers() throws SQLException { return storesUpperCaseIdentifiers.booleanValue(); }
	public boolean storesLowerCaseIdentifiers() throws SQLException { return storesLowerCaseIdentifiers.booleanValue(); }
	public boolean storesMixedCaseIdentifiers() throws SQLException { return storesMixedCaseIdentifiers.booleanValue(); }
	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException { return supportsMixedCaseQuotedIdentifiers.booleanValue(); }
	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException { return storesUpperCaseQuotedIdentifiers.booleanValue(); }
	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException { return storesLowerCaseQuotedIdentifiers.booleanValue(); }
	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException { return storesMixedCaseQuotedIdentifiers.booleanValue(); }
	public String getIdentifierQuoteString() throws SQLException { return identifierQuoteString; }
	public String getSQLKeywords() throws SQLException { return sqlKeywords; }
	public String getNumericFunctions() throws SQLException { return numericFunctions; }
	public String getStringFunctions() throws SQLException { return stringFunctions; }
	public String getSystemFunctions() throws SQLException { return systemFunctions; }
	public String getTimeDateFunctions() throws SQLException { return timeDateFunctions; }
	public String getSearchStringEscape() throws SQLException { return searchStringEscape; }
	public String getExtraNameCharacters() throws SQLException { return extraNameCharacters; }
	public boolean supportsAlterTableWithAddColumn() throws SQLException { return supportsAlterTableWithAddColumn.booleanValue(); }
	public boolean supportsAlterTableWithDropColumn() throws SQLException { return supportsAlterTableWithDropColumn.booleanValue(); }
	public boolean supportsColumnAliasing() throws SQLException { return supportsColumnAliasing.booleanValue(); }
	public boolean nullPlusNonNullIsNull() throws SQLException { return nullPlusNonNullIsNull.booleanValue(); }
	/**
	 * Reads the field, while supportsConvert with two types above always answers false.
	 */
	public boolean supportsConvert() throws SQLException { return supportsConvert.booleanValue(); }
	public boolean supportsTableCorrelationNames() throws SQLException { return supportsTableCorrelationNames.booleanValue(); }
	public boolean supportsDifferentTableCorrelationNames() throws SQLException { return supportsDifferentTableCorrelationNames.booleanValue(); }
	public boolean supportsExpressionsInOrderBy() throws SQLException { return supportsExpressionsInOrderBy.booleanValue(); }
	public boolean supportsOrderByUnrelated() throws SQLException { return supportsOrderByUnrelated.booleanValue(); }
	public boolean supportsGroupBy() throws SQLException { return supportsGroupBy.booleanValue(); }
	public boolean supportsGroupByUnrelated() throws SQLException { return supportsGroupByUnrelated.booleanValue(); }
	public boolean supportsGroupByBeyondSelect() throws SQLException { return supportsGroupByBeyondSelect.booleanValue(); }
	public boolean supportsLikeEscapeClause() throws SQLException { return supportsLikeEscapeClause.booleanValue(); }
	public boolean supportsMultipleResultSets() throws SQLException { return supportsMultipleResultSets.booleanValue(); }
	public boolean supportsMultipleTransactions() throws SQLException { return supportsMultipleTransactions.booleanValue(); }
	public boolean supportsNonNullableColumns() throws SQLException { return supportsNonNullableColumns.booleanValue(); }
	public boolean supportsMinimumSQLGrammar() throws SQLException { return supportsMinimumSQLGrammar.booleanValue(); }
	public boolean supportsCoreSQLGrammar() throws SQLException { return supportsCoreSQLGrammar.booleanValue(); }
	public boolean supportsExtendedSQLGrammar() throws SQLException { return supportsExtendedSQLGrammar.booleanValue(); }
	public boolean supportsANSI92EntryLevelSQL() throws SQLException { return supportsANSI92EntryLevelSQL.booleanValue(); }
	public boolean supportsANSI92IntermediateSQL() throws SQLException { return supportsANSI92IntermediateSQL.booleanValue(); }
	public boolean supportsANSI92FullSQL() throws SQLException { return supportsANSI92FullSQL.booleanValue(); }
	public boolean supportsIntegrityEnhancementFacility() throws SQLException { return supportsIntegrityEnhancementFacility.booleanValue(); }
	public boolean supportsOuterJoins() throws SQLException { return supportsOuterJoins.booleanValue(); }
	public boolean supportsFullOuterJoins() throws SQLException { return supportsFullOuterJoins.booleanValue(); }
	public boolean supportsLimitedOuterJoins() throws SQLException { return supportsLimitedOuterJoins.booleanValue(); }
	public String getSchemaTerm() throws SQLException { return schemaTerm; }
	public String getProcedureTerm() throws SQLException { return procedureTerm; }
	public String getCatalogTerm() throws SQLException { return catalogTerm; }
	public boolean isCatalogAtStart() throws SQLException { return catalogAtStart.booleanValue(); }
	public String getCatalogSeparator() throws SQLException { return catalogSeparator; }
	public boolean supportsSchemasInDataManipulation() throws SQLException { return supportsSchemasInDataManipulation.booleanValue(); }
	public boolean supportsSchemasInProcedureCalls() throws SQLException { return supportsSchemasInProcedureCalls.booleanValue(); }
	public boolean supportsSchemasInTableDefinitions() throws SQLException { return supportsSchemasInTableDefinitions.booleanValue(); }
	public boolean supportsSchemasInIndexDefinitions() throws SQLException { return supportsSchemasInIndexDefinitions.booleanValue(); }
	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException { return supportsSchemasInPrivilegeDefinitions.booleanValue(); }
	public boolean supportsCatalogsInDataManipulation() throws SQLException { return supportsCatalogsInDataManipulation.booleanValue(); }
	public boolean supportsCatalogsInProcedureCalls() throws SQLException { return supportsCatalogsInProcedureCalls.booleanValue(); }
	public boolean supportsCatalogsInTableDefinitions() throws SQLException { return supportsCatalogsInTableDefinitions.booleanValue(); }
	public boolean supportsCatalogsInIndexDefinitions() throws SQLException { return supportsCatalogsInIndexDefinitions.booleanValue(); }
	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException { return supportsCatalogsInPrivilegeDefinitions.booleanValue(); }
	public boolean supportsPositionedDelete() throws SQLException { return supportsPositionedDelete.booleanValue(); }
	public boolean supportsPositionedUpdate() throws SQLException { return supportsPositionedUpdate.booleanValue(); }
	public boolean supportsSelectForUpdate() throws SQLException { return supportsSelectForUpdate.booleanValue(); }
	public boolean supportsStoredProcedures() throws SQLException { return supportsStoredProcedures.booleanValue(); }
	public boolean supportsSubqueriesInComparisons() throws SQLException { return supportsSubqueriesInComparisons.booleanValue(); }
	public boolean supportsSubqueriesInExists() throws SQLException { return supportsSubqueriesInExists.booleanValue(); }
	public boolean supportsSubqueriesInIns() throws SQLException { return supportsSubqueriesInIns.booleanValue(); }
	public boolean supportsSubqueriesInQuantifieds() throws SQLException { return supportsSubqueriesInQuantifieds.booleanValue(); }
	public boolean supportsCorrelatedSubqueries() throws SQLException { return supportsCorrelatedSubqueries.booleanValue(); }
	public boolean supportsUnion() throws SQLException { return supportsUnion.booleanValue(); }
	public boolean supportsUnionAll() throws SQLException { return supportsUnionAll.booleanValue(); }
	public boolean supportsOpenCursorsAcrossCommit() throws SQLException { return supportsOpenCursorsAcrossCommit.booleanValue(); }
	public boolean supportsOpenCursorsAcrossRollback() throws SQLException { return supportsOpenCursorsAcrossRollback.booleanValue(); }
	public boolean supportsOpenStatementsAcrossCommit() throws SQLException { return supportsOpenStatementsAcrossCommit.booleanValue(); }
	public boolean supportsOpenStatementsAcrossRollback() throws SQLException { return supportsOpenStatementsAcrossRollback.booleanValue(); }
	public int getMaxBinaryLiteralLength() throws SQLException { return maxBinaryLiteralLength.intValue(); }
	public int getMaxCharLiteralLength() throws SQLException { return maxCharLiteralLength.intValue(); }
	public int getMaxColumnNameLength() throws SQLException { return maxColumnNameLength.intValue(); }
	public int getMaxColumnsInGroupBy() throws SQLException { return maxColumnsInGroupBy.intValue(); }
	public int getMaxColumnsInIndex() throws SQLException { return maxColumnsInIndex.intValue(); }
	public int getMaxColumnsInOrderBy() throws SQLException { return maxColumnsInOrderBy.intValue(); }
	public int getMaxColumnsInSelect() throws SQLException { return maxColumnsInSelect.intValue(); }
	public int getMaxColumnsInTable() throws SQLException { return maxColumnsInTable.intValue(); }
	public int getMaxConnections() throws SQLException { return maxConnections.intValue(); }
	public int getMaxCursorNameLength() throws SQLException { return maxCursorNameLength.intValue(); }
	public int getMaxIndexLength() throws SQLException { return maxIndexLength.intValue(); }
	public int getMaxSchemaNameLength() throws SQLException { return maxSchemaNameLength.intValue(); }
	public int getMaxProcedureNameLength() throws SQLException { return maxProcedureNameLength.intValue(); }
	public int getMaxCatalogNameLength() throws SQLException { return maxCatalogNameLength.intValue(); }
	public int getMaxRowSize() throws SQLException { return maxRowSize.intValue(); }
	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException { return maxRowSizeIncludesBlobs.booleanValue(); }
	public int getMaxStatementLength() throws SQLException { return maxStatementLength.intValue(); }
	public int getMaxStatements() throws SQLException { return maxStatements.intValue(); }
	public int getMaxTableNameLength() throws SQLException { return maxTableNameLength.intValue(); }
	public int getMaxTablesInSelect() throws SQLException { return maxTablesInSelect.intValue(); }
	public int getMaxUserNameLength() throws SQLException { return maxUserNameLength.intValue(); }
	public int getDefaultTransactionIsolation() throws SQLException { return defaultTransactionIsolation.intValue(); }
	public boolean supportsTransactions() throws SQLException { return supportsTransactions.booleanValue(); }
	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException { return supportsDataDefinitionAndDataManipulationTransactions.booleanValue(); }
	public boolean supportsDataManipulationTransactionsOnly() throws SQLException { return supportsDataManipulationTransactionsOnly.booleanValue(); }
	public boolean dataDefinitionCausesTransactionCommit() throws SQLException { return dataDefinitionCausesTransactionCommit.booleanValue(); }
	public boolean dataDefinitionIgnoredInTransactions() throws SQLException { return dataDefinitionIgnoredInTransactions.booleanValue(); }
	public boolean supportsBatchUpdates() throws SQLException { return supportsBatchUpdates.booleanValue(); }
	public boolean supportsSavepoints() throws SQLException { return supportsSavepoints.booleanValue(); }
	public boolean supportsNamedParameters() throws SQLException { return supportsNamedParameters.booleanValue(); }
	public boolean supportsMultipleOpenResults() throws SQLException { return supportsMultipleOpenResults.booleanValue(); }
	public boolean supportsGetGeneratedKeys() throws SQLException { return supportsGetGeneratedKeys.booleanValue(); }
	public int getDatabaseMajorVersion() throws SQLException { return databaseMajorVersion.intValue(); }
	public int getDatabaseMinorVersion() throws SQLException { return databaseMinorVersion.intValue(); }
	/**
	 * Fixed, whatever supportsResultSetHoldability is set to.
	 */
	public int getResultSetHoldability() throws SQLException { return ResultSet.HOLD_CURSORS_OVER_COMMIT; }
	/**
	 * Reports SQLSTATE codes of the SQL standard kind.
	 */
	public int getSQLStateType() throws SQLException { return DatabaseMetaData.sqlStateSQL; }
	public boolean locatorsUpdateCopy() throws SQLException { return false; }
	public boolean supportsStatementPooling() throws SQLException { return false; }
	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException { return supportsStoredFunctionsUsingCallSyntax.booleanValue(); }
	public boolean autoCommitFailureClosesAllResultSets() throws SQLException { return false; }
	public boolean generatedKeyAlwaysReturned() throws SQLException { return true; }
	/**
	 * Reports JDBC 4.2 here and in the minor version below.
	 */
	public int getJDBCMajorVersion() throws SQLException { return 4; }
	public int getJDBCMinorVersion() throws SQLException { return 2; }

	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		// Any interface or class this object is an instance of, such as DatabaseMetaData or the
		// driver's subclass, returns this object; otherwise the connection builds the exception
		// that is thrown.
		if (iface.isInstance(this))
			return iface.cast(this);
		throw connection.unsupported("unwrap to " + iface.getName());
	}

	public boolean isWrapperFor(Class<?> iface)
	{
		// The same test as unwrap but without an exception; no other object is ever wrapped.
		return iface.isInstance(this);
	}
}
