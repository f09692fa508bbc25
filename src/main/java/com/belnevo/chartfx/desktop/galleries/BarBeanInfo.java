package com.belnevo.chartfx.desktop.galleries;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

/**
 * BeanInfo for the {@link Bar} class.
 */
public class BarBeanInfo extends BridgeBeanInfo {

  public BarBeanInfo() {
    // Each BeanInfo passes its own class, never another gallery's.
    super(findDelegateClass(BarBeanInfo.class));
  }

}
