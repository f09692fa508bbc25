// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Reads text by characters, by lines or all at once, over a Java reader.
 */
public class TextLineReader extends com.belnevo.sfxnet.System.Object
{
	private BufferedReader reader;

	public TextLineReader(Reader reader)
	{
		setReader(reader);
	}

	protected TextLineReader()
	{
	}

	protected void setReader(Reader reader)
	{
		this.reader = reader instanceof BufferedReader ? (BufferedReader)reader : new BufferedReader(reader);
	}

	/** The next line without its end (\n, \r or \r\n), or null at the end. */
	public String readLine()
	{
		try
		{
			return reader.readLine();
		}
		catch (IOException e)
		{
			throw new LoadException(e.getMessage());
		}
	}

	/** The next character, or -1 at the end. */
	public int read()
	{
		try
		{
			return reader.read();
		}
		catch (IOException e)
		{
			throw new LoadException(e.getMessage());
		}
	}

	/** The next character without taking it, or -1 at the end. */
	public int peek()
	{
		try
		{
			reader.mark(1);
			int c = reader.read();
			reader.reset();
			return c;
		}
		catch (IOException e)
		{
			throw new LoadException(e.getMessage());
		}
	}

	public String readToEnd()
	{
		java.lang.StringBuilder text = new java.lang.StringBuilder();
		char[] buffer = new char[4096];
		try
		{
			int n;
			while ((n = reader.read(buffer)) > 0)
				text.append(buffer, 0, n);
		}
		catch (IOException e)
		{
			throw new LoadException(e.getMessage());
		}
		return text.toString();
	}

	public void close()
	{
		try
		{
			reader.close();
		}
		catch (IOException e)
		{
			throw new LoadException(e.getMessage());
		}
	}

	public void dispose()
	{
		close();
	}
}
