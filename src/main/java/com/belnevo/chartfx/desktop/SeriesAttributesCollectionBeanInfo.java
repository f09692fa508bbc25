package com.belnevo.chartfx.desktop;

public class SeriesAttributesCollectionBeanInfo extends BridgeBeanInfo {
    public SeriesAttributesCollectionBeanInfo() {
        super(b(SeriesAttributesCollectionBeanInfo.class));
    }
}
