package com.belnevo.chartfx.desktop.internal.DataProviders;

import java.util.ResourceBundle;

/**
 * Messages of the data providers, read from the Data.StringTable resource table.
 */
public final class Utils
{
    private static ResourceBundle strings = null;

    public static String getString(String key)
    {
        if (strings == null)
        {
            strings = ResourceBundle.getBundle("com.belnevo.chartfx.desktop.internal.Data.StringTable");
        }
        return String.valueOf(strings.getObject(key));
    }
}
