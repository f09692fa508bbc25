package com.belnevo.chartfx.desktop.internal.Internal;

/**
 * An extension told when the chart's data changes. The method is called by the name of
 * IDataXMethod; true stops the call from reaching further extensions.
 */
public interface IDataX
{
	public boolean DataChanged();
}
