/*
 * Supplies bean information for SelectionList by handing the class found by findDelegateClass to
 * BridgeBeanInfo.
 */
package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

public class SelectionListBeanInfo extends BridgeBeanInfo
{
  public SelectionListBeanInfo() {
    super(findDelegateClass(SelectionListBeanInfo.class));
  }
}
