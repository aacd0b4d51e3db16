package com.ellefen.sforce.phoenix.sql.navigator;

import com.ellefen.sforce.phoenix.api.io.TabularReader;
import com.ellefen.sforce.phoenix.sql.Session;

/**
 * The rows of a report run for a session: all rows of the report's reader, read when the
 * processor is made; the reader is closed then.
 */
public class ReportQueryProcessor extends RowSetNavigatorClient {

  public ReportQueryProcessor(Session session, TabularReader reader)
  {
    setSessionInfo(session);

    int columnCount = reader.getFieldCount();

    try {
      while (reader.read()) {
        Object[] row = new Object[columnCount];

        for (int i = 0; i < columnCount; i++) {
          row[i] = reader.getData(i);
        }

        addRow(row);
      }
    } finally {
      reader.close();
    }
  }
}
