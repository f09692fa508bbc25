/*
 * Wraps an internal two-dimensional numeric array, called nativeArray, with cell access by row and
 * column or by flat index, resizing, clearing and a shared flag. It also lets Java code supply a
 * "compact formula" callback. setCompactFormula installs a single internal delegate that calls
 * compactFormulaRely by name, and compactFormulaRely passes each request to the current Java
 * listener. getCompactFormula wraps an internal delegate for Java callers. Serialization stores a
 * version byte and then nativeArray.
 */
package com.belnevo.chartfx.desktop;

public class DataArray implements IDataArray, java.io.Serializable
{

	public DataArray()
	{
		this(new com.belnevo.chartfx.desktop.internal.DataArray());
	}

	public boolean isNotEmpty()
	{
		// Returns the internal array's isValid result.
		return nativeArray.isValid();
	}

	/**
	 * The listener most recently set from Java; compactFormulaRely reads it on every call, so
	 * swapping it needs no new delegate.
	 */
	private CompactFormulaListener compactFormulaListener = null;

	protected CompactFormulaListener getCompactFormulaListener()
	{
		return compactFormulaListener;
	}

	/**
	 * Adapts an internal formula delegate to the Java listener interface so getCompactFormula can
	 * return it.
	 */
	private static class HandlerOf_CompactFormula implements CompactFormulaListener
	{

		private com.belnevo.chartfx.desktop.internal.ChartData nativeHandler = null;

		public HandlerOf_CompactFormula(com.belnevo.chartfx.desktop.internal.ChartData implementation)
		{
			super();
			nativeHandler = implementation;
		}

		public double compactFormulaHandler(IDataArray sender, int sort, int group, int series)
		{
			// Unwraps the public sender to the internal numeric store before calling the delegate,
			// the reverse of compactFormulaRely.
			return nativeHandler.invoke((com.belnevo.chartfx.desktop.internal.NumericStore) (IDataArray.Resolver.getNETObject(sender)), sort, group, series);
		}
	}

	/**
	 * Created at most once per instance while a listener is set; it is cleared again when the
	 * listener is set to null.
	 */
	private com.belnevo.chartfx.desktop.internal.ChartData compactFormulaDelegate = null;

	// Called by name through the delegate created in setCompactFormula.
	public double compactFormulaRely(com.belnevo.chartfx.desktop.internal.NumericStore sender, int sort, int group, int series)
	{
		// Wraps the internal sender back to IDataArray and calls the current listener; the
		// delegate points at this method by its name string, so renaming it breaks the link.
		return getCompactFormulaListener().compactFormulaHandler((IDataArray) IDataArray.Resolver.getAPIObject(sender), sort, group, series);
	}

	public CompactFormulaListener getCompactFormula()
	{
		{
			// A listener set from Java wins. Otherwise a formula delegate already on the internal
			// array is wrapped, so callers can still invoke it.
			if (compactFormulaListener != null)
				return compactFormulaListener;
			// Without a Java listener, any delegate on the internal array is wrapped in a new
			// handler on each call.
			com.belnevo.chartfx.desktop.internal.ChartData obj = nativeArray.getCompactFormula();
			if (obj == null)
				return null;
			return new HandlerOf_CompactFormula(obj);
		}
	}

	public void setCompactFormula(
			CompactFormulaListener value)
	{
		{
			compactFormulaListener = value;
			if (compactFormulaListener == null)
			{
				// Clearing drops the delegate and removes it from the internal array, so a later
				// non-null set creates a new one.
				compactFormulaDelegate = null;
				nativeArray.setCompactFormula(compactFormulaDelegate);
				return;
			}
			// When a delegate already exists, only the listener field changes and the installed
			// delegate picks up the new listener.
			if (compactFormulaDelegate == null)
			{
				compactFormulaDelegate = new com.belnevo.chartfx.desktop.internal.ChartData(this, "compactFormulaRely");
				nativeArray.setCompactFormula(compactFormulaDelegate);
			}
		}
	}
	public boolean isShared()
	{
		// Shared state is read through isShared and written through setShared.
		return nativeArray.isShared();
	}

	public void setShared(boolean value)
	{
		nativeArray.setShared(value);
	}

	public double get(int row, int column)
	{
		// Cell access by row and column; get(int) and set(int, double) use a single flat index
		// instead.
		return nativeArray.getValue(row, column);
	}

	public void set(int row, int column, double value)
	{
		nativeArray.setValue(row, column, value);
	}

	public double get(int index)
	{
		return nativeArray.getItemDouble(index);
	}

	public void set(int index, double value)
	{
		nativeArray.setItemDouble(index, value);
	}

	public void setSize(int rows, int columns, boolean forget)
	{
		// Row and column counts and the forget flag are passed unchanged to the internal
		// updateRange.
		nativeArray.updateRange(rows, columns, forget);
	}

	public void clear()
	{
		nativeArray.Clear();
	}

	protected com.belnevo.chartfx.desktop.internal.DataArray nativeArray = null;

	@Override
	public java.lang.String toString()
	{
		return nativeArray.toString();
	}

	static
	{
		DataArray.Resolver.init();
	}

	public DataArray(com.belnevo.chartfx.desktop.internal.DataArray value)
	{
		super();
		// Stores the given internal array as it is; the no-argument constructor passes a new one
		// here.
		nativeArray = value;
	}

	@Override
	public boolean equals(Object o)
	{
		DataArray obj = (o instanceof DataArray ? ((DataArray) o) : null);
		if (obj == null)
			return false;
		// Equality and hashCode both come from nativeArray.
		return nativeArray.equals(obj.nativeArray);
	}

	@Override
	public int hashCode()
	{
		return nativeArray.hashCode();
	}

	public static class Resolver
	{

		public static void init()
		{
			com.belnevo.sfxnet.internal.TypeRegistry.register(DataArray.class, com.belnevo.chartfx.desktop.internal.DataArray.class);
		}

		public static Object getNETObject(Object o)
		{
			if (o == null)
				return null;
			if (o instanceof DataArray)
				return ((DataArray) o).nativeArray; 
			throw new IllegalArgumentException();
		}

		public static Object getAPIObject(Object o)
		{
			if (o == null)
				return null;
			if (o instanceof com.belnevo.chartfx.desktop.internal.DataArray)
				return new DataArray((com.belnevo.chartfx.desktop.internal.DataArray) o); 
			throw new IllegalArgumentException();
		}
	}

	private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException
	{
		// The version byte goes first, then the serializer writes nativeArray; readObject has to
		// read them in this order.
		oos.write(0);
	    (new com.belnevo.chartfx.desktop.cfx70desktopSerializer()).writeInternalObject(oos, nativeArray, false);
	}

	private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException
	{
		int version = ois.readByte();
	    // The compact-formula listener and delegate fields are not restored here; only nativeArray
	    // is rebuilt.
	    nativeArray = (com.belnevo.chartfx.desktop.internal.DataArray) ((new com.belnevo.chartfx.desktop.cfx70desktopSerializer()).readInternalObject(ois, false));
	}

	private static final long serialVersionUID = 5294546809041562620L;

}
