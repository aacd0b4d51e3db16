/*
 * Holds the status of one bulk job batch as reported by the server: identifiers, state and
 * message, record counts, timestamps and processing times. It also holds the report reader of the
 * batch's results and the job that owns it. parseBatchStatusResponse reads an XML batch status
 * document with StAX and fills the fields from each batchInfo element. The setters and getters let
 * other code fill or read the same fields directly.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.io.ErrorFactory;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

class SfBulkRestBatch
{
	static String footprint = "$Revision$";
   
	private String id;
   private Date createdDate;
   /**
    * Filled from the systemModstamp element of the status response.
    */
   private Date finishedDate;
   private int numberRecordsProcessed;
   private String jobId;
   private SfBulkRestBatchState state;
   private String stateMessage;
   /**
    * Final; left null when the batch is built with the no-argument constructor.
    */
   private final SfBulkRestJob owner;
   private int numberRecordsFailed;
   private String totalProcessingTime;
   private String apiActiveProcessingTime;
   private String apexProcessingTime;
   /**
    * Not touched by parsing; set and read only through its accessors.
    */
   private SfBulkReportReader bulkReportReader;
   
   /**
	 * @return the bulkReportReader
	 */
	public SfBulkReportReader getBulkReportReader() {
		return bulkReportReader;
	}

	/**
	 * @param bulkReportReader the bulkReportReader to set
	 */
	public void setBulkReportReader(SfBulkReportReader bulkReportReader) {
		this.bulkReportReader = bulkReportReader;
	}

	SfBulkRestBatch(SfBulkRestJob owner)
   {
      this.owner = owner;
   }
   
   /**
    * Builds a batch with no owning job and all references null; numeric fields keep their default
    * of 0.
    */
   SfBulkRestBatch()
   {
      id                      = null;
      jobId                   = null;
      state                   = null;
      createdDate             = null;
      owner                   = null;
      bulkReportReader        = null;
   }
   

   void setId(String id)
   {
      this.id                      = id;
   }
   
   void setCreatedDate(Date createdDate)
   {
      this.createdDate             = createdDate;
   }
   
   void setFinishedDate(Date finishedDate)
   {
      this.finishedDate            = finishedDate;
   }
   
   void setNumberRecordsProcessed(int numberRecordsProcessed)
   {
      this.numberRecordsProcessed  = numberRecordsProcessed;
   }
   
   void setJobId(String jobId) {
      this.jobId                   = jobId;
   }

   void setState(SfBulkRestBatchState newState) {
      this.state                   = newState;
   }

   void setStateMessage(String stateMessage)
   {
      this.stateMessage            = stateMessage;
   }
   
   void setNumberRecordsFailed(int numberRecordsFailed)
   {
      this.numberRecordsFailed     = numberRecordsFailed;
   }
   
   void setTotalProcessingTime(String totalProcessingTime)
   {
      this.totalProcessingTime     = totalProcessingTime;
   }
   
   void setApiActiveProcessingTime(String apiActiveProcessingTime)
   {
      this.apiActiveProcessingTime = apiActiveProcessingTime;
   }
   
   void setApexProcessingTime(String apexProcessingTime)
   {
      this.apexProcessingTime = apexProcessingTime;
   }
   
   String getTotalProcessingTime()
   {
      return totalProcessingTime;
   }
   
   String getApiActiveProcessingTime()
   {
      return apiActiveProcessingTime;
   }
   
   String getApexProcessingTime()
   {
      return apexProcessingTime;
   }
   
   String getId()                         
   {
      return id;
   }
   
   Date getCreatedDate()                
   {
      return createdDate;
   }
   
   Date getFinishedDate()               
   {
      return finishedDate;
   }
   
   int getNumberRecordsProcessed()        
   {
      return numberRecordsProcessed;
   }
   
   SfBulkRestJob getOwner()                  
   {
      return owner;
   }
   
   String getJobId()                      
   {
      return jobId;
   }
   
   SfBulkRestBatchState getState()     
   {
      return state;
   }
   
   String getStateMessage()               
   {
      return stateMessage;
   }
   
   int getNumberRecordsFailed()           
   {
      return numberRecordsFailed;
   }
   
   /**
    * Parse a batch status response for a single batch and fill in its fields.
    * 
    * @param is Input Stream to parse
    * @throws ApiException If response not parsed correctly
    */
   void parseBatchStatusResponse(InputStream is) throws ApiException
   {
      XMLInputFactory inputFactory = BaseDataAdapter.newXMLInputFactoryInstance();
      int token;
      try
      {
         // The document is decoded as UTF-8. Closing the reader below does not close is, which
         // stays with the caller.
         XMLStreamReader reader = inputFactory.createXMLStreamReader(is, "UTF-8");

         token = reader.next();
         
         while (token != XMLStreamReader.END_DOCUMENT)
         {
             if(token == XMLStreamConstants.START_ELEMENT) 
             {
                 // name:  "batchInfo"
                 reader.require(XMLStreamConstants.START_ELEMENT, null, "batchInfo");
                 
                 parseBatchInfo(reader);
             }
             
             token = reader.next();
         }
         reader.close();
     }
     catch (XMLStreamException e)
     {
         throw ErrorFactory.xmlStreamError(e);
     }
   }
   
   /**
    * Reads the children of one batchInfo element, starting just after its start tag. Each
    * recognised child is read with getElementText, which leaves the cursor on that child's end
    * tag. The END_ELEMENT that stops the loop after next() is therefore the one closing batchInfo.
    */
   private void parseBatchInfo(XMLStreamReader reader) throws XMLStreamException
   {
      int token = reader.next();
      String localnameStr;
      // Each call gets its own formatter, set to UTC, which parses timestamps such as
      // "2006-05-01T13:14:15.000Z".
      DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
   
      while (token != XMLStreamConstants.END_ELEMENT)
      {
         if (token == XMLStreamConstants.START_ELEMENT)
         {
            localnameStr = reader.getLocalName();
            
            if (localnameStr.compareTo("id") == 0) {
               id = reader.getElementText();
            }
            else if (localnameStr.compareTo("jobId") == 0) {
               jobId = reader.getElementText();
            }
            else if (localnameStr.compareTo("state") == 0) {
               // Unknown state labels yield null.
               state = SfBulkRestBatchState.parse(reader.getElementText());
            }
            else if (localnameStr.compareTo("stateMessage") == 0) {
               stateMessage = reader.getElementText();
            }
            else if (localnameStr.compareTo("createdDate") == 0) {
               try {
                  // A date that does not match the pattern is ignored, leaving the field at its
                  // earlier value.
                  createdDate = dateFormat.parse(reader.getElementText());
               }
               catch (ParseException e) {/*ignored*/}
            }
            else if (localnameStr.compareTo("systemModstamp") == 0) {
               try {
                  finishedDate = dateFormat.parse(reader.getElementText());
               }
               catch (ParseException e) {/*ignored*/}
            }
            else if (localnameStr.compareTo("numberRecordsProcessed") == 0) {
               // Non-numeric counts throw NumberFormatException, which is not caught here or in
               // parseBatchStatusResponse.
               numberRecordsProcessed = Integer.parseInt(reader.getElementText());
            }
            else if (localnameStr.compareTo("numberRecordsFailed") == 0) {
               numberRecordsFailed = Integer.parseInt(reader.getElementText());
            }
            else if (localnameStr.compareTo("totalProcessingTime") == 0) {
               totalProcessingTime = reader.getElementText();
            }
            else if (localnameStr.compareTo("apiActiveProcessingTime") == 0) {
               apiActiveProcessingTime = reader.getElementText();
            }
            else if (localnameStr.compareTo("apexProcessingTime") == 0) {
               apexProcessingTime = reader.getElementText();
            }
         }
         token = reader.next();
      }
   }
   
}
