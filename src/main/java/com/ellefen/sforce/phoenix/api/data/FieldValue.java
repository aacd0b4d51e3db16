package com.ellefen.sforce.phoenix.api.data;

import com.ellefen.sforce.phoenix.api.core.ByteBuilder;
import com.ellefen.sforce.phoenix.api.type.SqlType;

/**
 * Interface implemented by all fields carrying values.
 *
 * @param <T>
 *            Type of value carried by the field
 */
public interface FieldValue<T> {
	/**
	 * These one-byte tags start each field in the binary form, and a reader picks the field kind
	 * from this byte. Each value must stay distinct.
	 */
	final static byte TAG_ONE = '1';
	final static byte TAG_ZERO = '0';

	final static byte TAG_QUESTION = '?';

	final static byte TAG_D = 'd';
	final static byte TAG_F = 'f';
	final static byte TAG_G = 'g';
	final static byte TAG_I = 'i';
	final static byte TAG_L = 'l';
	final static byte TAG_M = 'm';
	final static byte TAG_N = 'n';
	final static byte TAG_S = 's';
	final static byte TAG_T = 't';

	/**
	 * RAW_CODE, ROW_CODE and SET_CODE start raw, row and set fields in their writeTo methods.
	 */
	final static byte RAW_CODE = 'x';

	final static byte TAG_L_UPPER = 'L';
	final static byte TAG_M_UPPER = 'M';
	final static byte ROW_CODE = 'R';
	final static byte SET_CODE = 'S';
	final static byte TAG_T_UPPER = 'T';
	final static byte TAG_U_UPPER = 'U';

	/**
	 * Get the value that will be written to the binary representation of the
	 * field
	 *
	 * @return Value of the field
	 */
	T getData();

	/**
	 * @return Type of the value carried by the field
	 */
	SqlType getValueType();

	/**
	 * Writes the value to a binary stream
	 *
	 * @param out
	 *            Stream to write the value to
	 */
	void writeTo(ByteBuilder out);
}
