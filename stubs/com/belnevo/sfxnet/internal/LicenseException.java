// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when no valid licence is found for a licensed type (the type and the instance are named in the message). */
public class LicenseException extends SystemException
{
	public LicenseException(com.belnevo.sfxnet.System.Type type, Object instance, String message)
	{
		super(message);
	}
}
