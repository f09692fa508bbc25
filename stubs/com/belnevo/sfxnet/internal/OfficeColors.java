// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Color;

/** The colours of office-style menus and toolbars: blue bands, orange hover and pressed shades. */
public final class OfficeColors
{
   private OfficeColors()
   {
   }

   public static Color getBorderColor()
   {
      return Color.fromRgb(0, 45, 150);
   }

   public static Color getTopColor()
   {
      return Color.fromRgb(221, 236, 254);
   }

   public static Color getBottomColor()
   {
      return Color.fromRgb(129, 169, 226);
   }

   public static Color getHoverTopColor()
   {
      return Color.fromRgb(255, 255, 220);
   }

   public static Color getHoverMidColor()
   {
      return Color.fromRgb(255, 231, 162);
   }

   public static Color getHoverBottomColor()
   {
      return Color.fromRgb(255, 214, 135);
   }

   public static Color getPressedTopColor()
   {
      return Color.fromRgb(254, 145, 78);
   }

   public static Color getPressedMidColor()
   {
      return Color.fromRgb(253, 190, 126);
   }

   public static Color getPressedBottomColor()
   {
      return Color.fromRgb(255, 211, 142);
   }

   public static Color getFrameColor()
   {
      return Color.fromRgb(59, 97, 156);
   }

   public static Color getSeparatorColor()
   {
      return Color.fromRgb(106, 140, 203);
   }

   public static Color getSeparatorHighlightColor()
   {
      return Color.fromRgb(241, 249, 255);
   }
}
