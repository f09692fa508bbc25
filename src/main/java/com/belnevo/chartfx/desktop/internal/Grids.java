/*
 * Holds a chart's grid settings: a major GridLine that can never be set to null, an optional minor
 * GridLine created on first read, and an interlaced flag with its fill colour spec. The setters
 * and setOwner bind the GridLines to the owning ChartContext2, and setMajorLines and the
 * constructor mark the major lines as majorOnly. Changes to interlacing reach the owner through
 * notifyOwner, which does nothing until an owner is set. serialize passes these values through an
 * IPropertyNotifier and stores what it returns.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ArgumentNullException;

public final class Grids extends Object implements Collectable, IFormattable, IResettable, IDataBindable
{
  /**
   * True once minor lines exist; getMinorLines creates them on its first call, so reading them
   * makes this true from then on.
   */
  public boolean hasMinorLines()
  {
    return minorLines != null;
  }

  public boolean hasInterlacedFill()
  {
    return !interlacedFill.isEmpty();
  }

  private ChartContext2 owner = null;

  private GridLine majorLines = null;

  private GridLine minorLines = null;

  public GridLine getMajorLines()
  {
    return majorLines;
  }

  /**
   * Null is refused; serialize and copyFrom call into majorLines without a null check.
   */
  public void setMajorLines(GridLine value)
  {
    if (value == null)
    {
      throw new ArgumentNullException();
    }
    majorLines = value;
    ExtensionBinder.bind(majorLines, owner);
    majorLines.setMajorOnly(true);
  }

  public GridLine getMinorLines()
  {
    if (minorLines == null)
    {
      minorLines = new GridLine(owner);
    }
    return minorLines;
  }

  /**
   * Unlike setMajorLines, null is accepted and leaves no minor lines, although a later
   * getMinorLines creates fresh ones; majorOnly is cleared only for a non-null value.
   */
  public void setMinorLines(GridLine value)
  {
    minorLines = value;
    ExtensionBinder.bind(minorLines, owner);
    if (minorLines != null)
    {
      minorLines.setMajorOnly(false);
    }
  }

  private ColorIndexSpec interlacedFill = new ColorIndexSpec();

  private boolean interlaced = false;

  public boolean isInterlaced()
  {
    return interlaced;
  }

  public void setInterlaced(boolean value)
  {
    interlaced = value;
    notifyOwner(0x80020);
  }

  public Color getInterlacedColor()
  {
    return interlacedFill.resolveColor(owner);
  }

  /**
   * A null value throws at value.copy() before the fill or the owner is touched.
   */
  public void setInterlacedColor(Color value)
  {
    interlacedFill.setFillColor(value.copy());
    notifyOwner(32);
  }

  /**
   * Without an owner the new major lines stay unbound; the owner constructor and setOwner bind
   * them later.
   */
  public Grids()
  {
    majorLines = new GridLine();
    majorLines.setMajorOnly(true);
    majorLines.setVisible(true);
    majorLines.setStyle(2);
    interlacedFill.resetTo(5);
  }

  public Grids(ChartContext2 owner)
  {
    this();
    this.owner = owner;
    ExtensionBinder.bind(majorLines, owner);
  }

  /** ExtensionBinder binds through here. */
  public void attach(ChartContext2 owner)
  {
    setOwner(owner);
  }

  /**
   * Rebinds both line sets, so lines created or set before the owner was known now follow it;
   * minorLines may still be null here.
   */
  public void setOwner(ChartContext2 owner)
  {
    this.owner = owner;
    ExtensionBinder.bind(majorLines, owner);
    ExtensionBinder.bind(minorLines, owner);
  }

  public boolean getHasOwner()
  {
    return owner != null;
  }

  public Object getOwner()
  {
    return (Object) owner;
  }

  public void setOwnerObject(Object value)
  {
    setOwner((ChartContext2) value);
  }

  /**
   * Bit 1 of the notifier flags is set only while Major is resolved, and it is restored before
   * Minor. The getFileContents bits choose the rest: bit 1 handles Interlaced and bit 16 handles
   * InterlacedColor, so a value of 17 handles both.
   */
  public void serialize(boolean ignoreTypes, IPropertyNotifier notifier)
  {
    int bindings = notifier.getFileContents();
    int oldFlags = notifier.getFlags();
    notifier.setFlags(oldFlags | 1);
    majorLines = (GridLine) notifier.resolveValue("Major", majorLines, "GridLine", 0);
    notifier.setFlags(oldFlags);
    minorLines = (GridLine) notifier.resolveValue("Minor", minorLines, "GridLine", 0);
    if (!ignoreTypes)
      majorLines.setMajorOnly(true);
    if ((bindings & 1) != 0)
    {
      IPropertyNotifier.BooleanPropertyArgs args = new IPropertyNotifier.BooleanPropertyArgs("Interlaced", interlaced, false);
      notifier.notifyBooleanProperty(args);
      interlaced = args.enabled;
    }
    if ((bindings & 16) != 0)
      interlacedFill.applyStyle("InterlacedColor", notifier);
  }

  /**
   * Changes made before an owner is attached are not reported anywhere.
   */
  private void notifyOwner(int assetType)
  {
    if (owner != null)
      owner.updateIndex(assetType);
  }

  public String getDescription()
  {
    return "Gridlines and Tickmarks";
  }

  @Override
  public Object copyFrom(Object obj)
  {
    super.copyFrom(obj);
    // The source's GridLine instances and interlacedFill are copied into this object's own, so
    // editing a grid line of either object leaves the other's alone.
    owner = ((Grids) obj).owner;
    majorLines = (GridLine) new GridLine().assign(((Grids) obj).majorLines);
    minorLines = ((Grids) obj).minorLines == null ? null : (GridLine) new GridLine().assign(((Grids) obj).minorLines);
    interlacedFill.copyFrom(((Grids) obj).interlacedFill);
    interlaced = ((Grids) obj).interlaced;
    return this;
  }

  @Override
  public void resetDefaults()
  {
    super.resetDefaults();
    resetFill();
  }

  public void resetFill()
  {
    // A fresh spec, with the same resetTo(5) the constructor applies.
    interlacedFill = new ColorIndexSpec();
    interlacedFill.resetTo(5);
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
