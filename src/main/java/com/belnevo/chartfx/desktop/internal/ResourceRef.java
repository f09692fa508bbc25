/*
 * Adapts a ResourceNode tree to PropertyReader. It reads attributes of the current node as strings
 * and lists child names. It walks into a child by swapping the current node and restores the
 * parent afterwards. getChild and releaseChild work as a pair around each descent, and nodes are
 * closed when released or when processChildren finishes.
 */
package com.belnevo.chartfx.desktop.internal;

final public class ResourceRef extends com.belnevo.chartfx.desktop.internal.PropertyReader
{
	public ResourceRef(com.belnevo.sfxnet.internal.ResourceNode parent, String nodeName)
	{
		this.resource = null;
		// The named child of parent becomes the starting node; if that child is missing, resource
		// is null and hasValue reports false.
		this.resource = parent.getChildNode(nodeName);
	}

	private com.belnevo.sfxnet.internal.ResourceNode resource;

	@Override
	protected com.belnevo.sfxnet.internal.ChildList createEnumerator()
	{
		return com.belnevo.sfxnet.System.Array.wrap(resource.getChildNames());
	}

	@Override
	protected com.belnevo.sfxnet.System.Object findChild(String name)
	{
		// Children are identified by their names, boxed as String objects, which getChild and
		// getNodeName unbox.
		return com.belnevo.sfxnet.System.String.fromString(name);
	}

	@Override
	protected String getRawValue(String attributeName)
	{
		com.belnevo.sfxnet.System.Object attrValue = resource.getAttribute(attributeName);
		// A missing attribute gives null; any other value is returned through its toString.
		if (attrValue == null)
		{
			return null;
		}
		return attrValue.toString();
	}

	@Override
	protected com.belnevo.sfxnet.System.Object getChild(com.belnevo.sfxnet.System.Object childObject)
	{
		// When the child exists, it becomes the current node and the previous node is returned as
		// the token for releaseChild. When it does not exist, null is returned and the current
		// node stays unchanged.
		com.belnevo.sfxnet.internal.ResourceNode childResource = resource.getChildNode(com.belnevo.sfxnet.System.String.unbox(childObject));
		if (childResource == null)
		{
			return null;
		}
		com.belnevo.sfxnet.internal.ResourceNode oldResource = resource;
		resource = childResource;
		return oldResource;
	}

	@Override
	protected void releaseChild(com.belnevo.sfxnet.System.Object oldParent)
	{
		// Closes the child being left before restoring the parent that getChild saved.
		resource.close();
		resource = (com.belnevo.sfxnet.internal.ResourceNode) oldParent;
	}

	@Override
	protected String getNodeName(com.belnevo.sfxnet.System.Object childObject)
	{
		return com.belnevo.sfxnet.System.String.unbox(childObject);
	}

	@Override
	public com.belnevo.sfxnet.System.Object assign(
			com.belnevo.sfxnet.System.Object src)
	{
		super.assign((com.belnevo.chartfx.desktop.internal.ResourceRef) src);
		resource = ((com.belnevo.chartfx.desktop.internal.ResourceRef) src).resource;
		return this;
	}

	@Override
	protected String readRawValueAt(String name)
	{
		return getRawValue(name);
	}

	@Override
	protected void processChild(com.belnevo.sfxnet.System.Object other)
	{
		// Only ResourceNode values are closed; anything else is ignored.
		com.belnevo.sfxnet.internal.ResourceNode childXmlElement = other instanceof com.belnevo.sfxnet.internal.ResourceNode
				? (com.belnevo.sfxnet.internal.ResourceNode) other
				: null;
		if (childXmlElement != null)
		{
			childXmlElement.close();
		}
	}

	@Override
	public void processChildren()
	{
		super.processChildren();
		resource.close();
	}

	@Override
	public boolean hasValue(com.belnevo.sfxnet.System.Object src, String attributeName,
			int offset)
	{
		if (resource == null)
		{
			return false;
		}
		return super.hasValue(src, attributeName, offset);
	}

	public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
	{
		return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
	}
}
