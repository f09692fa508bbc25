package com.belnevo.chartfx.desktop.internal;

/**
 * An item that carries point attributes of its own (a conditional attribute, a custom legend
 * item).
 */
public interface Indexable
{
  PointAttributes getAttributes();
}
