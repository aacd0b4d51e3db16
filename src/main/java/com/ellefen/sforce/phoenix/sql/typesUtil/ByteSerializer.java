/*
 * Persists Byte values as a TINYINT tag and the single raw byte, or as a lone NULL tag for null.
 */
package com.ellefen.sforce.phoenix.sql.typesUtil;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.sql.Types;

public class ByteSerializer extends AbstractSerializer {
	public ByteSerializer() {
		super();
	}

	@Override
	public void writeValue(BufferedOutputStream out, Object o)
			throws IOException {
		if (null == o) {
			writeShort(out, (short) Types.NULL);
		} else {
			Byte b = (Byte) o;
			writeShort(out, (short) Types.TINYINT);
			// The signed value is written unchanged, so -1 is stored as 0xFF and reads back as -1.
			writeByte(out, b.byteValue());
		}
	}

	@Override
	public Object readValue(BufferedInputStream in) throws IOException {
		short t = readShort(in);
		if (t == Types.NULL) {
			return null;
		} else if (t != Types.TINYINT) {
			throw ErrorFactory.error(452,
					"Persistence file corruption");
		}
		return Byte.valueOf(readByte(in));
	}

	@Override
	public int compare(Object o1, Object o2) {
		// Comparison is signed, so -1 sorts before 1, unlike the unsigned ordering BytesSerializer
		// uses.
		return ((Byte) o1).compareTo((Byte) o2);
	}
}
