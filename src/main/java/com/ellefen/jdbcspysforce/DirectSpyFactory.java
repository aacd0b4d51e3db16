/*
 * Creates the logging spy wrapper for each kind of JDBC object by calling the spy class
 * constructors directly. Each wrapper receives the driver object to wrap, the logger and, where
 * the signature has one, the owning SpyConnection. SpyFactoryHolder picks this factory when the
 * reported Java version is below 1.6. It returns the base spy classes and never the subclasses
 * with a 40 suffix that ReflectiveSpyFactory loads. Its methods keep no state of their own.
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

public class DirectSpyFactory implements SpyFactory
{
    private static String footprint = "$Revision: #1 $";

    public SpyCallableStatement createCallableStatement(CallableStatement delegate,
            SpyLogger logger,
            SpyConnection connection)
    {
        return new SpyCallableStatement(delegate, logger, connection);
    }

    public SpyConnection createConnection(Connection delegate, SpyLogger logger) {
        return new SpyConnection (delegate, logger);
    }

    public SpyDatabaseMetaData createDatabaseMetaData(DatabaseMetaData delegate, SpyLogger logger, SpyConnection connection) {
        return new SpyDatabaseMetaData (delegate, logger, connection);
    }

    public SpyParameterMetaData createParameterMetaData(ParameterMetaData delegate, SpyLogger logger) {
        return new SpyParameterMetaData (delegate, logger);
    }

    /**
     * Pooled connections take the data-source logger type rather than SpyLogger.
     */
    public SpyPooledConnection createPooledConnection(PooledConnection delegate, SpyLoggerForDataSource logger) {
        return new SpyPooledConnection (delegate, logger);
    }

    public SpyPreparedStatement createPreparedStatement(PreparedStatement delegate, SpyLogger logger, SpyConnection connection) {
        return new SpyPreparedStatement (delegate, logger, connection);
    }

    /**
     * Wraps a result set without linking it to a statement. createResultSetForStatement below also
     * passes the owning SpyStatement, as the first constructor argument.
     */
    public SpyResultSet createResultSet(ResultSet  delegate, SpyLogger logger, SpyConnection connection) throws SQLException
    {
        return  new SpyResultSet (delegate, logger, connection);
    }

    public SpyResultSet createResultSetForStatement(SpyStatement spyStatement, ResultSet  delegate, SpyLogger logger, SpyConnection connection) throws SQLException {
        return new SpyResultSet (spyStatement, delegate, logger, connection);
    }

    public SpyResultSetMetaData createResultSetMetaData(ResultSetMetaData delegate, SpyLogger logger) {
        return new SpyResultSetMetaData (delegate, logger);
    }

    public SpyStatement createStatement(Statement delegate, SpyLogger logger, SpyConnection connection) {
        return new SpyStatement (delegate, logger, connection);
    }
}
