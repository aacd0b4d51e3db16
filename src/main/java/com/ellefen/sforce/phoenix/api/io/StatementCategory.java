package com.ellefen.sforce.phoenix.api.io;

/**
 * Provides a standard enumeration of statement categories used in the 
 * {@link QueryStatement#getStatementCategory()} method. 
 *
 */
public enum StatementCategory {
	/** Data Query Language (DQL).  An operation related to fetching existing data based on specified criteria. */
	DQL,
	/** Data Manipulation Language (DML).  An operation related to a change in existing data. */
	DML,
	/** Data Definition Language (DDL).  An operation related to changes in data structure (metadata) such as creating a new table. */
	DDL

}
