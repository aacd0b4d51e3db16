package com.ellefen.jdbc.greenplum.wireprotocol;

import com.ellefen.greenplumutil.TemporaryStorage;
import com.ellefen.greenplumutil.UtilException;

import java.io.InputStream;
import java.sql.SQLException;

/**
 * Subclass of WireInput for reading from a temporary storage large object.
 */
public class LargeObjectInput extends WireInput {
	// The temporary storage large object
	private TemporaryStorage store;
	/**
	 * Read offset into the store; it is separate from the buffered position and limit.
	 */
	private long position2;

	/**
	 * Initialize our new object for reading data from temporary storage.
	 * 
	 * @param session
	 *            WireSession associated with this object
	 */
	public LargeObjectInput(WireSession session) {
		super(session);
		store = new TemporaryStorage(64, super.session.bufferSize);
	}

	/**
	 * Reset the storage to start reading at the first chunk.
	 */
	public void reset2() throws SQLException {
		try {
			store.clear(true);
			// Store offset and buffer both return to zero, so the next read starts at offset 0 of
			// the store.
			position2 = 0;
		} catch (Exception e) {
			throw super.session.connectionInfo.createException(e);
		}

		position = limit = 0;
	}

	/**
	 * Copy some data for later reading.
	 * 
	 * @param data
	 *            an InputStream containing data
	 */
	public void store(InputStream data) throws SQLException {
		long newPos;
		try {
			// New data is appended at the current end of the store.
			newPos = store.length();
			store.write(newPos, data);
		} catch (Exception e) {
			throw super.session.connectionInfo.createException(e);
		}
	}

	/**
	 * Fill buffer with more data
	 * 
	 * @param b
	 *            byte array to fill
	 * @param off
	 *            current offset
	 * @param len
	 *            maximum number of bytes to read
	 * @return number of bytes read
	 */
	final int fill(byte[] b, int off, int len) throws SQLException {
		int n = -1;
		try {
			n = store.read(position2, b, off, len);
			// Advances the store offset by the count that read returns.
			position2 += n;
		} catch (UtilException e) {
			throw super.session.connectionInfo.createException(e);
		}
		return n;
	}

	/**
	 * Skip some number of bytes from the data stored in the LOB.
	 * 
	 * @param count
	 *            number of bytes to skip.
	 */
	final void skipSource(int count) throws SQLException {
		// Only the offset moves; nothing is read.
		position2 += count;
	}
}
