// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * When a licence is asked for (usage mode 0 at run time, 1 at design time, as
 * java.beans.Beans tells) and the licence keys saved for types in this context.
 */
public class LicenseUsageContext extends com.belnevo.sfxnet.System.Object
{
	private final Map<Type, String> savedKeys = new ConcurrentHashMap<>();

	public int getUsageMode()
	{
		return java.beans.Beans.isDesignTime() ? 1 : 0;
	}

	/** The key saved for the type, or null. */
	public String getSavedLicenseKey(Type type, Assembly resourceAssembly)
	{
		return savedKeys.get(type);
	}

	public void setSavedLicenseKey(Type type, String key)
	{
		if (key == null)
			savedKeys.remove(type);
		else
			savedKeys.put(type, key);
	}
}
