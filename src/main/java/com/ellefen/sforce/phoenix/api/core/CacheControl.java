package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.phoenix.sql.Session;

/**
 * The local cache of a remote table's rows: its definition (null when the table is not cached)
 * and the state of the rows held. A table without a cache definition shares DEFAULT, which is
 * never enabled and holds nothing, so there is nothing to refresh, clear or invalidate.
 */
public class CacheControl
{
	public static final CacheControl DEFAULT = new CacheControl(null);

	/** State codes, in the order the cache information table names them. */
	public static final int STATUS_NEW = 0;
	public static final int STATUS_INITIALIZED = 1;
	public static final int STATUS_LOAD_ABORTED = 2;
	public static final int STATUS_INVALID = 3;
	public static final int STATUS_DIRTY = 4;

	/**
	 * What the cache holds: a status code and the time (ms) of the last refresh, 0 when never.
	 */
	public static final class CacheState
	{
		public int status = STATUS_NEW;
		public long refreshedAt = 0L;
	}

	private final CacheDefinition definition;
	private final CacheState state;

	public CacheControl(CacheDefinition definition)
	{
		this.definition = definition;
		this.state = definition == null ? null : new CacheState();
	}

	public CacheDefinition getDefinition()
	{
		return definition;
	}

	public CacheState getState()
	{
		return state;
	}

	public boolean isEnabled()
	{
		return definition != null && definition.enabled;
	}

	/**
	 * Marks the held rows as loaded now. A cache that is not enabled is left as it is; the timeout
	 * and behavior of the request do not change what is recorded.
	 */
	public synchronized void refresh(Session session, int timeout, int behavior)
	{
		if (isEnabled())
		{
			state.status = STATUS_INITIALIZED;
			state.refreshedAt = System.currentTimeMillis();
		}
	}

	/**
	 * Forgets the held rows: the cache is new again.
	 */
	public synchronized void clear()
	{
		if (state != null)
		{
			state.status = STATUS_NEW;
			state.refreshedAt = 0L;
		}
	}

	/**
	 * The remote rows changed: loaded rows become dirty. Returns true when there were loaded rows
	 * to drop.
	 */
	public synchronized boolean invalidate()
	{
		if (state != null && state.status == STATUS_INITIALIZED)
		{
			state.status = STATUS_DIRTY;
			return true;
		}
		return false;
	}
}
