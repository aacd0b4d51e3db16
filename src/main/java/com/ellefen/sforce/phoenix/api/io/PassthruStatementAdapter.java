/*
 * Copies a passthru query's JDBC result set into the engine's own result. fillResult walks this.rs
 * row by row and converts each column through convertJdbcValue, keyed on the result's declared
 * column types. It fills RowBuffer navigators and, when the session has a streaming queue, hands
 * filled buffers to that queue in blocks. rs and preparedStatement must be set by the caller
 * before fillResult runs.
 */
package com.ellefen.sforce.phoenix.api.io;

import com.ellefen.sforce.phoenix.api.ExceptionFactory;
import com.ellefen.sforce.phoenix.sql.AsyncResultQueue;
import com.ellefen.sforce.phoenix.sql.Session;
import com.ellefen.sforce.phoenix.sql.navigator.RowBuffer;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.types.BitString;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;
import com.ellefen.sforce.phoenix.sql.types.DateTimeImpl;
import com.ellefen.sforce.phoenix.sql.types.TimeOfDayImpl;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.logging.Level;

/**
 * Passthru statement whose rows are read from a JDBC result set.
 *
 */
public class PassthruStatementAdapter extends QueryStatement {

	  public PreparedStatement preparedStatement = null;
	  public ResultSet rs = null;

	  public PassthruStatementAdapter(String nativeSQL) {
		  super(nativeSQL);
	  }
	
	@Override
	public Result fillResult(Session session, BaseDataAdapter adapter,
			Result result) {
		      int totalQueued = 0;
		      // The buffer is attached at once so the result has a navigator even if reading fails
		      // part way.
		      RowBuffer rb = new RowBuffer(session, result.metaData);
		      result.setNavigator(rb);

		      int pushStart = 0;
		      // With no streaming queue, every row stays in one buffer. Otherwise the metadata is
		      // queued first so the consumer knows the columns before any rows arrive.
		      AsyncResultQueue queue = session.state.streamingFetcher;
		      if (queue != null)
		      {
		        queue.setStartTime(session.getTransactionId());
		        queue.enqueue(result.metaData);
		      }
		      
		      // JDBC columns are 1-based, while columnTypes is 0-based; hence the i-1 below.
		      int colCount = result.metaData.getColumnCount();

		      ResultSet rs = this.rs;

		      try {
		        while (rs.next())
		        {
		          ArrayList row = new ArrayList();

		          for (int i = 1; i <= colCount; i++)
		          {
		        	Object value = rs.getObject(i);
		        	
		            row.add(convertJdbcValue(value, result.metaData.columnTypes[(i-1)]));
		          }

		          rb.addRow(row.toArray());
		          session.state.rowsFetched += 1L;

		          if (queue != null)
		          {
		            // pushStart counts rows since the last hand-off. At the queue's block size the
		            // current buffer is queued and a fresh one started. Cancellation is checked
		            // only at these hand-offs, so a canceled worker stops at a block boundary.
		            if (pushStart == queue.getBlockSize())
		            {
		              totalQueued += pushStart;
		              rb.reset();
		              queue.enqueue(rb);
		              rb = new RowBuffer(session, result.metaData);
		              pushStart = 0;
		              if (queue.isCanceled()) {
		                if (session.logger.isLoggable(Level.FINE))
		                {
		                  session.logBuilder.startLogMessage("worker canceled").addLogPair("rowsQueued", Integer.valueOf(totalQueued));
		                  session.logBuilder.log(Level.FINE, "StatementNativeDMQL.getResult");
		                }
		                break;
		              }
		            }
		          }
		          pushStart++;
		        }
		      }
		      catch (SQLException e)
		      {
		        // Driver errors are rethrown with their message, SQLSTATE and vendor code kept.
		        throw ExceptionFactory.createException(e.getMessage(), e.getSQLState(), e.getErrorCode());
		      }

		      // The last, possibly partial, buffer becomes the result's navigator.
		      rb.reset();
		      result.navigator = rb;

		      return result;
	}
	
	  /**
	   * Maps driver objects to engine values by java.sql.Types code; null stays null.
	   */
	  public static Object convertJdbcValue(Object v, ColumnType type)
	  {
	    Object o = null;

	    if (v == null) {
	      return null;
	    }
	    switch (type.getJDBCTypeCode()) {
	    // DATE: the zone offset is added before converting to seconds, so the local wall-clock
	    // date is kept. For example, 0 ms in a +1h zone gives 3600 s.
	    case 91:
	      long ms = ((Date)v).getTime();
	      int zone_offset = TimeZone.getDefault().getOffset(ms);
	      o = new DateTimeImpl((ms + zone_offset) / 1000L);
	      break;
	    case 92:
	      Time t = (Time)v;
	      o = new TimeOfDayImpl((int) t.getTime() / 1000, 0);
	      break;
	    case 93:
	      Timestamp ts = (Timestamp)v;

	      int nanos = ts.getNanos();
	      // Removes the sub-second part, which is passed separately as nanos. For example, 1500 ms
	      // with 500000000 ns gives msec 1000, which is 1 s.
	      long msec = ts.getTime() - nanos / 1000000;
	      int offset = TimeZone.getDefault().getOffset(msec);
	      o = new DateTimeImpl(msec / 1000L, nanos, offset / 1000);
	      break;
	    case -7:
	      // BIT: a Boolean maps to the shared true or false bit, and a Byte maps to a one-bit
	      // string.
	      if (v instanceof Boolean)
	        o = ((Boolean)v).booleanValue() ? BitString.TRUE_BIT : BitString.FALSE_BIT;
	      else if ((v instanceof Byte)) {
	        o = new BitString(new byte[] { ((Byte)v).byteValue() }, 1L);
	      }
	      break;
	    case -2:
	      o = new BitString((byte[])v, false);
	      break;
	    case 2:
	    // NUMERIC/DECIMAL: integer boxes are widened to BigDecimal; anything else passes through.
	    case 3:
	      if ((v instanceof Long))
	        o = new BigDecimal(((Long)v).longValue());
	      else if ((v instanceof Integer))
	        o = new BigDecimal(((Integer)v).intValue());
	      else {
	        o = v;
	      }
	      break;
	    case 6:
	    // FLOAT/REAL/DOUBLE: integer boxes become Double.
	    case 7:
	    case 8:
	      if ((v instanceof Long))
	        o = Double.valueOf(((Long)v).longValue());
	      else if ((v instanceof Integer))
	        o = Double.valueOf(((Integer)v).intValue());
	      else {
	        o = v;
	      }
	      break;
	    default:
	      o = v;
	    }

	    return o;
	  }
}
