/*
 * Keeps one table's definition and moves rows into its store. Columns live in an ordered,
 * name-keyed list, and per-column arrays (types, not-null flags, defaults, generated flags) run
 * parallel to it by position. The constraint array feeds derived foreign, referencing and check
 * lists, and triggers are kept both in declaration order and grouped by trigger type. The
 * constructor picks storage flags from the table type. Columns must all be added before
 * setPrimaryIndex, which freezes the column set, builds the per-column arrays and creates the
 * first index. Inserts go through identity, generated values, conversion and checks before
 * reaching the store that getPersister selects; other methods produce DDL text and copies of the
 * definition for column changes.
 */
package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.core.CacheControl;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaField;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.index.Index;
import com.ellefen.sforce.phoenix.sql.lib.ArrayFormat;
import com.ellefen.sforce.phoenix.sql.lib.ArrayUtil;
import com.ellefen.sforce.phoenix.sql.lib.ColumnList;
import com.ellefen.sforce.phoenix.sql.lib.KeyColumnSet;
import com.ellefen.sforce.phoenix.sql.lib.Library;
import com.ellefen.sforce.phoenix.sql.lib.ObjectList;
import com.ellefen.sforce.phoenix.sql.lib.StringList;
import com.ellefen.sforce.phoenix.sql.map.Constants;
import com.ellefen.sforce.phoenix.sql.navigator.RowIterator;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigator;
import com.ellefen.sforce.phoenix.sql.navigator.RowSource;
import com.ellefen.sforce.phoenix.sql.persist.PersistentRecord;
import com.ellefen.sforce.phoenix.sql.persist.PersistentStore;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.rights.Grantee;
import com.ellefen.sforce.phoenix.sql.types.BitString;
import com.ellefen.sforce.phoenix.sql.types.CollationImpl;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;
import com.ellefen.sforce.phoenix.sql.types.StringType;

/**
 * Definition of a database table with its columns, constraints, triggers
 * and indexes.
 */
public class Table extends IndexedRowSet implements TableNode {

    public static final Table[]           EMPTY             = new Table[]
        {};
    /**
     * Name object of the table; its qualifier is the schema, which getSchemaName returns and whose
     * rights getOwner returns.
     */
    protected NameFactory.SchemaObject          tableName;
    protected long                              sequence;
    /**
     * Ordered map from column name to Column. A column's position here is the index used by every
     * per-column array, by keyColumns and by all int[] column lists in this class.
     */
    public ObjectList                         columnList;
    /**
     * Position of the identity column, or -1 when there is none. insertColumn sets it and refuses
     * a second one; updateColumn sets or clears it from the column's own flag.
     */
    int                                 identityColumn;
    IdentitySequence                    identitySequence;
    /**
     * All constraints of the table. addConstraint puts a type 4 constraint at position 0, and
     * getPrimaryConstraint depends on finding it there.
     */
    Constraint[]                        constraints;
    /**
     * This and the next two arrays are rebuilt from constraints by updateConstraintLists, so
     * change constraints and call that method rather than editing these directly.
     */
    Constraint[]                        foreignKeyConstraints;
    Constraint[]                        referencingConstraints;
    Constraint[]                        checkConstraints;
    Trigger[]                           triggers;
    /**
     * Nine slots indexed by trigger.triggerType, each holding that type's triggers in firing
     * order; addTrigger and removeTrigger keep it in step with triggers.
     */
    Trigger[][]                         triggersByType;
    /**
     * Default expression per column position, filled by updateColumn; a null entry means the
     * column has no default and getDefaultValues leaves it null.
     */
    Expression[]                        defaults;
    private boolean                     hasDefaults;
    /**
     * True at each position whose column is generated; fillGeneratedValues computes only those
     * positions.
     */
    boolean[]                           generatedColumns;
    private boolean                     hasGeneratedColumns;
    /**
     * Marks the main columns of every type 0 constraint, rebuilt at size columnCount by
     * updateConstraintLists.
     */
    boolean[]                           foreignKeyColumns;
    /**
     * Marks the ref columns of every type 1 constraint, rebuilt at the same time as
     * foreignKeyColumns.
     */
    boolean[]                           referencingColumns;
    /**
     * Set by updateConstraintLists when any type 1 constraint reports isDeferrable, and cleared at
     * the start of each rebuild.
     */
    boolean                             hasDeferredReferences;
    boolean                             isReferenced;
    private boolean                     hasDomainColumns;
    private boolean                     hasNotNullColumns;
    /**
     * Identity mapping 0..columnCount-1, filled by updateColumn; findRow passes it to compareRows
     * to compare every column of two rows.
     */
    protected int[]                     columnIndexes;
    /**
     * Created on first use by getScans as a single reference at position 0.
     */
    ArgumentRef[]                       scans;
    protected CacheControl cache;

    /**
     * Returned by isTransient.
     */
    protected boolean                   hasRowMetadata;

    /**
     * tableType selects the flags that decide storage and behaviour. An unknown value fails. Some
     * values need cached or text table support and fail with error 459 without it.
     */
    public Table(Config context, NameFactory.SchemaObject name,
                 int tableType) {

        this.context        = context;
        this.tableName       = name;
        // Each table takes a fresh timestamp from the store manager when it is built.
        this.timestamp       = context.storeManager.nextTimestamp();

        switch (tableType) {
            case 0 :
            case 14 :
                persistenceScope      = SCOPE_FULL;
                this.isSchemaBased    = true;
                this.isLogged    = !context.isFilesReadOnly();
                break;

            // No break: INFO_SCHEMA_TABLE sets isSessionBased and then continues with the settings
            // of SYSTEM_TABLE.
            case INFO_SCHEMA_TABLE :
                this.isSessionBased    = true;
            case SYSTEM_TABLE :
                persistenceScope         = SCOPE_FULL;
                this.isSchemaBased = true;
                break;

            case SYSTEM_SUBQUERY :
                persistenceScope   = SCOPE_STATEMENT;
                this.isSessionBased = true;
                break;

            case TEMP_TABLE : {
                persistenceScope      = SCOPE_SESSION;
                this.isTemp    = true;
                this.isSchemaBased = true;
                this.isSessionBased    = true;

                break;
            }
            case CACHED_TABLE :
                if (context.features.supportsCachedTables()) {
                    persistenceScope      = SCOPE_FULL;
                    this.isSchemaBased = true;
                    this.isCached  = true;
                    this.isLogged    = !context.isFilesReadOnly();

                    break;
                }

                // cached tables are not available, fall back to a memory table
                tableType = MEMORY_TABLE;

            // CACHED_TABLE falls through to here when cached tables are unsupported, and tableType
            // was set to MEMORY_TABLE above so the stored type matches.
            case MEMORY_TABLE : {
                persistenceScope         = SCOPE_FULL;
                this.isSchemaBased = true;
                this.isLogged    = !context.isFilesReadOnly();

                break;
            }

            case TEMP_TEXT_TABLE : {
                persistenceScope      = SCOPE_SESSION;

                // TEMP_TEXT_TABLE requires cached table support, even though it is then forced
                // read only. Without that support error 459 is thrown.
                if (!context.features.supportsCachedTables()) {
                    throw ErrorFactory.error(459);
                }

                this.isSchemaBased = true;
                this.isSessionBased    = true;
                this.isTemp  = true;
                this.isText  = true;
                this.isReadOnly   = true;

                break;
            }

            case TEXT_TABLE : {
                persistenceScope      = SCOPE_FULL;

                // When cached tables are unsupported, a TEXT_TABLE is still built if text tables
                // are supported, but it is marked read only. When neither is supported, error 459
                // is thrown.
                if (!context.features.supportsCachedTables()) {
                    if (!context.features.supportsTextTables()) {
                        throw ErrorFactory.error(459);
                    }

                    this.isReadOnly = true;
                }

                this.isSchemaBased = true;
                this.isText  = true;

                break;
            }

            case VIEW_TABLE : {
                persistenceScope      = SCOPE_STATEMENT;
                this.isSchemaBased = true;
                this.isSessionBased    = true;
                // hasDefault set here makes insertRow return after completing and checking a row,
                // without storing it.
                this.hasDefault = true;

                break;
            }

            case RESULT_TABLE : {
                persistenceScope   = SCOPE_SESSION;
                this.isSessionBased = true;
                break;
            }

            case FUNCTION_TABLE : {
                persistenceScope      = SCOPE_STATEMENT;
                this.isSessionBased = true;
                break;
            }

            case CHANGE_SET_TABLE : {
                persistenceScope   = SCOPE_STATEMENT;
                this.isSessionBased = true;
                break;
            }

            default :
                // Any tableType not listed above fails with runtime error 201.
                throw ErrorFactory.runtimeError(201, "Table");
        }

        // This stores the tableType after any fallback, not necessarily the argument.
        this.tableType = tableType;

        // INDEX
        keyColumns   = null;
        // keyColumns left null marks the column set as still open. appendColumn refuses columns
        // once it is non-null, and setPrimaryIndex refuses a second call.
        keyTypes     = null;

        // Starts with no identity column; insertColumn sets the position when an identity column
        // is added.
        identityColumn   = -1;
        columnList       = new ObjectList();
        indexes          = Index.EMPTY_ARRAY;

        // constraints
        constraints           = Constraint.EMPTY_ARRAY;
        foreignKeyConstraints    = Constraint.EMPTY_ARRAY;
        referencingConstraints = Constraint.EMPTY_ARRAY;
        checkConstraints      = Constraint.EMPTY_ARRAY;
        triggers              = Trigger.EMPTY_ARRAY;
        // One slot for each of the nine trigger types. The loop below fills every slot with the
        // empty array, so hasTriggers and the fire methods can read a slot's length without a null
        // check.
        triggersByType        = new Trigger[9][];

        // Every table starts with the default cache control; setCache replaces it.
        cache =
           com.ellefen.sforce.phoenix.api.core.CacheControl.DEFAULT;

        for (int i = 0; i < 9; i++) {
            triggersByType[i] = Trigger.EMPTY_ARRAY;
        }

        // This runs after the switch, because hasPersistentStore reads the isCached and isText
        // flags set there. A table backed by files becomes read only when the files are read only.
        if (context.isFilesReadOnly()
                && hasPersistentStore()) {
            this.isReadOnly = true;
        }

    }

    /**
     * Creates a table in the system schema that shares the columns of
     * the given table.
     */
    public Table(Table t, NameFactory.SchemaObject tableName) {

        // Builds a result table that reads the same columns as t. The columnList object itself is
        // shared, so a column added through either table's list is seen by both.
        persistenceScope       = SCOPE_STATEMENT;
        // This changes the qualifier on the name object passed in, so the caller's name is moved
        // to the system schema as well.
        tableName.qualifier = SystemSchemas.SYSTEM_SCHEMA_ID;
        this.tableName  = tableName;
        context       = t.context;
        tableType     = RESULT_TABLE;
        columnList = t.columnList;
        columnCount    = t.columnCount;

        // INDEX
        indexes = Index.EMPTY_ARRAY;

        // constraints
        constraints = Constraint.EMPTY_ARRAY;

        // Gives the copy an empty key. This builds the per-column arrays from the shared columns
        // and creates the first index.
        initPrimaryIndex();
    }

    @Override
    public int getType() {
        return 3;
    }

    public MetaTable getMetaTable() {
        return null;
    }

    @Override
    public final NameFactory.SchemaObject getTableName() {
        return tableName;
    }

    @Override
    public NameFactory.SchemaObject getCatalogName() {
        return context.getCatalogName();
    }

    @Override
    public NameFactory.SchemaObject getSchemaName() {
        return tableName.qualifier;
    }

    @Override
    public Grantee getOwner() {
        // The owner is the grantee held by the schema in the table name's qualifier.
        return tableName.qualifier.rights;
    }

    /**
     * Returns the name of the identity sequence, if it has one.
     */
    @Override
    public com.ellefen.sforce.phoenix.sql.lib.Library getSequenceNames() {

        com.ellefen.sforce.phoenix.sql.lib.Library list =
            new com.ellefen.sforce.phoenix.sql.lib.Library();
        // The list is empty when there is no identity sequence or when the sequence has no name,
        // so it holds at most one entry.
        if (identitySequence != null) {
            if (identitySequence.getTableName() != null) {
                list.add(identitySequence.getTableName());
            }
        }

        return list;
    }

    public ArgumentRef[] getScans() {

        // Built once and then reused. fillGeneratedValues uses element 0 to find the session
        // iterator whose current row generating expressions read.
        if (scans == null) {
            scans = new ArgumentRef[] {new ArgumentRef(this, 0)};
        }

        return scans;
    }

    /**
     * Returns the names of the objects this table depends on: columns with
     * dependencies, constraints on other tables and triggers.
     */
    public com.ellefen.sforce.phoenix.sql.lib.Library getDependentNames() {


        com.ellefen.sforce.phoenix.sql.lib.Library list =
            new com.ellefen.sforce.phoenix.sql.lib.Library();

        // Loops over columnTypes, so the column arrays must already exist (after setPrimaryIndex
        // or allocateColumns). A column is listed by its own name when its dependency list is
        // non-empty.
        for (int i = 0; i < columnTypes.length; i++) {
            Column col  = getColumn(i);
            com.ellefen.sforce.phoenix.sql.lib.Library colL = col.getDependencies();

            if (colL != null && !colL.isEmpty()) {
                list.add(col.getTableName());
            }
        }

        for (int i = 0; i < foreignKeyConstraints.length; i++) {
            Constraint c = foreignKeyConstraints[i];
            // Skips foreign keys whose main table name is the same object as this table's name, so
            // a table that references itself does not list itself.
            if (c.getMainTableName() == getTableName()) {
                continue;
            }
            list.add(c.getTableName());
        }

        for (int i = 0; i < triggers.length; i++) {
            list.add(triggers[i].getTableName());
        }

        return list;
    }

    /**
     * Returns the constraints, triggers and non-internal indexes of this
     * table.
     */
    @Override
    public com.ellefen.sforce.phoenix.sql.lib.Library getDependentObjects() {

        com.ellefen.sforce.phoenix.sql.lib.Library list =
            new com.ellefen.sforce.phoenix.sql.lib.Library();

        // Every constraint and trigger is listed, while indexes that report isInternal are left
        // out.
        list.addAll(constraints);
        list.addAll(triggers);

        for (int i = 0; i < indexes.length; i++) {
            Index index = indexes[i];

            if (!index.isInternal()) {
                list.add(index);
            }
        }

        return list;
    }


    public CacheControl getCache() {
        return cache;
    }


    public void setCache(CacheControl cache) {
        this.cache = cache;
    }

    @Override
    public void compile(Session session, TableNode parent) {

        // Compiles each column against this table as its parent, in column order.
        for (int i = 0; i < columnCount; i++) {
            Column c = getColumn(i);

            c.compile(session, this);
        }
    }

    /**
     * Generates a sql string for the CREATE of this table including
     * constraints.
     */
    @Override
    public String getDdl() {

        StringBuffer sb = new StringBuffer();

        sb.append("CREATE").append(' ');

        // isGlobalTemporary reads isTemp, isText reads isText and isCached reads isCached, so this
        // order decides the keyword when several are set. tableType 6 sets both isTemp and isText,
        // and gets GLOBAL TEMPORARY.
        if (isGlobalTemporary()) {
            sb.append("GLOBAL").append(' ');
            sb.append("TEMPORARY").append(' ');
        } else if (isText()) {
            sb.append("TEXT").append(' ');
        } else if (isCached()) {
            sb.append("DISK").append(' ');
        } else {
            sb.append("MEMORY").append(' ');
        }

        sb.append("TABLE").append(' ');
        sb.append(getTableName().getAlias());
        sb.append('(');

        // For a table with no key this is empty; getPrimaryConstraint then returns null, which the
        // one-column test below never reaches.
        int[]      primaryKeys = getKeyColumns();
        Constraint constraint  = getPrimaryConstraint();

        for (int i = 0; i < columnCount; i++) {
            Column     column     = getColumn(i);
            String     name       = column.getTableName().quotedName;
            ColumnType typeObject = column.getDataType();

            if (i > 0) {
                sb.append(',');
            }

            sb.append(name);
            sb.append(' ');
            sb.append(typeObject.getTypeDefinition());

            // A collation clause is added only for plain character types whose collation reports
            // isObjectCollation. Distinct and domain types are written by their type definition
            // alone.
            if (!typeObject.isDistinctType()
                    && !typeObject.isDomainType()
                    && typeObject.isCharacterType()) {
                CollationImpl collation = ((StringType) typeObject).getCollation();

                if (collation.isObjectCollation()) {
                    sb.append(' ').append(collation.getCollateSql());
                }
            }

            String defaultString = column.getDefaultSql();

            if (defaultString != null) {
                sb.append(' ').append("DEFAULT").append(' ');
                sb.append(defaultString);
            }

            if (column.isIdentity()) {
                sb.append(' ').append(column.getIdentitySequence().getSql());
            }

            if (column.isGenerated()) {
                sb.append(' ').append("GENERATED").append(' ');
                sb.append("ALWAYS").append(' ').append("AS")
                        .append("(");
                sb.append(column.getGeneratingExpression().getSql());
                sb.append(")");
            }

            // A NOT NULL column also names its constraint, but only when the table has a not-null
            // constraint for that position and its name is not reserved.
            if (!column.isNullable()) {
                Constraint notNull = getNotNullConstraintForColumn(i);

                if (notNull != null && !notNull.getTableName().isReserved()) {
                    sb.append(' ').append("CONSTRAINT").append(' ')
                            .append(notNull.getTableName().quotedName);
                }

                sb.append(' ').append("NOT").append(' ').append(
                    "NULL");
            }

            // Only a one-column key is written inline, and only when the key constraint's name
            // reports isReserved. For example, keyColumns {2} with a reserved name puts PRIMARY
            // KEY after column 2. Any other key is left to the constraint loop below.
            if (primaryKeys.length == 1 && i == primaryKeys[0]
                    && constraint.getTableName().isReserved()) {
                sb.append(' ').append("PRIMARY")
                        .append(' ').append("KEY");
            }
        }

        Constraint[] constraints = getConstraints();

        for (int i = 0; i < constraints.length; i++) {
            Constraint c = constraints[i];

            // Forward constraints are left out of the CREATE text; collectDdl passes them to its
            // caller separately. Constraints with empty DDL are skipped so no extra comma is
            // written.
            if (c.isForward) {
                continue;
            }

            String s = c.getDdl();

            if (s.length() > 0) {
                sb.append(',');
                sb.append(s);
            }
        }

        sb.append(')');

        // Tables that report isSessionScoped get ON COMMIT PRESERVE ROWS after the column list.
        if (isSessionScoped()) {
            sb.append(' ').append("ON").append(' ');
            sb.append("COMMIT").append(' ').append("PRESERVE");
            sb.append(' ').append("ROWS");
        }

        return sb.toString();
    }

    @Override
    public long getSequence() {
        return sequence;
    }

    public final void setTableName(NameFactory.SchemaObject tableName) {
        this.tableName = tableName;
    }

    /**
     * Returns the list of DDL statements for the CREATE of this table
     */
    String[] collectDdl(com.ellefen.sforce.phoenix.sql.lib.Library referencedSchemas,
                        com.ellefen.sforce.phoenix.sql.lib.Library referencedTables) {

        // Walks the constraints before building any text. Forward ones go to referencedTables, and
        // the names of type 2 and type 4 constraints go to referencedSchemas.
        for (int i = 0; i < constraints.length; i++) {
            if (constraints[i].isForward) {
                // forward constraints are collected separately
                referencedTables.add(constraints[i]);
            } else if (constraints[i].getConstraintType() == 2
                    || constraints[i].getConstraintType() == 4) {
                referencedSchemas.add(constraints[i].getTableName());
            }
        }

        StringList list = new StringList();

        // The returned array keeps this order: the CREATE statement first, then the optional
        // restart statement, then one statement per index.
        list.add(this.getDdl());

        // A restart statement is emitted only when neither isTemp nor isText is set and the
        // identity sequence has no name. A named sequence gets its values through the session's
        // cursor manager.
        if (!this.isTemp && !this.isText) {
            if (identitySequence != null) {
                if (identitySequence.getTableName() == null) {
                    list.add(IdentitySequence.getRestartSql(this));
                }
            }
        }

        for (int i = 0; i < indexes.length; i++) {
            Index index = indexes[i];

            if (index.isInternal()) {
                continue;
            }

            // Internal indexes and indexes with no columns (such as the first index of a keyless
            // table) produce no statement.
            if (index.getColumnCount() > 0) {
                list.add(index.getDdl());
            }
        }

        String[] array = new String[list.size()];

        list.toArray(array);

        return array;
    }

    /**
     * Returns the SET TABLE ... READ ONLY statement if the table is read
     * only, otherwise null.
     */
    public String getUpdateStatement() {

        // Returns null for a writable table, so callers must check before using the result.
        if (isReadOnly) {
            StringBuffer sb = new StringBuffer(64);

            sb.append("SET").append(' ').append("TABLE").append(
                ' ');
            sb.append(getTableName().getAlias());
            sb.append(' ').append("READ").append(' ');
            sb.append("ONLY");

            return sb.toString();
        }

        return null;
    }

    /**
     * Returns SQL statements for the settings and data source of TEXT
     * tables
     */
    public String[] getTextSourceStatements(boolean forRename) {

        // Non-text tables return null. The casts below assume that a table whose isText flag is
        // set is a TextTable instance.
        if (isText()) {
            StringList list = new StringList();

            // The read-only statement comes first in the list, before the data source statement.
            if (isReadOnly) {
                list.add(getUpdateStatement());
            }

            String str = ((TextTable) this).getDataSourceDdl();

            if (str != null) {
                list.add(str);
            }

            str = ((TextTable) this).getDataSourceHeader();

            // The header statement is added only when forRename is true, the header is non-null
            // and the table is writable.
            if (forRename) {
                if (str != null && !isReadOnly) {
                    list.add(str);
                }
            }

            String[] array = new String[list.size()];

            list.toArray(array);

            return array;
        }

        return null;
    }

    public String getClusterStatement() {

        // Only cached or text tables can have a cluster statement, and even then a clustered index
        // must exist.
        if (!isCached() && !isText()) {
            return null;
        }

        Index index = getClusteredIndex();

        if (index == null) {
            return null;
        }

        // Lists all the clustered index's columns in index order, for example "(A,B)" with quoted
        // names.
        String   col = getColumnListSql(index.getColumns(), index.getColumnCount());

        StringBuffer sb = new StringBuffer(64);

        sb.append("SET").append(' ').append("TABLE").append(' ');
        sb.append(getTableName().getAlias());
        sb.append(' ').append("CLUSTERED").append(' ');
        sb.append("ON").append(' ').append(col);

        return sb.toString();
    }

    public String getSpaceStatement() {

        // No statement is produced for tables without isCached set or when state is 7.
        if (!isCached() || state == 7) {
            return null;
        }

        StringBuffer sb = new StringBuffer(64);

        sb.append("SET").append(' ').append("TABLE").append(' ');
        sb.append(getTableName().getAlias());
        // The state value itself is written as the SPACE argument.
        sb.append(' ').append("SPACE").append(' ').append(state);

        return sb.toString();
    }

    public String[] getTriggerDdl() {

        // The array has one slot per trigger in declaration order. Slots of triggers whose
        // isSystem is true stay null, so callers must skip null entries.
        String[] list = new String[triggers.length];

        for (int i = 0; i < triggers.length; i++) {
            if (triggers[i].isSystem()) {
                continue;
            }

            list[i] = triggers[i].getDdl();
        }

        return list;
    }

    /**
     * Returns the SET TABLE ... INDEX statement for the given roots.
     */
    public String getSetIndexStatement(long[] roots) {

        StringBuffer sb = new StringBuffer(128);

        sb.append("SET").append(' ').append("TABLE").append(' ');
        sb.append(getTableName().getAlias());
        sb.append(' ').append("INDEX").append(' ').append('\'');
        // All roots are written between single quotes, joined by the separator given to
        // ArrayFormat.getList.
        sb.append(ArrayFormat.getList(roots, " ", ""));
        sb.append('\'');

        return sb.toString();
    }

    public String getColumnListSql(int[] cols, int len) {

        StringBuffer sb = new StringBuffer();

        sb.append('(');

        // Only the first len entries of cols are used, in their given order. cols {2,0} with len 2
        // gives "(" + name of column 2 + "," + name of column 0 + ")".
        for (int i = 0; i < len; i++) {
            sb.append(getColumn(cols[i]).getTableName().quotedName);

            if (i < len - 1) {
                sb.append(',');
            }
        }

        sb.append(')');

        return sb.toString();
    }

    public String getColumnDefinitions() {

        StringBuffer sb = new StringBuffer();

        sb.append('(');

        // Writes only names and type definitions. Defaults, collations and constraints are not
        // included, unlike getDdl.
        for (int j = 0; j < columnCount; j++) {
            Column     c        = getColumn(j);
            String     name     = c.getTableName().quotedName;
            ColumnType colType = c.getDataType();

            if (j > 0) {
                sb.append(',');
            }

            sb.append(name);
            sb.append(' ');
            sb.append(colType.getTypeDefinition());
        }

        sb.append(')');

        return sb.toString();
    }

    public boolean isConnected() {
        return true;
    }

    /**
     * A table of the service, whose rows the adapter reads and writes.
     */
    public boolean isRemote() {
        // True only for RemoteTable instances; every other table answers false.
        return this instanceof RemoteTable;
    }

    /**
     * Comparison function
     */
    public static int compareRows(Session session, Object[] a, Object[] b,
                                     int[] cols, ColumnType[] coltypes) {

        final int len = cols.length;

        // Columns are compared in the order listed in cols, and the first non-zero result is
        // returned. coltypes is indexed by column position, not by position in cols. With cols
        // {2,0}, column 2 decides unless it is equal, and then column 0 decides.
        for (int i = 0; i < len; i++) {
            int result = coltypes[cols[i]].compare(session,
                a[cols[i]], b[cols[i]]);

            if (result != 0) {
                return result;
            }
        }

        return 0;
    }

    @Override
    public int getId() {
        // The id is the hash of the name object, so two different tables can share an id.
        return tableName.hashCode();
    }

    public final boolean isCopyType() {
        // True only for MEMORY_TABLE, CACHED_TABLE and TEXT_TABLE.
        switch (tableType) {

            case MEMORY_TABLE :
            case CACHED_TABLE :
            case TEXT_TABLE :
                return true;

            default :
                return false;
        }
    }

    public final boolean isOrdered() {
        return ordered;
    }

    public final boolean isTransient() {
        return hasRowMetadata;
    }

    public final boolean isText() {
        return isText;
    }

    public final boolean isGlobalTemporary() {
        // Reads isTemp, which the constructor sets for both TEMP_TABLE and TEMP_TEXT_TABLE.
        return this.isTemp;
    }

    public final boolean isReadOnly() {
        return isReadOnly;
    }

    public final boolean hasDefault() {
        return hasDefault;
    }

    public boolean isView() {
        return false;
    }

    public boolean isCached() {
        return isCached;
    }

    public boolean isWriteLocked() {
        // Same flag as isReadOnly; checkNotReadOnly tests it and throws error 456 when it is set.
        return isReadOnly;
    }

    public boolean isReferenced() {
        return isReferenced;
    }

    final boolean isNotCached() {
        return !isCached;
    }

    public void checkNotReadOnly() {

        if (isWriteLocked()) {
            throw ErrorFactory.error(456);
        }
    }

    public void setReadOnly(boolean value) {

        // Setting read only is always allowed. Clearing it fails when the files are read only and
        // the table has a persistent store, or when the connection type is S_MEM and isText is
        // set.
        if (!value) {
            if (context.isFilesReadOnly()
                    && hasPersistentStore()) {
                throw ErrorFactory.error(456);
            }

            if (context.getConnectionType()
                    == PooledConnection.S_MEM && this.isText) {
                throw ErrorFactory.error(456);
            }
        }

        // Reached only when value is true or neither check above threw.
        this.isReadOnly = value;
    }

    /**
     * Returns true if the table is a cached or a text table.
     */
    public boolean hasPersistentStore() {
        return isCached || isText;
    }

    public void addConstraint(Constraint c) {

        // a primary key constraint is always kept first
        int position = c.getConstraintType() == 4 ? 0
                                        : constraints.length;

        // toAdjustedArray returns a new array one longer, with c at position; the derived lists
        // must then be rebuilt from it.
        constraints = (Constraint[]) ArrayUtil.toAdjustedArray(constraints, c,
                                                position, 1);

        updateConstraintLists();
    }

    /**
     * Updates all the constraint and column arrays
     */
    void updateConstraintLists() {

        // Runs in two passes. The first counts each kind so the derived arrays get exact sizes,
        // with the shared empty array when a count is zero. The second fills them and marks the
        // column flags.
        int fkCount = 0;
        int mainCount = 0;
        int ckCount = 0;

        hasDeferredReferences = false;

        for (int i = 0, s = constraints.length; i < s; i++) {
            switch (constraints[i].getConstraintType()) {

                case 0 :
                    fkCount++;
                    break;

                case 1 :
                    mainCount++;
                    break;

                case 3 :
                    // A type 3 constraint that reports isNotNull is not counted as a check
                    // constraint; getNotNullConstraintForColumn finds such constraints in the full
                    // array instead.
                    if (constraints[i].isNotNull()) {
                        break;
                    }

                    ckCount++;
                    break;
            }
        }

        foreignKeyConstraints = fkCount == 0 ? Constraint.EMPTY_ARRAY
                                          : new Constraint[fkCount];
        referencingConstraints = mainCount == 0 ? Constraint.EMPTY_ARRAY
                : new Constraint[mainCount];
        checkConstraints       = ckCount == 0 ? Constraint.EMPTY_ARRAY
                : new Constraint[ckCount];
        fkCount = mainCount = ckCount = 0;
        // The column flag arrays are sized by the current columnCount and rebuilt on every call,
        // so a later column change needs a new call.
        foreignKeyColumns  = new boolean[columnCount];
        referencingColumns = new boolean[columnCount];

        for (int i = 0, s = constraints.length; i < s; i++) {
            switch (constraints[i].getConstraintType()) {

                case 0 :
                    foreignKeyConstraints[fkCount++] = constraints[i];

                    ArrayUtil.intIndexesToBooleanArray(constraints[i].getMainColumns(),
                                     foreignKeyColumns);
                    break;

                case 1 :
                    referencingConstraints[mainCount++] = constraints[i];

                    ArrayUtil.intIndexesToBooleanArray(constraints[i].getRefColumns(),
                                     referencingColumns);

                    if (constraints[i].isDeferrable()) {
                        hasDeferredReferences = true;
                    }
                    break;

                case 3 :
                    if (constraints[i].isNotNull()) {
                        break;
                    }

                    checkConstraints[ckCount++] = constraints[i];
                    break;
            }
        }
    }

    void checkForeignKeys() {

        for (int i = 0, s = constraints.length; i < s; i++) {
            switch (constraints[i].getConstraintType()) {

                case 0 :
                case 1 :
                    // For type 0 and type 1 constraints, the main and ref tables must be the exact
                    // objects the schema manager now finds by name and schema. A constraint still
                    // holding a replaced Table object fails with runtime error 201.
                    if (constraints[i].getMain()
                            != context.schemaManager.findTable(null,
                            constraints[i].getMain().getTableName().name,
                            constraints[i].getMain().getTableName()
                                .qualifier.name)) {
                        throw ErrorFactory.runtimeError(201,
                                "FK mismatch : " + constraints[i].getTableName()
                                                              .name);
                    }

                    if (constraints[i].getRef()
                            != context.schemaManager.findTable(null,
                            constraints[i].getRef().getTableName().name,
                            constraints[i].getRef().getTableName()
                                .qualifier.name)) {
                        throw ErrorFactory.runtimeError(201,
                                "FK mismatch : " + constraints[i].getTableName()
                                                              .name);
                    }
                    break;
            }
        }
    }

    public Constraint[] getConstraints() {
        return constraints;
    }

    public Constraint[] getForeignKeyConstraints() {
        return foreignKeyConstraints;
    }

    /**
     * Returns the primary constraint or null.
     */
    public Constraint getPrimaryConstraint() {
        // Returns constraints[0] whenever the key has columns, relying on addConstraint to keep
        // the type 4 constraint first. keyColumns must be set, which setPrimaryIndex does.
        return keyColumns.length == 0 ? null
                                          : constraints[0];
    }

    /**
     * Adds the names of the tables whose foreign keys reference the given
     * columns, following the references transitively.
     */
    void addReferencingTables(int[] fkCols,
            com.ellefen.sforce.phoenix.sql.lib.Library collection) {

        // Walks the type 1 constraints. fkCols null means whole-row mode, where only cascading
        // constraints are followed. Otherwise a constraint is followed only when its ref columns
        // share a column with fkCols.
        for (int i = 0, cl = referencingConstraints.length; i < cl; i++) {
            Constraint constraint = referencingConstraints[i];

            Table   table      = constraint.getRef();
            int[] columns    = constraint.getRefColumns();

            if (table == this) {
                continue;
            }    // if the FK table is this table as well

            if (fkCols == null
                    && constraint.core.hasCascade) {
                // In whole-row mode, the next table is searched again in whole-row mode when
                // deleteAction is 0, and otherwise with the constraint's main columns.
                int[] mainCols = constraint.core
                        .deleteAction== 0 ? null
                                          : constraint.getMainColumns();

                // Library.add reports false for a name already present, which stops the recursion,
                // so cycles between tables end.
                if (collection.add(table.getTableName())) {
                    table.addReferencingTables(mainCols, collection);
                }

                continue;
            }

            if (fkCols == null) {
                continue;
            }

            // Example: fkCols {1} and ref columns {1,3} share column 1, so that table is added and
            // searched with the constraint's main columns.
            if (ArrayUtil.haveCommonElement(fkCols, columns)) {
                if (collection.add(table.getTableName())) {
                    int[] mainCols = constraint.getMainColumns();

                    table.addReferencingTables(mainCols, collection);
                }
            }
        }
    }

    /**
     * Adds the names of the tables whose foreign keys reference the given
     * columns and cascade updates, following the references transitively.
     */
    void addCascadingTables(int[] fkCols,
            com.ellefen.sforce.phoenix.sql.lib.Library collection) {

        // Same walk as addReferencingTables, except that in column mode a table is followed only
        // when its constraint reports cascadesUpdate.
        for (int i = 0, cl = referencingConstraints.length; i < cl; i++) {
            Constraint constraint = referencingConstraints[i];

            Table   table      = constraint.getRef();
            int[] columns    = constraint.getRefColumns();

            if (table == this) {
                continue;
            }    // if the FK table is this table as well

            if (fkCols == null
                    && constraint.core.hasCascade) {
                int[] mainCols = constraint.core
                        .deleteAction== 0 ? null
                                          : constraint.getMainColumns();

                if (collection.add(table.getTableName())) {
                    table.addCascadingTables(mainCols, collection);
                }

                continue;
            }

            if (fkCols == null) {
                continue;
            }

            if (ArrayUtil.haveCommonElement(fkCols, columns)) {
                if (constraint.core.cascadesUpdate) {
                    if (collection.add(table.getTableName())) {
                        int[] mainCols = constraint.getMainColumns();

                        table.addCascadingTables(mainCols, collection);
                    }
                }
            }
        }
    }

    Constraint getNotNullConstraintForColumn(int i) {

        // Returns the first constraint in array order that is a not-null constraint on column i,
        // or null when there is none.
        for (int j = 0, cl = constraints.length; j < cl; j++) {
            Constraint c = constraints[j];

            if (c.isNotNull() && c.notNullColumnIndex == i) {
                return c;
            }
        }

        return null;
    }

    /**
     * Returns the first constraint that covers the given columns, otherwise
     * null.
     */
    Constraint findConstraintForColumns(int[] cols) {

        // Array order decides between several matches, so the type 4 constraint at position 0 is
        // tried first.
        for (int i = 0; i < constraints.length; i++) {
            Constraint c = constraints[i];

            if (c.coversColumns(cols)) {
                return c;
            }
        }

        return null;
    }

    Constraint findMatchingConstraint(Table ref ,
                                             int[] mainCols,
                                             int[] refCols) {

        for (int i = 0; i < constraints.length; i++) {
            Constraint c = constraints[i];

            // The table passed in is given first and this table third, with the two column lists
            // in the same order as the parameters.
            if (c.isEquivalent(ref, mainCols, this, refCols)) {
                return c;
            }
        }

        return null;
    }

    /**
     * Returns the UNIQUE or PRIMARY KEY constraint for the given index, or
     * null if none exists.
     */
    public Constraint findConstraintByIndex(Index index) {

        for (int i = 0, s = constraints.length; i < s; i++) {
            Constraint c = constraints[i];

            if (c.getMainIndex() == index
                    && (c.getConstraintType() == 2
                        || c.getConstraintType()
                           == 4)) {
                return c;
            }
        }

        return null;
    }

    /**
     * Returns index of first constraint from given position that is of the
     * given type. Returns -1 if none
     */
    int findColumnOfType(int start, int type) {

        // Scans from start onward and returns a position in constraints, not a column index, so
        // callers can resume after an earlier match.
        for (int i = start, s = constraints.length; i < s; i++) {
            if (constraints[i].getConstraintType() == type) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Allocates arrays for column-related data.
     */
    public void allocateColumns(int count) {

        // Sizes the arrays before addMetadataColumn fills them. initColumnArrays later keeps this
        // columnTypes array but replaces knownColumns.
        knownColumns = new boolean[count];
        columnTypes      = new ColumnType[count];
    }

    /**
     * Adds a column described by the given metadata.
     */
    public void addMetadataColumn(Config config,
                                  NameFactory.SchemaObject schema,
                                  ColumnMetadata meta) {

        MetaField field = meta.getColumnSource();

        // Fills slot columnCount, which is the new column's position, before insertColumn raises
        // the count. At most count columns (from allocateColumns) can be added this way.
        knownColumns[columnCount] = !field.isNullable();
        columnTypes[columnCount] = field.getHSqlType();

        Column col = new Column(config.nameFactory.createNested(schema,
            field.getName(), true), field.getHSqlType(), field.isNullable(),
                false, null);

        insertColumn(col);
    }

    public void insertColumn(Column column) {

        String     colName  = column.getTableName().name;
        int    oldCol   = findColumn(colName);

        // A second column with the same name fails with error 5504, whose message gives schema,
        // table and column names.
        if (oldCol >= 0) {
            throw ErrorFactory.error(5504, column.getSchemaNameString() + '.'
                        + column.getTableNameString() + '.' + colName);
        }

        if (column.isIdentity()) {
            // Only one identity column is allowed; a second fails with error 5525.
            if (identityColumn != -1) {
                throw ErrorFactory.error(5525, colName);
            }

            // columnCount still equals the new column's position here, because appendColumn raises
            // it afterwards.
            identityColumn = columnCount;
            identitySequence
                    = column.getIdentitySequence();
        }

        appendColumn(column);
    }

    public void appendColumn(
            Column column) {

        // Once setPrimaryIndex has set keyColumns, the column set is fixed and adding a column
        // fails with runtime error 201.
        if (keyColumns != null) {
            throw ErrorFactory.runtimeError(201,
                    "Table");
        }

        // The column is stored under its name, which is the key findColumn and renameColumn use.
        columnList.add(column.getTableName().name, column);

        columnCount++;
    }

    public boolean hasGeneratedColumns() {
        return hasGeneratedColumns;
    }

    public boolean hasLargeColumns() {
        return this.hasLobColumns;
    }

    public boolean hasIdentityColumn() {
        return identityColumn != -1;
    }

    public long getIdentityValue() {
        // Needs an identity sequence; check hasIdentityColumn before calling.
        return identitySequence.peek();
    }

    void checkColumnTypes(int[] cols, Table ref ,
                                 int[] refCols) {

        // Pairs columns by position in the two arrays, so refCols must be at least as long as
        // cols. Each pair must be in the same type comparison group, or error 5562 is thrown.
        for (int i = 0; i < cols.length; i++) {
            ColumnType c = columnTypes[cols[i]];

            ColumnType t = ref.columnTypes[refCols[i]];

            if (c.typeComparisonGroup != t.typeComparisonGroup) {
                throw ErrorFactory.error(5562);
            }
        }
    }

    void checkColumnType(Column column, int index) {

        ColumnType c = columnTypes[index];

        ColumnType t = column.getDataType();

        if (c.typeComparisonGroup != t.typeComparisonGroup) {
            throw ErrorFactory.error(5562);
        }
    }

    /**
     * Moves the data from this table into new table to effect the addition
     * and removal of a column. colIndex < 0 : add a column colIndex = 0 :
     * add a column at start of table colIndex > 0 : add a column in middle
     * of table colIndex == column count : add a column at end of table
     * adjust < 0 : remove a column
     */
    Table copyWithColumn(Session session,
                             int newType , Column columnDef,
                                    Constraint constraintDef,
                                    Index primaryIndex,
                                    int colIndex, int adjust,
                                    Library constraintNames,
                                    Library indexNames) {

        // A constraintDef of type 4 becomes the copy's key constraint. Any other constraintDef is
        // added after the copied constraints.
        boolean newPrimaryKey = constraintDef != null
                             && constraintDef.constType
                                == 4;
        Table   copy;

        if (isText()) {
            // A text copy takes over the data source, the isReversed flag and the header line of
            // this table.
            copy = new TextTable(context, tableName, newType);
            ((TextTable) copy).dataSource = ((TextTable) this).dataSource;
            ((TextTable) copy).isReversed = ((TextTable) this).isReversed;
            ((TextTable) copy).headerLine = ((TextTable) this).headerLine;
        } else {
            copy = new Table(context, tableName, newType);
        }

        // For a TEMP_TABLE the copy takes over this table's persistence scope instead of the one
        // its constructor chose.
        if (tableType == TEMP_TABLE) {
            copy.persistenceScope = persistenceScope;
        }

        for (int i = 0; i < columnCount; i++) {
            Column  c = (Column) columnList.get(i);

            // At colIndex the new column is inserted before the old one. When adjust is 0 or less,
            // the old column is then dropped. For columns A,B,C: colIndex 1, adjust 1 and column X
            // give A,X,B,C; colIndex 1 and adjust -1 give A,C.
            if (i == colIndex) {
                if (columnDef != null) {
                    copy.insertColumn(columnDef);
                }

                if (adjust <= 0) {
                    continue;
                }
            }

            copy.insertColumn(c);
        }

        // Adding at the end uses colIndex equal to columnCount, which the loop never reaches. A
        // columnDef is needed in that case.
        if (columnCount == colIndex) {
            copy.insertColumn(columnDef);
        }

        int[] primarykeys = null;

        // The old key columns are remapped for the added or removed column, unless the primary
        // constraint's name is in constraintNames, which means it is being dropped. When
        // newPrimaryKey is set, the key comes from constraintDef's ref columns instead. If neither
        // applies, primarykeys stays null and the copy gets an empty key.
        if (this.hasKeyColumns()
                && !constraintNames
                .contains(getPrimaryConstraint()
                        .getTableName())) {
            primarykeys =
                ArrayUtil.toAdjustedColumnArray(keyColumns, colIndex, adjust);
        } else if (newPrimaryKey) {
            primarykeys = constraintDef.getRefColumns();
        }

        // The copy's first index reuses the name of this table's first index, and its key is the
        // list computed above.
        copy.setPrimaryIndex(getIndex(0).getTableName(), primarykeys,
                                false);

        // Starts at 1 because the first index was rebuilt above. The others are recreated with
        // column positions shifted by colIndex and adjust, unless their names are in indexNames.
        for (int i = 1; i < indexes.length; i++) {
            Index index = indexes[i];

            if (indexNames.contains(index.getTableName())) {
                continue;
            }

            int[] colarr = ArrayUtil.toAdjustedColumnArray(index.getColumns(), colIndex,
                adjust);
            Index newindex = copy.createIndex(index.getTableName(), colarr,
                                    index.getColumnDesc(), null, index.isUnique(),
                                    index.isInternal(), index.isConstraint());

            newindex.setClustered(index.isClustered());
            copy.insertIndex(session, newindex);
        }

        if (primaryIndex != null) {
            copy.insertIndex(session, primaryIndex);
        }

        StringList newConstraints = new StringList();

        if (newPrimaryKey) {
            // The new key constraint is pointed at the copy's first index and at the copy itself,
            // so it no longer refers to this table.
            constraintDef.core.mainIndex = copy.indexes[0];
            constraintDef.core.mainTable     = copy;
            constraintDef.core.mainName   = copy.tableName;

            newConstraints.add(constraintDef);
        }

        for (int i = 0; i < constraints.length; i++) {
            Constraint c = constraints[i];

            if (constraintNames.contains(c.getTableName())) {
                continue;
            }

            // Each kept constraint is duplicated, and the duplicate is moved to the copy with its
            // columns shifted; this table's constraints stay unchanged.
            Constraint newconstraint = c.duplicate();

            newconstraint.updateTable(session, this, copy, colIndex,
                                                   adjust);
            newConstraints.add(newconstraint);
        }

        if (!newPrimaryKey && constraintDef != null) {
            // colIndex -1 and adjust 0 move the new constraint to the copy without shifting any of
            // its columns.
            constraintDef.updateTable(session, this, copy, -1, 0);
            newConstraints.add(constraintDef);
        }

        copy.constraints = new Constraint[newConstraints.size()];

        newConstraints.toArray(copy.constraints);
        // The derived constraint lists and index metadata are rebuilt on the copy from the final
        // constraint array.
        copy.updateConstraintLists();
        copy.computeIndexMetadata();

        // The trigger arrays are shared with the copy by reference, not duplicated.
        copy.triggers       = triggers;
        copy.triggersByType = triggersByType;

        // Constraints and then columns are compiled against the copy, so their expressions resolve
        // to the new column positions.
        for (Constraint constraint : copy.constraints) {
            constraint.compile(session, (TableNode) copy);
        }

        for (int i = 0; i < copy.columnCount; i++) {
            copy.getColumn(i).compile(session, copy);
        }

        return copy;
    }

    void checkPrimaryKeyChange(int colIndex) {

        for (int i = 0, s = constraints.length; i < s; i++) {
            Constraint c = constraints[i];

            // Only type 3 constraints that are not not-null constraints and that involve colIndex
            // block the change, with error 5502 naming the constraint.
            if (c.constType != 3) {
                continue;
            }

            if (c.isNotNull()) {
                continue;
            }

            if (!c.hasColumn(colIndex)) {
                continue;
            }

            throw ErrorFactory.error(5502, c.getTableName().getAlias());
        }
    }

    void checkReferencedColumn(int colIndex) {

        for (int i = 0, s = constraints.length; i < s; i++) {
            Constraint c = constraints[i];

            if (!c.hasColumn(colIndex)) {
                continue;
            }

            // Any type 0 or type 1 constraint that involves the column fails with error 5533.
            if (c.getConstraintType() == 1
                    || c.getConstraintType() == 0) {
                throw ErrorFactory.error(5533, c.getTableName().getAlias());
            }
        }
    }

    Library getColumnConstraints(int colIndex) {

        Library list = new Library();

        for (int i = 0, s = constraints.length; i < s; i++) {
            Constraint c = constraints[i];

            // Uses coversColumn, while getColumnUniqueConstraints below uses referencesColumn. The
            // two lists can differ for the same column.
            if (!c.coversColumn(colIndex)) {
                continue;
            }

            list.add(c);
        }

        return list;
    }

    Library getColumnUniqueConstraints(int colIndex) {

        Library list = new Library();

        for (int i = 0, s = constraints.length; i < s; i++) {
            Constraint c = constraints[i];

            if (!c.referencesColumn(colIndex)) {
                continue;
            }

            list.add(c);
        }

        return list;
    }

    Library getIndexNamesForColumn(int colIndex) {

        Library list = new Library();

        for (int i = 0, s = indexes.length; i < s; i++) {
            Index index = indexes[i];

            // An index is listed when the column appears at any position in it, not only the
            // first.
            if (ArrayUtil.find(index.getColumns(), colIndex) == -1) {
                continue;
            }

            list.add(index.getTableName());
        }

        return list;
    }

    Library findReferencingConstraints(Constraint mainConst) {

        Library list = new Library();

        for (int i = 0; i < referencingConstraints.length; i++) {
            // Matches by identity of the name object, not by equal name text.
            if (referencingConstraints[i].core.uniqueName
                    == mainConst.getTableName()) {
                list.add(referencingConstraints[i]);
            }
        }

        return list;
    }

    public Library getUniqueConstraintNames() {

        Library list = new Library();

        for (int i = 0; i < constraints.length; i++) {
            Constraint c = constraints[i];

            // Keeps only type 0 and type 1 constraints, and drops those whose main and ref tables
            // are the same table.
            if (c.getConstraintType() != 1
                    && c.getConstraintType() != 0) {
                continue;
            }

            if (c.core.mainTable == c.core.refTable) {
                continue;
            }

            list.add(c);
        }

        return list;
    }

    public Library getOwnedConstraints() {

        Library list = new Library();

        for (int i = 0; i < constraints.length; i++) {
            Constraint c = constraints[i];

            // Collects the names of type 2 and type 4 constraints.
            if (c.constType == 2
                    || c.constType == 4) {
                list.add(c.getTableName());
            }
        }

        return list;
    }

    void checkUpdateConstraints(int colindex, int action) {

        for (int i = 0, s = constraints.length; i < s; i++) {
            Constraint c = constraints[i];

            if (c.getConstraintType() != 0) {
                continue;
            }

            if (!c.hasColumn(colindex)) {
                continue;
            }

            // A type 0 constraint on the column fails with error 5533 when either its delete
            // action or its update action equals action.
            if (action == c.getDeleteAction()
                    || action == c.getUpdateAction()) {
                throw ErrorFactory.error(5533, c.getTableName().getAlias());
            }
        }
    }

    /**
     * Returns the index of the identity column, or -1.
     */
    int getIdentityColumnIndex() {
        return identityColumn;
    }

    /**
     * Returns the index of the column on this table
     */
    public int getColumnIndex(String name) {

        int index = findColumn(name);

        // Unlike findColumn, an unknown name fails with error 5501 instead of returning -1.
        if (index == -1) {
            throw ErrorFactory.error(5501, name);
        }

        return index;
    }

    /**
     * Returns the index of the column on this table
     */
    public int findColumn(String name) {
        return columnList.getIndex(name);
    }

    void updateFlags() {

        // Recomputes three summary flags from the per-column arrays, which initColumnArrays must
        // have allocated. A flag ends true when any column sets it.
        hasDefaults  = false;

        for (int i = 0; i < defaults.length; i++) {
            hasDefaults |= (defaults[i] != null);
        }

        // collect generated column info
        hasGeneratedColumns = false;

        for (int i = 0; i < generatedColumns.length; i++) {
            hasGeneratedColumns |= generatedColumns[i];
        }

        hasNotNullColumns = false;

        for (int i = 0; i < knownColumns.length; i++) {
            hasNotNullColumns |= knownColumns[i];
        }
    }

    public int[] getSortColumns() {
        return uniqueColumns;
    }

    public boolean isSortOrdered() {
        return leadingIndexed;
    }

    public Index getClusteredIndex() {

        // Returns the first clustered index in index order, or null when none is clustered.
        for (int i = 0; i < indexes.length; i++) {
            if (indexes[i].isClustered()) {
                return indexes[i];
            }
        }

        return null;
    }

    /**
     * Returns the existing index on the column passed or a new index
     */
    synchronized Index findOrCreateIndexForColumn(Session session, int col) {

        // columnIndexMap gives the position of an index for the column, or -1. Calls are
        // serialized on this table by the synchronized modifier.
        int index = columnIndexMap[col];

        if (index > -1) {
            return indexes[index];
        }

        // Only table types 1, 2, 3, 8 and 11 build an index on demand. Other tables get null.
        switch (tableType) {

            case INFO_SCHEMA_TABLE :
            case SYSTEM_SUBQUERY :
            case TEMP_TABLE :
            case VIEW_TABLE :
            case FUNCTION_TABLE :
                return createIndex(session, new int[] {col});
        }

        return null;
    }

    boolean hasIndexForColumn(int col) {
        return columnIndexMap[col] != -1;
    }

    /**
     * Returns the columns of a UNIQUE or PRIMARY KEY constraint that are all
     * included in the given column set, or null.
     */
    int[] findMatchingIndexColumns(boolean[] boundarySet) {

        for (int i = 0, s = constraints.length; i < s; i++) {
            Constraint constraint = constraints[i];

            // A type 2 constraint qualifies only when all its columns are known to be non-null and
            // all are in boundarySet. A type 4 constraint needs only boundarySet. Example:
            // boundarySet {true,false,true} and columns {0,2} returns {0,2}.
            if (constraint.constType == 2) {
                int[] cols = constraint.getRefColumns();

                if (ArrayUtil.allIndexesSet(cols, knownColumns)) {
                    if (ArrayUtil.allIndexesSet(cols, boundarySet)) {
                        return cols;
                    }
                }
            } else if (constraint.constType
                       == 4) {
                int[] cols = constraint.getRefColumns();

                if (ArrayUtil.allIndexesSet(cols, boundarySet)) {
                    return cols;
                }
            }
        }

        return null;
    }

    boolean isKnownColumnSet(int[] cols) {
        return ArrayUtil.allIndexesSet(cols, knownColumns);
    }

    /**
     * Set the primary index.
     */
    public void initPrimaryIndex() {
        // A table with no key still gets a first index, built over no columns.
        setPrimaryIndex(null, Constants.EMPTY_INT_ARRAY, false);
    }

    /**
     * Set the primary key and index for the table.
     */
    public void setPrimaryIndex(NameFactory.SchemaObject indexName,
                                int[] pkCols, boolean nameQuoted) {

        // The primary index can be set once; a second call fails with runtime error 201.
        if (this.keyColumns != null) {
            throw ErrorFactory.runtimeError(201,
                    "Table");
        }

        if (pkCols == null) {
            pkCols = Constants.EMPTY_INT_ARRAY;
        }

        // Columns are flagged as key before initColumnArrays, so updateColumn sees isPrimaryKey
        // and marks them as known non-null.
        for (int col : pkCols) {
            getColumn(col).setPrimaryKeyFlag(true);
        }

        this.keyColumns = pkCols;

        initColumnArrays();

        keyTypes = new ColumnType[this.keyColumns.length];

        // keyTypes takes the types of the key columns in key order, for example types of columns
        // {2,0} for keyColumns {2,0}.
        ArrayUtil.projectRow(columnTypes, this.keyColumns, keyTypes);

        // sortOrder becomes 0..k-1, one entry per key column, and findRow passes it to the first
        // index.
        sortOrder = new int[this.keyColumns.length];

        ArrayUtil.fillSequence(sortOrder);

        // A table without an index name gets a generated one, made by the name factory from "IDX"
        // with the schema and table names.
        if (indexName == null) {
            indexName = context.nameFactory.createConstraint(
                "IDX", getSchemaName(), getTableName(), 20);
        }

        // The first index is built on the key, and then index metadata is computed from the final
        // index list.
        initFirstIndex(this.keyColumns, keyTypes, indexName);
        computeIndexMetadata();
    }

    /**
     * Create primary index and constraint.
     */
    public void addPrimaryConstraint(NameFactory.SchemaObject name, int[] cols,
                                     boolean isQuoted) {

        // The index must exist before the constraint, because the constraint is built from
        // getPrimaryIndex. addConstraint then puts it at position 0.
        setPrimaryIndex(name, cols, isQuoted);
        addConstraint(new Constraint(name, this,
                            getPrimaryIndex(), 4));
    }

    /**
     * Allocate column dependent data.
     */
    void initColumnArrays() {

        // Keeps a columnTypes array from allocateColumns; every entry is then overwritten by
        // updateColumn anyway.
        if (columnTypes == null) {
            columnTypes = new ColumnType[columnCount];
        }

        generatedColumns = new boolean[columnCount];
        knownColumns         = new boolean[columnCount];
        defaults         = new Expression[columnCount];
        columnIndexes    = new int[columnCount];

        // Cleared here and set again by updateColumn for any domain-typed column.
        hasDomainColumns = false;

        for (int i = 0; i < columnCount; i++) {
            updateColumn(i);
        }

        updateFlags();
    }

    /**
     * Used to update type and other from column.
     */
    void updateColumn(int i) {

        Column column = getColumn(i);
        ColumnType   type   = column.getDataType();

        if (type.isDomainType()) {
            hasDomainColumns = true;
        }

        if (type.isLobType()) {
            // hasLobColumns is only ever set here, never cleared, so it stays true once a LOB
            // column has been seen.
            this.hasLobColumns = true;
        }

        columnTypes[i] = type;

        // A column counts as known non-null when it is in the key or not nullable; insertRow and
        // checkNotNullValues rely on this flag.
        knownColumns[i] = column.isPrimaryKey()
                          || !column.isNullable();
        columnIndexes[i] = i;

        // Tracks the identity column from the column's own flag, and clears the position when the
        // column at i is no longer an identity column.
        if (column.isIdentity()) {
            identitySequence =
                column.getIdentitySequence();
            identityColumn   = i;
        } else if (identityColumn == i) {
            identityColumn = -1;
        }

        defaults[i]         = column.getDefaultExpression();
        generatedColumns[i] = column.isGenerated();

        // updateFlags rescans all arrays for each column, so initColumnArrays costs about
        // columnCount squared steps.
        updateFlags();
    }

    // column set handlers
    int[] getColumnIndexes() {
        return columnIndexes;
    }

    int[] newColumnIndexes() {
        return new int[columnCount];
    }

    boolean[] toColumnMask(int[] cols) {

        boolean[] colMask = new boolean[columnCount];

        for (int i : cols) {
            // Negative entries are skipped, so a list that uses -1 for "no column" can be turned
            // into a mask.
            if (i > -1) {
                colMask[i] = true;
            }
        }

        return colMask;
    }

    int[] toColumnIndexes(String[] colNames) {

        int[] cols = new int[colNames.length];

        for (int i = 0; i < cols.length; i++) {
            // Each name goes through getColumnIndex, so an unknown name fails with error 5501.
            cols[i] = getColumnIndex(colNames[i]);
        }

        return cols;
    }

    int[] namesToIndexes(Library names) {

        int[] cols = new int[names.size()];

        for (int i = 0; i < cols.length; i++) {
            cols[i] = getColumnIndex((String) names.get(i));

            if (cols[i] == -1) {
                throw ErrorFactory.error(5501, (String) names.get(i));
            }
        }

        return cols;
    }

    int[] listToIndexes(ObjectList list) {

        int[] cols = new int[list.size()];

        for (int i = 0; i < cols.length; i++) {
            // Each element must be an Integer, which is unboxed to its column position.
            cols[i] = (Integer) list.get(i);
        }

        return cols;
    }

// end column set handlers

    /**
     * Returns the column object at a given index
     */
    public Column getColumn(int i) {
        return (Column) columnList.get(i);
    }

    /**
     * Returns the names of the given columns.
     */
    public com.ellefen.sforce.phoenix.sql.lib.Library getColumnNames(int[] cols) {

        Library set = new Library();

        for (int i = 0; i < cols.length; i++) {
            Column column = (Column) columnList.get(cols[i]);

            set.add(column.getTableName());
        }

        return set;
    }

    /**
     * Returns the columns set in the given mask.
     */
    public com.ellefen.sforce.phoenix.sql.lib.Library getColumnNamesMasked(boolean[] commitMask) {

        Library strings = new Library();

        for (int i = 0; i < commitMask.length; i++) {
            if (commitMask[i]) {
                // Adds the Column objects at the marked positions, unlike getColumnNames, which
                // adds name objects.
                strings.add(columnList.get(i));
            }
        }

        return strings;
    }

    /**
     * appends an array of column names.
     */
    public void addColumnNames(boolean[] checkList,
                               ColumnList set) {

        for (int i = 0; i < checkList.length; i++) {
            if (checkList[i]) {
                set.add(
                    ((Column) columnList.get(i)).getTableName());
            }
        }
    }

    public Library getAllColumnNames() {

        Library set = new Library();

        for (int i = 0; i < columnCount; i++) {
            Column column = (Column) columnList.get(i);

            set.add(column.getTableName());
        }

        return set;
    }

    /**
     * Creates a new row for this table, filled with the column defaults.
     */
    Object[] getDefaultValues(Session session) {

        Object[] row = new Object[columnCount];

        // Without any defaults the row is all nulls. Otherwise each default is computed again for
        // this session on every call, converted to the column's type.
        if (hasDefaults) {
            for (int i = 0; i < columnCount; i++) {
                Expression def = defaults[i];

                if (def != null) {
                    row[i] = def.getValue(session, columnTypes[i]);
                }
            }
        }

        return row;
    }

    /**
     * Has trigger for this type ?
     */
    boolean hasTriggers(int trigVecIndex) {
        return triggersByType[trigVecIndex].length != 0;
    }

    /**
     * Adds a trigger.
     */
    void addTrigger(Trigger trigger , NameFactory.SchemaObject otherName) {

        // The new trigger goes right after the trigger named otherName, or at the end when
        // otherName is null or not found. With T1,T2,T3 and otherName T1 the order becomes
        // T1,new,T2,T3.
        int position = triggers.length;

        if (otherName != null) {
            int otherPosition = getTriggerIndex(otherName.name);

            if (otherPosition != -1) {
                position = otherPosition + 1;
            }
        }

        triggers = (Trigger[]) ArrayUtil.toAdjustedArray(triggers, trigger,
                                                          position, 1);

        // The same placement is repeated within the trigger's type slot, so the order by type
        // agrees with the overall order.
        Trigger[] list      = triggersByType[trigger.triggerType];
        int   positionT = list.length;

        if (otherName != null) {
            for (int i = 0; i < list.length; i++) {
                if (list[i].getTableName().name.equals(otherName.name)) {
                    positionT = i + 1;
                    break;
                }
            }
        }

        list = (Trigger[]) ArrayUtil.toAdjustedArray(list, trigger, positionT,
            1);

        triggersByType[trigger.triggerType] = list;
    }

    Trigger findTrigger(String name) {

        // Searches from the end, so with duplicate names the last trigger added is found.
        for (int i = triggers.length - 1; i >= 0; i--) {
            if (triggers[i].getTableName().name.equals(name)) {
                return triggers[i];
            }
        }

        return null;
    }

    public int getTriggerIndex(String name) {

        for (int i = 0; i < triggers.length; i++) {
            if (triggers[i].getTableName().name.equals(name)) {
                return i;
            }
        }

        return -1;
    }

    void removeTrigger(Trigger trigger) {

        Trigger trig = null;

        for (int i = 0; i < triggers.length; i++) {
            trig = triggers[i];

            if (trig.getTableName().name.equals(trigger.getTableName()
                    .name)) {
                // The matching trigger is terminated before it is removed from either array.
                trig.terminate();

                triggers = (Trigger[]) ArrayUtil.toAdjustedArray(triggers, null,
                                                                  i, -1);
                break;
            }
        }

        // The early return is taken only when triggers is empty; otherwise the type slot of the
        // last trigger examined is searched by name.
        if (trig == null) {
            return;
        }

        int index = trig.triggerType;

        for (int i = 0; i < triggersByType[index].length; i++) {
            if (triggersByType[index][i].getTableName().name.equals(
                    trigger.getTableName().name)) {
                triggersByType[index] = (Trigger[]) ArrayUtil.toAdjustedArray(
                    triggersByType[index], null, i, -1);
                break;
            }
        }
    }

    void removeAllTriggers() {

        // Terminates every trigger through its type slot, then empties both the slots and the
        // overall array.
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < triggersByType[i].length; j++) {
                triggersByType[i][j].terminate();
            }

            triggersByType[i] = Trigger.EMPTY_ARRAY;
        }

        triggers = Trigger.EMPTY_ARRAY;
    }

    void terminateTriggers() {

        // Terminates every trigger but keeps both arrays as they are.
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < triggersByType[i].length; j++) {
                triggersByType[i][j].terminate();
            }
        }
    }

// indexing and constraints

    /**
     * Returns the position of the named index in the index array
     */
    int findIndexPosition(String name) {

        Index[] indexList = indexes;

        for (int i = 0; i < indexList.length; i++) {
            // Compares the given name against each index's name text; the first match wins.
            if (name.equals(indexList[i].getTableName().name)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the named index
     */
    Index findIndex(String name) {

        Index[] indexList = indexes;
        int position  = findIndexPosition(name);

        return position == -1 ? null
                               : indexList[position];
    }

    /**
     * Returns the index of the named constraint in constraints array
     */
    int findConstraintPosition(String name) {

        int length = constraints.length;

        for (int i = 0; i < length; i++) {
            // Matches the constraint name text exactly, and the first match in array order is
            // used.
            if (constraints[i].getTableName().name.equals(name)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the named constraint
     */
    public Constraint findConstraint(String name) {

        int index = findConstraintPosition(name);

        return index < 0 ? null
                          : constraints[index];
    }

    /**
     * Returns the PRIMARY KEY or UNIQUE constraint for the index, or null
     * if none exists.
     */
    public Constraint findConstraintForIndex(Index i) {

        for (int j = 0, length = constraints.length; j < length; j++) {
            Constraint c = constraints[j];

            if (c.getMainIndex() == i
                    && (c.getConstraintType() == 4
                        || c.getConstraintType()
                           == 2)) {
                return c;
            }
        }

        return null;
    }

    /**
     * Removes constraint from constraints array
     */
    void removeConstraint(String constName) {

        int index = findConstraintPosition(constName);

        if (index != -1) {
            // An unknown name is ignored; nothing is removed and the lists are not rebuilt.
            removeConstraintAt(index);
        }
    }

    /**
     * Removes constraint from constraints array at given index
     */
    void removeConstraintAt(int index) {

        // Removes one slot and then rebuilds the derived lists, so foreign and referencing flags
        // stay current.
        constraints = (Constraint[]) ArrayUtil.toAdjustedArray(constraints,
            null, index, -1);

        updateConstraintLists();
    }

    /**
     * Renames a column
     */
    void renameColumn(Column column, String newName, boolean isquoted) {

        int i = getColumnIndex(column.getTableName().name);

        // Both the list key and the column's name object are changed, so lookups by name and
        // generated DDL use the new name.
        columnList.setKey(i, newName);

        column.getTableName().setValue(newName, isquoted);
    }

    void renameColumnTo(Column column,
                        NameFactory.SchemaObject newName) {

        int i = getColumnIndex(column.getTableName().name);

        // The new name must not already be used by another column, or error 5504 is thrown.
        if (findColumn(newName.name) != -1) {
            throw ErrorFactory.error(5504);
        }

        columnList.setKey(i, newName.name);

        column.getTableName().addChild(newName);
    }

    public Trigger[] getTriggers() {
        return this.triggers;
    }

    public boolean isWritable() {
        // With read-only files, only tables with neither isCached nor isText set can be written.
        return !isReadOnly && !context.readOnly
               && (!context.isFilesReadOnly()
                   || !isCached && !isText);
    }

    public boolean canWriteRows() {
        return this.isWritable();
    }

    public boolean canWriteData() {
        return this.isWritable();
    }

    public boolean isIndexed() {
        return false;
    }

    public boolean isAliased() {
        return false;
    }

    public boolean isSystemTable() {
        return false;
    }

    public int[] getSortedColumnIndexes() {
        return columnIndexes;
    }

    public Table asTable() {
        return this;
    }

    public int[] getOrderedIndexes() {
        return columnIndexes;
    }

    Index createIndex(Session session,
                                int[] col) {

        String indexName = null;
        Index  newindex;

        // Every index built on demand gets a name generated from "IDX_T" with the schema and table
        // names.
        indexName = "IDX_T";

        NameFactory.SchemaObject name = context.nameFactory.createConstraint(
            indexName, getSchemaName(), getTableName(), 20);

        try {
            newindex = addIndex(session, name, col, null, null,
                                         false, false, false);
        } catch (Throwable t) {
            // Any failure while adding the index becomes a null result. findBestIndex then keeps
            // its candidates, and the find-or-create methods return null.
            return null;
        }

        // Only table types 1 and 3 register the new index with the session data.
        switch (tableType) {

            case INFO_SCHEMA_TABLE :
            case TEMP_TABLE : {
                session.cursorManager.persisterFactory.registerIndex(session, this);

                break;
            }
        }

        return newindex;
    }

    void fireBeforeTriggers(Session session, int operation,
                            RowSource newData) {

        // When the engine has triggers disabled, nothing fires.
        if (!context.isTriggersEnabled()) {
            return;
        }

        Trigger[] ar = triggersByType[operation];

        for (Trigger trigger : ar) {
            boolean fireRow = trigger instanceof ForEachRowTrigger;

            if (trigger.hasTransitions()) {}

            // Each trigger in the operation's slot fires once, in slot order, with no row data.
            trigger.fire(session, null, null);
        }
    }

    void fireAfterTriggers(Session session, int operation,
                           RowSetNavigator rowSet) {

        if (!context.isTriggersEnabled()) {
            return;
        }

        Trigger[] ar = triggersByType[operation];

        for (Trigger trigger : ar) {
            boolean fireRow = trigger instanceof ForEachRowTrigger;

            if (trigger.hasTransitions()) {}

            trigger.fire(session, null, null);
        }
    }

    void fireRowTriggers(Session session, int operation,
                         Object[] oldData, Object[] newData,
                             int[] updateColumnMap) {

        if (!context.isTriggersEnabled()) {
            return;
        }

        Trigger[] ar = triggersByType[operation];

        for (Trigger trigger : ar) {
            boolean fireRow = trigger instanceof ForEachRowTrigger;

            // A trigger fires when there is no update column map, when it lists no update columns,
            // or when its columns share at least one with updateColumnMap.
            if (updateColumnMap == null
                    || trigger.getUpdateColumnIndexes() == null
                    || ArrayUtil.haveCommonElement(trigger.getUpdateColumnIndexes(),
                                         updateColumnMap)) {
                if (trigger.isForEachRow()) {
                    // Triggers that are not ForEachRowTrigger instances get copies of the rows
                    // their type uses: type 3 the new row, types 4, 7 and 8 the old row, type 5
                    // both. Their changes then do not reach the caller's arrays.
                    switch (trigger.triggerType) {

                        case 3 :
                            if (!fireRow) {
                                newData = (Object[]) ArrayUtil.duplicateArray(
                                    newData);
                            }

                            break;

                        case 4 :
                        case 7 :
                        case 8 :
                            if (!fireRow) {
                                oldData = (Object[]) ArrayUtil.duplicateArray(
                                    oldData);
                            }

                            break;

                        case 5 :
                            if (!fireRow) {
                                oldData =
                                    (Object[]) ArrayUtil.duplicateArray(oldData);
                                newData =
                                    (Object[]) ArrayUtil.duplicateArray(newData);
                            }
                            break;

                        default :
                    }

                    trigger.fire(session, oldData,
                                              newData);
                } else {
                    // A trigger that is not for each row fires with no row data.
                    trigger.fire(session, null, null);
                }
            }
        }
    }

    public void checkNotNullValues(Session session,
            Object[] row) {

        for (int i = 0; i < columnCount; i++) {
            ColumnType type = columnTypes[i];

            // Domain constraints are checked first for each column, with the value at that
            // position, before the not-null test.
            if (hasDomainColumns && type.isDomainType()) {
                Constraint[] cc = type.owner.getConstraints();
                Column       c  = getColumn(i);

                for (Constraint constraint : cc) {
                    constraint.checkValue(session, this, c, row[i]);
                }
            }

            if (knownColumns[i]) {
                if (row[i] == null) {
                    // The error names the column's not-null constraint, or for a key column the
                    // key constraint. When neither exists, the name is an empty string.
                    Constraint c = getNotNullConstraintForColumn(i);

                    if (c == null && ArrayUtil.find(keyColumns, i) > -1) {
                        c = getPrimaryConstraint();
                    }

                    String    constraintName = c == null ? ""
                                                         : c.getTableName()
                                                         .name;
                    Column    column = getColumn(i);

                    throw ErrorFactory.error(null, 10, 3,
                        new String[] {
                        constraintName, tableName.quotedName,
                        column.getTableName().quotedName
                    });
                }
            }
        }
    }

    public void convertValues(Session session,
            Object[] data) {

        int i = 0;

        try {
            // i is declared outside the loop so the handler can name the column that failed.
            // Columns before it have already been converted in place.
            for (; i < columnCount; i++) {
                data[i] = columnTypes[i].convertToType(session,
                    data[i]);
            }
        } catch (SqlException e) {
            int code = e.getErrorCode();

            // Only these three error codes are rethrown with the table and column names added; any
            // other error passes through unchanged.
            if (code == -3401 || code == -3403
                    || code == -3408) {
                Column column = getColumn(i);

                throw ErrorFactory.error(e, code, 3,
                    new String[] {
                    "", tableName.quotedName,
                    column.getTableName().quotedName
                });
            }

            throw e;
        }
    }

    /**
     * Return the Index type
     */
    int getIndexType(Session session, int columnIndex) {

        // Returns 2 for a unique single-column index, 1 for any other index or for a tableType that
        // can build one on demand, and 0 otherwise.
        int index = columnIndexMap[columnIndex];

        if (index > -1) {
            return (indexes[index].isUnique()
                    && indexes[index].getColumnCount() == 1) ? 2
                    : 1;
        }

        switch (tableType) {

            case INFO_SCHEMA_TABLE :
            case SYSTEM_SUBQUERY :
            case TEMP_TABLE :
            case VIEW_TABLE :
            case FUNCTION_TABLE :
                return 1;
        }

        return 0;
    }

    /**
     * Returns existing or new index for the columns
     */
    synchronized Index findOrCreateIndex(Session session,
                                         int[] col) {

        // try to get an index
        int index = columnIndexMap[col[0]];

        if (index > -1) {
            return indexes[index];
        }

        switch (tableType) {

            case INFO_SCHEMA_TABLE :
            case SYSTEM_SUBQUERY :
            case TEMP_TABLE :
            case VIEW_TABLE :
            case FUNCTION_TABLE :
                return createIndex(session, col);
        }

        return null;
    }

    Index findIndexByColumns(int[] cols) {

        Index[] indexes = this.indexes;

        for (int i = 0, iSize = indexes.length; i < iSize; i++) {
            // Compares the columns as sets of size cols.length, so order does not matter here;
            // findIndexContaining compares them as arrays instead.
            if (ArrayUtil.haveEqualSets(indexes[i].getColumns(), cols,
                    cols.length)) {
                return indexes[i];
            }
        }

        return null;
    }

    Index findIndexContaining(int[] cols) {

        Index[] indexes = this.indexes;

        for (int i = 0, iSize = indexes.length; i < iSize; i++) {
            if (ArrayUtil.haveEqualArrays(indexes[i].getColumns(), cols,
                    cols.length)) {
                return indexes[i];
            }
        }

        return null;
    }

    /**
     * Returns the index access candidates for the given key columns.
     */
    synchronized Index.IndexAccess[] findBestIndex(Session session,
            KeyColumnSet key, int boundaryCount,
            boolean preserveOrder) {

        Index.IndexAccess[] candidate = Index.EMPTY_ACCESS_ARRAY;

        if (key.isEmpty()) {
            return Index.EMPTY_ACCESS_ARRAY;
        }

        int length = indexes.length;

        for (int i = 0; i < length; i++) {
            Index    index   = getIndex(i);
            int[] indexCols = index.getColumns();

            // rangeCount is how many of the index's columns match the key, counted in order when
            // preserveOrder is set. For example, key {A,B} and index (A,B,C) give 2.
            int rangeCount = preserveOrder
                             ? key.getOrderedMatchCount(indexCols)
                             : key.getMatchCount(indexCols);

            if (rangeCount == 0) {
                continue;
            }

            // An index matching every key column is returned at once, as is a unique index whose
            // columns are all matched.
            if (rangeCount == key.size()) {
                return index.getIndexAccess();
            }

            if (rangeCount == index.getColumnCount()) {
                if (index.isUnique()) {
                    return index.getIndexAccess();
                }
            }

            // The first index whose columns are all matched becomes the candidate when none exists
            // yet. Every other partial match adds an IndexAccess with its rangeCount to the list.
            if (candidate.length == 0
                    && rangeCount == index.getColumnCount()) {
                candidate = index.getIndexAccess();

                continue;
            }

            Index.IndexAccess[] tempAccess = new Index.IndexAccess[candidate.length + 1];

            ArrayUtil.copyArray(candidate, tempAccess, candidate.length);

            tempAccess[tempAccess.length - 1] =
                new Index.IndexAccess(index, rangeCount);
            candidate = tempAccess;
        }

        // For table types 1, 2, 3, 8 and 11, a new index is built on the key columns and replaces
        // all candidates found above. If createIndex fails, the candidates are kept.
        switch (tableType) {
            case INFO_SCHEMA_TABLE :
            case SYSTEM_SUBQUERY :
            case TEMP_TABLE :
            case VIEW_TABLE :
            case FUNCTION_TABLE :
                Index index  = createIndex(session, key.toArray());

                if (index != null) {
                    candidate = index.getIndexAccess();
                }
                break;
        }

        return candidate;
    }

    public final long[] getPersistenceIds() {

        PersistentStore store = context.storeManager.getStore(this);
        // Layout: n accessor positions, then n root positions, then the row count. With two
        // indexes the array holds five values.
        long[]     ids = new long[indexes.length * 2 + 1];
        int        i   = 0;

        for (Index index : this.indexes) {
            PersistentRecord ph = store.getAccessor(index);

            // An index without an accessor record is stored as -1.
            ids[i++] = ph == null ? -1
                                     : ph.getPos();
        }

        for (Index index : this.indexes) {
            ids[i++] = index.getRootPosition(store);
        }

        // The row count is taken from the first index.
        ids[i] = this.indexes[0].getRowCount(null, store);

        return ids;
    }

    /**
     * Only allowed when isCached is set. The array must follow the layout of getPersistenceIds.
     */
    public void setPersistenceIds(long[] ids) {

        if (isCached == false) {
            throw ErrorFactory.error(5501,
                                          tableName.name);
        }

        PersistentStore store = context.storeManager.getStore(this);
        int        i     = 0;

        // The first n values become the accessors. The value at 2n is then paired with each root
        // through setElementCount, so the array needs 2n+1 entries.
        for (Index index : this.indexes) {
            store.setAccessor(index, ids[i++]);
        }

        long ptr = ids[indexes.length * 2];

        for (Index index : this.indexes) {
            store.setElementCount(index, ptr, ids[i++]);
        }
    }

    /**
     * Reads n accessor positions, then n roots and the row count. Only cached tables are accepted.
     */
    void loadFromSource(Session session, String source) {

        if (isCached == false) {
            throw ErrorFactory.error(5501,
                                          tableName.name);
        }

        CachedDataRowSource rowSource = new CachedDataRowSource(session,
            new SessionCache(session.engine,
                                 source), null);
        long[]         ids      = new long[getIndexCount() * 2 + 1];

        // The source is opened before reading: first one accessor per index, then the roots and
        // the row count.
        rowSource.start();

        int            i        = 0;

        for (int j = 0; j < getIndexCount(); j++) {
            long id = rowSource.readLong();

            ids[i++] = id;
        }

        try {
            for (int j = 0; j < getIndexCount() + 1; j++) {
                long id = rowSource.readLong();

                ids[i++] = id;
            }
        } catch (Exception e) {
            // When the second read fails, every entry from position n onward, including the row
            // count, becomes -1, and those values are still applied.
            for (int j = getIndexCount(); j < ids.length; j++) {
                ids[j] = -1;
            }
        }

        setPersistenceIds(ids);
    }

    /**
     * Completes and checks the row data, then inserts it into the store.
     */
    Row insertRow(Session session, PersistentStore store,
                       Object[] data, int[] scope) {

        // The identity value is assigned first, so that the conversion and not-null checks below
        // see it.
        if (identityColumn != -1) {
            applyIdentityValue(session, data);
        }

        // Generated values are computed before conversion, so they are converted to the column
        // types along with the rest of the row.
        if (hasGeneratedColumns) {
            fillGeneratedValues(session, data);
        }

        convertValues(session, data);

        // hasDomainColumns is set for domain-typed columns. It triggers the domain constraint
        // checks in checkNotNullValues.
        if (hasDomainColumns || hasNotNullColumns) {
            checkNotNullValues(session, data);
        }

        // When hasDefault is set (only table type 8 sets it in the constructor), the row is
        // completed and checked but not stored, and null is returned.
        if (hasDefault) {
            return null;
        }

        // The stored row is handed to the session together with scope; the session does the rest
        // of the insert work.
        Row row = store.createRow(session, data, true);

        session.dispatchPlanOptimized(this, store, row,
                                                           scope);

        return row;
    }

    void insertResult(Session session, Result ins) {

        PersistentStore store = getPersister(session);
        RowSetNavigator it    = ins.getNavigator();

        while (it.hasNext()) {
            // resizeArray pads or cuts each row to columnCount. persistRow then stores it without
            // identity handling, conversion or checks.
            Object[] data = (Object[]) ArrayUtil.resizeArray(it
                .nextRow(), columnCount);

            persistRow(session, store, data);
        }
    }

    public void insertSingleRow(Session session,
                                   Object[] data) {

        // Only a supplied identity value moves the counter forward. No value is generated,
        // converted or checked here.
        updateIdentityCounter(data);

        PersistentStore store = getPersister(session);
        Row             row = store.createRow(session, data,
            true);

        session.dispatchPlanOptimized(this, store, row,
                null);
    }

    /**
     * Inserts all rows of the result and returns their count.
     */
    public int insertRowsFromResult(Session session, PersistentStore store,
                                       Result result) {

        RowSetNavigator   it    = result.getNavigator();
        int count;
        // Rows are stored exactly as the navigator gives them, without resizing, and the number
        // stored is returned.
        for (count = 0; it.hasNext(); ++count) {
            Object[] data = it.nextRow();
            persistRowRaw(session, store, data);
        }

        return count;
    }

    void insertRows(Session session, PersistentStore store,
                    Result result) {

        RowSetNavigator it = result.getNavigator();

        while (it.hasNext()) {
            Object[] data = (Object[]) ArrayUtil.resizeArray(it
                .nextRow(), columnCount);

            persistRow(session, store, data);
        }
    }

    /**
     * Inserts a row, widening character and bit columns first when the
     * properties ask for it.
     */
    public void insertRowChecked(Session session,
                                 PersistentStore store,
                                 Object[] data) {

        updateIdentityCounter(data);

        // When the auto-resize property is set, character and bit columns grow to fit longer
        // values before the row is stored.
        if (session.engine.getProperties().isAutoResizeColumns()) {
            for (int i = 0; i < columnCount; i++) {
                if (data[i] == null
                        || !(columnTypes[i].isCharacterType()
                             || columnTypes[i].isBitType())) {
                    continue;
                }

                int len;

                if (data[i] instanceof String) {
                    len = ((String) data[i]).length();
                } else if (data[i] instanceof BitString) {
                    len = (int) ((BitString) data[i]).bitLength(
                        session);
                } else {
                    // A character or bit column holding a value that is neither a String nor a
                    // BitString fails with runtime error 1200.
                    throw ErrorFactory.runtimeError(1200, "Table");
                }

                if (len > columnTypes[i].precision) {
                    // Rounds up to the next multiple of ten above the length. Length 23 with
                    // precision 20 gives (23/10+1)*10 = 30.
                    len = (len / 10 + 1) * 10;
                    columnTypes[i] =
                        ColumnType.getType(columnTypes[i].typeCode,
                                                     columnTypes[i].getCharacterSet(),
                                                     columnTypes[i]
                                                         .getCollation(), len, 0,
                                                     -1);

                    // The new type replaces both the entry in columnTypes and the column's own
                    // type, so later rows and DDL use it.
                    getColumn(i).setType(columnTypes[i]);
                }
            }
        }

        persistRow(session, store, data);
    }

    public void persistRow(Session session, PersistentStore store,
                           Object[] data) {
        Row            row;

        // The row is created with false as its third argument, where insertRow passes true. It is
        // then indexed directly in the store.
        row = store.createRow(session, data, false);
        store.indexRow(session, row);
    }

    public void persistRowRaw(Session session, PersistentStore store,
                           Object[] data) {
        Row            row;

        row = store.createRow(session, data, false);
        store.indexRow(session, row);
    }

    /**
     * If there is an identity column in the table, sets the last identity
     * value and increments the counter according to the supplied id value.
     * If there is no supplied value, the method sets the id column value
     * and the last identity value according to the identity counter and
     * increments the counter.
     */
    protected void applyIdentityValue(Session session,
                                      Object[] data) {

        if (identityColumn != -1) {
            Number id = (Number) data[identityColumn];

            // An unnamed sequence uses the table's own counter: a null id gets the next value, and
            // a supplied id is passed to userUpdate. A named sequence draws from the session's
            // cursor manager, and supplied values are not reported to it.
            if (identitySequence.getTableName() == null) {
                if (id == null) {
                    id = (Number) identitySequence.getValue();
                    data[identityColumn] = id;
                } else {
                    identitySequence.userUpdate(id.longValue());
                }
            } else {
                if (id == null) {
                    id = (Number) session.cursorManager
                        .getNextValue(identitySequence);
                    data[identityColumn] = id;
                }
            }

            // The session's last number is set whether the id was generated or supplied.
            if (session != null) {
                session.setLastNumber(id);
            }
        }
    }

    public void fillGeneratedValues(Session session,
                                       Object[] data) {

        if (hasGeneratedColumns) {
            for (int i = 0; i < generatedColumns.length; i++) {
                if (generatedColumns[i]) {
                    Expression expr = getColumn(i).getGeneratingExpression();
                    // Each generating expression reads the row through the scan iterator's
                    // currentData. Values already written earlier in this loop are visible to
                    // expressions of later columns.
                    session.state.getIterator(getScans()[0]).currentData =
                        data;

                    data[i] = expr.getValue(session, columnTypes[i]);
                }
            }
        }
    }

    public void ensureIdentityValue(Session session,
            Object[] data) {

        if (identityColumn != -1) {
            Number id = (Number) data[identityColumn];

            // Same as the unnamed-sequence branch of applyIdentityValue, whatever the sequence's
            // name, and the session's last number is not set.
            if (id == null) {
                id                   = (Number) identitySequence.getValue();
                data[identityColumn] = id;
            } else {
                identitySequence.userUpdate(id.longValue());
            }
        }
    }

    /**
     * If there is an identity column in the table, updates the identity
     * counter according to the supplied value.
     */
    protected void updateIdentityCounter(Object[] data) {

        if (identityColumn != -1) {
            Number id = (Number) data[identityColumn];

            if (id != null) {
                // Uses systemUpdate, while applyIdentityValue and ensureIdentityValue use
                // userUpdate for supplied values.
                identitySequence.systemUpdate(id.longValue());
            }
        }
    }

    /**
     * Finds the stored row with the same values as the given row, or null.
     */
    public Row findRow(Session session, Object[] rowToMatch) {

        Row            row;
        PersistentStore store = getPersister(session);

        // With a key, the first index finds the row by the key columns alone, using sortOrder.
        if (hasKeyColumns()) {
            RowIterator it = getPrimaryIndex()
                .findFirstRow(session, store, rowToMatch,
                                                      sortOrder);

            row = it.getRowSchema();

            it.release();

            return row;
        }

        // Without a key but with a unique index, the rows it returns are walked until one differs
        // on the index columns (giving null) or one equals rowToMatch on every column.
        if (uniqueIndex != null) {
            RowIterator it = uniqueIndex.findRows(session,
                                                           store,
                                                           rowToMatch);

            while ((row = it.getRowSchema()) != null) {
                Object[] current = row.getData();

                if (uniqueIndex.compareRowNonUnique(session, current,
                                                       rowToMatch,
                                                       uniqueIndex.getColumns())
                                                           != 0) {
                    row = null;
                    break;
                }

                if (compareRows(session, current, rowToMatch,
                                       columnIndexes, columnTypes) == 0) {
                    break;
                }
            }

            it.release();

            return row;
        }

        // Otherwise every row is scanned; row ends null when none matches.
        RowIterator it = this.openNavigator(session);

        while ((row = it.getRowSchema()) != null) {
            Object[] data = row.getData();

            if (compareRows(session, data, rowToMatch, columnIndexes,
                                columnTypes) != 0) {
                continue;
            }

            break;
        }

        it.release();

        return row;
    }

    public RowIterator getScanNavigator(Session session) {

        PersistentStore store = getPersister(session);
        Index index         = getClusteredIndex();

        // Scans in clustered index order when there is one, else in the first index's order.
        if (index == null) {
            index = getPrimaryIndex();
        }

        return index.firstRow(session, store, 0);
    }

    public RowIterator getRowNavigator(PersistentStore store) {

        Index index = getClusteredIndex();

        if (index == null) {
            index = getPrimaryIndex();
        }

        return index.firstRowIterator(store);
    }

    @Override
    public void removeAllRows(Session session) {

        super.removeAllRows(session);

        // Emptying the table also resets the identity sequence, when there is one.
        if (identitySequence != null) {
            identitySequence.reset();
        }
    }

    @Override
    public void clearRows(PersistentStore store) {

        super.clearRows(store);

        if (identitySequence != null) {
            identitySequence.reset();
        }
    }

    /**
     * Returns the persistent store for a table: the fixed one if set, the
     * session's store for session tables, otherwise the shared store.
     */
    @Override
    public PersistentStore getPersister(Session session) {

        // A fixed persister wins. Tables with isSessionBased set use the session's own store, and
        // all others use the shared store.
        if (persister != null) {
            return persister;
        } else if (isSessionBased) {
            return session.cursorManager.persisterFactory.getStore(this);
        } else {
            return context.storeManager.getStore(this);
        }
    }

    public ProcedureDefinition getAccessPlan() {
        return null;
    }

    public Expression getDefaultRow() {
        return null;
    }

    public void beforeCommit() {}

    public void beforeUpdate(Session currentSession) {}

    public void afterUpdate(Session currentSession) {}

    /**
     * Returns a new index over the index columns adjusted for the given
     * column change, or null if the column count changes.
     */
    protected Index rebuildIndex(Session session, Index oldIndex,
                                       int start, int end) {

        // The columns are shifted by start and end with the same rule copyWithColumn uses. If the
        // column count changes, such as when an index column is removed, null is returned.
        int[] cols    = (int[]) ArrayUtil.resizeArrayIfDifferent(oldIndex.getColumns(),
            oldIndex.getColumns().length);
            int[] newCols = ArrayUtil.toAdjustedColumnArray(cols, start, end);

            if (newCols.length != oldIndex.getColumns().length) {
            return null;
        }

        return createIndex(oldIndex.getTableName(), newCols,
                                           oldIndex.getColumnDesc(),
                                               null, oldIndex.isUnique(),
                                               oldIndex.isInternal(),
                                               oldIndex.isConstraint());
    }

    void updateReferences(Session session, Table table, int colIndex, int adjust) {

        for (int i = 0, len = constraints.length; i < len; i++) {
            Constraint c = constraints[i];

            // Every constraint is moved to this table before its type is checked. A type 3
            // constraint then ends the call with an unsupported-command error, and constraints
            // after it are not updated.
            c.updateTable(session, table, this, colIndex, adjust);

            if (c.constType == 3) {
                failUnsupported(session, c);
            }
        }
    }

    public void applyPendingConstraints(Session session) {

        for (int i = 0, len = constraints.length; i < len; i++) {
            Constraint c = constraints[i];

            // The first type 3 constraint ends the call with an unsupported-command error.
            if (c.constType == 3) {
                failUnsupported(session, c);
            }
        }
    }

    private void failUnsupported(Session session, Constraint c) {

        // Throws whatever the arguments are.
        throw com.ellefen.sforce.phoenix.api.io.ErrorFactory.unsupportedCommand(
            "Cache related method");
    }

    public boolean isCacheEnabled() {
        return cache.isEnabled();
    }

    public void refresh(Session session, int timeout, int behavior) {
        // Refreshing is delegated to the current cache control, with the caller's timeout and
        // behavior.
        cache.refresh(session, timeout, behavior);
    }

    int getMaxRowCount(Session session, int limit) {
        // Returns Integer.MAX_VALUE whatever the session and limit are.
        return Integer.MAX_VALUE;
    }

    void clearCache() {
        cache.clear();
    }
}
