package com.ellefen.sforce.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * Byte storage addressed by position. The first memoryBlocks blocks are kept in memory; the bytes past them spill
 * into a temporary file, which is deleted when the storage is reset with release.
 */
public class SpoolStorage
{
	private final int memoryBlocks;
	private final int blockSize;
	private final ArrayList<byte[]> blocks = new ArrayList<byte[]>();
	private RandomAccessFile file;
	private File fileName;
	private byte[] fileBlock;
	private long length;

	public SpoolStorage(int memoryBlocks, int blockKb)
	{
		this.memoryBlocks = memoryBlocks;
		this.blockSize = blockKb << 10;
	}

	public long length()
	{
		return length;
	}

	public void write(long position, byte[] data, int offset, int count) throws DecodingException
	{
		while (count > 0)
		{
			int index = (int) (position / blockSize);
			int inBlock = (int) (position % blockSize);
			int n = Math.min(count, blockSize - inBlock);
			if (index < memoryBlocks)
			{
				while (blocks.size() <= index)
					blocks.add(new byte[blockSize]);
				System.arraycopy(data, offset, blocks.get(index), inBlock, n);
			}
			else
			{
				try
				{
					spillFile().seek(position - (long) memoryBlocks * blockSize);
					file.write(data, offset, n);
				}
				catch (IOException e)
				{
					throw new DecodingException(1003, e.getMessage());
				}
			}
			position += n;
			offset += n;
			count -= n;
			length = Math.max(length, position);
		}
	}

	/**
	 * Copies the stream to its end, starting at position. Returns the number of bytes copied.
	 */
	public long write(long position, InputStream in) throws DecodingException
	{
		byte[] chunk = new byte[8192];
		long total = 0;
		try
		{
			int n;
			while ((n = in.read(chunk, 0, chunk.length)) > 0)
			{
				write(position + total, chunk, 0, n);
				total += n;
			}
		}
		catch (IOException e)
		{
			throw new DecodingException(1003, e.getMessage());
		}
		return total;
	}

	/**
	 * Reads up to count bytes at position; returns the number read, or -1 at the end of the data.
	 */
	public int read(long position, byte[] data, int offset, int count) throws DecodingException
	{
		if (position >= length)
			return count == 0 ? 0 : -1;
		count = (int) Math.min(count, length - position);
		int done = 0;
		while (done < count)
		{
			byte[] block = getBlock(position + done);
			int inBlock = (int) ((position + done) % blockSize);
			int n = Math.min(count - done, blockSize - inBlock);
			System.arraycopy(block, inBlock, data, offset + done, n);
			done += n;
		}
		return done;
	}

	/**
	 * The block that holds position, as a whole block of the storage's block size. A block from the file is read
	 * into a scratch array that the next call reuses.
	 */
	public byte[] getBlock(long position) throws DecodingException
	{
		int index = (int) (position / blockSize);
		if (index < memoryBlocks)
		{
			while (blocks.size() <= index)
				blocks.add(new byte[blockSize]);
			return blocks.get(index);
		}
		if (fileBlock == null)
			fileBlock = new byte[blockSize];
		try
		{
			long start = (long) index * blockSize;
			spillFile().seek(start - (long) memoryBlocks * blockSize);
			int n = (int) Math.min(blockSize, Math.max(0, length - start));
			file.readFully(fileBlock, 0, n);
		}
		catch (IOException e)
		{
			throw new DecodingException(1003, e.getMessage());
		}
		return fileBlock;
	}

	public void truncate(long newLength) throws DecodingException
	{
		if (newLength < length)
			length = newLength;
	}

	/**
	 * Empties the storage. With release the memory blocks and the temporary file are given up too.
	 */
	public void reset(boolean release) throws DecodingException
	{
		length = 0;
		if (release)
		{
			blocks.clear();
			closeFile();
		}
	}

	/**
	 * Empties the storage and keeps at most keepBlocks memory blocks for reuse.
	 */
	public void reset(int keepBlocks) throws DecodingException
	{
		length = 0;
		while (blocks.size() > keepBlocks)
			blocks.remove(blocks.size() - 1);
		closeFile();
	}

	private RandomAccessFile spillFile() throws IOException
	{
		if (file == null)
		{
			fileName = File.createTempFile("spool", ".tmp");
			fileName.deleteOnExit();
			file = new RandomAccessFile(fileName, "rw");
		}
		return file;
	}

	private void closeFile() throws DecodingException
	{
		if (file != null)
		{
			try
			{
				file.close();
			}
			catch (IOException e)
			{
				throw new DecodingException(1003, e.getMessage());
			}
			finally
			{
				file = null;
				fileName.delete();
			}
		}
	}
}
