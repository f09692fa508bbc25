// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.sfxUtils;

/** Turns a palette name given through the public API into the name the chart loads. */
public final class PaletteProxy
{
   private PaletteProxy()
   {
   }

   /** The name without surrounding blanks; null or blank gives null, which the chart loads as its default palette. */
   public static String resolvePalette(String name)
   {
      return name == null || name.trim().isEmpty() ? null : name.trim();
   }
}
