package com.ellefen.sforce.phoenix.api.io;

/**
 * Provides a standard enumeration of database types used in the 
 * {@link QueryStatement} class.  
 */
public enum DatabaseType {
	/** Cassandra CQL */
	CassandraCQL,
	/** Couchbase N1QL */
	CouchbaseN1QL, 
	/** Google Big Query Standard SQL */
	GoogleBigQueryStandard,
	/** Google Big Query Legacy SQL */
	GoogleBigQueryLegacy,
    /** Google Big Query Preview SQL */
    GoogleBigQueryPreview,
	/** MongoDB MQL */
	MongoDB, 
	/** Salesforce SOQL */
	SalesforceSOQL,
	/** Snowflake DialectSQL */
	Snowflake;
}
