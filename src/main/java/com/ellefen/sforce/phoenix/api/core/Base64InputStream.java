package com.ellefen.sforce.phoenix.api.core;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.ellefen.sforce.phoenix.api.type.Base64Text;

/**
 * Input stream that decodes a Base64 payload, with the following lenient behaviour:
 * <ul>
 * <li>accepts the URL-safe characters - and _ in place of + and /
 * <li>does not fail for non-alphanumeric characters; they are skipped.
 * </ul>
 * 
 * 
 */
public class Base64InputStream extends FilterInputStream
{
    /**
     * 8192 characters decode to at most 8192 / 4 * 3 = 6144 bytes, the initial size of decoded.
     * Being a multiple of 4 also keeps padding at end of input inside the array.
     */
    private byte[] _input = new byte[8192]; // must be a multiple of 4
    private int _offset;
    private int pendingCount;
    private byte[] decoded;
    private boolean endOfInput;

    
    public Base64InputStream(InputStream in)
    {
        // Characters are read one at a time, so the source is buffered unless it already is.
        super(in instanceof BufferedInputStream ? in : new BufferedInputStream(in));
        this.pendingCount = 0;
        this.decoded = new byte[6144];
        // An offset equal to the decoded length marks the buffer as used up, so the first read
        // triggers a fill.
        this._offset = this.decoded.length;
    }
    
    private boolean fillBuffer() throws IOException
    {
        if (this.endOfInput)
        {
            return false;
        }
        int p;
        int n;
        
        // Starts after any characters carried over from the previous fill.
        for (p = this.pendingCount; p < this._input.length; ++p)
        {
            n = readBase64Char();
            if (n == -1)
            {
                break;
            }
            this._input[pendingCount++] = (byte)n; 
        }
        // padding required and/or strip remaining characters
        switch (this.pendingCount % 4)
        {
            // The loop stops only on a full buffer, which is a multiple of 4, or at end of input,
            // so padding applies only to the final group.
            case 0:
                // ignore
                break;
            // A single leftover character holds less than a byte, so it is dropped.
            case 1:
                // discard an extra character
                --this.pendingCount;
                break;
            // Two characters hold one byte and three hold two; = padding lets the decoder accept
            // the short group.
            case 2:
                // two chars; pad with == to sanitize it
                this._input[this.pendingCount++] = '=';
                this._input[this.pendingCount++] = '=';
                break;
            default:
                // three chars; pad with one more = 
                this._input[this.pendingCount++] = '=';
                break;
        }
        // decode part of the buffer (all but remainder of pending not multiple of 4 and shift extra bits to start of the buffer
        this.decoded = Base64Text.decode(this._input, 0, this.pendingCount - this.pendingCount % 4, this.decoded);
        if (this.pendingCount % 4 > 0)
        {
            System.arraycopy(_input, this.pendingCount - this.pendingCount % 4, this._input, 0, this.pendingCount % 4);
            this.pendingCount %= 4;
        }
        else
        {
            this.pendingCount = 0;
        }
        this._offset = 0;
        // No decoded bytes means end of stream for read callers.
        return this.decoded.length > 0;
    }
    
    private int readBase64Char() throws IOException
    {
        int ch;
        while (true)
        {
            // Any character not handled below, including whitespace and line breaks, is skipped.
            ch = in.read();

            switch (ch)
            {
                case -1:
                    // Remembered so later fills return false at once without touching the source.
                    this.endOfInput = true;
                    return -1;

                // URL-safe - and _ are mapped to + and /.
                case '-':
                case '+':
                    return '+';

                case '_':
                case '/':
                    return '/';

                case '=':
                    return '=';

                default:

                    if ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || (ch >= '0' && ch <= '9'))
                    {
                        return ch;
                    }
                    break;
            }
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.io.InputStream#read()
     */
    @Override
    public int read() throws IOException
    {
        if (this._offset == this.decoded.length && !fillBuffer())
        {
            return -1;
        }
        return this.decoded[this._offset++] & 0xff;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.io.InputStream#read(byte[])
     */
    @Override
    public int read(byte[] b) throws IOException
    {
        return read(b, 0, b.length);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.io.InputStream#read(byte[], int, int)
     */
    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        int n = len;
        while (n > 0)
        {
            if (this._offset == this.decoded.length && !fillBuffer())
            {
                // -1 only when nothing was copied in this call, otherwise the partial count; a
                // zero len returns 0.
                return len == n ? -1 : len - n;
            }
            b[off++] = decoded[_offset++];
            --n;
        }
        return len - n;
    }
    
    /**
     * Skip bytes
     */
    @Override
    public long skip(long n) throws IOException
    {
        long ret = 0L;
        // Skips by reading decoded bytes one at a time, stopping early at end of stream.
        while (n-- > 0 && read() != -1)
        {
            ++ret;
        }
        return ret;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.io.InputStream#available()
     */
    @Override
    public int available() throws IOException
    {
        // Counts only bytes already decoded, not what the source still holds.
        return this.decoded.length - _offset;
    }
    

    /*
     * (non-Javadoc)
     * 
     * @see java.io.InputStream#close()
     */
    @Override
    public void close() throws IOException
    {
        // Closes the wrapped stream, including a BufferedInputStream added by the constructor and
        // its source.
        this.in.close();
    }
    
    /**
     * Mark not supported
     */
    @Override
    public synchronized void mark(int readlimit)
    {
        // ignore
    }
    
    /**
     * Reset not supported
     */
    @Override
    public synchronized void reset() throws IOException
    {
        throw new IOException("Base64InputStream.reset() not supported");
    }
    
    /**
     * markSupported() returns false for a Base64InputStream
     */
    @Override
    public boolean markSupported()
    {
        // mark is a no-op and reset throws, matching this false.
        return false;
    }
}
