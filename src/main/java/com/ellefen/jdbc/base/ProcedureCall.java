package com.ellefen.jdbc.base;

/**
 * The procedure call of a {call name(arguments)} escape: the name and the text of the arguments (parameter markers
 * included), without the parentheses.
 */
public class ProcedureCall
{
	static String footprint = "$Revision$";

	private final String name;
	private final String arguments;

	public ProcedureCall(String name, String arguments)
	{
		this.name = name;
		this.arguments = arguments;
	}

	public String getName()
	{
		return name;
	}

	public String getArguments()
	{
		return arguments;
	}
}
