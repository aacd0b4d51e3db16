package com.ellefen.jdbc.greenplum.copy;

import com.ellefen.greenplumutil.ParameterSetList;
import com.ellefen.jdbc.greenplum.CopyDataOutput;
import com.ellefen.jdbc.greenplum.GreenplumImplConnection;
import com.ellefen.jdbc.greenplum.wp.StreamedMessage;
import com.ellefen.jdbc.greenplum.wp.WireProtocol;
import com.ellefen.jdbc.greenplumbase.BaseConnection;
import com.ellefen.jdbc.greenplumbase.BatchInsertInfo;
import com.ellefen.jdbc.greenplumbase.ColumnValue;
import com.ellefen.jdbc.greenplumbase.ExceptionFactory;
import com.ellefen.jdbc.greenplumbase.ParameterSet;
import com.ellefen.jdbc.greenplumbase.TimestampValue;

import java.io.IOException;
import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;

public class CopyBatchWriter {

   private final GreenplumImplConnection connection;

   public CopyBatchWriter(final GreenplumImplConnection connection) {
      this.connection = connection;
   }

   public int[] executeCopy(final WireProtocol protocol, final BatchInsertInfo instr,
         final ParameterSetList batch, boolean csv) throws SQLException {
      StringBuilder buf = new StringBuilder();
      String columns = instr.getColumnList();
      buf.append("COPY ").append(instr.getTableName());
      if (!"*".equals(columns)) {
         buf.append(" (").append(columns).append(")");
      }
      buf.append(" FROM STDIN WITH ");
      if (csv) {
         buf.append("(FORMAT CSV,ENCODING 'UTF8',DELIMITER '")
               .append('\u001f').append("',QUOTE '")
               .append('\u007f').append("',NULL '")
               .append('\u0001').append("')");
      } else {
         buf.append("CSV DELIMITER '")
               .append('\u001f').append("' QUOTE '")
               .append('\u007f').append("' NULL '")
               .append('\u0001').append('\'');
      }
      protocol.beginMessage('Q').writeString(buf.toString());
      protocol.endMessage();

      byte c = protocol.readMessageType();
      if (c == '2') {
         // BindComplete
         c = protocol.readResponseType();
         if (c == 'C') {
            // CommandStatus
            protocol.readCommandComplete();
            // now read CopyInResponse
            c = protocol.readMessageType();
         }
      }
      // skip the rest of the message
      protocol.skipMessage();
      protocol.flush();

      if (c != 'G') /* CopyInResponse */{
         throw ((BaseConnection) connection).exceptions.createExceptionWithStateAndCode(
               7018,
               new String[] { Character.toString((char) c) }, "HY000", 0);
      }

      final StreamedMessage out = protocol.beginStreamedMessage('d',
            com.ellefen.jdbc.greenplum.wp.SendMode.PARALLEL, false);
      if (csv) {
         writeRows(new com.ellefen.jdbc.greenplum.wp.Utf8CopyDataOutput(out), connection,
               batch, instr);
      } else {
         writeRows(out, connection, batch, instr);
      }
      protocol.endMessage();
      protocol.flush();

      protocol.beginMessage('c');
      protocol.endMessage();
      SQLException err = null;
      c = protocol.readResponseType();
      // Notices may come before the completion or the error
      while (c == 'N') {
         protocol.readNotice();
         c = protocol.readResponseType();
      }
      if (c == 'E') {
         err = protocol.readError();
      } else if (c == 'C') {
         // CommandStatus message
         protocol.readCommandComplete();
         c = protocol.readMessageType();
      }
      int[] counts = new int[batch.size()];
      if (err == null) {
         counts[0] = batch.size();
         if (c == 'Z') {
            // ReadyForQuery message
            protocol.readReadyForQuery();
         }
      } else {
         throw new BatchUpdateException(err.getMessage()
               + " The entire batch operation was rolled back.",
               err.getSQLState(), err.getErrorCode(), counts);
      }
      return counts;
   }

   public static final byte[] HEX_BYTES = { (byte) '0', (byte) '1', (byte) '2',
         (byte) '3', (byte) '4', (byte) '5', (byte) '6', (byte) '7',
         (byte) '8', (byte) '9', (byte) 'a', (byte) 'b', (byte) 'c',
         (byte) 'd', (byte) 'e', (byte) 'f' };

   public static final char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5', '6', '7',
         '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

   public static void writeRows(final CopyDataOutput out,
         final GreenplumImplConnection connection, final ParameterSetList batch,
         final BatchInsertInfo instr) throws SQLException {
      final SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd");
      final SimpleDateFormat timeFmt = new SimpleDateFormat("HH:mm:ss.SSS");
      final char[] timestampBuffer = new char[30];
      final int rowsSize = batch.size();
      final int typesSize = instr.getColumnCount();

      for (int i = 0; i < rowsSize; i++) {
         final ColumnValue[] columns = ((ParameterSet) batch.get(i)).values;
         for (int j = 0; j < typesSize; j++) {
            final ColumnValue data = columns[j];
            final int jdbcType;
            if (data.isNull()) {
               jdbcType = -9999;
            } else {
               jdbcType = data.getType();
            }
            switch (jdbcType) {
            case -9999:
               out.writeValueByte((byte) 1);
               break;
            case 2:
               out.writeText(data.getString(Integer.MAX_VALUE,
                     ((BaseConnection) connection).exceptions));
               break;
            case 3:
               out.writeText(Short.toString(data.getShort(((BaseConnection) connection).exceptions)));
               break;
            case 4:
               out.writeText(Integer.toString(data.getInt(((BaseConnection) connection).exceptions)));
               break;
            case 5:
               out.writeText(Long.toString(data.getLong(((BaseConnection) connection).exceptions)));
               break;
            case 6:
               out.writeText(Float.toString(data.getFloat(((BaseConnection) connection).exceptions)));
               break;
            case 7:
               out.writeText(Double.toString(data.getDouble(((BaseConnection) connection).exceptions)));
               break;
            case 8:
               out.writeText(data.getBigDecimal(((BaseConnection) connection).exceptions).toPlainString());
               break;
            case 9:
               out.writeValueByte(data.getBoolean(((BaseConnection) connection).exceptions) ? (byte) '1' : (byte) '0');
               break;
            case 10:
               out.writeBinary(data.getBytes(1073741823,
                     ((BaseConnection) connection).exceptions));
               break;
            case 11:
               out.writeText(dateFmt.format(data.getDate(((BaseConnection) connection).exceptions)));
               break;
            case 12:
               out.writeText(timeFmt.format(data.getTime(((BaseConnection) connection).exceptions)));
               break;
            case 13:
               out.writeText(new String(timestampBuffer, 0,
                     formatTimestamp(data, timestampBuffer,
                           ((BaseConnection) connection).exceptions)));
               break;
            case 18: {
               try {
                  out.writeText(data.readString(Integer.MAX_VALUE,
                        ((BaseConnection) connection).connectionContext,
                        ((BaseConnection) connection).exceptions));
                  break;
               } catch (IOException ie) {
                  throw ((BaseConnection) connection).exceptions
                        .createExceptionWithCause(7019, new String[0], "HY000", 0, ie);
               }
            }
            default:
               throw ((BaseConnection) connection).exceptions.createExceptionWithState(
                     7020,
                     new String[] { Integer.toString(jdbcType) }, "HY000");
            }
            // append delimiters
            if (j + 1 < typesSize) {
               out.writeSeparator((byte) 31);
            } else {
               out.writeSeparator((byte) 10);
            }
         }
      }
   }

   private static int formatTimestamp(final ColumnValue v, final char[] buf,
         final ExceptionFactory timeZone) throws SQLException {
      int pos = 0;
      final TimestampValue tsValue = v.getTimestamp(timeZone);
      pos = writeDigits(buf, pos, tsValue.getYear(), 4, false);
      buf[pos++] = '-';
      pos = writeDigits(buf, pos, tsValue.getMonth() + 1, 2, false);
      buf[pos++] = '-';
      pos = writeDigits(buf, pos, tsValue.getDay(), 2, false);
      buf[pos++] = ' ';
      pos = writeDigits(buf, pos, tsValue.getHour(), 2, false);
      buf[pos++] = ':';
      pos = writeDigits(buf, pos, tsValue.getMinute(), 2, false);
      buf[pos++] = ':';
      pos = writeDigits(buf, pos, tsValue.getSecond(), 2, false);
      if (tsValue.getNanos() > 0) {
         buf[pos++] = '.';
         pos = writeDigits(buf, pos, tsValue.getNanos(), 9, false);
      }
      return pos;
   }

   /**
    * Write given digit value into given buffer and return its end position.
    *
    * @param buf
    *          the buffer
    * @param pos
    *          starting write position in the buffer
    * @param v
    *          the non-negative value of digits to write
    * @param dlen
    *          length of the value in digits (will be left padded with zeroes
    *          if required)
    * @param trimZeroes
    *          if true then trailing zeroes in v are skipped else dlen
    *          characters are always written
    */
   static int writeDigits(final char[] buf, final int pos, int v,
         final int dlen, final boolean trimZeroes) {
      int start = dlen;
      while (v > 0) {
         buf[pos + --start] = HEX_CHARS[Math.floorMod(v, 10)];
         v /= 10;
      }
      while (!trimZeroes && start > 0) {
         buf[pos + --start] = '0';
      }
      int end = dlen;
      // trim trailing zeroes
      while (trimZeroes && end > start && end > 1
            && buf[pos + end - 1] == '0') {
         end--;
      }
      if (end > start) {
         return pos + end;
      } else {
         return pos;
      }
   }
}
