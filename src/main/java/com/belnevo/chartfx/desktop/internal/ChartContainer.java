package com.belnevo.chartfx.desktop.internal;

/**
 * What a highlight or an editor holds on to: it tells how an item (a series, a point, an axis)
 * stands to it. evaluate answers 0 for an item it does not hold; adjust answers 1 when it leaves
 * the item as it is.
 */
public interface ChartContainer
{
	default int evaluate(int kind, com.belnevo.sfxnet.System.Object item)
	{
		return 0;
	}

	default int adjust(int kind, com.belnevo.sfxnet.System.Object item)
	{
		return 1;
	}

	/**
	 * Makes the item that the highlight event reports for this holder.
	 */
	default ChartItem createItem()
	{
		return new ChartItem((HitResult)null);
	}

	/**
	 * Whether the held state is to be applied again after an edit; a change that is ignored
	 * leaves it as it is.
	 */
	default boolean shouldApply(boolean ignoreChange, com.belnevo.sfxnet.internal.EditArgs editor)
	{
		return !ignoreChange;
	}
}
