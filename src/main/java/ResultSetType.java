/*
 * Lets the user pick a ResultSet type in a small dialog and reports the choice to an observer. It
 * is itself an Observable: when the window's Ok button is pressed, update notifies the registered
 * observer, which can then read the selection through getType. buildPanel must run before
 * buildShell, because the window is built around the form that buildPanel creates.
 */
import java.awt.Choice;
import java.awt.Color;
import java.sql.ResultSet;
import java.util.Observable;
import java.util.Observer;

class ResultSetType extends Observable implements Observer {
	
	protected NFTransient topLevel = null;
	protected JDBCGlobal global = null;
	protected JDBCConfig config = null;
	protected SimpleForm sf = null;
	private Color panelBG, textFG, panelFG, textBG;
	private Choice type;

	//**** Constructor
	 public ResultSetType(JDBCGlobal global,  Observer observer) {

		this.config = global.getConfig();
		this.global = global;
		addObserver(observer);
		// get the colors
		if (config.getString("HighlightBorder").equals("YES"))
	    		panelBG = config.getColor("ConnectionColor");
		else panelBG = config.getColor("Background");
		panelFG = config.getColor("Foreground");
		if(config.getString("HighlightText").equals("YES"))
			textFG = config.getColor("ConnectionColor");
		else textFG = config.getColor("TextColor");
		textBG = config.getColor("TextBackground");


		// Observable does not register the same observer twice, so this repeats the earlier
		// registration without effect.
		addObserver(observer);
		buildPanel();
		buildShell();
	} 
	
	public SimpleForm buildPanel() {
		sf = new SimpleForm(5, 1);
		type = new Choice(); // list of result set types
		type.addItem("TYPE_FORWARD_ONLY");
		type.addItem("TYPE_SCROLL_INSENSITIVE");
		type.addItem("TYPE_SCROLL_SENSITIVE");
		sf.setColors(panelBG, panelFG, textBG, textFG);
		sf.setFonts(config.getFont("LabelFont"), config.getFont("TextFont"));
		sf.addChoice("type", "ResultSet Type", type);
	
		return sf;
	}
	
	public void buildShell(){	
		//**** Transient container window 
		topLevel = new NFTransient(this, sf);
		topLevel.setBackground(panelBG);
		topLevel.setForeground(panelFG);
		topLevel.setTitle("ResultSetType");
		topLevel.setUserData(sf);
		topLevel.setOKString("Ok");
		topLevel.setApplyString("Close");
		topLevel.showCancelButton(false);
		topLevel.setColors(panelBG, panelFG);
		topLevel.setFonts(config.getFont("ButtonFont"));
	}


	/**
	 * This reacts to any NFTransient from an NFWindowCB, without checking the title. Button 2
	 * (labelled Close) only hides the window. Button 1 (Ok) first marks the object changed, so
	 * that notifyObservers actually sends, and then hides.
	 */
	public void update(Observable o, Object arg) {
		if(o.getClass().getName().equals("NFWindowCB") && arg.getClass().getName().equals("NFTransient")) {
			NFTransient t = (NFTransient)arg;
			if(t.getWhich() == 2) { // close
				t.hide();
			} 
			else if(t.getWhich() == 1){ // ok
				setChanged();
				notifyObservers(); // notify about ok button
				t.hide();
			} // end ok
		} // end if transient
	} // end update

	/**
	 * Returns the JDBC constant for the selected label (1003, 1004 or 1005), with
	 * TYPE_SCROLL_SENSITIVE as the fallback. When nothing is selected it returns 0, which matches
	 * none of them.
	 */
	public int getType() {
		String item;
		int t;
		item = type.getSelectedItem();
		if(item == null){
			System.out.println("type not selected");
			return 0;
		}
		if (item.equals("TYPE_FORWARD_ONLY")) t = ResultSet.TYPE_FORWARD_ONLY;
		else if (item.equals("TYPE_SCROLL_INSENSITIVE")) t = ResultSet.TYPE_SCROLL_INSENSITIVE;
		else t = ResultSet.TYPE_SCROLL_SENSITIVE;
		return t;
	}

	public void hide() {
		topLevel.hide();
	}

	public void show() {
		topLevel.show();
	}
}
