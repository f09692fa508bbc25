package com.belnevo.chartfx.desktop.galleries;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

/**
 * BeanInfo for the {@link Pareto} class.
 */
public class ParetoBeanInfo extends BridgeBeanInfo {

  public ParetoBeanInfo() {
    // Each BeanInfo passes its own class, never another gallery's.
    super(findDelegateClass(ParetoBeanInfo.class));
  }

}
