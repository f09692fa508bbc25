/*
 * Exposes a data grid bar as a public object that forwards every property to a wrapped internal
 * grid held in the inherited internalBar field, converting values at the boundary. AWT fonts and
 * colors go through the sfxnet drawing converters, enums through their underlying values, and
 * nested objects through their own resolvers. The nested Resolver maps between the wrapper and the
 * internal type and is registered with TypeRegistry when the class initializes. The hash code and
 * the serialized internal grid come from DockableBar, which this class extends.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.Serializable;

// Public wrapper around an internal implementation object.
public final class DataGrid extends DockableBar implements Serializable
{
	/**
	 * Converts between this wrapper and the internal grid: getNETObject unwraps and getAPIObject
	 * wraps. Both pass null through and reject any other type with IllegalArgumentException.
	 */
	public static class Resolver
	{
		public static void init()
		{
			TypeRegistry.register(DataGrid.class, com.belnevo.chartfx.desktop.internal.DataGrid.class);
		}

		public static Object getNETObject(Object obj)
		{
			if (obj == null)
				return null;
			// The cast relies on the wrapper holding an internal grid, which both constructors
			// require; any other ChartElement3 stored here would raise ClassCastException.
			if (obj instanceof DataGrid)
				return (com.belnevo.chartfx.desktop.internal.DataGrid)((DataGrid)obj).internalBar;
        	throw new IllegalArgumentException();
		}

		public static Object getAPIObject(Object obj)
		{
			if (obj == null)
				return null;
			// Each call builds a fresh wrapper, so two conversions of the same internal grid give
			// different objects that still compare equal through equals.
			if (obj instanceof com.belnevo.chartfx.desktop.internal.DataGrid)
				return new DataGrid((com.belnevo.chartfx.desktop.internal.DataGrid)obj);
        	throw new IllegalArgumentException();
		}
	}

	/**
	 * Runs on first use of the class, after DockableBar's own static block because a superclass is
	 * initialized first, so both registrations exist once a DataGrid is touched.
	 */
	static
	{
		DataGrid.Resolver.init();
	}

	private static final long serialVersionUID = 1342210359905801580L;

	/**
	 * Creates a new internal grid and hands it to DockableBar, which stores it as internalBar.
	 */
	public DataGrid()
	{
		super(new com.belnevo.chartfx.desktop.internal.DataGrid());
	}

	/**
	 * Hands the given internal grid to DockableBar as the same reference, so changes made through
	 * this wrapper are seen by every other holder of that object.
	 */
	public DataGrid(com.belnevo.chartfx.desktop.internal.DataGrid internalObject)
	{
		super(internalObject);
	}

	/**
	 * Only another DataGrid can be equal: null or a different DockableBar subclass fails the
	 * instanceof test and yields false, and otherwise the internal grids decide. hashCode is
	 * inherited from DockableBar and also uses internalBar, which keeps the two consistent.
	 */
	@Override
	public boolean equals(Object obj)
	{
		DataGrid second;
    
		second = (obj instanceof DataGrid) ? (DataGrid)obj : null;  
		
		if (second == null)
			return false;  
    	
		return ((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).equals(second.internalBar);
	}

	public java.awt.Font getFont()
	{
		// Font values cross the boundary through the sfxnet drawing converters in both directions,
		// as setFont does.
		return com.belnevo.sfxnet.System.Drawing.Font.toAwtFont(((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getFont());
	}

	public void setFont(java.awt.Font value)
	{
		((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).setFont(com.belnevo.sfxnet.System.Drawing.Font.fromAwtFont(value));
	}

	public void setBackColorData(java.awt.Color value)
	{
		((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).setBackColorData(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}

	public void setTextColorData(java.awt.Color value)
	{
		((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).setTextColorData(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}

	/**
	 * The public names say DataAlternate while the internal setters drop the Data part; the
	 * matching getters below use the same pairing.
	 */
	public void setBackColorDataAlternate(java.awt.Color value)
	{
		((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).setBackColorAlternate(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}

	public void setTextColorDataAlternate(java.awt.Color value)
	{
		((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).setTextColorAlternate(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}

	public void setBackColorHeader(java.awt.Color value)
	{
		((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).setBackColorHeader(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}

	public void setTextColorHeader(java.awt.Color value)
	{
		((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).setTextColorHeader(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}

	/**
	 * Each color getter converts the internal color back to java.awt.Color, mirroring the setters
	 * above.
	 */
	public java.awt.Color getBackColorData()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getBackColorData());
	}

	public java.awt.Color getTextColorData()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getTextColorData());
	}

	public java.awt.Color getBackColorDataAlternate()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getBackColorAlternate());
	}

	public java.awt.Color getTextColorDataAlternate()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getTextColorAlternate());
	}

	public java.awt.Color getBackColorHeader()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getBackColorHeader());
	}

	public java.awt.Color getTextColorHeader()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getTextColorHeader());
	}

	public java.awt.Color getVerticalGridColor()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getVerticalGridColor());
	}

	public void setVerticalGridColor(java.awt.Color value)
	{
		((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).setVerticalGridColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}

	public java.awt.Color getHorizontalGridColor()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getHorizontalGridColor());
	}

	public void setHorizontalGridColor(java.awt.Color value)
	{
		((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).setHorizontalGridColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}

	public ContentLayout getContentLayout()
	{
		// Maps the internal value to the public enum through ContentLayout.getEnumValue; the
		// setter converts the other way with getUnderlyingValue.
		return ContentLayout.getEnumValue(((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getContentLayout());
	}

	public void setContentLayout(ContentLayout value)
	{
		// Null is rejected with IllegalArgumentException before anything reaches the internal
		// grid, so its layout stays unchanged.
		if (value == null)
			throw new IllegalArgumentException();
		((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).setContentLayout(ContentLayout.getUnderlyingValue(value));
	}

	public Interlaced getInterlaced()
	{
		// The public Interlaced property corresponds to the internal alternation property, and the
		// enum converts between the two.
		return Interlaced.getEnumValue(((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getAlternation());
	}

	public void setInterlaced(Interlaced value)
	{
		// Same null rule as setContentLayout: the internal alternation is left untouched.
		if (value == null)
			throw new IllegalArgumentException();
		((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).setAlternation(Interlaced.getUnderlyingValue(value));
	}

	public boolean isShowMarkers()
	{
		return ((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getShowMarkers();
	}

	public void setShowMarkers(boolean value)
	{
		((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).setShowMarkers(value);
	}

	public boolean isShowHeader()
	{
		return ((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getShowHeader();
	}

	public void setShowHeader(boolean value)
	{
		((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).setShowHeader(value);
	}

	public boolean isShowHiddenSeries()
	{
		return ((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getShowHiddenSeries();
	}

	public void setShowHiddenSeries(boolean value)
	{
		((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).setShowHiddenSeries(value);
	}

	/**
	 * Scroll position and size pass through as raw ints, with no range check in this wrapper.
	 */
	public int getScrollPosition()
	{
		return ((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getScrollPosition();
	}

	public void setScrollPosition(int value)
	{
		((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).setScrollPosition(value);
	}

	/**
	 * Read-only here, because the wrapper has no setter for the scroll size.
	 */
	public int getScrollSize()
	{
		return ((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getScrollSize();
	}

	/**
	 * The short passes through unchanged, and this wrapper applies no bound to it.
	 */
	public short getMaxSizePercentage()
	{
		return ((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getMaxSizePercentage();
	}

	public void setMaxSizePercentage(short value)
	{
		((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).setMaxSizePercentage(value);
	}

	public boolean isHideXValues()
	{
		return ((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getHideXValues();
	}

	public void setHideXValues(boolean value)
	{
		((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).setHideXValues(value);
	}

	public boolean isXValuesAsHeaders()
	{
		return ((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getXValuesAsHeaders();
	}

	public void setXValuesAsHeaders(boolean value)
	{
		((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).setXValuesAsHeaders(value);
	}

	public HighlightDataGridAttributes getHighlight()
	{
		// Converts the internal highlight attributes through HighlightDataGridAttributes.Resolver
		// and casts the result to the public type.
		return (HighlightDataGridAttributes)HighlightDataGridAttributes.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getHighlight());
	}

	public boolean isUseRawData()
	{
		return ((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getUseRawData();
	}

	public void setUseRawData(boolean value)
	{
		((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).setUseRawData(value);
	}

	public boolean isReadOnly()
	{
		return ((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getReadOnly();
	}

	public void setReadOnly(boolean value)
	{
		((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).setReadOnly(value);
	}

	public CellAttributesCollection getCells()
	{
		// The public name Cells maps to the internal cell attributes, which are converted through
		// CellAttributesCollection.Resolver.
		return (CellAttributesCollection)CellAttributesCollection.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).getCellAttributes());
	}


	@Override
    public String toString()
	{
		// The text comes from the internal grid, so two wrappers of one grid print the same.
		return ((com.belnevo.chartfx.desktop.internal.DataGrid)this.internalBar).toString();
	}

	/**
	 * Java serialization runs DockableBar.writeObject first, and that method already writes the
	 * internal grid; this level adds only its own leading zero byte.
	 */
	private void writeObject(final java.io.ObjectOutputStream out) throws java.io.IOException
	{
		out.write(0);
	}

	/**
	 * Consumes the zero byte written by writeObject. By this point DockableBar.readObject has
	 * already restored the internal grid into internalBar.
	 */
	private void readObject(final java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
	{
		int version = in.readByte();
	}
}
