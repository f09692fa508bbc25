// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Something that can be asked to take another size.
 */
public interface ResizableElement
{
}
