// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System;

/**
 * Root of the runtime's objects: the copy hooks that subclasses extend, value equality through
 * isEqual and getHashCode, the object's Type, and the passage of values between the public API
 * (plain Java objects) and the runtime (objects of this class).
 */
public class Object implements Cloneable
{
	public Type getType()
	{
		return Type.typeOf(getClass());
	}

	// The copy hooks: subclasses copy their own fields after calling the base. The root holds no
	// fields, so here each only hands back this.
	public Object copyFrom(Object source)
	{
		return this;
	}

	public Object copyFieldsFrom(Object source)
	{
		return this;
	}

	public Object assign(Object source)
	{
		return this;
	}

	/** The same copy as assign (value types such as rectangles override only that one). */
	public Object assignFrom(Object source)
	{
		return assign(source);
	}

	/** Puts the object back to its defaults; subclasses reset their own fields after calling the base. The root holds none. */
	public void resetDefaults()
	{
	}

	/** Releases what the object holds; subclasses release their own after calling the base. The root holds nothing. */
	public void dispose()
	{
	}

	/** Value equality; by default the same object. */
	protected boolean isEqual(Object other)
	{
		return this == other;
	}

	protected int getHashCode()
	{
		return java.lang.System.identityHashCode(this);
	}

	@Override
	public boolean equals(java.lang.Object other)
	{
		return other instanceof Object && isEqual((Object)other);
	}

	@Override
	public int hashCode()
	{
		return getHashCode();
	}

	/** The value written with the culture's formats (numbers and dates by its symbols and names; other values as toString()). */
	public java.lang.String toString(com.belnevo.sfxnet.System.Globalization.CultureInfo culture)
	{
		return culture.formatValue(this, null);
	}

	/** The value written with a format of the runtime (such as "N2", "X" or "x2") and the culture. */
	public java.lang.String toString(java.lang.String format, com.belnevo.sfxnet.System.Globalization.CultureInfo culture)
	{
		return culture.formatValue(this, format);
	}

	/** The name under which the object is shown to the user (in editors and lists); by default its type's simple name. */
	public java.lang.String getDisplayName()
	{
		return getClass().getSimpleName();
	}

	/** The full name of the object's type, unless a subclass writes itself otherwise. */
	@Override
	public java.lang.String toString()
	{
		return getClass().getName();
	}

	/** A shallow copy of this object, field by field. */
	public Object cloneObject()
	{
		try
		{
			return (Object)super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new InternalError(e);
		}
	}

	/** A Java value the runtime keeps as it is, such as a window or a user's tag object. */
	static final class Boxed extends Object
	{
		final java.lang.Object value;

		Boxed(java.lang.Object value)
		{
			this.value = value;
		}

		@Override
		protected boolean isEqual(Object other)
		{
			return other instanceof Boxed && java.util.Objects.equals(value, ((Boxed)other).value);
		}

		@Override
		protected int getHashCode()
		{
			return java.util.Objects.hashCode(value);
		}

		@Override
		public java.lang.String toString()
		{
			return java.lang.String.valueOf(value);
		}

		@Override
		java.lang.Object javaValue()
		{
			return value;
		}
	}

	/** The Java value that a runtime value stands for (a number for the boxed numbers); this object for others. */
	java.lang.Object javaValue()
	{
		return this;
	}

	/** The number of a boxed value, runtime or Java; a runtime enum gives its value, a char its code. */
	static Number number(java.lang.Object value)
	{
		java.lang.Object v = getAPIObject(value);
		if (v instanceof Enum)
			return ((Enum)v).intValue();
		if (v instanceof Character)
			return (int)(Character)v;
		return (Number)v;
	}

	/** The runtime form of an API value: strings, numbers, booleans and dates become runtime values. */
	public static Object getNETObject(java.lang.Object value)
	{
		if (value == null || value instanceof Object)
			return (Object)value;
		if (value instanceof java.lang.String)
			return String.fromString((java.lang.String)value);
		if (value instanceof Integer)
			return Int32.box((Integer)value);
		if (value instanceof java.lang.Double)
			return Double.box((java.lang.Double)value);
		if (value instanceof java.lang.Boolean)
			return Boolean.box((java.lang.Boolean)value);
		if (value instanceof java.util.Date)
			return DateTime.fromDate((java.util.Date)value);
		if (value.getClass().isArray())
			return Array.wrap(value);
		return new Boxed(value);
	}

	/** The API form of a runtime value, the reverse of getNETObject; an internal object of a registered class gives its public object. */
	public static java.lang.Object getAPIObject(java.lang.Object value)
	{
		java.lang.Object api = com.belnevo.sfxnet.internal.TypeRegistry.getAPIObject(value);
		if (api != null)
			return api;
		return value instanceof Object ? ((Object)value).javaValue() : value;
	}
}
