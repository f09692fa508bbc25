// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System;

import java.lang.reflect.Modifier;

/**
 * The runtime's description of a type, on the Java class it stands for.
 */
public class Type extends Object
{
	public static final Type[] EmptyTypes = new Type[0];

	private static final java.util.Map<Class<?>, Type> types = new java.util.concurrent.ConcurrentHashMap<>();

	private final Class<?> cls;

	private Type(Class<?> cls)
	{
		this.cls = cls;
	}

	/** The one Type of a class; null for null. */
	public static Type typeOf(Class<?> cls)
	{
		return cls == null ? null : types.computeIfAbsent(cls, Type::new);
	}

	/** The type of a full class name, or null when no such class loads. */
	public static Type forName(java.lang.String name)
	{
		try
		{
			return typeOf(Class.forName(name));
		}
		catch (ClassNotFoundException | LinkageError e)
		{
			return null;
		}
	}

	public Class<?> getJavaClass()
	{
		return cls;
	}

	/**
	 * The class name; an array's is that of its items with "[]" after it ("double[]", "p.C[]"),
	 * the runtime's numbers (Double[], Int32[]) by their primitives, as its arrays of them are.
	 */
	public java.lang.String getFullName()
	{
		return cls.isArray() ? getElementType().parameterClass().getTypeName() + "[]" : cls.getName();
	}

	public java.lang.String getName()
	{
		return cls.getSimpleName();
	}

	/** The package; an array has none. */
	public java.lang.String getNamespace()
	{
		return cls.isArray() ? "" : cls.getPackageName();
	}

	/**
	 * The assembly that the class names through its static GetAssembly(), or that of its outer
	 * class; for a class with neither (such as the runtime's own), an assembly named by its package.
	 */
	public com.belnevo.sfxnet.System.Reflection.Assembly getAssembly()
	{
		for (Class<?> c = cls; c != null; c = c.getEnclosingClass())
		{
			try
			{
				java.lang.Object assembly = c.getMethod("GetAssembly").invoke(null);
				if (assembly instanceof com.belnevo.sfxnet.System.Reflection.Assembly)
					return (com.belnevo.sfxnet.System.Reflection.Assembly)assembly;
			}
			catch (ReflectiveOperationException | RuntimeException e)
			{
				// no such method here: try the outer class
			}
		}
		return new com.belnevo.sfxnet.System.Reflection.Assembly(cls.getPackageName());
	}

	/** The annotations on the class that are runtime objects of the given attribute type. */
	public Object[] getCustomAttributes(Type attributeType, boolean inherit)
	{
		java.util.List<Object> found = new java.util.ArrayList<>();
		for (java.lang.annotation.Annotation a : inherit ? cls.getAnnotations() : cls.getDeclaredAnnotations())
		{
			if (attributeType.cls.isInstance(a) && a instanceof Object)
				found.add((Object)a);
		}
		return found.toArray(new Object[0]);
	}

	public boolean isArray()
	{
		return cls.isArray();
	}

	public boolean hasElementType()
	{
		return cls.isArray();
	}

	public Type getElementType()
	{
		return typeOf(cls.getComponentType());
	}

	public boolean isEnum()
	{
		return cls.isEnum() || Enum.class.isAssignableFrom(cls);
	}

	public boolean isPrimitive()
	{
		return cls.isPrimitive() || getTypeCode(this) >= 3 && getTypeCode(this) <= 14;
	}

	/** Values that are copied rather than shared: primitives, enums and the runtime's value types, colours and points among them. */
	public boolean isValueType()
	{
		return cls.isPrimitive() || isEnum() || com.belnevo.sfxnet.internal.ValueType.class.isAssignableFrom(cls)
			|| cls == com.belnevo.sfxnet.System.Drawing.Color.class || cls == com.belnevo.sfxnet.internal.Point2.class || getTypeCode(this) >= 3 && getTypeCode(this) <= 16;
	}

	public boolean isPublic()
	{
		return Modifier.isPublic(cls.getModifiers()) && !cls.isMemberClass();
	}

	public boolean isNestedPublic()
	{
		return Modifier.isPublic(cls.getModifiers()) && cls.isMemberClass();
	}

	public boolean isInstanceOfType(java.lang.Object value)
	{
		return cls.isInstance(value);
	}

	public boolean isAssignableFrom(Type other)
	{
		return other != null && cls.isAssignableFrom(other.cls);
	}

	public boolean isSubclassOf(Type other)
	{
		return other != null && other.cls != cls && other.cls.isAssignableFrom(cls);
	}

	/** The Java class that a parameter of this type has: the primitive for the runtime's boxed numbers. */
	private Class<?> parameterClass()
	{
		switch (getTypeCode(this))
		{
			case 3: return boolean.class;
			case 4: return char.class;
			case 7: return short.class;
			case 9: return cls.isEnum() || Enum.class.isAssignableFrom(cls) ? cls : int.class;
			case 11: return long.class;
			case 13: return float.class;
			case 14: return double.class;
			case 18: return java.lang.String.class;
			default: return cls;
		}
	}

	private static Class<?>[] parameterClasses(Type[] types)
	{
		Class<?>[] classes = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			classes[i] = types[i].parameterClass();
		return classes;
	}

	/** The public constructor that takes arguments of the given types, or null. */
	public com.belnevo.sfxnet.internal.ConstructorInfo getConstructor(Type[] types)
	{
		try
		{
			return new com.belnevo.sfxnet.internal.ConstructorInfo(cls.getConstructor(parameterClasses(types)));
		}
		catch (NoSuchMethodException e)
		{
			return null;
		}
	}

	/** The public method of that name (the one with the fewest parameters when overloaded), or null. */
	public com.belnevo.sfxnet.internal.MethodInfo getMethod(java.lang.String name)
	{
		java.lang.reflect.Method found = null;
		for (java.lang.reflect.Method m : cls.getMethods())
		{
			if (m.getName().equals(name) && (found == null || m.getParameterCount() < found.getParameterCount()))
				found = m;
		}
		return found == null ? null : new com.belnevo.sfxnet.internal.MethodInfo(found);
	}

	/**
	 * The property of that name read by a public getter (getName or isName) taking arguments of
	 * the given types; the indexer "Item" is read by a getter whose name starts with getItem.
	 * Null when there is none.
	 */
	public com.belnevo.sfxnet.internal.PropertyInfo getProperty(java.lang.String name, Type[] types)
	{
		Class<?>[] params = parameterClasses(types);
		java.lang.reflect.Method found = null;
		for (java.lang.reflect.Method m : cls.getMethods())
		{
			java.lang.String n = m.getName();
			boolean named = n.equals("get" + name) || n.equals("is" + name) || name.equals("Item") && n.startsWith("getItem");
			if (named && m.getReturnType() != void.class && java.util.Arrays.equals(m.getParameterTypes(), params)
				&& (found == null || found.getReturnType().isAssignableFrom(m.getReturnType())))
				found = m;
		}
		return found == null ? null : new com.belnevo.sfxnet.internal.PropertyInfo(name, typeOf(found.getReturnType()), found);
	}

	/** The property of that name; for "Item", the indexer taking one whole number. */
	public com.belnevo.sfxnet.internal.PropertyInfo getProperty(java.lang.String name)
	{
		return getProperty(name, name.equals("Item") ? new Type[] {typeOf(Int32.class)} : EmptyTypes);
	}

	/** The properties read by the public getters without arguments (getName or isName). */
	public com.belnevo.sfxnet.internal.PropertyInfo[] getProperties()
	{
		java.util.List<com.belnevo.sfxnet.internal.PropertyInfo> list = new java.util.ArrayList<>();
		for (java.lang.reflect.Method m : cls.getMethods())
		{
			java.lang.String n = m.getName();
			int prefix = n.startsWith("get") ? 3 : n.startsWith("is") && m.getReturnType() == boolean.class ? 2 : 0;
			if (prefix > 0 && n.length() > prefix && m.getParameterCount() == 0 && m.getDeclaringClass() != java.lang.Object.class)
				list.add(new com.belnevo.sfxnet.internal.PropertyInfo(n.substring(prefix), typeOf(m.getReturnType()), m));
		}
		return list.toArray(new com.belnevo.sfxnet.internal.PropertyInfo[0]);
	}

	/**
	 * Calls a member of target by name. The flags are the runtime's: 4096 reads a property
	 * (getName, or the indexer for "Item"), 8192 sets one (setName), otherwise the method of
	 * that name is called. Arguments are handed over as the Java values the member takes; the
	 * result comes back as a runtime value.
	 */
	public Object invokeMember(java.lang.String name, int flags, java.lang.Object binder, java.lang.Object target, java.lang.Object[] args)
	{
		java.lang.Object[] a = args == null ? new java.lang.Object[0] : args;
		java.lang.String method = (flags & 8192) != 0 ? "set" + name : (flags & 4096) != 0 ? "get" + name : name;
		for (java.lang.reflect.Method m : cls.getMethods())
		{
			boolean named = m.getName().equals(method) || (flags & 4096) != 0 && name.equals("Item") && m.getName().startsWith("getItem");
			if (!named || m.getParameterCount() != a.length)
				continue;
			java.lang.Object[] values = new java.lang.Object[a.length];
			Class<?>[] types = m.getParameterTypes();
			for (int i = 0; i < a.length; i++)
				values[i] = types[i].isInstance(a[i]) ? a[i] : getAPIObject(a[i]);
			try
			{
				return getNETObject(m.invoke(target, values));
			}
			catch (IllegalArgumentException e)
			{
				// the arguments do not fit this overload: try the next
			}
			catch (ReflectiveOperationException e)
			{
				throw new com.belnevo.sfxnet.internal.InvokeException(name, e);
			}
		}
		throw new com.belnevo.sfxnet.internal.MissingMemberException(getFullName() + "." + name);
	}

	/**
	 * The code of a type in the runtime's numbering: 1 object, 3 Boolean, 4 Char, 5 SByte, 6 Byte,
	 * 7 Int16, 8 UInt16, 9 Int32, 10 UInt32, 11 Int64, 12 UInt64, 13 Single, 14 Double, 15 Decimal,
	 * 16 DateTime, 18 String; 0 for none.
	 */
	public static int getTypeCode(Type type)
	{
		if (type == null)
			return 0;
		Class<?> c = type.cls;
		if (c.isEnum() || Enum.class.isAssignableFrom(c))
			return 9;
		if (c == Boolean.class || c == java.lang.Boolean.class || c == boolean.class)
			return 3;
		if (c == Char.class || c == Character.class || c == char.class)
			return 4;
		if (c == SByte.class)
			return 5;
		if (c == Byte.class || c == java.lang.Byte.class || c == byte.class)
			return 6;
		if (c == Int16.class || c == Short.class || c == short.class)
			return 7;
		if (c == UInt16.class)
			return 8;
		if (c == Int32.class || c == Integer.class || c == int.class)
			return 9;
		if (c == UInt32.class)
			return 10;
		if (c == Int64.class || c == Long.class || c == long.class)
			return 11;
		if (c == UInt64.class)
			return 12;
		if (c == Single.class || c == Float.class || c == float.class)
			return 13;
		if (c == Double.class || c == java.lang.Double.class || c == double.class)
			return 14;
		if (c == Decimal.class || c == java.math.BigDecimal.class)
			return 15;
		if (c == DateTime.class || java.util.Date.class.isAssignableFrom(c) || java.util.Calendar.class.isAssignableFrom(c))
			return 16;
		if (c == String.class || c == java.lang.String.class)
			return 18;
		return 1;
	}

	@Override
	public java.lang.String toString()
	{
		return getFullName();
	}
}
