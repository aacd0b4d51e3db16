import java.awt.List;
import java.util.Vector;

/* <BEAN>
  <FILE>
    <FILE_NAME>RecordList.java</FILE_NAME>
    <TYPE>Class</TYPE> <EXTEND>List</EXTEND>
    <SYNOPSIS>Create a list of records to be displayed</SYNOPSIS>
    <INIT>
      <PARAM><TYPE>Integer</TYPE><NAME>maxRows</NAME></PARAM>
    </INIT>
  </FILE>

  <FILE>
    <FILE_NAME>RecordList.java</FILE_NAME>

    <PUBLIC_METHOD>
      <RETURN>none</RETURN>
      <NAME>setDelim</NAME>
      <PARAM><TYPE>String</TYPE><NAME>delimBegin</NAME></PARAM>
      <PARAM><TYPE>String</TYPE><NAME>delimMiddle</NAME></PARAM>
      <PARAM><TYPE>String</TYPE><NAME>delimEnd</NAME></PARAM>
      <SYNOPSIS>Set delimiters for chunks of each line</SYNOPSIS>
    </PUBLIC_METHOD>

    <PUBLIC_METHOD>
      <RETURN>none</RETURN>
      <NAME>clear</NAME>
    </PUBLIC_METHOD>

    <PUBLIC_METHOD>
      <RETURN>none</RETURN>
      <NAME>removeRecords</NAME>
      <SYNOPSIS>Remove all items below the header and separator</SYNOPSIS>
    </PUBLIC_METHOD>

    <PUBLIC_METHOD>
      <RETURN>none</RETURN>
      <NAME>addColumn</NAME>
      <PARAM> <TYPE>String</TYPE> <NAME>name</NAME> </PARAM>
      <PARAM> <TYPE>boolean</TYPE> <NAME>leftAligned</NAME> </PARAM>
      <PARAM> <TYPE>int</TYPE> <NAME>displaySize</NAME> </PARAM>
    </PUBLIC_METHOD>

    <PUBLIC_METHOD>
      <RETURN>none</RETURN>
      <NAME>initialize</NAME>
      <SYNOPSIS>Initialize the display</SYNOPSIS>
    </PUBLIC_METHOD>

    <PUBLIC_METHOD>
      <RETURN>none</RETURN>
      <NAME>addRecord</NAME>
      <PARAM> <TYPE>String []</TYPE> <NAME>recordColumns</NAME> </PARAM>
    </PUBLIC_METHOD>

    <PUBLIC_METHOD>
      <RETURN>none</RETURN>
      <NAME>addMessage</NAME>
      <PARAM> <TYPE>String</TYPE> <NAME>msg</NAME> </PARAM>
    </PUBLIC_METHOD>
  </FILE>
</BEAN> */

    
class RecordList extends List
{
   //maximum display size per column
   private static final int MAX_LENGTH = 100;

   //fixed display items from list (first item + separator)
   private static final int OVERHEAD = 2;

   //delimiter of beginning of line
   private String delimBegin = "";

   //delimiter between columns
   private String delimMiddle = "  ";

   //delimiter of end of line
   private String delimEnd = "";

   //maximum number of records to be displayed (list items)
   private int maxRows;
   
   //Vector of Column objects
   private Vector	columns = new Vector();

   //line buffer
   private StringBuffer line = new StringBuffer();

   /***
    * create a RecordList with maxRows+4 rows visible
    */
   public RecordList( int maxRows ) {
      // add overhead plus 2 extra rows
      super(maxRows+OVERHEAD+2, false );
      // The rows visible are maxRows plus the header, the separator and two spare rows. For
      // example, 10 gives 14.
      this.maxRows = maxRows;
   }

   /**
    * Set delimiters for the beginning, middle, and end of line.
    */
   public void setDelim( String delimBegin, String delimMiddle, String delimEnd ) {
      this.delimBegin = delimBegin;
      this.delimMiddle = delimMiddle;
      this.delimEnd = delimEnd;
   }


   public void clear() {
      // This also drops the column definitions. removeRecords() keeps both the columns and the
      // header lines.
      columns.removeAllElements();
      delItems( 0, countItems()-1 );
   }

   /**
     * Remove all record list items
     */
   public void removeRecords() {
      // Items 0 and 1, the header and the dashed separator, are kept.
      delItems( OVERHEAD, countItems()-1 );
   }


   public void addColumn( String name, boolean leftAligned, int displaySize ) {
      // Column widths are capped at MAX_LENGTH, so longer values are cut to 100 characters in
      // makeLine().
      if (displaySize > MAX_LENGTH)
         displaySize = MAX_LENGTH;
      Column col = new Column(name, leftAligned, displaySize);
      columns.addElement(col);
   }


   /**
    * Columns must be added before this is called, because the header is built from the current
    * column list.
    */
   public void initialize() {
      // clear out everything
      delItems( 0, countItems()-1 );

      int nrCols = columns.size();
      String colNames[] = new String[nrCols];
      for (int i = 0; i < nrCols; i++)
      {
         Column col = (Column)columns.elementAt(i);
         colNames[i] = col.getName();
      }
      String record = makeLine(colNames);
      addItem( record );

      // The separator is as long as the header. A 12-character header gives 12 dashes.
      int size = record.length();
      line.setLength(0);
      for (int i = size; i > 0; i--)
         line.append("-");

      addItem( line.toString() );
   }  //end initialize


   public void addRecord( String[] recordColumns ) {
      String record = makeLine(recordColumns);
      // When the list is full, the oldest record just below the header is dropped first. With
      // maxRows 10, a list holding 12 items loses item 2 before the new one is added.
      if( countItems() >= maxRows+OVERHEAD )
         delItem( OVERHEAD );
      addItem( record );
   }
	
   public void addMessage( String msg ) {
      if( countItems() >= maxRows+OVERHEAD )
         delItem( OVERHEAD );
      addItem( msg );
   }


   /**
    * Each value is padded or cut to its column width. With width 5, "ab" becomes "ab   " when
    * left-aligned or "   ab" when right-aligned, and "abcdefg" becomes "abcde". Extra values
    * beyond the column count are ignored.
    */
   private String makeLine(String[] cols)
   {
      int nrCols = columns.size();
      line.setLength(0);
      line.append(delimBegin);
      
      try {
          for (int i = 0; i < nrCols; i++)
          {
             Column col = (Column)columns.elementAt(i);
             String s = cols[i];
             int size = col.getDisplaySize();
             int spaces = size - s.length();
             
             if (spaces > 0)
             {
                if (col.isLeftAligned())
                {
                   line.append(s);
                   for (int j = spaces; j > 0; j--)
                      line.append(" ");
                }
                else
                {
                   for (int j = spaces; j > 0; j--)
                      line.append(" ");
                   line.append(s);
                }
             }
             else
                line.append(s.substring(0,size));
             
             if (i != nrCols - 1)
                line.append(delimMiddle);
             else
                line.append(delimEnd);
          }
      } catch( ArrayIndexOutOfBoundsException e ) {
         line.append( "*** not enough columns ***" );
      }
      return (line.toString());
   }

}  //end RecordList
