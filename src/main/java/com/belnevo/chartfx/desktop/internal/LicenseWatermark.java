package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.FloatRectangle;
import com.belnevo.sfxnet.internal.TextFormat;

/**
 * The background a chart shows while it runs under a trial licence: it paints the background it
 * replaced, then writes the licence message across the middle of the fill. attach puts it in
 * place of the frame's background and Detach gives that background back.
 */
public final class LicenseWatermark extends com.belnevo.sfxnet.System.Object implements Adornment2, IBackground
{
  private Chart chart = null;
  private Adornment2 previous = null;
  private ChartDataHandler owner = null;

  public LicenseWatermark(Chart chart)
  {
    this.chart = chart;
  }

  public void attach()
  {
    IDockFrame frame = this.chart.getFrame();
    this.previous = frame.getAdornmentBack();
    frame.setAdornmentBack(this);
  }

  public void Detach()
  {
    this.chart.getFrame().setAdornmentBack(this.previous);
    this.previous = null;
  }

  public int getFlags()
  {
    return this.previous != null ? this.previous.getFlags() : 0;
  }

  public ChartDataHandler getOwner()
  {
    return this.owner;
  }

  public void setOwner(ChartDataHandler value)
  {
    this.owner = value;
    if (this.previous != null) {
      this.previous.setOwner(value);
    }
  }

  /**
   * The text goes on the fill pass (3), after the replaced background has drawn.
   */
  public int draw(DrawArgs args)
  {
    int result = this.previous != null ? this.previous.draw(args) : 0;
    String text = this.chart.getLicense().getMessage();
    if (args.pass == 3 && text != null) {
      Brush brush = new SolidBrush(this.chart.getForeColor().copy());
      TextFormat format = new TextFormat();
      format.setAlignment(1);
      format.setLineAlignment(1);
      FloatRectangle rect = new FloatRectangle(args.bounds.getX(), args.bounds.getY(), args.bounds.getWidth(), args.bounds.getHeight());
      args.graphics.drawText(text, this.chart.getFont(), brush, rect, format);
      format.dispose();
      brush.dispose();
    }
    return result;
  }

  public void arrange(ArrangeArgs args)
  {
    if (this.previous != null) {
      this.previous.arrange(args);
    }
  }

  public void measure(SizeArgs args)
  {
    if (this.previous != null) {
      this.previous.measure(args);
    }
  }

  public void paint(com.belnevo.sfxnet.internal.Graphics2 graphics, com.belnevo.sfxnet.internal.ObjectState bounds, com.belnevo.sfxnet.System.Drawing.Color backColor)
  {
    if (this.previous != null) {
      this.previous.paint(graphics, bounds, backColor);
    }
  }
}
