package com.belnevo.chartfx.desktop;

import com.belnevo.FontStyle;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.EnumSet;

/**
 * Represents the attributes of the DataGrid when highlighting occurs. This object is the value of a 
 * single property of chart parameters. 
 */
public final class HighlightDataGridAttributes extends HighlightLegendAttributes implements Serializable
{
	/**
	 * Fixed stream version; changing it breaks reading of HighlightDataGridAttributes written
	 * earlier.
	 */
	private static final long serialVersionUID = 1780797214520311990L;
	
	/**
	 * Initializes a new instance of the <b>HighlightDataGridAttributes</b> class.
	 */
	public HighlightDataGridAttributes()
	{
		// Both constructors hand an internal HighlightDataGridAttributes to the superclass. That
		// is why internalLegendAttributes, which the superclass declares with the legend type, can
		// be cast to the grid type throughout this class.
		this(new com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes());
	}
	
	/**
	 * Gets the color of a data cell when it is highlighted.
	 * 
	 * @see #setColor
	 */
	public Color getColor()
	{
		// The internal color is converted to a java.awt.Color on each call.
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(((com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes)internalLegendAttributes).getColor());
	}
	
	/**
	 * Sets the color of a data cell when it is highlighted.
	 * 
	 * @param value The value of the color.
	 * 
	 * @see #getColor
	 */
	public void setColor(Color value)
	{
		((com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes)internalLegendAttributes).setColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}
	
	/**
	 * Gets the color of border of a data cell when is highlighted.
	 * 
	 * @see #setBorderColor
	 */
	public Color getBorderColor()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(((com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes)internalLegendAttributes).getBorderColor());
	}
	
	/**
	 * Sets the color of border of a data cell when is highlighted.
	 * 
	 * @param value The value of the color.
	 * 
	 * @see #getBorderColor
	 */
	public void setBorderColor(Color value)
	{
		((com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes)internalLegendAttributes).setBorderColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}
	
	/**
	 * Gets the color of text of a data cell when is highlighted.
	 * 
	 * @see #setTextColor
	 */
	public Color getTextColor()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(((com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes)internalLegendAttributes).getTextColor());
	}
	
	/**
	 * Sets the color of text of a data cell when is highlighted.
	 * 
	 * @param value The value of the color.
	 * 
	 * @see #getTextColor
	 */
	public void setTextColor(Color value)
	{
		((com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes)internalLegendAttributes).setTextColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}
	
	/**
	 * Gets the font style applied to highlighted text of a data cell.
	 * 
	 * @see #setFontStyle
	 */
	public EnumSet<FontStyle> getFontStyle()
	{
		// Converts the internal style value to an EnumSet on each call, so changing the returned
		// set does not change the attributes.
		return FontStyle.getEnumSetValue(((com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes)internalLegendAttributes).getFontStyle());
	}
	
	/**
	 * Sets the font style applied to highlighted text of a data cell.
	 * 
	 * @param value The font style applied to highlighted text of a data cell.
	 * 
	 * @see #getFontStyle
	 */
	public void setFontStyle(EnumSet<FontStyle> value)
	{
		// Only null is rejected; an empty EnumSet is passed on to getUnderlyingValue.
		if (value == null)
		{
			throw new IllegalArgumentException();
		}
		((com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes)internalLegendAttributes).setFontStyle(FontStyle.getUnderlyingValue(value));
	}
	
	public boolean isImmediate()
	{
		return ((com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes)internalLegendAttributes).isImmediate();
	}
	
	public void setImmediate(boolean value)
	{
		((com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes)internalLegendAttributes).setImmediate(value);
	}
	
	/**
	 * Gets a value indicating whether to dim the text (to gray) in other cells when the text is highlighted in a cell.
	 */
	public boolean isDimText()
	{
		return ((com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes)internalLegendAttributes).isDimText();
	}
	
	/**
	 * Sets a value indicating whether to dim the text (to gray) in other cells when the text is highlighted in a cell.
	 */
	public void setDimText(boolean value)
	{
		((com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes)internalLegendAttributes).setDimText(value);
	}
	
	/**
	 * Gets a value indicating whether to apply highlighting to single cells or all cells at a specific point index.
	 */
	public DataGridHighlightStyle getDataCells()
	{
		// The public DataCells property is kept in the internal cell style.
		return DataGridHighlightStyle.getEnumValue(((com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes)internalLegendAttributes).getCellStyle());
	}
	
	/**
	 * Sets a value indicating whether to apply highlighting to single cells or all cells at a specific point index.
	 */
	public void setDataCells(DataGridHighlightStyle value)
	{
		// Null is rejected before getUnderlyingValue is called.
		if (value == null)
		{
			throw new IllegalArgumentException();
		}
		((com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes)internalLegendAttributes).setCellStyle(DataGridHighlightStyle.getUnderlyingValue(value));
	}
	
	/**
	 * For internal use.
	 */
	public HighlightDataGridAttributes(com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes internalAttributes)
	{
		// The superclass stores this argument in internalLegendAttributes. It must be non-null,
		// because every method casts and dereferences it.
		super(internalAttributes);
	}
	
	/**
	 * Converts this <b>HighlightDataGridAttributes</b> to the human readable string.
	 * 
	 * @return The string that represents this <b>HighlightDataGridAttributes</b>.
	 */
	@Override
	public String toString()
	{
		return ((com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes)internalLegendAttributes).toString();
	}
	
	/**
	 * Compares two <b>HighlightDataGridAttributes</b> objects for the ability to perform certain calculations and determine if they can be considered the same type.
	 * 
	 * @param obj The <b>HighlightDataGridAttributes</b> to compare to the current <b>HighlightDataGridAttributes</b>.
	 * 
	 * @return <b>True</b> if the objects are of the same type and can use most of the same calculations.
	 */ 
	@Override
	public boolean equals(Object obj)
	{
		// From this side only another HighlightDataGridAttributes can be equal. A plain
		// HighlightLegendAttributes gives false.
		HighlightDataGridAttributes hda = obj instanceof HighlightDataGridAttributes ? (HighlightDataGridAttributes)obj : null;
		
		if (hda == null)
		{
			return false;
		}
		return ((com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes)internalLegendAttributes).equals(hda.internalLegendAttributes);
	}

	@Override
	public int hashCode()
	{
		return internalLegendAttributes.hashCode();
	}
	
	/**
	 * For internal use.
	 */
	public static class Resolver
	{
		/**
		 * For internal use.
		 */
		public static void init()
		{
			TypeRegistry.register(HighlightDataGridAttributes.class, com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes.class);
		}
		/**
		 * For internal use.
		 */
		public static Object getNETObject(Object value)
		{
			if (value == null)
			{
				return null;
			}
			else if (value instanceof HighlightDataGridAttributes)
			{
				// HighlightLegendAttributes.Resolver also routes instances of this class here.
				return (com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes)((HighlightDataGridAttributes)value).internalLegendAttributes;
			}
			throw new IllegalArgumentException();
		}
		/**
		 * For internal use.
		 */
		public static Object getAPIObject(Object value)
		{
			if (value == null)
			{
				return null;
			}
			else if (value instanceof com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes)
			{
				// Each call builds a new wrapper around the same internal instance.
				return new HighlightDataGridAttributes((com.belnevo.chartfx.desktop.internal.HighlightDataGridAttributes)value);
			}
			throw new IllegalArgumentException();
		}
	}
	
	/**
	 * Registers this subclass's own type pair. The superclass's static block registers the legend
	 * pair separately.
	 */
	static
	{
		Resolver.init();
	}
	
	/**
	 * Writes only this level's marker byte. The internal attributes are written by the
	 * HighlightLegendAttributes level, which serialization handles before this one.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		stream.write(0);
	}
	
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		// By this point the superclass readObject has already restored internalLegendAttributes.
		// Here only this level's byte is consumed.
		stream.readByte();
	}
}
