/*
 * Reads a bytea column from its text wire form into a chunked ByteStore, decoding either hex
 * format (a leading backslash-x) or escape format. readWire takes the length prefix and handles
 * NULL and empty values. When the server version can send hex, it reads the first two bytes and
 * decodes whatever they begin itself. It then hands the remainder to a hex or escaped stream from
 * the PacketReader, which is appended after the bytes already written. copyFrom and getObject work
 * as in the plain binary value: a streamed copy from a type-166 source, and the getBytes result.
 */
package com.ellefen.jdbc.greenplum;

import com.ellefen.greenplumutil.ByteStore;
import com.ellefen.greenplumutil.UtilException;
import com.ellefen.jdbc.greenplum.wp.PacketReader;
import com.ellefen.jdbc.greenplumbase.BaseValue;
import com.ellefen.jdbc.greenplumbase.BinaryValue;
import com.ellefen.jdbc.greenplumbase.LongDataValue;

import java.io.InputStream;
import java.sql.SQLException;

public class ByteaStreamValue extends BinaryValue implements WireValue, LongDataValue {
    int lobChunkSize;

    public ByteaStreamValue(final GreenplumImplConnection greenplumImplConnection, final int dataType) {
        super(greenplumImplConnection.baseConnection, dataType);
        this.lobChunkSize = ((GreenplumImplConnection) super.connection.implConnection).lobChunkSize;
    }

    public void readWire(final PacketReader packet) throws SQLException {
        // A handed-out, unreleased store is left to its holder, and a new one is created below.
        if (super.storeHandedOut && super.store != null && !super.store.released) {
            super.store = null;
        }
        super.storeHandedOut = false;
        int length = packet.readInt();
        if (length >= 0) {
            try {
                if (super.store == null) {
                    super.store = new ByteStore(this.lobChunkSize);
                } else {
                    super.store.reset(2);
                }
                // An empty value returns here with an empty store; isNull is set explicitly
                // because the final assignment is skipped.
                if (length == 0) {
                    super.isNull = false;
                    return;
                }
                // position counts the decoded bytes written by hand, so the streamed remainder is
                // appended right after them.
                long position = 0L;
                InputStream inputStream = null;
                final GreenplumImplConnection greenplumImplConnection = (GreenplumImplConnection) super.connection.implConnection;
                // Only these server versions send a two-byte prefix that decides how the rest of
                // the value is decoded.
                // A 1-byte value can only be in escape format.
                if (length > 1 && ((greenplumImplConnection.postgreSQLServer && greenplumImplConnection.serverMajorVersion >= 9) || (greenplumImplConnection.greenplumServer && greenplumImplConnection.serverMajorVersion >= 6))) {
                    char c = (char) packet.readByte();
                    char c2 = (char) packet.readByte();
                    // length now counts the undecoded bytes still on the wire. Each further read
                    // below subtracts what it takes, so the final stream gets exactly the rest.
                    length -= 2;
                    // a leading "\x" marks hex encoded data
                    if (c == '\\' && c2 == 'x') {
                        inputStream = packet.openHexStream(length);
                    } else {
                        // Not hex: the value is in escape format. The two bytes already read are
                        // decoded here, with the rest of an escape they begin, and the escaped
                        // stream decodes what follows.
                        if (c != '\\') {
                            // A plain first byte: the second byte is a plain byte or the
                            // backslash of an escape, whose next byte is read here.
                            super.store.writeByte(position++, (byte) c);
                            // Example: for wire bytes a, b, c (length 3), a is written and c
                            // becomes b with no extra read. b is written next, and the escaped
                            // stream decodes the single remaining c.
                            c = c2;
                            c2 = c == '\\' ? (char) packet.readByte() : 0;
                            length -= c == '\\' ? 1 : 0;
                        }
                        if (c != '\\') {
                            super.store.writeByte(position++, (byte) c);
                        } else if (c2 == '\\') {
                            super.store.writeByte(position++, (byte) '\\');
                        } else {
                            // three octal digits
                            length -= 2;
                            // Example: for wire bytes \101x (length 5), length is 3 after the
                            // prefix and 1 after the two digit reads. The byte written is
                            // (1<<6)+(0<<3)+1 = 65, and the escaped stream decodes the final x.
                            super.store.writeByte(position++, (byte) (((c2 - '0') << 6) + ((packet.readByte() - '0') << 3) + (packet.readByte() - '0')));
                        }
                        inputStream = packet.openEscapedStream(length);
                    }
                } else {
                    // Servers outside the version check, and values of a single byte, are decoded
                    // entirely as escape format.
                    inputStream = packet.openEscapedStream(length);
                }
                super.store.writeStream(position, inputStream);
            } catch (Exception ex) {
                throw super.connection.getExceptionFactory().wrap(ex);
            }
        }
        super.isNull = (length < 0);
    }

    @Override
    public void copyFrom(final BaseValue source) throws SQLException {
        super.copyFrom(source);
        // Only a non-null source of data type 166 is streamed into the store; otherwise the base
        // copy stands.
        if (super.isNull || source.getDataType() != 166) {
            return;
        }
        if (super.store == null) {
            super.store = new ByteStore(this.lobChunkSize);
        } else {
            try {
                super.store.truncate(0L);
            } catch (UtilException e) {
                throw super.connection.getExceptionFactory().wrap(e);
            }
        }
        try {
            super.store.writeStream(0L, source.getByteStream(-1, super.connection, super.connection.getExceptionFactory(), false));
        } catch (Exception ex) {
            throw super.connection.getExceptionFactory().wrap(ex);
        }
    }

    @Override
    public Object getObject() throws SQLException {
        if (super.isNull) {
            return null;
        }
        return this.getBytes(-1, null);
    }
}
