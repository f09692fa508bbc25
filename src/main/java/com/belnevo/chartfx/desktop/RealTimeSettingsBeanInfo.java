package com.belnevo.chartfx.desktop;

/**
 * Passes its own class to BridgeBeanInfo.findDelegateClass for the base constructor.
 */
public class RealTimeSettingsBeanInfo extends BridgeBeanInfo
{
    public RealTimeSettingsBeanInfo()
    {
        super(BridgeBeanInfo.findDelegateClass(RealTimeSettingsBeanInfo.class));
    }
}
