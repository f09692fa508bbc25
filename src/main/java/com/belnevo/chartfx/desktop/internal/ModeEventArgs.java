/*
 * Carries a mode number, an editor container and an index as event data, with defaults of 0, null
 * and 0. Each field has a plain getter and setter. copyFrom takes all three fields from another
 * instance and shares the editor reference rather than copying it.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public class ModeEventArgs extends EventArgs
{
  private int mode = 0;
  private ChartContainer editor = null;
  private int index = 0;

  public ModeEventArgs()
  {
  }

  public ModeEventArgs(int mode)
  {
    this.mode = mode;
  }

  public int getMode()
  {
    return this.mode;
  }

  public void setMode(int value) {
    this.mode = value;
  }

  public ChartContainer getEditor() {
    return this.editor;
  }

  public void setEditor(ChartContainer value) {
    this.editor = value;
  }

  public int getIndex() {
    return this.index;
  }

  public void setIndex(int value) {
    this.index = value;
  }

  /**
   * Casts the source to ModeEventArgs, so any other type throws ClassCastException.
   */
  @Override
  public Object copyFrom(Object s) {
    super.copyFrom((ModeEventArgs)s);
    this.mode = ((ModeEventArgs)s).mode;
    this.editor = ((ModeEventArgs)s).editor;
    this.index = ((ModeEventArgs)s).index;
    return this;
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
