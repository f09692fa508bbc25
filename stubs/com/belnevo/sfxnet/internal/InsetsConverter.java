// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.chartfx.desktop.internal.Margins;

import java.awt.Insets;

/**
 * Copies margins between java.awt.Insets and the chart's Margins.
 */
public final class InsetsConverter
{
	private InsetsConverter()
	{
	}

	public static Insets toJavaInsets(Margins margins)
	{
		return new Insets(margins.getTop(), margins.getLeft(), margins.getBottom(), margins.getRight());
	}

	public static Margins fromJavaInsets(Insets insets)
	{
		Margins margins = new Margins();
		margins.setTop(insets.top);
		margins.setLeft(insets.left);
		margins.setBottom(insets.bottom);
		margins.setRight(insets.right);
		return margins;
	}
}
