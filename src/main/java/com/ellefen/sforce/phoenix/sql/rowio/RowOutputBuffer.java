package com.ellefen.sforce.phoenix.sql.rowio;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.types.BitString;
import com.ellefen.sforce.phoenix.sql.types.Blob;
import com.ellefen.sforce.phoenix.sql.types.Clob;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;
import com.ellefen.sforce.phoenix.sql.types.DateTimeImpl;
import com.ellefen.sforce.phoenix.sql.types.TimeOfDayImpl;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.time.Duration;
import java.time.Period;

/**
 * Growable byte buffer that writes messages and rows in the binary format RowInput reads. A value
 * is led by a marker byte, 0 for NULL, 2 for a stored lob (then its id) and 1 otherwise, and then
 * written by its column type: text as a string, integers and smallints as 4 and 2 bytes, bigints
 * and doubles as 8, decimals as the unscaled bytes and the scale, booleans as a byte, dates as
 * seconds, times and timestamps with their nanos (and zone), binary values as length and bytes,
 * bit strings as bit length and bytes, intervals as months or as seconds and nanos.
 * <p>
 * When streaming to an output stream, a full buffer is sent on and the buffer starts again.
 */
public class RowOutputBuffer implements RowOutput, Closeable {

    protected byte[] buffer;
    protected int count;

    /**
     * The storage unit that row sizes are counted in.
     */
    protected final int scale;

    private boolean streaming;
    private OutputStream outputStream;

    public RowOutputBuffer(byte[] buffer) {
        this.buffer = buffer;
        this.scale = 1;
    }

    public RowOutputBuffer(int initialSize, int scale) {
        this.buffer = new byte[initialSize];
        this.scale = scale;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    /**
     * Makes the writer use the given array, empty.
     */
    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
        this.count = 0;
    }

    public void setOutputStream(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }

    public boolean isStreaming() {
        return streaming;
    }

    public RowOutputBuffer getOutputStream() {
        return this;
    }

    public int size() {
        return count;
    }

    public void reset() {
        count = 0;
    }

    /**
     * Empties the buffer and makes room for newSize bytes.
     */
    public void reset(int newSize) {
        count = 0;

        if (newSize > buffer.length) {
            buffer = new byte[newSize];
        }
    }

    /**
     * Sends what the buffer holds to the output stream, if there is one, and empties it.
     */
    public void close() throws IOException {

        if (outputStream != null && count > 0) {
            outputStream.write(buffer, 0, count);
            outputStream.flush();
        }

        count = 0;
    }

    /**
     * Makes room for extra more bytes: a streaming writer sends the full buffer on, any other
     * writer grows it.
     */
    protected void ensureRoom(int extra) {

        if (count + extra <= buffer.length) {
            return;
        }

        if (streaming && outputStream != null && count > 0) {
            try {
                outputStream.write(buffer, 0, count);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }

            count = 0;

            if (extra <= buffer.length) {
                return;
            }
        }

        int newSize = buffer.length == 0 ? 64 : buffer.length;

        while (newSize < count + extra) {
            newSize *= 2;
        }

        byte[] newBuffer = new byte[newSize];

        System.arraycopy(buffer, 0, newBuffer, 0, count);

        buffer = newBuffer;
    }

    public void writeByte(int i) {
        ensureRoom(1);

        buffer[count++] = (byte) i;
    }

    public void writeShort(int i) {
        ensureRoom(2);

        buffer[count++] = (byte) (i >>> 8);
        buffer[count++] = (byte) i;
    }

    public void writeInt(int i) {
        ensureRoom(4);
        putInt(i, count);

        count += 4;
    }

    public void writeLong(long i) {
        writeInt((int) (i >>> 32));
        writeInt((int) i);
    }

    public void writeSize(int size) {
        writeInt(size);
    }

    public void writeSizeAt(int size, int position) {
        putInt(size, position);
    }

    private void putInt(int i, int position) {
        buffer[position] = (byte) (i >>> 24);
        buffer[position + 1] = (byte) (i >>> 16);
        buffer[position + 2] = (byte) (i >>> 8);
        buffer[position + 3] = (byte) i;
    }

    /**
     * Writes the bytes as they are, without a length.
     */
    public void writeBytes(byte[] b) {
        ensureRoom(b.length);
        System.arraycopy(b, 0, buffer, count, b.length);

        count += b.length;
    }

    /**
     * Writes the length of the array and then its bytes.
     */
    public void writeByteArray(byte[] b) {
        writeInt(b.length);
        writeBytes(b);
    }

    /**
     * Writes the byte length of the UTF-8 form of s and then that form, in which NUL and the
     * halves of a surrogate pair are encoded on their own, as DataOutput.writeUTF does. A null
     * string goes as the length -1.
     */
    public void writeString(String s) {

        if (s == null) {
            writeInt(-1);

            return;
        }

        int length = s.length();
        int byteLength = 0;

        for (int i = 0; i < length; i++) {
            char c = s.charAt(i);

            byteLength += (c >= 0x0001 && c <= 0x007F) ? 1
                    : c <= 0x07FF ? 2
                    : 3;
        }

        writeInt(byteLength);
        ensureRoom(byteLength);

        for (int i = 0; i < length; i++) {
            char c = s.charAt(i);

            if (c >= 0x0001 && c <= 0x007F) {
                buffer[count++] = (byte) c;
            } else if (c <= 0x07FF) {
                buffer[count++] = (byte) (0xC0 | (c >> 6));
                buffer[count++] = (byte) (0x80 | (c & 0x3F));
            } else {
                buffer[count++] = (byte) (0xE0 | (c >> 12));
                buffer[count++] = (byte) (0x80 | ((c >> 6) & 0x3F));
                buffer[count++] = (byte) (0x80 | (c & 0x3F));
            }
        }
    }

    public void writeRow(int count, ColumnType[] types, Object[] data, String[] columnNames, int[] columnMap)
            throws IOException {

        int limit = columnMap == null ? count
                : columnMap.length;

        for (int i = 0; i < limit; i++) {
            int column = columnMap == null ? i
                    : columnMap[i];

            if (columnNames != null) {
                writeString(columnNames[column]);
            }

            writeValue(data[column], types[column]);
        }
    }

    /**
     * Writes the marker, 0 for NULL, 2 for a stored lob followed by its id, 1 for any other value
     * followed by its type-driven encoding (a lob column's text or bytes as for the other
     * character and binary types).
     */
    protected void writeValue(Object o, ColumnType type) throws IOException {

        if (o == null) {
            writeByte(0);

            return;
        }

        if (o instanceof Blob || o instanceof Clob) {
            writeByte(2);
            writeLong(o instanceof Blob ? ((Blob) o).getId()
                    : ((Clob) o).getId());

            return;
        }

        writeByte(1);

        if (type.isCharacterType()) {
            writeString((String) o);

            return;
        }

        if (type.isBitType()) {
            BitString bits = (BitString) o;

            writeInt((int) bits.bitLength(null));
            writeBytes(bits.getBytes());

            return;
        }

        if (type.isBinaryType()) {
            writeByteArray(((BitString) o).getBytes());

            return;
        }

        if (type.isIntervalType()) {
            if (o instanceof Period) {
                writeLong(((Period) o).toTotalMonths());
            } else {
                writeLong(((Duration) o).getSeconds());
                writeInt(((Duration) o).getNano());
            }

            return;
        }

        switch (type.typeCode) {
            case 0:
                break;
            case -6:
            case 5:
                writeShort(((Number) o).intValue());
                break;
            case 4:
                writeInt(((Number) o).intValue());
                break;
            case 25:
                writeLong(((Number) o).longValue());
                break;
            case 6:
            case 7:
            case 8:
                writeLong(Double.doubleToLongBits(((Number) o).doubleValue()));
                break;
            case 2:
            case 3:
                writeDecimal((BigDecimal) o, type);
                break;
            case 16:
                writeByte(((Boolean) o).booleanValue() ? 1
                        : 0);
                break;
            case 91:
                writeTimestamp((DateTimeImpl) o, type);
                break;
            case 92:
            case 94:
                writeTime((TimeOfDayImpl) o, type);
                break;
            case 93:
            case 95:
                writeTimestampTz((DateTimeImpl) o, type);
                break;
            default:
                throw ErrorFactory.runtimeError(201, "RowOutputBuffer, type: " + type.typeCode);
        }
    }

    /**
     * Writes a DATE value: its seconds.
     */
    protected void writeTimestamp(DateTimeImpl value, ColumnType ct) {
        writeLong(value.getSeconds());
    }

    /**
     * Writes a TIME value: seconds of the day and nanos, and the zone for TIME WITH TIME ZONE.
     */
    protected void writeTime(TimeOfDayImpl value, ColumnType ct) {
        writeInt(value.getTotalSeconds());
        writeInt(value.getNanos());

        if (ct.typeCode == 94) {
            writeInt(value.getOffsetSeconds());
        }
    }

    /**
     * Writes a TIMESTAMP value: seconds and nanos, and the zone for TIMESTAMP WITH TIME ZONE.
     */
    protected void writeTimestampTz(DateTimeImpl value, ColumnType ct) {
        writeLong(value.getSeconds());
        writeInt(value.getNanos());

        if (ct.typeCode == 95) {
            writeInt(value.getOffsetSeconds());
        }
    }

    /**
     * Writes a DECIMAL value: the bytes of its unscaled value, then its scale.
     */
    protected void writeDecimal(BigDecimal value, ColumnType ct) {
        writeByteArray(value.unscaledValue().toByteArray());
        writeInt(value.scale());
    }
}
