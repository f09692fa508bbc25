/*
 * Gallery that draws one marker at each point that has a value and reports a single series slot.
 * The renderer calls layout per point; getProperty answers only command 7, with special point
 * attributes for that slot.
 */
package com.belnevo.chartfx.desktop.internal.Galleries;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Chart;
import com.belnevo.chartfx.desktop.internal.ChartElementBase;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryType;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class Scatter extends com.belnevo.sfxnet.System.Object implements IGalleryType
{
    /**
     * Used both as the series count and as the slot passed to Chart.getSpecialPointAttributes.
     */
    private static final int SlotType = 1;



    public void reset()
    {
    }


    public int getSeriesCount(int type)
    {
        return SlotType;
    }


    public long getFlags(int type)
    {
        return 5728L;
    }


    public com.belnevo.sfxnet.System.Object getProperty(int message, int command, com.belnevo.sfxnet.System.Object argument, ChartElementBase element)
    {
        switch (command)
        {
            // Command 7 returns the special point attributes for the single slot; every other
            // command yields null.
            case 7:
                return Chart.getSpecialPointAttributes(SlotType, argument);
            default:
                return null;
        }
    }


    public void layout(IGalleryType.GalleryRenderArgs args)
    {
        // The marker is drawn only on pass 0 and only when the point has a value, while the result
        // fields below are set on every call.
        if (args.element.hasValue && args.element.pass == 0)
            args.element.drawMarker(args.element.origin.x, args.element.origin.y, args.element.origin.z);

        args.resultCode = 0;
        args.resultFlag = 1;

    }


    @Override
    public String getName()
    {
        return "Scatter";
    }


    public static Assembly GetAssembly()
    {
        return new ChartFX_WinForms();
    }
}
