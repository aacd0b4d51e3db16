/*
 * Creates the logging spy wrappers by loading each class by name and making an instance through
 * its no-argument constructor. It then calls init (initialize for result-set metadata) with the
 * driver object, the logger and the owning connection. SpyFactoryHolder uses this factory when the
 * Java version is 1.6 or above. The names for connection, database metadata, pooled connection and
 * result-set metadata point to subclasses with a 40 suffix. When loading, instantiating or casting
 * fails, the method returns null, and only createConnection and createDatabaseMetaData print the
 * error message to System.out.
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

public class ReflectiveSpyFactory implements SpyFactory
{
    private static String footprint = "$Revision: #1 $";
    
    /**
     * These names are static and not final, so code in this package can point a factory method at
     * another class before that method runs. Each named class needs a no-argument constructor and
     * must be a subclass of the spy type it is cast to.
     */
    static String callableStatementClassName    = "com.ellefen.jdbcspysforce.SpyCallableStatement";
    static String connectionClassName           = "com.ellefen.jdbcspysforce.SpyConnection40" ;
    static String databaseMetaDataClassName     = "com.ellefen.jdbcspysforce.SpyDatabaseMetaData40" ;
    static String pooledConnectionClassName     = "com.ellefen.jdbcspysforce.SpyPooledConnection40";
    static String parameterMetaDataClassName    = "com.ellefen.jdbcspysforce.SpyParameterMetaData" ;
    static String preparedStatementClassName    = "com.ellefen.jdbcspysforce.SpyPreparedStatement" ;
    static String resultSetClassName            = "com.ellefen.jdbcspysforce.SpyResultSet"    ;
    static String resultSetMetaDataClassName    = "com.ellefen.jdbcspysforce.SpyResultSetMetaData40" ;
    static String statementClassName            = "com.ellefen.jdbcspysforce.SpyStatement"          ;

    public SpyCallableStatement createCallableStatement(CallableStatement delegate,SpyLogger logger, SpyConnection connection)
    {
        SpyCallableStatement result = null;

        try
        {
            // The class is looked up by name on every call; this factory keeps nothing cached
            // between calls.
            result =  (SpyCallableStatement)(Class.forName(callableStatementClassName).newInstance());
            // The no-argument constructor receives nothing, so init is what gives the wrapper its
            // delegate, logger and connection, and it must run after construction.
            result.init(delegate, logger, connection);
        }
        catch( Exception ex)
        {
        }
        return result;
    }

    public SpyConnection createConnection(Connection delegate, SpyLogger logger)
    {
        SpyConnection result = null;
        
        try
        {
            result = (SpyConnection) (Class.forName(connectionClassName).newInstance());
            result.init(delegate, logger);
        }
        catch( Exception ex)
        {
            // The printed line starts with "Error: ", while createDatabaseMetaData prints the bare
            // message. Either way the method still returns null after a load failure.
            System.out.println("Error: " + ex.getMessage());
        }
        return result;
    }

    public SpyDatabaseMetaData createDatabaseMetaData(DatabaseMetaData delegate, SpyLogger logger, SpyConnection connection)
    {
        SpyDatabaseMetaData result = null;

        try
        {
            result = (SpyDatabaseMetaData) (Class.forName(databaseMetaDataClassName).newInstance());
            result.init(delegate, logger, connection);
        }
        catch (Exception ex)
        {
            System.out.println(ex.getMessage());
        }
        return result;
    }

    public SpyParameterMetaData createParameterMetaData(ParameterMetaData delegate, SpyLogger logger)
    {
        SpyParameterMetaData result = null;

        try
        {
            result = (SpyParameterMetaData) (Class.forName(parameterMetaDataClassName).newInstance());
            result.init(delegate, logger);
        }
        catch( Exception ex)
        {
        }
        return result;
    }

    public SpyPooledConnection createPooledConnection(PooledConnection delegate, SpyLoggerForDataSource logger)
    {
        SpyPooledConnection result = null;

        try
        {
            // As in DirectSpyFactory, the pooled connection is initialised with the data-source
            // logger instead of a SpyLogger.
            result =  (SpyPooledConnection)(Class.forName(pooledConnectionClassName).newInstance());
            result.init(delegate, logger);
        }
        catch( Exception ex)
        {
        }

        return result;
    }

    public SpyPreparedStatement createPreparedStatement(PreparedStatement delegate, SpyLogger logger, SpyConnection connection)
    {
        SpyPreparedStatement result = null;

        try
        {
            result = (SpyPreparedStatement) (Class.forName(preparedStatementClassName).newInstance());    
            result.init(delegate, logger, connection);
        }
        catch( Exception ex)
        {
        }

        return result;
    }

    public SpyResultSet createResultSet(ResultSet delegate, SpyLogger logger, SpyConnection connection) throws SQLException
    {
        SpyResultSet result = null;

        try
        {
            result = (SpyResultSet) (Class.forName(resultSetClassName).newInstance());
            result.init(delegate, logger, connection);
        }
        catch( Exception ex)
        {
        }

        return result;
    }

    public SpyResultSet createResultSetForStatement(SpyStatement spyStatement, ResultSet delegate, SpyLogger logger, SpyConnection connection) throws SQLException
    {
        SpyResultSet result = null;
        
        try
        {
            // This loads the same class as createResultSet. The four-argument init also receives
            // the SpyStatement that produced the result set.
            result = (SpyResultSet) (Class.forName(resultSetClassName).newInstance());
            result.init(spyStatement, delegate, logger, connection);
        }
        catch( Exception ex)
        {
        }

        return result;
    }

    public SpyResultSetMetaData createResultSetMetaData(ResultSetMetaData delegate, SpyLogger logger)
    {
        SpyResultSetMetaData result = null;

        try
        {
            result = (SpyResultSetMetaData) (Class.forName(resultSetMetaDataClassName).newInstance());
            // Result-set metadata uses initialize rather than init. The loaded
            // SpyResultSetMetaData40 is cast to its base type SpyResultSetMetaData.
            result.initialize(delegate, logger);
        }
        catch( Exception ex)
        {
        }

        return result;
    }

    public SpyStatement createStatement(Statement delegate, SpyLogger logger, SpyConnection connection)
    {
        SpyStatement result = null;

        try
        {
            result = (SpyStatement) (Class.forName(statementClassName).newInstance());
            result.init(delegate, logger, connection);
        }
        catch( Exception ex)
        {
        }

        return result;
    }


}
