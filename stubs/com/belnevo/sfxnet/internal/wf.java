// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * An attribute that properties are chosen by (see FilterAttribute).
 */
public abstract class wf extends FilterAttribute
{
}
