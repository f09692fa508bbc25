// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.AdjustableArrowCap;

/**
 * Copies arrowheads between the public API's and the internal form.
 */
public final class ArrowCapConverter
{
	private ArrowCapConverter()
	{
	}

	private static AdjustableArrowCap copy(ArrowCap cap)
	{
		if (cap == null)
			return null;
		AdjustableArrowCap result = new AdjustableArrowCap(cap.getWidth(), cap.getHeight(), cap.getFilled());
		result.setMiddleInset(cap.getMiddleInset());
		result.setBaseInset(cap.getBaseInset());
		result.setBaseCap(cap.getBaseCap());
		result.setStrokeJoin(cap.getStrokeJoin());
		result.setWidthScale(cap.getWidthScale());
		return result;
	}

	public static AdjustableArrowCap toApi(ArrowCap cap)
	{
		return copy(cap);
	}

	public static AdjustableArrowCap toInternal(AdjustableArrowCap cap)
	{
		return copy(cap);
	}
}
