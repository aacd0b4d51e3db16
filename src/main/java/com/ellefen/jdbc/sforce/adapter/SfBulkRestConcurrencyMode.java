/*
 * Concurrency modes of a bulk job with their wire labels; PARALLEL is the default.
 */
package com.ellefen.jdbc.sforce.adapter;

public enum SfBulkRestConcurrencyMode
{
   PARALLEL("Parallel"),
   SERIAL("Serial");

   private final String label;

   SfBulkRestConcurrencyMode(String label) {
      this.label = label;
   }

   public String toString()
   {
      return label;
   }
   
   static SfBulkRestConcurrencyMode getDefault()
   {
      return PARALLEL;
   }
   
   /**
    * Matching ignores case, so "serial" and "SERIAL" both give SERIAL. Any other text gives null,
    * and a null value throws.
    */
   public static SfBulkRestConcurrencyMode parse(String value)
   {
      SfBulkRestConcurrencyMode result = null;
      
      if( value.equalsIgnoreCase(PARALLEL.toString())) {
         result = PARALLEL;
      }
      else if( value.equalsIgnoreCase(SERIAL.toString())) {
         result = SERIAL;
      }
      return result;
   }
   
}
