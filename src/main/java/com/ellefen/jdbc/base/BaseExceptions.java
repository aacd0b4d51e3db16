package com.ellefen.jdbc.base;

import com.ellefen.sforce.util.DecodingException;

import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * Builds the SQLExceptions of a driver from message numbers: the message text, its SQLState (given, or the
 * message's own) and a vendor code. Messages start with the vendor's name in brackets.
 */
public class BaseExceptions
{
	static String footprint = "$Revision$";

	private final String vendor;
	private final BaseMessages messages;

	public BaseExceptions(String vendor)
	{
		this(vendor, new BaseMessages());
	}

	public BaseExceptions(String vendor, BaseMessages messages)
	{
		this.vendor = vendor;
		this.messages = messages;
	}

	public BaseMessages getMessages()
	{
		return messages;
	}

	public SQLException createException(int id)
	{
		return createException(id, (String[]) null, null, 0, null);
	}

	public SQLException createException(int id, String state)
	{
		return createException(id, (String[]) null, state, 0, null);
	}

	public SQLException createException(int id, String[] args)
	{
		return createException(id, args, null, 0, null);
	}

	public SQLException createException(int id, String[] args, String state)
	{
		return createException(id, args, state, 0, null);
	}

	public SQLException createException(int id, String[] args, String state, int vendorCode)
	{
		return createException(id, args, state, vendorCode, null);
	}

	public SQLException createException(int id, String[] args, String state, int vendorCode, Throwable cause)
	{
		SQLException e = new SQLException(text(id, args), state != null ? state : messages.getState(id), vendorCode);
		if (cause != null)
			e.initCause(cause);
		return e;
	}

	/**
	 * An SQLException for any failure: an SQLException passes unchanged, a DecodingException becomes the message
	 * of its code, anything else message 6001 with its text.
	 */
	public SQLException createException(Exception cause)
	{
		if (cause instanceof SQLException)
			return (SQLException) cause;
		if (cause instanceof DecodingException)
			return createException((DecodingException) cause, null);
		return createException(6001, new String[] { String.valueOf(cause.getMessage()) }, null, 0, cause);
	}

	public SQLException createException(DecodingException cause, String state)
	{
		return createException(cause.getErrorCode(), new String[] { cause.getMessage() }, state, 0, cause);
	}

	public SQLWarning createWarning(int id, String[] args)
	{
		return new SQLWarning(text(id, args), messages.getState(id), 0);
	}

	private String text(int id, String[] args)
	{
		return "[" + vendor + "]" + messages.getMessage(id, args, false);
	}
}
