/*
 * Wraps a driver's ParameterMetaData so that each query on it is logged through SpyObject.call.
 * The log shows the call line, then param = n for the methods that take one, then OK with the
 * driver's answer or the converted exception. The spy is set up either by the two-argument
 * constructor, or by the no-argument constructor followed by init, which stores the delegate and
 * then takes the next ParameterMetaData number.
 */
package com.ellefen.jdbcspysforce;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

/**
 * Logging wrapper around the ParameterMetaData of a spy prepared statement.
 */
public class SpyParameterMetaData extends SpyObject implements ParameterMetaData
{
	private static String footprint = "$Revision: #1 $";

	/**
	 * The driver's object, which each method asks once per call; it stays null until init runs.
	 */
	protected ParameterMetaData metaData;

	/**
	 * Leaves every field null; init must run before any other method is called.
	 */
	public SpyParameterMetaData()
	{
		// Overriding class initializes.
	}

	public SpyParameterMetaData(ParameterMetaData delegate, SpyLogger logger)
	{
		init(delegate, logger);
	}

	public void init(ParameterMetaData delegate, SpyLogger logger)
	{
		this.metaData = delegate;
		// attach draws a fresh number every time it runs, so running init twice renames the spy,
		// for example from ParameterMetaData[1] to the next number of that kind.
		attach(logger);
	}

	String kind()
	{
		return "ParameterMetaData";
	}

	public int getParameterCount() throws SQLException
	{
		return call("getParameterCount()", () -> metaData.getParameterCount());
	}

	public int isNullable(int param) throws SQLException
	{
		return call("isNullable(int param)", () -> metaData.isNullable(param), param);
	}

	public boolean isSigned(int param) throws SQLException
	{
		return call("isSigned(int param)", () -> metaData.isSigned(param), param);
	}

	public int getPrecision(int param) throws SQLException
	{
		return call("getPrecision(int param)", () -> metaData.getPrecision(param), param);
	}

	public int getScale(int param) throws SQLException
	{
		return call("getScale(int param)", () -> metaData.getScale(param), param);
	}

	public int getParameterType(int param) throws SQLException
	{
		return call("getParameterType(int param)", () -> metaData.getParameterType(param), param);
	}

	public String getParameterTypeName(int param) throws SQLException
	{
		return call("getParameterTypeName(int param)", () -> metaData.getParameterTypeName(param), param);
	}

	public String getParameterClassName(int param) throws SQLException
	{
		return call("getParameterClassName(int param)", () -> metaData.getParameterClassName(param), param);
	}

	public int getParameterMode(int param) throws SQLException
	{
		return call("getParameterMode(int param)", () -> metaData.getParameterMode(param), param);
	}
}
