/*
 * A title whose dock area is fixed at 1, which invalidates its layout when the dock changes and
 * exposes bit 1 of its flags as PlotAreaOnly.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public class TitleDockable extends Title
{
    public TitleDockable()
    {
    }

    public TitleDockable(String aText)
    {
        this();
        setText(aText);
    }

    @Override
    protected int getDockArea()
    {
        return 1;
    }

    @Override
    public int getDockPosition()
    {
        return super.getDockPosition();
    }

    @Override
    public void setDock(int value)
    {
        super.setDock(value);
        // Invalidating after the base update makes the next layout use the new dock.
        invalidateLayout();
    }

    /**
     * Indicates whether the PlotAreaOnly flag is set.
     */
    public boolean isPlotAreaOnly()
    {
        return (getFlags() & 1) != 0;
    }

    public void setPlotAreaOnly(boolean value)
    {
        if (value)
        {
            setFlags(getFlags() | 1);
        }
        else
        {
            // Masking with -2 clears only bit 1 and keeps the rest, so flags 5 become 4.
            setFlags(getFlags() & -2);
        }
        refresh();
    }

    public static Assembly GetAssembly()
    {
        return new ChartFX_WinForms();
    }

    }
