// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System;

/** Base of event data; Empty is the shared instance for events that carry none. */
public class EventArgs extends Object
{
	public static final EventArgs Empty = new EventArgs();
}
