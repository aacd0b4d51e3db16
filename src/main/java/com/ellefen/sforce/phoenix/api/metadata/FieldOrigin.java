/*
 * Tags where a field came from; PRIMARY, INHERITED, ADDED and APPENDED count as stored, while
 * FIELD and DONT_EVEN_TRY do not.
 */
package com.ellefen.sforce.phoenix.api.metadata;

enum FieldOrigin {
	PRIMARY(true), INHERITED(true), ADDED(true), APPENDED(true), FIELD(false), DONT_EVEN_TRY(false);
	
	private boolean stored;
	
	private FieldOrigin(boolean stored) {
		this.stored = stored;
	}
	
	boolean isStored() {
		return stored;
	}
}
