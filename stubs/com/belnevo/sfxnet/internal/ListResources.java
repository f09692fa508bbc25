// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Base of the string tables: a subclass gives its {key, value} rows through getContents, and
 * ResourceManager finds it by class name for each culture (Name, Name_de, Name_zh_CN ...).
 */
public abstract class ListResources extends ResourceTable
{
	@Override
	protected abstract Object[][] getContents();
}
