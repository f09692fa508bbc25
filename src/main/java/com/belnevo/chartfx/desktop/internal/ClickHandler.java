package com.belnevo.chartfx.desktop.internal;

/**
 * A part that reacts to a click on it by setting the editor of the event (the highlight or the
 * in-place editor of the part) and answers whether it took the click. The key is the item hit
 * within the part, an EnumValueHolder of series and point for a data point.
 */
public interface ClickHandler
{
	public boolean handleClick(Chart chart, com.belnevo.sfxnet.System.Object key, ModeEventArgs args);
}
