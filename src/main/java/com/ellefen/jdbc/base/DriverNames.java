package com.ellefen.jdbc.base;

import java.sql.SQLException;
import java.util.Locale;

/**
 * The classes of a driver, found by its name: driver NAME lives in package com.ellefen.jdbc.name (lower case) as
 * NAMEDriver, its connection to the server as NAMEImplConnection and its messages as NAMELocalMessages, with the
 * texts in the bundle NAMELocal beside them.
 */
public class DriverNames
{
	static String footprint = "$Revision$";

	/**
	 * The name in a class name or a toString of a class ("class a.b.NAMEsuffix", "a.b.NAMEsuffix" or
	 * "NAMEsuffix"): the simple name without the suffix.
	 */
	public static String extractName(String className, String suffix)
	{
		String name = className.trim();
		int cut = Math.max(name.lastIndexOf('.'), name.lastIndexOf(' '));
		name = name.substring(cut + 1);
		if (suffix != null && name.endsWith(suffix))
			name = name.substring(0, name.length() - suffix.length());
		return name;
	}

	private static String className(String driverName, String kind)
	{
		return "com.ellefen.jdbc." + driverName.toLowerCase(Locale.ROOT) + "." + driverName + kind;
	}

	/**
	 * The parser of the URLs of the named driver.
	 */
	public static BaseURLParser getURLParser(String driverName)
	{
		return new BaseURLParser();
	}

	/**
	 * A new, not yet opened connection of the named driver, with the driver's messages (NAMELocalMessages where
	 * the driver has them) and no properties yet.
	 */
	public static ConnectionContext newConnection(String driverName) throws SQLException
	{
		ConnectionContext connection;
		try
		{
			connection = (ConnectionContext) Class.forName(className(driverName, "ImplConnection"))
					.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException | ClassCastException | LinkageError e)
		{
			SQLException se = new BaseExceptions(driverName).createException(6001,
					new String[] { "no connection class for driver " + driverName }, "08001");
			se.initCause(e);
			throw se;
		}
		connection.messages = newMessages(driverName);
		connection.exceptions = new BaseExceptions(driverName, connection.messages);
		connection.properties = new BaseConnectionProperties();
		return connection;
	}

	/**
	 * The messages of the named driver: its NAMELocalMessages with the bundle NAMELocal, else the base messages.
	 */
	static BaseMessages newMessages(String driverName)
	{
		BaseMessages messages;
		try
		{
			messages = (BaseMessages) Class.forName(className(driverName, "LocalMessages")).getDeclaredConstructor()
					.newInstance();
		}
		catch (ReflectiveOperationException | ClassCastException | LinkageError e)
		{
			return new BaseMessages();
		}
		messages.setBundle(java.util.ResourceBundle.getBundle(className(driverName, "Local")));
		return messages;
	}
}
