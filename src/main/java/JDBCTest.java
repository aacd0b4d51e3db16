import java.applet.Applet;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.Panel;
import java.util.Observable;
import java.util.Observer;

/*
 * 
 * Test frame for testing the JDBC system
 *
 */
public class JDBCTest extends Frame implements Observer
{
	// menu bar
	private MenuBar mb;
	
	// main dialog
	private NFHistoryText outputText;	// text panel
	/**
	 * When a code log file is set, log files are handed to the connection manager again.
	 */
	private NFHistoryText codeText;
	private NFHistoryText inputText;	// not used in Text Panel
	private java.awt.List connectionList = null;
	private java.awt.Label connectionLabel = null;

	// global object
	private JDBCConnectionMgr connection;
	private Menu connectionMenu;
	
	// driver class
	private JDBCDriver driver;
	private Menu driverMenu;
	
	// file menu
	private Menu windowMenu;
	private Menu fileMenu;
	
	// Configuration file
	private String configFileURL = null;
	private JDBCConfig config = null;
	private JDBCGlobal global = null;
	private Panel mainPanel = null;
	private AboutPanel aboutPanel = null;
	private Applet app = null;
		
	// setup information
	private boolean isCodeFile = false;
	private boolean isOutputFile = false;

	private NFSimpleTextEntry ste;
	
	// MENU STRINGS
	private static final String FILECLOSE = "Close Log File";
	/**
	 * These labels and the ones below double as commands: action() compares the chosen item's
	 * label against them, so renaming one changes both the menu and the dispatch.
	 */
	private static final String CODEFILECLOSE = "Close Code Log File";
	private static final String QUIT = "Quit";
	
	private static final String SELECTDRIVER = 		"Select Driver...";
	private static final String CONNECTTODB = 		"Connect To DB...";
	private static final String CONNECTWPROPS = 	"Connect To DB Detailed...";
	private static final String CONNECTDATASOURCE = "Connect to DB via Data Source...";
	private static final String CLOSECONNECT = 		"Close Selected Connection";
	private static final String WRITELOGSTREAM = 	"Write To Log Stream...";

	private static final String SETLOGFILE = 		"Set Log File...";
	private static final String SETDRIVERLOGFILE = 	"Set Driver Log File...";
	private static final String SETCODELOGFILE = 	"Set Code Log File...";
	
	private static final String TESTURL = 			"Test URL...";
	private static final String DRIVERCONNECT = 	"Connect...";
	private static final String DRIVERINFO = 		"Show Driver Info";
	private static final String REGISTERDRIVER = 	"Register Driver...";
	private static final String DEREGISTERDRIVER = 	"Deregister Driver...";
	private static final String GETDRIVERS = 		"Get Drivers";
	private static final String SETDRIVERLOGIN = 	"Set Login Timeout...";
	
	/**
	 * The Window menu swaps each item between its SHOW and HIDE label; layoutChange picks the
	 * label from the current visibility.
	 */
	private static final String SHOWCONNLIST = 		"Show Connection List";
	private static final String HIDECONNLIST = 		"Hide Connection List";
	private static final String SHOWOUTPUT = 		"Show DB Output";
	private static final String HIDEOUTPUT = 		"Hide DB Output";
	private static final String SHOWCODE = 			"Show Code Output";
	private static final String HIDECODE = 			"Hide Code Output";
	
	////////// Constructors for Base Class /////////////////
	// 
	// JDBCTest() 							Construct a default JDBCTest object
	// JDBCTest(String title)				Construct a JDBCTest object with the specified title
    // JDBCTest(String title, String configURL)	Construct a JDBCTest object with the specified
    //													title and configuration file.
	// JDBCTest(String, Applet) 			Construct a base class from an Applet
	// void setApplet(Applet)				Set the calling Applet
	//
	// 
	////////////////////////////////////////////////////////


	/**
	 * JDBCTest() constructor - Constructor for the JDBCTest class
	 * 
	 */
	public JDBCTest()
	{
		super("Test for JDBC Tool");
		makeWindow();		
	}
	
	/**
	 * JDBCTest(String) constructor - Constructor for the JDBCTest class. The title is set
	 * to the supplied parameter
	 * 
	 * @param String - Title for the Dialog Window
	 */
	public JDBCTest(String title)
	{
		super(title);
		makeWindow();
	}
	
	/**
	 * JDBCTest(String, String) constructor - Constructor for the JDBCTest class. Title is set
	 * to the first supplied parameter, configuration is set to the second parameter.
	 * 
	 * @param String - Title for the Dialog Window
	 * @param String - Name of the Configuration File
	 */
	public JDBCTest(String title, String configFileURL)
	{
		super(title);
		this.configFileURL = configFileURL;
		makeWindow();
	}
	
	/**
	 * JDBCTest(String, Applet) constructor - Constructor for the JDBCTest class. Title
	 * is set to the first parameter, Applet is set to the second parameter. The parameter
	 * "ConfigFile" is searched for and if found the configuration file is set to that value.
	 * 
	 * @param String - Title for the Dialog Window
	 * @param Applet - Applet to associate the JDBCTest class to
	 */
	public JDBCTest(String title, Applet app)
	{
		super(title);
		this.app = app;
		// A missing "ConfigFile" parameter leaves configFileURL null, and no config file is
		// loaded.
		configFileURL = app.getParameter("ConfigFile");
		makeWindow();
	}
	
	/**
	 * void setApplet(Applet) - Set the calling  Applet
	 * 
	 * @param Applet - Applet to associate the JDBCTest class to
	 */
	public void setApplet(Applet app)
	{
		this.app = app;
	}
	
	/**
	 * main method for the class. No parameters should be passed. Parameters, if passed,
	 * are assumed to be the configuration file (can be fully qualified path)
	 */
	public static void main(String[] args)
	{
		// Only the first argument is used; any others are ignored.
		if (args.length > 0) {
			new JDBCTest("Test for JDBC Tool", args[0]);
		} else
			new JDBCTest();
	}
	
	
	/**
	 * protected void makeWindow() - configure the window with the current
	 * configuration before showing
	 */
	protected void makeWindow() {
		// initialize must run first. It creates config, the panels and windowMenu, which the
		// checks and layoutChange below use. Any value other than exactly "YES" hides that part.
		initialize();                               // build the entire panel
		setTitleString();                           // Set the title with logfiles
		if (!config.getString("ShowConnectionList").equals("YES"))
			layoutChange(HIDECONNLIST);
		if (!config.getString("ShowOutputText").equals("YES"))
			layoutChange(HIDEOUTPUT);
		if (!config.getString("ShowCodeText").equals("YES"))
			layoutChange(HIDECODE);
	}
	
	
	/**
	 * protected void initialize() - Initialization of the entire windowing system
	 * 
	 * The sequence is to:
	 *   1. Create the configuration object. The config file is loaded
	 *   2. Set the background color
	 *   3. Set the panel layout to Card (So can instantly switch to the about panel)
	 *   4. Create the Splash Panel
	 *   5. Create the About Panel
	 *   6. Create and add the main Panel
	 *   7. Create the global object for necessary information (global methods)
	 *   8. Create the ConnectionMgr
	 *   9. Create the JDBCDriver
	 *   10. Create and position the menu
	 *   11. Pack and show the dialog
	 * 
	 * 
	 * @param none
	 * @return void
	 */
	protected void initialize()
	{
		// load config options
		config = new JDBCConfig();
		if (configFileURL != null) {
			// app is still null here unless the applet constructor set it.
			configFileURL = JDBCGlobal.getFileURL(app, configFileURL);
			config.loadConfigFile(configFileURL);
		}
		setBackground(config.getColor("Background"));
		setForeground(config.getColor("Foreground"));
		
		// set card layout. Need to put this before components...
		setLayout(new CardLayout());
		
		// Splash screen setup
		add("splash", new SplashPanel(config, app, this, "mainPanel"));
		
		// About panel
		add("about", aboutPanel = new AboutPanel(config, app, this, "mainPanel"));

		// Add the main panel here
		add("mainPanel", makeMainPanel());
				
		// create the global object and set various pointers
		global = new JDBCGlobal(config, outputText, codeText);

		// create the connection manager and driver List
		connection = new JDBCConnectionMgr(this, connectionList, global);
		
		// global, the connection manager and the driver all take components built by
		// makeMainPanel, so they must be created after it.
		driver = new JDBCDriver(this, outputText, codeText, global);
		
		// create the menu and attach it to the frame
		makeMenuBar();
		setMenuBar(mb);
		// Needs the driver and every menu to exist, so it follows makeMenuBar.
		checkMenus();
		
		pack();
		// The splash card was added first, so CardLayout shows it first. update() later switches
		// to "mainPanel".
		show();
	}
	

	/**
	 * protected void makeMenuBar - Construct the menu bar for the system
	 * 
	 * @param none
	 * @return void
	 */
	protected void makeMenuBar()
	{
	    mb = new MenuBar();
	    mb.setFont(config.getFont("ButtonFont"));
	    
	    // Items are addressed by index elsewhere, and separators count as items. In this menu 0 is
	    // driver log, 1 is log, 2 is code log, 3 is a separator, 4 closes the log, 5 closes the
	    // code log, 6 is a separator and 7 is quit.
	    fileMenu = new Menu("File");
	    fileMenu.add(SETDRIVERLOGFILE);
	    fileMenu.add(SETLOGFILE);
	    fileMenu.add(SETCODELOGFILE);
	    fileMenu.addSeparator();
	    fileMenu.add(FILECLOSE);
	    fileMenu.add(CODEFILECLOSE);
	    fileMenu.addSeparator();
	    fileMenu.add(QUIT);
	    mb.add(fileMenu);
	    
	    // checkDriverMenu depends on this order: 0 register, 1 get drivers, 2 login timeout, 3
	    // deregister, 4 select, 5 test URL, 6 driver info.
	    driverMenu = new Menu("Driver");
	    driverMenu.add(REGISTERDRIVER);
	    driverMenu.add(GETDRIVERS);
	    driverMenu.add(SETDRIVERLOGIN);
	    driverMenu.add(DEREGISTERDRIVER);
	    driverMenu.add(SELECTDRIVER);
	    driverMenu.add(TESTURL);
	    driverMenu.add(DRIVERINFO);
	    mb.add(driverMenu);

	    // connection menu
	    connectionMenu = new Menu("Connection");
	    connectionMenu.add(CONNECTTODB);
	    connectionMenu.add(CONNECTWPROPS);
	    connectionMenu.add(CONNECTDATASOURCE);
	    connectionMenu.add(CLOSECONNECT);
	    mb.add(connectionMenu);
	    
	    // layoutChange assumes this menu always holds exactly three items.
	    windowMenu = new Menu("Window");
	    windowMenu.add(HIDECONNLIST);
	    windowMenu.add(HIDEOUTPUT);
	    windowMenu.add(HIDECODE);
	    mb.add(windowMenu);
	    
	    Menu m2 = new Menu("Help");
	    m2.add("About");

	    mb.setHelpMenu(m2);
	    mb.add(m2);
	} 

	/**
	 * protected Component makeMainPanel() - build the primary panel to display
	 * when starting the dialog.
	 * 
	 * @return Component
	 */
	protected Component makeMainPanel()
	{
		GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout gb = new GridBagLayout();

		mainPanel = new Panel();
		mainPanel.setLayout(gb);
		mainPanel.setBackground(config.getColor("Background")); 	
		mainPanel.setForeground(config.getColor("Foreground")); 	
		mainPanel.setFont(config.getFont("LabelFont"));	 	// This is inherited by components, so leave it...

		// setup the components at this point
		// connection list
		connectionLabel = new java.awt.Label("Connection List", java.awt.Label.LEFT);
		// Five visible rows with single selection, so getSelectedIndex names at most one
		// connection.
		connectionList = new java.awt.List(5, false);
		connectionList.setBackground(config.getColor("TextBackground"));
		connectionList.setForeground(config.getColor("TextColor"));
		connectionList.setFont(config.getFont("TextFont"));
		
		// History Text Panel
		outputText = new NFHistoryText(NFHistoryText.ALLOW_SEGMENT_OR_CONCAT, 4, 50);
		outputText.setEditable(false);
		outputText.setLabel("JDBC/Database Output", java.awt.Label.LEFT);
		outputText.setColors(config.getColor("Background"),
									 config.getColor("Foreground"),
									 config.getColor("TextBackground"),
									 config.getColor("TextColor"));
		outputText.setFonts(config.getFont("TextFont"),
				 				  	 config.getFont("ButtonFont"),
				 					 config.getFont("LabelFont"));
		codeText = new NFHistoryText(NFHistoryText.ALLOW_SEGMENT_OR_CONCAT, 4, 50);
		codeText.setEditable(false);
		codeText.setLabel("Java Code", java.awt.Label.LEFT);
		codeText.setColors(config.getColor("Background"),
									 				 config.getColor("Foreground"),
									 				 config.getColor("TextBackground"),
									 				 config.getColor("TextColor"));
		codeText.setFonts(config.getFont("TextFont"),
				 				  			config.getFont("ButtonFont"),
				 				  			config.getFont("LabelFont"));

		// set the connection Label
		gbc.gridy = 0;
		// The label row gets no extra height. Every later row keeps weighty 1.0, so the list and
		// both text panels share spare height equally.
		gbc.weighty = 0.0;
		gbc.weightx = 1.0;
		gbc.anchor = gbc.NORTH;
		gbc.fill = gbc.BOTH;

		gb.setConstraints(connectionLabel, gbc);
		mainPanel.add(connectionLabel);
		gbc.gridy++;
		
		// add in the connection list
		gbc.weighty = 1.0;
		gb.setConstraints(connectionList, gbc);
		mainPanel.add(connectionList);
		gbc.gridy++;
		
		
		// add in the text output area constraints
		gb.setConstraints(outputText, gbc);
		mainPanel.add(outputText);
		gbc.gridy++;
		gb.setConstraints(codeText, gbc);
		mainPanel.add(codeText);
		
		return mainPanel;
	}
	
	/**
	 * private void menuEnableAll(Menu, boolean) - disable/enable all menu items in the
	 * passed Menu
	 * 
	 * @param Menu - Menu to work on
	 * @param boolean - true to enable, false to disable
	 * @return void
	 */
	private void menuEnableAll(Menu m, boolean b)
	{
		// The count includes separators.
		int count = m.countItems();
		int i;
		
		for(i = 0; i < count; i++)
			m.getItem(i).enable(b);
	}
	
	private void checkDriverMenu()
	{
		// Driver menu items
		menuEnableAll(driverMenu, false);
		// Register is always available; everything else waits for a registered driver.
		driverMenu.getItem(0).enable();			// register driver
		if (!driver.areDriversRegistered()) {
			// This also disables close. checkMenus re-evaluates it afterwards, but update() calls
			// this method alone.
			menuEnableAll(connectionMenu, false);
			return;
		} else {
			connectionMenu.getItem(0).enable();	// connect to DB
			connectionMenu.getItem(1).enable(); // connect to DB with props
			connectionMenu.getItem(2).enable(); // connect to DB w/ data source
		}
			
		driverMenu.getItem(1).enable(); 		// get drivers
		driverMenu.getItem(2).enable();			// set login timeout
		driverMenu.getItem(3).enable();			// deregister
		driverMenu.getItem(4).enable();			// select driver
		// Without a selected driver, test URL and driver info stay disabled.
		if (driver.getSelectedDriver() == null)
			return;
		driverMenu.getItem(4).enable();			// select driver
		driverMenu.getItem(5).enable();			// test URL
		driverMenu.getItem(6).enable();			// driver info
	}
	
	private void checkConnectionMenu()
	{
		// -1 means nothing is selected.
		if (connectionList.getSelectedIndex() >= 0)
			connectionMenu.getItem(3).enable(); 	// close the connection
		else
			connectionMenu.getItem(3).disable(); 	// close the connection
	}
	
	// file I/O menu items
	private void checkFileMenu()
	{
		// Index 3 is the separator. Each set item and its close item are mutually exclusive.
		fileMenu.getItem(0).enable(true);			// always enabled
		fileMenu.getItem(1).enable(!isOutputFile);
		fileMenu.getItem(4).enable(isOutputFile);
		fileMenu.getItem(2).enable(!isCodeFile);
		fileMenu.getItem(5).enable(isCodeFile);
	}
	
	// general menu check function
	private void checkMenus()
	{
		checkDriverMenu();
		checkConnectionMenu();
		checkFileMenu();
	}


	/**
	 * handleEvent - handle system events for connection list and
	 * window closing events
	 * 
	 * @param Event - system event
	 * @return true/false
	 */
	public boolean handleEvent(Event evt)
	{
		if (evt.id == Event.LIST_SELECT) {
			checkConnectionMenu();
		} else if (evt.id == Event.LIST_DESELECT) {
			checkConnectionMenu();
		} else if (evt.id == Event.WINDOW_DESTROY) {
			quit();
		}
		// Always passed on, so default handling still runs after the menu check.
		return super.handleEvent(evt);
	}

	public void quit()
	{
		hide();
		// Ends the whole JVM, even when started from the applet.
		System.exit(0);
	}

	/**
	 * public boolean action(Event evt, Object) - All action events are sent
	 * to this method for the base class. Get the Object from the passed Object
	 * and perform logic based on the menu choice chosen by the user.
	 * 
	 * @param Event - system event
	 * @param Object - menu object
	 * 
	 * @return true/false
	 */
	public boolean action(Event evt, Object arg)
	{
		if (evt.id == Event.ACTION_EVENT) {
			// handle menu processing
			if (evt.target == connectionList) {
				// The index is -1 when nothing is selected.
				connection.show(connectionList.getSelectedIndex());
				checkConnectionMenu();
				return true;
			}
			
			String s = (String) arg;
			if (s.equals(CONNECTTODB))
				connection.doDBConnect();
			else if (s.equals(CONNECTWPROPS))
				connection.doDBConnectWithProperties();
			else if (s.equals(CONNECTDATASOURCE))
				connection.doDBConnectDataSource();
			else if (s.equals(CLOSECONNECT))
				connection.closeConnection(connectionList.getSelectedIndex());
			else if (s.equals(REGISTERDRIVER))
				driver.registerDriver();
			else if (s.equals(DEREGISTERDRIVER))
				driver.deregisterDriver();
			else if (s.equals(SETCODELOGFILE))
				setCodeLogFile();
			else if (s.equals(SETLOGFILE))
				setOutputLogFile();
			else if (s.equals(SETDRIVERLOGFILE))
				setDriverLogFile();
			
			else if (s.equals(CODEFILECLOSE))
				closeCodeLogFile();
			else if (s.equals(FILECLOSE))
				closeOutputLogFile();
			
			else if (s.equals(SELECTDRIVER))
				driver.selectDriver();
			else if (s.equals(TESTURL))
				driver.acceptsURL();
			else if (s.equals(DRIVERINFO))
				driver.getDriverInfo();
			else if (s.equals(GETDRIVERS))
				driver.getDrivers();
			else if (s.equals(SETDRIVERLOGIN))
				driver.setLoginTimeout();
			
			else if (s.equals(QUIT))
				quit();
			
			else if (s.equals(HIDECONNLIST))
				layoutChange(s);
			else if (s.equals(SHOWCONNLIST))
				layoutChange(s);
			else if (s.equals(HIDEOUTPUT))
				layoutChange(s);
			else if (s.equals(SHOWOUTPUT))
				layoutChange(s);
			else if (s.equals(HIDECODE))
				layoutChange(s);
			else if (s.equals(SHOWCODE))
				layoutChange(s);
			
			else if (s.equals("About")) {
				CardLayout card = (CardLayout)getLayout();
			  	// The about panel was built with "mainPanel" as the card to return to.
			  	card.show(this, "about");
			}
			
			// Every command, including an unmatched label, rechecks all menus.
			checkMenus();
			return true;
		}
		
		// Returning false lets non-action events propagate.
		return false;
	}
	
	
	/**
	 * private void setCodeLogFile() - get the codeText Log File filename from the
	 * user. 
	 * 		set the menu items accordingly
	 * 
	 * @param none
	 * @return void
	 */
	private void setCodeLogFile()
	{
		FileDialog fd = new FileDialog(this, "Get Code Log File", java.awt.FileDialog.SAVE);
		fd.setFile("CodeLog.txt");
		fd.show();
		String filename = fd.getFile();
		String dir = fd.getDirectory();
		
		// On failure the flag and menus stay unchanged.
		if (filename == null || !codeText.setHistoryOutputFile(dir + filename, ""))
			return;
		
		isCodeFile = true;
		setTitleString();
		if (connection != null)
			connection.joinLogFiles(outputText, codeText);
		checkFileMenu();
	}
	
	/**
	 * private void setOutputLogFile() - get the Output Log File filename from the
	 * user.
	 *    Set the menu items accordingly
	 * 
	 * @param none
	 * @return void
	 */
	private void setOutputLogFile()
	{
		FileDialog fd = new FileDialog(this, "Get Output Log Filename", java.awt.FileDialog.SAVE);

		fd.setFile("OutputLog.txt");
		fd.show();
		String filename = fd.getFile();
		String dir = fd.getDirectory();
		if (filename == null || !outputText.setHistoryOutputFile(dir + filename, ""))
			return;

		isOutputFile = true;
		setTitleString();
		if (connection != null)
			connection.joinLogFiles(outputText, codeText);
		checkFileMenu();
	}
	
	/**
	 * private void setDriverLogFile() - get the Driver Log File filename from the
	 * user and set the driver log stream to it
	 * 
	 * @param none
	 * @return void
	 */
	private void setDriverLogFile()
	{
		FileDialog fd = new FileDialog(this, "Get Driver Log Filename", java.awt.FileDialog.SAVE);
		fd.setFile("DriverLog.txt");
		fd.show();
		String filename = fd.getFile();
		String dir = fd.getDirectory();
		// A cancelled dialog gives a null file name, which is passed through as null rather than
		// joined with the directory.
		JDBCDriver.setLogStream(filename == null ? filename : dir + filename, global);
	}
	
	/**
	 * private void closeOutputLogFile() - close the output text history Log
	 *   file and set the menu items accordingly
	 * 
	 * @param none
	 * @return void
	 */
	private void closeOutputLogFile()
	{
		outputText.closeLogFile();
		if (connection != null)
			connection.joinLogFiles(outputText, codeText);
		// Clearing the flag re-enables the matching set item and disables close.
		isOutputFile = false;
		setTitleString();
		checkFileMenu();
	}
	
	/**
	 * closeCodeLogFile() - close the Code History Log File and set the appropriate
	 *   menu items accordingly.
	 * 
	 * @param none
	 * @return void
	 */
	private void closeCodeLogFile()
	{
		codeText.closeLogFile();
		if (connection != null)
			connection.joinLogFiles(outputText, codeText);
		isCodeFile = false;
		setTitleString();
		checkFileMenu();
	}
	
	////////////////////////////////////////////////
	//                                            //
	// update - Observer method to handle         //
	//   panel switching and driver changes       //
	//                                            //
	////////////////////////////////////////////////

	/**
	 * void update(Observable, Object) - method that handles notifications.
	 * 
	 * A null Observable with a String argument switches the card layout to
	 * the named panel. A notification from the driver rechecks the driver menu.
	 * 
	 * @param Observable - object changing
	 * @param Object - parameter passed
	 * 
	 * @return void
	 */
	public void update(Observable cb, Object arg) {
		// A null Observable carrying a String is a request to show the named card. This comes from
		// the splash and about panels.
		if (cb == null && arg instanceof String) {
			setMenuBar(mb);
			CardLayout card = (CardLayout)getLayout();
		  	card.show(this, (String) arg);
	  		return;
		}
		
		// change in driver class
		if (cb == driver) {
			// Driver notifications recheck only the driver menu.
			checkDriverMenu();
		}
	}
	
	public void setTitleString()
	{
		// A name is added only while its log file is open: a closed file keeps its name in the text.
		String codeName = codeText.getFileName();
		String outName = outputText.getFileName();
		String title = "Test for JDBC Tool ";
		if (isOutputFile)
			title += " - Log File: " + outName;
		if (isCodeFile)
			title += " - Code Log File: " + codeName;
		setTitle(title);
	}
	
	private void layoutChange(String s)
	{
		if (s.equals(HIDECONNLIST)) {
			connectionLabel.hide();
			connectionList.hide();
		} else if (s.equals(SHOWCONNLIST)) {
			connectionLabel.show();
			connectionList.show();
		} else if (s.equals(HIDEOUTPUT))
			outputText.hide();
		else if (s.equals(SHOWOUTPUT))
			outputText.show();
		else if (s.equals(HIDECODE))
			codeText.hide();
		else if (s.equals(SHOWCODE))
			codeText.show();

		// append the new window items, then drop the three old ones
		windowMenu.add(connectionList.isVisible() ? HIDECONNLIST : SHOWCONNLIST);
		windowMenu.add(outputText.isVisible() ? HIDEOUTPUT : SHOWOUTPUT);
		windowMenu.add(codeText.isVisible() ? HIDECODE : SHOWCODE);
		
		// The three new labels were appended after the old ones, so removing index 0 three times
		// leaves only the new ones. For example, after HIDEOUTPUT the menu reads Hide Connection
		// List, Show DB Output, Hide Code Output.
		windowMenu.remove(0);
		windowMenu.remove(0);
		windowMenu.remove(0);
		// Relayout so hidden components give up their space.
		mainPanel.layout();
		validate();
	}
	
}
