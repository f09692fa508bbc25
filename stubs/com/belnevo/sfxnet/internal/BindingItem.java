// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The binding of one data source within a binding context: the source and the current position
 * in it, shared by every control bound to the source.
 */
public class BindingItem extends com.belnevo.sfxnet.System.Object
{
	private final Object dataSource;
	private int position = 0;

	public BindingItem(Object dataSource)
	{
		this.dataSource = dataSource;
	}

	public Object getDataSource()
	{
		return dataSource;
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int value)
	{
		position = value;
	}
}
