// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Where an object is being saved to or loaded from (state flags) and an extra context object.
 */
public class StreamingContext extends com.belnevo.sfxnet.System.Object
{
	private final int state;
	private final java.lang.Object context;

	public StreamingContext(int state)
	{
		this(state, null);
	}

	public StreamingContext(int state, java.lang.Object context)
	{
		this.state = state;
		this.context = context;
	}

	public int getState()
	{
		return state;
	}

	public java.lang.Object getContext()
	{
		return context;
	}

	public StreamingContext copy()
	{
		return new StreamingContext(state, context);
	}
}
