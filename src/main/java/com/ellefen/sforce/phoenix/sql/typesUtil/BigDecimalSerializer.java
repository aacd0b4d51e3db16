/*
 * Persists BigDecimal values as a DECIMAL tag, the scale, the byte length, and then the UTF-16
 * bytes of the plain string form; null is written as a lone NULL tag.
 */
package com.ellefen.sforce.phoenix.sql.typesUtil;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Types;

public class BigDecimalSerializer extends AbstractSerializer {
	public BigDecimalSerializer() {
		super();
	}

	@Override
	public void writeValue(BufferedOutputStream out, Object o)
			throws IOException {
		if (null == o) {
			writeShort(out, (short) Types.NULL);
		} else {
			BigDecimal bd = (BigDecimal) o;
			writeShort(out, (short) Types.DECIMAL);
			writeInt(out, bd.scale());
			// toPlainString avoids exponent notation, so the text parses straight back through the
			// BigDecimal string constructor.
			byte[] bytes = bd.toPlainString().getBytes("UTF16");
			writeInt(out, bytes.length);
			out.write(bytes);
		}
	}

	@Override
	public Object readValue(BufferedInputStream in) throws IOException {
		short t = readShort(in);
		if (t == Types.NULL) {
			return null;
		} else if (t != Types.DECIMAL) {
			throw ErrorFactory.error(452,
					"Persistence file corruption");
		}
		int scale = readInt(in);
		int len = readInt(in);
		byte[] bytes;
		// Short payloads reuse the shared eight-byte buffer instead of allocating; only the first
		// len bytes are decoded, so bytes left over from earlier reads are ignored.
		if (len <= this.buffer.length) {
			bytes = this.buffer;
		} else {
			bytes = new byte[len];
		}
		readFully(in, bytes, len);
		// The stored scale is reapplied to the parsed value; setScale without a rounding mode
		// throws if the value would need rounding.
		return new BigDecimal(new String(bytes, 0, len, "UTF16"))
				.setScale(scale);
	}

	@Override
	public int compare(Object o1, Object o2) {
		// compareTo ignores scale, so 1.0 and 1.00 compare equal.
		return ((BigDecimal) o1).compareTo((BigDecimal) o2);
	}
}
