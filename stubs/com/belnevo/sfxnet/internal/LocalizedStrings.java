// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A string table of {key, value} rows (see ListResources).
 */
public abstract class LocalizedStrings extends ListResources
{
}
