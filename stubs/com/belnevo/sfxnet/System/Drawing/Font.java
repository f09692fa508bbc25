// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Drawing;

import com.belnevo.sfxnet.internal.Graphics2;

/**
 * A font: family name, size, style bits (1 bold, 2 italic, 4 underline, 8 strikeout) and the unit
 * of the size (2 pixels, 3 points, the default). Drawing uses toAwtFont(font, true), which turns
 * points at 96 dpi into pixels.
 */
public class Font extends com.belnevo.sfxnet.System.Object
{
   private final String name;
   private final float size;
   private final int style;
   private final int unit;
   private final int gdiCharSet;
   private final boolean gdiVerticalFont;

   public Font(String name, float size)
   {
      this(name, size, 0);
   }

   public Font(String name, float size, int style)
   {
      this(name, size, style, 3);
   }

   public Font(String name, float size, int style, int unit)
   {
      this(name, size, style, unit, 1, false);
   }

   public Font(String name, float size, int style, int unit, int gdiCharSet, boolean gdiVerticalFont)
   {
      this.name = name;
      this.size = size;
      this.style = style;
      this.unit = unit;
      this.gdiCharSet = gdiCharSet;
      this.gdiVerticalFont = gdiVerticalFont;
   }

   /** The same font in another style. */
   public Font(Font prototype, int style)
   {
      this(prototype.name, prototype.size, style, prototype.unit, prototype.gdiCharSet, prototype.gdiVerticalFont);
   }

   public String getName()
   {
      return name;
   }

   public float getSize()
   {
      return size;
   }

   public int getStyle()
   {
      return style;
   }

   public int getUnit()
   {
      return unit;
   }

   public int getGdiCharSet()
   {
      return gdiCharSet;
   }

   public boolean getGdiVerticalFont()
   {
      return gdiVerticalFont;
   }

   public boolean isBold()
   {
      return (style & 1) != 0;
   }

   public boolean isItalic()
   {
      return (style & 2) != 0;
   }

   public boolean isUnderline()
   {
      return (style & 4) != 0;
   }

   public boolean isStrikeout()
   {
      return (style & 8) != 0;
   }

   /** The size in pixels at 96 dpi (every unit but pixels is taken as points). */
   public float getSizeInPixels()
   {
      return unit == 2 ? size : size * 96.0F / 72.0F;
   }

   /** The line spacing in pixels on the given surface. */
   public float getHeight(Graphics2 graphics)
   {
      return graphics.getLineHeight(this);
   }

   public void dispose()
   {
   }

   @Override
   protected boolean isEqual(com.belnevo.sfxnet.System.Object o)
   {
      if (!(o instanceof Font))
      {
         return false;
      }
      Font f = (Font)o;
      return f.name.equals(name) && f.size == size && f.style == style && f.unit == unit;
   }

   @Override
   public int getHashCode()
   {
      return name.hashCode() ^ Float.floatToIntBits(size) ^ (style << 24) ^ unit;
   }

   @Override
   public java.lang.String toString()
   {
      return "[Font: Name=" + name + ", Size=" + size + ", Style=" + style + "]";
   }

   /** A Java font with the same name, style and point size. */
   public static java.awt.Font toAwtFont(Font font)
   {
      return font == null ? null : toAwtFont(font, false);
   }

   /**
    * A Java font for this one; inPixels gives the size as pixels, as drawing on a Graphics2D with
    * the identity transform needs, else as the point size.
    */
   public static java.awt.Font toAwtFont(Font font, boolean inPixels)
   {
      java.util.Map<java.awt.font.TextAttribute, Object> attributes = new java.util.HashMap<>();
      attributes.put(java.awt.font.TextAttribute.FAMILY, font.name);
      attributes.put(java.awt.font.TextAttribute.SIZE, inPixels ? font.getSizeInPixels() : font.unit == 2 ? font.size * 72.0F / 96.0F : font.size);
      if (font.isBold())
      {
         attributes.put(java.awt.font.TextAttribute.WEIGHT, java.awt.font.TextAttribute.WEIGHT_BOLD);
      }
      if (font.isItalic())
      {
         attributes.put(java.awt.font.TextAttribute.POSTURE, java.awt.font.TextAttribute.POSTURE_OBLIQUE);
      }
      if (font.isUnderline())
      {
         attributes.put(java.awt.font.TextAttribute.UNDERLINE, java.awt.font.TextAttribute.UNDERLINE_ON);
      }
      if (font.isStrikeout())
      {
         attributes.put(java.awt.font.TextAttribute.STRIKETHROUGH, java.awt.font.TextAttribute.STRIKETHROUGH_ON);
      }
      return new java.awt.Font(attributes);
   }

   public static Font fromAwtFont(java.awt.Font font)
   {
      if (font == null)
      {
         return null;
      }
      java.util.Map<java.awt.font.TextAttribute, ?> attributes = font.getAttributes();
      int style = (font.isBold() ? 1 : 0) | (font.isItalic() ? 2 : 0)
         | (java.awt.font.TextAttribute.UNDERLINE_ON.equals(attributes.get(java.awt.font.TextAttribute.UNDERLINE)) ? 4 : 0)
         | (Boolean.TRUE.equals(attributes.get(java.awt.font.TextAttribute.STRIKETHROUGH)) ? 8 : 0);
      return new Font(font.getFamily(), font.getSize2D(), style);
   }
}
