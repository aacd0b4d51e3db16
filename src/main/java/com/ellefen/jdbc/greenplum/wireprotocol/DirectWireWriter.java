package com.ellefen.jdbc.greenplum.wireprotocol;

import com.ellefen.greenplumutil.TemporaryStorage;

import java.sql.SQLException;

/**
 * Default implementation of {@link WireWriter}.
 */
public class DirectWireWriter implements WireWriter {

	@Override
	public void writeChunk(WireOutput out) throws SQLException {
		// Add this new chunk to our internal store of previous chunks
		if (out.lobStore == null) {
			// Created on the first chunk only, so a message that fits in one buffer never
			// allocates storage.
			out.lobStore = new TemporaryStorage(64, out.session.bufferSize);
		}
		try {
			out.lobStore.write(out.lobLength, out.buffer, 0, out.count);
		} catch (Exception e) {
			String args[] = { e.getMessage() };
			throw out.session.connectionInfo.createException(6001, args);
		}

		// A positive headerOffset means the header is still in the buffer being stored. The
		// negative value marks its absolute position in the stored data; for example, lobLength
		// 8192 and headerOffset 1 give -8193.
		if (out.headerOffset > 0) {
			out.headerOffset = 0 - (int) out.lobLength - out.headerOffset;
		}

		out.lobLength += out.count;

		out.count = 0;

	}

	@Override
	public void finish(WireOutput out) throws SQLException {
		// Flush the final partial buffer
		out.flushPending();

		// Send the stored chunks
		if (out.lobLength > 0) {
			// Blocks are replayed in order. The last block may be only partly used, so its length
			// is capped at what remains.
			long offset = 0;

			try {
				while (offset < out.lobLength) {
					long transferLength;
					byte[] curChunk = out.lobStore.getBlock(offset);
					if (out.lobLength - offset > curChunk.length) {
						transferLength = curChunk.length;
					} else {
						transferLength = out.lobLength - offset;
					}

					out.stream.write(curChunk, 0, (int) transferLength);
					out.stream.flush();

					offset += transferLength;
				}

				// Cleared and zeroed here so that the next message starts with empty storage.
				out.lobStore.clear(true);
				out.lobLength = 0;
			} catch (Exception e) {
				String args[] = { e.getMessage() };
				throw out.session.connectionInfo.createException(6001, args);
			}
		}

		// The buffer is now empty, except for the final x bytes.
		// Send the final x bytes
		try {
			out.stream.write(out.buffer, 0, out.count);
			out.stream.flush();
		} catch (Exception e) {
			throw out.session.connectionInfo.createException(1018);
		}
	}

}
