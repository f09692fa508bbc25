/*
 * Builds bean info by handing BridgeBeanInfo the delegate class it finds for this class.
 */
package com.belnevo.chartfx.desktop;

public class HighlightAttributesBeanInfo extends BridgeBeanInfo {

  public HighlightAttributesBeanInfo() {
    super(BridgeBeanInfo.findDelegateClass(HighlightAttributesBeanInfo.class));
  }
  
}
