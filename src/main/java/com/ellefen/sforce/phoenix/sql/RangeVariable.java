/*
 * Tracks the conditions that bound a scan over an index for one context: start and end expressions
 * for each index column, their operation types, and every other added condition combined into
 * otherCondition. setup() installs the index and the first conditions and sets indexed. After
 * that, addCondition() folds each new expression into otherCondition and, when it fits the next or
 * last index column, extends or narrows the start and end arrays. reverse() swaps start and end,
 * toQueryFilter() turns the state into one query node, and rebind, collectReferences and the visit
 * methods pass through to the held expressions.
 */
package com.ellefen.sforce.phoenix.sql;

import java.util.List;

public class RangeVariable
{
    /**
     * The scan context that the conditions must refer to. toQueryFilter casts it to TableScan, so
     * that call needs a TableScan here.
     */
    final ArgumentRef context;

    Expression[]                          startConditions;         // one expression per index column
    Expression[]                          endConditions;           // one expression per index column
    int[]                                 startTypes;              // operation types of the start conditions
    int[]                                 endTypes;                // operation types of the end conditions
    Expression                            endCondition;            // combined condition for end of range
    int                                   conditionCount;          // number of start conditions
    com.ellefen.sforce.phoenix.sql.index.Index index;

    final boolean isEndInclusive;
    Expression    pendingCondition;

    public Expression otherCondition;      // all added conditions combined
    Expression        rowCondition;
    int               rangeType;           // operation type of the current start condition
    int               endType;             // operation type of the current end condition
    boolean           hasOtherCondition;
    boolean           reversed;            // true after reverse()
    boolean           indexed;             // true once setup() has run

    RangeVariable(ArgumentRef context, boolean isEndInclusive)
    {
        this.context        = context;
        this.isEndInclusive = isEndInclusive;
    }

    /**
     * Copies only context, isEndInclusive and otherCondition. The index, the arrays and the counts
     * start empty, so hasIndex() is false on the copy until setup() runs on it.
     */
    RangeVariable(RangeVariable rangeVar)
    {
        context        = rangeVar.context;
        isEndInclusive = rangeVar.isEndInclusive;
        otherCondition = rangeVar.otherCondition;
    }

    boolean hasStartConditions()
    {
        return conditionCount > 0;
    }

    boolean hasIndex()
    {
        return indexed;
    }

    /**
     * Every non-null expression is combined into otherCondition. The index bookkeeping after that
     * runs only when an index with columns exists and setup() or an earlier call has set at least
     * one start condition, so addStartCondition and addEndCondition always see conditionCount of 1
     * or more.
     */
    void addCondition(Expression e)
    {
        if (e == null) {
            return;
        }
        if (e instanceof BinaryExpression && ((BinaryExpression) e).isRowCondition) {
            rowCondition = e;
        }
        otherCondition = BinaryExpression.combine(otherCondition, e);
        // hasOtherCondition is only ever set here, never cleared, once the combined condition is
        // equivalent to CONSTANT_CONDITION.
        if (Expression.CONSTANT_CONDITION.isEquivalent(otherCondition)) {
            hasOtherCondition = true;
        }
        if (index == null || index.getColumnCount() == 0) {
            return;
        }

        if (conditionCount == 0) {
            return;
        }

        // Expressions that refer to no column of this context stay only in otherCondition.
        if (e.findColumn(context) == null) {
            return;
        }

        Expression column   = e.getColumnNode();
        int        colIndex = column.getColumnIndex();
        int[]      lookup   = index.getColumns();

        // Types 41 to 43 either replace the last start or append a new one. Types 44 and 45 either
        // attach an end to the last column or append an end-only entry. Any other type has no
        // effect beyond otherCondition.
        switch (e.getType()) {
            case 41 :
            case 42 :
            case 43 :
                if (rangeType == 48) {

                    // replace the last start condition on the same column,
                    // the old one is kept in the other condition
                    if (lookup[conditionCount - 1] == colIndex) {
                        otherCondition =
                            BinaryExpression.combine(otherCondition, startConditions[conditionCount - 1]);

                        startConditions[conditionCount - 1] = e;
                        rangeType                           = e.opType;
                        startTypes[conditionCount - 1]      = e.opType;

                        // With a single column and a type 42 condition, its third node is also
                        // combined into that column's end condition.
                        if (e.getType() == 42 && conditionCount == 1) {
                            endConditions[conditionCount - 1] =
                                BinaryExpression.combine(endConditions[conditionCount - 1],
                                                         e.nodes[2]);
                        }
                    }

                    break;
                }

                addStartCondition(e);
                break;

            case 44 :
            case 45 :
                if (rangeType == 43 || rangeType == 41
                        || rangeType == 42
                        || rangeType == 48) {
                    // An end is attached only while the last column's end is still open (the value
                    // 74 that addStartCondition and setup store) and the expression is on that
                    // same column. Otherwise it returns and the expression lives only in
                    // otherCondition.
                    if (endType != 74) {
                        return;
                    }

                    if (lookup[conditionCount - 1] != colIndex) {
                        return;
                    }

                    endConditions[conditionCount - 1] = e;
                    endCondition                      = BinaryExpression.combine(endCondition, e);
                    endType                           = e.opType;
                    endTypes[conditionCount - 1]      = e.opType;

                    return;
                }

                addEndCondition(e);
                break;
        }
    }

    /**
     * Appends e as the start of the next index column. This happens only when rangeType is 40 or
     * 47, a slot is left, and e's column is next in the index order. For example, with index
     * columns {3, 5} and conditionCount 1, a condition on column 5 fills slot 1 and the count
     * becomes 2, while one on column 3 is rejected. addCondition ignores the result, so a rejected
     * expression stays only in otherCondition.
     */
    private boolean addStartCondition(Expression e)
    {
        if (rangeType != 40 && rangeType != 47) {
            return false;
        }

        if (conditionCount >= index.getColumnCount()) {
            return false;
        }

        Expression column   = e.getColumnNode();
        int        colIndex = column.getColumnIndex();
        int[]      lookup   = index.getColumns();

        if (lookup[conditionCount] != colIndex) {
            return false;
        }

        startConditions[conditionCount] = e;
        rangeType                       = e.opType;
        startTypes[conditionCount]      = e.opType;
        endType                         = 74;
        endTypes[conditionCount]        = 74;

        conditionCount++;

        return true;
    }

    /**
     * Uses the same gates as addStartCondition. The slot gets e as its end and a start built from
     * e's column, and the start type becomes 48.
     */
    private boolean addEndCondition(Expression e)
    {
        if (rangeType != 40 && rangeType != 47) {
            return false;
        }

        if (conditionCount >= index.getColumnCount()) {
            return false;
        }

        Expression column   = e.getColumnNode();
        int        colIndex = column.getColumnIndex();
        int[]      lookup   = index.getColumns();

        if (lookup[conditionCount] != colIndex) {
            return false;
        }

        // start condition built from the column of the end condition
        BinaryExpression expr = BinaryExpression.forColumn(e.getColumnNode());

        startConditions[conditionCount] = expr;
        endConditions[conditionCount]   = e;
        endCondition                    = BinaryExpression.combine(endCondition, e);
        rangeType                       = 48;
        startTypes[conditionCount]      = 48;
        endType                         = e.opType;
        endTypes[conditionCount]        = e.opType;

        conditionCount++;

        return true;
    }

    /**
     * Sets the index and the initial conditions, of which the first
     * {@code length} are in use.
     */
    public void setup(Expression[] conditions, com.ellefen.sforce.phoenix.sql.index.Index index,
                      int length)
    {
        // The per-column arrays are sized by the index's column count.
        int c = index.getColumnCount();

        this.index      = index;
        startConditions = new Expression[c];
        endConditions   = new Expression[c];
        startTypes      = new int[c];
        endTypes        = new int[c];

        // The first condition's type picks how the initial start and end are built.
        rangeType      = conditions[0].opType;
        startTypes[0]  = conditions[0].opType;

        switch (rangeType) {
            case 40 :
            case 47 :
                // The caller's array itself becomes startConditions and replaces the array just
                // allocated.
                startConditions = conditions;

                // Each of the first length conditions also becomes the end for its column, and
                // endCondition combines all of them. rangeType ends up as the type of the last
                // one, and endType copies it.
                for (int i = 0; i < length; i++) {
                    Expression e = conditions[i];

                    endConditions[i] = e;            // set the same for both
                    endCondition     = BinaryExpression.combine(endCondition, e);
                    rangeType        = e.opType;
                    startTypes[0]    = e.opType;
                }

                endType = rangeType;
                break;

            case 41 :
            case 42 :
            case 43 :
                startConditions = conditions;

                // For type 42 the end bound is the first condition's third node.
                if (conditions[0].getType() == 42) {
                    endConditions[0] = endCondition = conditions[0].nodes[2];
                }

                endType         = 74;
                endTypes[0]     = 74;
                break;

            case 44 :
            case 45 :
            {
                // A first condition of type 44 or 45 gives only an end bound. A start is built by
                // nesting the column in expressions of types 47, 48 and 49, the original condition
                // becomes the end, and rangeType becomes 48.
                Expression column = conditions[0].getColumnNode();

                BinaryExpression expr = new BinaryExpression(47,
                    column);

                expr = new BinaryExpression(48, expr);
                expr = new BinaryExpression(49, expr,
                                            conditions[0]);

                startConditions[0] = expr;
                endConditions[0]   = endCondition = conditions[0];
                endType            = rangeType;
                endTypes[0]        = rangeType;
                rangeType          = 48;
                startTypes[0]      = 48;
            }
            break;

            case 48 :
                startConditions = conditions;
                endType         = 74;
                endTypes[0]     = 74;
                break;

            default :
                // Any other first type raises runtime error 201.
                com.ellefen.sforce.phoenix.sql.error.ErrorFactory.runtimeError(201,
                                     "RangeVariable");
        }

        // conditionCount is taken from length whichever case ran.
        conditionCount = length;
        indexed        = true;
    }

    /**
     * For rangeType 40 or 47 only the flag is set. Otherwise each start and end pair is swapped,
     * endCondition is rebuilt from the old starts, and rangeType takes the current endType.
     */
    public void reverse()
    {
        if (rangeType == 40 || rangeType == 47) {
            reversed = true;

            return;
        }

        endCondition = null;

        for (int i = 0; i < conditionCount; i++) {
            Expression temp = startConditions[i];

            startConditions[i] = endConditions[i];    // swap the start and end conditions
            endConditions[i]   = temp;
            endCondition       = BinaryExpression.combine(endCondition, temp);
        }

        rangeType = endType;
        reversed  = true;
    }

    com.ellefen.sforce.phoenix.api.query.QueryNode toQueryFilter(Session session)
    {
        // Only startConditions[0] feeds the index part. It is used when rangeType is 40, or when
        // the start array has one element and isIndexableType() holds.
        com.ellefen.sforce.phoenix.api.query.QueryNode idxFilter = null;

        if (indexed && startConditions != null) {
            if (rangeType == 40 || (
                    startConditions.length == 1 && isIndexableType())) {
                idxFilter = startConditions[0].toQueryNode(session,
                                                           (TableScan) context,
                                                           null);
            }
        }

        com.ellefen.sforce.phoenix.api.query.QueryNode other = null;
        Expression exp = otherCondition;

        // otherCondition is skipped when it is the same object as startConditions[0], so that
        // expression is not added twice. combineAnd gets null for either part that was not built.
        if (exp != null && (null == startConditions || startConditions[0] != exp)) {
            other = exp.toQueryNode(session, (TableScan) context, null);
        }

        return com.ellefen.sforce.phoenix.api.query.QueryNode.combineAnd(idxFilter,
                                                          other);
    }

    /**
     * Returns true for types 40 to 45 and false for every other type, 47 and 48 included.
     */
    boolean isIndexableType()
    {
        switch (rangeType) {
            case 40 :
                return true;

            case 41 :
            case 42 :
            case 43 :
            case 44 :
            case 45 :
                return true;

            default :
                return false;
        }
    }

    String describe(Session session, int blanks)
    {
        StringBuffer sb       = new StringBuffer();
        StringBuffer blankstr = new StringBuffer(blanks);

        for (int i = 0; i < blanks; i++) {
            blankstr.append(' ');
        }

        // Needs index to be set, because it reads the index name directly. Start and end lines
        // appear only when conditionCount is above zero.
        sb.append("index=").append(index.getName().name).append("\n");

        if (hasStartConditions()) {
            if (conditionCount > 0) {
                sb.append(blankstr).append("start conditions=[");

                for (int i = 0; i < conditionCount; i++) {
                    if (startConditions != null && startConditions[i] != null) {
                        sb.append(startConditions[i].describe(session, blanks));
                    }
                }

                sb.append("]\n");
            }

            if (endCondition != null) {
                String str = endCondition.describe(session, blanks);

                sb.append(blankstr).append("end condition=[").append(str).append("]\n");
            }
        }
        if (otherCondition != null) {
            String str = otherCondition.describe(session, blanks);

            sb.append(blankstr).append("other condition=[").append(str).append("]\n");
        }

        return sb.toString();
    }

    /**
     * Replaces every held expression, including pendingCondition and rowCondition, with its
     * rebound form. The final context field stays unchanged.
     */
    public void rebind(ArgumentRef newContext, Expression[] markers)
    {
        if (startConditions != null) {
            for (int i = 0; i < startConditions.length; i++) {
                if (startConditions[i] != null) {
                    startConditions[i] = startConditions[i].rebind(newContext,
                            markers);
                }
            }
        }

        if (endConditions != null) {
            for (int i = 0; i < endConditions.length; i++) {
                if (endConditions[i] != null) {
                    endConditions[i] = endConditions[i].
                                       rebind(newContext, markers);
                }
            }
        }

        if (endCondition != null) {
            endCondition = endCondition.rebind(newContext, markers);
        }

        if (pendingCondition != null) {
            pendingCondition = pendingCondition.rebind(newContext,
                    markers);
        }

        if (otherCondition != null) {
            otherCondition = otherCondition.rebind(newContext, markers);
        }

        if (rowCondition != null) {
            rowCondition = rowCondition.rebind(newContext, markers);
        }
    }

    /**
     * Only otherCondition and endCondition are searched. Start conditions are not.
     */
    public void collectReferences(Session session, List<RelationPair> rp,
                                  ArgumentRef filter)
    {
        if (null != otherCondition) {
            otherCondition.collectReferences(session, rp, filter);
        }

        if (null != endCondition) {
            endCondition.collectReferences(session, rp, filter);
        }
    }

    /**
     * Walks the same two conditions as collectReferences, otherCondition first.
     */
    public void visitOne(Session session, Visitor v)
    {
        if (null != otherCondition) {
            otherCondition.visitOne(session, v);
        }
        if (null != endCondition) {
            endCondition.visitOne(session, v);
        }
    }

    public void visitTwo(Session session, Visitor v)
    {
        if (null != otherCondition) {
            otherCondition.visitTwo(session, v);
        }
        if (null != endCondition) {
            endCondition.visitTwo(session, v);
        }
    }

}
