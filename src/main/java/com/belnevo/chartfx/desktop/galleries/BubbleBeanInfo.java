package com.belnevo.chartfx.desktop.galleries;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

/**
 * BeanInfo for the {@link Bubble} class.
 */
public class BubbleBeanInfo extends BridgeBeanInfo {

  public BubbleBeanInfo() {
    // Each BeanInfo passes its own class, never another gallery's.
    super(findDelegateClass(BubbleBeanInfo.class));
  }

}
