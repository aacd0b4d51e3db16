package com.ellefen.sforce.phoenix.api.core;

/**
 * Enumerates different paging modes.
 */
public enum PagingMode
{
	/**
	 * Paging is not supported.
	 */
	NONE,
	/**
	 * Paging uses an absolute record offset and limit.
	 */
	OFFSET,
	/**
	 * Paging uses a page number and size.
	 */
	PAGE,
	/**
	 * Paging uses next page links received from the server.
	 */
	TOKEN
}
