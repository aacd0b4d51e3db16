package com.ellefen.sforce.phoenix.sql.lib;

import java.util.Comparator;

/**
 * A generic string comparator that is null safe
 * 
 */
public class NullSafeStringComparator implements Comparator
{
	public NullSafeStringComparator()
	{
	}
	
	public int compare(Object o1, Object o2)
	{
		// Null sorts before any string, e.g. compare(null, "a") is -1. Non-null arguments must be
		// Strings or the casts throw ClassCastException.
		if (o1 == o2)
			return 0;			// Includes both null
		else if (o1 == null)
			return -1;
		else if (o2 == null)
			return 1;
		else
			return ((String)o1).compareTo((String)o2);
	}

}
