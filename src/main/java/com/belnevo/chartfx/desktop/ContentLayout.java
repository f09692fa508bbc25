package com.belnevo.chartfx.desktop;

/**
 * <p>The layout strategy used to set content within the axis option.</p>
 */


public enum ContentLayout
{
    /**
     * SPREAD has underlying value 0, which every bit test matches, so getEnumSetValue always
     * includes it.
     */
    SPREAD(0),

    /**
     * Lines are placed at equal intervals starting from top or left of the container.
     */
    NEAR(1),

    /**
     * Content is placed as close to the center of the axis as possible.
     */
    CENTER(2),

    /**
     * Lines are placed at equal intervals starting from down or right of the container.
     */
    FAR(3);

    private final int underlyingValue;

    ContentLayout(int value)
    {
        underlyingValue = value;
    }

    /**
     * Gets underlying value of ContentLayout enumeration.
     * @param input ContentLayout enumeration value.
     * @return Underlying value of input.
     */
    public static int getUnderlyingValue(ContentLayout input)
    {
        return input.underlyingValue;
    }

    /**
     * Gets ContentLayout enumeration value from its underlying value.
     * @param input Underlying value of ContentLayout enumeration value.
     * @return ContentLayout enumeration value matching input.
     */
    public static ContentLayout getEnumValue(int input)
    {
        for (ContentLayout item : ContentLayout.values())
            if (getUnderlyingValue(item) == input)
                return item;

        // Any value other than 0 to 3 ends up here.
        throw new java.lang.IllegalArgumentException();
    }

    /**
     * Values are visited in declaration order, and each match's bits are subtracted so they cannot
     * match again. For 3: SPREAD (0) and NEAR (1) match, leaving 2. CENTER (2) matches, leaving 0.
     * FAR (3) then fails, giving {SPREAD, NEAR, CENTER}.
     */
    public static java.util.EnumSet<ContentLayout> getEnumSetValue(int underlyingValue)
    {
        ContentLayout[] values = ContentLayout.values();
        java.util.Arrays.sort(values);

        java.util.EnumSet<ContentLayout> items = java.util.EnumSet.noneOf(ContentLayout.class);
        for (ContentLayout item : values)
        {
            int underlyingItem = getUnderlyingValue(item);
            if ((underlyingItem & underlyingValue) == underlyingItem)
            {
                underlyingValue -= underlyingItem;
                items.add(item);
            }
        }

        return items;
    }

    /**
     * ORs the underlying values, so {NEAR, CENTER} gives 3, the same as FAR alone.
     */
    public static int getUnderlyingValue(java.util.EnumSet<ContentLayout> items)
    {
        int underlyingValue = 0;
        for (ContentLayout item : items)
            underlyingValue |= getUnderlyingValue(item);

        return underlyingValue;
    }
}
