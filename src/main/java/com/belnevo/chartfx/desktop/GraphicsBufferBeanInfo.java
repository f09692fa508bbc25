/*
 * Passes BridgeBeanInfo whatever class findDelegateClass finds for this BeanInfo type.
 */
package com.belnevo.chartfx.desktop;

public class GraphicsBufferBeanInfo extends BridgeBeanInfo {    
    public GraphicsBufferBeanInfo() {
        super(findDelegateClass(GraphicsBufferBeanInfo.class));
    }
}
