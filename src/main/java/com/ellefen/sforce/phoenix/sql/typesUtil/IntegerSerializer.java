/*
 * Persists Integer values as an INTEGER tag plus four big-endian bytes, or as a lone NULL tag for
 * null.
 */
package com.ellefen.sforce.phoenix.sql.typesUtil;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.sql.Types;

public class IntegerSerializer extends AbstractSerializer {
	public IntegerSerializer() {
		super();
	}

	@Override
	public void writeValue(BufferedOutputStream out, Object o)
			throws IOException {
		if (null == o) {
			writeShort(out, (short) Types.NULL);
		} else {
			Integer i = (Integer) o;
			writeShort(out, (short) Types.INTEGER);
			// The value is stored in two's complement, so -1 is written as four 0xFF bytes.
			writeInt(out, i.intValue());
		}
	}

	@Override
	public Object readValue(BufferedInputStream in) throws IOException {
		short t = readShort(in);
		if (t == Types.NULL) {
			return null;
		} else if (t != Types.INTEGER) {
			throw ErrorFactory.error(452,
					"Persistence file corruption");
		}
		// readInt's shifts rebuild the sign without masking because the top byte lands in bit 31;
		// the int is autoboxed for the Object return.
		return readInt(in);
	}

	@Override
	public int compare(Object o1, Object o2) {
		return ((Integer) o1).compareTo((Integer) o2);
	}
}
