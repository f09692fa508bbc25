// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Data of a change of an item's state. */
public class StateArgs extends com.belnevo.sfxnet.System.EventArgs
{
}
