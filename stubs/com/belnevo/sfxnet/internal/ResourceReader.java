// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the values of a text resource in order, one value a line (UTF-8): getName takes the next
 * line as text, getCount the next line as a whole number.
 */
public class ResourceReader extends com.belnevo.sfxnet.System.Object
{
	private final TextLineReader lines;

	public ResourceReader(Stream stream)
	{
		lines = new TextLineReader(new InputStreamReader(stream.toInputStream(), StandardCharsets.UTF_8));
	}

	/** The next line, or null at the end. */
	public String getName()
	{
		return lines.readLine();
	}

	/** The next line as a number; a missing or empty line is 0. */
	public int getCount()
	{
		String line = lines.readLine();
		return line == null || line.trim().isEmpty() ? 0 : Integer.parseInt(line.trim());
	}

	/** The remaining lines joined with the given line end ("\r\n" when null). */
	public String read(String lineEnd)
	{
		java.lang.StringBuilder text = new java.lang.StringBuilder();
		String line;
		while ((line = lines.readLine()) != null)
		{
			if (text.length() > 0)
				text.append(lineEnd == null ? "\r\n" : lineEnd);
			text.append(line);
		}
		return text.toString();
	}

	public void close()
	{
		lines.close();
	}
}
