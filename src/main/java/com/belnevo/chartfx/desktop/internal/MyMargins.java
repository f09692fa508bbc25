package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.internal.Margins;

/**
 * The print margins the chart keeps and saves with its printer settings, in hundredths of an
 * inch.
 */
public final class MyMargins extends Margins
{
  public MyMargins(int left, int right, int top, int bottom)
  {
    super(left, right, top, bottom);
  }

  public MyMargins(Margins source)
  {
    super(source.getLeft(), source.getRight(), source.getTop(), source.getBottom());
  }
}
