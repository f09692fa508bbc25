// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The context in which LicenseManager asks a provider for a licence (see LicenseUsageContext).
 */
public class LicenseRequestContext extends LicenseUsageContext
{
}
