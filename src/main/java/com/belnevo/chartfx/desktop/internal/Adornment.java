/*
 * Defines an abstract base for decorations that draw themselves from image resources. It also
 * keeps a fill colour and a brush built from that colour. The colour falls back to a colour scheme
 * when it is empty, and the brush in cachedBrush is rebuilt by updateCache only when the chosen
 * colour changes or after setColor or clearCache has disposed it. The layout helpers trim and
 * inset rectangles and place padded parts inside a rectangle. The paint overloads map a part flag
 * to a resource key and pass an argument object to the abstract drawPart or drawScaled, which
 * subclasses implement.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Adornments.SimpleBorder;
import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.ColorComponents;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;

public abstract class Adornment extends Object implements Renderer {
    /**
     * The colour cachedBrush was last built from; updateCache compares the newly chosen colour
     * with it to decide whether the brush must be rebuilt.
     */
    public Color cachedColor;
    public Brush cachedBrush;
    public Color color;
    public Adornment2 border;
    /**
     * Supplies the colour, looked up by the style's colorType, whenever color is empty.
     */
    public ChartLayoutHandler colorScheme;
    /**
     * Provides the colorType used by resolveColor; it must be non-null whenever a scheme lookup
     * can happen.
     */
    private AdornmentBase style;


    public Adornment(AdornmentBase style) {
        this.cachedColor = new Color();
        this.cachedBrush = null;
        this.color = new Color();
        this.border = null;
        this.colorScheme = null;
        this.style = null;
        this.style = style;
    }


    /**
     * Returns the stored Color instance itself, not a copy, unless the scheme supplies one;
     * this.style must be non-null when colorScheme is set and color is empty.
     */
    public Color resolveColor() {
        // An empty color is taken from the color scheme.
        if (colorScheme != null && color.isEmpty()) {
            return colorScheme.getColor(this.style.colorType);
        }
        return color;
    }


    /**
     * The value is copied into the existing Color object. The border, when set, must be a
     * SimpleBorder or the cast throws.
     */
    public void setColor(Color newColor) {
        color.assign(newColor);
        if (cachedBrush != null) {
            cachedBrush.dispose();
        }
        if (border != null) {
            ((SimpleBorder) border).setColor(newColor);
        }
        // Clearing the reference after dispose makes the next updateCache build a fresh brush
        // instead of reusing a disposed one, even though cachedColor still holds the old value.
        cachedBrush = null;
    }

    public void clearCache() {
        if (cachedBrush != null) {
            cachedBrush.dispose();
            cachedBrush = null;
        }
    }


    /**
     * Replaces any previous border with a new SimpleBorder built from the given flags.
     */
    public void setBorder(int flags) {
        border = new SimpleBorder(flags);
    }


    // Trims the bounds so that the middle part is a whole multiple of the tile size.
    public void fitToPadding(PaddingArgs args) {
        if (args.style.bounds.getTop() > 0) {
            // Example: width 100, resource 4353 width 10, resource 16643 width 12, tile 8 gives
            // delta 78, and 78 % 8 = 6, so the width becomes 94 and the middle is 72 = 9 tiles;
            // the > 0 guards avoid dividing by zero.
            int delta = args.bounds.getWidth() - getResource(4353).getWidth() - getResource(16643).getWidth();
            args.bounds.setWidth(args.bounds.getWidth() - delta % args.style.bounds.getTop());
        }
        if (args.style.bounds.getLeft() > 0) {
            int delta = args.bounds.getHeight() - getResource(4353).getHeight() - getResource(5126).getHeight();
            args.bounds.setHeight(args.bounds.getHeight() - delta % args.style.bounds.getLeft());
        }
    }


    /**
     * The padding's width and height act as right and bottom insets: outer (10,20,100,50) with
     * padding (2,3,4,5) gives (12,23,94,42). Padding larger than the bounds yields a negative
     * size.
     */
    public ObjectState getInnerBounds(OffsetArgs args) {
        ObjectState rect = new ObjectState(args.outerBounds.getLeft() + args.padding.getLeft(),
                args.outerBounds.getTop() + args.padding.getTop(),
                args.outerBounds.getWidth() - args.padding.getLeft() - args.padding.getWidth(),
                args.outerBounds.getHeight() - args.padding.getTop() - args.padding.getHeight());
        return rect;
    }


    // Bits 1 and 2 anchor to the left and top edges, bits 4 and 8 stretch to the opposite edge.
    public ObjectState[] computeLayoutBounds(Padding[] padding, ObjectState bounds) {
        // Null or empty input gives null, not an empty array, so callers must check for null.
        if (padding == null) {
            return null;
        }
        int count = padding.length;
        if (count == 0) {
            return null;
        }
        ObjectState[] array = ObjectState.newArray(count);
        for (int i = 0; i < count; ++i) {
            // Example with bounds x 0 and right 200, left 10, right 20: radius 5 gives x 10 and
            // width 200-20-10 = 170; without bit 1, x is 200-20-10 = 170 and the left value
            // becomes the width, 10.
            if ((padding[i].radius & 1) != 0) {
                array[i].setX(padding[i].left + bounds.getX());
                if ((padding[i].radius & 4) != 0) {
                    array[i].setWidth(bounds.getRight() - padding[i].right - array[i].getX());
                } else {
                    array[i].setWidth(padding[i].right);
                }
            } else {
                array[i].setX(bounds.getRight() - padding[i].right - padding[i].left);
                array[i].setWidth(padding[i].left);
            }
            // The same rules apply vertically, with top and bottom taking the parts of left and
            // right.
            if ((padding[i].radius & 2) != 0) {
                array[i].setY(padding[i].top + bounds.getY());
                if ((padding[i].radius & 8) != 0) {
                    array[i].setHeight(bounds.getBottom() - padding[i].bottom - array[i].getY());
                } else {
                    array[i].setHeight(padding[i].bottom);
                }
            } else {
                array[i].setY(bounds.getBottom() - padding[i].bottom - padding[i].top);
                array[i].setHeight(padding[i].top);
            }
        }
        return array;
    }


    /**
     * Scales each 0–255 channel to a 0–1 float, so 255 becomes 1.0 and 128 about 0.502, and adds
     * that single colour between positions 0 and 1.
     */
    public static Brush createBrush(Color color) {
        Brush brush = new Brush();
        ColorComponents components = new ColorComponents();
        components.setRed(color.getR() / 255.0f);
        components.setGreen(color.getG() / 255.0f);
        components.setBlue(color.getB() / 255.0f);
        components.setAlpha(color.getA() / 255.0f);
        brush.setType(0);
        brush.addColor(components, 0, 1);
        return brush;
    }

    /**
     * The parameter style, not the field, picks the colour: flag 8 takes newColor, otherwise an
     * empty own colour defers to the scheme, otherwise the own colour is used.
     */
    public void updateCache(AdornmentBase style, Color newColor) {
        Color c = new Color();
        if (style != null && (style.flags & 8) != 0) {
            c.assign(newColor);
        } else if (style != null && colorScheme != null && color.isEmpty()) {
            c.assign(colorScheme.getColor(style.colorType));
        } else {
            c.assign(color);
        }
        // A brush is disposed only when the colour really changed; an equal colour keeps the
        // existing brush.
        if (Color.notEquals(c.copy(), cachedColor.copy()) && cachedBrush != null) {
            cachedBrush.dispose();
            cachedBrush = null;
        }
        // Covers the first call as well as calls after the brush was disposed here, in setColor or
        // in clearCache.
        if (cachedBrush == null) {
            cachedColor.assign(c);
            cachedBrush = createBrush(c.copy());
        }
    }


    /**
     * Returns true only when the style's outerBounds has a nonzero width. In that case args.bounds
     * ends up as the inner rectangle.
     */
    public boolean layoutBorder(LayoutArgs args) {
        if (args.usePadding) {
            PaddingArgs pargs = new PaddingArgs(args.bounds, args.style);
            // Trimming runs first, so the inset below is applied to the already trimmed bounds.
            fitToPadding(pargs);
            args.bounds.copyFrom(pargs.bounds);
        }
        if (args.style.outerBounds.getWidth() != 0) {
            OffsetArgs oargs = new OffsetArgs(args.bounds, args.style.outerBounds);
            ObjectState newBounds = getInnerBounds(oargs).copy();
            args.bounds.copyFrom(oargs.outerBounds);
            args.style.outerBounds.copyFrom(oargs.padding);
            // The inner rectangle was copied out first, so overwriting args.bounds here leaves the
            // result intact.
            args.bounds.copyFrom(newBounds);
            return true;
        }
        return false;
    }


    public abstract void drawPart(DrawArgs args);

    public abstract void drawScaled(ScaledDrawArgs args);

    public abstract Image2 getResource(int key);

    public abstract void drawContent(ContentArgs args);


    public void paint(Graphics2 grp2D, Point2 location, int flags) {
        int key = mapFlagToKey(flags);
        // The drawn size is the size of the resource image for the mapped key; unmapped flags ask
        // the subclass for key 0.
        ObjectState bounds = new ObjectState(location.copy(), getResource(key).copy());
        DrawArgs argse = new DrawArgs(new GraphicsWrapper(grp2D), key, bounds);
        drawPart(argse);
        bounds.copyFrom(argse.bounds);
    }


    public void paint(Graphics2 grp2D, ObjectState bounds, int flags) {
        // Only part flags 2 and 512 draw smoothed, and the scale passed is always 1.
        boolean smooth = flags == 2 || flags == 512;

        GraphicsWrapper wrapper = new GraphicsWrapper(grp2D);
        ScaledDrawArgs args = new ScaledDrawArgs(wrapper, mapFlagToKey(flags), bounds, 1, smooth);
        drawScaled(args);
        // If drawScaled replaces args.bounds, this copy passes the new rectangle back into the
        // caller's object.
        bounds.copyFrom(args.bounds);
    }

    public Image2 getImage(int flags) {
        int key = mapFlagToKey(flags);
        return getResource(key);
    }

    // Maps an adornment part flag to its resource key.
    private int mapFlagToKey(int flags) {
        // Only exact single values match, so a combined flag such as 3 falls to the default key 0.
        switch (flags) {
            case 1:
                return 4353;
            case 2:
                return 41218;
            case 4:
                return 16643;
            case 16:
                return 6660;
            case 64:
                return 18949;
            case 256:
                return 5126;
            case 512:
                return 41991;
            case 1024:
                return 17416;
            default:
                return 0;
        }
    }

    @Override
    public Object assignFrom(Object src) {
        super.assignFrom((Adornment) src);
        this.cachedColor.assign(((Adornment) src).cachedColor);
        this.cachedBrush = ((Adornment) src).cachedBrush;
        this.color.assign(((Adornment) src).color);
        this.border = ((Adornment) src).border;
        this.colorScheme = ((Adornment) src).colorScheme;
        this.style = ((Adornment) src).style;
        return this;
    }

    @Override
    public void resetDefaults() {
        super.resetDefaults();
        resetFields();
    }

    public void resetFields() {
        // Fresh Color objects replace the old ones; the cached brush is left as it is.
        cachedColor = new Color();
        color = new Color();
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms_Adornments();
    }

    /**
     * Carries the target, resource key and rectangle into drawPart; paint reads bounds back after
     * the call.
     */
    public static class DrawArgs {
        public GraphicsContext target = null;
        public int key = 0;
        public ObjectState bounds = new ObjectState();

        public DrawArgs(GraphicsContext target, int key, ObjectState bounds) {
            this.target = target;
            this.key = key;
            this.bounds = bounds;
        }
    }

    /**
     * Arguments for drawScaled, with scale and a smoothing switch chosen by the part flag.
     */
    public static class ScaledDrawArgs {
        public GraphicsContext target = null;
        public int key = 0;
        public ObjectState bounds = new ObjectState();
        public int scale = 0;
        public boolean smooth = false;

        public ScaledDrawArgs(GraphicsContext target, int key, ObjectState bounds, int scale, boolean smooth) {
            this.target = target;
            this.key = key;
            this.bounds = bounds;
            this.scale = scale;
            this.smooth = smooth;
        }
    }

    /**
     * The rectangle that fitToPadding trims in place, and the style whose bounds give the tile
     * sizes.
     */
    public static class PaddingArgs {
        public ObjectState bounds = new ObjectState();
        public AdornmentBase style = null;

        public PaddingArgs(ObjectState bounds, AdornmentBase style) {
            this.bounds = bounds;
            this.style = style;
        }
    }

    /**
     * Holds a rectangle and insets for getInnerBounds, where the insets' width and height are used
     * as right and bottom.
     */
    public static class OffsetArgs {
        public ObjectState outerBounds = new ObjectState();
        public ObjectState padding = new ObjectState();

        public OffsetArgs(ObjectState outerBounds, ObjectState padding) {
            this.outerBounds = outerBounds;
            this.padding = padding;
        }
    }

    /**
     * The usePadding switch decides whether layoutBorder trims to whole tiles before insetting.
     */
    public static class LayoutArgs {
        public ObjectState bounds = new ObjectState();
        public boolean usePadding = false;
        public AdornmentBase style = null;

        public LayoutArgs(ObjectState bounds, boolean usePadding, AdornmentBase style) {
            this.bounds = bounds;
            this.usePadding = usePadding;
            this.style = style;
        }
    }

    /**
     * Arguments for drawContent: the chart settings to draw and the rectangle to draw them in.
     */
    public static class ContentArgs {
        public ChartSettings content = new ChartSettings();
        public ObjectState bounds = new ObjectState();

        public ContentArgs(ChartSettings content, ObjectState bounds) {
            this.content = content;
            this.bounds = bounds;
        }
    }

}
