// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptor;
import com.belnevo.sfxnet.System.Type;

/** The properties of a type, as descriptors that read them from an object. */
public final class TypeHelper
{
	private TypeHelper()
	{
	}

	/** The properties read by the type's public getters. */
	public static PropertyCollection getPropertyCollection(Type type)
	{
		PropertyInfo[] infos = type.getProperties();
		PropertyDescriptor[] items = new PropertyDescriptor[infos.length];
		for (int i = 0; i < infos.length; i++)
			items[i] = new InfoProperty(infos[i]);
		return new PropertyCollection(items);
	}

	private static final class InfoProperty extends PropertyDescriptor
	{
		private final PropertyInfo info;

		InfoProperty(PropertyInfo info)
		{
			super(info.getName(), null);
			this.info = info;
		}

		@Override
		public Type getPropertyType()
		{
			return info.getPropertyType();
		}

		@Override
		public com.belnevo.sfxnet.System.Object getValue(com.belnevo.sfxnet.System.Object component)
		{
			return info.getValue(component, null);
		}
	}
}
