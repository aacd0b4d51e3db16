package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.index.Index;
import com.ellefen.sforce.phoenix.sql.lib.ArrayUtil;

/**
 * A constraint of a table. constType is 0 for a foreign key (kept by the referencing table), 1 for
 * the other end of a foreign key (kept by the referenced table), 2 for a unique constraint, 3 for
 * a check or not-null constraint and 4 for the primary key.
 */
public class Constraint {

    public static final Constraint[] EMPTY_ARRAY = new Constraint[0];

    /**
     * Referential actions, by their codes.
     */
    static final String[] ACTIONS = { "CASCADE", "RESTRICT", "SET NULL", "NO ACTION", "SET DEFAULT" };
    static final int      NO_ACTION = 3;

    /**
     * What both ends of a foreign key share. The main table holds the unique key (uniqueCols), the
     * referencing table the foreign key columns (fkCols). A unique or primary key constraint uses
     * only the main side.
     */
    public static class Core {

        public Table                    mainTable;
        public Table                    refTable;
        public Index                    mainIndex;
        public NameFactory.SchemaObject mainName;
        /**
         * The name of the unique constraint of the main table a foreign key references.
         */
        public NameFactory.SchemaObject uniqueName;
        public int[]                    uniqueCols = new int[0];
        public int[]                    fkCols     = new int[0];
        public int                      deleteAction = NO_ACTION;
        public int                      updateAction = NO_ACTION;
        /**
         * A delete in the main table acts on the referencing rows.
         */
        public boolean                  hasCascade;
        /**
         * An update of the key in the main table acts on the referencing rows.
         */
        public boolean                  cascadesUpdate;
        public boolean                  deferrable;

        Core copy() {

            Core c = new Core();

            c.mainTable      = mainTable;
            c.refTable       = refTable;
            c.mainIndex      = mainIndex;
            c.mainName       = mainName;
            c.uniqueName     = uniqueName;
            c.uniqueCols     = uniqueCols;
            c.fkCols         = fkCols;
            c.deleteAction   = deleteAction;
            c.updateAction   = updateAction;
            c.hasCascade     = hasCascade;
            c.cascadesUpdate = cascadesUpdate;
            c.deferrable     = deferrable;

            return c;
        }
    }

    final NameFactory.SchemaObject name;
    public final int               constType;
    public Core                    core;
    /**
     * A foreign key that references a table created later; it is written after the tables.
     */
    public boolean                 isForward;
    private boolean                isNotNull;
    public int                     notNullColumnIndex = -1;
    /**
     * The condition of a check constraint.
     */
    private Expression             check;

    /**
     * A unique or primary key constraint of the table on the columns of the index.
     */
    public Constraint(NameFactory.SchemaObject name, Table table, Index index, int constType) {

        this.name      = name;
        this.constType = constType;
        core           = new Core();
        core.mainTable = table;
        core.mainName  = table.getTableName();
        core.mainIndex = index;
        core.uniqueCols = index.getColumns();
    }

    private Constraint(NameFactory.SchemaObject name, int constType) {
        this.name      = name;
        this.constType = constType;
    }

    public NameFactory.SchemaObject getTableName() {
        return name;
    }

    public int getConstraintType() {
        return constType;
    }

    public boolean isNotNull() {
        return isNotNull;
    }

    public boolean isDeferrable() {
        return core.deferrable;
    }

    public Table getMain() {
        return core.mainTable;
    }

    public Table getRef() {
        return core.refTable;
    }

    public NameFactory.SchemaObject getMainTableName() {
        return core.mainName;
    }

    public Index getMainIndex() {
        return core.mainIndex;
    }

    /**
     * The columns of the main table: the key of a unique or primary key constraint, the columns a
     * foreign key references.
     */
    public int[] getRefColumns() {
        return core.uniqueCols;
    }

    /**
     * The foreign key columns of the referencing table.
     */
    public int[] getMainColumns() {
        return core.fkCols;
    }

    public int getDeleteAction() {
        return core.deleteAction;
    }

    public int getUpdateAction() {
        return core.updateAction;
    }

    /**
     * The columns of the constraint in the table that keeps it.
     */
    private int[] ownColumns() {

        switch (constType) {

            case 0 :
                return core.fkCols;

            case 3 :
                return isNotNull ? new int[] { notNullColumnIndex }
                                 : new int[0];

            default :
                return core.uniqueCols;
        }
    }

    public boolean hasColumn(int column) {
        return ArrayUtil.find(ownColumns(), column) != -1;
    }

    /**
     * The constraint is on the column and on other columns too.
     */
    public boolean coversColumn(int column) {
        return hasColumn(column) && ownColumns().length > 1;
    }

    /**
     * The constraint is on this column alone.
     */
    public boolean referencesColumn(int column) {

        int[] columns = ownColumns();

        return columns.length == 1 && columns[0] == column;
    }

    /**
     * A unique or primary key constraint on exactly these columns, in any order.
     */
    public boolean coversColumns(int[] columns) {

        if (constType != 2 && constType != 4) {
            return false;
        }

        return core.uniqueCols.length == columns.length
               && ArrayUtil.haveEqualSets(core.uniqueCols, columns, columns.length);
    }

    /**
     * A foreign key end between the same tables on the same columns.
     */
    public boolean isEquivalent(Table mainTable, int[] mainCols, Table refTable, int[] refCols) {

        if (constType != 0 && constType != 1) {
            return false;
        }

        return core.mainTable == mainTable && core.refTable == refTable
               && core.uniqueCols.length == mainCols.length
               && ArrayUtil.haveEqualSets(core.uniqueCols, mainCols, mainCols.length)
               && core.fkCols.length == refCols.length
               && ArrayUtil.haveEqualSets(core.fkCols, refCols, refCols.length);
    }

    /**
     * A copy with its own core, so that it can be moved to another table.
     */
    public Constraint duplicate() {

        Constraint c = new Constraint(name, constType);

        c.core               = core.copy();
        c.isForward          = isForward;
        c.isNotNull          = isNotNull;
        c.notNullColumnIndex = notNullColumnIndex;
        c.check              = check;

        return c;
    }

    /**
     * Moves the constraint from oldTable to newTable, whose columns are those of oldTable with a
     * column added at colIndex (adjust 1), removed there (adjust -1) or none changed (adjust 0).
     */
    public void updateTable(Session session, Table oldTable, Table newTable, int colIndex, int adjust) {

        if (core.mainTable == oldTable) {
            core.mainTable  = newTable;
            core.mainName   = newTable.getTableName();
            core.uniqueCols = ArrayUtil.toAdjustedColumnArray(core.uniqueCols, colIndex, adjust);

            if (core.mainIndex != null) {
                core.mainIndex = newTable.findIndex(core.mainIndex.getTableName().name);
            }
        }

        if (core.refTable == oldTable) {
            core.refTable = newTable;
            core.fkCols   = ArrayUtil.toAdjustedColumnArray(core.fkCols, colIndex, adjust);
        }

        if (isNotNull && adjust != 0 && notNullColumnIndex >= colIndex) {
            notNullColumnIndex += adjust;
        }
    }

    /**
     * Puts the constraint's name under the table and its schema.
     */
    public void compile(Session session, TableNode parent) {
        name.container = parent.getTableName();
        name.qualifier = parent.getSchemaName();
    }

    /**
     * Checks a value of the column against the constraint of a domain: not null, and the check
     * condition, which fails only when it is false.
     */
    public void checkValue(Session session, Table table, Column column, Object value) {

        String[] names = new String[] {
            name.name, table.getTableName().quotedName, column.getTableName().quotedName
        };

        if (isNotNull && value == null) {
            throw ErrorFactory.error(null, 10, 3, names);
        }

        if (check != null && Boolean.FALSE.equals(check.evaluate(session, value))) {
            throw ErrorFactory.error(null, 157, 3, names);
        }
    }

    /**
     * The constraint clause of the CREATE TABLE statement, empty when the column definitions
     * already say it (a not-null constraint, a primary key on one column with a generated name)
     * or the other end writes it.
     */
    public String getDdl() {

        StringBuffer sb = new StringBuffer(64);

        switch (constType) {

            case 4 :
                if (core.uniqueCols.length == 1 && name.isReserved()) {
                    return "";
                }

                appendName(sb);
                sb.append("PRIMARY").append(' ').append("KEY");
                sb.append(core.mainTable.getColumnListSql(core.uniqueCols, core.uniqueCols.length));
                break;

            case 2 :
                appendName(sb);
                sb.append("UNIQUE");
                sb.append(core.mainTable.getColumnListSql(core.uniqueCols, core.uniqueCols.length));
                break;

            case 0 :
                appendName(sb);
                sb.append("FOREIGN").append(' ').append("KEY");
                sb.append(core.refTable.getColumnListSql(core.fkCols, core.fkCols.length));
                sb.append(' ').append("REFERENCES").append(' ');
                sb.append(core.mainTable.getTableName().getAlias());
                sb.append(core.mainTable.getColumnListSql(core.uniqueCols, core.uniqueCols.length));

                if (core.deleteAction != NO_ACTION) {
                    sb.append(' ').append("ON").append(' ').append("DELETE").append(' ');
                    sb.append(ACTIONS[core.deleteAction]);
                }

                if (core.updateAction != NO_ACTION) {
                    sb.append(' ').append("ON").append(' ').append("UPDATE").append(' ');
                    sb.append(ACTIONS[core.updateAction]);
                }
                break;

            case 3 :
                if (isNotNull || check == null) {
                    return "";
                }

                appendName(sb);
                sb.append("CHECK").append('(').append(check.getSql()).append(')');
                break;

            default :
                return "";
        }

        return sb.toString();
    }

    private void appendName(StringBuffer sb) {
        if (!name.isReserved()) {
            sb.append("CONSTRAINT").append(' ').append(name.quotedName).append(' ');
        }
    }
}
