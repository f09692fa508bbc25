package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeRegistry;

import java.awt.Color;

/**
 * Describes the attributes applied to rendered datapoints for which the data item matches a Condition.
 */
public class ConditionalAttributes extends PointAttributes implements ILegendBoxItem, java.io.Serializable
{
	/**
	 * Creates an instance of the ConditionalAttributes class with default values.
	 */
	public ConditionalAttributes()
	{
		this(new com.belnevo.chartfx.desktop.internal.ConditionalAttributes());
	}

	/**
	 * Creates an instance of the ConditionalAttributes class with the specified condition values.
	 * @param from Lower boundary of the condition
	 * @param to Upper boundary of the condition
	 * @param color See Color property
	 */
	public ConditionalAttributes(double from, double to, Color color)
	{
		this(new com.belnevo.chartfx.desktop.internal.ConditionalAttributes((double)from, (double)to, com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(color)));
	}

	/**
	 * The condition object used to determine if this set of alternate conditional attributes should be used.
	 */
	public Condition getCondition()
	{
		// Returns a new Condition wrapper on each call, or null when the internal condition is
		// null.
		return (Condition)Condition.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.ConditionalAttributes)internalAttributes).getCondition());
	}

	/**
	 * The index (0-based) of the series affected by these attributes.
	 * This property is obsolete, please use SeriesToAffect property.
	 */
	@Deprecated
	public int getSeriesConditional()
	{
		// Deprecated alias; it reads the same value as getSeriesToAffect.
		return getSeriesToAffect();
	}

	@Deprecated
	public void setSeriesConditional(int value)
	{
		// Deprecated alias; it writes through setSeriesToAffect.
		setSeriesToAffect(value);
	}

	/**
	 * The index (0-based) of the series affected by these attributes.
	 */
	public int getSeriesToAffect()
	{
		// internalAttributes is inherited. Every cast here assumes it holds an internal ConditionalAttributes and
		// throws ClassCastException otherwise.
		return (int)((com.belnevo.chartfx.desktop.internal.ConditionalAttributes)internalAttributes).getSeriesToAffect();
	}

	public void setSeriesToAffect(int value)
	{
		((com.belnevo.chartfx.desktop.internal.ConditionalAttributes)internalAttributes).setSeriesToAffect((int)value);
	}

	/**
	 * Returns a human-readable string describing the condition.
	 * @return string that represent set of conditions
	 */
	public String toString()
	{
		String v = ((com.belnevo.chartfx.desktop.internal.ConditionalAttributes)internalAttributes).toString();
		// A null or empty description falls back to "condition", so toString never returns null or
		// empty.
		if (v == null || v.length() == 0)
		{
			return "condition";
		}
		return v;
	}

	static
	{
		// Runs Resolver.init once at class load.
		ConditionalAttributes.Resolver.init();
	}

	public ConditionalAttributes(com.belnevo.chartfx.desktop.internal.ConditionalAttributes inner)
	{
		// State lives in the superclass field internalAttributes, which is set through this call.
		super(inner);
	}

	// Comparison
	@Override
	public boolean equals(Object obj)
	{
       // Null or other types give false. Otherwise equality comes from comparing the two internalAttributes
       // objects.
       ConditionalAttributes v = (obj instanceof ConditionalAttributes) ? (ConditionalAttributes)obj : null;
		if (v == null)
		{
			return false;
		}
		return ((com.belnevo.chartfx.desktop.internal.ConditionalAttributes)internalAttributes).equals(v.internalAttributes);
	}

	public static class Resolver
	{
		public static void init()
		{
			TypeRegistry.register(ConditionalAttributes.class, com.belnevo.chartfx.desktop.internal.ConditionalAttributes.class);
		}

		public static Object getNETObject(Object obj)
		{
			if (obj == null)
			{
				return null;
			}
			else if (obj instanceof ConditionalAttributes)
			{
				// Unwraps to the inherited internalAttributes object. Null maps to null, and other types throw
				// IllegalArgumentException.
				return (com.belnevo.chartfx.desktop.internal.ConditionalAttributes)((ConditionalAttributes)obj).internalAttributes;
			}
			else
			{
				throw new java.lang.IllegalArgumentException();
			}
		}

		public static Object getAPIObject(Object obj)
		{
			if (obj == null)
			{
				return null;
			}
			else if (obj instanceof com.belnevo.chartfx.desktop.internal.ConditionalAttributes)
			{
				// Creates a new wrapper on every call.
				return new ConditionalAttributes((com.belnevo.chartfx.desktop.internal.ConditionalAttributes)obj);
			}
			else
			{
				throw new java.lang.IllegalArgumentException();
			}
		}
	}

	// Serialization support.
	private static final long serialVersionUID = -5989450822245422640L;

	private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException
	{
		// Only this single byte is written, and readObject reads back exactly one byte.
		stream.write(0);
	}

	private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, java.lang.ClassNotFoundException
	{
		int framework = stream.readByte();
	}

}
