import java.util.Observer;

/* <BEAN>
  <FILE>
    <FILE_NAME>ProcedureCols.java</FILE_NAME>
    <TYPE>Class</TYPE> <EXTEND>MDBasePanel</EXTEND>
    <SYNOPSIS>Get a list of columns in procedures</SYNOPSIS>
    <INIT>
      <PARAM><TYPE>JDBCGlobal</TYPE><NAME>global</NAME></PARAM>
      <PARAM><TYPE>Observer</TYPE><NAME>observer</NAME></PARAM>
      <PARAM><TYPE>String</TYPE><NAME>title</NAME></PARAM>
      <PARAM><TYPE>String</TYPE><NAME>field1</NAME></PARAM>
      <PARAM><TYPE>String</TYPE><NAME>field2</NAME></PARAM>
      <PARAM><TYPE>String</TYPE><NAME>field3</NAME></PARAM>
    </INIT>
  </FILE>

  <FILE>
    <FILE_NAME>ProcedureCols.java</FILE_NAME>
    <DESCRIPTION>Get a list of columns in procedures.</DESCRIPTION>
  </FILE>
</BEAN> */

    
class ProcedureCols extends MDBasePanel implements Observer {


   /**
    * create the panel to list columns in a procedure
    */
   public ProcedureCols( JDBCGlobal global, Observer observer, String title,
                         String field1, String field2, String field3) {
         super(global,observer,title,field1,field2,field3);
   }

   /***
    * Build the dialog
    */
   public SimpleForm buildPanel() {
      // The base panel is built first so that sf exists before the extra field is added.
      super.buildPanel();
      // The key "colpattern" must match the one read in getColPattern().
      sf.addEntry("colpattern", "Column Name Pattern:", 20);
      return sf;
   }

   /***
    * Return the column pattern value
    */
   public String getColPattern() {
      // This returns the text typed into the "Column Name Pattern:" field added in buildPanel().
      return( sf.getField("colpattern") );
   }

}
