/*
 * Four integer edges, left, top, right and bottom, used in two ways. As a rectangle, width is
 * right minus left and toRectangle turns it into an ObjectState. As per-side insets, expandTarget,
 * shrinkTarget and adjustTarget apply the edges to an ObjectState held in a small wrapper, so the
 * caller's object changes. matches compares edges through a RectRef, isEqual and the static
 * helpers wrap a rectangle before calling it, and matchesValue compares the fields directly.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class RectInsets extends com.belnevo.sfxnet.internal.EnumValue
{
  public static class ExpandTarget
  {
    public com.belnevo.sfxnet.internal.ObjectState bounds;

    public ExpandTarget(com.belnevo.sfxnet.internal.ObjectState bounds)
    {
      // The fresh ObjectState is replaced at once by the argument, so expandTarget edits the
      // caller's bounds.
      this.bounds = new com.belnevo.sfxnet.internal.ObjectState();
      this.bounds = bounds;
    }
  }

  public static class FlagAdjust
  {
    public com.belnevo.sfxnet.internal.ObjectState bounds;
    /**
     * adjustTarget applies left and right only when applyHorizontal is set, and top and bottom
     * only when applyVertical is.
     */
    public boolean applyHorizontal;
    public boolean applyVertical;

    public FlagAdjust(com.belnevo.sfxnet.internal.ObjectState bounds, boolean applyHorizontal, boolean applyVertical)
    {
      this.bounds = new com.belnevo.sfxnet.internal.ObjectState();

      this.applyHorizontal = false;
      this.applyVertical = false;

      this.bounds = bounds;

      this.applyHorizontal = applyHorizontal;

      this.applyVertical = applyVertical;
    }
  }

  public static class RectRef
  {
    /**
     * Lets a rectangle be passed as if by reference: after matches, callers copy Rect back into
     * their own object.
     */
    public RectInsets Rect = new RectInsets();

    public RectRef(RectInsets rect)
    {
      this.Rect = rect;
    }
  }

  public static class ShrinkTarget
  {
    public com.belnevo.sfxnet.internal.ObjectState bounds;

    public ShrinkTarget(com.belnevo.sfxnet.internal.ObjectState bounds)
    {
      this.bounds = new com.belnevo.sfxnet.internal.ObjectState();

      this.bounds = bounds;
    }
  }

  public int left;
  public int top;
  public int right;
  public int bottom;

  public RectInsets(int left, int top, int right, int bottom)
  {
    this.left = 0;
    this.top = 0;
    this.right = 0;

    this.bottom = 0;

    setEdges(left, top, right, bottom);
  }

  public RectInsets()
  {
    init();
  }

  public final int getWidth()
  {
    return this.right - this.left;
  }

  public final int getHeight()
  {
    return this.bottom - this.top;
  }

  public final boolean IsEmpty()
  {
    // True only when both axes collapse. (0,0,0,5) has left equal to right, but top differs from
    // bottom, so it is not empty.
    return (this.left == this.right) && (this.top == this.bottom);
  }

  public final void inflate(int dx, int dy)
  {
    // Grows each side outward: (10,10,20,20) with inflate(2,3) becomes (8,7,22,23), width 14 and
    // height 16. Negative amounts shrink it.
    this.left -= dx;

    this.right += dx;

    this.top -= dy;

    this.bottom += dy;
  }

  @Override
  public final String toString()
  {
    // The invariant culture keeps the text the same in every locale, for example 1,2,3,4 in left,
    // top, right, bottom order.
    return com.belnevo.sfxnet.System.String.format(CultureInfo.getInvariantCulture(), "{0},{1},{2},{3}", new com.belnevo.sfxnet.System.Object[] { Int32.box(this.left), Int32.box(this.top), Int32.box(this.right), Int32.box(this.bottom) });
  }

  public final void clear()
  {
    // The chained assignments leave all four edges at zero.
    int i = 0;
    this.bottom = 0;
    i = this.bottom;
    this.right = i;
    i = this.right;
    this.top = i;
    i = this.top;
    this.left = i;
  }

  public final void setBounds(int left, int top, int right, int bottom)
  {
    this.left = left;

    this.top = top;

    this.right = right;

    this.bottom = bottom;
  }

  public final boolean contains(int x, int y)
  {
    // All four edges are inclusive: (0,0,10,10) contains (10,10) and (0,5), but not (11,5).
    boolean inside = false;
    inside = x >= this.left;
    if (inside)
    {
      inside = x <= this.right;
      if (inside)
      {
        inside = y >= this.top;
        if (inside)
        {
          inside = y <= this.bottom;

          if (inside)
            return true;
        }
      }
    }
    return false;
  }

  public void expandTarget(ExpandTarget target)
  {
    // Insets (1,2,3,4) turn bounds x 5, y 5, width 10, height 10 into x 4, y 3, width 14, height
    // 16.
    target.bounds.setX(target.bounds.getX() - this.left);

    target.bounds.setY(target.bounds.getY() - this.top);

    target.bounds.setWidth(target.bounds.getWidth() + (this.left + this.right));

    target.bounds.setHeight(target.bounds.getHeight() + (this.top + this.bottom));
  }

  public void shrinkTarget(ShrinkTarget target)
  {
    // The reverse of expandTarget: the same insets give x 6, y 7, width 6, height 4. Nothing stops
    // the width or height from going negative.
    target.bounds.setX(target.bounds.getX() + this.left);

    target.bounds.setY(target.bounds.getY() + this.top);

    target.bounds.setWidth(target.bounds.getWidth() - (this.left + this.right));

    target.bounds.setHeight(target.bounds.getHeight() - (this.top + this.bottom));
  }

  public void adjustTarget(FlagAdjust adjust)
  {
    // Each axis repeats shrinkTarget's step for that axis, applied only when its flag is set.
    if (adjust.applyHorizontal)
    {
      adjust.bounds.setX(adjust.bounds.getX() + this.left);

      adjust.bounds.setWidth(adjust.bounds.getWidth() - (this.left + this.right));
    }

    if (!(adjust.applyVertical))
      return;
    adjust.bounds.setY(adjust.bounds.getY() + this.top);

    adjust.bounds.setHeight(adjust.bounds.getHeight() - (this.top + this.bottom));
  }

  public int hashValue()
  {
    // A plain sum, so (1,2,3,4) and (4,3,2,1) both give 10; large edges wrap around on overflow.
    return this.left + this.top + this.right + this.bottom;
  }

  @Override
  public boolean isEqual(com.belnevo.sfxnet.System.Object other)
  {
    // Requires the same runtime type; null or any other type gives false.
    if (other != null && getType() == other.getType())
    {
      // compares against a copy; the RectRef wrapper acts as a by-reference argument and is written back
      RectInsets otherRect = ((RectInsets)other).copy();
      RectRef ref = new RectRef(otherRect);
      boolean equal = matches(ref);
      otherRect.assign(ref.Rect);
      return equal;
    }
    return false;
  }

  public boolean matches(RectRef ref)
  {
    boolean equal = false;
    // The &= keeps comparing all four edges after a mismatch, and the result is true only when
    // every edge matches.
    equal = this.left == ref.Rect.left;
    equal &= this.top == ref.Rect.top;

    equal &= this.right == ref.Rect.right;

    equal &= this.bottom == ref.Rect.bottom;

    return equal;
  }

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
  {
    super.copyFrom((RectInsets)source);

    this.left = ((RectInsets)source).left;

    this.top = ((RectInsets)source).top;

    this.right = ((RectInsets)source).right;

    this.bottom = ((RectInsets)source).bottom;

    return this;
  }

  public final RectInsets assign(RectInsets source)
  {
    return (RectInsets)copyFrom(source);
  }

  public final RectInsets copy()
  {
    return (RectInsets)cloneObject();
  }

  public static RectInsets[] createArray(int count)
  {
    RectInsets[] array = new RectInsets[count];

    int i = 0;

    // A count of 0 gives an empty array, and a negative count throws NegativeArraySizeException.
    for (i = 0; i < count; i++)
      array[i] = new RectInsets();

    return array;
  }

  protected boolean matchesValue(com.belnevo.sfxnet.System.Object other)
  {
    boolean equal = false;

    if (other == null)
      return false;

    // Unlike isEqual, this checks with instanceof and returns at the first edge that differs.
    if (!(other instanceof RectInsets))
      return false;

    equal = this.left == ((RectInsets)other).left;

    if (!(equal))
      return false;

    equal = this.top == ((RectInsets)other).top;

    if (!(equal))
      return false;

    equal = this.right == ((RectInsets)other).right;

    if (!(equal))
      return false;

    equal = this.bottom == ((RectInsets)other).bottom;

    if (!(equal))
      return false;

    return true;
  }

  protected int getHashCode()
  {
    int hash = 0;

    hash += Int32.box(this.left).hashCode();

    hash += Int32.box(this.top).hashCode();

    hash += Int32.box(this.right).hashCode();

    hash += Int32.box(this.bottom).hashCode();

    return hash;
  }

  public final void setEdges(int left, int top, int right, int bottom)
  {
    this.left = left;
    this.top = top;

    this.right = right;

    this.bottom = bottom;
  }

  public void init()
  {
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }

  public static com.belnevo.sfxnet.internal.ObjectState toRectangle(RectInsets insets)
  {
    // The edges become origin and size: (2,3,10,8) gives x 2, y 3, width 8, height 5.
    return new com.belnevo.sfxnet.internal.ObjectState(insets.left, insets.top, insets.right - insets.left, insets.bottom - insets.top);
  }

  // true when both rectangles have the same edges
  public static boolean containsRect(RectInsets rect1, RectInsets rect2)
  {
    RectRef ref = new RectRef(rect2);
    boolean equal = rect1.matches(ref);
    // matches only reads ref.Rect, so writing it back leaves rect2 with the values it already had.
    rect2.assign(ref.Rect);

    return equal;
  }

  // true when the rectangles differ in any edge
  public static boolean excludesRect(RectInsets rect1, RectInsets rect2)
  {
    RectRef ref = new RectRef(rect2);
    boolean equal = rect1.matches(ref);
    rect2.assign(ref.Rect);

    return !(equal);
  }

  public com.belnevo.sfxnet.internal.EnumValue cloneValue()
  {
    // Returns a copy made through cloneObject, typed as EnumValue.
    return copy();
  }
}
