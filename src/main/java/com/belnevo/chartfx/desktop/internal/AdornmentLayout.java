/*
 * Positions one adornment against a layout rectangle and reports the result to a ChartDataHandler
 * through hitTest. The constructor takes the adornment's index from the container's current count
 * and its offset from AdornmentBase.readBounds. arrange applies that offset to LayoutArgs.bounds,
 * while measure reports a zero rectangle with no graphics target.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class AdornmentLayout extends com.belnevo.sfxnet.System.Object
{
	public com.belnevo.sfxnet.internal.ObjectState offset;
	public int index;

	public AdornmentLayout(AdornmentContainer adornments)
	{
		super();
		this.offset = new com.belnevo.sfxnet.internal.ObjectState();
		this.index = adornments.getCount();
		this.offset.assign(AdornmentBase.readBounds(adornments));
	}

	public void measure(ChartDataHandler renderer)
	{
		com.belnevo.sfxnet.internal.ObjectState state1 = new com.belnevo.sfxnet.internal.ObjectState(0, 0, 0, 0);

		ChartDataHandler.ItemHit itemHit = new ChartDataHandler.ItemHit(null, this.index, state1);
		renderer.hitTest(itemHit);
		state1.assign(itemHit.info);
	}

	public void arrange(LayoutArgs args)
	{
		com.belnevo.sfxnet.internal.ObjectState state1 = args.bounds.copy();
		state1.setX(state1.getX() + this.offset.getX());
		state1.setY(state1.getY() + this.offset.getY());
		// A negative width or height shrinks the incoming bounds by that amount, and zero or a
		// positive value replaces it. With a bounds width of 200, an offset width of -10 gives 190
		// and an offset width of 50 gives 50.
		if (this.offset.getWidth() < 0)
		{
			state1.setWidth(state1.getWidth() + this.offset.getWidth());
		}
		else
		{
			state1.setWidth(this.offset.getWidth());
		}
		if (this.offset.getHeight() < 0)
		{
			state1.setHeight(state1.getHeight() + this.offset.getHeight());
		}
		else
		{
			state1.setHeight(this.offset.getHeight());
		}
		ChartDataHandler.ItemHit itemHit = new ChartDataHandler.ItemHit(args.target, this.index, state1);
		args.renderer.hitTest(itemHit);
		state1.assign(itemHit.info);
	}

	@Override
	public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object object)
	{
		super.assign((AdornmentLayout) object);
		// assign overwrites offset in place, whereas resetOffset swaps in a fresh ObjectState and
		// leaves any outside reference to the old one untouched.
		this.offset.assign(((AdornmentLayout) object).offset);
		this.index = ((AdornmentLayout) object).index;
		return this;
	}

	@Override
	public void resetDefaults()
	{
		super.resetDefaults();
		this.resetOffset();
	}

	public void resetOffset()
	{
		this.offset = new com.belnevo.sfxnet.internal.ObjectState();
	}

	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms_Adornments();
	}

	public static class LayoutArgs
	{
		public ChartDataHandler renderer;
		public GraphicsContext target;
		public com.belnevo.sfxnet.internal.ObjectState bounds;

		public LayoutArgs(ChartDataHandler renderer1, GraphicsContext target2, com.belnevo.sfxnet.internal.ObjectState bounds3)
		{
			super();
			this.renderer = renderer1;
			this.target = target2;
			this.bounds = bounds3;
		}
	}
}
