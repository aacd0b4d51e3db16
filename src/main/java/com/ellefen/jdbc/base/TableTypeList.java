package com.ellefen.jdbc.base;

import java.util.ArrayList;

/**
 * The table types of getTableTypes, in the order a driver adds them.
 */
public class TableTypeList extends ArrayList<String>
{
	static String footprint = "$Revision$";
}
