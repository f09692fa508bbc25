// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.lang.reflect.Method;

/**
 * A handler that calls a named method of a target object by reflection. Handlers combine into
 * one that calls each in turn (combine, remove); each subclass gives the parameter types of its
 * event and a copy of itself.
 */
public abstract class DelegateBase extends com.belnevo.sfxnet.System.Object
{
	private final Object target;
	private final Method method;
	/** The handlers this one calls, in order: just this one unless combined. */
	private DelegateBase[] invocationList;

	protected DelegateBase(DelegateBase source)
	{
		this.target = source.target;
		this.method = source.method;
		this.invocationList = source.invocationList.length == 1 && source.invocationList[0] == source ? new DelegateBase[] {this} : source.invocationList.clone();
	}

	/** Binds to the method of the target's class (or a superclass) with the given name and parameter types. */
	protected DelegateBase(Object target, String methodName, Class<?>[] parameterTypes)
	{
		this.target = target;
		this.method = findMethod(target.getClass(), methodName, parameterTypes);
		this.invocationList = new DelegateBase[] {this};
	}

	private static Method findMethod(Class<?> cls, String name, Class<?>[] parameterTypes)
	{
		for (Class<?> c = cls; c != null; c = c.getSuperclass())
		{
			try
			{
				Method m = c.getDeclaredMethod(name, parameterTypes);
				m.setAccessible(true);
				return m;
			}
			catch (NoSuchMethodException e)
			{
				// look in the superclass
			}
		}
		for (Method m : cls.getMethods())
		{
			if (m.getName().equals(name) && m.getParameterCount() == parameterTypes.length)
				return m;
		}
		throw new MissingMemberException("Method not found: " + cls.getName() + "." + name);
	}

	/** A handler of the same kind bound to the same method. */
	public abstract com.belnevo.sfxnet.System.Object copy();

	/** Calls each handler in turn with the arguments and gives the last one's result. */
	public Object dynamicInvoke(Object... args)
	{
		Object result = null;
		for (DelegateBase d : invocationList)
		{
			try
			{
				result = d.method.invoke(d.target, args);
			}
			catch (IllegalAccessException e)
			{
				throw new AccessException(e.getMessage(), e);
			}
			catch (java.lang.reflect.InvocationTargetException e)
			{
				if (e.getCause() instanceof RuntimeException)
					throw (RuntimeException)e.getCause();
				if (e.getCause() instanceof Error)
					throw (Error)e.getCause();
				throw new DelegateInvocationException(e.getCause().getMessage(), e.getCause());
			}
		}
		return result;
	}

	/** A handler that calls a's handlers and then b's; either may be null. */
	public static DelegateBase combine(DelegateBase a, DelegateBase b)
	{
		if (a == null)
			return b;
		if (b == null)
			return a;
		DelegateBase c = (DelegateBase)a.copy();
		DelegateBase[] list = java.util.Arrays.copyOf(a.invocationList, a.invocationList.length + b.invocationList.length);
		java.lang.System.arraycopy(b.invocationList, 0, list, a.invocationList.length, b.invocationList.length);
		c.invocationList = list;
		return c;
	}

	/** a without the last occurrence of b's handlers; null when nothing is left. */
	public static DelegateBase remove(DelegateBase a, DelegateBase b)
	{
		if (a == null || b == null)
			return a;
		java.util.List<DelegateBase> list = new java.util.ArrayList<>(java.util.Arrays.asList(a.invocationList));
		int at = java.util.Collections.lastIndexOfSubList(list, java.util.Arrays.asList(b.invocationList));
		if (at < 0)
			return a;
		list.subList(at, at + b.invocationList.length).clear();
		if (list.isEmpty())
			return null;
		DelegateBase c = (DelegateBase)list.get(0).copy();
		c.invocationList = list.toArray(new DelegateBase[0]);
		return c;
	}

	/** Two single handlers are equal when they call the same method on the same target. */
	@Override
	protected boolean isEqual(com.belnevo.sfxnet.System.Object other)
	{
		return other instanceof DelegateBase && ((DelegateBase)other).target == target && ((DelegateBase)other).method.equals(method);
	}

	@Override
	protected int getHashCode()
	{
		return java.lang.System.identityHashCode(target) ^ method.hashCode();
	}
}
