// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;

/** Brushes of common colours. */
public final class Brushes
{
   private Brushes()
   {
   }

   public static Brush getBlack()
   {
      return new SolidBrush(Color.getBlack());
   }

   public static Brush getWhite()
   {
      return new SolidBrush(Color.getWhite());
   }

   public static Brush getTransparent()
   {
      return new SolidBrush(Color.getTransparent());
   }
}
