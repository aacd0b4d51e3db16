/*
 * Persists Boolean values as a BOOLEAN tag plus one byte, 1 for true and 0 for false, or as a lone
 * NULL tag for null.
 */
package com.ellefen.sforce.phoenix.sql.typesUtil;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.sql.Types;

public class BooleanSerializer extends AbstractSerializer {
	public BooleanSerializer() {
		super();
	}

	@Override
	public void writeValue(BufferedOutputStream out, Object o)
			throws IOException {
		if (null == o) {
			writeShort(out, (short) Types.NULL);
		} else {
			boolean b = (Boolean) o;
			writeShort(out, (short) Types.BOOLEAN);
			writeByte(out, b ? (byte) 1 : (byte) 0);
		}
	}

	@Override
	public Object readValue(BufferedInputStream in) throws IOException {
		short t = readShort(in);
		if (t == Types.NULL) {
			return null;
		} else if (t != Types.BOOLEAN) {
			throw ErrorFactory.error(452,
					"Persistence file corruption");
		}
		// Any nonzero byte reads back as true, not only the 1 that writeValue writes.
		return (0 == readByte(in)) ? Boolean.FALSE : Boolean.TRUE;
	}

	@Override
	public int compare(Object o1, Object o2) {
		// Boolean ordering puts false before true; compare is only for non-null values, since
		// unboxing a null argument fails.
		return ((Boolean) o1).compareTo((Boolean) o2);
	}
}
