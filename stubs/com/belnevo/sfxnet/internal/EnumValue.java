// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Base of the runtime's small copyable value objects, the enum holders among them. */
public class EnumValue extends CopyableObject implements IEnumValue
{
}
