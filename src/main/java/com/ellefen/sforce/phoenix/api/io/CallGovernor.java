/*
 * Counts remote calls against a limit and throws CALL_LIMIT_EXCEEDED once the count passes it.
 * countCall records a call as it is made, while checkCalls tests a planned number of calls up
 * front without counting them.
 */
package com.ellefen.sforce.phoenix.api.io;

import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.SqlException;

public class CallGovernor
{
  static String footprint = "$Revision$"; //$NON-NLS-1$

  int maxCalls = Integer.MAX_VALUE;

  int callCount;

  int maxDepth = 2;

  /**
   * Shared by every governor and raised only by countCall, after the limit check passes.
   */
  private static int totalCalls;

  public void resetLimit(int maxCalls)
  {
    // Zero means no limit; resetting also zeroes the count.
    if (maxCalls == 0)
      maxCalls = Integer.MAX_VALUE;
    this.maxCalls = maxCalls;
    callCount = 0;
  }

  public void countCall() throws SqlException
  {
    // The count rises before the check, so with maxCalls 3 the fourth call throws and the count
    // stays at 4.
    callCount++;
    if (callCount > maxCalls)
      throw ErrorFactory.error(ErrorCodes.CALL_LIMIT_EXCEEDED);
    totalCalls++;
  }

  public void checkCalls(int plannedCalls) throws SqlException
  {
    // Example: count 8, limit 10 and planned 3 give 11 > 10 and throw; planned 2 passes.
    if (callCount + plannedCalls > maxCalls)
      throw ErrorFactory.error(ErrorCodes.CALL_LIMIT_EXCEEDED);
  }

  public void setMaxDepth(int maxDepth)
  {
    this.maxDepth = maxDepth;
  }
  
  public int getCallCount()
  {
    return callCount;
  }

  public void setCallCount(int callCount)
  {
    this.callCount = callCount;
  }
}
