package com.belnevo.chartfx.desktop.internal;

/**
 * An item that carries point attributes (a conditional attribute, which is its own attributes; a
 * custom legend item).
 */
public interface Indexable
{
  default PointAttributes getAttributes()
  {
    return this instanceof PointAttributes ? (PointAttributes)this : null;
  }
}
