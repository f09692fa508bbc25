package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

/** 
  Provides bean info for annotations.
*/
public class AnnotationRectangleBeanInfo extends BridgeBeanInfo
{
    /**
      Instantiates AnnotationRectangleBeanInfo.
    */
    
    public AnnotationRectangleBeanInfo() 
    {
        // BridgeBeanInfo.findDelegateClass receives this BeanInfo class itself, not the bean class.
        super(BridgeBeanInfo.findDelegateClass(AnnotationRectangleBeanInfo.class));
        
    }
}
