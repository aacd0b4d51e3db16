/*
 * Shows a dialog for reading one OUT parameter of a callable statement: the user picks a parameter
 * index and a Java type, and the value fetched through the matching JDBCStatement getter appears
 * in a label, or the exception text does if the fetch fails. The constructor derives colors from
 * the configuration, builds the grid, wraps the panel in an NFTransient and shows it at once. The
 * action handler enables the scale and calendar controls only for the types that use them, and get
 * reads the state of those controls. Dialog button callbacks arrive through update, which either
 * runs get or hides the dialog.
 */
import java.awt.Checkbox;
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

class CallableResultParameters extends Panel implements Observer {
	/**
	 * The run of spaces gives the result label a usable preferred width before the first value is
	 * written into it.
	 */
	private Label value = new Label("                 ");
	private NFTextField nthParameter = new NFTextField(4);
	private Choice type = new Choice();
	private Label npLabel = new Label("Parameter #:",Label.RIGHT); //Number of Parameter
	private Label stLabel = new Label("Parameter Type:",Label.RIGHT);
	private Label scLabel = new Label("Use Scale:");
	private Checkbox useScale = new Checkbox();
	private TextField scValue = new TextField("0",3);
	private Label calLabel = new Label("Use Calendar:");
	private Checkbox useCalendar = new Checkbox();
	private Label tzLabel = new Label("Zone:");
	private Choice zone = new Choice ();
	private Label pvLabel = new Label("Parameter Value:",Label.RIGHT);
	/**
	 * The statement whose OUT parameters are read; it is stored once here and passed to every
	 * JDBCStatement getter in get.
	 */
	private CallableStatement callstmt = null;
	private NFHistoryText outputText = null;
	private NFHistoryText codeText = null;
	private JDBCConfig config = null;
	private JDBCGlobal global = null;
	/**
	 * Window wrapper holding this panel; hide and show below act on it together with the panel.
	 */
	private NFTransient topLevel = null;
	private Panel fl = new Panel();
	private Panel calFl = new Panel();
	
	private Color panelBG;
	private Color textFG;
	private Color panelFG;
	private Color textBG;
	
	/**
	 * The title is also the key that update checks, so callbacks from dialogs with any other title
	 * are ignored.
	 */
	private static String CALLRESPARAM = "Get Callable Statement OUT Parameters";
	
	public CallableResultParameters(CallableStatement callstmt,
									JDBCGlobal global)
	{
		this.callstmt = callstmt;
		this.outputText = global.getOutputText();
		this.codeText = global.getCodeText();
		this.global = global;
		config = global.getConfig();
		// Colors are settled before buildPanel runs because buildPanel applies them to the panel
		// and fields; a HighlightBorder or HighlightText value of exactly YES switches to the
		// connection color.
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
        // The wrapper is created only after the panel is built, and the show call at the end makes
        // the dialog appear as soon as the object is constructed.
        topLevel = new NFTransient (this, this);
        topLevel.setColors(panelBG, panelFG);
        topLevel.setFonts(config.getFont("ButtonFont"));
        topLevel.setTitle(CALLRESPARAM);
        topLevel.setUserData(this);
        topLevel.setOKString("Get");
        topLevel.setApplyString("Close");
        topLevel.showCancelButton(false);
        topLevel.show();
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
	    type.setFont(config.getFont("TextFont"));
	    
	    scValue.setBackground(textBG);
	    scValue.setForeground(textFG);
	    scValue.setFont(config.getFont("TextFont"));
	    
		// Set up as an integer field that rejects negatives; get still has to cope with an empty
		// field, which fails to parse.
		nthParameter.setMode(NFTextField.INTEGER);
		nthParameter.negativeAllowed(false);
	    // These labels are matched literally in get and action, so renaming an entry needs the
	    // same change in both places.
	    type.addItem("boolean");
		type.addItem("byte");
	    type.addItem("bytes");
	    type.addItem("Date");
	    type.addItem("double");
	    type.addItem("float");
	    type.addItem("int");
	    type.addItem("long");
	    type.addItem("BigDecimal");
	    type.addItem("short");
	    type.addItem("String");
	    type.addItem("Time");
	    type.addItem("Timestamp");
	    
   		// Four rows in two columns: index, type with scale controls, calendar with zone, and the
   		// result label, which alone gets horizontal weight and BOTH fill so it absorbs extra
   		// width.
   		setLayout(gb);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.insets = ins;
		gbc.anchor = GridBagConstraints.NORTHWEST;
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
		gb.setConstraints(stLabel, gbc);
		add(stLabel);
		fl.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		fl.add(type);
		fl.add(scLabel);
		fl.add(useScale);
		fl.add(scValue);
		gbc.gridx = 1;
		gb.setConstraints(fl, gbc);
		add(fl);
		// Scale controls start disabled and are enabled by action only while BigDecimal is
		// selected.
		scLabel.disable();
		useScale.disable();
		scValue.disable();
		gbc.gridy++;
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gb.setConstraints(calLabel, gbc);
		add(calLabel);
		calLabel.disable();
		tzLabel.disable();
		// Every time zone ID the JVM reports is listed; when Use Calendar is ticked, the selected
		// ID string is what get hands to the Date, Time and Timestamp getters.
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
		gb.setConstraints(value, gbc);
		add(value);
	}

	/**
	 * Fetches the parameter at the typed index as the selected type and writes the resulting
	 * string into the result label, returning true; any exception, including a parse failure, puts
	 * the exception text in the label instead and returns false.
	 */
	public boolean get()
	{
		String name = null;
		String val = "";
		boolean ret = false;
		try 
		{ 
			String typeStr = type.getSelectedItem();
			String index = nthParameter.getText();
			// Both numbers are parsed before the type is looked at, so an empty index or a
			// non-integer scale sends every type to the catch branch, even types that never use
			// the scale; index 3 with scale 0 parses cleanly to 3 and 0.
			int idx = Integer.parseInt(index);
			int scale = Integer.parseInt(scValue.getText());
			if (typeStr.equals("String")) {
				val = JDBCStatement.getString(callstmt,idx,global);
			} else if (typeStr.equals("boolean")) {
				val = JDBCStatement.getBoolean(callstmt,idx,global);
			} else if (typeStr.equals("byte")) {
				val = JDBCStatement.getByte(callstmt,idx,global);
			} else if (typeStr.equals("bytes")) {
		  		val = JDBCStatement.getBytes(callstmt,idx,global);
			} else if (typeStr.equals("Date")) {
				// The zone ID is passed only when Use Calendar is ticked; otherwise the getter
				// without a zone is called, and the same rule holds for Time and Timestamp below.
				if (useCalendar.getState())
					val = JDBCStatement.getDate(callstmt,idx,zone.getSelectedItem(),global);
		  		else 
					val = JDBCStatement.getDate(callstmt,idx,global);
			} else if (typeStr.equals("double")) {
				val = JDBCStatement.getDouble(callstmt,idx,global);
			} else if (typeStr.equals("float")) {
				val = JDBCStatement.getFloat(callstmt,idx,global);
			} else if (typeStr.equals("int")) {
				val = JDBCStatement.getInt(callstmt,idx,global);
			} else if (typeStr.equals("long")) {
				val = JDBCStatement.getLong(callstmt,idx,global);
			} else if (typeStr.equals("BigDecimal")) {
				// With Use Scale ticked, the parsed scale is passed ahead of the index; otherwise
				// the scale text is parsed but not used.
				if (useScale.getState())
					val =  JDBCStatement.getBigDecimal(callstmt,scale,idx,global);
		 		 else
					val =  JDBCStatement.getBigDecimal(callstmt,idx,global);
			} else if (typeStr.equals("Object")) {
				val = JDBCStatement.getObject(callstmt,idx,global);
			} else if (typeStr.equals("short")) {
				val = JDBCStatement.getShort(callstmt,idx,global);
			} else if (typeStr.equals("Time")) {
				if (useCalendar.getState())
					val = JDBCStatement.getTime(callstmt,idx,zone.getSelectedItem(),global);
		 		else
					val = JDBCStatement.getTime(callstmt,idx,global);
			} else if (typeStr.equals("Timestamp")) {
				if (useCalendar.getState())
					val = JDBCStatement.getTimestamp(callstmt,idx,zone.getSelectedItem(),global);
		 		else
					val = JDBCStatement.getTimestamp(callstmt,idx,global);
			} 
			value.setText(val);
			// Relayout so the label can resize to fit the new text.
			layout();
			ret = true;
		} catch (Exception e)
		{
			System.out.println("selectCell: Improperly formatted list! " + e);
			value.setText(e.toString());
			layout();
			return false;
		}
		return ret;
	}
	
	/**
	 * Keeps the optional controls in step with the choices: scale controls are live only for
	 * BigDecimal, calendar controls only for Date, Time and Timestamp, and each scale or zone
	 * field is live only while its checkbox is also ticked. The event is then handed on to the
	 * superclass.
	 */
	public boolean action(Event e, Object arg)
	{
		boolean ret = true;
		if (e.target == type) 
		{
			String s = (String) arg;
			if (s.equals("BigDecimal")) 
			{
				scLabel.enable();
				useScale.enable();
				if (useScale.getState())
					scValue.enable();
		  		else
					scValue.disable();
			}
			else 
			{
		   		scValue.disable();
		   		scLabel.disable();
		   		useScale.disable();
			}
			if (s.equals("Date") || s.equals("Time") || s.equals("Timestamp"))
			{
		   		useCalendar.enable();
		   		calLabel.enable();
		   		// Zone controls are enabled here only if the calendar box is already ticked, so
		   		// switching back to a date type restores the earlier calendar choice.
		   		if (useCalendar.getState())
		   		{
		   	 		tzLabel.enable();
		   	 		zone.enable();
				}
			}
			else
			{
				useCalendar.disable();
		   		calLabel.disable();
	   	 		tzLabel.disable();
	   	 		zone.disable();
			}
		} 
		else if (e.target == useScale) 
		{
			if (useScale.getState())
				scValue.enable();
		  	else
		  		scValue.disable();
		}
		
		else if (e.target == useCalendar) 
		{
			if (useCalendar.getState()) 
			{
		 		tzLabel.enable();
		 		zone.enable();
			}
	  		else 
			{
		 		tzLabel.disable();
		 		zone.disable();
			}
		}
		return super.action(e, arg);
	}
	
	/**
	 * Handles button callbacks: the runtime class names of the observable and the argument must be
	 * NFWindowCB and NFTransient, and the title must be this dialog's; then a which of 2 hides the
	 * dialog, 1 runs get, and other values do nothing.
	 */
	public void update(Observable o, Object arg)
	{
		if (o.getClass().getName().equals("NFWindowCB") &&
			arg.getClass().getName().equals("NFTransient")) 
		{
		    NFTransient t = (NFTransient) arg;
			if (t.getTitle().equals(CALLRESPARAM)) 
			{
			    if (t.getWhich() == 2) 
				{
					t.hide();
					return;
				}
			    else if (t.getWhich() == 1) 
				{
					get();
				}
			}
		}
	}

  	/**
  	 * Hides both the panel and its dialog wrapper; show below restores both in the same order.
  	 */
  	public void hide ()
  	{
		super.hide();
	    topLevel.hide();
	}
	
	public void show ()
	{
		super.show();
		topLevel.show();
	}
}
