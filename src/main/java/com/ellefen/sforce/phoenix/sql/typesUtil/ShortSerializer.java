/*
 * Persists Short values as a SMALLINT tag followed by the value in the same two-byte form, or as a
 * lone NULL tag for null.
 */
package com.ellefen.sforce.phoenix.sql.typesUtil;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.sql.Types;

public class ShortSerializer extends AbstractSerializer {
	public ShortSerializer() {
		super();
	}

	@Override
	public void writeValue(BufferedOutputStream out, Object o)
			throws IOException {
		if (null == o) {
			writeShort(out, (short) Types.NULL);
		} else {
			Short s = (Short)o;
			writeShort(out, (short) Types.SMALLINT);
			// The value follows the tag in the same two-byte big-endian form as the tag itself, so
			// each non-null value takes four bytes.
			writeShort(out,s.shortValue());
		}
	}

	@Override
	public Object readValue(BufferedInputStream in) throws IOException {
		short t = readShort(in);
		if (t == Types.NULL) {
			return null;
		} else if (t != Types.SMALLINT) {
			throw ErrorFactory.error(452,
					"Persistence file corruption");
		}
		// readShort's cast restores negatives, so 0xFF 0xFF returns -1.
		return Short.valueOf(readShort(in));
	}

	@Override
	public int compare(Object o1, Object o2) {
		return ((Short) o1).compareTo((Short) o2);
	}
}
