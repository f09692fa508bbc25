// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A run of characters of a string: its first index and length. */
public class CharacterRange
{
   private int first;
   private int length;

   public static CharacterRange[] createArray(int count)
   {
      CharacterRange[] ranges = new CharacterRange[count];
      for (int i = 0; i < count; i++)
      {
         ranges[i] = new CharacterRange();
      }
      return ranges;
   }

   public void set(int first, int length)
   {
      this.first = first;
      this.length = length;
   }

   public int getFirst()
   {
      return first;
   }

   public int getLength()
   {
      return length;
   }
}
