package com.ellefen.sforcecloud.sql;

import com.ellefen.sforcecloud.sql.lib.Cursor;
import com.ellefen.sforcecloud.sql.lib.IntIntMap;
import com.ellefen.sforcecloud.sql.lib.ObjectIntMap;
import com.ellefen.sforcecloud.sql.lib.StringIntMap;

/**
 * Maps compiled queries to integer handles and counts which sessions use each handle. A handle's
 * query and mappings are dropped once no session uses it. Public entry points lock this object.
 */
final class HandleCache {

  static String revision = "$Revision: #4 $";

  private Database database;

  private ObjectIntMap keyToHandle; // Integer [key hashcode] to StringIntMap [sql] to Integer [handle]

  private ObjectIntMap handleToSql; // Integer [handle] to String [sql]

  private ObjectIntMap handleToQuery; // Integer [handle] to Query

  private ObjectIntMap groupUseCounts; // Integer [group] to IntIntMap [handle] to Integer [use count]

  private IntIntMap handleUseCounts; // Integer [handle] to Integer [use count]

  private int lastHandle;

  HandleCache(Database database) {
    this.database = database;
    keyToHandle = new ObjectIntMap();
    handleToSql = new ObjectIntMap();
    handleToQuery = new ObjectIntMap();
    groupUseCounts = new ObjectIntMap();
    handleUseCounts = new IntIntMap();
    lastHandle = 0;
  }

  final synchronized void clear() {
    keyToHandle.clear();
    handleToSql.clear();
    handleToQuery.clear();
    groupUseCounts.clear();
    handleUseCounts.clear();
    lastHandle = 0;
  }

  final synchronized void closeAll() {
    // queries still in use are only marked to be closed later
    for (Cursor c = handleToQuery.values().cursor(); c.hasNext();) {
      CachedQuery qi = (CachedQuery)c.next();
      if (qi.inUse)
        qi.closePending = true;
      else
        qi.close();
    }
  }

  // allocate the next handle number
  private final int nextHandle() {
    // Handles start at 1 and only increase. clear() resets the counter, so numbers are reused
    // after a clear.
    return ++lastHandle;
  }

  // lookup single handle
  private final int lookupHandle(QueryKeys.KeyPart key, String sql) {
    // A lookup goes by the hash code of the key part, then by the exact SQL text. -1 means no
    // handle.
    StringIntMap sqlToId = (StringIntMap)keyToHandle.get(key.hashCode());
    if (sqlToId == null)
      return -1;
    else
      return sqlToId.get(sql, -1);
  }

  // create a handle for a query
  final synchronized CachedQuery createQuery(Session session, String sql) throws Throwable {
    int handle = -1;
    CachedQuery queryInfo = null;
    queryInfo = openQuery(session, sql, session.keyPart.schema);
    // Passing -1 makes registerHandle allocate a new number. Every call therefore gets a fresh
    // handle, even for SQL that is already cached.
    incrementUse(registerHandle(handle, queryInfo), session.getId());
    return queryInfo;
  }

  // compile a query for the given schema
  private final CachedQuery openQuery(Session session, String sql, String defaultSchema) throws Throwable {
    return database.compilers.forSchema(defaultSchema, session.getSettings()).compile(sql);
  }

  // get query for an existing handle; close hidden handles
  final synchronized CachedQuery getHandle(Session session, int handle, boolean forClose) {
    CachedQuery queryInfo = (CachedQuery)handleToQuery.get(handle);

    if (queryInfo == null)
      return null; // handle already released

    // a hidden handle that is opened again is closed first
    if (queryInfo.closePending && (!forClose)) {
      queryInfo.close();
      queryInfo.closePending = false;
    }

    // A query that is not prepared is recompiled from its stored SQL under its key part's schema.
    // The new object replaces the old one under the same handle number.
    if (!queryInfo.prepared) {
      String sql = (String)handleToSql.get(handle);
      try {
        queryInfo = openQuery(session, sql, queryInfo.keyPart.schema);
        queryInfo.handle = handle;
        handleToQuery.put(handle, queryInfo); // update cached query
      } catch (Throwable e) {
        // the query could not be reopened; release the handle
        releaseHandle(handle, session.getId(), true);
        return null;
      }
    }

    return queryInfo;
  }

  private final void incrementUse(int handle, int session) {
    IntIntMap sessionHandleCounts = (IntIntMap)groupUseCounts.get(session);
    if (sessionHandleCounts == null) {
      sessionHandleCounts = new IntIntMap();
      groupUseCounts.put(session, sessionHandleCounts);
    }
    int sessionHandleCount = sessionHandleCounts.get(handle, 0);
    sessionHandleCounts.put(handle, sessionHandleCount + 1);
    // The global count counts sessions, not uses, so it rises only on a session's first use.
    // Example: session 5 opens handle 3 twice, giving a session count of 2 and a global count of
    // 1.
    if (sessionHandleCount == 0) {
      int useCount = handleUseCounts.get(handle, 0);
      handleUseCounts.put(handle, useCount + 1);
    }
  }

  // cache a new handle
  private final int registerHandle(int handle, CachedQuery queryInfo) {
    if (handle < 0) {
      handle = nextHandle();
      int hashcode = queryInfo.keyPart.hashCode();

      // add mapping keyHash to StringIntMap
      StringIntMap sqlToId = (StringIntMap)keyToHandle.get(hashcode);
      if (sqlToId == null) {
        sqlToId = new StringIntMap();
        keyToHandle.put(hashcode, sqlToId);
      }

      // add mapping sql to handle
      sqlToId.put(queryInfo.sql, handle);

      // add mapping handle to sql 
      handleToSql.put(handle, queryInfo.sql);
    }
    queryInfo.handle = handle;

    // add mapping handle to queryInfo
    handleToQuery.put(handle, queryInfo);

    return handle;
  }

  // release a handle
  final synchronized void releaseHandle(int handle, int session, boolean force) {
    if (handle == -1)
      return; // idempotent

    IntIntMap sessionUses = (IntIntMap)groupUseCounts.get(session);
    if (sessionUses == null)
      return; // idempotent

    int sessionUse = sessionUses.get(handle, 0);
    if (sessionUse == 0)
      return;

    // Example: a count of 3 without force becomes 2. With force, the entry is removed even at 3.
    if (sessionUse != 1 && !force)
      sessionUses.put(handle, sessionUse - 1); // qi still in use
    else {
      sessionUses.remove(handle); // qi not in use by session any more

      int use = handleUseCounts.get(handle, 0);
      if (use == 0)
        return;

      if (use == 1) {
        // qi not in use by sessions any more; delete it
        CachedQuery qi = (CachedQuery)handleToQuery.remove(handle);
        if (qi != null) {
          // remove from global tables
          int hc = qi.keyPart.hashCode();
          StringIntMap sqlToId = (StringIntMap)keyToHandle.get(hc);
          sqlToId.remove((String)handleToSql.remove(handle));

          // release the plan
          if (qi.plan != null)
            qi.plan.release();
        }
        handleUseCounts.remove(handle);
      } else
        handleUseCounts.put(handle, use - 1); // qi still in use by other sessions
    }
  }

  // release all handles for a session
  // allows for a closing session to 'just walk off'; internal data structures
  // do not get out of sync
  final synchronized void releaseGroup(int session) {
    // The session's map is removed first, so a second call for the same session returns at once.
    IntIntMap sessionUses = (IntIntMap)groupUseCounts.remove(session);
    if (sessionUses == null)
      return; // idempotent

    for (Cursor c = sessionUses.keys().cursor(); c.hasNext();) {
      int handle = c.nextInt();

      // decrement global use count to count for session going away
      int use = handleUseCounts.get(handle, 1) - 1;

      if (use == 0) {
        // qi not in use by sessions any more; delete it
        CachedQuery qi = (CachedQuery)handleToQuery.remove(handle);
        if (qi != null) {
          // remove from global tables
          int hc = qi.keyPart.hashCode();
          StringIntMap sqlToId = (StringIntMap)keyToHandle.get(hc);
          sqlToId.remove((String)handleToSql.remove(handle));

          // release the plan
          if (qi.plan != null)
            qi.plan.release();
        }
        handleUseCounts.remove(handle);
      } else
        handleUseCounts.put(handle, use); // qi still in use by other sessions
    }
  }

}
