// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Opens files as streams. Modes: 1 create new, 2 create (truncate), 3 open, 4 open or create,
 * 5 truncate, 6 append. Access: 1 read, 2 write, 3 read and write. Sharing is left to the system.
 */
public final class File
{
	private File()
	{
	}

	public static Stream create(String path)
	{
		return new FileStream(path, 2, 3);
	}

	public static Stream open(String path, int mode, int access, int share)
	{
		return new FileStream(path, mode, access);
	}

	/** A stream over a file on disk. */
	public static class FileStream extends Stream
	{
		private final RandomAccessFile file;

		public FileStream(String path, int mode, int access)
		{
			java.io.File f = new java.io.File(path);
			try
			{
				if (mode == 1 && f.exists())
					throw new IOException("The file already exists: " + path);
				if ((mode == 3 || mode == 5) && !f.exists())
					throw new java.io.FileNotFoundException(path);
				file = new RandomAccessFile(f, access == 1 ? "r" : "rw");
				if (mode == 2 || mode == 5)
					file.setLength(0);
				if (mode == 6)
					file.seek(file.length());
			}
			catch (IOException e)
			{
				throw new FileAccessException(e.getMessage());
			}
		}

		@Override
		public int read(short[] buffer, int offset, int count)
		{
			try
			{
				byte[] b = new byte[count];
				int n = Math.max(0, file.read(b, 0, count));
				for (int i = 0; i < n; i++)
					buffer[offset + i] = (short)(b[i] & 0xFF);
				return n;
			}
			catch (IOException e)
			{
				throw Bytes.wrap(e);
			}
		}

		@Override
		public void write(short[] buffer, int offset, int count)
		{
			try
			{
				file.write(Bytes.toBytes(buffer, offset, count));
			}
			catch (IOException e)
			{
				throw Bytes.wrap(e);
			}
		}

		@Override
		public long getLength()
		{
			try
			{
				return file.length();
			}
			catch (IOException e)
			{
				throw Bytes.wrap(e);
			}
		}

		@Override
		public long getPosition()
		{
			try
			{
				return file.getFilePointer();
			}
			catch (IOException e)
			{
				throw Bytes.wrap(e);
			}
		}

		@Override
		public void setPosition(long value)
		{
			try
			{
				file.seek(value);
			}
			catch (IOException e)
			{
				throw Bytes.wrap(e);
			}
		}

		@Override
		public void close()
		{
			try
			{
				file.close();
			}
			catch (IOException e)
			{
				throw Bytes.wrap(e);
			}
		}
	}
}
