package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

/**
 * Bean descriptor for AnnotationList, built by BridgeBeanInfo.findDelegateClass from this class.
 */
public class AnnotationListBeanInfo extends BridgeBeanInfo
{
  public AnnotationListBeanInfo() {super(BridgeBeanInfo.findDelegateClass(AnnotationListBeanInfo.class));}
}
