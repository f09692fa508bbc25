/*
 * Passes the start and end points of a line to event handlers, together with a handled flag that a
 * handler can set. The coordinates are fixed at construction and can only be read afterwards.
 * copyFrom copies all four coordinates and the flag.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class LineEventArgs
  extends EventArgs
{
  /**
   * The arguments come in the order start x, start y, end x, end y, and are stored as x1, y1, x2,
   * y2.
   */
  public LineEventArgs(int startX, int startY, int endX, int endY)
  {
    x1 = startX;
    x2 = endX;
    y1 = startY;
    y2 = endY;
  }
  
  /**
   * Starts false; it is the only value that can change after construction.
   */
  private boolean handled = false;
  
  public boolean isHandled()
  {
    return handled;
  }
  
  public void setHandled(boolean value)
  {
    handled = value;
  }
  
  private int x1 = 0;
  
  public int getX1()
  {
    return x1;
  }
  
  private int y1 = 0;
  
  public int getY1()
  {
    return y1;
  }
  
  private int x2 = 0;
  
  public int getX2()
  {
    return x2;
  }
  
  private int y2 = 0;
  
  public int getY2()
  {
    return y2;
  }
  
  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
  {
    super.copyFrom((LineEventArgs)source);
    LineEventArgs other = (LineEventArgs)source;
    x1 = other.x1;
    x2 = other.x2;
    y1 = other.y1;
    y2 = other.y2;
    handled = other.handled;
    return this;
  }
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
