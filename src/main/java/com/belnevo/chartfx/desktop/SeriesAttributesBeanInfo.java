package com.belnevo.chartfx.desktop;

public class SeriesAttributesBeanInfo extends BridgeBeanInfo {
    public SeriesAttributesBeanInfo() {
        // The result of b for this class is handed to BridgeBeanInfo.
        super(b(SeriesAttributesBeanInfo.class));
    }
}
