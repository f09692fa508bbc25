package com.belnevo.chartfx.desktop.galleries;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

/**
 * BeanInfo for the {@link Area} class.
 */
public class AreaBeanInfo extends BridgeBeanInfo {

  public AreaBeanInfo() {
    // Each BeanInfo passes its own class, never another gallery's.
    super(findDelegateClass(AreaBeanInfo.class));
  }

}
