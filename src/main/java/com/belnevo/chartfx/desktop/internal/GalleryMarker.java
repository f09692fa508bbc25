package com.belnevo.chartfx.desktop.internal;

/**
 * The legend symbol of a high-low gallery type: which type it stands for and whether the
 * high-low-close series come in groups of four.
 */
public final class GalleryMarker extends com.belnevo.sfxnet.System.Object
{
  public final int typeId;
  public final boolean fourSeries;

  public GalleryMarker(int typeId, boolean fourSeries)
  {
    this.typeId = typeId;
    this.fourSeries = fourSeries;
  }
}
