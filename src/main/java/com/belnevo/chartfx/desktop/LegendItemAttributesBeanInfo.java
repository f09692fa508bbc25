package com.belnevo.chartfx.desktop;

/**
 * BeanInfo class for com.belnevo.chartfx.desktop.LegendItemAttributes class
 */
public class LegendItemAttributesBeanInfo extends BridgeBeanInfo 
{

    /**
     * Creates new instance of <code>BeanInfo</code> for <code>LegendItemAttributes</code> class.
     */
    public LegendItemAttributesBeanInfo() 
    {
        // Hands this BeanInfo class to the BridgeBeanInfo base through findDelegateClass.
        super(findDelegateClass(LegendItemAttributesBeanInfo.class));
    }
	
}
