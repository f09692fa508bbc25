// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A float width and height. */
public class SizeF extends TextSize
{
   public SizeF()
   {
   }

   public SizeF(float width, float height)
   {
      super(width, height);
   }

   @Override
   public SizeF copy()
   {
      return new SizeF(getWidth(), getHeight());
   }
}
