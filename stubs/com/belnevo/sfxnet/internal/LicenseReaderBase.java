// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Base of the objects that licence text is read through.
 */
public abstract class LicenseReaderBase extends com.belnevo.sfxnet.System.Object
{
}
