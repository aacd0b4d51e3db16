package com.ellefen.jdbc.base;

import java.util.ArrayList;

/**
 * The rows of getTypeInfo, in the order a driver adds them.
 */
public class TypeInfoList extends ArrayList<TypeInfo>
{
	static String footprint = "$Revision$";
}
