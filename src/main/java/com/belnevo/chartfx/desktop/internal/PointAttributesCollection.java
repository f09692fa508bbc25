/*
 * Stores point attributes in a hash table keyed by a (series, point) pair, where series -1 holds
 * attributes shared by every series of that point. putPointAttributes is the write path: it binds
 * the attributes to the host, stamps their series and point, and either stores them or, for null,
 * removes the key, then notifies the owner. getOrCreate, getItem and getItemPointAttributes add an
 * entry when none exists, while findPointAttributes does not. The host is passed on to every
 * stored object, and styling applies the shared entry before the series entry.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Collections.Hashtable;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.DictionaryEntry;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.Element2;
import com.belnevo.sfxnet.internal.ICollection;
import com.belnevo.sfxnet.internal.Iterator;

public final class PointAttributesCollection extends Element2 implements Attachable, IndexedCollection, AttributesHolder, Disposable, ICollection {
    /**
     * Null until a constructor, attach or setHost supplies it; while it is null, notifyOwner
     * reaches no one.
     */
    private ChartContext2 host = null;
    private Hashtable table = null;

    public static class PointAttributesEntries extends com.belnevo.sfxnet.System.Object {
        private PointAttributesCollection collection = null;

        public PointAttributesEntries(PointAttributesCollection maps) {
            this.collection = maps;
        }

        public PointAttributesEntry[] toEntries() {
            PointAttributesEntry[] entries = null;
            Hashtable hashtable = this.collection.table;
            // Slots are filled from the last one down, so the array holds the keys in reverse
            // enumeration order; an empty table gives an empty array.
            entries = new PointAttributesEntry[hashtable.getCount()];
            int length = entries.length - 1;
            try {
                Iterator it = ((ChildList) hashtable.getKeys()).getEnumerator();
                while (it.moveNext()) {
                    com.belnevo.sfxnet.System.Object key = it.getCurrent();
                    entries[length] = new PointAttributesEntry(hashtable, (EnumValueHolder) key, (PointAttributes) hashtable.get(key));
                    length--;
                }
                return entries;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object object) {
            super.copyFrom((PointAttributesEntries) object);
            this.collection = ((PointAttributesEntries) object).collection;
            return this;
        }
    }

    public PointAttributesCollection() {
        this.table = new Hashtable();
    }

    public PointAttributesCollection(ChartContext2 chart) {
        this.table = new Hashtable();
        this.host = chart;
    }

    public com.belnevo.sfxnet.System.Object getSyncRoot() {
        return this.table.getSyncRoot();
    }

    public boolean isSynchronized() {
        return this.table.isSynchronized();
    }

    public int getCount() {
        return this.table.getCount();
    }

    public PointAttributes getOrCreate(int i, int i2) {
        EnumValueHolder enumValueHolder = new EnumValueHolder(i, i2);
        PointAttributes pointAttributes = (PointAttributes) this.table.get(enumValueHolder);
        // A missing entry is created, stored and announced through putPointAttributes, so a read
        // adds to the collection.
        if (pointAttributes != null) {
            return pointAttributes;
        }
        PointAttributes pointAttributes2 = new PointAttributes(this.host);
        putPointAttributes(i, i2, pointAttributes2);
        return pointAttributes2;
    }

    public PointAttributes findPointAttributes(int i, int i2) {
        return (PointAttributes) this.table.get(new EnumValueHolder(i, i2));
    }

    public void setPointAttributes(int i, int i2, PointAttributes pointAttributes) {
        putPointAttributes(i, i2, pointAttributes);
        if (this.host != null) {
            // This notification comes on top of the one putPointAttributes already sends.
            this.host.updateIndex(544);
        }
    }

    public PointAttributes getItemPointAttributes(int i) {
        // Series -1 addresses the attributes shared by all series of point i.
        return getOrCreate(-1, i);
    }

    public void setItemPointAttributes(int i, PointAttributes pointAttributes) {
        setPointAttributes(-1, i, pointAttributes);
    }

    public void putPointAttributes(int i, int i2, PointAttributes pointAttributes) {
        EnumValueHolder enumValueHolder = new EnumValueHolder(i, i2);
        if (pointAttributes != null) {
            if (this.host != null) {
                ExtensionBinder.bind(pointAttributes, this.host);
            }
            pointAttributes.setSeries(i);
            pointAttributes.setPoint(i2);
            this.table.put(enumValueHolder, pointAttributes);
        } else {
            this.table.remove(enumValueHolder);
        }
        // Sent for stores and removals alike, including removal of a key that was absent.
        notifyOwner(33554432);
    }

    public boolean allSet(int i) {
        int i2;
        Iterator it = null;
        int i3;
        try {
            i2 = 0;
            it = ((ChildList) this.table).getEnumerator();
            while (it.moveNext()) {
                PointAttributes pointAttributes = (PointAttributes) ((DictionaryEntry) it.getCurrent()).getValue();
                // removeValue(i) runs on every non-null entry because the loop never stops early;
                // null entries count as well.
                if (pointAttributes == null || pointAttributes.removeValue(i)) {
                    i3 = i2 + 1;
                } else {
                    i3 = i2;
                }
                i2 = i3;
            }
        } catch (Throwable th) {
            throw th;
        }
        // An empty table gives 0 == 0, so the result is true.
        return i2 == this.table.getCount();
    }

    public com.belnevo.sfxnet.internal.Iterator2 getEnumerator() {
        return this.table.getEnumerator();
    }

    public void dispose() {
        Iterator it = null;
        if (this.table != null) {
            try {
                it = ((ChildList) this.table).getEnumerator();
                // Each value is disposed, but the table keeps its entries.
                while (it.moveNext()) {
                    ((Disposable) ((DictionaryEntry) it.getCurrent()).getValue()).dispose();
                }
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public void copyTo(Array array, int i) {
        this.table.copyTo(array, i);
    }

    public void copyTo(PointAttributes[] pointAttributesArr, int i) {
        // The table copies DictionaryEntry items; a typed array takes their values.
        com.belnevo.sfxnet.internal.Iterator2 it = this.table.getEnumerator();
        // The array needs room for getCount() items from index i, or the loop fails part way with
        // ArrayIndexOutOfBoundsException.
        while (it.moveNext())
            pointAttributesArr[i++] = (PointAttributes) ((DictionaryEntry) it.getCurrent()).getValue();
    }

    public void Clear() {
        this.table.Clear();
    }

    public int describeKeys(ItemInfo itemInfo) {
        String[] strArr = new String[2];
        strArr[0] = "series";
        strArr[1] = "point";
        itemInfo.names = strArr;
        // Two keys, series then point, in the order fillKeys writes them.
        return 2;
    }

    public void fillKeys(ItemArgs itemArgs) {
        if (itemArgs.item == null) {
            // A null item gives a null value and keys {0, 0}.
            itemArgs.value = null;
            itemArgs.keys = new int[2];
            return;
        }
        DictionaryEntry entry = ((DictionaryEntry) itemArgs.item).copy();
        itemArgs.value = entry.getValue();
        EnumValueHolder enumValueHolder = (EnumValueHolder) entry.getKey();
        itemArgs.keys = new int[2];
        itemArgs.keys[0] = enumValueHolder.majorValue;
        itemArgs.keys[1] = enumValueHolder.minorValue;
    }

    public com.belnevo.sfxnet.System.Object getItem(int[] iArr) {
        // Goes through getOrCreate, so reading a missing pair creates it; iArr needs at least two
        // elements.
        return getOrCreate(iArr[0], iArr[1]);
    }

    public void setItem(int[] iArr, com.belnevo.sfxnet.System.Object object) {
        // A null object removes the pair.
        putPointAttributes(iArr[0], iArr[1], (PointAttributes) object);
    }

    /** ExtensionBinder binds through here. */
    public void attach(ChartContext2 owner)
    {
        setHost(owner);
    }

    public void setHost(ChartContext2 chart) {
        this.host = chart;
        if (this.table != null) {
            try {
                Iterator it = ((ChildList) this.table).getEnumerator();
                // Every stored value must be Attachable, and each one receives the new host.
                while (it.moveNext()) {
                    ((Attachable) ((DictionaryEntry) it.getCurrent()).getValue()).setHost(chart);
                }
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public boolean hasHost() {
        return this.host != null;
    }

    public com.belnevo.sfxnet.System.Object getHost() {
        return (com.belnevo.sfxnet.System.Object) this.host;
    }

    /**
     * The check always resolves to this, since the class is Attachable; object must be a
     * ChartContext2.
     */
    public void assignHost(com.belnevo.sfxnet.System.Object object) {
        (this instanceof Attachable ? this : null).setHost((ChartContext2) object);
    }

    // Applies the style from the attributes shared by all series first, then from the series-specific ones.
    public boolean applyAttributes(int i, int i2, SeriesStyle2 style) {
        boolean z = false;
        EnumValueHolder enumValueHolder = new EnumValueHolder(-1, i2);
        PointAttributes pointAttributes = (PointAttributes) this.table.get(enumValueHolder);
        if (pointAttributes != null) {
            z = pointAttributes.applyToStyle(style);
        }
        // Reusing the holder turns the key into (i, i2) for the series lookup; for series 2 and
        // point 5 the reads are (-1, 5), then (2, 5).
        enumValueHolder.majorValue = i;
        pointAttributes = (PointAttributes) this.table.get(enumValueHolder);
        if (pointAttributes != null) {
            // applyToStyle comes before the ||, so it runs even when the shared entry already
            // returned true.
            z = pointAttributes.applyToStyle(style) || z;
        }
        return z;
    }

    // The attributes shared by all series go first, then those of the series, as in applyAttributes.
    public void applyStyle(int series, int point, PointStyle style) {
        PointAttributes shared = findPointAttributes(-1, point);
        if (shared != null) {
            shared.applyTo(style);
        }
        PointAttributes own = findPointAttributes(series, point);
        if (own != null) {
            own.applyTo(style);
        }
    }

    /**
     * Drops the attributes of the series; those of later series move down one series.
     */
    public void removeSeries(int series) {
        // Keys are copied first because the loop removes entries from the table.
        com.belnevo.sfxnet.System.Object[] keys = new com.belnevo.sfxnet.System.Object[this.table.getCount()];
        this.table.getKeys().copyTo(Array.wrap(keys), 0);
        Hashtable moved = new Hashtable();
        for (com.belnevo.sfxnet.System.Object key : keys) {
            EnumValueHolder k = (EnumValueHolder) key;
            if (k.majorValue < series) {
                // Lower series and the shared -1 entries are kept when series is 0 or more.
                continue;
            }
            PointAttributes pa = (PointAttributes) this.table.get(k);
            this.table.remove(k);
            if (k.majorValue > series) {
                pa.setSeries(k.majorValue - 1);
                moved.put(new EnumValueHolder(k.majorValue - 1, k.minorValue), pa);
            }
        }
        // Moved entries go back in a second pass, because an entry stored at (1,3) during the
        // first pass would be removed when the loop later visits the old (1,3) key. Example:
        // removing series 1 from (0,3), (1,3), (2,3) keeps (0,3), drops the old (1,3) and stores
        // the old (2,3) at (1,3) with series 1.
        for (com.belnevo.sfxnet.System.Object key : keys) {
            EnumValueHolder k = (EnumValueHolder) key;
            if (k.majorValue > series) {
                EnumValueHolder nk = new EnumValueHolder(k.majorValue - 1, k.minorValue);
                this.table.put(nk, moved.get(nk));
            }
        }
        notifyOwner(544);
    }

    public void notifyOwner(int i) {
        if (this.host != null) {
            this.host.updateIndex(i);
        }
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object object) {
        super.copyFrom((PointAttributesCollection) object);
        this.host = ((PointAttributesCollection) object).host;
        // Only the reference is taken, so both collections then share one table and its entries.
        this.table = ((PointAttributesCollection) object).table;
        return this;
    }
}
