package com.belnevo.chartfx.desktop.internal;

/**
 * An item of a labelled collection whose text is kept by the collection.
 */
public interface Displayable
{
  String getText();

  void setText(String text);

  void setOwner(LabelAwareCollection owner);
}
