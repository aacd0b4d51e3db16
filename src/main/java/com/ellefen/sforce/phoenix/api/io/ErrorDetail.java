package com.ellefen.sforce.phoenix.api.io;

/**
 * The failure of one row of a batch sent to the remote source. The index is the number of the
 * batch and the offset the position of the row within it. The name carries the SQL state and the
 * size the driver's error code.
 */
public class ErrorDetail
{
  static String footprint = "$Revision$"; //$NON-NLS-1$

  private final int index;

  private final int offset;

  private String message;

  private String name;

  private int size;

  public ErrorDetail(int index, int offset)
  {
    this.index = index;
    this.offset = offset;
  }

  /**
   * A copy of the given error reported under another batch number.
   */
  public ErrorDetail(int index, ErrorDetail other)
  {
    this.index = index;
    this.offset = other.offset;
    this.message = other.message;
    this.name = other.name;
    this.size = other.size;
  }

  public int getIndex()
  {
    return index;
  }

  public int getOffset()
  {
    return offset;
  }

  public String getMessage()
  {
    return message;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public int getSize()
  {
    return size;
  }

  public void setSize(int size)
  {
    this.size = size;
  }

  @Override
  public String toString()
  {
    return "[" + index + ":" + offset + "] " + name + " (" + size + ") " + message;
  }
}
