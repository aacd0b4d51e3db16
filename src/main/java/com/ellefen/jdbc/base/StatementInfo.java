package com.ellefen.jdbc.base;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The SQL of a statement, scanned once: its '?' parameter markers (outside quotes, comments and dollar quotes;
 * "??" stands for a plain '?'), its JDBC escapes translated ({d}, {t}, {ts}, {fn}, {oj}, {escape}, {limit},
 * {call} and {? = call}; other braces stay), and its kind: 1 returns rows (select, with, values, table, show,
 * explain), 3 a procedure call escape, 4 insert, 2 anything else. A batch of SQL strings holds one entry each;
 * nextStatement steps through them (the first call stays on the first), and the getters answer for the current
 * one. getSql puts each marker's text (set with setParameterText, "?" until then) in its place.
 */
public class StatementInfo
{
	static String footprint = "$Revision$";

	private static final Map<String, String> FUNCTIONS = new HashMap<String, String>();
	static
	{
		FUNCTIONS.put("ucase", "upper");
		FUNCTIONS.put("lcase", "lower");
		FUNCTIONS.put("ifnull", "coalesce");
		FUNCTIONS.put("database", "current_database");
		FUNCTIONS.put("user", "current_user");
		FUNCTIONS.put("curdate", "current_date");
		FUNCTIONS.put("curtime", "localtime");
		FUNCTIONS.put("ceiling", "ceil");
		FUNCTIONS.put("log", "ln");
		FUNCTIONS.put("log10", "log");
		FUNCTIONS.put("rand", "random");
		FUNCTIONS.put("truncate", "trunc");
	}

	private static final class Entry
	{
		final List<String> segments = new ArrayList<String>();
		final List<String> texts = new ArrayList<String>();
		int kind = 2;
		boolean multi;
		boolean literal;
		boolean returnParameter;
		String procedureName;
		String tableName;
		String columnList = "*";
	}

	private final List<Entry> entries = new ArrayList<Entry>();
	private int current;
	private boolean started;

	public StatementInfo(String sql)
	{
		this(Collections.singletonList(sql));
	}

	public StatementInfo(List<String> sqls)
	{
		for (String sql : sqls)
			entries.add(scan(sql));
	}

	/**
	 * The statements of sqls with their date and time literals, keyword functions and procedure calls written by
	 * a driver's generator, and the SQL text between them as the generator passes it.
	 */
	public StatementInfo(List<String> sqls, BaseSqlGenerator generator) throws SQLException
	{
		for (String sql : sqls)
		{
			Entry e = scan(generated(sql, generator));
			for (int i = 0; i < e.segments.size(); i++)
				e.segments.set(i, generator.toSqlText(new SqlText(e.segments.get(i))));
			entries.add(e);
		}
	}

	private Entry entry()
	{
		return entries.get(current);
	}

	public int getKind()
	{
		return entry().kind;
	}

	public int getParameterCount()
	{
		return entry().texts.size();
	}

	public void setParameterText(int index, String text)
	{
		entry().texts.set(index, text);
	}

	/**
	 * True when the parameters must go into the text as literals: the SQL holds several statements, or is one the
	 * server cannot prepare with parameters.
	 */
	public boolean useSimpleQuery()
	{
		return getParameterCount() > 0 && (entry().multi || entry().literal);
	}

	public String getSql()
	{
		Entry e = entry();
		StringBuilder sb = new StringBuilder(e.segments.get(0));
		for (int i = 0; i < e.texts.size(); i++)
			sb.append(e.texts.get(i)).append(e.segments.get(i + 1));
		return sb.toString();
	}

	public void nextStatement()
	{
		if (!started)
			started = true;
		else if (current < entries.size() - 1)
			current++;
	}

	public int getStatementCount()
	{
		return entries.size();
	}

	public String getTableName()
	{
		return entry().tableName;
	}

	public String getColumnList()
	{
		return entry().columnList;
	}

	public int getColumnCount()
	{
		return getParameterCount();
	}

	public boolean hasReturnParameter()
	{
		return entry().returnParameter;
	}

	public String getProcedureName()
	{
		return entry().procedureName;
	}

	private static Entry scan(String sql)
	{
		Entry e = new Entry();
		StringBuilder out = new StringBuilder();
		// for each open brace: the text that ends its escape, or null for a brace that is kept
		List<String> closers = new ArrayList<String>();
		int n = sql.length();
		int i = 0;
		while (i < n)
		{
			char c = sql.charAt(i);
			if (c == '\'' || c == '"')
			{
				boolean backslash = c == '\'' && i > 0 && (sql.charAt(i - 1) == 'E' || sql.charAt(i - 1) == 'e')
						&& (i < 2 || !Character.isLetterOrDigit(sql.charAt(i - 2)));
				int j = i + 1;
				while (j < n)
				{
					char d = sql.charAt(j);
					if (backslash && d == '\\')
						j += 2;
					else if (d == c && j + 1 < n && sql.charAt(j + 1) == c)
						j += 2;
					else if (d == c)
						break;
					else
						j++;
				}
				j = Math.min(j + 1, n);
				out.append(sql, i, j);
				i = j;
			}
			else if (skipped(sql, i) > i)
			{
				int j = skipped(sql, i);
				out.append(sql, i, j);
				i = j;
			}
			else if (c == '?')
			{
				if (i + 1 < n && sql.charAt(i + 1) == '?')
				{
					out.append('?');
					i += 2;
				}
				else
				{
					e.segments.add(out.toString());
					out.setLength(0);
					e.texts.add("?");
					i++;
				}
			}
			else if (c == '{')
			{
				i = openEscape(sql, i + 1, e, out, closers);
			}
			else if (c == '}' && !closers.isEmpty())
			{
				String closer = closers.remove(closers.size() - 1);
				out.append(closer == null ? "}" : closer);
				i++;
			}
			else
			{
				if (c == ';' && sql.substring(i + 1).trim().length() > 0)
					e.multi = true;
				out.append(c);
				i++;
			}
		}
		e.segments.add(out.toString());
		classify(e, String.join("?", e.segments));
		return e;
	}

	/**
	 * sql with the escapes the generator writes replaced by its text; the others stay for scan.
	 */
	private static String generated(String sql, BaseSqlGenerator generator) throws SQLException
	{
		StringBuilder out = new StringBuilder();
		int n = sql.length();
		int i = 0;
		while (i < n)
		{
			char c = sql.charAt(i);
			if (c == '\'' || c == '"')
			{
				int j = closingQuote(sql, i);
				if (c == '\'' && i > 0 && (sql.charAt(i - 1) == 'E' || sql.charAt(i - 1) == 'e')
						&& (i < 2 || !Character.isLetterOrDigit(sql.charAt(i - 2))))
				{
					j = i + 1;
					while (j < n && (sql.charAt(j) != '\'' || (j + 1 < n && sql.charAt(j + 1) == '\'')))
						j += sql.charAt(j) == '\\' || sql.charAt(j) == '\'' ? 2 : 1;
					j = Math.min(j + 1, n);
				}
				out.append(sql, i, j);
				i = j;
			}
			else if (skipped(sql, i) > i)
			{
				int j = skipped(sql, i);
				out.append(sql, i, j);
				i = j;
			}
			else if (c == '{')
			{
				int[] end = new int[1];
				String text = generatedEscape(sql, i + 1, generator, end);
				if (text == null)
				{
					out.append(c);
					i++;
				}
				else
				{
					out.append(text);
					i = end[0];
				}
			}
			else
			{
				out.append(c);
				i++;
			}
		}
		return out.toString();
	}

	/**
	 * The index after the quoted text that starts at i (a doubled quote stands for one).
	 */
	private static int closingQuote(String sql, int i)
	{
		char q = sql.charAt(i);
		int j = i + 1;
		while (j < sql.length())
		{
			if (sql.charAt(j) == q && j + 1 < sql.length() && sql.charAt(j + 1) == q)
				j += 2;
			else if (sql.charAt(j) == q)
				return j + 1;
			else
				j++;
		}
		return sql.length();
	}

	private static int skipBlanks(String sql, int i)
	{
		while (i < sql.length() && Character.isWhitespace(sql.charAt(i)))
			i++;
		return i;
	}

	/**
	 * The generator's text of the escape after '{' at i, with end[0] set past its '}'; null when the generator
	 * does not write it.
	 */
	private static String generatedEscape(String sql, int i, BaseSqlGenerator generator, int[] end)
			throws SQLException
	{
		int j = skipBlanks(sql, i);
		int k = j;
		while (k < sql.length() && Character.isLetter(sql.charAt(k)))
			k++;
		String word = sql.substring(j, k).toLowerCase(Locale.ROOT);
		int p = skipBlanks(sql, k);
		String text;
		if ((word.equals("d") || word.equals("t") || word.equals("ts")) && p < sql.length() && sql.charAt(p) == '\'')
		{
			int q = closingQuote(sql, p);
			String literal = sql.substring(p + 1, q - 1).replace("''", "'");
			int type = word.equals("d") ? DateTimeLiteral.DATE : word.equals("t") ? DateTimeLiteral.TIME
					: DateTimeLiteral.TIMESTAMP;
			try
			{
				text = generator.toLiteral(new DateTimeLiteral(type, literal));
			}
			catch (IllegalArgumentException e)
			{
				throw new SQLException("Not a date or time: " + literal, "22007", e);
			}
			p = skipBlanks(sql, q);
		}
		else if (word.equals("fn"))
		{
			int f = p;
			while (p < sql.length() && (Character.isLetterOrDigit(sql.charAt(p)) || sql.charAt(p) == '_'))
				p++;
			int type = EscapeKeyword.typeOf(sql.substring(f, p));
			p = skipBlanks(sql, p);
			if (type == 0)
				return null;
			if (p < sql.length() && sql.charAt(p) == '(')
			{
				int close = skipBlanks(sql, p + 1);
				if (close >= sql.length() || sql.charAt(close) != ')')
					return null;
				p = skipBlanks(sql, close + 1);
			}
			text = generator.toKeyword(new EscapeKeyword(type, sql.substring(f, p).trim()));
		}
		else if (word.equals("call"))
		{
			int f = p;
			while (p < sql.length() && sql.charAt(p) != '(' && sql.charAt(p) != '}' && !Character.isWhitespace(sql.charAt(p)))
				p = sql.charAt(p) == '"' ? closingQuote(sql, p) : p + 1;
			String name = sql.substring(f, p);
			p = skipBlanks(sql, p);
			String arguments = "";
			if (p < sql.length() && sql.charAt(p) == '(')
			{
				int a = p + 1, depth = 1;
				p++;
				while (p < sql.length() && depth > 0)
				{
					char c = sql.charAt(p);
					if (c == '\'' || c == '"')
						p = closingQuote(sql, p);
					else
					{
						depth += c == '(' ? 1 : c == ')' ? -1 : 0;
						p++;
					}
				}
				arguments = sql.substring(a, p - 1);
				p = skipBlanks(sql, p);
			}
			text = generator.toProcedureCall(new ProcedureCall(name, arguments));
		}
		else
			return null;
		if (p >= sql.length() || sql.charAt(p) != '}')
			return null;
		end[0] = p + 1;
		return text;
	}

	/**
	 * The index after the comment or dollar-quoted text that starts at i, or i when none starts there.
	 */
	private static int skipped(String sql, int i)
	{
		int n = sql.length();
		if (sql.startsWith("--", i))
		{
			int j = sql.indexOf('\n', i);
			return j < 0 ? n : j;
		}
		if (sql.startsWith("/*", i))
		{
			int depth = 0, j = i;
			do
			{
				if (sql.startsWith("/*", j)) { depth++; j += 2; }
				else if (sql.startsWith("*/", j)) { depth--; j += 2; }
				else j++;
			}
			while (depth > 0 && j < n);
			return Math.min(j, n);
		}
		String tag = sql.charAt(i) == '$' ? dollarTag(sql, i) : null;
		if (tag != null)
		{
			int end = sql.indexOf(tag, i + tag.length());
			return end < 0 ? n : end + tag.length();
		}
		return i;
	}

	private static String dollarTag(String sql, int i)
	{
		int j = i + 1;
		if (i > 0 && (Character.isLetterOrDigit(sql.charAt(i - 1)) || sql.charAt(i - 1) == '_'))
			return null;
		while (j < sql.length() && (Character.isLetter(sql.charAt(j)) || sql.charAt(j) == '_'
				|| (j > i + 1 && Character.isDigit(sql.charAt(j)))))
			j++;
		return j < sql.length() && sql.charAt(j) == '$' ? sql.substring(i, j + 1) : null;
	}

	/**
	 * Translates the start of the escape after '{' at i and returns where scanning goes on.
	 */
	private static int openEscape(String sql, int i, Entry e, StringBuilder out, List<String> closers)
	{
		int j = i;
		while (j < sql.length() && Character.isWhitespace(sql.charAt(j)))
			j++;
		int k = j;
		while (k < sql.length() && Character.isLetter(sql.charAt(k)))
			k++;
		String word = sql.substring(j, k).toLowerCase(Locale.ROOT);
		if (k == j && j < sql.length() && sql.charAt(j) == '?')
		{
			// {? = call f(...)}: the first marker is the function's result
			int call = sql.toLowerCase(Locale.ROOT).indexOf("call", j);
			if (call > 0 && sql.substring(j + 1, call).trim().equals("="))
			{
				e.kind = 3;
				e.returnParameter = true;
				out.append("select ");
				e.segments.add(out.toString());
				out.setLength(0);
				e.texts.add("?");
				out.append("* from ");
				return procedureName(sql, call + 4, e, closers);
			}
		}
		switch (word)
		{
			case "d":
				out.append("DATE");
				break;
			case "t":
				out.append("TIME");
				break;
			case "ts":
				out.append("TIMESTAMP");
				break;
			case "escape":
				out.append("ESCAPE");
				break;
			case "limit":
				out.append("LIMIT");
				break;
			case "oj":
				break;
			case "call":
				e.kind = 3;
				out.append("select * from ");
				return procedureName(sql, k, e, closers);
			case "fn":
			{
				int f = k;
				while (f < sql.length() && Character.isWhitespace(sql.charAt(f)))
					f++;
				int g = f;
				while (g < sql.length() && (Character.isLetterOrDigit(sql.charAt(g)) || sql.charAt(g) == '_'))
					g++;
				String name = sql.substring(f, g);
				String mapped = FUNCTIONS.get(name.toLowerCase(Locale.ROOT));
				out.append(mapped != null ? mapped : name);
				int p = skipBlanks(sql, g);
				if ((mapped != null ? mapped : name).toLowerCase(Locale.ROOT).matches("current_(user|date|time|timestamp)|localtime")
						&& p < sql.length() && sql.charAt(p) == '(')
				{
					int close = skipBlanks(sql, p + 1);
					if (close < sql.length() && sql.charAt(close) == ')')
						g = close + 1;
				}
				closers.add("");
				return g;
			}
			default:
				// not a JDBC escape: the brace stays
				out.append('{');
				closers.add(null);
				return i;
		}
		closers.add("");
		return k;
	}

	/**
	 * Notes the procedure name after "call" at i, pushes what closes the escape ("()" when the call has no
	 * argument list), and returns where scanning goes on.
	 */
	private static int procedureName(String sql, int i, Entry e, List<String> closers)
	{
		int j = i;
		while (j < sql.length() && Character.isWhitespace(sql.charAt(j)))
			j++;
		int k = j;
		while (k < sql.length() && sql.charAt(k) != '(' && sql.charAt(k) != '}' && !Character.isWhitespace(sql.charAt(k)))
			k++;
		e.procedureName = sql.substring(j, k);
		int p = k;
		while (p < sql.length() && Character.isWhitespace(sql.charAt(p)))
			p++;
		closers.add(p < sql.length() && sql.charAt(p) == '(' ? "" : "()");
		return i;
	}

	private static void classify(Entry e, String text)
	{
		String t = text.trim();
		while (t.startsWith("("))
			t = t.substring(1).trim();
		int end = 0;
		while (end < t.length() && Character.isLetter(t.charAt(end)))
			end++;
		String first = t.substring(0, end).toLowerCase(Locale.ROOT);
		if (e.kind == 3)
			return;
		switch (first)
		{
			case "select":
			case "with":
			case "values":
			case "table":
			case "show":
			case "explain":
				e.kind = 1;
				break;
			case "insert":
				e.kind = 4;
				insertTarget(e, t);
				break;
			default:
				e.kind = 2;
		}
		e.literal = !(first.equals("select") || first.equals("with") || first.equals("values") || first.equals("insert")
				|| first.equals("update") || first.equals("delete") || first.equals("merge") || first.equals("explain")
				|| first.equals("table") || first.equals("call"));
	}

	/**
	 * The table and the column list of "insert into t [(a, b)] ...".
	 */
	private static void insertTarget(Entry e, String t)
	{
		String lower = t.toLowerCase(Locale.ROOT);
		int into = lower.indexOf("into");
		if (into < 0)
			return;
		int i = into + 4;
		while (i < t.length() && Character.isWhitespace(t.charAt(i)))
			i++;
		int j = i;
		boolean quoted = false;
		while (j < t.length())
		{
			char c = t.charAt(j);
			if (c == '"')
				quoted = !quoted;
			else if (!quoted && (Character.isWhitespace(c) || c == '('))
				break;
			j++;
		}
		e.tableName = t.substring(i, j);
		while (j < t.length() && Character.isWhitespace(t.charAt(j)))
			j++;
		if (j < t.length() && t.charAt(j) == '(')
		{
			int close = t.indexOf(')', j);
			if (close > j)
				e.columnList = t.substring(j + 1, close).replaceAll("\\s+", "");
		}
	}
}
