package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Reflection.Assembly;

/**
 * Event data for a line from (x1, y1) to (x2, y2), with a handled flag.
 */
public final class LineEventArgs
  extends EventArgs
{
  /**
   * Arguments come in the order x1, y1, x2, y2: new LineEventArgs(1, 2, 3, 4) gives x1=1, y1=2,
   * x2=3, y2=4. The field initializers below run before this body, so their zeros do not overwrite
   * these values.
   */
  public LineEventArgs(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    x1 = paramInt1;
    x2 = paramInt3;
    y1 = paramInt2;
    y2 = paramInt4;
  }
  
  private boolean handled = false;
  
  public boolean isHandled()
  {
    return handled;
  }
  
  public void setHandled(boolean paramBoolean)
  {
    handled = paramBoolean;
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
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object paramObject)
  {
    super.copyFrom((LineEventArgs)paramObject);
    LineEventArgs localLineEventArgs = (LineEventArgs)paramObject;
    x1 = localLineEventArgs.x1;
    x2 = localLineEventArgs.x2;
    y1 = localLineEventArgs.y1;
    y2 = localLineEventArgs.y2;
    // handled is copied too, so a copy keeps whether the event was already handled.
    handled = localLineEventArgs.handled;
    return this;
  }
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
