// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Color;

/** One pixel wide pens of common colours. */
public final class Pens
{
   private Pens()
   {
   }

   public static LineBuilder getBlack()
   {
      return new LineBuilder(Color.getBlack());
   }

   /** A pen that draws nothing. */
   public static LineBuilder getTransparent()
   {
      return new LineBuilder(Color.getTransparent());
   }

   public static LineBuilder getControlDark()
   {
      return new LineBuilder(SystemColors.getControlDark());
   }
}
