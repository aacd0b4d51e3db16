package com.ellefen.sforce.phoenix.api.metadata;

/**
 * Describes the version of database objects.<p>
 * The metadata format version.
 */
public class FormatVersion extends FormatBase {
	static String footprint = "$Revision$";

	/**
	 * A compile-time constant is inlined into referencing classes, so changing it means
	 * recompiling them.
	 */
	public static final int version = 2;
}
