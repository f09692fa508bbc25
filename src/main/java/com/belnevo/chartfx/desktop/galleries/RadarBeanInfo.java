/*
 * Builds its bean description from the delegate class that BridgeBeanInfo.findDelegateClass finds
 * for RadarBeanInfo.
 */
package com.belnevo.chartfx.desktop.galleries;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

public class RadarBeanInfo extends BridgeBeanInfo
{

  public RadarBeanInfo()
  {
    super(BridgeBeanInfo.findDelegateClass(RadarBeanInfo.class));
  }

}
