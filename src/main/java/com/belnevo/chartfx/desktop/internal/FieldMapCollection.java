/*
 * Keeps an ordered list of FieldMap entries, each holding a property's name, its display name and
 * the role it plays, and can rebuild that list from a data provider. loadFromDataSource checks
 * that settings and a provider exist, then passes the provider's properties to
 * buildFromProperties. That method clears the list, gets each property's usage from usageFromType,
 * adjusts it by the style bits of the shared DataSourceSettings, and then revises the finished
 * entries in a final pass. The remaining members pass their work straight to the backing
 * ArrayList.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Collections.ArrayList;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptor;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptorCollection;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.ItemCollection;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.OperationException;

public final class FieldMapCollection extends com.belnevo.sfxnet.System.Object implements ItemCollection, ChildList
{
  public FieldMapCollection()
  {
    items = new ArrayList();
  }

  public FieldMapCollection(DataSourceSettings settings)
    {
    // Runs the no-argument constructor first so the list exists. buildFromProperties and
    // usageFromType read the style from settings, so they need the non-null value given here.
    this();
    this.settings = settings;
    }

  public DataSourceSettings getSettings()
  {
    return settings;
  }

  public int getCount()
  {
    return items.getCount();
  }

  public com.belnevo.sfxnet.System.Object getSyncRoot()
  {
    return items.getSyncRoot();
  }
  public boolean isSynchronized()
  {
    return items.isSynchronized();
  }

  public FieldMap getItemFieldMap(int index)
  {
    return (FieldMap)items.getItemObject(index);
  }

  public void setItemFieldMap(int index, FieldMap value)
  {
    items.setItemObject(index, value);
  }


  /**
   * Adds one FieldMap per property in props order, so entry indexes match property indexes. Only
   * the first property classed Label and the first classed XValue keep that usage; later ones
   * become NotUsed.
   */
  public void buildFromProperties(PropertyDescriptorCollection props)
  {
		int count = props.getCount();
    int bindedValues = 0, bindedXValues = 0, bindedPoints = 0;
    int usage;
    FieldMap fieldMap;

  	items.Clear();
		items.setCapacity(count);
    int style = settings.getStyle();
    for (int i = 0; i < count; i++)
    {
      PropertyDescriptor pd = props.getItem(i);
      usage = usageFromType(Type.getTypeCode(pd.getPropertyType()));
      if (usage == FieldUsage.Underlying.XValue)
			{
				++bindedXValues;
				if (bindedXValues > 1)
					usage = FieldUsage.Underlying.NotUsed;
			}
			else if (usage == FieldUsage.Underlying.Label)
			{
				++bindedPoints;
				if (bindedPoints > 1)
					usage = FieldUsage.Underlying.NotUsed;
			}
			else if (usage == FieldUsage.Underlying.Value)
      {
        // depending on the style, every other value field is used as X value or "from" value
        if ((style & 0x200) != 0)
				{
					// bindedValues counts the Value fields seen so far, so its parity picks the
					// even ones. With bit 0x200 set, [Value, Value, Value] becomes XValue, Value,
					// XValue; with only 0x400 set, it becomes FromValue, Value, FromValue.
					// Converted fields don't raise bindedXValues, so the one-XValue cap ignores
					// them.
					if ((bindedValues & 1) == 0)
						usage = FieldUsage.Underlying.XValue;
				}
        else if ((style & 0x400) != 0)
          if ((bindedValues & 1) == 0)
						usage = FieldUsage.Underlying.FromValue;
        ++bindedValues;
      }

			fieldMap = new FieldMap();
      fieldMap.setUsage(usage);
      fieldMap.setName(pd.getName());
      fieldMap.setDisplayName(pd.getDisplayName());
      items.add(fieldMap);
    }
    // Applies when no Value field was found but a Label or an XValue was: every entry becomes
    // NotUsed, so [Label, XValue] ends as [NotUsed, NotUsed]. Fields that the style turned into
    // XValue or FromValue still count in bindedValues and prevent this.
    if (bindedValues == 0 && (bindedPoints > 0 || bindedXValues > 0))
		{	// There is no binded values
			Iterator2 iter = ((ChildList)items).getEnumerator();
      try
      {
        while(iter.moveNext())
          ((FieldMap)iter.getCurrent()).setUsage(FieldUsage.Underlying.NotUsed);
      }
      catch (Throwable t)
      {
        throw t;
      }
    }
    else if (bindedPoints > 0 && bindedXValues > 0)
		{	// There are binded points and X values.
			// Reached when Value fields exist beside both a Label and an XValue; the Label is
			// demoted, so [Label, XValue, Value] ends as [NotUsed, XValue, Value].
			Iterator2 iter = ((ChildList)items).getEnumerator();
      try
      {
        while(iter.moveNext())
        {
          fieldMap = (FieldMap)iter.getCurrent();
          if (fieldMap.getUsage() == FieldUsage.Underlying.Label)
			    	{
            fieldMap.setUsage(FieldUsage.Underlying.NotUsed);
			    	}
        }
      }
      catch (Throwable t)
      {
        throw t;
      }
    }
  }

  // type is a type code as returned by Type.getTypeCode
  private int usageFromType(int type)
  {
    // The listed codes give Value, and codes 4 and 18 give Label. Code 16 gives Label when style
    // bit 0x800 is set and XValue otherwise. Any other code gives NotUsed.
    switch (type)
		{
			case 3:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				return FieldUsage.Underlying.Value;
      case 4:
			case 18:
				return FieldUsage.Underlying.Label;
      case 16:
			  if ((settings.getStyle() & 0x800) != 0)
					return FieldUsage.Underlying.Label;
        else
					return FieldUsage.Underlying.XValue;
			default:
				return FieldUsage.Underlying.NotUsed;
    }
  }

  public void loadFromDataSource()
  {
    // When settings or the provider is missing, the exception carries the localized
    // ErrNoDataSource text. Otherwise the list is discarded and rebuilt from the provider's
    // current properties.
    if (settings == null || settings.getDataProvider() == null)
      throw new OperationException(Chart.getLocalizedString("ErrNoDataSource"));
    buildFromProperties(settings.getDataProvider().getProperties());
  }

  public void Clear()
  {
    items.Clear();
  }

	public static boolean isNullOrEmpty(FieldMapCollection coll)
  {
		return coll == null || coll.getCount() == 0; 
  }

  public void copyTo(Array array, int arrayIndex)
  {
    items.copyTo(array, arrayIndex);
  }

  public Iterator2 getEnumerator()
  {
    return items.getEnumerator();
  }

  public void removeAt(int index)
  {
    items.removeAt(index);
  }

  public int indexOf(FieldMap value)
  {
    return items.indexOf(value);
  }

  public boolean contains(FieldMap value)
  {
    return items.contains(value);
  }

  public void remove(FieldMap value)
  {
    items.remove(value);
  }

	public void addRange(FieldMap[] coll)
  {
    items.addRange(Array.wrap(coll));
  }

  public void Add(FieldMap value)
  {
    items.add(value);
  }

  public void insert(int index, FieldMap value)
  {
    items.insert(index, value);
  }

  public void copyTo(FieldMap[] array, int arrayIndex)
  {
    items.copyTo(Array.wrap(array), arrayIndex);

  }



  @Override
  public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object source)
  {
    super.assign((FieldMapCollection)source);
    // Copies references, not entries: afterwards both collections share one ArrayList and one
    // DataSourceSettings, so adding or clearing through either shows in the other.
    items = ((FieldMapCollection)source).items;
    settings = ((FieldMapCollection)source).settings;
    return this;
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }



  // members ---------------------------------------------------------------------------------------

  private ArrayList items = null;
  // data source settings for created collection
  private DataSourceSettings settings = null;
}
