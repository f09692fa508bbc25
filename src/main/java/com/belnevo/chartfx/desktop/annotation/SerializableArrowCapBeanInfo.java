/*
 * Supplies bean information for SerializableArrowCap by passing the class found by
 * findDelegateClass to BridgeBeanInfo.
 */
package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

public class SerializableArrowCapBeanInfo extends BridgeBeanInfo
{
  public SerializableArrowCapBeanInfo() {
    super(findDelegateClass(SerializableArrowCapBeanInfo.class));
  }
}
