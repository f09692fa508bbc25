// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Color;

/** The colours of the current theme. */
public final class ThemeColors
{
   private ThemeColors()
   {
   }

   /** The text of an item that is not available: the desktop's gray text. */
   public static Color getDefault()
   {
      return SystemColors.getGrayText();
   }
}
