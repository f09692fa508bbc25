// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * A whole markup document, loaded from what a MarkupReader reads.
 */
public class MarkupDocument extends com.belnevo.sfxnet.System.Object
{
	private Document document;

	/** Loads the reader's document; throws MarkupException when it is not well-formed. */
	public void load(MarkupReader reader)
	{
		document = XmlNodes.parse(new InputSource(reader.getSource()));
	}

	public MarkupElement getRootElement()
	{
		return document == null ? null : new MarkupElement(document.getDocumentElement());
	}
}
