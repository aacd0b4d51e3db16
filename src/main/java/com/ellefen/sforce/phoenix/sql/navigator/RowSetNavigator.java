/*
 * Supplies the cursor logic shared by navigators over a set of size rows. The cursor runs from -1
 * (before the first row) through size - 1, and size itself means after the last row. Every
 * scrolling method is built on reset, hasNext and next, so subclasses supply row storage through
 * getCurrentRow and the abstract add, clear and serialization methods. getRowSchema, applyMask,
 * getRowKey, readRows and writeRows throw a runtime error at this level.
 */
package com.ellefen.sforce.phoenix.sql.navigator;

import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.sql.Row;
import com.ellefen.sforce.phoenix.sql.SqlSession;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.result.ResultMeta;
import com.ellefen.sforce.phoenix.sql.rowio.RowInput;
import com.ellefen.sforce.phoenix.sql.rowio.RowOutput;

import java.io.IOException;

public abstract class RowSetNavigator implements ScrollableNavigator {
    SqlSession sessionInfo;
    long id;
    protected int size;
    int blockSize;
    boolean exhausted;
    int cursor = -1;
    int fetchSize;
    int cursorType = 0;
    ResultMeta result = null;


    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }


    public void setResult(ResultMeta result) {
        this.result = result;
    }

    public ResultMeta getResult() {
        return result;
    }


    public void setCursorType(int type) {
        this.cursorType = type;
    }

    public int getCursorType() {
        return cursorType;
    }

    public abstract Object[] getCurrentRow();

    /**
     * Returns null when the cursor is on no row; otherwise it indexes the current row directly, so
     * an out-of-range colIndex throws.
     */
    public Object getValue(int colIndex) {
        Object[] data = getCurrentRow();

        if (data == null) {
            return null;
        }

        return data[colIndex];
    }

    public void updateRow(Object[] data) {
    }

    public Object getBookmark() {
        return null;
    }

    public abstract Row getRowType();

    public abstract void addRow(Object[] row);

    public abstract void setRow(Object[] row);

    public abstract boolean isCompatible(Row type);

    public abstract void flush();

    public void reset() {
        this.cursor = -1;
    }

    public abstract void clear();

    public abstract void release();

    public void setSessionInfo(SqlSession session)
  {
    this.sessionInfo = session;
  }

  public SqlSession getSessionInfo() {
    return this.sessionInfo;
  }

  public int getSize() {
    return this.size;
  }

  public boolean isEmpty() {
    return this.size == 0;
  }

  public Object[] nextRow() {
    return next() ? getCurrentRow() : null;
  }

  /**
   * When no row follows, a non-empty set parks the cursor at size (after last) and an empty set
   * leaves it at -1. For example, size 3 with cursor 2 returns false and sets the cursor to 3.
   */
  public boolean next() {
    if (hasNext()) {
      this.cursor += 1;

      return true; }
    if (this.size != 0)
    {
      this.cursor = this.size;
    }

    return false;
  }

  public boolean hasNext() {
    // With size 0 this is -1 < -1, which is false, so an empty set never advances.
    return this.cursor < this.size - 1;
  }

  public Row getRowSchema() {
    throw ErrorFactory.runtimeError(201, "RowSetNavigator");
  }

  public boolean applyMask(boolean[] masks) {
    throw ErrorFactory.runtimeError(201, "RowSetNavigator");
  }

  public long getRowKey() {
    throw ErrorFactory.runtimeError(201, "RowSetNavigator");
  }

  public boolean moveBeforeFirst() {
    reset();

    this.cursor = -1;

    return true;
  }

  /**
   * An empty set has no after-last position, so this returns false and leaves the cursor
   * unchanged.
   */
  public boolean moveAfterLast() {
    if (this.size == 0) {
      return false;
    }
    reset();

    this.cursor = this.size;

    return true;
  }

  public boolean first() {
    moveBeforeFirst();

    return next();
  }

  /**
   * Rewinds only when already after last, since next cannot move back, then steps to the final row
   * and returns true for any non-empty set.
   */
  public boolean last() {
    if (this.size == 0) {
      return false;
    }
    if (isAfterLast()) {
      moveBeforeFirst();
    }

    while (hasNext()) {
      next();
    }

    return true;
  }

  public int getPosition() {
    return this.cursor;
  }

  /**
   * Negative rows count from the end (size 5, row -1 becomes 4), and targets still out of range
   * move before first or after last and return false. Moving backwards rewinds and then walks
   * forward with next, so one call can take up to row steps.
   */
  public boolean absolute(int row) {
    if (row < 0) {
      row += this.size;
    }
    if (row < 0) {
      moveBeforeFirst();
      return false;
    }

    if (row >= this.size) {
      moveAfterLast();
      return false;
    }

    if (this.size == 0) {
      return false;
    }
    if (row < this.cursor) {
      moveBeforeFirst();
    }

    while (row > this.cursor) {
      next();
    }

    return true;
  }

  public boolean relative(int rows) {
    // From cursor 0, relative(-1) gives -1, so previous moves before first and returns false.
    int position = this.cursor + rows;

    if (position < 0) {
      moveBeforeFirst();
      return false;
    }

    return absolute(position);
  }

  public boolean previous() {
    return relative(-1);
  }

  public boolean isFirst() {
    return (this.size > 0) && (this.cursor == 0);
  }

  public boolean isLast() {
    return (this.size > 0) && (this.cursor == this.size - 1);
  }


  public boolean isBeforeFirst() {
    return (this.size > 0) && (this.cursor == -1);
  }

  public boolean isAfterLast() {
    return (this.size > 0) && (this.cursor == this.size);
  }

  public void readRows(RowInput in, ResultMeta metacb) throws IOException {

        throw ErrorFactory.runtimeError(201, "RowSetNavigator");
    }

  public void writeRows(RowOutput outStream, ResultMeta metacb) throws IOException {
        throw ErrorFactory.runtimeError(201, "RowSetNavigator");
    }

  public abstract void readData(RowInput in, ResultMeta meta)
    throws IOException;

  public abstract void writeData(RowOutput out, ResultMeta meta)
    throws IOException;

  public boolean isScrollable() {
    return true;
  }

  public int getFetchSize() {
    return this.fetchSize;
  }

  /**
   * Writes a navigator section with the size and adds the id only when it is nonzero.
   */
  public QueuedLogger appendLog(QueuedLogger log, ResultMeta metacb) {
    log.addSection("navigator");
    log.addLogPair("size", Integer.valueOf(this.size));

    if (this.id != 0L) {
      log.addLogPair("id", Long.valueOf(this.id));
    }

    log.endSection();
    return log;
  }

    public void finish() {
        // no-op by default
    }

    public int getMaxRowSize() {
        return 0;
    }

    public int getMinRowSize() {
        return 0;
    }

}
