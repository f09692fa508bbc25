package com.belnevo.chartfx.desktop;

/** BeanInfo for ConditionalAttributesCollection. */
public class ConditionalAttributesCollectionBeanInfo extends BridgeBeanInfo
{
    /** Constructor. */
    public ConditionalAttributesCollectionBeanInfo()
    {
        // Passes its own class to findDelegateClass and hands the result to BridgeBeanInfo.
        super(findDelegateClass(ConditionalAttributesCollectionBeanInfo.class));
    }
}
