package com.ellefen.sforce.phoenix.sql.rowio;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.types.BitString;
import com.ellefen.sforce.phoenix.sql.types.Blob;
import com.ellefen.sforce.phoenix.sql.types.Clob;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;
import com.ellefen.sforce.phoenix.sql.types.DateTimeImpl;
import com.ellefen.sforce.phoenix.sql.types.TimeOfDayImpl;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UTFDataFormatException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.Duration;
import java.time.Period;

/**
 * Reader of the binary message and row format that RowOutputBuffer writes. It reads from a byte
 * array; a reader made on a writer shares the writer's array, so one buffer serves a request and
 * its response. A streaming reader whose frame came without a length reads the body from its
 * input stream as it goes.
 */
public class RowInput implements Closeable {

    private static final byte[] EMPTY_BUFFER = new byte[0];

    protected byte[] buffer;
    protected int pos;
    protected int count;
    protected int mark;

    private final RowOutputBuffer out;
    private InputStream inputStream;
    private boolean streaming;
    private boolean empty;

    /**
     * Reads the length bytes of buffer from offset on.
     */
    public RowInput(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.pos = offset;
        this.mark = offset;
        this.count = Math.min(offset + length, buffer.length);
        this.out = null;
    }

    /**
     * Reads from the buffer of the given writer.
     */
    public RowInput(RowOutputBuffer out) {
        this.buffer = out.getBuffer();
        this.out = out;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }

    /**
     * Tells whether the frame now read came without a length, its body still in the stream.
     */
    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    /**
     * Goes back to a buffer of the given size, the writer's when this reader shares one.
     */
    public void setBufferSize(int size) {

        if (out != null && out.getBuffer().length == size) {
            buffer = out.getBuffer();
        } else if (buffer.length != size) {
            buffer = new byte[size];
        }

        pos = 0;
        count = 0;
        mark = 0;
    }

    /**
     * Prepares to read a frame of size bytes whose body will be put in the buffer after its
     * first 4 bytes, and positions at that body.
     */
    public void resetRow(long filePosition, int size) {

        if (out != null) {
            out.reset(size);

            buffer = out.getBuffer();
        }

        if (buffer.length < size) {
            buffer = new byte[size];
        }

        mark = 0;
        count = size;
        pos = 4;
    }

    public void mark(int readLimit) {
        mark = pos;
    }

    public void reset() {
        pos = mark;
    }

    /**
     * Drops the buffer and the stream.
     */
    public void close() {
        buffer = EMPTY_BUFFER;
        inputStream = null;
        pos = 0;
        count = 0;
        mark = 0;
    }

    /**
     * Makes n bytes readable at pos: past the end of the buffer, a streaming reader of a frame
     * without length takes them from its input stream, any other reader is at the end.
     */
    private void require(int n) throws IOException {

        if (pos + n <= count) {
            return;
        }

        if (!(empty && streaming && inputStream != null)) {
            throw new EOFException();
        }

        if (pos + n > buffer.length) {
            // keep the bytes from the mark (or pos) on, at the start of a buffer large enough
            int keep = Math.min(mark, pos);
            int needed = pos - keep + n;
            byte[] target = needed > buffer.length ? new byte[Math.max(buffer.length * 2, needed)]
                    : buffer;

            System.arraycopy(buffer, keep, target, 0, count - keep);

            buffer = target;
            pos -= keep;
            mark -= keep;
            count -= keep;
        }

        while (count < pos + n) {
            int read = inputStream.read(buffer, count, pos + n - count);

            if (read < 0) {
                throw new EOFException();
            }

            count += read;
        }
    }

    public byte readByte() throws IOException {
        require(1);

        return buffer[pos++];
    }

    public int readUnsignedByte() throws IOException {
        return readByte() & 0xFF;
    }

    public short readShort() throws IOException {
        require(2);

        int value = ((buffer[pos] & 0xFF) << 8) | (buffer[pos + 1] & 0xFF);

        pos += 2;

        return (short) value;
    }

    public int readInt() throws IOException {
        require(4);

        int value = ((buffer[pos] & 0xFF) << 24) | ((buffer[pos + 1] & 0xFF) << 16)
                | ((buffer[pos + 2] & 0xFF) << 8) | (buffer[pos + 3] & 0xFF);

        pos += 4;

        return value;
    }

    public long readLong() throws IOException {
        long high = readInt();

        return (high << 32) | (readInt() & 0xFFFFFFFFL);
    }

    /**
     * Reads n bytes as they are.
     */
    public byte[] readBytes(int n) throws IOException {
        require(n);

        byte[] b = new byte[n];

        System.arraycopy(buffer, pos, b, 0, n);

        pos += n;

        return b;
    }

    /**
     * Reads a length and then that many bytes.
     */
    public byte[] readByteArray() throws IOException {
        return readBytes(readInt());
    }

    /**
     * Reads a byte length and the UTF-8 form of a string as RowOutputBuffer.writeString writes it.
     */
    public String readString() throws IOException {

        int length = readInt();

        if (length < 0) {
            return null;
        }

        require(length);

        char[] chars = new char[length];
        int end = pos + length;
        int n = 0;

        while (pos < end) {
            int c = buffer[pos++] & 0xFF;

            if (c < 0x80) {
                chars[n++] = (char) c;
            } else if ((c & 0xE0) == 0xC0 && pos < end) {
                chars[n++] = (char) (((c & 0x1F) << 6) | (buffer[pos++] & 0x3F));
            } else if ((c & 0xF0) == 0xE0 && pos + 1 < end) {
                chars[n++] = (char) (((c & 0x0F) << 12) | ((buffer[pos] & 0x3F) << 6) | (buffer[pos + 1] & 0x3F));
                pos += 2;
            } else {
                pos = end;

                throw new UTFDataFormatException("malformed UTF-8 string");
            }
        }

        return new String(chars, 0, n);
    }

    /**
     * Reads the values of a row typed by types.
     */
    public Object[] readRow(ColumnType[] types) throws IOException {

        Object[] data = new Object[types.length];

        for (int i = 0; i < types.length; i++) {
            data[i] = readValue(types[i]);
        }

        return data;
    }

    /**
     * Reads the marker and the value as RowOutputBuffer.writeValue writes them.
     */
    protected Object readValue(ColumnType type) throws IOException {

        int marker = readByte();

        if (marker == 0) {
            return null;
        }

        if (marker == 2) {
            long id = readLong();

            return type.isCharacterType() ? new Clob(id)
                    : new Blob(id);
        }

        if (type.isCharacterType()) {
            return readString();
        }

        if (type.isBitType()) {
            int bitLength = readInt();

            return new BitString(readBytes((bitLength + 7) / 8), (long) bitLength);
        }

        if (type.isBinaryType()) {
            return new BitString(readByteArray(), false);
        }

        if (type.isIntervalType()) {
            switch (type.typeCode) {
                case 101:
                case 102:
                case 107:
                    return Period.ofMonths((int) readLong()).normalized();
                default:
                    {
                        long seconds = readLong();

                        return Duration.ofSeconds(seconds, readInt());
                    }
            }
        }

        switch (type.typeCode) {
            case 0:
                return null;
            case -6:
            case 5:
                return Integer.valueOf(readShort());
            case 4:
                return Integer.valueOf(readInt());
            case 25:
                return Long.valueOf(readLong());
            case 6:
            case 7:
            case 8:
                return Double.valueOf(Double.longBitsToDouble(readLong()));
            case 2:
            case 3:
                return readDecimal(type);
            case 16:
                return Boolean.valueOf(readByte() != 0);
            case 91:
                return readDate(type);
            case 92:
            case 94:
                return readTime(type);
            case 93:
            case 95:
                return readTimestamp(type);
            default:
                throw ErrorFactory.runtimeError(201, "RowInput, type: " + type.typeCode);
        }
    }

    /**
     * Reads a TIME value: seconds of the day and nanos, and the zone for TIME WITH TIME ZONE.
     */
    protected TimeOfDayImpl readTime(ColumnType ct) throws IOException {

        int seconds = readInt();
        int nanos = readInt();
        int zone = ct.typeCode == 94 ? readInt()
                : 0;

        return new TimeOfDayImpl(seconds, nanos, zone);
    }

    /**
     * Reads a DATE value: its seconds.
     */
    protected DateTimeImpl readDate(ColumnType ct) throws IOException {
        return new DateTimeImpl(readLong(), 0, 0);
    }

    /**
     * Reads a TIMESTAMP value: seconds and nanos, and the zone for TIMESTAMP WITH TIME ZONE.
     */
    protected DateTimeImpl readTimestamp(ColumnType ct) throws IOException {

        long seconds = readLong();
        int nanos = readInt();
        int zone = ct.typeCode == 95 ? readInt()
                : 0;

        return new DateTimeImpl(seconds, nanos, zone);
    }

    /**
     * Reads a DECIMAL value: the bytes of its unscaled value, then its scale.
     */
    protected BigDecimal readDecimal(ColumnType ct) throws IOException {

        BigInteger unscaled = new BigInteger(readByteArray());

        return new BigDecimal(unscaled, readInt());
    }
}
