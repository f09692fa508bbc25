/*
 * Wraps an internal compact-formulas object and exposes its built-in formulas (min, max, average,
 * first, last, high-low-close and open-high-low-close) as CompactFormulaListener instances. Each
 * static getter returns its static listener field when that field is non-null. Otherwise it asks
 * the internal class for a FormulaRef and, if one exists, wraps it in a handler. That handler
 * unwraps the IDataArray through IDataArray.Resolver to a ValueProvider and forwards start, offset
 * and count to FormulaRef.evaluate. The static initializer registers the public and internal type
 * pair, Resolver converts between the two, and serialization writes a marker byte followed by the
 * internal object.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.internal.FormulaRef;
import com.belnevo.chartfx.desktop.internal.ValueProvider;
import com.belnevo.sfxnet.internal.ApiTypeRegistry;

import java.io.IOException;
import java.io.Serializable;

public final class CompactFormulas implements Serializable
{
	/**
	 * Runs when the class is first initialized, so the type pair is registered with
	 * ApiTypeRegistry before any instance or Resolver call relies on it.
	 */
	static 
	{
		Resolver.init();
	}

	/**
	 * Stores the internal object without a null check; with null, equals, hashCode and toString
	 * throw NullPointerException when they call through it.
	 */
	public CompactFormulas(com.belnevo.chartfx.desktop.internal.CompactFormulas nativeFormulas)
	{
		this.nativeFormulas = nativeFormulas;
	}

	@Override
	public boolean equals(Object obj)
	{
		// A null or any other type gives false. Two wrappers are equal when their internal objects
		// are equal, so two separate wrappers around one internal object compare equal.
		CompactFormulas other = obj instanceof CompactFormulas ? ((CompactFormulas) obj) : null;
		if (other == null) return false;
		return nativeFormulas.equals(other.nativeFormulas);
	}

	@Override
	public int hashCode()
	{
		// Delegates to the same object that equals compares, which keeps hashCode consistent with
		// equals.
		return nativeFormulas.hashCode();
	}

	@Override
	public String toString()
	{
		return nativeFormulas.toString();
	}

	/**
	 * Converts between this wrapper and the internal object. Both directions pass null through and
	 * throw IllegalArgumentException for any other type.
	 */
	public static class Resolver
	{
		public static void init()
		{
			ApiTypeRegistry.register(CompactFormulas.class, com.belnevo.chartfx.desktop.internal.CompactFormulas.class);
		}

		public static Object getNETObject(Object o)
		{
			if (o == null) return null;
			if (o instanceof CompactFormulas)
			{
				// Returns the wrapped field reference itself, so changes made through it are seen
				// by this wrapper.
				return ((CompactFormulas) o).nativeFormulas;
			}
			else
				throw new IllegalArgumentException();
		}

		public static Object getAPIObject(Object o)
		{
			if (o == null) return null;
			if (o instanceof com.belnevo.chartfx.desktop.internal.CompactFormulas)
			{
				// Allocates a new wrapper on every call, so converting the same internal object
				// twice gives two distinct wrappers that are still equal by equals.
				return new CompactFormulas((com.belnevo.chartfx.desktop.internal.CompactFormulas) o);
			}
			else
				throw new IllegalArgumentException();
		}
	}

	/**
	 * When non-null, getMin returns this field directly and skips the formula lookup;
	 * getMinListener exposes it to subclasses.
	 */
	private static CompactFormulaListener minListener = null;

	protected CompactFormulaListener getMinListener()
	{
		return CompactFormulas.minListener;
	}

	/**
	 * Adapts one FormulaRef to the listener interface; the other HandlerOf_ classes follow the
	 * same pattern with their own provider.
	 */
	private static class HandlerOf_Min implements CompactFormulaListener
	{
		private FormulaRef provider = null;

		public HandlerOf_Min(FormulaRef provider)
		{
			this.provider = provider;
		}

		public double compactFormulaHandler(IDataArray data, int start, int offset,
				int count)
		{
			// The cast requires the internal data object to be a ValueProvider, and a
			// ClassCastException is thrown otherwise. The range arguments reach evaluate
			// unchanged.
			return provider.evaluate((ValueProvider) IDataArray.Resolver.getNETObject(data), start, offset, count);
		}

	}

	/**
	 * Returns null when the internal class supplies no min formula. Otherwise it builds a new
	 * handler on each call, so two calls return distinct, non-identical listeners.
	 */
	public static CompactFormulaListener getMin()
	{
		if (minListener != null) return minListener;

		FormulaRef provider = com.belnevo.chartfx.desktop.internal.CompactFormulas.getMinFormula();
		if (provider == null) return null;

		return new HandlerOf_Min(provider);
	}

	private static CompactFormulaListener maxListener = null;

	protected CompactFormulaListener getMaxListener()
	{
		return CompactFormulas.maxListener;
	}

	private static class HandlerOf_Max implements CompactFormulaListener
	{
		private FormulaRef provider = null;

		public HandlerOf_Max(FormulaRef provider)
		{
			this.provider = provider;
		}

		public double compactFormulaHandler(IDataArray data, int start, int offset,
				int count)
		{
			return provider.evaluate((ValueProvider) IDataArray.Resolver.getNETObject(data), start, offset, count);
		}

	}

	/**
	 * Same lookup as getMin, backed by the internal max formula and the maxListener field.
	 */
	public static CompactFormulaListener getMax()
	{
		if (maxListener != null) return maxListener;

		FormulaRef provider = com.belnevo.chartfx.desktop.internal.CompactFormulas.getMaxFormula();
		if (provider == null) return null;

		return new HandlerOf_Max(provider);
	}

	private static CompactFormulaListener averageListener = null;

	protected CompactFormulaListener getAverageListener()
	{
		return CompactFormulas.averageListener;
	}

	private static class HandlerOf_Average implements CompactFormulaListener
	{
		private FormulaRef provider = null;

		public HandlerOf_Average(FormulaRef provider)
		{
			this.provider = provider;
		}

		public double compactFormulaHandler(IDataArray data, int start, int offset,
				int count)
		{
			return provider.evaluate((ValueProvider) IDataArray.Resolver.getNETObject(data), start, offset, count);
		}

	}

	/**
	 * Same lookup pattern, backed by the internal average formula.
	 */
	public static CompactFormulaListener getAverage()
	{
		if (averageListener != null) return averageListener;

		FormulaRef provider = com.belnevo.chartfx.desktop.internal.CompactFormulas.getAverageFormula();
		if (provider == null) return null;

		return new HandlerOf_Average(provider);
	}

	private static CompactFormulaListener firstListener = null;

	protected CompactFormulaListener getFirstListener()
	{
		return CompactFormulas.firstListener;
	}

	private static class HandlerOf_First implements CompactFormulaListener
	{
		private FormulaRef provider = null;

		public HandlerOf_First(FormulaRef provider)
		{
			this.provider = provider;
		}

		public double compactFormulaHandler(IDataArray data, int start, int offset,
				int count)
		{
			return provider.evaluate((ValueProvider) IDataArray.Resolver.getNETObject(data), start, offset, count);
		}

	}

	/**
	 * Same lookup pattern, backed by the internal first-value formula.
	 */
	public static CompactFormulaListener getFirst()
	{
		if (firstListener != null) return firstListener;

		FormulaRef provider = com.belnevo.chartfx.desktop.internal.CompactFormulas.getFirstFormula();
		if (provider == null) return null;

		return new HandlerOf_First(provider);
	}

	private static CompactFormulaListener lastListener = null;

	protected CompactFormulaListener getLastListener()
	{
		return CompactFormulas.lastListener;
	}

	private static class HandlerOf_Last implements CompactFormulaListener
	{
		private FormulaRef provider = null;

		public HandlerOf_Last(FormulaRef provider)
		{
			this.provider = provider;
		}

		public double compactFormulaHandler(IDataArray data, int start, int offset,
				int count)
		{
			return provider.evaluate((ValueProvider) IDataArray.Resolver.getNETObject(data), start, offset, count);
		}

	}

	/**
	 * Same lookup pattern, backed by the internal last-value formula.
	 */
	public static CompactFormulaListener getLast()
	{
		if (lastListener != null) return lastListener;

		FormulaRef provider = com.belnevo.chartfx.desktop.internal.CompactFormulas.getLastFormula();
		if (provider == null) return null;

		return new HandlerOf_Last(provider);
	}

	private static CompactFormulaListener hiLowCloseListener = null;

	protected CompactFormulaListener getHiLowCloseListener()
	{
		return CompactFormulas.hiLowCloseListener;
	}

	private static class HandlerOf_HiLowClose implements CompactFormulaListener
	{
		private FormulaRef provider = null;

		public HandlerOf_HiLowClose(FormulaRef provider)
		{
			this.provider = provider;
		}

		public double compactFormulaHandler(IDataArray data, int start, int offset,
				int count)
		{
			return provider.evaluate((ValueProvider) IDataArray.Resolver.getNETObject(data), start, offset, count);
		}

	}

	/**
	 * Backed by getHighLowCloseFormula. The public name is shortened to HiLow, and the internal
	 * method is not.
	 */
	public static CompactFormulaListener getHiLowClose()
	{
		if (hiLowCloseListener != null) return hiLowCloseListener;

		FormulaRef provider = com.belnevo.chartfx.desktop.internal.CompactFormulas.getHighLowCloseFormula();
		if (provider == null) return null;

		return new HandlerOf_HiLowClose(provider);
	}

	private static CompactFormulaListener openHiLowCloseListener = null;

	protected CompactFormulaListener getOpenHiLowCloseListener()
	{
		return CompactFormulas.openHiLowCloseListener;
	}

	private static class HandlerOf_OpenHiLowClose implements CompactFormulaListener
	{
		private FormulaRef provider = null;

		public HandlerOf_OpenHiLowClose(FormulaRef provider)
		{
			this.provider = provider;
		}

		public double compactFormulaHandler(IDataArray data, int start, int offset,
				int count)
		{
			return provider.evaluate((ValueProvider) IDataArray.Resolver.getNETObject(data), start, offset, count);
		}

	}

	/**
	 * Backed by getOpenHighLowCloseFormula, with the same null-or-new-handler result as the other
	 * getters.
	 */
	public static CompactFormulaListener getOpenHiLowClose()
	{
		if (openHiLowCloseListener != null) return openHiLowCloseListener;

		FormulaRef provider = com.belnevo.chartfx.desktop.internal.CompactFormulas.getOpenHighLowCloseFormula();
		if (provider == null) return null;

		return new HandlerOf_OpenHiLowClose(provider);
	}

	/**
	 * The single source of state: every instance method and Resolver.getNETObject read it, and
	 * readObject replaces it.
	 */
	protected com.belnevo.chartfx.desktop.internal.CompactFormulas nativeFormulas = null;
	
	private static final long serialVersionUID = -3600151395942926770L;

	private void writeObject(java.io.ObjectOutputStream out) throws IOException
	{
		// The format is one marker byte, then the internal object through the serializer with the
		// false flag. readObject must consume them in this same order.
		out.write(0);
		new cfx70desktopSerializer().writeInternalObject(out, nativeFormulas, false);
	}

	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		int pos = 0;
		// Skips the marker byte first, so the serializer starts reading at the object data.
		in.readByte();
		nativeFormulas = (com.belnevo.chartfx.desktop.internal.CompactFormulas) new cfx70desktopSerializer().readInternalObject(in, false);
	}
}
