/*
 * Wraps a ResultSetMetaData so each column and count query is written to a logger. The call line
 * and its column argument are printed, the logger is indented while the delegate runs, and the
 * result is printed as "OK (value)". Any Throwable from the delegate goes to the logger's
 * sqlException and the result is thrown, with the indent undone first so the depth stays balanced.
 * Fields are set either by the two-argument constructor or by the no-argument constructor followed
 * by initialize. Each instance takes a number from a class-wide counter, and that number labels
 * its log lines; the two Wrapper methods answer without logging.
 */
package com.ellefen.jdbcspysforce;

import com.ellefen.jdbc.base.WrapperSupport;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Logging wrapper around ResultSetMetaData. Each method logs its call and column, indents around
 * the delegate call, and logs "OK" with the result. The column index is passed unchanged; JDBC
 * numbers columns from 1, and an out-of-range index is left to the delegate to reject.
 */
public class SpyResultSetMetaData implements ResultSetMetaData
{
	private static String footprint = "$Revision: #1 $";
	
	/**
	 * The delegate that every accessor forwards to, with no caching, so repeated calls reach it
	 * every time.
	 */
	private ResultSetMetaData metaData;
	/**
	 * Indent depth lives in this logger, so each accessor calls indent once and outdent once on
	 * both the normal and the failing path.
	 */
	private SpyLogger logger;
	
	/**
	 * Zero until initialize assigns it; it is the number shown in toString.
	 */
	private int instanceId;
	/**
	 * Static, so it is one sequence shared by this class and SpyResultSetMetaData40, whose
	 * instances run the inherited initialize and lock the same class object.
	 */
	private static int instanceCount;

	/**
	 * Leaves every field null; initialize must run before any other method is called.
	 */
	public SpyResultSetMetaData()
	{
		// Overriding class initializes.
	}
	
	/**
	 * Same as the no-argument constructor plus initialize, so both paths set the fields and take
	 * an id the same way.
	 */
	public SpyResultSetMetaData(ResultSetMetaData metaData, SpyLogger logger)
	{
		initialize(metaData, logger);
	}
	
	/**
	 * Each call takes the next shared counter value, so the first instance gets id 1.
	 */
	public void initialize(ResultSetMetaData metaData, SpyLogger logger)
	{
		// Stored without checks. The first logger.println of each accessor sits outside any try,
		// so calling an accessor before initialize, or with a null logger, fails with a
		// NullPointerException rather than a SQLException.
		this.metaData = metaData;
		this.logger = logger;
		
		int saveCount;
		// Locks the class object because the counter is static; without the lock, two threads
		// could read the same value and give two wrappers the same label.
		synchronized (SpyResultSetMetaData.class)
		{
			saveCount = ++instanceCount;
		}
		instanceId = saveCount;
	}

	/**
	 * Accessors are final, so subclasses can add Wrapper support but cannot change the logging
	 * around these calls.
	 */
	public final int getColumnCount()
		throws SQLException
	{
		// The call line is written before the delegate runs, so a call that fails still appears in
		// the log.
		logger.println("\n" + this + ".getColumnCount()");
		// Indent for any logging done inside the delegate call. Every path out must outdent
		// exactly once or later lines stay shifted.
		logger.indent();

		int columnCount;
		try
		{
			columnCount = metaData.getColumnCount();
		}
		catch (Throwable th)
		{
			// Outdent before throwing, since the throw leaves the method and skips the outdent
			// below.
			logger.outdent();
			// The catch takes Throwable, so even a RuntimeException or Error from the driver
			// reaches the caller as the SQLException the logger builds.
			throw logger.sqlException(th);
		}

		logger.outdent();
		// Logged after the outdent, so the result line sits at the caller's depth rather than
		// inside the delegate's block.
		logger.println("OK (" + columnCount + ")");
		return columnCount;
	}

	public final boolean isAutoIncrement(int column)
		throws SQLException
	{
		logger.println("\n" + this + ".isAutoIncrement(int column)");
		// The index is logged before the call, so an invalid value such as 0 shows in the log just
		// ahead of the delegate's failure.
		logger.println("column = " + column);

		logger.indent();
		boolean b;
		try
		{
			b = metaData.isAutoIncrement(column);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}

		logger.outdent();
		// A boolean prints as text, so a true result logs "OK (true)".
		logger.println("OK (" + b + ")");
		return b;
	}

	public final boolean isCaseSensitive(int column)
		throws SQLException
	{
		logger.println("\n" + this + ".isCaseSensitive(int column)");
		logger.println("column = " + column);

		logger.indent();
		boolean b;
		try
		{
			b = metaData.isCaseSensitive(column);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}

		logger.outdent();
		logger.println("OK (" + b + ")");
		return b;
	}

	public final boolean isSearchable(int column)
		throws SQLException
	{
		logger.println("\n" + this + ".isSearchable(int column)");
		logger.println("column = " + column);

		logger.indent();
		boolean b;
		try
		{
			b = metaData.isSearchable(column);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}

		logger.outdent();
		logger.println("OK (" + b + ")");
		return b;
	}

	public final boolean isCurrency(int column)
		throws SQLException
	{
		logger.println("\n" + this + ".isCurrency(int column)");
		logger.println("column = " + column);

		logger.indent();
		boolean b;
		try
		{
			b = metaData.isCurrency(column);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}

		logger.outdent();
		logger.println("OK (" + b + ")");
		return b;
	}

	/**
	 * Logs the raw JDBC constant: 0 is columnNoNulls, 1 is columnNullable and 2 is
	 * columnNullableUnknown.
	 */
	public final int isNullable(int column)
		throws SQLException
	{
		logger.println("\n" + this + ".isNullable(int column)");
		logger.println("column = " + column);

		logger.indent();
		int i;
		try
		{
			i = metaData.isNullable(column);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}

		logger.outdent();
		logger.println("OK (" + i + ")");
		return i;
	}

	public final boolean isSigned(int column)
		throws SQLException
	{
		logger.println("\n" + this + ".isSigned(int column)");
		logger.println("column = " + column);

		logger.indent();
		boolean b;
		try
		{
			b = metaData.isSigned(column);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}

		logger.outdent();
		logger.println("OK (" + b + ")");
		return b;
	}

	public final int getColumnDisplaySize(int column)
		throws SQLException
	{
		logger.println("\n" + this + ".getColumnDisplaySize(int column)");
		logger.println("column = " + column);

		logger.indent();
		int i;
		try
		{
			i = metaData.getColumnDisplaySize(column);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}

		logger.outdent();
		logger.println("OK (" + i + ")");
		return i;
	}

	public final String getColumnLabel (int column)
		throws SQLException
	{
		logger.println("\n" + this + ".getColumnLabel(int column)");
		logger.println("column = " + column);

		logger.indent();
		String s;
		try
		{
			s = metaData.getColumnLabel(column);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}

		logger.outdent();
		logger.println("OK (" + s + ")");
		// A null result is logged as "OK (null)" by string concatenation.
		return s;
	}

	public final String getColumnName(int column)
		throws SQLException
	{
		logger.println("\n" + this + ".getColumnName(int column)");
		logger.println("column = " + column);

		logger.indent();
		String s;
		try
		{
			s = metaData.getColumnName(column);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}

		logger.outdent();
		logger.println("OK (" + s + ")");
		return s;
	}

	public final String getSchemaName(int column)
		throws SQLException
	{
		logger.println("\n" + this + ".getSchemaName(int column)");
		logger.println("column = " + column);

		logger.indent();
		String s;
		try
		{
			s = metaData.getSchemaName(column);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}

		logger.outdent();
		logger.println("OK (" + s + ")");
		return s;
	}

	/**
	 * For a column declared DECIMAL(10,2) this would log 10, and getScale would log 2.
	 */
	public final int getPrecision(int column)
		throws SQLException
	{
		logger.println("\n" + this + ".getPrecision(int column)");
		logger.println("column = " + column);

		logger.indent();
		int i;
		try
		{
			i = metaData.getPrecision(column);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}

		logger.outdent();
		logger.println("OK (" + i + ")");
		return i;
	}

	public final int getScale(int column)
		throws SQLException
	{
		logger.println("\n" + this + ".getScale(int column)");
		logger.println("column = " + column);

		logger.indent();
		int i;
		try
		{
			i = metaData.getScale(column);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}

		logger.outdent();
		logger.println("OK (" + i + ")");
		return i;
	}

	public final String getTableName(int column)
		throws SQLException
	{
		logger.println("\n" + this + ".getTableName(int column)");
		logger.println("column = " + column);

		logger.indent();
		String s;
		try
		{
			s = metaData.getTableName(column);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}

		logger.outdent();
		logger.println("OK (" + s + ")");
		return s;
	}

	public final String getCatalogName(int column)
		throws SQLException
	{
		logger.println("\n" + this + ".getCatalogName(int column)");
		logger.println("column = " + column);

		logger.indent();
		String s;
		try
		{
			s = metaData.getCatalogName(column);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}

		logger.outdent();
		logger.println("OK (" + s + ")");
		return s;
	}

	/**
	 * Logs the java.sql.Types code as a number, e.g. 12 for VARCHAR or 4 for INTEGER.
	 */
	public final int getColumnType(int column)
		throws SQLException
	{
		logger.println("\n" + this + ".getColumnType(int column)");
		logger.println("column = " + column);

		logger.indent();
		int i;
		try
		{
			i = metaData.getColumnType(column);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}

		logger.outdent();
		logger.println("OK (" + i + ")");
		return i;
	}

	public final String getColumnTypeName(int column)
		throws SQLException
	{
		logger.println("\n" + this + ".getColumnTypeName(int column)");
		logger.println("column = " + column);

		logger.indent();
		String s;
		try
		{
			s = metaData.getColumnTypeName(column);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}

		logger.outdent();
		logger.println("OK (" + s + ")");
		return s;
	}

	public final boolean isReadOnly(int column)
		throws SQLException
	{
		logger.println("\n" + this + ".isReadOnly(int column)");
		logger.println("column = " + column);

		logger.indent();
		boolean b;
		try
		{
			b = metaData.isReadOnly(column);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}

		logger.outdent();
		logger.println("OK (" + b + ")");
		return b;
	}

	public final boolean isWritable(int column)
		throws SQLException
	{
		logger.println("\n" + this + ".isWritable(int column)");
		logger.println("column = " + column);

		logger.indent();
		boolean b;
		try
		{
			// As with every accessor here, the delegate's value is returned unchanged; logging
			// never alters or replaces the result.
			b = metaData.isWritable(column);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}

		logger.outdent();
		logger.println("OK (" + b + ")");
		return b;
	}

	public final boolean isDefinitelyWritable(int column)
		throws SQLException
	{
		logger.println("\n" + this + ".isDefinitelyWritable(int column)");
		logger.println("column = " + column);

		logger.indent();
		boolean b;
		try
		{
			b = metaData.isDefinitelyWritable(column);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}

		logger.outdent();
		logger.println("OK (" + b + ")");
		return b;
	}

	public final String getColumnClassName(int column)
		throws SQLException
	{
		logger.println("\n" + this + ".getColumnClassName(int column)");
		logger.println("column = " + column);

		logger.indent();
		String s;
		try
		{
			s = metaData.getColumnClassName(column);
		}
		catch (Throwable th)
		{
			logger.outdent();
			throw logger.sqlException(th);
		}

		logger.outdent();
		logger.println("OK (" + s + ")");
		return s;
	}

	/**
	 * The spy answers for itself, as the other spies do; SpyResultSetMetaData40 keeps its own.
	 */
	public boolean isWrapperFor(Class<?> iface)
	{
		return WrapperSupport.isWrapperFor(iface, this);
	}

	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		// Resolved through SpyObject.unwrap rather than WrapperSupport, so the two Wrapper methods
		// here use different helpers.
		return SpyObject.unwrap(iface, this);
	}

	/**
	 * Final, so SpyResultSetMetaData40 instances log under the same ResultSetMetaData[n] label,
	 * numbered from the same shared counter.
	 */
	@Override
	public final String toString()
	{
		// Prefix of every log line for this object, e.g. "ResultSetMetaData[2].getColumnCount()".
		return "ResultSetMetaData[" + instanceId + "]";
	}
}
