/*
 * Vertical axis type that passes true as the first base-constructor flag and keeps the Pane it
 * belongs to, returning it from both getPane and getOwnerPane. It names itself by index: 0 and 1
 * get fixed names, and index 2 shows as "Y Axis #3".
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public class AxisY extends Axis {
  private Pane pane = null;

  public AxisY() {
    this(false);
  }

  public AxisY(boolean secondary) {
    super(true, secondary);
  }

  /**
   * Builds a primary axis and then sets the index directly, independent of the secondary flag.
   */
  public AxisY(int index) {
    this(false);
    setIndex(index);
  }

  public Pane getOwnerPane() {
    return this.pane;
  }

  @Override
  public Pane getPane() {
    return this.pane;
  }

  @Override
  public String getDisplayName() {
    if (this.getIndex() == 0)
      return "Main Y Axis";
    if (this.getIndex() == 1)
      return "Secondary Y Axis";
    return com.belnevo.sfxnet.System.String.format(CultureInfo.getCurrentCulture(), "Y Axis #{0}",
        new com.belnevo.sfxnet.System.Object[] {Int32.box(this.getIndex() + 1)});
  }

  public void setPane(Pane pane) {
    this.pane = pane;
  }

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object src) {
    super.copyFrom(((AxisY) src));
    // The pane reference is shared rather than duplicated, so both axes point to the same Pane.
    this.pane = ((AxisY) src).pane;
    return this;
  }

  public static Assembly GetAssembly() {
    return new ChartFX_WinForms();
  }
}
