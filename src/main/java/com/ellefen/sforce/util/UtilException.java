package com.ellefen.sforce.util;

/**
 * A failure inside one of the utility classes, with the code of its message.
 */
public class UtilException extends Exception
{
    private static final long serialVersionUID = 1L;

    private final int errorCode;

    /**
     * @param errorCode the message code
     * @param argument the value the message is about (a resource name, for example), or null
     */
    public UtilException(int errorCode, String argument)
    {
        super(argument);
        this.errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }
}
