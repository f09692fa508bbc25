/*
 * Serializes chart objects to binary or XML streams and reads them back, working on internal
 * objects rather than API wrappers. The public readObject and writeObject convert between wrapper
 * and internal object through ApiObjectResolver, while writeInternalObject and readInternalObject
 * are also called directly by wrapper classes such as Title and ValueFormat from their own Java
 * serialization hooks. Each call picks a mode from the xml flag, builds an IPropertyNotifier,
 * prepares its flags, configures it with the signature, resolves the root value named "Object" and
 * disposes the notifier in a finally block. The options set is turned into the flags passed to
 * resolveValue.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.Serializer;
import com.belnevo.chartfx.desktop.internal.ElementLookup;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.chartfx.desktop.internal.ObjectDeserializer;
import com.belnevo.chartfx.desktop.internal.ObjectSerializer;
import com.belnevo.chartfx.desktop.internal.XmlObjectWriter;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.ApiObjectResolver;
import com.belnevo.sfxnet.internal.LoadException;
import com.belnevo.sfxnet.internal.ReflectionUtil;
import com.belnevo.sfxnet.internal.SerializationException;
import com.belnevo.sfxnet.internal.StreamAdapter;
import com.belnevo.sfxnet.internal.TypeMap;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.EnumSet;
import java.util.logging.Level;
import java.util.logging.Logger;

public class cfx70desktopSerializer extends Serializer.SerializerProxy
{
	private static final String ROOT_NAME = "Object";
	private static final String SIGNATURE = "Cfx70WObjectPersist";
	/**
	 * Only the reader side uses this type, as the expected root when an XML or binary stream is
	 * read.
	 */
	private static final Type ROOT_TYPE = Type.typeOf(com.belnevo.chartfx.desktop.internal.Chart.class);

	/**
	 * The no-argument constructor starts with an empty set, so getSerializerFlags yields 0 unless
	 * options are set later.
	 */
	private EnumSet<cfx70desktopSerializerOptions> options;

	public cfx70desktopSerializer() 
	{
		this(EnumSet.noneOf(cfx70desktopSerializerOptions.class));
	}
	
	public cfx70desktopSerializer(EnumSet<cfx70desktopSerializerOptions> options)
	{
		this.options = options;
	}
	
	public void writeObject(OutputStream output, Object value, boolean xml)throws IOException
	{
		// The wrapper is unwrapped first, so the stream holds only the internal object graph.
		writeInternalObject(output, ApiObjectResolver.getNETObject(value), xml);
	}

	public Object readObject(InputStream input, Class internalClass, boolean xml) throws IOException, ClassNotFoundException
	{
		// The internal result is wrapped back into the API class registered for internalClass.
		return ApiObjectResolver.toAPIObject(internalClass, readInternalObject(input, internalClass, xml));
	}

	

	/**
	 * Gets the options used during serialization.
	 */
	public EnumSet<cfx70desktopSerializerOptions> getOptions()
	{
		return this.options;
	}
	
	/**
	 * Sets the options used during serialization.
	 */
	public void setOptions(EnumSet<cfx70desktopSerializerOptions> value)
	{
		this.options = value;
	}
	
	public boolean isCollection()
	{
		return this.getOptions().contains(cfx70desktopSerializerOptions.Collection);
	}
	
	public boolean isItemType()
	{
		return this.getOptions().contains(cfx70desktopSerializerOptions.ItemType);
	}
	
	public void writeInternalObject(OutputStream output, Object object, boolean xml)throws IOException
	{
		int mode = getMode(xml);
		IPropertyNotifier writer = this.createWriter(output, mode, CultureInfo.getInvariantCulture());
		try
		{
			// prepare must run before configure and resolveValue so the notifier's flags are in
			// place before any value is resolved; dispose in the finally block also runs when
			// configure throws.
			this.prepare(writer);
			this.configure(writer, mode, (com.belnevo.sfxnet.System.Object)object);
			writer.resolveValue(ROOT_NAME, (com.belnevo.sfxnet.System.Object)object, null, this.getSerializerFlags());
		}
		finally
		{
			writer.dispose();
		}
	}

	public Object readInternalObject(InputStream input, boolean xml)throws IOException, ClassNotFoundException
	{
		// With no class given, a stream that yields no object returns null instead of a default
		// instance.
		return readInternalObject(input, null, xml);
	}

	public Object readInternalObject(InputStream input, Class internalClass,
			boolean xml) throws IOException, ClassNotFoundException
	{
		com.belnevo.sfxnet.System.Object object = null;
		int mode = getMode(xml);
		IPropertyNotifier reader = this.createReader(input, cfx70desktopSerializer.ROOT_TYPE, mode,	CultureInfo.getInvariantCulture());
		try
		{
			this.prepare(reader);
			// object is still null here; the reader builds the root itself in resolveValue.
			this.configure(reader, mode, object);
			object = reader.resolveValue(cfx70desktopSerializer.ROOT_NAME, object, null, getSerializerFlags());
			// A default instance is created only when the stream produced nothing and the caller
			// named a class.
			if (object == null && internalClass != null)
			{
				object = createInstance(internalClass);
			}
		}
		finally
		{
			reader.dispose();
		}
		return object;
	}
	
	private int getMode(boolean xml)
	{
		if(xml)
		{
			// Mode 2 selects XmlObjectWriter or ElementLookup; mode 0 falls to the binary default,
			// which mode 1 also uses.
			return 2;
		}
		return 0;
	}

	private int getSerializerFlags()
	{
		// Each option adds its own bit: Collection adds 4 and ItemType adds 512, so both together
		// give 516.
		int flags = 0;
		if(this.isCollection())
		{
			flags |= 4;
		}
		if(this.isItemType())
		{
			flags |= 512;
		}
		return flags;
	}

	private IPropertyNotifier createWriter(OutputStream output, int mode, CultureInfo culture)
	{
		return this.createWriter(StreamAdapter.fromOutputStream(output), mode, culture);
	}

	private IPropertyNotifier createReader(InputStream input, Type type, int mode, CultureInfo culture)
	{
		return this.createReader(StreamAdapter.fromInputStream(input), type, mode, culture);
	}
	
	private IPropertyNotifier createWriter(StreamAdapter writer, int mode, CultureInfo culture)
	{
		IPropertyNotifier notifier = null;
		switch(mode)
		{ 
			case 1:
			{ 
				notifier = new ObjectSerializer(writer);
				break;
			} 
			case 2:
			{ 
				notifier = new XmlObjectWriter(writer, culture, 4 | 4);
				break;
			} 
			default:
			{ 
				notifier = new ObjectSerializer(writer);
				break;
			} 
		} 
		return notifier;
	}

	private IPropertyNotifier createReader(com.belnevo.sfxnet.internal.Stream reader, Type type, int mode, CultureInfo culture)
	{
		IPropertyNotifier notifier = null;
		switch(mode)
		{ 
			case 1:
			{ 
				notifier = new ObjectDeserializer(reader);
				break;
			} 
			case 2:
			{ 
				notifier = new ElementLookup(new com.belnevo.sfxnet.internal.MarkupReader(reader), type, culture);
				break;
			} 
			default:
			{ 
				notifier = new ObjectDeserializer(reader);
				break;
			} 
		} 
		return notifier;
	}
	
	private void configure(IPropertyNotifier notifier, int mode, com.belnevo.sfxnet.System.Object root)
	{
		try
		{
			notifier.setBuild(10);
			notifier.setFileContents(1048575);
			// Both reading and writing pass through here, so a LoadException from either is
			// reported as a SerializationException.
			notifier.hasValue(root, cfx70desktopSerializer.SIGNATURE, 16);
		}
		catch(LoadException e)
		{
			throw new SerializationException("Error when serializing", e);
		}
	}

	private void prepare(IPropertyNotifier notifier)
	{
		// Because & binds tighter than |, this clears bit 1 and then sets bit 8; flags of 3 become
		// 2 | 8 = 10.
		notifier.setFlags(notifier.getFlags() & ~1 | 8);
	}

	// Creates a default internal object for the given API class, registering its Resolver first when no mapping exists yet.
	private com.belnevo.sfxnet.System.Object createInstance(Class<?> internalClass)
	{
		com.belnevo.sfxnet.System.Object object = null;
		try
		{
			// If the lookup gives back the same class, the nested Resolver's static init is
			// invoked reflectively to register the mapping, and the lookup is repeated.
			Class<?> clazz = TypeMap.getMappedClass(internalClass);
			if(clazz.equals(internalClass))
			{
				Class resolverClazz = ReflectionUtil.getNestedClass(internalClass, "Resolver");
				Method method = resolverClazz.getMethod("init", (Class[])null);
				method.invoke(null, (Object[])null);
				clazz = TypeMap.getMappedClass(internalClass);
			}
			object = (com.belnevo.sfxnet.System.Object)clazz.newInstance();
		}
		catch (InstantiationException ex)
		{
			// Each reflective failure is only logged, leaving object null, so readInternalObject
			// can still return null.
			Logger.getLogger(cfx70desktopSerializer.class.getName()).log(Level.WARNING, null, ex);
		}
		catch (IllegalAccessException ex)
		{
			Logger.getLogger(cfx70desktopSerializer.class.getName()).log(Level.WARNING, null, ex);
		}
		catch (NoSuchMethodException ex)
		{
			Logger.getLogger(cfx70desktopSerializer.class.getName()).log(Level.WARNING, null, ex);
		}
		catch (InvocationTargetException ex)
		{
			Logger.getLogger(cfx70desktopSerializer.class.getName()).log(Level.WARNING, null, ex);
		}
		// The check compares the caller's class with the API LegendBox, then makes the newly
		// created internal legend box visible.
		if(object != null && internalClass.equals(LegendBox.class))
		{
			com.belnevo.chartfx.desktop.internal.LegendBox legendBox = (com.belnevo.chartfx.desktop.internal.LegendBox)object;
			legendBox.setVisible(true);
		}
		return object;
	}
}
