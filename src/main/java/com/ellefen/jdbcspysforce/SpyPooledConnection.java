/*
 * Wraps a PooledConnection so that each call is logged before and after it is forwarded.
 * Connections handed out are wrapped by SpyFactoryHolder.factory with the same logger. When
 * tracing is on, each ConnectionEventListener is registered through a SpyConnectionEventListener
 * wrapper kept in listenerMap. Keeping the wrapper lets removal find the exact object the delegate
 * holds. The vendor extension methods cast or type-check the delegate and forward the call without
 * logging. Instances made with the no-arg constructor must have init called before any other
 * method.
 */
package com.ellefen.jdbcspysforce;

import com.ellefen.jdbc.extensions.ExtEmbeddedConnection;
import com.ellefen.jdbc.extensions.ExtPooledConnection;
import com.ellefen.jdbc.extensions.SlExtensionInterface;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

public class SpyPooledConnection implements PooledConnection,ExtEmbeddedConnection, SlExtensionInterface,ExtPooledConnection 
{
	private static String footprint = "$Revision: #1 $";

	protected PooledConnection pooledConnection;
	protected SpyLoggerForDataSource logger;

	/**
	 * Created only when traceEnabled was true at init and null otherwise, so every access below is
	 * guarded by traceEnabled.
	 */
	protected Hashtable/* Key: java.sql.ConnectionEventListener, value: SpyConnectionEventListener */ listenerMap;

	private int instanceId;
	private static int instanceCount;

	public SpyPooledConnection()
	{
		// Overriding class initializes.
	}
	
	public SpyPooledConnection(PooledConnection pooledConnection, SpyLoggerForDataSource logger)
	{
		init(pooledConnection, logger);
	}

	/**
	 * Sets the state that every other method reads. The id counter is bumped under a class lock,
	 * so the first instance prints as PooledConnection[1].
	 */
	public void init(PooledConnection pooledConnection, SpyLoggerForDataSource logger)
	{
		this.pooledConnection = pooledConnection;
		this.logger = logger;
		
		if (logger.traceEnabled)
			listenerMap = new Hashtable();

		int saveCount;
		synchronized (SpyPooledConnection.class)
		{
			saveCount = ++instanceCount;
		}
		instanceId = saveCount;
	}

	public final Connection getConnection() throws SQLException
	{
		logger.println("\n" + this + ".getConnection()");

		Connection connection;
		try
		{
			connection = pooledConnection.getConnection();
		}
		catch (Throwable th)
		{
			// Unlike SpyBlob, no indent is raised around this call, so nothing needs lowering on
			// failure.
			throw logger.sqlException(th);
		}

		// The delegate's raw connection is never returned; callers always get the factory's
		// wrapper, which logs through the same logger.
		SpyConnection spyConnection = SpyFactoryHolder.factory.createConnection(connection, logger);
		logger.println("OK (" + spyConnection + ")");
		return spyConnection;
	}

	
	/**
	 * Requires the wrapped connection to be an ExtPooledConnection, otherwise the cast throws
	 * ClassCastException. Not logged.
	 */
	public String getCurrentUser() throws SQLException{
		return ((ExtPooledConnection)pooledConnection).getCurrentUser();
	}
	
	public void setCurrentUser(String user) throws SQLException{
		((ExtPooledConnection)pooledConnection).setCurrentUser(user);
	}
	
	public final void close() throws SQLException
	{
		logger.println("\n" + this + ".close()");

		try
		{
			pooledConnection.close();
		}
		catch (Throwable th)
		{
			throw logger.sqlException(th);
		}

		logger.println("OK");
	}

	public void addConnectionEventListener(ConnectionEventListener connectionEventListener)
	{
		logger.println("\n" + this + ".addConnectionEventListener(ConnectionEventListener connectionEventListener)");

		if (logger.traceEnabled)
		{
			// Reuse the SpyConnectionEventListener already created for this
			// connectionEventListener, if any.

			// Note that the listenerMap is only maintained when traceEnabled is true.

			SpyConnectionEventListener spyConnectionEventListener = 
				(SpyConnectionEventListener)listenerMap.get(connectionEventListener);
			// Adding the same listener twice reuses its one wrapper, so a later remove finds it
			// with a single map lookup.
			if (spyConnectionEventListener == null)
			{
				spyConnectionEventListener = new SpyConnectionEventListener(connectionEventListener, this, logger);
				listenerMap.put(connectionEventListener, spyConnectionEventListener);
			}
			// Both the wrapper and the caller's listener are printed, which ties the wrapper's
			// name in later event logs to the real listener.
			logger.println("connectionEventListener = " + spyConnectionEventListener + " = " + connectionEventListener);

			// Use the SpyConnectionEventListener instead
			pooledConnection.addConnectionEventListener(spyConnectionEventListener);
		}
		else
			pooledConnection.addConnectionEventListener(connectionEventListener);

		logger.println("OK");
	}

	public void removeConnectionEventListener(ConnectionEventListener connectionEventListener)
	{
		logger.println("\n" + this + ".removeConnectionEventListener(ConnectionEventListener connectionEventListener)");

		if (logger.traceEnabled)
		{
			// Must use the SpyConnectionEventListener instead
			SpyConnectionEventListener spyConnectionEventListener = 
				(SpyConnectionEventListener)listenerMap.get(connectionEventListener);

			// A listener with no map entry is passed to the delegate unchanged and the method
			// returns early after logging OK.
			if (spyConnectionEventListener == null)
			{
				logger.println("connectionEventListener = (not registered) " + connectionEventListener);
				pooledConnection.removeConnectionEventListener(connectionEventListener);
				logger.println("OK");
				return;
			}
			else
			{
				logger.println("connectionEventListener = " + spyConnectionEventListener);
				pooledConnection.removeConnectionEventListener(spyConnectionEventListener);
				// The entry is dropped only after the delegate has removed the wrapper, so adding
				// the listener again later builds a fresh wrapper.
				listenerMap.remove(connectionEventListener);
			}
		}
		else
			pooledConnection.removeConnectionEventListener(connectionEventListener);

		logger.println("OK");
	}

	@Override
	public void addStatementEventListener(StatementEventListener e) {
	     // Statement listeners are passed through unwrapped whether or not tracing is on.
	     logger.println("\n" + this + ".addStatementEventListener(StatementEventListener " + "listener)");
	     pooledConnection.addStatementEventListener(e);
	     logger.println("OK");
	}
	
    @Override
    public void removeStatementEventListener(StatementEventListener e) {
        logger.println("\n" + this + ".removeStatementEventListener(StatementEventListener " + "listener)");
        pooledConnection.removeStatementEventListener(e);
        logger.println("OK");
    }
    /**
     * Throws SQLException if the delegate is not an ExtEmbeddedConnection. Not logged.
     */
    public boolean unlock(String lic) throws SQLException {
    	boolean b = false;
    	// Unlike getCurrentUser, the type is checked first, so an unsupported delegate gives
    	// SQLException instead of ClassCastException.
    	if (this.pooledConnection instanceof ExtEmbeddedConnection) {
    		b = ((ExtEmbeddedConnection)this.pooledConnection).unlock(lic);
    	}
    	else
    		throw new SQLException("This method cannot be called on this driver");
    	return b;
    }

    public void setApplicationId(String id) throws SQLException {
    	if (this.pooledConnection instanceof SlExtensionInterface) {
    		((SlExtensionInterface)this.pooledConnection).setApplicationId(id);
    	}
    	else
    		throw new SQLException("This method cannot be called on this driver");
    }

    public void setOemId(String id) throws SQLException {
    	if (this.pooledConnection instanceof SlExtensionInterface) {
    		((SlExtensionInterface)this.pooledConnection).setOemId(id);
    	}
    	else
    		throw new SQLException("This method cannot be called on this driver");

    }

	@Override
	public String toString()
	{
		// Uses the id given in init, so the label is fixed for the object's lifetime.
		return "PooledConnection[" + instanceId + "]";
	}
}
