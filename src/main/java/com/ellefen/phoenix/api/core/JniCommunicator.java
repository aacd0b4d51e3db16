package com.ellefen.phoenix.api.core;

import com.ellefen.sforce.phoenix.sql.SqlException;
import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

/**
 * Hands the serialized requests of a connection to the SQL engine of a native library and returns its serialized
 * answers (the engine mode directserial). The library is named by the system property
 * com.ellefen.phoenix.jni.library (default "phoenixsql") and loaded with System.loadLibrary; without it the
 * connection fails with code 1301, whose text names the library.
 */
public class JniCommunicator
{
	static String footprint = "$Revision$";

	public static final String LIBRARY_PROPERTY = "com.ellefen.phoenix.jni.library";

	private static String loadedLibrary;

	private final long handle;

	public JniCommunicator(String databaseName, String options)
	{
		load();
		handle = open(databaseName, options);
	}

	private static synchronized void load()
	{
		String name = System.getProperty(LIBRARY_PROPERTY, "phoenixsql");
		if (name.equals(loadedLibrary))
			return;
		try
		{
			System.loadLibrary(name);
			loadedLibrary = name;
		}
		catch (UnsatisfiedLinkError | SecurityException e)
		{
			throw new SqlException(e, "The native SQL engine library " + System.mapLibraryName(name)
					+ " cannot be loaded from java.library.path: " + e.getMessage(), ErrorFactory.getStateString(1301), 1301);
		}
	}

	private static native long open(String databaseName, String options);

	private static native byte[] execute(long handle, byte[] request);

	/**
	 * Runs one serialized request and returns the serialized answer.
	 */
	public byte[] execute(byte[] request)
	{
		return execute(handle, request);
	}

	/**
	 * The big-endian int at offset in data.
	 */
	public static int extractInt(byte[] data, int offset)
	{
		return ((data[offset] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16) | ((data[offset + 2] & 0xff) << 8)
				| (data[offset + 3] & 0xff);
	}
}
