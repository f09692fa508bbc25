// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * A key of the user's settings tree that sub keys are opened or made under and values set in
 * (see ResourceNode).
 */
public class RegKey extends ResourceNode
{
	RegKey(Preferences node)
	{
		super(node);
	}

	/** The sub key at the path, or null when there is none. */
	public RegKey openSubKey(String path, boolean writable)
	{
		try
		{
			return node.nodeExists(toPath(path)) ? new RegKey(node.node(toPath(path))) : null;
		}
		catch (BackingStoreException e)
		{
			return null;
		}
	}

	/** The sub key at the path, made when missing. */
	public RegKey createSubKey(String path, int options)
	{
		return new RegKey(node.node(toPath(path)));
	}

	public void setValue(String name, com.belnevo.sfxnet.System.Object value)
	{
		node.put(name, String.valueOf(value));
	}

	public void dispose()
	{
		close();
	}
}
