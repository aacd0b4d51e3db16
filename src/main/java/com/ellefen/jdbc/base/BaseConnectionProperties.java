/*
 * Keeps connection properties in a Properties table whose String names are lower-cased with the
 * root locale in put, get, remove and containsKey, so "User", "USER" and "user" reach one entry.
 * getProperty, setProperty and the typed readers below all pass through those overrides.
 */
package com.ellefen.jdbc.base;

import java.util.Locale;
import java.util.Properties;

/**
 * Connection properties, with names that match without regard to case.
 */
public class BaseConnectionProperties extends Properties
{
	static String footprint = "$Revision$";

	/**
	 * Locale.ROOT keeps the lowering the same whatever the default locale; names that are not
	 * strings pass unchanged.
	 */
	private static Object key(Object name)
	{
		return name instanceof String ? ((String) name).toLowerCase(Locale.ROOT) : name;
	}

	@Override
	public synchronized Object put(Object name, Object value)
	{
		return super.put(key(name), value);
	}

	@Override
	public synchronized Object get(Object name)
	{
		return super.get(key(name));
	}

	@Override
	public synchronized Object remove(Object name)
	{
		return super.remove(key(name));
	}

	@Override
	public synchronized boolean containsKey(Object name)
	{
		return super.containsKey(key(name));
	}

	@Override
	public String getProperty(String name)
	{
		Object v = get(name);
		// A stored value that is not a String reads as null here, so the two-argument form returns
		// its default.
		return v instanceof String ? (String) v : null;
	}

	@Override
	public String getProperty(String name, String defaultValue)
	{
		String v = getProperty(name);
		return v == null ? defaultValue : v;
	}

	@Override
	public synchronized Object setProperty(String name, String value)
	{
		return put(name, value);
	}

	public boolean getBoolean(String name)
	{
		// A missing name parses as "false"; parseBoolean ignores case after trim, so " True "
		// gives true.
		return Boolean.parseBoolean(getProperty(name, "false").trim());
	}

	/**
	 * The text of a property, or null.
	 */
	public String get(String name)
	{
		Object v = get((Object) name);
		return v == null ? null : v.toString();
	}

	private char[] chars(String name)
	{
		String v = get(name);
		return v == null ? null : v.toCharArray();
	}

	/**
	 * The user (property user), or null.
	 */
	public char[] getUser()
	{
		return chars("user");
	}

	/**
	 * The password (property password), or null.
	 */
	public char[] getPassword()
	{
		return chars("password");
	}
}
