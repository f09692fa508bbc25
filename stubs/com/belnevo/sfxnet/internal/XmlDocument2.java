// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * An XML document loaded from a file.
 */
public class XmlDocument2 extends com.belnevo.sfxnet.System.Object
{
	private Document document;

	/** Loads the file; throws MarkupException when it is not well-formed. */
	public void load(String path)
	{
		document = XmlNodes.parse(new InputSource(new java.io.File(path).toURI().toString()));
	}

	public XmlNode2 getDocumentElement()
	{
		return document == null ? null : new XmlNode2(document.getDocumentElement());
	}
}
