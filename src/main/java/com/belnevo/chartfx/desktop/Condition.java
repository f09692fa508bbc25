/*
 * Public wrapper around an internal Condition: each property getter and setter delegates to it,
 * and evaluate asks the internal object whether it contains a value. Resolver converts in both
 * directions, and serialization writes a marker byte followed by the internal object.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.ApiTypeRegistry;

import java.io.IOException;
import java.io.Serializable;

public class Condition implements Serializable
{
	static 
	{
		Resolver.init();
	}
	
	/**
	 * Creates a fresh internal condition and passes it to the wrapping constructor, so both
	 * constructors end up setting the same field.
	 */
	public Condition()
	{
		this(new com.belnevo.chartfx.desktop.internal.Condition());
	}

	public double getFrom()
	{
		return nativeCondition.getFrom();
	}

	public void setFrom(double value)
	{
		nativeCondition.setFrom(value);
	}

	/**
	 * Boolean properties are exposed as isX but read the internal getX methods.
	 */
	public boolean isFromOpen()
	{
		return nativeCondition.getFromOpen();
	}

	public void setFromOpen(boolean value)
	{
		nativeCondition.setFromOpen(value);
	}

	public double getTo()
	{
		return nativeCondition.getTo();
	}

	public void setTo(double value)
	{
		nativeCondition.setTo(value);
	}

	public boolean isToOpen()
	{
		return nativeCondition.getToOpen();
	}

	public void setToOpen(boolean value)
	{
		nativeCondition.setToOpen(value);
	}

	public boolean isInverse()
	{
		return nativeCondition.getInverse();
	}

	public void setInverse(boolean value)
	{
		nativeCondition.setInverse(value);
	}

	public boolean isActive()
	{
		return nativeCondition.getActive();
	}

	public void setActive(boolean value)
	{
		nativeCondition.setActive(value);
	}

	public DataElement getDataElement()
	{
		// Maps the internal value back to the public enum through DataElement.getEnumValue.
		return DataElement.getEnumValue(nativeCondition.getDataElement());
	}

	public void setDataElement(DataElement value)
	{
		// Rejects null before conversion, so the internal condition never receives an unmapped
		// value.
		if (value == null) throw new IllegalArgumentException();
		nativeCondition.setDataElement(DataElement.getUnderlyingValue(value));
	}

	public Condition(com.belnevo.chartfx.desktop.internal.Condition nativeCondition)
	{
		this.nativeCondition = nativeCondition;
	}

	@Override
	public boolean equals(Object obj)
	{
		Condition other = obj instanceof Condition ? ((Condition) obj) : null;
		if (other == null) return false;
		// Equality and hashCode both come from the internal condition, so two wrappers around
		// equal conditions are interchangeable as map keys.
		return nativeCondition.equals(other.nativeCondition);
	}

	@Override
	public int hashCode()
	{
		return nativeCondition.hashCode();
	}

	@Override
	public String toString()
	{
		return nativeCondition.toString();
	}

	/**
	 * The result is exactly the internal contains(value); how From, To, the open flags, Inverse
	 * and Active affect it is decided there.
	 */
	public boolean evaluate(double value)
	{
		return nativeCondition.contains(value);
	}

	public static class Resolver
	{
		public static void init()
		{
			ApiTypeRegistry.register(Condition.class, com.belnevo.chartfx.desktop.internal.Condition.class);
		}

		public static Object getNETObject(Object o)
		{
			// Null passes through; any non-Condition argument throws IllegalArgumentException.
			if (o == null) return null;
			if (o instanceof Condition)
			{
				return ((Condition) o).nativeCondition;
			}
			else
				throw new IllegalArgumentException();
		}

		public static Object getAPIObject(Object o)
		{
			if (o == null) return null;
			if (o instanceof com.belnevo.chartfx.desktop.internal.Condition)
			{
				return new Condition((com.belnevo.chartfx.desktop.internal.Condition) o);
			}
			else
				throw new IllegalArgumentException();
		}
	}

	protected com.belnevo.chartfx.desktop.internal.Condition nativeCondition = null;
	
	private static final long serialVersionUID = -2762573548227545820L;

	private void writeObject(java.io.ObjectOutputStream out) throws IOException
	{
		// Marker byte first, then the internal object; readObject reads them back in the same
		// order.
		out.write(0);
		new cfx70desktopSerializer().writeInternalObject(out, nativeCondition, false);
	}

	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		int pos = 0;
		in.readByte();
		nativeCondition = (com.belnevo.chartfx.desktop.internal.Condition) new cfx70desktopSerializer().readInternalObject(in, false);
	}
}
