package com.ellefen.sforce.phoenix.sql.lib;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

/**
 * Output to an engine connection's socket: the bytes written are gathered and sent as one packet
 * when flushed.
 */
public class PacketOutput extends BufferedOutputStream {

    public PacketOutput(OutputStream out) {
        super(out, 8192);
    }
}
