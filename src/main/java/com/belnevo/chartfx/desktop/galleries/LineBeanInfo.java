package com.belnevo.chartfx.desktop.galleries;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

/**
 * BeanInfo for the {@link Line} class.
 */
public class LineBeanInfo extends BridgeBeanInfo {

  public LineBeanInfo() {
    // Each BeanInfo passes its own class, never another gallery's.
    super(findDelegateClass(LineBeanInfo.class));
  }

}
