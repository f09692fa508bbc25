package com.belnevo.chartfx.desktop;

/**
 * Provides meta information necessary for using instances of the {@link AxisSection} class.
 * @exclude
 * @see Chart
 */
public class AxisSectionBeanInfo extends BridgeBeanInfo {

  public AxisSectionBeanInfo() {
    super(BridgeBeanInfo.findDelegateClass(AxisSectionBeanInfo.class));
  }

}
