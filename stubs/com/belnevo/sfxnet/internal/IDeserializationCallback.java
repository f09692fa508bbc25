// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** An object told when the loading of a whole object graph has ended. */
public interface IDeserializationCallback
{
	void onDeserialization(com.belnevo.sfxnet.System.Object sender);
}
