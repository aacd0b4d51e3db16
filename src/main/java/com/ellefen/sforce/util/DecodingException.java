package com.ellefen.sforce.util;

/**
 * A value, resource or protocol message could not be decoded.
 */
public class DecodingException extends UtilException
{
    private static final long serialVersionUID = 1L;

    public DecodingException(int errorCode)
    {
        super(errorCode, null);
    }

    public DecodingException(int errorCode, String argument)
    {
        super(errorCode, argument);
    }
}
