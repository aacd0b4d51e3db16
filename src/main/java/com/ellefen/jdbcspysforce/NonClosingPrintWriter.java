/*
 * Print writer whose close does nothing, so closing it leaves the wrapped stream, System.out in
 * PropertiesSpyConfig, open.
 */
package com.ellefen.jdbcspysforce;

import java.io.OutputStream;
import java.io.PrintWriter;

public class NonClosingPrintWriter extends PrintWriter {
    private static String footprint = "$Revision: #1 $";

    public NonClosingPrintWriter(OutputStream out, boolean autoFlush) {
        super(out, autoFlush);
    }

    public void close()
    {}
}
