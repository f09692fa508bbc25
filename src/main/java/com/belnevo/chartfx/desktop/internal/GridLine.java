/*
 * Grid line and tick mark settings layered on Line. majorOnly chooses the default line style (2 or
 * 0) and also serves as the default for Visible when serializing; the visible and tick-mark
 * setters invalidate, and serialize handles base and own properties under separate file-content
 * bits.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class GridLine extends Line implements IDataBindable
{
	/**
	 * Never serialized by this class; it only sets the style default and the Visible default.
	 */
	private boolean majorOnly = false;
	private boolean visible = false;
	private int tickMark = 0;

	public GridLine()
	{
		this(null);
	}

	public GridLine(ChartContext2 context)
	{
		// Passes 4 to the Line base; the tick mark starts at 1, the same default that serialize
		// uses.
		super(context, 4);
		tickMark = 1;
	}

	private boolean readMajorOnly()
	{
		return majorOnly;
	}

	public boolean isMajorOnly()
	{
		return majorOnly;
	}

	public void setMajorOnly(boolean value)
	{
		majorOnly = value;
	}

	@Override
	protected int getDefaultStyle()
	{
		return majorOnly ? 2 : 0;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean value)
	{
		visible = value;
		invalidate();
	}

	public int getTickMark()
	{
		return tickMark;
	}

	public void setTickMark(int value)
	{
		tickMark = value;
		invalidate();
	}

	@Override
	public void serialize(boolean isWriting, IPropertyNotifier chart)
	{
		int labels = chart.getFileContents();
		// File-content bit 0x10 covers the base line properties, and bit 1 covers visibility and
		// the tick mark.
		if ((labels & 0x10) != 0)
			super.serializeProperties(chart);

		if ((labels & 1) != 0)
		{
			// The default for Visible is majorOnly, so with majorOnly true, a visible grid line
			// counts as unchanged; hasVisibleChange makes the same comparison.
			Serializer2.BoolProperty bp = new Serializer2.BoolProperty("Visible", visible, readMajorOnly());
			chart.notifyBooleanProperty(bp);
			visible = bp.enabled;

			tickMark = TickMark.Underlying.getValue(chart.resolveEnum("TickMark", TickMark.Underlying.fromInt(tickMark), TickMark.Underlying.fromInt(1)));
		}
	}

	@Override
	public String getDisplayName()
	{
		return "Gridlines and Tickmarks attributes";
	}

	public boolean hasVisibleChange()
	{
		return visible != readMajorOnly();
	}

	@Override
	public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object src)
	{
		// The base line properties are copied first, then all three of this class's fields.
		super.assign((GridLine) src);

		majorOnly = ((GridLine) src).majorOnly;
		visible = ((GridLine) src).visible;
		tickMark = ((GridLine) src).tickMark;

		return this;
	}

	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}
}
