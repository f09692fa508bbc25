// Stand-in for the maker's runtime, written from its callers in this project.
// The maker's serial-number check and key generator are not available; this stand-in holds no key
// material, accepts no serial number and makes no licence key.
package com.belnevo.sfxnet.sfxUtils.licensing;

/**
 * Checks a serial number before a licence key is made for it.
 */
public class LicenseManager
{
	private final String serialNumber;

	public LicenseManager(String serialNumber)
	{
		this.serialNumber = serialNumber;
	}

	/**
	 * Tells whether the serial number is one the maker issued. No serial number verifies here.
	 */
	public boolean isValid()
	{
		return false;
	}

	/**
	 * Makes a licence key of the given type for a valid serial number; no key is made for one that is
	 * not valid, so this returns null.
	 */
	public String createLicenseKey(String licenseType, boolean trial)
	{
		return null;
	}
}
