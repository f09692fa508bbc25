package com.belnevo.chartfx.desktop;

public class SeriesAttributesBeanInfo extends BridgeBeanInfo {
    public SeriesAttributesBeanInfo() {
        // The result of findDelegateClass for this class is handed to BridgeBeanInfo.
        super(findDelegateClass(SeriesAttributesBeanInfo.class));
    }
}
