// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * A constructor of a class (java.lang.reflect).
 */
public class ConstructorInfo extends MethodBase
{
	private final Constructor<?> constructor;

	public ConstructorInfo(Constructor<?> constructor)
	{
		super(constructor.getDeclaringClass(), "<init>");
		this.constructor = constructor;
		constructor.setAccessible(true);
	}

	public Constructor<?> getConstructor()
	{
		return constructor;
	}

	/** A new object made with the arguments; binding flags, binder and culture are not needed. */
	public com.belnevo.sfxnet.System.Object invoke(int flags, java.lang.Object binder, java.lang.Object[] args, java.lang.Object culture)
	{
		try
		{
			return com.belnevo.sfxnet.System.Object.getNETObject(constructor.newInstance(toJava(args)));
		}
		catch (InvocationTargetException e)
		{
			throw unwrap(e);
		}
		catch (ReflectiveOperationException e)
		{
			throw new InvokeException(e.toString());
		}
	}
}
