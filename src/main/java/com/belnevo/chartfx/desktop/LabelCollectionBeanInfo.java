package com.belnevo.chartfx.desktop;

/**
 * BeanInfo class for com.belnevo.chartfx.desktop.LabelCollection class
 */
public class LabelCollectionBeanInfo extends BridgeBeanInfo 
{

    /**
     * Creates new instance of <code>BeanInfo</code> for <code>LabelCollection</code> class.
     */
    public LabelCollectionBeanInfo() 
    {
        // Hands this BeanInfo class to the BridgeBeanInfo base through findDelegateClass.
        super(findDelegateClass(LabelCollectionBeanInfo.class));
    }
	
}
