/*
 * Holds per-connection adapter state: the registered table adapters, reachable by position or by
 * key, a replaceable CallGovernor that counts remote calls, a logger, and warnings raised before
 * any owner session exists. Tables are registered with addTable and read back through getTable or
 * the find methods. Warnings enter through addWarning, which forwards them to the owner session or
 * queues them here, and setOwnerSession drains that queue into the new session so early warnings
 * are not lost. swapCallGovernor and restoreCallGovernor work as a pair: the first returns the
 * previous governor, the second puts it back.
 */
package com.ellefen.sforce.phoenix.api.io;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.SessionMarker;
import com.ellefen.sforce.phoenix.api.metadata.MetaTable;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.SqlException;
import com.ellefen.sforce.phoenix.sql.lib.WarningList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

public class AdapterContext implements SessionMarker
{
  static String footprint = "$Revision$"; //$NON-NLS-1$

  /**
   * Keeps registration order; getTable(0) is the first adapter added, which
   * checkServiceStmtCallLimit relies on.
   */
  private final ArrayList<BaseDataAdapter> tables = new ArrayList<BaseDataAdapter>();

  /**
   * The same adapters keyed by the key given to addTable; a repeated key replaces the map entry
   * while the list keeps both adapters.
   */
  private final HashMap<String, BaseDataAdapter> tablesByName = new HashMap<String, BaseDataAdapter>();

  private CallGovernor callGovernor = new CallGovernor();
  
  private Session ownerSession;

  private final Logger log;
  
  /**
   * Stays null until the first warning is queued.
   */
  WarningList warnings;

  public AdapterContext(String agent)
  {
    // The logger name is a fixed prefix followed by agent, so contexts built with the same agent
    // get the same Logger instance.
    log = Logger.getLogger("datadirect.cloud.adapter." + agent); //$NON-NLS-1$
  }

  public void addTable(BaseDataAdapter adapter, String key)
  {
    tables.add(adapter);
    tablesByName.put(key, adapter);
  }

  public BaseDataAdapter findTable(String tableName)
  {
    return tablesByName.get(tableName);
  }
  
  /**
   * Linear scan comparing each adapter's metaMap name exactly; returns the first match in
   * registration order, or null. Unlike findTable, it ignores the key used at registration.
   */
  public BaseDataAdapter findTableByName(String schemaName)
  {
    for (int i = 0, limit = tables.size(); i < limit; i++)
    {
      BaseDataAdapter adapter = tables.get(i);
      String name = adapter.metaMap.getName();
      if (name.equals(schemaName))
        return adapter;
    }
    return null;
  }

  /**
   * Finds only adapters registered under the table's schema name as their key.
   */
  public BaseDataAdapter findTableFor(MetaTable table)
  {
    return tablesByName.get(table.getSchema().getName());
  }

  public int getTableCount()
  {
    return tables.size();
  }

  public Logger getLogger()
  {
    return log;
  }

  public BaseDataAdapter getTable(int i)
  {
    return tables.get(i);
  }

  public void setOwnerSession(Session owner)
  {
    ownerSession = owner;

    // Hand over any warnings queued before the session was set.
    if (owner != null)
    {
      // Draining also clears the queue, so a second call with a session does not deliver the same
      // warnings again.
      SqlException [] pomCaughtYou = drainWarnings();
      for (SqlException se : pomCaughtYou)
        ownerSession.addWarning(se);
    }
  }
  
  public Session getOwnerSession()
  {
    return ownerSession;
  }

  /**
   * Installs a fresh governor with a zero count, limit maxCalls (0 meaning unlimited) and depth
   * maxDepth, and returns the old one as an Object; calls counted until restoreCallGovernor go
   * only to the new governor.
   */
  public Object swapCallGovernor(int maxCalls, int maxDepth)
  {
    CallGovernor result = callGovernor;
    callGovernor = new CallGovernor();
    callGovernor.resetLimit(maxCalls);
    callGovernor.setMaxDepth(maxDepth);
    return result;
  }

  public void restoreCallGovernor(Object obj)
  {
    // Only a value returned by swapCallGovernor, or null, passes this cast.
    callGovernor = (CallGovernor) obj;
  }

  public CallGovernor getCallGovernor()
  {
    return callGovernor;
  }

  public void setCallLimit(int maxCalls)
  {
    // resetLimit also sets the call count back to zero.
    callGovernor.resetLimit(maxCalls);
  }

  public void setMaxDepth(int maxDepth)
  {
    callGovernor.setMaxDepth(maxDepth);
  }

  public void setCallCount(int callCount)
  {
    callGovernor.setCallCount(callCount);
  }

  public int getCallCount()
  {
    return callGovernor.getCallCount();
  }
  
  public int checkServiceStmtCallLimit(int totalClientChunkCount) throws SqlException
  {
    // Delegates to the first registered adapter; with no adapters registered, get(0) throws
    // IndexOutOfBoundsException.
    return getTable(0).checkServiceStmtCallLimit(totalClientChunkCount);
  }
  
  // Warnings go straight to the owner session when there is one;
  // otherwise they are queued here until setOwnerSession hands them over.

  public void queueWarning(ApiException apc)
  {
    // Once the list holds ten or more entries, trim runs before the new warning is added.
    int max = 10;
    if (warnings == null)
      warnings = new WarningList();
    else if (warnings.size() > max - 1)
      warnings.trim();

    // A warning that indexOf finds is removed and appended again, so it is held once and moves to
    // the end.
    int index = warnings.indexOf(apc);
    if (index >= 0)
      warnings.remove(index);
    warnings.add(apc);
  }
  
  public SqlException [] drainWarnings()
  {
    // Returns the shared empty array when nothing was ever queued; otherwise it copies the
    // warnings out and clears the list.
    if (warnings == null)
      return SqlException.EMPTY_ARRAY;
    SqlException [] result = new SqlException[warnings.size()];
    warnings.toArray(result);
    warnings.clear();
    return result;
  }
  
  public void addWarning(ApiException apc)
  {
    if (ownerSession != null)
      ownerSession.addWarning(apc);
    else
      queueWarning(apc);
  }
}
