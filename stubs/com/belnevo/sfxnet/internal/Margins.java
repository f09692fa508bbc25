// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** The margins of a printed page, in hundredths of an inch. */
public class Margins extends com.belnevo.sfxnet.System.Object
{
   private int left;
   private int right;
   private int top;
   private int bottom;

   public Margins(int left, int right, int top, int bottom)
   {
      this.left = left;
      this.right = right;
      this.top = top;
      this.bottom = bottom;
   }

   /** Whether the two differ; null equals only null. */
   public static boolean notEquals(Margins a, Margins b)
   {
      return a == null ? b != null : !a.equals(b);
   }

   public int getLeft()
   {
      return left;
   }

   public void setLeft(int value)
   {
      left = value;
   }

   public int getRight()
   {
      return right;
   }

   public void setRight(int value)
   {
      right = value;
   }

   public int getTop()
   {
      return top;
   }

   public void setTop(int value)
   {
      top = value;
   }

   public int getBottom()
   {
      return bottom;
   }

   public void setBottom(int value)
   {
      bottom = value;
   }

   @Override
   protected boolean isEqual(com.belnevo.sfxnet.System.Object o)
   {
      if (!(o instanceof Margins))
      {
         return false;
      }
      Margins m = (Margins)o;
      return m.left == left && m.right == right && m.top == top && m.bottom == bottom;
   }

   @Override
   public int getHashCode()
   {
      return left ^ (right << 8) ^ (top << 16) ^ (bottom << 24);
   }

   @Override
   public java.lang.String toString()
   {
      return "[Margins Left=" + left + " Right=" + right + " Top=" + top + " Bottom=" + bottom + "]";
   }
}
