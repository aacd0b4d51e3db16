package com.ellefen.jdbc.postgresql;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

/**
 * Writes the fields of COPY rows. writeText writes one field's text, appendByte a delimiter or a line end;
 * the default methods are the names the row writer uses: a character field is written as text, and so are the
 * bytes of a character stream, which are its UTF-8 encoding.
 */
public interface DataWriter
{
	void writeByte(byte value) throws SQLException;

	void appendByte(byte value) throws SQLException;

	void writeText(String value) throws SQLException;

	void writeRaw(String value) throws SQLException;

	void writeHex(byte[] bytes) throws SQLException;

	void writeReader(Reader reader) throws SQLException, IOException;

	default void writeString(String value) throws SQLException
	{
		writeText(value);
	}

	default void writeSeparator(byte value) throws SQLException
	{
		appendByte(value);
	}

	default void writeCharacters(Reader reader) throws SQLException
	{
		StringBuilder sb = new StringBuilder();
		char[] buf = new char[4096];
		int n;
		try
		{
			while ((n = reader.read(buf)) > 0)
				sb.append(buf, 0, n);
		}
		catch (IOException e)
		{
			throw new SQLException(e.getMessage(), "08S01", e);
		}
		writeText(sb.toString());
	}

	default void writeBinary(InputStream in) throws SQLException, IOException
	{
		writeText(new String(in.readAllBytes(), StandardCharsets.UTF_8));
	}
}
