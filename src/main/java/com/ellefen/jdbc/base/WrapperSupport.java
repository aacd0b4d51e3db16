package com.ellefen.jdbc.base;

/**
 * The java.sql.Wrapper answers of an object that stands for itself: it wraps an interface exactly
 * when it implements it.
 */
public final class WrapperSupport
{
	static String footprint = "$Revision$";

	private WrapperSupport()
	{
	}

	public static boolean isWrapperFor(Class<?> iface, Object wrapper)
	{
		return iface != null && iface.isInstance(wrapper);
	}

	/**
	 * The wrapper as iface, or null when it does not implement iface.
	 */
	public static Object unwrap(Class<?> iface, Object wrapper)
	{
		return isWrapperFor(iface, wrapper) ? wrapper : null;
	}
}
