// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when a markup (XML) document cannot be read. */
public class MarkupException extends LoadException
{
	public MarkupException(String message)
	{
		super(message);
	}
}
