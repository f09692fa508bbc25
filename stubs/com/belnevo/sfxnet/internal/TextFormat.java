// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * How text is laid out in its box: alignment and line alignment (0 near, 1 centre, 2 far), format
 * flags (1 right to left, 2 vertical, 0x1000 no wrap, 0x4000 no clip ...), trimming, the hot-key
 * prefix (0 none, 1 show, 2 hide) and the ranges to measure.
 */
public class TextFormat extends com.belnevo.sfxnet.System.Object
{
   private int alignment;
   private int lineAlignment;
   private int formatFlags;
   private int trimming = 1;
   private int hotkeyPrefix;
   private CharacterRange[] measurableRanges = new CharacterRange[0];

   public TextFormat()
   {
   }

   public TextFormat(TextFormat source)
   {
      alignment = source.alignment;
      lineAlignment = source.lineAlignment;
      formatFlags = source.formatFlags;
      trimming = source.trimming;
      hotkeyPrefix = source.hotkeyPrefix;
      measurableRanges = source.measurableRanges;
   }

   /** The format for exact typographic layout: fit black box, line limit and no clip, no trimming. */
   public static TextFormat getTypographic()
   {
      TextFormat format = new TextFormat();
      format.formatFlags = 0x6004;
      format.trimming = 0;
      return format;
   }

   public TextFormat copy()
   {
      return new TextFormat(this);
   }

   public int getAlignment()
   {
      return alignment;
   }

   public void setAlignment(int alignment)
   {
      this.alignment = alignment;
   }

   public int getLineAlignment()
   {
      return lineAlignment;
   }

   public void setLineAlignment(int lineAlignment)
   {
      this.lineAlignment = lineAlignment;
   }

   public int getFormatFlags()
   {
      return formatFlags;
   }

   public void setFormatFlags(int formatFlags)
   {
      this.formatFlags = formatFlags;
   }

   public int getTrimming()
   {
      return trimming;
   }

   public void setTrimming(int trimming)
   {
      this.trimming = trimming;
   }

   public int getHotkeyPrefix()
   {
      return hotkeyPrefix;
   }

   public void setHotkeyPrefix(int hotkeyPrefix)
   {
      this.hotkeyPrefix = hotkeyPrefix;
   }

   public CharacterRange[] getMeasurableRanges()
   {
      return measurableRanges;
   }

   public void setMeasurableRanges(CharacterRange[] ranges)
   {
      this.measurableRanges = ranges;
   }

   public void dispose()
   {
   }
}
