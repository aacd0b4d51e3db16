package com.ellefen.sforce.util;

/**
 * What a server session tells the client about itself: the encoding of its text, and its id.
 */
public class SessionContext
{
	private final ByteDecoder codec;
	private final int sessionId;

	public SessionContext(ByteDecoder codec, int sessionId)
	{
		this.codec = codec;
		this.sessionId = sessionId;
	}

	public ByteDecoder getCodec()
	{
		return codec;
	}

	public int getSessionId()
	{
		return sessionId;
	}
}
