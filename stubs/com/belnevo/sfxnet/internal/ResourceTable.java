// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A resource set that a manager hands out; also the base of tables that give their rows through
 * getContents.
 */
public class ResourceTable extends ResourceSet
{
	public ResourceTable()
	{
	}

	/** The resources in a folder on disk, one file per key. */
	public ResourceTable(String path)
	{
		super(path);
	}

	/** The entries of a reader: its lines taken in pairs, a key then its text. */
	public ResourceTable(ResourceReader reader)
	{
		String key;
		while ((key = reader.getName()) != null)
			ht.put(key, com.belnevo.sfxnet.System.String.fromString(reader.getName()));
		reader.close();
	}
}
