package com.belnevo.chartfx.desktop;

/**
 * Passes its own class to BridgeBeanInfo.findDelegateClass for the base constructor.
 */
public class PrinterBeanInfo extends BridgeBeanInfo
{
    public PrinterBeanInfo()
    {
        super(BridgeBeanInfo.findDelegateClass(PrinterBeanInfo.class));
    }
}
