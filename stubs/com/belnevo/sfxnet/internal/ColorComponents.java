// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** The channels of a colour, each from 0 to 1. */
public class ColorComponents
{
   private float red;
   private float green;
   private float blue;
   private float alpha = 1.0F;

   public void setRed(float red)
   {
      this.red = red;
   }

   public void setGreen(float green)
   {
      this.green = green;
   }

   public void setBlue(float blue)
   {
      this.blue = blue;
   }

   public void setAlpha(float alpha)
   {
      this.alpha = alpha;
   }

   public java.awt.Color toAwt()
   {
      return new java.awt.Color(red, green, blue, alpha);
   }
}
