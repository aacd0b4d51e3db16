package com.ellefen.sforce.util;

import java.util.Locale;

/**
 * Identifiers as a server that folds unquoted names to upper case stores them.
 */
public class IdentifierUtil
{
	/**
	 * The stored form of a name or name pattern an application passes: a name in double quotes loses its quotes
	 * and keeps its case (a doubled quote inside stands for one), any other name is folded to upper case. Null
	 * stays null.
	 */
	public static String normalize(String name)
	{
		if (name == null)
			return null;
		int n = name.length();
		if (n >= 2 && name.charAt(0) == '"' && name.charAt(n - 1) == '"')
			return name.substring(1, n - 1).replace("\"\"", "\"");
		return name.toUpperCase(Locale.ENGLISH);
	}
}
