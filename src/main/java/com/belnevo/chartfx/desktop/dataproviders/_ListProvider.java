/*
 * Adapts in-memory data given as arrays or Lists to the DataCursor interface so a chart can read
 * it row by row. Each source is added under a name with add and stored as a Data entry, and the
 * first source added fixes the row count. getProperties picks one of three layouts: objects read
 * through their getters, an array whose elements are arrays with each inner array as one column,
 * or one column per added array or List. The cursor is a plain int position that getCurrent hands
 * out boxed, and each descriptor's getValue uses it as a 1-based row index into its source.
 */
package com.belnevo.chartfx.desktop.dataproviders;

import com.belnevo.chartfx.desktop.internal.DataChangedListener;
import com.belnevo.chartfx.desktop.internal.DataCursor;
import com.belnevo.chartfx.desktop.internal.FieldAccessor;
import com.belnevo.sfxnet.System.Char;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptor;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptorCollection;
import com.belnevo.sfxnet.System.DateTime;
import com.belnevo.sfxnet.System.Decimal;
import com.belnevo.sfxnet.System.Int16;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Int64;
import com.belnevo.sfxnet.System.Single;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.PropertyInfo;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Data provider implementation for collections
 */
final class _ListProvider extends com.belnevo.sfxnet.System.Object implements DataCursor {

  /**
   * Holds Data entries; setList may replace it with any list, but getProperties casts its elements
   * to Data.
   */
  private List<Object> items;
  /**
   * Stays -1 until the first non-null source is added and is then fixed by it: add("a", new
   * double[5]) followed by add("b", new double[3]) leaves 5.
   */
  private int count = -1;
  /**
   * Set to true by an array add and never reset, even if a later source has another layout.
   */
  private boolean simpleElements = false;
  /**
   * Recomputed from each array added, so the most recent array add decides it.
   */
  private boolean hasArrayRows = false;

  /**
   * One named source; isList makes ListPropertyDescriptor read the value with List.get instead of
   * array indexing.
   */
  protected class Data {
    
    public String name;
    public Object value;
    public boolean isList = false;

    public Data(String name, Object value) {
      this.name = name;
      this.value = value;
    }

    public Data(String name, List<Object> value) {
      this.name = name;
      this.value = value;
      isList = true;
    }
    
  }

  public _ListProvider() {
    items = new ArrayList<Object>();
  }

  public List<Object> getList() {
    return items;
  }

  /**
   * A null list is ignored and the current one is kept.
   */
  public void setList(List<Object> list) {
    if (list != null) {
      this.items = list;
    }
  }

  public void add(String name, Object value) {
    // A null value is skipped and leaves no entry.
    if (value == null) {
      return;
    }

    Data d = new Data(name, value);
    items.add(d);
    if (count == -1) {
      // value must be an array here, because Array.getLength throws IllegalArgumentException for
      // anything else.
      count = Array.getLength(value);
    }

    // An empty array is stored but skips layout detection; a count of 0 then also makes every
    // later array add return here.
    if (count <= 0) {
      return;
    }

    Type dataType = Type.typeOf(d.value.getClass().getComponentType());
    
    // Only element 0 is checked, and a null first element throws NullPointerException.
    this.hasArrayRows = firstElementIsArray(value);

    // arrays of plain objects are read through their getters
    if (Type.getTypeCode(dataType) == 1 && !hasArrayRows) {
      simpleElements = true;
    }
  }

  private boolean firstElementIsArray(Object value) {
    return Array.get(value, 0).getClass().isArray();
  }

  public void add(String name, List<Object> value) {
    // Null or empty lists are dropped entirely, unlike empty arrays, which are stored.
    if ((value == null) || (value.isEmpty())) {
      return;
    }

    Data d = new Data(name, value);
    items.add(d);
    if (count == -1) {
      count = value.size();
    }
  }

  public PropertyDescriptorCollection getProperties() {
    PropertyDescriptor[] descriptors = null;

    // Only the first stored source is used here, giving one descriptor per property of its element
    // type.
    if (simpleElements) {
      Data d = (Data) items.get(0);
      PropertyInfo[] propDescriptors = Type.typeOf(d.value.getClass().getComponentType()).getProperties();
      descriptors = new PropertyDescriptor[propDescriptors.length];
      int j = 0;
      for (int i = 0; i < propDescriptors.length; i++) {
        PropertyInfo prop = propDescriptors[i];
        // Each descriptor gets the whole array and picks the element for the current row when it
        // is read.
        descriptors[j++] = new BusinessObjectPropertyDescriptor(prop, d.value);
      }

    } else if (hasArrayRows) {
      // The outer length sets the number of columns: add("m", new double[][]{{1,2,3},{4,5,6}})
      // gives count 2 and columns "1" and "2", where column "1" reads {1,2,3} at the row index.
      descriptors = new PropertyDescriptor[count];
      Data d = (Data) items.get(0);

      for (int i = 0; i < count; i++) {
        Object oo = Array.get(d.value, i);
        // The column type is the inner array's component type.
        Class<?> cls = oo.getClass().getComponentType();

        Data cd = new Data(String.valueOf(i + 1), oo);
        descriptors[i] = new ListPropertyDescriptor(Type.typeOf(cls), cd);
      }
    } else {
      descriptors = new PropertyDescriptor[items.size()];

      int i = 0;

      // Every entry must be a Data, or the cast fails with ClassCastException while iterating.
      for (Data d : (List<Data>) (List) items) {
        Class<?> cls = null;

        if (d.isList) {
          List<?> list = (List<?>) d.value;
          // A List's column type is taken from its first element, while an array uses its
          // component type.
          cls = list.get(0).getClass();
        } else {
          cls = d.value.getClass().getComponentType();
        }
        descriptors[i] = new ListPropertyDescriptor(Type.typeOf(cls), d);
        i += 1;
      }
    }

    return new PropertyDescriptorCollection(descriptors);
  }

  private int position;

  public boolean moveNext() {
    // Position starts at 0, and each call advances it until it reaches count, so with count 3 the
    // rows are 1, 2 and 3 and the fourth call returns false; with nothing added, count -1 stops it
    // at once.
    if (position >= count) {
      return false;
    }

    position += 1;
    return true;
  }

  @Override
  public int getCount() {
    return count;
  }

  @Override
  public com.belnevo.sfxnet.System.Object getCurrent() {
    // Descriptors subtract 1 from this value, so before the first moveNext the row index would be
    // -1.
    return Int32.box(position);
  }

  public int getFlags() {
    // Every layout names its columns.
    return 1;
  }

  @Override
  public int getPosition() {
    return position;
  }

  @Override
  public void setPosition(int value) {
    // -1 rewinds to before the first row. Other values outside 0..count-1 are ignored. Note that
    // moveNext reaches count, which this method rejects.
    if (value == -1) {
      // Maps the rewind to 0, the same state as a new cursor before row 1.
      value = 0;
    }
    if ((value < 0) || (value >= count)) {
      return;
    }

    position = value;
  }

  private boolean hasListData() {
    // True only when the first entry is a List and neither array-based layout flag is set.
    if ((items == null) || (items.size() == 0) || simpleElements || hasArrayRows || !((Data) items.get(0)).isList) {
      return false;
    }

    return true;
  }

  @SuppressWarnings("unchecked")
  final class BusinessObjectPropertyDescriptor extends FieldAccessor {

    private PropertyInfo propertyInfo;
    private Object target;

    protected BusinessObjectPropertyDescriptor(PropertyInfo propertyInfo, Object target) {
      super(propertyInfo.getName(), propertyInfo.getPropertyType());
      this.propertyInfo = propertyInfo;
      this.target = target;
    }

    @Override
    public com.belnevo.sfxnet.System.Object getValue(com.belnevo.sfxnet.System.Object instance) {
      // the current position is 1-based
      int index = Int32.unbox(instance) - 1;
      Object item = Array.get(target, index);
      // The property name is used exactly as given, so a property named Price calls getPrice().
      String methodName = "get" + propertyInfo.getName();
      Method m = null;
      try {
        // Each case casts the getter's result to its wrapper; a different wrapper type or a null
        // that is later unboxed throws ClassCastException or NullPointerException, and neither is
        // caught here.
        switch (Type.getTypeCode(propertyInfo.getPropertyType())) {

          case 6: {
            Byte b;
            m = item.getClass().getMethod(methodName);
            b = (Byte) m.invoke(item);
            return com.belnevo.sfxnet.System.Byte.box(b.byteValue());
          }
          case 13: {
            Float val;
            m = item.getClass().getMethod(methodName);
            val = (Float) m.invoke(item);
            return Single.box(val);
          }
          case 14: {
            Double val;
            m = item.getClass().getMethod(methodName);
            val = (Double) m.invoke(item);
            return com.belnevo.sfxnet.System.Double.box(val);
          }
          case 18: {
            String val;
            m = item.getClass().getMethod(methodName);
            val = (String) m.invoke(item);
            return com.belnevo.sfxnet.System.String.fromString(val);
          }
          case 3: {
            Boolean val;
            m = item.getClass().getMethod(methodName);
            val = (Boolean) m.invoke(item);
            return com.belnevo.sfxnet.System.Boolean.box(val);
          }
          case 4: {
            Character val;
            m = item.getClass().getMethod(methodName);
            val = (Character) m.invoke(item);
            return Char.box(val);
          }
          case 7: {
            Short val;
            m = item.getClass().getMethod(methodName);
            val = (Short) m.invoke(item);
            return Int16.box(val);
          }
          case 9: {
            Integer val;
            m = item.getClass().getMethod(methodName);
            val = (Integer) m.invoke(item);
            return Int32.box(val);
          }
          case 11: {
            Long val;
            m = item.getClass().getMethod(methodName);
            val = (Long) m.invoke(item);
            return Int64.box(val);
          }
          case 16: {
            Object res;
            m = item.getClass().getMethod(methodName);
            res = m.invoke(item);
            if (res instanceof Date) {
              return DateTime.fromDate((Date)res);
            } 
            if (res instanceof Calendar) {
              return new DateTime((Calendar) res);
            }
            // A result that is neither a Date nor a Calendar falls through to the generic
            // conversion below.
            break;
          }
          case 15: {
            Number val;
            m = item.getClass().getMethod(methodName);
            val = (Number) m.invoke(item);
            // The number goes through doubleValue, so the Decimal carries only double precision.
            return Decimal.box(val.doubleValue());
          }
          default:
            break;
        }
        // Types with no case, and unmatched date results, invoke the getter again and convert its
        // result with getNETObject.
        m = item.getClass().getMethod(methodName);
        return com.belnevo.sfxnet.System.Object.getNETObject(m.invoke(item));

      } catch (InvocationTargetException ex) {
        Logger.getLogger(_ListProvider.class.getName()).log(Level.SEVERE, null, ex);
      } catch (IllegalAccessException ex) {
        Logger.getLogger(_ListProvider.class.getName()).log(Level.SEVERE, null, ex);
      } catch (NoSuchMethodException ex) {
        Logger.getLogger(_ListProvider.class.getName()).log(Level.SEVERE, null, ex);
      } catch (SecurityException ex) {
        Logger.getLogger(_ListProvider.class.getName()).log(Level.SEVERE, null, ex);
      }

      // Reflection failures are logged and the value reads as null.
      return null;
    }
  }

  @SuppressWarnings("unchecked")
  final class ListPropertyDescriptor extends FieldAccessor {

    private Data source;

    protected ListPropertyDescriptor(Type dataType, Data source) {
      super(source.name, dataType);
      this.source = source;
    }

    @Override
    public com.belnevo.sfxnet.System.Object getValue(com.belnevo.sfxnet.System.Object instance) {
      // the current position is 1-based
      int index = Int32.unbox(instance) - 1;
      switch (Type.getTypeCode(propertyType)) {

        case 3: {
          if (source.isList) {
            return com.belnevo.sfxnet.System.Boolean.box(((Boolean) ((List) source.value).get(index)).booleanValue());
          }
          return com.belnevo.sfxnet.System.Boolean.box(((boolean[]) source.value)[index]);
        }
        case 6: {
          if (source.isList) {
            return com.belnevo.sfxnet.System.Byte.box(((Byte) ((List) source.value).get(index)).byteValue());
          }
          return com.belnevo.sfxnet.System.Byte.box(((byte[]) source.value)[index]);
        }
        case 4: {
          if (source.isList) {
            return Char.box((Character) ((List) source.value).get(index));
          }
          return Char.box(((char[]) source.value)[index]);
        }
        case 7: {
          if (source.isList) {
            return Int16.box(((Short) ((List) source.value).get(index)).shortValue());
          }
          return Int16.box(((short[]) source.value)[index]);
        }
        case 9: {
          if (source.isList) {
            return Int32.box((Integer) ((List) source.value).get(index));
          }
          return Int32.box(((int[]) source.value)[index]);
        }
        case 11: {
          if (source.isList) {
            return Int64.box((Long) ((List) source.value).get(index));
          }
          return Int64.box(((long[]) source.value)[index]);
        }
        case 13: {
          if (source.isList) {
            return Single.box(((Float) ((List) source.value).get(index)).floatValue());
          }
          return Single.box(((float[]) source.value)[index]);
        }
        case 14: {
          Object val = null;
          if (source.isList) {
            val = ((List) source.value).get(index);
          } else {
            // A double[] is read directly; any other array is treated as Object[], and the element
            // is converted below from a Double, an sfxnet Double or a BigDecimal.
            if (source.value.getClass().isArray() && (source.value.getClass().getComponentType().equals(double.class))) {
              return com.belnevo.sfxnet.System.Double.box(((double[]) source.value)[index]);
            }
            val = ((Object[]) source.value)[index];
          }
          if (val instanceof Double) {
            return com.belnevo.sfxnet.System.Double.box((Double) val);
          } 
          if (val instanceof com.belnevo.sfxnet.System.Double) {
            return (com.belnevo.sfxnet.System.Double) val;
          } 
          if (val instanceof BigDecimal) {
            return com.belnevo.sfxnet.System.Double.box(((BigDecimal) val).doubleValue());
          }
          // Any other element is cast straight to the sfxnet Object type.
          return (com.belnevo.sfxnet.System.Object) val;
        }
        case 16: {
          DateTime time = null;
          Object val = null;
          if (source.isList) {
            val = ((List) source.value).get(index);
          } else {
            val = ((Object[]) source.value)[index];
          }
          if (val instanceof DateTime) {
            return (DateTime)val;
          }
          if (val instanceof Date) {
            time = DateTime.fromDate((Date)val);
          } else if (val instanceof Calendar) {
            time = new DateTime((Calendar)val);
          }
          // A value that is not a DateTime, a Date or a Calendar gives null.
          return time;
        }
        case 18: {
          if (source.isList) {
            return com.belnevo.sfxnet.System.String.fromString((String) ((List) source.value).get(index));
          }
          return com.belnevo.sfxnet.System.String.fromString(((String[]) source.value)[index]);
        }
        case 15: {
          // Type code 15 is a BigDecimal (a float has its own code), so the value is read as a Number.
          Object[] val = null;
          if (source.isList) {
            return Decimal.box(((Number) ((List) source.value).get(index)).doubleValue());
          }
          val = (Object[]) source.value;
          // Array sources must be Object[] holding Numbers, which are converted through
          // doubleValue.
          return Decimal.box(((Number) val[index]).doubleValue());
        }
        default: {
          if (source.isList) {
            // Elements of other types must already be sfxnet objects, and array sources must be
            // sfxnet Object[].
            return (com.belnevo.sfxnet.System.Object) ((List) source.value).get(index);
          }
          return ((com.belnevo.sfxnet.System.Object[]) source.value)[index];
        }
      }
    }
  }

  @SuppressWarnings("unused")
  public void addDataChanged(DataChangedListener l) {
  }

  @SuppressWarnings("unused")
  public void removeDataChanged(DataChangedListener l) {
  }
}
