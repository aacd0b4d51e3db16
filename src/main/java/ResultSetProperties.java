/*
 * Reads and writes the fetch direction, fetch size, type and concurrency of one ResultSet in a
 * panel shown inside an NFTransient window with Get, Set and Close buttons. get asks
 * JDBCResults.getProps for the properties as a caret-delimited string and selects the matching
 * entries in the controls. set turns the current selections back into the same string format and
 * hands it to JDBCResults.setProps. The type and concurrency choices are disabled, so the user can
 * change only direction and size, while set still sends the displayed type and concurrency. update
 * routes the window's button presses to these two methods.
 */
import java.awt.Choice;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.sql.ResultSet;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;

/**
* Class for getting and setting ResultSet properties
*/
class ResultSetProperties extends Panel implements Observer{
	// components
	private Choice fetchDirection = new Choice();
	private NFTextField fetchSize = new NFTextField(6);
	private Choice rsType = new Choice();
	private Choice rsConcur = new Choice();

	private Label fdLabel = new Label("Fetch Direction:", Label.RIGHT);
	private Label fsLabel = new Label("Fetch Size:", Label.RIGHT);
	private Label rtLabel = new Label("ResultSet Type:", Label.RIGHT);
	private Label rcLabel = new Label("ResultSet Concurrency:", Label.RIGHT);


	private ResultSet results;
	private NFHistoryText outputText, codeText;  // global text areas

	//******* Transient container fields
	private NFTransient topLevel = null;
	private JDBCGlobal global = null;


	private JDBCConfig config = null;
	/**
	 * Separates the four fields of the property strings exchanged with JDBCResults, in the order
	 * direction, size, type, concurrency.
	 */
	String DL = "^"; // string tokenizer delimiter
	// text and background colors known to all 
	private Color panelBG, textFG, panelFG, textBG;

	// ResultSet enum values
	private String FETCH_FORWARD = "FETCH_FORWARD";
	private String FETCH_REVERSE = "FETCH_REVERSE";
	private String FETCH_UNKNOWN = "FETCH_UNKNOWN";

	/**
	 * These strings serve both as choice items and as the keys that get selects and set compares
	 * against, so changing one changes both the display and the mapping.
	 */
	private String TYPE_FORWARD_ONLY = "TYPE_FORWARD_ONLY";
	private String TYPE_SCROLL_INSENSITIVE = "TYPE_SCROLL_INSENSITIVE";
	private String TYPE_SCROLL_SENSITIVE = "TYPE_SCROLL_SENSITIVE";

	private String CONCUR_READ_ONLY = "CONCUR_READ_ONLY";
	private String CONCUR_UPDATABLE = "CONCUR_UPDATABLE";
	    
	private static String RESULTSPROPS = "ResultSet Properties";

	/**
	 * Colours must be worked out before buildPanel, which applies them to the controls. The window
	 * is created afterwards around the finished panel.
	 */
	public ResultSetProperties(ResultSet results, JDBCGlobal global) {
		this.results = results;
		this.outputText = global.getOutputText();
		this.codeText = global.getCodeText();
		this.config = global.getConfig();
		this.global = global;

		// get the colors
		if (config.getString("HighlightBorder").equals("YES"))
	    		panelBG = config.getColor("ConnectionColor");
		else panelBG = config.getColor("Background");
		panelFG = config.getColor("Foreground");
		if(config.getString("HighlightText").equals("YES"))
			textFG = config.getColor("ConnectionColor");
		else textFG = config.getColor("TextColor");
		textBG = config.getColor("TextBackground");

		buildPanel();

		topLevel = new NFTransient(this, this);
		topLevel.setColors(panelBG, panelFG);
		topLevel.setFonts(config.getFont("ButtonFont"));
		topLevel.setTitle(RESULTSPROPS);
		topLevel.setUserData(this);
		topLevel.setOKString("Get");
		topLevel.setApplyString("Set");
		topLevel.setCancelString("Close");
	}

	private void buildPanel() {
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		Insets ins = new Insets(5,5,5,5);
	
		setBackground(panelBG);
		setForeground(panelFG);
		setFont(config.getFont("LabelFont"));
		fetchDirection.setBackground(textBG);
		fetchDirection.setForeground(textFG);
		fetchDirection.setFont(config.getFont("TextFont"));
		fetchSize.setBackground(textBG);
		fetchSize.setForeground(textFG);
		fetchSize.setFont(config.getFont("TextFont"));
		rsType.setBackground(textBG);
		rsType.setForeground(textFG);
		rsType.setFont(config.getFont("TextFont"));
		rsConcur.setBackground(textBG);
		rsConcur.setForeground(textFG);
		rsConcur.setFont(config.getFont("TextFont"));

		// The field is put in integer mode with negatives refused; set passes its text on without
		// parsing it.
		fetchSize.setMode(NFTextField.INTEGER);
		fetchSize.negativeAllowed(false);

		// Type and concurrency are shown for reading only, yet get still selects them from the
		// queried values.
		rsType.disable();
		rsConcur.disable();

		fetchDirection.addItem(FETCH_FORWARD);
		fetchDirection.addItem(FETCH_REVERSE);
		fetchDirection.addItem(FETCH_UNKNOWN);
		
		rsType.addItem(TYPE_FORWARD_ONLY);
		rsType.addItem(TYPE_SCROLL_INSENSITIVE);
		rsType.addItem(TYPE_SCROLL_SENSITIVE);

		rsConcur.addItem(CONCUR_READ_ONLY);
		rsConcur.addItem(CONCUR_UPDATABLE);


		setLayout(gb);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.insets = ins;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.0;
		gb.setConstraints(fdLabel, gbc);
		add(fdLabel); //0,0

		gbc.gridx = 1;
		gb.setConstraints(fetchDirection, gbc);
		add(fetchDirection); // 1,0

		gbc.gridy ++;
		gbc.gridx = 0;
		gb.setConstraints(fsLabel, gbc);
		add(fsLabel); // 0,1

		gbc.gridx = 1;
		gb.setConstraints(fetchSize, gbc);
		add(fetchSize); // 1,1

		gbc.gridy ++;
		gbc.gridx = 0;
		gb.setConstraints(rtLabel, gbc);
		add(rtLabel); // 0,2

		gbc.gridx = 1;
		gb.setConstraints(rsType, gbc);
		add(rsType); // 1,2

		gbc.gridy ++;
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		gb.setConstraints(rcLabel, gbc);
		add(rcLabel); // 0,3

		gbc.gridx = 1;
		// Column 1 gets weight 1.0 here, so with fill BOTH the controls in that column take up any
		// extra width while the labels keep theirs.
		gbc.weightx = 1.0;
		gb.setConstraints(rsConcur, gbc);
		add(rsConcur); // 1,3
	}

	// routine to query the db
	public void get() {
	    String propString = JDBCResults.getProps(results, global);
	    // A null result from getProps leaves every control unchanged.
	    if (propString == null) return;
    
	    try {
		    StringTokenizer st = new StringTokenizer(propString, DL);
		
		    // direction and size
		    String s = st.nextToken();
		    // The values are the standard JDBC constants: 1001 selects FETCH_REVERSE, 1002 selects
		    // FETCH_UNKNOWN, and 1000 or any other value falls to FETCH_FORWARD. For example
		    // "1001^25^1004^1008" selects FETCH_REVERSE, size 25, TYPE_SCROLL_INSENSITIVE and
		    // CONCUR_UPDATABLE.
		    switch (Integer.parseInt(s)) {
		    case ResultSet.FETCH_REVERSE:
			    fetchDirection.select(FETCH_REVERSE); break;
	
		    case ResultSet.FETCH_UNKNOWN:
			    fetchDirection.select(FETCH_UNKNOWN); break;
	
		    case ResultSet.FETCH_FORWARD:
		    default: 
			    fetchDirection.select(FETCH_FORWARD); break;
		    }
		    
		    s = st.nextToken();
		    // The size token is shown as text without being parsed.
		    fetchSize.setText(s);
		    
		    // rstype
		    s = st.nextToken();
		    // 1004 and 1005 select the two scroll types; 1003 or any other value selects
		    // TYPE_FORWARD_ONLY.
		    switch (Integer.parseInt(s)) {
		    case ResultSet.TYPE_SCROLL_INSENSITIVE:
			    rsType.select(TYPE_SCROLL_INSENSITIVE); break;
		    case ResultSet.TYPE_SCROLL_SENSITIVE:
			    rsType.select(TYPE_SCROLL_SENSITIVE); break;
		    case ResultSet.TYPE_FORWARD_ONLY:
		    default:
			    rsType.select(TYPE_FORWARD_ONLY); break;
		    }
			    
		    // rsconcur
		    s = st.nextToken();
		    switch (Integer.parseInt(s)) {
		    case ResultSet.CONCUR_UPDATABLE:
			    rsConcur.select(CONCUR_UPDATABLE); break;
		    case ResultSet.CONCUR_READ_ONLY:
		    default:
			    rsConcur.select(CONCUR_READ_ONLY); break;
		    }

		}
		catch(Exception e){  
		    // A missing token or a non-numeric direction, type or concurrency lands here. Controls
		    // already set before the failure keep their new values.
		    outputText.appendText("get: Error prop string improperly formatted!");
		}  
	}

	// routine to apply the selected properties
	public void set() {
		// Each choice is mapped back to its ResultSet constant by comparing labels, with the last
		// branch as the fallback.
		String selected = fetchDirection.getSelectedItem();
		int fd;
		
		if      (selected.equals(FETCH_REVERSE)) fd = ResultSet.FETCH_REVERSE;
		else if (selected.equals(FETCH_UNKNOWN)) fd = ResultSet.FETCH_UNKNOWN;
		else fd = ResultSet.FETCH_FORWARD;
		
		selected = rsType.getSelectedItem();
		int rt;
	
		if      (selected.equals(TYPE_SCROLL_INSENSITIVE)) rt = ResultSet.TYPE_SCROLL_INSENSITIVE;
		else if (selected.equals(TYPE_SCROLL_SENSITIVE)) rt = ResultSet.TYPE_SCROLL_SENSITIVE;
		else rt = ResultSet.TYPE_FORWARD_ONLY;

		selected = rsConcur.getSelectedItem();
		int rc;

		if      (selected.equals(CONCUR_UPDATABLE)) rc = ResultSet.CONCUR_UPDATABLE;
		else  rc = ResultSet.CONCUR_READ_ONLY;
		
		// Builds the same layout that get reads. Forward direction, a size of 50, forward-only and
		// read-only give "1000^50^1003^1007".
		String setString = new String(fd + DL + fetchSize.getText() + DL + rt + DL + rc);
		
		JDBCResults.setProps(results, setString, global);
	}

	/**
	 * Nothing happens unless both class names and the title match. Button 3 (Close) hides the
	 * window, button 1 (Get) reloads the controls, and any other button, such as Set, writes them.
	 */
	public void update(Observable o, Object arg) {
		if(o.getClass().getName().equals("NFWindowCB") && arg.getClass().getName().equals("NFTransient")) {
			NFTransient t = (NFTransient)arg;
			if(t.getTitle().equals(RESULTSPROPS)) {
				if(t.getWhich() == 3) {
					t.hide();
					return;
				} // end cancel
				else {
				    if (t.getWhich() == 1)get();
				    else set();
				}
			}
		} // end if transient
	}

	public void hide() {
		super.hide();
		topLevel.hide();
	}

	public void show() {
		super.show();
		topLevel.show();
	}

}  /******** End of Class ResultSetProperties ********/
