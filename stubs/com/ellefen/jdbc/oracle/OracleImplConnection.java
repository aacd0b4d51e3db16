package com.ellefen.jdbc.oracle;

import com.ellefen.jdbc.base.BaseConnectionProperties;
import com.ellefen.jdbc.base.BaseMessages;
import com.ellefen.jdbc.base.BaseStatementImpl;
import com.ellefen.jdbc.base.ConnectionContext;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

/**
 * Stand-in for the Oracle driver's connection: this program holds no Oracle wire protocol and no Oracle server can
 * be had, so it only holds the settings of a connection that OracleDatabaseMetaData reads (server version, DBA
 * views, synonyms, recycle bin, limits, ...), set by whoever makes it, and hands out that metadata. Whatever would
 * speak to the server says that it cannot.
 */
public class OracleImplConnection extends ConnectionContext
{
	public boolean useDbaViews;
	public String serverVersionString = "Oracle Database 19c";
	public long serverVersionNumber = 1900000000L;
	public boolean includeSynonyms;
	public boolean reportSystemTables;
	public boolean includeRecycleBin;
	public boolean proceduresAsFunctions;
	public boolean timestampTzAsTimestamp;
	public boolean floatAsDecimal;
	public boolean jdbc3Types;
	public int numberPrecisionMode;
	public final ServerLimits serverLimits = new ServerLimits();
	private final StringBuilder builder = new StringBuilder();

	/**
	 * The longest values of the server's string and binary types.
	 */
	public static class ServerLimits
	{
		public int maxVarchar2Length = 4000;
		public int maxNVarchar2Length = 4000;
		public int maxRawLength = 2000;
	}

	public OracleImplConnection(BaseConnectionProperties properties)
	{
		super("ellefen][Oracle", new BaseMessages(), properties);
	}

	public String getUserName()
	{
		return properties.getProperty("user");
	}

	public boolean isFloatAsDecimal()
	{
		return floatAsDecimal;
	}

	public boolean useJdbc3Types()
	{
		return jdbc3Types;
	}

	public int getNumberPrecisionMode()
	{
		return numberPrecisionMode;
	}

	/**
	 * An empty builder, the same one each time.
	 */
	public StringBuilder getStringBuilder()
	{
		builder.setLength(0);
		return builder;
	}

	public DatabaseMetaData newDatabaseMetaData() throws SQLException
	{
		return new OracleDatabaseMetaData(this);
	}

	private static SQLException noServer()
	{
		return new SQLFeatureNotSupportedException("no Oracle server or wire protocol in this program", "08001");
	}

	public void open() throws SQLException { throw noServer(); }
	public void close() throws SQLException { throw noServer(); }
	public BaseStatementImpl createStatementImpl(int type, int concurrency) throws SQLException { throw noServer(); }
	public void commitTransaction() throws SQLException { throw noServer(); }
	public void rollbackTransaction() throws SQLException { throw noServer(); }
	public void enableAutoCommit() throws SQLException { throw noServer(); }
	public void disableAutoCommit() throws SQLException { throw noServer(); }
	public void executeInternal(String sql) throws SQLException { throw noServer(); }
	public String getCatalog() throws SQLException { throw noServer(); }
	public void setReadOnly(boolean readOnly) throws SQLException { throw noServer(); }
}
