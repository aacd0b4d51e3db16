/*
 * Declares a class whose only member is a package-private static marker string.
 */
package com.ellefen.jdbc.cloud;

public class CloudRevision {
	static String footprint = "$Revision: #1 $";
}
