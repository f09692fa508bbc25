package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Internal.UI.PropertyFrame;

/**
 * The chart surface that gives the property dialog its pages.
 */
public interface IPaintable
{
  PageBase[] createPropertyPages(PropertyFrame frame);
}
