/*
 * Persists TimeOfDayImpl values as a TIME tag followed by two four-byte ints, total seconds and
 * then nanos, or as a lone NULL tag for null, so each non-null value takes ten bytes.
 */
package com.ellefen.sforce.phoenix.sql.typesUtil;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.types.TimeOfDayImpl;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.sql.Types;

public class TimeSerializer extends AbstractSerializer {
	public TimeSerializer() {
		super();
	}

	@Override
	public void writeValue(BufferedOutputStream out, Object o)
			throws IOException {
		if (null == o) {
			writeShort(out, (short) Types.NULL);
		} else {
			TimeOfDayImpl t = (TimeOfDayImpl) o;
			writeShort(out, (short) Types.TIME);
			writeInt(out, t.getTotalSeconds());
			writeInt(out, t.getNanos());
		}
	}

	@Override
	public Object readValue(BufferedInputStream in) throws IOException {
		short t = readShort(in);
		if (t == Types.NULL) {
			return null;
		} else if (t != Types.TIME) {
			throw ErrorFactory.error(452,
					"Persistence file corruption");
		}

		// Seconds must be read before nanos to match the write order; swapping them would silently
		// exchange the fields with no error.
		int seconds = readInt(in);
		int nanos = readInt(in);
		return new TimeOfDayImpl(seconds, nanos);
	}

	@Override
	public int compare(Object o1, Object o2) {
		// Ordering is delegated entirely to compareWith on the first value.
		return ((TimeOfDayImpl) o1).compareWith((TimeOfDayImpl) o2);
	}
}
