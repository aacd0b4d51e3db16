/*
 * Metadata panel that adds a 20-wide Column Name Pattern entry to the form built by the base class
 * and reads it back by the key pattern.
 */
import java.util.Observer;

class ColumnMetaData extends MDBasePanel implements Observer
{
	public ColumnMetaData(JDBCGlobal global, Observer observer, String title,
			  		  	String field1, String field2, String field3)
	{
		super(global, observer, title, field1, field2, field3);
	}
   
    public SimpleForm buildPanel()
    {
        super.buildPanel();
        sf.addEntry("pattern","Column Name Pattern:",20);
        return sf;
    }
    
    public String getPattern()
    {
        return sf.getField("pattern");
    }
}
