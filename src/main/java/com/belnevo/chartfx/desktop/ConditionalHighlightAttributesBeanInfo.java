package com.belnevo.chartfx.desktop;

/** BeanInfo for ConditionalHighlightAttributes. */
public class ConditionalHighlightAttributesBeanInfo extends BridgeBeanInfo
{
    /** Constructor. */
    public ConditionalHighlightAttributesBeanInfo()
    {
        // Passes its own class to findDelegateClass and hands the result to BridgeBeanInfo.
        super(findDelegateClass(ConditionalHighlightAttributesBeanInfo.class));
    }
}
