package com.ellefen.sforce.phoenix.sql.lib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Map files of an in-memory engine database: each file is a byte array kept as long as the
 * database, and a written file becomes visible when its stream is closed.
 */
public class MemoryFileAccess implements FileAccess
{
    private static final class Entry
    {
        final byte[] content;
        final long lastModified;

        Entry(byte[] content)
        {
            this.content = content;
            this.lastModified = System.currentTimeMillis();
        }
    }

    private final ConcurrentHashMap<String, Entry> files = new ConcurrentHashMap<String, Entry>();

    @Override
    public InputStream getInputStream(String name) throws IOException
    {
        Entry entry = files.get(name);
        if (entry == null)
            throw new FileNotFoundException(name);
        return new ByteArrayInputStream(entry.content);
    }

    @Override
    public OutputStream openOutputStream(final String name, int compressionSize)
    {
        return new ByteArrayOutputStream()
        {
            private boolean closed;

            @Override
            public void close()
            {
                if (!closed)
                {
                    closed = true;
                    files.put(name, new Entry(toByteArray()));
                }
            }
        };
    }

    /**
     * Nothing needs preparing; memory files have no parent directories, and the file is stored
     * when its output stream is closed.
     */
    @Override
    public void prepareFile(String name)
    {
    }

    @Override
    public boolean deleteFile(String name)
    {
        files.remove(name);
        return true;
    }

    @Override
    public void rename(String oldName, String newName)
    {
        Entry entry = files.remove(oldName);
        if (entry != null)
            files.put(newName, entry);
    }

    @Override
    public boolean copyFile(String oldName, String newName, boolean createParentDirectories)
    {
        Entry entry = files.get(oldName);
        if (entry == null)
            return false;
        files.put(newName, new Entry(entry.content));
        return true;
    }

    /**
     * The content is stored when the stream is closed, so nothing is left to do.
     */
    @Override
    public Committer getCommitter(final OutputStream outputStream)
    {
        return new Committer()
        {
            @Override
            public void commit() throws IOException
            {
                outputStream.flush();
            }
        };
    }

    @Override
    public boolean exists(String name)
    {
        return files.containsKey(name);
    }

    @Override
    public long lastModified(String name)
    {
        Entry entry = files.get(name);
        return entry == null ? -1 : entry.lastModified;
    }

    @Override
    public boolean isDirectoryBased()
    {
        return false;
    }

    @Override
    public boolean isWritable()
    {
        return true;
    }

    @Override
    public boolean isLocked()
    {
        return false;
    }

    @Override
    public String canonicalPath(String name)
    {
        return name;
    }
}
