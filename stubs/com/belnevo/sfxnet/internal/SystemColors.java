// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Color;

/** The colours of the desktop's elements, as known colours. */
public final class SystemColors
{
   // The system colours that palettes name by the numbers 243 to 254, in that order.
   private static final String[] CODES = {"Window", "Highlight", "HighlightText", "WindowText", "WindowFrame", "Control",
      "ControlDark", "ControlText", "ControlLight", "ControlDarkDark", "ControlLightLight", "GrayText"};

   private SystemColors()
   {
   }

   public static Color getControl()
   {
      return Color.fromName("Control");
   }

   public static Color getControlDark()
   {
      return Color.fromName("ControlDark");
   }

   public static Color getControlText()
   {
      return Color.fromName("ControlText");
   }

   public static Color getGrayText()
   {
      return Color.fromName("GrayText");
   }

   public static Color getHighlight()
   {
      return Color.fromName("Highlight");
   }

   public static Color getMenu()
   {
      return Color.fromName("Menu");
   }

   public static Color getWindow()
   {
      return Color.fromName("Window");
   }

   public static Color getWindowText()
   {
      return Color.fromName("WindowText");
   }

   /** The system colour a palette names by a number from 243 to 254. */
   public static Color colorForCode(int code)
   {
      return Color.fromName(CODES[code - 243]);
   }
}
