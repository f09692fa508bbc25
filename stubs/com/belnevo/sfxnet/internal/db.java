// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.lang.reflect.Constructor;

/**
 * A constructor of a class (see ConstructorInfo).
 */
public class db extends ConstructorInfo
{
	public db(Constructor<?> constructor)
	{
		super(constructor);
	}
}
