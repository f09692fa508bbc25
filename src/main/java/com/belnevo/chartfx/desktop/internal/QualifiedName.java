/*
 * Resolves resource entries whose keys are built from a base name, a dot and a member name.
 * setName writes the base name and the dot into a reusable text buffer and records the length of
 * that prefix. Each lookup cuts the buffer back to the prefix, appends the member name and asks
 * the resource set for an object or a string. The resource set comes from initialize, which loads
 * one for the current UI culture when none is given.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.ExecutionContext;
import com.belnevo.sfxnet.internal.ResourceLoader;
import com.belnevo.sfxnet.internal.ResourceSet;
import com.belnevo.sfxnet.internal.TextBuffer;

public final class QualifiedName extends EnumValue
{
  private TextBuffer builder = null;
  private int prefixLength = 0;
  private ResourceSet resolver = null;
  public String name = null;
  
  public QualifiedName(ResourceSet resolver, Type type)
  {
    initialize(resolver, type);
  }
  
  /**
   * This constructor leaves the buffer and resource set null, so initialize must run before
   * setName or any lookup.
   */
  public QualifiedName()
  {
    init();
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public void setName(String value)
  {
    this.name = value;
    // Example: the name "Axis" gives prefixLength 5 and buffer contents "Axis.".
    this.prefixLength = (com.belnevo.sfxnet.System.String.getLength(this.name) + 1);
    this.builder.setLength(0);
    this.builder.append(this.name);
    this.builder.append('.');
  }
  
  public Object lookupObject(String name)
  {
    // Cutting back to the prefix drops the suffix left by the previous lookup. With the prefix
    // "Axis.", a call with "Title" queries "Axis.Title".
    this.builder.setLength(this.prefixLength);
    this.builder.append(name);
    return this.resolver.getObject(this.builder.toString());
  }
  
  public String lookupString(String name)
  {
    this.builder.setLength(this.prefixLength);
    this.builder.append(name);
    return this.resolver.getString(this.builder.toString());
  }
  
  @Override
  public Object assignFrom(Object from)
  {
    super.assignFrom((QualifiedName)from);
    // The copy shares the source's buffer and resource set instead of getting its own, so lookups
    // on either instance rewrite the same buffer.
    this.builder = ((QualifiedName)from).builder;
    this.prefixLength = ((QualifiedName)from).prefixLength;
    this.resolver = ((QualifiedName)from).resolver;
    this.name = ((QualifiedName)from).name;
    return this;
  }
  
  public QualifiedName assignFrom(QualifiedName from)
  {
    return (QualifiedName)assignFrom((Object)from);
  }
  
  public QualifiedName cloneKey()
  {
    return (QualifiedName)cloneObject();
  }
  
  public static QualifiedName[] createArray(int length)
  {
    QualifiedName[] arr = new QualifiedName[length];
    for (int i = 0; i < length; i++) {
      arr[i] = new QualifiedName();
    }
    return arr;
  }
  
  protected boolean isEqual(Object with)
  {
    if (with == null) {
      return false;
    }
    if (!(with instanceof QualifiedName)) {
      return false;
    }
    if (!this.builder.equals(((QualifiedName)with).builder)) {
      return false;
    }
    if (this.prefixLength != ((QualifiedName)with).prefixLength) {
      return false;
    }
    if (!this.resolver.equals(((QualifiedName)with).resolver)) {
      return false;
    }
    if (this.name != ((QualifiedName)with).name) {
      return false;
    }
    return true;
  }
  
  protected int getHashCode()
  {
    int hash = 0;
    hash += this.builder.hashCode();
    hash += Int32.box(this.prefixLength).hashCode();
    hash += this.resolver.getHash();
    hash += com.belnevo.sfxnet.System.String.fromString(this.name).hashCode();
    return hash;
  }
  
  public void initialize(ResourceSet resolver, Type type)
  {
    // The buffer starts with capacity 20. Until setName runs, prefixLength is 0, so lookups use
    // the member name alone as the key.
    this.builder = new TextBuffer(20);
    if (resolver == null) {
      // With no resource set given, one is loaded for the type using the current UI culture.
      this.resolver = new ResourceLoader(type).getTable(ExecutionContext.getCurrent().getUICulture(), true, true);
    } else {
      this.resolver = resolver;
    }
    this.prefixLength = 0;
    this.name = null;
  }
  
  public void init() {}
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
  
  public EnumValue copy()
  {
    return cloneKey();
  }
}
