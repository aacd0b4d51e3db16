/*
 * Shared base for the column-value serializers, writing and reading fixed-width big-endian
 * integers of 1, 2, 4 and 8 bytes on buffered streams and holding an optional collator for string
 * comparison. Each subclass writes a two-byte type tag from java.sql.Types followed by its
 * payload, and on reading checks that tag first. Every multi-byte write and read goes through the
 * instance's single eight-byte buffer, so calls on one instance must not overlap.
 */
package com.ellefen.sforce.phoenix.sql.typesUtil;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;

public abstract class AbstractSerializer implements Serializer {

	/**
	 * Scratch space for every fixed-width read and write; eight bytes fits the widest value, a
	 * long, and subclasses also reuse it for short payloads.
	 */
	final byte[] buffer = new byte[8];
	/**
	 * Null when built with the no-argument constructor; only string comparison consults it.
	 */
	final ColumnType collator;

	public AbstractSerializer(ColumnType collator) {
		this.collator = collator;
	}

	public AbstractSerializer() {
		this.collator = null;
	}

	/**
	 * Reads len bytes into b. A stream that ends before them is a cut persistence file.
	 */
	void readFully(BufferedInputStream in, byte[] b, int len) throws IOException {
		// readNBytes returns fewer than len only when the stream ends first, so a short count
		// means the data was truncated.
		if (in.readNBytes(b, 0, len) < len) {
			throw ErrorFactory.error(452,
					"Persistence file corruption");
		}
	}

	void writeByte(BufferedOutputStream out, byte b) throws IOException {
		out.write(b);
	}

	byte readByte(BufferedInputStream in) throws IOException {
		readFully(in, this.buffer, 1);
		return this.buffer[0];
	}

	void writeShort(BufferedOutputStream out, short b) throws IOException {
		buffer[0] = (byte) ((b >> 8) & 0xFF);
		buffer[1] = (byte) (b & 0xFF);
		out.write(buffer, 0, 2);
	}

	short readShort(BufferedInputStream in) throws IOException {
		readFully(in, this.buffer, 2);
		// Masking each byte undoes sign extension, and the cast back to short restores negatives:
		// bytes 0xFF 0xFE give 65534, which casts to -2.
		return (short) (((buffer[0] & 0xFF) << 8) + ((buffer[1] & 0xFF)));
	}

	void writeInt(BufferedOutputStream out, int i) throws IOException {
		buffer[0] = (byte) ((i >> 24) & 0xFF);
		buffer[1] = (byte) ((i >> 16) & 0xFF);
		buffer[2] = (byte) ((i >> 8) & 0xFF);
		buffer[3] = (byte) (i & 0xFF);
		out.write(buffer, 0, 4);
	}

	int readInt(BufferedInputStream in) throws IOException {
		readFully(in, buffer, 4);
		return ((buffer[0] & 0xff) << 24) + ((buffer[1] & 0xff) << 16)
				+ ((buffer[2] & 0xff) << 8) + (buffer[3] & 0xff);
	}

	void writeLong(BufferedOutputStream out, long l) throws IOException {
		buffer[0] = (byte) ((l >> 56) & 0xFF);
		buffer[1] = (byte) ((l >> 48) & 0xFF);
		buffer[2] = (byte) ((l >> 40) & 0xFF);
		buffer[3] = (byte) ((l >> 32) & 0xFF);
		buffer[4] = (byte) ((l >> 24) & 0xFF);
		buffer[5] = (byte) ((l >> 16) & 0xFF);
		buffer[6] = (byte) ((l >> 8) & 0xFF);
		buffer[7] = (byte) ((l >> 0) & 0xFF);
		out.write(buffer, 0, 8);
	}

	long readLong(BufferedInputStream in) throws IOException {
		// Each readInt reuses the buffer, so the halves are taken in order, high word first and
		// then low word.
		long l1 = readInt(in);
		long l2 = readInt(in);
		// l1 is sign-extended, but the shift pushes those bits out; l2 must be masked or a
		// negative low word would fill the high half with ones, so halves 1 and -1 give
		// 0x1FFFFFFFF.
		return (l1 << 32) | (l2 & 0xffffffffL);
	}
}
