/*
 * Persists BitString values as a VARBINARY tag, a four-byte length and the raw bytes, and orders
 * them by unsigned lexicographic comparison.
 */
package com.ellefen.sforce.phoenix.sql.typesUtil;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.types.BitString;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.sql.Types;

public class BytesSerializer extends AbstractSerializer {
	public BytesSerializer() {
		super();
	}

	@Override
	public void writeValue(BufferedOutputStream out, Object o)
			throws IOException {
		if (null == o) {
			writeShort(out, (short) Types.NULL);
		} else {
			BitString arr = (BitString) o;
			writeShort(out, (short) Types.VARBINARY);
			// The length prefix tells readValue how many bytes to read; a zero-length value writes
			// just the tag and a length of 0.
			writeInt(out, arr.getBytes().length);
			out.write(arr.getBytes());
		}
	}

	@Override
	public Object readValue(BufferedInputStream in) throws IOException {
		short t = readShort(in);
		if (t == Types.NULL) {
			return null;
		} else if (t != Types.VARBINARY) {
			throw ErrorFactory.error(452,
					"Persistence file corruption");
		}
		int len = readInt(in);
		// A fresh array of exactly len bytes is allocated for each value and handed to the
		// BitString, rather than the shared buffer.
		byte[] bytes = new byte[len];
		readFully(in, bytes, len);
		return new BitString(bytes, true);
	}

	@Override
	public int compare(Object o1, Object o2) {
		byte[] v1 = ((BitString) o1).getBytes();
		byte[] v2 = ((BitString) o2).getBytes();
		int len = v1.length;
		if (len > v2.length) {
			len = v2.length;
		}
		// Only the common prefix is scanned; 0x80 against 0x01 gives 128 - 1 = 127, so 0x80 sorts
		// after.
		for (int i = 0; i < len; i++) {
			// bytes compare as unsigned values
			int diff = (v1[i] & 0xFF) - (v2[i] & 0xFF);
			if (diff != 0) {
				return diff;
			}
		}
		// When one value is a prefix of the other, the shorter sorts first, so lengths 2 and 3
		// give -1; equal arrays give 0.
		return v1.length - v2.length;
	}
}
