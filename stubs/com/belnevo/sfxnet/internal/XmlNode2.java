// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import org.w3c.dom.Element;

/**
 * An element of an XML document.
 */
public class XmlNode2 extends com.belnevo.sfxnet.System.Object
{
	private final Element element;

	XmlNode2(Element element)
	{
		this.element = element;
	}

	public String getName()
	{
		return element.getTagName();
	}

	public String getInnerText()
	{
		return element.getTextContent();
	}

	/** The child elements, as a list the runtime's collections run through. */
	public XmlNodes.NodeList<XmlNode2> getChildNodes()
	{
		return XmlNodes.children(element, XmlNode2::new);
	}

	public Attributes getAttributes()
	{
		return new Attributes();
	}

	/** The attributes of the element by name. */
	public class Attributes
	{
		/** The attribute of that name, or null. */
		public XmlAttribute2 getNamedItem(String name)
		{
			org.w3c.dom.Attr attribute = element.getAttributeNode(name);
			return attribute == null ? null : new XmlAttribute2(attribute);
		}
	}
}
