package com.ellefen.sforce.util;

import java.io.File;
import java.io.InputStream;

/**
 * Files and class resources.
 */
public final class FileUtils
{
    private FileUtils()
    {
    }

    public static File getFile(String path)
    {
        return new File(path);
    }

    /**
     * A name without a leading '/' is relative to the owner's package; null when there is no such
     * resource.
     */
    public static InputStream getResourceAsStream(Class<?> owner, String name)
    {
        return owner.getResourceAsStream(name);
    }
}
