/*
 * Walks the rows of a bulk query job as a paged result set, one result batch at a time. The
 * constructor takes the already-fetched first stream, and read() advances it row by row while
 * applying the session's skip and limit counters. When a batch runs out, read() closes it and
 * polls later batches from the job, passing over empty ones. getData converts the current row's
 * raw strings with each column's accessor via toJavaFromBulk. Each fetched batch's row count is
 * added to the session's fetch count, and close() ends the job and closes the current stream.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.NativeField;
import com.ellefen.sforce.phoenix.api.PagedResultSet;
import com.ellefen.sforce.phoenix.api.metadata.ColumnMetadata;
import com.ellefen.sforce.phoenix.api.metadata.MetaObject;
import com.ellefen.sforce.phoenix.api.query.QueryScope;
import com.ellefen.sforce.phoenix.api.type.TypeConverter;

/**
 * Reads the results of a bulk query job, batch by batch.
 */
public class SfBulkReader extends PagedResultSet
{
   static String footprint = "$Revision$";

   protected final SfSession session;
   protected MetaObject metaObject;

   private int batchRowIndex;
   private int batchRowCount;
   private int totalRowsRead;
   /**
    * Stream of the current batch; replaced each time a new batch is polled.
    */
   private SfBulkReportReader reportReader = null;
   private boolean exhausted;
   private TypeConverter<Object,NativeField,Object>[] accessors;
   private SfMetaField[] metaFields = null;
   private SfBulkRestJob bulkJob;
   private int nextBatchIndex;
   private SfAccessorContext accessorContext;
   /**
    * Set only once at least one column exists, so a reader built from an empty or missing first
    * stream builds its accessors after the first polled batch.
    */
   private boolean accessorsInitialized = false;

   @SuppressWarnings("unchecked")
   public SfBulkReader(QueryScope qs, SfSession session,
			  SfBulkReportReader stream, SfBulkRestJob bulkJob)
   {
      super(qs, session);
      this.session = session;
      this.bulkJob = bulkJob;
      this.metaObject = qs.getTableDef().getMetaObject();
      this.accessorContext = new SfAccessorContext(session); 

      reportReader = stream;
      initializeAccessors();
      // Polling begins at position 2 of the job's batch list, so read() never polls the entries
      // before it.
      nextBatchIndex = 2; // index of the next batch to poll
      
      initialize(stream);
   }
   

	@SuppressWarnings("unchecked")
	private void initializeAccessors()
	{
		// With no stream, the arrays stay null and are built later in read().
		if (reportReader != null)
		{
			final int fc = reportReader.getFieldCount();
			accessors = new SfAccessor[fc];
			metaFields = new SfMetaField[fc];
			for (int i = 0; i < fc; i++) {
				accessors[i] = (TypeConverter<Object,NativeField,Object>) getAccessor(session, i);
				// Column i of the stream is paired with query column i, whose source supplies the
				// field metadata passed to the accessor.
				ColumnMetadata c = query.getColumnAt(i);
				metaFields[i] = (SfMetaField)c.getColumnSource();
			}
			if (fc > 0)
				accessorsInitialized = true;
		}
	}
   
   void initialize(SfBulkReportReader stream)
   {
      batchRowIndex  = 0;
      batchRowCount  = 0;
      totalRowsRead  = 0;
      if (stream == null) 
      {
         exhausted = true;
      } else {
         this.batchRowCount = stream.getTotalRowsInBatch();
         session.addWebServiceFetchCount(batchRowCount);
         exhausted = false;
      }
   }
   
   // Getting the accessor by query index.
   @SuppressWarnings("unchecked")
   public Object getData(int index) throws ApiException
   {
      Object rawValue = reportReader.getData(index);     
      // Use the normal accessor conversions
      return accessors[index].toJavaFromBulk(rawValue, metaFields[index], accessorContext);
   }
   
   public boolean read() throws ApiException
   {
      // Skip the rows covered by the skip count; stop once the row limit has been reached.
      if (session.webServiceSkipCount > 0)
      {
         // A whole batch is skipped by moving the index past it without reading its rows. For
         // example, a skip of 250 over a 100-row batch leaves a skip of 150 and forces the batch
         // switch below. Otherwise the remaining skip rows are read and discarded here.
         if (session.webServiceSkipCount > batchRowCount) // All rows in this fetch block
         {
            batchRowIndex += batchRowCount;
            session.setWebServiceSkipCount(session.webServiceSkipCount - batchRowCount);
         } else {
            for (int i = 0; i < session.webServiceSkipCount; i++)
               reportReader.read();
            batchRowIndex    += session.webServiceSkipCount;
            session.setWebServiceSkipCount(0);
         }
      }
      // The limit is reached once exactly that many rows have been returned; a limit of 0 means no
      // limit.
      if ((session.webServiceLimitCount > 0) &&
         (totalRowsRead == session.webServiceLimitCount))
      {
         exhausted = true;
      }
      if (exhausted) 
      {
         // Clears the limit on the session and releases the stream before reporting the end.
         session.setWebServiceLimitCount(0);
         if (reportReader != null)
            reportReader.close();
	 return false; // We already got all the rows we needed
      }
      if (batchRowIndex >= batchRowCount)
      {
    	 reportReader.close();
    	 if (nextBatchIndex >= bulkJob.getBatchList().size())
      	 {
      		//no more batch to get, end of the stream
      		session.setWebServiceSkipCount(0);
      		session.setWebServiceLimitCount(0);
      		return false;
      	 }
    	  
    	 // Polls batches in order until one has rows. Each empty batch polled in this loop is
    	 // closed before the next replaces it, and running off the end of the list ends the stream
    	 // with skip and limit reset.
    	 boolean polled = false;
    	 do
    	 {
    		 if ((nextBatchIndex >= bulkJob.getBatchList().size()))
    		 {
    			 //no more batch to get, end of the stream
    			 session.setWebServiceSkipCount(0);
    			 session.setWebServiceLimitCount(0);
    			 return false;
    		 }
    			 
    		 if (polled)
    			 reportReader.close();
    		 reportReader = bulkJob.pollAndGetBatchResults(nextBatchIndex ++);
    		 polled = true;
      	 }
    	 //no data has been returned by this batch, get next one
    	 while(reportReader.getTotalRowsInBatch() == 0);
    	 
      	 batchRowIndex = 0;
      	 batchRowCount = reportReader.getTotalRowsInBatch();      	
      	 session.addWebServiceFetchCount(batchRowCount);
      	 if (!accessorsInitialized)
      		 initializeAccessors();
      }
      
      // Pulls one row from the stream into the report reader's current row, which getData then
      // reads.
      reportReader.read();  
      totalRowsRead++;
      batchRowIndex++;

      return true;
   }

   /**
    * Closes the job with argument 1 and, if the job reports it has started, closes it again with
    * argument 2.
    */
   private void closeJob()
   {
       if (bulkJob != null)
       {
           bulkJob.closeJob(1);
           if (bulkJob.isStarted())
           {
              bulkJob.closeJob(2);
           }
       }
   }

   @Override
   public void close() throws ApiException
   {
       closeJob();
       if (reportReader != null)
           reportReader.close();
}

}
