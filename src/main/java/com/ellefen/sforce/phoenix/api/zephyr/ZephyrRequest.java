package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.externals.org.apache.http.HttpEntity;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpDelete;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpGet;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpPatch;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpPost;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpPut;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.externals.org.apache.http.entity.StringEntity;
import com.ellefen.sforce.phoenix.api.AbstractBatchCommand;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.AbstractWebServiceSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.Marker;
import com.ellefen.sforce.phoenix.api.NativeMetaPackage;
import com.ellefen.sforce.phoenix.api.PoolMarker;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.HttpResponseData;
import com.ellefen.sforce.phoenix.api.core.OperationType;
import com.ellefen.sforce.phoenix.api.core.RestResponse;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.logging.Level;

/**
 * Concrete request processing, which uses the <code>ServiceHandler</code>
 * delegate to manage I/O through the REST layer.
 */
public class ZephyrRequest extends AbstractWebServiceSession
{
    /** Delegate that does the actual work. */
    private ServiceHandler handler;
    
    /**
     * Error handler taken from the session; the same instance is handed to the handler so both
     * report through one object.
     */
    private final ZephyrErrors error;
    
    private final ConfigOptions configOptions;
    
    /** Flag telling us whether the request has been initialized or not. */
    private boolean    requestOpen    = false;
    
    /** Shared result returned by requests that carry no extra information. */
    private static final PoolMarker EMPTY_RESULT = new PoolMarker() {};
    
    /**
     * Constructor tells the base class about our factory.  Plus, we probe
     * for the metadata specialization class and construct the handler
     * from it.
     */
    public ZephyrRequest( AbstractRestSession session )
    {
        super( session );
        
        error = (ZephyrErrors)session.getError();
        configOptions = session.getConfigOptions();

        try
        {
            // The handler class is chosen per driver. It must have a public constructor taking
            // exactly (ZephyrDriver, ZephyrErrors, ConfigOptions) in this order, or
            // getConstructor throws.
            Class<?> hClass = MetaDatabase.getSessionClass( session.getFactory().getDriver() );
            Class<?> classes[] = new Class<?>[3];
            
            classes[0] = ZephyrDriver.class;
            classes[1] = ZephyrErrors.class;
            classes[2] = ConfigOptions.class;

            Constructor<?> c = hClass.getConstructor( classes );
            
            // Argument order must match the parameter types in classes above.
            Object args[] = new Object[3];
            
            args[0] = getWsFactory();
            args[1] = error;
            args[2] = configOptions;

            // A registered class that is not a ServiceHandler fails here with a
            // ClassCastException, which the catch below reports.
            handler = (ServiceHandler)c.newInstance( args );
        }
        catch( Exception ex )
        {
            // Any reflection failure, including an exception thrown by the handler's own
            // constructor, fails construction, so no request exists with a null handler.
            throw ErrorFactory.newException( session.getLogBuilder(), ex, 9936 );
        }        
    }  
    
    // Accessor methods
   
    public ServiceHandler getHandler()
    {
        return handler;
    }
    
    /**
     * Assumes the session's factory is a ZephyrDriver; any other factory fails with a
     * ClassCastException.
     */
    public ZephyrDriver getWsFactory()
    {
        return (ZephyrDriver)super.getFactory();
    }
    
    public ZephyrErrors getErrorHandler()
    {
        return error;
    }
    
    /**
     * Opening resolves the service base through the handler.
     */
    @Override
    public void openRequest( AbstractRestSession session )
    {
        // Logging is guarded so the hex conversion of the instance id only runs when CONFIG is
        // enabled.
        if( logBuilder.isLoggable( Level.CONFIG ) )
        {
            logBuilder.startLogMessage( "authenticate" );
            logBuilder.addLogPair( "zi", Long.toHexString( handler.getInstance() ) );
            logBuilder.log( Level.CONFIG, getClass().getName() + ".openRequest" );
        }
        
        // requestOpen is set only after ensureBaseUri returns. If it throws, the flag stays false
        // and closeRequest skips onStart.
        handler.ensureBaseUri( session );
        requestOpen = true;
    }
    
    /**
     * Reauthenticates through the handler.
     */
    public void reopenRequest( AbstractRestSession session )
    {
        if( logBuilder.isLoggable( Level.CONFIG ) )
        {
            logBuilder.startLogMessage( "reauthenticate" );
            logBuilder.addLogPair( "zi", Long.toHexString( handler.getInstance() ) );
            logBuilder.log( Level.CONFIG, getClass().getName() + ".reopenRequest" );
        }
        
        // Unlike openRequest, this goes through handler.initialize; the flag is set only once that
        // succeeds.
        handler.initialize( session );
        requestOpen = true;
    }
    
    /**
     * Closing logs out through the handler if the request was opened.
     */
    @Override
    public void closeRequest( AbstractRestSession session )
    {
        // The flag is read and cleared before logging and disconnecting. A repeated close, or one
        // after onStart threw, does not disconnect twice.
        boolean        close = requestOpen;
        
        requestOpen = false;
        
        if( logBuilder.isLoggable( Level.CONFIG ) )
        {
            logBuilder.startLogMessage( "logout" );
            logBuilder.addLogPair( "zi", Long.toHexString( handler.getInstance() ) );
            logBuilder.log( Level.CONFIG, getClass().getName() + ".closeRequest" );
        }

        if( close )
        {
            handler.onStart( session );
        }
    }
    
    /**
     * Checks the tables of the package with the handler, then drops the subtracted ones.
     */
    public void populateSchema( AbstractRestSession session, NativeMetaPackage response )   
    {
        if( logBuilder.isLoggable( Level.CONFIG ) )
        {
            logBuilder.startLogMessage( "getTables" );
            logBuilder.addLogPair( "zi", Long.toHexString( handler.getInstance() ) );
            logBuilder.log( Level.CONFIG, getClass().getName() + ".populateSchema" );
        }
        
        handler.checkProfile( session, response );
        
        // Discard tables for removal
        String removeList = ((ZephyrSession)session).getSubtractTables();
        
        if( removeList != null )
        {
            // Entries are not trimmed, so each is looked up exactly as written between commas.
            String[] tables = removeList.split( "," );
            
            for( String table : tables )
            {
                // A name that is not in the schema is only logged as failed, never raised as an
                // error.
                boolean result = response.removeMetaObject( table, true ) != null;
                
                if( logBuilder.isLoggable( Level.FINE ) )
                {
                    logBuilder.startLogMessage( "getTables" );
                    logBuilder.addLogPair( "zi", Long.toHexString( handler.getInstance() ) );
                    logBuilder.addLogPair( "subtracttable", table );
                    logBuilder.addLogPair( "operation", result ? "succeeded" : "failed" );
                    logBuilder.log( Level.CONFIG, getClass().getName() + ".populateSchema" );
                }
            }
        }
    }
    
    /**
     * Fetch the version of the service from the handler.
     */
    public DriverVersion getDriverVersion( AbstractRestSession session )
    {
        if( logBuilder.isLoggable( Level.CONFIG ) )
        {
            logBuilder.startLogMessage( "version" );
            logBuilder.addLogPair( "zi", Long.toHexString( handler.getInstance() ) );
            logBuilder.log( Level.CONFIG, getClass().getName() + ".getDriverVersion" );
        }
        
        return handler.getConnection( session );
    }

    /**
     * The result fetch is delegated to the handler.
     */
    @Override
    public PoolMarker select( AbstractRestSession session, Marker generalRequest )
    {
        AbstractBatchCommand request = (AbstractBatchCommand)generalRequest; 
        PagedQuery           context = (PagedQuery)request.getParallelConfig();
        
        // Whenever the handler builds the result, the rows travel through request.setRows and
        // the shared empty result is returned.
        if( CoreUtils.isEmpty( context.getQueryMeta().getPaths() ) )
        {
            // With no paths defined, the handler supplies the result
            request.setRows( handler.fetchRows( session, context, error, request ) );

            return EMPTY_RESULT;
        }
        else if( (request.count() > 0) && (context.getQueryMeta().getMaximumPageSize() == 0) )
        {
            // A fetch with no page size yields no rows
            request.setRows( (ArrayList<String[]>)null );

            return EMPTY_RESULT;
        }
        else if( !request.first() && (context.getQueryMeta().getPagingFirstParam() != null) && (context.getPathName() == null) )
        {
            // A later page of token paging without a token yields no rows
            request.setRows( (ArrayList<String[]>)null );

            return EMPTY_RESULT;
        }
        else
        {
            // The handler may mark the response empty before any HTTP call; after the call the
            // handler is told of success (null) or of the exception.
            QueryResponseHandler    response = (QueryResponseHandler)session.createParseResponse( request, null );
            
            try
            {
                // onQuery can decide no request is needed, in which case no GET is sent.
                handler.onQuery( session, response );
                
                if( response.isCancelled() )
                {
                    request.setRows( (ArrayList<String[]>)null );
                    return EMPTY_RESULT;
                }
                    
                session.doREST( new HttpGet( response.getRowSink().toString() ), OperationType.SELECT, response, "SELECT" );
                // A null exception tells the handler the call succeeded; it is notified on both
                // paths.
                handler.onQueryError( session, response, null );
            }
            catch( ApiException ex )
            {
                // The handler sees the failure before it propagates to the caller.
                handler.onQueryError( session, response, ex );
                throw ex;
            }
            
            // A cancelled response ends the paging after its rows; otherwise the phase tells
            // whether more rows follow (-1 none).
            request.setRowsAndProgress( response.getRows(), response.isCancelled() ? -1 : response.getPhase(), response.getProcessedCount() );
            
            return EMPTY_RESULT;
        }
    }

    /**
     * Delete URL comes from buildSelect when it returns one. Otherwise the delete path, or else
     * the last listed path, is prefixed with the base URI and gets the formatted key appended.
     */
    @Override
    public PoolMarker delete( AbstractRestSession session, Marker generalRequest )
    {
        // The key column index is request.rowCount; row[key] holds the key value.
        RowBatch          request  = (RowBatch)generalRequest;
        MetaObject        context  = request.metadata;
        HttpRequestBase   delete;

        if( context.canDelete() )
        {
            ColumnMetadata[] columns = request.columns;
            int             key = request.rowCount;
            Object[]        row = request.data;
            HttpResponseData parts = handler.buildSelect( (ZephyrSession)session, context, columns, key, row );
            
            if( (parts != null) && (parts.getUrl() != null) )
            {
                delete = new HttpDelete( parts.getUrl() );
            }
            else
            {
                String      path = context.getDeletePath();
                
                if( path == null )
                {
                    // Default to the last listed path
                    RequestPattern[] uris = context.getPaths();
                    
                    // With no delete path set, the context must list at least one path, or this
                    // indexing fails.
                    path = uris[ uris.length - 1 ].uri();
                }
                
                path = handler.getBaseUri() + path;
                
                // A leftover '{' marks an unfilled template such as "/items/{id}"; such a path is
                // rejected, never sent.
                if( path.indexOf( '{' ) > -1 )
                {
                    throw error.readOnlyError( "The table " + context.getName() + " has no suitable delete path." );
                }
                else
                {
                    ZephyrFieldMetadata binding = (ZephyrFieldMetadata)columns[key].getColumnSource();
                    String            param   = binding.formatValue( row[key], session );
                    
                    // Example: base "/api" plus path "/items" and key 42 gives "/api/items/42".
                    path = path + '/' + param;
                }
                
                delete = new HttpDelete( path );
            }
            
            session.doREST( delete, OperationType.DELETE, null, "DELETE" );
        }
        else
        {
            throw error.readOnlyError( "The table " + context.getName() + " is marked read-only." );
        }
        
        return EMPTY_RESULT;
    }

    /**
     * Update uses PATCH or PUT as the factory chooses. Unlike delete, buildUpdate must return
     * non-null parts. When the returned flag is true, changeRows treats the row as ignored.
     */
    @Override
    public PoolMarker update( AbstractRestSession session, Marker generalRequest )
    {
        RowBatch          request = (RowBatch)generalRequest;
        MetaObject        context = request.metadata;

        if( context.canUpdate() )
        {
            ColumnMetadata[] columns = request.columns;
            int             key = request.rowCount;
            Object[]        row = request.data;
            HttpResponseData parts = handler.buildUpdate( (ZephyrSession)session, context, columns, key, row );
            WriteResult     wResult = new WriteResult();
            
            // The flag is copied from the parts before any request is sent, so it is returned as
            // built.
            wResult.resultFlag  = parts.isSuccessful();
            
            String          path = parts.getUrl();
            
            if( path == null )
            {
                path = context.getUpdatePath();

                if( path == null )
                {
                    // Default to the last listed path
                    RequestPattern[] uris = context.getPaths();
                    
                    path = uris[ uris.length - 1 ].uri();
                }
                
                path = handler.getBaseUri() + path;
                
                // Same template rule as delete: any '{' left after prefixing means no usable
                // update path.
                if( path.indexOf( '{' ) > -1 )
                {
                    throw error.readOnlyError( "The table " + context.getName() + " has no suitable update path." );
                }
                else
                {
                    ZephyrFieldMetadata binding = (ZephyrFieldMetadata)columns[key].getColumnSource();
                    String            param   = binding.formatValue( row[key], session );
                    
                    path = path + '/' + param;
                }
            }
            
            HttpEntityEnclosingRequestBase    update;
            
            if( getWsFactory().isPatchUpdate() )
            {
                update = new HttpPatch( path );
            }
            else
            {
                update = new HttpPut( path );
            }
            
            update.setEntity( new StringEntity( parts.getContent(), CoreUtils.UTF8 ) );
            session.doREST( update, OperationType.UPDATE, null, "UPDATE" );
            
            return wResult;
        }
        else
        {
            throw error.readOnlyError( "The table " + context.getName() + " is marked read-only." );
        }
    }

    /**
     * Insert builds its path like update but appends no key, since the service may assign it. The
     * key is then read from the response and written back into row[key].
     */
    @Override
    public PoolMarker insert( AbstractRestSession session, Marker genericRequest )
    {
        RowBatch          request = (RowBatch)genericRequest;
        MetaObject        context = request.metadata;
        
        if( context.canInsert() )
        {
            ColumnMetadata[] columns = request.columns;
            int             key = request.rowCount;
            Object[]        row = request.data;
            HttpResponseData parts = handler.buildInsert( (ZephyrSession)session, context, columns, key, row );
            WriteResult     wResult = new WriteResult();
            
            wResult.resultFlag  = parts.isSuccessful();
            
            String          path = parts.getUrl();
            
            if( path == null )
            {
                path = context.getInsertPath();

                if( path == null )
                {
                    // Default to the last listed path
                    RequestPattern[] uris = context.getPaths();
                    
                    path = uris[ uris.length - 1 ].uri();
                }
                
                path = handler.getBaseUri() + path;
                
                // An unfilled '{' template means no usable insert path; no key is appended for
                // inserts.
                if( path.indexOf( '{' ) > -1 )
                {
                    throw error.readOnlyError( "The table " + context.getName() + " has no suitable insert path." );
                }
            }
            
            HttpEntityEnclosingRequestBase    insert;
            
            if( getWsFactory().isPutInsert() )
            {
                insert = new HttpPut( path );
            }
            else
            {
                insert = new HttpPost( path );
            }
            
            // A prebuilt entity from the handler takes precedence over the string content.
            HttpEntity        entity = parts.getEntity();
            
            if( entity == null )
            {
                insert.setEntity( new StringEntity( parts.getContent(), CoreUtils.UTF8 ) );
            }
            else
            {
                insert.setEntity( entity );
            }

            RestResponse      response = session.doREST( insert, OperationType.INSERT, null, "INSERT" );
            ZephyrFieldMetadata binding = (ZephyrFieldMetadata)columns[ key ].getColumnSource();

            // The response JSON must hold the key under the column's name.
            Object            value = binding.getAccessor().toJava( response.getJson().get( binding.getName() ).asText(), binding, session );
            
            // Store the key value in the row
            row[ key ] = value;
            
            return wResult;
        }
        else
        {
            throw error.readOnlyError( "The table " + context.getName() + " is marked read-only." );
        }
    }

    @Override
    public ZephyrDriver getFactory()
    {
        return getWsFactory();
    }
}
