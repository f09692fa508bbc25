/*
 * Horizontal axis type that passes false as the first base-constructor flag and names itself by
 * index. Index 0 and index 1 get fixed names, and any other index n shows as "X Axis #" followed
 * by n + 1 in the current culture, so index 2 becomes "X Axis #3".
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public class AxisX extends Axis {
  public AxisX() {
    this(false);
  }

  public AxisX(boolean secondary) {
    super(false, secondary);
  }

  @Override
  public String getDisplayName() {
    if (this.getIndex() == 0)
      return "Main X Axis";
    if (this.getIndex() == 1)
      return "Secondary X Axis";
    return com.belnevo.sfxnet.System.String.format(CultureInfo.getCurrentCulture(), "X Axis #{0}",
        new com.belnevo.sfxnet.System.Object[] {Int32.box(this.getIndex() + 1)});
  }

  public static Assembly GetAssembly() {
    return new ChartFX_WinForms();
  }
}
