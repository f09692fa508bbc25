package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

/** 
  Provides bean info for annotations.
*/
public class AnnotationPolygonBeanInfo extends BridgeBeanInfo
{
    /**
      Instantiates AnnotationPolygonBeanInfo.
    */
    
    public AnnotationPolygonBeanInfo() 
    {
        // BridgeBeanInfo.findDelegateClass receives this BeanInfo class itself, not the bean class.
        super(BridgeBeanInfo.findDelegateClass(AnnotationPolygonBeanInfo.class));
        
    }
}
