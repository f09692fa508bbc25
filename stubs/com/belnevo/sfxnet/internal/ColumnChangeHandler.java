// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Data.DataColumnChangeEventArgs;

/**
 * A handler of a column value change of a data table: a method (sender, DataColumnChangeEventArgs).
 */
public class ColumnChangeHandler extends DelegateBase
{
	protected ColumnChangeHandler(ColumnChangeHandler source)
	{
		super(source);
	}

	public ColumnChangeHandler(Object target, String methodName)
	{
		super(target, methodName, new Class[] { com.belnevo.sfxnet.System.Object.class, DataColumnChangeEventArgs.class });
	}

	public void invoke(com.belnevo.sfxnet.System.Object sender, DataColumnChangeEventArgs e)
	{
		dynamicInvoke(sender, e);
	}

	@Override
	public com.belnevo.sfxnet.System.Object copy()
	{
		return new ColumnChangeHandler(this);
	}
}
