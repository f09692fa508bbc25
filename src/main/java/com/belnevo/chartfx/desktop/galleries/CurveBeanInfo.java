package com.belnevo.chartfx.desktop.galleries;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

/**
 * BeanInfo for the {@link Curve} class.
 */
public class CurveBeanInfo extends BridgeBeanInfo {

  public CurveBeanInfo() {
    // Each BeanInfo passes its own class, never another gallery's.
    super(findDelegateClass(CurveBeanInfo.class));
  }

}
