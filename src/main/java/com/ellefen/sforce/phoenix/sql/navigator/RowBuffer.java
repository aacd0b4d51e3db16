package com.ellefen.sforce.phoenix.sql.navigator;

import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.result.ResultMeta;

/**
 * Rows the engine collects in memory for a result of the given session, all of them held at
 * once; sent to a client as one block.
 */
public class RowBuffer extends RowSetNavigatorClient {

  public RowBuffer(Session session, ResultMeta meta)
  {
    setSessionInfo(session);
    setResult(meta);
  }
}
