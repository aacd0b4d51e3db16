package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.externals.org.apache.http.HttpEntity;
import com.ellefen.sforce.externals.org.apache.http.HttpVersion;
import com.ellefen.sforce.externals.org.apache.http.ProtocolVersion;
import com.ellefen.sforce.externals.org.apache.http.client.methods.CloseableHttpResponse;
import com.ellefen.sforce.externals.org.apache.http.client.methods.HttpRequestBase;
import com.ellefen.sforce.externals.org.apache.http.entity.ByteArrayEntity;
import com.ellefen.sforce.externals.org.apache.http.message.BasicHttpResponse;
import com.ellefen.sforce.externals.org.apache.http.message.BasicLineParser;
import com.ellefen.sforce.phoenix.api.AbstractRestSession;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * A response that no server sent: read from a local source (a file, a class path resource, a
 * data: URI or a jar: URL), or replayed from a snapshot that the debug recorder wrote. The body is
 * captured into the caller's ResponseBuffer, as for a network response.
 */
public class SourceResponse extends BasicHttpResponse implements CloseableHttpResponse
{
	public enum SourceType
	{
		FILE,
		RES,
		DATA,
		JAR
	}

	/**
	 * Replays a snapshot: the status line, headers and body recorded after the request part.
	 * A missing snapshot raises FileNotFoundException.
	 */
	public SourceResponse(HttpRequestBase request, ResponseBuffer output, File snapshot) throws IOException
	{
		super(HttpVersion.HTTP_1_1, 200, "OK");
		if (!snapshot.isFile())
			throw new FileNotFoundException("No playback snapshot " + snapshot.getAbsolutePath() + " for " + request.getURI());
		byte[] data = Files.readAllBytes(snapshot.toPath());

		// The first two lines hold the connection id with the time, then the method with the URI.
		int pos = nextLine(data, nextLine(data, 0));
		// Comments and request headers up to a blank line. A line of digits gives the length of a
		// request body that follows it, with its own line end.
		while (pos < data.length)
		{
			int end = lineEnd(data, pos);
			String line = new String(data, pos, end - pos, CoreUtils.UTF8);
			pos = end + 1;
			if (line.isEmpty())
				break;
			if (line.chars().allMatch(Character::isDigit))
				pos += Integer.parseInt(line) + 1;
		}

		// "%03d protocol reason"
		int end = lineEnd(data, pos);
		String[] status = new String(data, pos, end - pos, CoreUtils.UTF8).split(" ", 3);
		pos = end + 1;
		ProtocolVersion protocol = status.length > 1 ? BasicLineParser.parseProtocolVersion(status[1], null) : HttpVersion.HTTP_1_1;
		setStatusLine(protocol, Integer.parseInt(status[0].trim()), status.length > 2 ? status[2] : "");

		while (pos < data.length)
		{
			end = lineEnd(data, pos);
			String line = new String(data, pos, end - pos, CoreUtils.UTF8);
			pos = end + 1;
			if (line.isEmpty())
				break;
			int eq = line.indexOf('=');
			if (eq > 0)
				addHeader(line.substring(0, eq), line.substring(eq + 1));
		}

		ByteArrayEntity entity = new ByteArrayEntity(pos < data.length ? Arrays.copyOfRange(data, pos, data.length) : new byte[0]);
		entity.setContentType(getFirstHeader("Content-Type"));
		setEntity(entity);
		output.handleResponse(this);
	}

	/**
	 * Reads a local source as a 200 response. A file or resource that does not exist raises
	 * FileNotFoundException.
	 *
	 * @param path for FILE the scheme-specific part of a file: URI, for RES the resource path,
	 *            for DATA and JAR the whole URI
	 */
	public SourceResponse(ResponseBuffer output, SourceType type, AbstractRestSession session, String path, OutputFormat format) throws IOException
	{
		super(HttpVersion.HTTP_1_1, 200, "OK");
		HttpEntity entity;
		switch (type)
		{
			case FILE:
				entity = new ResourceEntity(localFile(path));
				break;
			case RES:
				if (session.getResourceURL(path) == null)
					throw new FileNotFoundException(path);
				entity = new ResourceEntity(session, path);
				break;
			case DATA:
				entity = new DataUriEntity(session, path, format);
				break;
			case JAR:
			default:
				entity = new UrlEntity(path);
				break;
		}
		if (entity.getContentType() != null)
			setHeader(entity.getContentType());
		setEntity(entity);
		output.handleResponse(this);
	}

	/**
	 * The query is dropped. A file: URI built with a host ("file://tmp/dir/a.json") names the
	 * absolute path that the host begins ("/tmp/dir/a.json").
	 */
	private static File localFile(String schemeSpecificPart) throws FileNotFoundException
	{
		String path = CoreUtils.substringBefore(schemeSpecificPart, '?');
		if (path.startsWith("//"))
			path = path.substring(1);
		File file = new File(path);
		if (!file.isFile())
			throw new FileNotFoundException(file.getAbsolutePath());
		return file;
	}

	private static int lineEnd(byte[] data, int pos)
	{
		while (pos < data.length && data[pos] != '\n')
			pos++;
		return pos;
	}

	private static int nextLine(byte[] data, int pos)
	{
		return Math.min(data.length, lineEnd(data, pos) + 1);
	}

	@Override
	public void close()
	{
		// the body was captured and its source closed; nothing is held open
	}

	/**
	 * The content of a jar: (or any other) URL.
	 */
	private static final class UrlEntity extends ResourceEntity
	{
		private final String url;

		UrlEntity(String url) throws IOException
		{
			this.url = url;
			int bang = url.lastIndexOf('!');
			init(CoreUtils.substringBefore(bang == -1 ? url : url.substring(bang + 1), '?'));
		}

		@Override
		protected InputStream openStream() throws IOException
		{
			return new URL(url).openStream();
		}
	}
}
