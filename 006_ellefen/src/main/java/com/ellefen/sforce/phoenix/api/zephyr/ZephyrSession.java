package com.ellefen.sforce.phoenix.api.zephyr;

import com.ellefen.sforce.externals.org.apache.http.client.methods.CloseableHttpResponse;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.phoenix.api.BaseRestSession;
import com.ellefen.sforce.phoenix.api.ConnectionSource;
import com.ellefen.sforce.phoenix.api.DriverFactory;
import com.ellefen.sforce.phoenix.api.ParseContext;
import com.ellefen.sforce.phoenix.api.ParseRequest;
import com.ellefen.sforce.phoenix.api.PathSelector;
import com.ellefen.sforce.phoenix.api.PhoenixError;
import com.ellefen.sforce.phoenix.api.PhoenixException;
import com.ellefen.sforce.phoenix.api.ResponseParser;
import com.ellefen.sforce.phoenix.api.SchemaSet;
import com.ellefen.sforce.phoenix.api.SessionRequest;
import com.ellefen.sforce.phoenix.api.SkipAndLimit;
import com.ellefen.sforce.phoenix.api.core.NativeTextOptions;
import com.ellefen.sforce.phoenix.api.core.RequestOperation;
import com.ellefen.sforce.phoenix.api.core.RestAction;
import com.ellefen.sforce.phoenix.api.core.RestResponse;
import com.ellefen.sforce.phoenix.api.core.StringUtil;
import com.ellefen.sforce.phoenix.api.io.ChangeSet;
import com.ellefen.sforce.phoenix.api.io.ConnectionConfig;
import com.ellefen.sforce.phoenix.api.io.DeletedRowsResult;
import com.ellefen.sforce.phoenix.api.io.RowError;
import com.ellefen.sforce.phoenix.api.metadata.MetadataRegistry;
import com.ellefen.sforce.phoenix.api.metadata.TableInfo;
import com.ellefen.sforce.phoenix.api.query.CacheQuery;
import com.ellefen.sforce.phoenix.api.query.Query;
import com.ellefen.sforce.portal.impl.props.PropertyStore;

import java.io.InputStream;
import java.util.Map;

/**
 * Session whose I/O hooks, writes and metadata calls all go through the handler held by its
 * ZephyrRequest.
 */
public class ZephyrConnection extends BaseRestSession
{
    private static String footprint = "$Revision$";

    static final byte[]      rawBytes = com.ellefen.sforce.util.ByteConstants.DEFAULT_BYTES;
    
    private Map<String, SelectContext>      tableMap;

    public ZephyrConnection( DriverFactory factory, ConnectionConfig connect, PropertyStore props, PropertyStore defaults, MetadataRegistry mReg )
    {
        super( factory, connect, props, defaults, mReg );
    }

    public ZephyrRequest getSessionRequest()
    {
        return (ZephyrRequest)request;
    }

    @Override
    public PhoenixError createError()
    {
        return new ZephyrErrors( factory.getDriver(), getLogBuilder() );
    }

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
    public DeletedRowsResult executeReader( Query query, long ms, boolean sch )
    {
        // Readers need an open request because the result set comes from its handler.
        if( request == null )
        {
            throw errors.newError( 9506 );
        }
        
        ResultContext      context = new ResultContext( query, this, getErrorHandler() );
        
        return (getHandler().newResultSet( this, query, context ));
    }
    
    public ZephyrPathSelector newPathSelector()
    {
        return( new ZephyrPathSelector() );
    }
    
    /**
     * Instantiate the result parser used to check response packets during select
     * operations.
     */
    public ResponseParser createResponse( ConnectionSource source, ParseRequest request )
    {
        ResultContext          context = (ResultContext)source;
        ZephyrBase             handler = getHandler();
        
        return new ZephyrResponse( handler, context, request );
    }
    
    @Override
    public boolean validateQuery( Query query )
    {
        return true;
    }
    
    @Override
    public String getNativeCommandText( Query query )
    {
        ResultContext      selectContext = new ResultContext( query, this, getErrorHandler() );
        
        return selectContext.toSql( null, new NativeTextOptions( this, null, selectContext, null, 0, getFetchSize(), 0, 0, true ) ).toString();
    }
    
    // Request API

    /**
     * This method gives the driver a chance to change/replace the
     * standard HTTP method. 
     */
    @Override
    public final void adjustHttpMethod( HttpRequestBase method, RequestOperation type )
    {
        // getHandler is null until a request is set; every hook then falls back to doing nothing
        // or to the base class.
        if( getHandler() != null )
        {
            getHandler().onRequest( method, type );
        }
    }
    
    /**
     * This method gives the driver a chance to inspect the WS response.
     */
    @Override
    public final void examineHttpResponse( CloseableHttpResponse reply, RequestOperation type )
    {
        if( getHandler() != null )
        {
            getHandler().examineHttpResponse( reply, type );
        }
    }
    
    /**
     * This method gives the driver the chance to wrap an HTTP error
     * response with a special exception.
     */
    @Override
    public PhoenixException reportHttpFailure( 
        RequestOperation type, RestAction action, RestResponse reply, HttpRequestBase req, String payload, boolean parse )
    {
        if( getHandler() != null )
        {
            // With a handler present, the base class's error building is skipped entirely.
            return getHandler().buildHttpError( type, action, reply, req, payload, parse );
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
        if( getHandler() != null )
        {
            // The handler is notified first; the base class handling always runs afterwards.
            getHandler().onError( uri, cause, time );
        }
        
        super.handleHttpException( uri, cause, time );
    }
    
    // Modification methods
    
    @Override
    public int changeRows( ChangeSet changes )
    {
        // Operation codes: 1 insert, 2 delete, 3 update. Only successful rows are counted. A
        // failed row becomes a RowError at its index and the loop continues.
        final int             rows = changes.rows.length;
        int                   count = 0;
        
        SelectContext         context = (SelectContext)changes.tableRef.getMetaObject();
        // One batch is reused for all rows; only data is replaced per row, and only the first
        // index is used.
        RowBatch              batch = new RowBatch( context, changes.columns, changes.indexes[0], null );
        
        for( int i = 0 ; i < rows ; ++i )
        {
            try
            {
                switch (changes.operation)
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
                    throw errors.newError(9073);
                }

                ++count;
            }
            catch( PhoenixException ex )
            {
                RowError   rowError = new RowError( changes.getSource(), i );

                rowError.setErrorCode( ex.getErrorCode() );
                rowError.setMessage( ex.getMessage() );
                rowError.setSqlState( ex.getSQLState() );
        
                changes.addRowError( rowError );
            }
        }
        
        return( count );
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
        DatabaseMetadata      dbInfo = (DatabaseMetadata)getMetaMap().getDatabaseInfo();
        
        return( dbInfo.getDatabaseVersion() );
    }
    
    /**
     * The handler is part of the request but is used so frequently by
     * connection it warrants a quick accessor method.
     */
    public ZephyrBase getHandler()
    {
        return ((request == null) ? null : ((ZephyrRequest)request).getHandler());
    }
    
    public InputStream openStream( long time, String name )
    {
        return( null );
    }
    
    /**
     * Poll build state.
     */
    public BuildStatus getBuildStatus()
    {
        return ((ZephyrRequest)request).getBuildStatus( this );
    }
    
    /**
     * Populate metadata.  If the table map is already defined, the
     * operation is a no-op.
     */
    public void populateSchema( SchemaSet response )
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
        Map<String, String>      queries = ((BaseUriProvider)factory).getQueryOptions(); 
        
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
        int         max = ((BaseUriProvider)factory).getMaximumPageSize();
        
        if( max < 1 )
        {
            // The template default must be an Integer or this cast fails.
            max = (Integer)getOptions().getTemplate().getOption( "WSFetchSize" ).getDefaultValue();
        }
        
        int         fSize = getOptions().getInteger( "WSFetchSize" );

        // Only strict mode enforces the 0 to limit range; otherwise out-of-range values are
        // returned unchanged.
        if( strict && ((fSize < 0) || (fSize > max)) )
        {
            throw errors.connectOptionOutOfRange( "WSFetchSize", 0, max );
        }
        
        return( (fSize == 0) ? max : fSize );
    }

    //=========================================================================
    // Convenience in-class accessors
    //=========================================================================

    private String buildSubtractTables()
    {
        String          removeList = properties.getString( "SubtractTables" );
        
        // A blank setting counts as no list.
        if( (removeList != null) && (removeList.trim().length() == 0) )
        {
            removeList = null;
        }
        
        String          nonSystemSchemas = ((BaseUriProvider)factory).getInternalTables();
        
        // Internal tables are subtracted only when ShowInternalTables is false. They are appended
        // only if indexOfToken does not already find them. Example: "A,B" with "SYS" becomes
        // "A,B,SYS".
        if( properties.isFalse( "ShowInternalTables" ) && (nonSystemSchemas != null) )
        {
            if( removeList == null )
            {
                removeList = nonSystemSchemas;
            }
            else
            {
                int             index = StringUtil.indexOfToken( removeList, nonSystemSchemas, ',' );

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
    public long getTableRowCount( TableInfo table )
    {
        // Assumes an open request; getHandler returns null otherwise.
        return( getHandler().getRowCount( this, table ) );
    }
    
    @Override
    public boolean canPushFullWhereFilter( Query query, CacheQuery filter )
    {
        return( getHandler().supportsQuery( this, query, filter ) );
    }
    
    @Override
    public boolean canPushAggregates( Query query, CacheQuery[] cacheQueries )
    {
        return( getHandler().supportsQueries( this, query, cacheQueries ) );
    }

    public int getQueryLimit( Query query )
    {
        SkipAndLimit        skip = (SkipAndLimit)query.getSkipAndLimit();
        
        if( skip == null )
        {
            // No skip/limit means no limit.
            return( Integer.MAX_VALUE );
        }
        
        return( skip.getLimit() );
    }

    @Override
    public ResponseParser createParseResponse( ParseRequest request, ParseContext context )
    {
        return new ZephyrResponse( getHandler(), (ResultContext)request.getResultContext(), request);
    }

    @Override
    public PathSelector getPathSelector()
    {
        return newPathSelector();
    }

    @Override
    public SessionRequest getRequest()
    {
        return getSessionRequest();
    }

    @Override
    public com.ellefen.sforce.phoenix.api.PhoenixError getError()
    {
        return getErrorHandler();
    }
}
