// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A column of a table, whose settings are read by key ("ColumnName", "DataType").
 */
public interface ColumnSettings
{
	com.belnevo.sfxnet.System.Object getSetting(String key);
}
