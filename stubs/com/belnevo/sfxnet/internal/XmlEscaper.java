// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Escapes text for XML element content and attribute values.
 */
public final class XmlEscaper
{
	private XmlEscaper()
	{
	}

	public static String escape(String text)
	{
		if (text == null)
			return null;
		java.lang.StringBuilder out = new java.lang.StringBuilder(text.length());
		for (char c : text.toCharArray())
		{
			switch (c)
			{
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&apos;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}
}
