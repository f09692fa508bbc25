/*
 * Declares an object that holds a font, a style, a pen, a brush, a width and offsets, and that
 * draws text, images, elements and overlays for command items. RenderState carries every input of
 * one render call. Implementations are Disposable, so their owner must dispose them.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.ObjectState;

public abstract interface TextRenderer
  extends Disposable
{
  public abstract int getWidth2();

  public abstract Image2 getBorderPen();

  public abstract Image2 getFillBrush();

  public abstract int getOffsetX();

  public abstract int getOffsetY();

  public abstract Font getFont();

  public abstract void setFont(Font value);

  public abstract int getStyle();

  public abstract void setStyle(int value);

  /**
   * overlay and borderThickness are the only inputs besides the state held through the getters and
   * setters.
   */
  public abstract void drawText(boolean overlay, int borderThickness);

  public abstract void drawImage(Image image, int width, int height);

  public abstract void render(RenderState args);

  public abstract void renderElement(ICommandCollection collection, LabelEventArgs e, int layout, CheckableCommand item, int style);

  public abstract void renderOverlay(ICommandCollection collection, ToolTipException e, int layout, CheckableCommand item, int style);

  public static class AsObject
  {
    /**
     * A new ChartFX_WinForms instance is returned on each call.
     */
    public static Assembly GetAssembly()
    {
      ChartFX_WinForms creator = new ChartFX_WinForms();
      return creator;
    }
  }

  /**
   * Plain holder whose public fields are read and written directly; the constructor stores each
   * argument unchanged, replacing the default ObjectState and StyleState instances with the ones
   * passed.
   */
  public static class RenderState
  {
    public ICommandCollection commands = null;
    public GraphicsContext layout = null;
    public ObjectState clipRect = new ObjectState();
    public int flags = 0;
    public CheckableCommand format = null;
    public int index = 0;
    public StyleState margins = new StyleState();
    public int offsetX = 0;
    public int offsetY = 0;

    public RenderState(ICommandCollection commands, GraphicsContext layout, ObjectState clipRect, int flags, CheckableCommand format, int index, StyleState margins, int offsetX, int offsetY) {
      this.commands = commands;
      this.layout = layout;
      this.clipRect = clipRect;
      this.flags = flags;
      this.format = format;
      this.index = index;
      this.margins = margins;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
    }
  }
}
