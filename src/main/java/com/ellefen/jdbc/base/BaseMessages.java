package com.ellefen.jdbc.base;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The texts of the driver messages, by number: the base bundle com.ellefen.jdbc.base.Messages, then the bundles a
 * driver adds. A key "n.state" gives the SQLState of message n.
 */
public class BaseMessages
{
	static String footprint = "$Revision$";

	private final List<ResourceBundle> bundles = new ArrayList<ResourceBundle>();

	public BaseMessages()
	{
		addBundle("com.ellefen.jdbc.base.Messages");
	}

	public BaseMessages(String driverBundle)
	{
		this();
		addBundle(driverBundle);
	}

	public void addBundle(String name)
	{
		setBundle(ResourceBundle.getBundle(name));
	}

	/**
	 * Adds a driver's bundle, whose texts come before those added earlier.
	 */
	public void setBundle(ResourceBundle bundle)
	{
		bundles.add(0, bundle);
	}

	/**
	 * The text of message number with args put in its {0}, {1}... places; MissingResourceException when no
	 * bundle has it.
	 */
	public String formatMessage(int number, String[] args)
	{
		String text = lookup(Integer.toString(number));
		if (text == null)
			throw new MissingResourceException("No message " + number, getClass().getName(), Integer.toString(number));
		return args != null && args.length > 0 ? MessageFormat.format(text, (Object[]) args) : text;
	}

	/**
	 * The text of message number, with args put in its {0}, {1}... places. An unknown number gives a text that
	 * names it and its arguments.
	 */
	public String getMessage(int number, Object[] args, boolean withNumber)
	{
		String text;
		try
		{
			text = formatMessage(number, args == null ? null : strings(args));
		}
		catch (MissingResourceException e)
		{
			StringBuilder sb = new StringBuilder("Message ").append(number);
			if (args != null)
				for (Object a : args)
					sb.append(' ').append(a);
			text = sb.toString();
		}
		return withNumber ? "[" + number + "] " + text : text;
	}

	private static String[] strings(Object[] args)
	{
		String[] s = new String[args.length];
		for (int i = 0; i < args.length; i++)
			s[i] = args[i] == null ? null : args[i].toString();
		return s;
	}

	public String getState(int number)
	{
		String state = lookup(number + ".state");
		return state == null ? "HY000" : state;
	}

	private String lookup(String key)
	{
		for (ResourceBundle b : bundles)
		{
			try
			{
				return b.getString(key);
			}
			catch (MissingResourceException e)
			{
				// next bundle
			}
		}
		return null;
	}
}
