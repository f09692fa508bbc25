// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Base of the runtime's value types: objects that are copied rather than shared. */
public class ValueType extends com.belnevo.sfxnet.System.Object implements ValueObject, CloneableValue, CopyableValue, CloneableObject, Copyable, ICloneable, ICopyable
{
}
