// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Data of an edit of a chart item. */
public class EditArgs extends com.belnevo.sfxnet.System.EventArgs
{
}
