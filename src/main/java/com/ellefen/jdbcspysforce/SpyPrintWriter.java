package com.ellefen.jdbcspysforce;

import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * PrintWriter built over a raw OutputStream without automatic flushing, so output appears only on
 * flush or close.
 */
public class SpyPrintWriter extends PrintWriter
{
	private static String footprint = "$Revision: #1 $";

	/**
	 * Construct a SpyPrintWriter given an object implementing the
	 * OutputStream interface.
	 */
    public SpyPrintWriter(OutputStream out)
    {
        super(out);
    }

	/**
	 * Closing also closes the underlying OutputStream.
	 */
	@Override
	public void close()
	{
		super.close();
	}
}
