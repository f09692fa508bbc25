// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The user's own file store: a folder in the user's home ("~/.belnevo-store"), made on first use.
 */
public class FileStore extends com.belnevo.sfxnet.System.Object
{
	private final java.io.File root;

	private FileStore(java.io.File root)
	{
		this.root = root;
	}

	public static FileStore getUserStore()
	{
		java.io.File root = new java.io.File(System.getProperty("user.home"), ".belnevo-store");
		if (!root.isDirectory() && !root.mkdirs())
			throw new StorageException("The user store cannot be made: " + root);
		return new FileStore(root);
	}

	/** The file of a name in this store; subfolders are made as needed. */
	public java.io.File getFile(String name)
	{
		java.io.File file = new java.io.File(root, name.replace('\\', '/'));
		file.getParentFile().mkdirs();
		return file;
	}

	public void deleteFile(String name)
	{
		java.io.File file = getFile(name);
		if (file.exists() && !file.delete())
			throw new StorageException("The file cannot be deleted: " + name);
	}

	public void close()
	{
	}
}
