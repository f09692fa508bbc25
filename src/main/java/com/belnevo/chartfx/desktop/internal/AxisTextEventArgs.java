package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Reflection.Assembly;

/**
 * Passes axis label text to handlers. textChanged lets the caller tell a replacement from the
 * original text.
 */
public final class AxisTextEventArgs extends EventArgs
{
  private Axis axis = null;

  private String text = null;

  private boolean textChanged = false;

  public AxisTextEventArgs(Axis paramAxis, String paramString)
  {
    this.axis = null;

    this.text = null;

    this.textChanged = false;

    this.axis = paramAxis;

    this.text = paramString;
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
   * Marks the text changed even when the new value equals the old one or is null.
   */
  public final void setText(String paramString)
  {
    this.text = paramString;

    this.textChanged = true;
  }

  public final Axis getAxis()
  {
    return this.axis;
  }

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object paramObject)
  {
    super.copyFrom((AxisTextEventArgs)paramObject);

    this.axis = ((AxisTextEventArgs)paramObject).axis;

    this.text = ((AxisTextEventArgs)paramObject).text;

    this.textChanged = ((AxisTextEventArgs)paramObject).textChanged;
    return this;
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
