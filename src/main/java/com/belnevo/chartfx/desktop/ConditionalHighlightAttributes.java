/*
 * Public wrapper around internal conditional-highlight attributes. The series, point and condition
 * properties delegate to the internal object, with HighlightCondition mapped between the public
 * and internal enums. Resolver converts in both directions, and serialization writes a marker byte
 * followed by the internal object.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.ApiTypeRegistry;

import java.io.IOException;
import java.io.Serializable;

public final class ConditionalHighlightAttributes implements Serializable
{
	static
	{
		Resolver.init();
	}

	/**
	 * Creates a fresh internal object and passes it through the wrapping constructor, so both
	 * constructors set the same field.
	 */
	public ConditionalHighlightAttributes()
	{
		this(new com.belnevo.chartfx.desktop.internal.ConditionalHighlightAttributes());
	}

	public int getSeries()
	{
		return nativeAttributes.getSeries();
	}

	public void setSeries(int value)
	{
		nativeAttributes.setSeries(value);
	}

	public int getPoint()
	{
		return nativeAttributes.getPoint();
	}

	public void setPoint(int value)
	{
		nativeAttributes.setPoint(value);
	}

	public HighlightCondition getCondition()
	{
		// Converts the internal value back to the public enum through
		// HighlightCondition.getEnumValue.
		return HighlightCondition.getEnumValue(nativeAttributes.getCondition());
	}

	public void setCondition(HighlightCondition value)
	{
		// Rejects null with IllegalArgumentException before getUnderlyingValue is called.
		if (value == null) throw new IllegalArgumentException();
		nativeAttributes.setCondition(HighlightCondition.getUnderlyingValue(value));
	}

	public ConditionalHighlightAttributes(com.belnevo.chartfx.desktop.internal.ConditionalHighlightAttributes nativeAttributes)
	{
		this.nativeAttributes = nativeAttributes;
	}

	@Override
	public boolean equals(Object obj)
	{
		ConditionalHighlightAttributes other = obj instanceof ConditionalHighlightAttributes ? ((ConditionalHighlightAttributes) obj) : null;
		if (other == null) return false;
		// Two wrappers are equal when their internal objects are equal, and hashCode delegates to
		// the same object.
		return nativeAttributes.equals(other.nativeAttributes);
	}

	@Override
	public int hashCode()
	{
		return nativeAttributes.hashCode();
	}

	@Override
	public String toString()
	{
		return nativeAttributes.toString();
	}

	public static class Resolver
	{
		public static void init()
		{
			ApiTypeRegistry.register(ConditionalHighlightAttributes.class, com.belnevo.chartfx.desktop.internal.ConditionalHighlightAttributes.class);
		}

		public static Object getNETObject(Object o)
		{
			if (o == null) return null;
			// Null passes through; any other type throws IllegalArgumentException.
			if (o instanceof ConditionalHighlightAttributes)
			{
				return ((ConditionalHighlightAttributes) o).nativeAttributes;
			}
			else
				throw new IllegalArgumentException();
		}

		public static Object getAPIObject(Object o)
		{
			if (o == null) return null;
			if (o instanceof com.belnevo.chartfx.desktop.internal.ConditionalHighlightAttributes)
			{
				// Allocates a new wrapper on each call, sharing the given internal object.
				return new ConditionalHighlightAttributes((com.belnevo.chartfx.desktop.internal.ConditionalHighlightAttributes) o);
			}
			else
				throw new IllegalArgumentException();
		}
	}

	protected com.belnevo.chartfx.desktop.internal.ConditionalHighlightAttributes nativeAttributes = null;
	
	private static final long serialVersionUID = 3118770361554506870L;

	private void writeObject(java.io.ObjectOutputStream out) throws IOException
	{
		// Marker byte, then the internal object; readObject skips the byte and reads the object in
		// that order.
		out.write(0);
		new cfx70desktopSerializer().writeInternalObject(out, nativeAttributes, false);
	}

	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		int pos = 0;
		in.readByte();
		nativeAttributes = (com.belnevo.chartfx.desktop.internal.ConditionalHighlightAttributes) new cfx70desktopSerializer().readInternalObject(in, false);
	}
}
