/*
 * Groups several adornment containers behind the same AdornmentContainer interface they implement.
 * find and loadImage search the containers in the order they were added and return the first
 * non-null result, so an earlier container hides a later one that holds the same name. The count,
 * name, contains, clear, format and getChild members forward to the container at index 0 alone, so
 * they need at least one container to have been added.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Collections.ArrayList;
import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.NamedResource;

public final class AdornmentCollection extends Object
  implements AdornmentContainer
{
  /**
   * Keeps containers in insertion order. add does not check for duplicates, so a container added
   * twice is visited twice by the searching methods.
   */
  private ArrayList items = null;

  public AdornmentCollection()
  {
    this.items = new ArrayList();
  }

  public void add(AdornmentContainer adornments)
  {
    this.items.add((Object)adornments);
  }

  /**
   * Stops at the first container that returns a match. For example, if the first and third
   * containers both hold name, the third is never asked. Returns null when no container has the
   * name or when none were added.
   */
  public NamedResource find(String name)
  {
    AdornmentContainer table = null;
    NamedResource adornment = null;

    Iterator2 iterator = ((ChildList)this.items).getEnumerator();
    while (iterator.moveNext()) {
      table = (AdornmentContainer)iterator.getCurrent();
      adornment = table.find(name);
      if (adornment != null) {
        return adornment;
      }
    }
    return null;
  }

  /**
   * Uses the same first-hit search as find, applied to images.
   */
  public Image loadImage(String name)
  {
    AdornmentContainer table = null;
    Image image = null;

    Iterator2 iterator = ((ChildList)this.items).getEnumerator();
    while (iterator.moveNext()) {
      table = (AdornmentContainer)iterator.getCurrent();
      image = table.loadImage(name);
      if (image != null) {
        return image;
      }
    }
    return null;
  }

  /**
   * Reports the first container's count rather than a total over all containers.
   */
  public int getCount()
  {
    return ((AdornmentContainer)this.items.getItemObject(0)).getCount();
  }

  public String getName()
  {
    return ((AdornmentContainer)this.items.getItemObject(0)).getName();
  }

  public boolean contains(String name)
  {
    return ((AdornmentContainer)this.items.getItemObject(0)).contains(name);
  }

  public void clear()
  {
    ((AdornmentContainer)this.items.getItemObject(0)).clear();
  }

  public String format(String text, String startItem, String endItem, int which)
  {
    return ((AdornmentContainer)this.items.getItemObject(0)).format(text, startItem, endItem, which);
  }

  public AdornmentContainer getChild(String name)
  {
    return ((AdornmentContainer)this.items.getItemObject(0)).getChild(name);
  }

  /**
   * Unlike the members above, dispose reaches every container.
   */
  public void dispose()
  {
    AdornmentContainer table = null;
    Iterator2 iterator = ((ChildList)this.items).getEnumerator();
    while (iterator.moveNext()) {
      table = (AdornmentContainer)iterator.getCurrent();
      table.dispose();
    }
  }

  /**
   * Assigns the source's list reference instead of copying it, so later add calls on either
   * instance are seen by both.
   */
  @Override
  public Object copyFrom(Object s) {
    super.copyFrom((AdornmentCollection)s);
    this.items = ((AdornmentCollection)s).items;
    return this;
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms_Adornments();
  }
}
