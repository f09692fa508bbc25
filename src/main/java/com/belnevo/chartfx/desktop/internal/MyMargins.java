package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.internal.Margins;

/**
 * The print margins the chart keeps and saves with its printer settings, in hundredths of an
 * inch.
 */
public final class MyMargins extends Margins implements IDataBindable
{
  public MyMargins(int left, int right, int top, int bottom)
  {
    super(left, right, top, bottom);
  }

  public MyMargins(Margins source)
  {
    super(source.getLeft(), source.getRight(), source.getTop(), source.getBottom());
  }

  /** Each side defaults to the 50 a new printer starts with. */
  public void serialize(boolean writing, IPropertyNotifier notifier)
  {
    IPropertyNotifier.IntPropertyArgs args = new IPropertyNotifier.IntPropertyArgs("Left", this.getLeft(), 50);
    notifier.notifyIntProperty(args);
    this.setLeft(args.value);
    args = new IPropertyNotifier.IntPropertyArgs("Right", this.getRight(), 50);
    notifier.notifyIntProperty(args);
    this.setRight(args.value);
    args = new IPropertyNotifier.IntPropertyArgs("Top", this.getTop(), 50);
    notifier.notifyIntProperty(args);
    this.setTop(args.value);
    args = new IPropertyNotifier.IntPropertyArgs("Bottom", this.getBottom(), 50);
    notifier.notifyIntProperty(args);
    this.setBottom(args.value);
  }
}
