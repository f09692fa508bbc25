// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Type;

/**
 * Grants licences; a class names its provider with LicenseProviderAttribute.
 */
public abstract class LicenseProviderBase extends LicenseReaderBase
{
	/**
	 * The licence for the type (and instance), or null when none can be granted; may throw
	 * LicenseException when allowExceptions is true.
	 */
	public abstract License GetLicense(LicenseRequestContext context, Type type, com.belnevo.sfxnet.System.Object instance, boolean allowExceptions);
}
