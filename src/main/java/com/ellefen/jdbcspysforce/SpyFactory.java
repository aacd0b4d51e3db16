/*
 * Declares the factory that builds the logging wrapper for each kind of JDBC object. Each create
 * method takes the driver's object as the delegate and the logger to write to. Statement-level
 * objects also take the SpyConnection that made them, so the wrappers link back to their
 * connection.
 */
package com.ellefen.jdbcspysforce;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.PooledConnection;

/**
 * Makes the spy of each kind of JDBC object; SpyFactoryHolder.factory is the one in use.
 */
public interface SpyFactory
{
    /**
     * A field of an interface is implicitly static and final, so this is a constant shared by
     * every implementation.
     */
    public static String footprint = "$Revision: #1 $";

    public SpyCallableStatement createCallableStatement(CallableStatement delegate, SpyLogger logger, SpyConnection connection);

    public SpyConnection createConnection(Connection delegate, SpyLogger logger);

    public SpyDatabaseMetaData createDatabaseMetaData(DatabaseMetaData delegate, SpyLogger logger, SpyConnection connection);

    public SpyParameterMetaData createParameterMetaData(ParameterMetaData delegate, SpyLogger logger);

    /**
     * Takes the data-source logger rather than a plain SpyLogger.
     */
    public SpyPooledConnection createPooledConnection(PooledConnection delegate, SpyLoggerForDataSource logger);

    public SpyPreparedStatement createPreparedStatement(PreparedStatement delegate, SpyLogger logger, SpyConnection connection);

    /**
     * The two result-set methods are the only ones that may throw SQLException.
     */
    public SpyResultSet createResultSet(ResultSet delegate, SpyLogger logger, SpyConnection connection) throws SQLException;

    /**
     * Also gets the SpyStatement that produced the result set.
     */
    public SpyResultSet createResultSetForStatement(SpyStatement spyStatement, ResultSet delegate, SpyLogger logger, SpyConnection connection) throws SQLException;

    public SpyResultSetMetaData createResultSetMetaData(ResultSetMetaData delegate, SpyLogger logger);

    public SpyStatement createStatement(Statement delegate, SpyLogger logger, SpyConnection connection);
}
