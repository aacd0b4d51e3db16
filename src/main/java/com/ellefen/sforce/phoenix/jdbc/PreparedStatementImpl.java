/*
 * Implements a statement on top of a client that exchanges Result request and response objects
 * with the database engine. prepare() sends a prepare request and records the cursor handle,
 * parameter types and result column metadata. execute() and executeBatch() then either run the
 * prepared cursor with converted parameter values or, when no cursor exists, send the SQL text
 * directly. After each execution drainResultChain() sorts the chained results into warnings, batch
 * failures, a warning result set and extra data results, which later calls such as getUpdateCount,
 * createCursor and getResultData read from the shared fields. close() closes the cursor on the
 * engine and releases all held state.
 */
package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.ImplResultSet;
import com.ellefen.jdbc.base.BaseStatementImpl;
import com.ellefen.jdbc.base.CachedResultSetImpl;
import com.ellefen.jdbc.base.ColumnInfo;
import com.ellefen.jdbc.base.ConnectionContext;
import com.ellefen.jdbc.base.BaseValue;
import com.ellefen.jdbc.base.BaseTimestamp;
import com.ellefen.jdbc.base.ParameterMetaDataInfo;
import com.ellefen.jdbc.base.ParameterSet;
import com.ellefen.jdbc.base.ParameterValue;
import com.ellefen.jdbc.base.ResultLayout;
import com.ellefen.jdbc.base.ResultSetOptions;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.convert.DateParser;
import com.ellefen.sforce.phoenix.sql.SqlException;
import com.ellefen.sforce.phoenix.sql.map.Constants;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigator;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.result.ResultMeta;
import com.ellefen.sforce.phoenix.sql.types.BitString;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;
import com.ellefen.sforce.phoenix.sql.types.DateTimeImpl;
import com.ellefen.sforce.phoenix.sql.types.TimeOfDayImpl;

import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Whether cursorHandle is zero or not selects, throughout the class, between direct execution of
 * SQL text and execution of the prepared statement.
 */
public class PreparedStatementImpl extends BaseStatementImpl {

    static String footprint = "$Revision$";
    
    static final int MODE_READ_ONLY = 1;
    static final int MODE_UPDATABLE = 2;
    
    /**
     * Cleared by close(); methods that dereference it cannot run after that.
     */
    private CloudBaseConnection  connection;
    /**
     * Set last in close() and checked first, so repeated closes do nothing.
     */
    private boolean              isClosed;
    protected Result             currentResult;
    /**
     * Reusable batch request, created on the first executeBatch and dropped by close().
     */
    protected Result             batchResult;
    /**
     * Counts from the last executeBatch, padded with SUCCESS_NO_INFO; getBatchUpdateCounts returns
     * this array as is.
     */
    private int[]                batchUpdateCounts;
    /**
     * 0 before any execution, 2 after a data result, 3 after any other result, and 1 once
     * takeResultState has handed the state out.
     */
    private int                  resultState = 0;
    
    /** If non-zero, the native handle for the open cursor associated with this statement. */
    protected long         cursorHandle;
    
    /** Row count reported by the prepare result. */
    int                    resultRowCount;

    /** Columns in the result. */
    ResultMeta             resultColumns;
    /**
     * Parameter description from the prepare result, holding the parameter types, nullability and
     * modes.
     */
    ResultMeta             resultDescriptor;
    /**
     * Parameter types from resultDescriptor, indexed by parameter position; their length sets the
     * parameter count in describeParameters and getBatchRowValues.
     */
    ColumnType[]           columnTypes;
    /**
     * Nullability per parameter position, parallel to columnTypes.
     */
    byte[]                 columnNullable;
    long[]                 columnSizes;
    /**
     * Set when executeQuery finds a LOB parameter type.
     */
    boolean                hasLobColumns;
    
    int                    lastFetchMode;	// fetch mode from the prepare result
    /**
     * 1 or 0 as derived in setResultSetOptions; each execute() sends it as the request's useAsync
     * value.
     */
    int                    informationSchemaFlag;

    protected boolean	   pendingFlag;
    protected Result 	   pendingResult;
    
    protected Result 	   secondaryResult;

    // cached column names
    private String[] 	   cachedNames;

    // cached resultset info
    private int            resultType;
    /**
     * The last type 20 result chained behind an execution; each drain resets it.
     */
    private Result		   warningResult;
    /**
     * Layout built once from warningResult by getResultData.
     */
    private ResultLayout       cachedMetaData;
    /**
     * Rows copied from warningResult by getCachedMetaData.
     */
    private BaseValue[][] cachedRows = (BaseValue[][])null;
    /**
     * Per-column descriptors for the current result, passed to result sets by bindResultSet and
     * createCursor.
     */
    Utf8StringType[] resultColumnMetaData;
    /**
     * First failing result of the last batch, with later failures appended behind it; null when
     * there are none.
     */
    Result                 batchFailureResult;
    
    /**
     * Only stores the connection; until prepare() sets a cursor handle, execute() and
     * executeBatch() use direct SQL execution.
     */
    PreparedStatementImpl(CloudBaseConnection connection)
    {
        this.connection = connection;
    }

    @Override
    public void close() throws SQLException
    {
        // A second call returns at once without touching the cursor, so close() may be called
        // repeatedly.
        if (isClosed)
            return;

        // Defer any failure from closing the cursor until the
        // statement state has been cleared.
        SQLException ignoredException = null;

        // Close any cursor that is still open.
        if (cursorHandle != 0)
        {
            try
            {
                // closeCursor sets cursorHandle to zero even when it throws, so the exception is
                // kept and the rest of the state is still cleared before it is rethrown.
                closeCursor ();
            }
            catch (SQLException e)
            {
                ignoredException = e;
            }
        }

        // Drop any Results we are still hanging on to.
        batchResult   = null;
        currentResult = null;

        // Now that all of that is done mark ourselves as closed.
        connection      = null;
        columnTypes     = null;
        columnNullable  = null;
        cachedNames     = null;
	secondaryResult = null;
        pendingResult   = null;
        warningResult   = null;
        cachedMetaData  = null;
        cachedRows      = (BaseValue[][])null;
        isClosed = true;

        // Rethrow the deferred failure, if any.
        if (ignoredException != null)
        {
            // Only the cursor-close failure is rethrown, and only after isClosed is set, so a
            // later close() does nothing.
            throw ignoredException;
        }
    }

    /**
     * Sends a close request for the open cursor unless the connection is already closed, reporting
     * engine warnings into this statement's warnings. Whether the request succeeds, fails or is
     * skipped, cursorHandle ends as zero, so the statement falls back to direct execution
     * afterwards and the same handle is not closed twice.
     */
    void closeCursor() throws SQLException
    {
        if (cursorHandle != 0)
        {
            try
            {
                if (!connection.isClosed)
                {
                    try
                    {
                        connection.client.execute(Result.newCloseRequest (cursorHandle));
                        connection.reportErrors(warnings);
                    }
                    catch (SqlException ex)
                    {
                        // Mark the cursor as unopen
                        cursorHandle = 0;
                        throw connection.translateException (ex);
                    }
                }
            }
            finally
            {
                cursorHandle = 0;
            }
        }
    }

    public String getRowIdColumnName()
    {
        // Returns null when the connection does not support row ids or when the client lookup
        // throws; any exception from the lookup is swallowed, so callers see only a name or null.
        String rowIdColumnName = null;

        if (connection.supportsRowId()) {
            try
            {
                rowIdColumnName = connection.client.getRowIdColumnName();
            }
            catch (Exception ignore)
            {
            }
        }
        
        return rowIdColumnName;
    }

    @Override
    public void describeParameters(ParameterSet row) throws SQLException
    {
        // Fills one ParameterMetaDataInfo per parameter position from the types, nullability and
        // modes recorded by executeQuery, so prepare() must run first; positions passed to
        // setParameterInfo are zero-based.
        int columnCount = columnTypes.length;
        for (int i = 0; i < columnCount; i++)
        {
            ParameterMetaDataInfo columnMetaData =
                new ParameterMetaDataInfo ();

            ColumnType type = columnTypes[i];
            int nativeType = type.getJDBCTypeCode();

            columnMetaData.typeName =
                type.getNameString();

            columnMetaData.setType
                (nativeType);

            columnMetaData.nullable =
                columnNullable[i];

            columnMetaData.mode = 
                resultDescriptor.paramModes[i];

            columnMetaData.precision =
                type.getJDBCPrecision();

            columnMetaData.scale =
                type.getJDBCScale();

            columnMetaData.className = type.getJDBCClassName();

            columnMetaData.signed = type.isSigned();

            int ncode = type.getNativeTypeId();
            // A native type id other than -1 replaces the generic type name with the connection's
            // native name from describeCode; with -1 the name from getNameString stays.
            if (ncode != -1)
                columnMetaData.typeName = connection.describeCode(ncode);

            row.setParameterInfo (i, columnMetaData);
        }
        
        return;
    }
    
    /**
     * Describe the result columns; a supplied layout is refined in place
     * when the metadata mode is set.
     */
    
    @Override
    public ResultLayout describeResultColumns(ResultLayout layout) throws SQLException
    {
        // With no result kind or no supplied layout, a fresh layout is built from the column
        // metadata cached by executeQuery or execute; otherwise the caller's layout is adjusted in
        // place and returned.
        if (resultKind == 0 ||
             layout == null)
        {
            ResultLayout newLayout = new ResultLayout();
            Utf8StringType[] resultColumnMetaData = this.resultColumnMetaData;
            for (Utf8StringType element: resultColumnMetaData)
                newLayout.addColumn(element);
            return newLayout;
        }
        else
        {
            Result cresult = getCurrentResult();
        
            ResultMeta description =
                cresult.metaData;
            int nelements = layout.getCount ();
            
            // Layout columns are one-based while the result description is zero-based, so layout
            // column i+1 pairs with columnTypes[i]; only VARCHAR columns get precision and display
            // size refreshed, and other columns stay as supplied.
            for (int i = 0; i < nelements; i++)
            {
                ColumnInfo
                    field =
                    layout.getColumn (i+1);
                
                if (field.type == Types.VARCHAR)
                {
                    ColumnType colType = description.columnTypes[i]; 
                    field.precision = colType.getJDBCPrecision();
                    field.displaySize = colType.getDisplaySize();
                }
            }
            
            return layout;
        }
    }

    private Result getCurrentResult()
    {
        return currentResult;
    }

    /** Build an array of field (column) metadata from a ResultMeta. */
    private Utf8StringType[] buildColumnMetaData(ResultMeta description) throws SQLException
    {
        // Produces one descriptor per result column, in column order; callers cache the array in
        // resultColumnMetaData or wrap it in a ResultLayout.
        int nfields = description.getColumnCount();
        Utf8StringType[] column = new Utf8StringType[nfields];
        
        // Catalog names are reported only when the database metadata says catalogs appear in table
        // definitions; otherwise each column gets an empty catalog name.
        boolean hasCatalogTerm = baseConnection.jdbcConnection.getMetaData().supportsCatalogsInTableDefinitions();
        
        for (int i = 0; i < nfields; i++)
        {
            ColumnType colType = description.columnTypes[i];
            Utf8StringType descriptor = new Utf8StringType (colType.getJDBCTypeCode());
            descriptor.label = description.columnLabels[i];
            descriptor.name = description.columns[i].getNameString();
            descriptor.schemaName = description.columns[i].getSchemaNameString();
            
            if (hasCatalogTerm)
            {
                descriptor.catalogName = 
                    description.columns[i].getCatalogNameString();
            }
            else
            {
                descriptor.catalogName = "";
            }
                
            descriptor.tableName = 
                description.columns[i].getTableNameString();
            
            // A native type id other than -1 takes the connection's native type name; with -1 the
            // column type's own name is used.
            int nativeType = colType.getNativeTypeId();
            if (nativeType != -1)
                descriptor.typeName = connection.describeCode(nativeType);
            else
            	descriptor.typeName = colType.getNameString();
                
            descriptor.readOnly =
                description.columns[i].isReadOnly();

            // writable is set as the inverse of readOnly, so the two flags cannot disagree.
            descriptor.writable =
                !descriptor.readOnly;
            descriptor.autoIncrement =
                description.columns[i].isIdentity();
            descriptor.nullability =
                description.columns[i].getNullability();

            descriptor.displaySize = 
                colType.getDisplaySize();

            descriptor.precision = 
                colType.getJDBCPrecision();

            descriptor.scale =
                colType.getJDBCScale();
            descriptor.signed =
                colType.isSigned();
            // Only character types consult their collation; every other type reports caseSensitive
            // as false.
            descriptor.caseSensitive =
                (colType.isCharacterType()) ? (colType.getCollation().isCaseSensitive()) : (false);
            
            descriptor.searchable =
                description.columns[i].isSearchable();
    
            // The JDBC type code chooses a variant number and a value binding object for reading
            // the column; the same object is stored as the handler below, so each binding class
            // must also be a ValueSetter or the cast throws ClassCastException.
            switch (descriptor.type)
            {
            case Types.NCHAR:
            case Types.NVARCHAR:
            case Types.LONGVARCHAR:
            case Types.CHAR:
            case Types.VARCHAR:
    	    	descriptor.variant = 51; 
                descriptor.binding = new StringValue (connection.jdbcConnection);
            	break;
                
            case -11:
            case Types.LONGVARBINARY:
            case Types.VARBINARY:
            case Types.BINARY:
    	    	descriptor.variant = 57; 
                descriptor.binding = new BytesValue (connection.jdbcConnection);
            	break;
    
            case Types.BIT:
            	descriptor.variant = 61;
                descriptor.binding = new BooleanValue (connection.jdbcConnection);
            	break;
                
            case Types.TINYINT:
            case Types.INTEGER:
            case Types.SMALLINT:
            	descriptor.variant = 52;
                descriptor.binding = new IntValue (connection.jdbcConnection);
            	break;
                
            case Types.BIGINT:
                descriptor.variant = 56;
                descriptor.binding = new LongValue (connection.jdbcConnection);
            	break;
                
            case Types.NUMERIC:
            case Types.DECIMAL:
            	descriptor.variant = 55; 
                descriptor.binding = new DecimalValue (connection.jdbcConnection);
            	break;
                
            case Types.FLOAT:
            case Types.REAL:
            case Types.DOUBLE:
            	descriptor.variant = 53;
                descriptor.binding = new FloatValue (connection.jdbcConnection, descriptor.type);
            	break;
                
            case Types.BOOLEAN:
            	descriptor.variant = 54;
                descriptor.binding = new LogicalValue (connection.jdbcConnection);
            	break;
    
            case Types.DATE:
    	    	descriptor.variant = 58; 
                descriptor.binding = new TimestampValue (connection.jdbcConnection);
                break;
            
            case Types.TIME:
            case 94:
            case Types.TIME_WITH_TIMEZONE:
    	    	descriptor.variant = 59; 
                descriptor.binding = new TimeValue (connection.jdbcConnection, descriptor.scale);
            	break;
                
            case Types.TIMESTAMP:
            case 95:
            case Types.TIMESTAMP_WITH_TIMEZONE:
    	    	descriptor.variant = 60;
                descriptor.binding = new DateTimeValue (connection.jdbcConnection, descriptor.scale);
            	break;
    
            default:
    	    	// Any type code not listed, for example Types.ARRAY, aborts the whole description
    	    	// with error 6033, so no partial array is returned.
    	    	throw connection.exceptions.createException
    		    (6033);
            }
            
            descriptor.handler = (ValueSetter)descriptor.binding;
            
            column[i] = descriptor;
        }
        
        return column;
    }

    @Override
    public void prepare() throws SQLException
    {
       // Preparation is done by executeQuery with the statement's current SQL text, leaving the
       // cursor handle and descriptions in the fields that execute() and executeBatch() read.
       executeQuery(statementInfo.getSql());
    }

    /** Prepare the statement and record the description of its parameters and result. */
    private void executeQuery (String sql) throws SQLException
    {
        // Discard any results we may have been holding, as well as any
        // Results that had have been chained to them.
        currentResult  = null;

        // Prepare requests ask for no row offset and no fetch size; the cursor mode sent is 1 for
        // scrollable statements and 2 otherwise.
        int	   offset = 0;
        int    fetchSize = 0;
        int    debugFlags = 0;
        
        Result rArg = Result.newPrepareRequest ();
        rArg.setStatementProperties (sql, maxRows, offset, 0,
                         fetchSize, debugFlags,
                         (scrollable) ? (1) : (2),
                         null, null);
        
        try
        {
            // The engine can report failure either as a thrown SqlException or as a returned
            // Result of type 2; both end as SQLException, and engine warnings are reported before
            // the type check.
            currentResult = connection.client.execute(rArg);
            connection.reportErrors(warnings);

            if (currentResult.getType() == 2)
                throw connection.resultToException(currentResult);
        }
        catch (SqlException ex)
        {
            throw connection.translateException (ex);
        }
            
        // Initialize our state.
        cursorHandle   = currentResult.getStatementId ();
        resultRowCount = currentResult.getStatementReturnType ();
        resultColumns  = currentResult.metaData;
        // For a statement without result columns resultColumnMetaData keeps its previous value;
        // for a query it is built here and may be rebuilt by execute().
        if (resultColumns != null)
            resultColumnMetaData = buildColumnMetaData(resultColumns);
        resultDescriptor = currentResult.resultMetaData;
        // The descriptor's parameter types, nullability and modes feed describeParameters and the
        // value conversion in getBatchRowValues.
        columnTypes      = resultDescriptor.getParameterTypes ();
        columnNullable   = resultDescriptor.paramNullable;
        // Kept so that execute() can pass the same fetch mode with each prepared execution
        // request.
        lastFetchMode    = currentResult.getRsProperties();
        
        int nColumns = resultDescriptor.getColumnCount ();
        columnSizes = new long[nColumns];
        
        // The scan stops at the first LOB type found; this loop only ever sets hasLobColumns to
        // true.
        for (int i=0; i < nColumns; i++)
        {
            if (columnTypes[i].isLobType())
            {
                hasLobColumns = true;
                break;
            }
        }
    }

    /**
     *  Batch execution is always supported.
     */

    @Override
    public boolean supportsBatch()
    {
        return true;
    }

    /**
     *  Execute the batched parameter sets.
     */

    @Override
    public void executeBatch() throws SQLException, BatchUpdateException
    {
	// resultType comes from setResultSetOptions; type 1 refuses batching with error 6053 before
	// any state is touched.
	if ( resultType == 1)
	    {
	    throw connection.exceptions.createException
		(6053);
	    }

        // A plain statement (no prepared cursor) sends one row per SQL string of its batch. A null
        // parameter list is treated as an empty batch.
        int   length = (cursorHandle == 0) ? (statementInfo.getStatementCount()) :
            (batchRows == null) ? (0) : (batchRows.size());
        // Every slot starts as SUCCESS_NO_INFO (-2), so statements the engine does not report on
        // keep that value; for example three rows and two reported counts leave the third slot at
        // -2.
        batchUpdateCounts = new int[length];
        int    index;

        for (index = 0; index < length; index++)
            batchUpdateCounts[index] = Statement.SUCCESS_NO_INFO;

        // The batch request is created once and reused on later calls. A plain statement gets a
        // batch-exec request, a prepared one an execute request bound to the cursor with batching
        // enabled.
        if (batchResult == null)
        {
            batchResult = (cursorHandle == 0) ? Result.forBatchExec () :
                Result.newPreparedExecuteRequest
                   (columnTypes,
                    cursorHandle);
            if (cursorHandle != 0)
                batchResult.initBatch ();
        }
            
        for (index = 0; index < batchUpdateCounts.length; index++)
        {
            // Without a cursor, nextStatement advances so getSql returns the next SQL string on
            // each pass, and that one string forms the row.
            if (cursorHandle == 0)
                statementInfo.nextStatement ();
            Object[] valueArray = (cursorHandle == 0) ? (new Object[] { statementInfo.getSql () }) :
                getBatchRowValues (index);
            batchResult.addBatchRow (valueArray);
        }

        batchResult.getNavigator ().getSize ();

        try
        {
            currentResult =
                connection.client.execute(batchResult);
        }
        catch (SqlException ex)
        {
            throw connection.translateException (ex);
        }
        finally
        {
            // Always drain the chained results.
            drainResultChain ();
            // Draining first collects the batchFailureResult used below; clearing the navigator
            // then empties the reused request so this batch's rows are not resent with the next
            // one.
            batchResult.getNavigator ().clear ();
        }

        // A top-level error result fails the whole batch as a plain SQLException, not a
        // BatchUpdateException.
        if (currentResult.isError())
        {
	    throw connection.resultToException(currentResult);
        }

        // Count the number of failing statements in the batch.

        RowSetNavigator rows = currentResult.getNavigator();
        // Each returned row holds one Integer count in its first column; counts beyond the number
        // of batch rows stay in resultCounts but are not copied. Example: counts [1, -3] for three
        // rows give batchUpdateCounts [1, -3, -2] and nerrors 1.
        int[] resultCounts = new int[rows.getSize()];
        int nerrors = 0;
        for (index = 0; index < resultCounts.length; index++)
        {
            Object[] currentRow = rows.nextRow();
            resultCounts[index] = ((Integer) (currentRow[0])).intValue();
            if (index < batchUpdateCounts.length)
            {
                batchUpdateCounts[index] = resultCounts[index];
            }
            if (resultCounts[index] == Statement.EXECUTE_FAILED)
                nerrors++;
        }

        // The engine stops at a failing statement: the counts end before it and its error comes
        // chained behind them (batchFailureResult).
        if (nerrors > 0 || batchFailureResult != null)
        {
            if (batchFailureResult == null)
            {
                // With failed counts but no chained error result, the exception carries only the
                // counts the engine returned, not the padded batchUpdateCounts.
                throw new BatchUpdateException (resultCounts);
            }

            // Generate a BatchUpdate level exception as the
            // primary exception and chain the remaining
            // failures behind it.
            ArrayList errorChain =
                new ArrayList ();

            // The list holds the first failure followed by those drainResultChain appended behind
            // it, in chain order.
            errorChain.add (batchFailureResult);
            Result thisOne =
                batchFailureResult;

            while (thisOne.getChainedResult() != null)
            {
                thisOne = thisOne.takeChainedResult ();
                errorChain.add (thisOne);
            }

            int len = errorChain.size ();
            SQLException exception = null;
            // The list is walked from its end so each exception can point at the one after it; the
            // first failure becomes a BatchUpdateException with message 6001, its SQLState, its
            // error code and the padded counts. Example: failures F1, F2, F3 yield
            // BatchUpdateException(F1), then an exception for F2, then one for F3.
            while (true)
            {
                --len;
                Result result =
                    (Result) errorChain.get
                        (len);
                if (len == 0)
                {
                    String species = result.getMainString();
                    String message = connection.exceptions.getMessages().getMessage(6001, new String [] { species }, true );
                    String sqlState = result.getSubString();
                    int nativeErrorNumber = result.getErrorCode();
                    SQLException be = new BatchUpdateException(message, sqlState, nativeErrorNumber,batchUpdateCounts);
                    if(exception!=null) be.setNextException(exception);
                    exception = be;
                    break;
                }
                else
                {
                    SQLException oneOfThem =
                        connection.resultToException(result);
                    if(exception!=null) oneOfThem.setNextException(exception);
                    exception = oneOfThem;
                }
            }
            
            throw exception;
	}
    }

    // Walk the Results chained after the current one: log messages,
	// collect batch failures and warnings, and keep data results.
	
	void drainResultChain () throws SQLException
	{
		// Both fields are reset first so they describe only the chain of the result just executed.
		warningResult      = null;
		batchFailureResult = null;
		
		if (currentResult == null)
			return;
		// Each chained result is taken in turn: type 19 becomes a statement warning with message
		// 6001, type 2 is collected as a batch failure with later ones appended to the first, type
		// 20 replaces warningResult so the last one wins, type 3 is appended to currentResult, and
		// any other type is passed over.
		Result       thisOne = currentResult;
		
		while (thisOne.getChainedResult() != null)
		{
			thisOne = thisOne.takeChainedResult();
			if (thisOne.getType() == 19)
			{
				// Log the message through the statement warnings.
				warnings.addWarning(6001, new String[] { thisOne.getMainString() },
	                    thisOne.getSubString(), thisOne.getErrorCode());
			}
			else if (thisOne.getType() == 2)
			{
				if(batchFailureResult != null)
					batchFailureResult.appendResult(thisOne);
				else
					batchFailureResult = thisOne;
			}
			else if (thisOne.getType() == 20)
			{
				warningResult = thisOne;
			}
			else if (thisOne.getType() == 3)
			{
				currentResult.appendResult (thisOne);
			}
		}
	}
	
    /**
     *  Return batch update counts from a previous batch update
     */

    @Override
    public int[] getBatchUpdateCounts()
    {
        return batchUpdateCounts;
    }

	@Override
	public void setResultSetOptions(ResultSetOptions new_options)
	    throws SQLException
	{
	    super.setResultSetOptions(new_options);
	    
	    // Recorded so executeBatch can refuse type 1 and so the flag below can be derived.
	    resultType = new_options.getType();
	    
	            // The flag is 1 only for type 1 with a non-zero connection fetch size and a cursor
	            // name that does not start with INFORMATION_SCHEMA; for example type 1, fetch size
	            // 50 and a null cursor name give 1.
	            if (resultType == 1 && connection.getFetchSize() != 0)
	            {
	                String cursorName = new_options.getCursorName(connection.jdbcConnection);
	                informationSchemaFlag = 1;
	
	                if (cursorName != null && cursorName.startsWith("INFORMATION_SCHEMA"))
	                    informationSchemaFlag = 0;
	            }
	            else
	            {
	                informationSchemaFlag = 0;
	            }
	    
	}
	
	/**
     * Execute the statement, either through the prepared cursor or
     * directly from the SQL text.
     */
    
    @Override
    public void execute() throws SQLException
    {
        // Discard any results we may have been holding, as well as any
        // Results that had have been chained to them.
        
        currentResult  = null;

        // The connection's fetch size applies to both request kinds, while offset and debug flags
        // stay zero.
        int	   fetchSize = connection.getFetchSize();
        int	   offset = 0;
        Result rArg = null;
        int    debugFlags = 0;

        // With a prepared cursor only the first batch row's parameter values are sent, along with
        // the fetch mode recorded at prepare time; without one the SQL text is sent for direct
        // execution with scrollable mode 1 and otherwise 2.
        if (cursorHandle != 0)
        {
            rArg =
                Result.newPreparedExecuteRequest
                   (columnTypes,
                    cursorHandle);
            rArg.setPreparedExecuteProperties
                (getBatchRowValues (0),
                 maxRows, fetchSize, lastFetchMode, offset);
        }
        else
        {
            rArg = Result.newExecDirectRequest ();
            rArg.setStatementProperties(statementInfo.getSql(), maxRows,
                             fetchSize,
                             0, 
                     offset, debugFlags, 
                     (scrollable) ? (1) : (2),
                     null, null);
        }
        
        rArg.useAsync = informationSchemaFlag;
        
        try
        {
            currentResult =
                connection.client.execute(rArg);
        }
        catch (SqlException ex)
        {
            throw connection.translateException (ex);
        }
        finally
        {
            // Always drain the chained results.
            drainResultChain ();
        }

        // Mode 2 is an error result, thrown after draining; mode 43 carries output parameters,
        // which are copied back before any chained result replaces it as the current result.
        if (currentResult.mode == 2)
        {
            throw connection.resultToException(currentResult);
        }
        else if (currentResult.mode == 43)
        {
            // Assign output parms to out parm cache
            assignOutputParameters();
            
            Result result = currentResult.getChainedResult();
					
            if (result != null) 
            {
                // Continue with the data result chained to the procedure call
                
                currentResult = result;
                resultColumns = currentResult.metaData;
                
                if (currentResult.isData() && resultColumns != null)
                {
                    // Here metadata is rebuilt only for a prepared cursor; without one the rebuild
                    // happens below for every data result.
                    if (cursorHandle != 0)
                        resultColumnMetaData = buildColumnMetaData(resultColumns);
                }	
            }
        }
        
        if (currentResult.isData())
        {
            // resultState keeps 2 for a data result and 3 otherwise until takeResultState hands it
            // out.
            resultState = 2;
            
            // Without a prepared cursor, or when the prepare described no result columns
            // (a report, whose columns its run tells), build the column metadata
            // from the result description.
            
            if (cursorHandle == 0 || resultColumns.getColumnCount() == 0)
                resultColumnMetaData = buildColumnMetaData(currentResult.metaData);
        }
        else
        {
            resultState = 3;
        }
    }

    private Object[] getBatchRowValues (int row)
        throws SQLException
    {
        // Converts the parameter set at the given batch row into one engine value per parameter,
        // choosing the conversion by each parameter type's code; null parameters become null
        // whatever their type, and the row must exist in batchRows.
        int       length = columnTypes.length;
        Object new_args[] = new Object[length];

        ParameterSet values =
            (ParameterSet)(batchRows.get (row));

        for (int i = 0; i < length; i++)
        {
            ParameterValue value = values.inParameters[i];
            Object newValue;

            if (value.isNull())
            {
                newValue = null;
            }
            else
            {
                switch (columnTypes[i].typeCode)
                    {
                    case -6:
                    case 4:
                    case 5:
                        {
                            int valueInt = value.getInt (connection.exceptions);
                            newValue = ValueConverter.cachedInteger (valueInt);
                            break;
                        }

                    case -4:
                    case 60:
                    case 61:
                        {
                            // Codes -4, 60 and 61 read the bytes with Integer.MAX_VALUE as the
                            // length limit and wrap them in a BitString.
                            long length1 = Integer.MAX_VALUE;
                            byte[] bytes = value.getBytes ((int)length1, connection.exceptions);
                            newValue = new BitString (bytes, true);
                            break;
                        }
                        
                    case -1:
                    case 1:
                    case 12:
                        {
                            long length1 = Integer.MAX_VALUE;
                            String callValue;
                            // For value type 18 the string is read from the BaseValue returned by
                            // getValue() instead of from the parameter itself.
                            if ( value.getType() == 18)
                            {
                                callValue = value.getValue().getString ((int)length1, 
                                                   connection.exceptions);
                            }
                            else
                            {
                                callValue = value.getString((int)length1, connection.exceptions);
                            }
                            newValue = Constants.getString(callValue);
                            break;
                        }
                        
                    case 2:
                    case 3:
                        {
                            Object nextValue = value.getBigDecimal(connection.exceptions);
                            newValue = Constants.getBigDecimal((java.math.BigDecimal) nextValue);
                            break;
                        }
                        
                    case 6:
                    case 7:
                    case 8:
                        // The double is passed as its raw IEEE bit pattern, so Constants.getDouble
                        // receives a long; for example 1.0 becomes 0x3FF0000000000000L.
                        newValue =
                            Constants.getDouble
                                (Double.doubleToLongBits
                                    (value.getDouble (connection.exceptions)));
                        break;

                    case 16:
                        newValue = Constants.getBoolean (value.getBoolean (connection.exceptions));
                        break;

                    case 25:
                        newValue = ValueConverter.cachedLong (value.getLong (connection.exceptions));
                        break;

                    case 91:
                        {
                            BaseValue internal =
                                value.getValue();
                            int type = internal.getType();
                            if (type == 11)
                            {
                                // A date value is shifted by the zone offset at that instant
                                // before conversion to whole seconds, with zero nanos and zero
                                // zone. Example: epoch millis 0 in a UTC+2 zone become 7200000 and
                                // so DateTimeImpl(7200, 0, 0).
                                long time = internal.getDate().getTime();
                                Calendar calendar = connection.getCalendar();
                                calendar.setTimeInMillis(time + calendar.getTimeZone().getOffset(time));
                                long timeInMillis = calendar.getTimeInMillis();
                                newValue = new DateTimeImpl (timeInMillis / 1000L, 0, 0);
                                break;
                            }
                            if (type == 13)
                            {
                                // A timestamp keeps its instant and records the zone offset at it
                                // in seconds, for example 3600 for UTC+1.
                                long millis = value.getTimestamp(connection.exceptions).getMillis();
                                Calendar calendar = connection.getCalendar();
                                calendar.setTimeInMillis(millis);
                                long timeInMillis = calendar.getTimeInMillis();
                                int zoneSeconds = calendar.getTimeZone().getOffset(timeInMillis) / 1000;
                                newValue = new DateTimeImpl (timeInMillis / 1000L, 0, zoneSeconds);
                                break;
                            }
                            if (type == 10)
                            {
                                try
                                {
                                    // A string value is parsed as a date; both a null parse result
                                    // and a ParseException are reported as error 6024.
                                    long[] parts = DateParser.parse(internal.getString(-1, connection.exceptions), DateParser.DATE_TYPE, 0);
                                    if (parts == null)
                                    {
                                        throw connection.exceptions.createException (6024);
                                    }
                                    newValue = new DateTimeImpl (parts[0]);
                                    break;
                                }
                                catch (java.text.ParseException ex)
                                {
                                    throw connection.exceptions.createException (6024);
                                }
                            }
                            // Any other value type is read as a date through the connection
                            // calendar and stored with zero zone.
                            long time = value.getDate(connection.getCalendar(), connection.exceptions).getTime();
                            newValue = new DateTimeImpl (time / 1000L, 0, 0);
                            break;
                        }

                    case 92:
                        {
                            BaseValue internal =
                                value.getValue();
                            long timeInMillis = 0;
                            int millis = 0;
                            int type = internal.getType();
                            if (type == 12)
                            {
                                timeInMillis = internal.getTime().getTime();
                                // This holds nanoseconds of the sub-second part: (1234 % 1000) *
                                // 1000000 gives 234000000.
                                millis = (int)(timeInMillis % 1000L * 1000000L);
                            }
                            else if (!value.isNull() &&
                                    type == 13)
                            {
                                BaseTimestamp ts =
                                    internal.getPgObject(-1, connection.exceptions);
                                Calendar calendar = connection.getCalendar();
                                calendar.setTimeInMillis(ts.getMillis());
                                // Only the hour, minute and second, read in the connection
                                // calendar's zone, are kept; clearing and resetting them moves the
                                // time onto the calendar's default date, and the timestamp's own
                                // nanos replace the computed fraction.
                                int hour = calendar.get (Calendar.HOUR_OF_DAY);
                                int minute = calendar.get (Calendar.MINUTE);
                                int second = calendar.get (Calendar.SECOND);
                                calendar.clear ();
                                calendar.set (Calendar.HOUR_OF_DAY, hour);
                                calendar.set (Calendar.MINUTE, minute);
                                calendar.set (Calendar.SECOND, second);
                                timeInMillis = calendar.getTimeInMillis();
                                millis = ts.getNanos();
                            }
                            else
                            {
                                timeInMillis = value.getTime(connection.exceptions).getTime();
                                millis = (int)(timeInMillis % 1000L * 1000000L);
                            }

                            // extract the time of day values but do not
                            // include the day, month or year information.
                            Calendar calendar = connection.getCalendar();
                            calendar.setTimeInMillis (timeInMillis);
                            // Seconds since midnight are read in the connection calendar's zone,
                            // so 13:05:09 gives 13*3600 + 5*60 + 9 = 47109.
                            int seconds = calendar.get(Calendar.HOUR_OF_DAY) * 3600 +
                                calendar.get(Calendar.MINUTE) * 60 +
                                calendar.get(Calendar.SECOND);
                            TimeOfDayImpl toDay =
                                new TimeOfDayImpl (seconds, millis, 0);
                            newValue = toDay;
                            break;
                        }

                    case 93:
                        {
                            BaseValue internal =
                                value.getValue();
                            if (internal.getType() == 12)
                            {
                                // A time value keeps its instant plus the zone offset at it in
                                // seconds, with zero nanos; a date value below is handled the same
                                // way.
                                long time = internal.getTime().getTime();
                                int offset = connection.getCalendar().getTimeZone().getOffset(time);
                                newValue = new DateTimeImpl (time / 1000L, 0, offset / 1000);
                                break;
                            }
                            if (internal.getType() == 11)
                            {
                                long time = internal.getDate().getTime();
                                Calendar calendar = connection.getCalendar();
                                int offset = calendar.getTimeZone().getOffset(time);
                                calendar.setTimeInMillis(time);
                                long timeInMillis = calendar.getTimeInMillis();
                                newValue = new DateTimeImpl (timeInMillis / 1000L, 0, offset / 1000);
                                break;
                            }
                            BaseTimestamp ts = value.getTimestamp(connection.exceptions);
                            long millis = ts.getMillis();
                            int nanos = ts.getNanos();
                            int zoneSeconds = connection.getCalendar().getTimeZone().getOffset(millis) / 1000;
                            // Example: millis -1500 divide to -1 by truncation, the remainder -500
                            // is non-zero, so seconds become -2, the floor of -1.5, while 1500
                            // stays at 1.
                            long seconds = millis / 1000L;
                            // Round toward negative infinity for instants before the epoch.
                            if (seconds < 0L && millis % 1000L != 0L)
                                seconds -= 1L;
                            newValue = new DateTimeImpl (seconds, nanos, zoneSeconds);
                            break;
                        }
                        
                    default:
                        {
                            // Other codes pass the parameter's own object through unconverted.
                            newValue = value.getObject();   
                            break;
                        }
                    }
            }

            new_args[i] = newValue;
        }

        return new_args;
    }

    /**
     * The given result set must be a PhoenixResultSet or the cast throws; it is bound to the
     * current result, its metadata and the column metadata built by the last prepare or execute.
     */
    @Override
    public void bindResultSet (ImplResultSet rs) throws SQLException
    {
	    ((PhoenixResultSet) rs).bind (currentResult, 
	                                            	 currentResult.metaData, 
	                                                 resultColumnMetaData);
	}

    @Override
    public ImplResultSet createCursor (int type) throws SQLException
    {
        // Binds a new PhoenixResultSet the same way bindResultSet does, so it reflects whatever
        // currentResult is at the time of the call.
        PhoenixResultSet rs = new PhoenixResultSet (connection.jdbcConnection);
        rs.bind (currentResult, currentResult.metaData, resultColumnMetaData);
        return rs;
    }
    
    @Override
    public int takeResultState () throws SQLException
    {
        // Hands the state out once: a second call without a new execution returns 1.
        int oldState = resultState;

        resultState = 1;
        return (oldState);
    }

    /**
     *  Return the count of items affected by an update operation
     */

    @Override
    public int getUpdateCount() throws SQLException
    {
        // Returns -1 when there is no current result or it holds data; otherwise the engine's
        // update count.
        return (
                (currentResult == null ||
                 currentResult.isData())?
                (-1):
                    (currentResult.getUpdateCount()));
    }

    /**
     *  Return the column layout of the warning result.
     */

    @Override
    public ResultLayout getResultData() throws SQLException
    {
        // Built at most once from the warning result's metadata and reused afterwards; only
        // close() clears the cache, and null is returned while no warning result has been seen.
        if (cachedMetaData == null)
        {
            if (warningResult != null)
            {
                Utf8StringType[] columnMetaData =
                    buildColumnMetaData(warningResult.metaData);
                ResultLayout prLayout = new ResultLayout();
                
                for (Utf8StringType element: columnMetaData)
                    prLayout.addColumn(element);

                cachedMetaData = prLayout;
            }
        }
        return cachedMetaData;
    }

    /**
     * Return the rows of the warning result for scrollable statements.
     */

    @Override
    public ImplResultSet getCachedMetaData()
        throws SQLException
    {
    	// Only scrollable statements with a warning result get rows; every value is converted with
    	// toInternalData into a fresh array sized from the navigator, which replaces cachedRows on
    	// each call, and other cases return null.
    	if(scrollable)
            if (warningResult != null)
            {
                int ncols = warningResult.metaData.getColumnCount();
                RowSetNavigator rows = warningResult.navigator;
                
                cachedRows = new BaseValue[rows.getSize()][ncols];
    
                int rndx = 0;
                while (rows.next())
                {
                    Object[] curRow = rows.getCurrentRow();
                    
                    for (int c = 0; c < ncols; c++)
                    {
                        Object obj = curRow[c];
                        cachedRows[rndx][c] = connection.toInternalData(obj);
                    }
    
                    rndx++;
                }
                return new CachedResultSetImpl(cachedRows);
            }
            else 
                return null;
        
            return null;
        
    }

    // Return true if the names are different.
    private boolean columnNamesDiffer (String[] names)
    {
        // Two null arrays count as equal, while one null array or a length mismatch differ;
        // otherwise names are compared position by position with equals, so the check is case- and
        // order-sensitive.
        if (cachedNames == null && names == null)
        {
            return false;
        }
        else if (cachedNames == null && names != null)
        {
            return true;
        }
        else if (cachedNames != null && names == null)
        {
            return true;
        }
        else if (cachedNames.length != names.length)
        {
            return true;
        }

        int len = cachedNames.length;

        for (int i = 0; i < len; i++)
        {
            if (cachedNames[i].equals(names[i]) == false)
                return true;
        }

        return false;
    }

    // Assigns the outparameter values in the result row 
    // to the bindings 
    public void assignOutputParameters() throws SQLException
    {
        // Output parameter values come with a procedure result
        if(currentResult != null && currentResult.mode == 43)
        {
            // Output values come only with a procedure result (mode 43) and are written by
            // position into the first batch row's parameters.
            Object[] params = currentResult.getParameterData();
            int numParams = (params == null)? 0 : params.length;
            ParameterSet row;
            if (numParams > 0 && parameterSets != null)
            {
                row = (ParameterSet)batchRows.get(0);
                for(int i = 0; i < numParams; ++i)
                {
                    // Output values beyond the number of input parameters are skipped.
                    ParameterValue item = i < row.inParameters.length ? row.inParameters[i] : null;
                    // item may be null
                    if(item != null)
                    {
                        // Only CHAR, VARCHAR and LONGVARCHAR parameters receive the value, which
                        // must be a String or the cast throws; other SQL types keep their input
                        // value.
                        switch(item.sqlType)
                        {
                            case Types.CHAR:
                                item.setString((String)params[i]);					
                                break;
                            case Types.VARCHAR:
                                item.setString((String)params[i]);					
                                break;
                            case Types.LONGVARCHAR:
                                item.setString((String)params[i]);					
                                break;
                        }
                    }
                }
            }
        }
    }

    public ConnectionContext getConnectionInfo ()
    {
        // Returns null after close(), since close() clears the connection.
        return connection;
    }
}
