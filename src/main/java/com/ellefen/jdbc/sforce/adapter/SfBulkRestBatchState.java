/*
 * Lists the states a bulk batch can report, each mapped to the exact text used in status
 * responses; toString gives that text and parse maps it back.
 */
package com.ellefen.jdbc.sforce.adapter;

public enum SfBulkRestBatchState
{
   QUEUED("Queued"),
   INPROGRESS("InProgress"),
   COMPLETED("Completed"),
   FAILED("Failed"),
   NOTPROCESSED("NotProcessed");

   private final String label;

   SfBulkRestBatchState(String label) {
      this.label = label;
   }

   public String toString()
   {
      return label;
   }
   
   /**
    * Case-sensitive match on the label: "Completed" maps to COMPLETED, but "completed" or an
    * unknown label gives null. The value must not be null.
    */
   public static SfBulkRestBatchState parse(String value)
   {
      SfBulkRestBatchState result = null;
      
      if( value.equals(QUEUED.toString())) {
         result = QUEUED;
      }
      else if( value.equals(INPROGRESS.toString())) {
         result = INPROGRESS;
      }
      else if( value.equals(COMPLETED.toString())) {
         result = COMPLETED;
      }
      else if( value.equals(FAILED.toString())) {
         result = FAILED;
      }
      else if( value.equals(NOTPROCESSED.toString())) {
         result = NOTPROCESSED;
      }
      return result;
   }
}
