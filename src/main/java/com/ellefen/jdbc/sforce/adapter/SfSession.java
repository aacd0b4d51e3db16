/*
 * Implements the Salesforce session of the JDBC adapter on top of AbstractRestSession. It turns
 * engine query scopes into SOQL and picks a reader for each query: retrieve by id, IN clause, a
 * SOAP query or a Bulk job. It writes row batches either in SOAP chunks of 200 rows or through
 * Bulk V1 or V2 jobs, and it also runs reports, test procedures, Metadata API calls and DDL
 * delegation. Most remote calls lock the shared request object and loop, with handleException or
 * reconnectAfterException deciding whether to retry. Per-query state lives in fields:
 * executeReader resets pkChunkEnabled and generateSOQLCommand clears it, while the skip and limit
 * counts from pushSkipAndLimit shape both the LIMIT clause and the bulk decision.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpGet;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ConnectionContext;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.Preconditions;
import com.ellefen.sforce.phoenix.api.core.CacheDefinition;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.core.OperationType;
import com.ellefen.sforce.phoenix.api.core.OutputFormat;
import com.ellefen.sforce.phoenix.api.core.RestResponse;
import com.ellefen.sforce.phoenix.api.io.AdapterContext;
import com.ellefen.sforce.phoenix.api.io.Batch;
import com.ellefen.sforce.phoenix.api.io.BulkJob;
import com.ellefen.sforce.phoenix.api.io.BulkJob.JobInfo;
import com.ellefen.sforce.phoenix.api.io.CallGovernor;
import com.ellefen.sforce.phoenix.api.io.ColumnDefinition;
import com.ellefen.sforce.phoenix.api.io.ErrorDetail;
import com.ellefen.sforce.phoenix.api.io.RecordCursor;
import com.ellefen.sforce.phoenix.api.io.TableDefinition;
import com.ellefen.sforce.phoenix.api.io.TabularReader;
import com.ellefen.sforce.phoenix.api.metadata.ColumnBinding;
import com.ellefen.sforce.phoenix.api.metadata.ColumnBindingMap;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.DataType;
import com.ellefen.sforce.phoenix.api.metadata.MetaDatabase;
import com.ellefen.sforce.phoenix.api.metadata.MetaField;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.metadata.MetaTableBase;
import com.ellefen.sforce.phoenix.api.metadata.RoutineColumn;
import com.ellefen.sforce.phoenix.api.metadata.Routine;
import com.ellefen.sforce.phoenix.api.metadata.Schema;
import com.ellefen.sforce.phoenix.sql.Expression;
import com.ellefen.sforce.phoenix.api.query.ColumnKey;
import com.ellefen.sforce.phoenix.api.query.CompositeNode;
import com.ellefen.sforce.phoenix.api.query.FieldNode;
import com.ellefen.sforce.phoenix.api.query.GroupNode;
import com.ellefen.sforce.phoenix.api.query.JoinBlock;
import com.ellefen.sforce.phoenix.api.query.QueryNode;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.phoenix.api.query.RowNode;
import com.ellefen.sforce.phoenix.api.query.ValueNode;
import com.ellefen.sforce.phoenix.sql.ColumnRefNode;
import com.ellefen.sforce.phoenix.sql.ExprOutColumnLabel;
import com.ellefen.sforce.phoenix.sql.SortExpression;
import com.ellefen.sforce.phoenix.sql.types.DateTimeImpl;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.sforce.soap._2006._04.metadata.CustomField;
import com.sforce.soap._2006._04.metadata.FieldType;
import com.sforce.soap._2006._04.metadata.FileProperties;
import com.sforce.soap._2006._04.metadata.Metadata;
import com.sforce.soap._2006._04.metadata.Profile;
import com.sforce.soap._2006._04.metadata.ProfileFieldLevelSecurity;
import com.sforce.soap._2006._04.metadata.ProfileUserPermission;
import com.sforce.soap._2006._04.metadata.ReadResult;
import com.sforce.soap.partner.DeleteResult;
import com.sforce.soap.partner.DeletedRecord;
import com.sforce.soap.partner.DescribeGlobalResult;
import com.sforce.soap.partner.DescribeGlobalSObjectResult;
import com.sforce.soap.partner.DescribeSObjectResult;
import com.sforce.soap.partner.GetDeletedResult;
import com.sforce.soap.partner.GetServerTimestampResult;
import com.sforce.soap.partner.GetUpdatedResult;
import com.sforce.soap.partner.LeadConvert;
import com.sforce.soap.partner.LeadConvertResult;
import com.sforce.soap.partner.QueryResult;
import com.sforce.soap.partner.SaveResult;
import com.sforce.soap.partner.StatusCode;
import com.sforce.soap.partner.UpsertResult;
import com.sforce.soap.partner.sobject.SObject;

import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SfSession extends AbstractRestSession
{
    private static String footprint = "$Revision$";
    /**
     * Built lazily by getUrlDateFormat from the user's locale, then reused for the rest of the
     * session.
     */
    private DateFormat urlDateFormat;
    /**
     * Built lazily by getDocumentBuilder; each SOAP change chunk asks it for a new DOM document,
     * so one builder serves every chunk of the session.
     */
    private DocumentBuilder documentBuilder;

    /**
     * Set by buildReportList from the request's user locale and true only for en_US. Report
     * readers get typed column metadata only while it is true. It starts as true, so a report run
     * before buildReportList has been called is treated as English.
     */
    private boolean userLocaleIsEnglish = true;
    /**
     * Per-query flag: executeReader sets it to true at the start of each query, and
     * generateSOQLCommand and the bulk decision clear it when sorting, a pushed-down LIMIT or a
     * small row count rule out PK chunking.
     */
    private boolean pkChunkEnabled;

    /**
     * Read once from the MaxSOQLLength option; the SOAP path throws queryTooLong when the
     * generated SOQL is longer, and validateQuery reports false for such a scope.
     */
    final int maxSoqlLength;

    /**
     * When this is 0, queries go through queryAll instead of select, and getActualRefreshMode
     * stops deferring to the superclass. The constructor takes the template default and open
     * replaces it with the configured option.
     */
    private int deletedRowsBehavior;

    /**
     * Copied from the ApplyToLabel option; getFieldName reads it to decide whether picklist fields
     * are wrapped in TOLABEL().
     */
    private boolean applyToLabel;

    /**
     * Rows sent in one SOAP create, update, upsert or delete call; changeRows slices batches by it
     * and ensureWSCallsForRows counts calls with it.
     */
    static final int ROWS_PER_CHUNK = 200;
    /**
     * Rows to skip and to return, as pushed by the engine. Their sum is what goes into the LIMIT
     * clause, and it also keeps small result sets off the bulk path in executeReader.
     */
    public int webServiceSkipCount;
    public int webServiceLimitCount;

    /**
     * The session's error factory, cast once here so SfError-specific builders such as
     * queryTooLong and getRowError can be called directly.
     */
    final SfError sfError;

    /**
     * True when the BulkLoadVersion option is V2. changeRows re-reads it and createBulkJob narrows
     * it; createBulkBatch and restBulkJob choose doBulkRest over doHttpPost by it.
     */
    private boolean bulkV2Enabled = false;

    /**
     * Return codes of getOptimization. executeReader compares against them, and only OP_INSERT
     * leads to SfRetrieveReader; every other nonzero code leads to SfInClauseReader.
     */
    private static final int OP_UNKNOWN = 0;
    private static final int OP_INSERT = 1;
    private static final int OP_DELETE = 2;
    private static final int OP_UPDATE = 3;
    private static final int OP_UPSERT = 4;

    /**
     * Names of the test procedures that buildReportList publishes when EnableTestProcs is on.
     * runTestProc dispatches on these same strings, so a rename here covers both places.
     */
    private static final String TEST_METADATA_API_PROC = "TESTMETADATAAPI";
    private static final String DROP_TABLE_PROC = "DROPTABLE";
    private static final String EMPTY_RECYCLE_BIN_PROC = "EMPTYRECYLEBIN";
    private static final String GET_ROW_COUNT_PROC = "GETROWCOUNT";
    private static final String GET_TABLE_NATIVE_DDL_PROC = "GETTABLENATIVEDDL";
    private static final String GET_TABLE_ANSI_DDL_PROC = "GETTABLEANSIDDL";
    private static final String GET_ALL_TABLE_ANSI_DDL_PROC = "GETALLTABLEANSIDDL";
    private static final String DESCRIBE_OBJECT_PROC = "DESCRIBEOBJECT";
    private static final String CONVERT_LEAD_PROC = "CONVERTLEAD";
    private static final String GET_UPDATED_ROWS_PROC = "GETUPDATEDROWS";
    private static final String GET_DELETED_PROC = "GETDELETED";
    private static final String SLEEP_PROC = "SLEEP";
    /**
     * Equal to java.sql.Types.VARCHAR; it is used for the string parameters of the test procedures
     * and for report columns typed as plain strings.
     */
    private static final int VARCHAR_TYPE_CODE = 12;
    private static final String EN_US_LOCALE = "en_US";
    /**
     * Prefix that buildReportList gives to reports whose owner id is the organization rather than
     * a folder.
     */
    private static final String UNFILED_PUBLIC_REPORTS_FOLDER = "Unfiled Public Reports";

    /**
     * Constructs a new instance of SfSession.
     * For system use only.
     * 
     * @param connectionContext the connection context
     * @param adapterContext the adapter context
     * @param options configuration options
     * @param defaults default configuration options
     * @param database the meta database
     */
    SfSession(final ConnectionContext connectionContext, final AdapterContext adapterContext, ConfigOptions options, ConfigOptions defaults, MetaDatabase database)
    {
        // The superclass runs first; the error factory it returns is then cast to SfError, which
        // is the type that createError below builds.
        super(connectionContext, adapterContext, options, defaults, database);
        sfError = (SfError) getError();
        maxSoqlLength = options.getInteger("MaxSOQLLength");

        pkChunkEnabled = true;
        applyToLabel = options.getBoolean("ApplyToLabel");
        // The template's default is stored as a Short, hence the cast and shortValue; open() later
        // overwrites this value with the configured option.
        deletedRowsBehavior = ((Short) defaults.getTemplate().getProperty("DeletedRowsBehavior").getDefaultValue()).shortValue();
        // Any casing of "V2" enables the Bulk V2 path for loads; any other value keeps Bulk V1.
        bulkV2Enabled = options.getString("BulkLoadVersion").equalsIgnoreCase("V2");
    }

    @Override
    public SfWebServiceSession getRequest()
    {
        // The request field comes from the superclass; this session always treats it as an
        // SfWebServiceSession.
        return (SfWebServiceSession) request;
    }

    @Override
    public ErrorFactory createError()
    {
        return new SfError(getLogBuilder());
    }

    @Override
    public void open() throws ApiException
    {
        // Replaces the template default set in the constructor, so the queryAll choice follows the
        // user's setting from the first query on.
        deletedRowsBehavior = getConfigOptions().getInteger("DeletedRowsBehavior");
    }

    @Override
    public void close()
    {
    }

    // Result: 1 = retrieve by id, 2 = IN clause, 3 = composite filter, 4 = grouped filter, 0 = none
    private int getOptimization(QueryScope scope, long snapshot, boolean refresh)
    {
        // Snapshot and refresh queries need the generic SOQL path with its LastModifiedDate
        // condition, so they never take the id shortcut; neither do scopes with child subqueries
        // or parent references.
        if (snapshot != 0 || refresh)
            return OP_UNKNOWN;

        if (scope.getChildCount() != 0 || scope.getReferenceCount() != 0)
            return OP_UNKNOWN;

        QueryNode filter = scope.getFilter();

        if (filter == null)
            return OP_UNKNOWN;

        // A TYPE_AND filter is walked as a CompositeNode and a TYPE_IN filter is cast to RowNode
        // in executeReader, so changing these tests means changing those casts too.
        if (filter.getNodeType() == QueryNode.TYPE_AND)
            return OP_UPDATE;

        if (filter.getNodeType() != QueryNode.TYPE_IN)
        {
            if (filter.getNodeType() == QueryNode.TYPE_NOT && ((GroupNode)filter).getChild().getNodeType() == QueryNode.TYPE_IN)
                return OP_UPSERT;

            return OP_UNKNOWN;
        }

        // The IN node's child is taken to be a FieldNode; its column decides below between
        // retrieve by id and the IN clause reader.
        ColumnMetadata column = ((FieldNode)((RowNode)filter).getChild()).getField();

        // Outer scopes, and sessions where deletedRowsBehavior is 0 and queries include deleted
        // rows, get OP_DELETE, which routes them to the IN clause reader instead of retrieve by
        // id.
        if (scope.outer || deletedRowsBehavior == 0)
            return OP_DELETE;

        // Only a primary-key column on an object that allows retrieve qualifies for OP_INSERT; any
        // other column, or an object that cannot be retrieved, uses the IN clause reader.
        if (column.getPrimaryKeyOrdinal() < 0 ||
            ! ((SfMetaObject) scope.getTableDef().getMetaObject()).canRetrieve())
        {
            return OP_DELETE;
        }

        return OP_INSERT;
    }

    /**
     * Returns cardinality of a table.
     * @param mtable the target table.
     * @return count all rows in a table.
     * @exception ApiException if an error occurs.
     */
    @Override
    public long getTableRowCount(MetaTable mtable)
    {
        // Builds "SELECT COUNT() FROM <object>"; the count comes back as the QueryResult size
        // rather than as a record. When deletedRowsBehavior is 0 the count runs through queryAll,
        // so it also counts deleted rows.
        SfMetaObject table = (SfMetaObject) mtable.getMetaObject();
        StringBuilder soql = new StringBuilder();
        soql.append("SELECT COUNT() FROM ");
        soql.append(table.getName());

        return query(soql.toString(), deletedRowsBehavior == 0).getSize();
    }

    /**
     * Reports the flag for the current query as executeReader and generateSOQLCommand leave it;
     * setPkChunk lets other code override it.
     */
    public boolean canDoPkChunk()
    {
        return pkChunkEnabled;
    }

    public void setPkChunk(boolean enable)
    {
        pkChunkEnabled = enable;
    }

    /**
     * Creates and initialize a new record reader to query records from remote location.
     * 
     * @param scope the query definition to exchange with the remote environment in order to retrieve the data.
     * @param snapshot the snapshot time, or 0.
     * @param refresh true when refreshing.
     * @return new record reader.
     * @exception ApiException if an error occurs.
     */
    @Override
    public RecordCursor executeReader(QueryScope scope, long snapshot, boolean refresh) throws ApiException
    {
        // The reset must come before getNativeCommandText, because generateSOQLCommand may clear
        // the flag for sorted or limited queries and that decision must survive into the bulk
        // path.
        pkChunkEnabled = true;

        // Error 9506 is raised when the session has no request, before any SOQL is built.
        if (request == null)
            throw sfError.newError(9506);

        // The full SOQL text is generated up front; the bulk path later submits this text as its
        // query, while the SOAP path generates its own copy.
        String sNativeCommandText = getNativeCommandText(scope);

        int opType = getOptimization(scope, snapshot, refresh);

        if (opType != OP_UNKNOWN)
        {
            QueryNode filter = scope.getFilter();
            // An AND filter qualifies only when it has exactly one IN child. For example, "Status
            // = 'X' AND Id IN (...)" takes the shortcut, but two IN children set oneID to false
            // and the query falls through to the SOQL path.
            boolean oneID = true; // true if only one row node in filter
            RowNode node = null;

            if (opType == OP_UPDATE)
            {
                for (int i = 0; i < ((CompositeNode) filter).getChildCount(); i++)
                {
                    if (((CompositeNode) filter).getChild(i).getNodeType() == QueryNode.TYPE_IN)
                    {
                        if (node == null)
                        {
                            node = (RowNode) ((CompositeNode) filter).getChild(i);
                        }
                        else
                        {
                            oneID = false;
                        }
                    }
                }
            }
            else if (opType == OP_UPSERT)
            {
                GroupNode group = (GroupNode) filter;
                node = (RowNode) group.getChild();
            }
            else
            {
                node = (RowNode) filter;
            }


            // A node that is still null, such as an AND filter with no IN child, also falls
            // through to the generic SOQL path below.
            if(node != null && oneID)
            {
                // fetchRowTyped converts the IN list literals to the HSql type of the filtered
                // column, so both readers receive keys of the column's own type.
                Object[] keys = node.fetchRowTyped(this, ((FieldNode) node.getChild()).getField().getColumnSource().getHSqlType());
                if (opType == OP_INSERT)
                {
                    if (logBuilder.isLoggable(Level.FINE))
                    {
                        logBuilder.log(Level.FINE, "Querying results using Retrive Reader");
                    }

                    SfRetrieveReader reader = new SfRetrieveReader(this, scope);
                    reader.initialize(keys);

                    return reader;
                }
                else
                {
                    if (logBuilder.isLoggable(Level.FINE))
                    {
                        logBuilder.log(Level.FINE, "Querying results using InClause Reader");
                    }

                    SfInClauseReader reader = new SfInClauseReader(this, scope);
                    reader.initialize(keys);

                    return reader;
                }
            }
        }
        // Perform BULK vs SOAP API analysis and call
        boolean isBulkEnabled = getOptions().getBoolean("EnableBulkFetch");
        if (logBuilder.isLoggable(Level.FINE))
        {
            logBuilder.log(Level.FINE, "Enable bulk fetch = " + isBulkEnabled);
        }
        boolean canDoBulk = canDoBulk(scope);

        // A pushed skip and limit that together fall below the threshold keep small queries on
        // SOAP. For example, skip 10 plus limit 50 gives 60, which is below a threshold of 1000,
        // so bulk is ruled out before the count query is even sent.
        int wsNumRows = webServiceSkipCount + webServiceLimitCount;
        if (canDoBulk && wsNumRows > 0 && wsNumRows < getOptions().getInteger("BulkFetchThreshold"))
        {
            canDoBulk = false;
        }

        if (isBulkEnabled && canDoBulk)
        {
            // The count-only SOQL is sent as an ordinary query, which costs one web service call;
            // SfQueryInfo.objectName carries the SOQL text.
            SfQueryInfo sfQueryInfo = generateSOQLCommand(scope, snapshot, refresh, true);
            QueryResult partQueryResult = query(sfQueryInfo.objectName, deletedRowsBehavior == 0);

            if (logBuilder.isLoggable(Level.FINE))
            {
                logBuilder.addLogPair("SOQL generated", sfQueryInfo.objectName);
                logBuilder.addLogPair("rows returned", partQueryResult.getSize());
                logBuilder.log(Level.FINE, "Determining Bulk or SOAP path:");
            }

            // For example, with BulkFetchThreshold 30000, PKChunkSize 100000 and a count of 50000,
            // the query goes to bulk with PK chunking turned off, because 50000 is not above
            // 100000. EnablePKChunking being off turns it off as well.
            if (partQueryResult.getSize() > getOptions().getInteger("BulkFetchThreshold"))
            {
                // Use pk chunk only if enabled and the row count is greater than "PKChunkSize"
                if (pkChunkEnabled)
                {
                    if (!getOptions().isTrue("EnablePKChunking") ||
                        partQueryResult.getSize() <= getOptions().getInteger("PKChunkSize"))
                    {
                        pkChunkEnabled = false;
                    }
                }
                if (logBuilder.isLoggable(Level.FINE))
                {
                    logBuilder.log(Level.FINE, "Choosing bulk with PkChunking = " + pkChunkEnabled);
                }

                // The bulk job receives the full SOQL generated at the start of executeReader, not
                // the count query used for the decision.
                return queryResultUsingBulk(scope, sNativeCommandText);
            }
        }

        logBuilder.log(Level.FINE, "Querying result using SOAP");

        // The SOAP path regenerates the full SOQL; countOnly false also adds GROUP BY, ORDER BY
        // and any pushed LIMIT.
        SfQueryInfo sfQueryInfo = generateSOQLCommand(scope, snapshot, refresh, false);

        // Too long SOQL is rejected here before any call; validateQuery applies the same limit
        // during planning.
        if (sfQueryInfo.objectName.length() > maxSoqlLength)
        {
            if (logBuilder.isLoggable(Level.FINER))
                logBuilder.log(Level.FINER, "SOQL TOO LONG. LENGTH: " + sfQueryInfo.objectName.length() + " SOQL: " + sfQueryInfo.objectName);
            throw sfError.queryTooLong(maxSoqlLength);
        }

        // Outer scopes read deleted rows too, so they use queryAll just as a deletedRowsBehavior
        // of 0 does.
        boolean all = scope.outer || deletedRowsBehavior == 0;
        QueryResult result = query(sfQueryInfo.objectName, all);

        // SfReader receives the first QueryResult together with the SfQueryInfo that records the
        // positions of the IsDeleted and LastModifiedDate columns.
        SfReader reader = new SfReader(this, scope, sfQueryInfo);
        reader.initialize(result);

        return reader;
    }

    /**
     * Bulk fetch is refused for scopes with aggregates (filterNodes), GROUP BY columns
     * (referenceFilters), child subqueries or parent references; only plain single-object selects
     * qualify.
     */
    private boolean canDoBulk(QueryScope scope)
    {
        boolean canDo = true;

        if (scope.filterNodes != null || scope.referenceFilters != null)
            canDo = false;

        if (scope.getChildCount() != 0 ||
            scope.getReferenceCount() != 0)
        {
            canDo = false;
        }

        if (logBuilder.isLoggable(Level.FINE))
            logBuilder.log(Level.FINE, "canDoBulk = " + canDo);

        return canDo;
    }

    /**
     * Validates the data mapping SOQL query.
     * The outcome of the method is useful in determining
     * if a filter over a given extent should be included
     * in a select command over the extent or retrieved
     * separately by the engine.
     * 
     * @param scope the query definition.
     * @return true if the query is valid in the remote environement; otherwise false.
     */
    @Override
    public boolean validateQuery(QueryScope scope) throws ApiException
    {
        // Uses the same SOQL that the SOAP path would send, with no snapshot and no refresh, so
        // planning and execution agree on the length check.
        return generateSOQLCommand(scope, 0, false, false).objectName.length() <= maxSoqlLength;
    }

    @Override
    public String getNativeCommandText(QueryScope scope) throws ApiException
    {
        // Returns the full SOQL for the scope; executeReader uses it as the bulk query text.
        return generateSOQLCommand(scope, 0, false, false).objectName;
    }

    /**
     * Returns the instance name against which this object will perform operations.
     * 
     * @return String containing the instance name
     */
    @Override
    public String getInstanceName()
    {
        return getRequest().getInstanceName();
    }

    /**
     * Returns null when there is no call governor or no metadata session; otherwise the metadata
     * session supplies the prefix.
     */
    public String getNamespacePrefix() throws ApiException
    {
        String prefix = null;
        boolean flag = getCallGovernor() != null;

        SfWebServiceMetadataSession mdata = null;

        if (flag)
        {
            mdata = getRequest().getMetadataSession(this);
            flag = mdata != null;
        }
        if (flag)
        {
            prefix = mdata.getNamespacePrefix();
        }

        return prefix;
    }

    /**
     * Creates, updates or deletes remote data.
     * A batch should always correspond to only one operation type.
     * Data may also be returned from the remote system upon success.
     *
     * @param batch the batch updates definition.
     * @return total rows changed from this batch.
     * @exception ApiException if an error occurs.
     * @see Batch
     */
    @Override
    public int changeRows(Batch batch) throws ApiException
    {
        // Bulk load applies only when EnableBulkLoad is on and the batch has more rows than
        // BulkLoadThreshold. The batch must also have fewer than 5000 columns and no column whose
        // SQL type is -4; any other batch goes through SOAP chunks.
        int bulkLoadThreshold = getOptions().getInteger("BulkLoadThreshold");
        boolean enableBulkLoad = getOptions().getBoolean("EnableBulkLoad");
        int rowCount = batch.rows.length;

        if (enableBulkLoad && rowCount > bulkLoadThreshold)
        {
            boolean flag = true;
            ColumnMetadata[] columns = batch.columns;

            if (columns.length < 5000)
            {
                for(ColumnMetadata metaField : columns)
                {
                    if (((SfMetaField)metaField.getColumnSource()).getSqlType() == -4)
                    {
                        flag = false;
                        break;
                    }
                }

                if (flag)
                {
                    // The version is read again from the options here, because createBulkJob may
                    // have cleared bulkV2Enabled during an earlier job of this session.
                    bulkV2Enabled = getOptions().getString("BulkLoadVersion").equalsIgnoreCase("V2");

                    if (bulkV2Enabled)
                        return changeRowsUsingBulkV2(batch);
                    else
                        return changeRowsUsingBulk(batch);
                }
            }
        }

        // The call governor is checked for all chunks before any row is sent, so a batch over the
        // call budget fails before any data is changed.
        ensureWSCallsForRows(rowCount);

        int rowsChanged = 0;
        int offset = 0;
        int chunkSize;
        // Because this is a do-while loop, an empty batch still makes one pass with chunk size 0;
        // createOrUpdate and delete then return empty lists without calling the service.
        do
        {
            // For example, 450 rows are sent as chunks of 200, 200 and 50 at offsets 0, 200 and
            // 400, which matches the 3 calls that ensureWSCallsForRows reserved.
            chunkSize = Math.min(rowCount, ROWS_PER_CHUNK);

            logOperationChunk(Level.FINEST, batch, offset, chunkSize);

            // An update shares the insert path, and insertRowsChunk and
            // getSObjectsForChangeRequestChunk treat it as an update.
            switch (batch.batchId)
            {
                case Batch.INSERT:
                case Batch.UPDATE:
                    rowsChanged += insertRowsChunk(batch, offset, chunkSize);
                    break;
                case Batch.DELETE:
                    rowsChanged += deleteRowsChunk(batch, offset, chunkSize);
                    break;
                case Batch.UPSERT:
                    rowsChanged += upsertRowsChunk(batch, offset, chunkSize);
                    break;
                default:
                	// Any other batchId fails this precondition check, since no chunk method
                	// handles it.
                	Preconditions.checkOrThrow(false, "no expecting operation type");
                	break;
            }

            offset += chunkSize;
            rowCount -= chunkSize;

        } while (rowCount > 0);

        return rowsChanged;
    }

    /**
     * Sends the whole batch through one Bulk V1 job, with as many uploaded batches as the split
     * produces, then copies errors and generated ids back onto the original batch.
     */
    protected int changeRowsUsingBulk(Batch batch) throws ApiException
    {
        int rowsProcessed = 0;
        ArrayList<ErrorDetail> allErrors = new ArrayList<ErrorDetail>();

        int[] keyColIds = batch.keyColumnIndexes;
        // The op value -1 never equals Batch.DELETE, so the split size is 10000 unless
        // BulkLoadBatchSize sets a smaller nonzero value.
        Batch[] batches = batch.split(getBulkMaxBatchSize(-1));
        // Generated ids are written back only for inserts and upserts, and only when the batch has
        // key columns.
        boolean returnIds = keyColIds.length > 0 && (batch.batchId == Batch.INSERT || batch.batchId == Batch.UPSERT);

        JobInfo jobInfo = new JobInfo(batch.table, batch.columns,
            batch.indexInfo, null, batch.batchId, -1, returnIds, 0);

        // rowLimit -1 keeps createBulkJob away from the SOAP job, so this gets a REST job of the
        // version that bulkV2Enabled selects.
        BulkJob jb = createBulkJob(jobInfo);
        jb.startJob();
        try
        {
            for (int i = 0; i < batches.length; i++)
            {
            	Batch batch2 = batches[i];
                jb.addBatch(batch2);
                // copy the error details from batch2
                int errorCount = batch2.getErrorCount();
                for (int errIdx = 0; errIdx < errorCount; errIdx++)
                {
                    ErrorDetail error = batch2.getError(errIdx);
                    if (i > 0) // update error row number
                    {
                        // Errors from sub-batches after the first are rebuilt with the split index
                        // i before being copied onto the parent batch.
                        error = new ErrorDetail(i, error);
                    }
                    batch.addError(error);
                }
            }
            // endBulk with 1 returns the processed row count and appends job-level errors to
            // allErrors; the finally block then sees a job that is no longer started.
            rowsProcessed = jb.endBulk(1, allErrors);
        }
        finally
        {
            // abort the job if it was not ended
            if (jb.isStarted())
                jb.endBulk(2, allErrors);
        }

        // Job-level errors are added after the per-batch upload errors, so the parent batch holds
        // both kinds.
        int len = allErrors.size();
        for (int i = 0; i < len; i++)
        {
            batch.addError(allErrors.get(i));
        }

        if (returnIds)
        {
            Object[] ids = jb.getRowIds();

            // The job must return one id entry per original row. Each entry is an Object[] in
            // key-column order; a null entry leaves that row untouched. For example, with
            // keyColIds {0}, row i gets idData[0] in column 0.
            Preconditions.check(ids.length == batch.rows.length);
            for (int i = 0; i < ids.length; i++)
            {
                Object[] rowData = batch.rows[i];
                Object[] idData = (Object[]) ids[i];

                if (idData != null)
                {
                    for (int keyCol = 0; keyCol < keyColIds.length; keyCol++)
                    {
                        rowData[keyColIds[keyCol]] = idData[keyCol];
                    }
                }
            }
        }

        return rowsProcessed;
    }

    /**
     * Bulk V2 version of changeRowsUsingBulk: performBulkV2Insert runs the jobs, and this method
     * copies errors and generated ids onto the batch the same way.
     */
    protected int changeRowsUsingBulkV2(Batch batch) throws ApiException
    {
        int rowsProcessed = 0;
        ArrayList<ErrorDetail> allErrors = new ArrayList<ErrorDetail>();

        int[] keyColIds = batch.keyColumnIndexes;
        boolean returnIds = keyColIds.length > 0 && (batch.batchId == Batch.INSERT || batch.batchId == Batch.UPSERT);

        JobInfo jobInfo = new JobInfo(batch.table, batch.columns,
                batch.indexInfo, null, batch.batchId, -1, returnIds, 0);

        List<Object> rowIds = new ArrayList<>();

        // rowIds collects the id entries of all jobs in job order, so position i matches row i of
        // the original batch.
        rowsProcessed = performBulkV2Insert(batch, jobInfo, allErrors, rowIds);

        int len = allErrors.size();
        for (int i = 0; i < len; i++)
        {
            batch.addError(allErrors.get(i));
        }

        if (returnIds)
        {
            // The loop is bounded by rowIds, so rows beyond the returned ids keep their values;
            // null entries are skipped as in the V1 path.
            for (int i = 0; i < rowIds.size(); i++)
            {
                Object[] rowData = batch.rows[i];
                Object[] idData = (Object[]) rowIds.get(i);

                if (idData != null)
                {
                    for (int keyCol = 0; keyCol < keyColIds.length; keyCol++)
                    {
                        rowData[keyColIds[keyCol]] = idData[keyCol];
                    }
                }
            }
        }

        if (logBuilder.isFineLoggable())
        {
            logBuilder.startLogMessage("Bulk Load completed")
                    .addLogPair("Rows Updated", rowsProcessed)
                    .log(Level.FINE, "SfBulkRestJobV2.performBulkV2Insert");
        }

        return rowsProcessed;
    }

    /**
     * Splits the batch into V2 jobs of at most defaultjobSize rows. All jobs are started and
     * uploaded first and only then ended, one after another, so the server can process them side
     * by side.
     */
    private int performBulkV2Insert(Batch batch, JobInfo jobInfo,
                                                 ArrayList<ErrorDetail> allErrors,
                                                 List<Object> rowIds)
    {
        int rowsProcessed = 0;
        SfBulkRestJobV2 jb = null;
        int defaultjobSize = 1000000;

        int configMaxJobSize = getOptions().getInteger("BulkLoadJobSize");

        // A nonzero BulkLoadJobSize below 1,000,000 lowers the job size. For example, 250000
        // splits 600000 rows into 3 jobs; 0 or any value of at least 1,000,000 keeps the default.
        if (configMaxJobSize != 0 && configMaxJobSize < defaultjobSize)
        {
            defaultjobSize = configMaxJobSize;
        }

        if (logBuilder.isFineLoggable())
        {
            logBuilder.startLogMessage("Using Bulk V2").addLogPair("Rows per job", defaultjobSize)
                    .log(Level.FINE, "SfBulkRestJobV2.performBulkV2Insert");
        }

        Batch[] batches = batch.split(defaultjobSize);

        ArrayList<BulkJob> listOfBulkJobs = new ArrayList<>();

        try
        {
            // First pass: each split gets its own job, which is started and given its rows. Upload
            // errors are renumbered for splits after the first, as in the V1 path.
            for (int i = 0; i < batches.length; i++)
            {
                Batch batchItem = batches[i];

                jb = new SfBulkRestJobV2(this, jobInfo);
                jb.startJob();
                jb.jobIndex = i;

                jb.addBatch(batchItem);
                // copy the error details from batchItem
                int errorCount = batchItem.getErrorCount();

                for (int errIdx = 0; errIdx < errorCount; errIdx++)
                {
                    ErrorDetail error = batchItem.getError(errIdx);

                    if (i > 0) // update error row number
                        error = new ErrorDetail(i, error);

                    batch.addError(error);
                }

                listOfBulkJobs.add(jb);
            }
        }
        finally
        {
            // abort the job if it was not ended
            if (jb != null && jb.isStarted())
                jb.endBulk(2, allErrors);
        }

        // Second pass: each job is ended in list order; its processed count is added up and its id
        // entries are appended in the same order as the splits.
        for(BulkJob bulkJob : listOfBulkJobs)
        {
            try
            {
                rowsProcessed += bulkJob.endBulk(1, allErrors);
                rowIds.addAll(Arrays.asList(bulkJob.getRowIds()));
            }
            finally
            {
                // abort the job if it was not ended
                if (bulkJob.isStarted())
                    bulkJob.endBulk(2, allErrors);
            }
        }

        return rowsProcessed;
    }

    /**
     * Queries the deleted rows of a table.
     *
     * @param extent the table for which to retrieve deleted rows.
     * @param predicate the boolean filter expression to use on the extent; may be null.
     * @param snapshot the time after which rows were modified.
     * @return new record reader corresponding to the SOQL query.
     * @exception ApiException if an error occurs.
     */
    @Override
    public RecordCursor getCacheDeletedRows(MetaTable extent, QueryNode predicate, long snapshot) throws ApiException
    {
        // Builds a queryAll SOQL that returns Id and LastModifiedDate for rows deleted, or
        // matching the predicate's expression, since the snapshot time.
        StringBuilder command = new StringBuilder();
        SfMetaObject table = (SfMetaObject) extent.getMetaObject();

        command.append("SELECT ID, LastModifiedDate FROM ");
        command.append(table.getName());
        command.append(" WHERE ");

        if (predicate != null)
        {
            SfExpressionGenerator exf = new SfExpressionGenerator(this);

            QueryNode query;

            // A NOT predicate is unwrapped to its child; any other predicate is wrapped in a new
            // GroupNode before the expression is generated, and the result is ORed with IsDeleted
            // = true.
            if (predicate.getNodeType() == QueryNode.TYPE_NOT)
            {
                query = ((GroupNode)predicate).getChild();
            }
            else
            {
                query = new GroupNode(predicate);
            }

            command.append("(IsDeleted = true OR (");
            command.append(exf.generateExpression(query));
            command.append(")) AND LastModifiedDate > ");
        }
        else
        {
            command.append("IsDeleted = true AND LastModifiedDate > ");
        }

        // The snapshot is UTC milliseconds, rendered as a SOQL datetime literal by
        // SfAccessorTimestamp; the comparison is strict, so rows changed exactly at the snapshot
        // are left out.
        command.append(SfAccessorTimestamp.formatValueFromUtcTime(snapshot));

        String soql = command.toString();

        // Supported fields
        SfMetaField[] fields = new SfMetaField[2];
        fields[0] = (SfMetaField) table.getField(0);
        fields[1] = (SfMetaField) table.getField("LastModifiedDate");

        // queryAll is always used here, since deleted rows only come back through queryAll.
        QueryResult result = query(soql, true);

        SfReader reader = new SfReader(this, table, fields);
        reader.initialize(result);

        return reader;
    }

    /**
     * Returns the current time on the remote database.
     *
     * @return current time on the remote data source.
     * @exception ApiException if an error occurs.
     */
    @Override
    public long getServerTime() throws ApiException
    {
        // The server timestamp is converted through GregorianCalendar to epoch milliseconds, the
        // same unit the snapshot arguments use.
        GetServerTimestampResult result = getServerTimestamp();
        GregorianCalendar cal = result.getTimestamp().toGregorianCalendar();
        return cal.getTimeInMillis();
    }

    /**
     * Appends ", <path>.<field>" for every column of a parent-reference join and recurses into
     * nested references, extending the dotted path. For example, Name under Account gives ",
     * Account.Name", and Name under Owner under Account gives ", Account.Owner.Name".
     */
    private void generateReferenceText(JoinBlock join, StringBuilder soql, String parent)
    {
        SfMetaParentRelationship mprel = (SfMetaParentRelationship) join.getTable().getParentReference();

        String name;

        // The top-level call passes an empty parent, so the relationship name stands alone; nested
        // calls prefix it with the parent path.
        if (parent.length() > 0)
        {
            name = parent + '.' + mprel.getSforceName();
        }
        else
        {
            name = mprel.getSforceName();
        }

        for(int i = 0; i < join.getColumnCount(); ++i)
        {
            MetaField field = join.getColumnAt(i).getColumnSource();
            soql.append(", ");
            soql.append(name);
            soql.append('.');
            soql.append(field.getName());
        }

        for(int i = 0; i < join.getReferenceCount(); ++i)
        {
            generateReferenceText(join.getReference(i), soql, name);
        }
    }

    private Object[] getRetrieveRowIds(QueryScope scope) throws ApiException
    {
        if (scope.getChildCount() != 0 || scope.getReferenceCount() != 0)
            return null;

        if (! ((SfMetaObject) scope.getTableDef().getMetaObject()).canRetrieve())
            return null;

        QueryNode filter = scope.getFilter();
        if (filter == null)
            return null;

        if (filter.getNodeType() != QueryNode.TYPE_IN)
            return null;

        RowNode pred = (RowNode) filter;
        ColumnMetadata column = ((FieldNode) pred.getChild()).getField();

        if (column.getPrimaryKeyOrdinal() < 0)
            return null;

        return pred.fetchRowTyped(this, column.getColumnSource().getHSqlType());
    }

    /**
     * Builds the SOQL for a scope in this order: SELECT list, FROM, WHERE, then GROUP BY, ORDER BY
     * and LIMIT. countOnly stops after WHERE. Child scopes are built recursively as subqueries,
     * and the result also records where IsDeleted and LastModifiedDate landed in the select list.
     */
    private SfQueryInfo generateSOQLCommand(final QueryScope queryScope,
                                                    long snapshot,
                                                    boolean refresh,
                                                    boolean countOnly) throws ApiException
    {
        boolean queryAll = queryScope.outer || deletedRowsBehavior == 0;
        SfQueryInfo results = new SfQueryInfo();
        SfMetaObject table = (SfMetaObject) queryScope.getTableDef().getMetaObject();
        StringBuilder soql = new StringBuilder();
        int handIndex = 0;

        // The expression visitor comes from the connection, so WHERE clauses use whatever
        // SfExpressionGenerator it creates.
        SfExpressionGenerator xgen = (SfExpressionGenerator)
            apiConnection.createQueryExpressionVisitorClass(this);

        soql.append("SELECT ");

        // COUNT() makes the server return only a size; the bulk decision in executeReader relies
        // on this.
        if (countOnly)
        {
            soql.append("COUNT() ");
        }
        else
        {
            boolean first = true;

            // The select list follows the scope's column order, so reader column i matches select
            // item i. getFieldName may wrap picklists in TOLABEL().
            for(handIndex = 0; handIndex < queryScope.getColumnCount(); handIndex++)
            {
                if (! first)
                    soql.append(',');

                ColumnMetadata column = queryScope.getColumnAt(handIndex);
                MetaField field = column.getColumnSource();
                String name = getFieldName(field);
                soql.append(getFieldName(field));
                first = false;

                // The positions of IsDeleted and LastModifiedDate are recorded when the scope
                // already selects them, so they are not appended a second time.
                if (name.equals("IsDeleted"))
                    results.startIndex = handIndex;
                else if (name.equals("LastModifiedDate"))
                    results.endIndex = handIndex;
            }

            // For example, with 3 scope columns, an outer scope and a nullable scope, ",IsDeleted"
            // lands at index 3 and ",LastModifiedDate" at index 4; without the outer flag,
            // LastModifiedDate takes index 3.
            if (queryScope.outer && results.startIndex == -1)
            {
                soql.append(",IsDeleted");
                results.startIndex = handIndex ++;
            }

            if (queryScope.nullable && results.endIndex == -1)
            {
                soql.append(",LastModifiedDate");
                results.endIndex = handIndex;
            }

            // Aggregates are selected after the plain and appended columns, each rendered by
            // buildAeggregateExpression.
            if (queryScope.filterNodes != null)
            {
                for (QueryNode queryNode:queryScope.filterNodes)
                {
                    ValueNode index = (ValueNode) queryNode;

                    if (! first)
                        soql.append(',');

                    buildAeggregateExpression(soql, index);

                    first = false;
                }
            }

            // Parent-reference columns come next as dotted paths, before any child subqueries.
            for(int childIndex = 0; childIndex < queryScope.getReferenceCount(); childIndex++)
            {
                generateReferenceText(queryScope.getReference(childIndex), soql, "");
            }

            // Each child scope becomes a nested query in parentheses, built without snapshot or
            // refresh, for example ",(SELECT Id FROM Contacts)".
            for(int childIndex = 0; childIndex < queryScope.getChildCount(); childIndex++)
            {
                soql.append(',');
                SfQueryInfo child = generateSOQLCommand(queryScope.getChild(childIndex), 0, false, false);
                soql.append('(');
                soql.append(child.objectName);
                soql.append(')');
            }
        }

        soql.append(" FROM ");

        // In a child subquery the FROM names the relationship from the parent reference rather
        // than the object name.
        if (queryScope.hasParentRef())
        {
            soql.append(queryScope.getParentRef().getReference().getName());
        }
        else
        {
            soql.append(table.getName());
        }

        QueryNode filter = queryScope.getFilter();
        boolean extraParan = false;

        // A snapshot adds "LastModifiedDate >= ts"; any filter is then ANDed in parentheses so
        // that its own ORs stay grouped.
        if (snapshot != 0)
        {
            soql.append(" WHERE LastModifiedDate >= ");
            soql.append(SfAccessorTimestamp.formatValueFromUtcTime(snapshot));

            extraParan = true;
        }
        // On refresh the scope filter is left out, and only the snapshot condition remains.
        if (! refresh)
        {
            if (filter != null)
            {
                if (extraParan)
                {
                    soql.append(" AND (");
                }
                else
                {
                    soql.append(" WHERE ");
                }

                soql.append(xgen.generateExpression(filter));

                if (extraParan)
                    soql.append(')');
            }
        }

        // The count query stops here, without GROUP BY, ORDER BY or LIMIT.
        if (countOnly)
        {
            results.objectName = soql.toString();
            return results;
        }

        boolean append = false;
        // referenceFilters holds the GROUP BY columns; they are emitted by source name, comma
        // separated.
        if (queryScope.referenceFilters != null)
        {
            soql.append(" GROUP BY ");
            for (QueryNode groupNode:queryScope.referenceFilters)
            {
                if (append)
                    soql.append(',');
                soql.append(groupNode.getField().getColumnSource().getName());
                append = true;
            }
        }

        // ORDER BY is emitted only when the scope is marked filtered and canPushOrderBy has left
        // sort keys on it; any such sort also turns off PK chunking for the query.
        if(queryScope.filtered && ! queryScope.getSortKeys().isEmpty())
        {
            pkChunkEnabled = false; // no pkChunk for sorted results
            append = false;
            soql.append(" ORDER BY ");
            for(ColumnKey key: queryScope.getSortKeys())
            {
                if(append)
                    soql.append(',');

                ColumnMetadata column = key.getColumn();
                if(column != null)
                {
                    soql.append(column.getColumnSource().getName());
                }
                else
                {
                    // A key without a column refers to an aggregate by its output label, so the
                    // matching aggregate expression is written out again as the sort term.
                    for (QueryNode queryNode:queryScope.filterNodes)
                    {
                        ValueNode index = (ValueNode) queryNode;
                        if(index.getName().equals(key.getName()))
                            buildAeggregateExpression(soql, index);
                    }
                }
                // ASC and DESC must have NULLS FIRST AND NULLS LAST
                if(key.isFlag())
                {
                    soql.append(" DESC NULLS LAST");
                }
                else
                {
                    soql.append(" ASC NULLS FIRST");
                }
                append = true;
            }
        }

        // Push down skip and limit; PK chunking is then turned off
        int chkSize =  getOptions().getInteger("PKChunkSize");
        boolean enableBulk = getOptions().getBoolean("EnableBulkFetch");
        int wsNumRows = webServiceLimitCount + webServiceSkipCount;

        if (wsNumRows > 0 && (wsNumRows < chkSize || !enableBulk))
        {
            pkChunkEnabled = false;
            soql.append(" LIMIT ").append(wsNumRows);
        }

        results.objectName = soql.toString();
        return results;
    }

    /**
     * For example, with ApplyToLabel on, a PICKLIST field named Status becomes "TOLABEL(Status)",
     * so the query returns translated labels instead of stored values.
     */
    String getFieldName(MetaField field)
    {
        // wrap "picklist" and "multiselect picklist" fields in TOLABEL() when ApplyToLabel is set
        String name = field.getName();
        if(applyToLabel)
        {
            String type =  field.getNativeTypeName();
            if(type.equals("PICKLIST") || type.equals("MULTISELECTPICKLIST"))
            {
                name = "TOLABEL" + "(" + name + ")";
            }
        }
        return name;
    }

    /**
     * Renders one aggregate as FUNCTION(field). For index 71 the ascending flag picks
     * COUNT_DISTINCT over COUNT, and indexes 72 to 75 map to SUM, MIN, MAX and AVG.
     */
    private void buildAeggregateExpression(StringBuilder soql, ValueNode eagr)
    {
        switch(eagr.getIndex())
        {
            case 71:
                if (eagr.isAscending())
                    soql.append("COUNT_DISTINCT(");
                else
                    soql.append("COUNT(");
                break;

            case 72:
                soql.append("SUM(");
                break;

            case 73:
                soql.append("MIN(");
                break;

            case 74:
                soql.append("MAX(");
                break;

            case 75:
                soql.append("AVG(");
                break;

            default:
                break;
        }

        // An aggregate without a column, such as COUNT(*), is written against Id, giving
        // "COUNT(Id)".
        ColumnMetadata column = eagr.getChild().getField();
        if (column != null)
        {
            soql.append(column.getColumnSource().getName());
        }
        else
        {
            soql.append("Id");
        }
        soql.append(')');
    }

    /**
     * Returns list of metadata objects from the server.
     * @param skipSet names of objects to skip; unqueryable objects are added to it.
     * @return array of metadata objects (schemas) from the server
     * @exception ApiException if an error occurs.
     */
    List<DescribeSObjectResult> getObjectDescriptionsFromServer(HashSet<String> skipSet) throws ApiException
    {
        // Error 9506 is raised when there is no request, before describeGlobal is called.
        if (request == null)
            throw sfError.newError(9506);

        List<DescribeGlobalSObjectResult> list = describeGlobal().getSobjects();
        ArrayList<String> names = new ArrayList<String>();

        for(int i = 0; i < list.size(); i++)
        {
            DescribeGlobalSObjectResult dop = list.get(i);
            String s = dop.getName();

            // Names already in skipSet are passed over. Unqueryable objects are added to skipSet,
            // so the caller's set grows and later calls skip them without checking again.
            if (skipSet.contains(s))
            {
                logBuilder.log(Level.FINER, "Object in always eliminate list: " + s);
            }
            else if (!dop.isQueryable())
            {
                skipSet.add(s);
                logBuilder.log(Level.FINER, "Eliminated unqueryable object: " + s);
            }
            else
            {
                names.add(s);
            }
        }

        // Names are described in chunks of MaxDescribeObjects. For example, 250 names with a
        // maximum of 100 are described as 100, 100 and 50. With no names, one pass describes an
        // empty list, and describeSObjects returns early for it.
        int countLeft = names.size();
        int offset = 0;

        ArrayList<DescribeSObjectResult> results = new ArrayList<DescribeSObjectResult>(names.size());
        do
        {
            int chunkSize = Math.min(countLeft, getOptions().getInteger("MaxDescribeObjects"));
            getObjectDescriptionsChunk(names, offset, chunkSize, results);

            offset += chunkSize;
            countLeft -= chunkSize;

        } while (countLeft > 0);

        return results;
    }

    private void getObjectDescriptionsChunk(List<String> names,
                                                    int offset,
                                                    int chunkSize,
                                                    ArrayList<DescribeSObjectResult> results) throws ApiException
    {
        List<String> chunkList;

        // When everything fits in one chunk the whole list is passed; otherwise a subList view of
        // [offset, offset + chunkSize) is used.
        if (offset == 0 && names.size() <= getOptions().getInteger("MaxDescribeObjects"))
            chunkList = names;
        else
            chunkList = names.subList(offset, offset + chunkSize);

        // Webservice call describeSObject
        List<DescribeSObjectResult> chunkResult = describeSObjects(chunkList);

        for(int i = 0; i < chunkResult.size(); i++)
        {
            results.add(chunkResult.get(i));
        }
    }

    ///-----------------------------------------------------------------------------------------------
    //
    // Methods for changeRows and WebService calls
    //
    ///-----------------------------------------------------------------------------------------------

    private List<SObject> getSObjectsForChangeRequestChunk(Batch batch, int index, int count) throws ApiException
    {
        // Turns rows [index, index + count) into partner SObjects. The first key column is left
        // out of the fields, null values are listed in fieldsToNull, and a column with a binding
        // becomes a nested relationship element that the key field's value identifies.
        List<SObject> sobjectChunkList = new ArrayList<SObject>(count);
        // All elements of one chunk are created in the same DOM document, through the context that
        // the field writers share.
        Document document = getDocumentBuilder().newDocument();
        SfAccessorContext context = new SfAccessorContext(this, document);

        int nColCount = batch.columns.length;
        for(int r = 0; r < count; r++)
        {
            Object[] row = batch.rows[r + index];
            SObject so = new SObject();
            so.setType(batch.table.getMetaObject().getName());
            List<Object> any = so.getAny();
            List<String> fieldsNull = so.getFieldsToNull();

            for(int c = 0; c < nColCount; c++)
            {
                // keyColumnIndexes must have at least one entry; its first column is never sent as
                // a field, and for updates it supplies the Id below.
                if (c == batch.keyColumnIndexes[0]) // skip the key column
                    continue;

                ColumnMetadata column = batch.columns[c];
                SfMetaField field = (SfMetaField) column.getColumnSource();
                Object item = row[c];
                ColumnBinding binding;

                // Null values are not sent as elements; they are listed by name in fieldsToNull,
                // which blanks the field on the server.
                if (item == null)
                {
                    fieldsNull.add(field.getName());
                }
                else
                {
                    if (batch.indexInfo == null)
                        binding = null;
                    else
                        binding = batch.indexInfo.get(column);

                    // Without a binding the value is written as a plain field element; with one, a
                    // relationship element is built below.
                    if (binding == null)
                    {
                        any.add(field.getMessageElementForValue(item, context));
                    }
                    else
                    {
                        // Save hierarchy element as an Element.
                        SfMetaParentRelationship rel = (SfMetaParentRelationship)
                            binding.getColumn().getParentReference();

                        // The nested element is named after the relationship. It holds a
                        // partner-namespace "type" child with the parent object's name and the
                        // value written under the parent key field's name, so the server resolves
                        // the parent by that key.
                        Element upEl = document.createElement(rel.getSforceName());

                        Element el = document.createElementNS(
                            "urn:sobject.partner.soap.sforce.com", "type");
                        el.appendChild(document.createTextNode(rel.getParentObject().getName()));
                        upEl.appendChild(el);

                        SfMetaField keyField = (SfMetaField) binding.getKey().getColumnSource();

                        el = keyField.getMessageElementForValue(item, context);
                        upEl.appendChild(el);

                        any.add(upEl);
                    }
                }

            }

            // Only updates carry the Id, taken from the first key column; inserts leave it unset.
            if (batch.batchId == Batch.UPDATE)
                so.setId((String) row[batch.keyColumnIndexes[0]]);

            sobjectChunkList.add(so);
        }
        return sobjectChunkList;
    }

    /**
     * Upserts one chunk, using the batch's id column name as the match field. Successful rows get
     * the returned Id written into their first key column, and failures are recorded from their
     * first error.
     */
    private int upsertRowsChunk(Batch batch, int index, int count) throws ApiException
    {
        List<SObject> sobjectList = getSObjectsForChangeRequestChunk(batch, index, count);

        // Webservice call upsert
        List<UpsertResult> results = upsert(batch.idColumn.getColumnSource().getName(), sobjectList);

        int rowsChanged = 0;
        int keyColIndex = batch.keyColumnIndexes[0];

        // Results are matched to rows by position, so result i belongs to batch row i + index.
        for(int i = 0; i < results.size(); ++i)
        {
            UpsertResult result = results.get(i);

            if (result.isSuccess())
            {
                rowsChanged++;
                if (keyColIndex != -1)
                {
                    Object[] row = batch.rows[i + index];

                    row[keyColIndex] = result.getId();
                }
            }
            else
            {
                // Only the first error of a failed result becomes the row's ErrorDetail; all
                // errors are logged when CONFIG logging is on.
                com.sforce.soap.partner.Error error = result.getErrors().get(0);

                if (error != null)
                {
                    ErrorDetail errorDetail = sfError.getRowError(batch.getIndex(), i + index, error);
                    batch.addError(errorDetail);

                    if (logBuilder.isLoggable(Level.CONFIG))
                    {
                        logOperationFailure(Level.FINER, batch, i, errorDetail);
                        logChangeErrors(result.getErrors());
                    }
                }
            }
        }
        return rowsChanged;
    }

    private int insertRowsChunk(Batch batch, int index, int count) throws ApiException
    {

        List<SObject> sobjectChunkList = getSObjectsForChangeRequestChunk(batch, index, count);

        // Updates and inserts share this method; the flag selects the service call and turns off
        // writing back the returned Id.
        final boolean isUpdate = batch.batchId == Batch.UPDATE;

        int rowsChanged = 0;
        // Webservice call excuteInsert or executeUpdate
        List<SaveResult> results = createOrUpdate(sobjectChunkList, isUpdate);

        int keyColIndex = batch.keyColumnIndexes[0];
        // For an update the Id is already in the row, so keyColIndex -1 stops it from being
        // overwritten.
        if (isUpdate) // update do not use return value
            keyColIndex = -1;

        for(int i = 0; i < results.size(); ++i)
        {
            SaveResult result = results.get(i);

            if (result.isSuccess())
            {
                rowsChanged++;
                if (keyColIndex != -1)
                {
                    Object[] row = batch.rows[i + index];

                    row[keyColIndex] = result.getId();
                }
            }
            else
            {
                com.sforce.soap.partner.Error error = result.getErrors().get(0);

                if (error != null)
                {
                    ErrorDetail errorDetail = sfError.getRowError(batch.getIndex(), i + index, error);
                    // update error code to generic
                    if (isUpdate)
                        errorDetail.setSize(9564);

                    batch.addError(errorDetail);
                    if (logBuilder.isLoggable(Level.CONFIG))
                    {
                        logOperationFailure(Level.FINER, batch, i, errorDetail);
                        logChangeErrors(result.getErrors());
                    }
                }
            }
        }

        return rowsChanged;
    }

    /**
     * Deletes one chunk by id. Rows the server reports as already deleted count as changed, and
     * every other failure is recorded with code 9564.
     */
    private int deleteRowsChunk(Batch batch, int index, int count) throws ApiException
    {
        ArrayList<String> ids = new ArrayList<String>(count);

        for(int i = 0; i < count; i++)
        {
            Object[] row = batch.rows[i + index];
            // The record Id is always read from column 0 of each row, whatever keyColumnIndexes
            // says.
            ids.add((String) row[0]);
        }

        List<DeleteResult> results = delete(ids);

        int rowsChanged = 0;
        for(int i = 0; i < results.size(); ++i)
        {
            DeleteResult result = results.get(i);

            if (result.isSuccess())
            {
                rowsChanged++;
            }
            else
            {
                com.sforce.soap.partner.Error error = result.getErrors().get(0);
                if (error != null)
                {
					// ENTITY_IS_DELETED is counted as a successful delete, so deleting a row twice
					// does not raise an error.
					if (error.getStatusCode().equals(StatusCode.ENTITY_IS_DELETED))
					{
						rowsChanged++;
					}
                    else
                    {
                        ErrorDetail errorDetail = sfError.getRowError(batch.getIndex(), i + index, error);
                        // update error code to generic
                        errorDetail.setSize(9564);
                        batch.addError(errorDetail);

                        if (logBuilder.isLoggable(Level.CONFIG))
                        {
                            if (logBuilder.isLoggable(Level.FINER))
                                logOperationFailure(Level.FINER, batch, i, errorDetail);

                            logChangeErrors(result.getErrors());
                        }
                    }
                }
            }
        }
        return rowsChanged;
    }

    // Calculate WS call numbers and verify CallGovernor
    private void ensureWSCallsForRows(int rowCount) throws ApiException
    {
        // Rounds up to whole chunks. For example, 450 rows give 450 / 200 = 2 plus 1 for the
        // remainder of 50, so 3 calls are checked against the governor.
        int wsCalls = rowCount / ROWS_PER_CHUNK;
        if (rowCount % ROWS_PER_CHUNK > 0)
        {
            wsCalls++;
        }
        getCallGovernor().checkCalls(wsCalls);
    }

    /**
     * Estimates the web service and metadata calls needed for a create with fieldsCount columns
     * and checks them against the governor. With no fields only the single web service call is
     * counted.
     */
    void ensureWSCallsForCreate(int fieldsCount) throws ApiException
    {
        // Metadata calls
        int mcalls = 0;
        int maxSize = 1;

        int wcalls = 1;
        SfWebServiceMetadataSession mdsession = null;
        CallGovernor cg = getCallGovernor();

        synchronized (request) // lock the object
        {
            if (fieldsCount > 0)
            {
                // For example, 25 fields with 10 items per call give 1 + 2 + 1 = 4 web service
                // calls.
                maxSize = getMaxMetaItemsPerCall();
                wcalls += fieldsCount / maxSize;
                if (fieldsCount % maxSize > 0)
                    wcalls++;

                mdsession = getRequest().getMetadataSession(this);
                int syncSize = 1;

                if (mdsession != null)
                    syncSize = mdsession.getSyncArrayLimit();

                // The metadata estimate is fixed at 1 + ceil(40 / syncSize) + ceil(10 / syncSize).
                // With a sync limit of 10 that is 1 + 4 + 1 = 6, so the example above checks 10
                // calls in all.
                double temp = 40.0;
                mcalls = 1 + (int) Math.ceil(temp / syncSize) +
                    (int) Math.ceil(temp * 0.25 / syncSize);
            }
        }

        cg.checkCalls(wcalls + mcalls);
    }

    // Returns how many metadata items may be sent in one call.
    int getMaxMetaItemsPerCall() throws ApiException
    {
        // Stays 1 unless SerializeCreateColumns is explicitly false and a metadata session is
        // available, in which case the session's sync array limit is used.
        int maxSize = 1;

        if (getOptions().isFalse("SerializeCreateColumns"))
        {
            SfWebServiceMetadataSession mdsession = null;
            boolean flag = getCallGovernor() != null;

            synchronized (request) // lock the processing
            {
                if (flag)
                {
                    mdsession = getRequest().getMetadataSession(this);
                    flag = mdsession != null;
                }
                if (flag)
                    maxSize = mdsession.getSyncArrayLimit();
            }
        }

        return maxSize;
    }

    /**
     * Logs every error of a failed change result; a null list logs nothing.
     */
    private void logChangeErrors(List<com.sforce.soap.partner.Error> errors)
    {
        if (errors != null)
        {
            for(int i = 0; i < errors.size(); ++i)
                logError(errors.get(i));
        }
    }

    private void logError(com.sforce.soap.partner.Error error)
    {
        // Produces a line such as "status:CODE|message|field1|field2" at CONFIG level.
        StringBuilder sb = new StringBuilder();

        sb.append("status:");
        sb.append(error.getStatusCode());
        sb.append("|");
        sb.append(error.getMessage());

        List<String> fields = error.getFields();

        if (fields != null)
        {
            for(int i = 0; i < fields.size(); ++i)
            {
                sb.append("|");
                sb.append(fields.get(i));
            }
        }

        logBuilder.log(Level.CONFIG, sb.toString());
    }

    private void logErrorMetadata(com.sforce.soap._2006._04.metadata.Error error)
    {
        // Produces "status: CODE | message: text | fields: a, b"; the fields part is left out when
        // there are no fields.
        StringBuilder sb = new StringBuilder();

        sb.append("status: ");
        sb.append(error.getStatusCode());
        sb.append(" | ");
        sb.append("message: ");
        sb.append(error.getMessage());

        List<String> fields = error.getFields();

        if (fields != null && !fields.isEmpty())
        {
            sb.append(" | ");
            sb.append("fields: ");

            for(int i = 0; i < fields.size(); ++i)
            {
                if (i > 0)
                {
                    sb.append(", ");
                }
                sb.append(fields.get(i));
            }
        }
        logBuilder.log(Level.CONFIG, sb.toString());
    }

    ///-----------------------------------------------------------------------------------------------
    //
    // Methods for WebService calls
    //
    ///-----------------------------------------------------------------------------------------------

    /**
     * Returns the total count of WebService calls made.
     * @return total WS calls made
     */
    @Override
    public int getTotalWebServiceCallCount()
    {
        int result = 0;

        // Reads the counter under the request lock, the same lock the call wrappers hold while
        // incrementing it.
        synchronized (request) // lock the request
        {
            result = getRequest().getWSCallCount(); // Return total WS calls made
        }
        return result;
    }

    List<SObject> retrieve(String table,
                                   String fieldList,
                                   List<String> objectIds) throws ApiException
    {
        // Retrieves records by id under the request lock. handleException decides whether a
        // failure is retried, and every attempt counts as a web service call.
        List<SObject> results = null;

        boolean doCall = true;
        int retryCount = 0;

        CallGovernor cg = getCallGovernor();

        synchronized (request) // lock the request
        {
            do
            {
                incrementWebServiceCallCount(true);

                try
                {
                    results = getRequest().retrieve(getOptions(), cg, table, fieldList, objectIds);
                    // A warning is added when the call succeeded only after timeout retries; the
                    // fetched record count is added to the session totals.
                    if (retryCount > 0)
                    {
                        addWarning(sfError.timeoutRetryWarning(retryCount));
                    }
                    doCall = false;
                    addWebServiceFetchCount(results.size());
                }
                catch (ApiException ae)
                {
                    handleException(ae, "SfSession.retrieve", retryCount);
                    retryCount++;
                }

            } while (doCall == true);
        }

        return results;
    }

    List<LeadConvertResult> convertLead(List<LeadConvert> leadConvertList) throws ApiException
    {
        // Unlike the read wrappers, this loop makes at most two attempts; handleException still
        // decides whether a failure is thrown at once.
        List<LeadConvertResult> results = null;

        boolean ok = true;
        int retryCount = 0;

        CallGovernor cg = getCallGovernor();

        synchronized (request) // lock the request
        {
            do
            {
                incrementWebServiceCallCount(true);

                try
                {
                    results = getRequest().convertLead(getOptions(), cg, leadConvertList);
                    ok = true; // break loop when successful
                }

                catch (ApiException ae)
                {
                    handleException(ae, "SfSession.convertLead", retryCount);
                    ok = false;
                }
                retryCount++;

            } while (!ok && retryCount < 2);
        }

        return results;
    }

    int getRowCount (SfMetaObject metaObject) throws ApiException
    {
        // Same count query as getTableRowCount, with queryAll when deletedRowsBehavior is 0.
        return query("select count() from " + metaObject.getName(),
            (deletedRowsBehavior == 0)).getSize();
    }

    QueryResult query(String objectName, boolean queryAll) throws ApiException
    {
        // Runs a SOQL query through select, or through queryAll when deleted rows are wanted, and
        // retries under the request lock as handleException allows. For example, with WSRetryCount
        // 2, two timeouts in a row are retried and a third is thrown.
        boolean doCall = true;
        int retryCount = 0;
        SfResult results = null;
        SfQuery sfQuery = new SfQuery();
        sfQuery.objectName = objectName;

        synchronized (request) // lock the request
        {
            do
            {
                incrementWebServiceCallCount(true);

                try
                {
                    if (queryAll)
                        results = (SfResult) getRequest().queryAll(this, sfQuery);
                    else
                        results = (SfResult) getRequest().select(this, sfQuery);

                    if (retryCount > 0)
                    {
                        addWarning(sfError.timeoutRetryWarning(retryCount));
                    }

                    doCall = false;

                    // Only the records of this first page are counted; later pages are counted by
                    // queryMore.
                    addWebServiceFetchCount(results.queryResult.getRecords().size());
                }
                catch (ApiException ae)
                {
                    handleException(ae, "SfSession.query", retryCount);
                    retryCount++;
                }

            } while (doCall == true);
        }

        return results == null ? null : results.queryResult;
    }

    List<SaveResult> createOrUpdate(List<SObject> sobjectList, boolean isUpdate) throws ApiException
    {
        // An empty list returns at once without a call, which covers the zero-row pass of
        // changeRows.
        if (sobjectList.isEmpty())
        {
            return new ArrayList<SaveResult>();
        }

        SfResult results = null;
        SfQuery sfQuery = new SfQuery();
        sfQuery.sobjects = sobjectList;

        // Create and update are limited to two attempts, and no timeout-retry warning is added on
        // success.
        boolean ok  = true;
        int retryCount = 0;

        synchronized (request) // lock the request
        {
            do
            {
                incrementWebServiceCallCount(true);

                try
                {
                    if (isUpdate)
                        results = (SfResult) request.update(this, sfQuery);
                    else
                        results = (SfResult) request.insert(this, sfQuery);
                    ok = true; // break loop when successful
                }

                catch (ApiException ae)
                {
                    handleException(ae, "SfSession.createOrUpdate", retryCount);

                    ok = false;
                }
                retryCount++;

            } while (!ok && retryCount < 2);
        }

        return results == null ? null : results.saveResults;
    }

    List<UpsertResult> upsert(String idName, List<SObject> sobjectList) throws ApiException
    {
        SfResult results = null;
        SfQuery sfQuery = new SfQuery();
        sfQuery.sobjects = sobjectList;
        // The match field name travels to the request in the nextRecordsUrl field of SfQuery.
        sfQuery.nextRecordsUrl = idName;

        boolean ok = true;
        int retryCount = 0;

        synchronized (request) // lock the request
        {
            do
            {
                incrementWebServiceCallCount(true);

                try
                {
                    results = (SfResult) getRequest().upsert(this, sfQuery);
                    ok = true; // break loop when successful
                }

                catch (ApiException ae)
                {
                    handleException(ae, "SfSession.upsert", retryCount);
                    ok = false;
                }
                retryCount++;

            } while (!ok && retryCount < 2);
        }

        return results == null ? null : results.upsertResults;
    }

    List<DeleteResult> delete(List<String> idList) throws ApiException
    {
        // An empty id list returns at once with no call made.
        if (idList.isEmpty())
        {
            return new ArrayList<DeleteResult>();
        }

        SfResult results = null;
        SfQuery sfQuery = new SfQuery();
        sfQuery.fieldNames = idList;
        boolean ok  = true;
        int retryCount = 0;

        synchronized (request) // lock the request
        {
            do
            {
                incrementWebServiceCallCount(true);

                try
                {
                    results = (SfResult) request.delete(this, sfQuery);
                    ok = true; // break loop when successful
                }

                catch (ApiException ae)
                {
                    handleException(ae, "SfSession.delete", retryCount);
                    ok = false;
                }
                retryCount++;

            } while (!ok && retryCount < 2);
        }

        return results == null ? null : results.deleteResults;
    }

    private List<DescribeSObjectResult> describeSObjects(List<String> objectList) throws ApiException
    {
        // An empty list returns at once; getObjectDescriptionsChunk relies on this when there are
        // no queryable objects.
        if (objectList.isEmpty())
        {
            return new ArrayList<DescribeSObjectResult>();
        }

        List<DescribeSObjectResult> results = null;

        boolean doCall = true;
        int retryCount = 0;

        CallGovernor cg = getCallGovernor();

        synchronized (request) // lock the request
        {
            do
            {
                incrementWebServiceCallCount(true);

                try
                {
                    results = getRequest().describeSObjects(getOptions(), cg, objectList);
                    if (retryCount > 0)
                    {
                        addWarning(sfError.timeoutRetryWarning(retryCount));
                    }
                    doCall = false;
                }
                catch (ApiException ae)
                {
                    handleException(ae, "SfSession.describeSObjects", retryCount);
                }
                // retryCount grows on every pass here, including the successful one, which ends
                // the loop anyway.
                retryCount++;

            } while (doCall == true);
        }

        return results;
    }

    private DescribeGlobalResult describeGlobal() throws ApiException
    {
        // Fetches the global object list under the request lock, retrying as handleException
        // allows.
        DescribeGlobalResult results = null;

        boolean doCall = true;
        int retryCount = 0;

        CallGovernor cg = getCallGovernor();

        synchronized (request) // lock the request
        {
            do
            {
                incrementWebServiceCallCount(true);

                try
                {
                    results = getRequest().describeGlobal(getOptions(), cg);
                    if (retryCount > 0)
                    {
                        addWarning(sfError.timeoutRetryWarning(retryCount));
                    }
                    doCall = false;
                }
                catch (ApiException ae)
                {
                    handleException(ae, "SfSession.describeGlobal", retryCount);
                    retryCount++;
                }

            } while (doCall == true);
        }

        return results;
    }

    private GetServerTimestampResult getServerTimestamp() throws ApiException
    {
        // Fetches the server timestamp under the request lock, retrying as handleException allows.
        GetServerTimestampResult results = null;

        boolean doCall = true;
        int retryCount = 0;

        CallGovernor cg = getCallGovernor();

        synchronized (request) // lock the request
        {
            do
            {
                incrementWebServiceCallCount(true);

                try
                {
                    results = getRequest().getServerTimestamp(getOptions(), cg);
                    if (retryCount > 0)
                    {
                        addWarning(sfError.timeoutRetryWarning(retryCount));
                    }
                    doCall = false;
                }
                catch (ApiException ae)
                {
                    handleException(ae, "SfSession.getServerTimestamp", retryCount);
                    retryCount++;
                }

            } while (doCall == true);
        }

        return results;
    }

    private GetUpdatedResult getUpdated(String table,
                                                XMLGregorianCalendar startTime,
                                                XMLGregorianCalendar endTime) throws ApiException
    {
        // Asks the server for the ids of records changed in the window, retrying as
        // handleException allows.
        GetUpdatedResult results = null;

        boolean doCall = true;
        int retryCount = 0;

        CallGovernor cg = getCallGovernor();

        synchronized (request) // lock the request
        {
            do
            {
                incrementWebServiceCallCount(true);

                try
                {
                    results = getRequest().getUpdated(table, startTime, endTime, getOptions(), cg);
                    if (retryCount > 0)
                    {
                        addWarning(sfError.timeoutRetryWarning(retryCount));
                    }
                    doCall = false;
                }
                catch (ApiException ae)
                {
                    handleException(ae, "SfSession.getUpdated", retryCount);
                    retryCount++;
                }

            } while (doCall == true);
        }

        return results;
    }

    private GetDeletedResult getDeleted(String table,
                                                XMLGregorianCalendar startTime,
                                                XMLGregorianCalendar endTime) throws ApiException
    {
        // Asks the server for records deleted in the window, retrying as handleException allows.
        GetDeletedResult results = null;

        boolean doCall = true;
        int retryCount = 0;

        CallGovernor cg = getCallGovernor();

        synchronized (request) // lock the request
        {
            do
            {
                incrementWebServiceCallCount(true);

                try
                {
                    results = getRequest().getDeleted(table, startTime, endTime, getOptions(), cg);
                    if (retryCount > 0)
                    {
                        addWarning(sfError.timeoutRetryWarning(retryCount));
                    }
                    doCall = false;
                }
                catch (ApiException ae)
                {
                    handleException(ae, "SfSession.getDeleted", retryCount);
                    retryCount++;
                }

            } while (doCall == true);
        }

        return results;
    }

    QueryResult queryMore(String queryLocator) throws ApiException
    {
        // Fetches the next page for a query locator; the caller must pass the locator of a result
        // that is not yet done.
        SfResult results = null;
        SfQuery sfQuery = new SfQuery();
        sfQuery.queryLocator = queryLocator;

        boolean doCall = true;
        int retryCount = 0;

        synchronized (request) // lock the request
        {
            do
            {
                incrementWebServiceCallCount(true);

                try
                {
                    results = (SfResult) getRequest().queryMore(this, sfQuery);
                    if (retryCount > 0)
                    {
                        addWarning(sfError.timeoutRetryWarning(retryCount));
                    }
                    doCall = false;

                    addWebServiceFetchCount(results.queryResult.getRecords().size());
                }
                catch (ApiException ae)
                {
                    handleException(ae, "SfSession.queryMore", retryCount);
                    retryCount++;
                }

            } while (doCall == true);
        }
        return results.queryResult;
    }

    ///-----------------------------------------------------------------------------------------------
    //
    // Methods for Metadata WebService calls
    //
    ///-----------------------------------------------------------------------------------------------

    // Private Metadata Webservice methods to grant permissions on custom objects
    boolean enableFieldAccess(List<CustomField> extraFields) throws ApiException
    {
        // Grants read and edit access on the given fields to every profile that has ViewAllData or
        // ModifyAllData enabled. Profiles are listed, read and updated through the Metadata API in
        // chunks of the sync array limit, and any failed step throws error 10013.
        boolean ok = (extraFields != null);
        if (ok)
        {
            ok = (getCallGovernor() != null);
        }

        SfWebServiceMetadataSession mdsession = null;
        List<CustomField> customfieldList = new ArrayList<CustomField>();

        List<FileProperties> allprofiles = null;

        Profile profile;
        Profile profileStub;
        List<Metadata> profiles = null;

        int profileCount = 0;
        int syncLimit = 0;
        int itemCount = 0;

        synchronized (request) // lock the request
        {
            if (ok)
            {
                // Is there at least one extra field?
                itemCount = extraFields.size();
                ok = (itemCount > 0);
            }
            if (ok)
            {
                for (int i = 0; i < itemCount; i++)
                {
                    CustomField customfield = extraFields.get(i);
                    // Required and master-detail fields are left out, and only the remaining
                    // fields get profile entries.
                    boolean skipRequired = customfield.isRequired() == Boolean.TRUE;
                    if (skipRequired || (customfield.getType() == FieldType.MASTER_DETAIL))
                    {
                        // skip master-detail and required fields
                        continue;
                    }

                    customfieldList.add(customfield);
                }
                // When every field was filtered out there is nothing to grant, so true is returned
                // before any metadata call.
                if (customfieldList.isEmpty())
                {
                    // Return "done" if there are no remaining fields to enable.
                    return true;
                }
            }
            if (ok)
            {
                mdsession = getRequest().getMetadataSession(this);
                ok = (mdsession != null);
            }
            if (ok)
            {
                allprofiles = metadataList("Profile");
                ok = (allprofiles != null);
            }

            if (ok)
            {
                // Get a list of all profile names
                syncLimit = mdsession.getSyncArrayLimit();

                List<String> fullNames = new ArrayList<String>();
                profiles = new ArrayList<Metadata>();
                int allCount = allprofiles.size();

                for (int i = 0; i < allCount; i++)
                {
                    fullNames.add(allprofiles.get(i).getFullName());
                }

                // Read all profiles and keep those with "ViewAllData" or "ModifyAllData" enabled.
                int profileSize = fullNames.size();
                // Profiles are read in chunks of the sync limit. For example, 23 profiles with a
                // limit of 10 are read as 10, 10 and 3 names.
                for (int i = 0; ok && i < profileSize; i += syncLimit)
                {
                    itemCount = profileSize - i;

                    if (itemCount > syncLimit)
                    {
                        itemCount = syncLimit;
                    }
                    List<Metadata> metadataList = metadataRead("Profile", fullNames.subList(i, i + itemCount));

                    // The assignment inside the condition is intended: ok takes the null check,
                    // and a chunk counts only when every requested profile came back.
                    if (ok = (metadataList != null))
                    {
                        profileCount = metadataList.size();
                        ok = (profileCount == itemCount);
                    }
                    if (ok)
                    {
                        for (int j = 0; ok && j < profileCount; j++)
                        {
                            profile = (Profile) metadataList.get(j);
                            if (locateAllDataPermission(profile))
                            {
                                profiles.add(profile);
                            }
                        }
                    }
                }
            }
            if (ok) // Enable access to the extra fields
            {
                profileCount = profiles.size();

                for (int i = 0; ok && i < profileCount; i++)
                {
                    profile = (Profile) profiles.get(i);

                    // Each profile is replaced by a stub that carries only its full name and the
                    // new field permissions, so the update sends no other profile settings.
                    profileStub = new Profile();
                    profileStub.setFullName(profile.getFullName());

                    ok = enableProfileFieldAccess(profileStub, customfieldList);
                    if (ok)
                    {
                        profiles.set(i, profileStub);
                    }

                }
            }
            if (ok) // Update the affected profile
            {
                // Updated stubs are sent in chunks of the sync limit; the first failing chunk
                // stops the loop.
                for (int i = 0; ok && i < profiles.size(); i += syncLimit)
                {
                    itemCount = profileCount - i;
                    if (itemCount > syncLimit)
                    {
                        itemCount = syncLimit;
                    }

                    List<Metadata> profileSublist = profiles.subList(i, i + itemCount);
                    if (ok)
                    {
                        ok = metadataUpdate(profileSublist);
                    }
                }
            }

            // Every early failure, including null or empty input and a missing governor or
            // metadata session, ends in this one exception.
            if (!ok)
            {
                throw sfError.newException(null, "Failed to enable access for requested fields.",
                                                 "HY000", 10013);
            }

            return ok;
        }
    }

    /**
     * Adds or updates one field permission entry per custom field on the given profile, setting it
     * readable and editable; returns false for a null profile or an empty field list.
     */
    boolean enableProfileFieldAccess(Profile profile, List<CustomField> customfieldList)
    {
        boolean ok = (profile != null);
        if (ok)
        {
            ok = ((customfieldList != null) && !customfieldList.isEmpty());
        }

        if (ok) // Does the custom field access already exist?
        {
            String fieldname;
            List<ProfileFieldLevelSecurity> fieldacces = profile.getFieldPermissions();
            ProfileFieldLevelSecurity profilefield;

            for (int i = 0, max = customfieldList.size(); i < max; i++)
            {
                fieldname = customfieldList.get(i).getFullName();

                // An existing entry is reused and only its flags are set; a missing one is created
                // and appended to the list that getFieldPermissions returned.
                profilefield = locateFieldPermissionsEntry(fieldacces, fieldname);

                if (profilefield == null) // No -- so create an "access" item for the
                                          // custom field.
                {
                    profilefield = new ProfileFieldLevelSecurity();
                    profilefield.setField(fieldname);
                    fieldacces.add(profilefield); // Add the new ProfileFields
                                                         // object to the list.
                }
                profilefield.setReadable(true);
                profilefield.setEditable(true);
            }
        }

        return ok;
    }

    boolean locateAllDataPermission(Profile profile)
    {
        // Returns true when a ViewAllData or ModifyAllData permission, matched in any case, is
        // enabled. A disabled ViewAllData entry does not stop the search for ModifyAllData.
        boolean found = false;
        ProfileUserPermission permission;
        String name;

        if (profile != null)
        {
            List<ProfileUserPermission> permList = profile.getUserPermissions();
            int permCount = permList.size();

            for (int i = 0; !found && i < permCount; i++)
            {
                permission = permList.get(i);
                name = permission.getName();

                if (name.equalsIgnoreCase("ViewAllData") || name.equalsIgnoreCase("ModifyAllData"))
                {
                    found = permission.isEnabled();
                }
            }
        }

        return found;
    }

    ProfileFieldLevelSecurity locateFieldPermissionsEntry(List<ProfileFieldLevelSecurity> fieldPermissionsArray,
                                                          String fullName)
    {
        ProfileFieldLevelSecurity found = null;

        // ok is true only when the list is non-null and non-empty and fullName is non-empty; the
        // bitwise ANDs evaluate both parts.
        boolean ok = ((1 & (fieldPermissionsArray != null && !fieldPermissionsArray.isEmpty() ? 1 : 0)) & (fullName != null && (fullName.length() > 0) ? 1 : 0)) == 1;

        if (ok)
        {
            ProfileFieldLevelSecurity entry;
            // Returns the first entry whose field equals fullName exactly, or null.
            for (int i = 0, max = fieldPermissionsArray.size(); found == null && i < max; i++)
            {
                entry = fieldPermissionsArray.get(i);
                if (entry.getField().equals(fullName))
                {
                    found = entry;
                }
            }
        }

        return found;
    }

    @Override
    public Routine[] buildReportList() throws ApiException
    {
        // Error 9506 is raised when there is no request, before anything is queried.
        if (request == null)
            throw sfError.newError(9506);

        Exception foundException = null;
        SfMetaData mdata = (SfMetaData)metaMap.getNativeInfo();

        // If either metadata object doesn't exist, return an empty routine list.
        if (mdata.getPackage(0).getMetaObject("Report") == null ||
            mdata.getPackage(0).getMetaObject("Folder") == null)
        {
            return new Routine[0];
        }

        ArrayList<SfMetaReport> reportList;
        // Lock the request object so only one reports related metadata call happens at a time.
        synchronized (request)
        {
            // The locale is refreshed on every call; later report runs read this flag to decide
            // whether to apply typed column metadata.
            userLocaleIsEnglish = getRequest().getUserLocale().toString().equals(EN_US_LOCALE);
            reportList = new ArrayList<SfMetaReport>();
            try
            {
                // Folder ids are mapped to names, following queryMore until the result is done, so
                // every folder is known before reports are named.
                QueryResult qr = query("SELECT ID, NAME FROM FOLDER", false);

                List<SObject> sobjects = qr.getRecords();
                HashMap<String,String> idToName = new HashMap<String,String>();
                do
                {
                    for (int qr_i = 0; qr_i < sobjects.size(); qr_i++)
                    {
                        SObject curObj = sobjects.get(qr_i);
                        // getAny follows the SELECT list, so index 1 is NAME here; a null name is
                        // stored as null.
                        Object curFieldObj = curObj.getAny().get(1);
                        idToName.put(curObj.getId(),
                            curFieldObj != null ? curFieldObj.toString() : null);
                    }
                    if (qr.isDone())
                    {
                        break;
                    }
                    qr = queryMore(qr.getQueryLocator());
                    sobjects = qr.getRecords();
                }
                while (true);

                // Organization ids are collected so that reports owned by the organization itself
                // can be placed in the unfiled folder.
                qr = query("SELECT ID, NAME FROM ORGANIZATION", false);

                sobjects = qr.getRecords();
                HashMap<String,String> orgIdToName = new HashMap<String,String>();
                for (int qr_i = 0; qr_i < qr.getSize(); qr_i++)
                {
                    SObject curObj = sobjects.get(qr_i);
                    Object curFieldObj = curObj.getAny().get(1);
                    orgIdToName.put(curObj.getId(),
                        curFieldObj != null ? curFieldObj.toString() : null);
                }

                // getAny positions follow this SELECT list: 1 is DESCRIPTION, 2 NAME, 3 OWNERID
                // and 4 FORMAT.
                qr = query("SELECT ID, DESCRIPTION, NAME, OWNERID, FORMAT FROM REPORT", false);
                HashSet<String> uniqueReportNameSet = new HashSet<String>();
                do
                {
                    List<SObject> curQueryResultSObjectList = qr.getRecords();
                    for(int i = 0; i < curQueryResultSObjectList.size(); i++)
                    {
                        // Reports of multiblock format are left out of the list and only logged.
                        if (curQueryResultSObjectList.get(i).getAny().get(4).toString().equalsIgnoreCase("multiblock"))
                        {
                            if (logBuilder.isLoggable(Level.FINER))
                            {
                                logBuilder.log(Level.FINER,
                                    "The report: " + curQueryResultSObjectList.get(i).getAny().get(2).toString()
                                        + ", is of format: "
                                        + curQueryResultSObjectList.get(i).getAny().get(4).toString()
                                        + ", which is an unsupported format. "
                                        + " This report is being excluded from the list of reports.");
                            }
                        }
                        else
                        {
                            SfMetaReport newReport = new SfMetaReport();
                            String reportID = curQueryResultSObjectList.get(i).getId();
                            SObject curQueryResultSObject = curQueryResultSObjectList.get(i);
                            // A report's owner is looked up as a folder first; an owner that is
                            // the organization maps to the unfiled folder, and any other owner
                            // leaves the name without a prefix.
                            String insertName = idToName.get(curQueryResultSObject.getAny().get(3));

                            if (insertName == null)
                            {
                                if (orgIdToName.get(curQueryResultSObject.getAny().get(3)) != null)
                                {
                                    insertName = UNFILED_PUBLIC_REPORTS_FOLDER;
                                }
                            }
                            String tmpName = curQueryResultSObject.getAny().get(2).toString();
                            // The report URL is built from the session's base URL, the API version
                            // and the report id; it points at the analytics reports resource.
                            String base = getRequest().getBaseURL() + "/services/data/v"
                                + apiConnection.getVersion() + "/analytics/reports/";
                            String queryResultID = reportID;
                            String reportURL = base + queryResultID;

                            if (insertName != null)
                                tmpName = insertName + "_" + tmpName;

                            // The folder-prefixed name is normalized by nameCheck and then
                            // deduplicated with numeric suffixes. For example, two reports both
                            // named SALES_Q1 become SALES_Q1 and SALES_Q1_1, and a third becomes
                            // SALES_Q1_2.
                            String checkName = nameCheck(tmpName);
                            if (uniqueReportNameSet.isEmpty())
                            {
                                uniqueReportNameSet.add(checkName);
                            }
                            else if (uniqueReportNameSet.contains(checkName))
                            {
                                int deDup = 0;
                                String candidate;
                                do
                                {
                                    deDup++;
                                    candidate = checkName + "_" + Integer.toString(deDup);
                                }
                                while (uniqueReportNameSet.contains(candidate));
                                checkName = candidate;
                                uniqueReportNameSet.add(checkName);
                            }
                            else
                            {
                                uniqueReportNameSet.add(checkName);
                            }

                            newReport.setName(checkName);
                            // The stored URL carries "?isExcel=1"; the id and description are kept
                            // alongside, and a null description becomes an empty string.
                            newReport.setURL(reportURL + "?isExcel=1");
                            newReport.setID(reportID);
                            Object curObjDescObject = curQueryResultSObject.getAny().get(1);
                            String curObjDesc = curObjDescObject != null ?
                                curObjDescObject.toString() : "";
                            newReport.setDescription(curObjDesc);
                            reportList.add(newReport);
                        }
                    }
                    if (qr.isDone())
                    {
                        break;
                    }
                    qr = queryMore(qr.getQueryLocator());
                }
                while (true);
            }
            catch (Exception e)
            {
                // Cannot access SObject data (query/queryMore).
                foundException = e;
            }
        }

        // Any failure while querying folders or reports is rethrown outside the lock, wrapped as
        // error 12101.
        if (foundException != null)
        {
            throw ErrorFactory.newException(null, foundException, 12101);
        }

        // Add test procedures only if they are enabled.
        int extra = getOptions().isTrue("EnableTestProcs") ? 12 : 0;
        int index = reportList.size();
        // The array holds every report first, followed by the test procedures; this count of 12
        // must match the number of procedures filled in below.
        Routine[] reportArray = new Routine[index + extra];
        reportList.toArray(reportArray);

        if (extra > 0)
        {
            SfMetaProcedureParameter[] params = new SfMetaProcedureParameter[1];

            params[0] = new SfMetaProcedureParameter("TESTNUM", java.sql.Types.INTEGER);
            reportArray[index++] = new SfMetaProcedure(TEST_METADATA_API_PROC, params);

            params = new SfMetaProcedureParameter[1];
            params[0] = new SfMetaProcedureParameter("TABLENAME", VARCHAR_TYPE_CODE);
            reportArray[index++] = new SfMetaProcedure(DROP_TABLE_PROC, params);

            params = new SfMetaProcedureParameter[1];
            params[0] = new SfMetaProcedureParameter("TABLENAME", VARCHAR_TYPE_CODE);
            reportArray[index++] = new SfMetaProcedure(GET_ROW_COUNT_PROC, params);

            params = new SfMetaProcedureParameter[1];
            params[0] = new SfMetaProcedureParameter("TABLENAME", VARCHAR_TYPE_CODE);
            reportArray[index++] = new SfMetaProcedure(GET_TABLE_NATIVE_DDL_PROC, params);

            params = new SfMetaProcedureParameter[1];
            params[0] = new SfMetaProcedureParameter("TABLENAME", VARCHAR_TYPE_CODE);
            reportArray[index++] = new SfMetaProcedure(GET_TABLE_ANSI_DDL_PROC, params);

            params = new SfMetaProcedureParameter[0];
            reportArray[index++] = new SfMetaProcedure(GET_ALL_TABLE_ANSI_DDL_PROC, params);

            params = new SfMetaProcedureParameter[1];
            params[0] = new SfMetaProcedureParameter("OBJECTNAME", VARCHAR_TYPE_CODE);
            reportArray[index++] = new SfMetaProcedure(DESCRIBE_OBJECT_PROC, params);

            // The convert lead procedure takes the inputs of a LeadConvert object.
            params = new SfMetaProcedureParameter[9];
            params[0] = new SfMetaProcedureParameter("ACCOUNTID", VARCHAR_TYPE_CODE);
            params[1] = new SfMetaProcedureParameter("CONTACTID", VARCHAR_TYPE_CODE);
            params[2] = new SfMetaProcedureParameter("CONVERTEDSTATUS", VARCHAR_TYPE_CODE);
            params[3] = new SfMetaProcedureParameter("DONOTCREATEOPPORTUNITY", java.sql.Types.BOOLEAN);
            params[4] = new SfMetaProcedureParameter("LEADID", VARCHAR_TYPE_CODE);
            params[5] = new SfMetaProcedureParameter("OPPORTUNITYNAME", VARCHAR_TYPE_CODE);
            params[6] = new SfMetaProcedureParameter("OVERWRITELEADSOURCE", java.sql.Types.BOOLEAN);
            params[7] = new SfMetaProcedureParameter("OWNERID", VARCHAR_TYPE_CODE);
            params[8] = new SfMetaProcedureParameter("SENDNOTIFICATIONEMAIL", java.sql.Types.BOOLEAN);
            reportArray[index++] = new SfMetaProcedure(CONVERT_LEAD_PROC, params);

            // GETUPDATEDROWS and GETDELETED share one parameter array: TABLENAME, STARTDATE and
            // ENDDATE.
            params = new SfMetaProcedureParameter[3];
            params[0] = new SfMetaProcedureParameter("TABLENAME", VARCHAR_TYPE_CODE);
            params[1] = new SfMetaProcedureParameter("STARTDATE", java.sql.Types.TIMESTAMP);
            params[2] = new SfMetaProcedureParameter("ENDDATE", java.sql.Types.TIMESTAMP);
            reportArray[index++] = new SfMetaProcedure(GET_UPDATED_ROWS_PROC, params);
            reportArray[index++] = new SfMetaProcedure(GET_DELETED_PROC, params);


            params = new SfMetaProcedureParameter[1];
            params[0] = new SfMetaProcedureParameter("SECONDS", java.sql.Types.INTEGER);
            reportArray[index++] = new SfMetaProcedure(SLEEP_PROC, params);

            params = new SfMetaProcedureParameter[1];
            params[0] = new SfMetaProcedureParameter("IDS", java.sql.Types.ARRAY);
            reportArray[index++] = new SfMetaProcedure(EMPTY_RECYCLE_BIN_PROC, params);
        }

        return reportArray;
    }

    @Override
    public TabularReader executeReport(Routine reportMetaObject, DataType[] params,
                                       Object[] values) throws ApiException
    {
        // Test procedures are run locally when EnableTestProcs is on. A report without parameters
        // that needs only one trip is run with a GET; any other report gets its parameters
        // described first, if that has not happened yet, and is run with a POST.
        boolean paramsExist = params != null && params.length > 0;
        boolean runAsGet = !paramsExist;
        TabularReader reader;

        if (getOptions().isTrue("EnableTestProcs") &&
            reportMetaObject instanceof SfMetaProcedure)
        {
            reader = runTestProc((SfMetaProcedure) reportMetaObject, params, values);
        }
        else
        {
            SfMetaReport report = (SfMetaReport) reportMetaObject;

            if (runAsGet && !report.reportRequiresTwoTripsToDescribe())
            {
                reader = runReportAsGet(report);
            }
            else
            {
                // This method also loads the report metadata into the object
                if (!report.isParametersInitialized())
                    describeAndUpdateReportParamterInfo(report);

                reader = runReportAsPost(report, params, values);
            }
        }

        return reader;
    }

    private XMLGregorianCalendar getXmlGregorianCalendarFromTimestamp(Long startDate) {
        // Builds an XMLGregorianCalendar in UTC from epoch milliseconds. A failing DatatypeFactory
        // becomes an unchecked RuntimeException.
        DatatypeFactory xmlDatatypeFactory = null;
        try {
            xmlDatatypeFactory = DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException e) {
            throw new RuntimeException(e.getMessage());
        }
        GregorianCalendar startDateCal = new GregorianCalendar();
        startDateCal.setTimeZone(TimeZone.getTimeZone("UTC"));
        startDateCal.setTimeInMillis(startDate);
        return xmlDatatypeFactory.newXMLGregorianCalendar(startDateCal);
    }

    private TabularReader runGetUpdatedRows(MetaTable table,
            Long startDate, Long endDate) throws ApiException {
        XMLGregorianCalendar startDateXMLCal = getXmlGregorianCalendarFromTimestamp(startDate);
        XMLGregorianCalendar endDateXMLCal = getXmlGregorianCalendarFromTimestamp(endDate);

        // The server returns only ids of changed rows; those ids are then fetched with every
        // column of the table through a retrieve reader.
        GetUpdatedResult updated = getUpdated(table.getNativeName(), startDateXMLCal, endDateXMLCal);
        int columnCount = table.getColumnCount();
        SfMetaField[] sfMetaFields = new SfMetaField[columnCount];
        ColumnMetadata[] cm = new ColumnMetadata[columnCount];
        for(int i = 0; i < columnCount; ++i) {
            ColumnMetadata column = table.getColumn(i);
            cm[i] = column;
            sfMetaFields[i] = (SfMetaField)column.getColumnSource();
        }
        SfRetrieveReader reader = new SfRetrieveReader(this, (SfMetaObject)table.getMetaObject(), sfMetaFields, cm);
        List<String> ids = updated.getIds();
        String[] objectIds = new String[ids.size()];
        ids.toArray(objectIds);
        reader.initialize(objectIds);

        return reader;
    }

    /**
     * Returns the rows deleted from a table within a time interval.
     *
     * @param table Table whose deleted rows to retrieve
     * @param startDate Time to start looking for deleted rows
     * @param endDate Time to stop looking for deleted rows
     * @return TabularReader describing rows deleted from table within the specified interval
     */
    private TabularReader runGetDeleted(MetaTable table,
            Long startDate, Long endDate) throws ApiException {
        XMLGregorianCalendar startDateXMLCal = getXmlGregorianCalendarFromTimestamp(startDate);
        XMLGregorianCalendar endDateXMLCal = getXmlGregorianCalendarFromTimestamp(endDate);

        GetDeletedResult deleted = getDeleted(table.getNativeName(), startDateXMLCal, endDateXMLCal);
        // The result has two string columns: the row id and the delete date in XML datetime
        // format.
        SfReportReader reader = new SfReportReader(new String[] { "ROWID", "DELETEDATE" }, sfError);
        List<DeletedRecord> deletedRecords = deleted.getDeletedRecords();

        for (int i = 0; i < deletedRecords.size(); i++)
        {
            DeletedRecord deletedRecord = deletedRecords.get(i);
            String[] rowData = { deletedRecord.getId(),
                deletedRecord.getDeletedDate().toXMLFormat() };
            reader.addRow(rowData);
        }

        return reader;
    }

    /**
     * Empties the recycle bin of the records with the given ids.
     *
     * @param ids  the unique IDs of records to delete
     * @return "ok"
     */
    private String emptyRecycleBin(ArrayList<String> ids) throws ApiException {
        String status = "ok";
        getRequest().emptyRecycleBin(ids, getOptions(), getCallGovernor());
        return status;
    }

    private TabularReader runTestProc(SfMetaProcedure sfMetaProc, DataType[] params,
                                      Object[] values) throws ApiException {
        // Runs a test procedure by name and returns its outcome as a reader. Most procedures
        // report a one-row STATUS string; the DDL listing, lead conversion and the updated and
        // deleted row procedures return their own readers.
        String procName = sfMetaProc.getName();
        String status = "ok";

        if (procName.equals(TEST_METADATA_API_PROC))
        {
            // Nothing to do; reports "ok".
        }
        else if (procName.equals(DROP_TABLE_PROC))
        {
            // Nothing to do; reports "ok".
        }
        else if (procName.equals(GET_ROW_COUNT_PROC))
        {
            String tableName = (String) values[0];
            // Tables are looked up by name in schema 0, and an unknown name raises error 6620.
            MetaTable table = getMetaMap().getSchema(0).getTableByName(tableName);

            if (table != null)
                status = Integer.toString(getRowCount((SfMetaObject) table.getMetaObject()));
            else
                throw sfError.newError(6620);
        }
        else if (procName.equals(GET_TABLE_NATIVE_DDL_PROC))
        {
            String tableName = (String) values[0];
            MetaTable table = getMetaMap().getSchema(0).getTableByName(tableName);

            if (table != null)
                status = SfTableDefinition.generateNativeDDL(table);
            else
                throw sfError.newError(6620);
        }
        else if (procName.equals(GET_TABLE_ANSI_DDL_PROC))
        {
            String tableName = (String) values[0];
            MetaTable table = getMetaMap().getSchema(0).getTableByName(tableName);

            if (table != null)
                status = SfTableDefinition.generateAnsiDDL(table);
            else
                throw sfError.newError(6620);
        }
        else if (procName.equals(GET_ALL_TABLE_ANSI_DDL_PROC))
        {
            SfReportReader reader = new SfReportReader(new String[] {"TABLE_DEFINITION"}, sfError);
            Schema schema = getMetaMap().getSchema(0);
            MetaTable m;
            int tableCount = schema.getTableCount();

            for (int i = 0; i < tableCount; ++i)
            {
                m = schema.getTable(i);

                // Only custom objects get an ANSI DDL row; standard objects are skipped.
                if (((SfMetaObject) m.getMetaObject()).isCustom())
                {
                    String tableDef = SfTableDefinition.generateAnsiDDL(m);
                    String[] data = { tableDef };

                    reader.addRow(data);
                }
            }

            reader.addRowsDone();

            return reader;
        }
        else if (procName.equals(DESCRIBE_OBJECT_PROC))
        {
            String objectName = (String) values[0];
            ArrayList<String> objectList = new ArrayList<String>();
            objectList.add(objectName);

            // Describes the object and reports how many descriptions came back.
            List<DescribeSObjectResult> objectMetadata = describeSObjects(objectList);

            status = Integer.toString(objectMetadata.size());
        }
        else if (procName.equals(CONVERT_LEAD_PROC))
        {
            LeadConvert convertLead = new LeadConvert();

            SfReportReader reader;

            // Parameters are matched by name, not by position. Boolean inputs left null default to
            // false, and names that are not recognized are ignored.
            for (int paramIndex = 0; paramIndex < params.length; paramIndex++)
            {
                Object curParam = values[paramIndex];
                String paramName = params[paramIndex].getName();

                if (paramName.equals("ACCOUNTID"))
                {
                    convertLead.setAccountId((String) curParam);
                }
                else if (paramName.equals("CONTACTID"))
                {
                    convertLead.setContactId((String) curParam);
                }
                else if (paramName.equals("CONVERTEDSTATUS"))
                {
                    convertLead.setConvertedStatus((String) curParam);
                }
                else if (paramName.equals("DONOTCREATEOPPORTUNITY"))
                {
                    convertLead.setDoNotCreateOpportunity(getBooleanValue(curParam, false));
                }
                else if (paramName.equals("LEADID"))
                {
                    convertLead.setLeadId((String) curParam);
                }
                else if (paramName.equals("OPPORTUNITYNAME"))
                {
                    convertLead.setOpportunityName((String) curParam);
                }
                else if (paramName.equals("OVERWRITELEADSOURCE"))
                {
                    convertLead.setOverwriteLeadSource(getBooleanValue(curParam, false));
                }
                else if (paramName.equals("OWNERID"))
                {
                    convertLead.setOwnerId((String) curParam);
                }
                else if (paramName.equals("SENDNOTIFICATIONEMAIL"))
                {
                    convertLead.setSendNotificationEmail(getBooleanValue(curParam, false));
                }
            }

            ArrayList<LeadConvert> leads = new ArrayList<LeadConvert>(1);
            leads.add(convertLead);
            List<LeadConvertResult> results = convertLead(leads);

            reader = new SfReportReader(new String[] {"ACCOUNTID", "CONTACTID", "LEADID", "OPPORTUNITYID", "SUCCESS"}, sfError);

            // Exactly one lead was sent, so the first result is the only one. Its first error, if
            // any, is thrown with the message, state and code of the row error.
            LeadConvertResult convertResult = results.get(0);

            List<com.sforce.soap.partner.Error> errors = convertResult.getErrors();

            if (errors != null && !errors.isEmpty())
            {
                ErrorDetail detail = sfError.getRowError(0, 0, errors.get(0));
                throw sfError.newException(null, detail.getMessage(), detail.getName(), detail.getSize());
            }

            String[] resultRow = { convertResult.getAccountId(), convertResult.getContactId(),
                convertResult.getLeadId(), convertResult.getOpportunityId(),
                convertResult.isSuccess() ? "TRUE" : "FALSE" };

            reader.addRow(resultRow);

            return reader;
        }
        else if (procName.equals(GET_UPDATED_ROWS_PROC) || procName.equals(GET_DELETED_PROC))
        {
            String tableName = null;
            Long startDate = null;
            Long endDate = null;

            for (int paramIndex = 0; paramIndex < params.length; paramIndex++)
            {
                Object curParam = values[paramIndex];
                String paramName = params[paramIndex].getName();

                if (paramName.equals("TABLENAME"))
                {
                    tableName = (String) curParam;
                    continue;
                }

                // Non-table parameters are DateTimeImpl values whose seconds are turned into
                // milliseconds. For example, 1,000,000 seconds become 1,000,000,000 ms.
                DateTimeImpl date = (DateTimeImpl) curParam;
                Long seconds = date.getSeconds() * 1000L;

                if (paramName.equals("STARTDATE"))
                {
                    startDate = seconds;
                }
                else if (paramName.equals("ENDDATE"))
                {
                    endDate = seconds;
                }
            }

            Schema schema = getMetaMap().getSchema(0);
            MetaTable table = schema.getTableByName(tableName);

            if (table != null)
            {
                // STARTDATE is required and raises error 423 when it is missing; a missing ENDDATE
                // means the current time.
                if (startDate == null)
                {
                    throw sfError.newError(423);
                }

                if (endDate == null)
                {
                    endDate = System.currentTimeMillis();
                }
                if (procName.equals(GET_UPDATED_ROWS_PROC)) {
                    return runGetUpdatedRows(table, startDate, endDate);
                } else {
                    return runGetDeleted(table, startDate, endDate);
                }
            }
            // Reached only when the table name did not resolve to a table.
            throw sfError.newError(6620);
        }
        else if (procName.equals(SLEEP_PROC))
        {
            // Simulates a delay in processing; no web service is called.
            Integer seconds = (Integer) values[0];
            // For example, SECONDS 5 becomes 5000 ms; a null value for SECONDS would fail when it
            // is unboxed here.
            long milliseconds = 1000L * seconds.intValue();

            long startTime = System.currentTimeMillis();
            long timeLeft = milliseconds;

            boolean done;
            boolean interrupted = false;

            do
            {
                done = true;

                try
                {
                    Thread.sleep(timeLeft);
                }
                catch (InterruptedException e)
                {
                    interrupted = true;

                    // The remaining time is measured from the start, so interruptions do not
                    // lengthen the total wait; SECONDS 5 waits 5000 ms in all. The interrupt flag
                    // is set again once the wait ends.
                    timeLeft =  milliseconds + startTime - System.currentTimeMillis();
                    done = timeLeft < 0;
                }
            } while (!done);
            if (interrupted)
                Thread.currentThread().interrupt();

            status = seconds.toString();
        }
        else if (procName.equals(EMPTY_RECYCLE_BIN_PROC))
        {
            // Splits the comma list into ids. For example, "a,b,c" gives 3 ids, a trailing comma
            // adds no empty id, and a leading comma yields an empty first id.
            String ids = (String) values[0];
            int last = 0;
            ArrayList<String> idList = new ArrayList<String>(200);

            while (last < ids.length())
            {
                int curr = ids.indexOf(',', last);

                if (curr >= 0)
                {
                    idList.add(ids.substring(last, curr));
                    last = curr + 1;
                }
                else
                {
                    idList.add(ids.substring(last));
                    last = ids.length();
                }
            }

            // More than 200 ids raises an error before any call is made.
            if (idList.size() > 200)
            {
                // Too many ids to process and not a valid call.
                throw getError().newException(null, "Too many ids: " + idList.size() + " > 200", "HY000", 0);
            }
            status = emptyRecycleBin(idList);
        }
        else
        {
            // Any unknown procedure name is reported as a status string rather than as an error.
            status = "procedure not found";
        }

        // The status reader has one VARCHAR column with precision and scale 0, typed as the string
        // native type.
        SfReportReader reader = new SfReportReader(new String[] {"STATUS"}, sfError);
        String[] data = { status };

        reader.addRow(data);
        reader.addRowsDone();

        reader.setPrecision(0, 0);
        reader.setScale(0, 0);
        reader.setSqlType(0, VARCHAR_TYPE_CODE);
        reader.setNativeType(0, SfTypes.STRING_TYPE_ID);
        return reader;
    }

    /**
     * Utils method to convert from an object to a boolean value.
     * If the object is null, then the value of def is returned.
     *
     * @param obj object to become a boolean
     * @param def default boolean value returned if obj is null
     * @return the boolean value of obj or def if obj is null
     */
    private static boolean getBooleanValue(Object obj, boolean def)
    {
        // A non-null value must be a Boolean; the cast throws ClassCastException for any other
        // type.
        if (obj == null)
        {
            return def;
        }

        return (Boolean) obj;
    }

    /**
     * runReportAsPost executes the specified SfMetaReport object with a POST request,
     * returning its results in a SfReportReader.
     *
     * @param report contains either an id or url of the report we wish to run
     * @param params reports parameters described as DataType objects
     * @param paramValues the values of report's parameters
     * @return a SfReportReader containing the results of the specified report
     */
    private SfReportReader runReportAsPost(SfMetaReport report, DataType[] params, Object[] paramValues)
        throws ApiException
    {
        // Posts the report with its parameter values through the handler, retrying as
        // handleException allows. Typed column metadata is then applied under the same lock, but
        // only for English locales.
        SfHandlePostReport handler = new SfHandlePostReport(this, report, params, paramValues);

        SfReportReader reader = null;
        boolean doCall = true;
        int retryCount = 0;

        synchronized (request) // lock the request
        {
            do
            {
                try
                {
                    getRequest().doHttpPost(handler);
                    reader = handler.reader;
                    if (retryCount > 0)
                    {
                        addWarning(sfError.timeoutRetryWarning(retryCount));
                    }
                    doCall = false;
                }
                catch (ApiException ae)
                {
                    handleException(ae, "SfSession.runReportAsPost", retryCount);
                    retryCount++;
                }
            } while (doCall == true);

            //only setResultColumnMetadata if locale is en_US
            if (userLocaleIsEnglish)
                setResultColumnMetadata(reader, report);
        }

        return reader;
    }

    /**
     * runReportAsGet executes the specified SfMetaReport object with a GET request,
     * returning its results in a SfReportReader.
     *
     * @param report contains either an id or url of the report we wish to run
     * @return a SfReportReader containing the results of the specified report
     */
    private SfReportReader runReportAsGet(SfMetaReport report) throws ApiException
    {
        // Runs the report with a GET through the handler, retrying as handleException allows, then
        // applies column metadata for English locales just as the POST path does.
        SfHandleGetReport handler = new SfHandleGetReport(this, report);

        SfReportReader reader = null;
        boolean doCall = true;
        int retryCount = 0;

        synchronized (request) // lock the request
        {
            do
            {
                try
                {
                    getRequest().doHttpGet(handler);
                    reader = handler.reportReader;
                    if (retryCount > 0)
                    {
                        addWarning(sfError.timeoutRetryWarning(retryCount));
                    }
                    doCall = false;
                }
                catch (ApiException ae)
                {
                    handleException(ae, "SfSession.runReportAsGet", retryCount);
                    retryCount++;
                }
            } while (doCall == true);

            //only setResultColumnMetadata if locale is en_US
            if (userLocaleIsEnglish)
                setResultColumnMetadata(reader, report);
        }

        return reader;
    }

    // Bulk API Support Methods

    /**
     * Gets the max batch size to be use for BULK jobs.
     *
     * @return Maximum batch size
     */
    @Override
    public int getBulkMaxBatchSize(int op)
    {
        // A delete is capped at 200 rows per batch and other operations at 10000, and a nonzero
        // BulkLoadBatchSize lowers the cap. For example, a setting of 5000 gives 5000 for an
        // insert and 200 for a delete.
        int maxBatch = op == Batch.DELETE ? 200 : 10000;
        int prop = getOptions().getInteger("BulkLoadBatchSize");

        if (prop != 0 && prop < maxBatch)
            return prop;

        return maxBatch;
    }

    @Override
    public BulkJob createBulkJob(JobInfo job) throws ApiException
    {
        // A row limit above 1 selects the SOAP bulk job; all other jobs use a REST job of the
        // version chosen below.
        if (job.rowLimit > 1)
        {
            return new SfBulkSoapJob(this, job);
        }
        else
        {
            // The V2 flag is cleared for the rest of the session once a job is ready or has
            // operation type QUERY. createBulkBatch and restBulkJob route by this flag, so later loads
            // use V1 routing unless changeRows reads the BulkLoadVersion option again first.
            bulkV2Enabled = bulkV2Enabled && !job.isReady() && (job.operationType != Batch.QUERY);

            if (bulkV2Enabled)
            {
                return new SfBulkRestJobV2(this, job);
            }

            return new SfBulkRestJob(this, job);
        }
    }

    /**
     * Posts one batch of content to a REST job, through doBulkRest for V2 and doHttpPost
     * otherwise; unlike the other wrappers, it makes no retry.
     */
    SfBulkRestBatch createBulkBatch(SfBulkRestJob job, SfContent content) throws ApiException
    {
        synchronized (request)
        {
            SfHandlePostBulkBatch handler = new SfHandlePostBulkBatch(this, job, content);

            if (bulkV2Enabled)
            {
                getRequest().doBulkRest(handler);
            }
            else
            {
                getRequest().doHttpPost(handler);
            }
            return handler.batch;
        }
    }

    /**
     * Posts a job command of the given type, routed by bulkV2Enabled, and retries as
     * handleException allows.
     */
    void restBulkJob(SfBulkRestJob job, String jobType) throws ApiException
    {
        boolean doCall = true;
        int retryCount = 0;

        synchronized (request) // lock the request
        {
            SfHandlePostBulkJob handler = new SfHandlePostBulkJob(this, job, jobType);
            do
            {
                try
                {
                    if (bulkV2Enabled)
                        getRequest().doBulkRest(handler);
                    else
                        getRequest().doHttpPost(handler);
                    if (retryCount > 0)
                    {
                        addWarning(sfError.timeoutRetryWarning(retryCount));
                    }
                    doCall = false;
                }
                catch (ApiException ae)
                {
                    handleException(ae, "SfSession.restBulkJob", retryCount);
                    retryCount++;
                }
            } while (doCall == true);
        }
    }

    /**
     * Refreshes the status of one batch with a GET, retrying as handleException allows; the
     * handler writes the status into the batch.
     */
    void refreshBatchStatus(SfBulkRestBatch batch) throws ApiException
    {
        boolean doCall = true;
        int retryCount = 0;

        SfHandleGetBulkBatchStatus handler = new SfHandleGetBulkBatchStatus(this, batch);

        synchronized (request) // lock the request
        {
            do
            {
                try
                {
                    getRequest().doHttpGet(handler);
                    if (retryCount > 0)
                    {
                        addWarning(sfError.timeoutRetryWarning(retryCount));
                    }
                    doCall = false;
                }
                catch (ApiException ae)
                {
                    handleException(ae, "SfSession.refreshBatchStatus", retryCount);
                    retryCount++;
                }
            } while (doCall == true);
        }
    }

    /**
     * Reads the results of one load batch into a report reader, retrying as handleException
     * allows.
     */
    SfReportReader processBatchResults(SfBulkRestBatch batch) throws ApiException
    {
        SfReportReader results = null;
        boolean doCall = true;
        int retryCount = 0;

        SfHandleGetBulkBatchResult handler = new SfHandleGetBulkBatchResult(this, batch);

        synchronized (request) // lock the request
        {
            do
            {
                try
                {
                    getRequest().doHttpGet(handler);
                    results = handler.reportReader;
                    if (retryCount > 0)
                    {
                        addWarning(sfError.timeoutRetryWarning(retryCount));
                    }

                    doCall = false;
                }
                catch (ApiException ae)
                {
                    handleException(ae, "SfSession.processBatchResults", retryCount);
                    retryCount++;
                }
            } while (doCall == true);
        }

        return results;
    }

    /**
     * Fetches the result-list of a bulk query batch and then downloads every listed result as a
     * CSV stream. All streams are parsed into one bulk reader, which is also attached to the
     * batch.
     */
    SfBulkReportReader processBulkQueryBatchResults(SfBulkRestBatch batch) throws ApiException
    {
        SfBulkReportReader results = null;
        boolean doCall = true;
        int retryCount = 0;

        SfHandleGetBulkBatchResult handler = new SfHandleGetBulkBatchResult(this, batch);
        synchronized (request) // lock the request
        {
            do
            {
                try
                {
                    String urlString = handler.getURL(getRequest().getBaseURL());
                    HttpGet getType = new HttpGet(urlString);
                    getType.setHeader("X-SFDC-Session", getRequest().sessionId);
                    getRequest().incrementRestCallCount();

                    RestResponse restResp = doREST(getType, OperationType.SELECT, null, OutputFormat.XML, "SfSession.processBulkQueryBatchResults_resultList");
                    // The result-list may hold several result ids, in which case the node is an
                    // array, or just one, in which case it is not; both cases are reduced to an
                    // array of text nodes.
                    JsonNode node = CoreUtils.getNode(restResp.getJson(), "/result-list");
                    JsonNode[] batchResultArray;
                    if (node.isArray())
                    {
                        int numBatchIds = node.size();
                        batchResultArray = new JsonNode[numBatchIds];
                        for (int i = 0; i < numBatchIds; i++)
                        {
                            JsonNode tempNode = node.get(i);
                            batchResultArray[i] = CoreUtils.getNode(tempNode, "result/#text");
                        }
                    }
                    else
                    {
                        batchResultArray = new JsonNode[1];
                        batchResultArray[0] = CoreUtils.getNode(node, "result/#text");
                    }

                    InputStream[] streamArray = new InputStream[node.size()];
                    int resultIndex = 0;
                    for (JsonNode batchId : batchResultArray)
                    {
                        // A missing result id means the response was an error, so it is turned
                        // into an exception built from the status code and body.
                        if (batchId == null)
                        {
                            throw handler.processErrorResponse(restResp.getStatusCode(), restResp.getStream());
                        }

                        // The JSON text prints with surrounding quotes, which are stripped before
                        // the id is used in a URL; for example "abc" with quotes becomes abc.
                        String tempString = batchId.toString();
                        if(tempString.charAt(0)=='"' && tempString.charAt(tempString.length()-1)=='"')
                        {
                            tempString = tempString.substring(1, tempString.length()-1);
                        }

                        if (logBuilder.isLoggable(Level.FINE))
                        {
                            String newUrl = urlString + "/" + tempString;
                            logBuilder.log(Level.FINE, "URL invoked for the batch = " + newUrl);
                        }
                        HttpGet resultGet = new HttpGet(urlString + "/" + tempString);
                        resultGet.setHeader("X-SFDC-Session", getRequest().sessionId);
                        getRequest().incrementRestCallCount();

                        RestResponse resultResp = doREST(resultGet, OperationType.SELECT, null, OutputFormat.STREAM_CSV, "SfSession.processBulkQueryBatchResults_result");
                        if (logBuilder.isLoggable(Level.FINE))
                        {
                            logBuilder.log(Level.FINE, "HTTP status code = " + resultResp.getStatusCode());
                        }
                        streamArray[resultIndex++] = resultResp.getStream();
                    }

                    // Every result stream goes to one parser, so rows from all result parts come
                    // out of a single reader.
                    SfReportParser dataParser = new SfReportParser(sfError);

                    dataParser.initializeParser(streamArray);
                    dataParser.parseBulk(0);
                    results = dataParser.getBulkReportreader();
                    batch.setBulkReportReader(results);

                    if (retryCount > 0)
                    {
                        addWarning(sfError.timeoutRetryWarning(retryCount));
                    }

                    doCall = false;
                }
                catch (ApiException ae)
                {
                    handleException(ae, "SfSession.processBatchResults", retryCount);
                    retryCount++;
                }
            } while (doCall == true);
        }

        return results;
    }

    /**
     * Returns the total count of REST calls made.
     * @return total REST calls made
     */
    @Override
    public int getTotalRestCallCount()
    {
        int result = 0;

        // Read under the request lock, like the web service call count.
        synchronized (request) // lock the request
        {
            result = getRequest().getRestCallCount();
        }
        return result;
    }

    /**
     * Describes the report and loads its parameter information.
     *
     * @param reportHandle the report object we are working with
     */
    private void describeAndUpdateReportParamterInfo(Routine reportHandle)
    {
        // Describe the report to load the metadata before we go for the parameters
        describeReportMetadata((SfMetaReport)reportHandle);

        boolean doCall = true;
        int retryCount = 0;
        SfMetaReport report = (SfMetaReport) reportHandle;
        SfHandleGetReportInfo handler = new SfHandleGetReportInfo(this, report);

        synchronized (request) // lock the request
        {
            do
            {
                try
                {
                    getRequest().doHttpGet(handler);
                    if (retryCount > 0)
                    {
                        addWarning(sfError.timeoutRetryWarning(retryCount));
                    }
                    doCall = false;
                }
                catch (ApiException ae)
                {
                    handleException(ae, "SfSession.loadReportParameterInfo", retryCount);
                    retryCount++;
                }
            } while (doCall == true);
        }

        // Some reports need a second, POST request before their parameters are fully described.
        if (report.reportRequiresTwoTripsToDescribe())
        {
            loadReportParameterInfo2(reportHandle);
        }
    }


    /**
     * Loads report parameter information, unless report parameters are disabled.
     * The information is read with a GET request, followed by a POST request
     * when the report requires two trips to describe.
     */
    @Override
    public void loadReportParameterInfo(Routine reportHandle) throws ApiException
    {
        // With EnableReportParameters false, the report gets an empty parameter list and no
        // request is made.
        if (getOptions().isFalse("EnableReportParameters"))
        {
            // Do not retrieve report parameters.
            allowReportParameters = false;
            reportHandle.setParameters(new DataType[0]);
        }
        else
        {
            describeAndUpdateReportParamterInfo(reportHandle);
        }
    }

    private void loadReportParameterInfo2(Routine reportHandle) throws ApiException
    {
        boolean doCall = true;
        int retryCount = 0;
        SfMetaReport report = (SfMetaReport) reportHandle;
        SfHandlePostReportInfo handler2 = new SfHandlePostReportInfo(this, report);

        synchronized (request) // lock the request
        {
            do
            {
                try
                {
                    getRequest().doHttpPost(handler2);
                    if (retryCount > 0)
                    {
                        addWarning(sfError.timeoutRetryWarning(retryCount));
                    }
                    doCall = false;
                }
                catch (ApiException ae)
                {
                    handleException(ae, "SfSession.loadReportParameterInfo2", retryCount);
                    retryCount++;
                }
            } while (doCall == true);
        }

    }

    DateFormat getUrlDateFormat()
    {
        // The format is created once, using the request's user locale read under the request lock,
        // and cached.
        if (urlDateFormat == null)
        {
            synchronized (request) // lock the request
            {
                urlDateFormat = DateFormat.getDateInstance(DateFormat.SHORT,
                                                           getRequest().getUserLocale());
            }
        }

        return urlDateFormat;
    }

    /*
     * Creates a table.
     * 
     * @param definition the table definition
     * @return HashMap containing list of MetaObject entities affected by this table creation
     * @exception ApiException
     */
    @Override
    public HashMap<String, Integer> createTable(TableDefinition definition) throws ApiException
    {
        // Each DDL request gets a new SfTableWorks bound to this session; the returned map lists
        // the affected metadata objects.
        SfTableWorks tableWorks = new SfTableWorks(this);
        return tableWorks.createTable((SfTableDefinition) definition);
    }

    /*
     * Adds a column to a table.
     * 
     * @param mtable the table
     * @param column column to add
     * @param position the ordinal position
     * @return HashMap containing list of MetaObject entities affected by this column addition
     * @exception ApiException
     */
    @Override
    public HashMap<String, Integer> alterAddColumn(MetaTable mtable, ColumnDefinition column, int position)
        throws ApiException
    {
        SfTableWorks tableWorks = new SfTableWorks(this);
        return tableWorks.alterAddColumn(mtable, (SfColumnDefinition) column, position);
    }

    @Override
    public HashMap<String, Integer> alterDropColumn(ColumnMetadata column) throws ApiException
    {
        SfTableWorks tableWorks = new SfTableWorks(this);
        return tableWorks.alterDropColumn(column);
    }

    /*
     * Drops a table.
     * 
     * @param committed the table to drop
     * @param retryMode retry mode
     * @return HashMap containing list of MetaObject entities affected by this table deletion
     * @exception ApiException
     */
    @Override
    public HashMap<String, Integer> dropTable(MetaTable committed, boolean retryMode) throws ApiException
    {
        SfTableWorks tableWorks = new SfTableWorks(this);
        SfMetaObject table = (SfMetaObject) committed.getMetaObject();
        HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
        ((SfMetaData) metaMap.getNativeInfo()).addStandardAffectedTables(hashMap);
        tableWorks.dropTable(table, retryMode, hashMap);
        return hashMap;
    }

    /**
     * Creates a foreign key.
     * 
     * @param mtable table that will contain the foreign key.
     * @param foreignKeyColumn the foreign key column to be added to mtable.
     * @param primaryTable the primary table referenced by the foreign key.
     * @exception ApiException if an error occurs.
     */
    @Override
    public HashMap<String, Integer> alterAddForeignKey(MetaTable mtable,
                                          ColumnMetadata foreignKeyColumn,
                                          MetaTableBase primaryTable) throws ApiException
    {
        SfTableWorks tableWorks = new SfTableWorks(this);
        return tableWorks.alterAddForeignKey(mtable, foreignKeyColumn, primaryTable);
    }

    DocumentBuilder getDocumentBuilder() throws ApiException
    {
        // The DOM builder is created on first use; a configuration failure becomes error 10010.
        if (documentBuilder == null)
        {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();

            try
            {
                documentBuilder = documentBuilderFactory.newDocumentBuilder();
            }
            catch (ParserConfigurationException pce)
            {
                throw sfError.throwSfError(pce, 10010);
            }
        }
        return documentBuilder;
    }

    /**
     * Sets the SfMetaData into the binding interceptor that lets it send
     * the objects back to get serialized.
     * 
     * @param metaData
     */
    void setMetadataOnBindingInterceptor(SfMetaData metaData)
    {
        synchronized (request) // lock the request
        {
            getRequest().setMetadataOnBindingInterceptor(metaData);
        }
    }

    @Override
    public int getActualRefreshMode(int refreshMode, final CacheDefinition table)
    {
        // Returns 4 unless deletedRowsBehavior is nonzero and the table's object can query deleted
        // rows; only in that case does the superclass choose.
        return deletedRowsBehavior != 0 &&
            table.getTable().getMetaObject().canQueryDeleted() ? super.getActualRefreshMode(refreshMode, table)
                                                        : 4;
    }

    boolean reconnectAfterException(final ApiException ae, int sequence, int logic)
    {
        // Reconnects only on a communication failure (SQLSTATE 08S01), while sequence is between 1
        // and logic and a governor exists. For example, with logic 1 the first failure reconnects
        // and the second returns false, so the caller throws.
        boolean flag = ae != null & sequence > 0 & logic > 0;
        if (flag)
        {
            flag = (sequence <= logic);
        }
        if (flag)
        {
            // The comparison is done only when the earlier checks pass, so a null exception never
            // reaches getSQLState.
            flag = false | ae.getSQLState().equals("08S01");
        }
        if (flag)
        {
            flag = getCallGovernor() != null;
        }
        if (flag)
        {
            try
            {
                logBuilder.log(Level.CONFIG, "Attempting failover login");
                incrementWebServiceCallCount(true);

                // OAuth sessions are reauthenticated; any other method opens the request again.
                // Either way warning 9508 is added, and a failed login returns false.
                if (getOptions().getString("authenticationMethod").equals("OAuth2.0"))
                {
                    getAuthenticationModel().reauthenticate(this);
                }
                else
                {
                    request.openRequest(this);
                }
                addWarning(sfError.newError(9508));
            }
            catch (ApiException mae)
            {
                flag = false;
            }
        }

        return flag;
    }

    /**
     * Lists metadata of one type through the metadata session, with one reconnect on a
     * communication failure. Returns null when the type is empty or no governor or session is
     * available.
     */
    public List<FileProperties> metadataList(String type) throws ApiException
    {
        List<FileProperties> list = null;

        boolean ok = true;

        boolean doCall = false;
        boolean reconnect;
        int retryCount = 0;

        CallGovernor cg = null;
        SfWebServiceMetadataSession mdsession = null;

        synchronized (request) // lock the request
        {
            ok &= (type != null && type.length() > 0);

            if (ok)
            {
                cg = getCallGovernor();
                ok = (cg != null);
            }
            if (ok)
            {
                mdsession = getRequest().getMetadataSession(this);
                ok = (mdsession != null);
            }
            if (ok)
            {
                do
                {
                    try
                    {
                        incrementWebServiceCallCount(true);
                        list = mdsession.listMetadata(type, getVersion(), getOptions(), cg);
                        doCall = true; // break loop on success
                    }
                    catch (ApiException mae)
                    {
                        retryCount++;
                        reconnect = reconnectAfterException(mae, retryCount, 1); // Max 1
                                                                                 // retry
                        if (reconnect == false)
                        {
                            throw mae;
                        }
                    }
                } while (doCall == false);
            }
        }

        return list;
    }

    /**
     * Creates metadata items in a single call. Returns false without calling when the list is
     * empty, larger than the sync array limit, or no governor or session exists.
     */
    public boolean metadataCreate(List<Metadata> metadata) throws ApiException
    {
        boolean ok = true;

        boolean doCall = false;
        boolean reconnect;
        int retryCount = 0;
        int syncSize;

        CallGovernor cg = null;
        SfWebServiceMetadataSession mdsession = null;
        List<com.sforce.soap._2006._04.metadata.SaveResult> saveResultList = null;

        ok &= (metadata != null && !metadata.isEmpty());

        if (ok)
        {
            cg = getCallGovernor();
            ok = (cg != null);
        }

        synchronized (request) // lock the request
        {
            if (ok)
            {
                mdsession = getRequest().getMetadataSession(this);
                ok = (mdsession != null);
            }
            if (ok)
            {
                syncSize = mdsession.getSyncArrayLimit();
                // The list must fit the sync array limit; callers such as enableFieldAccess split
                // their work into chunks of this size beforehand.
                ok &= (metadata.size() <= syncSize);
            }
            if (ok)
            {
                do
                {
                    try
                    {
                        incrementWebServiceCallCount(true);
                        saveResultList = mdsession.createMetadata(metadata, getOptions(), cg);

                        doCall = true; // break loop on success
                    }
                    catch (ApiException mae)
                    {
                        retryCount++;

                        reconnect = reconnectAfterException(mae, retryCount, 1); // Max 1
                                                                                 // retry
                        if (reconnect == false)
                        {
                            throw mae;
                        }
                    }
                } while (doCall == false);

                ok &= (saveResultList != null && !saveResultList.isEmpty());
            }
            // Each failed item is logged; metadataProcessResultErrors then throws for its first
            // error, so a failure with errors ends in an exception rather than a false return.
            if (ok) // Check for errors.
            {
            	com.sforce.soap._2006._04.metadata.SaveResult saveResult;
            	int errorCount = saveResultList.size();
                for (int i = 0; i < errorCount; i++)
                {
                    saveResult = saveResultList.get(i);

                    if (!saveResult.isSuccess())
                    {
                        logBuilder.log(Level.CONFIG,
                            "Errors detected during createMetadata() for object: " + saveResult.getFullName());
                        metadataProcessResultErrors(saveResult.getErrors());

                        ok = false;
                    }
                }
            }
        }

        return ok;
    }

    /**
     * Reads metadata items of one type by full name in a single call, with the same checks, sync
     * limit and single reconnect as metadataCreate; returns null when any check fails.
     */
    public List<Metadata> metadataRead(String type, List<String> fullNames) throws ApiException
    {
        List<Metadata> list = null;

        boolean ok = true;

        boolean doCall = false;
        boolean reconnect;
        int retryCount = 0;

        CallGovernor cg = null;
        SfWebServiceMetadataSession mdsession = null;
        ReadResult readresult = null;

        ok &= (type != null && type.length() > 0) & (fullNames != null && !fullNames.isEmpty());

        if (ok)
        {
            cg = getCallGovernor();
            ok = (cg != null);
        }

        synchronized (request) // lock the request
        {
            if (ok)
            {
                mdsession = getRequest().getMetadataSession(this);
                ok = (mdsession != null);
            }

            if (ok)
            {
                int syncSize = mdsession.getSyncArrayLimit();
                ok &= (fullNames.size() <= syncSize);

            }
            if (ok)
            {
                do
                {
                    try
                    {
                        incrementWebServiceCallCount(true);
                        readresult = mdsession.readMetadata(type, fullNames, getOptions(), cg);
                        doCall = true; // break loop on success
                    }
                    catch (ApiException mae)
                    {
                        retryCount++;

                        reconnect = reconnectAfterException(mae, retryCount, 1); // Max 1
                                                                                 // retry
                        if (reconnect == false)
                        {
                            throw mae;
                        }
                    }
                } while (doCall == false);

                ok &= (readresult != null);
            }
            if (ok)
            {
                list = readresult.getRecords();
            }
        }

        return list;
    }

    /**
     * Updates metadata items in one call, with the same checks, size limit, single reconnect and
     * error handling as metadataCreate.
     */
    public boolean metadataUpdate(List<Metadata> metadata) throws ApiException
    {
        boolean ok = true;

        boolean doCall = false;
        boolean reconnect;
        int retryCount = 0;
        int syncSize;

        CallGovernor cg = null;
        SfWebServiceMetadataSession mdsession = null;
        List<com.sforce.soap._2006._04.metadata.SaveResult> saveResultList = null;

        ok &= (metadata != null && !metadata.isEmpty());

        if (ok)
        {
            cg = getCallGovernor();
            ok = (cg != null);
        }

        synchronized (request) // lock the request
        {
            if (ok)
            {
                mdsession = getRequest().getMetadataSession(this);
                ok = (mdsession != null);
            }
            if (ok)
            {
                syncSize = mdsession.getSyncArrayLimit();
                ok &= (metadata.size() <= syncSize);
            }
            if (ok)
            {
                do
                {
                    try
                    {
                        incrementWebServiceCallCount(true);
                        saveResultList = mdsession.updateMetadata(metadata, getOptions(), cg);

                        doCall = true; // Break loop on success
                    }
                    catch (ApiException mae)
                    {
                        retryCount++;

                        reconnect = reconnectAfterException(mae, retryCount, 1); // Max 1
                                                                                 // retry
                        if (reconnect == false)
                        {
                            throw mae;
                        }
                    }
                } while (doCall == false);

                ok &= (saveResultList != null && !saveResultList.isEmpty());
            }
            if (ok) // Check for errors.
            {
            	com.sforce.soap._2006._04.metadata.SaveResult saveResult;
            	int errorCount = saveResultList.size();
                for (int i = 0; i < errorCount; i++)
                {
                    saveResult = saveResultList.get(i);

                    if (!saveResult.isSuccess())
                    {
                        logBuilder.log(Level.CONFIG,
                            "Errors detected during updateMetadata() for object: " + saveResult.getFullName());
                        metadataProcessResultErrors(saveResult.getErrors());

                        ok = false;
                    }
                }
            }
        }

        return ok;
    }

    /**
     * Deletes metadata items of one type by full name in one call, with the same checks, size
     * limit, single reconnect and error handling as metadataCreate.
     */
    public boolean metadataDelete(String type, List<String> fullNames) throws ApiException
    {
        boolean ok = true;

        boolean doCall = false;
        boolean reconnect;
        int retryCount = 0;
        int errorCount;

        CallGovernor cg = null;
        SfWebServiceMetadataSession mdsession = null;
        List<com.sforce.soap._2006._04.metadata.DeleteResult> deleteResultList = null;

        ok &= (type != null && type.length() > 0) & (fullNames != null && !fullNames.isEmpty());

        if (ok)
        {
            cg = getCallGovernor();
            ok = (cg != null);
        }

        synchronized (request) // lock the request
        {
            if (ok)
            {
                mdsession = getRequest().getMetadataSession(this);
                ok = (mdsession != null);
            }
            if (ok)
            {
                int syncSize = mdsession.getSyncArrayLimit();
                ok &= (fullNames.size() <= syncSize);
            }
            if (ok)
            {
                do
                {
                    try
                    {
                        incrementWebServiceCallCount(true);
                        deleteResultList = mdsession.deleteMetadata(type, fullNames, getOptions(), cg);

                        doCall = true; // Break loop on success
                    }
                    catch (ApiException mae)
                    {
                        retryCount++;

                        reconnect = reconnectAfterException(mae, retryCount, 1); // Max 1
                                                                                 // retry
                        if (reconnect == false)
                        {
                            throw mae;
                        }
                    }
                } while (doCall == false);

                ok &= (deleteResultList != null && !deleteResultList.isEmpty());
            }
            if (ok) // Check for errors.
            {
            	com.sforce.soap._2006._04.metadata.DeleteResult deleteResult;
                errorCount = deleteResultList.size();

                for (int i = 0; i < errorCount; i++)
                {
                    deleteResult = deleteResultList.get(i);

                    if (!deleteResult.isSuccess())
                    {
                        logBuilder.log(Level.CONFIG,
                            "Errors detected during deleteMetadata() for object: " + deleteResult.getFullName());
                        metadataProcessResultErrors(deleteResult.getErrors());

                        ok = false;
                    }
                }
            }
        }

        return ok;
    }

    private void metadataProcessResultErrors(List<com.sforce.soap._2006._04.metadata.Error> errors) throws ApiException
    {
        // All errors are logged when CONFIG logging is on, and the first non-null error is then
        // thrown as a metadata error.
        if (errors != null)
        {
            if (logBuilder.isLoggable(Level.CONFIG))
            {
                int max = errors.size();
                for (int i = 0; i < max; i++)
                {
                    logErrorMetadata(errors.get(i));
                }
            }

            com.sforce.soap._2006._04.metadata.Error error = errors.get(0);
            if (error != null)
            {
                throw sfError.metaDataError(error.getStatusCode(), error.getMessage());
            }
        }
    }

    /*
     * Runs a GET to describe the specified report. The JSON response is searched
     * for the aggregate, detail and grouping column information; each column is
     * turned into a RoutineColumn and the resulting array is set as the columns
     * of the report.
     */
    private void describeReportMetadata(SfMetaReport report)
    {
        // Calls the report's describe resource with the session id as a bearer token; this call
        // bypasses the retry loop.
        String reportURL = report.getURL() + "/describe";
        HttpGet getType = new HttpGet(reportURL);

        getType.setHeader("Authorization", "Bearer " + getRequest().sessionId);

        getRequest().incrementRestCallCount();

        RestResponse restResp = doREST(getType, OperationType.API, null, "describeReportMetadata");
        // A 403 response leaves the report columns unchanged
        int httpStatusCode = restResp.getStatusCode();
        // A 403 response returns early and leaves the report's columns as they were.
        if (httpStatusCode == 403)
        {
            return;
        }

        JsonNode root = restResp.getJson();
        JsonNode columnInfo;
        JsonNode properties;
        // Each top-level element is searched, at any depth, for aggregate, detail and grouping
        // column info, and the columns are appended in that order.
        Iterator<JsonNode> elements = root.elements();

        ArrayList<RoutineColumn> columnList = new ArrayList<RoutineColumn>();

        while (elements.hasNext())
        {
            properties = elements.next();
            columnInfo = properties.findValue("aggregateColumnInfo");

            if (columnInfo != null)
            {
                addToReportColumnMetadata(columnInfo, columnList);
            }
            columnInfo = properties.findValue("detailColumnInfo");

            if (columnInfo != null)
            {
                addToReportColumnMetadata(columnInfo, columnList);
            }
            columnInfo = properties.findValue("groupingColumnInfo");

            if (columnInfo != null)
            {
                addToReportColumnMetadata(columnInfo, columnList);
            }
        }

        // Convert the list of column metadata to an array and set it on the report.
        RoutineColumn[] reportColumns = new RoutineColumn[columnList.size()];
        columnList.toArray(reportColumns);
        report.setColumns(reportColumns);
    }

    private void addToReportColumnMetadata(JsonNode columnInfoParent, ArrayList<RoutineColumn> reportColumns)
    {
        // Turns each column info entry into a report column named by its label. For English
        // locales the type comes from the dataType field through the type factory; for all other
        // locales every column is a string.
        Iterator<JsonNode> columnInfoElements = columnInfoParent.elements();

        JsonNode columnInfo;
        String columnName;
        String dataType;
        Integer columnType;
        SfMetaReportColumn newColumn;
        SfMetaData mdata = (SfMetaData)metaMap.getNativeInfo();

        while (columnInfoElements.hasNext())
        {
            columnInfo = columnInfoElements.next();
            // The label's JSON text includes its quotes, which substring drops; for example
            // "Amount" with quotes becomes Amount.
            columnName = columnInfo.findValue("label").toString()
                .substring(1, columnInfo.findValue("label")
                    .toString().length() - 1);

            if (userLocaleIsEnglish)
            {
                dataType = columnInfo.findValue("dataType").toString()
                    .replace("\"", "");
                // The dataType text is resolved to a native type id; precision, maximum scale and
                // nullability then come from the metadata tables for that type.
                columnType = apiConnection.getTypeFactory().getTypeByInternalNativeName(dataType).getNativeTypeId();
                // native types 15 and 16 are reported as strings (22)
                if (columnType.intValue() == 15 || columnType.intValue() == 16)
                    columnType = 22;
                newColumn = new SfMetaReportColumn(columnName, columnType, (SfTypeFactory)apiConnection.getTypeFactory());
                newColumn.setPrecision(mdata.getTypePrecision(columnType));
                Integer tmp = mdata.getTypeMaxScale(columnType);

                if (tmp != null)
                {
                    newColumn.setScale(tmp);
                }
                newColumn.setIsNullable(mdata.getTypeNullable(columnType.intValue()).intValue() == 1);
            }
            else
            {
                //when locale is not en_US, all report columns are treated as string fields
                columnType = 22;
                newColumn = new SfMetaReportColumn(columnName, columnType, (SfTypeFactory)apiConnection.getTypeFactory());
            }
            newColumn.setDisplayName(columnName);
            newColumn.setName(columnName);
            reportColumns.add(newColumn);
        }
    }

    private void setResultColumnMetadata(SfReportReader report, SfMetaReport reportMetaData) throws ApiException
    {
        // Columns are matched by label. Typed metadata is applied where a report column is known,
        // and unmatched columns fall back to VARCHAR with the string accessor.
        SfMetaReportColumn reportColumn;
        //the reader might have less columns than metadata
        //loop through the reader columns, instead
        for (int reportColumnIndex = 0; reportColumnIndex < report.getFieldCount(); reportColumnIndex++)
        {
            String columnLabel = report.getName(reportColumnIndex);
            reportColumn = reportMetaData.getColumnInfo(columnLabel);
            if (reportColumn != null)
            {
                report.setPrecision(reportColumnIndex, reportColumn.getPrecision());
                report.setScale(reportColumnIndex, reportColumn.getScale());
                report.setSqlType(reportColumnIndex, reportColumn.getSqlType());
                report.setNativeType(reportColumnIndex, reportColumn.getNativeTypeId());
                report.setAccessor(reportColumnIndex, reportColumn.getAccessor());
            }
            else
            {
                report.setPrecision(reportColumnIndex, 0);
                report.setScale(reportColumnIndex, 0);
                report.setSqlType(reportColumnIndex, VARCHAR_TYPE_CODE);
                report.setNativeType(reportColumnIndex, SfTypes.STRING_TYPE_ID);
                report.setAccessor(reportColumnIndex, SfAccessorString.INSTANCE);
            }
        }
    }

    /**
     * Normalizes a report name into an identifier. For example, "Sales #1 Q.A" becomes "Sales
     * number1 Q.A", then "Sales_number1_Q_A" after space and dot replacement, and finally
     * "SALES_NUMBER1_Q_A".
     */
    private static String nameCheck(String columnName)
    {
        String newName = columnName.replace("#", "number");
        newName = newName.replace(' ', '_');
        newName = newName.replace('.', '_');
        newName = newName.replaceAll("[^a-zA-Z0-9_]", "");

        // Repeats until no double underscore is left, so "A___B" collapses to "A_B".
        do
            newName = newName.replace("__", "_");
        while (newName.indexOf("__") > -1);

        newName = newName.toUpperCase();
        return newName;
    }

    @Override
    public int getWebServiceSkipCount()
    {
        return webServiceSkipCount;
    }

    @Override
    public void setWebServiceSkipCount(int wsSkipCount)
    {
        webServiceSkipCount = wsSkipCount;
    }

    @Override
    public int getWebServiceLimitCount()
    {
        return webServiceLimitCount;
    }

    @Override
    public void setWebServiceLimitCount(int wsLimitCount)
    {
        webServiceLimitCount = wsLimitCount;
    }

    @Override
    public void pushSkipAndLimit(final QueryScope querySopce, int wsSkipCount, int wsLimitCount)
    {
        // The scope argument is not used; the counts are stored for the session's next query.
        webServiceSkipCount = wsSkipCount;
        webServiceLimitCount = wsLimitCount;
    }

    @Override
    public boolean canPushOrderBy(final QueryScope queryScope, Expression[] columns)
    {
        // Each sort column becomes a sort key on the scope. A column reference of type -1, -4 or
        // -16, or an expression that is neither a column nor an output label, rejects the whole
        // ORDER BY and clears every key added so far.
        boolean result = true;

        for(Expression column: columns)
        {
            ColumnKey key;
            Expression[] child = column.getChildren();
            SortExpression eix = (SortExpression) column;

            // A column reference is keyed by the table column at its index, while an output label
            // is kept by name so that generateSOQLCommand can match it to an aggregate.
            if (child[0] instanceof ColumnRefNode)
            {
                int col = child[0].getColumnIndex();

                if (col < 0 || eix.getDataType().typeCode == -1
                        || eix.getDataType().typeCode == -4
                        || eix.getDataType().typeCode == -16)
                {
                    result = false;
                    break;
                }
                boolean flag = eix.isDescending();
                key = new ColumnKey(queryScope.getTableDef().getColumn(col), flag);
            }
            else if (child[0] instanceof ExprOutColumnLabel)
            {
                String name = ((ExprOutColumnLabel) child[0]).getName();
                boolean flag = eix.isDescending();

                key = new ColumnKey(name, flag);
            }
            else
            {
                result = false;
                break;
            }

            queryScope.appendSortKey(key);
        }

        if (result == false)
        {
            queryScope.clearSortKeys();
        }
        else
        {
            // Only a fully pushed ORDER BY is counted.
            incrementWebServiceOrderByCount();
        }

        return result;
    }

    //-----------------------------------------------------------------------------------------------
    //
    // Methods for Bulk API
    //
    //-----------------------------------------------------------------------------------------------

    SfBulkReader queryResultUsingBulk(QueryScope scope, String soql) throws ApiException
    {
        // Runs the scope's SOQL as a bulk query job and wraps the parsed result in an SfBulkReader
        // that keeps the job.
        SfBulkRestJob job = null;
        if (logBuilder.isLoggable(Level.FINE))
        {
            logBuilder.log(Level.FINE, "SOQL generated for creating job  = " + soql);
        }
        ColumnBindingMap bindings = new ColumnBindingMap(scope.getTableDef());
        // rowLimit -1 keeps createBulkJob off the SOAP job, so the job returned is a REST job that
        // is cast to SfBulkRestJob.
        JobInfo jobInfo = new JobInfo(scope.getTableDef(),
                scope.getTableDef().getColumns(),
                bindings,
                null,
                5,
                -1,
                false, 0);

        job = (SfBulkRestJob)createBulkJob(jobInfo);
        job.startJob();
        job.addBatchBulkSelect(soql);
        SfBulkReportReader result = job.processBulkQuery();
        return new SfBulkReader(scope, this, result, job);
    }

    /**
     * Handles an exception of a web service call: a failed connection is
     * reopened once, a timeout is retried up to "WSRetryCount" times,
     * anything else is rethrown.
     * @param ae the exception
     * @param methodName name of the calling method
     * @param retryCount number of retries done so far
     */
    private void handleException(final ApiException ae, String methodName, int retryCount)
    {
        // Returning normally means the caller should retry; throwing ends the call. A
        // communication failure (08S01) on the first attempt reopens the request, with OAuth
        // reauthentication first when configured, and adds warning 9508; if that fails, the
        // original exception is thrown.
        String state = ae.getSQLState();

        if (state.equals("08S01") && retryCount == 0)
        {
            // Try to relogin, if the relogin fails throw the original exception
            try
            {
                logBuilder.log(Level.CONFIG, methodName,"Attempting failover login");
                if (getOptions().getString("authenticationMethod").equals("OAuth2.0"))
                {
                    getAuthenticationModel().reauthenticate(this);
                }
                else
                {
                    incrementWebServiceCallCount(true);
                }
                request.openRequest(this);
                addWarning(sfError.newError(9508));
            }
            catch (ApiException mae)
            {
                throw ae;
            }
        }
        else if (state.equals("HYT00") && retryCount < getOptions().getInteger("WSRetryCount"))
        {
            logBuilder.log(Level.CONFIG, "Detected timeout. Retrying operation.  Retry count: " + retryCount);
        }
        else
        {
            throw ae;
        }
    }

    @Override
    public boolean supportsParamBatchUpdate()
    {
        return true;
    }

    @Override
    public boolean supportsParamBatchDelete()
    {
        return true;
    }

    @Override
    public boolean canPushFullWhereFilter(final QueryScope querySopce, final QueryNode whereFilter)
    {
        // Only a non-null filter that SfExpressionGenerator can translate in full is pushed down;
        // otherwise the engine evaluates it.
        if (whereFilter != null)
        {
            SfExpressionGenerator gen = new SfExpressionGenerator(this);

            if (gen.canEvaluateFullFilter(whereFilter))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canPushAggregates(final QueryScope querySopce, final QueryNode[] aggregates)
    {
        // If the "PushDownAggregates" flag is off, aggregates are not pushed down
        if (getOptions().isFalse("PushDownAggregates"))
        {
            return false;
        }
        // SUM, MIN, MAX and AVG need a column; COUNT is always pushed down
        for(QueryNode node: aggregates)
        {
            // Index 71 is always pushed down, even without a column, because
            // buildAeggregateExpression writes COUNT(Id) for it. Indexes 72 to 75 need a column,
            // and any other aggregate blocks the push-down.
            ValueNode aggExp = (ValueNode)node;

            switch(aggExp.getIndex())
            {
                case 71:
                    break;
                case 72:
                case 73:
                case 74:
                case 75:
                    if (aggExp.getChild().getField() == null)
                    {
                        return false;
                    }
                    break;

                default:
                    return false;
            }
        }
        return true;
    }

    @Override
    public boolean canPushGroupBy(final QueryScope scope, final QueryNode[] groupBy)
    {
        // If the "PushDownAggregates" flag is off, group by is not pushed down
        if (getOptions().isFalse("PushDownAggregates"))
        {
            return false;
        }
        // Ensure that the groupby columns are groupable
        // and that no aggregate uses a group by column
        for(QueryNode groupByCol: groupBy)
        {
            // Every GROUP BY column must be groupable, and none of them may also be the argument
            // of a pushed aggregate.
            ColumnMetadata col = groupByCol.getField();
            if (col != null && !col.getColumnSource().isGroupable())
            {
                return false;
            }
            if (scope.filterNodes != null)
            {
                 for(QueryNode filterNode: scope.filterNodes)
                  {
                      ValueNode aggExp = (ValueNode)filterNode;
                      if (aggExp.getChild().getField() == groupByCol.getField())
                          return false;
                  }
            }
        }

        return true;
    }

    public boolean isBulkV2()
    {
        // Reflects the flag as changeRows and createBulkJob last left it, not the option value
        // itself.
        return bulkV2Enabled;
    }
}
