// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Windows.Forms;

/**
 * A data source for binding: an object (a list, table, view or data set) and, within it, the
 * member (for a data set, the table name) to bind to; empty for the object itself.
 */
public class BindingSource extends com.belnevo.sfxnet.System.Object
{
	private com.belnevo.sfxnet.System.Object dataSource;
	private String dataMember;

	public BindingSource(com.belnevo.sfxnet.System.Object dataSource, String dataMember)
	{
		this.dataSource = dataSource;
		this.dataMember = dataMember == null ? "" : dataMember;
	}

	public com.belnevo.sfxnet.System.Object getDataSource()
	{
		return dataSource;
	}

	public String getDataMember()
	{
		return dataMember;
	}

	/**
	 * The list the binding runs over: the data source itself; a member within it is looked up
	 * by whoever reads the source's tables.
	 */
	public com.belnevo.sfxnet.System.Object getList()
	{
		return dataSource;
	}
}
