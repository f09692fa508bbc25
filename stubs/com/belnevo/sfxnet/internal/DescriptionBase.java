// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Base of the objects that carry a description (a name shown for a type or property). */
public class DescriptionBase extends com.belnevo.sfxnet.System.Object
{
	private String description;

	protected void setDescription(String description)
	{
		this.description = description;
	}

	/** The description. */
	@Override
	public String toString()
	{
		return description;
	}
}
