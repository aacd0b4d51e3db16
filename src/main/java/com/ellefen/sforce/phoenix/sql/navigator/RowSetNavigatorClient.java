/*
 * Keeps on the client a window of rows that starts at absolute position blockOffset, while size
 * counts every row of the result. Positioning only moves the cursor. getCurrentRow maps the cursor
 * into the window and, when it falls outside, asks the server given to setServer for the block at
 * that position, using id, baseBlockSize and result. Rows also arrive through readRows or readData
 * or are appended with addRow, and writeData sends the header and window in the order readData
 * reads them.
 */
package com.ellefen.sforce.phoenix.sql.navigator;

import com.ellefen.sforce.phoenix.api.core.CloudConnection;
import com.ellefen.sforce.phoenix.api.core.QueuedLogger;
import com.ellefen.sforce.phoenix.sql.Row;
import com.ellefen.sforce.phoenix.sql.SqlException;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.result.ResultMeta;
import com.ellefen.sforce.phoenix.sql.rowio.RowInput;
import com.ellefen.sforce.phoenix.sql.rowio.RowOutput;

import java.io.IOException;

public class RowSetNavigatorClient extends RowSetNavigator {
  public static final Object[][] EMPTY_ROWS = new Object[0][];
  int blockOffset;
  int baseBlockSize;
  Object[][] rows;
  CloudConnection server;

  public QueuedLogger appendLog(QueuedLogger log, ResultMeta meta)
  {
    super.appendLog(log, meta);
    log.addLogPair("offset", Integer.valueOf(this.blockOffset));
    log.addLogPair("baseBlockSize", Integer.valueOf(this.baseBlockSize));
    return log;
  }

  public RowSetNavigatorClient()
  {
    this.rows = EMPTY_ROWS;
  }

  public RowSetNavigatorClient(int size)
  {
    this.rows = new Object[size][];
  }

  /**
   * Copies blockSize rows from nav starting at blockOffset, reading each as nav's current row,
   * then rewinds nav to before the first row.
   */
  public RowSetNavigatorClient(RowSetNavigator nav, int blockOffset, int blockSize)
  {
    this.size = nav.size;

    this.baseBlockSize = blockSize;
    this.blockOffset = blockOffset;

    this.rows = new Object[blockSize][];

    nav.absolute(blockOffset);

    for (int i = 0; i < blockSize; i++) {
      this.rows[i] = nav.getCurrentRow();

      nav.next();
    }

    nav.moveBeforeFirst();
  }

  public void setServer(CloudConnection server) {
    this.server = server;
  }

  /**
   * size follows the array length, and blockOffset is left as it was.
   */
  public void setRows(Object[][] rows) {
    this.rows = rows;
    this.size = rows.length; }

  public void setRowAt(int i, Object[] row) {
    this.rows[i] = row;
  }

  public Object[] getRow(int i) {
    return this.rows[i];
  }

  public Object[] getCurrentRow() {
    if ((this.cursor < 0) || (this.cursor >= this.size)) {
      return null;
    }
    // cursor outside the cached block: load the block at the cursor from the server
    if (this.cursor < this.blockOffset || this.cursor >= this.blockOffset + this.rows.length) {
      // A SqlException inside leaves the window as it was and reaches the caller.
      fetchRemoteBlock(this.cursor);
    }
    // For example, blockOffset 50 with 20 cached rows makes cursor 65 read rows[15], while cursor
    // 70 fetches a new block first.
    return this.rows[(this.cursor - this.blockOffset)];
  }

    @Override
    public void setRow(Object[] data) {
        throw ErrorFactory.runtimeError(201, "RowSetNavigatorClient");
    }

  public Row getRowType() {
    throw ErrorFactory.runtimeError(201, "RowSetNavigatorClient");
  }

      public void flush() {
        throw ErrorFactory.runtimeError(201, "RowSetNavigatorClient");
      }

  /**
   * Stores the row at index size, doubling storage when full (0 to 4, then 8, then 16).
   */
  public void addRow(Object[] row)
  {
    ensureCapacity();

    this.rows[this.size] = row;

    this.size += 1; }

    public boolean isCompatible(Row type) {
        throw ErrorFactory.runtimeError(201, "RowSetNavigatorClient");}

    public void clear()
  {
    setRows(EMPTY_ROWS);
    reset();
  }

  public void release()
  {
    setRows(EMPTY_ROWS);
    reset();
  }

  /**
   * Sets the cursor directly instead of walking with next, since getCurrentRow loads rows outside
   * the window when they are read.
   */
  public boolean absolute(int row) {
    if (row < 0)
      row += this.size;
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
    this.cursor = row;

    return true;
  }

  public void readRows(RowInput in, ResultMeta metacb) throws IOException {
    boolean hasRows = false;

    this.size = in.readInt();
    hasRows = this.size == -1;

    // a size of -1 means the rows are streamed until a terminating marker byte
    if (hasRows) {
      this.size = 0;

      while (true) {
        // mark(1) lets the one-byte peek be undone with reset, so a byte that is not the marker is
        // read again as the start of the next row.
        in.mark(1);

        if (in.readByte() == 2) {
          break;
        }
        in.reset();
        addRow(in.readRow(metacb.columnTypes));
      }

      return;
    }
    // Otherwise exactly size rows follow, the layout writeRows produces.
    readRowBlock(in, metacb, this.size);
  }

  public void writeRows(RowOutput outStream, ResultMeta metacb)
    throws IOException
  {
    outStream.writeInt(this.size);

    for (int i = 0; i < this.size; i++) {
      Object[] data = this.rows[i];

      outStream.writeRow(metacb.getColumnCount(), metacb.columnTypes, data, null, null);
    }
  }

  public void readData(RowInput in, ResultMeta metacb) throws IOException
  {
    this.id = in.readLong();
    this.size = in.readInt();
    this.blockOffset = in.readInt();
    this.baseBlockSize = in.readInt();

    // An offset outside 0..size-1 is replaced by 0 before the window is filled.
    if (this.blockOffset >= this.size || this.blockOffset < 0) {
      this.blockOffset = 0;
    }
    readRowBlock(in, metacb, this.baseBlockSize);
  }

  /**
   * Fills rows[0..count) from the stream and grows the array only on reaching its end, to
   * min(count, 4 or 2*i). For example, count 10 from an empty array grows to 4, then 8, then 10.
   */
  private void readRowBlock(RowInput in, ResultMeta metacb, int count) throws IOException {
    for (int i = 0; i < count; i++) {
      if (i == this.rows.length) {
        long grown = i == 0 ? 4L : i * 2L;
        Object[][] arr = new Object[(int) Math.min((long) count, grown)][];

        System.arraycopy(this.rows, 0, arr, 0, i);

        this.rows = arr;
      }
      this.rows[i] = in.readRow(metacb.columnTypes);
    }
  }

  public void writeData(RowOutput outStream, ResultMeta metacb)
        throws SqlException, IOException
  {
    // Sends at most the rows the window holds: size 100 and offset 90 with 20 cached rows give
    // count 10.
    int count = this.size - this.blockOffset;

    if (count > this.rows.length) {
      count = this.rows.length;
    }
    outStream.writeLong(this.id);
    outStream.writeInt(this.size);
    outStream.writeInt(this.blockOffset);
    outStream.writeInt(count);

    for (int i = 0; i < count; i++) {
      Object[] data = this.rows[i];

      outStream.writeRow(metacb.getColumnCount(), metacb.columnTypes, data, null, null);
    }
  }

    void fetchRemoteBlock(int offset) {
        try {
            // Requests baseBlockSize rows starting at offset and then adopts the returned block's
            // rows and blockOffset in place of the current window.
            RowSetNavigatorClient block = this.server.fetchNavigator(this.id, offset, this.baseBlockSize, this.result);

            this.rows = block.rows;
            this.blockOffset = block.blockOffset;
        } catch (SqlException ex) {
            throw ex;
        }
    }


  private void ensureCapacity() {
    if (this.size == this.rows.length) {
      Object[][] arr = new Object[this.size == 0 ? 4 : this.size * 2][];

      System.arraycopy(this.rows, 0, arr, 0, this.size);

      this.rows = arr;
    }
  }
}
