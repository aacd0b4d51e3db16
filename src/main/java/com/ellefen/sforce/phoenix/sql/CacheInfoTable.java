/*
 * Builds the rows of system tables that describe cached remote tables. The first table gets one
 * row per cached table, the second one row per relation in a cache definition's column map, and
 * the third one row per choice value of each parameter of a report procedure. The two cache fills
 * walk the objects the schema manager returns for code 3, skip tables whose cache control does not
 * match or has no definition, fill a row buffer column by column and pass it to insertRow with the
 * given store. The parameter-choice fill first resolves the procedure through findProcedure.
 * findProcedure reads the procedure name and schema from the arguments of the running procedure or
 * from the session's filter conditions, using matchColumnName. The relations and parameter-choice
 * fills mark the table read-only at the end; fillCacheTable does not.
 */
package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.ExceptionFactory;
import com.ellefen.sforce.phoenix.api.core.CacheControl;
import com.ellefen.sforce.phoenix.api.core.CacheDefinition;
import com.ellefen.sforce.phoenix.api.metadata.DataType;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.metadata.Routine;
import com.ellefen.sforce.phoenix.api.metadata.TableRelation;
import com.ellefen.sforce.phoenix.sql.dbinfo.ObjectNameBuilder;
import com.ellefen.sforce.phoenix.sql.lib.ObjectIterator;
import com.ellefen.sforce.phoenix.sql.lib.ObjectList;
import com.ellefen.sforce.phoenix.sql.persist.PersistentStore;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;
import com.ellefen.sforce.phoenix.sql.types.DateTimeImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CacheInfoTable extends Table {

    public CacheInfoTable(Config config, NameFactory.SchemaObject name) {
        super(config, name, 1);
    }

    /**
     * Adds a row for each table whose cache applies and has a cache definition.
     */
    public void fillCacheTable(Session session, PersistentStore store) {

        ObjectIterator iterator = context.schemaManager.getObjectIterator(3);
        // One builder serves every row; setTable is called before each getName so the name always
        // belongs to the current table.
        ObjectNameBuilder nameBuilder = new ObjectNameBuilder();

        while (iterator.hasNext()) {

            final Table table = (Table) iterator.next();
            CacheControl cacheControl = table.getCache();
            CacheDefinition definition = cacheControl.getDefinition();

            // skip tables whose cache does not apply or that have no cache definition
            if (!cacheControl.matches(table)) {
                continue;
            }
            if (definition == null) {
                continue;
            }

            // i is the column cursor: the order of the assignments below fixes the column order,
            // so adding or moving a value shifts every later column.
            int i = 0;
            nameBuilder.setTable(table);

            Object[] row = newRowBuffer();

            row[i++] = context.getCatalogName().name;
            row[i++] = table.getSchemaName().name;
            row[i++] = nameBuilder.getName();
            // A definition with a column map is reported as REMOTE RELATIONAL, one without as
            // REMOTE TABLE.
            row[i++] = definition.getColumnMap() != null ? "REMOTE RELATIONAL" : "REMOTE TABLE";
            row[i++] = definition.getEffectiveRefreshInterval();
            // An initial-check value of 1 gives FIRSTUSE; every other value gives ONFIRSTCONNECT.
            row[i++] = definition.getEffectiveInitialCheck() == 1 ? "FIRSTUSE" : "ONFIRSTCONNECT";
            int scope = definition.getEffectiveScope();
            // Scope 1 gives TEMPORARY, 2 gives MEMORY, and any other value falls through to DISK.
            row[i++] = (scope == 1) ? "TEMPORARY"
                    : (scope == 2) ? "MEMORY" : "DISK";
            row[i++] = definition.enabled;
            row[i++] = definition.getEffectiveCallLimit();
            row[i++] = definition.getEffectiveRefreshMode();
            row[i++] = definition.filter;
            CacheControl.CacheState cacheState = cacheControl.getState();
            if (cacheState != null) {
                // refreshedAt is divided by 1000 before it becomes a DateTimeImpl, so 1500000 is
                // stored as 1500; a zero value or a missing state leaves the column null.
                long date = cacheState.refreshedAt;
                if (date != 0L) {
                    row[i] = new DateTimeImpl(date / 1000L);
                }
            }
            // The cursor moves outside the if, so the status column keeps its place even when the
            // timestamp column stays empty.
            i++;
            // A missing state counts as status 0 ("new"); codes outside 0 to 4 are reported as
            // "unknown".
            int status = (cacheState == null) ? 0 : cacheState.status;
            row[i++] = status == 0 ? "new" : status == 1 ? "initialized"
                    : status == 2 ? "load aborted" : status == 3 ? "invalid"
                            : status == 4 ? "dirty" : "unknown";

            this.insertRow(session, store, row);
        }
    }

    /**
     * Adds one row per column-map entry of each matching cached table, holding the catalog,
     * schema, table name, local meta table name and relation name; definitions without a column
     * map add no rows. Each entry key must be a MetaTable and each value a TableRelation, or the
     * casts fail.
     */
    public void fillCacheRelationsTable(Session session, PersistentStore store) {

        ObjectIterator iterator = context.schemaManager.getObjectIterator(3);
        ObjectNameBuilder nameBuilder = new ObjectNameBuilder();

        while (iterator.hasNext()) {

            final Table table = (Table) iterator.next();

            CacheControl cacheControl = table.getCache();
            CacheDefinition cacheDefinition = cacheControl.getDefinition();

            if (!cacheControl.matches(table)) {
                continue;
            }
            if (cacheDefinition == null) {
                continue;
            }

            HashMap columnMap = cacheDefinition.getColumnMap();

            if (columnMap != null) {

                for (Iterator colIt = columnMap.entrySet().iterator(); colIt.hasNext();) {
                    Map.Entry entry = (Map.Entry) colIt.next();
                    MetaTable localTable = (MetaTable) entry.getKey();
                    TableRelation tableRelation = (TableRelation) entry.getValue();

                    int i = 0;
                    nameBuilder.setTable(table);

                    Object[] row = newRowBuffer();

                    row[i++] = context.getCatalogName().name;
                    row[i++] = table.getSchemaName().name;
                    row[i++] = nameBuilder.getName();
                    row[i++] = localTable.getName();
                    row[i++] = tableRelation.getName();

                    this.insertRow(session, store, row);
                }
            }
        }

        setReadOnly(true);
    }

    /**
     * Adds one row per choice of each parameter of the resolved procedure: catalog, procedure
     * schema, procedure name, parameter name and choice. When findProcedure returns null, no rows
     * are added but the table still becomes read-only. When no procedure name can be found,
     * findProcedure throws instead.
     */
    public void fillParameterChoicesTable(Session session, PersistentStore store) {
        int i, j;

        // This table's own name is the qualifier the column conditions must match.
        String name = getTableName().name;

        ReportStatement pr = findProcedure(session, name);

        if (pr != null) {
            Routine rt = pr.getReport();
            int n = rt.getParameterCount();

            for (i = 0; i < n; i++) {
                DataType parameter = rt.getParameter(i);
                int m = parameter.getChoiceCount();

                for (j = 0; j < m; j++) {
                    Object row[] = newRowBuffer();

                    row[0] = context.getCatalogName().name;
                    row[1] = pr.getSchemaName().name;
                    row[2] = pr.getTableName().name;
                    row[3] = parameter.getName();
                    row[4] = parameter.getChoice(j);

                    this.insertRow(session, store, row);
                }
            }
        }

        setReadOnly(true);
    }

    /**
     * Looks in three places, in order. It takes PROCEDURE_NAME and PROCEDURE_SCHEM from the first
     * argument of the running procedure, then from the session's filter conditions, and fails when
     * no name was found. A missing schema falls back to the session's current schema. The result
     * is null when no object of code 17 has that name and schema, or when its first statement is
     * not a ReportStatement. Parameter info is loaded through connection 0 before returning if it
     * is not yet initialized.
     */
    private ReportStatement findProcedure(Session session, String name) {
        ReportStatement procedure = null;
        String colpn = null;
        String colsn = null;

        // 1. look at the arguments of the procedure being executed
        ExecContext2 er = session.state.executionContext instanceof ExecContext2 ? (ExecContext2)session.state.executionContext : null;
        if (er != null) {
            ProcedureDefinition pd = er.procedure;
            if (pd != null) {
                ArgumentRef args[] = pd.getArguments();
                if (args != null && args.length > 0) {
                    colpn = findProcedureColumn(session, name, "PROCEDURE_NAME", args[0]);
                    // Only the first argument is examined; any later arguments are ignored.
                    colsn = findProcedureColumn(session, name, "PROCEDURE_SCHEM", args[0]);
                }
            }
        }
        // Filter conditions are used only when the arguments gave no name, and in that case colsn
        // is replaced by the filter result even if the arguments supplied a schema.
        if (colpn == null) {
            // 2. look at the conditions of the current filter
            // 2a. PROCEDURE_NAME
            ObjectList nodes = session.state.getFilterConditions();
            if (nodes != null) {
                ArrayList<Expression> nexusList = new ArrayList<Expression>();
                for (int i = 0; i < nodes.size(); i ++) {
                    Expression ie = (Expression)nodes.get(i);
                    ie.collectColumnConditions(name, "PROCEDURE_NAME", nexusList);
                }
                colpn = matchColumnName(session, name, "PROCEDURE_NAME", nexusList);
                // 2b. PROCEDURE_SCHEM
                nexusList.clear();
                for (int i = 0; i < nodes.size(); i ++) {
                    Expression ie = (Expression)nodes.get(i);
                    ie.collectColumnConditions(name, "PROCEDURE_SCHEM", nexusList);
                }
                colsn = matchColumnName(session, name, "PROCEDURE_SCHEM", nexusList);
            }
        }
        if (colpn == null) {
            // 3. the procedure name is required
            throw ExceptionFactory.newException(9269, new Object[] {name, "PROCEDURE_NAME"});
        }
        if (colsn == null) {
            colsn = session.currentSchema.name;
        }

        NamedObject object = context.schemaManager.findObject(colpn, colsn, 17);

        if (object != null) {
            // Only the first statement of the found definition is inspected.
            StatementDefinition statement = ((FunctionDefinition) object).getStatements()[0];
            if (statement instanceof ReportStatement) {
                procedure = (ReportStatement) statement;
                Routine rt = procedure.getReport();
                if (!rt.isParametersInitialized()) {
                    session.ioManager.getConnection(0).loadReportParameterInfo(rt);
                }
            }
        }
        return procedure;
    }

    /**
     * Collects the conditions on columnName that the argument holds for the given table name, then
     * returns the first literal compared with that column, or null.
     */
    private String findProcedureColumn(Session session, final String schemaOrDbName, String columnName, ArgumentRef rowArgument) throws SqlException {
        ArrayList<Expression> nexusList = new ArrayList<Expression>();
        rowArgument.collectColumnConditions(schemaOrDbName, columnName, nexusList);
        return matchColumnName(session, schemaOrDbName, columnName, nexusList);
    }

    /**
     * Returns the first literal value compared with the named column, or null when there is none.
     * In each node, a child of type 2 is taken as the column side and a child of type 1 as the
     * value side, in either order. Nodes of any other shape, nodes on another column and nodes
     * whose value reads as null are skipped. For a node whose children are a column of type 2 and
     * then a value of type 1, columnSide is 0 and valueSide is 1.
     */
    private String matchColumnName(Session session, final String schemaOrDbName, String columnName, ArrayList<Expression> nexusList) {
        for (final Expression nexus : nexusList) {
            final Expression[] kids = (Expression[])nexus.getChildren();
            // determine which side is the column side vs. which side is the value side
            int columnSide = -1;
            int valueSide = -1;
            if (kids[0].getType() == 2 && kids[1].getType() == 1) {
                columnSide = 0;
                valueSide = 1;
            }
            else if (kids[1].getType() == 2 && kids[0].getType() == 1) {
                columnSide = 1;
                valueSide = 0;
            }
            // compare the column
            if (columnSide != -1 && valueSide != -1) {
                if (!kids[columnSide].matchesColumn(schemaOrDbName, columnName)) {
                    continue;
                }
                // get the literal value
                String passAlongName = (String)kids[valueSide].getValue(session.ioManager.getConnection(0), ColumnType.STRING);
                if (passAlongName != null) {
                    return passAlongName;
                }
            }
        }
        return null;
    }
}
