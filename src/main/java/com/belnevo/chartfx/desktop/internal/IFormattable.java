package com.belnevo.chartfx.desktop.internal;

/**
 * Marks a chart element whose texts are formatted with the chart's culture.
 */
public interface IFormattable {
}
