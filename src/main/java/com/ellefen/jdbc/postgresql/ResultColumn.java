package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.base.BaseValue;
import com.ellefen.jdbc.base.ColumnInfo;

/**
 * A column of a RowDescription: the table and column it comes from (tableOid 0 and columnNumber 0 for an
 * expression), its type, the format its rows come in (0 text, 1 binary), and the value that reads its fields.
 */
public class ResultColumn extends ColumnInfo
{
	static String footprint = "$Revision$";

	public int tableOid;
	public short columnNumber;
	public int typeOid;
	public int typeModifier;
	public int format;
	public BaseValue value;
}
