/*
 * Holds a binary column value in a ByteStore sized by the connection's lobChunkSize rather than in
 * a single array. readWire fills the store from a length-prefixed wire value, where a negative
 * length means SQL NULL. copyFrom refills it by streaming another value's bytes. A store is reused
 * across rows unless it has been handed out, and getObject returns getBytes(-1, null), or null for
 * a NULL value.
 */
package com.ellefen.jdbc.greenplum;

import com.ellefen.greenplumutil.ByteStore;
import com.ellefen.greenplumutil.UtilException;
import com.ellefen.jdbc.greenplum.wp.PacketReader;
import com.ellefen.jdbc.greenplumbase.BaseValue;
import com.ellefen.jdbc.greenplumbase.BinaryValue;
import com.ellefen.jdbc.greenplumbase.LongDataValue;

import java.sql.SQLException;

public class BinaryStreamValue extends BinaryValue implements WireValue, LongDataValue {
    int lobChunkSize;

    public BinaryStreamValue(final GreenplumImplConnection greenplumImplConnection) {
        super(greenplumImplConnection.baseConnection, 172);
        this.lobChunkSize = ((GreenplumImplConnection) super.connection.implConnection).lobChunkSize;
    }

    public void readWire(final PacketReader packet) throws SQLException {
        // A store that was handed out and not yet released still belongs to its holder. The
        // reference is dropped here so that a fresh store is created below, instead of overwriting
        // the holder's bytes.
        if (super.storeHandedOut && super.store != null && !super.store.released) {
            super.store = null;
        }
        super.storeHandedOut = false;
        final int length = packet.readInt();
        if (length >= 0) {
            try {
                if (super.store == null) {
                    super.store = new ByteStore(this.lobChunkSize);
                } else {
                    super.store.reset(2);
                }
                super.store.writeStream(0L, packet.openStream(length));
            } catch (Exception ex) {
                throw super.connection.getExceptionFactory().wrap(ex);
            }
        }
        // Length 0 gives an empty, non-null value; the store is still created or reset for it.
        super.isNull = (length < 0);
    }

    @Override
    public void copyFrom(final BaseValue source) throws SQLException {
        super.copyFrom(source);
        // Only a non-null source of data type 166 has its bytes streamed in. For any other source,
        // the state set by the base copyFrom is left as it is.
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
