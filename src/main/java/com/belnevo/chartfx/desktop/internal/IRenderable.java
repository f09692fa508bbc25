package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.internal.ObjectState;

/**
 * Something that paints the background of an area itself (the toolbar paints its own band).
 */
public interface IRenderable
{
  void paint(GraphicsContext graphics, ObjectState bounds);
}
