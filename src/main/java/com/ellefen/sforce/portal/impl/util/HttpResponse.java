/*
 * Builds an HTTP/1.1 response in memory and serializes it as raw bytes. Callers set a status, MIME
 * type and headers through chained setters, then accumulate the body by appending bytes, text,
 * JSON, streams or a driver resource, and finally call writeTo. Serialization works on a copy of
 * the headers and adds a wildcard CORS header. It derives the content headers from the final body,
 * gzips bodies longer than 64 bytes and turns an empty 200 into 204. The static stream helpers do
 * the copying, compression and whole-stream reads used along the way.
 */
package com.ellefen.sforce.portal.impl.util;

import com.ellefen.portal.api.ConstantsAPI;
import com.ellefen.portal.api.MIME;
import com.ellefen.portal.api.ResponseAPI;
import com.ellefen.sforce.externals.org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Driver;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class HttpResponse
implements ConstantsAPI, ResponseAPI
{
  /**
   * Until setStatus is called, the response reports 501.
   */
  private int status = SC_NOT_IMPLEMENTED;
  private String mimeType = null;
  private Map<String, String> headers = null;  // Case-independent!
  private byte[] entity = null;

  public static final int SC_OK = 200;
  public static final int SC_NO_CONTENT = 204;
  public static final int SC_FOUND = 302;
  public static final int SC_BAD_REQUEST = 400;
  public static final int SC_NOT_FOUND = 404;
  public static final int SC_INTERNAL_SERVER_ERROR = 500;
  public static final int SC_NOT_IMPLEMENTED = 501;

  @Override
  public int getStatus()
  {
    return (status);
  }

  public HttpResponse setStatus(int status)
  {
    this.status = status;
    return (this);
  }

  /**
   * Get the HTTP status' REASON PHRASE text.
   * @param code HTTP status code.
   * @return HTTP status REASON PHRASE.
   */

  private String getReasonPhrase(final int code)
  {
    switch (code)
    {
      case SC_OK:
        return ("OK");

      case SC_FOUND:
        return ("Found");

      case SC_NO_CONTENT:
        return ("No Content");

      case SC_BAD_REQUEST:
        return ("Bad Request");

      case SC_NOT_FOUND:
        return ("Not Found");

      case SC_NOT_IMPLEMENTED:
        return ("Not Implemented");

      case SC_INTERNAL_SERVER_ERROR:
        return ("Server Error");

      // Any code not listed, such as 403, is written with the phrase "Not Implemented".
      default:
        return ("Not Implemented");
    }
  }

  @Override
  public String getMIME()
  {
    return (mimeType);
  }

  public HttpResponse setMIME(MIME mime)
  {
    mimeType = mime.toString();
    return (this);
  }

  public HttpResponse setMIME(String mime)
  {
    mimeType = mime;
    return (this);
  }

  @Override
  public Map<String, String> getHeaders()
  {
    // Returns the live map, or null when no header was ever set.
    return (headers);
  }

  public HttpResponse setHeader(String name,
                                 Object value)
  {
    // A null value deletes the header; a non-null value is stored as its toString() text in a map
    // created on first use.
    if ((value == null) && (headers != null))
    {
      headers.remove(name);
    }

    if (value != null)
    {
      if (headers == null)
      {
        headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
      }

      headers.put(name, value.toString());
    }

    return (this);
  }

  @Override
  public byte[] getEntity()
  {
    // The stored array itself is returned, so changes made by the caller alter the body.
    return ((entity == null) ? (new byte[0]) : (entity));
  }

  public HttpResponse setGzipEntity(byte[] gzip)
  {
    try
    {
      // The decompressed bytes replace any existing body rather than being appended to it.
      entity = gunzip(gzip);
    }
    catch (IOException ex)
    {
      throw new IllegalArgumentException("Cannot ungzip entity", ex);
    }

    return (this);
  }

  public HttpResponse appendEntity(byte[] bytes)
  {
    if (entity == null)
    {
      // Copying keeps later changes to the caller's array out of the body.
      entity = Arrays.copyOf(bytes, bytes.length);
    }
    else
    {
      final int size;

      size = entity.length;
      // Grows by exactly the appended length; for example, a 10-byte body plus 5 bytes becomes a
      // 15-byte array with the new bytes starting at index 10.
      entity = Arrays.copyOf(entity, size + bytes.length);
      System.arraycopy(bytes, 0, entity, size, bytes.length);
    }

    return (this);
  }

  public HttpResponse appendJson(JSONObject json)
  {
    appendText(json.toString());
    return (this);
  }

  public HttpResponse appendText(CharSequence text)
  {
    appendEntity(text.toString().getBytes(StandardCharsets.UTF_8));
    return (this);
  }

  public HttpResponse appendStream(InputStream stream)
    throws IOException
  {
    final byte[] bytes;
    final int size;

    bytes = readAll(stream);
    if (entity == null)
    {
      entity = Arrays.copyOf(bytes, bytes.length);
    }
    else
    {
      size = entity.length;
      entity = Arrays.copyOf(entity, size + bytes.length);
      System.arraycopy(bytes, 0, entity, size, bytes.length);
    }

    return (this);
  }

  public HttpResponse loadResource(final Driver driver,
                                    final String path)
    throws IOException
  {
    // Any path containing ".." is refused before the driver is asked for the resource.
    if (path.contains(".."))
    {
      throw new IllegalArgumentException("Invalid resource path \"" + path + '"');
    }

    // Resources ending in ".gz" are decompressed.

    try (DriverResourceStream stream = new DriverResourceStream(driver, path))
    {
      // The test uses the name reported by the stream, not the requested path, and the loaded
      // content replaces the body instead of appending to it.
      if (stream.getResourceName().endsWith(".gz"))
      {
        try (GZIPInputStream zip = new GZIPInputStream(stream))
        {
          entity = readAll(zip);
        }
      }
      else
      {
        entity = readAll(stream);
      }
    }

    return (this);
  }

  /**
   * Write the HTTP STATUS, HEADERS, and ENTITY to the stream. Flush
   * the stream after writing its contents.
   * @param out Output stream.
   * @throws IOException when the I/O fails.
   */

  public void writeTo(OutputStream out)
    throws IOException
  {
    final Map<String, String> saved;
    byte[] data;
    int statusCode;

    // Working on a copy keeps the derived CORS and content headers out of the stored map.
    saved = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    if (headers != null)
    {
      saved.putAll(headers);
    }

    // Apply processing to the saved headers before they are written.

    saved.put("Access-Control-Allow-Origin", "*");

    data = (entity == null) ? (new byte[0]) : (entity);
    // With no body, every content header set by the caller is dropped, so an empty response never
    // claims a type, length or encoding.
    if (data.length == 0)
    {
      saved.remove("Content-Type");
      saved.remove("Content-Length");
      saved.remove("Content-Encoding");
    }
    else
    {
      if (mimeType == null)
      {
        throw new IllegalArgumentException("Missing MIME type");
      }

      saved.put("Content-Type", mimeType);
      // With the 64-byte cut-off, a 64-byte body is sent as is, while a 65-byte body is gzipped
      // and labelled with Content-Encoding gzip.
      if (data.length <= 0x40)
      {
        // Short content is not compressed.
        saved.remove("Content-Encoding");
      }
      else
      {
        // Longer content is compressed.
        data = gzip(entity);
        saved.put("Content-Encoding", "gzip");
      }

      // Content length is the final length!

      saved.put("Content-Length", Integer.toString(data.length));
    }

    statusCode = status;
    // Only the written code changes; the stored status stays 200.
    if ((this.status == SC_OK) && (data.length == 0))
    {
      statusCode = SC_NO_CONTENT;
    }

    //
    // FORMAT:
    //   HTTP/1.1 SC REASON #.#CR#LF
    //   FIELD:VALUECR#LF
    //   FIELD:VALUECR#LF
    //   CR#LF
    //   ENTITY CONTENT
    //

    writeParts(out, "HTTP/1.1 ", statusCode, " ", getReasonPhrase(statusCode), "\r\n");
    for (final Map.Entry<String, String> entry: saved.entrySet())
    {
      // Headers come out in case-insensitive alphabetical order as name:value, with no space after
      // the colon.
      writeParts(out, entry.getKey(), ":", entry.getValue(), "\r\n");
    }

    // Write the response!

    writeParts(out, "\r\n", data);
    out.flush();
  }

  @Override
  public String toString()
  {
    final int code;

    try (final ByteArrayOutputStream buffer = new ByteArrayOutputStream())
    {
      writeTo(buffer);
      // The bytes are decoded with the platform default charset, so a gzipped body shows up as
      // binary text.
      return (buffer.toString());
    }
    catch (IOException ex)
    {
      // When writing fails, only a status line is returned, using the same 200-to-204 rule as
      // writeTo.
      code = (status == SC_OK) && ((entity == null) || (entity.length == 0)) ? (SC_NO_CONTENT) : (status);
      return (String.format("HTTP/1.1 %d %s", code, getReasonPhrase(code)));
    }
  }

  // ****************************************************************************************************************


  private static void writeParts(final OutputStream out,
                                 final Object... parts)
    throws IOException
  {
    for (final Object part: parts)
    {
      // Byte arrays are written raw; anything else goes out as the UTF-8 bytes of its toString().
      if (part instanceof byte[])
      {
        out.write((byte[]) part);
      }
      else
      {
        out.write(part.toString().getBytes(StandardCharsets.UTF_8));
      }
    }
  }

  private static byte[] gzip(final byte[] bytes)
    throws IOException
  {
    try (final ByteArrayOutputStream buffer = new ByteArrayOutputStream())
    {
      try (final ByteArrayInputStream in = new ByteArrayInputStream(bytes))
      {
        // The GZIP stream must be closed before toByteArray so that the compressed trailer is
        // flushed into the buffer.
        try (final GZIPOutputStream zip = new GZIPOutputStream(buffer))
        {
          copyStream(in, zip);
        }
      }

      return (buffer.toByteArray());
    }
  }

  static private byte[] gunzip(final byte[] zip)
    throws IOException
  {
    try (final ByteArrayOutputStream buffer = new ByteArrayOutputStream())
    {
      try (final GZIPInputStream out = new GZIPInputStream(new ByteArrayInputStream(zip)))
      {
        copyStream(out, buffer);
      }

      return (buffer.toByteArray());
    }
  }

  public static void copyStream(InputStream in,
                                OutputStream out)
    throws IOException
  {
    final byte[] block;
    int size;

    block = new byte[8192];
    size = in.read(block);
    // A read of 0 also ends the copy, as does -1 at end of stream.
    while (size > 0)
    {
      out.write(block, 0, size);
      size = in.read(block);
    }
  }

  public static byte[] readAll(InputStream stream)
    throws IOException
  {
    byte[] bytes;
    int here;
    int count;

    // Starts at 8000 bytes and doubles when full; a 20000-byte stream grows from 8000 to 16000 to
    // 32000 and is trimmed to 20000 at the end.
    bytes = new byte[8000];
    here = 0;
    for (;;)
    {
      count = stream.read(bytes, here, bytes.length - here);
      if (count < 0)
      {
        // At end of the stream.
        if (here < bytes.length)
        {
          // Shorten the last array.
          bytes = Arrays.copyOf(bytes, here);
        }

        break;
      }

      // Doubling right after the array fills keeps the next read length above zero.
      here += count;
      // Grow when full!
      if (bytes.length == here)
      {
        // Double in length.
        bytes = Arrays.copyOf(bytes, bytes.length << 1);
      }
    }

    return (bytes);
  }
}
