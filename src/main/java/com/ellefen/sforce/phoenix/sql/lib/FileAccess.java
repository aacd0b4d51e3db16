package com.ellefen.sforce.phoenix.sql.lib;

import com.ellefen.sforce.portal.impl.props.ConfigOptions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Storage of the engine's map files (.config, .native, .script, ...). Names are paths for a
 * directory-based store and plain keys otherwise. Implementations: local files (FileUtil), memory
 * (MemoryFileAccess) and a JDBC table (JdbcFileAccess).
 */
public interface FileAccess
{
    InputStream getInputStream(String name) throws IOException;

    /**
     * @param compressionSize files of at least this many bytes may be stored compressed, where the
     *                        store supports it; 0 never compresses
     */
    OutputStream openOutputStream(String name, int compressionSize) throws IOException;

    /**
     * Prepares the place of a file before it is written, for example its parent directories.
     */
    void prepareFile(String name);

    boolean deleteFile(String name);

    /**
     * Renames a file, replacing any file of the new name.
     */
    void rename(String oldName, String newName);

    boolean copyFile(String oldName, String newName, boolean createParentDirectories);

    /**
     * The committer makes the content written through the given stream durable.
     */
    Committer getCommitter(OutputStream outputStream) throws IOException;

    boolean exists(String name);

    /**
     * Milliseconds since the epoch, or -1 when there is no such file.
     */
    long lastModified(String name);

    boolean isDirectoryBased();

    boolean isWritable();

    boolean isLocked();

    String canonicalPath(String name) throws IOException;

    /**
     * The compression size to open a map file with: the "CompressMap" config option (bytes), or 0
     * when no options are given or the option is not set.
     */
    static int getOpenOptions(String name, ConfigOptions options)
    {
        Integer size = options == null ? null : options.getInteger("CompressMap");
        return size == null ? 0 : size.intValue();
    }
}
