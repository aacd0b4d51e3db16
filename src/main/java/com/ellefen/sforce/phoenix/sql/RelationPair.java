/*
 * Links an equality join condition between two remote-table scans to a relation the database
 * metadata knows between those tables. findMatches makes one pair per relation reported for the
 * two compared columns and orients each pair so that leftRef is the relation's source side.
 * extractMatch removes from a caller's list the first pair that can be navigated in the requested
 * direction from a given scan. The merging constructor combines two pairs into one whose condition
 * is a BinaryExpression of code 49 over both conditions and whose used-column flags are the union
 * of both. sameAs compares relation and sources by identity, then the flags.
 */
package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.DatabaseMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.metadata.Schema;
import com.ellefen.sforce.phoenix.api.metadata.TableRelation;
import java.util.ArrayList;
import java.util.List;

public class RelationPair {

    public final TableScan leftRef;
    public final TableScan rightRef;
    final ArgumentRef leftSource;
    final ArgumentRef rightSource;
    final Expression joinNode;
    public final TableRelation relation;
    final int arity;
    /**
     * One flag per column of leftRef's table, marking the relation column positions covered by
     * this pair's conditions.
     */
    final boolean[] usedFlags;

    /** Creates a pair that marks the relation column at the given index as used. */
    private RelationPair(ArgumentRef leftSource, ArgumentRef rightSource, TableScan leftRef,
            TableScan rightRef, Expression joinNode, TableRelation relation, int index) {

        this.relation = relation;
        this.leftSource = leftSource;
        this.rightSource = rightSource;
        this.joinNode = joinNode;
        this.leftRef = leftRef;
        this.rightRef = rightRef;
        this.arity = leftRef.getTable().getColumns().length;
        usedFlags = new boolean[this.arity];
        // index must lie between 0 and the left table's column count minus 1, or the array store
        // throws.
        usedFlags[index] = true;
    }

    /**
     * Leaves usedFlags null; a pair built this way must not reach the merging constructor or
     * sameAs, which read the flags of both pairs.
     */
    RelationPair(ArgumentRef leftSource, ArgumentRef rightSource, TableScan leftRef,
            TableScan rightRef, Expression joinNode, TableRelation relation) {

        this.relation = relation;
        this.leftSource = leftSource;
        this.rightSource = rightSource;
        this.joinNode = joinNode;
        this.leftRef = leftRef;
        this.rightRef = rightRef;
        this.arity = leftRef.getTable().getColumns().length;
        usedFlags = null;
    }

    RelationPair(RelationPair p1, RelationPair p2) {

        // Relation, sources and scans come from p1; p2 is expected to share them, since only its
        // condition and flags are taken.
        relation = p1.relation;
        leftSource = p1.leftSource;
        rightSource = p1.rightSource;
        joinNode = new BinaryExpression(49, p1.joinNode, p2.joinNode);
        leftRef = p1.leftRef;
        rightRef = p1.rightRef;
        arity = p1.arity;
        usedFlags = new boolean[p1.arity];

        for (int k = 0; k < arity; k++) {
            // A column counts as used when either pair uses it, e.g. flags {true,false} and
            // {false,true} give {true,true}.
            usedFlags[k] = p1.usedFlags[k] || p2.usedFlags[k];
        }
    }

    /**
     * Finds the relations between the tables of the two columns compared by a join condition, one pair per relation.
     * Returns null when the condition does not qualify or no relations are known.
     */
    public static List<RelationPair> findMatches(Session session, ArgumentRef leftSource, ArgumentRef rightSource,
            Expression joinExpression) {

        ArrayList<RelationPair> fittedJoinNodes = null;
        // Only conditions flagged as both a join condition and an equi-join qualify.
        boolean columnsInNestedTables = (joinExpression.isJoinCondition && joinExpression.isEquiJoin);

        if (leftSource.isTable() && rightSource.isTable() && columnsInNestedTables
                && joinExpression.operands[0] instanceof ColumnRefNode
                && joinExpression.operands[1] instanceof ColumnRefNode) {

            ColumnRefNode leftColumnRef = (ColumnRefNode) joinExpression.operands[0];
            ColumnRefNode rightColumnRef = (ColumnRefNode) joinExpression.operands[1];

            TableScan leftRef = (TableScan) (((ColumnRefNode) leftColumnRef).tableRef);
            TableScan rightRef = (TableScan) ((ColumnRefNode) rightColumnRef).tableRef;
            NameFactory.SchemaObject leftTable = leftRef.getTable().tableName;
            NameFactory.SchemaObject rightTable = rightRef.getTable().tableName;

            // Both tables must have the same qualifier; its name selects the schema whose database
            // reports the relations.
            if (leftTable.qualifier.equals(rightTable.qualifier)) {

                String schemaName = leftTable.qualifier.name;
                Schema aSchema = session.engine.schemaRegistry.findSchema(schemaName);

                if (null != aSchema) {

                    DatabaseMetadata database = aSchema.getDatabase();
                    // Both scanned tables are cast to RemoteTable to reach their metadata.
                    MetaTable leftMetaTable = ((RemoteTable) leftRef.getTable()).metaTable;
                    ColumnMetadata leftColumn = leftMetaTable.getColumn(leftColumnRef.getColumnName());
                    MetaTable rightMetaTable = ((RemoteTable) rightRef.getTable()).metaTable;
                    ColumnMetadata rightColumn = rightMetaTable.getColumn(rightColumnRef.getColumnName());
                    List<TableRelation> relations = database.findRelations(leftMetaTable, leftColumn,
                            rightMetaTable, rightColumn);

                    // A null relation list makes the method return null; an empty list yields an
                    // empty result list.
                    if (null != relations) {

                        int index;

                        fittedJoinNodes = new ArrayList<RelationPair>();
                        for (TableRelation tableRelation : relations) {

                            // Identity test: when the relation's source is the left table the
                            // scans keep their order; otherwise they are swapped and the column
                            // index is looked up with the columns swapped, so leftRef is always
                            // the source side.
                            if (tableRelation.getSourceTable() == leftMetaTable) {

                                leftRef = (TableScan) leftColumnRef.tableRef;
                                rightRef = (TableScan) rightColumnRef.tableRef;
                                index = tableRelation.getColumnIndex(leftColumn, rightColumn);
                            } else {

                                // invert parent relations
                                rightRef = (TableScan) leftColumnRef.tableRef;
                                leftRef = (TableScan) rightColumnRef.tableRef;
                                index = tableRelation.getColumnIndex(rightColumn, leftColumn);
                            }
                            fittedJoinNodes.add(new RelationPair(leftSource, rightSource, leftRef,
                                    rightRef, joinExpression, tableRelation, index));
                        }
                    }
                }
            }
        }
        return fittedJoinNodes;
    }

    /**
     * Going down, a pair matches when its relation is navigable down and its leftRef is the given
     * scan; going up, when it is navigable up and its rightRef is the given scan. Going up is
     * refused when that rightRef is a left-outer scan, or when the pair's leftRef is a right-outer
     * scan. Null entries are skipped, the first match is removed from the caller's list and
     * returned, and null means none matched.
     */
    public static RelationPair extractMatch(List<RelationPair> list, TableScan tableRef, boolean joinDirectionDown) {

        for (int i = 0; i < list.size(); i++) {

            RelationPair col = list.get(i);
            boolean directionMatches = true;

            if (null != col) {

                if (joinDirectionDown) {
                    directionMatches = col.relation.isNavigableDown();
                } else {
                    directionMatches = col.relation.isNavigableUp();
                }
                if (directionMatches) {
                    if (col.rightRef.isLeftOuter && tableRef == col.rightRef
                            && !joinDirectionDown) {
                        directionMatches = false;
                    } else if (col.leftRef.isRightOuter && tableRef == col.rightRef
                            && !joinDirectionDown) {
                        directionMatches = false;
                    }
                }
                if (directionMatches && (joinDirectionDown ? col.leftRef : col.rightRef) == tableRef) {
                    return list.remove(i);
                }
            }
        }
        return null;
    }

    /**
     * True only when relation and both sources are the same instances and every used-column flag
     * agrees; both pairs must have non-null flags.
     */
    public boolean sameAs(RelationPair join) {

        if (relation != join.relation) {
            return false;
        } else if (leftSource != join.leftSource) {
            return false;
        } else if (rightSource != join.rightSource) {
            return false;
        } else {

            for (int i = 0; i < arity; i++) {
                if (usedFlags[i] != join.usedFlags[i]) {
                    return false;
                }
            }
        }
        return true;
    }
}
