/*
 * Wraps an internal arrow-cap object, held in arrowCap, so it can pass through the API and be
 * stored with Java serialization. Text, equality and hashing delegate to that object. Resolver
 * maps the wrapper and internal forms in both directions. Serialization writes a zero byte
 * followed by the internal object through cfx70desktopSerializer, and deserialization reads them
 * back in the same order.
 */
package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.AdjustableArrowCap;
import com.belnevo.chartfx.desktop.cfx70desktopSerializer;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class SerializableArrowCap implements Serializable
{
	/**
	 * Starts from a new default internal cap.
	 */
	public SerializableArrowCap()
	{
		this(new com.belnevo.chartfx.desktop.internal.Annotation.SerializableArrowCap());
	}

	/**
	 * Hands the AdjustableArrowCap to the internal constructor, which builds the wrapped cap from
	 * it.
	 */
	public SerializableArrowCap(AdjustableArrowCap value)
	{
		this(new com.belnevo.chartfx.desktop.internal.Annotation.SerializableArrowCap(value));
	}

	public static class Resolver 
	{
		public static void init()
		{
			TypeRegistry.register(SerializableArrowCap.class, com.belnevo.chartfx.desktop.internal.Annotation.SerializableArrowCap.class);
		}

		public static Object getNETObject(Object apiObject) 
		{
			if (apiObject == null) 
				return null;
			else if (apiObject instanceof SerializableArrowCap) 
				return ((SerializableArrowCap)apiObject).arrowCap;
			else 
				throw new IllegalArgumentException();
		}

		/**
		 * Each call wraps the internal object in a new instance; because equals compares the
		 * wrapped objects, two wrappers of one internal cap compare equal.
		 */
		public static Object getAPIObject(Object netObject) 
		{
			if (netObject == null) 
				return null;
			else if (netObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.SerializableArrowCap) 
				return new SerializableArrowCap((com.belnevo.chartfx.desktop.internal.Annotation.SerializableArrowCap)netObject);
			else 
				throw new IllegalArgumentException();
		}
	}

	static 
	{
		Resolver.init();
	}

	/**
	 * toString, equals and hashCode dereference this field, so a constructor or readObject must
	 * set it before they run.
	 */
	protected com.belnevo.chartfx.desktop.internal.Annotation.SerializableArrowCap arrowCap = null;
	private static final long serialVersionUID = -3068672963626371760L;

	public SerializableArrowCap(com.belnevo.chartfx.desktop.internal.Annotation.SerializableArrowCap arrowCap)
	{
		this.arrowCap = arrowCap;
	}

	public String toString() 
	{
		return arrowCap.toString();
	}

	public boolean equals(Object other)
	{
		SerializableArrowCap other2 = other instanceof SerializableArrowCap ? (SerializableArrowCap)other : null;
		if (other2 == null) 
			return false;
		return arrowCap.equals(other2.arrowCap);
	}

	public int hashCode()
	{
		return arrowCap.hashCode();
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		// The leading byte must come before the object, because readObject consumes one byte
		// before reading the object.
		out.write(0);
		cfx70desktopSerializer serializer = new cfx70desktopSerializer();
		serializer.writeInternalObject(out, arrowCap, false);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		int version = in.readByte();
		cfx70desktopSerializer serializer = new cfx70desktopSerializer();
		// Replaces arrowCap with the object read; the false flag matches the one passed when
		// writing.
		this.arrowCap = (com.belnevo.chartfx.desktop.internal.Annotation.SerializableArrowCap)serializer.readInternalObject(in, false);
	}
}
