/*
 * Rebuilds an object graph from a binary stream by answering property callbacks, each of which
 * pulls its value's bytes from one shared DataReader in the order the caller asks. hasValue checks
 * a leading signature and reads a header naming the assembly and namespace. Type lookups rely on
 * that context, so hasValue must run before any typed read. resolveValue and readValueOf read an
 * object id and either return the object already cached under it or decode a tagged value: a
 * colour, a size, an array, collection items, or a type followed by its members. Each new object,
 * type and assembly is cached under its id, so later references yield the same instance.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Char;
import com.belnevo.sfxnet.System.Decimal;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.Image;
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
import com.belnevo.sfxnet.internal.Debug;
import com.belnevo.sfxnet.internal.Stream;
import com.belnevo.sfxnet.internal.DataReader;
import com.belnevo.sfxnet.internal.DebugOutput;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.LoadException;
import com.belnevo.sfxnet.internal.MemoryBuffer;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.PropertyAccessor;
import com.belnevo.sfxnet.internal.Recyclable;

/**
 * The reader position and the id cache are shared by every callback, so callbacks must be made in
 * the same order as the fields in the stream, or every later read is misaligned.
 */
public final class ObjectDeserializer extends StateBase implements Serializer2, Disposable
{
  private DataReader reader = null;
  /**
   * Maps ids read from the stream to objects, types and assemblies already built; id 0 is never
   * looked up here and always stands for null.
   */
  private ObjectIdMap objectCache = null;
  /**
   * Set from the stream header by hasValue; readTypeRef treats a type's assembly name equal to
   * this, or empty, as the current assembly.
   */
  private String assemblyName = null;
  private String namespace = null;
  /**
   * Header namespace after decoding; readTypeRef replaces it with the current namespace inside
   * namespaces of types from the current assembly.
   */
  private String typeNamespace = null;
  private Assembly assembly = null;
  /**
   * True only when the header kind read by hasValue is 1; it sends type lookups in readTypeRef
   * through TypeHelper.resolveType.
   */
  private boolean flag = false;

  /**
   * The cache starts empty, so the first occurrence of each id in the stream must carry the
   * object's full data.
   */
  public ObjectDeserializer(Stream sm)
  {
    this.reader = new DataReader(sm);
    this.objectCache = new ObjectIdMap();
  }

  public boolean notifyBooleanProperty(IPropertyNotifier.BooleanPropertyArgs e)
  {
    e.enabled = this.reader.readBoolean();
    return true;
  }

  public boolean notifyIntProperty(IPropertyNotifier.IntPropertyArgs e)
  {
    e.value = this.reader.readInt32();
    return true;
  }

  /**
   * Only the first member of the pair is read; the args' second value stays as constructed.
   */
  public boolean notifyShortPairProperty(IPropertyNotifier.ShortPairPropertyArgs e)
  {
    e.first = this.reader.readInt16();
    return true;
  }

  public boolean notifyDoublePairProperty(IPropertyNotifier.DoublePairPropertyArgs e)
  {
    e.first = this.reader.readDouble();
    return true;
  }

  public boolean notifyFloatPairProperty(IPropertyNotifier.FloatPairPropertyArgs e)
  {
    e.first = this.reader.readSingle();
    return true;
  }

  /**
   * A zero byte marks a null string; any other byte is followed by the string itself.
   */
  public boolean notifyStringProperty(IPropertyNotifier.StringPropertyArgs e)
  {
    byte flags = 0;
    if (this.reader.readByte() == 0)
      e.text = null;
    else
      e.text = this.reader.readString();
    return true;
  }

  public boolean notifyColorProperty(IPropertyNotifier.ColorPropertyArgs e)
  {
    // A copy of the current colour goes in as the existing value and the decoded colour is
    // assigned back into e.color in place.
    e.color.assign((Color) readValueOf(e.color.copy(), "A", 0, 0L));
    return true;
  }

  public boolean notifyIoProperty(IPropertyNotifier.IoPropertyArgs e)
  {
    // Two Int32 values are read, X first, then Y.
    e.stream.setX(this.reader.readInt32());
    e.stream.setY(this.reader.readInt32());
    return true;
  }

  /**
   * Any existing image is disposed first; a non-zero Int32 length is followed by that many bytes,
   * which are decoded into a new image.
   */
  public boolean notifyImageProperty(IPropertyNotifier.ImagePropertyArgs e)
  {
    int length = this.reader.readInt32();
    if (e.image != null)
      e.image.dispose();
    if (length != 0)
    {
      short[] data = new short[length];
      this.reader.readBytes(data, 0, length);
      e.image = Image.fromStream(new MemoryBuffer(data));
    }
    return true;
  }

  /**
   * Fonts are shared by id: a cached font is returned with false, and id 0 gives a null font with
   * false. Only a new id is followed by a name count, the names, a size and a style. The font
   * built from them is cached under that id before returning true.
   */
  public boolean notifyFontProperty(IPropertyNotifier.FontPropertyArgs e)
  {
    ObjectRef cacheRef = new ObjectRef(false, 0L);
    Object obj = readObjectRef(cacheRef);

    if (cacheRef.found)
    {
      byte flags = 0;
      String family = null;

      byte random = 0;
      int i;

      // The unit is fixed at 3 and never read from the stream.
      int unit = 3;
      float size = 8.0F;
      int style = 0;

      IPropertyNotifier.IntPropertyArgs args1 = new IPropertyNotifier.IntPropertyArgs(e.propertyName, random, 1);
      notifyIntProperty(args1);
      // The count must be at least one, because split[0] is read unconditionally as the family.
      int count = args1.value;

      String[] split = new String[count];
      for (i = 0; i < count; i += 1)
      {
        IPropertyNotifier.StringPropertyArgs args2 = new IPropertyNotifier.StringPropertyArgs(e.propertyName, family);
        notifyStringProperty(args2);
        split[i] = args2.text;
      }
      // Only the first name becomes the family; the rest are read just to move past them.
      family = split[0];

      IPropertyNotifier.FloatPairPropertyArgs args3 = new IPropertyNotifier.FloatPairPropertyArgs(e.propertyName, size, 8.0F);
      notifyFloatPairProperty(args3);
      size = args3.first;

      // The style's width on the stream follows FontStyle's underlying type, as chosen in
      // resolveEnum.
      style = com.belnevo.sfxnet.internal.FontStyle.Underlying.toInt(resolveEnum(e.propertyName, com.belnevo.sfxnet.internal.FontStyle.Underlying.fromInt(style), com.belnevo.sfxnet.internal.FontStyle.Underlying.fromInt(0)));
      e.font = new Font(family, size, style, unit);
      this.objectCache.put(e.font, cacheRef.objectId);
      return true;
    }
    e.font = (Font) obj;
    return false;
  }

  /**
   * Reads an unsigned 32-bit value when the enum's underlying type is Int32 and a 64-bit value
   * otherwise, then converts it to value's enum type. For example, an Int32-based enum consumes
   * four bytes. propertyName and defaultValue do not affect the result.
   */
  public Enum resolveEnum(String propertyName, Enum value, Enum defaultValue)
  {
    long unsignedValue = 0L;
    if (Enum.getUnderlyingType(value.getType()) == Type.typeOf(Int32.class))
      unsignedValue = this.reader.readUInt32();
    else
      unsignedValue = this.reader.readUInt64();
    return (Enum) Enum.toObject(value.getType(), unsignedValue);
  }

  /**
   * Id 0 returns null and a cached id returns that object, with nothing more read in either case.
   * A new id is decoded by readValueOf and cached there under the id. A non-null type name adds
   * 128 to the flags passed on.
   */
  public Object resolveValue(String propertyName, Object value, String type, int flags)
  {
    byte kind = 0;
    ObjectRef cacheRef = new ObjectRef(false, 0L);
    Object obj = readObjectRef(cacheRef);

    if (cacheRef.found)
    {
      if (type != null)
        flags |= 128;
      return readValueOf(value, type, flags, cacheRef.objectId);
    }
    return obj;
  }

  /**
   * Reads as many chars as name has and compares them one by one; a mismatch returns false with
   * those chars already consumed.
   */
  public boolean hasValue(Object value, String name, int defaultTypeCode)
  {
    char[] buf = null;
    byte kind = 0;
    byte flags = 0;
    byte typeCode = 0;
    // the stream must start with the expected signature
    int length = com.belnevo.sfxnet.System.String.getLength(name);
    buf = this.reader.readChars(length);
    for (int i = 0; i < length; i += 1)
      if (buf[i] != com.belnevo.sfxnet.System.String.charAt(name, i))
        return false;

    if (value != null)
      setTypeContext(value.getType());

    byte kind2 = (byte) this.reader.readUInt16();
    // This Int32 is read only to advance past it; its truncated value is not used.
    byte defaultTypeId = (byte) this.reader.readInt32();
    if (((kind2 & 0xFF) == 1 ? 1 : 0) != 0)
    {
      // Bit 16 of m_flags is set here but never cleared by this method.
      this.m_flags |= 16;
      this.flag = true;
    }
    else
    {
      this.flag = false;
    }
    this.assemblyName = this.reader.readString();
    this.typeNamespace = this.reader.readString();
    this.typeNamespace = new TypeNameEncoder().decode(this.typeNamespace);
    // With no value, the context can only be set now, because resolveAssembly needs the assembly
    // name that was just read.
    if (value != null)
      setTypeContext(value.getType());
    else
      setTypeContext(null);

    return true;
  }

  /**
   * A given type supplies the assembly and namespace directly; null falls back to loading the
   * assembly named in the header.
   */
  private void setTypeContext(Type type)
  {
    if (type == null)
    {
      resolveAssembly();
    }
    else
    {
      this.assembly = type.getAssembly();
      this.namespace = type.getNamespace();
    }
  }

  /**
   * An assembly already set is kept, so repeated calls neither reload it nor overwrite the
   * namespace.
   */
  private void resolveAssembly()
  {
    if (this.assembly != null)
      return;
    this.assembly = TypeHelper.loadAssembly(this.assemblyName, (this.m_flags & 4) != 0);

    this.namespace = this.typeNamespace;
  }

  public void dispose()
  {
    this.reader.close();
  }

  /**
   * Every property is reported writable.
   */
  public boolean isReadOnly(String propertyName)
  {
    return false;
  }

  /**
   * Returns the cached object with found false, null with found false for id 0, or null with found
   * true for a new id. For example, id 7 seen first gives found true; once the caller caches an
   * object under 7, the next 7 returns that object.
   */
  private Object readObjectRef(ObjectRef info)
  {
    Object ref = null;
    info.objectId = this.reader.readInt64();
    if (info.objectId == 0L)
    {
      info.found = false;
      return null;
    }

    ref = this.objectCache.get(info.objectId);
    if (ref != null)
    {
      info.found = false;
      return ref;
    }

    info.found = true;
    return null;
  }

  /**
   * Id 0 returns null. Any other id is followed by one boolean, which is read even when the type
   * is cached; resolved then ends false. For a new id, false means the type comes from the current
   * namespace plus typeName, or from the owner's type. True means an assembly reference, a
   * namespace and a name follow. resolved ends true for a newly read type.
   */
  private Type readTypeRef(TypeRef info)
  {
    long id = 0L;
    Type type = null;
    info.resolved = true;
    info.typeId = this.reader.readInt64();

    if (info.typeId == 0L)
    {
      return null;
    }

    type = (Type) this.objectCache.get(info.typeId);
    boolean simpleRef = this.reader.readBoolean();

    if (type == null)
    {
      String name = null;
      String namespace = null;

      if (!simpleRef)
      {
        if (info.owner == null)
        {
          // For example, namespace "N" and typeName "A" give "N.A".
          name = com.belnevo.sfxnet.System.String.concat(this.namespace, ".", info.typeName);
          type = this.assembly.getType(name);

          Debug.assertTrue(type != null);
          if (type == null)
          {
            DebugOutput.writeLine(com.belnevo.sfxnet.System.String.format(CultureInfo.getCurrentCulture(), "Serializing: Type is null {0}.{1}", new Object[] { com.belnevo.sfxnet.System.String.fromString(this.namespace), com.belnevo.sfxnet.System.String.fromString(info.typeName) }));
          }
        }
        else
        {
          type = info.owner.getType();
        }

      }
      else
      {
        // Assemblies are cached by id like types, so only their first occurrence carries a name.
        long id2 = this.reader.readInt64();
        Assembly assembly = (Assembly) this.objectCache.get(id2);

        if (assembly == null)
        {
          String name2 = this.reader.readString();
          if ((com.belnevo.sfxnet.System.String.getLength(name2) == 0) || (com.belnevo.sfxnet.System.String.areEqual(name2, this.assemblyName)))
            assembly = this.assembly;
          else
            assembly = TypeHelper.loadAssembly(name2, (this.m_flags & 0x4) != 0);

          this.objectCache.put(assembly, id2);
        }

        String savedNamespace = this.reader.readString();

        TypeNameEncoder encoder = new TypeNameEncoder();
        savedNamespace = encoder.decode(savedNamespace);

        name = encoder.decode(this.reader.readString());

        // For the current assembly, every occurrence of the header namespace is replaced by the
        // current one. For example, "X.Sub" with typeNamespace "X" and namespace "Z" becomes
        // "Z.Sub".
        if (assembly == this.assembly)
          namespace = com.belnevo.sfxnet.System.String.replace(savedNamespace, this.typeNamespace, this.namespace);
        else
          namespace = TypeHelper.toChartName(savedNamespace);

        if (this.flag)
        {
          type = TypeHelper.resolveType(type, info.owner, assembly, name, namespace);
        }
        else
        {
          // No separator is inserted here, unlike the lookup on the simple path.
          String fullName = com.belnevo.sfxnet.System.String.concat(namespace, name);
          type = assembly.getType(fullName);

          if (type == null)
          {
            if (info.owner != null)
            {
              type = info.owner.getType();
            }
            else
            {
              // If the direct lookup fails and there is no owner, every type in the assembly is
              // scanned for an equal full name.
              Type[] types = assembly.getTypes();
              for (Type current : types)
              {
                if (com.belnevo.sfxnet.System.String.areEqual(current.getFullName(), fullName))
                {
                  type = current;
                  break;
                }
              }
            }
          }
        }

        Debug.assertTrue(type != null);
        if (type == null)
        {
          DebugOutput.writeLine(com.belnevo.sfxnet.System.String.format(CultureInfo.getCurrentCulture(), "Serializing: Type is null {0}{1}", new Object[] { com.belnevo.sfxnet.System.String.fromString(namespace), com.belnevo.sfxnet.System.String.fromString(name) }));
        }
      }
      // Only types actually found are cached under the id.
      if (type != null)
      {
        this.objectCache.put(type, info.typeId);
      }
      info.resolved = true;
    }
    else
    {
      info.resolved = false;
    }
    return type;
  }

  private Type readType()
  {
    boolean knownType = false;
    long id = 0L;

    TypeRef typeInfo = new TypeRef(null, null, false, id);
    Type type = readTypeRef(typeInfo);

    knownType = typeInfo.resolved;
    id = typeInfo.typeId;
    return type;
  }

  /**
   * Reads one Int16 type code for all items, then items until a zero byte, with each item preceded
   * by a non-zero byte. Add-only mode (m_flags bit 1) keeps the existing contents and reads onto
   * existing items. Otherwise the collection is cleared first and each decoded item is set or
   * added.
   */
  private void readItems(Object value, int flags)
  {
    boolean addOnly = (this.m_flags & 1) != 0;
    PropertyAccessor itemProperty = null;
    short typeCode = 0;
    int indexCount = 0;

    typeCode = this.reader.readInt16();
    boolean compatibility = (flags & 0x40) != 0;
    // Bit 0x40 of the caller's flags is passed on as 64 to every item read.
    int read2Flags = compatibility ? 64 : 0;

    IndexedCollection indexedCollection = null;
    if ((value instanceof IndexedCollection))
    {
      indexedCollection = (IndexedCollection) value;
    }

    if (indexedCollection != null)
    {
      IndexedCollection.ItemArgs itemArgs = null;
      int[] index = null;
      Object obj = null;

      // Without an item, fillKeys gives a key array of the collection's key count.
      itemArgs = new IndexedCollection.ItemArgs(obj, index, null);
      indexedCollection.fillKeys(itemArgs);
      index = itemArgs.keys;
      obj = itemArgs.value;

      if (!addOnly)
      {
        indexedCollection.Clear();
      }

      // A null key array means the collection is filled through TypeHelper.addToCollection instead
      // of by key.
      if (index == null)
        indexedCollection = null;
    }
    else
    {
      if (!addOnly)
      {
        TypeHelper.clearCollection(value);
      }
      else if (value != null)
      {
        Type valueType = value.getType();
        Type itemTypeIndexer = Type.typeOf(Int32.class);
        Type[] parameterTypes = { itemTypeIndexer };
        // An Int32 indexer is looked up so existing items can be fetched by position in add-only
        // mode.
        itemProperty = valueType.getProperty("Item", parameterTypes);
        // A value item (a colour, a number) comes back as a copy that nothing reads onto, so the
        // template's values take the place of the collection's.
        if (itemProperty != null && ((com.belnevo.sfxnet.internal.PropertyInfo)itemProperty).getPropertyType().isValueType() && TypeHelper.clearCollection(value))
          itemProperty = null;
      }

    }

    // Counts every item read, including skipped ones, so positions line up with the stream order.
    int indexer = 0;
    while (this.reader.readByte() != 0)
    {
      Object itemValueRef = null;
      boolean itemOk = true;
      int[] itemRef = null;
      Object item = null;
      // A LoadException while reading the key or fetching the existing item is ignored, and the
      // item is then read without an existing value.
      try
      {
        if (indexedCollection != null)
        {
          // Each keyed item is preceded by its int[] key, read as an object reference; a null key
          // skips the item.
          itemRef = (int[]) (int[]) Array.unwrap((Array) resolveValue(null, null, null, 32));
          if (itemRef == null)
          {
            itemOk = false;
          }
          else if (addOnly)
          {
            itemValueRef = indexedCollection.getItem(itemRef);
          }

        }
        else if ((addOnly) && (itemProperty != null))
        {
          itemValueRef = itemProperty.getValue(value, new Object[] { Int32.box(indexer) });
        }

      }
      catch (LoadException e)
      {
      }

      if (itemOk)
      {
        // No per-item kind code is read; the collection-wide code from the start is used.
        item = readValueAs(itemValueRef, null, typeCode, false, read2Flags);
        // An item read onto an existing value is not stored again; only new items are set or
        // added.
        if ((!addOnly) || (itemValueRef == null))
        {
          if (indexedCollection != null)
            indexedCollection.setItem(itemRef, item);
          else
            TypeHelper.addToCollection(value, item);
        }
      }
      indexer++;
    }
  }

  /**
   * An optional element type comes first: a boolean, then an Int16 code, where 1 means a type
   * reference follows. Then one ignored Int32 and an Int32 count are read. With flag 0x100, an
   * existing array of equal length is reused; for example, length 3 with count 3 is reused, while
   * count 4 makes a new array.
   */
  private Object readArray(Array existingArray, int flags)
  {
    int arrayType = 0;
    byte typeCode = 0;
    byte flags2 = 0;
    byte itemType = 0;
    boolean compatibility = (flags & 0x40) != 0;
    int read2Flags = compatibility ? 64 : 0;

    Type itemTypeRef = null;
    boolean hasType = this.reader.readBoolean();
    if (hasType)
    {
      arrayType = this.reader.readInt16();
      if (arrayType == 1)
      {
        itemTypeRef = readType();
        arrayType = Type.getTypeCode(itemTypeRef);
      }
      else
      {
        itemTypeRef = StateBase.getTypeForCode(arrayType);
      }

    }
    else
    {
      // With no type recorded, code 1 sends every element through the generic branch, and the
      // element type passed to createInstance stays null.
      arrayType = 1;
    }
    typeCode = (byte) this.reader.readInt32();

    int count = this.reader.readInt32();
    Array array = null;
    if ((flags & 0x100) != 0 && existingArray != null && count == existingArray.getLength())
      array = existingArray;
    else
      array = Array.createInstance(itemTypeRef, count);

    switch (arrayType)
    {
    // Int32 (code 9) and Double (code 14) elements are stored raw, with no kind code per element.
    case 9:
      int[] intArray = (int[]) (int[]) Array.unwrap(array);
      for (int i = 0; i < count; i += 1)
        intArray[i] = this.reader.readInt32();
      break;
    case 14:
      double[] doubleArray = (double[]) (double[]) Array.unwrap(array);
      for (int i = 0; i < count; i += 1)
        doubleArray[i] = this.reader.readDouble();
      break;
    default:
      for (int i = 0; i < count; i += 1)
      {
        Object value = null;

        // In add-only mode each element is read onto the existing element at the same index, where
        // there is one.
        if ((this.m_flags & 1) != 0)
          if ((existingArray != null) && (i < existingArray.getLength()))
            value = existingArray.getValue(i);

        array.setValue(readValueAs(value, null, 0, true, read2Flags), i);
      }
    }
    return array;
  }

  /**
   * An Int16 code selects the colour: -1 is followed by A, R, G and B bytes, -2 gives Color.Empty,
   * and any other value is taken as a known colour. An alpha of zero yields transparent whatever
   * R, G and B are.
   */
  private Color readColorValue()
  {
    short knownType = this.reader.readInt16();

    switch (knownType)
    {
    case -1:
      short a = this.reader.readByte();
      short r = this.reader.readByte();
      short g = this.reader.readByte();
      short b = this.reader.readByte();

      if (a != 0)
      {
        return Color.fromArgb(a, r, g, b);
      }
      return Color.getTransparent();

    case -2:
      return Color.Empty;
    }

    return Color.fromKnownColor(knownType);
  }

  private Point2 readSizeValue()
  {
    byte width1 = 0;

    byte height1 = 0;

    int width = this.reader.readInt32();
    int height = this.reader.readInt32();
    return new Point2(width, height);
  }

  /**
   * Unless add-only mode or flag 0x100 is set, the existing value is dropped. A kind byte then
   * picks the form: 5 returns the value as it stands, 1 a colour or size, and 4 an array. Any
   * other kind reads a type and builds or reuses an instance; kind 2 reads items, and kind 0 lets
   * the object read its members.
   */
  private Object readValueOf(Object value, String cachedTypeName, int defaultTypeId, long objectId)
  {
    Type valueType = null;
    long objectId2 = 0L;
    boolean simpleRef = false;

    short knownCode = 0;
    boolean convert = false;
    byte flags2 = 0;
    byte typeCode = 0;

    // Kept so that a failed createInstance falls back to the original object even after value was
    // dropped.
    Object oldValue = value;
    if ((this.m_flags & 1) == 0)
      if ((defaultTypeId & 0x100) == 0)
      {
        value = null;
      }
    knownCode = this.reader.readByte();

    // 5: keep the existing value
    if (knownCode == 5)
      return value;

    // 1: a color or size value follows
    if (knownCode == 1)
    {
      knownCode = this.reader.readByte();
      switch (knownCode)
      {
      case 1:
        return readColorValue();
      case 4:
        return readSizeValue();
      }
      // A sub-kind other than 1 or 4 gives null with nothing further read.
      return null;
    }
    if (knownCode == 4)
    {
      return readArray(!(value instanceof Array) ? null : (Array) value, defaultTypeId);
    }

    TypeRef typeInfo = new TypeRef(value, cachedTypeName, simpleRef, objectId2);
    valueType = readTypeRef(typeInfo);
    simpleRef = typeInfo.resolved;
    objectId2 = typeInfo.typeId;

    if ((valueType == null) && (value == null))
    {
      return null;
    }
    convert = (defaultTypeId & 0x40) != 0;
    Object valueRef = null;
    // A new instance is built when there is no value, or when the type differs and flag 0x100 is
    // clear; the converter is used only with flag 0x40.
    if ((value == null) || ((valueType != value.getType()) && ((defaultTypeId & 0x100) == 0)))
    {
      valueRef = TypeHelper.createInstance(valueType, convert ? this.converter : null, this.assembly);
      if (valueRef == null)
        valueRef = oldValue;
    }
    else
    {
      valueRef = value;
    }

    // The object is cached before its members are read, so nested references to the same id return
    // this instance.
    if (objectId != 0L)
    {
      this.objectCache.put(valueRef, objectId);
    }

    if (knownCode == 2)
    {
      readItems(valueRef, defaultTypeId);
      knownCode = this.reader.readByte();
    }

    if (knownCode == 0)
    {
      IDataBindable resettable = null;
      if ((valueRef instanceof IDataBindable))
      {
        resettable = (IDataBindable) valueRef;
      }
      if (resettable != null)
      {
        // The deserializer itself is passed on, so reading continues from the current stream
        // position.
        resettable.serialize(false, this);
      }
    }
    else if (knownCode == 2)
    {
      // Each entry is read by resolveValue with a name that steps by two: "0", "2", "4", formatted
      // with this.culture. This branch returns before any recycling.
      for (int index = 0; this.reader.readByte() != 0; index += 2)
      {
        Object item = resolveValue(Int32.box(index).toString(this.culture), null, null, 0);
        TypeHelper.addToCollection(valueRef, item);
      }
      return valueRef;
    }

    Recyclable recycler = null;
    if ((valueRef instanceof Recyclable))
    {
      recycler = (Recyclable) valueRef;
    }

    // Recyclable objects get recycle(null) once their data has been read.
    if (recycler != null)
    {
      recycler.recycle(null);
    }
    return valueRef;
  }

  /**
   * The type code comes from the stream as an Int16 when readKindCode is set, and from
   * typeCodeForNull otherwise. Code 1 is followed by a byte: 0 means an enum, 1 a typed value, 3
   * an array, 4 a size, and any other byte an object reference.
   */
  private Object readValueAs(Object value, String name, int typeCodeForNull, boolean readKindCode, int read2Flags)
  {
    int typeCode = 0;

    if (readKindCode)
    {
      typeCode = this.reader.readInt16();
    }
    else
    {
      typeCode = typeCodeForNull;
    }
    if (typeCode == 1)
    {
      short typeInfo = 0;
      typeInfo = this.reader.readByte();

      if (typeInfo == 0)
      {
        Type type = null;
        boolean resolved = false;
        long typeId = 0L;

        TypeRef typeInfoRef = new TypeRef(value, null, resolved, typeId);
        type = readTypeRef(typeInfoRef);

        resolved = typeInfoRef.resolved;
        typeId = typeInfoRef.typeId;

        // The enum's underlying value carries its own Int16 code; for example, an Int32-based enum
        // reads code 9 and then an Int32.
        return Enum.toObject(type, readValueAs(null, name, 0, true, read2Flags));
      }
      if (typeInfo == 1)
      {
        return readValueOf(value, null, 0, 0L);
      }
      if (typeInfo == 3)
        return readArray(null, 0);
      if (typeInfo == 1)
      {
        Object color = Color.Empty.copy();

        IPropertyNotifier.ColorPropertyArgs args = new IPropertyNotifier.ColorPropertyArgs(name, (Color) color);
        notifyColorProperty(args);
        ((Color) color).assign(args.color);
        return color;
      }

      if (typeInfo == 4)
        return readSizeValue();

      return resolveValue(name, value, null, read2Flags);
    }

    switch (typeCode)
    {
    // Codes 0 and 2 yield null without reading, and codes 3 to 16 read one primitive and box it.
    case 0:
      return null;
    case 2:
      return null;
    case 3:
      return com.belnevo.sfxnet.System.Boolean.box(this.reader.readBoolean());
    case 4:
      return Char.box(this.reader.readChar());
    case 5:
      return SByte.box(this.reader.readSByte());
    case 6:
      return com.belnevo.sfxnet.System.Byte.box(this.reader.readByte());
    case 7:
      return Int16.box(this.reader.readInt16());
    case 8:
      return UInt16.box(this.reader.readUInt16());
    case 9:
      return Int32.box(this.reader.readInt32());
    case 10:
      return UInt32.box(this.reader.readUInt32());
    case 11:
      return Int64.box(this.reader.readInt64());
    case 12:
      return UInt64.box(this.reader.readUInt64());
    case 13:
      return Single.box(this.reader.readSingle());
    case 14:
      return com.belnevo.sfxnet.System.Double.box(this.reader.readDouble());
    case 15:
      return Decimal.box(this.reader.readDecimal());
    case 16:
      return GraphicsUtil.fromOADate(this.reader.readDouble());
    case 17:
    }
    // Only code 18 reads a string; code 17 and any unknown code give null with nothing consumed.
    if (typeCode != 18)
      return null;
    return com.belnevo.sfxnet.System.String.fromString(this.reader.readString());
  }

  @Override
  public Object copyFrom(Object value)
  {
    // Every field is copied by reference, so both deserializers share one reader and id cache, and
    // a read through either advances the same stream.
    super.copyFrom((ObjectDeserializer) value);
    this.reader = ((ObjectDeserializer) value).reader;
    this.objectCache = ((ObjectDeserializer) value).objectCache;
    this.assemblyName = ((ObjectDeserializer) value).assemblyName;
    this.namespace = ((ObjectDeserializer) value).namespace;

    this.typeNamespace = ((ObjectDeserializer) value).typeNamespace;
    this.assembly = ((ObjectDeserializer) value).assembly;
    this.flag = ((ObjectDeserializer) value).flag;
    return this;  }

  /**
   * Out-parameter holder for readObjectRef.
   */
  private static class ObjectRef
  {
    public boolean found = false;
    public long objectId = 0L;

    private ObjectRef(boolean found, long objectId) { this.found = found;
      this.objectId = objectId;
    }
  }

  /**
   * Owner is the existing value whose type serves as a fallback, and typeName feeds the short
   * lookup; resolved and typeId are filled by readTypeRef.
   */
  private static class TypeRef
  {
    public Object owner = null;
    public String typeName = null;
    public boolean resolved = false;
    public long typeId = 0L;

    private TypeRef(Object owner, String typeName, boolean resolved, long typeId) {
      this.owner = owner;
      this.typeName = typeName;
      this.resolved = resolved;
      this.typeId = typeId;
    }
  }

  public static Assembly GetAssembly()
  {
    // A new ChartFX_WinForms instance is returned on each call.
    ChartFX_WinForms creator = new ChartFX_WinForms();
    return creator;
  }
}
