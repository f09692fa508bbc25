// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Color;

/** A hatch brush, as the 3D renderer makes its shading patterns. */
public class HatchFill extends HatchBrush
{
   public HatchFill(int hatchStyle, Color foreColor, Color backColor)
   {
      super(hatchStyle, foreColor, backColor);
   }
}
