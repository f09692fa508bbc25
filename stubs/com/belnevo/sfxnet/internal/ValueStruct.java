// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A value type (see ValueType). */
public class ValueStruct extends ValueTypeBase
{
}
