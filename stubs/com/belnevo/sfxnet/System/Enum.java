// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base of the runtime's enum holders (the nested Underlying classes). A holder keeps its value in
 * a public int field mValue, and names its members as public static final int constants; the
 * helpers here read both by reflection.
 */
public class Enum extends com.belnevo.sfxnet.internal.EnumValue
{
	/** The holder's value (holders of long values give the low 32 bits). */
	public int intValue()
	{
		try
		{
			return ((Number)getClass().getField("mValue").get(this)).intValue();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected boolean isEqual(Object other)
	{
		return other != null && other.getClass() == getClass() && ((Enum)other).intValue() == intValue();
	}

	@Override
	protected int getHashCode()
	{
		return intValue();
	}

	/** The member's name; the names of all set members joined by ", " for a combination; else the number. */
	@Override
	public java.lang.String toString()
	{
		int value = intValue();
		java.util.List<java.lang.String> names = new java.util.ArrayList<>();
		int rest = value;
		for (Field f : members(getClass()))
		{
			int v = constant(f);
			if (v == value)
				return f.getName();
			if (v != 0 && (rest & v) == v)
			{
				names.add(f.getName());
				rest &= ~v;
			}
		}
		return rest == 0 && !names.isEmpty() ? java.lang.String.join(", ", names) : Integer.toString(value);
	}

	private static java.util.List<Field> members(Class<?> cls)
	{
		java.util.List<Field> list = new java.util.ArrayList<>();
		for (Field f : cls.getDeclaredFields())
		{
			int m = f.getModifiers();
			if (Modifier.isPublic(m) && Modifier.isStatic(m) && Modifier.isFinal(m) && f.getType() == int.class)
				list.add(f);
		}
		return list;
	}

	private static int constant(Field f)
	{
		try
		{
			return f.getInt(null);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public static java.lang.String[] getNameArray(Type enumType)
	{
		return members(enumType.getJavaClass()).stream().map(Field::getName).toArray(java.lang.String[]::new);
	}

	public static Array getNames(Type enumType)
	{
		return Array.wrap(getNameArray(enumType));
	}

	/** One holder for each member, in declaration order. */
	public static Object[] getValues(Type enumType)
	{
		java.util.List<Field> fields = members(enumType.getJavaClass());
		Object[] values = new Object[fields.size()];
		for (int i = 0; i < values.length; i++)
			values[i] = toObject(enumType, constant(fields.get(i)));
		return values;
	}

	/** Int64 for holders of long values, else Int32. */
	public static Type getUnderlyingType(Type enumType)
	{
		try
		{
			return Type.typeOf(enumType.getJavaClass().getField("mValue").getType() == long.class ? Int64.class : Int32.class);
		}
		catch (NoSuchFieldException e)
		{
			return Type.typeOf(Int32.class);
		}
	}

	/** A holder of the given type with the value of a number or of another holder. */
	public static Object toObject(Type enumType, java.lang.Object value)
	{
		long v;
		if (value instanceof Enum)
			v = ((Enum)value).intValue();
		else if (value instanceof Number)
			v = ((Number)value).longValue();
		else
			v = Long.parseLong(java.lang.String.valueOf(value).trim());
		try
		{
			Class<?> cls = enumType.getJavaClass();
			if (cls.getField("mValue").getType() == long.class)
				return (Object)cls.getConstructor(long.class).newInstance(v);
			return (Object)cls.getConstructor(int.class).newInstance((int)v);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException(enumType.getFullName(), e);
		}
	}

	/** The holder for a member name, or for names joined by commas (their values OR-ed), or for a number. */
	public static Object parse(Type enumType, java.lang.String text, boolean ignoreCase)
	{
		int value = 0;
		for (java.lang.String part : text.split(","))
		{
			java.lang.String name = part.trim();
			Field match = null;
			for (Field f : members(enumType.getJavaClass()))
			{
				if (ignoreCase ? f.getName().equalsIgnoreCase(name) : f.getName().equals(name))
				{
					match = f;
					break;
				}
			}
			if (match != null)
				value |= constant(match);
			else
			{
				try
				{
					value |= Integer.parseInt(name);
				}
				catch (NumberFormatException e)
				{
					throw new com.belnevo.sfxnet.internal.ArgumentException("Requested value '" + name + "' was not found.");
				}
			}
		}
		return toObject(enumType, value);
	}
}
