package com.belnevo.chartfx.desktop;

/**
 * BeanInfo class for com.belnevo.chartfx.desktop.LabelAwareCollection class
 */
public class LabelAwareCollectionBeanInfo extends BridgeBeanInfo 
{

    /**
     * Creates new instance of <code>BeanInfo</code> for <code>LabelAwareCollection</code> class.
     */
    public LabelAwareCollectionBeanInfo() 
    {
        // Hands this BeanInfo class to the BridgeBeanInfo base through findDelegateClass.
        super(findDelegateClass(LabelAwareCollectionBeanInfo.class));
    }
	
}
