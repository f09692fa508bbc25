/*
 * Builds bean info by passing BridgeBeanInfo the delegate class that findDelegateClass returns for
 * this class.
 */
package com.belnevo.chartfx.desktop;

public class HighlightDataGridAttributesBeanInfo extends BridgeBeanInfo {

  public HighlightDataGridAttributesBeanInfo() {
    super(BridgeBeanInfo.findDelegateClass(HighlightDataGridAttributesBeanInfo.class));
  }
  
}
