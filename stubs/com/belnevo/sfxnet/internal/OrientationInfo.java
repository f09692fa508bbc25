// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Whether a direction runs the other way.
 */
public interface OrientationInfo
{
	boolean isReversed();
}
