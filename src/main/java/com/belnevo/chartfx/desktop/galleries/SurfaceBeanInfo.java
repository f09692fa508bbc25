/*
 * Builds its bean description from the delegate class that BridgeBeanInfo.findDelegateClass finds
 * for SurfaceBeanInfo.
 */
package com.belnevo.chartfx.desktop.galleries;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

public class SurfaceBeanInfo extends BridgeBeanInfo
{

  public SurfaceBeanInfo()
  {
    super(BridgeBeanInfo.findDelegateClass(SurfaceBeanInfo.class));
  }

}
