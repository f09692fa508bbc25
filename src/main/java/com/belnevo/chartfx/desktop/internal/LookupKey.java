/*
 * Value-like key whose equality and hash cover its three int fields and an ObjectState. New keys
 * start with zeros and an empty state. assignFrom copies another key's state into the existing
 * ObjectState, while reset and initValues swap in a fresh one. cloneKey and copy both produce
 * copies through cloneObject.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.ObjectState;

/**
 * Composite key of row, depth, column and extra state. isEqual and getHashCode both use all four
 * fields, so keys that compare equal always hash alike.
 */
public final class LookupKey extends EnumValue
{
  public int row;
  public int depth;
  public int column;
  public ObjectState values;
  
  public LookupKey()
  {
    this.row = 0;
    this.depth = 0;
    this.column = 0;
    this.values = new ObjectState();
    
    // init is an empty hook called last in the constructor.
    init();
  }
  
  @Override
  public Object assignFrom(Object from)
  {
    super.assignFrom((LookupKey)from);
    this.row = ((LookupKey)from).row;
    this.depth = ((LookupKey)from).depth;
    this.column = ((LookupKey)from).column;
    // values is filled in place rather than replaced, so the target keeps its own ObjectState
    // object.
    this.values.copyFrom(((LookupKey)from).values);
    return this;
  }
  
  public void reset()
  {
    // Resets the base defaults, then drops the old state by allocating a new ObjectState.
    super.resetDefaults();
    initValues();
  }
  
  public void initValues()
  {
    this.values = new ObjectState();
  }
  
  public LookupKey assignFrom(LookupKey from)
  {
    return (LookupKey)assignFrom((Object)from);
  }
  
  public LookupKey cloneKey()
  {
    return (LookupKey)cloneObject();
  }
  
  public static LookupKey[] createArray(int length)
  {
    // Every slot gets its own new key; a length of 0 returns an empty array.
    LookupKey[] arr = new LookupKey[length];
    for (int i = 0; i < length; i++) {
      arr[i] = new LookupKey();
    }
    return arr;
  }
  
  protected boolean isEqual(Object with)
  {
    if (with == null) {
      return false;
    }
    if (!(with instanceof LookupKey)) {
      return false;
    }
    // Fields are checked in order row, depth, column, then state, and the first mismatch returns
    // false.
    if (this.row != ((LookupKey)with).row) {
      return false;
    }
    if (this.depth != ((LookupKey)with).depth) {
      return false;
    }
    if (this.column != ((LookupKey)with).column) {
      return false;
    }
    if (!this.values.equals(((LookupKey)with).values.copy())) {
      return false;
    }
    return true;
  }
  
  protected int getHashCode()
  {
    // Sums the four hashes. Addition ignores order, so keys with row and column swapped hash alike
    // but still differ under isEqual.
    int hash = 0;
    hash += Int32.box(this.row).hashCode();
    hash += Int32.box(this.depth).hashCode();
    hash += Int32.box(this.column).hashCode();
    hash += this.values.hashCode();
    return hash;
  }
  
  public void init() {}
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
  
  public EnumValue copy()
  {
    return cloneKey();
  }
}
