package com.belnevo.chartfx.desktop.internal;

/**
 * Highlights one custom grid line.
 */
public final class LineEditor extends com.belnevo.sfxnet.System.Object implements ChartContainer
{
  private final Chart chart;
  private final CustomGridLine line;

  public LineEditor(Chart chart, CustomGridLine line)
  {
    this.chart = chart;
    this.line = line;
  }

  /**
   * 1 for the line itself, 2 for other grid lines, 0 for everything else.
   */
  @Override
  public int evaluate(int kind, com.belnevo.sfxnet.System.Object item)
  {
    if (kind == 8)
      return item == this.line ? 1 : 2;
    return 0;
  }
}
