package com.ellefen.sforce.phoenix.sql.lib;

import java.io.IOException;

/**
 * Random access to a block of data, such as a file.
 *
 */
public interface RandomAccessData
{
	/**
	 * Status method. Check if this is reader or writer.
	 * @return true if read only, otherwise false.
	 */
	boolean isReadOnly();

	/**
	 * Check if this data is currently open.
	 * 
	 * @return true if open, otherwise false.
	 */
	boolean isOpen();

	long length() throws IOException;

	void seek(long position) throws IOException;
	
	long getPosition() throws IOException;
	
	int read() throws IOException;
	
	/**
	 * No count is returned, so a short read cannot be reported through this call.
	 */
	void read(byte[] bytes, int offset, int length) throws IOException;
	
	void write(byte[] bytes, int offset, int length) throws IOException;

	int readInt() throws IOException;
	
	void writeInt(int val) throws IOException;

	long readLong() throws IOException;
	
	void writeLong(long val) throws IOException;
	
	void close() throws IOException;
	
}
