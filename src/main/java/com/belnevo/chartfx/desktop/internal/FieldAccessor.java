package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptor;
import com.belnevo.sfxnet.System.Type;

/**
 * Describes one field of a data provider's rows: its name and value type, and how its value is
 * read from the provider's current row (getValue, given by each provider).
 */
public abstract class FieldAccessor extends PropertyDescriptor
{
  protected Type propertyType = null;

  protected FieldAccessor(String name, Type type)
  {
    super(name, null);
    this.propertyType = type;
  }

  @Override
  public Type getPropertyType()
  {
    return this.propertyType;
  }

  @Override
  public abstract com.belnevo.sfxnet.System.Object getValue(com.belnevo.sfxnet.System.Object component);

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object other)
  {
    super.copyFrom(other);
    this.propertyType = ((FieldAccessor)other).propertyType;
    return this;
  }
}
