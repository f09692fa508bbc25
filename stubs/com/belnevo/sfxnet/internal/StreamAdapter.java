// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;

/**
 * Runtime streams over Java streams. Input is read whole into memory at once (so it can seek);
 * output goes straight to the Java stream and cannot seek.
 */
public class StreamAdapter extends Stream
{
	private final OutputStream output;
	private long written;

	private StreamAdapter(OutputStream output)
	{
		this.output = output;
	}

	public static Stream fromInputStream(InputStream input)
	{
		try
		{
			byte[] b = input.readAllBytes();
			return new MemoryStream(Bytes.toShorts(b, 0, b.length), false);
		}
		catch (IOException e)
		{
			throw new LoadException(e.getMessage());
		}
	}

	/** Reads the object stream's data up to its end. */
	public static Stream fromObjectInput(ObjectInput input)
	{
		try
		{
			MemoryStream data = new MemoryStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = input.read(b)) > 0)
				data.write(Bytes.toShorts(b, 0, n), 0, n);
			data.setPosition(0);
			return data;
		}
		catch (IOException e)
		{
			throw new LoadException(e.getMessage());
		}
	}

	public static StreamAdapter fromOutputStream(OutputStream output)
	{
		return new StreamAdapter(output);
	}

	public static StreamAdapter fromObjectOutput(ObjectOutput output)
	{
		return new StreamAdapter(new OutputStream()
		{
			@Override
			public void write(int b) throws IOException
			{
				output.write(b);
			}

			@Override
			public void write(byte[] b, int off, int len) throws IOException
			{
				output.write(b, off, len);
			}

			@Override
			public void flush() throws IOException
			{
				output.flush();
			}
		});
	}

	@Override
	public int read(short[] buffer, int offset, int count)
	{
		throw new UnsupportedOperationException("The stream is write-only.");
	}

	@Override
	public void write(short[] buffer, int offset, int count)
	{
		try
		{
			output.write(Bytes.toBytes(buffer, offset, count));
			written += count;
		}
		catch (IOException e)
		{
			throw new FileAccessException(e.getMessage());
		}
	}

	@Override
	public long getLength()
	{
		return written;
	}

	@Override
	public long getPosition()
	{
		return written;
	}

	@Override
	public void setPosition(long value)
	{
		throw new UnsupportedOperationException("The stream cannot seek.");
	}

	@Override
	public void flush()
	{
		try
		{
			output.flush();
		}
		catch (IOException e)
		{
			throw new FileAccessException(e.getMessage());
		}
	}
}
