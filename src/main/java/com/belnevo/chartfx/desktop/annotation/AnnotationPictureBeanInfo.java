package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

/** 
  Provides bean info for annotations.
*/
public class AnnotationPictureBeanInfo extends BridgeBeanInfo
{
    /**
      Instantiates AnnotationPictureBeanInfo.
    */
    
    public AnnotationPictureBeanInfo() 
    {
        // BridgeBeanInfo.findDelegateClass receives this BeanInfo class itself, not the bean class.
        super(BridgeBeanInfo.findDelegateClass(AnnotationPictureBeanInfo.class));
        
    }
}
