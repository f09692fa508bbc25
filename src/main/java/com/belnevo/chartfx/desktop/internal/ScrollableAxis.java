package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.internal.Image2;

/**
 * A source of legend entries (the series, the axis labels, axis sections, custom grid lines,
 * conditional attributes, the surface's colour bands). The legend walks it with beginItems and
 * nextItem, measures its entries, and hands clicks on an entry back to it.
 */
public interface ScrollableAxis
{
  /**
   * Starts a walk over the entries; the source may ask for full-height symbols.
   */
  void beginItems(BeginArgs args);

  /**
   * Moves to the next entry and fills its label, text and data; false when there is none.
   */
  boolean nextItem(ItemArgs args);

  /**
   * Measures the widest entry; gives the symbol size back in args.
   */
  Image2 measure(SizeArgs args);

  /**
   * Handles a click on the entry at index; true when it was handled.
   */
  boolean hitTest(Chart chart, int index, ModeEventArgs args);

  /**
   * Ends a walk started with beginItems.
   */
  default void endItems(SeriesPainter context)
  {
  }

  default boolean isVisibleInLegend()
  {
    return true;
  }

  default boolean hasVisibleLabels()
  {
    return isVisibleInLegend();
  }

  /**
   * Entries with a label column show a second text beside the symbol.
   */
  default boolean hasLabelColumn()
  {
    return false;
  }

  /**
   * The symbol drawn for the current entry (a marker shape or a filled box).
   */
  default int getSymbol(SeriesPainter context)
  {
    return 0;
  }

  /**
   * The number of entries the walk gives (the legend's rows and columns come from it).
   */
  default int getLineCount()
  {
    return 1;
  }

  default DataSource getDataSource()
  {
    return this instanceof DataSource ? (DataSource)this : null;
  }

  public static class BeginArgs
  {
    public SeriesPainter context;
    public boolean inverted;
    public boolean fullHeight;
    public boolean compressed;
    /** Stacked series are walked the other way round, so the legend matches the stack. */
    public boolean checkStacked = true;

    public BeginArgs(SeriesPainter context, boolean inverted, boolean fullHeight, boolean compressed)
    {
      this.context = context;
      this.inverted = inverted;
      this.fullHeight = fullHeight;
      this.compressed = compressed;
    }
  }

  public static class ItemArgs
  {
    public SeriesPainter context;
    public boolean major;
    public String label;
    public String text;
    public com.belnevo.sfxnet.System.Object data;
    public int index;
    /** Hidden series are listed too. */
    public boolean includeHidden = false;

    public ItemArgs(SeriesPainter context, boolean major, String label, String text, com.belnevo.sfxnet.System.Object data, int index)
    {
      this.context = context;
      this.major = major;
      this.label = label;
      this.text = text;
      this.data = data;
      this.index = index;
    }
  }

  public static class SizeArgs
  {
    public GraphicsContext graphics;
    public Font font;
    public boolean scaled;
    public Image2 symbolSize;

    public SizeArgs(GraphicsContext graphics, Font font, boolean scaled, Image2 symbolSize)
    {
      this.graphics = graphics;
      this.font = font;
      this.scaled = scaled;
      this.symbolSize = symbolSize;
    }
  }
}
