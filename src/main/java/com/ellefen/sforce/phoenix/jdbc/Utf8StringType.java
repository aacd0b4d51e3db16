package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.jdbc.base.BaseValue;
import com.ellefen.jdbc.base.ColumnInfo;

/**
 * String type whose encoding is always reported as "utf-8".
 */
public class Utf8StringType extends ColumnInfo 
{
	static String footprint = "$Revision$";

	BaseValue binding;

	/** The driver's kind of the column's values (BaseValue.type of its binding). */
	int variant;
	
	ValueSetter handler;

	Utf8StringType(int type) {
		super(type);
	}

	public String getEncoding () {
		return "utf-8";
	}

}
