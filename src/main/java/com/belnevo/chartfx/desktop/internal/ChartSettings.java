/*
 * Holds one set of chart settings as a value object: a graphics-context source, four ObjectState
 * collections, two axis adornments, a FrameStyle and an integer flag word. copyFrom does the
 * copying and assign wraps it. The source and axes are taken by reference, but the collections and
 * frame style are filled through their own assign, so each instance keeps its own objects. isEqual
 * and getHashCodeValue cover the same nine fields. resetDefaults swaps in fresh, empty collections
 * and leaves source, axes and flags as they were.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.chartfx.desktop.internal.Internal.PaintBar;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.ObjectState;

public final class ChartSettings extends EnumValue
{
  public GraphicsContext source;
  public ObjectState dataItems;
  public ObjectState labels;
  public ObjectState colors;
  public ObjectState markers;
  public Adornment2 primaryAxis;
  public Adornment2 secondaryAxis;
  public FrameStyle extraData;
  public int flags;

  public ChartSettings()
  {
    // The source and axes start null and are only ever shared references, while the collections
    // and extraData start as fresh objects that this instance owns.
    this.source = null;

    this.dataItems = new ObjectState();
    this.labels = new ObjectState();
    this.colors = new ObjectState();
    this.markers = new ObjectState();
    this.primaryAxis = null;
    this.secondaryAxis = null;
    this.extraData = new FrameStyle();
    this.flags = 0;
    this.init();
  }

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value)
  {
    super.copyFrom((ChartSettings) value);
    ChartSettings other = (ChartSettings) value;
    this.source = other.source;
    // Content is assigned into this instance's existing collections rather than swapping in the
    // other's objects, so outside references to these collections see the new content.
    this.dataItems.assign(other.dataItems);
    this.labels.assign(other.labels);
    this.colors.assign(other.colors);
    this.markers.assign(other.markers);
    // The axes are shared, not copied, so a change made to an axis through either instance shows
    // up in both.
    this.primaryAxis = other.primaryAxis;
    this.secondaryAxis = other.secondaryAxis;
    this.extraData.assign(other.extraData);
    this.flags = other.flags;
    return this;
  }
  @Override
  public void resetDefaults()
  {
    super.resetDefaults();
    // The collections are replaced, not cleared, so a reference someone took to an old collection
    // keeps its old content.
    resetCollections();
  }

  public void resetCollections()
  {
    this.dataItems = new ObjectState();
    this.labels = new ObjectState();
    this.colors = new ObjectState();
    this.markers = new ObjectState();
    this.extraData = new FrameStyle();
  }
  public ChartSettings assign(  ChartSettings other)
  {
    return (ChartSettings) copyFrom((com.belnevo.sfxnet.System.Object) other);
  }

  public ChartSettings cloneSettings()
  {
    return (ChartSettings) this.cloneObject();
  }

  public static ChartSettings[] createArray(  int length)
  {
    // Every slot is filled with a new default instance, so no entry is null; a length of 0 gives
    // an empty array.
    ChartSettings[] array = new ChartSettings[length];
    for (int i = 0; i < length; ++i)
      array[i] = new ChartSettings();
    return array;
  }
  protected boolean isEqual(  com.belnevo.sfxnet.System.Object value)
  {
    if (value == null)
      return false;
    if (!(value instanceof ChartSettings))
      return false;
    // This is a null-safe comparison: two null sources match, a single null fails, and otherwise
    // equals decides.
    if (this.source == null ? ((ChartSettings) value).source != null : !((com.belnevo.sfxnet.System.Object) this.source).equals((com.belnevo.sfxnet.System.Object) ((ChartSettings) value).source))
      return false;
    // Each collection is compared against a copy of the other instance's collection, not against
    // that collection object itself.
    if (!this.dataItems.equals(((ChartSettings) value).dataItems.copy()))
      return false;
    if (!this.labels.equals(((ChartSettings) value).labels.copy()))
      return false;
    if (!this.colors.equals(((ChartSettings) value).colors.copy()))
      return false;
    if (!this.markers.equals(((ChartSettings) value).markers.copy()))
      return false;
    if (this.primaryAxis == null ? ((ChartSettings) value).primaryAxis != null : !((com.belnevo.sfxnet.System.Object) this.primaryAxis).equals((com.belnevo.sfxnet.System.Object) ((ChartSettings) value).primaryAxis))
      return false;
    if (this.secondaryAxis == null ? ((ChartSettings) value).secondaryAxis != null : !((com.belnevo.sfxnet.System.Object) this.secondaryAxis).equals((com.belnevo.sfxnet.System.Object) ((ChartSettings) value).secondaryAxis))
      return false;
    // The other side's frame style goes through cloneStyle before it is compared.
    if (!this.extraData.equals(((ChartSettings) value).extraData.cloneStyle()))
      return false;
    if (this.flags != ((ChartSettings) value).flags)
      return false;
    return true;
  }
  protected int getHashCodeValue()
  {
    // Sums the hashes of exactly the fields isEqual compares; keep the two in step when adding a
    // field.
    return 0 + (this.source == null ? 0 : ((com.belnevo.sfxnet.System.Object) this.source).hashCode()) + this.dataItems.hashCode() + this.labels.hashCode() + this.colors.hashCode() + this.markers.hashCode() + (this.primaryAxis == null ? 0 : ((com.belnevo.sfxnet.System.Object) this.primaryAxis).hashCode()) + (this.secondaryAxis == null ? 0 : ((com.belnevo.sfxnet.System.Object) this.secondaryAxis).hashCode()) + this.extraData.hashCode() + PaintBar.Underlying.ofValue(this.flags).hashCode();
  }

  public void init()
  {
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms_Base();
  }

  public EnumValue cloneBase()
  {
    return this.cloneSettings();
  }
}
