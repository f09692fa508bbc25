/*
 * Names two serializer options, Collection and ItemType, as enum constants.
 */
package com.belnevo.chartfx.desktop;

public enum cfx70desktopSerializerOptions {
	Collection,
	ItemType
}
