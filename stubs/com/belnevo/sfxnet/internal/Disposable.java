// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** An object that holds resources until dispose is called (see IDisposable). */
public interface Disposable extends IDisposable
{
}
