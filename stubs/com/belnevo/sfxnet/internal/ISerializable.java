// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * An object that saves itself as named values.
 */
public interface ISerializable
{
	void writeObjectData(SerializationInfo info, StreamingContext context);
}
