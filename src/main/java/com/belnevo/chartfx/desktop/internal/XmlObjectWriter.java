/*
 * Writes an object graph as indented UTF-8 XML, driven by the Serializer2 callbacks. hasValue must
 * be called first: it writes the declaration and opens the root element, which dispose then
 * closes. Opening tags wait in pendingBuffer and are written only once content appears beneath
 * them, so an element that receives nothing can be dropped. depth sets the tab indentation, and
 * tagStack records each open tag so closeElement can finish it or remove it. writeValue wraps an
 * object in an element and lets IDataBindable objects report their properties back through the
 * notify* methods. It hands collections to writeCollection, which calls writeValue again for each
 * item.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Boolean;
import com.belnevo.sfxnet.System.Collections.Stack;
import com.belnevo.sfxnet.System.Double;
import com.belnevo.sfxnet.System.Enum;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int16;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Single;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.Stream;
import com.belnevo.sfxnet.internal.StreamWriter;
import com.belnevo.sfxnet.internal.TextBuffer;
import com.belnevo.sfxnet.internal.TextEncoding;
import com.belnevo.sfxnet.internal.TextWriter;
import com.belnevo.sfxnet.internal.TimerCallback;
import com.belnevo.sfxnet.internal.TypeConverter;
import com.belnevo.sfxnet.internal.TypeDescriptor;
import com.belnevo.sfxnet.internal.XmlEscaper;

public final class XmlObjectWriter extends Object implements Serializer2, Disposable
{
	/**
	 * Receives all output; depth tabs are written before each line.
	 */
	private TextWriter writer;
	private int m_flags;	// writing flags
	private int fileContents;
	private String namePrefix;
	/**
	 * Holds indentation and opening-tag text for elements that have no written content yet; it is
	 * cleared by flushPending.
	 */
	private TextBuffer pendingBuffer;	// opening tags that have not been written out yet
	/**
	 * Number of tabs placed before each written line; it rises when an element opens and falls
	 * when one closes.
	 */
	private int depth;	// current depth
	private int level;
	private CultureInfo culture;
	private String rootName;	// name of the root element
	private TagStack tagStack;
	
	public XmlObjectWriter(Stream xmlfile, CultureInfo culture, int flags)
	{
		super();
		this.writer = null;
		this.m_flags = 0;
		this.fileContents = 0;
		this.namePrefix = null;
		this.pendingBuffer = null;
		this.depth = 0;
		this.level = 0;
		this.culture = null;
		this.rootName = null;
		this.tagStack = null;
		
		this.writer = new StreamWriter(xmlfile, TextEncoding.getUtf8());
		// Bit 2 is always set on top of the caller's flags; bit 4 is later read by
		// getAssemblyName.
		this.m_flags = 2 | flags;
		this.pendingBuffer = new TextBuffer(256);
		this.culture = (culture != null) ? culture : CultureInfo.getCurrentCulture();
		this.tagStack = new TagStack();
	}
	
	public int getFlags()
	{
		return m_flags;
	}
	
	public void setFlags(int flags)
	{
		m_flags = flags;
	}
	
	public int getFileContents()
	{
		return fileContents;
	}
	
	public void setFileContents(int value)
	{
		fileContents = value;
	}
	
	public int getBuild()
	{
		return level;
	}
	
	public void setBuild(int offset)
	{
		level = offset;
	}
	
	public CultureInfo getCulture()
	{
		return culture;
	}
	
	public void setCulture(CultureInfo cul)
	{
		culture = cul;
	}
	
	public TimerCallback getConverter()
	{
		return null;
	}
	
	public void setConverter(TimerCallback converter)
	{
	}
	
	/**
	 * Starts the document: records ns as the root name, writes the declaration and root tag,
	 * indents content one level and forgets any tags left open earlier.
	 */
	public boolean hasValue(Object soid, String ns, int flags)
	{
		rootName = ns;
		
		writer.writeLine("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		writer.writeLine("<{0}>", com.belnevo.sfxnet.System.String.fromString(rootName));
		depth++;
		tagStack.Clear();
		return true;
	}
	
	private void writeIndentedLine(String format, Object[] args)
	{
		TextBuffer sb = new TextBuffer();
		sb.append('\t', depth);
		writer.write(sb);
		writer.writeLine(format, args);
	}
	
	/**
	 * Writes nothing and returns false when value is null or equals defaultValue, so only
	 * non-default values appear. Otherwise it first flushes pending opening tags so that enclosing
	 * elements exist, then writes <prefix+name>escaped value</prefix+name> on one indented line.
	 */
	private boolean writeProperty(String propertyName, Object value, Object defaultValue)
	{
		if ((value != null) && (!value.equals(defaultValue)))
		{
			flushPending();
			if (propertyName != null)
			{
				writeIndentedLine("<{2}{0}>{1}</{2}{0}>",
					new Object[]{
						com.belnevo.sfxnet.System.String.fromString(com.belnevo.sfxnet.System.String.convertCase(propertyName, culture)),
						com.belnevo.sfxnet.System.String.fromString(XmlEscaper.escape(value.toString())),
						com.belnevo.sfxnet.System.String.fromString(namePrefix)});
			}
			else
			{
				// With no property name the escaped value is written as bare text inside the
				// current element, as collection items of simple type need.
				writeIndentedLine("{0}", new Object[]{com.belnevo.sfxnet.System.String.fromString(XmlEscaper.escape(value.toString()))});
			}
			return true;
		}
		return false;
	}
	
	private void flushPending()
	{
		if (pendingBuffer.getLength() != 0)
		{
			writer.write(pendingBuffer);
			pendingBuffer.setLength(0);
		}
	}
	
	public boolean notifyBooleanProperty(BooleanPropertyArgs e)
	{
		// The second field of each args object is passed as the default, so a property is written
		// only when its two fields differ.
		return writeProperty(e.propertyName, Boolean.box(e.enabled), Boolean.box(e.visible));
	}
	
	public boolean notifyIntProperty(IntPropertyArgs e)
	{
		return writeProperty(e.propertyName, Int32.box(e.value), Int32.box(e.secondValue));
	}
	
	public boolean notifyShortPairProperty(ShortPairPropertyArgs e)
	{
		return writeProperty(e.propertyName, Int16.box(e.first), Int16.box(e.second));
	}
	
	public boolean notifyDoublePairProperty(DoublePairPropertyArgs e)
	{
		return writeProperty(e.propertyName, Double.box(e.first), Double.box(e.second));
	}
	
	public boolean notifyFloatPairProperty(FloatPairPropertyArgs e)
	{
		return writeProperty(e.propertyName, Single.box(e.first), Single.box(e.second));
	}
	
	public boolean notifyStringProperty(StringPropertyArgs e)
	{
		return writeProperty(e.propertyName, com.belnevo.sfxnet.System.String.fromString(e.text), null);
	}
	
	public boolean notifyColorProperty(ColorPropertyArgs e)
	{
		// An empty color writes nothing. A named color is written by name, and any other color
		// gets "#" before its name.
		if (!e.color.isEmpty())
		{
			if (e.color.isNamedColor())
			{
				return writeProperty(e.propertyName, com.belnevo.sfxnet.System.String.fromString(e.color.getName()), null);
			}
			return writeProperty(e.propertyName, com.belnevo.sfxnet.System.String.fromString(com.belnevo.sfxnet.System.String.concat("#", e.color.getName())), null);
		}
		return false;
	}
	
	public boolean notifyIoProperty(IoPropertyArgs e)
	{
		if (!e.stream.isEmpty())
		{
			return writeProperty(e.propertyName, com.belnevo.sfxnet.System.String.fromString(e.stream.toString()), null);
		}
		return false;
	}
	
	public boolean notifyImageProperty(ImagePropertyArgs e)
	{
		// Images are never written and always report false.
		return false;
	}
	
	public boolean notifyFontProperty(FontPropertyArgs e)
	{
		if (e.font == null)
		{
			return false;
		}

		// Saved so the font's opening tag can be cut back out if none of its attributes differ
		// from their defaults.
		int store = pendingBuffer.getLength();
		pendingBuffer.append('\t', depth++);

		String name = com.belnevo.sfxnet.System.String.convertCase(e.propertyName, culture);
		pendingBuffer.append(com.belnevo.sfxnet.System.String.format(culture, "<{0}>\r\n",
			new Object[]{com.belnevo.sfxnet.System.String.fromString(name)}));

		// write out font details
		String fname = e.font.getName();
		float fsize = e.font.getSize();
		boolean bold = e.font.isBold();
		boolean italic = e.font.isItalic();
		boolean underline = e.font.isUnderline();
		boolean strikethrough = e.font.isStrikeout();

		// Each attribute is written only when it differs from the default listed here; the first
		// one written flushes the font's opening tag.
		writeProperty("Name", com.belnevo.sfxnet.System.String.fromString(fname), com.belnevo.sfxnet.System.String.fromString("SansSerif"));
		writeProperty("Size", Double.box(fsize), Double.box(12.0));
		writeProperty("Bold", Boolean.box(bold), Boolean.box(false));
		writeProperty("Italic", Boolean.box(italic), Boolean.box(false));
		writeProperty("Underline", Boolean.box(underline), Boolean.box(false));
		writeProperty("Strikeout", Boolean.box(strikethrough), Boolean.box(false));

		depth--;
		// An empty buffer means at least one attribute was written and the opening tag went out,
		// so a closing tag is needed. Otherwise the font element is removed entirely.
		if (pendingBuffer.getLength() == 0)
		{
			writeIndentedLine("</{0}>",
				new Object[]{com.belnevo.sfxnet.System.String.fromString(name)});
		}
		else
		{
			pendingBuffer.setLength(store);
		}
		return true;
	}
	
	/**
	 * Writes the enum only when it differs from defaultValue, and always returns value unchanged.
	 */
	public Enum resolveEnum(String propertyName, Enum value, Enum defaultValue)
	{
		writeProperty(propertyName, (Object)value, (Object)defaultValue);
		return value;
	}
	
	public Object resolveValue(String propertyName, Object oid, String identifier, int flags)
	{
		return writeValue(propertyName, oid, identifier, null, flags);
	}
	
	/**
	 * Must be the last call: it closes the root element opened by hasValue and flushes the stream.
	 */
	public void dispose()
	{
		depth--;
		writer.writeLine("</{0}>", com.belnevo.sfxnet.System.String.fromString(rootName));
		writer.flush();
	}
	
	public boolean isReadOnly(String ns)
	{
		return true;
	}
	
	/**
	 * Opens an element named ns with no attributes; reset closes it, dropping it if it stayed
	 * empty.
	 */
	public boolean validate(String ns)
	{
		return beginElement(ns, com.belnevo.sfxnet.System.String.Empty);
	}
	
	private boolean beginElement(String ns, String attribs)
	{
		if (attribs == null)
		{
			attribs = com.belnevo.sfxnet.System.String.Empty;
		}

		// The element is queued in pendingBuffer, not written. Its indentation uses the depth
		// before the increment, which closeElement relies on when it removes the tag.
		String name = com.belnevo.sfxnet.System.String.normalize(ns);

		pendingBuffer.append('\t', depth++);
		String prefix = com.belnevo.sfxnet.System.String.format(culture, "<{0}{1}>\r\n",
			new Object[]{com.belnevo.sfxnet.System.String.fromString(name), com.belnevo.sfxnet.System.String.fromString(attribs)});
		pendingBuffer.append(prefix);

		tagStack.push(new OpenTag(name, prefix));
		return true;
	}
	
	public void reset()
	{
		closeElement(true);
	}
	
	/**
	 * If the buffer is empty, the opening tag was already flushed by content, so a closing tag is
	 * written. Otherwise the top tag is still pending: it is either removed (returns false) or
	 * turned into a self-closing tag.
	 */
	private boolean closeElement(boolean discardEmpty)
	{
		OpenTag top = tagStack.pop();
		depth--;

		if (pendingBuffer.getLength() == 0)
		{
			writeIndentedLine("</{0}>",
				new Object[]{com.belnevo.sfxnet.System.String.fromString(top.name)});
			return true;
		}
		else
		{
			if (discardEmpty)
			{
				// drop the unwritten opening tag together with its indentation
				pendingBuffer.setLength(pendingBuffer.getLength() - (com.belnevo.sfxnet.System.String.getLength(top.openingText) + depth));
				return false;
			}
			else
			{
				// turn the pending opening tag into an empty-element tag
				pendingBuffer.insert(pendingBuffer.getLength() - 3, '/');
				flushPending();
			}
			return true;
		}
	}
	
	/**
	 * A null object writes nothing and returns null; otherwise the same object is returned. An
	 * element is opened only when a property name is given and flag bits 0x11 are clear.
	 */
	private Object writeValue(String propertyName, Object oid, String identifier, String attribs, int flags)
	{
		if (oid == null)
		{
			return null;
		}

		boolean element = false;
		if (propertyName != null)
		{
			propertyName = com.belnevo.sfxnet.System.String.convertCase(propertyName, culture);
		}

		if ((propertyName != null) && ((flags & 0x11) == 0))
		{
			String at = (attribs != null) ? attribs : com.belnevo.sfxnet.System.String.Empty;

			// Unless an identifier is given or bit 0x80 is set, the encoded type name goes into a
			// type attribute. An assembly attribute is added only with bit 0x40, and only for
			// types outside this class's assembly.
			if ((identifier == null) && ((flags & 0x80) == 0))
			{
				Type type = oid.getType();
				String tname = type.toString();

				TypeNameEncoder encoder = new TypeNameEncoder();
				identifier = encoder.encode(tname);
				
				Assembly assemb = type.getAssembly();
				if (((flags & 0x40) != 0) && (assemb != ((Object)this).getType().getAssembly()))
				{
					at = at + com.belnevo.sfxnet.System.String.format(culture, " type=\"{0}\" assembly=\"{1}\"",
						new Object[]{com.belnevo.sfxnet.System.String.fromString(identifier),
							com.belnevo.sfxnet.System.String.fromString(getAssemblyName(assemb))});
				}
				else
				{
					at = at + com.belnevo.sfxnet.System.String.format(culture, " type=\"{0}\"",
						new Object[]{com.belnevo.sfxnet.System.String.fromString(identifier)});
				}
			}

			beginElement(propertyName, at);
			element = true;
		}

		IDataBindable bindable = null;
		bindable = (oid instanceof IDataBindable) ? ((IDataBindable)oid) : null;

		if (bindable != null)
		{
			String savePrefix = null;
			// With bit 1 set, namePrefix grows by the property name while the object writes its
			// own properties, so nested element names carry it. The previous prefix is restored
			// afterwards.
			if ((flags & 1) != 0)
			{
				savePrefix = namePrefix;
				if (namePrefix != null)
				{
					namePrefix += propertyName;
				}
				else
				{
					namePrefix = propertyName;
				}
			}

			// Re-enters this writer: the object calls the notify* and resolve* methods to write
			// its members under the element opened above.
			bindable.serialize(true, this);

			if ((flags & 1) != 0)
			{
				namePrefix = savePrefix;
			}
		}

		if ((flags & 0x24) != 0)
		{
			writeCollection(oid, flags);
		}

		if (element)
		{
			// The element is dropped when empty only if bit 0x40 is clear and the caller passed no
			// attributes. A type attribute added above does not count, but an index attribute
			// does, so an empty indexed item stays as <ITEM index="0"/>.
			closeElement(((flags & 0x40) == 0) && com.belnevo.sfxnet.System.String.isNullOrEmpty(attribs));
		}

		return oid;
	}
	
	/**
	 * Only ChildList objects are enumerated. Items get bit 0x80, which suppresses their type
	 * attribute, unless bit 0x200 is set in flags.
	 */
	private void writeCollection(Object oid, int flags)
	{
		ChildList collection = null;
		collection = (oid instanceof ChildList) ? (ChildList)oid : null;

		IndexedCollection order = null;
		if (oid instanceof IndexedCollection)
		{
			order = (IndexedCollection)oid;
		}

		int writeFlags = 0;
		if ((flags & 0x200) == 0)
		{
			writeFlags = 0x80;
		}

		if (collection != null)
		{
			String[] attribNames = null;
			int count = 0;

			if (order != null)
			{
				IndexedCollection.ItemInfo info = new IndexedCollection.ItemInfo(attribNames);
				// describeKeys supplies the attribute names and returns how many keys each item
				// carries.
				count = order.describeKeys(info);
				attribNames = info.names;
			}

			int index = 0;
			Iterator2 it = collection.getEnumerator();
			while (it.moveNext())
			{
				Object obj = it.getCurrent();
				if (obj == null)
				{
					// Null items are skipped, but the index still advances so later items keep
					// their positions.
					index++;
					continue;
				}
				Object serObj = obj;

				Type type = obj.getType();

				TextBuffer attribs = new TextBuffer();

				if (order != null)
				{
					IndexedCollection.ItemArgs args = new IndexedCollection.ItemArgs(obj, null, serObj);
					// fillKeys may replace the value to write and supplies one key per attribute
					// name. Without keys the item's position is used, e.g. names {"row","col"}
					// with keys {1,3} give row="1" col="3".
					order.fillKeys(args);

					int[] indexes = args.keys;
					serObj = args.value;

					for (int i = 0; i < count; i++)
					{
						int itemIndex = (indexes != null) ? indexes[i] : index;

						attribs.append(com.belnevo.sfxnet.System.String.format(culture, " {0}=\"{1}\"",
							new Object[]{
								com.belnevo.sfxnet.System.String.fromString(attribNames[i]),
								Int32.box(itemIndex)}));
					}

					writeValue("ITEM", serObj, null, attribs.toString(), writeFlags);
				}
				else
				{
					if ((flags & 0x20) != 0)
					{
						attribs.append(com.belnevo.sfxnet.System.String.format(culture, " index=\"{0}\"",
							new Object[]{Int32.box(index)}));
					}

					// Simple types are written as their TypeConverter string inside an ITEM
					// element. closeElement(false) keeps the element, writing <ITEM/> if the value
					// produced no text.
					if (TypeHelper.isSimpleType(type))
					{
						TypeConverter converter = TypeDescriptor.getConverter(type);
						beginElement("ITEM", attribs.toString());

						writeProperty(null, converter.convertTo(null, culture, serObj, Type.typeOf(com.belnevo.sfxnet.System.String.class)), null);
						closeElement(false);
					}
					else
					{
						writeValue("ITEM", serObj, null, attribs.toString(), writeFlags);
					}
				}

				index++;
			}
		}
	}
	
	private String getAssemblyName(Assembly assemb)
	{
		// Bit 4 of m_flags is passed on to TypeHelper to control how the assembly name is formed.
		return TypeHelper.getAssemblyName(assemb, (m_flags & 4) != 0);
	}
	
	/**
	 * Remembers an open element's name for its closing tag, and the exact opening text so its
	 * length can be removed while it is still pending.
	 */
	private static class OpenTag extends Object
	{
		public String name;
		public String openingText;
		
		public OpenTag(String n, String op)
		{
			super();
			name = n;
			openingText = op;
		}
		
		@Override
		public Object copyFrom(Object objSource)
		{
			super.copyFrom((OpenTag)objSource);
			name = ((OpenTag)objSource).name;
			openingText = ((OpenTag)objSource).openingText;
			return this;
		}
	}
	
	private static class TagStack extends Object
	{
		private Stack items = null;
		
		public TagStack()
		{
			super();
			items = new Stack();
		}
		
		public void push(OpenTag t)
		{
			items.push(t);
		}
		
		public OpenTag pop()
		{
			return (OpenTag)items.pop();
		}
		
		public void Clear()
		{
			items.Clear();
		}
		
		@Override
		public Object copyFrom(Object objSource)
		{
			super.copyFrom((TagStack)objSource);
			// Takes over the source's Stack object itself, so both instances then share one stack.
			items = ((TagStack)objSource).items;
			return this;
		}
	}
	
	@Override
	public Object copyFrom(Object objSource)
	{
		// Every field is assigned by reference, so the copy shares the writer, pending buffer and
		// tag stack with the source, and writes through either affect both.
		super.copyFrom((XmlObjectWriter)objSource);
		writer = ((XmlObjectWriter)objSource).writer;
		m_flags = ((XmlObjectWriter)objSource).m_flags;
		fileContents = ((XmlObjectWriter)objSource).fileContents;
		namePrefix = ((XmlObjectWriter)objSource).namePrefix;
		pendingBuffer = ((XmlObjectWriter)objSource).pendingBuffer;
		depth = ((XmlObjectWriter)objSource).depth;
		level = ((XmlObjectWriter)objSource).level;
		culture = ((XmlObjectWriter)objSource).culture;
		rootName = ((XmlObjectWriter)objSource).rootName;
		tagStack = ((XmlObjectWriter)objSource).tagStack;
		
		return this;
	}
	
	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}
}
