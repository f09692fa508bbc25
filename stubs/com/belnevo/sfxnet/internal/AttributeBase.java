// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Base of the project's own attributes.
 */
public abstract class AttributeBase extends Attribute
{
}
