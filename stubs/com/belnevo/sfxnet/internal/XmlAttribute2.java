// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * An attribute of an XML element.
 */
public class XmlAttribute2 extends com.belnevo.sfxnet.System.Object
{
	private final org.w3c.dom.Attr attribute;

	XmlAttribute2(org.w3c.dom.Attr attribute)
	{
		this.attribute = attribute;
	}

	public String getValue()
	{
		return attribute.getValue();
	}
}
