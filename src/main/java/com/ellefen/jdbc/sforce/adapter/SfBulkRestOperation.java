/*
 * Gives each Bulk REST operation its lowerCamelCase wire name, which toString returns so the
 * operation can be written straight into request text. map turns a numeric Batch operation code
 * into an operation, and parse turns a wire name back into one.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.io.Batch;

/**
 * This class defines values for operation,
 * using their lowerCamelCase REST API names.
 */
public enum SfBulkRestOperation {
	INSERT("insert"),UPDATE("update"),DELETE("delete"),HARD_DELETE("hardDelete"), UPSERT("upsert"), QUERY("query");

	private final String value;

	SfBulkRestOperation(String name) { 
		value = name;
	}

	@Override
    public String toString() { 
		return value;
	}
	
	// Maps a numeric operation code to its REST operation; unknown codes map to INSERT.
    public static SfBulkRestOperation map(int op) {
        switch(op) {
            case Batch.INSERT:
                return INSERT;
            case Batch.DELETE:
                return DELETE;
            case Batch.UPDATE:
                return UPDATE;
            case Batch.UPSERT:
                return UPSERT;
            case Batch.QUERY:
                return QUERY;
            default:
                return INSERT;
        }
    }

	public static SfBulkRestOperation parse(String op) {
		// Names are matched exactly and case-sensitively against toString; a string that matches
		// none leaves the result null.
		SfBulkRestOperation operation = null;
		if (op.equals(INSERT.toString()))
			operation = INSERT;
		else if (op.equals(UPDATE.toString()))
			operation = UPDATE;
		else if (op.equals(DELETE.toString()))
			operation = DELETE;
		else if (op.equals(HARD_DELETE.toString()))
			operation = HARD_DELETE;
		else if (op.equals(UPSERT.toString()))
			operation = UPSERT;
		else if (op.equals(QUERY.toString()))
			operation = QUERY;
		return operation;
	}
}
