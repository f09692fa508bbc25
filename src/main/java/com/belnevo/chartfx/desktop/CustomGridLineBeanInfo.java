package com.belnevo.chartfx.desktop;

/** BeanInfo for CustomGridLine. */
public class CustomGridLineBeanInfo extends BridgeBeanInfo
{
    /** Constructor. */
    public CustomGridLineBeanInfo()
    {
        // Passes its own class to findDelegateClass and hands the result to BridgeBeanInfo.
        super(findDelegateClass(CustomGridLineBeanInfo.class));
    }
}
