/*
 * Holds a fill, a label, a format, an index and a cached image as one EnumValue. Copying, equality
 * and hashing cover all five fields. assignFrom shares the first three references but copies the
 * image into this object's own Image2, and a reset replaces that image with a new empty one.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.TextBuffer;

public final class SeriesStyle extends EnumValue {
    public TextBuffer fill;
    public String label;
    public DataSource format;
    public int index;
    public Image2 cachedResource;


    public SeriesStyle() {
        this.fill = null;
        this.label = null;
        this.format = null;
        this.index = 0;
        // Starts as a real Image2 so that assignFrom can copy into it.
        this.cachedResource = new Image2();
        this.initialize();
    }


    @Override
    public Object assignFrom(Object src) {
        super.assignFrom((SeriesStyle) src);
        this.fill = ((SeriesStyle) src).fill;
        this.label = ((SeriesStyle) src).label;
        this.format = ((SeriesStyle) src).format;
        this.index = ((SeriesStyle) src).index;
        // Unlike fill, label and format, which are shared, the image is copied into this object's
        // own instance.
        this.cachedResource.assign(((SeriesStyle) src).cachedResource);
        return this;
    }

    @Override
    public void resetDefaults() {
        super.resetDefaults();
        this.resetCache();
    }


    /**
     * Called from resetDefaults. It discards the cached resource by replacing it with an empty
     * image.
     */
    public void resetCache() {
        this.cachedResource = new Image2();
    }


    /**
     * Overwrites this object and returns it; it does not create a new style.
     */
    public SeriesStyle copyOf(SeriesStyle src) {
        return (SeriesStyle) assignFrom((Object) src);
    }


    public SeriesStyle cloneStyle() {
        return (SeriesStyle) cloneObject();
    }


    /**
     * Each slot gets its own new instance. A negative length throws NegativeArraySizeException.
     */
    public static SeriesStyle[] createArray(int length) {
        SeriesStyle[] result = new SeriesStyle[length];
        for (int i = 0; i < length; ++i) {
            result[i] = new SeriesStyle();
        }
        return result;
    }

    /**
     * Labels are compared by reference, so equal text in two distinct String objects counts as
     * different; fill and format must be non-null or the comparison throws.
     */
    protected boolean isEqual(Object obj) {
        if (obj == null) {
            return false;
        } else if (!(obj instanceof SeriesStyle)) {
            return false;
        } else if (!this.fill.equals(((SeriesStyle) obj).fill)) {
            return false;
        } else if (this.label != ((SeriesStyle) obj).label) {
            return false;
        } else if (!((Object) this.format).equals((Object) ((SeriesStyle) obj).format)) {
            return false;
        } else if (this.index != ((SeriesStyle) obj).index) {
            return false;
        } else if (!this.cachedResource.equals(((SeriesStyle) obj).cachedResource.copy())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sums the five field hashes, so any overflow simply wraps; fill and format must be non-null.
     */
    protected int getHashCode() {
        return 0 + this.fill.hashCode() + com.belnevo.sfxnet.System.String.fromString(this.label).hashCode()
                + ((Object) this.format).hashCode() + Int32.box(this.index).hashCode() + this.cachedResource.hashCode();
    }

    /**
     * Runs at the end of the constructor and does nothing.
     */
    public void initialize() {
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

    /**
     * Returns the clone made by cloneStyle through the EnumValue return type.
     */
    public EnumValue cloneValue() {
        return this.cloneStyle();
    }


}
