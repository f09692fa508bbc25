package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

/** 
  Provides bean info for annotations.
*/
public class AnnotationObjectBeanInfo extends BridgeBeanInfo
{
    /**
      Instantiates AnnotationObjectBeanInfo.
    */
    
    public AnnotationObjectBeanInfo() 
    {
        // BridgeBeanInfo.findDelegateClass receives this BeanInfo class itself, not the bean class.
        super(BridgeBeanInfo.findDelegateClass(AnnotationObjectBeanInfo.class));
        
    }
}
