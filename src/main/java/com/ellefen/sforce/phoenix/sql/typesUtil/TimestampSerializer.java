/*
 * Persists DateTimeImpl values as a TIMESTAMP tag, an eight-byte seconds count and four-byte
 * nanos, or as a lone NULL tag for null.
 */
package com.ellefen.sforce.phoenix.sql.typesUtil;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.types.DateTimeImpl;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.sql.Types;

public class TimestampSerializer extends AbstractSerializer {
	public TimestampSerializer() {
		super();
	}

	@Override
	public void writeValue(BufferedOutputStream out, Object o)
			throws IOException {
		if (null == o) {
			writeShort(out, (short) Types.NULL);
		} else {
			DateTimeImpl dt = (DateTimeImpl) o;
			writeShort(out, (short) Types.TIMESTAMP);
			// Seconds take a full eight bytes and nanos four, so each non-null value is 14 bytes
			// including the tag.
			writeLong(out, dt.getSeconds());
			writeInt(out, dt.getNanos());
		}
	}

	@Override
	public Object readValue(BufferedInputStream in) throws IOException {
		short t = readShort(in);
		if (t == Types.NULL) {
			return null;
		} else if (t != Types.TIMESTAMP) {
			throw ErrorFactory.error(452,
					"Persistence file corruption");
		}
		// Seconds are read as a long and then nanos as an int, matching the write order; reading
		// them in another order would misalign every later value in the stream.
		long seconds = readLong(in);
		int nanos = readInt(in);
		return new DateTimeImpl(seconds, nanos);
	}

	@Override
	public int compare(Object o1, Object o2) {
		// Ordering is delegated entirely to compareWith on the first value.
		return ((DateTimeImpl) o1).compareWith((DateTimeImpl) o2);
	}
}
