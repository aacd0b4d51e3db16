package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.sforce.externals.org.apache.http.Header;
import com.ellefen.sforce.externals.org.apache.http.ProtocolVersion;
import com.ellefen.sforce.externals.org.apache.http.StatusLine;
import com.ellefen.sforce.externals.org.apache.http.client.methods.CloseableHttpResponse;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.externals.org.apache.http.client.utils.DateUtils;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.metadata.MetaSwaggerLoader;
import com.ellefen.sforce.util.BinaryBuffer;
import com.ellefen.sforce.util.DecodingException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * One response of a REST call: its status, headers and captured body, the format the body is
 * read in, the JSON tree of the body (parsed once, on first use), and its cache life.
 * <p>
 * A response kept by the HTTP cache hands out duplicates: each shares the stored body and tree
 * but has its own row marking. The storage is given up when the cache releases its reference.
 */
public class RestResponse implements StatusLine
{
	private static final int LOGGED_BODY_LIMIT = 4096;

	/**
	 * What duplicates share.
	 */
	private static final class Content
	{
		final BinaryBuffer body;
		JsonNode json;
		boolean jsonRead;
		ApiException failure;
		int references = 1;

		Content(BinaryBuffer body)
		{
			this.body = body;
		}
	}

	private final AbstractRestSession session;
	private final HttpRequestBase request;
	private final StatusLine statusLine;
	private final Header[] headers;
	private final long elapsed;
	private final long expiry;
	private final Content content;
	private OutputFormat format;
	private boolean cached = false;

	/**
	 * @param elapsed the milliseconds from the first attempt to this response
	 * @param requested the format asked for; AUTO takes it from the Content-Type and the body
	 */
	public RestResponse(AbstractRestSession session, HttpRequestBase request, CloseableHttpResponse response, ResponseBuffer buffer, long elapsed, OutputFormat requested) throws IOException
	{
		this.session = session;
		this.request = request;
		this.statusLine = response.getStatusLine();
		this.headers = response.getAllHeaders();
		this.elapsed = elapsed;
		this.expiry = HttpCacheManager.computeExpiry(response);
		this.content = new Content(response.getEntity() == null ? null : buffer.getStorage());
		this.format = detectFormat(requested);
	}

	private RestResponse(RestResponse original)
	{
		this.session = original.session;
		this.request = original.request;
		this.statusLine = original.statusLine;
		this.headers = original.headers;
		this.elapsed = original.elapsed;
		this.expiry = original.expiry;
		this.content = original.content;
		this.format = original.format;
	}

	/**
	 * An empty body is EMPTY whatever was asked for. Otherwise a requested format wins; with AUTO
	 * the Content-Type decides (plain text and HTML as the driver's configuration says), and
	 * without one the first non-blank byte.
	 */
	private OutputFormat detectFormat(OutputFormat requested) throws IOException
	{
		if (getLength() == 0)
			return OutputFormat.EMPTY;
		if (requested != null && requested != OutputFormat.AUTO)
			return requested;
		String type = getHeaderValue("Content-Type");
		if (type != null)
		{
			type = type.toLowerCase();
			if (type.contains("json"))
				return OutputFormat.JSON;
			if (type.contains("xml"))
				return OutputFormat.XML;
			if (type.contains("csv"))
				return OutputFormat.CSV;
			if (type.contains("yaml"))
				return OutputFormat.YAML;
			if (type.contains("protobuf"))
				return OutputFormat.PROTOBUF;
			if (type.contains("text/html"))
				return session.getFactory().getDefaultHtmlMode();
			if (type.startsWith("text/"))
				return session.getFactory().getDefaultTextMode();
		}
		for (byte b : ResponseBuffer.readBytes(content.body, 64))
		{
			switch (b)
			{
				case '{':
				case '[':
					return OutputFormat.JSON;
				case '<':
					return OutputFormat.XML;
				case ' ':
				case '\t':
				case '\r':
				case '\n':
					continue;
				default:
					return OutputFormat.TEXT;
			}
		}
		return OutputFormat.TEXT;
	}

	private String getHeaderValue(String name)
	{
		for (Header header : headers)
		{
			if (header.getName().equalsIgnoreCase(name))
				return header.getValue();
		}
		return null;
	}

	@Override
	public ProtocolVersion getProtocolVersion()
	{
		return statusLine.getProtocolVersion();
	}

	@Override
	public int getStatusCode()
	{
		return statusLine.getStatusCode();
	}

	@Override
	public String getReasonPhrase()
	{
		return statusLine.getReasonPhrase();
	}

	public OutputFormat getFormat()
	{
		return format;
	}

	/**
	 * The format without its stream variant: STREAM_CSV is read as CSV.
	 */
	public OutputFormat getResponseType()
	{
		return format.getBaseFormat();
	}

	/**
	 * JSON, XML (converted) and YAML bodies have a tree; other formats have none.
	 */
	public boolean isNonJson()
	{
		switch (format.getBaseFormat())
		{
			case JSON:
			case XML:
			case YAML:
				return false;
			default:
				return true;
		}
	}

	/**
	 * The tree of the body, or null for a body that has none. A body that does not parse raises
	 * the response error, which getException returns from then on.
	 */
	public JsonNode getJson()
	{
		synchronized (content)
		{
			if (!content.jsonRead)
			{
				content.jsonRead = true;
				if (!isNonJson())
				{
					InputStream in = getStream();
					try
					{
						switch (format.getBaseFormat())
						{
							case XML:
								content.json = CoreUtils.JSON_MAPPER.readTree(XmlToJsonConverter.convert(in));
								break;
							case YAML:
								content.json = MetaSwaggerLoader.parseYaml(in);
								break;
							default:
								content.json = CoreUtils.JSON_MAPPER.readTree(in);
								break;
						}
					}
					catch (IOException | RuntimeException e)
					{
						content.failure = session.getError().restResponseError(e, request.getURI().toString());
					}
					finally
					{
						CoreUtils.closeQuietly(in);
					}
				}
			}
			if (content.failure != null)
				throw content.failure;
			return content.json;
		}
	}

	/**
	 * The error this response stands for: a body that did not parse, or an error page (format
	 * ERROR). Null otherwise.
	 */
	public ApiException getException()
	{
		if (format == OutputFormat.ERROR)
		{
			String text;
			try
			{
				text = CoreUtils.newUtf8String(ResponseBuffer.readBytes(content.body, LOGGED_BODY_LIMIT));
			}
			catch (IOException e)
			{
				text = e.getMessage();
			}
			return session.getError().restResponseError(null, getStatusCode() + " " + getReasonPhrase() + " [uri=" + request.getURI() + "] " + text);
		}
		return content.failure;
	}

	/**
	 * The captured body, or null when the response had none.
	 */
	public BinaryBuffer getBody()
	{
		return content.body;
	}

	public boolean hasStream()
	{
		return content.body != null && format != OutputFormat.EMPTY;
	}

	/**
	 * A new stream over the body from its start; an empty stream when there is none.
	 */
	public InputStream getStream()
	{
		return content.body == null ? new ByteArrayInputStream(new byte[0]) : content.body.getStream(0);
	}

	/**
	 * A StAX reader over the body (an XML response).
	 */
	public XMLStreamReader getXMLStreamReader() throws XMLStreamException
	{
		return BaseDataAdapter.newXMLInputFactoryInstance().createXMLStreamReader(getStream());
	}

	/**
	 * The body size in bytes (after any content decoding).
	 */
	public long getLength()
	{
		return content.body == null ? 0 : content.body.length();
	}

	/**
	 * Rows are read from this response no more: ZERO_ROWS rules turn it into an empty result.
	 */
	public void markNoRows()
	{
		this.format = OutputFormat.EMPTY;
	}

	public String getETag()
	{
		return getHeaderValue("ETag");
	}

	public long getExpiry()
	{
		return expiry;
	}

	public boolean isNoCache()
	{
		return expiry == HttpCacheManager.NO_CACHE;
	}

	/**
	 * An uncacheable response is always expired; one without expiry information never is.
	 */
	public boolean isExpired(long now)
	{
		return expiry == HttpCacheManager.NO_CACHE || (expiry != HttpCacheManager.NO_EXPIRY && expiry <= now);
	}

	/**
	 * Milliseconds to wait before retrying, from a Retry-After header in seconds or as an HTTP
	 * date; 1 when the header is missing or unreadable.
	 */
	public long getRetryDelay()
	{
		String retryAfter = getHeaderValue("Retry-After");
		if (retryAfter != null)
		{
			retryAfter = retryAfter.trim();
			if (!retryAfter.isEmpty() && retryAfter.chars().allMatch(Character::isDigit))
				return Math.max(1, Long.parseLong(retryAfter) * 1000L);
			Date date = DateUtils.parseDate(retryAfter);
			if (date != null)
				return Math.max(1, date.getTime() - System.currentTimeMillis());
		}
		return 1;
	}

	/**
	 * The service's id of the request, from the first header whose name ends in "request-id" or
	 * "requestid" (any case), or null.
	 */
	public String getRequestId()
	{
		for (Header header : headers)
		{
			String name = header.getName().toLowerCase();
			if (name.endsWith("request-id") || name.endsWith("requestid"))
				return header.getValue();
		}
		return null;
	}

	/**
	 * Taken by the HTTP cache, which holds a reference until it releases the response.
	 */
	public void markCached()
	{
		this.cached = true;
	}

	public RestResponse duplicate()
	{
		synchronized (content)
		{
			content.references++;
		}
		return new RestResponse(this);
	}

	/**
	 * Drops one reference to the shared body; the last one gives up its storage.
	 */
	public void release()
	{
		synchronized (content)
		{
			if (--content.references > 0 || content.body == null)
				return;
			try
			{
				content.body.reset(true);
			}
			catch (DecodingException e)
			{
				// the temporary file could not be closed; it is deleted on exit
			}
		}
	}

	/**
	 * Adds the status, request, format, size and headers to the message being built, and the
	 * start of the body when withBody is set.
	 */
	public void addToLog(QueuedLogger log, boolean withBody)
	{
		log.addLogPair("status", getStatusCode());
		log.addLogPair("reason", getReasonPhrase());
		log.addLogPair("method", request.getMethod());
		log.addLogPair("uri", request.getURI().toString());
		log.addLogPair("format", format);
		log.addLogPair("length", getLength());
		log.addLogPair("elapsed", elapsed);
		log.addLogPair("cached", cached);
		if (headers.length > 0)
		{
			log.addSection("Headers");
			for (Header header : headers)
				log.addLogPair(header.getName(), header.getValue());
			log.endSection();
		}
		if (withBody && content.body != null)
		{
			try
			{
				log.addLogPair("body", CoreUtils.escapeBytes(ResponseBuffer.readBytes(content.body, LOGGED_BODY_LIMIT + 1), LOGGED_BODY_LIMIT));
			}
			catch (IOException e)
			{
				log.addLogPair("body", e.getMessage());
			}
		}
	}

	@Override
	public String toString()
	{
		return getStatusCode() + " " + getReasonPhrase() + " " + request.getMethod() + " " + request.getURI();
	}
}
