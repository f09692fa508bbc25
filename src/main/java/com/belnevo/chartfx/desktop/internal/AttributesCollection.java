package com.belnevo.chartfx.desktop.internal;

/**
 * A collection whose items carry a text that the collection keeps in its label list.
 */
public interface AttributesCollection
{
  void updateItem(int index, String text);
}
