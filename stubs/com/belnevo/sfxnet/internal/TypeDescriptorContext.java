// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptor;

/**
 * What a converter is told about the value it converts: the object that holds it and the
 * property it is in.
 */
public interface TypeDescriptorContext
{
	com.belnevo.sfxnet.System.Object getInstance();

	PropertyDescriptor getPropertyDescriptor();
}
