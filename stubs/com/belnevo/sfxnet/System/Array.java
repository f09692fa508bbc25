// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System;

import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.Iterator2;

/**
 * The runtime's view of a Java array (of objects or of primitives): its length, its items as
 * runtime values, copying between arrays, and a cursor over the items. Wrapping does not copy:
 * changes through the view reach the Java array.
 */
public final class Array extends Object implements ChildList, com.belnevo.sfxnet.System.Collections.IList,
	com.belnevo.sfxnet.internal.ObjectSource, com.belnevo.sfxnet.internal.ObjectCollection, com.belnevo.sfxnet.internal.IIntArray,
	com.belnevo.sfxnet.internal.Collection2
{
	private final java.lang.Object array;

	private Array(java.lang.Object array)
	{
		this.array = array;
	}

	/** The view of a Java array; null stays null. */
	public static Array wrap(java.lang.Object javaArray)
	{
		if (javaArray != null && !javaArray.getClass().isArray())
			throw new IllegalArgumentException("not an array: " + javaArray.getClass().getName());
		return javaArray == null ? null : new Array(javaArray);
	}

	/** The type of the array itself (such as double[][]), not of the view. */
	@Override
	public Type getType()
	{
		return Type.typeOf(array.getClass());
	}

	/** The Java array behind a view; null stays null. */
	public static java.lang.Object unwrap(Array array)
	{
		return array == null ? null : array.array;
	}

	/** A new array of count items of the given type (primitive types give primitive arrays). */
	public static Array createInstance(Type itemType, int count)
	{
		return new Array(java.lang.reflect.Array.newInstance(itemType.getJavaClass(), count));
	}

	/** Whether a value is an array view whose items are of the given class. */
	public static boolean isArrayOf(java.lang.Object value, Class<?> itemClass)
	{
		return value instanceof Array && itemClass.isAssignableFrom(((Array)value).array.getClass().getComponentType());
	}

	/** Copies count items from source at sourceIndex to target at targetIndex. */
	public static void copy(Array source, int sourceIndex, Array target, int targetIndex, int count)
	{
		java.lang.System.arraycopy(source.array, sourceIndex, target.array, targetIndex, count);
	}

	public int getLength()
	{
		return java.lang.reflect.Array.getLength(array);
	}

	/** The length of a dimension: 0 is this array, 1 the first inner array, and so on. */
	public int getLength(int dimension)
	{
		java.lang.Object a = array;
		for (int i = 0; i < dimension; i++)
			a = java.lang.reflect.Array.get(a, 0);
		return java.lang.reflect.Array.getLength(a);
	}

	@Override
	public int getCount()
	{
		return getLength();
	}

	/** The item at index as a runtime value. */
	public Object getValue(int index)
	{
		return getNETObject(java.lang.reflect.Array.get(array, index));
	}

	/** Stores a runtime or Java value at index, converted to the array's item type. */
	public void setValue(java.lang.Object value, int index)
	{
		Class<?> itemClass = array.getClass().getComponentType();
		if (!itemClass.isPrimitive() && (value == null || itemClass.isInstance(value)))
		{
			java.lang.reflect.Array.set(array, index, value);
			return;
		}
		java.lang.Object v = getAPIObject(value);
		if (itemClass == boolean.class || itemClass == java.lang.Boolean.class)
			v = Boolean.unbox(v);
		else if (itemClass == char.class || itemClass == Character.class)
			v = Char.unbox(v);
		else if (itemClass == int.class || itemClass == Integer.class)
			v = number(v).intValue();
		else if (itemClass == short.class || itemClass == Short.class)
			v = number(v).shortValue();
		else if (itemClass == long.class || itemClass == Long.class)
			v = number(v).longValue();
		else if (itemClass == byte.class || itemClass == java.lang.Byte.class)
			v = number(v).byteValue();
		else if (itemClass == float.class || itemClass == Float.class)
			v = number(v).floatValue();
		else if (itemClass == double.class || itemClass == java.lang.Double.class)
			v = number(v).doubleValue();
		java.lang.reflect.Array.set(array, index, v);
	}

	/** Copies all items into target from targetIndex on. */
	@Override
	public void copyTo(Array target, int targetIndex)
	{
		copy(this, 0, target, targetIndex, getLength());
	}

	@Override
	public Object getSyncRoot()
	{
		return this;
	}

	/** An array keeps its length. */
	public boolean isReadOnly()
	{
		return false;
	}

	/** An array keeps its length, so nothing can be added: throws NotSupportedException. */
	@Override
	public int add(java.lang.Object value)
	{
		throw new com.belnevo.sfxnet.internal.NotSupportedException("Collection was of a fixed size.");
	}

	/** Sets every item to its type's default (null, 0 or false). */
	@Override
	public void Clear()
	{
		java.lang.Object empty = java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), getLength());
		java.lang.System.arraycopy(empty, 0, array, 0, getLength());
	}

	@Override
	public int indexOf(java.lang.Object value)
	{
		for (int i = 0; i < getLength(); i++)
		{
			if (java.util.Objects.equals(getValue(i), getNETObject(value)))
				return i;
		}
		return -1;
	}

	/** A view of a new array with the same items. */
	public Array copy()
	{
		Array copy = new Array(java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), getLength()));
		copyTo(copy, 0);
		return copy;
	}

	/** The characters of a char array as a string. */
	public java.lang.String toText()
	{
		return new java.lang.String((char[])array);
	}

	@Override
	public Iterator2 getEnumerator()
	{
		return new Iterator2()
		{
			private int index = -1;

			@Override
			public Object getCurrent()
			{
				return getValue(index);
			}

			@Override
			public boolean moveNext()
			{
				return ++index < getLength();
			}

			@Override
			public void reset()
			{
				index = -1;
			}
		};
	}

	@Override
	java.lang.Object javaValue()
	{
		return array;
	}
}
