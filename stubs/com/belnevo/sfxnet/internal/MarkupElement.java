// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import org.w3c.dom.Element;

/**
 * An element of a markup document; running through it gives its child elements.
 */
public class MarkupElement extends com.belnevo.sfxnet.System.Object implements ChildList
{
	private final Element element;

	MarkupElement(Element element)
	{
		this.element = element;
	}

	public String getName()
	{
		return element.getTagName();
	}

	/** The text of the element and all that it holds. */
	public String getInnerText()
	{
		return element.getTextContent();
	}

	public Attributes getAttributes()
	{
		return new Attributes();
	}

	@Override
	public Iterator2 getEnumerator()
	{
		return XmlNodes.children(element, MarkupElement::new).getEnumerator();
	}

	/** The attributes of the element by name. */
	public class Attributes
	{
		/** The attribute of that name, or null. */
		public MarkupAttribute getNamedItem(String name)
		{
			org.w3c.dom.Attr attribute = element.getAttributeNode(name);
			return attribute == null ? null : new MarkupAttribute(attribute);
		}
	}
}
