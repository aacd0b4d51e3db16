package com.ellefen.jdbc.greenplum.wireprotocol;

import java.sql.SQLException;

/**
 * Interface for writing data chunks to the wire
 */
public interface WireWriter {
	/**
	 * Called to hand off the filled part of out's buffer; finish then sends everything still held
	 * and the final bytes.
	 */
	public void writeChunk(WireOutput out) throws SQLException;

	public void finish(WireOutput out) throws SQLException;
}
