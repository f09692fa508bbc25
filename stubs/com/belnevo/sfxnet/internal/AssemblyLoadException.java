// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when a component library cannot be loaded. */
public class AssemblyLoadException extends LoadException
{
}
