// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Holds a type of the window runtime, so that its assembly can be named.
 */
public final class FormsTypes
{
	/**
	 * A type of the window runtime (the assembly of the controls).
	 */
	public static final class FormsType
	{
	}
}
