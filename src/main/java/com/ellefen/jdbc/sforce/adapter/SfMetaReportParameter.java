package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.metadata.DataType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A report input parameter. It keeps its initial SQL type until setNativeType replaces it and sets
 * the accessor.
 */
class SfMetaReportParameter extends DataType
{
	static String footprint = "$Revision$";

	private final String actualName;				// Actual name from the server
	private String       displayName;				// Display name from the server
	private String       value = "";				// The value currently associated with this parameter, if any
	private Map<String, String> choices;		// <Display Name of choice> -> <Internal value sent back to server>
	SfAccessor<?> accessor;

	SfMetaReportParameter(String actualName)
	{
		this.actualName = actualName;
		this.sqlType = 12;
	}

	/**
	 * Always uses the default factory, unlike the column class, which is given one.
	 */
	void setNativeType(int nativeTypeId)
	{
		SfTypeFactory typeFactory = SfTypeFactory.DEFAULT_FACTORY;
		SfType sfType = typeFactory.getType(nativeTypeId);
		this.sqlType = sfType.getSqlType();
		this.accessor = (SfAccessor<?>) sfType.getAccessor();
	}

	String getDisplayName()
	{
		return displayName;
	}

	void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	/**
	 * Appends the given name to the existing display name, if any.
	 */
	void appendDisplayName(String displayName)
	{
		if (this.displayName == null)
		{
			this.displayName = displayName;
		}
		else
		{
			this.displayName = this.displayName + displayName;
		}
	}

	void setDefaultValue(String defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	String getActualName()
	{
		return actualName;
	}

	void setDescription(String description)
	{
		this.description = description;
	}

	String getValue()
	{
		return value;
	}

	void setValue(String value)
	{
		this.value = value;
	}

	/**
	 * LinkedHashMap keeps insertion order, which the index in getChoice relies on. Re-adding a key
	 * replaces its value but keeps its position.
	 */
	void addChoice(String key, String value)
	{
		if (choices == null)
		{
			choices = new LinkedHashMap<String, String>();
		}
		choices.put(key, value);
	}

	public int getChoiceCount()
	{
		return (choices == null ? 0 : choices.size());
	}

	/**
	 * See if this choice seems like a valid entry
	 *
	 */
	boolean doesChoiceExist(String choice)
	{
		if (choices == null) return false;
		return choices.containsKey(choice);
	}

	/**
	 * Turn a human friendly choice name into an actual key to send back to the server.
	 *
	 */
	String mapChoiceDisplayNameToActualValue(String choice)
	{
		// Try to map their choice with a key.  If that fails, accept a value
		// that matches the choice ignoring case.
		String actual = choices.get(choice);
		// Requires choices to be set. The fallback returns the stored value's own casing: "open"
		// matching "Open" returns "Open".
		if (actual == null)
		{
			for (String s : choices.values())
			{
				if (choice.equalsIgnoreCase(s))
				{
					actual = s;
					break;
				}
			}
		}
		return actual;
	}

	/**
	 * Returns the internal value, not the display name, at position n, or null when n is past the
	 * end. choices must be set. Descriptions built from this list therefore show internal values.
	 */
	public String getChoice(int n)
	{
		for (String value : choices.values())
		{
			if (n-- == 0)
			{
				return value;
			}
		}
		return null;
	}

	/**
	 * Expects a non-empty name, since the last character is read first. After NAME9 comes NAME91.
	 */
	static String fixDuplicateName(String name)
	{
		// Adds or extends a trailing number in a string, so you end up with something like:
		// NAME -> NAME1 -> NAME2 .. NAME9
		//
		// A name that already ends in 9 gets another '1' appended.
		//

		char c = name.charAt(name.length() - 1);
		if (!Character.isDigit(c))
		{
			return name + '1';
		}

		int val = Character.digit(c, 10);
		if (val == 9) return (name + '1');

		// Replace the last digit with the next one.
		val++;
		return (name.substring(0, name.length() - 1) + val);
	}

}
