package com.belnevo.chartfx.desktop.internal;

/**
 * The chart as its extensions (annotations) and dialogs see it: its surface, its colour
 * schemes, coordinate conversion between pixels and axis values, activation of an object, and
 * the check of licence strings for optional features.
 */
public interface PaletteSource
{
  /**
   * The control the chart is painted on.
   */
  Draw getDraw();

  String[] getSchemeNames();

  /**
   * Shows and activates the object of provider; focus moves the keyboard focus to it.
   */
  void applyStyle(TargetProvider provider, boolean focus);

  boolean convertCoordinates(CoordinateArgs args);

  int checkLicenseString(LicenseCheckArgs args);

  /**
   * The chart's colours, which the annotation colour commands index.
   */
  com.belnevo.sfxnet.System.Drawing.Color[] getPaletteColors();

  /**
   * A graphics of the control, for measuring and the drag preview; the caller disposes it.
   */
  com.belnevo.sfxnet.internal.Graphics2 getDrawGraphics();

  com.belnevo.sfxnet.internal.Rectangle getClientRectangle();

  void invalidate(com.belnevo.sfxnet.internal.ObjectState rect);

  /**
   * Readers and writers of objects copied through the clipboard.
   */
  Serializer2 createReader(com.belnevo.sfxnet.internal.Stream stream);

  Serializer2 createWriter(com.belnevo.sfxnet.internal.Stream stream);

  CommandCollection getCommands();

  /**
   * Docks a bar of an extension (the annotation toolbar) in the chart, and takes it out again.
   */
  void addElement(VisualItem element, boolean visible);

  void removeElement(VisualItem element);

  /**
   * Mode 0 turns the pixel x, y into the values dx, dy; mode 1 the values into pixels.
   */
  public static class CoordinateArgs
  {
    public int mode;
    public int x;
    public int y;
    public double dx;
    public double dy;

    public CoordinateArgs(int mode, int x, int y, double dx, double dy)
    {
      this.mode = mode;
      this.x = x;
      this.y = y;
      this.dx = dx;
      this.dy = dy;
    }
  }

  public static class LicenseCheckArgs
  {
    public String name;
    public String message;

    public LicenseCheckArgs(String name, String message)
    {
      this.name = name;
      this.message = message;
    }
  }
}
