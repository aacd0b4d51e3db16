/*
 * Exposes a file or a named resource as a repeatable HTTP entity. The constructors decide whether
 * data comes from a file or a resource path, then init sniffs the content type from the first
 * bytes, looking through gzip if present, before falling back on the extension, while a .gz suffix
 * sets a gzip Content-Encoding. getContent caches one open stream, consumeContent closes and
 * forgets it, and writeTo starts from a fresh one each time. DataUriEntity uses the empty
 * constructor, sets contentType itself and overrides openStream.
 */
package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.externals.org.apache.http.Header;
import com.ellefen.sforce.externals.org.apache.http.HttpEntity;
import com.ellefen.sforce.externals.org.apache.http.message.BasicHeader;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ErrorFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

class ResourceEntity implements HttpEntity
{
    private File file;
    private String resource;
    /**
     * -1 until getContentLength or writeTo computes it; afterwards reused.
     */
    private long length = -1;
    protected Header contentType = null;
    protected Header contentEncoding = null;
    private static final Header GZIP_ENCODING_HEADER = new BasicHeader("Content-Encoding", "gzip");
    /**
     * Stream handed out by getContent; null when none is held.
     */
    InputStream stream = null;
    protected ResourceEntity()
    {
    }
    ResourceEntity(File f) throws IOException
    {
        this.file = f;
        this.resource = null;
        // init reads the content, so file and resource must be set before it runs.
        init(f.getName());
    }

    ResourceEntity(AbstractRestSession dm, String resourcepath) throws IOException
    {
        URI uri;
        try
        {
            uri = dm.getResourceURL(resourcepath).toURI();
        }
        catch (URISyntaxException e)
        {
            throw ErrorFactory.uriSyntaxException(e);
        }

        // A file: URI is read directly as a file; any other scheme keeps the resource path for the
        // session's resource lookup.
        if ("file".equals(uri.getScheme()))
        {
            this.file = new File(uri.getSchemeSpecificPart());
            this.resource = null;
        } 
        else
        {
            this.file = null;
            this.resource = resourcepath;
        }
        String name = uri.getPath();
        // Opaque URIs have no path, so the name is the scheme-specific part cut before any query.
        if (name == null)
        {
            name = CoreUtils.substringBefore(uri.getSchemeSpecificPart(), '?');
        }
        init(name);
    }
    
    protected void init(String name) throws IOException
    {
        contentType = detectContentType(name);
        contentEncoding = detectContentEncoding(name);
    }

    File getFile()
    {
        return file;
    }

    /**
     * Reads the start of the content first and only then uses the name. Example: report.json.gz
     * whose body shows no '<', '[' or '{' within six bytes is reduced to report.json and gets the
     * JSON header.
     */
    protected Header detectContentType(String name) throws IOException
    {
        InputStream in = null;
        try
        {
            in = new BufferedInputStream(getStream());
            // mark(2) lets reset return to the first byte after peeking at the second.
            in.mark(2);
            int first = in.read();
            // 31 followed by 139 is the gzip magic number and only then is the stream wrapped for
            // decompression; otherwise reset rewinds and the 31 is read again as ordinary content.
            if (first == 31)
            {
                // gzip encoding
                int second = in.read() & 0xFF;
                in.reset();
                if (second == 139) in = new GZIPInputStream(in);
                first = in.read();
            }
            // look at the first few characters, skipping leading ones such as white space
            for (int count = 0; count <= 5 && first != -1; count++)
            {
                switch (first)
                {
                case '<':
                    return CoreUtils.CONTENT_TYPE_XML_HEADER;
                case '[':
                case '{':
                    return CoreUtils.CONTENT_TYPE_JSON_HEADER;
                }
                first = in.read();
            }
        }
        finally
        {
            CoreUtils.closeQuietly(in);
        }
        if (name != null)
        {
            if (name.endsWith(".gz")) name = name.substring(0, name.length() - 3);
            // A name without a dot has lastdot -1 and is matched whole, so a name of exactly json
            // counts as JSON.
            int lastdot = name.lastIndexOf('.');
            String ext = name.substring(lastdot + 1);

            switch (ext)
            {
            case "xml":
                return CoreUtils.CONTENT_TYPE_XML_HEADER;
            case "json":
            case "rest":
                return CoreUtils.CONTENT_TYPE_JSON_HEADER;
            case "yaml":
                return CoreUtils.CONTENT_TYPE_YAML_HEADER;
            case "csv":
                return CoreUtils.CONTENT_TYPE_CSV_HEADER;
            }
        }
        
        return CoreUtils.CONTENT_TYPE_TEXT_HEADER;
    }

    private InputStream getStream() throws IOException
    {
        InputStream in = null;

        try
        {
            // Tries a jar connection with caching off first; any exception, including a URL whose
            // connection is not a jar connection, falls back to openStream.
            URL url = AbstractRestSession.getResourceURL(null, null, resource);
            if (null != url)
            {
                JarURLConnection con = (JarURLConnection) url.openConnection();
                if (null != con)
                {
                    con.setUseCaches(false);
                    in = con.getInputStream();
                }
            }
        } 
        catch (Exception e)
        {
            // fall back to openStream()
        }
        if (in == null)
        {
            in = openStream();
        }
        return in;
    }
    protected Header detectContentEncoding(String name)
    {
        if (name != null && name.endsWith(".gz"))
        {
            return GZIP_ENCODING_HEADER;
        }
        return null;
    }

    @Override
    public boolean isRepeatable()
    {
        return true;
    }

    @Override
    public boolean isChunked()
    {
        return false;
    }

    @Override
    public long getContentLength()
    {
        // A computed length of 0 is cached too, since only -1 means not yet known.
        if (length != -1)
        {
            return length;
        }
        if (file != null)
        {
            length = file.length();
        } 
        else
        {
            length = 0;
            InputStream in = AbstractRestSession.getResourceStream(null, null, resource);
            if (in != null)
            {
                while (true)
                {
                    long skipped;
                    try
                    {
                        // For resources the length is found by skipping to the end repeatedly
                        // until skip returns 0, summing the counts; the stream is then closed.
                        skipped = in.skip(Long.MAX_VALUE);
                    } 
                    catch (IOException e)
                    {
                        throw ErrorFactory.ioException(e);
                    }
                    if (skipped > 0)
                    {
                        length += skipped;
                    } 
                    else
                    {
                        break;
                    }
                }
                CoreUtils.closeQuietly(in);
            }
        }
        return length;
    }

    @Override
    public Header getContentType()
    {
        return contentType;
    }

    @Override
    public Header getContentEncoding()
    {
        return contentEncoding;
    }

    protected InputStream openStream() throws IOException
    {
        // Resources come from the session's resource lookup; files are opened directly.
        if (file == null)
        {
            return AbstractRestSession.getResourceStream(null, null, resource);
        }
        return new FileInputStream(file);
    }
    
    @Override
    public final InputStream getContent() throws IOException
    {
        // The same stream is returned until consumeContent clears it, so successive callers share
        // its read position.
        if (stream == null)
            stream = getStream();
        return stream;
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException
    {
        // Closing any earlier stream first means each write starts from the beginning of the
        // content.
        consumeContent();
        InputStream in = getContent();
        // The buffer is at most 2 MiB (2,097,152 bytes) and shrinks to a known length, so a
        // 10-byte file gets a 10-byte buffer. A known length of 0 writes nothing. The stream
        // opened here is not closed here.
        long chunkmax = 0x200000; // 2m
        long blockSize = chunkmax;
        if (length == -1 && file != null)
        {
            length = file.length();
        }
        if (length > -1)
        {
            blockSize = Math.min(blockSize, length);
        }
        if (blockSize == 0) return;
        byte[] buffer = new byte[(int) blockSize];

        int count = 0;
        // Copies until read returns 0 or -1.
        while ((count = in.read(buffer)) > 0)
        {
            outstream.write(buffer, 0, count);
        }
    }

    @Override
    public boolean isStreaming()
    {
        // we use streams internally - so we are always true
        return true;
    }

    @Override
    public void consumeContent() throws IOException
    {
        CoreUtils.closeQuietly(stream);
        stream = null;
    }

}
