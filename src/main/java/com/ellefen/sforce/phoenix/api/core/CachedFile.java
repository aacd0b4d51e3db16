/*
 * Wraps a file held by a cache and deletes it from disk only once it is neither marked as cached
 * nor being read. markCached sets the cached flag, release clears it and tries to delete, and each
 * stream from openInputStream counts as active from the moment its file is actually opened until
 * it is closed. Whichever of release or the last reader's close comes second performs the
 * deletion.
 */
package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.phoenix.api.ErrorFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

class CachedFile
{
    private File file;
    /**
     * Number of TrackedInputStreams whose FileInputStream is open; raised in ensureOpen and
     * lowered in close.
     */
    private int activeCount = 0;
    // set when this file is in the cache
    private boolean cached = false;

    CachedFile(File f)
    {
        this.file = f;
    }

    void markCached()
    {
        this.cached = true;
    }
    
    void release()
    {
        this.cached = false;
        this.delete();
    }

    void onRelease()
    {
    }

    private void delete()
    {
        // Both conditions must hold, so an early release leaves the file for open readers and a
        // close before release leaves it for the cache; a failed delete is logged rather than
        // thrown.
        if (activeCount == 0 && cached == false)
        {
            try
            {
                Files.delete(file.toPath());
            }
            catch (IOException e)
            {
                ErrorFactory.logException(null, e, 9504, file.getAbsolutePath());
            }
        }
        
    }
    
    @Override 
    public String toString()
    {
        return file.getName() + (activeCount == 0 ? "" : " (" + activeCount + " ACTIVE)") + (cached ? " (CACHED)" : "");
    }

    long length()
    {
        return file.length();
    }

    /**
     * Writers are not counted in activeCount; only readers delay deletion.
     */
    OutputStream getOutputStream() throws FileNotFoundException
    {
        return new FileOutputStream(file);
    }

    /**
     * With open false the file is not opened until the first read, skip or available call, so an
     * unread stream neither holds the file open nor delays deletion.
     */
    InputStream openInputStream(boolean open) throws FileNotFoundException
    {
        return new TrackedInputStream(file, open);
    }

    
    private class TrackedInputStream extends InputStream
    {
        private final File file;
        private FileInputStream stream = null;
        private boolean open;

        public TrackedInputStream(File file, boolean open)
                throws FileNotFoundException
        {
            this.open = true;
            this.file = file;
            if (open)
                ensureOpen();
        }

        /**
         * Opens at most once per stream and counts the stream as active only when it really opens.
         */
        private FileInputStream ensureOpen() throws FileNotFoundException
        {
            if (this.stream == null)
            {
                this.stream = new FileInputStream(file);
                activeCount++;
            }
            return this.stream;
        }

        @Override
        public void close() throws IOException
        {
            // The open flag makes close idempotent so activeCount drops once per stream; a stream
            // that never opened its file still triggers a deletion attempt.
            if (this.open)
            {
                if (this.stream != null)
                {
                    this.stream.close();
                    activeCount--;
                }
                delete();
                this.open = false;
            }
        }

        @Override
        public int read() throws IOException
        {
            return ensureOpen().read();
        }

        @Override
        public int read(byte b[]) throws IOException
        {
            return ensureOpen().read(b);
        }

        @Override
        public int read(byte b[], int off, int len) throws IOException
        {
            return ensureOpen().read(b, off, len);
        }

        @Override
        public long skip(long n) throws IOException
        {
            return ensureOpen().skip(n);
        }

        @Override
        public int available() throws IOException
        {
            return ensureOpen().available();
        }

        @Override
        public synchronized void mark(int readlimit)
        {}

        @Override
        public synchronized void reset() throws IOException
        {
            throw new IOException("reset() not supported");
        }

        @Override
        public boolean markSupported()
        {
            return false;
        }
    }

    
}
