/*
 * Builds and runs one SELECT block. Parse-time calls add ranges, select items, GROUP BY items, a
 * HAVING condition and an order spec, and bindContexts, resolveAll and openResult are then called
 * in that order. Binding flattens all items into one columns array whose slices are bounded by
 * columnCount, groupStart, groupEnd, orderStart, columnEnd and capacity, with aggregate copies
 * after columnEnd; every later step indexes stored rows through these bounds. Resolution checks
 * types and grouping rules, derives result metadata, a ValueTable and its indexes, and plans the
 * joins. Execution may first push a single remote table query to the data adapter, and otherwise
 * walks the range navigators as nested loops, aggregating, filtering by HAVING and sorting rows in
 * a buffer, optionally handing finished blocks to an asynchronous queue.
 */
package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.ApiConnection;
import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.parser.ParserNode;
import com.ellefen.sforce.phoenix.api.query.ColumnValues;
import com.ellefen.sforce.phoenix.api.query.QueryNode;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.index.Index;
import com.ellefen.sforce.phoenix.sql.lib.ArrayExprList;
import com.ellefen.sforce.phoenix.sql.lib.ArrayUtil;
import com.ellefen.sforce.phoenix.sql.lib.ColumnList;
import com.ellefen.sforce.phoenix.sql.lib.ColumnMap;
import com.ellefen.sforce.phoenix.sql.lib.ColumnMapping;
import com.ellefen.sforce.phoenix.sql.lib.ExprList;
import com.ellefen.sforce.phoenix.sql.lib.IntMap;
import com.ellefen.sforce.phoenix.sql.lib.Library;
import com.ellefen.sforce.phoenix.sql.lib.NameSet;
import com.ellefen.sforce.phoenix.sql.lib.NodeList;
import com.ellefen.sforce.phoenix.sql.map.Constants;
import com.ellefen.sforce.phoenix.sql.navigator.KeyedNavigator;
import com.ellefen.sforce.phoenix.sql.navigator.RowBuffer;
import com.ellefen.sforce.phoenix.sql.navigator.ScrollableNavigator;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.result.ResultMeta;
import com.ellefen.sforce.phoenix.sql.types.CollationImpl;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class QuerySpecification
  extends ProcedureDefinition
{

  /**
   * Rows per fetch block, taken from the statement context; copied into each ColumnRefNode that
   * checkGroupingRules creates for aggregate and group slots.
   */
  public int blockSize;
  
  public boolean isDistinct;
  
  public boolean isAggregated;
  
  public boolean isGrouped;
  
  public boolean hasOrderOrLimit;
  
  public boolean usesIndex;
  
  /**
   * Range array used from binding onward. bindRanges builds it from rangeList, and buildQueryBlock
   * replaces it with the planner's array.
   */
  ArgumentRef[] rangeVariables;
  
  /**
   * Ranges collected during parsing. finishResolve sets this to null, so addRange, joinColumns and
   * collectNameSet only work before then.
   */
  private NodeList rangeList;
  
  /**
   * rangeStart and rangeEnd bound the range ordinals whose columns keep their own nullability in
   * applyResultNullability; a column from a range outside [rangeStart, rangeEnd) is reported with
   * nullability 1.
   */
  int rangeStart = -1;
  
  int rangeEnd = -1;
  
  Expression whereCondition;
  
  /**
   * Condition kept for check-option enforcement. finalizeWhereAndHaving sets it from the check
   * option type, or copies it from a merged view.
   */
  Expression filterCondition;
  
  private Expression havingCondition;
  
  /**
   * Expression of kind 25 wrapping the whole columns array; validateSelectItems passes it as the
   * context argument when it resolves each slot.
   */
  Expression columnRow;
  
  public Expression[] columns;
  
  /**
   * Parse-time list: select items first, then GROUP BY items, then the HAVING condition.
   * layoutColumns copies it into columns and then sets it to null.
   */
  NodeList columnList;
  
  public int columnCount;
  
  /**
   * groupStart, groupEnd, orderStart, columnEnd and capacity split the columns array. For example,
   * 3 select items, 2 GROUP BY items, a HAVING condition and 1 ORDER BY item give groupStart 3,
   * groupEnd 5, HAVING at slot 5, orderStart 6 and columnEnd 7. With two aggregates, capacity
   * becomes 9 and the aggregates sit at slots 7 and 8.
   */
  private int groupStart;
  
  public int groupColumnCount;
  
  /**
   * 1 when a HAVING condition was set, else 0. It is the width of the HAVING slice between
   * groupEnd and orderStart.
   */
  private int extraCount;
  
  private int groupEnd;
  
  public int orderStart;
  
  /**
   * End of the order slice. Aggregate copies, when there are any, occupy the slots from here up to
   * capacity.
   */
  public int columnEnd;
  
  private int capacity;
  
  /**
   * Number of slots stored per buffered row. It equals capacity unless tryOptimizeSingleTable sets
   * it to groupStart for an updatable query.
   */
  public int rowWidth;
  
  /**
   * Set by tryAggregateShortcut when the single aggregate can be answered from a table row count.
   * buildResult then reads that count instead of scanning, as long as the count is known.
   */
  private boolean countOnly;
  
  /**
   * Range position picked as the driving scan by chooseJoinOrder. buildResult asks this scan for
   * another batch when range 0 runs out of rows.
   */
  private int driverIndex;
  
  /**
   * True after the join optimizer rewrote the join, or when range 0's values are pushed to range 1
   * as an IN filter. While set, buildResult does not ask the driver for further batches.
   */
  private boolean injectInClause;
  
  public boolean forceUpdate;
  
  ColumnType[] columnTypes;
  
  /**
   * Aggregate matches whose arguments resolve inside this query; rebuildAggregateColumns appends
   * one copy of each after columnEnd.
   */
  private ArrayExprList aggregateList;
  
  /**
   * Matches found during binding that resolved locally. checkGroupingRules rewrites their column
   * references into slot references.
   */
  private ArrayExprList outputList = null;
  
  /**
   * One flag per slot below columnEnd. True marks an item that reads aggregate or group results,
   * so it is evaluated from the buffered row after aggregation instead of once per source row.
   */
  private boolean[] deferredColumns;
  
  /**
   * Reusable work list for rebuildAggregateColumns, checkGroupingRules and tryOptimizeSingleTable.
   * Each of them clears it before use, and finishResolve drops it.
   */
  private Library scratch = new Library();
  
  /**
   * Base-table column index for each select item, or -1 when an item does not map. Set only when
   * tryOptimizeSingleTable finds the query updatable; it is passed to ResultMeta.
   */
  int[] columnIndexes;
  
  /**
   * Base table reported by getBaseTable. Set only for an updatable single-table query.
   */
  private Table fromTable;
  
  /**
   * Result-table index used for grouping or aggregation: built over the group slots when grouped,
   * or the primary index when the query is only aggregated.
   */
  public Index cachedIndex;
  
  /**
   * Outer contexts passed to bindContexts; checkGroupingRules needs them to resolve HAVING.
   * finishResolve clears them.
   */
  private ExecContext[] contexts;
  
  private QueryPlanner planner;
  
  /**
   * Navigator opened in place of every range when the WHERE condition is a constant false, so the
   * nested loop ends on its first step without reading any data.
   */
  private static final ScrollableNavigator EMPTY_NAVIGATOR = new EmptyNavigator();
  
  /**
   * Creates a query over one table. The table's range attaches all of its columns as the select
   * list, and columnCount is taken from the resulting list size. The query is marked validated.
   */
  QuerySpecification(Session session, Table table, StatementContext.SessionContext context, boolean isValueList)
  {
    this(context);
    
    this.isValueList = isValueList;
    
    ArgumentRef range = new ArgumentRef(table, null, null, null, context);
    range.attach(this.columnList, 0, null);
    this.columnCount = this.columnList.size();
    
    addRange(session, range);
    
    this.orderSpec = new OrderSpec(true);
    
    this.singleTableOk = true;
    this.directRead = true;
    this.validated = true;
  }
  
  /**
   * Base constructor: reads blockSize from the context and starts with empty range and column
   * lists and a fresh OrderSpec.
   */
  QuerySpecification(StatementContext.SessionContext context)
  {
    super(context);
    
    this.blockSize = context.getBlockSize();
    this.rangeList = new NodeList();
    this.columnList = new NodeList();
    this.orderSpec = new OrderSpec(true);
    
    this.singleTableOk = true;
    this.directRead = true;
  }
  
  void addRange(Session session, ArgumentRef range)
  {
    this.rangeList.add(range);
  }
  
  /**
   * Flags the most recently added range as joined; requires at least one range in rangeList.
   */
  void markLastRangeJoined()
  {
    ((ArgumentRef)this.rangeList.get(this.rangeList.size() - 1)).joinFlag = true;
  }
  
  /**
   * Returns the backing ValueTable when this query is a value list with exactly one range. It
   * reads rangeVariables once bound and rangeList before that, and returns null in every other
   * case. The cast assumes such a range is backed by a ValueTable.
   */
  public ValueTable getValueListTable()
  {
    if (this.isValueList)
    {
      ArgumentRef range = null;
      if (this.rangeVariables == null)
      {
        if (this.rangeList.size() == 1) {
          range = (ArgumentRef)this.rangeList.get(0);
        }
      }
      else if (this.rangeVariables.length == 1) {
        range = this.rangeVariables[0];
      }
      if (range != null) {
        return (ValueTable)range.getTable();
      }
    }
    return null;
  }
  
  @Override
  public ArgumentRef[] getRangeVariables()
  {
    return this.rangeVariables;
  }
  
  /**
   * Creates the range array from rangeList when it is missing or too short, then binds every
   * range. An outer range gets a binding over the ranges before it, so range 2 is bound with
   * ranges 0 and 1 visible. Other ranges get the shared default context when the outer contexts
   * are the defaults, and an empty binding otherwise.
   */
  private void bindRanges(Session session, ExecContext[] outerContexts)
  {
    if ((this.rangeVariables == null) || (this.rangeVariables.length < this.rangeList.size()))
    {
      this.rangeVariables = new ArgumentRef[this.rangeList.size()];
      this.rangeList.toArray(this.rangeVariables);
    }
    for (int i = 0; i < this.rangeVariables.length; i++)
    {
      ExecContext context;
      if (this.rangeVariables[i].isOuter)
      {
        ArgumentRef[] preceding = (ArgumentRef[])ArrayUtil.copyOf(this.rangeVariables, i);
        context = new ExecContext.Binding(preceding, this);
      }
      else if (outerContexts == ExecContext.DEFAULT_CONTEXTS)
      {
        context = ExecContext.DEFAULT_CONTEXT;
      }
      else
      {
        context = new ExecContext.Binding(ArgumentRef.NO_RANGES, this);
      }
      this.rangeVariables[i].bind(session, context, outerContexts);
    }
  }
  
  /**
   * Appends a select item and counts it. An unqualified kind-97 item must stand alone: adding one
   * after other items fails with 5578, and so does adding any item after a first item of that
   * kind. Items of type 25 are rejected with 5564.
   */
  void addOrderColumn(Expression expression)
  {
    if (expression.getType() == 25) {
      throw ErrorFactory.error(5564);
    }
    if (this.columnCount > 0)
    {
      if ((expression.kind == 97) && (((ColumnRefNode)expression).getTableName() == null)) {
        throw ErrorFactory.error(5578);
      }
      Expression first = (Expression)this.columnList.get(0);
      if ((first.kind == 97) && (((ColumnRefNode)first).getTableName() == null)) {
        throw ErrorFactory.error(5578);
      }
    }
    this.columnList.add(expression);
    this.columnCount += 1;
  }
  
  void setWhere(Expression whereCondition)
  {
    this.whereCondition = whereCondition;
  }
  
  /**
   * Appends a GROUP BY item after the select items and marks the query grouped. layoutColumns
   * assumes the first columnCount entries of columnList are select items.
   */
  void addGroupColumn(Expression expression)
  {
    if (expression.getType() == 25) {
      throw ErrorFactory.error(5564);
    }
    this.columnList.add(expression);
    this.isGrouped = true;
    this.groupColumnCount += 1;
  }
  
  /**
   * Appends the HAVING condition after the GROUP BY items and reserves its single slot through
   * extraCount.
   */
  void setHaving(Expression havingCondition)
  {
    this.columnList.add(havingCondition);
    this.havingCondition = havingCondition;
    this.extraCount = 1;
  }
  
  @Override
  void setOrderSpec(OrderSpec orderSpec)
  {
    this.orderSpec = orderSpec;
  }
  
  /**
   * Runs only once per query. Ranges are bound first because expandColumns reads them to splice
   * range columns into the select list. layoutColumns then fixes the slot bounds that
   * bindSelectColumns and assignAliases index, and residual outer references are refined last
   * against the outer contexts.
   */
  @Override
  public void bindContexts(Session session, ExecContext[] contexts)
  {
    if (this.bound) {
      return;
    }
    this.contexts = contexts;
    
    bindRanges(session, contexts);
    
    expandColumns();
    
    layoutColumns();
    
    bindSelectColumns(session, contexts);
    
    assignAliases();
    
    Expression.refineMatches(session, ArgumentRef.NO_RANGES, contexts, this.residualConditions);
    
    // Types for the select items start as nulls; resolveTypes merges each item's type into them.
    this.resolvedTypes = new ColumnType[this.columnCount];
    
    this.bound = true;
  }
  
  /**
   * Checks only the residual conditions, which hold the references this query could not resolve
   * locally; returns false when there are none.
   */
  @Override
  public boolean usesRange(ArgumentRef range)
  {
    if (this.residualConditions == null) {
      return false;
    }
    for (int i = 0; i < this.residualConditions.size(); i++) {
      if (((Expression)this.residualConditions.get(i)).usesRange(range)) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean isCorrelated()
  {
    return super.isCorrelated();
  }
  
  /**
   * Runs the three resolution phases, each guarded by its own flag, then copies the merged select
   * types into the result table's column types.
   */
  @Override
  public void resolveAll(Session session)
  {
    if (this.finished) {
      return;
    }
    resolveTypes(session);
    
    resolveExpressions(session);
    
    finishResolve(session);
    
    ArrayUtil.copy(this.resultTable.columnTypes, this.resolvedTypes, this.resolvedTypes.length);
  }
  
  /**
   * Validates all slots and appends the aggregate copies first, because the type merge below reads
   * the item types that validation resolved.
   */
  @Override
  void resolveTypes(Session session)
  {
    if (this.typesResolved) {
      return;
    }
    validateSelectItems(session);
    
    rebuildAggregateColumns();
    
    for (int i = 0; i < this.resolvedTypes.length; i++) {
      this.resolvedTypes[i] = ColumnType.merge(this.resolvedTypes[i], this.columns[i].getColumnType());
    }
    this.typesResolved = true;
  }
  
  /**
   * The order of the steps matters. tryOptimizeSingleTable may widen groupStart and set
   * columnIndexes; buildColumnTypes sizes its array by rowWidth; buildResultMetaData reads those
   * types and indexes; buildIndexes builds the result table from them.
   */
  @Override
  void resolveExpressions(Session session)
  {
    if (this.expressionsResolved) {
      return;
    }
    checkGroupingRules();
    
    for (int i = 0; i < this.resolvedTypes.length; i++)
    {
      ColumnType type = this.resolvedTypes[i];
      // An item with no type fails with 5567 in strict engine mode. Otherwise it gets UNSET_TYPE,
      // which applyType then pushes into the expression.
      if (type == null)
      {
        if (session.engine.strict) {
          throw ErrorFactory.error(5567);
        }
        type = ColumnType.UNSET_TYPE;
        this.resolvedTypes[i] = type;
      }
      this.columns[i].applyType(session, type);
      // An array-typed item must know its element type; otherwise it fails with 5567.
      if ((this.columns[i].columnType.isArrayType()) && (this.columns[i].columnType.getArrayElement() == null)) {
        throw ErrorFactory.error(5567);
      }
    }
    // GROUP BY items must already carry a type. They are not defaulted the way select items are.
    for (int i = this.columnCount; i < this.groupEnd; i++) {
      if (this.columns[i].columnType == null) {
        throw ErrorFactory.error(5567);
      }
    }
    resolveGroupBy();
    
    applyFlags();
    
    tryOptimizeSingleTable();
    
    buildColumnTypes();
    
    buildResultMetaData(session);
    
    buildIndexes(session);
    
    finalizeWhereAndHaving();
    
    this.expressionsResolved = true;
  }
  
  /**
   * Wraps planning and the index shortcuts between the order spec's begin and end. It then
   * resolves each range against the final range array and applies nullability. Afterwards the
   * parse-time list, the scratch list, scratchRows and the contexts are released, so code that
   * uses them must not run again.
   */
  @Override
  void finishResolve(Session session)
  {
    if (this.finished) {
      return;
    }
    this.orderSpec.begin(this);
    
    buildQueryBlock(session);
    
    tryDistinctIndex(session);
    
    tryAggregateShortcut(session);
    
    this.orderSpec.end(this);
    
    // Iterates over the array the planner installed in buildQueryBlock.
    ArgumentRef[] ranges = this.rangeVariables;
    for (ArgumentRef range : ranges) {
      range.resolveAll(session, this.rangeVariables);
    }
    applyResultNullability();
    
    this.rangeList = null;
    this.scratch = null;
    this.scratchRows = null;
    this.contexts = null;
    
    this.finished = true;
  }
  
  /**
   * ANDs the extra condition into WHERE only when the query is neither aggregated nor grouped; for
   * any other query the call leaves the query unchanged.
   */
  @Override
  public void addCondition(Expression condition)
  {
    if ((!this.isAggregated) && (!this.isGrouped)) {
      this.whereCondition = BinaryExpression.and(this.whereCondition, condition);
      return;
    }
  }
  
  /**
   * Binds range predicates, WHERE, select items, GROUP BY, HAVING and ORDER BY in slot order. The
   * predicate of the range at position i sees i + 1 ranges, so range 0's predicate sees only range
   * 0, while WHERE and the items see all ranges.
   */
  private void bindSelectColumns(Session session, ExecContext[] outerContexts)
  {
    if ((this.isDistinct) || (this.isGrouped)) {
      this.simpleRead = false;
    }
    for (int i = 0; i < this.rangeVariables.length; i++)
    {
      Expression predicate = this.rangeVariables[i].getPredicate();
      if (predicate != null) {
        bindExpression(session, predicate, i + 1, outerContexts, false);
      }
    }
    bindExpression(session, this.whereCondition, this.rangeVariables.length, outerContexts, false);
    // Clears any matches from an earlier bind, so outputList holds only this bind's local matches.
    if (this.outputList != null) {
      this.outputList.setSize(0);
    }
    for (int i = 0; i < this.columnCount; i++)
    {
      bindExpression(session, this.columns[i], this.rangeVariables.length, outerContexts, this.simpleRead);
      // For a plain select, any column reference in an item turns off direct reading. Local-scope
      // names also set hasOrderOrLimit and rule out the single-table case.
      if ((!this.isGrouped) && (!this.isDistinct))
      {
        if (this.columns[i].addColumnRefs((Library)null) != null) {
          this.directRead = false;
        }
        if (this.columns[i].collectNames(null, Expression.SCOPE_LOCAL, Expression.SCOPE_ALL) != null)
        {
          this.hasOrderOrLimit = true;
          this.directRead = false;
          this.singleTableOk = false;
        }
      }
    }
    // GROUP BY slots go through findMatches, which may replace an item with its rewrite over the
    // select columns.
    for (int i = this.columnCount; i < this.groupEnd; i++) {
      this.columns[i] = findMatches(session, this.columns[i]);
    }
    // The slot between groupEnd and orderStart holds the HAVING condition when one exists.
    for (int i = this.groupEnd; i < this.orderStart; i++) {
      bindExpression(session, this.columns[i], this.rangeVariables.length, outerContexts, false);
    }
    bindOrder(session, outerContexts, this.orderSpec);
  }
  
  /**
   * Resolves numeric positions, then binds each order item not already tied to a select slot. In a
   * strict spec such an item must be of type 2. When the query is grouped, the item must be built
   * only from the select and group slots, else 5576. A limit item may add outer references to
   * residualConditions.
   */
  void bindOrder(Session session, ExecContext[] outerContexts, OrderSpec spec)
  {
    int count = spec.count();
    for (int i = 0; i < count; i++)
    {
      OrderItem item = (OrderItem)spec.items.get(i);
      
      resolveOrdinal(item);
      if (item.getFirstChild().slot == -1)
      {
        if ((spec.strict) && (item.getFirstChild().getType() != 2)) {
          throw ErrorFactory.error(5576);
        }
        item.bindTo(session, this.columns, this.columnCount);
        
        bindExpression(session, item, this.rangeVariables.length, ExecContext.DEFAULT_CONTEXTS, false);
        if ((this.isGrouped) && (!item.getFirstChild().isComposedOf(this.columns, 0, this.columnCount + this.groupColumnCount, Expression.SCOPE_GROUP))) {
          throw ErrorFactory.error(5576);
        }
      }
    }
    if (spec.limitItem != null) {
      this.residualConditions = spec.limitItem.bind(session, this, outerContexts, this.residualConditions);
    }
    spec.finish(this);
  }
  
  /**
   * Adds the outer references found in expression to residualConditions and returns true when none
   * were added, meaning the expression resolves within this query. A null expression counts as
   * resolved.
   */
  private boolean addResidual(Session session, Expression expression, int rangeCount, boolean simple)
  {
    if (expression == null) {
      return true;
    }
    int before = this.residualConditions == null ? 0 : this.residualConditions.size();
    
    this.residualConditions = expression.collectMatches(session, this, rangeCount, ExecContext.DEFAULT_CONTEXTS, this.residualConditions, simple);
    
    return before == (this.residualConditions == null ? 0 : this.residualConditions.size());
  }
  
  /**
   * Replaces the aggregate's first argument with this query's primary-key columns. One key column
   * becomes a direct column reference; several become a kind-25 row over them, so keys (id,
   * region) give a two-element row. With no key columns, the argument is left as it was.
   */
  private void expandPrimaryKey(AggregateNode aggregate)
  {
    List<Expression> keyColumns = new ArrayList<>();
    for (ArgumentRef range : this.rangeVariables)
    {
      Table table = range.getTable();
      int tableColumnCount = table.getColumnCount();
      for (int i = 0; i < tableColumnCount; i++) {
        if (table.getColumn(i).isPrimaryKey()) {
          keyColumns.add(new ColumnRefNode(range, i));
        }
      }
    }
    int size = keyColumns.size();
    if (size == 1)
    {
      aggregate.children[0] = keyColumns.get(0);
    }
    else if (size > 1)
    {
      Expression[] keys = new Expression[size];
      for (int i = 0; i < size; i++) {
        keys[i] = keyColumns.get(i);
      }
      Expression row = new Expression(25, keys);
      aggregate.children[0] = row;
    }
  }
  
  /**
   * Expands each kind-97 item in place. A qualified one must name a table that some range finds;
   * that range attaches the filter, and if no range finds it the call fails with 5501. An
   * unqualified one takes the columns of all ranges. The node is removed and its children are
   * spliced into its place. For example, [x, *, y] over three source columns becomes [x, c1, c2,
   * c3, y], and columnCount grows from 3 to 5.
   */
  private void expandColumns()
  {
    int i = 0;
    while (i < this.columnCount)
    {
      Expression column = (Expression)this.columnList.get(i);
      // A kind-71 aggregate that is marked select-all and whose argument is of kind 11 gets the
      // primary-key columns as its argument.
      if (column.kind == 71)
      {
        AggregateNode aggregate = (AggregateNode)column;
        if ((aggregate.isSelectAll) && (aggregate.children != null) && (aggregate.children.length > 0) && (aggregate.children[0].kind == 11)) {
          expandPrimaryKey(aggregate);
        }
      }
      if (column.getType() == 97)
      {
        this.columnList.remove(i);
        String tableName = ((ColumnRefNode)column).getTableName();
        if (tableName != null)
        {
          boolean found = false;
          for (ArgumentRef range : this.rangeVariables)
          {
            ArgumentRef match = range.findTable(tableName);
            if (match != null)
            {
              range.attachFilter(match, column, collectNameSet());
              found = true;
              break;
            }
          }
          if (!found) {
            throw ErrorFactory.error(5501, tableName);
          }
        }
        else
        {
          collectSourceColumns(column);
        }
        for (Expression child : column.children)
        {
          this.columnList.add(i, child);
          i++;
        }
        this.columnCount += column.children.length - 1;
        // i already points past the spliced children, so the loop resumes with the next original
        // item.
        continue;
      }
      i++;
    }
  }
  
  /**
   * Collects the references in expression that earlier bindings leave unresolved. A multi-value
   * match is local when each of its children resolves here after refinement against the correlated
   * outer contexts. Any other match is local when addResidual adds nothing. Local matches go to
   * outputList; local multi-value matches also go to aggregateList and flag the query as
   * aggregated. All other matches are kept in residualConditions.
   */
  private void bindExpression(Session session, Expression expression, int rangeCount, ExecContext[] outerContexts, boolean simple)
  {
    if (expression == null) {
      return;
    }
    ExprList matches = expression.collectMatches(session, this, rangeCount, outerContexts, null, simple);
    if (matches != null) {
      for (int j = 0; j < matches.size(); j++)
      {
        Expression match = (Expression)matches.get(j);
        boolean resolved = true;
        if (match.isMultiValue())
        {
          Expression[] children = match.children;
          for (Expression child : children)
          {
            ExprList childMatches = child.collectMatches(session, this, rangeCount, ExecContext.DEFAULT_CONTEXTS, null, false);
            for (ExecContext context : outerContexts)
            {
              if (context.hasCorrelation()) {
                childMatches = Expression.refineMatches(session, context.getRangeVariables(), ExecContext.DEFAULT_CONTEXTS, childMatches);
              }
            }
            // A child counts as resolved only while its refined match list is null, so one
            // unresolved reference in any child sends the whole match to residualConditions.
            resolved &= childMatches == null;
          }
        }
        else
        {
          resolved = addResidual(session, match, rangeCount, simple);
        }
        if (resolved)
        {
          if (match.isMultiValue())
          {
            if (this.aggregateList == null) {
              this.aggregateList = new ArrayExprList();
            }
            this.aggregateList.add(match);
            
            this.isAggregated = true;
            
            // Marks the bound item itself as referenced; checkGroupingRules later turns referenced
            // items into deferred ones.
            expression.markReferenced();
          }
          if (this.outputList == null) {
            this.outputList = new ArrayExprList();
          }
          this.outputList.add(match);
        }
        else
        {
          if (this.residualConditions == null) {
            this.residualConditions = new ArrayExprList();
          }
          this.residualConditions.add(match);
        }
      }
    }
  }
  
  /**
   * Binds a GROUP BY item. When the item has unresolved references and is of type 2, it is first
   * rewritten against the select columns. If the rewrite returns a different node, that node
   * replaces the item and is not bound further. A null item passes through unchanged.
   */
  private Expression findMatches(Session session, Expression expression)
  {
    if (expression == null) {
      return null;
    }
    if (expression.collectMatches(session, this, this.rangeVariables.length, ExecContext.DEFAULT_CONTEXTS, null, false) != null)
    {
      if (expression.getType() == 2)
      {
        Expression rewritten = expression.rewriteWithColumns(session, this.columns, this.columnCount);
        
        if (rewritten != expression) {
          return rewritten;
        }
      }
      bindExpression(session, expression, this.rangeVariables.length, ExecContext.DEFAULT_CONTEXTS, false);
    }
    return expression;
  }
  
  /**
   * Unions the name sets of all parse-time ranges; returns null when no range has one.
   */
  private NameSet collectNameSet()
  {
    NameSet nameSet = null;
    for (int i = 0; i < this.rangeList.size(); i++)
    {
      ArgumentRef range = (ArgumentRef)this.rangeList.get(i);
      if (range.nameSet != null)
      {
        if (nameSet == null) {
          nameSet = new NameSet();
        }
        nameSet.addAll(range.nameSet);
      }
    }
    return nameSet;
  }
  
  /**
   * Builds the equality condition that joins target to the ranges already listed, on the given
   * column names. Each listed column gives one equality, ANDed into the result, and one shared
   * column node registered under that name on both sides. A name found twice on the left fails
   * with 5578, unless a using list is given and the name is not in it. With a using list, every
   * listed name must be found, else 5501.
   */
  public Expression joinColumns(Library columnNames, ArgumentRef target, boolean usingList)
  {
    NameSet seenNames = new NameSet();
    Expression condition = null;
    Library joinedNames = new Library();
    for (int i = 0; i < this.rangeList.size(); i++)
    {
      ArgumentRef range = (ArgumentRef)this.rangeList.get(i);
      ColumnMap columnMap = range.table.columnMap;
      for (int j = 0; j < columnMap.size(); j++)
      {
        Column column = (Column)columnMap.get(j);
        String name = range.columnAt(j).name;
        
        boolean listed = columnNames.contains(name);
        // A name counts as a duplicate when its range has not registered it and an earlier range
        // already produced it.
        boolean duplicate = !((range.nameSet != null) && (range.nameSet.contains(name))) && (!seenNames.add(name));
        if ((duplicate) && (
          (!usingList) || (listed))) {
          throw ErrorFactory.error(5578, name);
        }
        if (listed)
        {
          joinedNames.add(name);
          int leftIndex = range.table.indexOfColumn(column.getNameString());
          int rightIndex = target.table.indexOfColumn(name);
          Expression equality = new BinaryExpression(range, leftIndex, target, rightIndex);
          condition = BinaryExpression.and(condition, equality);
          
          ColumnRefNode joined = range.findColumn(name);
          if (joined == null)
          {
            joined = new ColumnRefNode(new Expression[] { equality.getFirstChild(), equality.getSecondChild() }, name);
            
            range.bindName(name, joined);
          }
          else
          {
            // When the name is already joined, the new right-hand side is appended to the existing
            // node's children, so each further join on that name adds one child.
            joined.children = (Expression[])ArrayUtil.copyOf(joined.children, joined.children.length + 1);
            joined.children[(joined.children.length - 1)] = equality.getSecondChild();
          }
          target.bindName(name, joined);
        }
      }
    }
    if ((usingList) && (!joinedNames.containsAll(columnNames))) {
      throw ErrorFactory.error(5501);
    }
    target.setNames(joinedNames);
    return condition;
  }
  
  /**
   * Gathers every column of every range, in range order, and installs them as the expression's
   * children; expandColumns then splices those children into the select list.
   */
  private void collectSourceColumns(Expression expression)
  {
    NodeList sourceColumns = new NodeList();
    ArgumentRef[] ranges = this.rangeVariables;
    for (ArgumentRef range : ranges) {
      range.collectColumns(sourceColumns);
    }
    Expression[] children = new Expression[sourceColumns.size()];
    sourceColumns.toArray(children);
    expression.children = children;
  }
  
  /**
   * Fixes the slot layout from the parse-time counts and copies columnList into an array sized to
   * columnEnd. Select items get their slot numbers. Order items are copied straight from the order
   * spec into the order slice, which is why columnList holds only select, group and HAVING
   * entries. columnList is dropped afterwards, so the parse-time add methods must not run after
   * binding.
   */
  private void layoutColumns()
  {
    this.groupStart = this.columnCount;
    this.groupEnd = (this.groupStart + this.groupColumnCount);
    this.orderStart = (this.groupEnd + this.extraCount);
    this.columnEnd = (this.orderStart + this.orderSpec.count());
    this.rowWidth = (this.capacity = this.columnEnd);
    this.columns = new Expression[this.capacity];
    this.columnList.toArray(this.columns);
    this.columnList = null;
    for (int i = 0; i < this.columnCount; i++) {
      this.columns[i].slot = i;
    }
    if (this.orderSpec.hasOrder()) {
      for (int i = 0; i < this.orderSpec.count(); i++) {
        this.columns[(this.orderStart + i)] = ((Expression)this.orderSpec.items.get(i));
      }
    }
    this.columnRow = new Expression(25, this.columns);
  }
  
  /**
   * Treats an order item whose first child is of type 1 with type code 4 as a 1-based select
   * position: ORDER BY 2 over three items refers to columns[1]. Positions below 1 or above
   * columnCount, and type-1 children with any other type code, fail with 5576. Items whose first
   * child is not of type 1 are left alone.
   */
  private void resolveOrdinal(Expression item)
  {
    Expression first = item.getFirstChild();
    if (first.getType() != 1) {
      return;
    }
    ColumnType type = first.getColumnType();
    if ((type != null) && (type.typeCode == 4))
    {
      int ordinal = (Integer)first.evaluate(null);
      if ((0 < ordinal) && (ordinal <= this.columnCount))
      {
        item.setRef(this.columns[(ordinal - 1)]);
        return;
      }
    }
    throw ErrorFactory.error(5576);
  }
  
  /**
   * Threads the names accumulator through every slot below columnEnd, then WHERE and HAVING.
   */
  @Override
  Library collectRangeColumns(ArgumentRef[] ranges, Library names)
  {
    for (int i = 0; i < this.columnEnd; i++) {
      names = this.columns[i].collectRangeColumns(ranges, names);
    }
    if (this.whereCondition != null) {
      names = this.whereCondition.collectRangeColumns(ranges, names);
    }
    if (this.havingCondition != null) {
      names = this.havingCondition.collectRangeColumns(ranges, names);
    }
    return names;
  }
  
  /**
   * Resolves every slot against the row. It rejects with 5565 items of type 25, items of type 22
   * with more than one operand, and items with type code 19. Range predicates, WHERE and HAVING
   * must each resolve to type code 16, or they fail with 5568. The limit item is only resolved.
   */
  private void validateSelectItems(Session session)
  {
    for (int i = 0; i < this.columnEnd; i++)
    {
      Expression column = this.columns[i];
      column.resolve(session, this.columnRow);
      if (column.getType() == 25) {
        throw ErrorFactory.error(5565);
      }
      if ((column.getType() == 22) && (column.arity() > 1)) {
        throw ErrorFactory.error(5565);
      }
      if ((column.getColumnType() != null) && (column.getColumnType().typeCode == 19)) {
        throw ErrorFactory.error(5565);
      }
    }
    ArgumentRef[] ranges = this.rangeVariables;
    for (ArgumentRef range : ranges)
    {
      Expression predicate = range.getPredicate();
      if (predicate != null)
      {
        predicate.resolve(session, (Expression)null);
        if (predicate.getColumnType().typeCode != 16) {
          throw ErrorFactory.error(5568);
        }
      }
    }
    if (this.whereCondition != null)
    {
      this.whereCondition.resolve(session, (Expression)null);
      if (this.whereCondition.getColumnType().typeCode != 16) {
        throw ErrorFactory.error(5568);
      }
    }
    if (this.havingCondition != null)
    {
      this.havingCondition.resolve(session, (Expression)null);
      if (this.havingCondition.getColumnType().typeCode != 16) {
        throw ErrorFactory.error(5568);
      }
    }
    if (this.orderSpec.limitItem != null) {
      this.orderSpec.limitItem.resolve(session, (Expression)null);
    }
  }
  
  /**
   * When the query is aggregated, grows the columns array by one slot per collected aggregate.
   * From columnEnd on it fills those slots with copies that share the original children; the
   * column type is copied at this point. deferredColumns is sized to columnEnd here.
   */
  private void rebuildAggregateColumns()
  {
    this.scratch.clear();
    if (this.isAggregated)
    {
      this.deferredColumns = new boolean[this.columnEnd];
      this.scratch.addAll(this.aggregateList);
      
      this.rowWidth = (this.capacity = this.columns.length + this.scratch.size());
      this.columns = (Expression[])ArrayUtil.copyOf(this.columns, this.capacity);
      
      int i = this.columnEnd;
      int j = 0;
      while (i < this.capacity)
      {
        Expression aggregate = (Expression)this.scratch.get(j);
        this.columns[i] = aggregate.copy();
        this.columns[i].children = aggregate.children;
        this.columns[i].columnType = aggregate.columnType;
        i++;
        j++;
      }
      this.scratch.clear();
    }
  }
  
  /**
   * Hands planning to QueryPlanner and adopts the planner's range array.
   */
  private void buildQueryBlock(Session session)
  {
    this.planner = new QueryPlanner(this);
    this.planner.prepare(session);
    
    this.rangeVariables = this.planner.rangeVariables;
  }
  
  /**
   * Sets usesIndex when DISTINCT or GROUP BY can rely on an index of one inner range. Every select
   * item, and every group item when grouped, must be a type-2 column reference on the same range,
   * and their column indexes must equal that range's keyColumns. For example, SELECT DISTINCT a, b
   * with a and b at indexes 0 and 1 matches keyColumns {0, 1}. Aggregated queries and queries with
   * any outer range are skipped.
   */
  private void tryDistinctIndex(Session session)
  {
    if ((!this.isDistinct) && (!this.isGrouped)) {
      return;
    }
    if (this.isAggregated) {
      return;
    }
    for (ArgumentRef range : this.rangeVariables) {
      if ((range.isOuter) || (range.leftOuter) || (range.rightOuter)) {
        return;
      }
    }
    ArgumentRef source = null;
    int[] keyColumns;
    if (this.isGrouped)
    {
      keyColumns = new int[this.groupColumnCount];
      for (int i = 0; i < this.groupColumnCount; i++)
      {
        if (this.columns[(this.groupStart + i)].getType() != 2) {
          return;
        }
        if (source == null) {
          source = this.columns[(this.groupStart + i)].getSourceRef();
        } else if (source != this.columns[(this.groupStart + i)].getSourceRef()) {
          return;
        }
        keyColumns[i] = this.columns[(this.groupStart + i)].columnIndex;
      }
    }
    else
    {
      keyColumns = new int[this.columnCount];
    }
    for (int i = 0; i < this.columnCount; i++)
    {
      if (this.columns[i].getType() != 2) {
        return;
      }
      if (source == null) {
        source = this.columns[i].getSourceRef();
      } else if (source != this.columns[i].getSourceRef()) {
        return;
      }
      if (!this.isGrouped) {
        keyColumns[i] = this.columns[i].columnIndex;
      }
    }
    if (!ArrayUtil.areEqual(keyColumns, source.keyColumns)) {
      return;
    }
    // A matching table index is attached only when the range does not already use one.
    if (!source.hasIndex())
    {
      Index index = source.table.findIndex(keyColumns);
      if (index != null) {
        source.useIndex(index, false);
      }
    }
    this.usesIndex = source.indexFor(keyColumns);
  }
  
  /**
   * For aggregated queries only. Grouped ones go to aggregateShortcut. An ungrouped query with one
   * select item, one aggregate and no order or limit may instead get countOnly set or have its
   * order spec replaced.
   */
  private void tryAggregateShortcut(Session session)
  {
    if (!this.isAggregated) {
      return;
    }
    if (this.isGrouped) {
      aggregateShortcut(session);
    } else if ((!this.orderSpec.hasOrder()) && (!this.orderSpec.hasLimit()) && (this.aggregateList.size() == 1) && (this.columnCount == 1))
    {
      // The single aggregate copy sits in the first slot after columnEnd.
      Expression aggregate = this.columns[this.columnEnd];
      switch (aggregate.getType())
      {
      case 71: 
      {
        if ((aggregate.isAggregate()) || (this.rangeVariables.length != 1) || (this.whereCondition != null)) {
          break;
        }
        // For kind 71, requiring one range, no WHERE and isAggregate() false, countOnly is set in
        // three cases. First, the argument is of type 11 and select item 0 is not a ValueNode.
        // Second, a non-select-all aggregate has an argument with nullability 0. Third, a
        // select-all aggregate with nullability 0 takes a kind-2 column that is its table's only
        // key column.
        Expression argument = aggregate.getFirstChild();
        if ((argument.getType() == 11) && (!(this.columns[0] instanceof ValueNode)))
        {
          this.countOnly = true;
          break;
        }
        if (argument.nullability() == 0)
        {
          if (((AggregateNode)aggregate).isSelectAll)
          {
            if (argument.kind == 2)
            {
              Table table = argument.getSourceRef().getTable();
              if ((table.getKeyColumns().length == 1) && (table.getColumn(table.getKeyColumns()[0]) == argument.getColumn())) {
                this.countOnly = true;
              }
            }
            break;
          }
          this.countOnly = true;
        }
        break;
      }
      case 73: 
      case 74: 
      {
        if (aggregate.isAggregate()) {
          break;
        }
        // For kinds 73 and 74, a new order spec with sortRequired and the default order kind is
        // built; it replaces the current spec only when applyTo accepts this query.
        OrderSpec spec = new OrderSpec();
        spec.sortRequired = true;
        spec.setOrderKind(OrderKind.DEFAULT);
        if (spec.applyTo(session, this)) {
          this.orderSpec = spec;
        }
        break;
      }
      default: 
        break;
      }
    }
  }
  
  private void aggregateShortcut(Session session) {}
  
  void resolveGroupBy() {}
  
  /**
   * Enforces the grouping rules and prepares aggregate evaluation. Errors are 5572 for a group
   * item holding names of the checked scope, and 5574 for select items not covered by grouping or,
   * without GROUP BY, holding aggregate-scope names. HAVING that outer references and group items
   * cannot resolve fails with 5573. Order items outside the select slice (DISTINCT) or the select
   * plus group slices (grouped) fail with 5576.
   */
  private void checkGroupingRules()
  {
    this.scratch.clear();
    if (this.isGrouped)
    {
      for (int i = this.columnCount; i < this.columnCount + this.groupColumnCount; i++)
      {
        this.columns[i].collectNames(this.scratch, Expression.SCOPE_GROUP, Expression.SCOPE_CHECK);
        if (!this.scratch.isEmpty()) {
          throw ErrorFactory.error(5572, ((Expression)this.scratch.get(0)).toSql());
        }
      }
      for (int i = 0; i < this.columnCount; i++) {
        // Select items not built only from group slots are collected and must then pass the
        // coverage test.
        if (!this.columns[i].isComposedOf(this.columns, this.columnCount, this.columnCount + this.groupColumnCount, Expression.SCOPE_GROUP)) {
          this.scratch.add(this.columns[i]);
        }
      }
      if ((!this.scratch.isEmpty()) && (!checkGroupingCoverage(this.scratch))) {
        throw ErrorFactory.error(5574, ((Expression)this.scratch.get(0)).toSql());
      }
    }
    else if (this.isAggregated)
    {
      for (int i = 0; i < this.columnCount; i++)
      {
        this.columns[i].collectNames(this.scratch, Expression.SCOPE_AGGREGATE, Expression.SCOPE_GROUP);
        if (!this.scratch.isEmpty()) {
          throw ErrorFactory.error(5574, ((Expression)this.scratch.get(0)).toSql());
        }
      }
    }
    this.scratch.clear();
    if (this.havingCondition != null)
    {
      if (this.residualConditions != null) {
        this.scratch.addAll(this.residualConditions);
      }
      for (int i = this.columnCount; i < this.columnCount + this.groupColumnCount; i++) {
        this.scratch.add(this.columns[i]);
      }
      if (!this.havingCondition.isResolvedBy(this.scratch, this.contexts, Expression.SCOPE_ALL)) {
        throw ErrorFactory.error(5573);
      }
      this.scratch.clear();
    }
    if (this.isDistinct)
    {
      int count = this.orderSpec.count();
      for (int j = 0; j < count; j++)
      {
        Expression item = (Expression)this.orderSpec.items.get(j);
        if ((item.slot == -1) && (!item.isComposedOf(this.columns, 0, this.columnCount, Expression.SCOPE_ORDER))) {
          throw ErrorFactory.error(5576);
        }
      }
    }
    if (this.isGrouped)
    {
      int count = this.orderSpec.count();
      for (int j = 0; j < count; j++)
      {
        Expression item = (Expression)this.orderSpec.items.get(j);
        if ((item.slot == -1) && (!item.isReferenced()) && (!item.isComposedOf(this.columns, 0, this.columnCount + this.groupColumnCount, Expression.SCOPE_ORDER))) {
          throw ErrorFactory.error(5576);
        }
      }
    }
    if (!this.isAggregated) {
      return;
    }
    // Maps each aggregate slot, and each unreferenced slot below groupEnd that aggregates.add
    // reports as new, to a ColumnRefNode on that slot. Referenced items below columnEnd become
    // deferred, and their subexpressions are replaced by these slot references, as are aggregate
    // arguments and output matches. Example: SELECT a, SUM(b) + 1 ... GROUP BY a has columnEnd 3,
    // so the second item is deferred and its SUM(b) becomes a reference to slot 3.
    Library aggregates = new Library();
    Library references = new Library();
    for (int k = this.columnEnd; k < this.capacity; k++)
    {
      Expression aggregate = this.columns[k];
      ColumnRefNode reference = new ColumnRefNode(aggregate, k, this.blockSize);
      
      aggregates.add(aggregate);
      references.add(reference);
    }
    for (int i = 0; i < this.groupEnd; i++) {
      if (!this.columns[i].isReferenced())
      {
        Expression column = this.columns[i];
        if (aggregates.add(column)) {
          references.add(new ColumnRefNode(column, i, this.blockSize));
        }
      }
    }
    // An order item follows its first child: if the child is referenced, the item is marked too,
    // both in orderSpec and in the order slice.
    int count = this.orderSpec.count();
    for (int j = 0; j < count; j++)
    {
      Expression item = (Expression)this.orderSpec.items.get(j);
      if (item.getFirstChild().isReferenced()) {
        item.markReferenced();
      }
    }
    for (int k = this.orderStart; k < this.columnEnd; k++) {
      if (this.columns[k].getFirstChild().isReferenced()) {
        this.columns[k].markReferenced();
      }
    }
    for (int j = 0; j < this.columnEnd; j++)
    {
      Expression column = this.columns[j];
      if (column.isReferenced())
      {
        this.deferredColumns[j] = true;
        if (column.isReferenced()) {
          column.replaceColumnReferences(aggregates, references);
        }
      }
    }
    for (int j = 0; j < this.aggregateList.size(); j++) {
      ((Expression)this.aggregateList.get(j)).replaceColumnReferences(aggregates, references);
    }
    if (this.outputList != null) {
      for (int j = 0; j < this.outputList.size(); j++) {
        ((Expression)this.outputList.get(j)).replaceColumnReferences(aggregates, references);
      }
    }
  }
  
  /**
   * Marks the columns used by type-2 group items on their ranges and records, for each range,
   * whether a covering index exists over its used columns. Returns true when none of the given
   * expressions reports an uncovered part.
   */
  private boolean checkGroupingCoverage(ExprList expressions)
  {
    for (int i = this.columnCount; i < this.columnCount + this.groupColumnCount; i++)
    {
      Expression column = this.columns[i];
      if (column.getType() == 2)
      {
        ArgumentRef range = column.getSourceRef();
        int columnIndex = column.getColumnIndex();
        range.usedColumns[columnIndex] = true;
      }
    }
    for (ArgumentRef range : this.rangeVariables) {
      range.hasUsedIndex = (range.table.findCoveringIndex(range.usedColumns) != null);
    }
    Library uncovered = null;
    for (int k = 0; k < expressions.size(); k++) {
      uncovered = ((Expression)expressions.get(k)).collectUncovered(uncovered);
    }
    return uncovered == null;
  }
  
  /**
   * Builds the result and rewinds its navigator, so the caller reads from the first row.
   */
  @Override
  Result openResult(Session session, int maxRows)
  {
    Result result = openResultSet(session, maxRows);
    
    result.getNavigator().reset();
    return result;
  }
  
  /**
   * Chooses between the single-table pushdown and the general path. Streaming to the fetch queue
   * is dropped for DISTINCT. On the general path it is also dropped for ordering, or for limits
   * when orderSpec.indexUsed is unset, since those need every row first. Afterwards the buffer
   * applies DISTINCT, any sort not yet done, and limits[0] and limits[1] as its row range unless
   * indexUsed is set.
   */
  private Result openResultSet(Session session, int maxRows)
  {
    int[] limits = this.orderSpec.getLimits(session, this, maxRows);
    AsyncResultQueue queue = session.state.streamingFetcher;
    if ((queue != null) && (this.isDistinct)) {
      queue = null;
    }
    Result result = null;
    // The pushdown path needs session.pendingSegment equal to 1 and exactly one range, pushable
    // and still active. That path clears active when it gives up, so later runs go straight to
    // buildResult.
    if ((1 == session.pendingSegment) && (1 == this.rangeVariables.length) && (this.rangeVariables[0].isPushable()) && (((TableScan)this.rangeVariables[0]).active)) {
      result = buildResultForSingleTableQuery(session, limits, queue);
    }
    if (result == null)
    {
      if ((queue != null) && ((this.isDistinct) || (this.orderSpec.hasOrder()) || ((limits != OrderSpec.NO_LIMITS) && (!this.orderSpec.indexUsed)))) {
        queue = null;
      }
      result = buildResult(session, limits, queue);
    }
    RowBuffer buffer = (RowBuffer)result.getNavigator();
    if (this.isDistinct) {
      buffer.applyDistinct(session);
    }
    if ((this.orderSpec.hasOrder()) && (!this.orderSpec.sortedFlag)) {
      buffer.applyOrder(session);
    }
    if ((limits != OrderSpec.NO_LIMITS) && (!this.orderSpec.indexUsed)) {
      buffer.setRange(limits[0], limits[1]);
    }
    return result;
  }
  
  /**
   * Gathers relation pairs from the pushable ranges, working from the end of the list, and merges
   * pairs that share the relation and both sources. A merged pair is kept only if every entry of
   * its usedFlags is true.
   */
  private void collectJoinPairs(Session session, List<RelationPair> pairs)
  {
    List<RelationPair> candidates = new ArrayList<>();
    for (ArgumentRef range : this.rangeVariables) {
      if (range.isPushable()) {
        range.collectPairs(session, candidates);
      }
    }
    int size;
    while (0 < (size = candidates.size()))
    {
      RelationPair pair = candidates.remove(size - 1);
      for (int j = size - 2; j >= 0; j--)
      {
        RelationPair other = candidates.get(j);
        if ((pair.relation == other.relation) && (pair.leftSource == other.leftSource) && (pair.rightSource == other.rightSource))
        {
          candidates.remove(j);
          pair = new RelationPair(pair, other);
        }
      }
      boolean allUsed = true;
      boolean[] usedFlags = pair.usedFlags;
      for (int k = 0; k < pair.usedFlags.length; k++) {
        allUsed &= usedFlags[k];
      }
      if (allUsed) {
        pairs.add(pair);
      }
    }
  }
  
  /**
   * Marks a range as primary-joined when its primary table name equals the previous range's
   * metadata name; buildResult then opens it for each outer row with a join filter. Every range is
   * cast to TableScan, and the method is called only when all ranges are pushable.
   */
  private void markJoinedTables()
  {
    int rangeCount = this.rangeVariables.length;
    for (int j = 1; j < rangeCount; j++)
    {
      TableScan current = (TableScan)this.rangeVariables[j];
      TableScan previous = (TableScan)this.rangeVariables[(j - 1)];
      if ((current.getPrimaryTableName() != null) && (current.getPrimaryTableName().equals(previous.metadata.getName()))) {
        current.primaryJoined = true;
      }
    }
  }
  
  /**
   * Picks the driving range and the orientation of each join pair, then prepares the remote
   * queries. Returns whether all ranges are pushable, and false for a single range or when no
   * range is pushable. Pushable, non-materialized ranges are invalidated first.
   */
  private boolean chooseJoinOrder(Session session)
  {
    boolean allPushable = true;
    int rangeCount = this.rangeVariables.length;
    int pushableCount = 0;
    for (int k = 0; k < rangeCount; k++) {
      if ((this.rangeVariables[k].isPushable()) && (!this.rangeVariables[k].isMaterialized()))
      {
        pushableCount++;
        this.rangeVariables[k].invalidate();
      }
      else
      {
        allPushable = false;
      }
    }
    if (allPushable) {
      markJoinedTables();
    }
    // A lone range is only marked deferred when pushable; no join planning is needed.
    if (rangeCount == 1)
    {
      if (this.rangeVariables[0].isPushable()) {
        ((TableScan)this.rangeVariables[0]).deferred = true;
      }
      return false;
    }
    if (pushableCount == 0) {
      return false;
    }
    List<RelationPair> pairs = new ArrayList<>();
    
    collectJoinPairs(session, pairs);
    
    boolean hasOuterJoin = false;
    RelationPair[][] pairChoices = null;
    for (int n = 0; n < rangeCount; n++) {
      this.rangeVariables[n].position = n;
    }
    int pairCount = pairs.size();
    int[] rowCounts = new int[rangeCount];
    
    List<RelationPair> chosenPairs = new ArrayList<>();
    
    // One mask bit per pair: three pairs give 8 orientation masks.
    int combination = 1 << pairCount;
    
    int bestCombination = -1;
    int driver = -1;
    // Without join pairs, the join optimizer may first rewrite the query, which sets
    // injectInClause and ends planning. Otherwise, unless some range is an outer join, the range
    // with the lowest count ranked by the join filters drives. Ties keep the earlier range, so
    // counts [5, 2, 2] choose range 1.
    if ((allPushable) && (0 == pairCount) && (rangeCount > 1))
    {
      driver = 0;
      for (int i = 0; i < rangeCount; i++)
      {
        ArgumentRef range = this.rangeVariables[i];
        if ((range.leftOuter) || (range.rightOuter)) {
          hasOuterJoin = true;
        }
        if (null != range.joinFilter) {
          range.joinFilter.rankRanges(this.rangeVariables, rowCounts);
        }
      }
      JoinOptimizer optimizer = new JoinOptimizer(this);
      optimizer.analyze(session);
      if (optimizer.canOptimize(session))
      {
        optimizer.apply(session);
        this.injectInClause = true;
        return false;
      }
      if (!hasOuterJoin) {
        for (int i = 1; i < rangeCount; i++) {
          if (rowCounts[i] < rowCounts[driver]) {
            driver = i;
          }
        }
      }
      this.driverIndex = driver;
      bestCombination = 0;
    }
    else
    {
      // Each pair gets two choices: as collected, and reversed with its sides swapped. Pairs are
      // visited by table pair in range order, which fixes each pair's mask bit.
      pairChoices = new RelationPair[pairCount][];
      for (int i = 0; i < pairCount; i++) {
        pairChoices[i] = new RelationPair[2];
      }
      List<RelationPair> reversedPairs = new ArrayList<>();
      
      int next = 0;
      for (int i = 0; i < rangeCount; i++) {
        if (this.rangeVariables[i].isPushable())
        {
          TableScan first = (TableScan)this.rangeVariables[i];
          for (int j = i + 1; j < rangeCount; j++) {
            if (this.rangeVariables[j].isPushable())
            {
              TableScan second = (TableScan)this.rangeVariables[j];
              for (RelationPair pair : pairs) {
                if (((first == pair.leftSource) && (second == pair.rightSource)) || ((second == pair.leftSource) && (first == pair.rightSource)))
                {
                  pairChoices[next][0] = pair;
                  RelationPair reversed = new RelationPair(pair.rightSource, pair.leftSource, pair.rightRef, pair.leftRef, pair.joinNode, pair.relation);
                  
                  pairChoices[(next++)][1] = reversed;
                  reversedPairs.add(reversed);
                }
              }
            }
          }
        }
      }
      // Starts below any real selectivity, so the first candidate always becomes the current best.
      float bestSelectivity = -100.0F;
      // Tries every mask from 2^pairCount - 1 down to 0; bit n picks the reversed form of pair n,
      // so with two pairs mask 2 (binary 10) keeps pair 0 and reverses pair 1. Within each mask
      // every pushable range is tried as candidate. A selectivity of exactly 1.0 ends planning
      // with that candidate; otherwise the highest selectivity wins and its mask is kept.
      while (--combination >= 0) {
        for (int i = 0; i < rangeCount; i++) {
          if (this.rangeVariables[i].isPushable())
          {
            TableScan candidate = (TableScan)this.rangeVariables[i];
            
            chosenPairs.clear();
            for (ArgumentRef range : this.rangeVariables) {
              if (range.isPushable()) {
                ((TableScan)range).resetQuery(session);
              }
            }
            for (int n = 0; n < pairCount; n++) {
              chosenPairs.add(pairChoices[n][(0 == (combination & 1 << n) ? 0 : 1)]);
            }
            candidate.estimateSelectivity(chosenPairs);
            
            float selectivity = candidate.selectivity;
            if (1.0 == selectivity)
            {
              candidate.finishQuery(session, allPushable);
              
              this.driverIndex = i;
              return allPushable;
            }
            if (selectivity > bestSelectivity)
            {
              bestSelectivity = selectivity;
              driver = i;
              
              this.driverIndex = i;
              bestCombination = combination;
            }
          }
        }
      }
    }
    this.injectInClause = false;
    // With exactly two ranges, all pushable, no outer join found and the connection option
    // InjectInClause enabled, range 1 becomes the driver and receives range 0's values as an IN
    // filter.
    if ((allPushable) && (rangeCount == 2) && (!hasOuterJoin) && (((ApiConnection)session.getResultFor(((TableScan)this.rangeVariables[0]).metadata)).getOptions().getBoolean("InjectInClause")))
    {
      this.injectInClause = true;
      
      driver = 1;
      this.driverIndex = 1;
    }
    // Re-applies the winning orientation to fresh queries so that the driver's estimate reflects
    // it.
    TableScan driverScan = (TableScan)this.rangeVariables[driver];
    
    int chosen = bestCombination;
    chosenPairs.clear();
    for (int i = 0; i < pairCount; i++) {
      chosenPairs.add(pairChoices[i][(0 == (chosen & 1 << i) ? 0 : 1)]);
    }
    for (ArgumentRef range : this.rangeVariables) {
      if (range.isPushable()) {
        ((TableScan)range).resetQuery(session);
      }
    }
    driverScan.estimateSelectivity(chosenPairs);
    // Without pairs, each non-driving range that is not primary-joined gets its cursor opened now.
    if ((allPushable) && (0 == pairCount) && (rangeCount > 1)) {
      for (int i = 0; i < this.rangeVariables.length; i++) {
        if ((driver != i) && (!((TableScan)this.rangeVariables[i]).primaryJoined)) {
          this.rangeVariables[i].openCursor(session);
        }
      }
    }
    // The driver's query is finished here unless IN injection takes over or the driver is
    // primary-joined or materialized.
    if (this.injectInClause) {
      pushInClauseFilter(session);
    } else if ((!driverScan.primaryJoined) && (!driverScan.isMaterialized())) {
      driverScan.finishQuery(session, allPushable);
    }
    return allPushable;
  }
  
  /**
   * For each predicate on the target's first filter step whose column is set on the target, reads
   * every row of a fresh cursor on range 0 and collects the evaluated value side. It then adds one
   * IN filter holding those values; source rows yielding 3, 7 and 7 give an IN over those three
   * values. Without predicates, the step's pushdown builds the filter instead.
   */
  private void pushInClauseFilter(Session session)
  {
    TableScan target = (TableScan)this.rangeVariables[1];
    TableScan source = (TableScan)this.rangeVariables[0];
    if (target.filterSteps[0].predicates != null)
    {
      for (Expression predicate : target.filterSteps[0].predicates)
      {
        if (predicate != null)
        {
          Expression columnSide = predicate.getFirstChild();
          Expression valueSide = predicate.getSecondChild();
          int columnIndex = columnSide.getColumnIndex();
          if (target.isColumnSet(columnIndex))
          {
            ColumnValues values = new ColumnValues(columnIndex, valueSide.getColumnType());
            
            ScrollableNavigator navigator = source.openCursor(session);
            while (navigator.next()) {
              values.add(valueSide.evaluate(session));
            }
            target.addFilter(target.query.createInFilter(values));
          }
        }
      }
    }
    else if (target.filterSteps[0].pushdown != null)
    {
      target.addFilter(target.filterSteps[0].pushdown.buildFilter(session, source, target));
    }
  }
  
  /**
   * General execution path. It iterates the range navigators as nested loops and evaluates rows
   * into a buffer, then runs a second pass for aggregation and HAVING.
   */
  private Result buildResult(Session session, int[] limits, AsyncResultQueue queue)
  {
    // Grouping by buffered rows is needed unless an index covers the grouping and there is no
    // HAVING.
    boolean needsGrouping = (this.isGrouped) && ((!this.usesIndex) || (this.havingCondition != null));
    int rowsQueued = 0;
    // Streaming is also dropped when grouping is needed, when orderSpec.indexUsed is set, or when
    // only a row count is produced.
    if ((queue != null) && ((needsGrouping) || (this.orderSpec.indexUsed) || (this.countOnly))) {
      queue = null;
    }
    if (queue != null)
    {
      queue.startTime = session.transactionId;
      queue.enqueueMetaData(this.resultMeta);
    }
    int skipCount = 0;
    int maxRows = limits[2];
    
    boolean trackSize = true;
    boolean keyed = false;
    RowBuffer buffer;
    // With order items, a forced navigator or DISTINCT, rows go to a keyed buffer that applies
    // limits itself, and the order spec is flagged sorted. Aggregated or HAVING queries give that
    // buffer offset 0 and limit Integer.MAX_VALUE, because limits must apply to finished groups,
    // not source rows.
    if ((null == queue) && (((this.orderSpec != null) && (this.orderSpec.items != null) && (!this.orderSpec.items.isEmpty())) || (this.forceNavigator) || (this.isDistinct)))
    {
      trackSize = false;
      
      int[] bufferLimits = limits;
      if ((this.isAggregated) || (this.havingCondition != null)) {
        bufferLimits = new int[] { 0, Integer.MAX_VALUE, limits[2] };
      }
      buffer = new KeyedNavigator(session, this, bufferLimits);
      
      this.orderSpec.indexUsed = true;
      this.orderSpec.sortedFlag = true;
      if (this.isAggregated) {
        ((KeyedNavigator)buffer).checkDuplicates = false;
      }
      keyed = true;
    }
    else
    {
      // Otherwise a plain buffer is used. When orderSpec.indexUsed is set, the offset limits[0] is
      // applied by skipping rows here and limits[1] caps the row count.
      buffer = new RowBuffer(session, this);
      if (this.orderSpec.indexUsed)
      {
        skipCount = limits[0];
        maxRows = limits[1];
      }
    }
    Result result = Result.wrap(buffer);
    
    result.metaRef = this.resultMeta;
    if (this.isUpdatable) {
      result.flags = 8;
    }
    // A maximum of zero rows returns the empty result before any data is read.
    if (maxRows == 0) {
      return result;
    }
    // A referenced select item of kind 5 points at another slot through columnIndex; that slot
    // takes over the item's type.
    for (int i = 0; i < this.columnCount; i++) {
      if ((this.columns[i].isReferenced()) && (this.columns[i].kind == 5))
      {
        int columnIndex = this.columns[i].columnIndex;
        this.columns[columnIndex].columnType = this.columns[i].columnType;
      }
    }
    // Answers from the table row count: from remote metadata when the table has it, else from the
    // local persister after loading rows. A count of -1 means unknown and falls through to the
    // normal scan. The count is stored in the aggregate slot and converted into select item 0.
    if (this.countOnly)
    {
      Object[] row = new Object[this.rowWidth];
      
      Table table = this.rangeVariables[0].getTable();
      long rowCount = -1L;
      long tableRowCount;
      if (table.hasRowMetadata)
      {
        RemoteTable remote = (RemoteTable)table;
        tableRowCount = session.getResultFor(remote.metadata).getTableRowCount(remote.metadata);
      }
      else
      {
        table.loadRows(session);
        tableRowCount = table.getPersister(session).countRows(session);
      }
      if (-1L != tableRowCount)
      {
        row[this.columnEnd] = ValueConverter.cachedLong(tableRowCount);
        row[0] = this.columns[0].getColumnType().convert((SessionInterface)session, row[this.columnEnd]);
        
        buffer.insertRow(row);
        return result;
      }
    }
    chooseJoinOrder(session);
    // A WHERE that is constant false gets empty navigators, so the loop stops on its first step.
    boolean alwaysFalse = (this.whereCondition != null) && (this.whereCondition.isFalse());
    int outerStart = 0;
    ScrollableNavigator[] navigators = new ScrollableNavigator[this.rangeVariables.length];
    for (int i = 0; i < this.rangeVariables.length; i++)
    {
      Table table = this.rangeVariables[i].getTable();
      if (table.canCache()) {
        table.prepareRows(session, 0, 0);
      }
      // Primary-joined scans are not opened here; they are opened later, once per outer row, with
      // a join filter.
      if ((!this.rangeVariables[i].isPushable()) || (!((TableScan)this.rangeVariables[i]).primaryJoined)) {
        navigators[i] = (alwaysFalse ? EMPTY_NAVIGATOR : this.rangeVariables[i].openCursor(session));
      }
    }
    long blockBytes = 0L;
    
    int fetchCount = session.getFetchCount();
    long bytesTransferred = session.bytesTransferred;
    // Size tracking is off when the session has neither a fetch count nor transferred bytes. A
    // zero fetch count means no limit.
    if ((fetchCount == 0) && (bytesTransferred == 0L)) {
      trackSize = false;
    }
    if (fetchCount == 0) {
      fetchCount = Integer.MAX_VALUE;
    }
    if (bytesTransferred == 0L) {
      long maxBytes = Long.MAX_VALUE;
    }
    session.state.statCounter = 1;
    
    // current is the range whose navigator is advanced. A row on any range but the last moves on
    // to the next range, and a row on the last range is evaluated. An exhausted navigator is reset
    // and control returns to the previous range. Once current falls below outerStart, the scan
    // restarts on the next right-outer range, or stops if there is none.
    int current = 0;
    while (true)
    {
      // after the first range is exhausted, continue with the next right outer range
      if (current < outerStart)
      {
        boolean noOuterRange = true;
        int next = outerStart + 1;
        while (next < this.rangeVariables.length)
        {
          if (!this.rangeVariables[next].rightOuter)
          {
            next++;
            continue;
          }
          outerStart = next;
          current = next;
          noOuterRange = false;
          ((RangeIteratorDistinct)navigators[next]).startDirect();
          break;
        }
        if (noOuterRange) {
          break;
        }
      }
      ScrollableNavigator navigator = navigators[current];
      if (!navigator.next())
      {
        // Before giving up on range 0 of a multi-range, all-pushable join, the loop asks the
        // driver's remote query for another batch. Only when no batch remains does control drop
        // below range 0.
        if ((0 == current) && (this.rangeVariables.length > 1) && (allRangesReady(this.rangeVariables)) && (!this.rangeVariables[this.driverIndex].primaryJoined) && (!this.injectInClause))
        {
          if (!((TableScan)this.rangeVariables[this.driverIndex]).query.fetchNextBatch(session)) {
            current--;
          }
          continue;
        }
        navigator.reset();
        current--;
        continue;
      }
      if (current < this.rangeVariables.length - 1)
      {
        current++;
        // A primary-joined range is reopened for each row of the range before it, filtered by a
        // join condition built from that row. With no condition, it is opened unfiltered and loses
        // its primary-joined mark.
        if (this.rangeVariables[current].primaryJoined)
        {
          TableScan previous = (TableScan)this.rangeVariables[(current - 1)];
          TableScan scan = (TableScan)this.rangeVariables[current];
          
          QueryNode joinFilter = buildJoinCondition(session, previous, scan);
          if (joinFilter == null)
          {
            navigators[current] = scan.openCursor(session);
            scan.primaryJoined = false;
            continue;
          }
          if (session.logger.isLoggable(Level.FINEST)) {
            session.logger.logp(Level.FINEST, session.logger.getName(), "QuerySpecification.buildResult", "Join condition is pushed as single table filter on the secondary table");
          }
          scan.invalidate();
          scan.applyFilter(session, joinFilter);
          navigators[current] = scan.openCursor(session);
        }
        continue;
      }
      session.cursorManager.advance();
      
      // Evaluates every slot below columnEnd from the current source rows, except deferred ones,
      // which wait for aggregation. For updatable queries, the slots after the select items get
      // the bookmark and then the row type.
      Object[] row = new Object[this.rowWidth];
      for (int i = 0; i < this.columnEnd; i++) {
        if ((!this.isAggregated) || (!this.deferredColumns[i])) {
          row[i] = this.columns[i].evaluate(session);
        }
      }
      for (int i = this.columnCount; i < this.groupStart; i++) {
        if (i == this.columnCount) {
          row[i] = navigator.getBookmark();
        } else {
          row[i] = navigator.getRowType();
        }
      }
      session.state.statCounter += 1;
      // Rows inside the offset counted by skipCount are evaluated but dropped.
      if (skipCount > 0)
      {
        skipCount--;
        continue;
      }
      Object[] existing = null;
      buffer.setCollecting(true);
      // When grouping or aggregating, an existing buffered row with the same key is reused, so two
      // source rows with the same group key end up in one buffered row. updateAggregate then folds
      // the current value into each aggregate slot.
      if ((this.isAggregated) || (needsGrouping))
      {
        existing = buffer.findRow(row);
        if (existing != null) {
          row = existing;
        }
      }
      for (int i = this.columnEnd; i < this.capacity; i++) {
        row[i] = this.columns[i].updateAggregate(session, row[i]);
      }
      if (existing == null)
      {
        buffer.addRow(row);
        if (trackSize) {
          blockBytes += (long)buffer.getLastRowSize();
        }
      }
      else if (this.isAggregated)
      {
        buffer.mergeRow(existing, row);
      }
      buffer.setCollecting(false);
      
      int size = buffer.getSize();
      // When streaming, a full block of blockSize rows, or a byte count above the fetch count, is
      // handed to the queue and a new buffer is started. A cancelled queue ends the scan.
      if ((queue != null) && ((size == queue.blockSize) || (blockBytes > fetchCount)))
      {
        rowsQueued += size;
        buffer.reset();
        queue.enqueue(buffer);
        
        buffer = new RowBuffer(session, this);
        size = 0;
        blockBytes = 0L;
        
        result.navigator = buffer;
        result.blockReady = true;
        if (queue.cancelled)
        {
          if (session.logger.isLoggable(Level.FINE)) {
            session.logBuilder.startLogMessage("worker canceled").addLogPair("rowsQueued", Integer.valueOf(rowsQueued));
            session.logBuilder.log(Level.FINE, "QuerySpecification.buildResult");
          }
          break;
        }
      }
      // A plain, not keyed, buffer stops reading once it holds maxRows rows when rows are neither
      // grouped nor aggregated. It also stops at that size when the current range is not pushable
      // and a sort is required.
      if ((((!this.isAggregated) && (!needsGrouping)) || ((!this.rangeVariables[current].isPushable()) && (this.orderSpec.sortRequired))) && ((!keyed) && (size >= maxRows))) {
        break;
      }
    }
    buffer.reset();
    for (int i = 0; i < this.rangeVariables.length; i++) {
      if (navigators[i] != null) {
        navigators[i].reset();
      }
    }
    if ((!needsGrouping) && (!this.isAggregated)) {
      return result;
    }
    // An ungrouped aggregate over no rows still yields one row of its non-deferred items, so an
    // aggregate query over empty input returns one row.
    if (this.isAggregated)
    {
      if ((!needsGrouping) && (buffer.getSize() == 0))
      {
        Object[] row = new Object[this.columns.length];
        for (int i = 0; i < this.columnEnd; i++) {
          if (!this.deferredColumns[i]) {
            row[i] = this.columns[i].evaluate(session);
          }
        }
        buffer.insertRow(row);
      }
      buffer.reset();
      // The aggregation buffer stays pushed as the session's navigator while the second pass below
      // evaluates deferred items.
      session.state.pushNavigator(buffer);
    }
    if ((this.isAggregated) || (this.havingCondition != null))
    {
      // Second pass. Each buffered row gets its final aggregate values, converted to their column
      // types, and its deferred items computed from them. The row is kept only when its HAVING
      // slot, columnCount + groupColumnCount, holds Boolean.TRUE; null or false drops it. The
      // keyed output buffer applies the limits to these finished rows.
      RowBuffer output = new KeyedNavigator(session, this, limits);
      
      output.setCollecting(true);
      while (buffer.next())
      {
        Object[] row = buffer.getCurrentRow();
        if (this.isAggregated)
        {
          for (int i = this.columnEnd; i < this.capacity; i++)
          {
            row[i] = this.columns[i].getAggregateResult(session, row[i]);
            row[i] = this.columns[i].getColumnType().convert((SessionInterface)session, row[i]);
          }
          for (int i = 0; i < this.columnEnd; i++) {
            if (this.deferredColumns[i]) {
              row[i] = this.columns[i].evaluate(session);
            }
          }
        }
        if ((this.havingCondition != null) && (!Boolean.TRUE.equals(row[(this.columnCount + this.groupColumnCount)]))) {
          continue;
        }
        output.addRow(row);
        if (trackSize) {
          blockBytes += (long)output.getLastRowSize();
        }
      }
      output.setCollecting(false);
      
      result.navigator = output;
      
      session.state.popNavigator(buffer);
    }
    return result;
  }
  
  /**
   * Builds the remote filter for a primary-joined scan from the previous scan's current row. It
   * uses the scan's join filter if there is one; else it turns each predicate's value side into a
   * literal from the current row; else it uses the pushdown step.
   */
  private QueryNode buildJoinCondition(Session session, TableScan previous, TableScan scan)
  {
    QueryNode filter = null;
    if (scan.joinFilter != null)
    {
      filter = scan.joinFilter.appendFilter(session, previous, scan, filter);
    }
    else if (scan.filterSteps[0].predicates != null)
    {
      for (Expression predicate : scan.filterSteps[0].predicates)
      {
        if (predicate != null)
        {
          Expression columnSide = predicate.getFirstChild();
          Expression valueSide = predicate.getSecondChild();
          int kind = predicate.kind;
          
          Literal literal = new Literal(valueSide.evaluate(session), valueSide.getColumnType());
          
          filter = new BinaryExpression(kind, columnSide, literal).appendQueryNode(session, scan, filter);
        }
      }
    }
    else
    {
      filter = scan.filterSteps[0].pushdown.appendFilter(session, previous, scan, filter);
    }
    return filter;
  }
  
  /**
   * True only when every range is pushable and not materialized; an empty array gives true.
   */
  private boolean allRangesReady(ArgumentRef[] ranges)
  {
    for (ArgumentRef range : ranges) {
      if ((!range.isPushable()) || (range.isMaterialized())) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Marks the table columns an expression reads: kind 2 by index, a kind-5 ColumnRefNode by name
   * through its TableScan metadata, and other nodes by recursion. AggregateNode subtrees are not
   * entered.
   */
  private void markUsedColumns(Expression expression, boolean[] usedColumns)
  {
    if (expression.kind == 2)
    {
      usedColumns[((ColumnRefNode)expression).getColumnIndex()] = true;
    }
    else if ((expression.kind == 5) && (expression instanceof ColumnRefNode))
    {
      ColumnRefNode reference = (ColumnRefNode)expression;
      usedColumns[((TableScan)reference.range).metadata.getColumnByName(reference.columnName).getColumnIndex()] = true;
    }
    else if ((!(expression instanceof AggregateNode)) && (null != expression.children)) {
      for (Expression child : expression.children) {
        if (null != child) {
          markUsedColumns(child, usedColumns);
        }
      }
    }
  }
  
  /**
   * Tries to push the whole single-table query to the data adapter in this order: WHERE,
   * aggregates, GROUP BY, HAVING, ORDER BY, then skip and limit. When any of WHERE, aggregates,
   * GROUP BY or HAVING cannot be pushed, the scan is marked inactive and null is returned, so
   * openResultSet falls back to buildResult. An already initialized scan reuses the parts stored
   * on its QueryScope instead of converting them again.
   */
  private Result buildResultForSingleTableQuery(Session session, int[] limits, AsyncResultQueue queue)
  {
    TableScan scan = (TableScan)this.rangeVariables[0];
    BaseDataAdapter adapter = session.getResultFor(((RemoteTable)this.rangeVariables[0].getTable()).metadata);
    boolean needsGrouping = (this.isGrouped) && (!this.usesIndex);
    try
    {
      QueryScope scope;
      if (scan.query == null) {
        scope = new QueryScope(scan);
      } else {
        scope = scan.query;
      }
      if (!adapter.setupServerEvaluation(scope)) {
        return null;
      }
      if (this.whereCondition != null)
      {
        QueryNode filter;
        if (!scan.initialized)
        {
          // checkPushdown must return 1 for WHERE and HAVING; aggregates also accept 5, and group
          // items also accept 4.
          if (this.whereCondition.checkPushdown(session, scan, 0) != 1)
          {
            if (session.logger.isLoggable(Level.FINEST)) {
              session.logger.logp(Level.FINEST, session.logger.getName(), "QuerySpecification.buildResultForSingleTableQuery", "The WHERE clause conditions cannot be fully transformed into an expression tree");
            }
            scan.active = false;
            
            return null;
          }
          filter = this.whereCondition.toQueryNode(session, scan);
        }
        else
        {
          filter = scope.getFilter();
        }
        if (!adapter.canPushFullWhereFilter(scope, filter))
        {
          if (session.logger.isLoggable(Level.FINEST)) {
            session.logger.logp(Level.FINEST, session.logger.getName(), "QuerySpecification.buildResultForSingleTableQuery", "Native driver states that NOT all WHERE clause conditions can be pushed to the server");
          }
          scan.active = false;
          
          return null;
        }
        if (!scan.initialized) {
          scope.setFilter(filter);
        }
      }
      // Only the table columns read by select items are requested as fields.
      boolean[] usedColumns = new boolean[scan.metadata.getColumnCount()];
      for (int i = 0; i < this.columnCount; i++) {
        markUsedColumns(this.columns[i], usedColumns);
      }
      scope.fields = new ArrayList<>();
      for (int i = 0; i < usedColumns.length; i++) {
        if (usedColumns[i]) {
          scope.fields.add(scan.metadata.getColumnAt(i));
        }
      }
      if ((this.isAggregated) && (this.columnEnd != 0))
      {
        String[] aggregateNames = null;
        ColumnType[] aggregateTypes = null;
        QueryNode[] aggregates;
        if (!scan.initialized)
        {
          int aggregateCount = this.columns.length - this.columnEnd;
          for (int i = 0; i < this.columnCount; i++) {
            if ((this.columns[i].isReferenced()) && (this.columns[i].kind == 5))
            {
              int columnIndex = this.columns[i].columnIndex;
              this.columns[columnIndex].columnType = this.columns[i].columnType;
            }
          }
          for (int i = 0; i < aggregateCount; i++)
          {
            int pushdown = this.columns[(this.columnEnd + i)].checkPushdown(session, scan, 0);
            if ((pushdown != 1) && (pushdown != 5))
            {
              if (session.logger.isLoggable(Level.FINEST)) {
                session.logger.logp(Level.FINEST, session.logger.getName(), "QuerySpecification.buildResultForSingleTableQuery", "An aggregate cannot be fully transformed into an expression tree");
              }
              scan.active = false;
              
              return null;
            }
          }
          aggregates = new QueryNode[aggregateCount];
          aggregateNames = new String[aggregateCount];
          aggregateTypes = new ColumnType[aggregateCount];
          for (int i = 0; i < aggregateCount; i++)
          {
            Expression aggregate = this.columns[(this.columnEnd + i)];
            aggregates[i] = aggregate.toQueryNode(session, scan);
            aggregateNames[i] = ((AggregateNode)aggregate).aliasName;
            aggregateTypes[i] = aggregate.getColumnType();
          }
        }
        else
        {
          aggregates = scope.aggregates;
        }
        if (!adapter.canPushAggregates(scope, aggregates))
        {
          if (session.logger.isLoggable(Level.FINEST)) {
            session.logger.logp(Level.FINEST, session.logger.getName(), "QuerySpecification.buildResultForSingleTableQuery", "Native driver states that the full WHERE clause but NOT all aggregates can be pushed to the server");
          }
          scan.active = false;
          
          return null;
        }
        if (!scan.initialized)
        {
          scope.aggregates = aggregates;
          scope.aggregateNames = aggregateNames;
          scope.aggregateTypes = aggregateTypes;
        }
      }
      if ((this.isGrouped) && (this.groupColumnCount != 0))
      {
        QueryNode[] groupBy;
        if (!scan.initialized)
        {
          for (int i = 0; i < this.groupColumnCount; i++)
          {
            int pushdown = this.columns[(this.columnCount + i)].checkPushdown(session, scan, 0);
            if ((pushdown != 1) && (pushdown != 4))
            {
              if (session.logger.isLoggable(Level.FINEST)) {
                session.logger.logp(Level.FINEST, session.logger.getName(), "QuerySpecification.buildResultForSingleTableQuery", "A GROUP BY expression cannot be fully transformed into an expression tree");
              }
              scan.active = false;
              
              return null;
            }
          }
          groupBy = new QueryNode[this.groupColumnCount];
          for (int i = 0; i < this.groupColumnCount; i++) {
            groupBy[i] = this.columns[(this.columnCount + i)].toQueryNode(session, scan);
          }
        }
        else
        {
          groupBy = scope.groupBy;
        }
        if (!adapter.canPushGroupBy(scope, groupBy))
        {
          if (session.logger.isLoggable(Level.FINEST)) {
            session.logger.logp(Level.FINEST, session.logger.getName(), "QuerySpecification.buildResultForSingleTableQuery", "Native driver states that the full WHERE clause and aggregates but NOT all the GROUP BY can be pushed to the server");
          }
          scan.active = false;
          
          return null;
        }
        if (!scan.initialized) {
          scope.groupBy = groupBy;
        }
      }
      if (this.havingCondition != null)
      {
        QueryNode having;
        if (!scan.initialized)
        {
          if (this.havingCondition.checkPushdown(session, scan, 0) != 1)
          {
            if (session.logger.isLoggable(Level.FINEST)) {
              session.logger.logp(Level.FINEST, session.logger.getName(), "QuerySpecification.buildResultForSingleTableQuery", "The HAVING clause conditions cannot be fully transformed into an expression tree");
            }
            scan.active = false;
            
            return null;
          }
          having = this.havingCondition.toQueryNode(session, scan);
        }
        else
        {
          having = scope.having;
        }
        if (!adapter.canPushHaving(scope, scope.aggregates, having))
        {
          if (session.logger.isLoggable(Level.FINEST)) {
            session.logger.logp(Level.FINEST, session.logger.getName(), "QuerySpecification.buildResultForSingleTableQuery", "Native driver states that NOT all HAVING clause conditions can be pushed to the server");
          }
          scan.active = false;
          
          return null;
        }
        if (!scan.initialized) {
          scope.having = having;
        }
      }
      // Order is pushed only without DISTINCT or a forced navigator. Skip and limit are pushed
      // only with pushed order, and each flag records which of them was sent; limits [10, 20] set
      // both flags.
      boolean pushOrder = (!this.forceNavigator) && (!this.isDistinct);
      if ((pushOrder) && (this.orderSpec != null) && (this.orderSpec.items != null) && (this.orderSpec.items.size() > 0) && (!scope.orderPushed)) {
        if (adapter.canPushOrderBy(scope, this.orderSpec.items.toArray(new ParserNode[0])))
        {
          scope.orderPushed = true;
        }
        else
        {
          pushOrder = false;
          if (session.logger.isLoggable(Level.FINEST)) {
            session.logger.logp(Level.FINEST, session.logger.getName(), "QuerySpecification.buildResultForSingleTableQuery", "Native driver states that NOT all ORDER BY clause conditions can be pushed to the server");
          }
        }
      }
      int skip = limits[0];
      int limit = limits[1];
      if ((pushOrder) && ((limit != Integer.MAX_VALUE) || (skip != 0)))
      {
        scope.limitPushed = (limit != Integer.MAX_VALUE);
        scope.skipPushed = (skip != 0);
        adapter.pushSkipAndLimit(scope, skip, limit);
      }
      // Order-item columns are marked after the field list is built, so they only affect the
      // usedColumns passed to openWithAggregates.
      int orderCount = this.orderSpec.items.size();
      for (int i = 0; i < orderCount; i++) {
        markUsedColumns(((OrderItem)this.orderSpec.items.get(i)).children[0], usedColumns);
      }
      scan.query = scope;
      ((TableScan)this.rangeVariables[0]).deferred = true;
      
      int rowsQueued = 0;
      boolean trackSize = true;
      RowBuffer buffer;
      // A plain buffer is enough when the server orders the rows and there is no fallback
      // navigator; otherwise a keyed buffer sorts and limits locally.
      if ((pushOrder) && (null == this.fallbackNavigator))
      {
        buffer = new RowBuffer(session, this);
      }
      else
      {
        buffer = new KeyedNavigator(session, this, limits);
        this.orderSpec.sortedFlag = true;
        this.orderSpec.indexUsed = true;
        trackSize = false;
      }
      Result result = Result.wrap(buffer);
      
      result.metaRef = this.resultMeta;
      // A limit of zero returns the empty result without opening the remote scan.
      if (limit == 0) {
        return result;
      }
      ScrollableNavigator navigator = scan.openWithAggregates(session, usedColumns, scope.aggregateNames, scope.aggregateTypes);
      
      navigator.finish();
      
      session.state.statCounter = 1;
      
      int blockRows = 0;
      int blockBytes = 0;
      
      int fetchCount = session.getFetchCount();
      long bytesTransferred = session.bytesTransferred;
      if ((fetchCount == 0) && (bytesTransferred == 0L)) {
        trackSize = false;
      }
      if (fetchCount == 0) {
        fetchCount = Integer.MAX_VALUE;
      }
      if (bytesTransferred == 0L) {
        long maxBytes = 2147483647L;
      }
      boolean queueStarted = false;
      boolean firstRow = true;
      while (true)
      {
        boolean hasNext = navigator.next();
        // After the first fetch: with pushed order, the rows are already sorted, and skip and
        // limit count as done if they were pushed. Without pushed order, streaming is dropped.
        if (firstRow)
        {
          if (pushOrder)
          {
            this.orderSpec.sortedFlag = true;
            this.orderSpec.indexUsed = ((scope.limitPushed) || (scope.skipPushed));
          }
          else
          {
            queue = null;
          }
          firstRow = false;
        }
        if (!queueStarted)
        {
          if (queue != null)
          {
            queue.startTime = session.transactionId;
            queue.enqueueMetaData(this.resultMeta);
          }
          queueStarted = true;
        }
        if (!hasNext) {
          break;
        }
        session.cursorManager.advance();
        
        Object[] row = new Object[this.rowWidth];
        // Aggregate values come straight from the remote scroller, by position after columnEnd.
        if (this.isAggregated)
        {
          TableScan.ArrayScroller scroller = (TableScan.ArrayScroller)navigator;
          for (int i = this.columnEnd; i < this.capacity; i++) {
            row[i] = scroller.getAggregateValue(i - this.columnEnd);
          }
        }
        for (int i = 0; i < this.columnEnd; i++) {
          if ((!this.isAggregated) || (!this.deferredColumns[i])) {
            row[i] = this.columns[i].evaluate(session);
          }
        }
        for (int i = this.columnCount; i < this.groupStart; i++) {
          if (i == this.columnCount) {
            row[i] = navigator.getBookmark();
          } else {
            row[i] = navigator.getRowType();
          }
        }
        session.state.statCounter += 1;
        buffer.addRow(row);
        // Deferred items are computed from the row just added, with the buffer pushed as the
        // current navigator.
        if (this.deferredColumns != null)
        {
          session.state.pushNavigator(buffer);
          for (int i = 0; i < this.columnEnd; i++) {
            if (this.deferredColumns[i]) {
              row[i] = this.columns[i].evaluate(session);
            }
          }
          session.state.popNavigator(buffer);
        }
        blockRows++;
        if (trackSize) {
          blockBytes += buffer.getLastRowSize();
        }
        if ((queue == null) || ((blockRows != queue.blockSize) && (blockBytes <= fetchCount))) {
          continue;
        }
        buffer.reset();
        rowsQueued += blockRows;
        queue.enqueue(buffer);
        
        buffer = new RowBuffer(session, this);
        blockRows = 0;
        blockBytes = 0;
        
        result.navigator = buffer;
        result.blockReady = true;
        if (!queue.cancelled) {
          continue;
        }
        if (session.logger.isLoggable(Level.FINE)) {
          session.logBuilder.startLogMessage("worker canceled").addLogPair("rowsQueued", Integer.valueOf(rowsQueued));
          session.logBuilder.log(Level.FINE, "QuerySpecification.buildResult");
        }
        break;
      }
      buffer.reset();
      navigator.reset();
      if ((!needsGrouping) && (!this.isAggregated)) {
        return result;
      }
      if ((this.isAggregated) && (!needsGrouping) && (buffer.getSize() == 0))
      {
        Object[] row = new Object[this.columns.length];
        boolean filled = false;
        for (int i = 0; i < this.columnEnd; i++) {
          if (!this.deferredColumns[i])
          {
            row[i] = this.columns[i].evaluate(session);
            filled = true;
          }
        }
        if (filled) {
          buffer.insertRow(row);
        }
      }
      buffer.reset();
      return result;
    }
    catch (SqlException e)
    {
      // For error code -9548, the pushed query is discarded and null is returned so that the
      // general path runs; other errors propagate.
      if (e.getErrorCode() == -9548)
      {
        scan.query = null;
        scan.initialized = false;
        
        return null;
      }
      throw e;
    }
  }
  
  /**
   * Sums the sizes of the non-null select values only; hidden slots are not counted.
   */
  @Override
  public int countBytes(Object[] row)
  {
    int total = 0;
    int count = this.columnCount;
    for (int k = 0; k < count; k++)
    {
      Object value = row[k];
      if (value != null) {
        total += this.columns[k].columnType.sizeOf(value);
      }
    }
    return total;
  }
  
  /**
   * Gives unnamed items a name built from their position and records which aliases occur once. A
   * repeated alias clears the flag of its first occurrence, and later occurrences keep false, so
   * aliases [A, B, A] give [false, true, false].
   */
  void assignAliases()
  {
    this.uniqueAliases = new boolean[this.columnCount];
    IntMap aliasPositions = new IntMap();
    for (int i = 0; i < this.columnCount; i++)
    {
      Expression column = this.columns[i];
      String alias = column.getAlias();
      if (alias.length() == 0)
      {
        column.setAlias(NameFactory.predefinedName(i));
      }
      else
      {
        int previous = aliasPositions.getOrDefault(alias, -1);
        if (previous == -1)
        {
          aliasPositions.put(alias, i);
          this.uniqueAliases[i] = true;
        }
        else
        {
          this.uniqueAliases[previous] = false;
        }
      }
    }
  }
  
  /**
   * Replaces every select alias; the number of aliases must equal columnCount, else 5593.
   */
  void setAliases(NameFactory.QuotableName[] aliases)
  {
    if (aliases.length != this.columnCount) {
      throw ErrorFactory.error(5593);
    }
    for (int i = 0; i < this.columnCount; i++) {
      this.columns[i].setAlias(aliases[i]);
    }
  }
  
  /**
   * Creates the result metadata from the column types and the base column map, then fills in type,
   * column info and label for each select item. An item with no source column gets an info with an
   * empty name.
   */
  void buildResultMetaData(Session session)
  {
    this.resultMeta = ResultMeta.create(this.columnTypes, this.columnIndexes, this.columnCount, this.groupStart);
    for (int i = 0; i < this.columnCount; i++)
    {
      Expression column = this.columns[i];
      Column source = column.getColumn();
      this.resultMeta.types[i] = column.getColumnType();
      ColumnInfo info;
      if (source == null)
      {
        info = new ColumnInfo();
        info.setName("");
      }
      else
      {
        info = new ColumnInfo(session.engine.getDefaultSchema().name, source);
      }
      info.setColumnType(column.getColumnType());
      this.resultMeta.infos[i] = info;
      this.resultMeta.names[i] = column.getAlias();
    }
  }
  
  /**
   * Takes each select item's nullability, forcing 1 for a type-2 column whose range ordinal lies
   * outside [rangeStart, rangeEnd).
   */
  private void applyResultNullability()
  {
    for (int i = 0; i < this.columnCount; i++)
    {
      Expression column = this.columns[i];
      byte nullability = column.nullability();
      if (column.kind == 2)
      {
        ArgumentRef range = column.getSourceRef();
        if ((range != null) && ((range.ordinal < this.rangeStart) || (range.ordinal >= this.rangeEnd))) {
          nullability = 1;
        }
      }
      this.resultMeta.infos[i].setNullability(nullability);
    }
  }
  
  /**
   * Builds the result table and its indexes. It adds an ordered index when there is an order not
   * already flagged sorted, and a value index over the select slots for DISTINCT or when forced.
   * Grouped queries get an index over the group slots. An updatable query without a check option
   * gets an index on slot columnCount, which holds the bookmark.
   */
  @Override
  void buildIndexes(Session session)
  {
    buildResultTable(session);
    
    this.primaryIndex = this.resultTable.getPrimaryIndex();
    if ((this.orderSpec.hasOrder()) && (!this.orderSpec.sortedFlag)) {
      this.orderedIndex = this.orderSpec.createIndex(session, this.resultTable);
    }
    if ((this.isDistinct) || (this.forcedIndex)) {
      buildValueIndex(session);
    }
    if (this.isGrouped)
    {
      int[] groupColumns = new int[this.groupColumnCount];
      for (int i = 0; i < this.groupColumnCount; i++) {
        groupColumns[i] = (this.groupStart + i);
      }
      this.cachedIndex = this.resultTable.createIndex(session, null, groupColumns, null, null, false, false, false);
    }
    else if (this.isAggregated)
    {
      this.cachedIndex = this.primaryIndex;
    }
    if ((this.isUpdatable) && (this.checkOption == null))
    {
      int[] keyColumns = { this.columnCount };
      this.distinctIndex = this.resultTable.createIndex(session, null, keyColumns, null, null, false, false, false);
    }
  }
  
  /**
   * Index over select slots 0 to columnCount - 1; it is also installed on the result table.
   */
  private void buildValueIndex(Session session)
  {
    int[] valueColumns = new int[this.columnCount];
    ArrayUtil.fillSequence(valueColumns);
    this.valueIndex = this.resultTable.createIndex(session, null, valueColumns, null, null, false, false, false);
    
    this.resultTable.valueIndex = this.valueIndex;
  }
  
  /**
   * Types for every stored slot: the select item types, then BOOKMARK_TYPE and ROW_NUMBER_TYPE for
   * the hidden slots that tryOptimizeSingleTable adds. From groupStart on, each item type is
   * adjusted to the item's own collation when that collation differs.
   */
  private void buildColumnTypes()
  {
    this.columnTypes = new ColumnType[this.rowWidth];
    for (int i = 0; i < this.columnCount; i++)
    {
      Expression column = this.columns[i];
      this.columnTypes[i] = column.getColumnType();
    }
    for (int i = this.columnCount; i < this.groupStart; i++) {
      if (i == this.columnCount) {
        this.columnTypes[i] = ColumnType.BOOKMARK_TYPE;
      } else {
        this.columnTypes[i] = ColumnType.ROW_NUMBER_TYPE;
      }
    }
    for (int i = this.groupStart; i < this.rowWidth; i++)
    {
      Expression column = this.columns[i];
      
      ColumnType type = column.getColumnType();
      if ((type.getCollation() != column.collation) && (column.collation != null)) {
        type = ColumnType.withCollation(type, (CollationImpl)column.collation);
      }
      this.columnTypes[i] = type;
    }
  }
  
  /**
   * Creates the anonymous result table. Select items whose alias is not unique are stored under an
   * index-based name, so the column map keys stay distinct. Checked exceptions from ValueTable are
   * rethrown unchecked.
   */
  @Override
  void buildResultTable(Session session)
  {
    NameFactory.SchemaObject tableName = session.engine.nameManager.getSubqueryName();
    int tableType = this.queryType == 21 ? 2 : 9;
    
    ColumnMap columnMap = new ColumnMap();
    for (int j = 0; j < this.columnCount; j++)
    {
      Expression column = this.columns[j];
      NameFactory.QuotableName alias = column.getQuotableName();
      String name = alias.name;
      NameFactory.SchemaObject columnName = session.engine.nameManager.qualify(tableName, alias);
      if (!this.uniqueAliases[j]) {
        name = NameFactory.indexString(j);
      }
      columnMap.put(name, new Column(columnName, column.columnType, true, false, null));
    }
    try
    {
      this.resultTable = new ValueTable(session.engine, tableName, tableType, this.columnTypes, columnMap, Constants.DEFAULT_FLAGS);
    }
    catch (Exception e)
    {
      if (e instanceof RuntimeException) {
        throw (RuntimeException)e;
      }
      throw new RuntimeException(e);
    }
  }
  
  /**
   * Renders SQL text from the select items, the range tables with their join keywords, the GROUP
   * BY, HAVING and ORDER BY parts, and the limit item's first child.
   */
  public String toSql()
  {
    StringBuffer buffer = new StringBuffer();
    
    buffer.append("SELECT").append(' ');
    int count = this.columnCount;
    for (int j = 0; j < count; j++)
    {
      if (j > 0) {
        buffer.append(',');
      }
      buffer.append(this.columns[j].toSql());
    }
    buffer.append(' ').append("FROM").append(' ');
    int rangeCount = this.rangeVariables.length;
    for (int m = 0; m < rangeCount; m++)
    {
      ArgumentRef range = this.rangeVariables[m];
      if (m > 0)
      {
        buffer.append(' ');
        if ((range.leftOuter) && (range.rightOuter)) {
          buffer.append("FULL").append(' ');
        } else if (range.leftOuter) {
          buffer.append("LEFT").append(' ');
        } else if (range.rightOuter) {
          buffer.append("RIGHT").append(' ');
        }
        buffer.append("JOIN").append(' ');
      }
      buffer.append(range.getTable().getTableName().quotedName);
    }
    if (this.isGrouped)
    {
      buffer.append(' ').append("GROUP").append(' ').append("BY").append(' ');
      int end = this.columnCount + this.groupColumnCount;
      for (int m = this.columnCount; m < end; m++)
      {
        buffer.append(this.columns[m].toSql());
        if (m < end - 1) {
          buffer.append(',');
        }
      }
    }
    if (this.havingCondition != null)
    {
      buffer.append(' ').append("HAVING").append(' ');
      buffer.append(this.havingCondition.toSql());
    }
    if (this.orderSpec.hasOrder())
    {
      int end = this.orderStart + this.orderSpec.count();
      buffer.append(' ').append("ORDER").append(' ').append("BY").append(' ');
      for (int m = this.orderStart; m < end; m++)
      {
        buffer.append(this.columns[m].toSql());
        if (m < end - 1) {
          buffer.append(',');
        }
      }
    }
    if (this.orderSpec.hasLimit()) {
      buffer.append(this.orderSpec.limitItem.getFirstChild().toSql());
    }
    return buffer.toString();
  }
  
  @Override
  public ResultMeta getResultMetaData()
  {
    return this.resultMeta;
  }
  
  /**
   * Debug dump of the flags, the select items with their nullability, the ranges, group items,
   * HAVING, order and limit. It reads resultMeta, so it only works after resolution. Kind-5 items
   * are printed through the slot they point at.
   */
  @Override
  public String toDebugString(Session session, int depth)
  {
    StringBuffer indent = new StringBuffer(depth);
    for (int i = 0; i < depth; i++) {
      indent.append(' ');
    }
    StringBuffer buffer = new StringBuffer();
    
    buffer.append(indent).append("isDistinctSelect=[").append(this.isDistinct).append("]\n");
    buffer.append(indent).append("isGrouped=[").append(this.isGrouped).append("]\n");
    buffer.append(indent).append("isAggregated=[").append(this.isAggregated).append("]\n");
    
    buffer.append(indent).append("columns=[");
    for (int i = 0; i < this.columnCount; i++)
    {
      int index = i;
      if (this.columns[i].getType() == 5) {
        index = this.columns[i].columnIndex;
      }
      buffer.append(indent);
      String text = this.columns[index].describe(session, 2);
      buffer.append(text.substring(0, text.length() - 1));
      if (this.resultMeta.infos[i].nullability() == 0) {
        buffer.append(" not nullable\n");
      } else {
        buffer.append(" nullable\n");
      }
    }
    buffer.append("\n");
    
    buffer.append(indent).append("]\n");
    
    for (int i = 0; i < this.rangeVariables.length; i++)
    {
      buffer.append(indent).append("[");
      
      buffer.append("range variable ").append(i + 1).append("\n");
      
      buffer.append(this.rangeVariables[i].describe(session, depth + 2));
      
      buffer.append(indent).append("]");
    }
    buffer.append(indent).append("]\n");
    if (this.isGrouped)
    {
      buffer.append(indent).append("groupColumns=[");
      for (int i = this.groupStart; i < this.groupStart + this.groupColumnCount; i++)
      {
        int index = i;
        if (this.columns[i].getType() == 5) {
          index = this.columns[i].columnIndex;
        }
        buffer.append(this.columns[index].describe(session, depth));
      }
      buffer.append(indent).append("]\n");
    }
    if (this.havingCondition != null)
    {
      String having = this.havingCondition.describe(session, depth);
      buffer.append(indent).append("havingCondition=[").append(having).append("]\n");
    }
    if (this.orderSpec.hasOrder())
    {
      buffer.append(indent).append("order by=[\n");
      for (int i = 0; i < this.orderSpec.items.size(); i++) {
        buffer.append(indent).append(((Expression)this.orderSpec.items.get(i)).describe(session, depth));
      }
      if (this.orderSpec.indexName != null) {
        buffer.append(indent).append("uses index");
      }
      buffer.append(indent).append("]\n");
    }
    if (this.orderSpec.hasLimit())
    {
      if (this.orderSpec.limitItem.getFirstChild() != null) {
        buffer.append(indent).append("offset=[").append(this.orderSpec.limitItem.getFirstChild().describe(session, indent.length())).append("]\n");
      }
      if (this.orderSpec.limitItem.getSecondChild() != null) {
        buffer.append(indent).append("limit=[").append(this.orderSpec.limitItem.getSecondChild().describe(session, indent.length())).append("]\n");
      }
    }
    return buffer.toString();
  }
  
  /**
   * Direct reading is turned off by a limit or order-or-limit use, aggregation, grouping,
   * DISTINCT, or more than one range. More than one range also rules out the single-table case.
   */
  void applyFlags()
  {
    this.hasOrderOrLimit |= this.orderSpec.hasLimit();
    if (this.hasOrderOrLimit) {
      this.directRead = false;
    }
    if (this.isAggregated) {
      this.directRead = false;
    }
    if ((this.isGrouped) || (this.isDistinct)) {
      this.directRead = false;
    }
    if (this.rangeVariables.length != 1)
    {
      this.singleTableOk = false;
      this.directRead = false;
      return;
    }
  }
  
  /**
   * Decides whether the single-table query can be updated or inserted through. It first clears
   * isUpdatable, and sets it again only for a plain, ungrouped, unordered query resolved once over
   * a table with a base table. The WHERE condition and any computed item must not refer back to
   * the table.
   */
  private void tryOptimizeSingleTable()
  {
    if (!this.isUpdatable) {
      return;
    }
    this.isUpdatable = false;
    if ((!this.isGrouped) && (!this.isDistinct) && (!this.isAggregated))
    {
      if (!this.singleTableOk) {
        return;
      }
      if (!this.resolvedOnce) {
        return;
      }
      if ((!this.orderSpec.hasLimit()) && (!this.orderSpec.hasOrder()))
      {
        Table table = this.rangeVariables[0].getTable();
        Table baseTable = table.getBaseTable();
        if (baseTable == null) {
          return;
        }
        this.isInsertable = table.isInsertable();
        this.isUpdatable = table.isUpdatable();
        if ((!this.isInsertable) && (!this.isUpdatable)) {
          return;
        }
        // nameCounts maps a column name to 0 when it has been seen once, and to 1 once it has been
        // seen again.
        IntMap nameCounts = new IntMap();
        int[] baseColumnMap = table.getBaseColumnMap();
        int[] columnMap = new int[this.columnCount];
        if (this.whereCondition != null)
        {
          this.scratch.clear();
          collectRefs(this.scratch, this.whereCondition);
          if ((this.scratch.contains(table.getTableName())) || (this.scratch.contains(baseTable.getTableName())))
          {
            this.isUpdatable = false;
            this.isInsertable = false;
            return;
          }
        }
        for (int i = 0; i < this.columnCount; i++)
        {
          Expression column = this.columns[i];
          if (column.getType() == 2)
          {
            String name = column.getColumn().getName().name;
            if (nameCounts.containsKey(name)) {
              nameCounts.put(name, 1);
            } else {
              nameCounts.put(name, 0);
            }
          }
          else
          {
            this.scratch.clear();
            collectRefs(this.scratch, column);
            if (this.scratch.contains(table.getTableName()))
            {
              this.isUpdatable = false;
              this.isInsertable = false;
              return;
            }
          }
        }
        boolean tableUpdatable = this.isUpdatable;
        this.isUpdatable = false;
        // A select item maps to a base column only if it is a type-2 column with a unique alias
        // and a name used once. Any other item maps to -1 and rules out inserts. One mapped column
        // is enough to make the query updatable when the table allows updates.
        for (int i = 0; i < this.columnCount; i++)
        {
          if (this.uniqueAliases[i])
          {
            Expression column = this.columns[i];
            if (column.getType() == 2)
            {
              String name = column.getColumn().getName().name;
              if (nameCounts.get(name) == 0)
              {
                columnMap[i] = baseColumnMap[table.findColumn(name)];
                if (columnMap[i] != -1) {
                  this.isUpdatable = tableUpdatable;
                }
                continue;
              }
            }
          }
          columnMap[i] = -1;
          this.isInsertable = false;
        }
        // Inserts need every base column not listed to be identity, generated, defaulted or
        // nullable; a single other column rules inserts out.
        if (this.isInsertable)
        {
          boolean[] checkList = baseTable.getColumnCheckList(columnMap);
          for (int i = 0; i < checkList.length; i++) {
            if (!checkList[i])
            {
              Column baseColumn = baseTable.getColumn(i);
              if ((!baseColumn.isIdentity()) && (!baseColumn.isGenerated()) && (!baseColumn.hasDefault()) && (!baseColumn.isNullable()))
              {
                this.isInsertable = false;
                break;
              }
            }
          }
        }
        if (!this.isUpdatable) {
          this.isInsertable = false;
        }
        // An updatable query without a check option widens its rows with hidden slots: a bookmark,
        // plus a row type when the base table has no persistent store. With 3 select items that
        // gives groupStart 5, the bookmark at slot 3 and the row type at slot 4.
        if (this.isUpdatable)
        {
          this.columnIndexes = columnMap;
          this.fromTable = baseTable;
          if (this.checkOption != null) {
            return;
          }
          this.groupStart += 1;
          if (!baseTable.hasPersistentStore()) {
            this.groupStart += 1;
          }
          this.rowWidth = this.groupStart;
        }
        return;
      }
      return;
    }
  }
  
  void finalizeWhereAndHaving()
  {
    ArgumentRef range = this.rangeVariables[0];
    Table table = range.getTable();
    Expression where = this.whereCondition;
    ProcedureDefinition viewQuery = table.getQueryExpression();
    // a simple view over a single table is merged into this query
    if ((this.singleTableOk) && (viewQuery != null) && (viewQuery.directRead))
    {
      QuerySpecification viewSelect = viewQuery.getMainSelect();
      this.rangeVariables[0] = viewSelect.rangeVariables[0];
      this.rangeVariables[0].detach();
      for (int i = 0; i < this.capacity; i++)
      {
        Expression column = this.columns[i];
        this.columns[i] = column.substitute(range, viewSelect.columns);
      }
      if (where != null) {
        where = where.substitute(range, viewSelect.columns);
      }
      Expression viewWhere = viewSelect.whereCondition;
      this.filterCondition = viewSelect.filterCondition;
      this.whereCondition = BinaryExpression.and(viewWhere, where);
    }
    // Check options need an updatable query, else 5537. Type 1 keeps this query's own condition,
    // substituted when a view was merged; type 2 keeps the combined condition that includes the
    // view's.
    if (this.checkOption != null)
    {
      switch (this.checkOption.getCheckType())
      {
      case 1: 
        if (!this.isUpdatable) {
          throw ErrorFactory.error(5537);
        }
        this.filterCondition = where;
        break;
      case 2: 
        if (!this.isUpdatable) {
          throw ErrorFactory.error(5537);
        }
        this.filterCondition = this.whereCondition;
        break;
      default: 
        break;
      }
    }
  }
  
  /**
   * Collects the checked-scope names in expression, then adds the columns of each collected
   * expression to the same list.
   */
  static void collectRefs(Library names, Expression expression)
  {
    expression.collectNames(names, Expression.SCOPE_CHECK, Expression.SCOPE_ORDER);
    int size = names.size();
    for (int j = 0; j < size; j++) {
      ((Expression)names.get(j)).collectColumnsInto((ColumnList)names);
    }
  }
  
  /**
   * Union of the column references from every slot, from WHERE and HAVING, and from each range.
   */
  @Override
  public Library collectColumnRefs()
  {
    Library refs = null;
    for (int i = 0; i < this.capacity; i++) {
      refs = this.columns[i].addColumnRefs(refs);
    }
    if (this.whereCondition != null) {
      refs = this.whereCondition.addColumnRefs(refs);
    }
    if (this.havingCondition != null) {
      refs = this.havingCondition.addColumnRefs(refs);
    }
    ArgumentRef[] ranges = this.rangeVariables;
    for (ArgumentRef range : ranges) {
      refs = Library.union(refs, range.collectColumnRefs());
    }
    return refs;
  }
  
  @Override
  public Table getBaseTable()
  {
    return this.fromTable;
  }
  
  public Library collectFromBase(Library names)
  {
    return names;
  }
  
  /**
   * Returns the aggregate-to-all-scope names that come neither from this query's ranges nor from
   * exclude; returns null when none remain.
   */
  public Library remainingWhere(Library names, Library exclude)
  {
    Library remaining = collectNames(names, Expression.SCOPE_AGGREGATE, Expression.SCOPE_ALL);
    if (remaining == null) {
      return null;
    }
    // Walks backwards so that removals do not shift entries still waiting to be visited.
    for (int i = remaining.size() - 1; i >= 0; i--)
    {
      Expression expression = (Expression)remaining.get(i);
      if (ArrayUtil.indexOf(this.rangeVariables, expression.getSourceRef()) >= 0) {
        remaining.remove(i);
      }
      else if (exclude.contains(expression)) {
        remaining.remove(i);
      }
    }
    if (remaining.isEmpty()) {
      remaining = null;
    }
    return remaining;
  }
  
  @Override
  public Library collectNames(Library names, ColumnMapping fromScope, ColumnMapping toScope)
  {
    for (int i = 0; i < this.columnEnd; i++) {
      names = this.columns[i].collectNames(names, fromScope, toScope);
    }
    if (this.whereCondition != null) {
      names = this.whereCondition.collectNames(names, fromScope, toScope);
    }
    if (this.havingCondition != null) {
      names = this.havingCondition.collectNames(names, fromScope, toScope);
    }
    ArgumentRef[] ranges = this.rangeVariables;
    for (ArgumentRef range : ranges) {
      range.collectNames(names, fromScope, toScope);
    }
    return names;
  }
  
  @Override
  public void collectColumnsInto(ColumnList columnList)
  {
    for (int i = 0; i < this.columnEnd; i++) {
      this.columns[i].collectColumnsInto(columnList);
    }
    if (this.whereCondition != null) {
      this.whereCondition.collectColumnsInto(columnList);
    }
    if (this.havingCondition != null) {
      this.havingCondition.collectColumnsInto(columnList);
    }
    ArgumentRef[] ranges = this.rangeVariables;
    for (ArgumentRef range : ranges) {
      columnList.add(range.getTable().getTableName());
    }
  }
  
  /**
   * Replaces references to range in the slots below columnEnd, in WHERE and in HAVING, and lets
   * each range substitute within its own parts.
   */
  @Override
  public void substituteRefs(ArgumentRef range, Expression[] replacements)
  {
    for (int i = 0; i < this.columnEnd; i++) {
      this.columns[i] = this.columns[i].substitute(range, replacements);
    }
    if (this.whereCondition != null) {
      this.whereCondition = this.whereCondition.substitute(range, replacements);
    }
    if (this.havingCondition != null) {
      this.havingCondition = this.havingCondition.substitute(range, replacements);
    }
    ArgumentRef[] ranges = this.rangeVariables;
    for (ArgumentRef current : ranges) {
      current.substituteRefs(range, replacements);
    }
  }
  
  @Override
  public void relinkRanges(ArgumentRef[] oldRanges, ArgumentRef[] newRanges)
  {
    for (int i = 0; i < this.columnEnd; i++) {
      this.columns[i].relink(oldRanges, newRanges);
    }
    if (this.whereCondition != null) {
      this.whereCondition.relink(oldRanges, newRanges);
    }
    if (this.havingCondition != null) {
      this.havingCondition.relink(oldRanges, newRanges);
    }
    ArgumentRef[] ranges = this.rangeVariables;
    for (ArgumentRef range : ranges) {
      range.collectColumnRefs();
    }
  }
  
  /**
   * Marks this block as a subquery; resolvedOnce is one of the preconditions of
   * tryOptimizeSingleTable.
   */
  @Override
  public void asSubquery()
  {
    setQueryType();
    this.simpleRead = true;
    this.resolvedOnce = true;
  }
  
  @Override
  void setQueryType()
  {
    this.queryType = 23;
  }
  
  @Override
  public boolean isSingleColumn()
  {
    return this.columnCount == 1;
  }
  
  @Override
  public String[] getColumnAliases()
  {
    String[] aliases = new String[this.columnCount];
    for (int i = 0; i < this.columnCount; i++) {
      aliases[i] = this.columns[i].getAlias();
    }
    return aliases;
  }
  
  /**
   * Returns the stored array when it has no hidden slots; otherwise returns a copy of its first
   * columnCount entries.
   */
  @Override
  public ColumnType[] getColumnTypes()
  {
    if (this.columnTypes.length == this.columnCount) {
      return this.columnTypes;
    }
    ColumnType[] types = new ColumnType[this.columnCount];
    ArrayUtil.copy(this.columnTypes, types, types.length);
    return types;
  }
  
  @Override
  public int getColumnCount()
  {
    return this.columnCount;
  }
  
  @Override
  public int[] getBaseColumnMap()
  {
    return this.columnIndexes;
  }
  
  @Override
  public Expression getWhere()
  {
    return this.whereCondition;
  }
  
  /**
   * Adds the names of tables that are not placeholders, not write-locked, not global temporary,
   * and not in the system schema.
   */
  @Override
  void collectColumnsTo(Library names)
  {
    ArgumentRef[] ranges = this.rangeVariables;
    for (ArgumentRef range : ranges)
    {
      Table table = range.table;
      NameFactory.SchemaObject tableName = table.getTableName();
      if ((!table.isPlaceholder()) && (!table.isWriteLocked()) && (!table.isGlobalTemporary()) && (tableName.schema != SystemSchemas.SYSTEM_SCHEMA)) {
        names.add(tableName);
      }
    }
  }
  
  /**
   * Compares the select slots, the WHERE conditions, and the range tables by identity, position by
   * position.
   */
  @Override
  boolean isSameQuery(ProcedureDefinition other)
  {
    if (!(other instanceof QuerySpecification)) {
      return false;
    }
    QuerySpecification query = (QuerySpecification)other;
    if (!Expression.sameList(this.columns, query.columns)) {
      return false;
    }
    if (!Expression.equals(this.whereCondition, query.whereCondition)) {
      return false;
    }
    if (this.rangeVariables.length != query.rangeVariables.length) {
      return false;
    }
    for (int i = 0; i < this.rangeVariables.length; i++) {
      if (this.rangeVariables[i].getTable() != query.rangeVariables[i].getTable()) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Returns null once binding has laid out the columns.
   */
  public NodeList getColumnList()
  {
    return this.columnList;
  }
}
