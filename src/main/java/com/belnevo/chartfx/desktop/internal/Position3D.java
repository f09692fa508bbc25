package com.belnevo.chartfx.desktop.internal;

/**
 * A position in the 3D view of the chart, in pixels (z is the depth).
 */
public final class Position3D extends com.belnevo.sfxnet.System.Object
{
  public int x;
  public int y;
  public int z;

  public Position3D copyFrom(Position3D other)
  {
    this.x = other.x;
    this.y = other.y;
    this.z = other.z;
    return this;
  }
}
