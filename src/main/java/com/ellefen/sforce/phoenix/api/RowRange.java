package com.ellefen.sforce.phoenix.api;

/**
 * Both values use -1 to mean "not set".
 */
public class RowRange
{
  private int limit = -1;
  private int offset = -1;
  public RowRange(){}
  /**
   * Offset comes first, as in setRange.
   */
  public RowRange(int offsetVal, int limitVal){
    offset = offsetVal;
    limit = limitVal;
  }

  public void setRange(int offsetVal, int limitVal){
      limit = limitVal;
      offset = offsetVal;
  }
  /* ------- PUBLIC ACCESSORS ------- */
  /**
   * Get the row from this result set that will be returned first.
   *
   * @return the offset, or -1 if not set
   */
  public int getOffset()
  {
    return offset;
  }
  /**
   * Get the maximum amount of rows that should be returned from this result set.
   *
   * @return the limit, or -1 if not set
   */
  public int getLimit()
  {
    return limit;
  }
}
