/*
 * Builds its bean description from the delegate class that BridgeBeanInfo.findDelegateClass finds
 * for PieBeanInfo.
 */
package com.belnevo.chartfx.desktop.galleries;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

public class PieBeanInfo extends BridgeBeanInfo
{

  public PieBeanInfo()
  {
    super(BridgeBeanInfo.findDelegateClass(PieBeanInfo.class));
  }

}
