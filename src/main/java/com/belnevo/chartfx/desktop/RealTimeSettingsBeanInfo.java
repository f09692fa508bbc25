package com.belnevo.chartfx.desktop;

/**
 * Passes its own class to BridgeBeanInfo.b for the base constructor.
 */
public class RealTimeSettingsBeanInfo extends BridgeBeanInfo
{
    public RealTimeSettingsBeanInfo()
    {
        super(BridgeBeanInfo.b(RealTimeSettingsBeanInfo.class));
    }
}
