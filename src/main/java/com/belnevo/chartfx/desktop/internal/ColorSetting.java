package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Drawing.Color;

/**
 * One of the chart's own colours (background, plot area, text). It holds either a colour set by
 * the user, a palette element chosen by the user, or nothing, in which case the palette entry at
 * the default index is used.
 */
public final class ColorSetting
{
  private int argb = 0;
  private boolean hasArgb = false;
  private int element = -1;
  private int defaultIndex = 0;
  /**
   * Set while the chart is asked for the element colour, so a chart that asks back gets the
   * palette entry.
   */
  private boolean resolving = false;

  public ColorSetting()
  {
  }

  public void setArgb(int value)
  {
    this.argb = value;
    this.hasArgb = true;
    this.element = -1;
  }

  /**
   * The element a border or background asks for; a colour set by the user still wins over it.
   */
  public void setElement(int value)
  {
    this.element = value;
  }

  /**
   * The chart's colour follows the palette entry at the index again: the colour that the chart
   * gave its control before (initControl) is not one set by the user.
   */
  public void setDefaultIndex(int value)
  {
    this.defaultIndex = value;
    this.hasArgb = false;
  }

  /**
   * Also true while the chart is asked for the element colour, so the chart answers with the
   * palette entry at getIndex.
   */
  public boolean isDefault()
  {
    return this.resolving || (!this.hasArgb && this.element < 0);
  }

  /**
   * The palette index the colour comes from: the chosen element or the default index.
   */
  public int getIndex()
  {
    return this.element >= 0 ? this.element : this.defaultIndex;
  }

  public Color getColor(Chart chart)
  {
    if (this.hasArgb)
      return Color.fromArgb(this.argb);
    if (this.resolving || chart == null)
      return new Color();
    this.resolving = true;
    try
    {
      return chart.getColor(this.getIndex());
    }
    finally
    {
      this.resolving = false;
    }
  }

  /**
   * Writes or reads the user colour under the given name; a default colour is written empty, and
   * an empty colour read (as reset gives) goes back to the default.
   */
  public void serialize(String name, Serializer2 serializer)
  {
    // A fresh empty colour: a reader assigns into it, which must not change the shared Color.Empty.
    Serializer2.ColorProperty prop = new Serializer2.ColorProperty(name, this.hasArgb ? Color.fromArgb(this.argb) : new Color());
    serializer.notifyColorProperty(prop);
    if (prop.color != null && !prop.color.isEmpty())
      this.setArgb(prop.color.toArgb());
    else
      this.hasArgb = false;
  }

  public void copyFrom(ColorSetting other)
  {
    this.argb = other.argb;
    this.hasArgb = other.hasArgb;
    this.element = other.element;
    this.defaultIndex = other.defaultIndex;
  }
}
