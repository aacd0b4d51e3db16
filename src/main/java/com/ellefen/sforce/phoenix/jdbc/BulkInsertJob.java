/*
 * Streams rows from a source reader to the server as one bulk job and returns how many the server
 * accepted. runBulkInsert opens the job with a BULK text request, which returns the job id, the
 * target column metadata and a batch size, then builds one typed ColumnReader per target column
 * that copies source column i into slot i of each request row. Rows are read one ahead through
 * hasMoreRows, packed into batches by fetchRows and sent by uploadBatch until the source ends or
 * maxRows is reached; endJob then reports late failures and closeJob releases the job. Rows that
 * fail locally or on the server are written to logWriter and recorded in failedRows by source row
 * number, and the errors counted in errorCount are checked against errorTolerance.
 */
package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseBulkLoad;
import com.ellefen.jdbc.base.BaseTimestamp;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;
import com.ellefen.sforce.phoenix.sql.SqlException;
import com.ellefen.sforce.phoenix.sql.map.Constants;
import com.ellefen.sforce.phoenix.sql.navigator.RowSetNavigator;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.result.ResultMeta;
import com.ellefen.sforce.phoenix.sql.types.BitString;
import com.ellefen.sforce.phoenix.sql.types.DateTimeImpl;
import com.ellefen.sforce.phoenix.sql.types.TimeOfDayImpl;
import com.ellefen.sforce.util.UtilDebug;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Calendar;

/**
 * runBulkInsert's steps share state through fields: openJob sets jobId and columnInfo,
 * createColumnReaders builds the readers from columnInfo, and fetchRows and uploadBatch share
 * hasMoreRows and readFailures, so the private methods rely on openJob having run first.
 */
public class BulkInsertJob extends BaseBulkLoad
{
    static String footprint = "$Revision$";

    private final CloudBaseConnection connection;
    /**
     * Server statement id of the open job. A value of 0 means no job is open, and both the finally
     * block of runBulkInsert and closeJob test for it before they send end or close requests.
     */
    private long jobId;
    private ResultMeta columnInfo;
    /**
     * One reader per target column, indexed like columnInfo. createColumnReaders builds the array
     * after openJob has set columnInfo.
     */
    private ColumnReader[] columnReaders;
    /**
     * True while sourceReader is positioned on a row that has been read ahead but not yet
     * processed. fetchRows consumes that row and then reads the next one.
     */
    private boolean hasMoreRows;
    /**
     * Most rows per data request: the server's value from readJobInfo, lowered to
     * requestedBatchSize when that is positive and smaller.
     */
    private int batchSize;
    /**
     * Name the server returns for the job. openJob writes it to logWriter once, when both are set.
     */
    private String jobIdentifier;
    // numbers (from 1) of the source rows that could not be read and so were not sent
    private final java.util.ArrayList<Long> readFailures = new java.util.ArrayList<Long>();

    /**
     * Passes the underlying JDBC connection to BaseBulkLoad and keeps the wrapper for client
     * requests, error translation and the calendar.
     */
    BulkInsertJob(CloudBaseConnection connection)
    {
        super(connection.jdbcConnection);
        this.connection = connection;
    }

    /**
     * Returns the rows the server accepted. Each batch adds the rows sent minus the rows rejected,
     * and the count endJob returns is subtracted at the end. Three batches of 500 with 2
     * rejections and 1 failure reported by endJob give 1500 - 2 - 1 = 1497.
     */
    @Override
    protected long runBulkInsert() throws SQLException
    {
        // Each run takes a fresh load id, which openJob puts into the BULK request text. The two
        // counters restart so that batch offsets and row numbers count from this run's first row.
        loadId = baseConnection.newLoadId();
        rowsInserted = 0;
        rowsRead = 0;

        // Stays false if any step throws. This tells the finally block to end the job with the
        // rollback reason before closing it.
        boolean normalExit = false;

        try
        {
            this.openJob();
            this.createColumnReaders();

            // Primes the one-row look-ahead. fetchRows expects the reader to sit on an unread row
            // when it starts, so an empty source skips the loop and goes straight to endJob.
            this.hasMoreRows = this.sourceReader.read();

            while (this.hasMoreRows)
            {
                int batchSize = this.batchSize;
                // With a row limit, the batch is cut to the rows still allowed: maxRows 1000,
                // batch size 500 and 997 rows inserted give a batch of 3. Because rowsInserted
                // excludes rows the server rejected, further batches run until enough rows
                // succeed.
                if (maxRows > 0)
                {
                    batchSize = Math.min(batchSize, (int)(this.maxRows - rowsInserted));
                }

                long nRows = this.uploadBatch(batchSize);
                rowsInserted += nRows;

                // An errorTolerance of -1 turns the limit off. This check covers the server errors
                // uploadBatch counted for the batch, while fetchRows checks read errors row by
                // row. With a tolerance of 10, the 11th error stops the run.
                if (errorTolerance != -1 && this.errorCount > errorTolerance)
                {
                    logMessage("Error tolerance limit exceeded.\n", null);
                    throw this.connection.exceptions.createException(6175, "HY000");
                }

                // The limit is reported only while the source still has rows, so a source that
                // ends exactly at maxRows leaves the loop without the warning. The warning is
                // logged, kept in warnings and printed to both standard output and standard error.
                if (this.hasMoreRows && maxRows > 0 && rowsInserted >= maxRows)
                {
                    SQLException sqlw = baseConnection.getExceptionFactory().createException(6173);
                    this.logException(sqlw);
                    warnings.addWarning(sqlw);
                    System.out.println(warnings.getWarning().getMessage());
                    System.err.println(warnings.getWarning().getMessage());
                    break;
                }
            }

            // Ending the job can report failures that the server found after the batches were
            // accepted. Those rows were already counted as inserted, so their count is taken off.
            long nRows = this.endJob(false);
            // subtract number of rows which failed to be inserted
            rowsInserted -= nRows;

            normalExit = true;
        }
        finally
        {
            try
            {
                // Reached with normalExit false only when a job was opened, so a failure before
                // openJob set jobId sends nothing. An error from the rollback is logged rather
                // than thrown, so the first exception keeps propagating.
                if (!normalExit && this.jobId != 0L)
                {
                    this.endJob(true);
                }
            }
            catch (SQLException e)
            {
                this.logException(e);
            }
            finally
            {
                // Runs after the rollback attempt even if that attempt failed. closeJob itself
                // skips the request when no job is open.
                this.closeJob();
            }
        }

        return rowsInserted;
    }

    /**
     * Builds one data request of up to batchSize readable rows, starting at the look-ahead row.
     * The do-while processes at least one row, so it must only be called while hasMoreRows is
     * true. Rows that fail to read are left out and do not count toward batchSize: a batch of 500
     * with 2 bad rows consumes 502 source rows. On return, hasMoreRows tells whether the reader
     * sits on a further row.
     */
    private Result fetchRows(int batchSize) throws SQLException
    {
        Result request = Result.newDataRequest(this.columnInfo.columnTypes, this.jobId);
        int nFields = this.columnInfo.getColumnCount();

        int nRows = 0;
        do
        {
            // Incremented before the read, so it is the number (from 1) within this run of the row
            // being read. readFailures stores this number, and uploadBatch's offset arithmetic
            // relies on it.
            rowsRead ++;
            try
            {
                Object[] rowData = new Object[nFields];
                for (int i = 0; i < nFields; i ++)
                {
                    this.columnReaders[i].readValue(rowData);
                }
                request.addRow(rowData);
                nRows ++;
            }
            catch (SQLException sqle)
            {
                // rowNumberOffset moves the run-relative number into the numbering that failedRows
                // uses. With an offset of 100, the 7th row read is recorded there as 107, while
                // readFailures keeps 7 for sourceRowNumber.
                long rowNum = rowsRead + rowNumberOffset;
                readFailures.add(new Long(rowsRead));
                failedRows.add(new Long(rowNum));
                logException(sqle);
                errorCount ++;

                // Read errors are checked against the tolerance at once, so a run can stop in the
                // middle of a batch, and the rows gathered so far for this batch are then never
                // sent.
                if (errorTolerance != -1 && this.errorCount > errorTolerance)
                {
                    logMessage("Error tolerance limit exceeded.\n", null);
                    throw connection.exceptions.createException(6175, "HY000");
                }
            }

            // Advances the look-ahead after every row, good or bad, so a row that failed to read
            // is skipped and not retried.
            this.hasMoreRows = this.sourceReader.read();
        }
        while (this.hasMoreRows && nRows < batchSize);

        return request;
    }

    /**
     * Sends the end request for the job and turns each row of the reply into a logged and recorded
     * failure, returning the number of such rows. Each reply row carries its own batch offset, so
     * no local offset is needed here. Unlike in uploadBatch, these failures are not added to
     * errorCount.
     */
    private long endJob(boolean rollback) throws SQLException
    {
        Result result;

        try
        {
            // Reason code 2 is sent for a rollback and 1 for a normal end.
            int reason = rollback ? 2 : 1;
            result = connection.client.execute(Result.newEndJobRequest(jobId, reason));
            connection.reportErrors(this.warnings);
        }
        catch (SqlException se)
        {
            throw this.connection.translateException(se);
        }

        if (result.isError())
        {
            throw this.connection.resultToException(result);
        }

        long nRows = 0;
        RowSetNavigator nav = result.getNavigator();
        boolean read = nav.next();
        while (read)
        {
            nRows ++;
            Object[] rowData = nav.getCurrentRow();

            // Reply columns are read by position: batch offset, index within the batch, error
            // code, message and SQL state. The first two add up to the row's index among all rows
            // sent, so offset 500 and index 3 give sent row 503, which sourceRowNumber maps back
            // to a source row.
            int batchOffset = ((Integer)rowData[0]).intValue();
            int errorRow = ((Integer)rowData[1]).intValue();
            int errorCode = ((Integer)rowData[2]).intValue();
            String errorMsg = (String)rowData[3];
            String sqlstate = (String)rowData[4];

            if (logWriter != null)
            {
                try
                {
                    logWriter.write("Row number=" + sourceRowNumber(batchOffset + errorRow) + "\r\n");
                    logWriter.write("Error code=" + errorCode + "\r\n");
                    logWriter.write("SQL state=" + sqlstate + "\r\n");
                    logWriter.write("Message=" + errorMsg + "\r\n");
                }
                catch (IOException e)
                {
                    throw this.baseConnection.getExceptionFactory().createException(e);
                }
            }

            // The row is recorded whether or not a log writer is set. rowNumberOffset is added
            // after the read-failure adjustment.
            failedRows.add(new Long(sourceRowNumber(batchOffset + errorRow) + rowNumberOffset));

            read = nav.next();
        }

        return nRows;
    }

    /**
     * Copies one column of the source reader's current row into one slot of the row array.
     * targetIndex selects the slot and sourceIndex the reader column, and createColumnReaders sets
     * both to the same column index. Each subclass stores null for a SQL NULL; otherwise it reads
     * the value with the getter for its type and converts it to the form the request row holds.
     */
    private abstract class ColumnReader
    {
        final com.ellefen.jdbc.base.BaseRowReader reader;
        final int sourceIndex;
        final int targetIndex;

        ColumnReader(com.ellefen.jdbc.base.BaseRowReader reader, int targetIndex, int sourceIndex)
        {
            this.reader = reader;
            this.targetIndex = targetIndex;
            this.sourceIndex = sourceIndex;
        }

        /**
         * Reads from the reader's current row, so it must run before sourceReader.read() moves on.
         * Any SQLException it throws makes fetchRows drop the whole row.
         */
        abstract void readValue(Object[] target) throws SQLException;
    }

    /**
     * Used for the character type codes. The string passes through Constants.getString before it
     * is stored.
     */
    private class StringColumnReader extends ColumnReader
    {
        StringColumnReader(com.ellefen.jdbc.base.BaseRowReader reader, int targetIndex, int sourceIndex)
        {
            super(reader, targetIndex, sourceIndex);
        }

        @Override
        void readValue(Object[] target) throws SQLException
        {
            if (reader.isNull(sourceIndex))
            {
                target[targetIndex] = null;
            }
            else
            {
                String val = reader.getString(sourceIndex);
                target[targetIndex] = Constants.getString(val);
            }
        }
    }

    /**
     * Stores the bytes as a BitString for the binary type codes.
     */
    private class BinaryColumnReader extends ColumnReader
    {
        BinaryColumnReader(com.ellefen.jdbc.base.BaseRowReader reader, int targetIndex, int sourceIndex)
        {
            super(reader, targetIndex, sourceIndex);
        }

        @Override
        void readValue(Object[] target) throws SQLException
        {
            if (reader.isNull(sourceIndex))
            {
                target[targetIndex] = null;
            }
            else
            {
                byte[] val = reader.getBytes(sourceIndex);
                target[targetIndex] = new BitString(val, true);
            }
        }
    }

    /**
     * Boxes the value through ValueConverter.cachedInteger for the integer type codes listed in
     * createColumnReaders.
     */
    private class IntColumnReader extends ColumnReader
    {
        IntColumnReader(com.ellefen.jdbc.base.BaseRowReader reader, int targetIndex, int sourceIndex)
        {
            super(reader, targetIndex, sourceIndex);
        }

        @Override
        void readValue(Object[] target) throws SQLException
        {
            if (reader.isNull(sourceIndex))
            {
                target[targetIndex] = null;
            }
            else
            {
                int val = reader.getInt(sourceIndex);
                Integer ret = ValueConverter.cachedInteger(val);
                target[targetIndex] = ret;
            }
        }
    }

    private class LongColumnReader extends ColumnReader
    {
        LongColumnReader(com.ellefen.jdbc.base.BaseRowReader reader, int targetIndex, int sourceIndex)
        {
            super(reader, targetIndex, sourceIndex);
        }

        @Override
        void readValue(Object[] target) throws SQLException
        {
            if (reader.isNull(sourceIndex))
            {
                target[targetIndex] = null;
            }
            else
            {
                long val = reader.getLong(sourceIndex);
                Long ret = ValueConverter.cachedLong(val);
                target[targetIndex] = ret;
            }
        }
    }

    private class DecimalColumnReader extends ColumnReader
    {
        DecimalColumnReader(com.ellefen.jdbc.base.BaseRowReader reader, int targetIndex, int sourceIndex)
        {
            super(reader, targetIndex, sourceIndex);
        }

        @Override
        void readValue(Object[] target) throws SQLException
        {
            if (reader.isNull(sourceIndex))
            {
                target[targetIndex] = null;
            }
            else
            {
                BigDecimal val = reader.getBigDecimal(sourceIndex);
                target[targetIndex] = Constants.getBigDecimal(val);
            }
        }
    }

    private class DoubleColumnReader extends ColumnReader
    {
        DoubleColumnReader(com.ellefen.jdbc.base.BaseRowReader reader, int targetIndex, int sourceIndex)
        {
            super(reader, targetIndex, sourceIndex);
        }

        @Override
        void readValue(Object[] target) throws SQLException
        {
            if (reader.isNull(sourceIndex))
            {
                target[targetIndex] = null;
            }
            else
            {
                double val = reader.getDouble(sourceIndex);
                // The double is handed over as its raw bit pattern, so -0.0 and 0.0 reach
                // Constants.getDouble as different longs.
                target[targetIndex] = Constants.getDouble(Double.doubleToLongBits(val));
            }
        }
    }

    private class BooleanColumnReader extends ColumnReader
    {
        BooleanColumnReader(com.ellefen.jdbc.base.BaseRowReader reader, int targetIndex, int sourceIndex)
        {
            super(reader, targetIndex, sourceIndex);
        }

        @Override
        void readValue(Object[] target) throws SQLException
        {
            if (reader.isNull(sourceIndex))
            {
                target[targetIndex] = null;
            }
            else
            {
                boolean val = reader.getBoolean(sourceIndex);
                target[targetIndex] = Constants.getBoolean(val);
            }
        }
    }

    /**
     * Stores the date as whole seconds of local wall-clock time, using the zone of the connection
     * calendar.
     */
    private class DateColumnReader extends ColumnReader
    {
        DateColumnReader(com.ellefen.jdbc.base.BaseRowReader reader, int targetIndex, int sourceIndex)
        {
            super(reader, targetIndex, sourceIndex);
        }

        @Override
        void readValue(Object[] target) throws SQLException
        {
            if (reader.isNull(sourceIndex))
            {
                target[targetIndex] = null;
            }
            else
            {
                BaseTimestamp utcDate = reader.getTimestamp(sourceIndex);

                long baseDate = utcDate.getMillis();
                // getOffset includes daylight saving for the given instant, so two dates in the
                // same zone can be shifted by different amounts.
                long offset = connection.getCalendar().getTimeZone().getOffset(baseDate);

                // Shifts the UTC instant by the zone offset in effect at that instant before it is
                // cut down to whole seconds. 1,000,000 ms with an offset of +3,600,000 ms gives 4600 s.
                target[targetIndex] = new DateTimeImpl(Math.floorDiv(baseDate + offset, 1000));
            }
        }
    }

    /**
     * Keeps only the time of day of the value in the connection calendar's zone and stores it as
     * seconds since midnight, with getNanos() passed as the second argument.
     */
    private class TimeColumnReader extends ColumnReader
    {
        TimeColumnReader(com.ellefen.jdbc.base.BaseRowReader reader, int targetIndex, int sourceIndex)
        {
            super(reader, targetIndex, sourceIndex);
        }

        @Override
        void readValue(Object[] target) throws SQLException
        {
            if (reader.isNull(sourceIndex))
            {
                target[targetIndex] = null;
            }
            else
            {
                BaseTimestamp val = reader.getTimestamp(sourceIndex);
                // Hour, minute and second are taken in this calendar's zone, so the same instant
                // gives different times of day in different zones.
                Calendar cal = connection.getCalendar();
                cal.setTimeInMillis(val.getMillis());

                int hours = cal.get(Calendar.HOUR_OF_DAY);
                int minutes = cal.get(Calendar.MINUTE);
                int seconds = cal.get(Calendar.SECOND);

                // clear() drops the date, so the rebuilt instant lies on the calendar's base day
                // with the same hour, minute and second, and no milliseconds.
                cal.clear();
                cal.set(Calendar.HOUR_OF_DAY, hours);
                cal.set(Calendar.MINUTE, minutes);
                cal.set(Calendar.SECOND, seconds);
                long time = cal.getTimeInMillis();
                int millis = val.getNanos();

                cal.setTimeInMillis(time);
                // Seconds since midnight: 13:05:07 gives 46800 + 300 + 7 = 47107.
                int localTime = cal.get(Calendar.HOUR_OF_DAY) * 3600 + cal.get(Calendar.MINUTE) * 60 + cal.get(Calendar.SECOND);

                target[targetIndex] = new TimeOfDayImpl(localTime, millis, 0);
            }
        }
    }

    /**
     * Stores the UTC instant in whole seconds together with the zone offset. DateColumnReader, by
     * contrast, folds the offset into the seconds.
     */
    private class TimestampColumnReader extends ColumnReader
    {
        TimestampColumnReader(com.ellefen.jdbc.base.BaseRowReader reader, int targetIndex, int sourceIndex)
        {
            super(reader, targetIndex, sourceIndex);
        }

        @Override
        void readValue(Object[] target) throws SQLException
        {
            if (reader.isNull(sourceIndex))
            {
                target[targetIndex] = null;
            }
            else
            {
                BaseTimestamp val = reader.getTimestamp(sourceIndex);

                // Zone offset in seconds for this instant. -18,000,000 ms gives -18000. The epoch
                // seconds below stay in UTC and drop the sub-second part of the millisecond value,
                // rounding down, so 1969-12-31 23:59:58.500 UTC gives -2.
                int offset = connection.getCalendar().getTimeZone().getOffset(val.getMillis()) / 1000;

                long baseDate = val.getMillis();

                target[targetIndex] = new DateTimeImpl(Math.floorDiv(baseDate, 1000), 0, offset);
            }
        }
    }

    /**
     * Reads one batch through fetchRows, sends it and processes the server's list of rejected
     * rows, returning rows sent minus rows rejected. Each rejected row adds to errorCount, is
     * logged when a logWriter is set and is recorded in failedRows, while the tolerance check is
     * left to runBulkInsert. The offset must be taken before fetchRows runs, because fetchRows
     * advances rowsRead.
     */
    private long uploadBatch(int batchSize) throws SQLException
    {
        long nFailed = 0;
        // Rows sent before this batch (read, less those that could not be read). The server reports
        // failures by their index within the batch, so with 400 rows sent before, all read well, and
        // errorRow 3 the log shows row 404.
        long batchOffset = rowsRead - readFailures.size();

        Result request = this.fetchRows(batchSize);
        // Counts the rows actually in the request, which can be fewer than batchSize when rows
        // fail to read or the source ends.
        long nRows = request.getNavigator().getSize();

        Result errorResult;
        try
        {
            // do the request
            errorResult = connection.client.execute(request);
            connection.reportErrors(this.warnings);
        }
        catch (SqlException se)
        {
            throw this.connection.translateException(se);
        }

        if (errorResult.isError())
        {
            throw this.connection.resultToException(errorResult);
        }

        RowSetNavigator nav = errorResult.getNavigator();
        boolean read = nav.next();
        while (read)
        {
            nFailed++;
            errorCount ++;
            Object[] rowData = nav.getCurrentRow();
            // Reply columns are read by position: index within this batch, error code, message and
            // SQL state.
            int errorRow = ((Integer)rowData[0]).intValue();
            int errorCode = ((Integer)rowData[1]).intValue();
            String errorMsg = (String)rowData[2];
            String sqlstate = (String)rowData[3];

            if (logWriter != null)
            {
                try
                {
                    logWriter.write("Row number=" + sourceRowNumber(batchOffset + (long)errorRow) + "\r\n");
                    logWriter.write("Error code=" + errorCode + "\r\n");
                    logWriter.write("SQL state=" + sqlstate + "\r\n");
                    logWriter.write("Message=" + errorMsg + "\r\n");
                }
                catch (IOException e)
                {
                    throw this.baseConnection.getExceptionFactory().createException(e);
                }
            }

            failedRows.add(new Long(sourceRowNumber(batchOffset + (long)errorRow) + rowNumberOffset));

            read = nav.next();
        }

        // With 500 rows sent and 4 rejected, this returns 496.
        return (nRows - nFailed);
    }

    /**
     * The number (from 1) of the source row that went to the server as row sent (from 0) of the job: the
     * rows that could not be read were not sent, so each of them up to that row moves the number on.
     */
    private long sourceRowNumber(long sent)
    {
        // readFailures is in ascending order because fetchRows appends in read order, and each
        // bump can move row past later failures, which the loop then also counts. With failures 2
        // and 5 and sent 3, row starts at 4; 2 ≤ 4 makes it 5, and 5 ≤ 5 makes it 6, which is the
        // fourth row sent.
        long row = sent + 1;
        for (Long failed : readFailures)
        {
            if (failed.longValue() <= row)
            {
                row ++;
            }
        }
        return row;
    }

    /**
     * Sends the request text "BULK", then the operation (INSERT when operation is null), the load
     * id, the table name and the load options, separated by spaces. From the reply it keeps the
     * job id, the column metadata, the job identifier and the batch size.
     */
    private void openJob() throws SQLException
    {
        StringBuilder b = new StringBuilder();
        Result result = new Result(22);

        b.append("BULK ");

        if (operation == null)
        {
            b.append("INSERT");
        }
        else
        {
            b.append(operation);
        }

        b.append(' ');
        b.append(this.loadId);

        b.append(' ');
        b.append(tableName);

        b.append(' ');
        b.append(loadOptions);

        result.setSqlText(b.toString());

        try
        {
            result = connection.client.execute(result);
            connection.reportErrors(this.warnings);

            if (result.getType() == 2)
            {
                throw this.connection.resultToException(result);
            }
        }
        catch (SqlException se)
        {
            throw this.connection.translateException(se);
        }

        // These must be set before createColumnReaders and fetchRows run, since both read
        // columnInfo and fetchRows also reads jobId.
        this.jobId = result.getStatementId();
        this.columnInfo = result.resultMetaData;

        this.readJobInfo(result);

        if (this.jobIdentifier != null && logWriter != null)
        {
            try
            {
                logWriter.write("Job Identifier=" + this.jobIdentifier + "\r\n");
            }
            catch (IOException e)
            {
                throw this.baseConnection.getExceptionFactory().createException(e);
            }
        }
    }

    /**
     * Takes the job identifier and the server's batch size from the first reply row. If there is
     * no row, both fields keep their earlier values.
     */
    private void readJobInfo(Result result) throws SQLException
    {
        RowSetNavigator nav = result.getNavigator();
        if (nav.next())
        {
            Object[] rowData = nav.getCurrentRow();
            this.jobIdentifier = (String)rowData[0];
            this.batchSize = ((Integer)rowData[1]).intValue();

            // The requested size can only lower the server's size: server 1000 with requested 200
            // gives 200, while requested 5000 or 0 keeps 1000.
            if (this.requestedBatchSize > 0 && this.requestedBatchSize < this.batchSize)
            {
                this.batchSize = (int)this.requestedBatchSize;
            }
        }
    }

    /**
     * Sends the close request for an open job. jobId is reset in the finally block even when the
     * request fails, so a second call does nothing.
     */
    private void closeJob() throws SQLException
    {
        if (this.jobId != 0L)
        {
            try
            {
                connection.client.execute(Result.newCloseRequest(jobId));
                connection.reportErrors(this.warnings);
            }
            catch (SqlException se)
            {
                throw this.connection.translateException(se);
            }
            finally
            {
                jobId = 0;
            }
        }
    }

    /**
     * Chooses the reader for each target column from its type code. Source column i always feeds
     * target column i, so the source columns are taken in the target's order.
     */
    private void createColumnReaders() throws SQLException
    {
        int sourceCount = this.columnInfo.getColumnCount();
        this.columnReaders = new ColumnReader[sourceCount];

        for (int i = 0; i < sourceCount; i ++)
        {
            // type codes of the target columns
            switch (this.columnInfo.columnTypes[i].typeCode)
            {
                // Grouped type codes share one reader, and the reader fixes the Java value that
                // goes into the request row, here an Integer.
                case -6 :
                case 4 :
                case 5 :
                    this.columnReaders[i] = new IntColumnReader(this.sourceReader, i, i);
                    break;

                case -4 :
                case 60 :
                case 61 :
                    this.columnReaders[i] = new BinaryColumnReader(this.sourceReader, i, i);
                    break;

                case -1 :
                case 1 :
                case 12 :
                case 100 :
                    this.columnReaders[i] = new StringColumnReader(this.sourceReader, i, i);
                    break;

                case 2 :
                case 3 :
                    this.columnReaders[i] = new DecimalColumnReader(this.sourceReader, i, i);
                    break;

                case 6 :
                case 7 :
                case 8 :
                    this.columnReaders[i] = new DoubleColumnReader(this.sourceReader, i, i);
                    break;

                case 16 :
                    this.columnReaders[i] = new BooleanColumnReader(this.sourceReader, i, i);
                    break;

                // Code 25 is the only code read as a long.
                case 25 :
                    this.columnReaders[i] = new LongColumnReader(this.sourceReader, i, i);
                    break;

                case 91 :
                    this.columnReaders[i] = new DateColumnReader(this.sourceReader, i, i);
                    break;

                case 92 :
                    this.columnReaders[i] = new TimeColumnReader(this.sourceReader, i, i);
                    break;

                case 93 :
                    this.columnReaders[i] = new TimestampColumnReader(this.sourceReader, i, i);
                    break;

                // An unlisted code is reported through UtilDebug.assertCondition and leaves that
                // reader slot unassigned.
                default :
                    UtilDebug.assertCondition("Unexpected target data type", false);
                    break;
            }
        }
    }
}
