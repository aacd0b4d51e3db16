package com.ellefen.jdbc.base;

import com.ellefen.jdbcspysforce.PropertiesSpyConfig;
import com.ellefen.jdbcspysforce.SpyFactoryHolder;
import com.ellefen.jdbcspysforce.SpyLogger;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * A java.sql.Driver of the family: URLs jdbc:ellefen:NAME://host[:port][/database][;property=value]..., where
 * NAME is the driver's (getSubName). host, port and database become the properties serverName, portNumber and
 * DatabaseName; the properties given to connect come after those of the URL. A value in parentheses
 * may hold semicolons. With the property SpyAttributes (alias spy) the connection is handed out
 * wrapped in the JDBC spy, which logs every JDBC call as its options say, for example
 * SpyAttributes=(log=(file)/tmp/spy.log;timestamp=yes).
 */
public abstract class BaseDriver implements Driver
{
	static String footprint = "$Revision$";

	public static final String SUBPROTOCOL = "ellefen";

	/**
	 * The version of this family of drivers, major.minor.patch as getMajorVersion... give it.
	 */
	public static final String VERSION = "1.0.0";

	protected abstract String getSubName();

	protected abstract int getDefaultPort();

	protected abstract ConnectionContext newImplConnection(BaseConnectionProperties properties) throws SQLException;

	protected String getPrefix()
	{
		return "jdbc:" + SUBPROTOCOL + ":" + getSubName() + ":";
	}

	public boolean acceptsURL(String url)
	{
		return url != null && url.toLowerCase(Locale.ROOT).startsWith(getPrefix());
	}

	/**
	 * The properties of a URL this driver accepts, then those given.
	 */
	public BaseConnectionProperties parseURL(String url, Properties info) throws SQLException
	{
		BaseConnectionProperties props = new BaseConnectionProperties();
		String rest = url.substring(getPrefix().length());
		String[] parts = splitOptions(rest).toArray(new String[0]);
		String address = parts[0];
		if (address.startsWith("//"))
			address = address.substring(2);
		int slash = address.indexOf('/');
		if (slash >= 0)
		{
			if (slash + 1 < address.length())
				props.setProperty("DatabaseName", address.substring(slash + 1));
			address = address.substring(0, slash);
		}
		int colon = address.lastIndexOf(':');
		String host = colon >= 0 ? address.substring(0, colon) : address;
		props.setProperty("serverName", host.isEmpty() ? "localhost" : host);
		props.setProperty("portNumber", colon >= 0 ? address.substring(colon + 1) : Integer.toString(getDefaultPort()));
		for (int i = 1; i < parts.length; i++)
		{
			if (parts[i].trim().isEmpty())
				continue;
			int eq = parts[i].indexOf('=');
			if (eq <= 0)
				throw new SQLException("Bad URL property: " + parts[i], "08001");
			props.setProperty(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim());
		}
		if (info != null)
			for (String name : info.stringPropertyNames())
				props.setProperty(name, info.getProperty(name));
		if (props.getProperty("LoginTimeout") == null && DriverManager.getLoginTimeout() > 0)
			props.setProperty("LoginTimeout", Integer.toString(DriverManager.getLoginTimeout()));
		return props;
	}

	public Connection connect(String url, Properties info) throws SQLException
	{
		if (!acceptsURL(url))
			return null;
		BaseConnectionProperties properties = parseURL(url, info);
		String spy = properties.getProperty("SpyAttributes", properties.getProperty("spy"));
		PropertiesSpyConfig spyConfig = null;
		if (spy != null)
		{
			spyConfig = new PropertiesSpyConfig();
			spyConfig.setProperties(parseSpyAttributes(spy));
		}
		ConnectionContext impl = newImplConnection(properties);
		BaseDriverPropertyInfos infos = new BaseDriverPropertyInfos(properties);
		impl.loadDriverPropertyInformation(infos);
		infos.applyDefaults(properties);
		BaseConnection connection = new BaseConnection(impl);
		connection.url = url;
		impl.initializeProperties(properties, connection, impl.exceptions);
		impl.open();
		if (spyConfig == null)
			return connection;
		SpyLogger logger = new SpyLogger(spyConfig);
		// A log that cannot be opened leaves the connection untraced.
		return logger.traceEnabled ? SpyFactoryHolder.createConnection(connection, logger) : connection;
	}

	/**
	 * The options of the spy: "(name=value;...)", the parentheses optional, each value possibly
	 * in parentheses itself.
	 */
	public static BaseConnectionProperties parseSpyAttributes(String value) throws SQLException
	{
		String options = value.trim();
		if (options.startsWith("(") && options.endsWith(")"))
			options = options.substring(1, options.length() - 1);
		BaseConnectionProperties props = new BaseConnectionProperties();
		for (String option : splitOptions(options))
		{
			if (option.trim().isEmpty())
				continue;
			int eq = option.indexOf('=');
			if (eq <= 0)
				throw new SQLException("Bad SpyAttributes option: " + option, "08001");
			props.setProperty(option.substring(0, eq).trim(), option.substring(eq + 1).trim());
		}
		return props;
	}

	/**
	 * The parts of text between the semicolons that stand outside parentheses.
	 */
	private static List<String> splitOptions(String text)
	{
		List<String> parts = new ArrayList<String>();
		int depth = 0;
		int start = 0;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '(')
				depth++;
			else if (c == ')' && depth > 0)
				depth--;
			else if (c == ';' && depth == 0)
			{
				parts.add(text.substring(start, i));
				start = i + 1;
			}
		}
		parts.add(text.substring(start));
		return parts;
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException
	{
		BaseConnectionProperties props = acceptsURL(url) ? parseURL(url, info) : new BaseConnectionProperties();
		BaseDriverPropertyInfos infos = new BaseDriverPropertyInfos(props);
		newImplConnection(props).loadDriverPropertyInformation(infos);
		return infos.toArray();
	}

	public int getMajorVersion()
	{
		return 1;
	}

	public int getMinorVersion()
	{
		return 0;
	}

	public int getPatchVersion()
	{
		return 0;
	}

	/**
	 * The simple name of the driver's class (NAMEDriver).
	 */
	public String toString()
	{
		return getClass().getSimpleName();
	}

	/**
	 * The line that names the driver and its version: "[SUBPROTOCOL][NAME JDBC Driver] Driver Version:
	 * major.minor.patch (Bbuild)"; a broker tells drivers apart by major.minor and the build.
	 */
	public String getBanner()
	{
		String name = DriverNames.extractName(toString(), "Driver");
		return banner(name, getMajorVersion() + "." + getMinorVersion() + "." + getPatchVersion() + " (B" + getBuildId(name) + ")");
	}

	/**
	 * The build of the driver: the buildid of the NAME.properties beside its class, "????" without one.
	 */
	String getBuildId(String name)
	{
		Properties build = new Properties();
		try (InputStream in = getClass().getResourceAsStream(name.toLowerCase(Locale.ROOT) + ".properties"))
		{
			if (in != null)
				build.load(in);
		}
		catch (IOException e)
		{
			// no build then
		}
		return build.getProperty("buildid", "????");
	}

	public static void printBanner(BaseDriver driver)
	{
		System.out.println(driver.getBanner());
	}

	/**
	 * Registers a driver with DriverManager.
	 */
	public static void setUpDriver(BaseDriver driver)
	{
		try
		{
			DriverManager.registerDriver(driver);
		}
		catch (SQLException e)
		{
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * The banner of the driver of a name (NAMEDriver in com.ellefen.jdbc.name), by which a broker knows which
	 * server serves it; a name without a driver class gets the banner of this family's version.
	 */
	public static String getProtocol(String driverName)
	{
		String className = "com.ellefen.jdbc." + driverName.toLowerCase(Locale.ROOT) + "." + driverName + "Driver";
		try
		{
			return ((BaseDriver) Class.forName(className).getDeclaredConstructor().newInstance()).getBanner();
		}
		catch (ReflectiveOperationException | ClassCastException | LinkageError e)
		{
			return banner(driverName, VERSION);
		}
	}

	static String banner(String name, String version)
	{
		return "[" + SUBPROTOCOL + "][" + name + " JDBC Driver] Driver Version: " + version;
	}

	public boolean jdbcCompliant()
	{
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException();
	}
}
