// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes text to a Java writer; lines end with the system's line separator.
 */
public class TextWriter extends com.belnevo.sfxnet.System.Object
{
	private Writer writer;

	public TextWriter(Writer writer)
	{
		this.writer = writer;
	}

	protected TextWriter()
	{
	}

	protected void setWriter(Writer writer)
	{
		this.writer = writer;
	}

	public void write(String text)
	{
		try
		{
			if (text != null)
				writer.write(text);
		}
		catch (IOException e)
		{
			throw new FileAccessException(e.getMessage());
		}
	}

	public void write(TextBuffer text)
	{
		write(text.toString());
	}

	public void writeChar(char c)
	{
		write(String.valueOf(c));
	}

	public void writeLine()
	{
		write(System.lineSeparator());
	}

	public void writeLine(String text)
	{
		write(text);
		writeLine();
	}

	/** Writes the format with its {0}, {1} ... places filled from args, then a line end. */
	public void writeLine(String format, java.lang.Object... args)
	{
		writeLine(com.belnevo.sfxnet.System.String.format(format, args));
	}

	public void flush()
	{
		try
		{
			writer.flush();
		}
		catch (IOException e)
		{
			throw new FileAccessException(e.getMessage());
		}
	}

	public void close()
	{
		try
		{
			writer.close();
		}
		catch (IOException e)
		{
			throw new FileAccessException(e.getMessage());
		}
	}

	public void dispose()
	{
		close();
	}
}
