package com.belnevo.chartfx.desktop.internal.DataProviders;

import com.belnevo.chartfx.desktop.internal.Data.StringTable;

/**
 * Messages of the data providers, read from the Data.StringTable resource table.
 */
public final class Utils
{
    private static StringTable strings = null;

    public static String getString(String key)
    {
        if (strings == null)
        {
            strings = new StringTable();
        }
        return strings.getString(key);
    }
}
