package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.internal.ObjectState;

/**
 * The chart's dockable frame seen from the elements it lays out: adornment, suspend state and
 * the layout passes. DockableFrameCore implements it.
 */
public interface ChartLayout
{
  Adornment2 getAdornment();

  int getSuspendCount();

  /**
   * True while layout is suspended, so a paint must not relayout first.
   */
  default boolean isLocked()
  {
    return getSuspendCount() != 0;
  }

  Adornment2 prepareRefresh(ChartLayout.PrepareArgs args);

  int refreshLayout(ChartLayout.LayoutArgs args);

  void computeFlags(ChartLayout.FlagArgs args);

  void updateHost(ChartLayout.UpdateArgs args);

  int applyAdornment(ChartLayout.AdornmentArgs args);

  void fullRelayoutArgs(ChartLayout.RelayoutArgs args);

  /**
   * False until a full relayout (a paint, a resize, an export) has laid the frame out.
   */
  boolean isActive();

  /**
   * The frame style the adornment fills in while preparing; attributes is the same object.
   */
  public static class PrepareArgs
  {
    public FrameStyle state;
    public FrameStyle attributes;

    public PrepareArgs(FrameStyle state)
    {
      this.state = state;
      this.attributes = state;
    }
  }

  public static class LayoutArgs
  {
    public GraphicsContext source;
    public ObjectState bounds;
    public int layoutFlags;

    public LayoutArgs(GraphicsContext source, ObjectState bounds, int layoutFlags)
    {
      this.source = source;
      this.bounds = bounds;
      this.layoutFlags = layoutFlags;
    }
  }

  public static class FlagArgs
  {
    public GraphicsContext source;
    public ObjectState bounds;
    public int flags;
    public int outFlags;
    public int outMode;

    public FlagArgs(GraphicsContext source, ObjectState bounds, int flags, int outFlags, int outMode)
    {
      this.source = source;
      this.bounds = bounds;
      this.flags = flags;
      this.outFlags = outFlags;
      this.outMode = outMode;
    }
  }

  public static class UpdateArgs
  {
    public GraphicsContext source;
    public ObjectState bounds;
    public int flags;
    public int mode;

    public UpdateArgs(GraphicsContext source, ObjectState bounds, int flags)
    {
      this(source, bounds, flags, 0);
    }

    public UpdateArgs(GraphicsContext source, ObjectState bounds, int flags, int mode)
    {
      this.source = source;
      this.bounds = bounds;
      this.flags = flags;
      this.mode = mode;
    }
  }

  public static class AdornmentArgs
  {
    public GraphicsContext source;
    public ObjectState bounds;
    public int resultFlags;

    public AdornmentArgs(GraphicsContext source, ObjectState bounds, int resultFlags)
    {
      this.source = source;
      this.bounds = bounds;
      this.resultFlags = resultFlags;
    }
  }

  public static class RelayoutArgs
  {
    public GraphicsContext source;
    public ObjectState bounds;
    public int flags;

    public RelayoutArgs(GraphicsContext source, ObjectState bounds, int flags)
    {
      this.source = source;
      this.bounds = bounds;
      this.flags = flags;
    }
  }
}
