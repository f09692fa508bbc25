package com.belnevo.chartfx.desktop;

/** BeanInfo for CustomGridLine. */
public class CustomGridLineBeanInfo extends BridgeBeanInfo
{
    /** Constructor. */
    public CustomGridLineBeanInfo()
    {
        // Passes its own class to b and hands the result to BridgeBeanInfo.
        super(b(CustomGridLineBeanInfo.class));
    }
}
