package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;

/**
 * Holds four integer edges (left, top, right, bottom). getWidth, getHeight and toRectangle read
 * them as coordinates, while expandTarget, shrinkTarget and adjustTarget read them as per-side
 * thicknesses.
 */
public final class RectInsets extends com.belnevo.sfxnet.internal.EnumValue
{
  /**
   * Lets expandTarget change the caller's bounds in place. The placeholder ObjectState is replaced
   * by the argument, so the wrapper shares the caller's object.
   */
  public static class ExpandTarget
  {
    public com.belnevo.sfxnet.internal.ObjectState bounds;

    public ExpandTarget(com.belnevo.sfxnet.internal.ObjectState paramObjectState)
    {
      this.bounds = new com.belnevo.sfxnet.internal.ObjectState();
      this.bounds = paramObjectState;
    }
  }

  /**
   * The two flags pick which axes adjustTarget shrinks. The bounds object is shared with the
   * caller, as in ExpandTarget.
   */
  public static class FlagAdjust
  {
    public com.belnevo.sfxnet.internal.ObjectState bounds;
    public boolean applyHorizontal;
    public boolean applyVertical;

    public FlagAdjust(com.belnevo.sfxnet.internal.ObjectState paramObjectState, boolean paramBoolean1, boolean paramBoolean2)
    {
      this.bounds = new com.belnevo.sfxnet.internal.ObjectState();

      this.applyHorizontal = false;
      this.applyVertical = false;

      this.bounds = paramObjectState;

      this.applyHorizontal = paramBoolean1;

      this.applyVertical = paramBoolean2;
    }
  }

  /**
   * Holder that matches receives; callers read Rect back afterwards.
   */
  public static class RectRef
  {
    public RectInsets Rect = new RectInsets();

    public RectRef(RectInsets paramRectInsets)
    {
      this.Rect = paramRectInsets;
    }
  }

  public static class ShrinkTarget
  {
    public com.belnevo.sfxnet.internal.ObjectState bounds;

    public ShrinkTarget(com.belnevo.sfxnet.internal.ObjectState paramObjectState)
    {
      this.bounds = new com.belnevo.sfxnet.internal.ObjectState();

      this.bounds = paramObjectState;
    }
  }

  public int left;
  public int top;
  public int right;
  public int bottom;

  /**
   * Arguments are left, top, right, bottom, in that order, as passed to setEdges.
   */
  public RectInsets(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    this.left = 0;
    this.top = 0;
    this.right = 0;

    this.bottom = 0;

    setEdges(paramInt1, paramInt2, paramInt3, paramInt4);
  }

  /**
   * init does nothing, so a default instance has all four edges at 0 and IsEmpty returns true.
   */
  public RectInsets()
  {
    init();
  }

  /**
   * Edges are not normalized, so this is negative when right < left; for example left 10 and right
   * 4 gives -6.
   */
  public final int getWidth()
  {
    return this.right - this.left;
  }

  public final int getHeight()
  {
    return this.bottom - this.top;
  }

  /**
   * True only when width and height are both zero; a zero-width strip with nonzero height is not
   * empty.
   */
  public final boolean IsEmpty()
  {
    return (this.left == this.right) && (this.top == this.bottom);
  }

  /**
   * Moves each side outward, so width grows by twice the first argument. For example left 10,
   * right 30 with inflate(5, 0) becomes 5..35, width 30. Negative amounts shrink.
   */
  public final void inflate(int paramInt1, int paramInt2)
  {
    this.left -= paramInt1;

    this.right += paramInt1;

    this.top -= paramInt2;

    this.bottom += paramInt2;
  }

  @Override
  public final String toString()
  {
    // Produces "left,top,right,bottom" in the format culture, for example "1,2,30,40".
    return com.belnevo.sfxnet.System.String.format(CultureInfo.getInvariantCulture(), "{0},{1},{2},{3}", new com.belnevo.sfxnet.System.Object[] { Int32.box(this.left), Int32.box(this.top), Int32.box(this.right), Int32.box(this.bottom) });
  }

  /**
   * The chain of assignments leaves all four edges at 0.
   */
  public final void clear()
  {
    int i = 0;
    this.bottom = 0;
    i = this.bottom;
    this.right = i;
    i = this.right;
    this.top = i;
    i = this.top;
    this.left = i;
  }

  public final void setBounds(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    this.left = paramInt1;

    this.top = paramInt2;

    this.right = paramInt3;

    this.bottom = paramInt4;
  }

  /**
   * Inclusive on every edge: with left 0 and right 10, x = 10 counts as inside.
   */
  public final boolean contains(int paramInt1, int paramInt2)
  {
    boolean bool = false;
    bool = paramInt1 >= this.left;
    if (bool)
    {
      bool = paramInt1 <= this.right;
      if (bool)
      {
        bool = paramInt2 >= this.top;
        if (bool)
        {
          bool = paramInt2 <= this.bottom;

          if (bool)
            return true;
        }
      }
    }
    return false;
  }

  /**
   * Pushes the origin out by left/top and grows the size by both opposite insets. For example
   * bounds (10,10,100,50) with insets 2,3,4,5 becomes (8,7,106,58).
   */
  public void expandTarget(ExpandTarget paramExpandTarget)
  {
    paramExpandTarget.bounds.setX(paramExpandTarget.bounds.getX() - this.left);

    paramExpandTarget.bounds.setY(paramExpandTarget.bounds.getY() - this.top);

    paramExpandTarget.bounds.setWidth(paramExpandTarget.bounds.getWidth() + (this.left + this.right));

    paramExpandTarget.bounds.setHeight(paramExpandTarget.bounds.getHeight() + (this.top + this.bottom));
  }

  /**
   * Reverses expandTarget: with the same insets, (8,7,106,58) returns to (10,10,100,50). There is
   * no clamping, so width or height can go negative.
   */
  public void shrinkTarget(ShrinkTarget paramShrinkTarget)
  {
    paramShrinkTarget.bounds.setX(paramShrinkTarget.bounds.getX() + this.left);

    paramShrinkTarget.bounds.setY(paramShrinkTarget.bounds.getY() + this.top);

    paramShrinkTarget.bounds.setWidth(paramShrinkTarget.bounds.getWidth() - (this.left + this.right));

    paramShrinkTarget.bounds.setHeight(paramShrinkTarget.bounds.getHeight() - (this.top + this.bottom));
  }

  /**
   * Same arithmetic as shrinkTarget, applied per axis; with both flags false the bounds are left
   * unchanged.
   */
  public void adjustTarget(FlagAdjust paramFlagAdjust)
  {
    if (paramFlagAdjust.applyHorizontal)
    {
      paramFlagAdjust.bounds.setX(paramFlagAdjust.bounds.getX() + this.left);

      paramFlagAdjust.bounds.setWidth(paramFlagAdjust.bounds.getWidth() - (this.left + this.right));
    }

    if (!(paramFlagAdjust.applyVertical))
      return;
    paramFlagAdjust.bounds.setY(paramFlagAdjust.bounds.getY() + this.top);

    paramFlagAdjust.bounds.setHeight(paramFlagAdjust.bounds.getHeight() - (this.top + this.bottom));
  }

  public int hashValue()
  {
    // A plain sum of the edges, so (1,2,3,4) and (4,3,2,1) hash alike.
    return this.left + this.top + this.right + this.bottom;
  }

  @Override
  public boolean isEqual(com.belnevo.sfxnet.System.Object paramObject)
  {
    // Null or a different runtime type yields false.
    if (paramObject != null && getType() == paramObject.getType())
    {
      // compares against a copy; the RectRef wrapper acts as a by-reference argument and is written back
      RectInsets localRectInsets = ((RectInsets)paramObject).copy();
      RectRef localRectRef = new RectRef(localRectInsets);
      boolean bool1 = matches(localRectRef);
      localRectInsets.assign(localRectRef.Rect);
      return bool1;
    }
    return false;
  }

  /**
   * Checks all four edges without stopping early, and does not modify the wrapped rectangle.
   */
  public boolean matches(RectRef paramRectRef)
  {
    boolean bool = false;
    bool = this.left == paramRectRef.Rect.left;
    bool &= this.top == paramRectRef.Rect.top;

    bool &= this.right == paramRectRef.Rect.right;

    bool &= this.bottom == paramRectRef.Rect.bottom;

    return bool;
  }

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object paramObject)
  {
    // The argument must be a RectInsets, otherwise the cast throws ClassCastException.
    super.copyFrom((RectInsets)paramObject);

    this.left = ((RectInsets)paramObject).left;

    this.top = ((RectInsets)paramObject).top;

    this.right = ((RectInsets)paramObject).right;

    this.bottom = ((RectInsets)paramObject).bottom;

    return this;
  }

  public final RectInsets assign(RectInsets paramRectInsets)
  {
    return (RectInsets)copyFrom(paramRectInsets);
  }

  public final RectInsets copy()
  {
    return (RectInsets)cloneObject();
  }

  /**
   * Every slot gets a fresh zeroed instance, never null. A count of 0 gives an empty array; a
   * negative count throws NegativeArraySizeException.
   */
  public static RectInsets[] createArray(int paramInt)
  {
    RectInsets[] arrayOfRectInsets = new RectInsets[paramInt];

    int i = 0;

    for (i = 0; i < paramInt; i++)
      arrayOfRectInsets[i] = new RectInsets();

    return arrayOfRectInsets;
  }

  /**
   * Unlike isEqual, this accepts any RectInsets instance and returns at the first differing edge.
   */
  protected boolean matchesValue(com.belnevo.sfxnet.System.Object paramObject)
  {
    boolean bool = false;

    if (paramObject == null)
      return false;

    if (!(paramObject instanceof RectInsets))
      return false;

    bool = this.left == ((RectInsets)paramObject).left;

    if (!(bool))
      return false;

    bool = this.top == ((RectInsets)paramObject).top;

    if (!(bool))
      return false;

    bool = this.right == ((RectInsets)paramObject).right;

    if (!(bool))
      return false;

    bool = this.bottom == ((RectInsets)paramObject).bottom;

    if (!(bool))
      return false;

    return true;
  }

  /**
   * A sum of the boxed edge hashes, so it is order-independent like hashValue.
   */
  protected int getHashCode()
  {
    int i = 0;

    i += Int32.box(this.left).hashCode();

    i += Int32.box(this.top).hashCode();

    i += Int32.box(this.right).hashCode();

    i += Int32.box(this.bottom).hashCode();

    return i;
  }

  public final void setEdges(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    this.left = paramInt1;
    this.top = paramInt2;

    this.right = paramInt3;

    this.bottom = paramInt4;
  }

  public void init()
  {
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }

  /**
   * Converts edges to x, y, width, height; for example edges (10,20,110,70) give (10,20,100,50).
   */
  public static com.belnevo.sfxnet.internal.ObjectState toRectangle(RectInsets paramRectInsets)
  {
    return new com.belnevo.sfxnet.internal.ObjectState(paramRectInsets.left, paramRectInsets.top, paramRectInsets.right - paramRectInsets.left, paramRectInsets.bottom - paramRectInsets.top);
  }

  // true when both rectangles have the same edges
  public static boolean containsRect(RectInsets paramRectInsets1, RectInsets paramRectInsets2)
  {
    RectRef localRectRef = new RectRef(paramRectInsets2);
    boolean bool1 = paramRectInsets1.matches(localRectRef);
    // Writes the wrapper's rectangle back into the second argument after matching.
    paramRectInsets2.assign(localRectRef.Rect);

    return bool1;
  }

  // true when the rectangles differ in any edge
  public static boolean excludesRect(RectInsets paramRectInsets1, RectInsets paramRectInsets2)
  {
    RectRef localRectRef = new RectRef(paramRectInsets2);
    boolean bool1 = paramRectInsets1.matches(localRectRef);
    paramRectInsets2.assign(localRectRef.Rect);

    return !(bool1);
  }

  public com.belnevo.sfxnet.internal.EnumValue cloneValue()
  {
    return copy();
  }
}
