// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System;

import java.math.BigDecimal;

/** The runtime's boxed decimal number, on BigDecimal. */
public final class Decimal extends Object
{
	private final BigDecimal value;

	private Decimal(BigDecimal value)
	{
		this.value = value;
	}

	/** The decimal nearest to the float's decimal form (so 0.1f gives 0.1). */
	public static Decimal box(float value)
	{
		return new Decimal(new BigDecimal(Float.toString(value)));
	}

	/** The decimal nearest to the double's shortest decimal form. */
	public static Decimal box(double value)
	{
		return new Decimal(java.math.BigDecimal.valueOf(value));
	}

	public static Decimal box(BigDecimal value)
	{
		return new Decimal(value);
	}

	/** The decimal of a boxed number, runtime or Java. */
	public static BigDecimal unbox(java.lang.Object value)
	{
		Number n = number(value);
		return n instanceof BigDecimal ? (BigDecimal)n : new BigDecimal(n.toString());
	}

	public static double toDouble(BigDecimal value)
	{
		return value.doubleValue();
	}

	@Override
	java.lang.Object javaValue()
	{
		return value;
	}

	@Override
	protected boolean isEqual(Object other)
	{
		return other instanceof Decimal && ((Decimal)other).value.compareTo(value) == 0;
	}

	@Override
	protected int getHashCode()
	{
		return java.lang.Double.hashCode(value.doubleValue());
	}

	@Override
	public java.lang.String toString()
	{
		return value.toPlainString();
	}
}
