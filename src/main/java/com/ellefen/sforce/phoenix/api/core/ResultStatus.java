/*
 * Names the outcome of handling a REST response. Each status carries a retriable flag, and ok()
 * accepts OK and ZERO_ROWS. fromName looks up only the statuses declared up to FAIL.
 */
package com.ellefen.sforce.phoenix.api.core;

public enum ResultStatus {
	OK(false),
	ZERO_ROWS(false),
	RESET(false),
	REAUTHENTICATE(false),
	RETRY_AFTER(true),
	RETRY_ONCE(true),
	RETRY_GOOGLE(true),
	RETRY_AWS(true),
	RETRY_FIXED(true),
	FAIL(false),
	PENDING(false),
	FETCHING(false),
	CACHED(false),
	NOT_READY(false),
	/**
	 * The five RETRY_ statuses are the only ones built with retriable true.
	 */
	NO_MORE(false);
	
	// true for the retry statuses
	private final boolean retriable;
	
	ResultStatus(boolean retriable) {
		this.retriable = retriable;
	}
	
	public boolean isRetriable() {
		return retriable;
	}

	/**
	 * True for the outcomes that accept the response: OK and ZERO_ROWS.
	 */
	public boolean ok() {
		return this == OK || this == ZERO_ROWS;
	}
	
	public static ResultStatus fromName(String name) {
		if (name == null) return null;
		for (ResultStatus resultStatus : ResultStatus.values()) {
			if (name.equals(resultStatus.toString())) {
				return resultStatus;
			}
			// The search stops after FAIL, so "PENDING", "FETCHING", "CACHED", "NOT_READY" and
			// "NO_MORE" return null.
			if (resultStatus == ResultStatus.FAIL) {
				break;
			}
		}
		return null;
	}
}
