package com.ellefen.sforce.util;

/**
 * Checked failure of a utility (encoding, socket, spool storage), identified by a numeric code. 1001 means the
 * connection was lost; the codes of the SCRAM exchange are those of ScramClient.
 */
public class DecodingException extends Exception
{
	private final int errorCode;

	public DecodingException(int errorCode)
	{
		this(errorCode, null);
	}

	public DecodingException(int errorCode, String detail)
	{
		super(detail == null ? "Error " + errorCode : detail);
		this.errorCode = errorCode;
	}

	public int getErrorCode()
	{
		return errorCode;
	}
}
