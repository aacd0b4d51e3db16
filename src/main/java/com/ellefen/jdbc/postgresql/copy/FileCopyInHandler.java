package com.ellefen.jdbc.postgresql.copy;

import com.ellefen.jdbc.postgresql.PostgreSQLImplConnection;
import com.ellefen.jdbc.postgresql.wireprotocol.WireProtocol;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

/**
 * Sends a local file to the server for a COPY FROM STDIN operation
 *
 */
public class FileCopyInHandler extends CopyHandler {
	
	public FileCopyInHandler(PostgreSQLImplConnection conn, CopyCommandParser.ParsedCopyCommand spec) {
		super(conn, spec);
	}

	@Override
	public void execute(WireProtocol protocol) throws SQLException {
		
		// send copy request to server 
		
		protocol.newMessage('Q').writeString(fileSpec.getSql());
		protocol.flush();

		// Read the CopyInResponse
		readMessages(protocol);

		protocol.reset();
		
		// Now send the file as CopyData messages, then CopyDone,
		// and read the final response
		InputStream is = null;
		boolean fileSent = false;
		try {
			byte[] buffer;
			is = new FileInputStream(new File(fileSpec.getFilePath()));
			int bytesRead;
			// Each CopyData message carries at most 65536 bytes of the file.
			final int MAX_BUFFER_LEN = 64 * 1024;
			buffer = new byte[MAX_BUFFER_LEN];
			// read returns -1 at end of file, so the loop sends every chunk until then.
			while ((bytesRead = is.read(buffer)) > 0) {
				protocol.newMessage('d').writeBytes(buffer, 0, bytesRead);
				protocol.flush();
				protocol.reset();
			}
			fileSent = true;
		}
		catch (IOException ioe) {
			throw connection.exceptions.createException(7021, new String[] { fileSpec.getFilePath(), ioe.getMessage() });
		}
		finally {
			// CopyDone is sent once the whole file has been sent, CopyFail otherwise, so the
			// server ends the copy, and its reply is read here.
			try {
				if (fileSent)
					protocol.newMessage('c');
				else
					protocol.newMessage('f').writeString("COPY from file " + fileSpec.getFilePath() + " failed");
				protocol.flush();
				// wait for confirmation from server
				try {
					readMessages(protocol);
				} catch (SQLException e) {
					// The server's error after CopyFail is expected; the failure that stopped the
					// file is the one thrown.
					if (fileSent)
						throw e;
				} finally {
					// The file is closed after the server's final reply, even when that reply is
					// an error. An IOException from close is ignored.
					if (is != null)
						is.close();
				}
			} catch (IOException e) {
				// unexpected failure, ignore
			}
		}				
	}

	@Override
	public void handleData(byte[] b) throws SQLException {

	}
}
