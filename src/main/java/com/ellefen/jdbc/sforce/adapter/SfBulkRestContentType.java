/*
 * Content types of bulk job data with their labels; CSV is the default.
 */
package com.ellefen.jdbc.sforce.adapter;

public enum SfBulkRestContentType
{
   CSV("CSV"),
   XML("XML");

   private final String label;

   SfBulkRestContentType(String label) {
      this.label = label;
   }

   public String toString()
   {
      return label;
   }
   
   static SfBulkRestContentType getDefault()
   {
      return CSV;
   }
   
   /**
    * Unlike the concurrency mode, matching is case-sensitive: "CSV" matches, but "csv" gives null.
    */
   public static SfBulkRestContentType parse(String value)
   {
      SfBulkRestContentType result = null;
      
      if( value.equals(CSV.toString())) {
         result = CSV;
      }
      else if( value.equals(XML.toString())) {
         result = XML;
      }
      return result;
   }
}
