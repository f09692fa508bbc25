/*
 * Enumerates the items of an ItemList by index and serves as its own enumerable. The cursor starts
 * at -1, so moveNext must run before getCurrent. Because getEnumerator returns this object, every
 * enumeration of it shares one cursor until reset is called.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.IEnumerable;
import com.belnevo.sfxnet.internal.IEnumerator;
import com.belnevo.sfxnet.internal.ItemCollection;
import com.belnevo.sfxnet.internal.ItemList;

  public final class ObjectEnumerator extends com.belnevo.sfxnet.System.Object implements IEnumerable, IEnumerator
  {
    private ItemList items = null;
    private int position = 0;

    public ObjectEnumerator(ItemCollection collection) {
      this.position = -1;
      // The collection must actually be an ItemList; any other ItemCollection fails here with
      // ClassCastException.
      this.items = (ItemList)collection;
    }

    public com.belnevo.sfxnet.System.Object getCurrent() {
      return (com.belnevo.sfxnet.System.Object)items.getItemObject(position);
    }

    /**
     * Reads the count on every call, so items appended during enumeration are still reached.
     */
    public boolean moveNext() {
      position++;
      return position < items.getCount();
    }

    public void reset() {
      position = -1;
    }

    public IEnumerator getEnumerator() { return this; }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj) {
      super.copyFrom((ObjectEnumerator)obj);
      this.items = ((ObjectEnumerator)obj).items;
      this.position = ((ObjectEnumerator)obj).position;

      return this;
    }

    public static Assembly GetAssembly() { return new ChartFX_WinForms(); }
  }
