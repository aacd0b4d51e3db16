package com.ellefen.jdbc.base;

import java.sql.DriverPropertyInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * The connection properties a driver describes to Driver.getPropertyInfo, in order.
 */
public class BaseDriverPropertyInfos
{
	static String footprint = "$Revision$";

	private final List<DriverPropertyInfo> infos = new ArrayList<DriverPropertyInfo>();
	private final BaseConnectionProperties values;

	/**
	 * values are the properties known so far (of the URL and those given), whose values the infos show.
	 */
	public BaseDriverPropertyInfos(BaseConnectionProperties values)
	{
		this.values = values;
	}

	/**
	 * Adds a property with its default value (null for none), its description, whether it is required and the
	 * values it takes (null for any). Its value is the one known so far, else the default.
	 */
	public DriverPropertyInfo add(String name, String defaultValue, String description, boolean required,
			String[] choices)
	{
		String value = values == null ? null : values.getProperty(name);
		DriverPropertyInfo info = new DriverPropertyInfo(name, value != null ? value : defaultValue);
		info.description = description;
		info.required = required;
		info.choices = choices;
		infos.add(info);
		return info;
	}

	/**
	 * Sets each property that is not set yet and has a default to that default.
	 */
	public void applyDefaults(BaseConnectionProperties properties)
	{
		for (DriverPropertyInfo info : infos)
			if (info.value != null && properties.getProperty(info.name) == null)
				properties.setProperty(info.name, info.value);
	}

	public int size()
	{
		return infos.size();
	}

	public DriverPropertyInfo[] toArray()
	{
		return infos.toArray(new DriverPropertyInfo[0]);
	}
}
