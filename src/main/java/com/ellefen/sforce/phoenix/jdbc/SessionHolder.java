/*
 * Holds one Session reference in a non-final package-private field, set by the constructor.
 */
package com.ellefen.sforce.phoenix.jdbc;

import com.ellefen.sforce.phoenix.sql.Session;

class SessionHolder
{
	static String footprint = "$Revision$";
	Session session;

	SessionHolder(Session session)
	{
		this.session = session;
	}

}
