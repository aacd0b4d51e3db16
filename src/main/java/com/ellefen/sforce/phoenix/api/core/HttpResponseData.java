/*
 * Carries the result of one HTTP exchange as five independent properties: the raw entity, its body
 * as text, a success flag, the URL and the content type. Nothing here checks, derives or links
 * them, so callers must keep the entity and the content consistent themselves.
 */
package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.externals.org.apache.http.HttpEntity;

public class HttpResponseData
{
	private HttpEntity entity;
	private String content;
	private boolean successful;
	private String url;
	private String contentType;

	public HttpEntity getEntity()
	{
		return entity;
	}

	public void setEntity(HttpEntity entity)
	{
		this.entity = entity;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public boolean isSuccessful()
	{
		return successful;
	}

	public void setSuccessful(boolean successful)
	{
		this.successful = successful;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getContentType()
	{
		return contentType;
	}

	public void setContentType(String contentType)
	{
		this.contentType = contentType;
	}

}
