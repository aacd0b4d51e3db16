package com.ellefen.sforce.util;

import java.util.ArrayList;

/**
 * The rows of a batch, in the order they were added.
 */
public class ObjectList extends ArrayList<Object>
{
	public Object getRow(int index)
	{
		return get(index);
	}
}
