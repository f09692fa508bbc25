// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * An attribute of a markup element.
 */
public class MarkupAttribute extends com.belnevo.sfxnet.System.Object
{
	private final org.w3c.dom.Attr attribute;

	MarkupAttribute(org.w3c.dom.Attr attribute)
	{
		this.attribute = attribute;
	}

	public String getValue()
	{
		return attribute.getValue();
	}
}
