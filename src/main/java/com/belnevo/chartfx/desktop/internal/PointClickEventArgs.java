/*
 * Event data for a click on a chart part, read from a ChartContext. The item value at index 2 is
 * taken once, in the constructor, as the link when it is a TargetProvider. Indexes 0 and 1 are
 * read again on every call, as the point and the series.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class PointClickEventArgs extends EventArgs
{
  private TargetProvider link = null;

  private ChartContext args = null;

  public PointClickEventArgs(ChartContext context)
  {
    this.link = null;

    this.args = null;

    this.args = context;

    com.belnevo.sfxnet.System.Object item = context.getItemValue(2);

    this.link = ((item instanceof TargetProvider) ? (TargetProvider)item : null);
  }

  public final String getUrl()
  {
    // Null when the clicked item carried no link; getTarget behaves the same way.
    return this.link == null ? null : this.link.getSource();
  }

  public final String getTarget()
  {
    return this.link == null ? null : this.link.getTarget();
  }

  /**
   * The kind of part clicked, numbered as HitType numbers it.
   */
  public final int getHitType()
  {
    return this.args.getKind();
  }

  public final int getPoint()
  {
    com.belnevo.sfxnet.System.Object item = this.args.getItemValue(0);

    // Anything but an Int32 gives 0, which cannot be told apart from point 0; getSeries works the
    // same way.
    return item instanceof Int32 ? Int32.unbox(item) : 0;
  }

  public final int getSeries()
  {
    com.belnevo.sfxnet.System.Object item = this.args.getItemValue(1);

    return item instanceof Int32 ? Int32.unbox(item) : 0;
  }

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
  {
    super.copyFrom((PointClickEventArgs)source);

    this.link = ((PointClickEventArgs)source).link;

    this.args = ((PointClickEventArgs)source).args;
    return this;
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
