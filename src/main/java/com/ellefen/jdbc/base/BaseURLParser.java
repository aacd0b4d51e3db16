package com.ellefen.jdbc.base;

import com.ellefen.sforce.portal.impl.props.PropertyParseException;
import com.ellefen.sforce.portal.impl.props.PropertyStringParser;

import java.sql.SQLException;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Reads the URLs of the drivers that take all they need as properties: jdbc:SUB:name:Key=Value;Key=Value;...,
 * SUB being BaseDriver.SUBPROTOCOL; a value may be quoted as PropertyStringParser reads it.
 */
public class BaseURLParser
{
	static String footprint = "$Revision$";

	public static String getPrefix(String driverName)
	{
		return "jdbc:" + BaseDriver.SUBPROTOCOL + ":" + driverName.toLowerCase(Locale.ROOT) + ":";
	}

	public boolean accepts(String driverName, String url)
	{
		return url != null && url.toLowerCase(Locale.ROOT).startsWith(getPrefix(driverName));
	}

	/**
	 * Puts the properties of the URL into properties; a URL of another driver or a property without a value fails
	 * with SQLState 08001.
	 */
	public void parse(String driverName, String url, BaseConnectionProperties properties) throws SQLException
	{
		BaseExceptions errors = new BaseExceptions(driverName);
		if (!accepts(driverName, url))
			throw errors.createException(6001, new String[] { "not a URL of this driver: " + url }, "08001");
		Properties parsed;
		try
		{
			parsed = PropertyStringParser.parseProperties(url.substring(getPrefix(driverName).length()));
		}
		catch (PropertyParseException | RuntimeException e)
		{
			SQLException se = errors.createException(6001, new String[] { "bad URL: " + e.getMessage() }, "08001");
			se.initCause(e);
			throw se;
		}
		for (Map.Entry<Object, Object> e : parsed.entrySet())
			properties.setProperty(e.getKey().toString().trim(), e.getValue() == null ? "" : e.getValue().toString());
	}
}
