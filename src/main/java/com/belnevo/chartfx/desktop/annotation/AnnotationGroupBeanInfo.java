package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

/**
 * Bean descriptor for AnnotationGroup, built by BridgeBeanInfo.findDelegateClass from this class.
 */
public class AnnotationGroupBeanInfo extends BridgeBeanInfo
{
  public AnnotationGroupBeanInfo() {super(BridgeBeanInfo.findDelegateClass(AnnotationGroupBeanInfo.class));}
}
