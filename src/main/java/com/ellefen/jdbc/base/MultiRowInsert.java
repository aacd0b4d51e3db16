/*
 * Runs a batched "insert ... values (...)" as a few statements of many rows each, or falls back to
 * runBatch when the SQL has no values group or the statement has no parameters. The values group,
 * from its opening parenthesis to the matching close, is repeated once for each row of a chunk.
 * Each chunk runs as a new BasePreparedStatement whose parameters are the batched rows laid end to
 * end. Each chunk's update count is turned into per-row counts.
 */
package com.ellefen.jdbc.base;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sends a batch of "insert ... values (...)" as inserts of many rows each: the values group is repeated once a
 * row, as many rows a statement as its parameter limit allows (BaseStatementImpl.getMaxBatchSize).
 */
final class MultiRowInsert
{
	static String footprint = "$Revision$";

	/**
	 * The match is case-insensitive and must start at a word boundary, so "myvalues(" does not
	 * match; whitespace may come before the parenthesis.
	 */
	private static final Pattern VALUES = Pattern.compile("(?i)\\bvalues\\s*\\(");

	private MultiRowInsert()
	{
	}

	static int[] run(BasePreparedStatement ps) throws SQLException
	{
		Matcher m = VALUES.matcher(ps.sql);
		int rows = ps.sets.batch.size();
		int params = ps.info.getParameterCount();
		if (!m.find() || params == 0)
			return ps.runBatch();
		// m.end() is just past "(", so open is the index of the parenthesis itself.
		int open = m.end() - 1;
		int close = closing(ps.sql, open);
		String group = ps.sql.substring(open, close + 1);
		// Rows per statement: with a limit of 1000, 3 parameters and 500 rows, this gives min(500,
		// 333) = 333, so the chunks hold 333 and 167 rows.
		int perStatement = Math.max(1, Math.min(rows, ps.impl.getMaxBatchSize() / params));
		int[] counts = new int[rows];
		for (int first = 0; first < rows; first += perStatement)
		{
			int n = Math.min(perStatement, rows - first);
			StringBuilder sql = new StringBuilder(ps.sql.substring(0, open));
			for (int i = 0; i < n; i++)
				sql.append(i == 0 ? "" : ", ").append(group);
			sql.append(ps.sql.substring(close + 1));
			BasePreparedStatement chunk = new BasePreparedStatement(ps.connection, sql.toString(),
					ps.resultSetType, ps.resultSetConcurrency, false, null);
			try
			{
				for (int i = 0; i < n; i++)
				{
					ParameterSet row = (ParameterSet) ps.sets.batch.get(first + i);
					// Row i's parameters fill slots i*params onward, so with 3 parameters the row
					// at i = 2 fills slots 6 to 8.
					System.arraycopy(row.inParameters, 0, chunk.sets.currentSet.inParameters, i * params, params);
				}
				int count = chunk.executeUpdate();
				// A row counts 1 only when the chunk's count equals its row count; otherwise every
				// row in the chunk gets SUCCESS_NO_INFO.
				for (int i = 0; i < n; i++)
					counts[first + i] = count == n ? 1 : Statement.SUCCESS_NO_INFO;
			}
			catch (SQLException e)
			{
				// The counts reported with the failure are those of the rows in chunks before this
				// one.
				throw ps.impl.wrapBatchException(e, java.util.Arrays.copyOf(counts, first));
			}
			finally
			{
				chunk.close();
			}
		}
		return counts;
	}

	/**
	 * The parenthesis that closes the one at open, outside quotes.
	 */
	private static int closing(String sql, int open)
	{
		// A doubled quote inside a literal closes and then reopens it, so the scan stays inside
		// the literal.
		int depth = 0;
		char quote = 0;
		for (int i = open; i < sql.length(); i++)
		{
			char c = sql.charAt(i);
			if (quote != 0)
			{
				if (c == quote)
					quote = 0;
			}
			else if (c == '\'' || c == '"')
				quote = c;
			else if (c == '(')
				depth++;
			else if (c == ')' && --depth == 0)
				return i;
		}
		// With no matching close, the group runs to the end of the SQL.
		return sql.length() - 1;
	}
}
