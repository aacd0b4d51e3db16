/*
 * Carries out schema changes on one table on behalf of one session: adding and dropping foreign
 * keys, indexes, checks and key constraints, adding, dropping and retyping columns, and installing
 * or reshaping a table's cache. Many changes cannot be made in place, so they build a new table
 * definition, copy the rows across with copyDataFrom and completeMoveFrom, put the copy into the
 * old table's slot in the schema manager, and then point the table field at it. Callers should
 * therefore read the current table through getTable after any change. Constraint and index names
 * are registered with or removed from the schema manager in step with every change.
 */
package com.ellefen.cloud.sql;

import com.ellefen.cloud.adapter.metadata.ForeignKey;
import com.ellefen.cloud.adapter.metadata.Table;
import com.ellefen.cloud.error.AdapterException;
import com.ellefen.cloud.error.ErrorFactory;
import com.ellefen.cloud.sql.index.RowIterator;
import com.ellefen.cloud.sql.lib.ArrayUtil;
import com.ellefen.cloud.sql.lib.ObjectSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class AlterTableExecutor
{
    static String footprint = "$Revision: #1 $";
    /**
     * The table being altered; findOrCreateIndex, rebuildTable, addColumnByName, alterColumn,
     * dropColumn, addColumnDefinition and the cache methods can replace it with a rebuilt copy, so
     * later steps in a method must read this field rather than a saved reference.
     */
    private DbTable table;
    /**
     * Session used for emptiness tests, row scans, data copying and expression resolution.
     */
    private Session session;

    AlterTableExecutor(Session session, DbTable table)
    {
        this.table = table;
        this.session = session;
    }

    final DbTable getTable()
    {
        return this.table;
    }

    /**
     * Checks the name and the column lists, makes sure the referencing index exists, then adds a
     * pair of linked constraints, one on this table and a mirror on the referenced table.
     * paramList holds this table's column positions and refList the referenced table's.
     */
    final void addForeignKey(int[] paramList, int[] refList, NameManager.Name constraintName, DbTable refTable, int deleteAction, int updateAction)
            throws AdapterException
    {
        // Name checks run before anything is built, so a rejected name leaves both tables
        // unchanged.
        this.table.database.schemaManager.checkNameAvailable(constraintName.name, this.table.getSchemaName(), false);
        Constraint constraint = this.table.findConstraint(constraintName.name);
        if (constraint != null)
        {
            throw ErrorFactory.error(60);
        }
        // A second foreign key over the same column pair to the same table is refused even when it
        // has a different name.
        if (this.table.findForeignKey(refTable, refList, paramList) != null)
        {
            throw ErrorFactory.error(60);
        }
        if (refTable.getTableType() != this.table.getTableType())
        {
            throw ErrorFactory.error(47);
        }
        boolean isRefToSelf = this.table == refTable;
        // Despite its name, this is the position of the table being altered. isRefTableFirst is
        // true only when that table is listed and comes before the referenced one: positions 2 and
        // 5 give true, 5 and 2 give false, and a self reference gives equal positions and so
        // false.
        int refTablePosition = this.table.database.schemaManager.getTableIndex(this.table);
        boolean isRefTableFirst = (refTablePosition != -1) && (refTablePosition < this.table.database.schemaManager.getTableIndex(refTable));
        // The referenced columns must already be covered by a unique index on the referenced
        // table; there is no fallback.
        Index refIndex = refTable.findUniqueIndex(refList);
        if (refIndex == null)
        {
            throw ErrorFactory.errorWithDetail(170, refTable.getName().statementName);
        }
        // Existing rows are checked against the referenced index before any index is created,
        // unless the table has skipReferenceCheck set.
        if (!this.table.skipReferenceCheck)
        {
            Constraint.checkReferencedRows(this.session, this.table, paramList, refIndex);
        }
        // The referencing index is not unique-checked but may reuse the primary key index; this
        // call can swap this.table for a rebuilt copy.
        Index index = findOrCreateIndex(paramList, this.table.database.nameManager
                .newAutoName("IDX"), false, true, isRefTableFirst);
        NameManager.Name refName = this.table.database.nameManager.newSubordinateName("REF", constraintName.name);
        // a self reference has to point at the table as it is after the index was created
        if (isRefToSelf)
        {
            refTable = this.table;
        }
        Constraint refConstraint = new Constraint(refName, constraintName,
                refTable, this.table, refList,
                paramList, refIndex, index, deleteAction, updateAction);
        this.table.addConstraint(refConstraint);
        // The mirror constraint is built from refConstraint and shares refName, so removeIndex can
        // find both halves again.
        refTable.addConstraint(new Constraint(refName, refConstraint));

        this.table.database.schemaManager.registerConstraintName(constraintName.name, this.table.getName());
    }

    /**
     * Adds an index over columnOrdinals and returns it. An empty table, or one that supports
     * in-place change, gets the index directly. Any other table is rebuilt as a copy with the
     * index defined and its rows moved over. Both paths register the index name and recompile
     * dependents.
     */
    final Index findOrCreateIndex(int[] columnOrdinals, NameManager.Name indexName, boolean uniqueCheck, boolean allowUseOFPK, boolean useRefTable)
            throws AdapterException
    {
        if (this.table.isEmpty(this.session) || this.table.supportsInPlaceChange())
        {
            Index index = this.table.createIndex(this.session, columnOrdinals,
                    indexName, uniqueCheck, allowUseOFPK, useRefTable);
            this.table.database.schemaManager.updateTable(this.session, this.table);

            this.table.database.schemaManager.updateTable(this.session, this.table);
            this.table.database.schemaManager.registerIndexName(index.getName().name, this.table.getName());
            this.table.database.schemaManager.recompileDependents(this.table);

            return index;
        }
        // a table holding rows is rebuilt with the new index and replaces the old one
        DbTable newTable = this.table.copyDefinition(null, null, -1, 0);
        Index index = newTable.createIndexDefinition(columnOrdinals, indexName, uniqueCheck,
                allowUseOFPK, useRefTable);
        // Rows are copied only after the index definition exists, so the copy's indexes are filled
        // during the copy.
        newTable.copyDataFrom(this.session, this.table, -1, 0);
        newTable.completeMoveFrom(this.session, this.table, -1, 0);

        // The slot is looked up while this.table still names the old table; after the swap the old
        // table is no longer in the schema manager.
        int tablePos = this.table.database.schemaManager.getTableIndex(this.table);
        this.table.database.schemaManager.setTable(tablePos, newTable);

        this.table = newTable;

        this.table.database.schemaManager.updateTable(this.session, this.table);
        this.table.database.schemaManager.registerIndexName(index.getName().name, this.table.getName());
        this.table.database.schemaManager.recompileDependents(this.table);

        return index;
    }

    /**
     * Adds a key constraint over cols, taking a generated name when none is given. The table is
     * rebuilt around the new key, and the constraint is bound to the rebuilt table's primary
     * index.
     */
    final void addConstraint(int[] cols, NameManager.Name constraintName) throws AdapterException
    {
        if (constraintName == null)
        {
            constraintName = this.table.newPrimaryKeyName();
        }
        this.table.database.schemaManager.checkNameAvailable(constraintName.name, this.table.getSchemaName(), false);
        rebuildTable(cols, false);

        Constraint constraint = new Constraint(constraintName, this.table, this.table.getPrimaryIndex(), 4);
        this.table.addConstraint(constraint);

        this.table.database.schemaManager.registerConstraintName(constraintName.name, this.table.getName());
    }

    /**
     * Rebuilds the table with paramList as its primary key, or with no key when paramList is null,
     * and swaps the rebuilt copy into the schema manager.
     */
    final void rebuildTable(int[] paramList, boolean primaryKey) throws AdapterException
    {
        // When the key is being removed, checkDropIndex runs on the first index before any copy is
        // made, so a refusal leaves the table as it was.
        if (paramList == null)
        {
            this.table.checkDropIndex(this.table.getIndexes() [0].getName().name, null, true);
        }
        DbTable newTable = this.table.withPrimaryKey(paramList, primaryKey);

        // copyDataFrom and completeMoveFrom run in this order in every rebuild in this class, and
        // the swap into the schema manager follows only after both have finished.
        newTable.copyDataFrom(this.session, this.table, -1, 0);
        newTable.completeMoveFrom(this.session, this.table, -1, 0);

        int tablePos = this.table.database.schemaManager.getTableIndex(this.table);
        this.table.database.schemaManager.setTable(tablePos, newTable);

        this.table = newTable;

        this.table.database.schemaManager.recompileDependents(this.table);
    }

    /**
     * Adds a named unique index as a type 2 constraint. The index itself takes a name subordinate
     * to the constraint's name.
     */
    final void addIndex(int[] paramList, NameManager.Name indexName) throws AdapterException
    {
        this.table.database.schemaManager.checkNameAvailable(indexName.name, this.table.getSchemaName(), false);
        // Refuses the change when any constraint already shares the name, or is a type 2
        // constraint over the same columns.
        for (Constraint constraint : this.table.getConstraints())
        {
            if (constraint.hasColumns(paramList, 2) || constraint.getName().name.equals(indexName.name))
            {
                throw ErrorFactory.error(60);
            }
        }
        Index index = findOrCreateIndex(paramList,
                this.table.database.nameManager.newSubordinateName("IDX", indexName.name), true, true, false);
        Constraint constraint = new Constraint(indexName, this.table, index, 2);
        this.table.addConstraint(constraint);

        this.table.database.schemaManager.registerConstraintName(indexName.name, this.table.getName());
    }

    /**
     * Compiles and attaches a check constraint. Its condition is prepared, compiled against this
     * table and analysed, and any count other than zero from the analysis is refused. Only after
     * that is the condition completed, the compiled form prepared, and the constraint added.
     */
    final void addCheckConstraint(Constraint constraint, NameManager.Name constraintName)
            throws AdapterException
    {
        this.table.database.schemaManager.checkNameAvailable(constraintName.name, this.table.getSchemaName(), false);
        Expression expr = constraint.check.condition;
        expr.prepareCheck();
        ResolvedExpression exprImpl = Expression.compileCheck(this.session, this.table, expr);
        AnalysisResult exprType = exprImpl.analyze(this.session, 1);
        // The compiled form and table are stored on the check before the analysis result is
        // tested, so a refused check object still carries them.
        constraint.check.compiled = exprImpl.getCompiled();
        constraint.check.table = this.table;
        if (exprType.getCount() != 0)
        {
            throw ErrorFactory.error(157);
        }
        expr.completeCheck();

        constraint.check.compiled.prepare();

        this.table.addConstraint(constraint);

        this.table.database.schemaManager.registerConstraintName(constraintName.name, this.table.getName());
    }

    /**
     * Drops the index named by colName. Tables that support in-place change drop it directly.
     * Other tables are rebuilt without it: the index's position is passed to copyDefinition as the
     * first argument.
     */
    final void addColumnByName(String colName) throws AdapterException
    {
        if (this.table.supportsInPlaceChange())
        {
            this.table.dropIndex(this.session, colName);
        }
        else
        {
            int[] map =
            {this.table.getIndexPosition(colName)};
            DbTable newTable = this.table.copyDefinition(map, null, -1, 0);
            newTable.copyDataFrom(this.session, this.table, -1, 0);
            newTable.completeMoveFrom(this.session, this.table, -1, 0);

            int tablePos = this.table.database.schemaManager.getTableIndex(this.table);
            this.table.database.schemaManager.setTable(tablePos, newTable);

            this.table = newTable;
        }
        // Both paths end by unregistering the name and recompiling, so dependents see the table
        // without the index.
        this.table.database.schemaManager.removeIndexName(colName, this.table.getName());
        this.table.database.schemaManager.recompileDependents(this.table);
    }

    /**
     * Replaces the column at index with column by rebuilding the table. The last copy argument is
     * 0 here, which in this class means a replace or no column change; 1 is used to add and -1 to
     * drop.
     */
    final void alterColumn(Column column, int index) throws AdapterException
    {
        // A read-only table may only be rebuilt while it holds no rows.
        if ((this.table.isDataReadOnly()) && (!this.table.isEmpty(this.session)))
        {
            throw ErrorFactory.error(73);
        }
        // Dependency and usage checks run on the old column's name before any copy is built.
        this.table.database.schemaManager.checkColumnDependencies(this.table, this.table.getColumn(index).name.name);
        this.table.checkColumnUnused(this.table.getColumn(index).name.name);
        DbTable newTable = this.table.copyDefinition(null, column, index, 0);
        newTable.copyDataFrom(this.session, this.table, index, 0);
        newTable.completeMoveFrom(this.session, this.table, index, 0);

        int tablePos = this.table.database.schemaManager.getTableIndex(this.table);
        this.table.database.schemaManager.setTable(tablePos, newTable);

        this.table = newTable;
        this.table.database.schemaManager.recompileDependents(this.table);
    }

    /**
     * Drops the column at columnIdx by rebuilding the table with that column removed, after
     * checking that nothing depends on it and that it can be removed.
     */
    final void dropColumn(int columnIdx) throws AdapterException
    {
        if ((this.table.isDataReadOnly()) && (!this.table.isEmpty(this.session)))
        {
            throw ErrorFactory.error(73);
        }
        this.table.database.schemaManager.checkColumnDependencies(this.table, this.table.getColumn(columnIdx).name.name);
        this.table.checkColumnUnused(this.table.getColumn(columnIdx).name.name);

        int[] paramList = null;
        NameManager.Name indexName = null;
        String colName = this.table.getColumn(columnIdx).name.name;
        this.table.checkColumnRemovable(columnIdx);
        DbTable newTable;
        // When the column is the whole primary key, the key is dropped first: the first index's
        // drop is checked and the table is rebuilt keyless. The first constraint's name is kept so
        // it can be removed after the swap.
        if (this.table.getPrimaryKey().length == 1 && this.table.getPrimaryKey() [0] == columnIdx)
        {
            this.table.checkDropIndex(this.table.getIndex(0).getName().name, null, true);
            indexName = this.table.constraints[0].getName();
            newTable = this.table.withPrimaryKey(null, false);
        }
        else
        {
            newTable = this.table;
        }

        // A unique constraint on this column alone has its index left out of the copy by position,
        // and its name replaces any name saved above. When both apply, only the unique
        // constraint's name is removed at the end.
        Constraint constraint = newTable.findUniqueConstraint(new int[]
                {columnIdx});
        if (constraint != null)
        {
            Index index = constraint.getIndex();
            paramList = new int[]
            {newTable.getIndexPosition(index.getName().name)};
            indexName = constraint.getName();
        }
        newTable = newTable.copyDefinition(paramList, null, columnIdx, -1);
        // Rows come from the original this.table, not from the keyless intermediate copy, with -1
        // marking the dropped position.
        newTable.copyDataFrom(this.session, this.table, columnIdx, -1);
        newTable.completeMoveFrom(this.session, this.table, columnIdx, -1);

        int tablePos = this.table.database.schemaManager.getTableIndex(this.table);
        this.table.database.schemaManager.setTable(tablePos, newTable);

        this.table = newTable;
        this.table.database.schemaManager.recompileDependents(this.table);
        // Constraint removal happens on the swapped-in table, after dependents have been
        // recompiled.
        if (indexName != null)
        {
            this.table.removeConstraint(indexName.name);
            this.table.database.schemaManager.removeConstraintName(indexName.name, this.table.getName());
        }
    }

    /**
     * Inserts column at pos, with 1 as the adjust argument. A primary key column makes the copy
     * take that position as its key before rows are copied.
     */
    final void addColumnDefinition(Column column, int pos) throws AdapterException
    {
        if ((this.table.isDataReadOnly()) && (!this.table.isEmpty(this.session)))
        {
            throw ErrorFactory.error(73);
        }
        DbTable newTable = this.table.copyDefinition(null, column, pos, 1);
        if (column.isPrimaryKey())
        {
            newTable = newTable.withPrimaryKey(new int[]
            {pos}, true);
        }
        newTable.copyDataFrom(this.session, this.table, pos, 1);
        newTable.completeMoveFrom(this.session, this.table, pos, 1);

        int tablePos = this.table.database.schemaManager.getTableIndex(this.table);
        this.table.database.schemaManager.setTable(tablePos, newTable);

        this.table = newTable;
        this.table.database.schemaManager.recompileDependents(this.table);
        // The key constraint is named and registered only after the swap, so it binds to the
        // primary index of the table now in the schema manager.
        if (column.isPrimaryKey())
        {
            NameManager.Name indexName = newTable.newPrimaryKeyName();
            Constraint constraint = new Constraint(indexName, this.table, this.table.getPrimaryIndex(), 4);

            this.table.addConstraint(constraint);
            this.table.database.schemaManager.registerConstraintName(indexName.name, this.table.getName());
        }
    }

    /**
     * Removes a named constraint in the way its type code requires. Type 1 is refused. Type 4
     * rebuilds the table without a key. Type 0 goes through removeIndex. Type 2 drops its index.
     * Type 3 is only unlinked. The name is then unregistered.
     */
    final void dropConstraint(String constraintName) throws AdapterException
    {
        Constraint constraint = this.table.findConstraint(constraintName);
        if (constraint == null)
        {
            throw ErrorFactory.errorWithMessage(61, 171, new Object[]
            {constraintName, this.table.getName().name});
        }
        int type = constraint.getType();
        if (type == 1)
        {
            throw ErrorFactory.error(59);
        }
        if (type == 4)
        {
            rebuildTable(null, false);
            this.table.removeConstraint(constraintName);
        }
        else if (type == 0)
        {
            removeIndex(constraint);
        }
        else if (type == 2)
        {
            // The constraint itself is passed to checkDropIndex in the set, so its own use of the
            // index does not block the drop.
            ObjectSet srcTable = new ObjectSet();
            srcTable.add(constraint);
            this.table.checkDropIndex(constraint.getIndex().getName().name, srcTable, false);
            addColumnByName(constraint.getIndex().getName().name);
            this.table.removeConstraint(constraintName);
        }
        else if (type == 3)
        {
            this.table.removeConstraint(constraintName);
        }
        this.table.database.schemaManager.removeConstraintName(constraintName, this.table.getName());
    }

    /**
     * Drops the constraint's ref index from this table and removes both halves of the pair.
     * addColumnByName may replace this.table, so the last removal acts on the rebuilt table.
     */
    final void removeIndex(Constraint constraint) throws AdapterException
    {
        addColumnByName(constraint.getRefIndex().getName().name);
        constraint.getMainTable().removeConstraint(constraint.getMainName());
        this.table.removeConstraint(constraint.getRefName());
    }

    /**
     * Retypes a column. Risky conversions on a table with rows are refused first. Primary key
     * flags and nullability are then carried over. A change that touches only metadata is applied
     * in place; anything else validates the stored values and rebuilds the table through
     * alterColumn.
     */
    final void changeColumnType(Column column, Column newColumn)
            throws AdapterException
    {
        // conversions to or from binary and other types, and between numbers and date/time types, need an empty table
        boolean isIncompatible = false;
        int oldType = column.getType();
        int newType = newColumn.getType();
        // This switch handles the target type and the next one the source type, so a mismatch in
        // either direction is caught. Each case only sets the flag when the table has rows.
        switch (newType)
        {
        case 1111:
        case 2000:
            if ((newType != oldType) && (!this.table.isEmpty(this.session)))
            {
                isIncompatible = true;
            }
            break;
        case -4:
        case -3:
        case -2:
            if ((newType != oldType) && (!this.table.isEmpty(this.session)))
            {
                isIncompatible = true;
            }
            break;
        }

        switch (oldType)
        {
        case 1111:
        case 2000:
            if ((newType != oldType) && (!this.table.isEmpty(this.session)))
            {
                isIncompatible = true;
            }
            break;
        case -4:
        case -3:
        case -2:
            if ((newType != oldType) && (!this.table.isEmpty(this.session)))
            {
                isIncompatible = true;
            }
            break;
        case 91:
        case 92:
        case 93:
            // Type changes within one group are not flagged; only a jump across the groups listed
            // here is flagged.
            switch (newType)
            {
            case -6:
            case -5:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                if (!this.table.isEmpty(this.session))
                {
                    isIncompatible = true;
                }
                break;
            }
            break;
        case -6:
        case -5:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
            switch (newType)
            {
            case 91:
            case 92:
            case 93:
                if (!this.table.isEmpty(this.session))
                {
                    isIncompatible = true;
                }
                break;
            }
            break;
        }

        if (isIncompatible) {
            throw ErrorFactory.error(95);
        }
        int columnIdx = this.table.getColumnIndex(column.name.name);

        // With a composite key, the new column keeps the old key flag and may not be an identity;
        // if its position is in the key, it is forced not null.
        if (this.table.getPrimaryKey().length > 1)
        {
            if (newColumn.isIdentity())
            {
                throw ErrorFactory.error(24);
            }
            newColumn.setPrimaryKey(column.isPrimaryKey());
            if (ArrayUtil.find(this.table.getPrimaryKey(), columnIdx) != -1)
            {
                newColumn.setNullable(false);
            }
        }
        else if (this.table.hasPrimaryKey())
        {
            if (column.isPrimaryKey())
            {
                newColumn.setPrimaryKey(true);
                newColumn.setNullable(false);
            }
            else if (newColumn.isPrimaryKey())
            {
                throw ErrorFactory.error(24);
            }
        }
        else if (newColumn.isPrimaryKey())
        {
            throw ErrorFactory.error(251);
        }
        // Fast path: the same type, nullability, scale, identity and qualifier, and either the
        // same size or a larger size for types 12, 3 or 2. For example, size 20 to 50 on type 12
        // is updated in place, while 50 to 20 goes on to a full rebuild.
        if ((newType == oldType) && (column.isNullable() == newColumn.isNullable()) &&
        		(column.getScale() == newColumn.getScale()) && (column.isIdentity() == newColumn.isIdentity()) && (column.qualifier == newColumn.qualifier) &&
        		((column.getSize() == newColumn.getSize()) || ((column.getSize() < newColumn.getSize())
                && ((oldType == 12) || (oldType == 3) || (oldType == 2)))))
        {
            column.setType(newColumn);
            column.setDefault(newColumn.getDefault());

            this.table.refreshColumn(columnIdx);
            this.table.refreshDefinition();

            return;
        }
        this.table.database.schemaManager.checkColumnDependencies(this.table, this.table.getColumn(columnIdx).name.name);
        this.table.checkColumnUnused(this.table.getColumn(columnIdx).name.name);

        this.table.checkColumnRemovable(columnIdx);
        // Values are checked before alterColumn builds the new table, so a value that cannot be
        // converted stops the change before any copy is made.
        updateColumnValues(column, newColumn);
        alterColumn(newColumn, columnIdx);
    }

    /**
     * Walks every row through the primary index and passes the column's value to
     * Column.convertValue with the new type, size and scale. The converted values are not kept;
     * the loop only lets a conversion failure surface. An empty table passes at once.
     */
    final void updateColumnValues(Column column, Column newColumn)
            throws AdapterException
    {
        int idx = this.table.getColumnIndex(column.name.name);
        RowIterator it = this.table.getPrimaryIndex().rowIterator(this.session);
        while (it.hasNext())
        {
            Object val = it.next().getData() [idx];
            Column.convertValue(this.session, val, newColumn
                    .getType(), newColumn.getSize(), newColumn.getScale());
        }
    }

    /**
     * Sets a column's nullability. Allowing nulls is refused on a key column and is subject to
     * checkColumnUsage with code 2. Forbidding nulls scans every row and fails at the first null;
     * an empty table passes. The flag changes only after these checks.
     */
    final void setColumnNullable(Column column, boolean isNullable)
            throws AdapterException
    {
        int idx = this.table.getColumnIndex(column.name.name);
        if (isNullable)
        {
            if (column.isPrimaryKey())
            {
                throw ErrorFactory.error(10);
            }
            this.table.checkColumnUsage(idx, 2);
        }
        else
        {
            RowIterator cursor = this.table.getPrimaryIndex().rowIterator(this.session);
            while (cursor.hasNext())
            {
                if (cursor.next().getData() [idx] == null)
                {
                    throw ErrorFactory.error(10);
                }
            }
        }
        column.setNullable(isNullable);
        this.table.refreshColumn(idx);
    }

    /**
     * A null defaultExpr removes the default, so the column's usage is checked with code 4 first;
     * a non-null default is set without that check.
     */
    final void setColumnDefault(int colIdx, Expression defaultExpr)
            throws AdapterException
    {
        if (defaultExpr == null)
        {
            this.table.checkColumnUsage(colIdx, 4);
        }
        this.table.setDefault(colIdx, defaultExpr);
    }

    /**
     * Installs a cache on a table that supports one. Definitions without foreign keys use a
     * single-table filter; otherwise the cache is built over a join with every referenced table.
     */
    final void applyTableChanges(CacheDefinition changes) throws AdapterException
    {
        if (!this.table.supportsCache())
        {
            throw ErrorFactory.error(82);
        }
        if (changes.getForeignKeys() == null)
        {
            applyChangesSimple(changes);
        }
        else
        {
            applyChangesWithMap(changes);
        }
    }

    /**
     * Builds a filter over every column of the table, resolves the optional condition against it,
     * and installs a SingleTableCache. With status 3 the work is done on a status 4 copy, which is
     * then moved in and swapped into the schema manager.
     */
    private final void applyChangesSimple(CacheDefinition changes) throws AdapterException
    {
        SchemaManager database = this.session.database.schemaManager;
        CloudTable oldTable = (CloudTable) this.table;

        boolean isNew = false;
        if (changes.getStatus() == 3)
        {
            oldTable = oldTable.copyWithStatus(4);
            isNew = true;
        }
        TableFilter collector = new TableFilter(oldTable, null, false);
        for (int i = 0; i < oldTable.columnCount; i++)
        {
            collector.useColumn(i);
        }
        if (changes.condition != null)
        {
            // resolveTables must come before resolveTypes, since types are only known once columns
            // are bound to the filter.
            changes.condition.resolveTables(collector);
            changes.condition.resolveTypes(this.session);
            changes.condition.setResolved(true);
            collector.setCondition(this.session, changes.condition);
        }
        collector.finishConditions(this.session, (ArrayList) null);
        oldTable.setCache(new SingleTableCache(changes, collector));
        if (isNew)
        {
            oldTable.completeMoveFrom(this.session, this.table, -1, 0);
            database.setTable(database.getTableIndex(this.table), oldTable);
            this.table = oldTable;
            database.recompileDependents(this.table);
        }
    }

    /**
     * Builds a cache over the main table joined to each referenced table. For each foreign key, an
     * equality between the local and referenced columns is ANDed into the condition, and a filter
     * and a PendingJoin are recorded. With status 3, every table involved is first copied with
     * status 4 into map, keyed by remote table, and the copies are swapped in at the end.
     */
    private final void applyChangesWithMap(CacheDefinition changes) throws AdapterException
    {
        SchemaManager database = this.session.database.schemaManager;
        CloudTable oldTable = (CloudTable) this.table;
        Map<Table, ForeignKey> refs = changes.getForeignKeys();
        HashMap<Table, DbTable> map = null;
        if (changes.getStatus() == 3)
        {
            map = new HashMap<Table, DbTable>();
            oldTable = oldTable.copyWithStatus(4);
            map.put(oldTable.remoteTable, oldTable);
            for (Table tableName : refs.keySet())
            {
                CloudTable refTable = (CloudTable) database.findTable(this.session, tableName
                        .getName(), tableName.getSchema().getName());
                refTable = refTable.copyWithStatus(4);
                map.put(refTable.remoteTable, refTable);
            }
        }
        ArrayList collectors = new ArrayList();
        ArrayList pendingCollectors = new ArrayList();

        TableFilter mainCollector = new TableFilter(oldTable, null, false);
        collectors.add(mainCollector);
        Expression RHS = changes.condition;
        // The entries are taken into an array once, so each foreign key produces exactly one
        // filter and one pending join, in the same order.
        Map.Entry[] refEntries = refs.entrySet().toArray(
                new Map.Entry[0]);
        for (int i = 0; i < refEntries.length; i++)
        {
            Map.Entry entry = refEntries[i];
            Table tableName = (Table) entry.getKey();
            ForeignKey constraint = (ForeignKey) entry.getValue();
            Expression loc = new Expression(null, constraint.getTable().getName(), constraint
                    .getColumn().getName(), false);
            Expression ref = new Expression(null, constraint.getReferencedTable().getName(), constraint
                    .getReferencedColumn().getName(), false);
            Expression join = new Expression(21, loc, ref);
            join.joinCondition = true;
            RHS = Expression.and(RHS, join);

            DbTable rTable = null;
            if (map != null)
            {
                rTable = map.get(tableName);
            }
            else
            {
                rTable = database.findTable(this.session, tableName
                        .getName(), tableName.getSchema().getName());
            }
            TableFilter collector = new TableFilter((CloudTable) rTable, null, true);
            collectors.add(collector);

            PendingJoin pendingCollector = new PendingJoin(collector, mainCollector,
                    join, constraint);
            pendingCollectors.add(pendingCollector);
        }
        for (int i = 0; i < collectors.size(); i++)
        {
            TableFilter collector = (TableFilter) collectors.get(i);
            int ncols = collector.table.columnCount;
            for (int j = 0; j < ncols; j++)
            {
                collector.useColumn(j);
            }
        }
        // The combined condition is resolved against every filter before its types are resolved,
        // and then set as the join condition on all of them.
        for (int i = 0; i < collectors.size(); i++)
        {
            RHS.resolveTables((TableFilter) collectors.get(i));
        }
        RHS.resolveTypes(this.session);
        RHS.setResolved(true);
        for (int i = 0; i < collectors.size(); i++)
        {
            ((TableFilter) collectors.get(i)).setJoinCondition(this.session, RHS);
        }
        // With requireAll set, the resolver removes each pending join it can attach; anything left
        // in the list is a foreign key that does not join to the main table, and the first one is
        // named in the error.
        JoinResolver rowCheckCollector = new JoinResolver(mainCollector);
        rowCheckCollector.requireAll = true;
        rowCheckCollector.resolve(pendingCollectors);
        // every foreign key has to join to the main table
        if (pendingCollectors.size() != 0)
        {
            PendingJoin pendingCollector = (PendingJoin) pendingCollectors.get(0);
            throw ErrorFactory.errorWithArgs(77, new Object []
    		{
                pendingCollector.foreignKey.getReferencedTable().getName(), pendingCollector.foreignKey
                        .getTable().getName()
            });
        }

        // One JoinedTableCache instance is shared by the main table and every joined table.
        JoinedTableCache mdd = new JoinedTableCache(changes, rowCheckCollector);
        for (int i = 0; i < collectors.size(); i++)
        {
            TableFilter collector = (TableFilter) collectors.get(i);
            collector.table.setCache(mdd);
        }

        // Each status 4 copy replaces the table of the same name in the schema manager after
        // taking over its data, and the table field is set to the main copy.
        if (map != null)
        {
            Map.Entry[] set = (Map.Entry[]) map.entrySet().toArray(
                    new Map.Entry[0]);
            for (int i = 0; i < set.length; i++)
            {
                Map.Entry entry = set[i];
                Table tableName = (Table) entry.getKey();
                CloudTable newTable = (CloudTable) entry.getValue();
                DbTable t = database.findTable(this.session, tableName
                        .getName(), tableName.getSchema().getName());
                newTable.completeMoveFrom(this.session, t, -1, 0);
                database.setTable(database.getTableIndex(t), newTable);
                database.recompileDependents(newTable);
            }
            this.table = ((DbTable) oldTable);
        }
    }

    /**
     * Reapplies the current cache definition's status to the main table and to each table named in
     * its foreign keys, replacing the table field with the main table's result.
     */
    final void reorganizeTable() throws AdapterException
    {
        CacheDefinition changes = this.table.getCache().getDefinition();
        int type = changes.getStatus();
        this.table = resolveColumnTable(((CloudTable) this.table).remoteTable, type);

        HashMap map = changes.getForeignKeys();
        if (map != null)
        {
            Set set = map.keySet();
            Table[] tables = (Table[]) set.toArray(new Table[0]);
            for (int i = 0; i < tables.length; i++)
            {
                resolveColumnTable(tables[i], type);
            }
        }
    }

    /**
     * Finds the table by its remote table's name and schema. With status 3 it is replaced by a
     * status 3 copy, its dependents are recompiled and the session's caches are cleared; any other
     * status just refreshes it.
     */
    private final DbTable resolveColumnTable(Table tableName, int status)
            throws AdapterException
    {
        SchemaManager database = this.session.database.schemaManager;
        CloudTable tbl = (CloudTable) database.findTable(this.session, tableName.getName(), tableName.getSchema()
                .getName());
        if (status == 3)
        {
            int pos = database.getTableIndex(tbl);
            CloudTable newTable = tbl.copyWithStatus(3);
            newTable.completeMoveFrom(this.session, tbl, -1, 0);
            database.setTable(pos, newTable);
            database.recompileDependents(newTable);
            this.session.clearCaches();
            tbl = newTable;
        }
        else
        {
            tbl.refresh(this.session);
        }
        return tbl;
    }

    /**
     * Applies a new cache definition. When the current definition reports that a rebuild is
     * needed, the tables are reorganized first and then the new definition is installed. Otherwise
     * the refresh interval, initial check, persist flag, enabled flag, call limit and settings are
     * copied onto the existing definition in place.
     */
    final void mergeTableDefinition(CacheDefinition changes) throws AdapterException
    {
        CacheDefinition realChanges = this.table.getCache().getDefinition();
        if (realChanges.requiresRebuild(changes))
        {
            reorganizeTable();
            applyTableChanges(changes);
        }
        else
        {
            realChanges.setRefreshInterval(changes.getRefreshInterval());
            realChanges.setInitialCheck(changes.getInitialCheck());
            realChanges.setPersist(changes.getPersist());
            realChanges.setEnabled(changes.getEnabled());
            realChanges.setCallLimit(changes.getCallLimit());
            realChanges.settings = changes.settings;
        }
    }
}
