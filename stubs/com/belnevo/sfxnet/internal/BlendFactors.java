// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * How a two-colour gradient runs: at each position (0 to 1 along it) the factor tells how far it
 * has gone from the first colour to the second.
 */
public class BlendFactors
{
   private float[] factors;
   private float[] positions;

   public BlendFactors(int count)
   {
      factors = new float[count];
      positions = new float[count];
   }

   public float[] getFactors()
   {
      return factors;
   }

   public void setFactors(float[] factors)
   {
      this.factors = factors;
   }

   public float[] getPositions()
   {
      return positions;
   }

   public void setPositions(float[] positions)
   {
      this.positions = positions;
   }
}
