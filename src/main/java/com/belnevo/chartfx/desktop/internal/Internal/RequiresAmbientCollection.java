/*
 * Keeps an ordered list of items tied to an optional ChartContext2, the ambient. Items added
 * through Add, addRange, insertItem or setItemObject go through attachItem, which binds each item
 * to the ambient via ExtensionBinder. When the collection is index-aware, attachItem also stamps
 * AxisBase items with their list position, and inserts and removals renumber the items after the
 * changed slot. Add, addRange, insertItem, removeAt and Clear then report the stored changeFlags
 * to the ambient's updateIndex, and replacing the ambient through setAmbient or attach rebinds
 * every current item.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.AxisBase;
import com.belnevo.chartfx.desktop.internal.Attachable;
import com.belnevo.chartfx.desktop.internal.AttributesHolder;
import com.belnevo.chartfx.desktop.internal.ChartContext2;
import com.belnevo.chartfx.desktop.internal.ExtensionBinder;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Collections.ArrayList;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.Element2;
import com.belnevo.sfxnet.internal.Enumerable;
import com.belnevo.sfxnet.internal.ICollection;
import com.belnevo.sfxnet.internal.Iterable2;
import com.belnevo.sfxnet.internal.Iterator2;

public abstract class RequiresAmbientCollection
	extends Element2
	implements Attachable, AttributesHolder, Disposable, ICollection
{
	private ChartContext2 ambient = null;

	/**
	 * The list is created in the constructor and replaced only by copyFrom, which shares the
	 * source's list rather than copying it.
	 */
	private ArrayList items = null;

	private boolean indexAware = false;

	/**
	 * Passed unchanged to the ambient's updateIndex after most list changes; with no ambient,
	 * those notices are dropped.
	 */
	private int changeFlags = 0;

	protected RequiresAmbientCollection(boolean indexAware, int changeFlags)
	{
		this(null, indexAware, changeFlags);
	}

	protected RequiresAmbientCollection(ChartContext2 ambient, boolean indexAware, int changeFlags)
	{
		this.ambient = ambient;
		this.changeFlags = changeFlags;
		this.items = new ArrayList();
		this.indexAware = indexAware;
	}

	public boolean isEmpty()
	{
		return this.items.isEmpty();
	}

	@Override
	public com.belnevo.sfxnet.System.Object getSyncRoot()
	{
		return this.items.getSyncRoot();
	}

	protected ChartContext2 getAmbient()
	{
		return this.ambient;
	}

	protected void setAmbientField(ChartContext2 value)
	{
		this.ambient = value;
	}

	protected com.belnevo.sfxnet.System.Object getItemObject(int index)
	{
		return this.items.getItemObject(index);
	}

	/**
	 * Stores first, then binds the new value and gives it this slot's index. The replaced item is
	 * left as it was, and no change notice is sent.
	 */
	protected void setItemObject(int index, com.belnevo.sfxnet.System.Object value)
	{
		this.items.setItemObject(index, value);
		this.attachItem(value, index);
	}

	@Override
	public void setAmbient(ChartContext2 ambient)
	{
		this.attachAmbient(ambient);
	}

	/**
	 * ExtensionBinder binds through here: an owner goes through setAmbient, which subclasses
	 * extend, and none only unbinds.
	 */
	@Override
	public void attach(ChartContext2 owner)
	{
		if (owner == null)
			this.attachAmbient(null);
		else
			this.setAmbient(owner);
	}

	/**
	 * Sets the field before rebinding, so later calls see the new ambient. Every current item is
	 * passed to ExtensionBinder.bind, including when ambient is null.
	 */
	protected void attachAmbient(ChartContext2 ambient)
	{
		this.ambient = ambient;
		final Iterator2 iterator = ((Iterable2) this).getEnumerator();
		while (iterator.moveNext())
		{
			ExtensionBinder.bind(iterator.getCurrent(), ambient);
		}
	}

	public boolean hasAmbient()
	{
		return this.ambient != null;
	}

	public com.belnevo.sfxnet.System.Object getAmbientObject()
	{
		return (com.belnevo.sfxnet.System.Object) this.ambient;
	}

	/**
	 * Always takes the Attachable branch, since this class implements it, so the call goes through
	 * setAmbient and any override. A value that is not a ChartContext2 fails the cast.
	 */
	public void setAmbientObject(com.belnevo.sfxnet.System.Object value)
	{
		final Attachable attachable = this instanceof Attachable ? (Attachable) this : null;
		attachable.setAmbient((ChartContext2) value);
	}

	@Override
	public int getCount()
	{
		return this.items.getCount();
	}

	@Override
	public void copyTo(Array array, int index)
	{
		this.items.copyTo(array, index);
	}

	@Override
	public Iterator2 getEnumerator()
	{
		return this.items.getEnumerator();
	}

	/**
	 * Disposes each item that implements Disposable; the list itself is kept, and the ambient
	 * stays set.
	 */
	@Override
	public void dispose()
	{
		final Iterator2 iterator = ((Iterable2) this.items).getEnumerator();
		while (iterator.moveNext())
		{
			final com.belnevo.sfxnet.System.Object item = iterator.getCurrent();
			final Disposable disposable = item instanceof Disposable ? (Disposable) item : null;
			if (disposable != null)
			{
				disposable.dispose();
			}
		}
	}

	protected abstract com.belnevo.sfxnet.System.Object newItem();

	protected void notifyChanged()
	{
		if (this.ambient != null)
		{
			this.ambient.updateIndex(this.changeFlags);
		}
	}

	protected void notifyIndexChanged(int index)
	{
		if (this.ambient != null)
		{
			this.ambient.updateIndex(index);
		}
	}

	protected void attachItem(com.belnevo.sfxnet.System.Object item, int index)
	{
		if (this.ambient != null)
		{
			ExtensionBinder.bind(item, this.ambient);
		}
		if (this.indexAware)
		{
			RequiresAmbientCollection.setItemIndex(item, index);
		}
	}

	/**
	 * Only AxisBase items get an index; any other item is left unchanged.
	 */
	private static void setItemIndex(com.belnevo.sfxnet.System.Object obj, int index)
	{
		final AxisBase axis = obj instanceof AxisBase ? (AxisBase) obj : null;
		if (axis != null)
		{
			axis.setIndex(index);
		}
	}

	protected void removeItem(com.belnevo.sfxnet.System.Object item)
	{
		final int index = this.items.indexOf(item);
		if (index >= 0)
		{
			this.removeAt(index);
		}
	}

	/**
	 * The item is bound before it is stored and gets the current count as its index, so adding to
	 * three items gives index 3.
	 */
	protected void Add(com.belnevo.sfxnet.System.Object value)
	{
		this.attachItem(value, this.getCount());
		this.items.add(value);
		this.notifyIndexChanged(this.changeFlags);
	}

	/**
	 * Indices run on from the current count, so adding two items to three gives 3 and 4. All are
	 * bound before the list grows.
	 */
	protected void addRange(ICollection values)
	{
		int index = this.getCount();
		final Iterator2 iterator = ((Iterable2) values).getEnumerator();
		while (iterator.moveNext())
		{
			this.attachItem(iterator.getCurrent(), index++);
		}
		this.items.addRange(values);
		this.notifyIndexChanged(this.changeFlags);
	}

	protected void insertItem(int index, com.belnevo.sfxnet.System.Object item)
	{
		// Bound with index -1 first. The renumber loop below starts at the insert slot and covers
		// the new item, so inserting x at 1 into [a,b,c] gives x 1, b 2, c 3.
		this.attachItem(item, -1);
		this.items.insert(index, item);
		if (this.indexAware)
		{
			for (int i = index; i < this.items.getCount(); ++i)
			{
				RequiresAmbientCollection.setItemIndex(this.items.getItemObject(i), i);
			}
			RequiresAmbientCollection.setItemIndex(item, index);
		}
		this.notifyIndexChanged(this.changeFlags);
	}

	/**
	 * Reorders without renumbering, rebinding or notifying, so AxisBase indices keep their old
	 * positions.
	 */
	protected void sort(com.belnevo.sfxnet.internal.IComparer comparer)
	{
		this.items.sort(comparer);
	}

	/**
	 * Copies this collection's items into the given array starting at index; the collection itself
	 * does not change.
	 */
	protected void insertArray(com.belnevo.sfxnet.System.Object[] array, int index)
	{
		this.items.copyTo(Array.wrap(array), index);
	}

	protected void addEnumerable(Enumerable enumerable)
	{
		this.items.addRange(enumerable);
	}

	/**
	 * Empties the list without disposing or unbinding the items.
	 */
	public void Clear()
	{
		this.items.Clear();
		this.notifyIndexChanged(this.changeFlags);
	}

	public void removeAt(int index)
	{
		// The removed item keeps its old index, and the items after it shift down, so removing
		// index 1 from [a,b,c] gives c index 1.
		this.items.removeAt(index);
		if (this.indexAware)
		{
			for (int i = index; i < this.items.getCount(); ++i)
			{
				RequiresAmbientCollection.setItemIndex(this.items.getItemObject(i), i);
			}
		}
		this.notifyIndexChanged(this.changeFlags);
	}

	public int indexOf(com.belnevo.sfxnet.System.Object item)
	{
		return this.items.indexOf(item);
	}

	public boolean contains(com.belnevo.sfxnet.System.Object item)
	{
		return this.items.contains(item);
	}

	private static class ItemsSnapshot
		extends com.belnevo.sfxnet.System.Object
	{
		private RequiresAmbientCollection owner = null;

		public ItemsSnapshot(RequiresAmbientCollection owner)
		{
			this.owner = owner;
		}

		public com.belnevo.sfxnet.System.Object[] getItems()
		{
			if (this.owner.items == null)
			{
				return null;
			}

			return this.owner.items.toArray();
		}

		@Override
		public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object byValue)
		{
			super.copyFrom(byValue);
			this.owner = ((ItemsSnapshot) byValue).owner;
			return this;
		}
	}

	@Override
	public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object byValue)
	{
		super.copyFrom((RequiresAmbientCollection) byValue);
		
		this.ambient = ((RequiresAmbientCollection) byValue).ambient;
		this.items = ((RequiresAmbientCollection) byValue).items;
		this.indexAware = ((RequiresAmbientCollection) byValue).indexAware;
		this.changeFlags = ((RequiresAmbientCollection) byValue).changeFlags;
		return this;
	}

	public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
	{
		return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
	}
}
