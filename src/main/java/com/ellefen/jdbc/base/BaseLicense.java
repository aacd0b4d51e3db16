package com.ellefen.jdbc.base;

/**
 * The licence of a driver (NAMELicense). Its hooks say which checks the licence asks for: the processor count
 * of the machine against the licensed count, and the end of the licence term. Both are asked for unless a
 * driver's licence says otherwise.
 */
public class BaseLicense
{
	static String footprint = "$Revision$";

	public boolean doCPUCheck()
	{
		return true;
	}

	public boolean doLicenseTermCheck()
	{
		return true;
	}
}
