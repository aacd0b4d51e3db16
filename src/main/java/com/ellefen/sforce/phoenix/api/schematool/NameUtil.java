package com.ellefen.sforce.phoenix.api.schematool;

/**
 * Canonical forms of the names and attribute values read for a schema. Names repeat across many
 * tables and columns, so each distinct value is kept once.
 */
public final class NameUtil {
	static String footprint = "$Revision$";

	private NameUtil() {
	}

	/**
	 * The shared instance of the name; null stays null.
	 */
	public static String normalize(String name) {
		return null == name ? null : name.intern();
	}

	/**
	 * The shared instance of an attribute value. An empty value counts as absent and gives null,
	 * as the writers leave empty attributes out.
	 */
	public static String normalizeAttribute(String value) {
		return null == value || value.isEmpty() ? null : value.intern();
	}
}
