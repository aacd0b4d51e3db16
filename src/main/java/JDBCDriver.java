/*
 * Drives JDBC driver operations for a GUI: a text-entry dialog or a pick list of registered driver
 * class names calls back into update, which uses the dialog title to route the entered value to
 * the matching one-argument instance method. Those instance methods delegate to static
 * counterparts that take a JDBCGlobal. Each static method first writes an equivalent code snippet
 * through writeCode, then makes the real call on DriverManager or the driver and reports the
 * outcome to the output pane. The chosen driver is kept in the driver field. After each register,
 * deregister or completed select, the object notifies its observers, including the parent frame.
 */
import java.awt.Frame;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;

/**
 * Purpose:  Register, Deregister, Select JDBC driver
 * and perform functions on a driver.
 */

public class JDBCDriver extends Observable implements Observer {
	
  private NFHistoryText outputText    = null;
  private NFHistoryText codeText      = null;
  /**
   * Holds only the most recently opened text dialog; update matches the event source against it by
   * identity, so a dialog replaced by a newer one is no longer recognised.
   */
  private NFSimpleTextEntry ste       = null;
  private Frame		parent		      = null;
  private NFPickList pl				      = null;

  private Driver driver		          = null;
  private Enumeration driverList      = null;
  private JDBCConfig config           = null;
  private JDBCGlobal global           = null;
  /**
   * One pick list serves both selecting and deregistering; the title set just before showing it is
   * what tells update which action to run.
   */
  private NFPickList driverPickList   = null;


  /**
   * These titles are also the keys update compares against, so changing a title string changes the
   * routing.
   */
  public static final String GETDBURL       = "Get Database URL";
  public static final String GETLOGINTIME   = "Get Login Timeout";

  public JDBCDriver(Frame parent, NFHistoryText outputText, 
    NFHistoryText codeText, JDBCGlobal global) {
      this.parent     = parent;
      this.outputText = outputText;
      this.codeText   = codeText;
      // The parent frame must implement Observer, otherwise this cast throws ClassCastException
      // during construction.
      this.addObserver((Observer) parent); 

      config = global.getConfig();
      this.global = global;

  }


  // Are there any registered drivers?
  public boolean areDriversRegistered() {

    // A fresh enumeration is taken on every call, so drivers registered or deregistered since the
    // last call are reflected.
    driverList = DriverManager.getDrivers();
  
    return (driverList.hasMoreElements());

  }

  /**
   * This is null until a driver has been registered or selected, and it becomes null again after a
   * failed registration or after its class is deregistered.
   */
  public Driver getSelectedDriver() { return driver; }


  // Bring up dialog to	 get driver
	public void registerDriver() {
		// The entry is prefilled from the DefaultDriver config key; when the dialog reports back,
		// update passes the text to registerDriver(String) unless the button index is 2.
		ste = new NFSimpleTextEntry(parent, this,
			"Get Driver URL", "Please supply a Driver URL:",
			config.getString("DefaultDriver"), "OK", "Cancel", null);
		ste.setColors(config.getColor("Background"), config.getColor("Foreground"),
			config.getColor("TextBackground"), config.getColor("TextColor"));
		ste.setFonts(config.getFont("TextFont"), config.getFont("ButtonFont"), 
			config.getFont("LabelFont"));
		ste.show();
  }

  // Register driver
	public void registerDriver(String value) {
		// Observers are notified below even when registration failed and driver is null.
		driver = registerDriver(value, global);

		// Notify
		driverList = DriverManager.getDrivers();
		// Observable delivers notifyObservers only after setChanged, so without it observers would
		// not hear about the change.
		setChanged();
		notifyObservers(this);
		clearChanged();
	}

	// Bring up a pick list of all registered drivers
	public void deregisterDriver() {
		Enumeration en = DriverManager.getDrivers(); 
		int count = 0;
		if (driverPickList == null)
			driverPickList = new NFPickList(this);   
			// clear runs whether the list was just created or reused, so each opening rebuilds the
			// names from the current DriverManager enumeration.
			driverPickList.clear();
			while (en.hasMoreElements()) {
				Driver d = (Driver) en.nextElement();
				driverPickList.addItem(d.getClass().getName());
				count++;
			}
			// With nothing registered the pick list is not shown and only a message is written.
			if (count == 0) {
				outputText.appendText("No Drivers Have Been Registered!\n");
				return;
			}
			driverPickList.setTitle("Deregister Driver");
			driverPickList.selectionEditable(false);
			driverPickList.setColors(config.getColor("Background"), 
				config.getColor("Foreground"), 
				config.getColor("TextBackground"), 
				config.getColor("TextColor"));
			driverPickList.setFonts(config.getFont("TextFont"), 
				config.getFont("ButtonFont"), config.getFont("LabelFont"));
			driverPickList.show();
	}

	// Deregister driver
	public void deregisterDriver(String value) {
		// The static method returns the last driver it enumerated, not a choice of the user's. The
		// selection stays, unless its own class was deregistered.
		deregisterDriver(value, global);
		if (driver != null && driver.getClass().getName().equals(value))
			driver = null;
		// Notify

		driverList = DriverManager.getDrivers();
		setChanged();
		notifyObservers(this);
		clearChanged();
    }

	// Bring up a pick list of all registered drivers
	public void selectDriver() {
		Enumeration en = DriverManager.getDrivers();
		int count = 0;
		if (driverPickList == null)
			driverPickList = new NFPickList(this);   
			driverPickList.clear();
			while (en.hasMoreElements()) {
				Driver d = (Driver) en.nextElement();
			driverPickList.addItem(d.getClass().getName());
			count++;
		}
		if (count == 0) {
			outputText.appendText("No Drivers Have Been Registered!\n");
			return;
		}
		driverPickList.setTitle("Select Driver URL");
		driverPickList.selectionEditable(false);
		driverPickList.setColors(config.getColor("Background"), 
			config.getColor("Foreground"), 
			config.getColor("TextBackground"), 
			config.getColor("TextColor"));
		driverPickList.setFonts(config.getFont("TextFont"), 
			config.getFont("ButtonFont"), config.getFont("LabelFont"));
		driverPickList.setSelectionLabel("Selected Driver");
		driverPickList.show();
	}

	// Select driver
	public void selectDriver(String value) {
		// Observers are notified only when no exception reaches this method; the return in the
		// catch skips the notification.
		try {
			driver = selectDriver(value, global);
			outputText.appendText("Selected Driver: " + value);
		} 
		catch (Exception e) {
			outputText.appendText("Driver \"" + value + "\" not valid: " + 
			e + "\n");
			return;
		}

		// Notify
		setChanged();
		notifyObservers(this);
		clearChanged();
	}



// The observer notify method
public void update(java.util.Observable o, java.lang.Object arg) {
  String title;
  int which;
  String value;

  // Routing first matches the event source by identity against the current dialog or the shared
  // pick list, then the title picks the action.
  if ( arg == ste ) {
    title   = ste.getTitle();
    which   = ste.getWhich();
    value   = ste.getValue();

    // Driver URL dialog
    if ( title.equals("Get Driver URL") ) {
      // A button index of 2 ends handling without using the entered value.
      if ( which == 2 ) return;
      registerDriver(value);
    }

    // GETDBURL
    else if (title.equals(GETDBURL) ) {
      if ( which == 2 ) return;
      acceptsURL(value);
    }

    // GETLOGINTIME
    else if (title.equals(GETLOGINTIME) ) {
      if ( which == 2 ) return;
      // The entry must be an integer string; Integer.parseInt throws NumberFormatException
      // otherwise and nothing here catches it.
      setLoginTimeout(Integer.parseInt(value));
    }   

  }

  // The pick list supplies no button index, so any notification from it runs the action for its
  // current title and value.
  if ( arg == driverPickList ) {
    title   = driverPickList.getTitle();
    value   = driverPickList.getValue();

    // Select driver pick list
    if ( title.equals("Select Driver URL") ) {
      driverPickList.hide();
      selectDriver(value);
    }

    // Deregister driver pick list
    else if ( title.equals("Deregister Driver") ) {
      driverPickList.hide();
      deregisterDriver(value);
    }

  }


} // End update()


// Dialog methods
public void acceptsURL() {

  // Starts empty; the GETDBURL title routes the result to acceptsURL(String) through update.
  ste = new NFSimpleTextEntry(parent, this,
              GETDBURL, "Please supply a Database URL:",
              "", "OK", "Cancel", null);
  ste.setColors(config.getColor("Background"), config.getColor("Foreground"),
              config.getColor("TextBackground"), config.getColor("TextColor"));
  ste.setFonts(config.getFont("TextFont"), config.getFont("ButtonFont"), 
	  	config.getFont("LabelFont"));
  ste.show();

}  

public void setLoginTimeout() {

  // The GETLOGINTIME title routes the result to setLoginTimeout(int), which needs a whole number
  // of seconds.
  ste = new NFSimpleTextEntry(parent, this,
              GETLOGINTIME, "Please specify the login timeout (seconds):",
              "", "OK", "Cancel", null);
  ste.setColors(config.getColor("Background"), config.getColor("Foreground"),
              config.getColor("TextBackground"), config.getColor("TextColor"));
  ste.setFonts(config.getFont("TextFont"), config.getFont("ButtonFont"), 
	  	config.getFont("LabelFont"));
  ste.show();

}  

/**
 * Uses the current selection; with no driver selected, d.acceptsURL throws NullPointerException
 * inside the static method, which reports a general failure and returns false.
 */
public void acceptsURL(String url) { acceptsURL(driver, url, global); }

public void setLoginTimeout(int timeout) { setLoginTimeout(timeout, global); }

/**
 * With no driver selected, the static method's catch writes "Get Driver Info Failed" with the
 * NullPointerException.
 */
public void getDriverInfo() { getDriverInfo(driver, global); }

public void getDrivers() { getDrivers(global); }


public static Driver registerDriver(String value, JDBCGlobal global) {

  // The snippet has value spliced in as a string literal and is written before the attempt,
  // whether or not it then succeeds.
  global.writeCode("// REGISTER DRIVER\n" +
    "try {\n" +
    "    Driver d = (Driver)Class.forName(\"" + value + "\").newInstance();\n" + 
    "} catch (Exception e) {\n"+
    "    System.out.println(e);\n" +
    "}\n\n");

  Driver d = null;

  try {
    // Class.forName loads and initialises the named class, newInstance needs an accessible
    // no-argument constructor, and the cast fails unless the class implements Driver.
    d = (Driver)Class.forName(value).newInstance();
    global.doSuccess("registerDriver()");
  } catch (Exception ex ) {
    global.doGeneralFailure("registerDriver()", ex);
  } finally {
    // Returning from finally hands back null after any failure and stops any exception, caught or
    // not, from leaving the method.
    return d;
  }


}

public static Driver deregisterDriver(String value, JDBCGlobal global) {

  global.writeCode("// DEREGISTER DRIVER\n" +
        "try {\n" +
        "    while (en.hasMoreElements()){\n" +
        "        d = (Driver)en.nextElement();\n" +
        "        if (d.getClass().getName().equals(value))\n" +
        "            DriverManager.deregisterDriver(d);\n" +
        "    }\n" +
        "} catch (Exception e) {\n" +
        "    System.out.println(e);\n" +
        "}\n\n");

  Driver d = null;
  // Every enumerated driver whose class name equals value is deregistered, so several instances of
  // the same class are all removed.
  Enumeration en = DriverManager.getDrivers(); 

  try {
    while (en.hasMoreElements()) {
      d = (Driver)en.nextElement(); 
      if ( d.getClass().getName().equals(value) )
        DriverManager.deregisterDriver(d);
    }
    // Success is reported even when no class name matched.
    global.doSuccess("deregisterDriver()");
  } catch (SQLException e) {
    global.doFailure("deregisterDriver()", e);
  } catch (Exception ex ) {
    global.doGeneralFailure("deregisterDriver()", ex);
  } finally {
    return d;
  }

}

public static Driver selectDriver(String value, JDBCGlobal global) {

  global.writeCode("// SELECT DRIVER\n" +
        "try {\n" +
        "    while (en.hasMoreElements()){\n" +
        "        d = (Driver)en.nextElement();\n" +
        "        if (d.getClass().getName().equals(value)){\n" +
        "            return d;\n" +
        "        }\n" +
        "    }\n" +
        "} catch (Exception e) {\n" +
        "    System.out.println(e);\n" +
        "}\n\n");

  Driver d = null;
  // On a match the driver is returned at once. With no match, d is left at the last enumerated
  // driver, finally returns it and no success message is written. Example: with classes A and B
  // registered and value C, B is returned; with none registered, null is returned.
  Enumeration en = DriverManager.getDrivers(); 

  try {
    while (en.hasMoreElements()) {
      d = (Driver)en.nextElement(); 
      if ( d.getClass().getName().equals(value) ) {
        global.doSuccess("Select Driver");
        return d;
      }
    }
    
  } catch (Exception ex ) {
    global.doGeneralFailure("deregisterDriver()", ex);
  } finally {
    return d;
  }

}

public static DriverPropertyInfo[] getPropertyInfo(Driver driver, 
  String dbURL, Properties info, JDBCGlobal global) {

  global.writeCode("// GET DRIVER PROPERTY INFO\n" +
        "try {\n" +
        "    driver.getPropertyInfo(dbURL, info);\n" +
        "} catch (SQLException e) {\n" +
        "    System.out.println(e);\n" +
        "}\n\n");


  DriverPropertyInfo[] propInfo = null;
  try {
    // info is passed on as given; propInfo stays null when the driver throws, so callers must
    // check for null.
    propInfo = driver.getPropertyInfo(dbURL, info);
    global.doSuccess("getPropertyInfo()");
  } catch (SQLException e) {
    global.doFailure("getPropertyInfo()", e);
  } catch (Exception ex ) {
    global.doGeneralFailure("getPropertyInfo()", ex);
  } finally {
    return propInfo;
  }

}

public static Driver getDriver(String dbURL, JDBCGlobal global) {

  global.writeCode("// GET DRIVER FOR URL\n" +
        "Driver d;\n" +
        "try {\n" +
        "    d = DriverManager.getDriver(dbURL);\n" +
        "} catch (SQLException e) {\n" +
        "    System.out.println(e);\n" +
        "}\n\n");


  Driver d = null;
  try {
    // DriverManager looks for a registered driver that accepts dbURL and throws SQLException when
    // none does, leaving d null.
    d = DriverManager.getDriver(dbURL);
    global.doSuccess("getDriver()");
  } catch (SQLException e) {
    global.doFailure("getDriver()", e);
  } catch (Exception ex ) {
    global.doGeneralFailure("getDriver()", ex);
  } finally {
    return d;
  }

}

public static boolean acceptsURL(Driver d, String dbURL, JDBCGlobal global) {

  global.writeCode("// TEST URL\n" +
        "boolean b;\n" +
        "try {\n" +
        "    b = d.acceptsURL(dbURL);\n" +
        "} catch (SQLException e) {\n" +
        "    System.out.println(e);\n" +
        "}\n\n");


  boolean b = false;
  try {
    b = d.acceptsURL(dbURL);
    // Only a completed call reports a result; b stays false after any exception.
    global.doResults("acceptsURL(\"" + dbURL + "\")", String.valueOf(b));
  } catch (SQLException e) {
    global.doFailure("acceptsURL()", e);
  } catch (Exception ex ) {
    global.doGeneralFailure("acceptsURL()", ex);
  } finally {
    return b;
  }

}

public static void getDriverInfo(Driver d, JDBCGlobal global) {

  global.writeCode("// GET DRIVER INFO \n" +
        "int major; \n" +
        "int minor; \n" +
        "boolean compliant;\n" +
        "String name; \n" +
        "try { \n" +
        "    major = d.getMajorVersion(); \n" +
        "    minor = d.getMinorVersion(); \n" +
        "    compliant = d.jdbcCompliant();\n" +
        "    name = d.getClass().getName();\n" +
        "    System.out.println(\"Driver Name: \"+name); \n" +
        "    System.out.println(\"Driver Version: \"+major+\".\"+minor); \n" +
        "    System.out.println(\"JDBC Compliant(tm): \"+compliant); \n" +
        "} catch (Exception e) { \n" +
        "    System.out.println(e); \n" +
        "} \n\n");

  // The output pane comes from global, so this static method works without a JDBCDriver instance.
  NFHistoryText outputText = global.getOutputText();

  try {
    int major = d.getMajorVersion(); 
    int minor = d.getMinorVersion();
    boolean compliant = d.jdbcCompliant();
    String name = d.getClass().getName();
    global.doSuccess("get<driverinfo>()");
    outputText.appendText("Driver Name: " + name + "\n" +
      "Driver Version: " + major + "." + minor + "\n" +
      "JDBC Compliant(tm): " + compliant + "\n");
  } catch (Exception e) {
    outputText.appendText("Get Driver Info Failed:" + e);
  }

}

public static void getDrivers(JDBCGlobal global) {

  global.writeCode("// GET DRIVERS \n" +
    "Enumeration en;\n" +
    "Driver d;\n" +
    "int timeout;\n" +
    "StringBuffer sb = new StringBuffer();\n" +
    "try {\n" +
    "    en = DriverManager.getDrivers();\n" +
    "    while (en.hasMoreElements())\n" +
    "    {\n" +
    "        d = (Driver)en.nextElement();\n" +
    "        sb.append(d.getClass().getName());\n" +
    "    }\n" +
    "    timeout = DriverManager.getLoginTimeout();\n" +
    "    System.out.println(\"getDrivers() succeeded\");\n" +
    "    System.out.println(\"Drivers: \"+sb.toString()+\n" +
    "                        \"Driver Login Timeout: \"+timeout+ \n" +
    "                        \"(sec)\");\n\n" +
    "} catch (Exception e) {\n" +
    "    System.out.println(\"getDrivers() Failed:\"+e);\n" +
    "}\n");

  NFHistoryText outputText = global.getOutputText();
  Enumeration en;
  Driver d;
  int timeout;
  StringBuffer sb = new StringBuffer();
  try {
    en = DriverManager.getDrivers();
    while (en.hasMoreElements())  {
      d = (Driver)en.nextElement();
      // Each class name ends with a newline, so the output lists one driver per line before the
      // timeout line.
      sb.append(d.getClass().getName() + "\n");
    }
    global.doSuccess("getDrivers()");
    // The timeout is read after the listing and printed in seconds, the unit DriverManager uses.
    timeout = DriverManager.getLoginTimeout();
    outputText.appendText("Drivers:\n" + sb.toString() +
      "Driver Login Timeout: " + timeout+ " (sec)\n");
  } catch (Exception e) {
    outputText.appendText("getDrivers() Failed:"+e);
  }
}

public static void setLoginTimeout(int timeout, JDBCGlobal global) {

  // The actual timeout number is spliced into the snippet, unlike the variable names used in the
  // other snippets.
  global.writeCode("// SET LOGIN TIMEOUT\n" +
        "int timeout;\n" +
        "try {\n" +
        "    DriverManager.setLoginTimeout(" + timeout + ");\n" + 
        "} catch (SQLException e) {\n" +
        "    System.out.println(e);\n" +
        "}\n\n");


  NFHistoryText outputText = global.getOutputText();
  try {
    // DriverManager keeps the timeout as one process-wide setting, so it applies to every later
    // connection attempt in this JVM.
    DriverManager.setLoginTimeout(timeout);
    global.doSuccess("setLoginTimeout(" + timeout + ")");
  } catch (Exception e) {
    outputText.appendText("setLoginTimeout() Failed: "+e);
  }

}

public static void setLogStream(String filename, JDBCGlobal global) {

  global.writeCode("// SET LOG STREAM\n" +
        "PrintStream ps;\n" +
        "try {\n" +
        "    ps = new PrintStream(new FileOutputStream(filename));\n" +
        "    DriverManager.setLogStream(ps);\n" +
        "} catch (Exception e) {\n" +
        "    System.out.println(\"setLogStream() Failed: \"+e);\n" +
        "}\n");

  NFHistoryText outputText = global.getOutputText();

  PrintStream ps;
  try {
    // FileOutputStream opened without append truncates an existing file, and the stream is left
    // open for DriverManager to log into.
    ps = new PrintStream(new FileOutputStream(filename));
    DriverManager.setLogStream(ps);
    global.doSuccess("setLogStream(ps)");
  } catch (Exception e) {
    outputText.appendText("setLogStream() Failed: "+e);
  }

}

}
