package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.DataType;
import com.ellefen.sforce.phoenix.api.metadata.DatabaseMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.metadata.Routine;
import com.ellefen.sforce.phoenix.api.metadata.TableRelation;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigatorClient;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A metadata request of the JDBC front end (DdMetadataParser), answered by the served database's
 * own JDBC metadata, in the column layout JDBC gives each request. The remote tables, which the
 * served database keeps as global temporary tables, are reported as tables; the reports of the
 * schema map, which the served database does not hold, as procedures.
 */
public class MetadataStatement extends Command
{
    private final String request;
    private final int kind;
    private final List<String> arguments;

    /**
     * @param kind the kind of the request when the request told it, else 0 (read from the text)
     */
    MetadataStatement(String request, int kind)
    {
        super(ServedStatement.TYPE_SELECT, ServedStatement.GROUP_QUERY);
        this.request = request;
        this.kind = kind != 0 ? kind : DdMetadataParser.parseType(request);
        this.arguments = DdMetadataParser.parseArguments(request);
        // 5501: the request names no metadata the engine answers.
        if (this.kind == 0)
            throw ErrorFactory.error(5501, request);
    }

    private String arg(int i)
    {
        return i < arguments.size() ? arguments.get(i) : null;
    }

    /**
     * A catalog argument: the served database has one catalog, so an empty name (objects without
     * a catalog) means no restriction.
     */
    private String catalog(int i)
    {
        String catalog = arg(i);
        return catalog == null || catalog.isEmpty() ? null : catalog;
    }

    private boolean flag(int i)
    {
        return Boolean.parseBoolean(arg(i));
    }

    @Override
    public String toSql(Session session)
    {
        return request;
    }

    @Override
    public Result execute(Session session)
    {
        try
        {
            DatabaseMetaData md = session.cursorManager.getServedConnection().getMetaData();
            switch (kind)
            {
                case DdMetadataParser.TABLES:
                    return tables(session, md.getTables(catalog(0), arg(1), arg(2), null), arg(3));
                case DdMetadataParser.COLUMNS:
                    return ServedStatement.toResult(md.getColumns(catalog(0), arg(1), arg(2), arg(3)));
                case DdMetadataParser.TYPEINFO:
                    return ServedStatement.toResult(md.getTypeInfo());
                case DdMetadataParser.TABLETYPES:
                    return ServedStatement.toResult(md.getTableTypes());
                case DdMetadataParser.PROCEDURES:
                    return reports(session, md, md.getProcedures(catalog(0), arg(1), arg(2)), arg(1), arg(2), false, null);
                case DdMetadataParser.PROCEDURECOLUMNS:
                    return reports(session, md, md.getProcedureColumns(catalog(0), arg(1), arg(2), arg(3)), arg(1), arg(2), true, arg(3));
                case DdMetadataParser.BESTROWIDENTIFIER:
                    return ServedStatement.toResult(md.getBestRowIdentifier(catalog(0), arg(1), arg(2),
                            arg(3) == null ? DatabaseMetaData.bestRowSession : Integer.parseInt(arg(3)), flag(4)));
                case DdMetadataParser.CATALOGS:
                    return ServedStatement.toResult(md.getCatalogs());
                case DdMetadataParser.COLUMNPRIVILEGES:
                    return ServedStatement.toResult(md.getColumnPrivileges(catalog(0), arg(1), arg(2), arg(3)));
                case DdMetadataParser.CROSSREFERENCE:
                    if (isRemote(session, arg(1), arg(2)) || isRemote(session, arg(4), arg(5)))
                        return keys(session, md, arg(1), arg(2), arg(4), arg(5), true);
                    return ServedStatement.toResult(md.getCrossReference(catalog(0), arg(1), arg(2), catalog(3), arg(4), arg(5)));
                case DdMetadataParser.EXPORTEDKEYS:
                    if (isRemote(session, arg(1), arg(2)))
                        return keys(session, md, arg(1), arg(2), null, null, true);
                    return ServedStatement.toResult(md.getExportedKeys(catalog(0), arg(1), arg(2)));
                case DdMetadataParser.IMPORTEDKEYS:
                    if (isRemote(session, arg(1), arg(2)))
                        return keys(session, md, null, null, arg(1), arg(2), false);
                    return ServedStatement.toResult(md.getImportedKeys(catalog(0), arg(1), arg(2)));
                case DdMetadataParser.INDEXINFO:
                    return ServedStatement.toResult(md.getIndexInfo(catalog(0), arg(1), arg(2), flag(3), flag(4)));
                case DdMetadataParser.PRIMARYKEYS:
                    return ServedStatement.toResult(md.getPrimaryKeys(catalog(0), arg(1), arg(2)));
                case DdMetadataParser.SCHEMAS:
                    return ServedStatement.toResult(md.getSchemas(catalog(0), arg(1)));
                case DdMetadataParser.TABLEPRIVILEGES:
                    return ServedStatement.toResult(md.getTablePrivileges(catalog(0), arg(1), arg(2)));
                case DdMetadataParser.VERSIONCOLUMNS:
                    return ServedStatement.toResult(md.getVersionColumns(catalog(0), arg(1), arg(2)));
                case DdMetadataParser.FUNCTIONS:
                    return ServedStatement.toResult(md.getFunctions(catalog(0), arg(1), arg(2)));
                default:
                    return ServedStatement.toResult(md.getFunctionColumns(catalog(0), arg(1), arg(2), arg(3)));
            }
        }
        catch (SQLException ex)
        {
            return Result.newErrorResult(ServedStatement.toError(ex));
        }
        catch (ApiException ex)
        {
            return Result.newErrorResult(ex);
        }
    }

    /**
     * Whether a table of the name (in the schema, or in any for null) is a remote table.
     */
    private static boolean isRemote(Session session, String schema, String table)
    {
        DatabaseMetadata map = session.getCurrentIo().getMetaMap();
        for (int s = 0; map != null && table != null && s < map.getSchemaCount(); s++)
            if ((schema == null || schema.equals(map.getSchema(s).getName()))
                    && session.engine.served.getRemoteTable(map.getSchema(s).getName(), table) != null)
                return true;
        return false;
    }

    private static boolean matches(MetaTable table, String schema, String name)
    {
        return (schema == null || schema.equals(table.getSchema().getName())) && (name == null || name.equals(table.getName()));
    }

    /**
     * The keys between remote tables, from the schema map's relationships: the served database
     * declares no foreign key between them, as it loads their rows one table at a time. Layout of
     * getImportedKeys/getExportedKeys/getCrossReference, ordered by the parent table (imported) or
     * the child table (exported, cross reference); a side given by name (its schema null: any) must
     * match.
     */
    private static Result keys(Session session, DatabaseMetaData md, String pkSchema, String pkTable,
            String fkSchema, String fkTable, boolean byChild) throws SQLException
    {
        String v = "CAST(? AS VARCHAR(256))";
        String k = "CAST(? AS SMALLINT)";
        String row = "(" + v + "," + v + "," + v + "," + v + "," + v + "," + v + "," + v + "," + v + "," + k + "," + k + ","
                + k + "," + v + "," + v + "," + k + ")";
        List<Object> values = keyValues(session, md.getConnection().getCatalog(), pkSchema, pkTable, fkSchema, fkTable);
        StringBuilder sql = new StringBuilder("SELECT * FROM (VALUES ");
        int rows = Math.max(1, values.size() / 14);
        for (int i = 0; i < rows; i++)
            sql.append(i > 0 ? "," : "").append(row);
        sql.append(") AS K(PKTABLE_CAT, PKTABLE_SCHEM, PKTABLE_NAME, PKCOLUMN_NAME, FKTABLE_CAT, FKTABLE_SCHEM,"
                + " FKTABLE_NAME, FKCOLUMN_NAME, KEY_SEQ, UPDATE_RULE, DELETE_RULE, FK_NAME, PK_NAME, DEFERRABILITY)");
        if (values.isEmpty())
        {
            sql.append(" WHERE 1 = 0");
            values.addAll(Arrays.asList(new Object[14]));
        }
        sql.append(byChild ? " ORDER BY 5, 6, 7, 9" : " ORDER BY 1, 2, 3, 9");
        try (PreparedStatement ps = md.getConnection().prepareStatement(sql.toString()))
        {
            for (int i = 0; i < values.size(); i++)
                ps.setObject(i + 1, values.get(i));
            return ServedStatement.toResult(ps.executeQuery());
        }
    }

    /**
     * The keys between remote tables from the schema map's relationships: the 14 values of each key
     * column in the layout of getCrossReference; a side given by name (its schema null: any) must match.
     */
    public static List<Object> keyValues(Session session, String catalog, String pkSchema, String pkTable,
            String fkSchema, String fkTable)
    {
        List<Object> values = new ArrayList<Object>();
        DatabaseMetadata map = session.getCurrentIo().getMetaMap();
        for (int r = 0; map != null && r < map.getRelationshipCount(); r++)
        {
            TableRelation relation = map.getRelationship(r);
            MetaTable parent = relation.getSourceTable();
            MetaTable child = relation.getTargetTable();
            if (!matches(parent, pkSchema, pkTable) || !matches(child, fkSchema, fkTable))
                continue;
            Short rule = Short.valueOf((short) (relation.isCascadeDelete() ? DatabaseMetaData.importedKeyCascade
                    : DatabaseMetaData.importedKeyNoAction));
            for (int i = 0; i < relation.getSourceColumnCount(); i++)
            {
                ColumnMetadata to = relation.getSourceColumn(i);
                ColumnMetadata from = relation.getTargetColumn(i);
                if (to == null || from == null)
                    continue;
                values.addAll(Arrays.asList(catalog, parent.getSchema().getName(), parent.getName(), to.getName(), catalog,
                        child.getSchema().getName(), child.getName(), from.getName(), Short.valueOf((short) (i + 1)),
                        Short.valueOf((short) DatabaseMetaData.importedKeyNoAction), rule, relation.getName(), null,
                        Short.valueOf((short) DatabaseMetaData.importedKeyNotDeferrable)));
            }
        }
        return values;
    }

    /**
     * Whether the name matches the JDBC pattern (% any characters, _ one, a backslash the escape of
     * the next character; null: any name).
     */
    private static boolean like(String pattern, String name)
    {
        if (pattern == null)
            return true;
        StringBuilder regex = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++)
        {
            char c = pattern.charAt(i);
            if (c == '\\' && i + 1 < pattern.length())
                regex.append(Pattern.quote(String.valueOf(pattern.charAt(++i))));
            else
                regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return name.matches(regex.toString());
    }

    /**
     * The procedures or procedure columns of the served database, with the reports of the schema map
     * whose schema and name match the patterns, ordered by schema and name: a report is a procedure
     * that returns a result; its columns (those matching the column pattern) are its parameters and
     * its result columns, as the adapter describes them with the report's parameter information.
     */
    private static Result reports(Session session, DatabaseMetaData md, ResultSet rs, String schema, String name,
            boolean columns, String column) throws SQLException
    {
        String catalog = md.getConnection().getCatalog();
        Result all = ServedStatement.toResult(rs);
        List<Object[]> rows = new ArrayList<Object[]>();
        all.getNavigator().moveBeforeFirst();
        while (all.getNavigator().next())
            rows.add(all.getNavigator().getCurrentRow());
        DatabaseMetadata map = session.getCurrentIo().getMetaMap();
        for (int s = 0; map != null && s < map.getSchemaCount(); s++)
            for (int r = 0; r < map.getSchema(s).getRoutineCount(); r++)
            {
                String owner = map.getSchema(s).getName();
                Routine report = map.getSchema(s).getRoutine(r);
                if (!like(schema, owner) || !like(name, report.getName()))
                    continue;
                if (!columns)
                {
                    rows.add(new Object[] {catalog, owner, report.getName(), null, null, null, report.getDescription(),
                            Integer.valueOf(DatabaseMetaData.procedureReturnsResult), report.getName()});
                    continue;
                }
                if (!report.isParametersInitialized())
                    session.findAdapter(owner).loadReportParameterInfo(report);
                int n = report.getParameterCount();
                for (int i = 0; i < n + report.getColumnCount(); i++)
                {
                    DataType c = i < n ? report.getParameter(i) : report.getColumn(i - n);
                    if (like(column, c.getName()))
                        rows.add(new Object[] {catalog, owner, report.getName(), c.getName(),
                                Integer.valueOf(i < n ? DatabaseMetaData.procedureColumnIn : DatabaseMetaData.procedureColumnResult),
                                Integer.valueOf(c.getSqlType()), ColumnType.forSqlType(c.getSqlType()).getNameString(),
                                Integer.valueOf(c.getPrecision()), Integer.valueOf(c.getLength()), Integer.valueOf(c.getScale()),
                                null, Integer.valueOf(c.isNullable() ? DatabaseMetaData.procedureNullable
                                        : DatabaseMetaData.procedureNoNulls), c.getDescription(), c.getDefaultValue(), null, null,
                                null, Integer.valueOf(i < n ? i + 1 : i - n + 1), c.isNullable() ? "YES" : "NO", report.getName()});
                }
            }
        rows.sort(Comparator.comparing((Object[] row) -> (String) row[1]).thenComparing(row -> (String) row[2]));
        RowSetNavigatorClient kept = new RowSetNavigatorClient();
        for (Object[] row : rows)
            kept.addRow(row);
        return ServedStatement.dataResult(all.metaData, kept);
    }

    /**
     * The tables, a remote table typed TABLE, kept when its type is one of the requested ones
     * (the argument "[TABLE,VIEW]", or null for all).
     */
    private static Result tables(Session session, ResultSet rs, String types) throws SQLException
    {
        Result all = ServedStatement.toResult(rs);
        List<String> wanted = types == null ? null
                : Arrays.asList(types.replace("[", "").replace("]", "").split(","));
        RowSetNavigatorClient kept = new RowSetNavigatorClient();
        all.getNavigator().moveBeforeFirst();
        while (all.getNavigator().next())
        {
            Object[] row = all.getNavigator().getCurrentRow();
            if ("GLOBAL TEMPORARY".equals(row[3])
                    && session.engine.served.getRemoteTable((String) row[1], (String) row[2]) != null)
                row[3] = "TABLE";
            if (wanted == null || wanted.contains(row[3]))
                kept.addRow(row);
        }
        return ServedStatement.dataResult(all.metaData, kept);
    }
}
