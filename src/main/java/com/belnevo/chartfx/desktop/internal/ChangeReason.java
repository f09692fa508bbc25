package com.belnevo.chartfx.desktop.internal;

/**
 * Why the annotations raised their Changed event.
 */
public enum ChangeReason
{
	GENERAL
}
