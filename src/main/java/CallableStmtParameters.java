/*
 * Drives a dialog for binding parameters of a callable statement, extending the prepared-statement
 * parameter panel with an IN/OUT mode choice. IN values go through the inherited setINParameter,
 * while OUT parameters are registered with a java.sql.Types code through
 * JDBCStatement.setOutParameter and then recorded in the inherited paramList as fixed-width rows.
 * Selecting a row copies its fields back into the editors, so a parameter can be changed and set
 * again. Unlike the result dialog, construction does not show the window; show must be called, and
 * update acts on the dialog's button callbacks.
 */
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.sql.CallableStatement;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

class CallableStmtParameters extends PreparedStmtParameters
	                          		   implements Observer 
{
	/**
	 * IN or OUT; read by set to pick the binding path and by addEntry to fill the mode column of a
	 * list row.
	 */
	private Choice mode = new Choice();
	private Label liLabel = new Label("#   Mode  Type          Value");
	private Label npLabel = new Label("Parameter #:",Label.RIGHT); //Number of Parameter
	private Label moLabel = new Label("Parameter Mode:",Label.RIGHT);
	private Label stLabel = new Label("Parameter Type:",Label.RIGHT);
	private Label pvLabel = new Label("Parameter Value:",Label.RIGHT);

   	private Label scLabel = new Label("Use Scale:");
	/**
	 * Scale for BigDecimal OUT parameters; setOUTParameter parses it on every OUT call, so a
	 * non-integer here makes every OUT call return without doing anything.
	 */
	private TextField scValue = new TextField("0",3);
	private Panel fl = new Panel();
	/**
	 * Kept as a CallableStatement for setOutParameter and clearParameters; the constructor also
	 * stores it in the inherited prepstmt.
	 */
	private CallableStatement callstmt = null;

	private Color panelBG;
	private Color textFG;
	private Color panelFG;
	private Color textBG;

	private static String SETCALLPARAM = "Set Callable Statement Parameters";

	public CallableStmtParameters(CallableStatement callstmt,
				      JDBCGlobal global)
	{
		this.callstmt = callstmt;
		// The same statement goes into the inherited prepared-statement field, so inherited
		// members that work on prepstmt act on this callable statement.
		prepstmt = callstmt;
		this.outputText = global.getOutputText();
		this.codeText = global.getCodeText();
		this.global = global;
		config = global.getConfig();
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
		// The wrapper is created after the panel is built but is not shown; callers open it
		// through show.
		topLevel = new NFTransient (this, this);
		topLevel.setColors(panelBG, panelFG);
		topLevel.setFonts(config.getFont("ButtonFont"));
		topLevel.setTitle(SETCALLPARAM);
		topLevel.setUserData(this);
	        topLevel.setOKString("Set");
	        topLevel.setApplyString("Clear All");
		topLevel.setCancelString("Close");
	}

	private void buildPanel()
	{
		GridBagLayout gb = new GridBagLayout ();
		GridBagConstraints gbc = new GridBagConstraints ();
		Insets ins = new Insets(5,5,5,5);
		setBackground(panelBG);
		setForeground(panelFG);
		setFont(config.getFont("LabelFont"));

		value.setBackground(textBG);
		value.setForeground(textFG);
		value.setFont(config.getFont("TextFont"));
			
		nthParameter.setBackground(textBG);
		nthParameter.setForeground(textFG);
		nthParameter.setFont(config.getFont("TextFont"));

		paramList.setBackground(textBG);
		paramList.setForeground(textFG);
		paramList.setFont(config.getFont("TextFont"));

		type.setFont(config.getFont("TextFont"));
		sqlType.setFont(config.getFont("TextFont"));

		scValue.setBackground(textBG);
		scValue.setForeground(textFG);
		scValue.setFont(config.getFont("TextFont"));

		nthParameter.setMode(NFTextField.INTEGER);
		nthParameter.negativeAllowed(false);
		// Entries are compared literally in setOUTParameter and action, and handleEvent selects
		// one by the text it reads back from a list row.
		type.addItem("boolean");
	    type.addItem("byte");
	    type.addItem("bytes");
		type.addItem("Date");
	    type.addItem("double");
	    type.addItem("float");
	    type.addItem("int");
	    type.addItem("long");
	    type.addItem("BigDecimal");
		type.addItem("Null");
	    type.addItem("Object");
		type.addItem("Object (Converted)");
	    type.addItem("short");
	    type.addItem("String");
	    type.addItem("Time");
	    type.addItem("Timestamp");
		type.addItem("ASCII Stream");
		type.addItem("Binary Stream");
		type.addItem("Unicode Stream");
		type.addItem("Character Stream");
		type.select("String");
		mode.addItem("IN");
	    mode.addItem("OUT");
		setLayout(gb);

		liLabel.setFont(config.getFont("TextFont"));
		paramList.setFont(config.getFont("TextFont"));
		setLayout(gb);
		// Rows: the header label and paramList span all columns, then come index, mode, type with
		// scale, calendar with zone, and the value panel; paramList alone gets vertical weight, so
		// it takes any extra height.
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbc.gridx = 0;
		gbc.gridy = 0;  
		gbc.insets = new Insets(0,0,0,0);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gb.setConstraints(liLabel, gbc);
		add(liLabel);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0,5,0,5);
		gbc.gridy++;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gb.setConstraints(paramList, gbc);
		add(paramList);
		gbc.gridx = 0;
		gbc.gridy++;
		gbc.gridwidth = 1;
		gbc.insets = ins;
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gb.setConstraints(npLabel, gbc);
		add(npLabel);
		gbc.gridx = 1;
		gb.setConstraints(nthParameter, gbc);
		add(nthParameter);
		gbc.gridy++;
		gbc.gridx = 0;
		gb.setConstraints(moLabel, gbc);
		add(moLabel);
		gbc.gridx = 1;
		gb.setConstraints(mode, gbc);
		add(mode);
		gbc.gridy++;
		gbc.gridx = 0;
		gb.setConstraints(stLabel, gbc);
		add(stLabel);
		fl.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		fl.add(type);
		fl.add(scLabel);
		fl.add(scValue);
		gbc.gridx = 1;
		gb.setConstraints(fl, gbc);
		add(fl);
		// Scale controls start disabled; action enables them only while BigDecimal is selected.
		scLabel.disable();
		scValue.disable();
		gbc.gridy++;
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gb.setConstraints(calLabel, gbc);
		add(calLabel);
		calLabel.disable();
		tzLabel.disable();
		// The zone choice lists every time zone ID the JVM reports, as in the result dialog.
		String tz[] = TimeZone.getAvailableIDs();
		for (int i = 0; i < tz.length; i++)
	    	zone.addItem(tz[i]);
		zone.layout();
		zone.setFont(config.getFont("TextFont"));
		zone.disable();
		calFl.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		calFl.add(useCalendar);
		calFl.add(tzLabel);
		calFl.add(zone);
		gbc.gridx = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gb.setConstraints(calFl, gbc);
		add(calFl);
		useCalendar.disable();
		gbc.gridy++;
		gbc.gridx = 0;
		gb.setConstraints(pvLabel, gbc);
		add(pvLabel);
		gbc.gridx = 1;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gb.setConstraints(valuePanel, gbc);
		add(valuePanel);
		// The value field sits in the center of valuePanel, which fills the last grid cell.
		valuePanel.setLayout(new BorderLayout());
		valuePanel.add("Center",value);
	}

	/**
	 * Event id 701 is AWT's LIST_SELECT, so this runs when a paramList row is selected and copies
	 * that row's index, type, mode and value back into the editing controls before normal event
	 * handling.
	 */
	public boolean handleEvent(Event evt)
	{
		if (evt.target == paramList && evt.id == 701)
		{
			// list entries are laid out as index(4) + mode(4) + type(15) + value
	   		String str = paramList.getSelectedItem();
	   		// The offsets 0 to 4, 4 to 8, 8 to 23 and 23 onward match the widths 4, 4 and 15 that
	   		// addEntry requests from sizeField, and the value is read from offset 23 to the end of
	   		// the row.
	   		String nth = str.substring(0,4).trim();
	   		nthParameter.setText(nth);
	   		String typeStr = str.substring(8,23).trim();
	   		type.select(typeStr);
	   		String modeStr = str.substring(4,8).trim();
	   		mode.select(modeStr);
	   		String valStr = str.substring(23).trim();
	   		value.setText(valStr);
		}
	return super.handleEvent(evt);
	}

	/**
	 * Enables the scale field only while BigDecimal is the selected type; there is no scale
	 * checkbox here, so a BigDecimal OUT parameter always uses the scale text.
	 */
	public boolean action(Event evt, Object arg)
	{
		if (evt.target == type)
		{
			String s = (String) arg;
	   		if (s.equals("BigDecimal"))
	   		{
	   	 		scLabel.enable();
	   	 		scValue.enable();
			}
			else
			{
	   	 		scLabel.disable();
	   	 		scValue.disable();
			}
		}
		return super.action(evt, arg);
	}

	/**
	 * Dispatches on the mode choice: IN goes to the inherited setINParameter, and anything else
	 * goes to setOUTParameter.
	 */
	public void set()
	{
	   	String modeStr = mode.getSelectedItem();
	   	if (modeStr.equals("IN"))
			setINParameter();	
	   	else
			setOUTParameter();
	}

	/**
	 * Registers the parameter at the typed index as an OUT parameter: the type label is mapped to
	 * a java.sql.Types code, BigDecimal also passes the scale, and only a successful registration
	 * adds a list row with an empty value column.
	 */
	public void setOUTParameter()
	{
		String nth = nthParameter.getText();
		String typeStr = type.getSelectedItem();
		String valStr = "";
		boolean ret = false;
		int outType = 0;
		int scale = 0;
		int inth = 0;
		try 
		{
			// Both numbers are parsed first; a non-integer scale or an empty or non-numeric index
			// ends the method with no message and no change to the list.
			scale = Integer.parseInt(scValue.getText());
			inth = Integer.parseInt(nth);
		} catch (Exception e)
		{
			return;
		}
		if (nth == null || nth.length() < 1)
		{
            outputText.appendText("Set Failed: " +
		            "Must specify the Parameter index");
	        return;
		}
		// For example int maps to Types.INTEGER and BigDecimal to Types.NUMERIC; labels with no
		// branch here, such as Null, Object or the stream types, leave outType at 0, the value of
		// Types.NULL.
		if (typeStr.equals("String")) {
			outType = java.sql.Types.VARCHAR;
		} else if (typeStr.equals("boolean")) {
			outType = java.sql.Types.BIT;
		} else if (typeStr.equals("byte")) {
			outType = java.sql.Types.TINYINT;
		} else if (typeStr.equals("bytes")) {
	 		outType = java.sql.Types.VARBINARY;
		} else if (typeStr.equals("Date")) {
	  		outType = java.sql.Types.DATE;
		} else if (typeStr.equals("double")) {
	  		outType = java.sql.Types.DOUBLE;
		} else if (typeStr.equals("float")) {
	  		outType = java.sql.Types.FLOAT;
		} else if (typeStr.equals("int")) {
	  		outType = java.sql.Types.INTEGER;
		} else if (typeStr.equals("long")) {
	  		outType = java.sql.Types.BIGINT;
		} else if (typeStr.equals("BigDecimal")) {
  			outType = java.sql.Types.NUMERIC;
		} else if (typeStr.equals("short")) {
  			outType = java.sql.Types.SMALLINT;
		} else if (typeStr.equals("Time")) {
  			outType = java.sql.Types.TIME;
		} else if (typeStr.equals("Timestamp")) {
  			outType = java.sql.Types.TIMESTAMP;
		}  
		if (typeStr.equals("BigDecimal"))
	  		ret= JDBCStatement.setOutParameter(callstmt,scale,inth,outType,global);
		else	
	  		ret= JDBCStatement.setOutParameter(callstmt,inth,outType,global);
		if (ret)
	    	addEntry(nth,typeStr,"");
	}

	/**
	 * Writes or overwrites the list row for one parameter index: if isIndexInList finds an
	 * existing row for that index, the row is replaced so each index appears once; otherwise a row
	 * is appended. The mode column comes from the current mode choice, not from an argument.
	 */
	public void addEntry(String nth, String typeStr, String valStr)
	{
	    int listIndex = isIndexInList(nth);
	    String modeStr = mode.getSelectedItem();
	    int inth = 0;
	    // A non-numeric index returns before the list is touched.
	    try 
	    {
			inth = Integer.parseInt(nth);
		} catch (Exception e)
		{
			return;
		}
		// Pads index, type and mode to the column widths that the substrings in handleEvent
		// expect; the value is appended unpadded as the last column.
		nth = global.sizeField(nth,' ',false,4);
		typeStr = global.sizeField(typeStr,' ',false,15);
		modeStr = global.sizeField(modeStr,' ',false,4);
		if (listIndex == -1)
	    	paramList.addItem(nth + modeStr + typeStr + valStr);
		else
	    	paramList.replaceItem((nth + modeStr + typeStr + valStr),listIndex);
		// Advances the index field for the next parameter, so after setting 2 it shows 3, and
		// clears the value field.
		nth = String.valueOf((inth + 1));
		nthParameter.setText(nth);
		value.setText("");
   	}

	/**
	 * Acts on button callbacks from its own dialog, identified by runtime class names and the
	 * title: which 3 hides the dialog, 1 runs set, and any other value clears the statement's
	 * parameters through JDBCStatement and empties the list.
	 */
	public void update(Observable o, Object arg)
	{
		if (o.getClass().getName().equals("NFWindowCB") &&
			arg.getClass().getName().equals("NFTransient")) 
		{
		   NFTransient t = (NFTransient) arg;
			if (t.getTitle().equals(SETCALLPARAM)) 
			{
				if (t.getWhich() == 3)
				{
					t.hide();
					return;
				}
				if (t.getWhich() == 1)
					set();
				else
				{
	    			JDBCStatement.clearParameters(callstmt,global);
					clearList();
				}
			}
		}
	}
	
	/**
	 * Only the wrapper is hidden or shown here, not the panel itself, unlike the result dialog,
	 * which toggles both.
	 */
	public void hide ()
	{
		topLevel.hide();
	}
	
	public void show ()
	{
		topLevel.show();
	}
}
