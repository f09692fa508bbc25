package com.belnevo.chartfx.desktop.annotation;

import java.util.Arrays;
import java.util.EnumSet;

/** Specifies drawing commands.
 */
public enum AnnCommandID
{
    /** Specifies the lowest drawing mode.
     */
    FIRST_COMMAND(25856),
    /** Specifies the command is used locally.
     */
    RESERVED(26111),
    /** Specifies the highest drawing mode.
     */
    LAST_COMMAND(26112),
    /** Specifies that user can select the object in the panel.
     */
    SELECTOR(25856),
    /** Specifies that user can draw rectangles in the panel.
     */
    NEW_RECTANGLE(25857),
    /** Specifies that user can draw circles in the panel.
     */
    NEW_CIRCLE(25858),
    /** Specifies that user can draw arrows in the panel.
     */
    NEW_ARROW(25859),
    /** Specifies that user can draw arcs in the panel.
     */
    NEW_ARC(25860),
    /** Specifies that user can draw drop pictures in the panel.
     */
    NEW_PICTURE(25861),
    /** Specifies that user can draw texts in the panel.
     */
    NEW_TEXT(25862),
    /** Specifies that user can draw balloons in the panel.
     */
    NEW_BALLOON(25863),
    /** Specifies that user can draw polygons in the panel.
     */
    NEW_POLYGON(25864),
    /** Specifies that user can fill color of objects using the color tool.
     */
    FILL_COLOR(25865),
    /** Specifies that user can set border color of objects using the color tool.
     */
    BORDER_COLOR(25866),
    /** Specifies that user can cut the selected objects in the panel.
     */
    CUT(25867),
    /** Specifies that user can copy the selected objects in the panel.
     */
    COPY(25868),
    /** Specifies that user can paste the objects to the panel.
     */
    PASTE(25869),
    /** Specifies that user can set the selected objects to the front in the panel.
     */
    BRING_TO_FRONT(25870),
    /** Specifies that user can set the selected objects to the back in the panel.
     */
    SEND_TO_BACK(25871),
    /** Specifies that user can group the selected objects in the panel.
     */
    GROUP(25872),
    /** Specifies that user can ungroup the selected objects in the panel.
     */
    UNGROUP(25873),
    /** Specifies that user can flip the selected objects in the panel vertically.
     */
    FLIP_VERTICAL(25874),
    /** Specifies that user can flip the selected objects in the panel horizontally.
     */
    FLIP_HORIZONTAL(25875),
    /** Specifies that user can rotate the selected object in the panel to right.
     */
    ROTATE_RIGHT(25876),
    /** Specifies that user can rotate the selected object in the panel to left.
     */
    ROTATE_LEFT(25877),
    /** Specifies that user can attach the selected objects to the axes.
     */
    ATTACH(25878),
    /** Specifies that user can detach the selected objects from the axes.
     */
    DETACH(25879),
    /** Specifies that user can attach the selected objects to the center of axes.
     */
    ATTACH_CENTER(25880),
    /** Specifies that user can resize the attached objects proportionally to zooming in the panel.
     */
    ATTACH_ELASTIC(25881),
    /** Specifies that user can lock the selected objects in the panel.
     */
    LOCK(25882),
    /** Specifies that user can delete the selected objects in the panel.
     */
    DELETE(25883),
    /** Specifies that user can open the custom shape to change object's text.
     */
    OBJECT(25884),
    /** Specifies that user can change the border's width to thicker border for objects.
     */
    BORDER_WIDTH(25885),
    /** Specifies that user can change the border's style for objects.
     */
    BORDER_STYLE(25886),
    /** Specifies that user can change the font type for the texts.
     */
    CHANGE_FONT(25887),
    /** Specifies that user can select an image to drop to the panel.
     */
    LOAD_PICTURE(25888);

    /**
     * Raw command code. Codes are consecutive integers, not single bits, and they are not unique:
     * FIRST_COMMAND and SELECTOR both hold 25856.
     */
    private final int underlyingValue;

    private AnnCommandID(int underlyingValue)
    {
        this.underlyingValue = underlyingValue;
    }
    public static int getUnderlyingValue(AnnCommandID value)
    {
        return value.underlyingValue;
    }

    /**
     * Returns the first constant in declaration order whose code matches. So 25856 always yields
     * FIRST_COMMAND, never SELECTOR. A code no constant holds throws IllegalArgumentException.
     */
    public static AnnCommandID getEnumValue(int underlyingValue)
    {
        for (AnnCommandID value : values())
        {
            if (getUnderlyingValue(value) == underlyingValue)
            {
                return value;
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * Walks the constants in declaration order. It takes each one whose bits are all present in
     * flags, then removes those bits from flags. Because codes share bits, 25856 gives only
     * {FIRST_COMMAND}: its bits are removed first, so SELECTOR no longer matches.
     */
    public static EnumSet<AnnCommandID> getEnumSetValue(int flags)
    {
        // values() returns a new array on each call, and enums sort by ordinal, so this sort keeps
        // declaration order.
        AnnCommandID[] sortedValues = values();
        Arrays.sort(sortedValues);

        EnumSet<AnnCommandID> set = EnumSet.noneOf(AnnCommandID.class);
        for (AnnCommandID value : sortedValues)
        {
            int underlyingValue = getUnderlyingValue(value);
            if ((underlyingValue & flags) == underlyingValue)
            {
                flags -= underlyingValue;
                set.add(value);
            }
        }

        return set;
    }

    /**
     * ORs the codes together, and an empty set gives 0. Because codes share bits, results can
     * collide: NEW_RECTANGLE 25857 | NEW_CIRCLE 25858 = 25859, the code of NEW_ARROW.
     */
    public static int getUnderlyingValue(EnumSet<AnnCommandID> values)
    {
        int underlyingValue = 0;
        for (AnnCommandID value : values)
        {
            underlyingValue |= getUnderlyingValue(value);
        }

        return underlyingValue;
    }
}
