/*
 * Holds a rectangle and a bitmap as a value object on the EnumValue base, with copying, reset,
 * array creation, and equality and hashing over both fields. copyFrom writes the source rectangle
 * into this object's own bounds through assign, but keeps the same Bitmap reference, so a copy and
 * its source draw the same image. The constructor that takes bounds stores a copy of the rectangle
 * it is given.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Drawing.Bitmap;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.ObjectState;

public final class BitmapAdornment extends EnumValue 
{
  public ObjectState bounds = new ObjectState();
  public Bitmap bitmap = null;

  
  /**
   * The rectangle is written into the existing bounds object rather than replacing it. The bitmap
   * reference is stored as given, and null is accepted.
   */
  public void setImage(ObjectState bounds, Bitmap bitmap)
  {
    this.bounds.assign(bounds);
    this.bitmap = bitmap;
  }
  
  @Override
  public Object copyFrom(Object src) {
	  // The cast throws ClassCastException for any other type before any field changes.
	  super.copyFrom((BitmapAdornment) src);
	  
	  this.bounds.assign(((BitmapAdornment) src).bounds);
	  this.bitmap = ((BitmapAdornment) src).bitmap;
	  
	  return this;
  }
  
  public BitmapAdornment(ObjectState bounds, Bitmap bitmap) {
	  setImage(bounds.copy(), bitmap);
  }
  
  public BitmapAdornment() {
	    initialize();
	  }
  
  public void reset()
  {
    super.resetDefaults();
    resetBounds();
  }

  public void resetBounds()
  {
	// Unlike setImage, this swaps in a fresh ObjectState instead of assigning into the old one, so
	// the bitmap is left as it is.
	bounds = new ObjectState();

  }
  
  public BitmapAdornment copyFrom(BitmapAdornment other)
	{
	  // Casting the argument to Object sends the call to the override above instead of back into
	  // this overload.
	  return ((BitmapAdornment)copyFrom((Object)other));
	}

	public BitmapAdornment copy()
	{
	  return ((BitmapAdornment)cloneObject());
	}

	public static BitmapAdornment[] createArray(int count)
	{
	  BitmapAdornment[] array = new BitmapAdornment[count];

	  // A count of zero gives an empty array, and a negative count throws
	  // NegativeArraySizeException.
	  for (int i = 0; i < count; i++)
	  {
	    array[i] = new BitmapAdornment();
	  }
	  return array;
	}
	
	/**
	 * Equality and hash both use bounds and bitmap; a null bitmap is allowed.
	 */
	protected boolean isEqual(Object obj) {
		if (obj == null)
			return false;

		if (!(obj instanceof BitmapAdornment))
			return false;

		if (!bounds.equals(((BitmapAdornment)obj).bounds.copy()))
			return false;

		if (bitmap == null ? ((BitmapAdornment)obj).bitmap != null : !bitmap.equals(((BitmapAdornment)obj).bitmap))
			return false;

		return true;
	}

	protected int getHashCode()
	{
	    return 0
	    		+ bounds.hashCode()
	            + (bitmap == null ? 0 : bitmap.hashCode()); 
	}
	
	public void initialize() {
	    
	}
	
	public static Assembly GetAssembly() { return new ChartFX_WinForms_Adornments();}
	public EnumValue copyBase()	{ return copy(); }
}
