package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Collections.Hashtable;

/**
 * One point's attributes as kept by the point attributes collection: the series and point
 * (majorValue, minorValue of the key) and the attributes.
 */
public final class PointAttributesEntry extends com.belnevo.sfxnet.System.Object
{
  public final Hashtable table;
  public final EnumValueHolder key;
  public final PointAttributes attributes;

  public PointAttributesEntry(Hashtable table, EnumValueHolder key, PointAttributes attributes)
  {
    this.table = table;
    this.key = key;
    this.attributes = attributes;
  }

  public int getSeries()
  {
    return this.key.majorValue;
  }

  public int getPoint()
  {
    return this.key.minorValue;
  }
}
