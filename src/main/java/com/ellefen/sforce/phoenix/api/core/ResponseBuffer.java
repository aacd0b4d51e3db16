package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.externals.org.apache.http.Header;
import com.ellefen.sforce.externals.org.apache.http.HttpEntity;
import com.ellefen.sforce.externals.org.apache.http.HttpResponse;
import com.ellefen.sforce.externals.org.apache.http.client.ResponseHandler;
import com.ellefen.sforce.externals.org.apache.http.client.methods.CloseableHttpResponse;
import com.ellefen.sforce.externals.org.apache.http.entity.AbstractHttpEntity;
import com.ellefen.sforce.util.BinaryBuffer;
import com.ellefen.sforce.util.DecodingException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * Captures the body of a response before the client releases its connection. Each capture reads
 * the entity to its end into fresh storage, decoding a gzip or deflate Content-Encoding, and puts a
 * repeatable entity over the stored bytes in place of the original one. A response built from the
 * capture keeps that storage, so a later attempt that captures again does not disturb it.
 */
public class ResponseBuffer implements ResponseHandler<CloseableHttpResponse>, ResponseBody
{
	/**
	 * Select pages can be large: they keep 64 blocks of 16 KB in memory and spool the rest to a
	 * temporary file. Other responses are small documents and stay in memory.
	 */
	private static final int SPOOLED_BLOCK_KB = 16;
	private static final int MEMORY_BLOCK_KB = 1024;

	private final boolean cacheOnly;
	private BinaryBuffer body;
	private Header contentType;

	/**
	 * @param cacheOnly true for select pages, which are spooled
	 * @param noTrace true when the session keeps no request trace; the capture is the same either
	 *            way, since the trace reads the body through getBytes
	 */
	public ResponseBuffer(boolean cacheOnly, boolean noTrace)
	{
		this.cacheOnly = cacheOnly;
	}

	@Override
	public CloseableHttpResponse handleResponse(HttpResponse response) throws IOException
	{
		HttpEntity entity = response.getEntity();
		if (entity == null)
		{
			body = null;
			contentType = null;
		}
		else
		{
			capture(entity);
			// The decoded bytes are stored, so the headers no longer describe an encoded body.
			response.removeHeaders("Content-Encoding");
			response.removeHeaders("Content-Length");
			response.setEntity(new StoredEntity(body, contentType));
		}
		return (CloseableHttpResponse) response;
	}

	private void capture(HttpEntity entity) throws IOException
	{
		BinaryBuffer storage = new BinaryBuffer(cacheOnly ? SPOOLED_BLOCK_KB : MEMORY_BLOCK_KB);
		InputStream in = entity.getContent();
		boolean captured = false;
		try
		{
			if (in != null)
			{
				Header encoding = entity.getContentEncoding();
				String coding = encoding == null ? null : encoding.getValue().trim().toLowerCase();
				if ("gzip".equals(coding) || "x-gzip".equals(coding))
					in = new GZIPInputStream(in);
				else if ("deflate".equals(coding))
					in = new InflaterInputStream(in);
				storage.write(0, in);
			}
			captured = true;
		}
		catch (DecodingException e)
		{
			throw new IOException(e.getMessage(), e);
		}
		finally
		{
			CoreUtils.closeQuietly(in);
			if (!captured)
			{
				try
				{
					storage.reset(true);
				}
				catch (DecodingException e)
				{
				}
			}
		}
		body = storage;
		contentType = entity.getContentType();
	}

	/**
	 * The storage of the last capture, or null when the response had no entity.
	 */
	BinaryBuffer getStorage()
	{
		return body;
	}

	@Override
	public byte[] getBytes(int limit) throws IOException
	{
		return readBytes(body, limit);
	}

	static byte[] readBytes(BinaryBuffer storage, int limit)  throws IOException
	{
		try
		{
			return storage == null ? new byte[0] : storage.getBytes(limit);
		}
		catch (DecodingException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	/**
	 * A repeatable, non-streaming entity over stored bytes: consuming it leaves the bytes in
	 * place, and every getContent opens a new stream from the start.
	 */
	static final class StoredEntity extends AbstractHttpEntity
	{
		private final BinaryBuffer storage;

		StoredEntity(BinaryBuffer storage, Header contentType)
		{
			this.storage = storage;
			setContentType(contentType);
		}

		@Override
		public boolean isRepeatable()
		{
			return true;
		}

		@Override
		public long getContentLength()
		{
			return storage.length();
		}

		@Override
		public InputStream getContent()
		{
			return storage.getStream(0);
		}

		@Override
		public void writeTo(OutputStream out) throws IOException
		{
			InputStream in = getContent();
			byte[] chunk = new byte[8192];
			int n;
			while ((n = in.read(chunk, 0, chunk.length)) > 0)
			{
				out.write(chunk, 0, n);
			}
			in.close();
		}

		@Override
		public boolean isStreaming()
		{
			return false;
		}
	}
}
