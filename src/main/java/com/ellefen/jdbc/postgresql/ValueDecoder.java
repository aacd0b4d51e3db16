package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.postgresql.wireprotocol.ProtocolInput;

import java.sql.SQLException;

/**
 * A value that reads itself from one field of a DataRow message: an Int32 length (-1 for NULL), then the bytes.
 */
public interface ValueDecoder
{
	void decode(ProtocolInput input) throws SQLException;
}
