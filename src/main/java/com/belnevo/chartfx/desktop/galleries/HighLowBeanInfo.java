package com.belnevo.chartfx.desktop.galleries;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

/**
 * BeanInfo for the {@link HighLow} class.
 */
public class HighLowBeanInfo extends BridgeBeanInfo {

  public HighLowBeanInfo() {
    // Each BeanInfo passes its own class, never another gallery's.
    super(findDelegateClass(HighLowBeanInfo.class));
  }

}
