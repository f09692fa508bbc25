// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A file of the user's store opened as a stream (modes as in File.open; 1 and 2 write, others
 * read).
 */
public class StorageFileStream extends File.FileStream
{
	public StorageFileStream(String name, int mode, FileStore store)
	{
		super(open(store, name, mode), mode, mode == 1 || mode == 2 ? 3 : 1);
	}

	private static String open(FileStore store, String name, int mode)
	{
		java.io.File file = store.getFile(name);
		if (mode == 3 && !file.isFile())
			throw new StorageException("The file does not exist in the store: " + name);
		return file.getPath();
	}
}
