// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** An object that tells others when it changes. */
public interface IChangeNotifier
{
}
