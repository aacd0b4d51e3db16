package com.ellefen.jdbc.base;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * A java.sql.Driver of the family: URLs jdbc:ellefen:NAME://host[:port][/database][;property=value]..., where
 * NAME is the driver's (getSubName). host, port and database become the properties serverName, portNumber and
 * DatabaseName; the properties given to connect come after those of the URL.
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
		String[] parts = rest.split(";");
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
		ConnectionContext impl = newImplConnection(properties);
		BaseDriverPropertyInfos infos = new BaseDriverPropertyInfos(properties);
		impl.loadDriverPropertyInformation(infos);
		infos.applyDefaults(properties);
		BaseConnection connection = new BaseConnection(impl);
		impl.initializeProperties(properties, connection, impl.exceptions);
		impl.open();
		return connection;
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
	 * major.minor.patch".
	 */
	public String getBanner()
	{
		return banner(DriverNames.extractName(toString(), "Driver"),
				getMajorVersion() + "." + getMinorVersion() + "." + getPatchVersion());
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
