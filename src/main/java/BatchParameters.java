/*
 * Lets the user pick a parameter index, a Java type and a value for a prepared statement, and
 * applies it through the matching `JDBCStatement` helper. Each successful set is recorded as a row
 * in `paramList` with fixed-width columns: a 4-character index, a 15-character type, then the
 * value. Selecting a row parses those columns back into the entry fields. Add queues the current
 * parameters with `addBatch`, and Clear All clears both the statement parameters and the list. The
 * two-argument constructor reads colors and fonts from the global config before `buildPanel` runs;
 * the no-argument constructor builds no components.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.io.StringBufferInputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.TimeZone;

/**
	BatchParameters builds a dialog box to select batch parameters.
 **/
class BatchParameters extends Frame {
	/**
	 * Rows are written by `addEntry`. `handleEvent` and the Add action read them back at character
	 * offsets 4 and 19, so the column widths used there must stay in step.
	 */
	protected List         paramList   = new List (10, false);
	protected TextField    value       = new TextField (20);
	/**
	 * Holds the index for the next set; `addEntry` advances it by one after each successful set.
	 */
	protected NFTextField  nthParameter= new NFTextField ("1", 4);
	protected Choice       type        = new Choice ();
	protected Choice       sqlType     = new Choice ();
	protected Label        liLabel     = new Label ("#   Type          Value");
	protected Label        npLabel     = new Label ("Parameter #:",Label.RIGHT);
	protected Label        stLabel     = new Label ("Parameter Type:",Label.RIGHT);
	protected Label        calLabel    = new Label ("Use Calendar:");
	protected Checkbox     useCalendar = new Checkbox ();
	protected Label        tzLabel     = new Label ("Zone:");
	protected Choice       zone        = new Choice ();
	protected Label        pvLabel     = new Label ("Parameter Value:",Label.RIGHT);
	protected Panel        paramPanel  = null;
	protected Panel		   flowPanel   = null;
	protected Panel		   buttonPanel = null;
	protected Button       set	       = new Button ("Set");
	protected Button       clear       = new Button ("Clear All");
	protected Button	   add		   = new Button ("Add");
	protected Button	   close	   = new Button ("Close");
	/**
	 * Target of every set, clear and addBatch call made from this frame.
	 */
	protected PreparedStatement prepstmt = null;
	protected NFHistoryText outputText = null;
	protected NFHistoryText codeText = null;
	protected JDBCConfig   config	   = null;
	protected JDBCGlobal   global	   = null;
        protected Panel        valuePanel  = new Panel ();
	protected Panel        calFl       = new Panel ();

	private static String  SETBATCHPARAM = "Set Batch Parameters";
	private Color          panelBG;
	private Color          textFG;
	private Color          panelFG;
	private Color          textBG;
	
	/**	Create a new BatchParameters object for use as a plain Frame.  **/
	public BatchParameters () { }

	/**	Create a new BatchParameters object for the given prepared statement. **/
	public BatchParameters (PreparedStatement prep, JDBCGlobal global) {
		this.prepstmt = prep;
		this.outputText = global.getOutputText();
		this.codeText = global.getCodeText();
		this.global = global;
		this.config = global.getConfig();

		// Only the exact string YES turns on highlighting. When it is on, the panel background
		// (here) or the text foreground (below) takes the connection color instead of the normal
		// color.
		if (config.getString ("HighlightBorder").equals ("YES"))
			panelBG = config.getColor ("ConnectionColor");
		else
			panelBG = config.getColor ("Background");

		panelFG = config.getColor ("Foreground");

		if (config.getString ("HighlightText").equals ("YES"))
			textFG = config.getColor ("ConnectionColor");
		else
			textFG = config.getColor ("TextColor");

		textBG = config.getColor ("TextBackground");

		buildPanel ();
		setTitle (SETBATCHPARAM);
	}

	/**	Build the panel. **/
	private void buildPanel () {
		// The four buttons sit in one row of equal cells with 5-pixel gaps.
		GridLayout gl = new GridLayout (1,4,5,5);
		buttonPanel = new Panel ();
		buttonPanel.setLayout (gl);
		buttonPanel.add (set);
		buttonPanel.add (clear);
		buttonPanel.add (add);
		buttonPanel.add (close);
		setLayout (new BorderLayout ());
		setBackground (panelBG);
		setForeground (panelFG);
		setFont (config.getFont ("LabelFont"));

		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints ();
		Insets ins = new Insets (5,5,5,5);
		paramPanel = new Panel ();
		paramPanel.setBackground (panelBG);
		paramPanel.setForeground (panelFG);
		paramPanel.setFont (config.getFont ("LabelFont"));
		paramPanel.setLayout(gb);

		nthParameter.setMode (1);
		nthParameter.negativeAllowed (false);

		value.setBackground (textBG);
		value.setForeground (textFG);
		value.setFont (config.getFont ("TextFont"));
		nthParameter.setBackground (textBG);
		nthParameter.setForeground (textFG);
		nthParameter.setFont (config.getFont ("TextFont"));
		paramList.setBackground (textBG);
		paramList.setForeground (textFG);
		paramList.setFont (config.getFont ("TextFont"));
		type.setFont (config.getFont ("TextFont"));
		sqlType.setFont (config.getFont ("TextFont"));

		type.addItem ("boolean");
		type.addItem ("byte");
		type.addItem ("bytes");
		type.addItem ("Date");
		type.addItem ("double");
		type.addItem ("float");
		type.addItem ("int");
		type.addItem ("long");
		type.addItem ("BigDecimal");
		type.addItem ("Null");
		type.addItem ("Object");
		type.addItem ("Object (Converted)");
		type.addItem ("short");
		type.addItem ("String");
		type.addItem ("Time");
		type.addItem ("Timestamp");
		type.addItem ("ASCII Stream");
		type.addItem ("Binary Stream");
		type.addItem ("Unicode Stream");
		type.addItem ("Character Stream");
		// String is preselected, which matches the initial value panel holding only the text
		// field.
		type.select("String");

		sqlType.addItem ("BIGINT");
		sqlType.addItem ("BINARY");
		sqlType.addItem ("BIT");
		sqlType.addItem ("CHAR");
		sqlType.addItem ("DATE");
		sqlType.addItem ("DECIMAL");
		sqlType.addItem ("DOUBLE");
		sqlType.addItem ("FLOAT");
		sqlType.addItem ("INTEGER");
		sqlType.addItem ("LONGVARBINARY");
		sqlType.addItem ("LONGVARCHAR");
		sqlType.addItem ("NULL");
		sqlType.addItem ("NUMERIC");
		sqlType.addItem ("OTHER");
		sqlType.addItem ("REAL");
		sqlType.addItem ("SMALLINT");
		sqlType.addItem ("TIME");
		sqlType.addItem ("TIMESTAMP");
		sqlType.addItem ("TINYINT");
		sqlType.addItem ("VARBINARY");
		sqlType.addItem ("VARCHAR");

		liLabel.setFont (config.getFont ("TextFont"));
		paramList.setFont (config.getFont ("TextFont"));

		// The header label and the list span the full width. The list alone gets weight 1.0, so it
		// absorbs extra space when the frame grows. The rows below place a label in column 0 and
		// its control in column 1.
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets (0,0,0,0);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gb.setConstraints (liLabel, gbc);
		paramPanel.add (liLabel);

		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets (0,5,0,5);
		gbc.gridy++;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gb.setConstraints (paramList, gbc);
		paramPanel.add (paramList);

		gbc.gridx = 0;
		gbc.gridy++;
		gbc.gridwidth = 1;
		gbc.insets = ins;
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gb.setConstraints (npLabel, gbc);
		paramPanel.add (npLabel);

		gbc.gridx++;
		gb.setConstraints (nthParameter, gbc);
		paramPanel.add (nthParameter);

		gbc.gridy++;
		gbc.gridx = 0;
		gb.setConstraints (stLabel, gbc);
		paramPanel.add (stLabel);

		gbc.gridx++;
		gb.setConstraints (type, gbc);
		paramPanel.add (type);

		gbc.gridy++;
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gb.setConstraints (calLabel, gbc);
		paramPanel.add (calLabel);
		// The calendar controls start disabled. `action` enables them only for Date, Time and
		// Timestamp, and enables the zone choice only while the checkbox is on.
		calLabel.disable();
		tzLabel.disable();
		// The zone choice lists every ID from `TimeZone`. The selected ID is passed as a string to
		// the calendar variants of the date and time setters.
		String [] tz = TimeZone.getAvailableIDs ();
		for (int i = 0; i < tz.length; i++)
				zone.addItem (tz [i]);
        zone.layout ();
		zone.setFont (config.getFont ("TextFont"));
		zone.disable();

            calFl.setLayout (new FlowLayout (0, 0, 0));
            calFl.add (useCalendar); calFl.add (tzLabel); calFl.add (zone);
	    gbc.gridx++;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gb.setConstraints (calFl, gbc);
		paramPanel.add (calFl);
		useCalendar.disable();

		gbc.gridx = 0;
		gbc.gridy++;
		gb.setConstraints (pvLabel, gbc);
		paramPanel.add (pvLabel);

		gbc.gridx++;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gb.setConstraints (valuePanel, gbc);
		paramPanel.add (valuePanel);
		// `valuePanel` holds the text field, the SQL type choice, or both. `action` swaps them
		// according to the selected type.
		valuePanel.setLayout (new BorderLayout());
		valuePanel.add ("Center", value);

		flowPanel = new Panel ();
		flowPanel.add (buttonPanel);

		add ("Center", paramPanel);
		add ("South", flowPanel);
	}

	/** Clear the list of parameters. **/
	public void clearList () {
		paramList.clear ();
	}

	/** Returns index of the param in the paramList.
	 * If the param is not found, return -1. **/
	public int isIndexInList (String paramNum) {
		// The match is on the prefix `paramNum + " "`, so looking up "1" does not hit a row for
		// parameter 12: "12  String…" does not start with "1 ".
		int nitems = paramList.countItems ();
		for (int i = 0; i < nitems; i++) {
			String s = paramList.getItem (i);
			if (s.startsWith (paramNum + " "))
				return i;
		}
		return -1;
	}

	/**	Handle events. **/
	public boolean handleEvent (Event evt) {
		  // The selected row is split at offsets 0–4 (index), 4–19 (type) and 19 onward (value).
		  // For example, "3   int            42" gives "3", "int" and "42". "Object(Conv)" is the
		  // shortened label stored by `setINParameter`, so it is mapped back to the choice text.
		  // For Null rows, the value column holds the SQL type name.
		  if (evt.target == paramList && evt.id == Event.LIST_SELECT) {
			String str = paramList.getSelectedItem();
			String nth = str.substring (0, 4).trim();
			nthParameter.setText (nth);
			String typeStr = str.substring (4, 19).trim();
			if (typeStr.equals ("Object(Conv)"))
				typeStr = "Object (Converted)";
			type.select (typeStr);
			String valStr = str.substring (19).trim();
			value.setText (valStr);
			if (typeStr.equals ("Null"))
				sqlType.select (valStr);
			// A synthetic action event on the type choice runs the same code as a user selection,
			// so the value panel and calendar controls match the reloaded type.
			action (new Event (type, Event.ACTION_EVENT, type.getSelectedItem ()), type.getSelectedItem ());
		  }
		  return super.handleEvent (evt);
	  }

	/**	Handle actions on BatchParameters panel. **/
	public boolean action (Event evt, Object arg) {
		if (evt.target == value)
			set ();
		else if (evt.target == type) {
			String s = (String) arg;
			// Null mode shows only the SQL type choice. Object (Converted) shows the value with
			// the SQL type to its east. Every other type shows only the value. Both components are
			// removed first so neither is ever added twice.
			if (s == "Null") {
				valuePanel.remove(value);
				valuePanel.remove(sqlType);
				valuePanel.add("Center", sqlType);
				pvLabel.setText ("SQL Type:");
				valuePanel.layout();
			}
			else if (s == "Object (Converted)") {
				valuePanel.remove(value);
				valuePanel.remove(sqlType);
				pvLabel.setText ("Value And Type:");
				valuePanel.add("East", sqlType);
				valuePanel.add("Center", value);
				valuePanel.layout();
			}
			else {
				valuePanel.remove(sqlType);
				valuePanel.remove(value);
				valuePanel.add("Center", value);
				pvLabel.setText ("Parameter Value:");
				valuePanel.layout();
			}
			if (s.equals ("Date") || s.equals ("Time") || s.equals ("Timestamp")) {
				useCalendar.enable();
				calLabel.enable();
				if (useCalendar.getState()) {
					tzLabel.enable();
					zone.enable();
				}
			}
			else {
				useCalendar.disable();
				calLabel.disable();
				tzLabel.disable();
				zone.disable();
			}
		}
		else if (evt.target == set) {
			set ();
		}
		else if (evt.target == clear) {
			JDBCStatement.clearParameters (prepstmt, global);
			clearList();
		}
		else if (evt.target == add) {
			// Add resets the index to 1 and, if the list has rows, reselects the first row's type;
			// otherwise it clears the value. The list is kept, so its rows still show the previous
			// values while the next batch entry is built.
			nthParameter.setText(String.valueOf(1));
			if (paramList.getItemCount() != 0) {
				String str = paramList.getItem(0);
				type.select (str.substring (4, 19).trim());
			}
			else
				value.setText ("");
			JDBCStatement.addBatch (prepstmt, global);
		}
		else if (evt.target == close) {
			hide ();
		}
		else if (evt.target == useCalendar) {
			if (useCalendar.getState()) {
				tzLabel.enable();
				zone.enable();
			}
			else {
				tzLabel.disable();
				zone.disable();
			}
		}
		// Returning the superclass result lets the event keep propagating after it has been
		// handled here.
		return super.action (evt, arg);
	}

	/** Set INParameter parameter to the value entered. **/
	public void set () {
		setINParameter ();
	}

	/** Set INParameter parameter to the value entered. **/
	public void setINParameter () {
		// `setINParameter` reads the index, type and value, calls the matching setter, and records
		// a row only when that setter returns true.
		String nth = nthParameter.getText ();
		String typeStr = type.getSelectedItem ();
		String valStr = value.getText ();
		boolean ret = false;

		int inth = 0;
		// If the parameter number is not filled, display message in the outputText.
		if (nth == null || nth.length () < 1) {
			outputText.appendText ("Set Failed: Must specify the Parameter index.\n");
			return;
		}
		try {
			inth = Integer.parseInt (nth);
			if (typeStr.equals ("String")) {
				String sval = valStr;
				ret = JDBCStatement.setString (prepstmt, inth, sval, global);
			}
			else if (typeStr.equals ("boolean")) {
				boolean bval = Boolean.valueOf (valStr).booleanValue ();
				ret = JDBCStatement.setBoolean (prepstmt, inth, bval, global);
			}
			else if (typeStr.equals ("byte")) {
				// Only the low 8 bits of the first character are sent; "A" sends 65. An empty
				// value copies nothing, so the byte sent is 0.
				byte [] t = new byte [1];
				valStr.getBytes (0, Math.min (1, valStr.length ()), t, 0);
				ret = JDBCStatement.setByte (prepstmt, inth, t [0], global);
			}
			else if (typeStr.equals ("bytes")) {
				int valLen = valStr.length ();
				byte [] t = new byte [valLen];
				valStr.getBytes (0, valLen, t, 0);
				ret = JDBCStatement.setBytes (prepstmt, inth, t, global);
			}
			else if (typeStr.equals ("Date")) {
				// `Date.valueOf` accepts only yyyy-mm-dd text; anything else throws, and the catch
				// block reports it.
				if (useCalendar.getState() == true) {
				   ret = JDBCStatement.setDate (prepstmt, inth, zone.getSelectedItem(),
					java.sql.Date.valueOf (valStr), global);
				}
				else
				   ret = JDBCStatement.setDate (prepstmt, inth, java.sql.Date.valueOf (valStr), global);
			}
			else if (typeStr.equals ("double")) {
				ret = JDBCStatement.setDouble (prepstmt, inth, Double.valueOf (valStr).doubleValue (), global);
			}
			else if (typeStr.equals ("float")) {
				ret = JDBCStatement.setFloat (prepstmt, inth, Float.valueOf (valStr).floatValue (), global);
			}
			else if (typeStr.equals ("int")) {
				ret = JDBCStatement.setInt (prepstmt, inth, Integer.parseInt (valStr), global);
			}
			else if (typeStr.equals ("long")) {
				ret = JDBCStatement.setLong (prepstmt, inth, Long.parseLong (valStr), global);
			}
			else if (typeStr.equals ("BigDecimal")) {
				ret = JDBCStatement.setBigDecimal (prepstmt, inth, new BigDecimal (valStr), global);
			}
			else if (typeStr.equals ("short")) {
				// The value is parsed as an int and then cast, so out-of-range input wraps instead
				// of failing; 70000 becomes 4464.
				int ival = Integer.parseInt (valStr);
				ret = JDBCStatement.setShort (prepstmt, inth, (short) ival, global);
			}
			else if (typeStr.equals ("Time")) {
				if (useCalendar.getState() == true)
				    ret = JDBCStatement.setTime (prepstmt, inth, zone.getSelectedItem(),
					java.sql.Time.valueOf (valStr), global);
				else
				    ret = JDBCStatement.setTime (prepstmt, inth, java.sql.Time.valueOf (valStr), global);
			}
			else if (typeStr.equals ("Timestamp")) {
				if (useCalendar.getState())	 {
				    ret = JDBCStatement.setTimestamp (prepstmt, inth, zone.getSelectedItem(),
					java.sql.Timestamp.valueOf (valStr), global);
                }
				else
				    ret = JDBCStatement.setTimestamp (prepstmt, inth, java.sql.Timestamp.valueOf (valStr), global);
			}
			else if (typeStr.equals ("ASCII Stream")) {
                // The length passed is the character count. `StringBufferInputStream` yields the
                // low byte of each character, so the two agree.
                ret = JDBCStatement.setAsciiStream (prepstmt, inth, new StringBufferInputStream (valStr), valStr.length(), global);
            }
			else if (typeStr.equals ("Binary Stream")) {
                ret = JDBCStatement.setBinaryStream (prepstmt, inth, new StringBufferInputStream (valStr), valStr.length(), global);
            }
			else if (typeStr.equals ("Unicode Stream")) {
				ret = JDBCStatement.setUnicodeStream (prepstmt, inth, valStr, global);
            }
			else if (typeStr.equals ("Character Stream"))  {
				ret = JDBCStatement.setCharacterStream(prepstmt, inth, new StringReader (valStr), valStr.length(), global);
			}
			else if (typeStr.equals ("Null")) {
				// `valStr` is replaced with the SQL type name so that the recorded row carries it,
				// and `handleEvent` can reselect it later.
				valStr = sqlType.getSelectedItem ();
				ret = JDBCStatement.setNull(prepstmt, inth, mapSQLType (valStr), global);
			}
			else if (typeStr.equals ("Object"))	{
				ret = JDBCStatement.setObject (prepstmt, inth, valStr, global);
			}
			else if (typeStr.equals ("Object (Converted)")) {
				// The type label is shortened to fit the 15-character column; "Object (Converted)"
				// is 18 characters long.
				typeStr = "Object(Conv)";
				ret = JDBCStatement.setObject (prepstmt, inth, valStr, mapSQLType(sqlType.getSelectedItem()), 4, global); 
			}
        }
        catch (Exception e) {
            outputText.appendText ("set<Parameter>() Failed: Improper value for selected type\n" + e);
            return;
        }
        // A false result from the helper leaves the list and the index field unchanged.
        if (!ret)
            return;
        addEntry (nth, typeStr, valStr);
    }

	/** Adds a new entry to the param table. **/
	public void addEntry (String nth, String typeStr, String valStr) {
        // The lookup runs on the unpadded index before padding. A non-numeric index returns
        // silently without adding a row.
        int listIndex = isIndexInList (nth);
        int inth = 0;
        try {
  	        inth = Integer.parseInt (nth);
        }
        catch (Exception e) {
            return;
        }
        // The index is padded to 4 and the type to 15 characters, matching the offsets parsed in
        // `handleEvent`.
        nth = global.sizeField (nth, ' ', false, 4);
        typeStr = global.sizeField (typeStr, ' ', false, 15);
		if (listIndex == -1)
			paramList.addItem(nth + typeStr + valStr);
		else
			paramList.replaceItem (nth + typeStr + valStr, listIndex);
		// The field moves to the next index, so setting parameter 2 leaves 3 ready for the next
		// entry.
		nth = String.valueOf (inth + 1);
		nthParameter.setText (nth);
		value.setText ("");
	}

	/** Map a string with SQL type name to its integral SQL type code. **/
	public int mapSQLType (String typeStr) {
		// The numbers are the `java.sql.Types` codes for each name, for example BIGINT -5 and
		// VARCHAR 12. Any unlisted name falls back to VARCHAR.
		int outType = java.sql.Types.VARCHAR;
                if (typeStr.equals ("BIGINT")) outType = -5;
                else if (typeStr.equals ("BINARY")) outType = -2;
                else if (typeStr.equals ("BIT")) outType = -7;
                else if (typeStr.equals ("CHAR")) outType = 1;
                else if (typeStr.equals ("DATE")) outType = 91;
                else if (typeStr.equals ("DECIMAL")) outType = 3;
                else if (typeStr.equals ("DOUBLE")) outType = 8;
                else if (typeStr.equals ("FLOAT")) outType = 6;
                else if (typeStr.equals ("INTEGER")) outType = 4;
                else if (typeStr.equals ("LONGVARBINARY")) outType = -4;
                else if (typeStr.equals ("LONGVARCHAR")) outType = -1;
                else if (typeStr.equals ("NULL")) outType = 0;
                else if (typeStr.equals ("NUMERIC")) outType = 2;
                else if (typeStr.equals ("OTHER")) outType = 1111;
                else if (typeStr.equals ("REAL")) outType = 7;
                else if (typeStr.equals ("SMALLINT")) outType = 5;
                else if (typeStr.equals ("TIME")) outType = 92;
                else if (typeStr.equals ("TIMESTAMP")) outType = 93;
                else if (typeStr.equals ("TINYINT")) outType = -6;
                else if (typeStr.equals ("VARBINARY")) outType = -3;
                else if (typeStr.equals ("VARCHAR")) outType = 12;
		return outType;
	}

	/**	Set the title of the BatchParameters panel. **/
	public void setTitle (String title) {
		super.setTitle (title);
	}

	/** Hide the BatchParameters panel. **/
	public void hide () {
		super.hide ();
	}

	/**	Show the BatchParameters panel. **/
	public void show () {
                // Packing before showing sizes the frame to its components each time it is
                // displayed.
                pack ();
		super.show ();
	}

}
