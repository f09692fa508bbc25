package com.belnevo.chartfx.desktop;

/**
 * Passes its own class to BridgeBeanInfo.findDelegateClass for the base constructor.
 */
public class PointLabelOrganizerBeanInfo extends BridgeBeanInfo
{
    public PointLabelOrganizerBeanInfo()
    {
        super(BridgeBeanInfo.findDelegateClass(PointLabelOrganizerBeanInfo.class));
    }
}
