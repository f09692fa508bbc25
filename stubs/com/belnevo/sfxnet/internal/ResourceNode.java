// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * A node of the user's settings tree (java.util.prefs): named child nodes ('\' between names
 * in a path) and named text values.
 */
public class ResourceNode extends com.belnevo.sfxnet.System.Object
{
	protected final Preferences node;

	protected ResourceNode(Preferences node)
	{
		this.node = node;
	}

	protected static String toPath(String path)
	{
		return path.replace('\\', '/').replaceAll("^/+", "");
	}

	/** The child node at the path, or null when there is none. */
	public ResourceNode getChildNode(String path)
	{
		try
		{
			return node.nodeExists(toPath(path)) ? new ResourceNode(node.node(toPath(path))) : null;
		}
		catch (BackingStoreException e)
		{
			return null;
		}
	}

	public String[] getChildNames()
	{
		try
		{
			return node.childrenNames();
		}
		catch (BackingStoreException e)
		{
			return new String[0];
		}
	}

	/** The value of that name, or null. */
	public com.belnevo.sfxnet.System.Object getAttribute(String name)
	{
		String value = node.get(name, null);
		return value == null ? null : com.belnevo.sfxnet.System.String.fromString(value);
	}

	/** Writes what was changed to the store. */
	public void close()
	{
		try
		{
			node.flush();
		}
		catch (BackingStoreException e)
		{
			throw new StorageException(e.getMessage());
		}
	}
}
