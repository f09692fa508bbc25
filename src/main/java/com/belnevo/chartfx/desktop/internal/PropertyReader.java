/*
 * Reads property values and whole objects from a tree of nodes whose access the subclass supplies
 * through the abstract lookup methods. validate enters a named child node by pushing it on
 * nodeStack and reset pops and releases it, so each successful validate is paired with one reset.
 * The notify methods fetch raw text through getRawValue and parse it into their argument objects.
 * deserialize picks a type from the node's type and assembly attributes or a given name, creates
 * or reuses an instance, optionally fills it as a collection or array, then passes this reader to
 * the object's serialize. Bit 1 of m_flags decides whether missing properties reset targets to
 * defaults and whether existing objects are replaced.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Collections.ArrayList;
import com.belnevo.sfxnet.System.Collections.Stack;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int16;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Single;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.TimerCallback;
import com.belnevo.sfxnet.internal.PropertyInfo;

public abstract class PropertyReader extends com.belnevo.sfxnet.System.Object implements Serializer2
{
	/**
	 * Assembly searched by findType; deserialize swaps it for one named by a node and restores it
	 * from assemblyStack before returning.
	 */
	private Assembly assembly = null;
	/**
	 * The constructor type's assembly, which is not swapped; each createInstance call below
	 * receives it.
	 */
	private Assembly rootAssembly = null;
	/**
	 * Namespace of the constructor type with a trailing dot, prepended to an explicit rtype in
	 * deserialize.
	 */
	private String namespacePrefix = null;
	private Stack assemblyStack = null;
	/**
	 * Bit 1 set keeps targets unchanged when a property is missing and reuses given objects; bit 4
	 * is passed to loadAssembly, and bit 8 makes indexed collection items be reused.
	 */
	private int m_flags = 0;
	private int fileContents = 0;
	private int counter = 0;
	private TimerCallback context = null;
	/**
	 * Created on first need when a keyed object has no node, and disposed by dispose.
	 */
	private SerializationContext writer = null;
	private CultureInfo culture = null;
	/**
	 * Key path extended while a flag 1 object serializes itself and restored afterwards.
	 */
	private String m_prefix = null;
	/**
	 * Nodes entered by validate; reset pops the top one.
	 */
	private Stack nodeStack = null;
	/**
	 * Each object deserialize returns outside the flag 2 path is appended here, so its position is
	 * the id a later flag 2 value refers back to.
	 */
	private ArrayList results = null;

	protected abstract com.belnevo.sfxnet.internal.ChildList createEnumerator();
	protected PropertyReader()																							{ this(null, null); }
	/**
	 * reference must be null or a Type, otherwise the cast throws ClassCastException.
	 */
	protected PropertyReader(com.belnevo.sfxnet.System.Object reference, CultureInfo culture)						{ this((reference != null) ? (Type)reference : null, culture); }
	protected PropertyReader(Type asType, CultureInfo culture)
	{
		// A null culture falls back to the invariant culture, which the number parsing and ITEM
		// name comparisons below use.
		this.culture = ((culture != null) ? culture : CultureInfo.getInvariantCulture());
		// Without a type, namespacePrefix, both assembly fields and assemblyStack stay null.
		if (asType != null)
		{
			namespacePrefix = asType.getNamespace();
			namespacePrefix += ".";
			assembly = asType.getAssembly();
			rootAssembly = assembly;
			assemblyStack = new Stack();
		}
		// Starts with bits 1 and 2 set, so by default missing properties leave targets as they are
		// and deserialize reuses objects it is given.
		m_flags = 3;
		nodeStack = new Stack();
		results = new ArrayList();
	}
	protected String getPrefix()																						{ return m_prefix; }
	public int getFlags()																								{ return m_flags; }
	public void setFlags(int value)																						{ m_flags = value; }
	public int getFileContents()																							{ return fileContents; }
	public void setFileContents(int value)																				{ fileContents = value; }
	public int getBuild()																							{ return counter; }
	public void setBuild(int value)																				{ counter = value; }
	public CultureInfo getCulture()																						{ return culture; }
	public void setCulture(CultureInfo value)																			{ culture = value; }
	public TimerCallback getConverter()																							{ return context; }
	public void setConverter(TimerCallback value)																					{ context = value; }
	/**
	 * Ignores its arguments, empties results so back-reference ids start again from zero, and
	 * returns true.
	 */
	public boolean hasValue(com.belnevo.sfxnet.System.Object node, String name, int flags)							{ results.Clear(); return true; }

	/**
	 * Copies each field from value, which must be a PropertyReader; the stacks and results list
	 * become shared by both readers rather than duplicated.
	 */
	@Override
	public com.belnevo.sfxnet.System.Object assignFrom(com.belnevo.sfxnet.System.Object value)
	{
		super.assignFrom(((com.belnevo.chartfx.desktop.internal.PropertyReader)value));
		this.assembly = ((com.belnevo.chartfx.desktop.internal.PropertyReader)value).assembly;
		this.rootAssembly = ((com.belnevo.chartfx.desktop.internal.PropertyReader)value).rootAssembly;
		this.namespacePrefix = ((com.belnevo.chartfx.desktop.internal.PropertyReader)value).namespacePrefix;
		this.assemblyStack = ((com.belnevo.chartfx.desktop.internal.PropertyReader)value).assemblyStack;
		this.m_flags = ((com.belnevo.chartfx.desktop.internal.PropertyReader)value).m_flags;
		this.fileContents = ((com.belnevo.chartfx.desktop.internal.PropertyReader)value).fileContents;
		this.counter = ((com.belnevo.chartfx.desktop.internal.PropertyReader)value).counter;
		this.context = ((com.belnevo.chartfx.desktop.internal.PropertyReader)value).context;
		this.writer = ((com.belnevo.chartfx.desktop.internal.PropertyReader)value).writer;
		this.culture = ((com.belnevo.chartfx.desktop.internal.PropertyReader)value).culture;
		this.m_prefix = ((com.belnevo.chartfx.desktop.internal.PropertyReader)value).m_prefix;
		this.nodeStack = ((com.belnevo.chartfx.desktop.internal.PropertyReader)value).nodeStack;
		this.results = ((com.belnevo.chartfx.desktop.internal.PropertyReader)value).results;
		return this;
	}

	/**
	 * Hands each non-null node still on nodeStack to processChild without popping it.
	 */
	public void processChildren()																						{ com.belnevo.sfxnet.internal.Iterator2 ictr; com.belnevo.sfxnet.System.Object child; { for(ictr = nodeStack.getEnumerator(); ictr.moveNext();) { { child = ictr.getCurrent(); } if(child != null) { processChild(child); } } } }
	/**
	 * Processes leftover nodes first, then disposes the writer only if deserialize created one.
	 */
	public void dispose()																										{ processChildren(); if (writer != null) { writer.dispose(); } }

	protected abstract String getRawValue(String key);
	protected abstract com.belnevo.sfxnet.System.Object getChild(com.belnevo.sfxnet.System.Object node);
	protected abstract void releaseChild(com.belnevo.sfxnet.System.Object child);
	protected abstract String getNodeName(com.belnevo.sfxnet.System.Object child);
	protected abstract com.belnevo.sfxnet.System.Object findChild(String name);
	protected abstract void processChild(com.belnevo.sfxnet.System.Object child);
	protected abstract String readRawValueAt(String name);

	public boolean notifyBooleanProperty(BooleanPropertyArgs e)
	{
		// Found text is parsed by tryParseBool seeded with the current value, and the result is
		// read back from the args' ignoreCase field.
		String re = getRawValue(e.propertyName);
		if (re == null)
		{
			// Shared by the notify methods: with bit 1 of m_flags clear a missing property
			// overwrites the target with its default, here e.visible; with it set the target is
			// left alone; false reports that nothing was read.
			if ((m_flags & 1) == 0)
			{
				e.enabled = e.visible;
			}
			return false;
		}
		GraphicsUtil.BoolParseArgs a = new GraphicsUtil.BoolParseArgs(re, e.enabled);
		GraphicsUtil.tryParseBool(a);
		e.enabled = a.ignoreCase;
		return true;
	}

	public boolean notifyIntProperty(IntPropertyArgs e)
	{
		String re = getRawValue(e.propertyName);
		if (re == null)
		{
			if ((m_flags & 1) == 0)
			{
				// The default comes from secondValue; found text is parsed with Int32.parse under
				// culture.
				e.value = e.secondValue;
			}
			return false;
		}
		e.value = Int32.parse(re, culture);
		return true;
	}

	public boolean notifyShortPairProperty(ShortPairPropertyArgs e)
	{
		String re = getRawValue(e.propertyName);
		if (re == null)
		{
			if ((m_flags & 1) == 0)
			{
				// A missing pair copies second into first; found text is parsed as Int16.
				e.first = e.second;
			}
			return false;
		}
		e.first = Int16.parse(re, culture);
		return true;
	}

	public boolean notifyDoublePairProperty(DoublePairPropertyArgs e)
	{
		String re = getRawValue(e.propertyName);
		if (re == null)
		{
			if ((m_flags & 1) == 0)
			{
				e.first = e.second;
			}
			return false;
		}
		e.first = com.belnevo.sfxnet.System.Double.parse(re, culture);
		return true;
	}

	public boolean notifyFloatPairProperty(FloatPairPropertyArgs e)
	{
		String re = getRawValue(e.propertyName);
		if (re == null)
		{
			if ((m_flags & 1) == 0)
			{
				e.first = e.second;
			}
			return false;
		}
		e.first = Single.parse(re, culture);
		return true;
	}

	public boolean notifyStringProperty(StringPropertyArgs e)
	{
		String re = getRawValue(e.propertyName);
		if (re == null)
		{
			if ((m_flags & 1) == 0)
			{
				// A missing string clears text to null rather than to a default.
				e.text = null;
			}
			return false;
		}
		e.text = re;
		return true;
	}

	public boolean notifyColorProperty(ColorPropertyArgs e)
	{
		String re = getRawValue(e.propertyName);
		if (re == null)
		{
			if ((m_flags & 1) == 0)
			{
				// Resets to Color.Empty; found text goes through parseHexColor.
				e.color.assign(Color.Empty);
			}
			return false;
		}
		e.color.assign(GraphicsUtil.parseHexColor(re));
		return true;
	}

	public boolean notifyIoProperty(IoPropertyArgs e)
	{
		String re = getRawValue(e.propertyName);
		if (re == null)
		{
			if ((m_flags & 1) == 0)
			{
				// Resets to Point2.Empty; found text goes through getDefaultIo.
				e.stream.assign(com.belnevo.sfxnet.internal.Point2.Empty);
			}
			return false;
		}
		e.stream.assign(GraphicsUtil.getDefaultIo(re));
		return true;
	}

	public boolean notifyImageProperty(ImagePropertyArgs e)
	{
		// The path goes through notifyStringProperty, so the same missing rules apply; only when a
		// path was found is the old image disposed and the file loaded, otherwise e.image is
		// untouched.
		StringPropertyArgs args = new StringPropertyArgs(e.propertyName, null);
		boolean a = notifyStringProperty(args);
		String pn = args.text;
		if (a)
		{
			if (e.image != null)
			{
				e.image.dispose();
			}
			e.image = Image.fromFile(pn);
		}
		return a;
	}

	public boolean notifyFontProperty(FontPropertyArgs e)
	{
		// Enters the child node named propertyName; with none, nothing was pushed, so no reset is
		// needed and e.font is unchanged.
		if (!validate(e.propertyName))
		{
			return false;
		}
		float size = Float.NaN;
		boolean bold = false;
		boolean italic = false;
		boolean underline = false;
		boolean strikeout = false;
		int style = 0;
		// Size starts at 12 when there is no current font; from here on e.propertyName holds the
		// font name.
		size = 12F;
		if (e.font != null)
		{
			e.propertyName = e.font.getName();
			bold = e.font.isBold();
			italic = e.font.isItalic();
			underline = e.font.isUnderline();
			strikeout = e.font.isStrikeout();
			size = e.font.getSize();
		}
		else
		{
			e.propertyName = "SansSerif";
		}
		StringPropertyArgs name = new StringPropertyArgs("Name", e.propertyName);
		notifyStringProperty(name);
		e.propertyName = name.text;
		// A missing Name with bit 1 clear yields null, which falls back to SansSerif.
		if (e.propertyName == null)
		{
			e.propertyName = "SansSerif";
		}

		// A missing Size becomes 12 with bit 1 clear; otherwise the seeded size stays.
		FloatPairPropertyArgs sz = new FloatPairPropertyArgs("Size", size, 12F);
		notifyFloatPairProperty(sz);
		size = sz.first;

		BooleanPropertyArgs a = new BooleanPropertyArgs("Bold", bold, false);
		notifyBooleanProperty(a);
		bold = a.enabled;

		a = new BooleanPropertyArgs("Italic", italic, false);
		notifyBooleanProperty(a);
		italic = a.enabled;

		a = new BooleanPropertyArgs("Underline", underline, false);
		notifyBooleanProperty(a);
		underline = a.enabled;

		a = new BooleanPropertyArgs("Strikeout", strikeout, false);
		notifyBooleanProperty(a);
		strikeout = a.enabled;

		// Style bits combine as bold 1, italic 2, underline 4, strikeout 8, so bold with underline
		// gives 5.
		style = 0;
		if (bold)
		{
			style |= 1;
		}
		if (italic)
		{
			style |= 2;
		}
		if (underline)
		{
			style |= 4;
		}
		if (strikeout)
		{
			style |= 8;
		}
		e.font = new Font(e.propertyName, size, style, 3);
		// Leaves the node entered by validate.
		reset();
		return true;
	}

	public com.belnevo.sfxnet.System.Enum resolveEnum(String key, com.belnevo.sfxnet.System.Enum type, com.belnevo.sfxnet.System.Enum defaultValue)
	{
		// A missing key returns defaultValue with bit 1 clear, or the passed current value type
		// with it set; found text is parsed against type's own enum type with the ignore-case
		// argument true.
		String re = getRawValue(key);
		if (re == null)
		{
			if ((m_flags & 1) == 0)
			{
				return defaultValue;
			}
			else
			{
				return type;
			}
		}
		return (com.belnevo.sfxnet.System.Enum)com.belnevo.sfxnet.System.Enum.parse(type.getType(), re, true);
	}

	public com.belnevo.sfxnet.System.Object resolveValue(String key, com.belnevo.sfxnet.System.Object reference, String rtype, int flags)	{ return deserialize(key, reference, rtype, flags); }
	/**
	 * True only when a raw value exists for key.
	 */
	public boolean isReadOnly(String key)																						{ return getRawValue(key) != null; }
	/**
	 * Pushes the child of the named node; when either lookup yields null it pushes nothing and
	 * returns false, so reset must follow only a true result.
	 */
	public boolean validate(String name)																						{ com.belnevo.sfxnet.System.Object node = findChild(name);if (node == null) { return false; }  com.belnevo.sfxnet.System.Object c = getChild(node);if (c != null) { nodeStack.push(c); return true; } return false; }
	public void reset()																											{ releaseChild((com.belnevo.sfxnet.System.Object)nodeStack.pop()); }

	/**
	 * Fills collection from the current node's children named ITEM, compared case-insensitively;
	 * of flags, only 64 is passed on to the items.
	 */
	private com.belnevo.sfxnet.System.Object populateCollection(com.belnevo.sfxnet.System.Object collection, Type type, int flags)
	{
		com.belnevo.sfxnet.internal.Iterator2 ictr;
		com.belnevo.sfxnet.System.Object childNode, node, value = null;
		String str;
		int[] indices;
		String[] attrs;
		IndexedCollection icollection = (collection instanceof IndexedCollection) ? (IndexedCollection)collection : null;
		int f = ((flags & 64) != 0) ? 64 : 0;
		// An IndexedCollection is updated in place: describeKeys names the index attributes and
		// each ITEM addresses an existing element by them.
		if (icollection != null)
		{
			IndexedCollection.ItemInfo info = new IndexedCollection.ItemInfo(null);
			int ia = icollection.describeKeys(info);attrs = info.names;indices = new int[ia];
			for(ictr = createEnumerator().getEnumerator(); ictr.moveNext();)
			{
				{ 	node = ictr.getCurrent(); }
				{
					str = getNodeName(node);
					if (com.belnevo.sfxnet.System.String.compare(str, "ITEM", true, culture) == 0)
					{
						childNode = getChild(node);
						int x = 0;
						ia = (attrs).length;
						// Reads the index attributes in order and stops at the first missing one;
						// with attributes row and col, row 2 and col 5 give indices {2, 5}, while
						// a missing col leaves x at 1.
						for(int ix = 0; ix < ia; ix++)
						{
							String s = attrs[ix];
							{
								str = readRawValueAt(s);
								if (str != null)
								{
									indices[x++] = Int32.parse(str, culture); 
									continue;
								}
								break;
							}
						}

						// the item is read only when every index attribute is present
						if (x == (int)(indices).length)
						{
							com.belnevo.sfxnet.System.Object newValue = icollection.getItem(indices);
							int flagX = f;
							// Bit 8 adds flag 256, so the existing element is reused even when bit
							// 1 of m_flags is clear.
							if ((getFlags() & 8) != 0)
							{
								flagX |= 256;
							}
							deserialize(null, newValue, null, flagX);
						}
						// Releases the child taken for this item whether or not it was read.
						releaseChild(childNode);
					}
				}
			}
		}
		else
		{
			// Without a type from deserialize, the collection's runtime type is used.
			if (type == null)
			{
				type = collection.getType();
			}
			PropertyInfo rinfo = null;
			// Unless flag 512 is set, a type with no Item property leaves the collection
			// untouched; with 512, elemType stays null and each item's type comes from its own
			// node.
			if (((flags & 512) == 0))
			{
				rinfo = type.getProperty("Item");
				if (rinfo == null)
				{
					return collection;
				}
			}
			Type elemType = null;
			if (rinfo != null)
			{
				elemType = rinfo.getPropertyType();
			}
			// Existing contents are dropped first, so the collection ends up holding only the
			// non-null items read.
			TypeHelper.clearCollection(collection);
			for(ictr = createEnumerator().getEnumerator(); ictr.moveNext();)
			{
				{ 
					node = ictr.getCurrent(); }
				{
					str = getNodeName(node);
					if (com.belnevo.sfxnet.System.String.compare(str, "ITEM", true, culture) == 0)
					{
						childNode = getChild(node);
						value = null;
						// Simple element types are converted from the node's own text through the
						// type's converter; other items get a fresh instance filled by
						// deserialize.
						if (elemType != null && TypeHelper.isSimpleType(elemType))
						{
							value = com.belnevo.sfxnet.internal.TypeDescriptor.getConverter(elemType).convertFrom(null, culture, com.belnevo.sfxnet.System.String.fromString(getRawValue(null)));
						}
						else
						{
							if (elemType != null)
							{
								value = TypeHelper.createInstance(elemType, context, rootAssembly);
							}
							value = deserialize(null, value, null, f);
						}
						if (value != null)
						{
							TypeHelper.addToCollection(collection,value);
						}
						releaseChild(childNode);
					}
				}
			}
		}
		return collection;
	}

	/**
	 * Fills an Array from the current node's children, each placed at its index attribute; a value
	 * that is not an Array is returned unchanged.
	 */
	private com.belnevo.sfxnet.System.Object populateArray(com.belnevo.sfxnet.System.Object value)
	{
		com.belnevo.sfxnet.internal.Iterator2 ictr;
		String v;
		com.belnevo.sfxnet.System.Object temp = null;
		int x = 0;
		int maxIndex = -1;
		Array ax = (value instanceof Array) ? (Array)value : null;
		if(ax == null)
			return value;
		Type type = ax.getType().getElementType();
		ArrayList values = new ArrayList();
		ArrayList indices = new ArrayList();
		for(ictr = createEnumerator().getEnumerator(); ictr.moveNext();)
		{
			com.belnevo.sfxnet.System.Object childNode = getChild(ictr.getCurrent());
			try
			{
				// A missing or malformed index attribute counts as 0.
				x = Int32.parse(readRawValueAt("index"),culture);
			}
			catch(com.belnevo.sfxnet.internal.FormatException ae)
			{
				x = 0;
			}
			catch(com.belnevo.sfxnet.internal.ArgumentNullException ane)
			{
				x = 0;
			}
			if(x > maxIndex)
				maxIndex = x;
			indices.add(Int32.box(x));
			temp = null;
			// Simple elements are converted from the node text; others reuse the element already
			// at that index when in range, else a new instance, and are filled with flag 16, which
			// skips entering a node for a key.
			if(TypeHelper.isSimpleType(type))
			{
				v = getRawValue(null);
				temp =  com.belnevo.sfxnet.internal.TypeDescriptor.getConverter(type).convertFrom(null, culture, com.belnevo.sfxnet.System.String.fromString(v));
			}
			else
			{
				if(x < ax.getLength())
					temp = ax.getValue(x);
				if(temp == null)
					temp = TypeHelper.createInstance(type, context, rootAssembly);
				temp =  deserialize(null, temp, null, 16);
			}
			values.add(temp);
			releaseChild(childNode);
		}
		// grow the array so that the highest index read fits
		if(maxIndex >= ax.getLength())
		{
			// Copying keeps old elements: length 2 with indices 0 and 4 gives length 5, where
			// position 1 keeps its old value and 2 and 3 hold the element default.
			Array grown = Array.createInstance(type, maxIndex + 1);
			ax.copyTo(grown, 0);
			ax = grown;
			value = ax;
		}
		x = 0;
		// Values are written in read order, so a repeated index keeps the last value read for it.
		for(ictr = values.getEnumerator(); ictr.moveNext();)
			ax.setValue((com.belnevo.sfxnet.System.Object)ictr.getCurrent(), Int32.unbox((com.belnevo.sfxnet.System.Object)indices.getItemObject(x++)));
		return value;
	}

	/**
	 * Reads one object for key and returns it. Flag 2 resolves a back-reference, 1 or 16 skips
	 * entering a node for key, 4 and 32 fill a collection or array, 256 keeps the given object,
	 * and 1 also extends m_prefix with key.
	 */
	private com.belnevo.sfxnet.System.Object deserialize(String key, com.belnevo.sfxnet.System.Object reference, String rtype, int flags)
	{
		String assemblyName;
		String name;
		String alias;
		boolean wasKey = false;
		Type type = null;
		boolean resolved = true;
		boolean push = false;
		// flag 2: the value is the index of an object read earlier
		if((flags & 2) != 0)			{
			alias = getRawValue(key);
			Int32.TryParseArgs a = new Int32.TryParseArgs(alias, 0);
			boolean r = Int32.tryParse(a);
			int id = a.result;
			// An unparsable id or one not below the count of results returns reference, and
			// nothing is appended on this path.
			if(r && id < results.getCount())
				return results.getItemObject(id);
			else
				return reference;
		} else
		if((flags & 17) == 0)
		{
			// A key with no node counts as missing: with bit 1 clear, a reference that is an
			// IDataBindable is passed to serialize with the shared writer; either way reference is
			// recorded and returned.
			if(key != null && !validate(key))
			{
				if(reference != null && (m_flags & 1) == 0)
				{
					IDataBindable bindable = 	(reference instanceof IDataBindable) ? (IDataBindable)reference : null;
					if(bindable != null)
					{
						if(writer == null)
							writer = new SerializationContext(0);
						bindable.serialize(false, writer);
					}
				}
				results.add(reference);
				return reference;
			}
			// Records that validate pushed a node, so reset runs at the end.
			wasKey = key != null;
		}
		if(rtype == null)
		{
			// Only when both the decoded type attribute and the assembly attribute exist is the
			// current assembly saved and replaced, and a reference of another full type name is
			// dropped so a new one is made.
			String tt = readRawValueAt("type");
			TypeNameEncoder encoder = new TypeNameEncoder();
			name = encoder.decode(tt);
			assemblyName = readRawValueAt("assembly");
			if(name != null && assemblyName != null)
			{
				assemblyStack.push(assembly);
				assembly = TypeHelper.loadAssembly(assemblyName, (m_flags & 4) != 0);
				push = true;
				if(reference != null)
					if(com.belnevo.sfxnet.System.String.notEquals(reference.getType().getFullName(), name))
					{
						reference = null;
					}
			}
		} else
		{
			// An explicit rtype is qualified with the constructor type's namespace, so prefix a.b.
			// with rtype Series gives a.b.Series.
			name = com.belnevo.sfxnet.System.String.concat(namespacePrefix, rtype);
		}
		// an existing object is kept only when flag 1 of m_flags or flag 256 is set
		if(reference == null || ((m_flags & 1) == 0 && (flags & 256) == 0))
		{
			// With no name and no object, resolved turns false and the null reference is neither
			// filled nor serialized, yet still recorded.
			if(name == null && reference == null)
			{
				resolved = false;
			} else
			{
				type = TypeHelper.findType(assembly, name);
				if(type == null)
				{
					resolved = false;
				} else
				{
					reference = TypeHelper.createInstance(type, context, rootAssembly);
					if(reference == null)
						resolved = false;
				}
			}
		}
		if(resolved)
		{
			// type is still null when a given object was kept, in which case populateCollection
			// takes the collection's own type.
			if((flags & 4) != 0)
				reference = populateCollection(reference, type, flags);
			else
				if((flags & 32) != 0)
					reference = populateArray(reference);
			IDataBindable bindable = (reference instanceof IDataBindable) ? (IDataBindable)reference : null;
			if(bindable != null)
			{
				alias = null;
				// For flag 1, m_prefix is extended by key during serialize, so Axis plus X gives
				// AxisX, and the old prefix is restored afterwards.
				if((flags & 1) != 0)
				{
					alias = m_prefix;
					if(m_prefix != null)
						m_prefix += key;
					else
						m_prefix = key;
				}
				bindable.serialize(false, this);
				if((flags & 1) != 0)
					m_prefix = alias;
			}
		}
		// Leaves the node entered for key, then restores the saved assembly.
		if(wasKey)
			reset();
		if(push)
			assembly = (Assembly)assemblyStack.pop();
		// Each result, null or not, is appended so later flag 2 ids line up with read order.
		results.add(reference);
		return reference;
	}

	/**
	 * Builds a new ChartFX_WinForms on every call.
	 */
	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}
}
