// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * An arrowhead at the end of a line, its width and height in multiples of the pen width; the
 * middle inset pulls the back of the head towards its tip.
 */
public class ArrowCap extends com.belnevo.sfxnet.System.Object
{
   private float width;
   private float height;
   private boolean filled;
   private float middleInset;
   private float baseInset;
   private int baseCap;
   private int strokeJoin;
   private float widthScale = 1.0F;

   public ArrowCap(float width, float height, boolean filled)
   {
      this.width = width;
      this.height = height;
      this.filled = filled;
   }

   public float getWidth()
   {
      return width;
   }

   public void setWidth(float width)
   {
      this.width = width;
   }

   public float getHeight()
   {
      return height;
   }

   public void setHeight(float height)
   {
      this.height = height;
   }

   public boolean getFilled()
   {
      return filled;
   }

   public void setFilled(boolean filled)
   {
      this.filled = filled;
   }

   public float getMiddleInset()
   {
      return middleInset;
   }

   public void setMiddleInset(float middleInset)
   {
      this.middleInset = middleInset;
   }

   public float getBaseInset()
   {
      return baseInset;
   }

   public void setBaseInset(float baseInset)
   {
      this.baseInset = baseInset;
   }

   public int getBaseCap()
   {
      return baseCap;
   }

   public void setBaseCap(int baseCap)
   {
      this.baseCap = baseCap;
   }

   public int getStrokeJoin()
   {
      return strokeJoin;
   }

   public void setStrokeJoin(int strokeJoin)
   {
      this.strokeJoin = strokeJoin;
   }

   public float getWidthScale()
   {
      return widthScale;
   }

   public void setWidthScale(float widthScale)
   {
      this.widthScale = widthScale;
   }
}
