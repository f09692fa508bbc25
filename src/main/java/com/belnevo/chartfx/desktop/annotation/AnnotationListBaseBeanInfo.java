package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

/**
 * Bean descriptor for AnnotationListBase, built by BridgeBeanInfo.findDelegateClass from this class.
 */
public class AnnotationListBaseBeanInfo extends BridgeBeanInfo
{
  public AnnotationListBaseBeanInfo() {super(BridgeBeanInfo.findDelegateClass(AnnotationListBaseBeanInfo.class));}
}
