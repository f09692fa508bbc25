// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Type;

/**
 * Asks the provider that a class names through LicenseProviderAttribute for a licence.
 */
public final class LicenseManager
{
	private static final LicenseRequestContext context = new LicenseRequestContext();

	private LicenseManager()
	{
	}

	/**
	 * The licence for the type, or null when the class names no provider. Throws LicenseException
	 * when the provider grants none.
	 */
	public static License validate(Type type, com.belnevo.sfxnet.System.Object instance)
	{
		LicenseProviderAttribute attribute = type.getJavaClass().getAnnotation(LicenseProviderAttribute.class);
		if (attribute == null)
			return null;
		LicenseProviderBase provider;
		try
		{
			provider = attribute.value().getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("Cannot create the licence provider " + attribute.value().getName(), e);
		}
		License license = provider.GetLicense(context, type, instance, true);
		if (license == null)
			throw new LicenseException(type, instance, "A valid license could not be granted for the type '" + type.getFullName() + "'.");
		return license;
	}
}
