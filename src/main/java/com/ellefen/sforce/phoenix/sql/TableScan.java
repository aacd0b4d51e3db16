package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.StatefulReader;
import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.io.QueryStatement;
import com.ellefen.sforce.phoenix.api.io.RecordCursor;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.ColumnRef;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.query.ColumnValues;
import com.ellefen.sforce.phoenix.api.query.QueryNode;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.sql.index.Index;
import com.ellefen.sforce.phoenix.sql.index.IndexScan;
import com.ellefen.sforce.phoenix.sql.lib.ColumnDirectory;
import com.ellefen.sforce.phoenix.sql.lib.Library;
import com.ellefen.sforce.phoenix.sql.lib.NameSet;
import com.ellefen.sforce.phoenix.sql.lib.RowBuffer;
import com.ellefen.sforce.phoenix.sql.navigator.RowIterator;
import com.ellefen.sforce.phoenix.sql.navigator.ScrollableNavigator;
import com.ellefen.sforce.phoenix.sql.persist.PersistentStore;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Subclass of ArgumentRef that represents a scan of a single table.
 */
public class TableScan extends ArgumentRef 
{
  /**
   * Column metadata of the remote table; column ordinals used by initQuery, openWithAggregates and
   * initDirectColumnMap are positions in this metadata.
   */
  final MetaTable metadata;
  final static int NO_INDEX = -1;

  public final RemoteTable tableInfo;
  public QueryScope query;
  private boolean materialized;
  public boolean initialized;

  public boolean lockRows;
  public long versionId;

  Expression[] filters;
  int[] projection;
  private ArrayList<ColumnValues> pendingQueries;
  private List<List<ColumnRef>> keyGroups;

  public boolean deferred;
  String[] aliases = null; // names of aggregate columns
  ColumnType[] aggregateTypes = null; // data types of aggregate columns
  /**
   * Entries are either NO_INDEX or a position in the query's column list; length is the metadata
   * column count, plus one slot per aggregate after openWithAggregates.
   */
  private int[] columnMap; // to map ordinals in schema object to column ordinal in RecordCursor
  boolean active = true;
  /**
   * Set by addFromContexts: 1.0 when no filters were offered, otherwise the share of offered
   * filters consumed, scaled down when columns matched.
   */
  float selectivity;

  public TableScan(Table table, NameManager.QuotableName alias, Library lib,
                   NameManager.QuotableName[] refs, QueryParser.SessionContext session)
  {
    super(table, alias, lib, refs, session);
    this.tableInfo = (RemoteTable)this.table;
    this.metadata = tableInfo.metadata;
  }

  /**
   * Notification that we've reached a row boundary: forget everything from the current row unless we're still
   * working on it
   */
  @Override
  void invalidate()
  {
    // Clearing materialized makes the next openCursor fetch and cache the remote data again rather
    // than reuse the previous temp table.
    if (!isRowActive()) {
      materialized = false;
    }
  }
  
  public QueryNode getQueryExpression()
  {
    return query.getFilter();
  }
  
  /**
   * Hints are not supported by a table scan
   * @param key Name of the hint to look up
   * @return Always null
   */
  public Object getHint(String key, String defaultValue)
  {
    return(null);
  }

  /**
   * Flag indicating whether this join node is an outer join
   * @return true for an outer join of any sort
   */
  public boolean isOuterJoin()
  {
    return leftOuter || rightOuter;
  }

  @Override
  boolean isCacheable()
  {
    return true;
  }

  @Override
  boolean isPushable()
  {
    return true;
  }

  @Override
  public void finishRow()
  {
    super.finishRow();
  }

  @Override
  public void setFlags(boolean qualified, boolean outputFlag)
  {
    super.setFlags(qualified, outputFlag);
  }

  @Override
  public void bind(Library library)
  {
    super.bind(library);
  }

  @Override
  public void setPosition(int position)
  {
    super.setPosition(position);
  }

  @Override
  public void reset2()
  {
    super.reset2();
  }

  @Override
  public void bindParameter(String tag, Expression expr)
  {
    super.bindParameter(tag, expr);
  }

  @Override
  public ColumnRefNode findColumn(String columnName)
  {
    return super.findColumn(columnName);
  }

  @Override
  public Table getTableInfo()
  {
    return tableInfo;
  }

  @Override
  public void collect(RowBuffer referenced)
  {
    super.collect(referenced);
  }

  @Override
  public int addColumns(RowBuffer bundle, int pos, NameSet exclude)
  {
    Table table = this.getTableInfo();
    int count = table.getColumnCount();
    for (int ix = 0; ix < count; ix++) {
      Column col = table.getColumnAt(ix);
      String colName = columnNames == null ? col.getColumnName().name : (String)columnNames.get(ix);
      if (exclude == null || !exclude.contains(colName)) {
        ColumnRefNode ref = new ColumnRefNode(this, ix);
        bundle.add(pos++, ref);
      }
    }
    return pos;
  }

  @Override
  public void merge(ArgumentRef right, Expression extraConds, NameSet exclusions)
  {
    super.merge(right, extraConds, exclusions);
  }

  @Override
  public void optimize()
  {
    super.optimize();
  }

  @Override
  public Expression getPredicate()
  {
    return super.getPredicate();
  }

  @Override
  public void setPredicate(Expression predicate)
  {
    super.setPredicate(predicate);
  }

  /**
   * The preparation phase is complete. Any unneeded state information can be discarded.
   */
  @Override
  public void finalizeNode()
  {
    super.finalizeNode();
  }

  /**
   * Patch up column references for a nested query.
   * @param refs Array of column references that need fixing up
   * @param tables Temp tables that are the sources for the revised references
   */
  @Override
  public void link(ArgumentRef[] refs, ArgumentRef[] tables)
  {
    super.link(refs, tables);
  }

  @Override
  public void attach(Session session, ExecContext context, ExecContext[] cache)
  {
    super.attach(session, context, cache);
  }

  @Override
  public String describeColumn(Session session, int position)
  {
    return super.describeColumn(session, position);
  }

  /**
   * Flag indicating whether the indicated column is set
   * @param identity Table-relative column ID
   * @return true if the value of the column is already set
   */
  public boolean isColumnSet(int identity)
  {
    return query.isFilterable(identity);
  }

  public void addFilter(QueryNode condition)
  {
    QueryNode existing = query.getFilter();
    // The new condition is ANDed onto whatever filter is already set, so repeated calls narrow the
    // query.
    query.setFilter(QueryNode.combineAnd(existing, condition));
  }

  void addPendingQuery(ColumnValues query)
  {
    if (pendingQueries == null) {
      pendingQueries = new ArrayList<ColumnValues>();
    }
    pendingQueries.add(query);
  }


  @Override
  public ScrollableNavigator openCursor(Session session)
  {
    if (!materialized) {
      // A deferred scan streams straight from the remote reader and never fills a temp table, so
      // materialized stays false.
      if (deferred) {
        initQuery(session);
        RecordCursor values = session.getDataAdapter(metadata).executeReader(
            query, versionId, lockRows);
        ScrollableNavigator mosey = new ReaderScanIterator(session, this, values);
        // Registered with the session state so the navigator, and with it the remote cursor, is
        // tracked alongside the session's other open navigators.
        session.state.addNavigator(mosey);
        return mosey;
      } else {
        // materialize replaces this.table with the temp table, so the inherited cursor below reads
        // the cached copy.
        this.materialize(session);
      }
    }
    return(super.openCursor(session));
  }

  /**
   * Open a cursor for a remote result set.
   * @param client Database-access object
   * @param qs Query statement prepared for the upcoming fetch
   * @return Cursor allowing the client to manipulate results
   */
  public ScrollableNavigator openCursorFor(BaseDataAdapter client, QueryStatement qs)
  {
    if (!materialized) {
      this.initQuery(client.getOwnerSession());
      RecordCursor values = client.executeReader(query, versionId, lockRows);
      // A saved initial state can only be applied if the reader returned by the adapter implements
      // StatefulReader.
      if (qs.getInitialState() != null) {
        ((StatefulReader)values).setReaderInitialState(qs);
      }
      ScrollableNavigator it = new ReaderScanIterator(client.getOwnerSession(), this, values);
      client.getOwnerSession().state.addNavigator(it);
      return(it);
    } else {
      return(super.openCursor(client.getOwnerSession()));
    }
  }

  /**
   * Special scan generator for aggregated columns
   * @param session Session object
   * @param qualified An array of 1..N flags, one flag per named column in metadata indicating whether the
   * column is referenced in the query (for a SELECT *, all the flags should be true)
   * @param aliases Array of column aliases
   * @param types Column data types
   * @return RowIterator generator
   */
  public ScrollableNavigator openWithAggregates(Session session, boolean[] qualified, String[] aliases, ColumnType[] types)
  {
    // Aggregate columns are counted by aliases; types is expected to hold one entry per alias.
    int cols = null == aliases ? 0 : aliases.length;
    if (!initialized) {
      int count = metadata.getColumnCount();
      // Base columns come first, then one slot per aggregate; aggregate slots stay NO_INDEX
      // because their values are read separately by the iterator.
      columnMap = new int[count + cols];
      Arrays.fill(columnMap, NO_INDEX);
      if (null != qualified) {
        if (cols == 0) {
          boolean explicit = false;
          for (boolean b : qualified) {
            if (b) {
              explicit = true;
              break;
            }
          }
          // If no column is flagged, select the primary key columns
          if (!explicit) {
            for (int ix = 0; ix < qualified.length; ix ++) {
              if (metadata.getColumn(ix).getPrimaryKeyOrdinal() >= 0) {
                qualified[ix] = true;
              }
            }
          }
        }
        // qualified must have at least one entry per metadata column.
        for (int ix = 0; ix < count; ix++) {
          if (qualified[ix]) {
            ColumnMetadata column = metadata.getColumn(ix);
            // Read before addColumn so the map holds the position the column is about to take:
            // with columns 0 and 2 flagged, columnMap starts {0, NO_INDEX, 1}.
            columnMap[ix] = query.getColumnCount();
            query.addColumn(column);
          }
        }
      }
      for (int ix = 0; ix < cols; ix++) {
        columnMap[ix + count] = NO_INDEX;
      }
      this.aliases = aliases;
      aggregateTypes = types;
    }
    // On later calls the existing query and columnMap are reused and the new qualified, aliases
    // and types are ignored.
    this.initialized = true;

    // Unlike openCursor, this always reads with no version id and no row locks.
    RecordCursor values = session.getDataAdapter(metadata).executeReader(query, 0L, false);
    ReaderScanIterator it = new ReaderScanIterator(session, this, values, cols);

    session.state.addNavigator(it);
    return it;
  }

  /**
   * Cache the data for a table locally in response to generation of a cursor (e.g., "select * from foo" or "select
   * distinct custodian from trades").
   * @param session User context
   */
  public void materialize(Session session)
  {
    // Copy the remote data into a session-local cache
    final int TEMP_TABLE = 2;
    ColumnDirectory schema = new ColumnDirectory();
    ColumnType[] types = tableInfo.columnTypes;
    int colcount = tableInfo.columnCount;
    for (int ix = 0; ix < colcount; ix++) {
      Column col = tableInfo.getColumnAt(ix);
      schema.put(col.getNameString(), col);
    }
    NameManager.SchemaObject recname = session.engine.nameFactory.newSubqueryName();
    TempRowSet table = new TempRowSet(session.engine, recname, TEMP_TABLE, types, schema, tableInfo.keyColumns);
    if (null != projection) {
      table.applyProjection(session, projection);
    }
    PersistentStore persister = session.cursorManager.createStore(table, true);
    table.persister = persister;

    // initQuery must run before reading so columnMap is populated; the loop below depends on it.
    initQuery(session);
    RecordCursor values = session.getDataAdapter(metadata).executeReader(query, 0L, false);
    try {
      while (values.read()) {
        Object[] row = new Object[colcount];
        for (int ix = 0; ix < colcount; ix++) {
          // Rows are stored in table column order; columns the query did not fetch remain null.
          int native_ix = columnMap[ix];
          if (native_ix != NO_INDEX) {
            row[ix] = values.getData(native_ix);
          }
        }
        Row tr = (Row)persister.createRow(session, row, false);
        persister.insertRow(session, tr);
      }
    } finally {
      values.close();
    }
    // Swapping in the temp table is what later cursors, loadRow and commit operate on.
    this.table = table;

    materialized = true;
  }

  /**
   * Read every row of the query into the session-local table
   * @param session Session object
   */
  public void scanAll(Session session)
  {
    RecordCursor values = session.getDataAdapter(metadata).executeReader(query, 0L, false);
    try {
      while (values.read()) {
        loadRow(session, values);
      }
    } finally {
      values.close();
    }
  }

  /**
   * Get a cursor for a scan.
   * @param session Session object
   * @return Open cursor for a scan
   */
  public RecordCursor openReader(Session session)
  {
    return session.getDataAdapter(metadata).executeReader(query, 0L, false);
  }


  /**
   * Fetch the value of the indicated column
   * @param session Session information
   * @param values RecordCursor generated at query time
   * @param srcCol Column metadata
   * @return Column value from the record
   */
  public Object readColumn(Session session, RecordCursor values, ColumnMetadata srcCol)
  {
    int fidelityIx = srcCol.getColumnIndex();
    return(values.getData(columnMap[fidelityIx]));
  }

  /**
   * Load the current row from the cursor and store the result in the session-local table
   * @param session Session object
   * @param values RecordCursor object from the current query
   */
  public void loadRow(Session session, RecordCursor values)
  {
    // table here is the temp table set up by materialize or buildIndex, so this is its column
    // count, not the remote query's.
    int colcount = table.columnCount;
    Object[] row = new Object[colcount];
    for (int ix = 0; ix < colcount; ix++) {
      int native_ix = columnMap[ix];
      if (native_ix != NO_INDEX) {
        row[ix] = values.getData(native_ix);
      }
    }
    // Duplicate purging is on, so a row whose key already exists in the temp table is dropped.
    addRow(session, row, true);
  }

  /**
   * Create an empty session-local temp table with the columns of this table.
   * @param session Session object
   */
  public void buildIndex(Session session)
  {
    final int TEMP_TABLE = 2;
    ColumnDirectory schema = new ColumnDirectory();
    ColumnType[] types = tableInfo.columnTypes;
    int colcount = tableInfo.columnCount;
    for (int ix = 0; ix < colcount; ix++) {
      Column col = tableInfo.getColumnAt(ix);
      schema.put(col.getNameString(), col);
    }
    NameManager.SchemaObject recname = session.engine.nameFactory.newSubqueryName();
    TempRowSet table = new TempRowSet(session.engine, recname, TEMP_TABLE, types, schema, tableInfo.keyColumns);
    PersistentStore persister = session.cursorManager.createStore(table, true);
    table.persister = persister;
    this.table = table;
  }


  /**
   * Add new values to a table buffered from a query
   * @param session Session object
   * @param values Data payload
   * @param duplicatePurge A flag indicating that duplicate entries should be filtered
   */
  public void addRow(Session session, Object[] values, boolean duplicatePurge)
  {
    if (duplicatePurge) {
      Index index = table.getPrimaryIndex();
      // The primary index is probed with the full row values; any existing match causes the new
      // row to be skipped silently.
      if (index.findRows(session, table.persister, values).hasNext()) return;
    }

    Row tr = (Row)table.persister.createRow(session, values, false);
    table.persister.insertRow(session, tr);
  }

  /**
   * Flag that indicates that all the data is in memory
   * @param session User state object
   */
  public void markMaterialized(Session session)
  {
    // Only sets the flag; the caller is responsible for having loaded all rows already.
    materialized = true;
  }

  /**
   * Build the base query that defines what will be fetched
   * @param session Session object
   */
  void initQuery(Session session)
  {
    // Runs once until resetQuery clears initialized; filters added in between are kept.
    if (!initialized) {
      query = new QueryScope(this);
      int count = metadata.getColumnCount();
      columnMap = new int[count];
      for (int ix = 0; ix < count; ix++) {
        ColumnMetadata column = metadata.getColumn(ix);
        // Primary key columns are always fetched, even when unreferenced. With four columns, key
        // at 1 and only column 3 needed, columnMap becomes {NO_INDEX, 0, NO_INDEX, 1}.
        if (column.getPrimaryKeyOrdinal() >= 0 || neededColumns[ix]) {
          columnMap[ix] = query.getColumnCount();
          query.addColumn(column);
        } else {
          columnMap[ix] = NO_INDEX;
        }
      }
      buildFilters(session);
    }
    initialized = true;
  }

  /**
   * Translate negotiated filters into the metadata layer
   * @param session Session object
   */
  private void buildFilters(Session session)
  {
    QueryNode postFilter = null;
    // ranges must hold at least one entry; each range becomes a query node and they are ORed
    // together.
    QueryNode preFilter = ranges[0].toQueryNode(session);
    if (ranges.length > 1) {
      for (int ix = 1; ix < ranges.length; ix++) {
        preFilter = QueryNode.combineOr(preFilter, ranges[ix].toQueryNode(session));
      }
    }
    // For an outer join the first outer range is left out and postFilter starts as null; the
    // remaining outer ranges are still ORed into it.
    if (!leftOuter && !rightOuter) {
      postFilter = outerRanges[0].toQueryNode(session);
    }
    if (outerRanges.length > 1) {
      for (int ix = 1; ix < outerRanges.length; ix++) {
        postFilter = QueryNode.combineOr(postFilter, outerRanges[ix].toQueryNode(session));
      }
    }
    QueryNode combined = QueryNode.combineAnd(preFilter, postFilter);
    if (combined != null) {
      // Both active and base filter get the same node; applyFilter later builds on the active one
      // only.
      query.setFilter(combined);
      query.setBaseFilter(combined);
    }
  }

  /**
   * Reset the state of the scan to reflect the original filter conditions
   * @param session Session object
   */
  void resetQuery(Session session)
  {
    // Clearing initialized lets the next initQuery rebuild the column list and map for the fresh
    // query.
    initialized = false;
    query = new QueryScope(this);
    buildFilters(session);
  }

  /**
   * Add filter conditions from conditions in the query clause
   * @param filters Set of filter conditions identified in the optimizer
   */
  void addFromContexts(List<RangeFilter> filters)
  {
    int old = 0;
    if (filters != null) {
      // Size is taken before applying, because applying the filters is expected to remove the ones
      // the query consumed from this list.
      old = filters.size();
      query.applyFilters(filters);
      query.applyKeyFilters(filters);
    }
    query.finishFilters();

    if (old == 0) {
      selectivity = 1.0f;
    } else {
      // Fraction of offered filters consumed: 4 offered and 3 consumed gives 0.75; with column
      // matches and a scan estimate of 0 it becomes 0.15. If none are consumed the result is 0.
      selectivity = (old - filters.size()) / (float)old;

      int needsScan = query.getScanEstimate();
      int columnMatches = query.getColumnMatchCount();
      if (columnMatches > 0) {
        if (needsScan == 0) {
          selectivity *= .2f;  // Mildly selective
        } else if (needsScan < 100) {
          selectivity *= .7f; // Sorta selective
        } else {
          selectivity *= .9f;  // Not selective
        }
      }
    }
  }

  /**
   * Provide a common hook for applying a filter associated with multiple node boundaries.
   * @param session Session object
   * @param cond QueryNode that represents the filter to apply
   */
  public void applyFilter(Session session, QueryNode cond)
  {
    initQuery(session);
    if (cond != null) {
      // Combined with the active filter, not the base filter, so earlier refinements are kept.
      QueryNode filter = query.getActiveFilter();
      QueryNode newFilter = QueryNode.combineAnd(filter, cond);
      if (newFilter != null) {
        query.setFilter(newFilter);        
      }
    }
  }

  /**
   * Build the query from restrictions
   * @param session Session object
   * @param indices selects the indexed form of the query build
   */
  void finishQuery(Session session, boolean indices)
  {
    query.beginBuild(session);
    if (indices) {
      // Both build paths are bracketed by beginBuild and endBuild; the order must be kept.
      query.buildIndexed(session, null, null);
    } else {
      query.build(session, null, null);
    }
    query.endBuild(session);
    initialized = true;
  }


  /**
   * Notification of a new ranging pass; every range of this scan is handed the current filter conditions.
   * @param session Session object
   * @param refined the current filter conditions
   */
  @Override
  public void applyRefinements(Session session, List<RangeFilter> refined)
  {
    if (null != ranges) {
      for (RangeConditions r : ranges) {
        r.applyRefinements(session, refined, this);
      }
    }
  }

  /**
   * Flush the changes in a temp table to the parent
   */
  public void commit()
  {
    table.flushStore(table.persister);
  }

  /**
   * Add a new predicate and refresh the filter
   * @param session User context
   * @param predicate Expression to add
   */
  public void addPredicate(Session session, Expression predicate)
  {
    QueryNode filter = predicate.toFilter(session, this);
    // Replaces the current filter rather than combining with it.
    query.setFilter(filter);
  }

  /**
   * Map each needed column to its own ordinal, assuming the query already exists
   * @param session Session object
   */
  public void initDirectColumnMap(Session session)
  {
    assert query != null;
    int count = metadata.getColumnCount();
    columnMap = new int[count];
    for (int ix = 0; ix < count; ix++) {
      ColumnMetadata column = metadata.getColumn(ix);
      if (column.getPrimaryKeyOrdinal() >= 0 || neededColumns[ix]) {
        // Assumes the query's column list matches metadata order, so each needed column keeps its
        // own ordinal.
        columnMap[ix] = ix;
      } else {
        columnMap[ix] = NO_INDEX;
      }
    }
    initialized = true;
  }
  
  @Override
  public String getPrimaryTableName()
  {
    return metadata.getPrimaryTableName();
  }

  List<List<ColumnRef>> getKeyGroups(Session session)
  {
    if (keyGroups == null) {
      // The data adapter for this table must be an AbstractRestSession; the result is cached for
      // the life of this scan.
      AbstractRestSession arsession = ((AbstractRestSession)session.getDataAdapter(metadata));
      keyGroups = metadata.loadKeyGroups(arsession);
    }
    return(keyGroups);
  }


  /**
   * Inform all the ranges of this scan that a row should be added.
   * @param session Session object
   * @param event object supplied by the system to indicate the row to be added
   */
  void notifyAdd(Session session, ChangeEvent event)
  {
    for (RangeConditions r : ranges) {
      r.notifyAdd(session, event);
    }
  }

  /**
   * Inform all the ranges of this scan that a row should be removed.
   * @param session Session object
   * @param event object supplied by the system to indicate the row to be removed
   */
  void notifyRemove(Session session, ChangeEvent event)
  {
    for (RangeConditions r : ranges) {
      r.notifyRemove(session, event);
    }
  }

  /**
   * Catalog-derived schema with filters applied
   */
  class ReaderScanIterator implements ScrollableNavigator
  {
    Session session;
    RecordCursor cursor;
    Object[] currentRow;
    int fetchSize;
    TableScan tableScan;
    Row row;
    boolean beforeFirst;
    final int baseColumnCount;
    Object[] rowValues;
    long rowCounter;
    int aggregateCount;                // # of columns involved in aggregation

  /** Range information when the IN clause is active */
    RangeConditions[] ranges;

    public boolean checkFilters;

    private ReaderScanIterator(Session session, TableScan tableScan, RecordCursor cursor)
    {
      this(session, tableScan, cursor, 0);
    }

    private ReaderScanIterator(Session session, TableScan tableScan, RecordCursor cursor, int aggregates)
    {
      fetchSize = tableScan.fetchSize;
      this.session = session;
      this.tableScan = tableScan;
      this.currentRow = tableScan.defaultRow;
      beforeFirst = true;
      this.cursor = cursor;
      // Captured once at construction; columns added to the query later are not reflected in
      // aggregate offsets.
      baseColumnCount = tableScan.query.getColumnCount();
      ranges = tableScan.ranges;
      aggregateCount = aggregates;
      checkFilters = true;
    }

    /**
     * Reference the aggregated value of a column by position
     * @param colno column number to reference
     * @return Object representing the aggregated value
     */
    public Object getAggregateValue(int colno)
    {
      // Aggregate values sit after the base columns: with 3 base columns, aggregate 0 is
      // rowValues[3]. Only filled when aggregates were requested.
      return rowValues[colno + baseColumnCount];
    }

    @Override
    public Row getRowSchema()
    {
      return null;
    }

    @Override
    public Object[] nextRow()
    {
      return null;
    }

    @Override
    public boolean hasNext()
    {
      return false;
    }

    @Override
    public void flush()
    {
    }

    @Override
    public boolean applyMask(boolean[] mask)
    {
      return false;
    }

    @Override
    public void release()
    {
      if (cursor != null) {
        cursor.close();
      }
    }

    @Override
    public boolean isBeforeFirst()
    {
      return false;
    }

    @Override
    public boolean next()
    {
      while (cursor.read()) {
        // A copy of the base columns is needed when aggregates are appended after them or when the
        // row is handed to the table by version.
        boolean altered = aggregateCount > 0 || tableScan.versionId != 0;
        if (altered) {
          if (rowValues == null) {
            // The buffer is allocated once and reused for every row.
            rowValues = new Object[baseColumnCount + aggregateCount];
          }
          for (int ix = 0; ix < baseColumnCount; ix++) {
            rowValues[ix] = cursor.getData(ix);
          }
        }

        if (tableScan.query.nullable) {
          tableInfo.setLastSeen(cursor.getLastModifiedTime());
        }

        // With a version id set, the row is handed on to the table
        if (tableScan.versionId != 0) {
          // This happens before the deleted-row check below, so rows the cursor reports as deleted
          // are still passed on.
          tableInfo.deleteRow(session, rowValues);
        }

        // Skip rows the cursor reports as deleted
        if (tableScan.query.outer && cursor.isRowDeleted()) {
          continue;
        }

        // If we have aggregate columns, fetch their values after the base columns
        if (aggregateCount > 0) {
          for (int ix = 0; ix < tableScan.aliases.length; ix++) {
            // Aggregate values are read by their cursor position after the base columns, converted
            // to the declared aggregate type.
            rowValues[baseColumnCount + ix] = cursor.getDataForAggregatedColumn(baseColumnCount + ix,
                tableScan.aggregateTypes[ix]);
          }
        }

        // Map the cursor's columns back into table column order
        currentRow = new Object[tableScan.metadata.getColumnCount()];
        for (int ix = 0; ix < tableScan.columnMap.length; ix++) {
          int native_ix = tableScan.columnMap[ix];
          if (native_ix != NO_INDEX) {
            if (altered) {
              currentRow[ix] = rowValues[native_ix];
            } else {
              currentRow[ix] = cursor.getData(native_ix);
            }
          }
        }

        row = new Row(tableScan.tableInfo, currentRow);
        // Numbered before filtering, so the numbers of returned rows can have gaps.
        row.setRowNumber(rowCounter ++);

        // Once finish() has been called, rows are returned unfiltered
        if (!checkFilters) {
          return true;
        }

        // Filter on the outer query; only the first range is checked
        Expression filter = ranges[0].filterCondition;
        if (filter != null && !filter.testCondition(session)) {
          continue;
        }
        boolean eligible = true;
        Expression[] inConds = ranges[0].inConditions;
        if (inConds != null) {
          for (Expression cond : inConds) {
            if (cond != null && !cond.testCondition(session)) {
              eligible = false;
              break;
            }
          }
        }
        // Every non-null IN condition of the first range must pass for the row to be returned.
        if (eligible) return true;
      }
      return false;
    }

    @Override
    public Row getRowType()
    {
      return row;
    }

    @Override
    public Object[] getCurrentRow()
    {
      return currentRow;
    }

    @Override
    public Object getValue(int position)
    {
      return currentRow == null ? null : currentRow[position];
    }

    @Override
    public void updateRow(Object[] values)
    {

    }

    @Override
    public long getRowKey()
    {
      // Table id in the high 32 bits plus the row number: table id 5 and row 7 give 5 * 2^32 + 7 =
      // 21474836487. Keys stay distinct only while row numbers fit below 2^32.
      return(row == null ? 0L : (((long)tableScan.table.getId() << 32) + row.getRowNumber()));
    }

    @Override
    public Object getBookmark()
    {
      return(row == null ? null : ValueConverter.toBookmark(getRowKey()));
    }

    @Override
    public void reset()
    {
    }

    /**
     * @return the fetchSize
     */
    @Override
    public int getFetchSize()
    {
      return fetchSize;
    }

    @Override
    public void finish()
    {
      checkFilters = false;
    }
  }

  /**
   * Iterator that loads the cursor's rows into an index built on the fly.
   */
  static class IndexedScanIterator implements ScrollableNavigator
  {
    Session session;
    Object[] currentRow;
    int fetchSize;
    TableScan tableScan;
    Row row;
    boolean beforeFirst;
    final int baseColumnCount;
    final Object[] rowValues;

  /** Range information when the IN clause is active */
    RangeConditions[] ranges;
    RowIterator rowIterator;                    // Return type from the fake index
    IndexScan index;
    PersistentStore persistentStore;

    RecordCursor tableCursor;

    IndexedScanIterator(Session session, TableScan tableScan, RecordCursor originalTableCursor)
    {
      fetchSize = tableScan.fetchSize;
      this.session = session;
      this.tableScan = tableScan;
      this.currentRow = tableScan.defaultRow;
      beforeFirst = true;

      tableCursor = originalTableCursor;
      baseColumnCount = tableScan.query.getColumnCount();
      rowValues = new Object[baseColumnCount];
      ranges = tableScan.ranges;
      RemoteTable tableInfo = tableScan.tableInfo;

      NameManager.SchemaObject tabname = tableInfo.getTableName();
      persistentStore = tableInfo.getStore(session);
      int colCount = 1;
      // A single index column at ordinal 2 + 1 = 3, typed INTEGER.
      int[] cols = new int[] {2+colCount};
      // One all-false flag array is passed for both flag parameters of the index.
      boolean[] whites = new boolean[cols.length];
      ColumnType[] indexTypes = new ColumnType[cols.length];
      indexTypes[0] = ColumnType.INTEGER_TYPE;
      NameManager.SchemaObject idxname = session.engine.nameFactory.newAutoName("IDX", tabname, tableInfo.parentName, 20);
      long idxid = session.engine.sequences.nextId();
      index = new IndexScan(idxname, idxid, tableInfo, cols, whites, whites, indexTypes, false, false, false, false);

      // Load the table
      int rowNumber = 0;
      // The whole remote cursor is read into the index during construction; next only walks the
      // index afterwards.
      while (tableCursor.read()) {
        for (int ix = 0; ix < baseColumnCount; ix++) {
          rowValues[ix] = tableCursor.getData(ix);
        }

        // Map the cursor's columns back into table column order
        this.currentRow = new Object[tableScan.metadata.getColumnCount()];
        for (int ix = 0; ix < tableScan.columnMap.length; ix++) {
          int native_ix = tableScan.columnMap[ix];
          if (native_ix != NO_INDEX) {
            this.currentRow[ix] = rowValues[native_ix];
          }
        }

        TableRow tableRow = new TableRow(tableScan.tableInfo, this.currentRow, rowNumber, persistentStore);
        index.insert(session, persistentStore, tableRow);
        ++rowNumber;
      }
    }

    @Override
    public Row getRowSchema()
    {
      return null;
    }

    @Override
    public Object[] nextRow()
    {
      return null;
    }

    @Override
    public boolean hasNext()
    {
      return false;
    }

    @Override
    public void flush()
    {
    }

    @Override
    public boolean applyMask(boolean[] mask)
    {
      return false;
    }

    @Override
    public void release()
    {
      if (tableCursor != null) {
        tableCursor.close();
      }
    }

    @Override
    public long getRowKey()
    {
      return 0L;
    }

    @Override
    public boolean isBeforeFirst()
    {
      return false;
    }

    @Override
    public boolean next()
    {
      if (beforeFirst) {
        beforeFirst = false;
        // The index scan is opened lazily on the first next, and again after reset.
        openIndex();
      }

      // Read rows from the index until one passes the range filter
      while (true) {
        row = rowIterator.getRowSchema();
        if (row == null) {
          // The row iterator is released as soon as it runs out, so the next call after exhaustion
          // must be preceded by reset.
          rowIterator.release();
          return false;
        }
        currentRow = row.data;

        // Only the first range's filter is applied here; IN conditions are not checked on this
        // path.
        Expression filter = ranges[0].filterCondition;
        if (filter == null || filter.testCondition(session)) {
          break;
        }
      }

      return true;
    }

    @Override
    public Row getRowType()
    {
      return row;
    }

    @Override
    public Object[] getCurrentRow()
    {
      return currentRow;
    }

    @Override
    public Object getValue(int position)
    {
      return currentRow == null ? null : currentRow[position];
    }

    @Override
    public void updateRow(Object[] values)
    {

    }

    @Override
    public Object getBookmark()
    {
      return(null);
    }

    @Override
    public void reset()
    {
      if (rowIterator != null) {
        rowIterator.release();
      }
      rowIterator = null;
      // Restores the default row so getValue returns it until the index is reopened.
      currentRow = tableScan.defaultRow;
      row = null;
      beforeFirst = true;
    }

    /**
     * @return the fetchSize
     */
    @Override
    public int getFetchSize()
    {
      return fetchSize;
    }

    @Override
    public void finish()
    {
    }


    /**
     * Build and execute an iterator for use by the scan.
     */
    protected void openIndex()
    {
      rowIterator = index.scanRows(session, persistentStore, tableScan.condition);
    }
  }

  /**
   * Iterator over a session-local temp table loaded from the cursor.
   */
  static class IndexedReaderIterator implements ScrollableNavigator
  {
    Session session;
    RecordCursor cursor;
    Object[] currentRow;
    int fetchSize;
    TableScan tableScan;
    Row row;
    boolean beforeFirst;
    final int baseColumnCount;
    final Object[] rowValues;

  /** Range information when the IN clause is active */
    RangeConditions[] ranges;
    RowIterator rowIterator;                    // Return type from the fake index
    Index index;
    TempRowSet tempRows;
    PersistentStore persistentStore;
    RemoteTable tableInfo;

    IndexedReaderIterator(Session session, TableScan tableScan, RecordCursor cursor)
    {
      fetchSize = tableScan.fetchSize;
      this.session = session;
      this.tableScan = tableScan;
      this.currentRow = tableScan.defaultRow;
      beforeFirst = true;
      this.cursor = cursor;
      baseColumnCount = tableScan.query.getColumnCount();
      rowValues = new Object[baseColumnCount];
      ranges = tableScan.ranges;
      tableInfo = tableScan.tableInfo;

      // Build the temp table (schema)
      final int TEMP_TABLE = 2;
      ColumnDirectory schema = new ColumnDirectory();
      ColumnType[] types = tableInfo.columnTypes;
      int colcount = tableInfo.columnCount;
      for (int ix = 0; ix < colcount; ix++) {
        Column col = tableInfo.getColumnAt(ix);
        schema.put(col.getNameString(), col);
      }

      // Build the temp table (data)
      NameManager.SchemaObject recname = session.engine.nameFactory.newSubqueryName();
      tempRows = new TempRowSet(session.engine, recname, TEMP_TABLE, types, schema, tableInfo.keyColumns);
      persistentStore = session.cursorManager.createStore(tempRows, true);
      tempRows.persister = persistentStore;

      // Load the table
      while (cursor.read()) {
        Object[] row = new Object[colcount];
        for (int ix = 0; ix < colcount; ix++) {
          int native_ix = tableScan.columnMap[ix];
          if (native_ix != NO_INDEX) {
            row[ix] = cursor.getData(native_ix);
          }
        }

        Row tableRow = (Row)persistentStore.createRow(session, row, false);
        persistentStore.insertRow(session, tableRow);
      }

      // Scans go through the temp table's primary index, built on the table's key columns.
      index = tempRows.getPrimaryIndex();
    }

    @Override
    public Row getRowSchema()
    {
      return null;
    }

    @Override
    public Object[] nextRow()
    {
      return null;
    }

    @Override
    public boolean hasNext()
    {
      return false;
    }

    @Override
    public void flush()
    {
    }

    @Override
    public boolean applyMask(boolean[] mask)
    {
      return false;
    }

    @Override
    public void release()
    {
      if (cursor != null) {
        cursor.close();
      }
    }

    @Override
    public boolean isBeforeFirst()
    {
      // Unlike the other iterators, this reports the real state: true until the first next and
      // again after reset.
      return beforeFirst;
    }

    @Override
    public long getRowKey()
    {
      return 0L;
    }

    @Override
    public boolean next()
    {
      if (beforeFirst) {
        beforeFirst = false;
        openIndex();
      }

      // Read rows from the index until one passes the range filter
      while (true) {
        row = rowIterator.getRowSchema();
        if (row == null) {
          rowIterator.release();
          return false;
        }
        currentRow = row.data;

        Expression filter = ranges[0].filterCondition;
        if (filter == null || filter.testCondition(session)) {
          break;
        }
      }

      return true;
    }

    @Override
    public Row getRowType()
    {
      return row;
    }

    @Override
    public Object[] getCurrentRow()
    {
      return currentRow;
    }

    @Override
    public Object getValue(int position)
    {
      return currentRow == null ? null : currentRow[position];
    }

    @Override
    public void updateRow(Object[] values)
    {

    }

    @Override
    public Object getBookmark()
    {
      return(null);
    }

    @Override
    public void reset()
    {
      if (rowIterator != null) {
        rowIterator.release();
      }
      rowIterator = null;
      currentRow = tableScan.defaultRow;
      row = null;
      beforeFirst = true;
    }

    /**
     * @return the fetchSize
     */
    @Override
    public int getFetchSize()
    {
      return fetchSize;
    }

    @Override
    public void finish()
    {
    }


    /**
     * Build and execute an iterator for use by the scan.
     */
    protected void openIndex()
    {
      // Each scan opens a new iterator over the same loaded temp table, so a reset replays the
      // rows without rereading the cursor.
      rowIterator = index.scan(session, persistentStore, tableScan.condition);
    }
  }
}
