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
		ConnectionContext impl = newImplConnection(parseURL(url, info));
		BaseConnection connection = new BaseConnection(impl);
		impl.open();
		return connection;
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException
	{
		BaseConnectionProperties props = acceptsURL(url) ? parseURL(url, info) : new BaseConnectionProperties();
		String[] names = { "serverName", "portNumber", "DatabaseName", "user", "password" };
		DriverPropertyInfo[] result = new DriverPropertyInfo[names.length];
		for (int i = 0; i < names.length; i++)
		{
			result[i] = new DriverPropertyInfo(names[i], props.getProperty(names[i]));
			result[i].required = i < 2;
		}
		return result;
	}

	public int getMajorVersion()
	{
		return 1;
	}

	public int getMinorVersion()
	{
		return 0;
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
