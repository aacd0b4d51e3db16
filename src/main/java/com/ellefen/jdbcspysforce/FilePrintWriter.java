/*
 * Print writer for file logs. Its close passes straight to PrintWriter.close, so closing the
 * writer also closes the file stream.
 */
package com.ellefen.jdbcspysforce;

import java.io.OutputStream;
import java.io.PrintWriter;

public class FilePrintWriter extends PrintWriter {
    private static String footprint = "$Revision: #1 $";

    public FilePrintWriter(OutputStream out, boolean autoFlush) {
        super(out, autoFlush);
    }

    public void close()
    {
        super.close();
    }
}
