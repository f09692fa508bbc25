// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Type;

import java.lang.reflect.InvocationTargetException;

/**
 * A method or constructor of a class, known at least by its class and name (as a stack frame
 * gives it); constructors are named "<init>".
 */
public class MethodBase extends com.belnevo.sfxnet.System.Object
{
	private final Class<?> declaringClass;
	private final String name;

	public MethodBase(Class<?> declaringClass, String name)
	{
		this.declaringClass = declaringClass;
		this.name = name;
	}

	public Type getDeclaringType()
	{
		return Type.typeOf(declaringClass);
	}

	public String getName()
	{
		return name;
	}

	public boolean isConstructor()
	{
		return name.equals("<init>");
	}

	/** The runtime arguments as Java values for a reflective call. */
	static java.lang.Object[] toJava(java.lang.Object[] args)
	{
		return args == null ? new java.lang.Object[0] : args.clone();
	}

	/** The exception a reflective call threw, as an unchecked one. */
	static RuntimeException unwrap(InvocationTargetException e)
	{
		Throwable cause = e.getCause();
		return cause instanceof RuntimeException ? (RuntimeException)cause : new InvokeException(String.valueOf(cause));
	}
}
