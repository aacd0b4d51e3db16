/*
 * Holds the current row of one bulk result batch. read() asks the parser for the next row, and the
 * parser hands it back through addRow, which checks its width and updates the per-column size
 * maxima. The batch's row count is set from outside and reported by getRowCount. read() itself
 * always returns true, so callers stop by counting rows.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ApiException;

public class SfBulkReportReader extends SfReportReaderBase
{
   static String footprint = "$Revision$";
   private final SfReportParser parser;
   private int totalRowsInBatch;

   public int getTotalRowsInBatch()
   {
       return totalRowsInBatch;
   }

   public void setTotalRowsInBatch(int totalRowsInBatch)
   {
       this.totalRowsInBatch = totalRowsInBatch;
   }

   SfBulkReportReader(SfError sfError, SfReportParser parser)
   {
      super(sfError);
      // fieldCount comes from the base class; this blank row serves until the first parsed row
      // arrives.
      this.currentRow = new Object[this.fieldCount];
      this.parser = parser;
   }
   
   // Called by the parser for each row
   @Override
   public void addRow(String[] row) throws ApiException
   {
      if (row.length != this.fieldCount) throw sfError.newError(5564);
      
      for (int i = 0; i < fieldCount; ++i)
      {
         String value = row[i];
         if (value != null)
         {
            int len = value.length();
            // Keeps the longest non-null length seen per column; nulls leave sizes unchanged.
            if (len >= this.sizes[i]) this.sizes[i] = len;
         }
      }
      
      // The parser's array itself is kept, not copied.
      this.currentRow = row;
   }
   
   @Override
   public void close() throws ApiException
   {
      parser.closeBufferedReader();
   }

   @Override
   public boolean read() throws ApiException
   {
      parser.readRow();
      return true;
   }
   
   @Override
   public int getRowCount()
   {
      return totalRowsInBatch;
   }

   @Override
   public Object getData(int index) throws ApiException {
      return this.currentRow[index];
   }

}
