package com.ellefen.sforce.util;

/**
 * Facts about the Java runtime the driver runs in.
 */
public class RuntimeUtil
{
	/**
	 * The Java specification version as a number: 1.7 for Java 7, 1.8 for Java 8, 17.0 for
	 * Java 17; 0 when the runtime does not say.
	 */
	public static double getJavaVersion()
	{
		String version = System.getProperty("java.specification.version");
		if (version == null)
			return 0;
		try
		{
			return Double.parseDouble(version);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
