/*
 * Builds bean metadata by handing BridgeBeanInfo the delegate class it finds for this class.
 */
package com.belnevo.chartfx.desktop;

public class CustomLegendItemCollectionBeanInfo extends BridgeBeanInfo
{
    public CustomLegendItemCollectionBeanInfo()
    {
        super(BridgeBeanInfo.findDelegateClass(CustomLegendItemCollectionBeanInfo.class));
    }

}
