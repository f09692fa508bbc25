/*
 * Exposes a chart's value store as a public object that forwards to a wrapped internal DataValues.
 * Through it callers reach series and point counts, per-cell reads and writes, the X, Y and YFrom
 * arrays, the labels, hidden-value options, compaction and commits. Only the internal-object
 * constructor exists, so instances come from wrapping, for example through the nested Resolver,
 * which is registered with TypeRegistry on class initialization. Serialization writes a zero byte
 * and the internal object through cfx70desktopSerializer and reads them back in that order.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.Serializable;

// Public wrapper around an internal implementation object.
public final class DataValues implements Serializable
{
	public static class Resolver
	{
		public static void init()
		{
			TypeRegistry.register(DataValues.class, com.belnevo.chartfx.desktop.internal.DataValues.class);
		}

		public static Object getNETObject(Object obj)
		{
			if (obj == null)
				return null;
			if (obj instanceof DataValues)
				return ((DataValues)obj).internalValues;
        	throw new IllegalArgumentException();
		}

		public static Object getAPIObject(Object obj)
		{
			if (obj == null)
				return null;
			if (obj instanceof com.belnevo.chartfx.desktop.internal.DataValues)
				return new DataValues((com.belnevo.chartfx.desktop.internal.DataValues)obj);
        	throw new IllegalArgumentException();
		}
	}

	static
	{
		DataValues.Resolver.init();
	}

	private static final long serialVersionUID = -8622274915583706810L;

	/**
	 * A compile-time constant, so its value is copied into every class that references it, and
	 * those classes must be recompiled if it changes.
	 */
	public static final double HIDDEN = 1.0E108;

	protected com.belnevo.chartfx.desktop.internal.DataValues internalValues = null;

	/**
	 * Every other method dereferences internalValues, so the argument must be non-null or later
	 * calls throw NullPointerException.
	 */
	public DataValues(com.belnevo.chartfx.desktop.internal.DataValues internalObject)
	{
		internalValues = internalObject;
	}

	@Override
	public boolean equals(Object obj)
	{
		DataValues second;
    
		second = (obj instanceof DataValues) ? (DataValues)obj : null;  
		
		if (second == null)
			return false;  
    	
		return this.internalValues.equals(second.internalValues);
	}

	@Override
	public int hashCode()
	{
		return internalValues.hashCode();
	}

	public int getSeries()
	{
		return this.internalValues.getSeries();
	}

	public void setSeries(int value)
	{
		this.internalValues.setSeries(value);
	}

	public int getPoints()
	{
		return this.internalValues.getPoints();
	}

	public void setPoints(int value)
	{
		this.internalValues.setPoints(value);
	}

	/**
	 * Each array getter wraps an internal object through IDataArray.Resolver and casts it to
	 * IDataArray; nothing is cached, so each call converts again.
	 */
	public IDataArray getY()
	{
		return (IDataArray)IDataArray.Resolver.getAPIObject(this.internalValues.getLabelFormat());
	}

	public IDataArray getX()
	{
		return (IDataArray)IDataArray.Resolver.getAPIObject(this.internalValues.getValueFormat());
	}

	public IDataArray getYFrom()
	{
		return (IDataArray)IDataArray.Resolver.getAPIObject(this.internalValues.getTickFormat());
	}

	public LabelCollection getLabels()
	{
		return (LabelCollection)LabelCollection.Resolver.getAPIObject(this.internalValues.getLabels1());
	}

	public boolean isInitializeHidden()
	{
		return this.internalValues.isInitializeHidden();
	}

	public void setInitializeHidden(boolean value)
	{
		this.internalValues.setInitializeHidden(value);
	}

	public boolean isInterpolateHidden()
	{
		return this.internalValues.isEnabled();
	}

	public void setInterpolateHidden(boolean value)
	{
		this.internalValues.setInterpolateHidden(value);
	}

	public boolean isAggressiveAllocation()
	{
		return this.internalValues.isAggressiveAllocation();
	}

	public void setAggressiveAllocation(boolean value)
	{
		this.internalValues.setAggressiveAllocation(value);
	}

	/**
	 * A read-only view; the compaction state is changed through compact and undoCompact.
	 */
	public boolean isCompacted()
	{
		return this.internalValues.isFull();
	}

	public double getCompactedBy()
	{
		return this.internalValues.getCompactedBy();
	}

	public void setCompactedBy(double value)
	{
		this.internalValues.setCompactedBy(value);
	}

	/**
	 * Indices go series first, then point, and pass straight through; this wrapper does no bounds
	 * check of its own.
	 */
	public double get(int seriesIndex, int pointIndex)
	{
		return this.internalValues.getValue(seriesIndex, pointIndex);
	}

	public void set(int seriesIndex, int pointIndex, double value)
	{
		this.internalValues.setValue(seriesIndex, pointIndex, value);
	}

	/**
	 * Passes back the internal commit result unchanged.
	 */
	public boolean commitChanges()
	{
		return this.internalValues.commitChanges();
	}

	/**
	 * The value passes straight to the internal store. undoCompact maps to the internal uncompact,
	 * and recalculateScale maps to flush.
	 */
	public void compact(double value)
	{
		this.internalValues.compact(value);
	}

	public void undoCompact()
	{
		this.internalValues.uncompact();
	}

	public void recalculateScale()
	{
		this.internalValues.flush();
	}

	public void clear()
	{
		// Maps to the internal Clear method, keeping its capitalized name.
		this.internalValues.Clear();
	}

	public void removeSeries(int seriesIndex)
	{
		this.internalValues.removeSeries(seriesIndex);
	}

	@Override
    public String toString()
	{
		return this.internalValues.toString();
	}

	private void writeObject(final java.io.ObjectOutputStream out) throws java.io.IOException
	{
		out.write(0);
		new cfx70desktopSerializer().writeInternalObject(out, this.internalValues, false);
	}

	private void readObject(final java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
	{
		// The leading byte is consumed first so the serializer reads the internal object from
		// where writeObject wrote it.
		int version = in.readByte();
		this.internalValues = (com.belnevo.chartfx.desktop.internal.DataValues)new cfx70desktopSerializer().readInternalObject(in, false);
	}
}
