// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Color;
import java.awt.BasicStroke;

/**
 * A pen: colour (or brush), width, dash style (0 solid, 1 dash, 2 dot, 3 dash-dot, 4
 * dash-dot-dot), caps (0 flat, 1 square, 2 round, 3 triangle, 16-20 anchors) and arrowheads.
 * A width under 1 draws one pixel wide.
 */
public class LineBuilder extends com.belnevo.sfxnet.System.Object
{
   private Color color;
   private Brush brush;
   private float width;
   private int dashStyle;
   private int startCap;
   private int endCap;
   private int alignment;
   private ArrowCap customStartCap;
   private ArrowCap customEndCap;

   public LineBuilder(Color color)
   {
      this(color, 1.0F);
   }

   public LineBuilder(Color color, float width)
   {
      this.color = color.copy();
      this.width = width;
   }

   public LineBuilder(Brush brush)
   {
      this(brush, 1.0F);
   }

   public LineBuilder(Brush brush, float width)
   {
      this.brush = brush;
      this.color = brush instanceof com.belnevo.sfxnet.System.Drawing.SolidBrush ? ((com.belnevo.sfxnet.System.Drawing.SolidBrush)brush).getColor() : new Color();
      this.width = width;
   }

   public LineBuilder copy()
   {
      LineBuilder pen = brush != null ? new LineBuilder(brush, width) : new LineBuilder(color, width);
      pen.dashStyle = dashStyle;
      pen.startCap = startCap;
      pen.endCap = endCap;
      pen.alignment = alignment;
      pen.customStartCap = customStartCap;
      pen.customEndCap = customEndCap;
      return pen;
   }

   public Color getColor()
   {
      return color.copy();
   }

   public void setColor(Color color)
   {
      this.color = color.copy();
      this.brush = null;
   }

   public float getWidth()
   {
      return width;
   }

   public void setWidth(float width)
   {
      this.width = width;
   }

   public int getDashStyle()
   {
      return dashStyle;
   }

   public void setDashStyle(int dashStyle)
   {
      this.dashStyle = dashStyle;
   }

   public int getStartCap()
   {
      return startCap;
   }

   public void setStartCap(int startCap)
   {
      this.startCap = startCap;
   }

   public int getEndCap()
   {
      return endCap;
   }

   public void setEndCap(int endCap)
   {
      this.endCap = endCap;
   }

   /** 0 centres the line on the shape's outline, 1 draws it inside. */
   public int getAlignment()
   {
      return alignment;
   }

   public void setAlignment(int alignment)
   {
      this.alignment = alignment;
   }

   public ArrowCap getCustomStartCap()
   {
      return customStartCap;
   }

   public void setCustomStartCap(ArrowCap cap)
   {
      this.customStartCap = cap;
   }

   public ArrowCap getCustomEndCap()
   {
      return customEndCap;
   }

   public void setCustomEndCap(ArrowCap cap)
   {
      this.customEndCap = cap;
   }

   public java.awt.Paint getPaint()
   {
      if (brush != null)
      {
         return brush.getPaint();
      }
      java.awt.Color c = Color.toAwtColor(color);
      return c == null ? new java.awt.Color(0, true) : c;
   }

   public BasicStroke getStroke()
   {
      float w = Math.max(width, 1.0F);
      float[] dashes = null;
      switch (dashStyle)
      {
         case 1:
            dashes = new float[] {3, 1};
            break;
         case 2:
            dashes = new float[] {1, 1};
            break;
         case 3:
            dashes = new float[] {3, 1, 1, 1};
            break;
         case 4:
            dashes = new float[] {3, 1, 1, 1, 1, 1};
            break;
      }
      if (dashes != null)
      {
         for (int i = 0; i < dashes.length; i++)
         {
            dashes[i] *= w;
         }
      }
      int cap = startCap != endCap ? BasicStroke.CAP_BUTT : startCap == 2 || startCap == 18 ? BasicStroke.CAP_ROUND : startCap == 1 || startCap == 17 ? BasicStroke.CAP_SQUARE : BasicStroke.CAP_BUTT;
      return new BasicStroke(w, cap, BasicStroke.JOIN_MITER, 10.0F, dashes, 0.0F);
   }

   public void dispose()
   {
   }
}
