// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Type;

/**
 * Gives the service of a type, or null.
 */
public interface ServiceProvider
{
	com.belnevo.sfxnet.System.Object getService(Type serviceType);
}
