/*
 * Passes BridgeBeanInfo whatever class findDelegateClass finds for this BeanInfo type.
 */
package com.belnevo.chartfx.desktop;

public class GlobalAttributesBeanInfo extends BridgeBeanInfo {    
    public GlobalAttributesBeanInfo() {
        super(findDelegateClass(GlobalAttributesBeanInfo.class));
    }
}
