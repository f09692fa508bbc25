package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.LineBuilder;

/**
 * How the data grid paints the cells of the highlighted item: fill, frame, font and text colour
 * from the grid's highlight settings, and the rule that tells for each cell whether it is
 * highlighted (1), dimmed (2) or neither (0), as the chart's highlight state answers.
 */
public final class HighlightStyle extends com.belnevo.sfxnet.System.Object
{
  public Brush brush;
  public LineBuilder pen;
  public Font font = null;
  public Color textColor = new Color();
  public boolean dimOthers;
  public Evaluator functor;

  /**
   * The fill, frame, colours, font and dimming come from the grid's highlight settings
   * (HighlightDataGridAttributes.setStyle).
   */
  public HighlightStyle(HighlightAttributes highlight)
  {
    this.functor = (type, state) -> highlight == null ? 0 : highlight.indexOfValue(type, state);
  }

  public boolean Equals(HighlightStyle other)
  {
    return other != null && other.brush == this.brush && other.pen == this.pen && other.font == this.font
      && other.textColor.toArgb() == this.textColor.toArgb() && other.dimOthers == this.dimOthers;
  }

  public int GetHashCode()
  {
    return this.textColor.toArgb() ^ (this.dimOthers ? 1 : 0);
  }

  public void dispose()
  {
    this.brush = null;
    this.pen = null;
  }

  /**
   * Tells for a cell of a point whether it is highlighted (1), dimmed (2) or neither (0).
   */
  public interface Evaluator
  {
    int evaluate(int highlightType, PointState state);
  }
}
