/*
 * Reads a result whose rows come from the server one block at a time and hands row access to the
 * current block's navigator. When next finds that block exhausted and the server side is still
 * open, it releases the block, fetches the next result by id and swaps in that result's navigator.
 * release frees the current block and aborts the server statement only while it is still open.
 */
package com.ellefen.sforce.phoenix.sql.navigator;

import com.ellefen.sforce.phoenix.api.core.CloudConnection;
import com.ellefen.sforce.phoenix.sql.Row;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.result.ResultMeta;
import com.ellefen.sforce.phoenix.sql.rowio.RowInput;
import com.ellefen.sforce.phoenix.sql.rowio.RowOutput;

import java.io.IOException;

public class ServerRowSetNavigator extends RowSetNavigator {
  private RowSetNavigator currentNavigator;
  private boolean serverOpen = true;

    public ServerRowSetNavigator(CloudConnection server, RowSetNavigator currentNavigator) {
    this.server = server;
    this.currentNavigator = currentNavigator;

    this.id = currentNavigator.getId();
    this.totalSize = currentNavigator.getSize();
  }

  public boolean next() {
    boolean next = this.currentNavigator.next();
    if ((!next) && (this.serverOpen)) {
      this.currentNavigator.release();

      // current block exhausted: fetch the next one from the server
      Result result = this.server.fetchResult(this.id, this.totalSize, this.result);
      // The server stays open for later fetches only when the result's mode is 3 and useAsync is
      // 1. There is one fetch per call, so a new block with no rows makes next return false.
      this.serverOpen = ((result.mode == 3) && (result.useAsync == 1));
      this.currentNavigator = result.getNavigator();
      this.currentNavigator.reset();
      next = this.currentNavigator.next();

    }

    return next;
  }

  public void setResult(ResultMeta result) {
    super.setResult(result);
    this.currentNavigator.setResult(result);
  }

  public ResultMeta getResult() {
    return this.result;
  }

  public Object[] getCurrentRow() {
    return this.currentNavigator.getCurrentRow();
  }

  public Row getRowType() {
    return this.currentNavigator.getRowType();
  }

  public void addRow(Object[] data)
  {
  }

  public boolean isCompatible(Row type) {
    return false;
  }

  public void flush()
  {
  }

  public void clear()
  {
  }

  public void release() {
    this.currentNavigator.release();

    // serverOpen is cleared after the abort, so a second release does not abort again.
    if (this.serverOpen) {
      this.server.abortStatement(this.id);
      this.serverOpen = false;
    }
  }

  public void writeData(RowOutput out, ResultMeta meta) throws IOException {
  }
  public void readData(RowInput in, ResultMeta meta) throws IOException {
  }

  public void setRow(Object[] data) {
  }

  final CloudConnection server;
  private final int totalSize;
}
