/*
 * Base of the executable commands. It holds the type and group codes fixed at construction, flags
 * for validity, caching, deferral, streaming and cancellation, the identifiers of the command, its
 * columns and its parameters, and the generated-key request. Subclasses must supply execute and
 * toSql. The other hooks default to no-op or to empty or fixed results. hasResultSet and isQuery
 * sort a command by its group code.
 */
package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.sql.NameFactory.SchemaObject;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.lib.Library;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigator;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.result.ResultMeta;

public abstract class Command {

    static final int KIND_ONE          = 0x1;
    static final int KIND_TWO          = 0x2;

    /**
     * One shared empty array, so callers need not allocate one for an empty command list.
     */
    static final Command[] NO_COMMANDS = new Command[0];

    final int                  type;
    int                        group;
    boolean                    valid     = true;
    boolean                    cacheable = true;
    int                        executionOrder = KIND_ONE;
    NameFactory.SchemaObject      identifier;
    /**
     * These start as empty arrays, not null, so the getters and the length test in hasResultSet
     * need no null check.
     */
    NameFactory.SchemaObject[] columnIdentifiers
                                          = NameFactory.SchemaObject.EMPTY_ARRAY;
    NameFactory.SchemaObject[] paramIdentifiers
                                          = NameFactory.SchemaObject.EMPTY_ARRAY;

    BaseStatement              context;
    boolean                    deferred;

    boolean                    streaming;
    boolean                    cancelled;
    String                     label;
    long                       id;
    long                       sequence;
    
    CommandHandler                       handler;

    com.ellefen.sforce.phoenix.sql.lib.Library library;

    int                        limit;

    /**
     * What running the command returns: 1 an update count, 2 a result; set by the compiler.
     */
    int                        statementReturnType;

    /**
     * The columns whose generated keys the client asks for, by 0-based index or by name, and
     * the metadata of those keys once the command knows its table.
     */
    int[]                      generatedIndexes;
    String[]                   generatedNames;
    ResultMeta                 generatedMeta;

    public abstract Result execute(Session session);

    public void bindParams(Expression[] params) {}
    
    public boolean canExecuteParameterBatch() { return false; }

    /**
     * Reports error 201 as an error result instead of throwing it.
     */
    public Result unsupported(Session session,
                              RowSetNavigator rowSet) {

        return Result.newErrorResult(ErrorFactory.error(201));
    }

    public final boolean isDeferred() {
        return deferred;
    }

    public boolean isStreaming() {
        return streaming;
    }

    public boolean isTransactional() {
        return false;
    }

    public void setSequence(long seq) {
        sequence = seq;
    }

    public long getSequence() {
        return sequence;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public Library getLibrary() {
        return library;
    }

    /**
     * Only sets the flag; nothing in this class reads it.
     */
    public final void cancel() {
        this.cancelled = true;
    }



    public abstract String toSql(Session session);

    public SchemaObject getIdentifier() {
        return identifier;
    }

    public final void setIdentifier(SchemaObject identifier) {
        this.identifier = identifier;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final long getId() {
        return id;
    }

    Command(int type) {
        this.type = type;
    }

    Command(int type, int group) {
        this.type = type;
        this.group = group;
    }

    public final int getType() {
        return type;
    }

    public final int getGroup() {
        return group;
    }

    public final boolean isValid() {
        return valid;
    }

    public final boolean isCacheable() {
        return cacheable;
    }

    public void reset() {}

    public void onStart(Session session) {}

    public final SchemaObject[] getColumnIdentifiers() {
        return columnIdentifiers;
    }

    public final SchemaObject[] getParamIdentifiers() {
        return paramIdentifiers;
    }

    /**
     * Groups 2001, 2012 and 2014 return true. Group 2002 returns true only when type is not 134
     * and at least one parameter identifier exists; it gets there by falling through to 2014. For
     * example, group 2002 with type 10 and two parameter ids returns true, and with no parameter
     * ids it returns false. Every other group returns false.
     */
    public boolean hasResultSet() {

        switch (group) {

        case 2001 :
        case 2012 :
            return true;

        case 2002 :

            if (type == 134) {
                return false;
            } else if ( paramIdentifiers.length == 0 ) {
                return false;
            }
        /* fall through */
        case 2014 :
            return true;

        default :
            return false;
        }
    }

    /**
     * Differs from hasResultSet: group 2014 has a result set but is not a query, and a 2002 query
     * may have no result set.
     */
    public boolean isQuery() {

        switch (group) {

        case 2001 : 
        case 2002 : 
        case 2012 : 
            return true;

        default : 
            return false;
        }
    }
    
    public void prepare(Session session, boolean describe) {
        
    }
    
    public void setHandler(CommandHandler handler) {
        
        this.handler = handler;
    }

    public void setContext(BaseStatement context) {
        
        this.context = context;
        
    }

    public boolean isBatchable() {
        
        return false;
    }
    
    public ResultMeta getResultMeta() {
        
        return null;
    }
    
    public void setColumnMeta(int i, ResultMeta resultType) {
    }

    public ResultMeta getDefaultMeta() {
        
        return ResultMeta.DEFAULT_META;
    }

    public ResultMeta getUnknownMeta() {
        return ResultMeta.UNKNOWN_META;
    }
    
    public int getUpdateCount() {
        
        return 0;
    }

    public int getStatementReturnType() {
        return statementReturnType;
    }

    public void setGeneratedColumnInfo(int[] indexes, String[] names) {
        generatedIndexes = indexes;
        generatedNames   = names;
    }

    /**
     * setGeneratedColumnInfo alone does not make this true; it needs generatedMeta to be set.
     */
    public boolean hasGeneratedColumns() {
        return generatedMeta != null;
    }

    public ResultMeta generatedResultMetaData() {
        return generatedMeta;
    }

    public int getExecutionOrder() {
        return executionOrder;
    }    
    
    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

}
