/*
 * Stores one adornment's offsets, border positions, paint flags, two colors, fill flag and padding
 * as a value type that is copied and compared field by field. assign copies each field, and
 * isEqual compares the same fields in the same order. getHashCode adds up one hash per field.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Adornments.AdornmentPaintFlags;
import com.belnevo.chartfx.desktop.internal.Adornments.BorderPos;
import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ValueStruct;

/**
 * Value-type holder for an adornment's drawing state. Copying, equality and hashing all cover the
 * same eighteen fields, so a new field must be added to assign, isEqual and getHashCode
 * together, or equal states could hash differently.
 */
public final class AdornmentState extends ValueStruct {
  public int offsetX = 0;
  
  public int offsetY = 0;
  
  public int leftPos = 0;
  
  public int topPos = 0;
  
  public int rightPos = 0;
  
  public int bottomPos = 0;
  
  public int outerPosA = 0;
  
  public int outerPosB = 0;
  
  public int innerPosA = 0;
  
  public int innerPosB = 0;
  
  public int flags = 0;
  
  public Color colorA = new Color();
  
  public Color colorB = new Color();
  
  public boolean filled = false;
  
  public int paddingLeft = 0;
  
  public int paddingTop = 0;
  
  public int paddingRight = 0;
  
  public int paddingBottom = 0;
  
  public AdornmentState() {
    initialize(); 
  }
  
  @Override
  public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object lp) {
    super.assign((AdornmentState)lp);
    this.offsetX = ((AdornmentState)lp).offsetX;
    this.offsetY = ((AdornmentState)lp).offsetY;
    this.leftPos = ((AdornmentState)lp).leftPos;
    this.topPos = ((AdornmentState)lp).topPos;
    this.rightPos = ((AdornmentState)lp).rightPos;
    this.bottomPos = ((AdornmentState)lp).bottomPos;
    this.outerPosA = ((AdornmentState)lp).outerPosA;
    this.outerPosB = ((AdornmentState)lp).outerPosB;
    this.innerPosA = ((AdornmentState)lp).innerPosA;
    this.innerPosB = ((AdornmentState)lp).innerPosB;
    this.flags = ((AdornmentState)lp).flags;
    this.colorA.assign(((AdornmentState)lp).colorA);
    this.colorB.assign(((AdornmentState)lp).colorB);
    this.filled = ((AdornmentState)lp).filled;
    this.paddingLeft = ((AdornmentState)lp).paddingLeft;
    this.paddingTop = ((AdornmentState)lp).paddingTop;
    this.paddingRight = ((AdornmentState)lp).paddingRight;
    this.paddingBottom = ((AdornmentState)lp).paddingBottom;
    return this;
  }
  
  @Override
  public void resetDefaults() {
    super.resetDefaults();
    resetColors();
  }
  
  /**
   * Replaces the objects instead of assigning into them, so a Color reference taken from colorA or
   * colorB earlier no longer follows this state.
   */
  public void resetColors() {
    this.colorA = new Color();
    this.colorB = new Color();
  }
  
  public AdornmentState copyFrom(AdornmentState lp) {
    return (AdornmentState)assign((com.belnevo.sfxnet.System.Object)lp);
  }
  
  public AdornmentState copy() {
    return (AdornmentState)cloneObject();
  }
  
  /**
   * Fills each slot with a new state. prm 0 gives an empty array, and a negative prm throws
   * NegativeArraySizeException.
   */
  public static AdornmentState[] createArray(int prm) {
    AdornmentState[] states = new AdornmentState[prm];
    for (int index = 0; index < prm; index++)
      states[index] = new AdornmentState(); 
    return states;
  }
  
  /**
   * Returns false for null or another type before any field is read; colors compare through
   * equals, the other fields by value.
   */
  protected boolean isEqual(com.belnevo.sfxnet.System.Object lp) {
    if (lp == null)
      return false; 
    if (!(lp instanceof AdornmentState))
      return false; 
    if (((AdornmentState)lp).offsetX != this.offsetX)
      return false; 
    if (((AdornmentState)lp).offsetY != this.offsetY)
      return false; 
    if (((AdornmentState)lp).leftPos != this.leftPos)
      return false; 
    if (((AdornmentState)lp).topPos != this.topPos)
      return false; 
    if (((AdornmentState)lp).rightPos != this.rightPos)
      return false; 
    if (((AdornmentState)lp).bottomPos != this.bottomPos)
      return false; 
    if (((AdornmentState)lp).outerPosA != this.outerPosA)
      return false; 
    if (((AdornmentState)lp).outerPosB != this.outerPosB)
      return false; 
    if (((AdornmentState)lp).innerPosA != this.innerPosA)
      return false; 
    if (((AdornmentState)lp).innerPosB != this.innerPosB)
      return false; 
    if (((AdornmentState)lp).flags != this.flags)
      return false; 
    if (!this.colorA.equals(((AdornmentState)lp).colorA.copy()))
      return false; 
    if (!this.colorB.equals(((AdornmentState)lp).colorB.copy()))
      return false; 
    if (((AdornmentState)lp).filled != this.filled)
      return false; 
    if (((AdornmentState)lp).paddingLeft != this.paddingLeft)
      return false; 
    if (((AdornmentState)lp).paddingTop != this.paddingTop)
      return false; 
    if (((AdornmentState)lp).paddingRight != this.paddingRight)
      return false; 
    return ((AdornmentState)lp).paddingBottom == this.paddingBottom;
  }
  
  /**
   * Summation ignores order, so swapping the values of two fields hashed the same way gives the
   * same hash. For example, offsetX 1 with offsetY 2 hashes the same as offsetX 2 with offsetY 1.
   * int overflow wraps without error.
   */
  protected int getHashCode() {
    int hash = 0;
    hash += Int32.box(this.offsetX).hashCode(); 
    hash += Int32.box(this.offsetY).hashCode(); 
    // The position fields are hashed through BorderPos wrappers and flags through
    // AdornmentPaintFlags, not as boxed ints.
    hash += BorderPos.Underlying.fromInt(this.leftPos).hashCode(); 
    hash += BorderPos.Underlying.fromInt(this.topPos).hashCode(); 
    hash += BorderPos.Underlying.fromInt(this.rightPos).hashCode(); 
    hash += BorderPos.Underlying.fromInt(this.bottomPos).hashCode(); 
    hash += BorderPos.Underlying.fromInt(this.outerPosA).hashCode(); 
    hash += BorderPos.Underlying.fromInt(this.outerPosB).hashCode(); 
    hash += BorderPos.Underlying.fromInt(this.innerPosA).hashCode(); 
    hash += BorderPos.Underlying.fromInt(this.innerPosB).hashCode(); 
    hash += AdornmentPaintFlags.Underlying.fromInt(this.flags).hashCode(); 
    hash += this.colorA.getHashCode(); 
    hash += this.colorB.getHashCode(); 
    hash += com.belnevo.sfxnet.System.Boolean.box(this.filled).hashCode(); 
    hash += Int32.box(this.paddingLeft).hashCode(); 
    hash += Int32.box(this.paddingTop).hashCode(); 
    hash += Int32.box(this.paddingRight).hashCode(); 
    hash += Int32.box(this.paddingBottom).hashCode(); 
    return hash;
  }
  
  public void initialize() {}
  
  /**
   * Returns a new assembly object on each call, as AdornmentPainter does.
   */
  public static Assembly GetAssembly() {
    return new ChartFX_WinForms_Adornments(); 
  }
  
  /**
   * Value-type clone hook, routed through copy and cloneObject.
   */
  public ValueStruct cloneValue() {
    return copy();
  }
}
