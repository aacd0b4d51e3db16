package com.ellefen.sforce.phoenix.sql.rowio;

import com.ellefen.sforce.phoenix.sql.types.ColumnType;

import java.io.IOException;

/**
 * Writer of the binary message and row format: big-endian numbers, strings as a byte length and
 * their UTF-8 bytes, and rows as one value after another, each led by a null marker byte.
 */
public interface RowOutput {

    void writeByte(int i);

    void writeShort(int i);

    void writeInt(int i);

    void writeLong(long i);

    void writeString(String s);

    /**
     * Writes a frame length at the current position.
     */
    void writeSize(int size);

    /**
     * Writes a frame length at an earlier position, without moving the current one.
     */
    void writeSizeAt(int size, int position);

    /**
     * Writes the values of a row, typed by types. columnNames, when given, puts each column's name
     * before its value; columnMap, when given, names the columns to write and their order,
     * otherwise the first count columns are written.
     */
    void writeRow(int count, ColumnType[] types, Object[] data, String[] columnNames, int[] columnMap)
        throws IOException;

    /**
     * True when the bytes go on to the output stream as the buffer fills, so the frame length
     * is not known and is left 0.
     */
    boolean isStreaming();

    /**
     * The buffer holding the bytes written since the last reset.
     */
    RowOutputBuffer getOutputStream();

    int size();

    void reset();
}
