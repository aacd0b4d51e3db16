package com.ellefen.jdbc.postgresql.copy;

import com.ellefen.jdbc.postgresql.PostgreSQLImplConnection;
import com.ellefen.jdbc.postgresql.wireprotocol.WireProtocol;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * Writes the output of a COPY TO STDOUT operation into a local file
 *
 */
public class FileCopyOutHandler extends CopyHandler {
	
	/**
	 * Latest CopyData payload, or null once CopyDone has been seen.
	 */
	private byte[] pendingData;
	
	public FileCopyOutHandler(PostgreSQLImplConnection conn, CopyCommandParser.ParsedCopyCommand spec) {
		super(conn, spec);
	}

	@Override
	public void execute(WireProtocol protocol) throws SQLException {
		
		OutputStream os = null;
		
		protocol.newMessage('Q').writeString(fileSpec.getSql());
		protocol.flush();
		
		// Check for the response to the copy command
		readMessages(protocol);
		
		// Now read each row
		try {
			// The file is created only after the copy response has been read, so a command the
			// server rejects creates no file.
			os = new FileOutputStream(new File(fileSpec.getFilePath()));
			// Each readMessages call stops after one CopyData message, so one chunk is written per
			// pass. The CopyDone pass leaves pendingData null.
			while (!copyDone) {
				readMessages(protocol);
				if (pendingData != null)
					// write what we got for processing
					os.write(pendingData);
			}
		}
		catch (IOException ioe) {
			throw super.connection.exceptions.createException(7021, new String[] { fileSpec.getFilePath(), ioe.getMessage() });
		}
		finally {
			try {
				if (os != null)
					os.close();
			} catch (IOException e) {
				// fail quietly
			}
		}		
	}

	@Override
	public void handleData(byte[] b) throws SQLException {
		// Keep the latest data so execute can write it out
		pendingData = b;
	}
}
