package com.ellefen.sforce.util;

/**
 * Checks of conditions that only a defect in the driver can break.
 */
public final class UtilDebug
{
    private UtilDebug()
    {
    }

    public static void assertCondition(String message, boolean condition)
    {
        if (!condition)
            throw new AssertionError(message);
    }
}
