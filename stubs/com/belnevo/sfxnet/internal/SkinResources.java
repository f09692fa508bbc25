// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Base of the adornment skin tables: rows of {name, value} read from class path files, text
 * (UTF-8) or images; rowValue gives the value kept for a row.
 */
public abstract class SkinResources extends ListResources
{
	/** The text of a class path file, or null when there is none. */
	protected static Object readText(ClassLoader loader, String path)
	{
		InputStream in = loader.getResourceAsStream(path);
		if (in == null)
			return null;
		try (InputStream data = in)
		{
			return com.belnevo.sfxnet.System.String.fromString(new String(data.readAllBytes(), StandardCharsets.UTF_8));
		}
		catch (IOException e)
		{
			throw new ResourceException("Cannot read resource " + path + ": " + e.getMessage());
		}
	}

	/** The image at a class path URL, or null when the URL is null. */
	protected static Object readImage(URL url)
	{
		if (url == null)
			return null;
		try
		{
			java.awt.image.BufferedImage image = ImageIO.read(url);
			if (image == null)
				throw new ResourceException("Not an image: " + url);
			return new Bitmap(image);
		}
		catch (IOException e)
		{
			throw new ResourceException("Cannot read resource " + url + ": " + e.getMessage());
		}
	}

	/** The value kept for row i. */
	protected Object rowValue(int i)
	{
		return getContents()[i][1];
	}

	@Override
	protected Object getContentValue(Object[][] contents, int i)
	{
		return contents[i][1] == null ? null : rowValue(i);
	}
}
