package com.ellefen.sforce.util;

/**
 * Facts about the running Java VM.
 */
public final class RuntimeUtil
{
    private RuntimeUtil()
    {
    }

    /**
     * The Java specification version as a number: "1.8" gives 1.8 and "17" gives 17.0; only the
     * first two parts count, so "1.7.0" gives 1.7. Text that does not start with a number gives 0.
     */
    public static double getJavaVersion()
    {
        String version = System.getProperty("java.specification.version", "");
        int end = version.indexOf('.');
        if (end >= 0)
        {
            int next = version.indexOf('.', end + 1);
            if (next >= 0)
                version = version.substring(0, next);
        }
        try
        {
            return Double.parseDouble(version);
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }
}
