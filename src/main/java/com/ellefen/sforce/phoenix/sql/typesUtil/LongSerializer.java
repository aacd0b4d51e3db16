/*
 * Persists Long values as a BIGINT tag plus eight big-endian bytes, or as a lone NULL tag for
 * null.
 */
package com.ellefen.sforce.phoenix.sql.typesUtil;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.sql.Types;

public class LongSerializer extends AbstractSerializer {
	public LongSerializer() {
		super();
	}

	@Override
	public void writeValue(BufferedOutputStream out, Object o)
			throws IOException {
		if (null == o) {
			writeShort(out, (short) Types.NULL);
		} else {
			Long l = (Long) o;
			writeShort(out, (short) Types.BIGINT);
			// Written one byte at a time from the top, while readLong rebuilds it as two ints;
			// both use the same high-to-low order.
			writeLong(out, l.longValue());
		}
	}

	@Override
	public Object readValue(BufferedInputStream in) throws IOException {
		short t = readShort(in);
		if (t == Types.NULL) {
			return null;
		} else if (t != Types.BIGINT) {
			throw ErrorFactory.error(452,
					"Persistence file corruption");
		}
		// The long is autoboxed to Long; a tag other than BIGINT or NULL means the stream is out
		// of step.
		return readLong(in);
	}

	@Override
	public int compare(Object o1, Object o2) {
		return ((Long) o1).compareTo((Long) o2);
	}
}
