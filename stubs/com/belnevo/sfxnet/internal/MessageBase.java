// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Base of the objects that give the chart's messages. */
public class MessageBase extends com.belnevo.sfxnet.System.Object
{
}
