package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

/**
 * Bean descriptor for AnnotationList, built by BridgeBeanInfo.b from this class.
 */
public class AnnotationListBeanInfo extends BridgeBeanInfo
{
  public AnnotationListBeanInfo() {super(BridgeBeanInfo.b(AnnotationListBeanInfo.class));}
}
