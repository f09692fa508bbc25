// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.XMLEvent;
import javax.xml.namespace.QName;

/**
 * Reads XML one node at a time (javax.xml.stream). The current node is an element start or end,
 * text, or another kind that moveToContent skips. An element with no content ("<b/>" or
 * "<b></b>") is one empty element node with no end node.
 */
public class MarkupReader extends com.belnevo.sfxnet.System.Object
{
	private final Reader source;
	private XMLEventReader events;
	private XMLEvent current;
	private boolean empty;

	public MarkupReader(Reader source)
	{
		this.source = source;
	}

	public MarkupReader(Stream stream)
	{
		this(new InputStreamReader(stream.toInputStream(), StandardCharsets.UTF_8));
	}

	/** The text the reader reads from (for a document to load all of it). */
	Reader getSource()
	{
		return source;
	}

	private XMLEventReader events() throws XMLStreamException
	{
		if (events == null)
		{
			XMLInputFactory factory = XMLInputFactory.newFactory();
			factory.setProperty(XMLInputFactory.IS_COALESCING, true);
			factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			events = factory.createXMLEventReader(source);
		}
		return events;
	}

	/** Moves to the next node; false at the end of the document. */
	public boolean read()
	{
		try
		{
			XMLEventReader r = events();
			empty = false;
			current = r.hasNext() ? r.nextEvent() : null;
			if (current != null && current.isStartElement() && r.hasNext() && r.peek().isEndElement())
			{
				r.nextEvent();
				empty = true;
			}
			if (current != null && current.isEndDocument())
				current = null;
			return current != null;
		}
		catch (XMLStreamException e)
		{
			throw new MarkupException(e.getMessage());
		}
	}

	/** Skips nodes other than element starts, ends and text; true when such a node is current. */
	public boolean moveToContent()
	{
		if (events == null)
			read();
		while (current != null && !current.isStartElement() && !current.isEndElement() && !current.isCharacters())
			read();
		return current != null;
	}

	public boolean isStartElement()
	{
		return current != null && current.isStartElement();
	}

	public boolean isEmptyElement()
	{
		return empty;
	}

	/** The element's name; "" for text and other nodes. */
	public String getName()
	{
		if (current == null)
			return "";
		if (current.isStartElement())
			return current.asStartElement().getName().getLocalPart();
		if (current.isEndElement())
			return current.asEndElement().getName().getLocalPart();
		return "";
	}

	/** The attribute of the current element start, or null. */
	public String getAttribute(String name)
	{
		if (!isStartElement())
			return null;
		Attribute attribute = current.asStartElement().getAttributeByName(new QName(name));
		return attribute == null ? null : attribute.getValue();
	}

	/** The text of a text node; "" for other nodes. */
	public String getValue()
	{
		return current != null && current.isCharacters() ? current.asCharacters().getData() : "";
	}

	public void close()
	{
		try
		{
			if (events != null)
				events.close();
			source.close();
		}
		catch (XMLStreamException | java.io.IOException e)
		{
			throw new MarkupException(e.getMessage());
		}
	}
}
