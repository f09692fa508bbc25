package com.belnevo.chartfx.desktop;

/**
 * Passes its own class to BridgeBeanInfo.findDelegateClass for the base constructor.
 */
public class RandomDataBeanInfo extends BridgeBeanInfo
{
    public RandomDataBeanInfo()
    {
        super(BridgeBeanInfo.findDelegateClass(RandomDataBeanInfo.class));
    }
}
