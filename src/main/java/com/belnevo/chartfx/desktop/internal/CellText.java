/*
 * Holds a text colour and alignment for data grid cells and draws cell text with them. The
 * constructor turns the alignments and style bits into a TextFormat once; draw reuses that format
 * on each call, and dispose releases it.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.FloatRectangle;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.TextFormat;

/**
 * Draws the text of a data grid cell in its colour, aligned inside the cell bounds. styles are
 * DrawTextStyles bits: SingleLine (0x100) keeps the text on one line and NoClipping (0x200) lets
 * it run past the bounds.
 */
public final class CellText extends com.belnevo.sfxnet.System.Object
{
  private Color color = new Color();
  private int alignment = 0;
  private int lineAlignment = 0;
  private int styles = 0;
  private TextFormat format = null;

  public CellText(Color color, int alignment, int lineAlignment, int styles)
  {
    this.color.assign(color);
    this.alignment = alignment;
    this.lineAlignment = lineAlignment;
    this.styles = styles;
    this.format = new TextFormat();
    this.format.setAlignment(alignment);
    this.format.setLineAlignment(lineAlignment);
    int flags = this.format.getFormatFlags();
    // Style bits map to format flags: styles 0x300 sets both branches and adds 0x1000 and 0x4000,
    // that is 0x5000, to whatever flags the new format already held.
    if ((styles & 0x100) != 0) {
      flags |= 0x1000;
    }
    if ((styles & 0x200) != 0) {
      flags |= 0x4000;
    }
    this.format.setFormatFlags(flags);
  }

  public Color getColor()
  {
    return this.color;
  }

  /**
   * The colour in the args wins when it is not empty.
   */
  public void draw(DrawArgs args)
  {
    if (args.text == null) {
      return;
    }
    // A per-call colour equal to Color.Empty, such as an unset cell colour, falls back to the
    // colour given at construction.
    Color textColor = Color.areEqual(args.color.copy(), Color.Empty.copy()) ? this.color : args.color;
    // A fresh brush is built for each draw and disposed right after the text is drawn.
    Brush brush = new SolidBrush(textColor.copy());
    // The cell bounds are copied into a FloatRectangle for drawText.
    FloatRectangle rect = new FloatRectangle(args.bounds.getX(), args.bounds.getY(), args.bounds.getWidth(), args.bounds.getHeight());
    args.graphics.drawText(args.text, args.font, brush, rect, this.format);
    brush.dispose();
  }

  public void dispose()
  {
    // Nulling the format makes a second dispose do nothing.
    if (this.format != null) {
      this.format.dispose();
      this.format = null;
    }
  }

  public boolean Equals(CellText other)
  {
    // The TextFormat is left out of the comparison, since it is built from the alignments and
    // styles compared here.
    return other != null && Color.areEqual(this.color.copy(), other.color.copy()) && this.alignment == other.alignment
      && this.lineAlignment == other.lineAlignment && this.styles == other.styles;
  }

  public int GetHashCode()
  {
    return this.color.hashCode() + this.alignment * 31 + this.lineAlignment * 7 + this.styles;
  }

  public static class DrawArgs
  {
    public GraphicsContext graphics;
    public Font font;
    public String text;
    public ObjectState bounds;
    public Color color;

    public DrawArgs(GraphicsContext graphics, Font font, String text, ObjectState bounds, Color color)
    {
      this.graphics = graphics;
      this.font = font;
      this.text = text;
      this.bounds = bounds;
      this.color = color;
    }
  }
}
