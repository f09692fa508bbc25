/*
 * Draws one-pixel bevelled border frames around a rectangle and shrinks that rectangle past each
 * drawn line. paintAdornment derives four shades from one base color. It then runs a top pass and
 * a side pass through paintTopBorder and paintSideBorder, in an order set by edge bit 0x100, and
 * may fill what remains and hand it back through bounds. Each pass picks a near and a far color
 * from the sides bits, draws through paintBorderLines, then moves its rectangle inward with
 * applyInset. The argument holders keep the rectangle by reference, so every pass narrows the same
 * ObjectState that the next pass receives.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.ValueStruct;

public final class AdornmentPainter extends ValueStruct {
  /**
   * Inputs for paintTopBorder. rect is kept by reference, so the inset applied by the painter is
   * seen by the caller, while the five colors are copied into the holder's own Color objects. A
   * null target skips drawing but still applies the inset.
   */
  public static class TopBorderArgs {
    public GraphicsContext target = null;
    
    public ObjectState rect = new ObjectState();
    
    public int sides = 0;
    
    public int edges = 0;
    
    public Color base = new Color();
    
    public Color colorA = new Color();
    
    public Color colorB = new Color();
    
    public Color colorC = new Color();
    
    public Color colorD = new Color();
    
    public TopBorderArgs(GraphicsContext target, ObjectState rect, int sides, int edges, Color base, Color colorA, Color colorB, Color colorC, Color colorD) {
      this.target = target; 
      this.rect = rect; 
      this.sides = sides; 
      this.edges = edges; 
      this.base.assign(base); 
      this.colorA.assign(colorA); 
      this.colorB.assign(colorB); 
      this.colorC.assign(colorC); 
      this.colorD.assign(colorD); 
    }
  }
  
  /**
   * Same layout and reference rules as TopBorderArgs, consumed by paintSideBorder, which picks its
   * two colors from different sides bits.
   */
  public static class SideBorderArgs {
    public GraphicsContext target = null;
    
    public ObjectState rect = new ObjectState();
    
    public int sides = 0;
    
    public int edges = 0;
    
    public Color base = new Color();
    
    public Color colorA = new Color();
    
    public Color colorB = new Color();
    
    public Color colorC = new Color();
    
    public Color colorD = new Color();
    
    public SideBorderArgs(GraphicsContext target, ObjectState rect, int sides, int edges, Color base, Color colorA, Color colorB, Color colorC, Color colorD) {
      this.target = target; 
      this.rect = rect; 
      this.sides = sides; 
      this.edges = edges; 
      this.base.assign(base); 
      this.colorA.assign(colorA); 
      this.colorB.assign(colorB); 
      this.colorC.assign(colorC); 
      this.colorD.assign(colorD); 
    }
  }
  
  /**
   * bounds is kept by reference and is written only when edges bit 0x80 is set; color is copied
   * into this holder.
   */
  public static class AdornmentArgs {
    public GraphicsContext target = null;
    
    public ObjectState bounds = new ObjectState();
    
    public int sides = 0;
    
    public int edges = 0;
    
    public Color color = new Color();
    
    public boolean fillFlag = false;
    
    public AdornmentArgs(GraphicsContext target, ObjectState bounds, int sides, int edges, Color color, boolean fillFlag) {
      this.target = target; 
      this.bounds = bounds; 
      this.sides = sides; 
      this.edges = edges; 
      this.color.assign(color); 
      this.fillFlag = fillFlag; 
    }
  }
  
  /**
   * Only source is copied; first through fourth keep the caller's Color objects, so
   * computeFrameColors writes its results straight into them.
   */
  private static class FrameColors {
    public Color source = new Color();
    
    public Color first = new Color();
    
    public Color second = new Color();
    
    public Color third = new Color();
    
    public Color fourth = new Color();
    
    private FrameColors(Color source, Color first, Color second, Color third, Color fourth) {
      this.source.assign(source); 
      this.first = first; 
      this.second = second; 
      this.third = third; 
      this.fourth = fourth; 
    }
  }
  
  private static class ShadowColors {
    public Color source = new Color();
    
    public Color shadowA = new Color();
    
    public Color shadowB = new Color();
    
    private ShadowColors(Color source, Color shadowA, Color shadowB) {
      this.source.assign(source); 
      this.shadowA = shadowA; 
      this.shadowB = shadowB; 
    }
  }
  
  /**
   * As with FrameColors, highlightA and highlightB are the caller's objects and are filled in
   * place; ShadowColors works the same way.
   */
  private static class HighlightColors {
    public Color source = new Color();
    
    public Color highlightA = new Color();
    
    public Color highlightB = new Color();
    
    private HighlightColors(Color source, Color highlightA, Color highlightB) {
      this.source.assign(source); 
      this.highlightA = highlightA; 
      this.highlightB = highlightB; 
    }
  }
  
  /**
   * rect is changed in place by applyInset; reversed makes the far-edge insets also shift the
   * origin.
   */
  public static class BorderInset {
    public ObjectState rect = new ObjectState();
    
    public int sides = 0;
    
    public int edges = 0;
    
    public boolean reversed = false;
    
    public BorderInset(ObjectState rect, int sides, int edges, boolean reversed) {
      this.rect = rect; 
      this.sides = sides; 
      this.edges = edges; 
      this.reversed = reversed; 
    }
  }
  
  public AdornmentPainter() {
    initialize(); 
  }
  
  // Shrinks the rectangle by one pixel for each border line that was drawn.
  public static void applyInset(BorderInset prm) {
    // Sides bits 0x2 and 0x1 each add one pixel, so inset is 0, 1 or 2; the two painters pass
    // sides 2 or 1 and so shrink by exactly one pixel per pass.
    int inset = 0;
    if ((prm.sides & 0x2) != 0)
      inset++; 
    if ((prm.sides & 0x1) != 0)
      inset++; 
    // With all four edge bits set, inflate gets -inset on both axes in a single call.
    if ((prm.edges & 0xF) == 15) {
      prm.rect.inflate(-inset, -inset); 
    } else {
      // Near edges move the origin inward and shrink the size by the same amount; rect
      // (10,20,50,30) with sides 3 and edges 3 gives inset 2 and (12,22,48,28).
      if ((prm.edges & 0x2) != 0) {
        prm.rect.setX(prm.rect.getX() + inset);
        prm.rect.setWidth(prm.rect.getWidth() - inset);
      } 
      if ((prm.edges & 0x1) != 0) {
        prm.rect.setY(prm.rect.getY() + inset);
        prm.rect.setHeight(prm.rect.getHeight() - inset);
      } 
      // Sides bit 0x4 leaves the far edges alone, matching paintBorderLines, which skips the far
      // lines under the same bit.
      if ((prm.sides & 0x4) != 0)
        return; 
      // Far edges only shrink the size unless reversed is set, in which case the origin also moves
      // by inset.
      if ((prm.edges & 0x4) != 0) {
        if (prm.reversed)
          prm.rect.setX(prm.rect.getX() + inset); 
        prm.rect.setWidth(prm.rect.getWidth() - inset);
      } 
      if ((prm.edges & 0x8) != 0) {
        if (prm.reversed)
          prm.rect.setY(prm.rect.getY() + inset); 
        prm.rect.setHeight(prm.rect.getHeight() - inset);
      } 
    } 
  }
  
  /**
   * Side pass: chooses the two colors, draws, then insets rect by one pixel (sides 2) on the edges
   * set in prm.edges.
   */
  public static void paintSideBorder(SideBorderArgs prm) {
    Color color1 = new Color();
    Color color2 = new Color();
    // 0x82 wins over 0x42, which wins over 0x106 and 0x206. Only the first two give different near
    // and far colors; the others and the fallback to base draw both lines in one color.
    if ((prm.sides & 0x82) == 130) {
      color1.assign(prm.colorC);
      color2.assign(prm.colorB);
    } else if ((prm.sides & 0x42) == 66) {
      color1.assign(prm.colorA);
      color2.assign(prm.colorC);
    } else {
      if ((prm.sides & 0x106) == 262) {
        color1.assign(prm.colorA);
      } else if ((prm.sides & 0x206) == 518) {
        color1.assign(prm.colorC);
      } else {
        color1.assign(prm.base);
      } 
      color2.assign(color1);
    } 
    // Drawing works on copies of rect and the colors, so only the inset below changes prm.rect.
    if (prm.target != null)
      paintBorderLines(prm.target, prm.rect.copy(), color1.copy(), color2.copy(), prm.edges, prm.sides); 
    // BorderInset holds prm.rect itself, so applyInset shrinks the caller's rectangle in place.
    BorderInset borderInset = new BorderInset(prm.rect, 2, prm.edges, false);
    applyInset(borderInset);
    prm.rect.copyFrom(borderInset.rect);
  }
  
  public static void paintTopBorder(TopBorderArgs prm) {
    Color color1 = new Color();
    Color color2 = new Color();
    // When sides bits 0x20 and 0x1 are both set, near becomes colorD (with 0x82) or colorC and far
    // becomes colorA. Otherwise near is colorB and far is colorD (with 0x42) or colorC.
    if ((prm.sides & 0x21) != 33) {
      color1.assign(prm.colorB);
      color2.assign(((prm.sides & 0x42) == 66) ? prm.colorD : prm.colorC);
    } else {
      color1.assign(((prm.sides & 0x82) == 130) ? prm.colorD : prm.colorC);
      color2.assign(prm.colorA);
    } 
    if (prm.target != null)
      paintBorderLines(prm.target, prm.rect.copy(), color1.copy(), color2.copy(), prm.edges, prm.sides); 
    // The top pass insets with sides 1, one pixel on each edge named in prm.edges.
    BorderInset borderInset = new BorderInset(prm.rect, 1, prm.edges, false);
    applyInset(borderInset);
    prm.rect.copyFrom(borderInset.rect);
  }
  
  /**
   * reg starts as a copy of bounds and every pass narrows it; bounds itself changes only through
   * edge bit 0x80.
   */
  public static void paintAdornment(AdornmentArgs prm) {
    Color color = new Color();
    Color color1 = new Color();
    Color color2 = new Color();
    Color color3 = new Color();
    ObjectState reg = new ObjectState();
    // The frame colors come out as first = 3/4 shade, second = 1/2 shade, third = +1/3 and fourth
    // = +1/7 of prm.color. They land in the locals color to color3 through the references
    // FrameColors holds and are passed on as colorA to colorD.
    FrameColors frameColors = new FrameColors(prm.color, color, color1, color2, color3);
    computeFrameColors(frameColors);
    color.assign(frameColors.first);
    color1.assign(frameColors.second);
    color2.assign(frameColors.third);
    color3.assign(frameColors.fourth);
    reg.copyFrom(prm.bounds);
    // Edge bit 0x100 runs the top pass before the side pass; without it the side pass runs first.
    // The same bit also moves the near lines to the last column and row in paintBorderLines.
    if ((prm.edges & 0x100) != 0) {
      if ((prm.sides & 0x1) != 0) {
        // When a side pass will follow, reg is inflated by -1 on one axis for the top pass
        // (vertical with edge bit 0x2, else horizontal) and inflated back by 1 afterwards. This
        // way the side pass gets reg with only the top pass's own inset.
        if ((prm.sides & 0x2) != 0)
          if ((prm.edges & 0x2) != 0) {
            reg.inflate(0, -1);
          } else {
            reg.inflate(-1, 0);
          }  
        TopBorderArgs topArgs = new TopBorderArgs(prm.target, reg, prm.sides, prm.edges, prm.color, color, color1, color2, color3);
        paintTopBorder(topArgs);
        reg.copyFrom(topArgs.rect);
        if ((prm.sides & 0x2) != 0)
          if ((prm.edges & 0x2) != 0) {
            reg.inflate(0, 1);
          } else {
            reg.inflate(1, 0);
          }  
      } 
      if ((prm.sides & 0x2) != 0) {
        SideBorderArgs sideArgs = new SideBorderArgs(prm.target, reg, prm.sides, prm.edges, prm.color, color, color1, color2, color3);
        paintSideBorder(sideArgs);
        reg.copyFrom(sideArgs.rect);
      } 
    } else {
      if ((prm.sides & 0x2) != 0) {
        SideBorderArgs sideArgs = new SideBorderArgs(prm.target, reg, prm.sides, prm.edges, prm.color, color, color1, color2, color3);
        paintSideBorder(sideArgs);
        reg.copyFrom(sideArgs.rect);
      } 
      if ((prm.sides & 0x1) != 0) {
        TopBorderArgs topArgs = new TopBorderArgs(prm.target, reg, prm.sides, prm.edges, prm.color, color, color1, color2, color3);
        paintTopBorder(topArgs);
        reg.copyFrom(topArgs.rect);
      } 
    } 
    // Fills what is left inside the borders with the base color. target must be non-null here,
    // because unlike the border passes this call is not guarded.
    if ((prm.edges & 0x20) != 0) {
      SolidBrush fillBrush = new SolidBrush(prm.color.copy());
      prm.target.fillBounds(fillBrush, reg.copy());
      fillBrush.dispose();
    } 
    // Hands the rectangle left after all passes back to the caller through bounds.
    if ((prm.edges & 0x80) != 0)
      prm.bounds.copyFrom(reg); 
  }
  
  /**
   * Each line is a one-pixel-thick fillRect, with near lines in nearColor and far lines in
   * farColor. For rect (10,20,5,4): lastX is 14, lastY 23, spanX 4 and spanY 3. The left and right
   * lines cover rows 20 to 22, the top row covers columns 10 to 13 and the bottom row covers 10 to
   * 14, including the corner.
   */
  public static void paintBorderLines(GraphicsContext graphics, ObjectState rect, Color nearColor, Color farColor, int edges, int sides) {
    SolidBrush nearBrush = new SolidBrush(nearColor.copy());
    SolidBrush farBrush = new SolidBrush(farColor.copy());
    int left = 0;
    int top = 0;
    int right = 0;
    int bottom = 0;
    int width = 0;
    int height = 0;
    int x = rect.getX();
    int y = rect.getY();
    int lastX = rect.getRight() - 1;
    int lastY = rect.getBottom() - 1;
    int spanX = rect.getWidth() - 1;
    int spanY = rect.getHeight() - 1;
    // All four edges set: left and top lines use the near brush, right and bottom the far brush.
    if ((edges & 0xF) == 15) {
      graphics.fillRect((Brush)nearBrush, x, y, 1, spanY);
      graphics.fillRect((Brush)nearBrush, x, y, spanX, 1);
      graphics.fillRect((Brush)farBrush, lastX, y, 1, spanY);
      graphics.fillRect((Brush)farBrush, x, lastY, spanX + 1, 1);
    } else {
      int swap;
      if ((edges & 0x2) != 0) {
        // The swap persists, so the top line that follows starts from the swapped x, and a far
        // vertical line lands on the original x.
        if ((edges & 0x100) != 0) {
          swap = x;
          x = lastX;
          lastX = swap;
        } 
        graphics.fillRect((Brush)nearBrush, x, y, 1, spanY);
      } 
      if ((edges & 0x1) != 0) {
        // Likewise for y: the near horizontal line goes to the last row, and a far bottom line
        // would go to the original top row.
        if ((edges & 0x100) != 0) {
          swap = y;
          y = lastY;
          lastY = swap;
        } 
        graphics.fillRect((Brush)nearBrush, x, y, spanX, 1);
      } 
      // Sides bit 0x4 suppresses both far lines.
      if ((sides & 0x4) == 0) {
        if ((edges & 0x4) != 0)
          graphics.fillRect((Brush)farBrush, lastX, y, 1, spanY); 
        if ((edges & 0x8) != 0)
          graphics.fillRect((Brush)farBrush, x, lastY, spanX + 1, 1); 
      } 
    } 
    nearBrush.dispose();
    farBrush.dispose();
  }
  
  // Derives two darker shades (3/4 and 1/2) of the source color.
  private static void computeHighlight(HighlightColors colors) {
    int red = 0;
    int green = 0;
    int blue = 0;
    // Adding 1 before scaling maps 255 to 192 and 128 and keeps 0 at 0, since 1*3/4 and 1/2 both
    // truncate to 0. No result exceeds 192.
    int r = colors.source.getR() + 1;
    int g = colors.source.getG() + 1;
    int b = colors.source.getB() + 1;
    colors.highlightA.assign(Color.fromRgb(r * 3 / 4, g * 3 / 4, b * 3 / 4));
    colors.highlightB.assign(Color.fromRgb(r / 2, g / 2, b / 2));
  }
  
  // Derives two lighter shades of the source color, capped at 255.
  private static void computeShadow(ShadowColors colors) {
    int red = 0;
    int green = 0;
    int blue = 0;
    int r = colors.source.getR();
    int g = colors.source.getG();
    int b = colors.source.getB();
    // Integer division truncates: 120 gives 160 and 137, 200 gives 255 (266 capped) and 228, and 0
    // stays 0, so black yields black.
    colors.shadowA.assign(Color.fromRgb(MathUtil.min(255, r + r / 3), MathUtil.min(255, g + g / 3), MathUtil.min(255, b + b / 3)));
    colors.shadowB.assign(Color.fromRgb(MathUtil.min(255, r + r / 7), MathUtil.min(255, g + g / 7), MathUtil.min(255, b + b / 7)));
  }
  
  /**
   * Writes the dark pair into first and second, then the light pair into third and fourth, all
   * from the same source.
   */
  private static void computeFrameColors(FrameColors colors) {
    HighlightColors highlightColors = new HighlightColors(colors.source, colors.first, colors.second);
    computeHighlight(highlightColors);
    colors.first.assign(highlightColors.highlightA);
    colors.second.assign(highlightColors.highlightB);
    ShadowColors shadowColors = new ShadowColors(colors.source, colors.third, colors.fourth);
    computeShadow(shadowColors);
    colors.third.assign(shadowColors.shadowA);
    colors.fourth.assign(shadowColors.shadowB);
  }
  
  public AdornmentPainter copyFrom(AdornmentPainter other) {
    return (AdornmentPainter)assign((com.belnevo.sfxnet.System.Object)other);
  }
  
  public AdornmentPainter copy() {
    return (AdornmentPainter)cloneObject();
  }
  
  /**
   * Each slot gets a new instance rather than null. A count of 0 gives an empty array, and a
   * negative count throws NegativeArraySizeException.
   */
  public static AdornmentPainter[] createArray(int count) {
    AdornmentPainter[] painters = new AdornmentPainter[count];
    for (int index = 0; index < count; index++)
      painters[index] = new AdornmentPainter(); 
    return painters;
  }
  
  /**
   * With no fields of its own, any two AdornmentPainter instances compare equal, which agrees with
   * the constant hash below.
   */
  protected boolean isEqual(com.belnevo.sfxnet.System.Object other) {
    if (other == null)
      return false; 
    if (!(other instanceof AdornmentPainter))
      return false; 
    return true;
  }
  
  protected int getHashCode() {
    return 0;
  }
  
  public void initialize() {}
  
  /**
   * Returns a new assembly object on each call.
   */
  public static Assembly GetAssembly() {
    return new ChartFX_WinForms_Adornments(); 
  }
  
  public ValueStruct cloneValue() {
    return copy();
  }
}
