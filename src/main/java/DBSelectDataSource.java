import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;

//------------------------------------------------------------------------------
/**
* Panel used to prompt for a JNDI-defined datasource connect or to enter a
* datasource name, user, and password.
*/
//------------------------------------------------------------------------------
class DBSelectDataSource extends Panel implements Observer {

	// List of data sources

	private List DSList = new List(10,false);

	// Labels

	private Label liLabel = new Label("Defined Datasources");
	private Label ftLabel = new Label("Initial Context Factory:",Label.RIGHT);
	private Label prLabel = new Label("Context Provider URL:",Label.RIGHT);
	private Label dsLabel = new Label("Datasource:",Label.RIGHT);
	private Label unLabel = new Label("User Name:",Label.RIGHT);
	private Label upLabel = new Label("Password:",Label.RIGHT);

	// Text fields

	private TextField  ftText = new TextField(30);
	private TextField  prText = new TextField(30);
	private TextField  dsText = new TextField(30);
	private NFTextField unText = new NFTextField(70);
	private NFTextField upText = new NFTextField(70);

	// Support for dialog

	private JDBCConfig config = null;
	private JDBCGlobal global = null;

	private static String title = "Select A Datasource";
	private NFTransient topLevel = null;
	private NFWindowCB wcb = null;

	// ---------------------------------------------------------------------------
	/**
	* Constructor for the panel.
	*
	* @param global Global object holding the configuration
	* @param parent Input caller, used to setup a callback
	*/
	// ---------------------------------------------------------------------------

	DBSelectDataSource(JDBCGlobal global,Observer parent) {
		// The config must be taken from global before buildPanel, which reads every font and color
		// from it.
		this.global = global;
		this.config = global.getConfig();

		buildPanel();

		// Calls to setup the data.

		loadDataSourceNames();
		initInitialContextFactory();
		initContextProviderUrl();

		// Setup the top level frame

		topLevel = new NFTransient(this,this);
		topLevel.setColors(config.getColor("Background"),config.getColor("Foreground"));
		topLevel.setFonts(config.getFont("ButtonFont"));
		// The title set here is the key that update matches on, so both must stay equal or the
		// dialog buttons have no effect.
		topLevel.setTitle(title);
		topLevel.setUserData(this);
		// The OK button reads Connect and the apply button reads Cancel. The separate cancel
		// button is hidden, so the dialog shows two buttons.
		topLevel.setOKString("Connect");
		topLevel.setApplyString("Cancel");
		topLevel.showCancelButton(false);

		// Now connect up the windows callback

		wcb = new NFWindowCB();
		// Observers of wcb receive the update sent when Connect is pressed. The parent is the only
		// one added here.
		wcb.addObserver(parent);
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to build the panel for displaying the datasource values.
	*/
	// ---------------------------------------------------------------------------

	void buildPanel() {
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		Insets ins = new Insets(5,5,5,5);

		this.setLayout(gb);

		DSList.setFont(config.getFont("TextFont"));
		DSList.setBackground(config.getColor("TextBackground"));
		DSList.setForeground(config.getColor("TextColor"));
		liLabel.setFont(config.getFont("TextFont"));
		this.setFont(config.getFont("LabelFont"));
		ftLabel.setFont(config.getFont("LabelFont"));
		prLabel.setFont(config.getFont("LabelFont"));
		dsLabel.setFont(config.getFont("LabelFont"));
		unLabel.setFont(config.getFont("LabelFont"));
		upLabel.setFont(config.getFont("LabelFont"));

		ftText.setBackground(config.getColor("TextBackground"));
		ftText.setForeground(config.getColor("TextColor"));
		ftText.setFont(config.getFont("TextFont"));
		prText.setBackground(config.getColor("TextBackground"));
		prText.setForeground(config.getColor("TextColor"));
		prText.setFont(config.getFont("TextFont"));
		dsText.setBackground(config.getColor("TextBackground"));
		dsText.setForeground(config.getColor("TextColor"));
		dsText.setFont(config.getFont("TextFont"));
		unText.setBackground(config.getColor("TextBackground"));
		unText.setForeground(config.getColor("TextColor"));
		unText.setFont(config.getFont("TextFont"));
		upText.setPassword(true);
		upText.setBackground(config.getColor("TextBackground"));
		upText.setForeground(config.getColor("TextColor"));
		upText.setFont(config.getFont("TextFont"));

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
		gb.setConstraints(liLabel,gbc);
		this.add(liLabel);

		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0,5,0,5);
		gbc.gridy++;
		gbc.weightx = 1.0;
		// The list is the only row with vertical weight, so it absorbs all extra height when the
		// dialog grows.
		gbc.weighty = 1.0;
		gb.setConstraints(DSList,gbc);
		this.add(DSList);

		gbc.insets = ins;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		gbc.gridy ++;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gb.setConstraints(ftLabel,gbc);
		this.add(ftLabel);

		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gb.setConstraints(ftText,gbc);
		this.add(ftText);

		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		gbc.gridy++;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gb.setConstraints(prLabel,gbc);
		this.add(prLabel);

		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gb.setConstraints(prText,gbc);
		this.add(prText);

		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		gbc.gridy++;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gb.setConstraints(dsLabel,gbc);
		this.add(dsLabel);

		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gb.setConstraints(dsText,gbc);
		this.add(dsText);

		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		gbc.gridy++;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gb.setConstraints(unLabel,gbc);
		this.add(unLabel);

		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gb.setConstraints(unText,gbc);
		this.add(unText);

		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		gbc.gridy++;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gb.setConstraints(upLabel,gbc);
		this.add(upLabel);

		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gb.setConstraints(upText,gbc);
		this.add(upText);
	}

	// ---------------------------------------------------------------------------
	/**
	* NFTransient callback. A which value of 2 hides the dialog; a which
	* value of 1 hides the dialog and sends an update message to the caller
	* so that it can perform the action it desires.
	*
	* @param o Observable object
	* @param arg Argument, will be a NFTransient object here
	*/
	// ---------------------------------------------------------------------------

	public void update(Observable o,Object arg) {
		// Both o and arg must be non-null. The match is on exact class names, so a subclass of
		// NFWindowCB or NFTransient is not recognised and its callback is ignored.
		if (o.getClass().getName().equals("NFWindowCB") &&
			arg.getClass().getName().equals("NFTransient")) {
			NFTransient t = (NFTransient)arg;
			// Only dialogs carrying this title are handled. The title is static, so every instance
			// of this panel answers to the same string.
			if (t.getTitle().equals(title)) {
				if (t.getWhich() == 2) {
					t.hide();
				}
				else {
					// Any other which value is ignored and the dialog stays open.
					if (t.getWhich() == 1) {
						t.hide();
						// The parent observer receives this panel itself and reads the entered
						// values through its getters once the dialog is hidden.
						wcb.sendUpdate(this);
					}
				}
			}
		}
	}

	// ---------------------------------------------------------------------------
	/**
	* Method which handles actions. These are generally only selections in the
	* datasource list.
	*
	* @param evt Event object
	*/
	// ---------------------------------------------------------------------------

	public boolean handleEvent(Event evt) {

		if (evt.target == DSList && evt.id == Event.LIST_SELECT) {
			String s = DSList.getSelectedItem();
			// Selecting a list entry overwrites whatever name was typed. The field stays editable
			// for names that are not in the list.
			dsText.setText(s);
		}

		// The event is always passed on, so default handling still runs after the selection is
		// copied.
		return(super.handleEvent(evt));
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to initialize the InitialContextFactory field.
	*/
	// ---------------------------------------------------------------------------

	public void initInitialContextFactory() {
		String s = config.getString("InitialContextFactory");
		// A missing setting leaves the field empty instead of setting null text.
		if (s != null) {
			ftText.setText(s);
		}
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to initialize the ContextProviderUrl field.
	*/
	// ---------------------------------------------------------------------------

	public void initContextProviderUrl() {
		String s = config.getString("ContextProviderURL");
		if (s != null) {
			prText.setText(s);
		}
	}
	
	// ---------------------------------------------------------------------------
	/**
	* Method used to load the data source names. These are read from the config.
	*/
	// ---------------------------------------------------------------------------

	public void loadDataSourceNames() {
		try {
			// A null Datasources entry makes the tokenizer constructor throw; the catch below
			// absorbs it and the list stays empty. Empty tokens are skipped, so "a,,b" gives two
			// entries. Spaces around names are kept.
			StringTokenizer st = new StringTokenizer(config.getString("Datasources"),",");
			while (st.hasMoreTokens()) {
				String s = st.nextToken();
				DSList.addItem(s);
			}
		}
		catch (Exception e) {
			// Nothing to load
		}

		// Now see if we should pick one and set it

		if (DSList.countItems() > 0) {
			// The first datasource is preselected and copied into the name field, so Connect works
			// without a click. With an empty list the field stays blank.
			DSList.select(0);
			String s = DSList.getItem(0);
			dsText.setText(s);
		}
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to clear the datasource list.
	*/
	// ---------------------------------------------------------------------------

	public void clearList() {
		// Only the list is emptied; the datasource name field keeps its current text.
		DSList.clear();
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to retrieve the initial context factory.
	*/
	// ---------------------------------------------------------------------------

	public String getContextFactory() {
		return(ftText.getText());
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to retrieve the context provider URL.
	*
	* @return String
	*/
	// ---------------------------------------------------------------------------

	public String getUrlProvider() {
		return(prText.getText());
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to get the data source name.
	*
	* @return String
	*/
	// ---------------------------------------------------------------------------

	public String getDataSourceName() {
		return(dsText.getText());
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to get the user name.
	*
	* @return String
	*/
	// ---------------------------------------------------------------------------

	public String getUserName() {
		return(unText.getText());
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to get the password.
	*
	* @return String
	*/
	// ---------------------------------------------------------------------------

	public String getPassword() {
		return(upText.getText());
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to hide the transient dialog.
	*/
	// ---------------------------------------------------------------------------

	public void hide() {
		super.hide();

		// The panel and its transient window are hidden together.
		topLevel.hide();
	}

	// ---------------------------------------------------------------------------
	/**
	* Method used to show the transient dialog.
	*/
	// ---------------------------------------------------------------------------

	public void show() {
		super.show();

		topLevel.show();
	}

}
