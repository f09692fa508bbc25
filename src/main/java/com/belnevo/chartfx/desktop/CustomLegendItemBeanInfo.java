/*
 * Builds bean metadata by handing BridgeBeanInfo the delegate class found for this class.
 */
package com.belnevo.chartfx.desktop;

public class CustomLegendItemBeanInfo extends BridgeBeanInfo
{
    public CustomLegendItemBeanInfo()
    {
        super(BridgeBeanInfo.findDelegateClass(CustomLegendItemBeanInfo.class));
    }

}
