package com.ellefen.sforce.phoenix.api.parser;

import java.util.Locale;

/**
 * Tells which names are SQL keywords. The statements are parsed by the served database's parser,
 * so its reserved words are the ones a name must not be used as unquoted.
 */
public final class KeywordChecker {
	static String footprint = "$Revision$";

	private KeywordChecker() {
	}

	/**
	 * True when the name, taken as an unquoted identifier, is a reserved word.
	 */
	public static boolean isKeyword(String name) {
		return org.hsqldb.Tokens.isKeyword(name.toUpperCase(Locale.ROOT));
	}

	/**
	 * The reserved words of the standard, comma separated, as DatabaseMetaData lists keywords.
	 */
	public static String getKeywords(SqlSyntax.Standard standard) {
		return String.join(",", standard.getReservedWords());
	}
}
