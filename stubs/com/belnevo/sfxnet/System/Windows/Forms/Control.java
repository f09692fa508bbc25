// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Windows.Forms;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base of the runtime's controls; holds the child collection type that frames and panels pass
 * around. The working control is com.belnevo.sfxnet.internal.Control.
 */
public abstract class Control extends com.belnevo.sfxnet.System.Object
{
	/**
	 * The children of one control, in z-order (first is on top). Adding a child parents it to the
	 * owner; removing it unparents it.
	 */
	public static class ControlCollection implements Iterable<com.belnevo.sfxnet.internal.Control>, com.belnevo.sfxnet.internal.ChildList
	{
		private final com.belnevo.sfxnet.internal.Control owner;
		private final ArrayList<com.belnevo.sfxnet.internal.Control> items = new ArrayList<com.belnevo.sfxnet.internal.Control>();

		public ControlCollection(com.belnevo.sfxnet.internal.Control owner)
		{
			this.owner = owner;
		}

		public void Add(com.belnevo.sfxnet.internal.Control value)
		{
			if (value == null || items.contains(value))
				return;
			if (value.getParent() != null)
				value.getParent().getControls().Remove(value);
			items.add(value);
			value.attachTo(owner);
		}

		/**
		 * Adds the controls of the array in order.
		 */
		public void addAll(com.belnevo.sfxnet.internal.IToolTipHost[] values)
		{
			for (com.belnevo.sfxnet.internal.IToolTipHost value : values)
				Add((com.belnevo.sfxnet.internal.Control)value);
		}

		public void Remove(com.belnevo.sfxnet.internal.Control value)
		{
			if (items.remove(value))
				value.attachTo(null);
		}

		public void Clear()
		{
			while (!items.isEmpty())
				Remove(items.get(items.size() - 1));
		}

		public int getCount()
		{
			return items.size();
		}

		public com.belnevo.sfxnet.internal.Control getItem(int index)
		{
			return items.get(index);
		}

		public boolean contains(com.belnevo.sfxnet.internal.Control value)
		{
			return items.contains(value);
		}

		public Iterator<com.belnevo.sfxnet.internal.Control> iterator()
		{
			return new ArrayList<com.belnevo.sfxnet.internal.Control>(items).iterator();
		}

		/**
		 * A cursor over the children as they are now; adding or removing children later does
		 * not change what it walks.
		 */
		public com.belnevo.sfxnet.internal.Iterator2 getEnumerator()
		{
			ArrayList<com.belnevo.sfxnet.internal.Control> snapshot = new ArrayList<com.belnevo.sfxnet.internal.Control>(items);
			return new com.belnevo.sfxnet.internal.Iterator2() {
				private int index = -1;

				public com.belnevo.sfxnet.System.Object getCurrent()
				{
					return snapshot.get(index);
				}

				public boolean moveNext()
				{
					return ++index < snapshot.size();
				}

				public void reset()
				{
					index = -1;
				}
			};
		}
	}
}
