package com.belnevo.chartfx.desktop;

/**
 * Provides meta information necessary for using instances of the {@link AxisSectionBase} class.
 * @exclude
 * @see Chart
 */
public class AxisSectionBaseBeanInfo extends BridgeBeanInfo {

  public AxisSectionBaseBeanInfo() {
    super(BridgeBeanInfo.findDelegateClass(AxisSectionBaseBeanInfo.class));
  }

}
