/*
 * Describes a fill colour either directly or by an index into a colour provider. resolveColor
 * returns a non-empty explicit fillColor when one is set and otherwise asks the provider for
 * colorIndex. applyStyle hands the colour to a property notifier under a name and keeps whatever
 * colour comes back. Copying, reset and array creation follow the EnumValue pattern, and equality
 * and hashing cover fillColor and colorIndex.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.ElementColor;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

public final class ColorIndexSpec extends EnumValue 
{  
  private Color fillColor = new Color();
  private int colorIndex = 0;
  
  public int getColorIndex()
  {
    return colorIndex;
  }
  public void setColorIndex(int value)
  {
    colorIndex = value;
  }
  
  /**
   * Only the explicit colour is checked, so a spec that sets just an index still counts as empty.
   */
  public boolean isEmpty()
  {
    return fillColor.isEmpty();
  }
  
  /**
   * Example: with an empty fillColor and index 3, this returns provider.getColor(3); with a null
   * provider it returns Color.Empty; with an explicit colour the index is ignored.
   */
  public Color resolveColor(ColorProvider provider)
  {
    if (!fillColor.isEmpty())
    {
      return fillColor;
    }
    
    return provider != null ? provider.getColor(colorIndex) : Color.Empty;
  }
  
  public void setFillColor(Color color)
  {
    fillColor.assign(color);
  }
  
  public void applyStyle(String name, IPropertyNotifier notifier)
  {
    // The notifier may replace e.color, and assigning it back updates the same fillColor instance
    // other holders already share.
    IPropertyNotifier.ColorPropertyArgs e = new IPropertyNotifier.ColorPropertyArgs(name, fillColor);
    notifier.notifyColorProperty(e);
    fillColor.assign(e.color);
  }
 
  @Override
  public Object copyFrom(Object src) {
	  super.copyFrom((ColorIndexSpec) src);
	  
	  this.fillColor.assign(((ColorIndexSpec) src).fillColor);
	  this.colorIndex = ((ColorIndexSpec) src).colorIndex;
	  
	  return this;
  }
  
  public ColorIndexSpec(int index) {
	  // Sets the index and clears any explicit colour, so resolveColor goes to the provider.
	  resetTo(index);
  }
  
  public ColorIndexSpec() {
	    initialize();
	  }
  
  public void reset()
  {
    super.resetDefaults();
    resetColor();
  }

  public void resetColor()
  {
	// This replaces the Color instance instead of clearing it, and colorIndex keeps its value.
	fillColor = new Color();

  }
  
  public ColorIndexSpec copyFrom(ColorIndexSpec other)
	{
	  // The cast to Object routes the call to the override above rather than recursing.
	  return ((ColorIndexSpec)copyFrom((Object)other));
	}

	public ColorIndexSpec copy()
	{
	  return ((ColorIndexSpec)cloneObject());
	}

	public static ColorIndexSpec[] createArray(int count)
	{
	  ColorIndexSpec[] array = new ColorIndexSpec[count];

	  for (int i = 0; i < count; i++)
	  {
	    array[i] = new ColorIndexSpec();
	  }
	  return array;
	}
	
	protected boolean isEqual(Object obj) {
		if (obj == null)
			return false;

		if (!(obj instanceof ColorIndexSpec))
			return false;

		// Compares the colours first; a ClassCastException cannot happen here because the
		// instanceof check returned early.
		if (!fillColor.equals(((ColorIndexSpec)obj).fillColor.copy()))
			return false;

		if (colorIndex != ((ColorIndexSpec)obj).colorIndex)
			return false;

		return true;
	}

	/**
	 * Hash uses the same two fields that isEqual compares.
	 */
	protected int getHashCode()
	{
	    return 0
	    		+ fillColor.hashCode() 
	            + ElementColor.Underlying.fromInt(colorIndex).hashCode();
	}
	
	public void resetTo(int colorIndex) {
	    this.colorIndex = colorIndex;
	    fillColor.assign(Color.Empty);
	}	
	
	public void initialize() {
	    
	}
	
	public static Assembly GetAssembly() { return new ChartFX_WinForms();}
	public EnumValue copyBase()	{ return copy(); }
}
