// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** The cursor that the runtime's collections hand out; it serves under each of the cursor names. */
public interface Iterator2 extends Iterator, Enumerator, Enumerator1, ListEnumerator
{
}
