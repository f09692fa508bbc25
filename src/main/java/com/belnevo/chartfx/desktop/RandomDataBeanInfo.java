package com.belnevo.chartfx.desktop;

/**
 * Passes its own class to BridgeBeanInfo.b for the base constructor.
 */
public class RandomDataBeanInfo extends BridgeBeanInfo
{
    public RandomDataBeanInfo()
    {
        super(BridgeBeanInfo.b(RandomDataBeanInfo.class));
    }
}
