package com.belnevo.chartfx.desktop;

/**
 * Provides meta information necessary for using instances of the AxisCollection class.
 * @exclude
 * @see Chart
 */
public class AxisCollectionBeanInfo extends BridgeBeanInfo {

  public AxisCollectionBeanInfo() {
    super(BridgeBeanInfo.findDelegateClass(AxisCollectionBeanInfo.class));
  }

}
