package com.ellefen.sforce.phoenix.api.core;

import java.io.IOException;

/**
 * The captured body of one HTTP response, read back as bytes.
 */
public interface ResponseBody
{
	/**
	 * Returns at most limit bytes from the start of the body, or the whole body when limit is
	 * negative. A response without a body gives an empty array.
	 */
	byte[] getBytes(int limit) throws IOException;
}
