// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Base of the objects that carry a message text (a localized text for a type or property). */
public class MessageBase extends com.belnevo.sfxnet.System.Object
{
	private String message;

	protected void setMessage(String message)
	{
		this.message = message;
	}

	/** The message. */
	@Override
	public String toString()
	{
		return message;
	}
}
