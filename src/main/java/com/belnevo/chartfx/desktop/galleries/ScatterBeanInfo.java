/*
 * Builds its bean description from the delegate class that BridgeBeanInfo.findDelegateClass finds
 * for ScatterBeanInfo.
 */
package com.belnevo.chartfx.desktop.galleries;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

public class ScatterBeanInfo extends BridgeBeanInfo
{

  public ScatterBeanInfo()
  {
    super(BridgeBeanInfo.findDelegateClass(ScatterBeanInfo.class));
  }

}
