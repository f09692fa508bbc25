package com.belnevo.chartfx.desktop;

/**
 * BeanInfo class for com.belnevo.chartfx.desktop.LegendBox class
 */
public class LegendBoxBeanInfo extends BridgeBeanInfo 
{

    /**
     * Creates new instance of <code>BeanInfo</code> for <code>LegendBox</code> class.
     */
    public LegendBoxBeanInfo() 
    {
        // Hands this BeanInfo class to the BridgeBeanInfo base through findDelegateClass.
        super(findDelegateClass(LegendBoxBeanInfo.class));
    }
	
}
