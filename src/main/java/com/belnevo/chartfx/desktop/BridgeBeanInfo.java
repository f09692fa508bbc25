package com.belnevo.chartfx.desktop;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

/**
 * Provides means for loading BeanInfo for the given API class.
 *
 * Inherit this class in your BeanInfo to ensure the correct BeanInfo is loaded.
 */
public class BridgeBeanInfo implements BeanInfo
{
	/**
	 * Constructs an instance of this class.
	 *
	 * @param beanClass BeanInfo class to instantiate and delegate to; may be null.
	 */
	public BridgeBeanInfo(Class<?> beanClass)
	{
		super();

		// A null or non-BeanInfo class leaves no delegate. Every getter then returns null or -1,
		// the BeanInfo values for no information.
		loadBeanInfo(beanClass);
	}

	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		if (hasDelegate())
		{
			return delegate().getBeanDescriptor();
		}

		return null;
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		if (hasDelegate())
		{
			return delegate().getPropertyDescriptors();
		}

		return null;
	}

	@Override
	public int getDefaultPropertyIndex()
	{
		if (hasDelegate())
		{
			return delegate().getDefaultPropertyIndex();
		}

		return -1;
	}

	@Override
	public EventSetDescriptor[] getEventSetDescriptors()
	{
		if (hasDelegate())
		{
			return delegate().getEventSetDescriptors();
		}

		return null;
	}

	@Override
	public int getDefaultEventIndex()
	{
		if (hasDelegate())
		{
			return delegate().getDefaultEventIndex();
		}

		return -1;
	}

	@Override
	public MethodDescriptor[] getMethodDescriptors()
	{
		if (hasDelegate())
		{
			return delegate().getMethodDescriptors();
		}

		return null;
	}

	@Override
	public BeanInfo[] getAdditionalBeanInfo()
	{
		if (hasDelegate())
		{
			return delegate().getAdditionalBeanInfo();
		}

		return null;
	}

	@Override
	public Image getIcon(int iconKind)
	{
		if (hasDelegate())
		{
			return delegate().getIcon(iconKind);
		}

		return null;
	}

	private void loadBeanInfo(Class<?> beanClass)
	{
		if (beanClass == null)
		{
			return;
		}

		if (!BeanInfo.class.isAssignableFrom(beanClass))
		{
			return;
		}

		try
		{
			// Needs an accessible no-argument constructor. Access and instantiation failures leave
			// the delegate null, but an exception thrown by that constructor still propagates.
			delegate = (BeanInfo)beanClass.newInstance();
		}
		catch (IllegalAccessException e)
		{
		}
		catch (InstantiationException e)
		{
		}
	}

	private BeanInfo delegate()
	{
		return delegate;
	}

	private boolean hasDelegate()
	{
		return delegate() != null;
	}

	private BeanInfo delegate;

	/**
	 * Maps an API class to the package name, then ".beaninfo.", then the simple name. For example,
	 * CellAttributesBeanInfo resolves to
	 * com.belnevo.chartfx.desktop.beaninfo.CellAttributesBeanInfo.
	 */
	protected static Class<?> findDelegateClass(Class<?> apiClass)
	{
		return findBeanInfoClass(apiClass, BEAN_INFO_PACKAGE);
	}

	private static Class<?> findBeanInfoClass(Class<?> apiClass, String beaninfoPrefix)
	{
		String beanInfoClassName = beanInfoClassName(apiClass, beaninfoPrefix);

		try
		{
			return Class.forName(beanInfoClassName);
		}
		catch (ClassNotFoundException e)
		{
			// A missing class gives null, which leaves the bridge without a delegate.
			return null;
		}
	}

	private static String beanInfoClassName(Class<?> apiClass, String beaninfoPrefix)
	{
		return apiClass.getPackage().getName() + "." + beaninfoPrefix + "." + apiClass.getSimpleName();
	}

	private static final String BEAN_INFO_PACKAGE = "beaninfo";
}
