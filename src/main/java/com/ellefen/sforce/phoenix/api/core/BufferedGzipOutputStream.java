package com.ellefen.sforce.phoenix.api.core;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Special output stream that buffers up to buffersize bytes, and if more bytes are written, it
 * gzips the stream and outputs all the data at once
 * 
 * 
 */
public class BufferedGzipOutputStream extends OutputStream
{
    private byte[] buffer;
    private byte[] scratch = new byte[1];
    private OutputStream os;
    private int bufferedCount; // count of bytes of the buffer in use, -1 => gzipped
    
    public BufferedGzipOutputStream(OutputStream os, int bufferSize)
    {
        this.buffer = new byte[bufferSize];
        this.bufferedCount = 0;
        this.os = os;
    }
    
    /* (non-Javadoc)
     * @see java.io.OutputStream#write(byte[], int, int)
     */
    @Override
    public void write(byte[] b, int off, int len) throws IOException
    {
        // A null buffer means the stream has switched to gzip; writes then pass straight through.
        if (this.buffer == null)
        {
            this.os.write(b, off, len);
        }
        else if (len < (this.buffer.length - this.bufferedCount))
        {
            // Only writes that leave spare room are buffered; one that would fill it exactly also
            // switches, e.g. size 8 with 5 buffered and a 3-byte write.
            System.arraycopy(b, off, this.buffer, this.bufferedCount, len);
            this.bufferedCount += len;
        }
        else
        {
            // Wrap first, then write the buffered bytes before the new ones, so the compressed
            // stream keeps the original byte order.
            this.os = new GZIPOutputStream(this.os);
            this.os.write(this.buffer, 0, this.bufferedCount);
            this.os.write(b, off, len);
            // throw away the buffer to free up memory
            this.buffer = null;
            this.bufferedCount = -1;
        }
    }
    
    @Override
    public void write(byte[] b) throws IOException
    {
        this.write(b, 0, b.length);
    }
    
    @Override
    public void write(int b) throws IOException
    {
        this.scratch[0] = (byte) b;
        this.write(this.scratch, 0, 1);
    }
    
    @Override
    public void flush() throws IOException
    {
        // Before the switch this does not push out buffered bytes; they stay until close or
        // compression.
        this.os.flush();
    }
    
    public boolean isCompressed()
    {
        return this.bufferedCount == -1;
    }
    
    @Override
    public void close() throws IOException
    {
        // Never compressed: the buffered bytes go out uncompressed at close, and isCompressed
        // stays false.
        if (this.buffer != null && this.bufferedCount > 0)
        {
            this.os.write(this.buffer, 0, this.bufferedCount);
        }
        this.buffer = null;
        // When compressed this closes the gzip wrapper, which writes the gzip trailer and closes
        // the wrapped stream.
        this.os.close();
    }
}
