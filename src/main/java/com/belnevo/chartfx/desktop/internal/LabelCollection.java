/*
 * Stores chart labels as boxed strings in a list inherited from LabelAwareCollection and maps
 * caller indexes to storage slots. When the collection is read-only and has a context, reads
 * translate indexes through the context data's point index map and writes through its write index
 * map. A write past the end first pads the list with empty strings, so any non-negative slot can
 * be set. A read outside the list returns the empty string instead of failing.
 */
package com.belnevo.chartfx.desktop.internal;

public class LabelCollection extends LabelAwareCollection implements DataSource, Attachable
{
	/**
	 * Besides marking the collection, this flag, together with a context, switches both
	 * getItemString and setItemString to translated indexes.
	 */
	private boolean readOnly = false;

	public LabelCollection()
	{
		// A null context leaves index translation off until attach supplies one.
		this(null);
	}

	public LabelCollection(ChartContext2 ambient)
	{
		super(ambient, false, 1052719);
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean value)
	{
		readOnly = value;
	}

	/**
	 * Out-of-range indexes, negatives included, return the same default text that new items get
	 * instead of throwing. A read-only collection with a context first translates the index through
	 * the data index map, so the range check takes the place the label is kept at (fewer labels than
	 * a real-time buffer's points).
	 */
	public String getItemString(int iChart)
	{
		String el;
		if (readOnly && getAmbient() != null && iChart >= 0)
		{
			iChart = getAmbient().getData().getPointIndex(iChart);
		}
		if (iChart < getCount() && iChart >= 0)
		{
			el = com.belnevo.sfxnet.System.String.unbox(super.getItemObject(iChart));
		}
		else
		{
			el = com.belnevo.sfxnet.System.String.Empty;
		}
		return el;
	}

	public void setItemString(int iChart, String newVal)
	{
		// a negative index encodes -(index + 1) and is mapped the same way as on reading
		if (iChart < 0)
		{
			// Example: -1 becomes slot 0 and -3 becomes slot 2.
			iChart = -(iChart + 1);
			if (readOnly && getAmbient() != null)
			{
				iChart = getAmbient().getData().getPointIndex(iChart);
			}
		}
		else if (readOnly && getAmbient() != null)
		{
			// Non-negative writes use the write index map, not the point index map used for reads
			// and for the encoded negative form.
			iChart = getAmbient().getData().getWriteIndex(iChart);
		}
		// Pads with empty strings up to iChart so the setItemObject call below stays in range;
		// with 2 items and iChart 4, three empties are added and the count becomes 5.
		ensureCount(iChart);
		updateCachedItem(iChart, newVal);
		super.setItemObject(iChart, com.belnevo.sfxnet.System.String.fromString(newVal));
	}

	@Override
	public String getLabel(int seriesIndex)
	{
		return getItemString(seriesIndex);
	}

	@Override
	public void setLabel(int seriesIndex, String newVal)
	{
		setItemString(seriesIndex, newVal);
	}

	@Override
	public void attach(ChartContext2 ambient)
	{
		// The context is stored before invalidate is called; a null context throws
		// NullPointerException at that call.
		setAmbient(ambient);
		ambient.invalidate();
	}

	@Override
	protected com.belnevo.sfxnet.System.Object newItem()
	{
		com.belnevo.sfxnet.System.Object el = com.belnevo.sfxnet.System.String.fromString(com.belnevo.sfxnet.System.String.Empty);
		return el;
	}

	private void ensureCount(int index)
	{
		int count = getCount();
		index++;
		while (count < index)
		{
			Add(com.belnevo.sfxnet.System.String.Empty);
			count++;
		}
	}

	@Override
	public void refresh()
	{
		resetCache();
		Clear();
	}

	@Override
	protected void attachItem(com.belnevo.sfxnet.System.Object obj, int index)
	{
	}

	public void Add(String s)
	{
		super.Add(com.belnevo.sfxnet.System.String.fromString(s));
	}

	public void addRange(String[] items)
	{
		super.addRange(com.belnevo.sfxnet.System.Array.wrap(items));
	}

	public void insert(int index, String s)
	{
		super.insertItem(index, com.belnevo.sfxnet.System.String.fromString(s));
	}

	public void remove(String s)
	{
		super.removeItem(com.belnevo.sfxnet.System.String.fromString(s));
	}

	public void copyTo(String[] arr, int idx)
	{
		com.belnevo.sfxnet.System.String[] sarr = com.belnevo.sfxnet.System.String.fromStrings(arr);
		super.copyTo(com.belnevo.sfxnet.System.Array.wrap(sarr), idx);
		// The base copy fills the boxed array, and this loop writes every boxed element back into
		// arr, so the caller's array receives the copied labels.
		for (int i = 0; i < sarr.length; i++)
		{
			arr[i] = com.belnevo.sfxnet.System.String.unbox(sarr[i]);
		}
	}

	@Override
	public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object base)
	{
		// Throws ClassCastException when base is not a LabelCollection; the read-only flag is
		// copied along with the base state.
		super.copyFieldsFrom((LabelCollection)base);
		readOnly = ((LabelCollection)base).readOnly;
		return this;
	}

	public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
	{
		return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
	}
}
