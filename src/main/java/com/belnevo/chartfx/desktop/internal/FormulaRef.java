package com.belnevo.chartfx.desktop.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Names a compaction formula by class and static method, such as CompactFormulas.MinFormula. The
 * method takes the values, the index of the value wanted and the first and last point of the
 * group, and gives the compacted value.
 */
public final class FormulaRef
{
	private final Method method;

	public FormulaRef(String className, String methodName)
	{
		try
		{
			method = Class.forName(className).getMethod(methodName, ValueProvider.class, int.class, int.class, int.class);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException(className + "." + methodName, e);
		}
	}

	public double evaluate(ValueProvider provider, int index, int start, int end)
	{
		try
		{
			return ((Double) method.invoke(null, provider, index, start, end)).doubleValue();
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
		catch (InvocationTargetException e)
		{
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new IllegalStateException(e.getCause());
		}
	}
}
