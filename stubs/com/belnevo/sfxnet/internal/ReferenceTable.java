// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.util.IdentityHashMap;

/**
 * Gives each object written a number (from 1), the same one each time the object comes again.
 */
public class ReferenceTable
{
	private final IdentityHashMap<Object, Integer> ids = new IdentityHashMap<Object, Integer>();

	/**
	 * An object to look up; after the lookup firstTime tells whether it was new.
	 */
	public static class LookupArgs
	{
		public Object value;
		public boolean firstTime;

		public LookupArgs(Object value, boolean firstTime)
		{
			this.value = value;
			this.firstTime = firstTime;
		}
	}

	public int lookup(LookupArgs args)
	{
		Integer id = ids.get(args.value);
		args.firstTime = id == null;
		if (id == null)
		{
			id = ids.size() + 1;
			ids.put(args.value, id);
		}
		return id;
	}
}
