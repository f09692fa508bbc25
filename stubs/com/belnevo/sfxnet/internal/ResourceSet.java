// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Collections.Hashtable;
import com.belnevo.sfxnet.System.Drawing.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * A set of named resources for one culture. Entries come from the table of a subclass
 * (getContents), from a folder with one file per key, or from what a subclass puts in ht; a key
 * this set lacks is asked of its parent (the set of the more general culture).
 *
 * Folder layout: the file is the key itself when the key has an extension, else the first of
 * key.txt, key.bin, key.png, key.bmp. By the last extension: .txt is UTF-8 text (a String),
 * .bin raw bytes (a short[] in an Array), .png .bmp .gif .jpg .ico an image (a Bitmap).
 */
public class ResourceSet extends com.belnevo.sfxnet.System.Object
{
	private static final String[] EXTENSIONS = { ".txt", ".bin", ".png", ".bmp" };

	protected Hashtable ht = new Hashtable();
	private boolean contentsRead;
	/** The classpath folder ("a/b/Name/") or disk folder of the per-key files, or null. */
	private String folder;
	private boolean onDisk;
	private ResourceSet parent;

	public ResourceSet()
	{
	}

	/** The resources in a folder on disk, one file per key. */
	public ResourceSet(String path)
	{
		this.folder = path;
		this.onDisk = true;
	}

	/** Takes the values from a classpath folder, e.g. "com/belnevo/x/Name/". */
	void setFolder(String folder)
	{
		this.folder = folder;
	}

	void setParent(ResourceSet parent)
	{
		this.parent = parent;
	}

	/** The key/value rows of a subclass's table, or null when it has none. */
	protected Object[][] getContents()
	{
		return null;
	}

	/** The value to keep for row i of the table. */
	protected Object getContentValue(Object[][] contents, int i)
	{
		return contents[i][1];
	}

	private void readContents()
	{
		if (contentsRead)
			return;
		contentsRead = true;
		Object[][] contents = getContents();
		if (contents != null)
		{
			for (int i = 0; i < contents.length; i++)
			{
				Object value = getContentValue(contents, i);
				if (value != null)
					ht.put(contents[i][0], value);
			}
		}
	}

	public com.belnevo.sfxnet.System.Object getObject(String key)
	{
		return getObject(key, false);
	}

	/** The value of the key, or null when neither this set nor its parents have it. */
	public com.belnevo.sfxnet.System.Object getObject(String key, boolean ignoreCase)
	{
		if (key == null)
			return null;
		readContents();
		Object value = ht.get(key);
		if (value == null)
			value = ht.get(com.belnevo.sfxnet.System.String.fromString(key));
		if (value == null && folder != null)
		{
			value = loadFile(key);
			if (value == null && ignoreCase && !key.equals(key.toLowerCase()))
				value = loadFile(key.toLowerCase());
			if (value != null)
				ht.put(key, value);
		}
		if (value == null && parent != null)
			return parent.getObject(key, ignoreCase);
		return com.belnevo.sfxnet.System.Object.getNETObject(value);
	}

	/** The text of the key, or null when it is missing. */
	public String getString(String key)
	{
		com.belnevo.sfxnet.System.Object value = getObject(key, false);
		return value == null ? null : value.toString();
	}

	private Object loadFile(String key)
	{
		String name = key.replace('\\', '/');
		if (name.lastIndexOf('.') > name.lastIndexOf('/'))
		{
			Object value = read(name);
			if (value != null)
				return value;
		}
		for (String extension : EXTENSIONS)
		{
			Object value = read(name + extension);
			if (value != null)
				return value;
		}
		return null;
	}

	private URL find(String name)
	{
		try
		{
			if (onDisk)
			{
				java.io.File file = new java.io.File(folder, name);
				return file.isFile() ? file.toURI().toURL() : null;
			}
			return ResourceSet.class.getClassLoader().getResource(folder + name);
		}
		catch (IOException e)
		{
			return null;
		}
	}

	private Object read(String name)
	{
		URL url = find(name);
		if (url == null)
			return null;
		try (InputStream in = url.openStream())
		{
			return readValue(name, in);
		}
		catch (IOException e)
		{
			throw new ResourceException("Cannot read resource " + name + ": " + e.getMessage());
		}
	}

	/** A value by the kind its file name's last extension tells. */
	static Object readValue(String name, InputStream in) throws IOException
	{
		String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		switch (extension)
		{
		case "txt":
			return com.belnevo.sfxnet.System.String.fromString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		case "bin":
			byte[] b = in.readAllBytes();
			return com.belnevo.sfxnet.System.Array.wrap(Stream.Bytes.toShorts(b, 0, b.length));
		default:
			java.awt.image.BufferedImage image = ImageIO.read(in);
			if (image == null)
				throw new IOException("not an image that can be read");
			return new Bitmap(image);
		}
	}

	public int getHash()
	{
		return hashCode();
	}

	public void close()
	{
		ht = new Hashtable();
		contentsRead = false;
		if (parent != null)
			parent.close();
	}

	public void dispose()
	{
		close();
	}
}
