/*
 * Reads property values from a markup document for the PropertyReader base class. The constructor
 * loads the whole document from the reader and starts at its root element. If parsing throws
 * MarkupException, the loader stays null and lookups return null. Traversal keeps one current
 * element: getChild makes a child current and returns the previous element, which must be passed
 * to releaseChild to step back out. Values come from a named child's inner text or from an
 * attribute of the current element.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.ListEnumerator;
import com.belnevo.sfxnet.internal.MarkupAttribute;
import com.belnevo.sfxnet.internal.MarkupDocument;
import com.belnevo.sfxnet.internal.MarkupElement;
import com.belnevo.sfxnet.internal.MarkupException;
import com.belnevo.sfxnet.internal.MarkupReader;

public final class ElementLookup
  extends PropertyReader
  implements Serializer2
{
  private MarkupDocument loader = null;
  private MarkupElement currentNode = null;
  
  public ElementLookup(MarkupReader reader, Object context, CultureInfo culture)
  {
    super(context, culture);
    MarkupDocument loader = new MarkupDocument();
    // Parse errors are swallowed here; afterwards the null loader is their only trace.
    try
    {
      loader.load(reader);
      this.currentNode = loader.getRootElement();
    }
    catch (MarkupException e)
    {
      loader = null;
    }
    this.loader = loader;
  }
  
  @Override
  protected ChildList createEnumerator()
  {
    // The current element itself serves as the child list to enumerate.
    return this.currentNode;
  }
  
  @Override
  protected Object findChild(String name)
  {
    if (this.loader == null) {
      return null;
    }
    // Builds the search name from the base class prefix, then scans only the direct children of
    // the current element. It returns the first child whose name matches, ignoring case under the
    // reader's culture. Example: prefix "ns:" and name "Axis" search for "ns:Axis" and also match
    // "NS:AXIS".
    String prefix = getPrefix();
    String tmpName = prefix != null ? prefix + name : name;
    ListEnumerator iter = ((ChildList)this.currentNode).getEnumerator();
    while (iter.moveNext())
    {
      MarkupElement node = (MarkupElement)iter.getCurrent();
      if (com.belnevo.sfxnet.System.String.compare(tmpName, node.getName(), true, getCulture()) == 0) {
        return node;
      }
    }
    return null;
  }
  
  @Override
  protected String getRawValue(String name)
  {
    MarkupElement node = this.currentNode;
    // A null name reads the current element's own inner text; a name with no matching child yields
    // null.
    if (name != null)
    {
      MarkupElement obj = (MarkupElement)findChild(name);
      if (obj == null) {
        return null;
      }
      node = obj;
    }
    return com.belnevo.sfxnet.System.String.unbox(node.getInnerText());
  }
  
  @Override
  protected Object getChild(Object child)
  {
    // Calls must nest like a stack: each getChild is paired with a releaseChild that receives the
    // element it returned.
    MarkupElement node = this.currentNode;
    this.currentNode = ((MarkupElement)child);
    return node;
  }
  
  @Override
  protected void releaseChild(Object child)
  {
    this.currentNode = ((MarkupElement)child);
  }
  
  @Override
  protected String getNodeName(Object child)
  {
    return ((MarkupElement)child).getName();
  }
  
  @Override
  protected String readRawValueAt(String name)
  {
    if (this.loader == null) {
      return null;
    }
    // Looks only at the current element's attributes and, unlike findChild, adds no prefix to the
    // name.
    MarkupAttribute attr = this.currentNode.getAttributes().getNamedItem(name);
    if (attr == null) {
      return null;
    }
    return attr.getValue();
  }
  
  @Override
  protected void processChild(Object child) {}
  
  @Override
  public Object assignFrom(Object from)
  {
    // The copy shares the source's loaded document and current position.
    super.assignFrom((ElementLookup)from);
    this.loader = ((ElementLookup)from).loader;
    this.currentNode = ((ElementLookup)from).currentNode;
    return this;
  }
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
