// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The context of a conversion (see TypeDescriptorContext).
 */
public interface DescriptorContext extends TypeDescriptorContext
{
}
