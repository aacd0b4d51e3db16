/*
 * Holds the settings of one cache placed on a table: refresh mode and interval, persistence scope,
 * initial check, call limit, filter, enabled flag, and a map of related tables to the relations
 * that reach them. Fields left at their unset markers (0, or -1 for interval and call limit) are
 * resolved by the getEffective methods to class or table defaults. buildCreateStatement writes
 * only the settings that differ from those markers into a CREATE CACHE statement. remapNames
 * rebinds table references after metadata is reloaded, and copy plus isChangedFrom let callers
 * compare an edited definition against the one in force.
 */
package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.phoenix.api.metadata.DatabaseMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.api.metadata.TableRelation;
import com.ellefen.sforce.phoenix.api.query.ScanSource;
import com.ellefen.sforce.phoenix.sql.Expression;
import com.ellefen.sforce.phoenix.sql.NameFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Internal representation of a cache definition on a table
 */
public class CacheDefinition 
{
    static String footprint = "$Revision$";
    
    public static final int STATE_NEW = 0;
    public static final int STATE_LOADED = 1;
    public static final int STATE_EXPIRED = 2;
    
    /**
     * Because 0 is also the unset marker for scope, getEffectiveScope reports PERSIST_SESSION when
     * scope holds PERSIST_MEMORY.
     */
    public static final int PERSIST_MEMORY = 0;
    public static final int PERSIST_TEMPORARY = 1;
    public static final int PERSIST_SESSION = 2;
    public static final int PERSIST_DISK = 3;
    
    public static final int INITIAL_CHECK_NONE = 0;
    public static final int INITIAL_CHECK_FIRST_USE = 1;
    public static final int INITIAL_CHECK_ON_FIRST_CONNECT = 2;
    
    /**
     * REFRESH_MODE_NONE doubles as the unset marker for refreshMode and as the table default that
     * getEffectiveRefreshMode replaces with DEFAULT_REFRESH_MODE.
     */
    public static final int REFRESH_MODE_NONE = 0;
    public static final int REFRESH_MODE_ON_DEMAND = 1;
    public static final int REFRESH_MODE_ON_CHANGE = 2;
    public static final int REFRESH_MODE_PERIODIC = 3;
    public static final int REFRESH_MODE_ON_REQUEST = 4;

    /**
     * Minutes: 60 * 12 = 720, twelve hours, which refreshIntervalMillis holds as 720 * 60000 =
     * 43,200,000 ms until setRefreshInterval changes it.
     */
    public static final int DEFAULT_REFRESH_INTERVAL = 60 * 12;
    
    private static final int DEFAULT_INITIAL_CHECK = INITIAL_CHECK_FIRST_USE;
    private static final int DEFAULT_PERSIST = PERSIST_SESSION;
    private static final int DEFAULT_REFRESH_MODE = REFRESH_MODE_ON_REQUEST;
    private static final int DEFAULT_CALL_LIMIT = 0;
    
    public Expression session;
    public String filter;
    public boolean enabled = true;
    
    /**
     * -1 means DEFAULT_REFRESH_INTERVAL applies; refreshIntervalMillis must stay in step with it,
     * which setRefreshInterval does by setting both.
     */
    private int refreshInterval = -1;
    private long refreshIntervalMillis = ((long)DEFAULT_REFRESH_INTERVAL) * 60000;
    private int scope = 0;
    private int initialCheck = 0;
    
    private int refreshMode = 0;
    /**
     * -1 means unset, and getEffectiveCallLimit then returns 0.
     */
    private int callLimit = -1;

    private ScanSource data;
    /**
     * Related tables, each with the relation used to reach it; null until setColumnMap, and
     * buildCreateStatement and references treat null as having no related tables.
     */
    private HashMap<MetaTable, TableRelation> columnMap;
    private HashMap<MetaTable, ScanSource> valueMap;
    public MetaTable table;
    private boolean dirty;
    
    public CacheDefinition(MetaTable table)
    {
        this.table = table;
    }

    /**
     * Looks up the cached table and every related table and relation again in the new metadata by
     * schema name, table name and relation name, so the definition stops pointing at objects from
     * the replaced metadata. A new map is built and swapped in, which leaves any map shared with a
     * copy() untouched.
     */
    public void remapNames(DatabaseMetadata newdef)
    {
        this.table = newdef.findTable(this.table.getSchema().getName(), this.table.getName());
        if (columnMap != null)
        {
            HashMap<MetaTable, TableRelation> newmap = new HashMap<MetaTable, TableRelation>();
            Iterator<Map.Entry<MetaTable, TableRelation>> iter = columnMap.entrySet().iterator();
            while(iter.hasNext())
            {
                Entry<MetaTable, TableRelation> e = iter.next();
                MetaTable table = e.getKey();
                TableRelation rel = e.getValue();
                MetaTable ntable = newdef.findTable(table.getSchema().getName(), table.getName());
                TableRelation nrel = newdef.getRelationshipByName(rel.getName());
                newmap.put(ntable, nrel);
            }
            columnMap = newmap;
        }
            
    }

    /**
     * Shallow copy: data, columnMap and valueMap are shared with the original, so changing their
     * contents shows in both; session and dirty are not carried over and start as null and false.
     */
    public CacheDefinition copy()
    {
        CacheDefinition copy = new CacheDefinition(table);
        copy.filter = filter;
        copy.refreshInterval = refreshInterval;
        copy.refreshIntervalMillis = refreshIntervalMillis;
        copy.scope = scope;
        copy.initialCheck = initialCheck;
        copy.refreshMode = refreshMode;
        copy.callLimit = callLimit;
        copy.enabled = enabled;

        copy.data = data;
        copy.columnMap = columnMap;
        copy.valueMap = valueMap;
        return copy;
    }
    
    public boolean isChangedFrom(CacheDefinition def)
    {
        // Any difference in effective scope counts as a change, and so does disk persistence on
        // either side, even when every other setting matches.
        if (def.getEffectiveScope() != this.getEffectiveScope()
            || (def.getEffectiveScope() == PERSIST_DISK
                || this.getEffectiveScope() == PERSIST_DISK))
            return true;

        // Null-safe comparison: the identity test covers two nulls or the same string, otherwise
        // equals decides, so a null filter against a non-null one is a change.
        if (def.filter != filter && (filter == null || !filter.equals(def.filter)))
            return true;

        // Compared by identity, so a definition made by copy() (which shares the map) is
        // unchanged, while a separately built map counts as changed even with equal entries.
        // Refresh mode, interval, call limit, initial check and enabled are not compared.
        if (def.columnMap != columnMap)
            return true;
        
        return false;
    }
    
    
    public void setRefreshMode(int refreshMode)
    {
        this.refreshMode = refreshMode;
    }
    
    public int getRefreshMode()
    {
        return refreshMode;
    }

    public int getEffectiveRefreshMode()
    {
        // An unset mode defers to the table's native default, and if that is also NONE,
        // REFRESH_MODE_ON_REQUEST (4) is used, so the result is never 0.
        if (refreshMode == 0)
        {
            int defaultMode = table.getMetaNative().getDefaultRefreshMode();
            if (defaultMode == REFRESH_MODE_NONE)
            {
                defaultMode = DEFAULT_REFRESH_MODE;
            }
            return defaultMode;
        }
        return refreshMode;
    }

    public void setScope(int scope)
    {
        this.scope = scope;
    }
    
    public int getScope()
    {
        return scope;
    }
    
    public int getEffectiveScope()
    {
        // Example: scope 0 gives PERSIST_SESSION (2); scope 3 gives 3.
        if (scope == 0)
            return DEFAULT_PERSIST;
        
        return scope;            
    }

    public void setCallLimit(int callLimit)
    {
        this.callLimit = callLimit;
    }
    
    public int getCallLimit()
    {
        return callLimit;
    }

    public int getEffectiveCallLimit()
    {
        // Only -1 is replaced; 0 or any other value is returned as stored.
        if (callLimit == -1)
            return DEFAULT_CALL_LIMIT;

        return callLimit;            
    }

    public void setInitialCheck(int check)
    {
        this.initialCheck = check;
    }
    
    public int getInitialCheck()
    {
        return initialCheck;
    }

    public int getEffectiveInitialCheck()
    {
        // 0 is INITIAL_CHECK_NONE, so an explicit NONE cannot be told apart from unset and
        // resolves to INITIAL_CHECK_FIRST_USE.
        if (initialCheck == 0)
            return DEFAULT_INITIAL_CHECK;
        
        return initialCheck;            
    }

    /**
     * Overrides the default refresh interval, which is in {@link #DEFAULT_REFRESH_INTERVAL}
     * 
     * value should be in minutes
     * @param refreshInterval interval in minutes, -1 for the default
     */
    public void setRefreshInterval(int refreshInterval)
    {    
        this.refreshInterval = refreshInterval;
        // millis holds minutes until the multiplication below; the long cast keeps large intervals
        // from overflowing int, e.g. 60000 minutes becomes 3,600,000,000 ms.
        int millis = refreshInterval;
        if (refreshInterval == -1)
        {
            millis = DEFAULT_REFRESH_INTERVAL;
        }
        refreshIntervalMillis = ((long) millis) * 60000;
    }
    
    /**
     * Returns the actual refresh interval in minutes, -1 means the default is used.
     * @return the refresh interval in minutes
     */
    public int getRefreshInterval()
    {
        return refreshInterval;
    }
    
    public int getEffectiveRefreshInterval()
    {
        // Unlike getRefreshInterval this never returns -1; any other stored value passes through
        // unchecked.
        if (refreshInterval == -1)
        {
            return DEFAULT_REFRESH_INTERVAL;
        }
        return refreshInterval;            
    }
    
    /**
     * @return the refresh interval in milliseconds
     */
    long getRefreshIntervalMillis()
    {
        return refreshIntervalMillis;
    }

    public HashMap<MetaTable, TableRelation> getColumnMap()
    {
        return columnMap;
    }

    public void setColumnMap(HashMap<MetaTable, TableRelation> map)
    {
        this.columnMap = map;
    }

    public HashMap<MetaTable, ScanSource> getValueMap()
    {
        return valueMap;
    }

    public void setValueMap(HashMap<MetaTable, ScanSource> valueMap)
    {
        this.valueMap = valueMap;
    }

    public void setData(ScanSource data)
    {
        this.data = data;
    }
    
    public ScanSource getData()
    {
        return data;
    }

    /**
     * Checks identity against the cached table first, then a key lookup in columnMap.
     */
    public boolean references(MetaTable table)
    {
        if (table == this.table)
            return true;
        
        if (columnMap != null)
            return columnMap.containsKey(table);
        
        return false;
    }
    
    /**
     * Builds the text in a fixed clause order from the raw fields, not the effective values, so
     * settings at their unset markers are left out. Example: cache name orders, interval 30, scope
     * PERSIST_TEMPORARY, filter x > 1 and all else unset gives CREATE CACHE ON orders
     * REFRESH_INTERVAL 30 M PERSIST TEMPORARY FILTER (x > 1).
     */
    String buildCreateStatement(String cacheName)
    {
        StringBuilder sb = new StringBuilder(128).append("CREATE")
            .append(' ').append("CACHE")
            .append(' ').append("ON")
            .append(' ').append(cacheName);
        if (columnMap != null)
        {
            // Each related table is written as table.relation, comma separated, in the HashMap's
            // iteration order, which is not fixed.
            sb.append(' ').append("REFERENCING").append(' ').append("(");
            Iterator<Entry<MetaTable, TableRelation>> iter = columnMap.entrySet().iterator();
            boolean first = true;
            while(iter.hasNext())
            {
                Entry<MetaTable, TableRelation> entry = iter.next();
                MetaTable table = entry.getKey();
                TableRelation rel = entry.getValue();
                if (!first)
                    sb.append(", ");
                else 
                    first = false;
                
                String name = table.getName();
                // The table name and the relation name are each quoted only when they are not
                // simple identifiers.
                boolean use = !NameFactory.SchemaObject.isSimpleIdentifier(name); 
                if (use)
                    sb.append("\"");
                sb.append(name);
                if (use)
                    sb.append("\"");
                sb.append(".");
                name = rel.getName();
                use = !NameFactory.SchemaObject.isSimpleIdentifier(name); 
                if (use)
                    sb.append("\"");
                sb.append(name);
                if (use)
                    sb.append("\"");
            }
            sb.append(")");
        }
        int refreshInterval = getRefreshInterval();
        if (refreshInterval != -1)
        {
            // M marks the value as minutes.
            sb.append(' ').append("REFRESH_INTERVAL").append(' ').append(refreshInterval).append(' ').append("M");
        }
        int initialCheck = getInitialCheck();
        if (initialCheck != INITIAL_CHECK_NONE)
        {
            sb.append(' ').append("INITIAL_CHECK").append(' ');
            // Any value other than NONE and ON_FIRST_CONNECT is written as FIRSTUSE.
            if (initialCheck == INITIAL_CHECK_ON_FIRST_CONNECT)
                sb.append("ONFIRSTCONNECT");
            else
                sb.append("FIRSTUSE");
        }
        int scope = getScope();
        if (scope != PERSIST_MEMORY)
        {
            sb.append(' ').append("PERSIST").append(' ');
            if (scope == PERSIST_TEMPORARY)
                sb.append("TEMPORARY");
            else if (scope == PERSIST_DISK)
                sb.append("DISK");
            else
                sb.append("MEMORY");
        }
        if (!enabled)
        {
            sb.append(' ').append("ENABLED").append(' ').append("FALSE");
        }
        int callLimit = getCallLimit();
        if (callLimit != -1)
        {
            sb.append(' ').append("CALL_LIMIT").append(' ').append(callLimit);
        }
        int mode = getRefreshMode();
        if (mode != REFRESH_MODE_NONE)
        {
            sb.append(' ').append("REFRESH_MODE").append(' ');
            // The mode is written as its number, e.g. REFRESH_MODE_PERIODIC gives REFRESH_MODE 3.
            sb.append(mode);
        }
        if (filter != null)
        {
            sb.append(' ').append("FILTER").append(' ').append("(");
            // The filter text is inserted verbatim inside the parentheses.
            sb.append(filter);
            sb.append(")");
        }
        return sb.toString();
    }

    public MetaTable getTable()
    {
        return table;
    }

    public void setDirty(boolean dirty)
    {
        this.dirty = dirty;
    }
    
    public boolean isDirty()
    {
        return dirty;
    }

}
