/*
 * SQL exception that bundles an array of individual SqlException errors, exposed by count and
 * index, with no cause. The array is kept as passed.
 */
package com.ellefen.sforce.phoenix.sql;

public class ErrorBatch extends SqlException {

	static String footprint = "$Revision$";
		
	private final SqlException[] errors;
	
	public ErrorBatch(String str, String sql, int code, SqlException[] errors) {
		super(null, str, sql, code);
		
		this.errors = errors;
	}
	
	public int getErrorCount() {
		return errors.length;
	}
	
	public SqlException getError(int i) {
		return errors[i];
	}
}
