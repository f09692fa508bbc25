// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Creates objects of a type known at run time. */
public final class ActionDispatch
{
	private ActionDispatch()
	{
	}

	/** A new object made by the public constructor that takes the arguments (none for null). */
	public static com.belnevo.sfxnet.System.Object createInstance(com.belnevo.sfxnet.System.Type type, Object[] args)
	{
		Object[] a = args == null ? new Object[0] : args;
		for (java.lang.reflect.Constructor<?> c : type.getJavaClass().getConstructors())
		{
			if (c.getParameterCount() != a.length)
				continue;
			try
			{
				return com.belnevo.sfxnet.System.Object.getNETObject(c.newInstance(a));
			}
			catch (IllegalArgumentException e)
			{
				// the arguments do not fit this constructor: try the next
			}
			catch (ReflectiveOperationException e)
			{
				throw new InvokeException(type.getFullName(), e);
			}
		}
		throw new MissingMemberException("No constructor of " + type.getFullName() + " takes " + a.length + " arguments");
	}
}
