// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A colour blend, as the drop-down renderer shades its buttons. */
public class ColorStops extends ColorBlend
{
   public ColorStops(int count)
   {
      super(count);
   }
}
