package com.ellefen.jdbc.base;

/**
 * A date or time function of a {fn ...} escape that SQL writes as a keyword: its type (CURRENT_DATE,
 * CURRENT_TIME, CURRENT_TIMESTAMP) and its text as written.
 */
public class EscapeKeyword
{
	static String footprint = "$Revision$";

	public static final int CURRENT_DATE = 16;
	public static final int CURRENT_TIME = 17;
	public static final int CURRENT_TIMESTAMP = 18;

	private final int keywordType;
	private final String text;

	public EscapeKeyword(int keywordType, String text)
	{
		this.keywordType = keywordType;
		this.text = text;
	}

	/**
	 * The type of the function named in an escape (curdate, curtime, now and the SQL names), or 0.
	 */
	public static int typeOf(String function)
	{
		switch (function.toLowerCase(java.util.Locale.ROOT))
		{
			case "curdate":
			case "current_date":
				return CURRENT_DATE;
			case "curtime":
			case "current_time":
				return CURRENT_TIME;
			case "now":
			case "current_timestamp":
				return CURRENT_TIMESTAMP;
			default:
				return 0;
		}
	}

	public int getKeywordType()
	{
		return keywordType;
	}

	public String getText()
	{
		return text;
	}
}
