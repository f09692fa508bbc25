/*
 * Passes BridgeBeanInfo whatever class findDelegateClass finds for this BeanInfo type.
 */
package com.belnevo.chartfx.desktop;

public class GridLineBeanInfo extends BridgeBeanInfo {    
    public GridLineBeanInfo() {
        super(findDelegateClass(GridLineBeanInfo.class));
    }
}
