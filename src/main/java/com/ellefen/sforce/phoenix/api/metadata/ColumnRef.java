/*
 * Pairs a column's metadata with a text string; the constructor stores both as given, unchecked.
 */
package com.ellefen.sforce.phoenix.api.metadata;

public class ColumnRef
{
	ColumnMetadata column;
	String text;

	public ColumnRef(ColumnMetadata column, String text)
	{
		this.column = column;
		this.text = text;
	}

	public ColumnMetadata getColumn()
	{
		return column;
	}

	public String getText()
	{
		return text;
	}
}
