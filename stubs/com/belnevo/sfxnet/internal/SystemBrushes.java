// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.SolidBrush;

/** Brushes of the desktop's colours. */
public final class SystemBrushes
{
   private SystemBrushes()
   {
   }

   public static Brush getControl()
   {
      return new SolidBrush(SystemColors.getControl());
   }

   public static Brush getControlText()
   {
      return new SolidBrush(SystemColors.getControlText());
   }

   public static Brush getGrayText()
   {
      return new SolidBrush(SystemColors.getGrayText());
   }

   public static Brush getMenuBar()
   {
      return new SolidBrush(SystemColors.getMenu());
   }

   /** The text of a control that is available (the toolbar draws its enabled captions with it). */
   public static Brush getShadow()
   {
      return new SolidBrush(SystemColors.getControlText());
   }

   public static Brush getWindow()
   {
      return new SolidBrush(SystemColors.getWindow());
   }

   public static Brush getWindowText()
   {
      return new SolidBrush(SystemColors.getWindowText());
   }
}
