/*
 * Builds its bean description from the delegate class that BridgeBeanInfo.findDelegateClass finds
 * for PyramidBeanInfo.
 */
package com.belnevo.chartfx.desktop.galleries;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

public class PyramidBeanInfo extends BridgeBeanInfo
{

  public PyramidBeanInfo()
  {
    super(BridgeBeanInfo.findDelegateClass(PyramidBeanInfo.class));
  }

}
