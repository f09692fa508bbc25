package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

/** 
  Provides bean info for annotations.
*/
public class AnnotationPathBeanInfo extends BridgeBeanInfo
{
    /**
      Instantiates AnnotationPathBeanInfo.
    */
    
    public AnnotationPathBeanInfo() 
    {
        // BridgeBeanInfo.findDelegateClass receives this BeanInfo class itself, not the bean class.
        super(BridgeBeanInfo.findDelegateClass(AnnotationPathBeanInfo.class));
        
    }
}
