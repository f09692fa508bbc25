/*
 * Passes BridgeBeanInfo whatever class findDelegateClass finds for this BeanInfo type.
 */
package com.belnevo.chartfx.desktop;

public class GridsBeanInfo extends BridgeBeanInfo {    
    public GridsBeanInfo() {
        super(findDelegateClass(GridsBeanInfo.class));
    }
}
