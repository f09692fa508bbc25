/*
 * Lets the user drag the boundary between two panes, sharing out their combined proportion by
 * pointer position. The constructor fixes the total and the bounds once, as the union of both
 * panes' bounds. updateDrag then clamps the pointer to those bounds, turns its position into the
 * first pane's share, keeps that share between 1% and 99% of the total, and gives the second pane
 * the remainder. The other selection-target methods return fixed values: containsPoint always
 * answers true, beginDrag returns 4, and the key and item queries return null.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.ObjectState;

public class PaneSplitter extends com.belnevo.sfxnet.System.Object implements ISelectionTarget, HitResult, ChartContext
{
	private Pane firstPane;
	private Pane secondPane;
	private ObjectState bounds = new ObjectState();
	private double totalProportion;
	private boolean vertical;
	public int getKind()
	{
		return 0;
	}
	public com.belnevo.sfxnet.System.Object getKey()
	{
		return null;
	}
	public String getItemName(int type)
	{
		return null;
	}
	public com.belnevo.sfxnet.System.Object getItemValue(int type)
	{
		return null;
	}
	public int updateMenuState()
	{
		return -1;
	}
	public void handleCommand(ChartContext.CommandArgs e)
	{
	}
	public boolean containsPoint(int x, int y)
	{
		return true;
	}
	public int beginDrag(int x, int y)
	{
		return 4;
	}
	public void updateDrag(int x, int y)
	{
		// Vertical splitters use x and horizontal ones use y. Example (vertical): total 2, left
		// edge 0, width 200 and x 50 give 2 - 2*50/200 = 1.5 for the first pane.
		double proportion;
		ObjectState clientArea = bounds;
		if (vertical)
		{
			if (x < clientArea.getX())
				x = clientArea.getX();
			if (x > clientArea.getRight())
				x = clientArea.getRight();
			proportion = totalProportion - totalProportion*(x-clientArea.getX())/clientArea.getWidth();
		}
		else
		{
			if (y < clientArea.getY())
				y = clientArea.getY();
			if (y > clientArea.getBottom())
				y = clientArea.getBottom();
			// Example: total 1, top 0, height 120 and y 30 give 1*30/120 = 0.25 for the first
			// pane.
			proportion = totalProportion*(y - clientArea.getY())/clientArea.getHeight();
		}
		// Each pane keeps at least 1% of the shared proportion
		proportion = MathUtil.min(MathUtil.max(proportion, totalProportion*0.01), totalProportion*0.99);
		firstPane.setProportion(proportion);
		// Reads back the first pane's stored value, so the second pane gets whatever the first
		// actually kept.
		secondPane.setProportion(totalProportion-firstPane.getProportion());
	}
	public void endDrag(int x, int y)
	{
	}
	public PaneSplitter(Pane firstPane, Pane secondPane, boolean vertical)
	{
		this.firstPane = firstPane;
		this.secondPane = secondPane;
		// The total is fixed here, and later drags only share it out again.
		totalProportion = this.firstPane.getProportion() + this.secondPane.getProportion();
		bounds.assign(ObjectState.union(firstPane.getBounds().copy(),secondPane.getBounds().copy()));
		this.vertical = vertical;
	}
	@Override
	public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object obj)
	{
		super.copyFieldsFrom(obj);
		firstPane = ((PaneSplitter)obj).firstPane;
		secondPane = ((PaneSplitter)obj).secondPane;
		bounds.assign(((PaneSplitter)obj).bounds);
		totalProportion = ((PaneSplitter)obj).totalProportion;
		vertical = ((PaneSplitter)obj).vertical;
		return this;
	}
	@Override
	public void resetDefaults()
	{
		super.resetDefaults();
		resetBounds();
	}
    public void resetBounds() {
		bounds = new ObjectState();
    }
 	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}
}
