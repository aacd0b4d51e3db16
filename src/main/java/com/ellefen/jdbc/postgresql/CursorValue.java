/*
 * Decodes a cursor value as a length-prefixed 4-byte int: a negative length marks NULL, a positive
 * one is followed by the int, and a zero length reads nothing more.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.postgresql.wireprotocol.ProtocolInput;
import com.ellefen.jdbc.base.BaseIntValue;

import java.sql.SQLException;

/**
 * Value that represents a PostgreSQL cursor.
 */
public class CursorValue extends BaseIntValue implements ValueDecoder
{
	private static String footprint =
    "$Revision: #5 $";


	public CursorValue(PostgreSQLImplConnection conn)
	{
		super(conn.jdbcConnection, 170);
	}

	public void decode(ProtocolInput stream) throws SQLException
	{
		int byteLength = stream.readInt();
		if (byteLength > 0)
			value = stream.readInt();
		isNull = byteLength < 0;
	}
}
