// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * What the XML node classes share: parsing (javax.xml.parsers) and lists of child elements.
 */
public final class XmlNodes
{
	private XmlNodes()
	{
	}

	static Document parse(InputSource source)
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			return factory.newDocumentBuilder().parse(source);
		}
		catch (ParserConfigurationException | SAXException | IOException e)
		{
			throw new MarkupException(e.getMessage());
		}
	}

	/** The child elements of an element, each made into a node object. */
	static <T extends com.belnevo.sfxnet.System.Object> NodeList<T> children(Element element, Function<Element, T> make)
	{
		NodeList<T> list = new NodeList<>();
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element)
				list.items.add(make.apply((Element)n));
		}
		return list;
	}

	/** A list of nodes that the runtime's collections can run through. */
	public static final class NodeList<T extends com.belnevo.sfxnet.System.Object> extends com.belnevo.sfxnet.System.Object implements ChildList
	{
		final List<T> items = new ArrayList<>();

		public int getCount()
		{
			return items.size();
		}

		public T item(int index)
		{
			return items.get(index);
		}

		@Override
		public Iterator2 getEnumerator()
		{
			return new Iterator2()
			{
				private int index = -1;

				@Override
				public com.belnevo.sfxnet.System.Object getCurrent()
				{
					return items.get(index);
				}

				@Override
				public boolean moveNext()
				{
					return ++index < items.size();
				}

				@Override
				public void reset()
				{
					index = -1;
				}
			};
		}
	}
}
