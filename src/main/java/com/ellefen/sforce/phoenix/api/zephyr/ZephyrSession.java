package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.externals.org.apache.http.client.methods.CloseableHttpResponse;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.phoenix.api.AbstractBatchCommand;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ConnectionContext;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.ExecutionContext;
import com.ellefen.sforce.phoenix.api.NativeMetaPackage;
import com.ellefen.sforce.phoenix.api.PathResolver;
import com.ellefen.sforce.phoenix.api.RowRange;
import com.ellefen.sforce.phoenix.api.UriBuilder;
import com.ellefen.sforce.phoenix.api.core.ActionRule;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.OperationType;
import com.ellefen.sforce.phoenix.api.core.RestResponse;
import com.ellefen.sforce.phoenix.api.io.AdapterContext;
import com.ellefen.sforce.phoenix.api.io.Batch;
import com.ellefen.sforce.phoenix.api.io.ErrorDetail;
import com.ellefen.sforce.phoenix.api.io.RecordCursor;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.query.QueryNode;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;

import java.util.Map;

/**
 * Session whose I/O hooks, writes and metadata calls all go through the handler held by its
 * ZephyrRequest.
 */
public class ZephyrSession extends AbstractRestSession
{
    private static String footprint = "$Revision$";

    private Map<String, MetaObject>      tableMap;

    public ZephyrSession( ConnectionContext factory, AdapterContext connect, ConfigOptions props, ConfigOptions defaults, MetaDatabase mReg )
    {
        super( factory, connect, props, defaults, mReg );
    }

    public ZephyrRequest getSessionRequest()
    {
        return (ZephyrRequest)request;
    }

    @Override
    public ErrorFactory createError()
    {
        return new ZephyrErrors( getFactory().getDriver(), getLogBuilder() );
    }

    /**
     * The request is opened and closed by the request pool, which attaches it.
     */
    @Override
    public void open()
    {
    }
    
    @Override
    public void close()
    {
    }

    public ZephyrErrors getErrorHandler()
    {
        return (ZephyrErrors)super.getError();
    }
    
    // API implementation
    
    @Override
    public RecordCursor executeReader( QueryScope query, long ms, boolean sch )
    {
        // Readers need an open request because the result set comes from its handler.
        if( request == null )
        {
            throw getError().newError( 9506 );
        }
        
        PagedQuery      context = new PagedQuery( query, this, getErrorHandler() );
        
        return (getServiceHandler().newCursor( this, query, context ));
    }
    
    public ZephyrPathResolver newPathSelector()
    {
        return( new ZephyrPathResolver() );
    }
    
    @Override
    public boolean validateQuery( QueryScope query )
    {
        return true;
    }
    
    /**
     * The request lines the query would send: "GET uri", one per line.
     */
    @Override
    public String getNativeCommandText( QueryScope query )
    {
        PagedQuery      selectContext = new PagedQuery( query, this, getErrorHandler() );
        StringBuilder   text = new StringBuilder();
        
        do
        {
            if( text.length() > 0 )
            {
                text.append( '\n' );
            }
            text.append( "GET " ).append( selectContext.getRequestUri() );
        }
        while( selectContext.next() );
        
        return text.toString();
    }
    
    // Request API

    /**
     * This method gives the driver a chance to change/replace the
     * standard HTTP method. 
     */
    @Override
    public final void adjustHttpMethod( HttpRequestBase method, OperationType type )
    {
        // getServiceHandler is null until a request is set; every hook then falls back to doing
        // nothing or to the base class.
        if( getServiceHandler() != null )
        {
            getServiceHandler().onRequest( method, type );
        }
    }
    
    /**
     * This method gives the driver a chance to inspect the WS response.
     */
    @Override
    public final void examineHttpResponse( CloseableHttpResponse reply, OperationType type )
    {
        if( getServiceHandler() != null )
        {
            getServiceHandler().examineHttpResponse( reply, type );
        }
    }
    
    /**
     * This method gives the driver the chance to wrap an HTTP error
     * response with a special exception.
     */
    @Override
    public ApiException reportHttpFailure( 
        OperationType type, ActionRule action, RestResponse reply, HttpRequestBase req, String payload, boolean parse )
    {
        if( getServiceHandler() != null )
        {
            // With a handler present, the base class's error building is skipped entirely.
            return getServiceHandler().buildHttpError( type, action, reply, req, payload, parse );
        }
        
        return super.reportHttpFailure( type, action, reply, req, payload, parse );
    }
    
    /**
     * If there is an unexpected failure during an HTTP request,
     * this method allows the driver to probe systems reporting
     * information about that failure.
     */
    @Override
    public void handleHttpException( String uri, Exception cause, long time )
    {
        if( getServiceHandler() != null )
        {
            // The handler is notified first; the base class handling always runs afterwards.
            getServiceHandler().onError( uri, cause, time );
        }
        
        super.handleHttpException( uri, cause, time );
    }
    
    // Modification methods
    
    /**
     * The batch id is the operation: 1 insert, 2 delete, 3 update. Only successful rows are
     * counted. A failed row becomes an error detail at its index and the loop continues.
     */
    @Override
    public int changeRows( Batch changes )
    {
        final int             rows = changes.rows.length;
        int                   count = 0;
        
        MetaObject            context = (MetaObject)changes.table.getMetaObject();
        // One batch is reused for all rows; only data is replaced per row. The key is the
        // position of the first primary key column among the batch columns.
        RowBatch              batch = new RowBatch( context, changes.columns, keyPosition( changes ), null );
        
        for( int i = 0 ; i < rows ; ++i )
        {
            try
            {
                switch (changes.batchId)
                {
                case 2:
                    batch.data = changes.rows[i];
                    deleteRow(batch);
                    break;

                case 1:
                    batch.data = changes.rows[i];
                    if (insertRow(batch))
                    {
                        ignoreRow(batch);
                    }
                    break;

                case 3:
                    batch.data = changes.rows[i];
                    if (updateRow(batch))
                    {
                        ignoreRow(batch);
                    }
                    break;

                default:
                    // Thrown inside the try, so an unknown operation is recorded per row and the
                    // result is 0.
                    throw getError().newError(9073);
                }

                ++count;
            }
            catch( ApiException ex )
            {
                // The name carries the SQL state and the size the error code, as the engine reads
                // them back.
                ErrorDetail   rowError = new ErrorDetail( changes.getIndex(), i );

                rowError.setSize( ex.getErrorCode() );
                rowError.setMessage( ex.getMessage() );
                rowError.setName( ex.getSQLState() );
        
                changes.addError( rowError );
            }
        }
        
        return( count );
    }
    
    private static int keyPosition( Batch changes )
    {
        if( changes.keyColumns.length > 0 )
        {
            for( int c = 0 ; c < changes.columns.length ; ++c )
            {
                if( changes.columns[c] == changes.keyColumns[0] )
                {
                    return c;
                }
            }
        }
        return 0;
    }
    
    private void ignoreRow( RowBatch request )
    {
        // Rows whose write result flag is true end here with no further action.
        ;
    }
    
    private void deleteRow( RowBatch request )
    {
        this.request.delete( this, request );
    }
    
    private boolean insertRow( RowBatch request )
    {
        WriteResult       result = (WriteResult)this.request.insert( this, request );
        
        return( result.resultFlag );
    }

    private boolean updateRow( RowBatch request )
    {
        WriteResult       result = (WriteResult)this.request.update( this, request );
        
        return( result.resultFlag );
    }

    @Override
    public String getVersion()
    {
        return( getMetaMap().getNativeInfo().getDatabaseVersion() );
    }
    
    /**
     * The handler is part of the request but is used so frequently by
     * connection it warrants a quick accessor method.
     */
    public ServiceHandler getServiceHandler()
    {
        return ((request == null) ? null : ((ZephyrRequest)request).getHandler());
    }
    
    /**
     * Poll build state.
     */
    public DriverVersion getDriverVersion()
    {
        return ((ZephyrRequest)request).getDriverVersion( this );
    }
    
    /**
     * Populate metadata.  If the table map is already defined, the
     * operation is a no-op.
     */
    public void loadMetaPackage( NativeMetaPackage response )
    {
        // Schema is populated only while tableMap is null.
        if( tableMap == null )
        {
            ((ZephyrRequest)request).populateSchema( this, response );
        }
    }
    
    @Override
    public Map<String, String> getDefaultQueryOptions()
    {
        Map<String, String>      results = super.getDefaultQueryOptions();
        Map<String, String>      queries = ((ZephyrDriver)getFactory()).getDefaultValues(); 
        
        if( queries != null )
        {
            for( Map.Entry<String, String> entry : queries.entrySet() )
            {
                results.computeIfAbsent( entry.getKey() + "/*", (String s) -> {return entry.getValue();} );
            }
        }
        
        return( results );
    }

    //------------------------------------------------------------------------
    // Data paging.
    //------------------------------------------------------------------------

    /**
     * Get the fetch size without validating the configuration settings.
     */
    public int getFetchSize()
    {
        return( resolveFetchSize( false ) );
    }

    /**
     * The limit is the factory page size, or the WSFetchSize template default when that is below
     * 1. A setting of 0 means the limit. Example: limit 1000, setting 0 gives 1000, setting 250
     * gives 250.
     */
    private int resolveFetchSize( boolean strict )
    {
        int         max = ((ZephyrDriver)getFactory()).getMaximumPageSize();
        
        if( max < 1 )
        {
            // The template default must be an Integer or this cast fails.
            max = (Integer)getOptions().getTemplate().findOption( "WSFetchSize" ).getDefaultValue();
        }
        
        int         fSize = getOptions().getInteger( "WSFetchSize" );

        // Only strict mode enforces the 0 to limit range; otherwise out-of-range values are
        // returned unchanged.
        if( strict && ((fSize < 0) || (fSize > max)) )
        {
            throw getErrorHandler().optionError( false, "WSFetchSize", Integer.toString( fSize ) );
        }
        
        return( (fSize == 0) ? max : fSize );
    }

    //=========================================================================
    // Convenience in-class accessors
    //=========================================================================

    private String buildSubtractTables()
    {
        String          removeList = getOptions().getString( "SubtractTables" );
        
        // A blank setting counts as no list.
        if( (removeList != null) && (removeList.trim().length() == 0) )
        {
            removeList = null;
        }
        
        String          nonSystemSchemas = ((ZephyrDriver)getFactory()).getInternalParams();
        
        // Internal tables are subtracted only when ShowInternalTables is false. They are appended
        // only if indexOfToken does not already find them. Example: "A,B" with "SYS" becomes
        // "A,B,SYS".
        if( getOptions().isFalse( "ShowInternalTables" ) && (nonSystemSchemas != null) )
        {
            if( removeList == null )
            {
                removeList = nonSystemSchemas;
            }
            else
            {
                int             index = CoreUtils.indexOfToken( removeList, nonSystemSchemas, ',' );

                if( index == -1 )
                {
                    removeList = removeList + ',' + nonSystemSchemas;
                }
            }
        }
        
        return( removeList );
    }
    
    /**
     * Get filter for tables to be removed from the metadata.
     */
    public String getSubtractTables()
    {
        // Rebuilt from the current properties on every call.
        return( buildSubtractTables() );
    }

    // Custom accelerator methods

    /**
     * Row count for a table, as reported by the handler.
     */
    @Override
    public long getTableRowCount( MetaTable table )
    {
        // Assumes an open request; getServiceHandler returns null otherwise.
        return( getServiceHandler().countRows( this, table ) );
    }
    
    @Override
    public boolean canPushFullWhereFilter( QueryScope query, QueryNode filter )
    {
        return( getServiceHandler().canExecute( this, query, filter ) );
    }
    
    @Override
    public boolean canPushAggregates( QueryScope query, QueryNode[] cacheQueries )
    {
        return( getServiceHandler().canExecuteBatch( this, query, cacheQueries ) );
    }

    /**
     * The row limit of the query (its RowRange), or Integer.MAX_VALUE without one.
     */
    public int getResultLimit( QueryScope query )
    {
        RowRange            skip = (query.getUserData() instanceof RowRange) ? (RowRange)query.getUserData() : null;
        
        if( (skip == null) || (skip.getLimit() < 0) )
        {
            // No skip/limit means no limit.
            return( Integer.MAX_VALUE );
        }
        
        return( skip.getLimit() );
    }

    @Override
    public ExecutionContext createParseResponse( AbstractBatchCommand request, UriBuilder context )
    {
        return new QueryResponseHandler( getServiceHandler(), (PagedQuery)request.getParallelConfig(), request );
    }

    @Override
    public PathResolver getPathSelector()
    {
        return newPathSelector();
    }

    @Override
    public ZephyrRequest getRequest()
    {
        return getSessionRequest();
    }

    @Override
    public ZephyrErrors getError()
    {
        return getErrorHandler();
    }
}
