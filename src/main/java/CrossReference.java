/*
 * Adds foreign catalog, schema and table entries to the base panel's form and exposes their
 * values. Each getter reads its field by the key the entry was added under.
 */
import java.util.Observer;

class CrossReference extends MDBasePanel implements Observer 
{
  public CrossReference(JDBCGlobal global,Observer observer,String title
                         ,String field1,String field2,String field3) 
  {
     super(global,observer,title,field1,field2,field3); 
  }
  
   /**
    * Runs the base buildPanel() first, then appends the three entries to sf and returns the form.
    */
   public SimpleForm buildPanel()
   {
      super.buildPanel();
      
      sf.addEntry("foreigncatalog","Foreign Catalog:",20); 
      sf.addEntry("foreignschema" ,"Foreign Schema:",20);
      sf.addEntry("foreigntable"  ,"Foreign Table:",20);
      return sf;
   }
   
   public String getForeignCatalog()
   {  return sf.getField("foreigncatalog"); }
   
   public String getForeignSchema()
   {  return sf.getField("foreignschema"); }
      
   public String getForeignTable()
   {  return sf.getField("foreigntable"); }   
}
