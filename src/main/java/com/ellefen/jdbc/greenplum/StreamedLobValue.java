/*
 * Holds a character column value, possibly a large text or CLOB, in one of two forms chosen by its
 * byte length on the wire. Values shorter than inlineLimit stay as undecoded bytes in byteBuf, and
 * longer ones are decoded through the connection's CharDecoder into a CharStore. inBytes records
 * which form is current, and each getter reads from that form, decoding bytes on demand. Numeric,
 * boolean, date and time getters parse the trimmed string and turn a parse failure into error
 * 6024. Clob access first loads inline bytes into the store, writeTo and readFrom serialise either
 * form, and trimStore lets go of a shared store before the value is refilled.
 */
package com.ellefen.jdbc.greenplum;

import com.ellefen.greenplumutil.CharDecoder;
import com.ellefen.greenplumutil.ReaderInputStream;
import com.ellefen.greenplumutil.UtilException;
import com.ellefen.jdbc.greenplum.wp.PacketReader;
import com.ellefen.jdbc.greenplumbase.BaseConnection;
import com.ellefen.jdbc.greenplumbase.BaseValue;
import com.ellefen.jdbc.greenplumbase.CharStore;
import com.ellefen.jdbc.greenplumbase.DateTimeValue;
import com.ellefen.jdbc.greenplumbase.LimitedInputStream;
import com.ellefen.jdbc.greenplumbase.LimitedReader;
import com.ellefen.jdbc.greenplumbase.LongDataValue;
import com.ellefen.jdbc.greenplumbase.SQLExceptionFactory;
import com.ellefen.jdbc.greenplumbase.StoreClob;
import com.ellefen.jdbc.greenplumbase.ValueInput;
import com.ellefen.jdbc.greenplumbase.ValueOutput;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;

public class StreamedLobValue extends BaseValue implements WireValue, LongDataValue {
    /**
     * Decoded characters of a streamed value; also filled from inline bytes when a Clob is
     * requested. The same instance is reused across rows unless trimStore drops it.
     */
    protected CharStore textStore;
    /**
     * True while this value holds a reference on textStore that must be released; trimStore and
     * releaseStore clear it after calling release.
     */
    protected boolean storeInUse;
    /**
     * When true, store-backed character streams are wrapped in a LimitedReader; setWrapReader
     * changes it.
     */
    protected boolean wrapReader = true;
    /**
     * Read only by readFrom, where -1 selects a default store size.
     */
    protected final int maxLength;
    private static final char[] EMPTY_CHARS;
    /**
     * Reused by getString for store-backed values. It grows to the needed length and is swapped
     * back for the shared empty array once it exceeds 65536 chars.
     */
    private char[] charBuf;
    /**
     * Raw undecoded bytes of an inline value. Only the first byteLength entries are valid, because
     * readWire grows the array but never shrinks it.
     */
    protected byte[] byteBuf;
    protected int byteLength;
    /**
     * Byte-length threshold: a 16383-byte value stays inline, and a 16384-byte value is streamed
     * into textStore.
     */
    public int inlineLimit = 16384;
    /**
     * True when byteBuf holds the current value, false when textStore does.
     */
    private boolean inBytes;
    /**
     * Decodes both forms; copyFrom takes the source's decoder so copied bytes decode the same way.
     */
    protected CharDecoder decoder;

    public StreamedLobValue(final GreenplumImplConnection greenplumImplConnection, final int dataType) {
        this.charBuf = StreamedLobValue.EMPTY_CHARS;
        this.byteBuf = new byte[1];
        this.inBytes = false;
        super.connection = greenplumImplConnection.baseConnection;
        super.dataType = dataType;
        this.maxLength = greenplumImplConnection.baseConnection.getMaxLength();
        this.decoder = greenplumImplConnection.greenplumConnection.getCharDecoder();
    }

    public void readWire(final PacketReader packet) throws SQLException {
        try {
            // The previous row's store is released or dropped before the new value overwrites any
            // state.
            this.trimStore();
            this.byteLength = packet.readInt();
            if (this.byteLength < 0) {
                super.isNull = true;
            } else {
                super.isNull = false;
                // small values stay as raw bytes, larger ones are streamed into the character store
                if (this.byteLength < this.inlineLimit) {
                    this.inBytes = true;
                    this.readBytes(packet, this.byteLength);
                } else {
                    this.inBytes = false;
                    this.readCharStream(packet, this.byteLength);
                }
            }
        } catch (UtilException e) {
            throw super.connection.getExceptionFactory().wrap(e);
        }
    }

    /**
     * Reads n bytes into byteBuf, replacing the array only when it is too small. For example, a
     * 1-byte buffer becomes a 300-byte array for a 300-byte value, and a later 10-byte value
     * reuses it.
     */
    private final void readBytes(final PacketReader packet, final int n) throws SQLException {
        if (n > this.byteBuf.length) {
            this.byteBuf = new byte[n];
        }
        packet.readBytes(this.byteBuf, 0, n);
    }

    /**
     * Decodes n wire bytes into textStore through the connection's decoder, so the store holds
     * characters, not bytes. storeInUse is set before loading, so the next trimStore releases it.
     */
    private final void readCharStream(final PacketReader packet, final int n) throws SQLException, UtilException {
        if (this.textStore == null) {
            this.textStore = new CharStore(2048, super.connection.getExceptionFactory());
        } else {
            this.textStore.reset();
        }
        this.storeInUse = true;
        final InputStream stream = packet.openStream(n);
        final Reader charReader = this.decoder.getReader(stream);
        this.textStore.load(charReader);
    }

    @Override
    public boolean isStreamable() {
        return true;
    }

    @Override
    public void reset() {
        // Marks the value NULL and drops the converted value, but leaves byteBuf and textStore for
        // reuse by the next read.
        super.isNull = true;
        super.hasConvertedValue = false;
        super.convertedValue = null;
    }

    @Override
    public void copyFrom(final BaseValue source) throws SQLException {
        super.copyFrom(source);
        this.trimStore();
        if (!super.isNull) {
            // A non-null source must itself be a StreamedLobValue, since its form, buffer and
            // decoder are read directly.
            final StreamedLobValue streamedLobValue = (StreamedLobValue)source;
            if (streamedLobValue.inBytes) {
                this.inBytes = true;
                // The buffer grows to at least the source's buffer size, so the copied byteLength
                // bytes always fit.
                if (this.byteBuf.length < streamedLobValue.byteBuf.length) {
                    this.byteBuf = new byte[streamedLobValue.byteBuf.length];
                }
                this.byteLength = streamedLobValue.byteLength;
                System.arraycopy(streamedLobValue.byteBuf, 0, this.byteBuf, 0, this.byteLength);
            } else {
                this.inBytes = false;
                if (this.textStore == null) {
                    this.textStore = new CharStore(Integer.MAX_VALUE, super.connection.getExceptionFactory());
                } else {
                    this.textStore.truncate(0L);
                }
                // The store form is copied as characters read from the source rather than shared,
                // and the refilled store counts as in use.
                this.textStore.write(0L, source.getCharacterReader(-1, super.connection, super.connection.getExceptionFactory()));
                this.storeInUse = true;
            }
            this.decoder = streamedLobValue.decoder;
        }
    }

    @Override
    public Reader getCharacterStream(final int n, final BaseConnection baseConnection, final SQLExceptionFactory exceptions, final boolean flag) throws SQLException {
        if (super.isNull) {
            return null;
        }
        if (this.inBytes) {
            try {
                // Inline values get a new decoding reader over byteBuf on every call, so each call
                // starts at the beginning.
                final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(this.byteBuf, 0, this.byteLength);
                return this.decoder.getReader(byteArrayInputStream);
            } catch (UtilException e) {
                final SQLException sqlException = exceptions.create(6024);
                sqlException.initCause(e);
                throw sqlException;
            }
        }
        try {
            Reader reader = this.textStore.getReader();
            if (this.wrapReader) {
                if (!(reader instanceof LimitedReader)) {
                    reader = new LimitedReader(reader, -1, baseConnection, exceptions);
                }
                // A limit derived from n is set only when n is not -1; otherwise the LimitedReader
                // keeps the -1 it was created with.
                if (n != -1) {
                    ((LimitedReader)reader).limit = n / 2;
                }
            }
            return reader;
        } catch (Exception e2) {
            final SQLException sqlException = exceptions.create(6024);
            sqlException.initCause(e2);
            throw sqlException;
        }
    }

    @Override
    public InputStream getBinaryStream(final int n, final BaseConnection baseConnection, final SQLExceptionFactory exceptions, final boolean flag) throws SQLException {
        if (super.isNull) {
            return null;
        }
        try {
            Reader reader;
            // Both forms are first read as characters, so the stream is built from the decoded
            // text rather than from the raw wire bytes.
            if (this.inBytes) {
                final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(this.byteBuf, 0, this.byteLength);
                reader = this.decoder.getReader(byteArrayInputStream);
            } else {
                reader = this.textStore.getReader();
            }
            InputStream stream = new ReaderInputStream(reader);
            if (!(stream instanceof LimitedInputStream)) {
                stream = new LimitedInputStream(stream, -1L, baseConnection, exceptions);
            }
            if (n != -1) {
                ((LimitedInputStream)stream).limit = n;
            }
            return stream;
        } catch (UtilException e) {
            final SQLException sqlException = exceptions.create(6024);
            sqlException.initCause(e);
            throw sqlException;
        }
    }

    @Override
    public String getString(final int n, final SQLExceptionFactory exceptions) throws SQLException {
        if (super.isNull) {
            return null;
        }
        if (this.inBytes) {
            return this.getStringFromBytes(n, exceptions);
        }
        try {
            // The string is capped at n characters when n is given. A length at or beyond
            // Integer.MAX_VALUE cannot fit a char array and fails with 6024.
            long length = this.textStore.length();
            if (n != -1 && length > n) {
                length = n;
            }
            if (length >= 2147483647L) {
                throw exceptions.create(6024);
            }
            if (this.charBuf.length < length) {
                this.charBuf = new char[(int)length];
            }
            this.textStore.read(this.charBuf, 0, (long)1, this.charBuf.length);
            final String s = new String(this.charBuf, 0, (int)length);
            // do not keep very large buffers around
            if (this.charBuf.length > 65536) {
                this.charBuf = StreamedLobValue.EMPTY_CHARS;
            }
            return s;
        } catch (SQLException ex) {
            // SQLExceptions such as the 6024 above pass through unchanged; other failures from the
            // store are wrapped.
            throw ex;
        } catch (Exception e) {
            final SQLException sqlException = exceptions.create(6024);
            sqlException.initCause(e);
            throw sqlException;
        }
    }

    /**
     * Decodes the whole of byteBuf and then cuts the string to length characters, so the limit
     * counts decoded characters, not bytes. -1 masks to Integer.MAX_VALUE and returns the full
     * string; for example, a limit of 5 on "hello world" yields "hello".
     */
    private final String getStringFromBytes(int length, final SQLExceptionFactory exceptions) throws SQLException {
        length &= Integer.MAX_VALUE;
        if (length == Integer.MAX_VALUE) {
            try {
                return this.decoder.decode(this.byteBuf, 0, this.byteLength);
            } catch (UtilException e) {
                throw exceptions.wrap(e);
            }
        }
        try {
            String s = this.decoder.decode(this.byteBuf, 0, this.byteLength);
            if (length < s.length()) {
                s = s.substring(0, length);
            }
            return s;
        } catch (UtilException e2) {
            throw exceptions.wrap(e2);
        }
    }

    @Override
    public Object getObject() throws SQLException {
        // Data types other than 164 and 165 are returned as a String, or null when the value is
        // NULL; those two get a Clob over the character store.
        if (super.dataType != 164 && super.dataType != 165) {
            return this.getString(-1, null);
        }
        if (super.isNull) {
            return null;
        }
        try {
            // ensureBytes loads inline bytes into the store first, so the Clob is backed by
            // textStore in either form.
            this.ensureBytes();
            this.textStore.reset();
            return new StoreClob(this.textStore, super.connection, null);
        } catch (UtilException e) {
            throw new SQLException("Can't get Object");
        }
    }

    /**
     * Loads inline bytes into textStore once. It acts only when the value is inline and the store
     * is not yet held, and inBytes stays true so the string getters keep reading byteBuf.
     */
    private final void ensureBytes() throws UtilException, SQLException {
        if (this.inBytes && !this.storeInUse) {
            if (this.textStore == null) {
                this.textStore = new CharStore(2048, super.connection.getExceptionFactory());
            } else {
                this.textStore.reset();
            }
            this.storeInUse = true;
            this.textStore.load(this.decoder.getReader(new ByteArrayInputStream(this.byteBuf, 0, this.byteLength)));
        }
    }

    @Override
    public Clob getClob(final BaseConnection baseConnection, final SQLExceptionFactory exceptions) throws SQLException {
        if (super.dataType != 164 && super.dataType != 165) {
            // Only data types 164 and 165 can be read as a Clob; others fail as an unsupported
            // conversion.
            throw unsupportedConversion(exceptions);
        }
        if (super.isNull) {
            return null;
        }
        try {
            this.ensureBytes();
            this.textStore.reset();
            return new StoreClob(this.textStore, baseConnection, exceptions);
        } catch (UtilException e) {
            final SQLException sqlException = exceptions.create(6024);
            sqlException.initCause(e);
            throw sqlException;
        }
    }

    @Override
    public void writeTo(final ValueOutput output) throws SQLException {
        // Layout: a null flag, then for a non-null value a form flag, followed either by the byte
        // count and bytes or by the store's characters. readFrom reads them in the same order.
        output.writeBoolean(super.isNull);
        if (!super.isNull) {
            if (this.inBytes) {
                output.writeBoolean(true);
                output.writeInt(this.byteLength);
                output.writeBytes(this.byteBuf, 0, this.byteLength);
            } else {
                output.writeBoolean(false);
                output.writeReader(this.textStore.getReader());
            }
        }
    }

    @Override
    public void readFrom(final ValueInput input) throws SQLException {
        super.isNull = input.readBoolean();
        if (!super.isNull) {
            if (input.readBoolean()) {
                this.inBytes = true;
                this.trimStore();
                final int size = input.readInt();
                // Unlike readBytes, this reallocates the buffer whenever its size differs, so
                // afterwards byteBuf.length equals byteLength.
                if (this.byteBuf == null || this.byteBuf.length != size) {
                    this.byteBuf = new byte[size];
                }
                input.readBytes(this.byteBuf, 0, size);
                this.byteLength = size;
            } else {
                this.inBytes = false;
                this.trimStore();
                final Reader reader = input.readReader();
                if (this.textStore == null) {
                    // A new store takes the connection's max length as its size argument, or 2048
                    // when that is -1.
                    final int n = (this.maxLength == -1) ? 2048 : this.maxLength;
                    this.textStore = new CharStore(n, super.connection.getExceptionFactory());
                } else {
                    this.textStore.reset();
                }
                this.storeInUse = true;
                this.textStore.load(reader);
            }
            // The cached converted value belongs to the old contents, so it is cleared.
            super.hasConvertedValue = false;
            super.convertedValue = null;
        }
    }

    @Override
    public boolean isCharacterData() {
        return true;
    }

    @Override
    public void setWrapReader(final boolean wrapReader) {
        this.wrapReader = wrapReader;
    }

    @Override
    public byte getByte(final SQLExceptionFactory exceptions) throws SQLException {
        if (super.isNull) {
            return 0;
        }
        try {
            // Unlike the later getters, this one also catches a SQLException from getString and
            // rewraps it as 6024.
            return Byte.parseByte(this.getString(-1, exceptions).trim());
        } catch (Exception ex) {
            final SQLException sqlException = exceptions.create(6024);
            sqlException.initCause(ex);
            throw sqlException;
        }
    }

    @Override
    public BigDecimal getBigDecimal(final SQLExceptionFactory exceptions) throws SQLException {
        if (super.isNull) {
            return null;
        }
        try {
            final String string = this.getString(-1, exceptions);
            return new BigDecimal(string.trim());
        } catch (Exception ex) {
            final SQLException sqlException = exceptions.create(6024);
            sqlException.initCause(ex);
            throw sqlException;
        }
    }

    @Override
    public boolean getBoolean(final SQLExceptionFactory exceptions) throws SQLException {
        if (super.isNull) {
            return false;
        }
        try {
            // Accepts true, t, 1, false, f and 0 in any case after trimming. Anything else raises
            // 6024, which the catch below wraps once more in a new 6024.
            final String trim = this.getString(-1, exceptions).trim();
            if (trim.equalsIgnoreCase("true") || trim.equalsIgnoreCase("t") || trim.equalsIgnoreCase("1")) {
                return true;
            }
            if (trim.equalsIgnoreCase("false") || trim.equalsIgnoreCase("f") || trim.equalsIgnoreCase("0")) {
                return false;
            }
            throw exceptions.create(6024);
        } catch (Exception ex) {
            final SQLException sqlException = exceptions.create(6024);
            sqlException.initCause(ex);
            throw sqlException;
        }
    }

    @Override
    public byte[] getBytes(final int n, final CharDecoder charDecoder, final SQLExceptionFactory exceptions) throws SQLException {
        if (super.isNull) {
            return null;
        }
        try {
            final String string = this.getString(-1, exceptions);
            byte[] array = null;
            // The full string is encoded by stringToBytes with the given decoder and then cut to n
            // bytes; for example, a 10-byte encoding with n = 4 keeps its first 4 bytes.
            array = this.stringToBytes(string, charDecoder, exceptions);
            if (n != -1 && array.length > n) {
                final byte[] array2 = new byte[n];
                System.arraycopy(array, 0, array2, 0, n);
                array = array2;
            }
            return array;
        } catch (SQLException ex) {
            throw ex;
        } catch (Exception ex2) {
            final SQLException sqlException = exceptions.create(6024);
            sqlException.initCause(ex2);
            throw sqlException;
        }
    }

    @Override
    public Date getDate(final int n, final SQLExceptionFactory exceptions) throws SQLException {
        if (super.isNull) {
            return null;
        }
        try {
            // Date.valueOf accepts only the yyyy-[m]m-[d]d form, and Time.valueOf below only
            // hh:mm:ss, so any other text ends in 6024.
            return Date.valueOf(this.getString(-1, exceptions).trim());
        } catch (Exception ex) {
            final SQLException sqlException = exceptions.create(6024);
            sqlException.initCause(ex);
            throw sqlException;
        }
    }

    @Override
    public Time getTime(final int n, final SQLExceptionFactory exceptions) throws SQLException {
        if (super.isNull) {
            return null;
        }
        try {
            return Time.valueOf(this.getString(-1, exceptions).trim());
        } catch (Exception ex) {
            final SQLException sqlException = exceptions.create(6024);
            sqlException.initCause(ex);
            throw sqlException;
        }
    }

    @Override
    public DateTimeValue getTemporal(final int n, final SQLExceptionFactory exceptions) throws SQLException {
        if (super.isNull) {
            return null;
        }
        try {
            // SQLExceptions from DateTimeValue.parse pass through unchanged; other failures become
            // 6024.
            return DateTimeValue.parse(this.getString(-1, exceptions).trim());
        } catch (SQLException ex) {
            throw ex;
        } catch (Exception ex2) {
            final SQLException sqlException = exceptions.create(6024);
            sqlException.initCause(ex2);
            throw sqlException;
        }
    }

    @Override
    public short getShort(final SQLExceptionFactory exceptions) throws SQLException {
        if (super.isNull) {
            return 0;
        }
        try {
            return Short.parseShort(this.getString(-1, exceptions).trim());
        } catch (SQLException ex) {
            throw ex;
        } catch (Exception ex2) {
            final SQLException sqlException = exceptions.create(6024);
            sqlException.initCause(ex2);
            throw sqlException;
        }
    }

    @Override
    public int getInt(final SQLExceptionFactory exceptions) throws SQLException {
        if (super.isNull) {
            return 0;
        }
        try {
            return Integer.parseInt(this.getString(-1, exceptions).trim());
        } catch (SQLException ex) {
            throw ex;
        } catch (Exception ex2) {
            final SQLException sqlException = exceptions.create(6024);
            sqlException.initCause(ex2);
            throw sqlException;
        }
    }

    @Override
    public long getLong(final SQLExceptionFactory exceptions) throws SQLException {
        if (super.isNull) {
            return 0L;
        }
        try {
            return Long.parseLong(this.getString(-1, exceptions).trim());
        } catch (SQLException ex) {
            throw ex;
        } catch (Exception ex2) {
            final SQLException sqlException = exceptions.create(6024);
            sqlException.initCause(ex2);
            throw sqlException;
        }
    }

    @Override
    public float getFloat(final SQLExceptionFactory exceptions) throws SQLException {
        if (super.isNull) {
            return 0.0f;
        }
        try {
            return Float.parseFloat(this.getString(-1, exceptions).trim());
        } catch (SQLException ex) {
            throw ex;
        } catch (Exception ex2) {
            final SQLException sqlException = exceptions.create(6024);
            sqlException.initCause(ex2);
            throw sqlException;
        }
    }

    @Override
    public double getDouble(final SQLExceptionFactory exceptions) throws SQLException {
        if (super.isNull) {
            return 0.0;
        }
        try {
            final String string = this.getString(-1, exceptions);
            // Inline strings go to stringToDouble untrimmed, while store-backed strings are
            // trimmed and parsed with Double.parseDouble.
            if (this.inBytes) {
                return this.stringToDouble(string);
            }
            return Double.parseDouble(string.trim());
        } catch (SQLException ex) {
            throw ex;
        } catch (Exception ex2) {
            final SQLException sqlException = exceptions.create(6024);
            sqlException.initCause(ex2);
            throw sqlException;
        }
    }

    public void releaseStore() throws SQLException {
        // Releases the store only when it holds the current value and this value holds a
        // reference; inline values are left untouched.
        if (!this.inBytes && this.storeInUse) {
            this.textStore.release();
            this.storeInUse = false;
        }
    }

    /**
     * Before reuse, a held store is released. If its reference count was above 1 before the
     * release, or it is not held but still referenced, the field is dropped so that a new store is
     * created next time. For example, a held store with count 1 is released and kept for reuse,
     * while one with count 2 is released and dropped.
     */
    protected void trimStore() throws SQLException {
        if (this.textStore != null) {
            final int references = this.textStore.getReferenceCount();
            if (this.storeInUse) {
                this.textStore.release();
                this.storeInUse = false;
                if (references > 1) {
                    this.textStore = null;
                }
            } else if (references > 0) {
                this.textStore = null;
            }
        }
    }

    static {
        // Shared zero-length buffer, so charBuf can give up large arrays without allocating.
        EMPTY_CHARS = new char[0];
    }
}
