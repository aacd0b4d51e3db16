import java.awt.Button;
import java.awt.Choice;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.StringTokenizer;

//------------------------------------------------------------------------------
/**
* Property information dialog box. Used for prompting the user for the data base
* to select and the properties to provide.
*/
//------------------------------------------------------------------------------
class DBSelectProps extends Panel implements Observer {

	// Lists

	private List DBList = new List(5,false);
	private List propertyList = new List(5,false);

	// Text fields

	private TextField  dbURL = new TextField(30);

	// Buttons

	private Button editButton = new Button("Set Value");

	// Title

	private Label cpLabel = new Label("Connection Properties",Label.LEFT);
	/**
	 * buildPropList replaces this header with one sized to the current names and values.
	 */
	private Label prLabel = new Label("Req  Name        Value",Label.LEFT);
	private Label liLabel = new Label("Defined Databases",Label.LEFT);
	private Label dbLabel = new Label("Database:",Label.RIGHT);
	private Label vaLabel = new Label("Value:",Label.RIGHT);
	private Panel valuePanel = new Panel();

	// Support for dialog

	private JDBCConfig config = null;
	private JDBCGlobal global = null;

	private static String SELECTDB = "Select A Database";
	private NFTransient topLevel = null;
	private NFWindowCB wcb = null;

	// Support for the reading the data base properties.

	private DriverPropertyInfo[] dpl = null;
	/**
	 * True while dpt sits in valuePanel, false while dpc does. selectProperty uses it to know
	 * which component to remove before adding the other.
	 */
	private boolean isTextValue = true;
	/**
	 * Created when the first property with choices is selected, and replaced each time another
	 * such property is selected.
	 */
	private Choice dpc = null;
	private TextField dpt = new TextField(30);
	private Properties currentProps = new Properties();

	// ---------------------------------------------------------------------------
	/**
	* Constructor.
	*/
	// ---------------------------------------------------------------------------

	public DBSelectProps() {
	
		// Needed for dynamic creation
		
	}

	// ---------------------------------------------------------------------------
	/**
	* Constructor.
	*
	* @param global Global object holding the configuration
	* @param parent Observable caller
	*/
	// ---------------------------------------------------------------------------

	public DBSelectProps(JDBCGlobal global,Observer parent) {
		this.global = global;
		// config must be set before buildPanel, which reads fonts and colors from it.
		this.config = global.getConfig();
		
		buildPanel();

		// Let's populate the database selection list.

		loadDBNames();

		// Setup the top level frame

		topLevel = new NFTransient(this,this);
		topLevel.setColors(config.getColor("Background"),config.getColor("Foreground"));
		topLevel.setFonts(config.getFont("ButtonFont"));
		// update matches on this title, so the two must stay equal.
		topLevel.setTitle(SELECTDB);
		topLevel.setUserData(this);
		topLevel.setOKString("Connect");
		topLevel.setApplyString("Cancel");
		topLevel.showCancelButton(false);

		// Now connect up the windows callback

		wcb = new NFWindowCB();
		wcb.addObserver(parent);
	}

	// ---------------------------------------------------------------------------
	/**
	* Method to build the panel for selecting the properties.
	*/
	// ---------------------------------------------------------------------------

	private void buildPanel() {
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		Insets ins = new Insets(5,5,5,5);
		
		this.setLayout(gb);
		this.setFont(config.getFont("LabelFont"));
		liLabel.setFont(config.getFont("TextFont"));
		cpLabel.setFont(config.getFont("TextFont"));
		DBList.setFont(config.getFont("TextFont"));
		prLabel.setFont(config.getFont("TextFont"));
		propertyList.setFont(config.getFont("TextFont"));

		this.setBackground(config.getColor("Background"));
		this.setForeground(config.getColor("Foreground"));
		dbURL.setBackground(config.getColor("TextBackground"));
		dbURL.setForeground(config.getColor("TextColor"));
		dbURL.setFont(config.getFont("TextFont"));
		dpt.setBackground(config.getColor("TextBackground"));
		dpt.setForeground(config.getColor("TextColor"));
		dpt.setFont(config.getFont("TextFont"));
		editButton.setFont(config.getFont("ButtonFont"));
		propertyList.setBackground(config.getColor("TextBackground"));
		propertyList.setForeground(config.getColor("TextColor"));
		DBList.setBackground(config.getColor("TextBackground"));
		DBList.setForeground(config.getColor("TextColor"));

		// valuePanel starts with the text field, which matches the initial true of isTextValue.
		valuePanel.add(dpt);

		this.setLayout(gb);

		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(0,0,0,0);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gb.setConstraints(liLabel,gbc);
		this.add(liLabel);

		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0,5,0,5);
		gbc.gridy++;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gb.setConstraints(DBList,gbc);
		this.add(DBList);

		gbc.gridx = 0;
		gbc.gridy++;
		gbc.gridwidth = 1;
		gbc.insets = ins;
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gb.setConstraints(dbLabel,gbc);
		this.add(dbLabel);

		gbc.gridx = 1;
		gb.setConstraints(dbURL,gbc);
		this.add(dbURL);

		gbc.gridx = 0;
		gbc.gridy++;
		gbc.insets = new Insets(0,0,0,0);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gb.setConstraints(cpLabel,gbc);
		this.add(cpLabel);

		gbc.gridx = 0;
		gbc.gridy++;
		gbc.insets = new Insets(0,0,0,0);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gb.setConstraints(prLabel,gbc);
		this.add(prLabel);

		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0,5,0,5);
		gbc.gridy++;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gb.setConstraints(propertyList,gbc);
		this.add(propertyList);

		gbc.gridy++;
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gb.setConstraints(vaLabel,gbc);
		this.add(vaLabel);

		gbc.gridx = 1;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gb.setConstraints(valuePanel,gbc);
		this.add(valuePanel);

		gbc.gridx = 2;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gb.setConstraints(editButton,gbc);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		this.add(editButton);
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to load the database names from the config.
	*/
	// ---------------------------------------------------------------------------

	public void loadDBNames() {
		try {
			// A null Databases entry throws in the tokenizer constructor; the catch below reports
			// it and the list stays empty.
			StringTokenizer st = new StringTokenizer(config.getString("Databases"),",");
			while (st.hasMoreTokens()) {
				String s = st.nextToken();
				DBList.addItem(s);
			}
		}
		catch(Exception e) {
			System.out.println("No DB Names To Load");
		}
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to clear the contents of the database list.
	*/
	// ---------------------------------------------------------------------------

	public void clearList() {
		DBList.clear();
	}

	// ---------------------------------------------------------------------------
	/**
	* Method which handles actions in the database list, the URL field,
	* the property list and the value entry.
	*
	* @param evt Event object
	*/
	// ---------------------------------------------------------------------------

	public boolean handleEvent(Event evt) {

		if (evt.target == DBList && evt.id == Event.LIST_SELECT) {
			String s = DBList.getSelectedItem();
			// Picking a database copies its entry into the URL field and reloads the properties
			// for it.
			dbURL.setText(s);

			// Now lets load up all the props

			selectDBURL(s);
		}

		else {
			if (evt.target == propertyList && evt.id == Event.LIST_SELECT) {
				selectProperty();
			}

			else {
				if (evt.target == editButton && evt.id == Event.ACTION_EVENT) {
					editValue();
				}

				else {
					if (evt.target == dpt && evt.id == Event.ACTION_EVENT) {
						editValue();
					}
	
					else {
						if (evt.target == dbURL && evt.id == Event.ACTION_EVENT) {
							String s = dbURL.getText();
							// Pressing Enter in the URL field loads properties for a URL typed by
							// hand.
							selectDBURL(s);
						}
		
						else {
							// Tab is taken on key release. No modifier moves forward; any modifier
							// moves back.
							if (evt.target == propertyList && evt.key == Event.TAB && evt.id == Event.KEY_RELEASE) {
								if (evt.modifiers == 0) {
									forwardList();
								}
								else {
									backupList();
								}
							}
						}
					}
				}
			}
		}

		return(super.handleEvent(evt));
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to get the current string for select the database.
	*
	* @return String
	*/
	// ---------------------------------------------------------------------------

	public String getDBURL() {
		return(dbURL.getText());
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to retrieve the properties collected so far.
	*/
	// ---------------------------------------------------------------------------

	public Properties getProperties() {
		return(currentProps);
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to forward to the next item in the property list.
	*/
	// ---------------------------------------------------------------------------

	public void forwardList() {
		int cur = propertyList.getSelectedIndex();
		int nitems = propertyList.countItems();

		if (cur < 0) {
			cur = 0;
		}

		// There is no wrap: on the last row Tab does nothing. With no selection the index is
		// treated as 0 and then advanced, so the second row is chosen. Example: with 3 rows and
		// row 2 selected, 3 >= 3, so the selection stays.
		if (++cur >= nitems) {
			return;
		}

		propertyList.select(cur);
		selectProperty();
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to back up to the previous item in the property list.
	*/
	// ---------------------------------------------------------------------------

	public void backupList() {
		int cur = propertyList.getSelectedIndex();
		propertyList.countItems();

		if (cur < 0) {
			cur = 0;
		}

		// On the first row, or with no selection, a backward Tab does nothing.
		if (--cur < 0) {
			return;
		}

		propertyList.select(cur);
		selectProperty();
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to obtain the property information for a given driver.
	* Called when the user selects a single database URL.
	*
	* @param url Database URL
	*/
	// ---------------------------------------------------------------------------

	public void selectDBURL(String url) {
		Driver d = null;

		propertyList.clear();
		// Every new URL starts from empty properties and an empty list, so a failed driver lookup
		// below leaves nothing from the previous database.
		currentProps = new Properties();
		dpl = null;
		buildPropList();

		// Get the driver

		d = JDBCDriver.getDriver(url,global);
		if (d == null) {
			return;
		}

		// Now the property list.

		dpl = JDBCDriver.getPropertyInfo(d,url,currentProps,global);
		// sortRequired returns at once on null, so it may run before the null check.
		sortRequired(dpl);
		if (dpl == null) {
			return;
		}

		if (dpl.length < 1) {
			cpLabel.setText("NO MORE PROPERTIES REQUIRED");
			return;
		}

		// Before we go any further, lets look and see if any
		// properties have default values. If so, save them away
		// so they are used.

		for (int i=0;i<dpl.length;i++) {
			// Defaults reported by the driver are stored as if they were entered, so they show in
			// the Value column and are sent unless changed.
			DriverPropertyInfo dp = dpl[i];
			if (dp.value != null) {
				currentProps.put(dp.name,dp.value);
			}
		}

		// Now try to build the list so the user can make
		// selections and go from there

		buildPropList();

		// Make sure we have at least one selected and process the first.

		propertyList.select(0);
		propertyList.makeVisible(0);
		selectProperty();
	}

	// ---------------------------------------------------------------------------
	/**
	* Method called when the user tries to connect, to see if
	* all required properties have been entered.
	*
	* @return boolean True if no more properties are required.
	*/
	// ---------------------------------------------------------------------------

	public boolean canWeConnect() {
		Driver d = null;

		// Get the driver

		String url = dbURL.getText();
		d = JDBCDriver.getDriver(url,global);
		// Without a driver for the URL the connect is refused and the dialog stays open.
		if (d == null) {
			return(false);
		}

		// Now the property list.

		propertyList.clear();
		// The driver is asked again with the values collected so far. When no required property
		// is left without a value (also when the list is null or empty), the connect may go ahead.
		dpl = JDBCDriver.getPropertyInfo(d,url,currentProps,global);
		sortRequired(dpl);
		boolean open = false;
		for (int i=0;dpl != null && i<dpl.length;i++) {
			if (dpl[i].required && dpl[i].value == null) {
				open = true;
			}
		}
		if (!open) {
			cpLabel.setText("NO MORE PROPERTIES REQUIRED");
			return(true);
		}

		// See if we can do anything about the required ones

		for (int i=0;i<dpl.length;i++) {
			DriverPropertyInfo dp = dpl[i];
			if (dp.value != null) {
				currentProps.put(dp.name,dp.value);
			}
		}

		// Start it all over again

		buildPropList();
		propertyList.select(0);
		propertyList.makeVisible(0);
		selectProperty();
		// Returning false keeps the dialog open with the rebuilt list of remaining properties.
		return(false);
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to sort the driver property info structure. What we 
	* do is to just put the required ones at the top.
	*
	* @param dpl List of driver property info
	*/
	// ---------------------------------------------------------------------------

	public void sortRequired(DriverPropertyInfo[] dpl) {
		// Required properties are moved ahead of optional ones by a stable insertion pass done in
		// place, which keeps the relative order inside each group. Example: [A opt, B req, C opt,
		// D req] becomes [B, D, A, C]. The caller's array is changed, and list row i matches
		// dpl[i] only after this.
		if (dpl == null) {
			return;
		}
		for (int i=1;i<dpl.length;i++) {
			DriverPropertyInfo dp = dpl[i];
			if (dp.required) {
				int j = i;
				while (j > 0 && dpl[j-1].required == false) {
					dpl[j] = dpl[j-1];
					j--;
				}
				dpl[j] = dp;
			}
		}
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to build the property information for a given driver.
	*/
	// ---------------------------------------------------------------------------

	public void buildPropList() {
		StringBuffer buf = new StringBuffer();
		// Name and value columns are at least 10 wide, plus 2 of padding. Example: a longest name
		// of 17 characters gives a name column of 19, and names of 8 or fewer give 12.
		int maxname = 10;
		int maxval = 10;
		String value = null;

		// The list is never cleared here. Every caller clears propertyList first, otherwise rows
		// would be appended again.
		if (dpl == null) {
			return;
		}
		if (dpl.length < 1) {
			cpLabel.setText("NO MORE PROPERTIES REQUIRED");
			return;
		}

		cpLabel.setText("Connection Properties");

		for (int i=0;i<dpl.length;i++) {
			DriverPropertyInfo dp = dpl[i];
			if (dp.name.length() > maxname) {
				maxname = dp.name.length();
			}
			value = currentProps.getProperty(dp.name);
			if (value != null && value.length() > maxval) {
				maxval = value.length();
			}
		}

		// The five characters of "Req  " match "Yes  " and "No   " in the rows.
		buf.append("Req  ");
		String tmp = global.sizeField("Name",' ',false,maxname+2);
		buf.append(tmp);
		tmp = global.sizeField("Value",' ',false,maxval+2);
		buf.append(tmp);
		buf.append("Description");
		prLabel.setText(buf.toString());

		for (int i=0;i<dpl.length;i++) {
			// The buffer is reused for each row. Each row holds Req, name, value and description,
			// using the same widths as the header so the columns line up.
			buf.setLength(0);
			DriverPropertyInfo dp = dpl[i];
			if (dp.required) {
				buf.append("Yes  ");
			}
			else {
				buf.append("No   ");
			}
			tmp = global.sizeField(dp.name,' ',false,maxname+2);
			buf.append(tmp);
			value = currentProps.getProperty(dp.name);
			if (value != null) {
				tmp = global.sizeField(value,' ',false,maxval+2);
			}
			else {
				// A property with no value gets a blank cell sized to the full width, so the
				// description column stays aligned.
				tmp = global.sizeField(" ",' ',false,maxval+2);
			}
			buf.append(tmp);
			if (dp.description != null) {
				buf.append(dp.description);
			}
			propertyList.addItem(buf.toString());
		}
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to select an item in the property list and change the value
	* table accordingly.
	*/
	// ---------------------------------------------------------------------------

	public void selectProperty() {
		boolean istext = true;
		DriverPropertyInfo dp = null;

		// Get selected item

		int idx = propertyList.getSelectedIndex();
		// Nothing happens when no row is selected or before any driver was found.
		if (idx < 0 || dpl == null) {
			return;
		}

		// The row index equals the index into dpl because buildPropList adds one row per entry in
		// array order. Any filtering there would break this mapping.
		dp = dpl[idx];

		// See which type of component is required

		if (dp.choices != null) {
			istext = false;
		}
		else {
			istext = true;
		}

		// Get the value from where ever we can

		String value = currentProps.getProperty(dp.name);

		// And build the entry field

		if (istext == true && isTextValue == true) {
			if (value != null) {
				dpt.setText(value);
			}
			else {
				dpt.setText("");
			}
		}
		else {
			if (istext == true && isTextValue == false) {
				if (value != null) {
					dpt.setText(value);
				}
				else {
					dpt.setText("");
				}
				valuePanel.remove(dpc);
				valuePanel.add(dpt);
				// Relayout is needed after swapping components so the new editor is sized and
				// shown.
				valuePanel.layout();
			}
			else {
				if (istext == false && isTextValue == true) {
					dpc = new Choice();
					for (int i=0;i<dp.choices.length;i++) {
						String s = dp.choices[i];
						dpc.addItem(s);
					}
					valuePanel.remove(dpt);
					valuePanel.add(dpc);
					valuePanel.layout();
					if (value != null) {
						dpc.select(value);
					}
				}
				else {
					// Two choice properties in a row still get a fresh Choice, since each property
					// has its own set of choices.
					valuePanel.remove(dpc);
					dpc = new Choice();
					for (int i=0;i<dp.choices.length;i++) {
						String s = dp.choices[i];
						dpc.addItem(s);
					}
					valuePanel.add(dpc);
					valuePanel.layout();
					if (value != null) {
						dpc.select(value);
					}
				}
			}
		}

		// This must be updated last so the next call knows which editor is now displayed.
		isTextValue = istext;
	}

	// ---------------------------------------------------------------------------
	/**
	* Method which is called when the user clicks on the set value button.
	* Here we check and see if we have a choice or text box value.
	*/
	// ---------------------------------------------------------------------------

	public void editValue() {
		DriverPropertyInfo dp = null;
		String val;

		// The value is read from whichever editor is shown, and focus stays there for the next
		// entry. An empty text field stores an empty string, which still counts as a value when
		// the list is rebuilt.
		if (isTextValue == true) {
			val = dpt.getText();
			dpt.requestFocus();
		}
		else {
			val = dpc.getSelectedItem();
			dpc.requestFocus();
		}

		int idx = propertyList.getSelectedIndex();
		if (idx < 0 || dpl == null) {
			return;
		}

		dp = dpl[idx];

		currentProps.put(dp.name,val);
		propertyList.clear();
		buildPropList();
		// The selection advances to the next row after saving. Example with 4 rows: saving row 2
		// selects row 3, and saving row 3 returns to row 0 and reloads the editor for it.
		if (idx < propertyList.countItems()-1) {
			propertyList.select(idx+1);
			propertyList.makeVisible(idx+1);
			selectProperty();
		}
		else {
			propertyList.select(0);
			propertyList.makeVisible(0);
			selectProperty();
		}
	}

	// ---------------------------------------------------------------------------
	/**
	* NFTransient callback. A which value of 2 hides the dialog; a which
	* value of 1 hides the dialog once all required properties are present
	* and sends an update message to the caller so that it can perform the
	* action it desires.
	*
	* @param o Observable object
	* @param arg Argument, will be a NFTransient object here
	*/
	// ---------------------------------------------------------------------------
	
	public void update(Observable o,Object arg) {
		if (o.getClass().getName().equals("NFWindowCB") &&
			arg.getClass().getName().equals("NFTransient")) {
			NFTransient t = (NFTransient)arg;
			if (t.getTitle().equals(SELECTDB)) {
				if (t.getWhich() == 2) {
					t.hide();
				}
				else {
					if (t.getWhich() == 1) {
						// OK with properties still missing keeps the dialog open. The update is
						// sent only once canWeConnect returns true.
						if (!canWeConnect()) {
							return;
						}
						t.hide();
						wcb.sendUpdate(this);
					}
				}
			}
		}
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to hide the component.
	*/
	// ---------------------------------------------------------------------------

	public void hide() {
		super.hide();

		topLevel.hide();
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to display the component.
	*/
	// ---------------------------------------------------------------------------

	public void show() {
		// Each showing reselects the first database and reloads its properties, which discards
		// values entered before. With no databases the fields keep their previous content.
		if (DBList.countItems() > 0) {
			DBList.select(0);
			String s = DBList.getItem(0);
			dbURL.setText(s);
			selectDBURL(s);
		}

		super.show();

		topLevel.show();
	}

}
