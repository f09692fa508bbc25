package com.belnevo.chartfx.desktop;

/**
 * Passes its own class to BridgeBeanInfo.b for the base constructor.
 */
public class PrinterBeanInfo extends BridgeBeanInfo
{
    public PrinterBeanInfo()
    {
        super(BridgeBeanInfo.b(PrinterBeanInfo.class));
    }
}
