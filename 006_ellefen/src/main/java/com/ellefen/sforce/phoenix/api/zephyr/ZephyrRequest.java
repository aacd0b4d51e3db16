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
import com.ellefen.sforce.phoenix.api.BaseRestSession;
import com.ellefen.sforce.phoenix.api.DriverFactory;
import com.ellefen.sforce.phoenix.api.ParseRequest;
import com.ellefen.sforce.phoenix.api.PhoenixError;
import com.ellefen.sforce.phoenix.api.PhoenixException;
import com.ellefen.sforce.phoenix.api.PhoenixRequest;
import com.ellefen.sforce.phoenix.api.RequestResult;
import com.ellefen.sforce.phoenix.api.SchemaSet;
import com.ellefen.sforce.phoenix.api.SessionRequest;
import com.ellefen.sforce.phoenix.api.core.RequestOperation;
import com.ellefen.sforce.phoenix.api.core.RequestParts;
import com.ellefen.sforce.phoenix.api.core.RestResponse;
import com.ellefen.sforce.phoenix.api.core.StringUtil;
import com.ellefen.sforce.phoenix.api.metadata.ColumnInfo;
import com.ellefen.sforce.phoenix.api.metadata.MetadataRegistry;
import com.ellefen.sforce.phoenix.api.metadata.SchemaSource;
import com.ellefen.sforce.phoenix.api.metadata.TableMetadata;
import com.ellefen.sforce.phoenix.api.zephyr.type.ValueType;
import com.ellefen.sforce.portal.impl.props.PropertyStore;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.logging.Level;

/**
 * Concrete request processing, which uses the <code>ZephyrBase</code>
 * delegate to manage I/O through the REST layer.
 */
public class ZephyrRequest extends SessionRequest
{
    /** Delegate that does the actual work. */
    private ZephyrBase handler;
    
    /**
     * Error handler taken from the session; the same instance is handed to the handler so both
     * report through one object.
     */
    private final ZephyrErrors error;
    
    private final PropertyStore configOptions;
    
    /** Flag telling us whether the request has been initialized or not. */
    private boolean    requestOpen    = false;
    
    /** Web service call count. */
    private int        wsCallCount;
    
    /** Shared result returned by requests that carry no extra information. */
    private static final RequestResult EMPTY_RESULT = new RequestResult() {};
    
    /**
     * Constructor tells the base class about our factory.  Plus, we probe
     * for the metadata specialization class and construct the handler
     * from it.
     */
    public ZephyrRequest( BaseRestSession session )
    {
        super( session );
        
        error = (ZephyrErrors)session.getError();
        configOptions = session.getConfigOptions();

        try
        {
            // The handler class is chosen per driver. It must have a public constructor taking
            // exactly (BaseUriProvider, ZephyrErrors, PropertyStore) in this order, or
            // getConstructor throws.
            Class<?> hClass = MetadataRegistry.getHandlerClass( session.getFactory().getDriver() );
            Class<?> classes[] = new Class<?>[3];
            
            classes[0] = BaseUriProvider.class;
            classes[1] = ZephyrErrors.class;
            classes[2] = PropertyStore.class;

            Constructor<?> c = hClass.getConstructor( classes );
            
            // Argument order must match the parameter types in classes above.
            Object args[] = new Object[3];
            
            args[0] = getWsFactory();
            args[1] = error;
            args[2] = configOptions;

            // A registered class that is not a ZephyrBase fails here with a ClassCastException,
            // which the catch below reports.
            handler = (ZephyrBase)c.newInstance( args );
        }
        catch( Exception ex )
        {
            // Any reflection failure, including an exception thrown by the handler's own
            // constructor, fails construction, so no request exists with a null handler.
            throw PhoenixError.newException( session.logBuilder, ex, 9936 );
        }        
    }  
    
    // Accessor methods
   
    /**
     * Return the number of times we called out to the WS.
     */
    public int getWSCallCount()
    {
        return wsCallCount;
    }
    
    public ZephyrBase getHandler()
    {
        return handler;
    }
    
    /**
     * Assumes the session's factory is a BaseUriProvider; any other factory fails with a
     * ClassCastException.
     */
    public BaseUriProvider getWsFactory()
    {
        return (BaseUriProvider)super.getFactory();
    }
    
    public ZephyrErrors getErrorHandler()
    {
        return error;
    }
    
    /**
     * Opening authenticates through the handler.
     */
    @Override
    public void openRequest( BaseRestSession session )
    {
        // Logging is guarded so the hex conversion of the instance id only runs when CONFIG is
        // enabled.
        if( logBuilder.isLoggable( Level.CONFIG ) )
        {
            logBuilder.startLogMessage( "authenticate" );
            logBuilder.addLogPair( "zi", Long.toHexString( handler.getInstance() ) );
            logBuilder.log( Level.CONFIG, getClass().getName() + ".openRequest" );
        }
        
        // requestOpen is set only after resolveBaseUri returns. If it throws, the flag stays false
        // and closeRequest skips onDisconnect.
        handler.resolveBaseUri( session );
        requestOpen = true;
    }
    
    /**
     * Reauthenticates through the handler.
     */
    public void reopenRequest( BaseRestSession session )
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
    public void closeRequest( BaseRestSession session )
    {
        // The flag is read and cleared before logging and disconnecting. A repeated close, or one
        // after onDisconnect threw, does not disconnect twice.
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
            handler.onDisconnect( session );
        }
    }
    
    /**
     * Get metadata from the WS.
     */
    public void populateSchema( BaseRestSession session, SchemaSource source )   
    {
        SchemaSet response = (SchemaSet)source;
        
        if( logBuilder.isLoggable( Level.CONFIG ) )
        {
            logBuilder.startLogMessage( "getTables" );
            logBuilder.addLogPair( "zi", Long.toHexString( handler.getInstance() ) );
            logBuilder.log( Level.CONFIG, getClass().getName() + ".populateSchema" );
        }
        
        // The handler loads first, then the factory adds its tables; subtraction runs last so
        // tables from either step can be removed.
        handler.loadSchema( session, response );
        
        getWsFactory().populateTables( handler, response, getLogBuilder() );
        
        // Discard tables for removal
        String removeList = ((ZephyrConnection)session).getSubtractTables();
        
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
     * Fetch the build status from the handler.
     */
    public BuildStatus getBuildStatus( BaseRestSession session )
    {
        if( logBuilder.isLoggable( Level.CONFIG ) )
        {
            logBuilder.startLogMessage( "version" );
            logBuilder.addLogPair( "zi", Long.toHexString( handler.getInstance() ) );
            logBuilder.log( Level.CONFIG, getClass().getName() + ".getBuildStatus" );
        }
        
        return handler.getState( session );
    }

    /**
     * The result fetch is delegated to the handler.
     */
    @Override
    public RequestResult select( BaseRestSession session, PhoenixRequest generalRequest )
    {
        ParseRequest         request = (ParseRequest)generalRequest; 
        ResultContext        context = (ResultContext)request.getResultContext();
        
        // Whenever the handler builds the result, the rows travel through request.setResult and
        // the shared empty result is returned.
        if( StringUtil.isEmpty( context.getSelectContext().getPaths() ) )
        {
            // With no paths defined, the handler supplies the result
            request.setResult( handler.fetchRows( session, context, error, request ) );

            return EMPTY_RESULT;
        }
        else if( ((request.getFetchSize() > 0) && (context.getSelectContext().getMaximumPageSize() == 0)) )
        {
            // A fetch with no page size yields no rows
            request.setResult( (ArrayList<?>)null );

            return EMPTY_RESULT;
        }
        else if( (request.getFetchSize() > 0) && (context.getSelectContext().getPagingKey() != null) && (context.getPagingValue() == null) )
        {
            // A paged fetch without a paging value yields no rows
            request.setResult( (ArrayList<?>)null );

            return EMPTY_RESULT;
        }
        else
        {
            // The handler may mark the response empty before any HTTP call; after the call the
            // handler is told of success (null) or of the exception.
            ZephyrResponse    response = (ZephyrResponse)session.createParseResponse( request, null );
            
            try
            {
                // validateProfile can decide no request is needed, in which case no GET is sent.
                handler.validateProfile( session, response );
                
                if( response.isEmptyResult() )
                {
                    request.setResult( (ArrayList<?>)null );
                    return EMPTY_RESULT;
                }
                    
                session.doREST( new HttpGet( response.getUri().toString() ), RequestOperation.SELECT, response, "SELECT" );
                // A null exception tells the handler the call succeeded; it is notified on both
                // paths.
                handler.onFailure( session, response, null );
            }
            catch( PhoenixException ex )
            {
                // The handler sees the failure before it propagates to the caller.
                handler.onFailure( session, response, ex );
                throw ex;
            }
            
            // An empty response reports offset 0 instead of the response's own offset.
            if( response.isEmptyResult() )
            {
                request.setRows( response.getRows(), 0, response.getTotal() );
            }
            else
            {
                request.setRows( response.getRows(), response.getOffset(), response.getTotal() );
            }
            
            return EMPTY_RESULT;
        }
    }

    /**
     * Delete URL comes from buildSelect when it returns one. Otherwise the delete path, or else
     * the last listed path, is prefixed with the base URI and gets the formatted key appended.
     */
    @Override
    public RequestResult delete( BaseRestSession session, PhoenixRequest generalRequest )
    {
        // The key column index is request.rowCount; row[key] holds the key value.
        RowBatch          request  = (RowBatch)generalRequest;
        SelectContext     context  = (SelectContext)request.metadata;
        HttpRequestBase   delete;

        if( context.canDelete() )
        {
            ColumnInfo[]    columns = request.columns;
            int             key = request.rowCount;
            Object[]        row = request.data;
            RequestParts    parts = handler.buildSelect( (ZephyrConnection)session, context, columns, key, row );
            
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
                    UriSpec[] uris = context.getPaths();
                    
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
                    ColumnBinding     binding = (ColumnBinding)columns[key].getBinding();
                    ValueType         type    = binding.getValueType();
                    Object            param   = type.formatValue( row[key], binding, session );
                    
                    // Example: base "/api" plus path "/items" and key 42 gives "/api/items/42".
                    path = path + '/' + param.toString();
                }
                
                delete = new HttpDelete( path );
            }
            
            session.doREST( delete, RequestOperation.DELETE, null, session.getOwnerContext().getOwnerSession().getSessionToken() );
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
    public RequestResult update( BaseRestSession session, PhoenixRequest generalRequest )
    {
        RowBatch          request = (RowBatch)generalRequest;
        SelectContext     context = (SelectContext)request.metadata;

        if( context.canUpdate() )
        {
            ColumnInfo[]    columns = request.columns;
            int             key = request.rowCount;
            Object[]        row = request.data;
            RequestParts    parts = handler.buildUpdate( (ZephyrConnection)session, context, columns, key, row );
            WriteResult     wResult = new WriteResult();
            
            // The flag is copied from the parts before any request is sent, so it is returned as
            // built.
            wResult.resultFlag  = parts.getResultFlag();
            
            String          path = parts.getUrl();
            
            if( path == null )
            {
                path = context.getUpdatePath();

                if( path == null )
                {
                    // Default to the last listed path
                    UriSpec[] uris = context.getPaths();
                    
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
                    ColumnBinding     binding = (ColumnBinding)columns[key].getBinding();
                    ValueType         type    = binding.getValueType();
                    Object            param   = type.formatValue( row[key], binding, session );
                    
                    path = path + '/' + param.toString();
                }
            }
            
            HttpEntityEnclosingRequestBase    update;
            
            if( getWsFactory().usesPatch() )
            {
                update = new HttpPatch( path );
            }
            else
            {
                update = new HttpPut( path );
            }
            
            update.setEntity( new StringEntity( parts.getContent(), StringUtil.aEz ) );
            session.doREST( update, RequestOperation.UPDATE, null, session.getOwnerContext().getOwnerSession().getSessionToken() );
            
            return wResult;
        }
        else
        {
            throw error.readOnlyError( "The table " + context.getName() + " is marked read-only." );
        }
    }

    /**
     * Insert builds its path like update but appends no key, since the service may assign it. The
     * key is then written back into row[key].
     */
    @Override
    public RequestResult insert( BaseRestSession session, PhoenixRequest genericRequest )
    {
        RowBatch          request = (RowBatch)genericRequest;
        SelectContext     context = (SelectContext)request.metadata;
        
        if( context.canInsert() )
        {
            ColumnInfo[]    columns = request.columns;
            int             key = request.rowCount;
            Object[]        row = request.data;
            RequestParts    parts = handler.buildInsert( (ZephyrConnection)session, (TableMetadata)context, columns, key, row );
            WriteResult     wResult = new WriteResult();
            
            wResult.resultFlag  = parts.getResultFlag();
            
            String          path = parts.getUrl();
            
            if( path == null )
            {
                path = context.getInsertPath();

                if( path == null )
                {
                    // Default to the last listed path
                    UriSpec[] uris = context.getPaths();
                    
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
            
            if( getWsFactory().usesPut() )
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
                insert.setEntity( new StringEntity( parts.getContent(), StringUtil.aEz ) );
            }
            else
            {
                insert.setEntity( entity );
            }

            RestResponse      response = session.doREST( insert, RequestOperation.INSERT, null, session.getOwnerContext().getOwnerSession().getSessionToken() );
            ColumnBinding     binding = (ColumnBinding)columns[ key ].getBinding();
            ValueType         vType = binding.getValueType();
            Object            value = parts.getValue();

            // When the parts carry no key, the response JSON must hold it under the binding's
            // name.
            if( value == null )
            {
                // Fetch id from service response
                value = vType.toJava( response.getJson().get( binding.getName() ).asText(), binding, session );
            }
            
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
    public DriverFactory getFactory()
    {
        return getWsFactory();
    }
}
