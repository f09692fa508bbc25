/*
 * Holds the layout rectangles, line settings, color and border paddings that describe an
 * adornment, and lets concrete subclasses supply initialize and createPainter. load fills these
 * fields by reading entries from an AdornmentContainer in one fixed sequence, so the read order is
 * the data format. Bits in flags decide whether the optional border-type, color and gradient
 * entries are present. copyFrom copies every field from another instance, and resetBounds swaps
 * the rectangles and color for fresh objects. readFlags reads only the leading flags entry.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Adornments.PainterFlags;
import com.belnevo.chartfx.desktop.internal.Adornments.SimpleBorderType;
import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.chartfx.desktop.internal.Internal.ElementColor;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Drawing2D.LinearGradientMode;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;

public abstract class AdornmentBase extends com.belnevo.sfxnet.System.Object implements com.belnevo.sfxnet.internal.Disposable {
    public AdornmentBase() {
        // Field initializers run before the constructor body, so colorType begins at 3 rather than
        // the 0 written on its field; copyFrom and load can later overwrite it.
        this.colorType = 3;
    }

    public abstract void initialize();

    /** 
     Creates functional object.

     @return Created object.
    */
    public abstract Adornment createPainter();

    /**
     * Builds a rectangle from four successive getCount results, taken in left, top, right, bottom
     * order. Each call must line up with a four-value rectangle in the stream, or every later read
     * is shifted.
     */
    public static com.belnevo.sfxnet.internal.ObjectState readBounds(AdornmentContainer reader) {
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        left = reader.getCount();
        top = reader.getCount();
        right = reader.getCount();
        bottom = reader.getCount();
        return new com.belnevo.sfxnet.internal.ObjectState(left, top, right, bottom);
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj) {
        // The cast throws ClassCastException when obj is not an AdornmentBase. Rectangles and
        // color are copied into this instance's own objects with assign, but the items, borders
        // and gradientBorders arrays are shared by reference with the source.
        super.copyFrom((com.belnevo.chartfx.desktop.internal.AdornmentBase) obj);
        AdornmentBase src = (AdornmentBase) obj;
        this.bounds.assign(src.bounds);
        this.innerBounds.assign(src.innerBounds);
        this.outerBounds.assign(src.outerBounds);
        this.textBounds.assign(src.textBounds);
        this.contentBounds.assign(src.contentBounds);
        this.shadowBounds.assign(src.shadowBounds);
        this.gradientBounds.assign(src.gradientBounds);
        this.lineWidth = src.lineWidth;
        this.lineStyle = src.lineStyle;
        this.name = src.name;
        this.title = src.title;
        this.flags = src.flags;
        this.items = src.items;
        this.borders = src.borders;
        this.dirtyBounds.assign(src.dirtyBounds);
        this.clipBounds.assign(src.clipBounds);
        this.borderType = src.borderType;
        this.gradientBorders = src.gradientBorders;
        this.gradientMode = src.gradientMode;
        this.gradientColorType = src.gradientColorType;
        this.color.assign(src.color);
        this.colorType = src.colorType;
        return this;
    }

    @Override
    public void dispose() {
        super.dispose();
        // Running resetBounds after super.dispose leaves new empty objects in place, so later
        // field access finds no null rectangle or color.
        resetBounds();
    }

    public void resetBounds() {
        // New objects are assigned rather than cleared in place, so anything still holding the old
        // objects keeps their values.
        this.bounds = new com.belnevo.sfxnet.internal.ObjectState();
        this.innerBounds = new com.belnevo.sfxnet.internal.ObjectState();
        this.outerBounds = new com.belnevo.sfxnet.internal.ObjectState();
        this.textBounds = new com.belnevo.sfxnet.internal.ObjectState();
        this.contentBounds = new com.belnevo.sfxnet.internal.ObjectState();
        this.dirtyBounds = new com.belnevo.sfxnet.internal.ObjectState();
        this.clipBounds = new com.belnevo.sfxnet.internal.ObjectState();
        this.gradientBounds = new com.belnevo.sfxnet.internal.ObjectState();
        this.shadowBounds = new com.belnevo.sfxnet.internal.ObjectState();
        this.color = new Color();
    }

    public com.belnevo.sfxnet.internal.ObjectState bounds = new com.belnevo.sfxnet.internal.ObjectState();

    public com.belnevo.sfxnet.internal.ObjectState innerBounds = new com.belnevo.sfxnet.internal.ObjectState();

    public com.belnevo.sfxnet.internal.ObjectState outerBounds = new com.belnevo.sfxnet.internal.ObjectState();

    public com.belnevo.sfxnet.internal.ObjectState textBounds = new com.belnevo.sfxnet.internal.ObjectState();

    public com.belnevo.sfxnet.internal.ObjectState contentBounds = new com.belnevo.sfxnet.internal.ObjectState();

    public com.belnevo.sfxnet.internal.ObjectState shadowBounds = new com.belnevo.sfxnet.internal.ObjectState();

    public com.belnevo.sfxnet.internal.ObjectState gradientBounds = new com.belnevo.sfxnet.internal.ObjectState();

    public int lineWidth = 0;

    public int lineStyle = 0;

    public String name = null;

    public String title = null;

    public int flags = 0;

    /**
     * Remains null unless load reads a nonzero item count.
     */
    public AdornmentLayout[] items = null;

    /**
     * readBorders returns null for a zero count, so this can be null even after load.
     */
    public Padding[] borders = null;

    public com.belnevo.sfxnet.internal.ObjectState dirtyBounds = new com.belnevo.sfxnet.internal.ObjectState();

    public com.belnevo.sfxnet.internal.ObjectState clipBounds = new com.belnevo.sfxnet.internal.ObjectState();

    public int borderType = 0;

    /**
     * Read only when flags bit 0x100 is set; otherwise it keeps its earlier value.
     */
    public Padding[] gradientBorders = null;

    public int gradientMode = 0;

    public int gradientColorType = 0;

    public Color color = new Color();

    /**
     * Changed by load only when the color entry holds a name with no comma.
     */
    public int colorType = 0;

    /** 
     Parses a color written as "r,g,b" or "a,r,g,b".
    */
    public static Color parseColor(String value) {
        // Null or empty input gives Color.Empty, while a wrong item count gives Color.getTransparent().
        // The two results are not the same.
        if (value == null || com.belnevo.sfxnet.System.String.getLength(value) == 0) {
            return Color.Empty;
        }

        // Splitting "128,10,20,30" gives four items and "10,20,30" gives three; any other count
        // takes the transparent branch below.
        String[] items = com.belnevo.sfxnet.System.String.split(value, new char[] {',' });
        int a = 0;
        int r = 0;
        int g = 0;
        int b = 0;
        int position = 0;
        // Three items set alpha to 255. "10,20,30" gives fromArgb(255,10,20,30), and "255,10,20,30"
        // gives alpha 255. position skips past the alpha item when it is present.
        if (items.length == 3) {
            position = 0;
            a = 255;
        }
        else if (items.length == 4) {
            position = 1;
            a = Int32.parse(items[0]);
        }
        else
            return Color.getTransparent();

        r = Int32.parse(items[position++]);
        g = Int32.parse(items[position++]);
        b = Int32.parse(items[position++]);
        return Color.fromArgb(a, r, g, b);
    }

    /**
     * Reads the next name entry as color text and gives it to parseColor, so a null or empty entry
     * yields Color.Empty.
     */
    public static Color readColor(AdornmentContainer reader) {
        String attr = reader.getName();
        return parseColor(attr);
    }

    /**
     * Stored as a count followed by five values for each padding: radius, left, top, right,
     * bottom. A count of 3 therefore reads 16 values in total. A zero count returns null rather
     * than an empty array.
     */
    public static Padding[] readBorders(AdornmentContainer reader) {
        int count = reader.getCount();
        if (count == 0) {
            return null;
        }

        Padding[] borders = Padding.createArray(count);
        for (int index = 0; index < count; index++) {
            borders[index].radius = reader.getCount();
            borders[index].left = reader.getCount();
            borders[index].top = reader.getCount();
            borders[index].right = reader.getCount();
            borders[index].bottom = reader.getCount();
        }

        return borders;
    }

    /**
     * Reads the next name entry and parses it against the given enum type. The true argument asks
     * for case-insensitive matching.
     */
    private static com.belnevo.sfxnet.System.Enum readEnum(AdornmentContainer reader, Type type) {
        String value = reader.getName();
        return (com.belnevo.sfxnet.System.Enum) com.belnevo.sfxnet.System.Enum.parse(type, value, true);
    }

    /**
     * load calls this hook after the common fields and before reader.clear, so a subclass
     * continues reading exactly where the common format ends; the base version reads nothing.
     */
    protected void readExtra(AdornmentContainer reader) {
    }

    /** 
     Reads adornment properties.

     @param reader Data reader.
     @param path Base name used to build the resource name.
     @param xml Resource name, or null to build it from the path.
    */
    protected void load(AdornmentContainer reader, String path, String xml) {
        // A null reader, or a resource name the reader does not contain, returns early with every
        // field unchanged and without calling clear.
        if (reader == null)
            return;

        if (xml == null) {
            // With no explicit name, the resource name is built by reader.format from path and the
            // ".txt" extension.
            xml = reader.format(null, path, ".txt", 4);
        }

        if (reader.contains(xml) == false) {
            return;
        }

        // flags is read first because its bits decide which optional entries follow: 0x20 adds a
        // border type, 0x800 adds a color entry and 0x100 adds the gradient entries.
        this.flags = PainterFlags.Underlying.valueOfEnum(readEnum(reader, Type.typeOf(PainterFlags.Underlying.class)));
        if ((this.flags & 0x20) != 0) {
            this.borderType = SimpleBorderType.Underlying.getValue(readEnum(reader, Type.typeOf(SimpleBorderType.Underlying.class)));
        }

        if ((this.flags & 0x800) != 0) {
            String value = reader.getName();
            // A comma marks a literal color. "10,20,30" sets color and leaves colorType alone,
            // while a name parsed as ElementColor sets colorType and leaves color alone.
            if (com.belnevo.sfxnet.System.String.indexOf(value, ',') != -1) {
                this.color.assign(parseColor(value));
            }
            else {
                this.colorType = ElementColor.Underlying.objectToInt((com.belnevo.sfxnet.System.Object) com.belnevo.sfxnet.System.Enum.parse(Type.typeOf(ElementColor.Underlying.class), value, true));
            }
        }

        this.title = reader.getName();
        this.name = reader.getName();

        // The sequence below must match the stored layout exactly, including lineWidth and
        // lineStyle placed between rectangles. Swapping any two reads shifts every value after
        // them.
        this.innerBounds.assign(readBounds(reader));
        this.outerBounds.assign(readBounds(reader));
        this.contentBounds.assign(readBounds(reader));
        this.bounds.assign(readBounds(reader));
        this.gradientBounds.assign(readBounds(reader));
        this.lineWidth = reader.getCount();
        this.shadowBounds.assign(readBounds(reader));
        this.lineStyle = reader.getCount();
        this.dirtyBounds.assign(readBounds(reader));
        this.clipBounds.assign(readBounds(reader));
        this.borders = readBorders(reader);
        this.textBounds.assign(readBounds(reader));

        int index;

        int count = reader.getCount();
        // A zero count leaves items as it was; it is not reset to null.
        if (count != 0) {
            this.items = new AdornmentLayout[count];
            for (index = 0; index < count; index++) {
                this.items[index] = new AdornmentLayout(reader);
            }

        }

        if ((this.flags & 0x100) != 0) {
            this.gradientMode = LinearGradientMode.Underlying.toInt(readEnum(reader, Type.typeOf(LinearGradientMode.Underlying.class)));
            this.gradientColorType = ElementColor.Underlying.enumToInt(readEnum(reader, Type.typeOf(ElementColor.Underlying.class)));
            this.gradientBorders = readBorders(reader);
        }

        // Subclass data is read before clear so that it still comes from the same resource.
        readExtra(reader);

        reader.clear();
    }

    /** 
     Holds a reader and the name of the resource to read.

    */
    public static class ReadContext {
        /**
         * Bundles a reader with the resource name to look up; readFlags resets error to null on
         * every call.
         */
        public ReadContext(AdornmentContainer reader, String resourceName, String error) {
            this.reader = reader;
            this.resourceName = resourceName;
            this.error = error;
        }

        /** 
         Reader.

        */
        public AdornmentContainer reader = null;

        /** 
         Name of the resource.

        */
        public String resourceName = null;

        public String error = null;
    }

    /**
     * Returns 0 when the resource is missing, which cannot be told apart from a resource whose
     * flags are 0. When bit 0x20 is set, the border-type entry is read and discarded before clear
     * is called.
     */
    public static int readFlags(ReadContext context) {
        context.error = null;
        if (context.reader.contains(context.resourceName) == false) {
            return 0;
        }

        int flags = PainterFlags.Underlying.valueOfEnum(readEnum(context.reader, Type.typeOf(PainterFlags.Underlying.class)));
        if ((flags & 0x20) != 0) {
            // skip the border type
            context.reader.getName();
        }

        context.reader.clear();

        return flags;
    }

    public static Assembly GetAssembly() {
        // Returns a new assembly object on each call.
        return new ChartFX_WinForms_Adornments();
    }
}
