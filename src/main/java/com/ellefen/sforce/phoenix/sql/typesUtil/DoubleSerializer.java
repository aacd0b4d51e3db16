/*
 * Persists Double values as a DOUBLE tag plus the eight-byte IEEE 754 bit pattern, or as a lone
 * NULL tag for null.
 */
package com.ellefen.sforce.phoenix.sql.typesUtil;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.sql.Types;

public class DoubleSerializer extends AbstractSerializer {
	public DoubleSerializer() {
		super();
	}

	@Override
	public void writeValue(BufferedOutputStream out, Object o)
			throws IOException {
		if (null == o) {
			writeShort(out, (short) Types.NULL);
		} else {
			// doubleToLongBits collapses every NaN to one canonical pattern, so all NaNs read back
			// identical, while -0.0 keeps its sign bit.
			long l = Double.doubleToLongBits((Double) o);
			writeShort(out, (short) Types.DOUBLE);
			writeLong(out, l);
		}
	}

	@Override
	public Object readValue(BufferedInputStream in) throws IOException {
		short t = readShort(in);
		if (t == Types.NULL) {
			return null;
		} else if (t != Types.DOUBLE) {
			throw ErrorFactory.error(452,
					"Persistence file corruption");
		}
		long l = readLong(in);
		return Double.longBitsToDouble(l);
	}

	@Override
	public int compare(Object o1, Object o2) {
		// Double.compareTo orders -0.0 below 0.0 and NaN above every other value, unlike the <
		// operator.
		return ((Double) o1).compareTo((Double) o2);
	}
}
