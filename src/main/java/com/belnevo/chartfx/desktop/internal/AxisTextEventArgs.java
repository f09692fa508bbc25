/*
 * Event data for an axis label: the axis and label text are given at construction, and a handler
 * may replace the text through setText. isTextChanged then reports true, so the code that raised
 * the event can tell a replacement from the original text, even when the new string equals the old
 * one.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class AxisTextEventArgs extends EventArgs
{
  private Axis axis = null;

  private String text = null;

  private boolean textChanged = false;

  public AxisTextEventArgs(Axis owner, String labelText)
  {
    this.axis = null;

    this.text = null;

    this.textChanged = false;

    this.axis = owner;

    this.text = labelText;
  }

  public final boolean isTextChanged()
  {
    return this.textChanged;
  }

  public final String getText()
  {
    return this.text;
  }

  /**
   * Any call marks the text changed, null included. Only copyFrom can set the flag back, and only
   * by taking the source's value.
   */
  public final void setText(String value)
  {
    this.text = value;

    this.textChanged = true;
  }

  public final Axis getAxis()
  {
    return this.axis;
  }

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
  {
    // The cast throws ClassCastException unless source is an AxisTextEventArgs. The axis reference
    // is shared with the source.
    super.copyFrom((AxisTextEventArgs)source);

    this.axis = ((AxisTextEventArgs)source).axis;

    this.text = ((AxisTextEventArgs)source).text;

    this.textChanged = ((AxisTextEventArgs)source).textChanged;
    return this;
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
