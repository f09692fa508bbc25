/*
 * Counts rectangle and polygon fills and draws, plus brushes and pens, in static counters, and
 * reports them with the time elapsed since the last reset. A caller runs reset before painting,
 * calls the increment methods while painting, and calls print afterwards, which writes four lines
 * to DebugOutput. All state is static, so every caller shares one set of counters and one timer.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.DateTime;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.DebugOutput;
import com.belnevo.sfxnet.internal.Duration;

public final class PaintStatistics
  extends com.belnevo.sfxnet.System.Object
{
  private static int fillRectangles = 0;
  
  public static void incrementFillRectangles()
  {
    fillRectangles += 1;
  }
  
  private static int drawRectangles = 0;
  
  public static void incrementDrawRectangles()
  {
    drawRectangles += 1;
  }
  
  private static int fillPolygons = 0;
  
  public static void incrementFillPolygons()
  {
    fillPolygons += 1;
  }
  
  private static int drawPolygons = 0;
  
  public static void incrementDrawPolygons()
  {
    drawPolygons += 1;
  }
  
  private static int brushes = 0;
  
  public static void incrementBrushes()
  {
    brushes += 1;
  }
  
  private static int pens = 0;
  
  public static void incrementPens()
  {
    pens += 1;
  }
  
  public static void reset()
  {
    fillRectangles = 0;
    drawRectangles = 0;
    fillPolygons = 0;
    drawPolygons = 0;
    
    brushes = 0;
    pens = 0;
    
    // Changes the timer in place through assign, so print measures from this call onward.
    timer.assign(DateTime.getNow());
  }
  
  private static DateTime timer = new DateTime();
  
  public static void print()
  {
    // Elapsed time is now minus the last reset; for a reset 40 ms earlier, the first line shows a
    // paint time of about 40 ms.
    Duration elapsed = DateTime.getNow().subtract(timer);
    DebugOutput.writeLine(com.belnevo.sfxnet.System.String.format("Paint time {0} (ms)", new com.belnevo.sfxnet.System.Object[] { com.belnevo.sfxnet.System.Double.box(elapsed.getTotalMilliseconds()) }));
    DebugOutput.writeLine(com.belnevo.sfxnet.System.String.format("Brushes {0} Pens {1}", new com.belnevo.sfxnet.System.Object[] { Int32.box(brushes), Int32.box(pens) }));
    DebugOutput.writeLine(com.belnevo.sfxnet.System.String.format("Rectangles: Fill {0} Draw {1}", new com.belnevo.sfxnet.System.Object[] { Int32.box(fillRectangles), Int32.box(drawRectangles) }));
    DebugOutput.writeLine(com.belnevo.sfxnet.System.String.format("Polygons: Fill {0} Draw {1}", new com.belnevo.sfxnet.System.Object[] { Int32.box(fillPolygons), Int32.box(drawPolygons) }));
  }
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms_Base();
  }
}
