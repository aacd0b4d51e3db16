/*
 * Lists the kinds of operation a request can perform, with HEALTH mapped onto SELECT so it counts
 * as a data read. getCommandLetters lazily builds and caches one lower-case initial per operation
 * declared before HEALTH, and fromName maps an exact constant name back to its value.
 */
package com.ellefen.sforce.phoenix.api.core;

public enum OperationType {
	INSERT,
	SELECT,
	UPDATE,
	DELETE,
	LOGIN, 
	API,
	GOODBYE,
	/**
	 * HEALTH passes SELECT as its alias, so isDataOperation returns true for it and
	 * getBaseOperation returns SELECT.
	 */
	HEALTH(SELECT);
	
	private final OperationType alias;

	private static String commandLetters = null;

	// Normal case
	OperationType() { this.alias = this; }
	// Alias case
	OperationType(OperationType alias) { this.alias = alias; }
	
	public boolean isDataOperation() {
		return alias == INSERT || alias == SELECT || alias == UPDATE || alias == DELETE;
	}
	
	public OperationType getBaseOperation() { return alias; }
	
	public static String getCommandLetters() { 
		// The array holds values().length - 1 slots because only HEALTH, the last constant, is
		// left out; with the current order the result is "isudlag". Concurrent first calls build
		// the same string, so the unsynchronized cache stays consistent.
		if (commandLetters == null) {
			// one lower-case initial per operation before HEALTH, in ordinal order
			char [] letters = new char[values().length - 1];
			for (OperationType op : OperationType.values()) {
				if (op.ordinal() < HEALTH.ordinal())
					letters[op.ordinal()] = Character.toLowerCase(op.name().charAt(0));
			}
			commandLetters = new String(letters);
		}
		return commandLetters;
	}
	
	/**
	 * Matching is exact and case-sensitive on the constant name; null or an unknown name gives
	 * null.
	 */
	public static OperationType fromName(String name) {
		if (name == null) return null;
		for (OperationType op : OperationType.values()) {
			if (name.equals(op.toString()))
				return op;
		}
		return null;
	}
}
