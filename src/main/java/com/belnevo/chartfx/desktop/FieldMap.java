/*
 * Wraps an internal field mapping in target and forwards the name, display name and usage
 * accessors to it, converting usage between FieldUsage and its int code on each call. The nested
 * Resolver converts between wrapper and internal object, and serialization writes the internal
 * object through the desktop serializer.
 */
package com.belnevo.chartfx.desktop;

// Defines a single mapping of a record field to a data field
public class FieldMap implements java.io.Serializable
{
	// Constructs an empty mapping
	public FieldMap()
	{
		this(new com.belnevo.chartfx.desktop.internal.FieldMap());
	}

	// Constructs an instance of a mapping
	public FieldMap(java.lang.String name, FieldUsage usage)
	{
		// The usage becomes its int code first, so VALUE is passed as 2; a null usage throws
		// NullPointerException inside getUnderlyingValue.
		this(new com.belnevo.chartfx.desktop.internal.FieldMap(name, FieldUsage.getUnderlyingValue(usage)));
	}

	// Gets or sets the name of field that is to be mapped
	public java.lang.String getName()
	{
		return target.getName();
	}

	public void setName(java.lang.String value)
	{
		target.setName(value);
	}

	// Gets or sets the name shown in UI elements
	public java.lang.String getDisplayName()
	{
		return target.getDisplayName();
	}

	public void setDisplayName(java.lang.String value)
	{
		target.setDisplayName(value);
	}

	// Gets or sets the field usage
	public FieldUsage getUsage()
	{
		// The stored int is mapped back by a search over the FieldUsage constants, which throws
		// IllegalArgumentException for a code with no constant, such as 9.
		return FieldUsage.getEnumValue(target.getUsage());
	}

	public void setUsage(FieldUsage value)
	{
		// Null is rejected here, before conversion, so the caller gets IllegalArgumentException
		// rather than NullPointerException.
		if (value == null)
			throw new java.lang.IllegalArgumentException();

		target.setUsage(FieldUsage.getUnderlyingValue(value));
	}

	static
	{
		Resolver.init();
	}

	public static class Resolver
	{
		public static void init()
		{
			com.belnevo.sfxnet.internal.TypeRegistry.register(com.belnevo.chartfx.desktop.FieldMap.class, com.belnevo.chartfx.desktop.internal.FieldMap.class);
		}

		public static Object getNETObject(Object obj)
		{
			if (obj == null)
				return null;

			if (obj instanceof com.belnevo.chartfx.desktop.FieldMap)
			{
				return ((FieldMap)obj).target;
			}
			else
				throw new java.lang.IllegalArgumentException();
		}

		public static Object getAPIObject(Object obj)
		{
			if (obj == null)
				return null;

			if (obj instanceof com.belnevo.chartfx.desktop.internal.FieldMap)
			{
				// Each call makes a new wrapper around the same internal object.
				return new FieldMap((com.belnevo.chartfx.desktop.internal.FieldMap)obj);
			}
			else
				throw new java.lang.IllegalArgumentException();
		}
	}

	protected com.belnevo.chartfx.desktop.internal.FieldMap target = null;

	public FieldMap (com.belnevo.chartfx.desktop.internal.FieldMap target)
	{
		this.target = target;
	}

	@Override
	public java.lang.String toString ()
	{
		return target.toString();
	}

	@Override
	public boolean equals (java.lang.Object obj)
	{
		// Null or a non-FieldMap gives false; equality and hashCode both defer to target.
		FieldMap other = obj instanceof FieldMap ? (FieldMap)obj : null;

		if (other == null)
			return false;

		return target.equals(other.target);
	}

	@Override
	public int hashCode ()
	{
		return target.hashCode();
	}

	private static final long serialVersionUID = -2247812480896196350L;

	private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException
	{
		// A zero marker byte precedes the internal object, and readObject discards it first.
		// Unlike the collection wrapper, the serializer is built here with default options.
		stream.write(0);
		com.belnevo.chartfx.desktop.cfx70desktopSerializer wSrlz = new com.belnevo.chartfx.desktop.cfx70desktopSerializer();
		wSrlz.writeInternalObject(stream, this.target, false);
	}

	private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, java.lang.ClassNotFoundException
	{
		stream.readByte();
		com.belnevo.chartfx.desktop.cfx70desktopSerializer rSrlz = new com.belnevo.chartfx.desktop.cfx70desktopSerializer();
		Object instance = rSrlz.readInternalObject(stream, false);
		this.target = (com.belnevo.chartfx.desktop.internal.FieldMap)instance;
	}
}
