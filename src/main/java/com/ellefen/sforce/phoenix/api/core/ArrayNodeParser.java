package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.node.ArrayNode;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.node.ObjectNode;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Reads a CSV body (first line the column names, values separated by commas, a value in double
 * quotes may hold commas, line breaks and doubled quotes) into a JSON array with one object per
 * row, its fields named by the header. An empty unquoted value is a JSON null.
 */
public class ArrayNodeParser
{
	static String footprint = "$Revision$";

	public ArrayNode parse(InputStream in, Charset charset) throws ApiException
	{
		ArrayNode result = CoreUtils.JSON_MAPPER.createArrayNode();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, charset)))
		{
			ArrayList<String> header = readRecord(reader);
			if (header == null)
				return result;
			for (ArrayList<String> row = readRecord(reader); row != null; row = readRecord(reader))
			{
				// a blank line between records holds no row
				if (row.size() == 1 && row.get(0) == null && header.size() > 1)
					continue;
				ObjectNode node = result.addObject();
				for (int i = 0; i < header.size(); i++)
				{
					String value = i < row.size() ? row.get(i) : null;
					if (value == null)
						node.putNull(header.get(i));
					else
						node.put(header.get(i), value);
				}
			}
		}
		catch (IOException e)
		{
			throw ErrorFactory.ioException(e);
		}
		return result;
	}

	/**
	 * The values of the next record, null at the end of the input. An unquoted empty value is
	 * null, a quoted one the empty string.
	 */
	private static ArrayList<String> readRecord(BufferedReader reader) throws IOException
	{
		int c = reader.read();
		if (c == -1)
			return null;
		ArrayList<String> values = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		boolean quoted = false;
		while (true)
		{
			if (c == '"' && sb.length() == 0 && !quoted)
			{
				quoted = true;
				// inside quotes up to the closing quote; "" is one quote
				while (true)
				{
					c = reader.read();
					if (c == -1)
						break;
					if (c == '"')
					{
						reader.mark(1);
						int next = reader.read();
						if (next == '"')
						{
							sb.append('"');
							continue;
						}
						reader.reset();
						break;
					}
					sb.append((char) c);
				}
				c = reader.read();
				continue;
			}
			if (c == ',' || c == '\n' || c == '\r' || c == -1)
			{
				values.add(quoted || sb.length() > 0 ? sb.toString() : null);
				sb.setLength(0);
				quoted = false;
				if (c == ',')
				{
					c = reader.read();
					continue;
				}
				if (c == '\r')
				{
					reader.mark(1);
					if (reader.read() != '\n')
						reader.reset();
				}
				return values;
			}
			sb.append((char) c);
			c = reader.read();
		}
	}
}
