// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Is told before and after a component is changed.
 */
public interface ChangeService
{
	void onChanging(com.belnevo.sfxnet.System.Object component, java.lang.Object member);

	void onChanged(com.belnevo.sfxnet.System.Object component, java.lang.Object member, java.lang.Object oldValue, java.lang.Object newValue);
}
