package com.belnevo.chartfx.desktop;

/**
 * Passes its own class to BridgeBeanInfo.b for the base constructor.
 */
public class PointLabelOrganizerBeanInfo extends BridgeBeanInfo
{
    public PointLabelOrganizerBeanInfo()
    {
        super(BridgeBeanInfo.b(PointLabelOrganizerBeanInfo.class));
    }
}
