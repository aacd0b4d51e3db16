/*
 * Persists String values as a VARCHAR tag, a four-byte byte count and the UTF-16 encoding, and
 * compares them with the collator given at construction when there is one, and otherwise with
 * String.compareTo.
 */
package com.ellefen.sforce.phoenix.sql.typesUtil;

import com.ellefen.sforce.phoenix.sql.error.ErrorFactory;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.sql.Types;

public class StringSerializer extends AbstractSerializer {
	public StringSerializer(ColumnType collator) {
		super(collator);
	}

	@Override
	public void writeValue(BufferedOutputStream out, Object o)
			throws IOException {
		if (null == o) {
			writeShort(out, (short) Types.NULL);
		} else {
			String str = (String) o;
			writeShort(out, (short) Types.VARCHAR);
			byte[] bytes = str.getBytes("UTF16");
			// The prefix counts encoded bytes, not characters, because readValue needs the byte
			// count to know how much to read.
			writeInt(out, bytes.length);
			out.write(bytes);
		}
	}

	@Override
	public Object readValue(BufferedInputStream in) throws IOException {
		short t = readShort(in);
		if (t == Types.NULL) {
			return null;
		} else if (t != Types.VARCHAR) {
			throw ErrorFactory.error(452,
					"Persistence file corruption");
		}
		int len = readInt(in);
		byte[] bytes;
		// Payloads of up to eight bytes reuse the shared buffer; decoding takes only the first len
		// bytes, so stale bytes from earlier reads do no harm.
		if (len <= this.buffer.length) {
			bytes = this.buffer;
		} else {
			bytes = new byte[len];
		}
		readFully(in, bytes, len);
		return new String(bytes, 0, len, "UTF16");
	}

	@Override
	public int compare(Object o1, Object o2) {
		// The collator's first argument is passed as null; without a collator the order follows
		// UTF-16 code unit values.
		return (collator != null) ? collator.compare(null, o1, o2) : ((String)o1).compareTo((String)o2);
		
	}
}
