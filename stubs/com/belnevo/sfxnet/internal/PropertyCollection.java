// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptor;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptorCollection;

/**
 * The properties of a type (see PropertyDescriptorCollection).
 */
public class PropertyCollection extends PropertyDescriptorCollection
{
	public PropertyCollection(PropertyDescriptor[] items)
	{
		super(items);
	}
}
