package com.ellefen.jdbc.sforce.adapter;

/**
 * State of a bulk job as the service names it (Bulk v1 and v2).
 */
public enum SfBulkRestJobState
{
   OPEN("Open"),
   UPLOADCOMPLETE("UploadComplete"),
   INPROGRESS("InProgress"),
   ABORTED("Aborted"),
   JOBCOMPLETE("JobComplete"),
   FAILED("Failed"),
   CLOSED("Closed");

   private final String label;

   SfBulkRestJobState(String label) {
      this.label = label;
   }

   /**
    * Returns the wire label, which parse matches against.
    */
   public String toString()
   {
      return label;
   }

   /**
    * Exact, case-sensitive label match; unknown text returns null.
    */
   public static SfBulkRestJobState parse(String value)
   {
      for (SfBulkRestJobState s : values()) {
         if (s.label.equals(value)) {
            return s;
         }
      }
      return null;
   }
}
