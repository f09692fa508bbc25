// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A 5 by 5 matrix that maps the channels of each pixel, taken as the row (red, green, blue,
 * alpha, 1) with channels from 0 to 1; row 4 adds offsets.
 */
public class ColorTransform
{
   final float[][] matrix = new float[5][5];

   public ColorTransform()
   {
      for (int i = 0; i < 5; i++)
      {
         matrix[i][i] = 1.0F;
      }
   }

   public ColorTransform(float[][] values)
   {
      for (int r = 0; r < 5; r++)
      {
         System.arraycopy(values[r], 0, matrix[r], 0, 5);
      }
   }

   public void setMatrix00(float v)
   {
      matrix[0][0] = v;
   }

   public void setMatrix11(float v)
   {
      matrix[1][1] = v;
   }

   public void setMatrix22(float v)
   {
      matrix[2][2] = v;
   }

   public void setMatrix33(float v)
   {
      matrix[3][3] = v;
   }

   public void setMatrix40(float v)
   {
      matrix[4][0] = v;
   }

   public void setMatrix41(float v)
   {
      matrix[4][1] = v;
   }

   public void setMatrix42(float v)
   {
      matrix[4][2] = v;
   }

   public void setMatrix44(float v)
   {
      matrix[4][4] = v;
   }

   /** Scales the alpha channel. */
   public void setAlpha(float alpha)
   {
      matrix[3][3] = alpha;
   }

   int apply(int argb)
   {
      float[] in = {(argb >> 16 & 255) / 255.0F, (argb >> 8 & 255) / 255.0F, (argb & 255) / 255.0F, (argb >>> 24) / 255.0F, 1.0F};
      int[] out = new int[4];
      for (int c = 0; c < 4; c++)
      {
         float v = 0;
         for (int r = 0; r < 5; r++)
         {
            v += in[r] * matrix[r][c];
         }
         out[c] = Math.max(0, Math.min(255, Math.round(v * 255)));
      }
      return out[3] << 24 | out[0] << 16 | out[1] << 8 | out[2];
   }
}
