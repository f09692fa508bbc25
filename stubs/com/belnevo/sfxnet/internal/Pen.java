// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Color;

/** A pen of one colour and width. */
public class Pen extends LineBuilder
{
   public Pen(Color color, float width)
   {
      super(color, width);
   }
}
