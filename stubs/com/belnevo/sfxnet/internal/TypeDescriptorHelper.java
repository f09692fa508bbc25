// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptor;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptorCollection;
import com.belnevo.sfxnet.System.Type;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The properties of an object: the readable Java bean properties of its class (java.beans).
 * Java classes carry no attributes, so the filter attributes select nothing out.
 */
public final class TypeDescriptorHelper
{
	private TypeDescriptorHelper()
	{
	}

	public static PropertyDescriptorCollection getProperties(com.belnevo.sfxnet.System.Object value, FilterAttribute[] filter)
	{
		List<PropertyDescriptor> list = new ArrayList<>();
		if (value != null)
		{
			try
			{
				BeanInfo info = Introspector.getBeanInfo(value.getClass(), com.belnevo.sfxnet.System.Object.class);
				for (java.beans.PropertyDescriptor p : info.getPropertyDescriptors())
				{
					if (p.getReadMethod() != null)
						list.add(new BeanProperty(p));
				}
			}
			catch (IntrospectionException e)
			{
				throw new IllegalStateException(e);
			}
		}
		return new PropertyDescriptorCollection(list.toArray(new PropertyDescriptor[0]));
	}

	/** A bean property read through its getter. */
	private static final class BeanProperty extends PropertyDescriptor
	{
		private final Method getter;
		private final Type type;

		BeanProperty(java.beans.PropertyDescriptor p)
		{
			super(Character.toUpperCase(p.getName().charAt(0)) + p.getName().substring(1), null);
			getter = p.getReadMethod();
			type = Type.typeOf(p.getPropertyType());
		}

		@Override
		public Type getPropertyType()
		{
			return type;
		}

		@Override
		public com.belnevo.sfxnet.System.Object getValue(com.belnevo.sfxnet.System.Object component)
		{
			try
			{
				return com.belnevo.sfxnet.System.Object.getNETObject(getter.invoke(component));
			}
			catch (InvocationTargetException e)
			{
				Throwable cause = e.getCause();
				throw cause instanceof RuntimeException ? (RuntimeException)cause : new IllegalStateException(cause);
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}
}
