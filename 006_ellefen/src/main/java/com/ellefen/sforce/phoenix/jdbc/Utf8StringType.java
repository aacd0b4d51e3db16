package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.sforce.jdbc.base.BaseBuffer;
import com.ellefen.sforce.jdbc.base.BaseStringType;

/**
 * String type whose encoding is always reported as "utf-8".
 */
public class Utf8StringType extends BaseStringType 
{
	static String footprint = "$Revision$";

	BaseBuffer binding;
	
	ValueSetter handler;

	Utf8StringType(int type) {
		super(type);
	}

	@Override
	public String getEncoding () {
		return "utf-8";
	}

}
