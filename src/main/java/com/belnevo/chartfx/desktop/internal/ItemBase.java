package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptor;
import com.belnevo.sfxnet.System.Type;

/**
 * A data field that reads one item of a row (a column by index); its type is the item's type.
 */
public abstract class ItemBase extends PropertyDescriptor
{
  protected ItemBase(String name)
  {
    super(name, null);
  }

  public abstract Type getValueType();

  @Override
  public Type getPropertyType()
  {
    return this.getValueType();
  }

  public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object other)
  {
    return this.copyFrom(other);
  }
}
