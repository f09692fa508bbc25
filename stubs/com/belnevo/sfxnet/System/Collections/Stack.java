// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Collections;

import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.internal.Iterator2;

/** A last-in first-out stack of runtime objects; its cursor starts at the top. */
public class Stack extends Object implements com.belnevo.sfxnet.internal.ChildList
{
	private final java.util.ArrayDeque<java.util.Optional<java.lang.Object>> items = new java.util.ArrayDeque<>();

	public void push(java.lang.Object value)
	{
		items.push(java.util.Optional.ofNullable(value));
	}

	/** Takes the top item off; throws InvalidOperationException when the stack is empty. */
	public java.lang.Object pop()
	{
		if (items.isEmpty())
			throw new com.belnevo.sfxnet.internal.InvalidOperationException("Stack empty.");
		return items.pop().orElse(null);
	}

	public void Clear()
	{
		items.clear();
	}

	@Override
	public Iterator2 getEnumerator()
	{
		return new Iterator2()
		{
			private java.util.Iterator<java.util.Optional<java.lang.Object>> it = items.iterator();
			private java.lang.Object current;

			@Override
			public Object getCurrent()
			{
				return Object.getNETObject(current);
			}

			@Override
			public boolean moveNext()
			{
				if (!it.hasNext())
					return false;
				current = it.next().orElse(null);
				return true;
			}

			@Override
			public void reset()
			{
				it = items.iterator();
			}
		};
	}
}
