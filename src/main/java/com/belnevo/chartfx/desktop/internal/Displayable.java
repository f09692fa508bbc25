package com.belnevo.chartfx.desktop.internal;

/**
 * An item of a labelled collection whose text is kept by the collection. The collection hands
 * itself over as owner so the item can tell it of changes; items that do not report changes
 * ignore it.
 */
public interface Displayable
{
  String getText();

  void setText(String text);

  default void setOwner(Invalidatable owner)
  {
  }
}
