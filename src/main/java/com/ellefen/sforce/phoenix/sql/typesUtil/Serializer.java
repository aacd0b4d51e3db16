/*
 * Contract for a column-type codec: writeValue and readValue must round-trip a value, null
 * included, and compare supplies the ordering for values of that type.
 */
package com.ellefen.sforce.phoenix.sql.typesUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;

public interface Serializer {
	public void writeValue(BufferedOutputStream out, Object o)
			throws IOException;

	public Object readValue(BufferedInputStream in) throws IOException;

	public int compare(Object o1, Object o2);
}
