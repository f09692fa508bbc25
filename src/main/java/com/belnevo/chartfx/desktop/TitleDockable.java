package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeMap;

/**
 * Represents a docked title that can be displayed in the chart.
 *
 * @see Title
 */
public class TitleDockable extends Title implements java.io.Serializable
{
	/**
	 * Initializes a new instance of the {@link TitleDockable} class.
	 */
	public TitleDockable()
	{
		// The internal object must be a TitleDockable, because the dock and plot-area accessors
		// cast internalTitle to that type.
		this(new com.belnevo.chartfx.desktop.internal.TitleDockable());
	}
	/**
	 * Initializes a new instance of the {@link TitleDockable} class.
	 *
	 * @param value Text of the title.
	 */
	public TitleDockable(String value)
	{
		this(new com.belnevo.chartfx.desktop.internal.TitleDockable(value));
	}
	/**
	 * Gets the position where the title is displayed in the chart.
	 */
	public DockArea getDock()
	{
		// This cast holds only because every constructor passes an internal TitleDockable.
		return DockArea.getEnumValue(((com.belnevo.chartfx.desktop.internal.TitleDockable)internalTitle).getDockPosition());
	}
	/**
	 * Sets the position where the title is displayed in the chart.
	 */
	public void setDock(DockArea value)
	{
		if(value == null)
			throw new IllegalArgumentException();
		((com.belnevo.chartfx.desktop.internal.TitleDockable)internalTitle).setDock(DockArea.getUnderlyingValue(value));
	}
	/**
	 * Gets the value of the property that controls whether the {@link TitleDockable} should span
	 * across plot areas only.
	 */
	public boolean isPlotAreaOnly()
	{
		return ((com.belnevo.chartfx.desktop.internal.TitleDockable)internalTitle).isPlotAreaOnly();
	}
	/**
	 * Sets the value of the property that controls whether the {@link TitleDockable} should span
	 * across plot areas only.
	 */
	public void setPlotAreaOnly(boolean value)
	{
		((com.belnevo.chartfx.desktop.internal.TitleDockable)internalTitle).setPlotAreaOnly(value);
	}




	/**
	 * Registers this class's own mapping. Title's static block has already run, since a superclass
	 * is initialized first.
	 */
	static
	{
		Resolver.init();
	}
	/**
	 * @hidden
	 */
	public TitleDockable(com.belnevo.chartfx.desktop.internal.TitleDockable internal)
	{
		// The base class stores the object in internalTitle, which is typed as the base internal
		// class; hence the casts in this class.
		super(internal);
	}
	/**
	 * @hidden
	 */
	public String toString()
	{
		return ((com.belnevo.chartfx.desktop.internal.TitleDockable)internalTitle).toString();
	}
	/**
	 * @hidden
	 */
	public boolean equals(Object obj)
	{
		// From this side only another TitleDockable can compare equal, while Title.equals also
		// accepts a TitleDockable.
		TitleDockable typedObj = obj instanceof TitleDockable ? (TitleDockable)obj : null;
		if(typedObj == null)
			return false;
		return ((com.belnevo.chartfx.desktop.internal.TitleDockable)internalTitle).equals(typedObj.internalTitle);
	}
	/**
	 * @hidden
	 */
	public static class Resolver
	{
		public static void init()
		{
			TypeMap.register(TitleDockable.class, com.belnevo.chartfx.desktop.internal.TitleDockable.class);
		}

		/**
		 * @hidden
		 */
		public static Object getNETObject(Object obj)
		{
			if(obj == null)
				return null;
			if(obj instanceof TitleDockable)
				return (com.belnevo.chartfx.desktop.internal.TitleDockable)((TitleDockable)obj).internalTitle;
			throw new IllegalArgumentException();
		}

		/**
		 * @hidden
		 */
		public static Object getAPIObject(Object obj)
		{
			if(obj == null)
				return null;
			if(obj instanceof com.belnevo.chartfx.desktop.internal.TitleDockable)
				return new TitleDockable((com.belnevo.chartfx.desktop.internal.TitleDockable)obj);
			throw new IllegalArgumentException();
		}
	}

	private static final long serialVersionUID = -3405799417079561140L;

	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
	{
		// Java serialization calls Title.writeObject for the inherited part, which already writes
		// internalTitle. This level writes only its own version byte.
		out.write(0);
	}
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
	{
		// Consumes the matching byte. internalTitle has already been restored by Title.readObject.
		int version = in.readByte();
	}
}
