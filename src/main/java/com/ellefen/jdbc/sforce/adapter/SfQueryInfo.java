/*
 * Holds an object name with start and end indexes, both -1 until set.
 */
package com.ellefen.jdbc.sforce.adapter;

class SfQueryInfo
{
	static String footprint = "$Revision$";

	String objectName;
	int startIndex = -1;
	int endIndex = -1;
}
