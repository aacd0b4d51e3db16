/*
 * Extends the base metadata form with scope and nullable choices for a best-row-identifier lookup.
 * The getters translate the selected text into a `DatabaseMetaData` scope constant and a boolean
 * for the caller.
 */
import java.awt.Choice;
import java.sql.DatabaseMetaData;
import java.util.Observer;

/**
    BestRowID class displays the "get best row identifier" form.
 */

class BestRowID extends MDBasePanel implements Observer {
	
	private Choice scope = new Choice ();
	private Choice nullable = new Choice ();
	
	private static final String BESTROWTEMP = "BEST ROW TEMPORARY";
	private static final String BESTROWTRAN = "BEST ROW TRANSACTION";
	private static final String BESTROWSESS = "BEST ROW SESSION";
	
    public BestRowID (JDBCGlobal global, Observer observer, String cardName, String nextCard, String previousCard, String connectionCard) {
	super (global, observer, cardName, nextCard, previousCard, connectionCard);
    }

    
    public SimpleForm buildPanel () {
		sf = super.buildPanel ();
		// Fresh choices replace the field-initialized ones, so the fields refer to the choices
		// actually added to the form.
		scope = new Choice ();
		nullable = new Choice ();
		
		scope.addItem (BESTROWTEMP);
		scope.addItem (BESTROWTRAN);
		scope.addItem (BESTROWSESS);
		
		nullable.addItem ("False");
		nullable.addItem ("True");
		
		sf.addChoice ("scope", "Scope:", scope);
		sf.addChoice ("nullable", "Nullable:", nullable);
		return sf;
    }
    
	/**
	 * Any text other than the temporary and transaction labels maps to the session scope.
	 */
	public int getScope () {
		int i;
		String s = sf.getField ("scope");
		
		if (s.equals (BESTROWTEMP))
			i = DatabaseMetaData.bestRowTemporary;
		else if (s.equals (BESTROWTRAN))
			i = DatabaseMetaData.bestRowTransaction;
		else 
			i = DatabaseMetaData.bestRowSession;
			
		return i;
	}
	
	/**
	 * Only the exact text "False" yields false; any other value yields true.
	 */
	public boolean getNullable () {
		boolean b;
		String s = sf.getField ("nullable");
		
		if (s.equals ("False"))
			b = false;
		else
			b = true;
			
		return b;
	}
    
}
