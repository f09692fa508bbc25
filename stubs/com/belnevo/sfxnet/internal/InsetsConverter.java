// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.Insets;

/**
 * Copies margins between java.awt.Insets and the print margins.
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
		return new Margins(insets.left, insets.right, insets.top, insets.bottom);
	}
}
