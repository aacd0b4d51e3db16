import java.awt.Color;
import java.util.Observable;
import java.util.Observer;

/*
 * 
 * Base class for enabling event handling system
 *
 */
class MDBasePanel extends Observable implements Observer
{
	/**
	 * Shows a three-field form in its own window and notifies the observer with the current title
	 * when OK is pressed.
	 */
	protected NFTransient topLevel = null;		// top level window for Metadata panel
	protected JDBCGlobal global = null;				// access functions
	protected JDBCConfig config = null;
	protected SimpleForm sf = null;				// Simple form object
	
	protected String title = null;				// title of the Panel
	protected String field1 = null;				// field 1 label
	protected String field2 = null;				// field 2 label
	protected String field3 = null;				// field 3 label
	
	private Color panelBG, textFG, panelFG, textBG;
	
	/**
	 * public MDBasePanel(JDBCGlobal, Observer, String, String, String, String)
	 * - Constructor for the Panel. Builds the simple form and the top level shell.
	 * 
	 * @param JDBCGlobal - the Global access functions (for get/set variables)
	 * @param Observer - observer notified when OK is pressed
	 * @param String - Title of the panel
	 * @param String - field 1 name
	 * @param String - field 2 name
	 * @param String - field 3 name
	 */
	public MDBasePanel(JDBCGlobal global, Observer mde, 
						String title,
						String field1,
						String field2,
						String field3)
	{
		// Colors are chosen before buildPanel and buildShell, which both use them.
		config = global.getConfig();
		
		this.global = global;
		this.title = title;	
		this.field1 = field1;
		this.field2 = field2;
		this.field3 = field3;
		
		addObserver(mde);
		
		// Only an exact "YES" switches to ConnectionColor.
		if (config.getString("HighlightBorder").equals("YES"))
			panelBG = config.getColor("ConnectionColor");
		else
			panelBG = config.getColor("Background");
			
		panelFG = config.getColor("Foreground");
		
		if (config.getString("HighlightText").equals("YES"))
			textFG = config.getColor("ConnectionColor");
		else
			textFG = config.getColor("TextColor");
			
		textBG = config.getColor("TextBackground");
		
		buildPanel();
		buildShell();
	}

	/**
	 * public SimpleForm buildPanel() - Build the simple form object
	 * 
	 * @param none
	 * @return SimpleForm
	 */
	public SimpleForm buildPanel()
	{
		sf = new SimpleForm(5, 1);
		
		sf.setColors(panelBG, panelFG, textBG, textFG);
		sf.setFonts(config.getFont("LabelFont"), config.getFont("TextFont"));
		// These keys are what getCatalog, getSchema and getTable read; renaming one means changing
		// both places.
		sf.addEntry("catalogname", field1, 20);
		sf.addEntry("schemaname", field2, 20);
		sf.addEntry("tablename", field3, 20);
		
		return sf;
	}

	
	/**
	 * public void buildShell() - Build the top level shell window
	 * 
	 * @param none
	 * @return void
	 */
	public void buildShell()
	{
		topLevel = new NFTransient(this, sf);
		topLevel.setBackground(panelBG);
		topLevel.setForeground(panelFG);
		topLevel.setTitle(title);
		topLevel.setUserData(sf);
		topLevel.setOKString("Ok");
		topLevel.setApplyString("Close");
		topLevel.showCancelButton(false);
		topLevel.setColors(panelBG, panelFG);
		topLevel.setFonts(config.getFont("ButtonFont"));
	}

	/**
	 * public void update(Observable, Object) - Pick up events from the top level
	 * window buttons.
	 * 
	 * @param Observable - Observable object originating the event
	 * @param Object - object associated with event
	 * 
	 * @return void
	 */
	public void update(Observable obj, Object arg)
	{
		// getName returns the fully qualified name, so this matches only these exact classes in
		// the default package. Subclasses do not match.
		if (obj.getClass().getName().equals("NFWindowCB") &&
			arg.getClass().getName().equals("NFTransient")) {
			
			NFTransient t = (NFTransient) arg;
			
			// top level window?
			if (t.getTitle().equals(title)) {
				// closed
				if (t.getWhich() == 2) {
					t.hide();
					return;
				}

				// OK pressed
				if (t.getWhich() == 1) {
					// Without setChanged, notifyObservers sends nothing. Observers get the title
					// to tell which request finished.
					setChanged();
					notifyObservers(title);
					t.hide();
				}
			} 
		}
	}
	
	/**
	 * public String getCatalog() - return the catalog from the form
	 * 
	 * @param none
	 * @return String
	 */
	public String getCatalog()
	{
		return sf.getField("catalogname");
	}
	
	/**
	 * public String getSchema() - return the Schema from the form
	 * 
	 * @param none
	 * @return String
	 */
	public String getSchema()
	{
		return sf.getField("schemaname");
	}
	
	/**
	 * public String getTable() - return the table from the form
	 * 
	 * @param none
	 * @return String
	 */
	public String getTable()
	{
		return sf.getField("tablename");
	}
	
	/**
	 * public void hide() - hide the top level shell
	 * 
	 * @param none
	 * @return void
	 */
	public void hide()
	{
		topLevel.hide();
	}

	/**
	 * public void show(String) - Display the top level shell with the inserted title
	 * 
	 * @param String - title
	 * @return void
	 */
	public void show(String s)
	{
		// Stored so update() still matches events from the retitled window.
		this.title = s;
		topLevel.setTitle(s);
		topLevel.show();
	}
}
