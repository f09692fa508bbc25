// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A component that may sit in a designer. */
public interface Component
{
	ISite getSite();
}
