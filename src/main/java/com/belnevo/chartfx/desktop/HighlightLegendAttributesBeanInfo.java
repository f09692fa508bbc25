/*
 * Builds bean info from the delegate class that BridgeBeanInfo.findDelegateClass finds for this
 * class.
 */
package com.belnevo.chartfx.desktop;

public class HighlightLegendAttributesBeanInfo extends BridgeBeanInfo {

  public HighlightLegendAttributesBeanInfo() {
    super(BridgeBeanInfo.findDelegateClass(HighlightLegendAttributesBeanInfo.class));
  }
  
}
