// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Data.DataRowChangeEventArgs;

/**
 * A handler of a row change of a data table: a method (sender, DataRowChangeEventArgs).
 */
public class RowChangeHandler extends DelegateBase
{
	protected RowChangeHandler(RowChangeHandler source)
	{
		super(source);
	}

	public RowChangeHandler(Object target, String methodName)
	{
		super(target, methodName, new Class[] { com.belnevo.sfxnet.System.Object.class, DataRowChangeEventArgs.class });
	}

	public void invoke(com.belnevo.sfxnet.System.Object sender, DataRowChangeEventArgs e)
	{
		dynamicInvoke(sender, e);
	}

	@Override
	public com.belnevo.sfxnet.System.Object copy()
	{
		return new RowChangeHandler(this);
	}
}
