/*
 * Builds bean metadata by handing BridgeBeanInfo the delegate class it finds for this class.
 */
package com.belnevo.chartfx.desktop;

public class CustomGridLineCollectionBeanInfo extends BridgeBeanInfo
{
    public CustomGridLineCollectionBeanInfo()
    {
        super(BridgeBeanInfo.findDelegateClass(CustomGridLineCollectionBeanInfo.class));
    }

}
