/*
 * Reads one named field out of a CrosstabDataProvider. The constructor turns the field name into a
 * numeric field id, and getValue switches on that id to return the provider's current value,
 * from-value, row heading, series or point. The two double fields come back as null when the
 * provider's matching IsNull flag is set; the doubles and ints are boxed. copyFrom copies both the
 * name and the id, so a copy reads the same field.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Data;
import com.belnevo.chartfx.desktop.internal.DataProviders.CrosstabDataProvider;
import com.belnevo.chartfx.desktop.internal.DataProviders.Utils;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.LoadException;

public class CrosstabFieldAccessor
  extends FieldAccessor
{
  private String fieldName = null;
  /**
   * Stays 0 when the name's hash matches none of the cases, and ids 3 and 4 are never assigned
   * here; getValue throws for all of these.
   */
  private int fieldId = 0;
  
  public CrosstabFieldAccessor(String name, Type type)
  {
    super(name, type);
    fieldName = name;
    // the field id is chosen by the hash code of the field name alone
    switch (fieldName.hashCode())
    {
    case -1821971817: 
      fieldId = 6;
      break;
    // Two different hash codes both lead to id 1, so either name reads the current row heading.
    case -1693181959: 
    case 73174740: 
      fieldId = 1;
      break;
    case 77292912: 
      fieldId = 7;
      break;
    case 82420049: 
      fieldId = 2;
      break;
    case 2075780039: 
      fieldId = 5;
      break;
    }
  }
  
  @Override
  public com.belnevo.sfxnet.System.Object getValue(com.belnevo.sfxnet.System.Object obj)
  {
    // The cast runs before the id is checked, so an object that is not a CrosstabDataProvider
    // fails here even when the id is valid.
    CrosstabDataProvider provider = (CrosstabDataProvider)obj;
    switch (fieldId)
    {
    case 5: 
      return provider.fromValueIsNull ? null : com.belnevo.sfxnet.System.Double.box(provider.fromValue);
    case 2: 
      return provider.valueIsNull ? null : com.belnevo.sfxnet.System.Double.box(provider.value);
    case 1: 
      return provider.currentRowHeading;
    case 6: 
      return Int32.box(provider.currentSeries);
    case 7: 
      return Int32.box(provider.currentPoint);
    }
    // Reached for id 0 and for any id without a case. The message is the InvalidCrossTabField
    // resource string, with the id passed through FieldUsage.Underlying.fromInt as its argument.
    throw new LoadException(com.belnevo.sfxnet.System.String.format(Utils.getString("InvalidCrossTabField"), new com.belnevo.sfxnet.System.Object[] { FieldUsage.Underlying.fromInt(fieldId) }));
  }
  
  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
  {
    super.copyFrom((CrosstabFieldAccessor)source);
    CrosstabFieldAccessor other = (CrosstabFieldAccessor)source;
    fieldName = other.fieldName;
    fieldId = other.fieldId;
    return this;
  }
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms_Data();
  }
}
