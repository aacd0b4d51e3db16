package com.ellefen.sforce.util;

import java.io.File;

/**
 * Where a driver keeps its files by default.
 */
public final class PathUtil
{
    private PathUtil()
    {
    }

    /**
     * The vendor's folder in the user's home directory, ending with a separator so that a file or
     * folder name can be appended.
     */
    public static String getDataDirectory(String vendor)
    {
        return System.getProperty("user.home") + File.separator + vendor + File.separator;
    }
}
