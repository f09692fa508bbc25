package com.belnevo.chartfx.desktop.internal;

/**
 * Settings that are saved and loaded with the chart through the notifier they are handed.
 */
public interface ISettingsSerializable extends IDataBindable {
}
