package com.belnevo.chartfx.desktop;

import com.belnevo.HatchStyle;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.awt.Color;

/**
 *  Defines properties shared by several series.
 */	
public final class GlobalAttributes extends SeriesAttributes implements java.io.Serializable
{
	private static final long serialVersionUID = 7075133429041823720L;
	
public boolean isHorizontal()
{
	return ((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).isHorizontal();
}

public void setHorizontal(boolean value)
{
	((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).setHorizontal(value);
}

	/**
	 *  Gets or sets value indicating if the chart should be rendered stacked or not.
	 * @type Stacked
	 */	
	
public Stacked getStacked()
{
	return Stacked.getEnumValue(((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).getStacked());
}

public void setStacked(Stacked value)
{
	// Enum setters reject null before converting to the underlying value. The boolean, color and
	// object setters pass their value on unchecked.
	if (value == null)
		throw new IllegalArgumentException();
	((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).setStacked(Stacked.getUnderlyingValue(value));
}

	/**
	 *  Gets or sets the <see cref="Gallery"/> of the chart to be displayed.
	 */	
	
public Gallery getGallery()
{
	return Gallery.getEnumValue(((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).getChartType());
}

public void setGallery(Gallery value)
{
	if (value == null)
		throw new IllegalArgumentException();
	((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).setChartType(Gallery.getUnderlyingValue(value));
}

	/**
	 *  Gets or sets a value indicating whether each point will have its own color.
	 */	
	
public boolean isMultipleColors()
{
	return ((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).isMultipleColors();
}

public void setMultipleColors(boolean value)
{
	((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).setMultipleColors(value);
}

	/**
	 *  Gets the point label organizer.
	 */	
	
public PointLabelOrganizer getPointLabelOrganizer()
{
	return (PointLabelOrganizer)PointLabelOrganizer.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).getLabelOrganizer());
}

	/**
	 *  Gets or sets primary color of series.
	 */	
	
public Color getColor()
{
	return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).getColor());
}

public void setColor(Color value)
{
	((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).setColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
}

	/**
	 *  Gets or sets the alternate color.
	 */	
	
public Color getAlternateColor()
{
	return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).getSecondaryColor());
}

public void setAlternateColor(Color value)
{
	((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).setSecondaryColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
}

	/**
	 *  Gets or sets the current selected pattern to be used during painting.
	 * @type HatchStyle
	 */	
	
public HatchStyle getPattern()
{
	return HatchStyle.getEnumValue(((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).getPattern());
}

public void setPattern(HatchStyle value)
{
	if (value == null)
		throw new IllegalArgumentException();
	((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).setPattern(HatchStyle.getUnderlyingValue(value));
}

	/**
	 *  Gets or sets the X axis.
	 */	
	
public AxisX getAxisX()
{
	return (AxisX)AxisX.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).getAxisX());
}

public void setAxisX(AxisX value)
{
	((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).setAxisX((com.belnevo.chartfx.desktop.internal.AxisX)AxisX.Resolver.getNETObject(value));
}

	/**
	 *  Gets or sets the Y axis.
	 */	
	
public AxisY getAxisY()
{
	return (AxisY)AxisY.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).getAxisY());
}

public void setAxisY(AxisY value)
{
	((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).setAxisY((com.belnevo.chartfx.desktop.internal.AxisY)AxisY.Resolver.getNETObject(value));
}

	/**
	 *  Gets or sets the <see cref="Pane"/> object that will hold this series for Multi-Pane charts.
	 */	
	
public Pane getPane()
{
	return (Pane)Pane.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).getPane());
}

public void setPane(Pane value)
{
	((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).setPane((com.belnevo.chartfx.desktop.internal.Pane)Pane.Resolver.getNETObject(value));
}

	/**
	 *  Gets or sets a value which determines if the series will be visible or not.
	 */	
	
public boolean isVisible()
{
	return ((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).isVisible();
}

public void setVisible(boolean value)
{
	((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).setVisible(value);
}

public String toString()
{
	return ((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).getDisplayName();
}

public static class Resolver
{
	
	public static void init()
	{					
			TypeRegistry.register(GlobalAttributes.class, com.belnevo.chartfx.desktop.internal.GlobalAttributes.class);				
	}

	public static Object getNETObject(Object apiObject)
	{
		if (apiObject == null)
			return null;
		// Returns the inherited internalAttributes field cast to the internal type; it is not
		// copied.
		if (apiObject instanceof GlobalAttributes)
			return (com.belnevo.chartfx.desktop.internal.GlobalAttributes)((GlobalAttributes)apiObject).internalAttributes;
		
		throw new IllegalArgumentException();
	}

	public static Object getAPIObject(Object netObject)
	{
		if (netObject == null)
			return null;
		// Each call builds a new wrapper around the same internal attributes.
		if (netObject instanceof com.belnevo.chartfx.desktop.internal.GlobalAttributes)
			return new GlobalAttributes((com.belnevo.chartfx.desktop.internal.GlobalAttributes)netObject);
		
		throw new IllegalArgumentException();
	}
}
	
	/**
	 * Registers the type pair with TypeRegistry as soon as this class is initialized.
	 */
	static
	{
		Resolver.init();
	}
	
/**
 * Every accessor casts internalAttributes to the internal GlobalAttributes type. The object passed
 * here must be that type, or calls throw ClassCastException.
 */
public GlobalAttributes(com.belnevo.chartfx.desktop.internal.GlobalAttributes attributes)
{
	super(attributes);
}

public boolean equals(Object object)
{
	// other is null for a null argument or a non-GlobalAttributes object, so equals returns false
	// then.
	GlobalAttributes other = (object instanceof GlobalAttributes ? (GlobalAttributes)object : null);
	if (other instanceof GlobalAttributes)
	{
	return ((com.belnevo.chartfx.desktop.internal.GlobalAttributes)internalAttributes).equals(other.internalAttributes);
	}	
	return false;
}

	/**
	 * This class adds only one version byte to the stream and writes no attribute state of its
	 * own.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
	{
		out.write(0);
		// nothing to serialize
	}
	
	/**
	 * Must consume exactly the one byte writeObject wrote, or the stream gets out of step.
	 */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
	{
		// read version identifier
		in.readByte();
		// nothing to serialize
	}
	
}
