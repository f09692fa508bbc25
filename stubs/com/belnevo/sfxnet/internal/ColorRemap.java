// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Color;

/** One entry of a colour remap table: pixels of the old colour are drawn in the new one. */
public class ColorRemap
{
   Color oldColor = new Color();
   Color newColor = new Color();

   public void setOldColor(Color color)
   {
      oldColor = color.copy();
   }

   public void setNewColor(Color color)
   {
      newColor = color.copy();
   }
}
