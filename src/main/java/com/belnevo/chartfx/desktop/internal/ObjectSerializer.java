/*
 * Writes chart state to a binary stream as the output side of the Serializer2 callbacks. Each
 * notify method writes one value, and object graphs pass through resolveValue, writeObject,
 * writeValue, writeArray and writeItems. A single ReferenceTable gives ids to objects, types and
 * assemblies alike, so an object seen again writes only its id and a type seen again writes no
 * names. hasValue writes a header and records the root value's assembly, which later type records
 * compare against. Property names are never written, so the layout depends entirely on the order
 * of the calls.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Char;
import com.belnevo.sfxnet.System.DateTime;
import com.belnevo.sfxnet.System.Decimal;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Enum;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int16;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Int64;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.SByte;
import com.belnevo.sfxnet.System.Single;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.System.UInt16;
import com.belnevo.sfxnet.System.UInt32;
import com.belnevo.sfxnet.System.UInt64;
import com.belnevo.sfxnet.internal.ArgumentException;
import com.belnevo.sfxnet.internal.BinaryWriter;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.ConvertUtil;
import com.belnevo.sfxnet.internal.DebugOutput;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.ExternalException;
import com.belnevo.sfxnet.internal.ImageFormat;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.MemoryStream;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.PropertyInfo;
import com.belnevo.sfxnet.internal.ReferenceTable;
import com.belnevo.sfxnet.internal.Stream;

public final class ObjectSerializer extends StateBase implements Serializer2, Disposable
{
  /**
   * Lets writeType hand back the id it assigns through typeId, alongside its boolean result.
   */
  private static class TypeRecord
  {
    public Type type = null;
    public long typeId = 0;
    public int flags = 0;

    private TypeRecord(Type type, long typeId, int flags)
    {
      this.type = type;
      this.typeId = typeId;
      this.flags = flags;
    }
  }

  private BinaryWriter writer = null;
  private ReferenceTable refTable = null;
  /**
   * Holds the assembly of the value given to hasValue. writeType writes an empty name instead of
   * the full assembly name for types from this assembly.
   */
  private Assembly lastAssembly = null;

  public ObjectSerializer(Stream output)
  {
    this.writer = new BinaryWriter(output);
    this.refTable = new ReferenceTable();
    // Sets bit 4 of the inherited flags. assemblyName tests this bit and passes the result to
    // TypeHelper.getAssemblyName.
    this.m_flags |= 4;
  }

  private String assemblyName(Assembly assembly)
  {
    return TypeHelper.getAssemblyName(assembly, (this.m_flags & 4) != 0);
  }

  public boolean notifyBooleanProperty(BooleanPropertyArgs args)
  {
    this.writer.writeBoolean(args.enabled);
    return true;
  }

  public boolean notifyIntProperty(IntPropertyArgs args)
  {
    this.writer.writeInt32(args.value);
    return true;
  }

  /**
   * Writes only the first value of the pair. The double and float pair methods below do the same.
   */
  public boolean notifyShortPairProperty(ShortPairPropertyArgs args)
  {
    this.writer.writeInt16(args.first);
    return true;
  }

  public boolean notifyDoublePairProperty(DoublePairPropertyArgs args)
  {
    this.writer.writeDouble(args.first);
    return true;
  }

  public boolean notifyFloatPairProperty(FloatPairPropertyArgs args)
  {
    this.writer.writeSingle(args.first);
    return true;
  }

  /**
   * Writes a presence byte, 1 or 0, and then the string only when it is present, so a null text
   * takes exactly one byte.
   */
  public boolean notifyStringProperty(StringPropertyArgs args)
  {
    int exists = 0;
    if (args.text != null) {
      exists = 1;
    }
    this.writer.writeByte((short)exists);
    if (args.text != null) {
      this.writer.writeString(args.text);
    }
    return true;
  }

  /**
   * Writes two 1 bytes, then an Int16 tag: -2 for an empty color, the known-color number for a
   * known color, or -1 followed by alpha, red, green and blue bytes. For example, an opaque
   * unnamed color writes 1, 1, -1, then the bytes 255, R, G, B.
   */
  public boolean notifyColorProperty(ColorPropertyArgs args)
  {
    this.writer.writeByte((short)1);

    this.writer.writeByte((short)1);
    if (args.color.isEmpty()) {
      this.writer.writeInt16((short)-2);
    }
    else if (args.color.isKnownColor())
    {
      this.writer.writeInt16((short)args.color.toKnownColor());
    }
    else {
      this.writer.writeInt16((short)-1);
      this.writer.writeByte((short)args.color.getA());
      this.writer.writeByte((short)args.color.getR());
      this.writer.writeByte((short)args.color.getG());
      this.writer.writeByte((short)args.color.getB());
    }

    return true;
  }

  public boolean notifyIoProperty(IoPropertyArgs args)
  {
    this.writer.writeInt32(args.stream.getX());
    this.writer.writeInt32(args.stream.getY());
    return true;
  }

  /**
   * Saves the image in its raw format and falls back to the default format when that save throws
   * ExternalException or ArgumentException. It then writes the Int32 byte count followed by the
   * bytes. A null image writes only the count 0.
   */
  public boolean notifyImageProperty(ImagePropertyArgs args)
  {
    if (args.image != null) {
      MemoryStream memStream = new MemoryStream();
      try {
        args.image.save(memStream, args.image.getRawFormat());
      } catch (ExternalException ex) {
        args.image.save(memStream, ImageFormat.getDefault());
      } catch (ArgumentException ex) {
        args.image.save(memStream, ImageFormat.getDefault());
      }

      short[] data = memStream.toArray();
      this.writer.writeInt32(data.length);
      this.writer.writeBytes(data);
    }
    else {
      this.writer.writeInt32(0);
    }

    return true;
  }

  /**
   * Writes the font's reference id. Only when the reference table reports a first sighting does it
   * then write the char set as Int32 1, the name with its presence byte, the size as a float, and
   * the style through resolveEnum. A null font writes the id 0 alone.
   */
  public boolean notifyFontProperty(FontPropertyArgs args)
  {
    if (writeReference(args.font))
    {
      String name = null;
      byte charSet = 1;
      int fontStyle = args.font.getStyle();
      name = args.font.getName();
      float size = args.font.getSize();
      IntPropertyArgs intArgs = new IntPropertyArgs(args.propertyName, charSet, 1);
      notifyIntProperty(intArgs);
      charSet = (byte)intArgs.value;
      StringPropertyArgs strArgs = new StringPropertyArgs(args.propertyName, name);
      notifyStringProperty(strArgs);
      name = strArgs.text;
      FloatPairPropertyArgs doubleArgs = new FloatPairPropertyArgs(args.propertyName, size, 8.0F);
      notifyFloatPairProperty(doubleArgs);
      size = doubleArgs.first;
      Enum style = resolveEnum(args.propertyName, com.belnevo.sfxnet.internal.FontStyle.Underlying.fromInt(fontStyle), com.belnevo.sfxnet.internal.FontStyle.Underlying.fromInt(0));
    }
    return true;
  }

  /**
   * Writes the value as Int32 when the enum's underlying type is Int32 and as Int64 otherwise,
   * converting with the inherited culture. Returns newValue unchanged.
   */
  public Enum resolveEnum(String propertyName, Enum newValue, Enum defaultValue)
  {
    if (Enum.getUnderlyingType(newValue.getType()) == Type.typeOf(Int32.class))
      this.writer.writeInt32(ConvertUtil.toInt32(newValue, this.culture));
    else {
      this.writer.writeInt64(ConvertUtil.toInt64(newValue, this.culture));
    }
    return newValue;
  }

  /**
   * Writes the reference id, and writes the object body through writeObject only on a first
   * sighting. A null value writes id 0 and nothing else.
   */
  public Object resolveValue(String propertyName, Object newValue, String type, int flags)
  {
    if (writeReference(newValue)) {
      // an explicit type means the type name is not written
      if (type != null) {
        flags |= 128;
      }
      writeObject(newValue, flags);
    }
    return newValue;
  }

  /**
   * Writes the stream header: the package name's chars, format version 1 as UInt16, a count of 0,
   * the root type's assembly name and its namespace. A missing namespace is written as
   * String.Empty, and any other namespace is passed through TypeNameEncoder first. Returns true in
   * every case.
   */
  public boolean hasValue(Object value, String packageName, int sessionTypeId)
  {
    int formatVersion = 1;
    int count = 0;
    this.writer.writeChars(com.belnevo.sfxnet.System.String.toCharArray(packageName));
    this.writer.writeUInt16(formatVersion);
    this.writer.writeInt32(count);

    Type type = value.getType();

    this.lastAssembly = type.getAssembly();
    this.writer.writeString(assemblyName(this.lastAssembly));

    String namespace = type.getNamespace();
    if (namespace == null)
      namespace = com.belnevo.sfxnet.System.String.Empty;
    else {
      namespace = new TypeNameEncoder().encode(namespace);
    }
    this.writer.writeString(namespace);

    return true;
  }

  public void dispose()
  {
    this.writer.close();
  }

  public boolean isReadOnly(String propertyName)
  {
    return true;
  }

  /**
   * Writes an Int64 id for value, or 0 for null, and returns the lookup's firstTime result, which
   * callers use to decide whether to write the body. Null always returns false.
   */
  private boolean writeReference(Object value)
  {
    long id = 0L;
    boolean firstTime = false;

    if (value == null)
      this.writer.writeInt64(0L);
    else
    {
      ReferenceTable.LookupArgs refArgs = new ReferenceTable.LookupArgs(value, firstTime);
      id = this.refTable.lookup(refArgs);
      firstTime = refArgs.firstTime;
      this.writer.writeInt64(id);
    }
    return firstTime;
  }

  /**
   * Writes the type's id and stops with true when that id is 0. Otherwise it writes whether names
   * follow, which holds when flag 0x80 is clear. Names are written only on the type's first
   * sighting: first the assembly's own id, the assembly name on that assembly's first sighting
   * (empty when it equals lastAssembly), then the encoded namespace and the encoded simple name.
   * Returns the type's first-sighting result.
   */
  private boolean writeType(TypeRecord typeRecord)
  {
    long assemblyId = 0L;
    boolean firstTime = false;
    boolean needsName = false;

    ReferenceTable.LookupArgs refArgs = new ReferenceTable.LookupArgs(typeRecord.type, firstTime);
    typeRecord.typeId = this.refTable.lookup(refArgs);
    firstTime = refArgs.firstTime;
    this.writer.writeInt64(typeRecord.typeId);
    if (typeRecord.typeId == 0L)
      return true;
    needsName = (typeRecord.flags & 0x80) == 0;
    this.writer.writeBoolean(needsName);
    if ((firstTime) && (needsName))
    {
      Assembly assembly = typeRecord.type.getAssembly();
      ReferenceTable.LookupArgs assemblyArgs = new ReferenceTable.LookupArgs(assembly, false);
      assemblyId = this.refTable.lookup(assemblyArgs);
      // From here on, needsName means the assembly is new, not the type.
      needsName = assemblyArgs.firstTime;
      this.writer.writeInt64(assemblyId);
      if (needsName)
      {
        if (assembly == this.lastAssembly)
          this.writer.writeString(com.belnevo.sfxnet.System.String.Empty);
        else {
          this.writer.writeString(assemblyName(assembly));
        }
      }
      String nameSpaceName = typeRecord.type.getNamespace();
      TypeNameEncoder encoder = new TypeNameEncoder();
      // Cuts the simple name by the namespace length. For example, namespace "A.B" and full name
      // "A.B.C" leave ".C", which keeps the leading dot.
      String name = com.belnevo.sfxnet.System.String.substring(typeRecord.type.getFullName(), com.belnevo.sfxnet.System.String.getLength(nameSpaceName));
      nameSpaceName = encoder.encode(nameSpaceName);
      this.writer.writeString(nameSpaceName);
      name = encoder.encode(name);
      // Non-public types are still written, and only a debug warning is emitted for them.
      if ((!typeRecord.type.isPublic()) && (!typeRecord.type.isNestedPublic()))
        DebugOutput.writeLine(com.belnevo.sfxnet.System.String.format(CultureInfo.getInvariantCulture(), "Warning. Serializing non public type {0}.{1}", new Object[] { com.belnevo.sfxnet.System.String.fromString(typeRecord.type.getNamespace()), com.belnevo.sfxnet.System.String.fromString(typeRecord.type.getName()) }));
      this.writer.writeString(name);
    }
    return firstTime;
  }

  /**
   * Uses flags 0, so names are included on a first sighting.
   */
  private boolean writeTypeReference(Type type)
  {
    boolean result = false;
    TypeRecord typeRecord = new TypeRecord(type, 0L, 0);
    result = writeType(typeRecord);
    long id = typeRecord.typeId;
    return result;
  }

  /**
   * Writes output only for ChildList values. It writes the Int16 type code of the Int32-indexed
   * Item property, or 1 when there is no such property. Then each child gets a 1 byte and its
   * value, and a 0 byte closes the list. For an IndexedCollection, each child's key array is
   * written first and the mapped value follows, and a null key array means the value is not
   * written.
   */
  private void writeItems(Type type, Object value)
  {
    int itemId = 0;
    Type itemType = null;
    int itemTypeInt = 0;

    ChildList list = (value instanceof ChildList) ? (ChildList)value : null;
    IndexedCollection indexCell = (value instanceof IndexedCollection) ? (IndexedCollection)value : null;

    if (list != null)
    {
      Type[] args = new Type[1];
      args[0] = Type.typeOf(Int32.class);
      PropertyInfo item = type.getProperty("Item", args);
      if (item != null) {
        itemType = item.getPropertyType();
        itemTypeInt = Type.getTypeCode(itemType);
      } else {
        itemTypeInt = 1;
      }

      this.writer.writeInt16((short)itemTypeInt);
      itemId = 0;
      Object child = null;
      Object value2 = null;
      Iterator2 iterator = list.getEnumerator();
      while (iterator.moveNext()) {
        child = iterator.getCurrent();
        this.writer.writeByte((short)1);

        boolean save = true;
        value2 = child;
        if (indexCell != null) {
          IndexedCollection.ItemArgs indexArgs = new IndexedCollection.ItemArgs(child, null, value2);
          indexCell.fillKeys(indexArgs);

          int[] index = indexArgs.keys;
          value2 = indexArgs.value;

          // Flag 32 sends the key array through writeObject's array branch.
          resolveValue(null, Array.wrap(index), null, 32);
          if (index == null)
            save = false;
        }
        if (save) {
          writeValue(value2, itemType, null, false);
        }
        itemId++;
      }

      this.writer.writeByte((short)0);
    }
  }

  /**
   * Writes whether the type has an element type, that element's type code (plus a type reference
   * when the code is 1), rank 1 and the length of dimension 0, then the elements. Codes 9 and 14
   * are written straight from the unwrapped int and double arrays. Any other code goes through
   * writeValue per element, which adds each element's type code only when the array has an element
   * type.
   */
  private void writeArray(Type type, Object value)
  {
    Type itemType = null;
    int itemTypeInt = 0;
    int rank = 0;
    Object item = null;
    int i = 0;

    Array table = (Array)value;

    boolean isArrayClass = type.hasElementType();
    this.writer.writeBoolean(isArrayClass);

    if (isArrayClass)
    {
      itemType = type.getElementType();
      itemTypeInt = Type.getTypeCode(itemType);
      this.writer.writeInt16((short)itemTypeInt);

      if (itemTypeInt == 1)
        writeTypeReference(itemType);
    }
    else {
      itemTypeInt = 1;
    }
    rank = 1;
    this.writer.writeInt32(rank);

    int d = 0;

    d = table.getLength(0);
    this.writer.writeInt32(d);

    switch (itemTypeInt)
    {
    case 9:
      int[] intArray = (int[])
        (int[])Array.unwrap((Array)value);
      for (i = 0; i < d; i++) {
        this.writer.writeInt32(intArray[i]);
      }

      break;
    case 14:
      double[] doubleArray = (double[])
        (double[])Array.unwrap((Array)value);
      for (i = 0; i < d; i++) {
        this.writer.writeDouble(doubleArray[i]);
      }

      break;
    default:
      i = 0;
      Iterator2 iterator = ((ChildList)table).getEnumerator();
      while (iterator.moveNext()) {
        item = iterator.getCurrent();
        writeValue(item, itemType, null, isArrayClass);
      }
    }
  }

  /**
   * With flag 4, writes byte 2, the type and the collection items. With flag 0x20, it then writes
   * byte 4 and the array, and stops. After that, an IDataBindable writes byte 0 and its type,
   * unless the type is already written, and then serializes itself through this writer. Any other
   * object ends with byte 3 when flag 4 is set, or 5 when it is not.
   */
  private void writeObject(Object value, int flags)
  {
    long typeId = 0L;
    int wroteType = 0;

    Type type = value.getType();
    if ((flags & 0x4) != 0) {
      this.writer.writeByte((short)2);
      TypeRecord typeRecord = new TypeRecord(type, typeId, flags);
      writeType(typeRecord);
      typeId = typeRecord.typeId;
      wroteType = 1;
      writeItems(type, value);
    }
    if ((flags & 0x20) != 0) {
      this.writer.writeByte((short)4);
      writeArray(type, value);
      return;
    }
    IDataBindable node = (value instanceof IDataBindable) ? (IDataBindable)value : null;
    if (node != null) {
      this.writer.writeByte((short)0);

      if (wroteType == 0) {
        TypeRecord typeRecord = new TypeRecord(type, typeId, flags);
        writeType(typeRecord);
        typeId = typeRecord.typeId;
      }

      node.serialize(true, this);
    } else if ((flags & 0x4) != 0) {
      this.writer.writeByte((short)3);
    } else {
      this.writer.writeByte((short)5);
    }
  }

  /**
   * Takes the type code from type, or from the value's runtime type when type is null, and uses 0
   * for a null value. It writes the code as Int16 only when asked. Code 1 covers enums, value
   * types, arrays and other objects, each led by a marker byte. Codes listed in the switch write
   * the unboxed value, and unlisted codes such as 0 write nothing more.
   */
  private void writeValue(Object value, Type type, String propertyName, boolean writeTypeInt)
  {
    int typeInt = 0;

    if (value == null)
      typeInt = 0;
    else {
      if (type == null) {
        type = value.getType();
      }
      typeInt = Type.getTypeCode(type);
    }

    if (writeTypeInt) {
      this.writer.writeInt16((short)typeInt);
    }

    // type code 1 stands for any non-primitive object
    if (typeInt == 1)
    {
      // Writes marker 0 and the enum's type, then recurses with the underlying type, so the value
      // is written as that integer kind.
      if (type.isEnum()) {
        this.writer.writeByte((short)0);
        writeTypeReference(type);

        Type enumType = Enum.getUnderlyingType(type);
        writeValue(value, enumType, propertyName, writeTypeInt);
      }
      else if (type.isValueType())
      {
        // A Color writes marker 1 and then the notifyColorProperty layout. A Point2 writes marker
        // 4 and its X and Y. Other value types also write marker 1 and go through writeObject with
        // flags 0.
        if ((value instanceof Color))
        {
          Color color = ((Color)value).copy();

          this.writer.writeByte((short)1);
          ColorPropertyArgs colorArgs = new ColorPropertyArgs(propertyName, color);
          notifyColorProperty(colorArgs);
          color.assign(colorArgs.color);
        }
        else if ((value instanceof Point2))
        {
          Point2 pnt = ((Point2)value).copy();
          this.writer.writeByte((short)4);
          this.writer.writeInt32(pnt.getX());
          this.writer.writeInt32(pnt.getY());
        }
        else {
          this.writer.writeByte((short)1);
          writeObject(value, 0);
        }
      }
      else if (type.isArray())
      {
        this.writer.writeByte((short)3);
        writeArray(type, value);
      } else {
        // Writes reference types by id through resolveValue, so an object reached again is stored
        // once.
        this.writer.writeByte((short)2);
        resolveValue(propertyName, value, null, 0);
      }
      return;
    }

    switch (typeInt)
    {
    case 3:
      this.writer.writeBoolean(com.belnevo.sfxnet.System.Boolean.unbox(value));
      break;
    case 15:
      this.writer.writeDecimal(Decimal.unbox(value));
      break;
    case 11:
      this.writer.writeInt64(Int64.unbox(value));
      break;
    case 6:
      this.writer.writeByte(com.belnevo.sfxnet.System.Byte.unbox(value));
      break;
    case 5:
      this.writer.writeSByte(SByte.unbox(value));
      break;
    case 13:
      this.writer.writeSingle(Single.unbox(value));
      break;
    case 14:
      this.writer.writeDouble(com.belnevo.sfxnet.System.Double.unbox(value));
      break;
    case 16:
      // Converts the date with GraphicsUtil.toOADate and stores the result as a double.
      DateTime dateTime = ((DateTime)value).copy();
      this.writer.writeDouble(GraphicsUtil.toOADate(dateTime.copy()));

      break;
    case 4:
      this.writer.writeChar(Char.unbox(value));
      break;
    case 18:
      this.writer.writeString(com.belnevo.sfxnet.System.String.unbox(value));
      break;
    case 7:
      this.writer.writeInt16(Int16.unbox(value));
      break;
    case 8:
      this.writer.writeUInt16(UInt16.unbox(value));
      break;
    case 9:
      this.writer.writeInt32(Int32.unbox(value));
      break;
    case 10:
      this.writer.writeUInt32(UInt32.unbox(value));
      break;
    case 12:
      this.writer.writeUInt64(UInt64.unbox(value));
    }
  }

  /**
   * Shares the source's writer and reference table, so both instances append to one stream and use
   * one id space.
   */
  @Override
  public Object copyFrom(Object s) {
    super.copyFrom((ObjectSerializer)s);
    this.writer = ((ObjectSerializer)s).writer;
    this.refTable = ((ObjectSerializer)s).refTable;
    this.lastAssembly = ((ObjectSerializer)s).lastAssembly;
    return this;
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
