/*
 * Paints a chart background from an optional image in one of five placement modes, filling with a
 * solid colour when there is no image or when a mode calls for it. Whenever the mode, image or
 * back colour changes, an owner chart handler, if one is set, is asked to invalidate its content.
 * arrange records the bounds it is given, and draw later places the image in that region, so
 * arrange must run first for the region to apply. paint builds the draw arguments itself for
 * callers that only have a graphics object and a rectangle. serialize passes mode, image and back
 * colour through a property notifier.
 */
package com.belnevo.chartfx.desktop.internal.Adornments;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.chartfx.desktop.internal.ChartSettings;
import com.belnevo.chartfx.desktop.internal.Adornment2;
import com.belnevo.chartfx.desktop.internal.AttributesHolder;
import com.belnevo.chartfx.desktop.internal.ChartDataHandler;
import com.belnevo.chartfx.desktop.internal.IDataBindable;
import com.belnevo.chartfx.desktop.internal.GraphicsContext;
import com.belnevo.chartfx.desktop.internal.FrameStyle;
import com.belnevo.chartfx.desktop.internal.GraphicsWrapper;
import com.belnevo.chartfx.desktop.internal.IBackground;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ClipRegion;
import com.belnevo.sfxnet.internal.Element2;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.RenderSource;
import com.belnevo.sfxnet.internal.FloatRect;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.ImageDrawAttributes;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.ColorTransform;

public class ImageBackground extends Element2 implements Adornment2, AttributesHolder, IDataBindable, IBackground
{
    /**
     * Placement mode, an ImageMode value: 0 stretch, 1 clipped, 2 tile, 3 center, 4 watermark.
     * With an image set, any other value draws nothing, and draw still returns 1.
     */
    private int mode = 0;

    private Image image = null;

    /**
     * Bounds recorded by arrange. While they are empty, draw places the image in the drawing
     * bounds instead.
     */
    private ObjectState clipBounds = new ObjectState();

    private ChartDataHandler owner = null;

    private Color backColor = new Color();

    /**
     * Cached flags of the image, kept in step by setImage, and by serialize when knownFound is
     * false. Several modes test them to decide whether to fill behind the image.
     */
    private int imageFlags = 0;

    public ImageBackground()
    {
    }

    public ImageBackground(String file)
    {
        this.setImage(Image.fromFile(file));
    }

    public ImageBackground(Image image)
    {
        this.setImage(image);
    }

    public int getFlags()
    {
        return 0;
    }

    public ChartDataHandler getOwner()
    {
        return this.owner;
    }

    public void setOwner(ChartDataHandler value)
    {
        this.owner = value;
    }

    public Color getDefaultColor()
    {
        return Color.getTransparent();
    }

    public void setDefaultColor(Color color)
    {
    }

    public String getTypeName()
    {
        return this.getType().getJavaClass().getName();
    }

    public void setTypeName(String value)
    {
    }

    public int getMode()
    {
        return this.mode;
    }

    /**
     * Stores the value without any range check, then asks an owner, if present, to invalidate its
     * content.
     */
    public void setMode(int value)
    {
        this.mode = value;
        if (this.owner != null)
        {
            this.owner.invalidateContent(false, false);
        }
    }

    public Image getImage()
    {
        return this.image;
    }

    public void setImage(Image value)
    {
        this.image = value;
        // Caches image.getFlags() so paint can test it without querying the image; a null image gives 0.
        this.imageFlags = this.image == null ? 0 : this.image.getFlags();
        if (this.owner != null)
        {
            this.owner.invalidateContent(false, false);
        }
    }

    public Color getBackColor()
    {
        return this.backColor;
    }

    public void setBackColor(Color value)
    {
        // Assigns into the existing backColor object rather than keeping the caller's Color.
        // Color.Empty makes draw fall back on its style colour.
        this.backColor.assign(value);
        if (this.owner != null)
        {
            this.owner.invalidateContent(false, false);
        }
    }

    @Override
    public String toString()
    {
        return "Image";
    }

    /**
     * For each property, the current value goes into the serializer and the value it leaves behind
     * is stored back. Mode goes through ImageMode.Underlying with a default of 0 (stretch).
     */
    public void serialize(boolean knownFound, IPropertyNotifier serializer)
    {
        this.mode = ImageMode.Underlying.getValueOf(serializer.resolveEnum("Mode", ImageMode.Underlying.of(this.mode), ImageMode.Underlying.of(0)));
        IPropertyNotifier.ImagePropertyArgs args = new IPropertyNotifier.ImagePropertyArgs("Image", this.image);
        serializer.notifyImageProperty(args);
        this.image = args.image;
        IPropertyNotifier.ColorPropertyArgs args1 = new IPropertyNotifier.ColorPropertyArgs("BackColor", this.backColor);
        serializer.notifyColorProperty(args1);
        this.backColor.assign(args1.color);
        // imageFlags is refreshed from the image only when knownFound is false; otherwise it keeps
        // its earlier value.
        if (!knownFound)
        {
            this.imageFlags = this.image == null ? 0 : this.image.getFlags();
        }
    }

    public void disposeImage()
    {
        if (this.image != null)
        {
            this.image.dispose();
        }
    }

    public boolean hasOwner()
    {
        return this.owner != null;
    }

    public com.belnevo.sfxnet.System.Object getOwnerObject()
    {
        return (com.belnevo.sfxnet.System.Object) this.owner;
    }

    /**
     * Casts owner to ChartDataHandler, so any other type throws ClassCastException, while null
     * clears the owner.
     */
    public void setOwnerObject(com.belnevo.sfxnet.System.Object owner)
    {
        ((this instanceof Adornment2 ? this : null)).setOwner((ChartDataHandler) owner);
    }

    /**
     * Takes the image area from offset to the image's far edges, then trims it so that, drawn at
     * (left, top), it ends at the clip's right and bottom. Example: image 200x100, offset (20,10),
     * clip right 150, left 0 gives (20,10,180,90), and the width is trimmed to 150. If either size
     * is not positive, EMPTY is returned.
     */
    private ObjectState clipArea(Image2 img, Point2 offset, ObjectState clip, int left, int top)
    {
        ObjectState r = new ObjectState(offset.getX(), offset.getY(), img.getWidth() - offset.getX(), img.getHeight() - offset.getY());
        if ((r.getWidth() > 0) && (r.getHeight() > 0))
        {
            if (left + r.getWidth() > clip.getRight())
            {
                r.setWidth(clip.getRight() - left);
            }

            if (top + r.getHeight() > clip.getBottom())
            {
                r.setHeight(clip.getBottom() - top);
            }

            return r;
        }

        return ObjectState.EMPTY;
    }

    private void fillBackground(GraphicsContext gr, ObjectState rect, Color defaultColor)
    {
        // backColor is used unless its isEmpty() holds, in which case the caller's default applies. The
        // brush is released after one fill.
        Color paint = (!this.backColor.isEmpty() ? this.backColor : defaultColor).copy();
        Brush brush = new SolidBrush(paint.copy());
        gr.fillBounds(brush, rect.copy());
        brush.dispose();
    }

    /**
     * Returns 1 on every path. A null image gets only the colour fill, whatever the mode.
     */
    public int draw(Adornment2.DrawArgs args)
    {
        // When startColor.isEmpty() holds, the first border color is used instead.
        Color backColor = args.style.startColor.copy();
        if (backColor.isEmpty())
        {
            backColor.assign(args.style.border instanceof com.belnevo.chartfx.desktop.internal.ChartContext2 ? ((com.belnevo.chartfx.desktop.internal.ChartContext2) args.style.border).getBorderColor(0) : Color.Empty);
        }

        if (this.image == null)
        {
            this.fillBackground(args.graphics, args.bounds.copy(), backColor.copy());
            return 1;
        }

        ObjectState region = new ObjectState();
        // A region from arrange takes precedence over the drawing bounds.
        if (this.clipBounds.isEmpty())
        {
            region.assign(args.bounds);
        }
        else
        {
            region.assign(this.clipBounds);
        }

        Point2 intersectParentOffset = args.style.margin.copy();

        // With settings flag 512 clear, the region is shifted back by the style margin. With 512
        // set and flag 4 clear, the region becomes the drawing bounds even if arrange supplied
        // one.
        if ((args.settings.flags & 512) == 0)
        {
            region.offset(-intersectParentOffset.getX(), -intersectParentOffset.getY());
        }
        else if ((args.settings.flags & 4) == 0)
        {
            region.assign(args.bounds);
        }

        // Image size, used for centring, trimming and tile stepping.
        Image2 img = this.image.getSize().copy();
        ObjectState sourceRect = new ObjectState();
        switch (this.mode)
        {
            // Clipped
            case 1:
                // Fills the bounds, then draws the part of the image that starts at the margin
                // offset, trimmed to fit the bounds, with its top-left at the bounds' top-left.
                this.fillBackground(args.graphics, args.bounds.copy(), backColor.copy());

                sourceRect.assign(this.clipArea(img.copy(), intersectParentOffset.copy(), args.bounds.copy(), args.bounds.getX(), args.bounds.getY()));
                if ((args.settings.flags & 4) != 0 &&
                        ((args.settings.flags & 512) == 0))
                {
                    // With flag 4 set and 512 clear, the source rectangle is moved further by the
                    // bounds' location.
                    sourceRect.offset(args.bounds.getLocation());
                }

                args.graphics.drawImage(image, args.bounds.getX(), args.bounds.getY(), sourceRect.copy());
                break;

            // Center
            case 3:
            {
                this.fillBackground(args.graphics, args.bounds.copy(), backColor.copy());
                // Centres the image in the region, and a negative result is allowed. Example:
                // region x 0 width 300 with an image 100 wide gives x 100. With an image 300 wide
                // in a region 100 wide, x is -100.
                int x = region.getX() + (region.getWidth() - img.getWidth()) / 2;
                int y = region.getY() + (region.getHeight() - img.getHeight()) / 2;

                sourceRect.setBounds(0, 0, img.getWidth(), img.getHeight());

                // Trims the source against the bounds' right and bottom, then against the left and
                // top edges. For x -100, width 300 and bounds 0..100: the first step gives width
                // 200, the left step gives width 100 and source x 100, and x moves to 0.
                if (x + sourceRect.getWidth() > args.bounds.getRight())
                {
                    sourceRect.setWidth(args.bounds.getRight() - x);
                }

                if (y + sourceRect.getHeight() > args.bounds.getBottom())
                {
                    sourceRect.setHeight(args.bounds.getBottom() - y);
                }

                if (x < args.bounds.getX())
                {
                    sourceRect.setWidth(sourceRect.getWidth() - (args.bounds.getX() - x));
                    sourceRect.setX(args.bounds.getX() - x);
                    x = args.bounds.getX();
                }

                if (y < args.bounds.getY())
                {
                    sourceRect.setHeight(sourceRect.getHeight() - (args.bounds.getY() - y));
                    sourceRect.setY(args.bounds.getY() - y);
                    y = args.bounds.getY();
                }

                if (this.mode == 3)
                {
                    // Draws the visible part unscaled at (x, y).
                    args.graphics.drawImage(image, x, y, sourceRect.copy());
                }
                else
                {
                    this.fillBackground(args.graphics, args.bounds.copy(), backColor.copy());
                    ImageDrawAttributes attributes = new ImageDrawAttributes();
                    ColorTransform ia = new ColorTransform();
                    ia.setAlpha(0.4f);
                    attributes.setColorTransform(ia, 0, 1);
                    args.graphics.drawImage(image, new ObjectState(x, y, sourceRect.getWidth(), sourceRect.getHeight()).copy(), 0, 0, sourceRect.getWidth(),
                            sourceRect.getHeight(), 2, attributes);
                }

                break;
            }

            // Watermark
            case 4:
                // A RenderSource image is scaled into the region, as in stretch mode, instead of
                // being centred.
                if (this.image instanceof RenderSource)
                {
                    // The bounds are filled only when the cached image flags share a bit with
                    // 786432; otherwise nothing is painted behind the image.
                    if ((this.imageFlags & 786432) != 0)
                    {
                        this.fillBackground(args.graphics, args.bounds.copy(), backColor.copy());
                    }

                    // The clip limits the scaled image to the bounds, since the region may extend
                    // past them after the margin shift. The clip is reset to null afterwards.
                    ClipRegion clipRect = new ClipRegion(args.bounds.copy());
                    args.graphics.setClip(clipRect);
                    args.graphics.drawImage(image, FloatRect.fromRect(region.copy()).copy());
                    clipRect.dispose();
                    args.graphics.setClip(null);

                    return 1;
                }

                this.fillBackground(args.graphics, args.bounds.copy(), backColor.copy());
                // Other images are centred and trimmed with the same steps as center mode.
                int x = region.getX() + (region.getWidth() - img.getWidth()) / 2;
                int y = region.getY() + (region.getHeight() - img.getHeight()) / 2;

                sourceRect.setBounds(0, 0, img.getWidth(), img.getHeight());

                if (x + sourceRect.getWidth() > args.bounds.getRight())
                {
                    sourceRect.setWidth(args.bounds.getRight() - x);
                }

                if (y + sourceRect.getHeight() > args.bounds.getBottom())
                {
                    sourceRect.setHeight(args.bounds.getBottom() - y);
                }

                if (x < args.bounds.getX())
                {
                    sourceRect.setWidth(sourceRect.getWidth() - (args.bounds.getX() - x));
                    sourceRect.setX(args.bounds.getX() - x);
                    x = args.bounds.getX();
                }

                if (y < args.bounds.getY())
                {
                    sourceRect.setHeight(sourceRect.getHeight() - (args.bounds.getY() - y));
                    sourceRect.setY(args.bounds.getY() - y);
                    y = args.bounds.getY();
                }

                if (this.mode == 3)
                {
                    args.graphics.drawImage(image, x, y, sourceRect.copy());
                }
                else
                {
                    // With mode 4 in this case, this branch runs: it fills the bounds again, then
                    // draws the visible part at (x, y) through a colour transform whose alpha is
                    // 0.4.
                    this.fillBackground(args.graphics, args.bounds.copy(), backColor.copy());
                    ImageDrawAttributes attributes = new ImageDrawAttributes();
                    ColorTransform ia = new ColorTransform();
                    ia.setAlpha(0.4f);
                    attributes.setColorTransform(ia, 0, 1);
                    args.graphics.drawImage(image, new ObjectState(x, y, sourceRect.getWidth(), sourceRect.getHeight()).copy(), sourceRect.getX(), sourceRect.getY(), sourceRect.getWidth(),
                            sourceRect.getHeight(), 2, attributes);
                }

                return 1;

            // Stretch
            case 0:
                // Stretches the whole image into the region, clipped to the bounds. It fills
                // behind the image under the same flag test as the watermark path.
                if ((this.imageFlags & 786432) != 0)
                {
                    this.fillBackground(args.graphics, args.bounds.copy(), backColor.copy());
                }

                ClipRegion clipRect = new ClipRegion(args.bounds.copy());
                args.graphics.setClip(clipRect);
                args.graphics.drawImage(image, FloatRect.fromRect(region.copy()).copy());
                clipRect.dispose();
                args.graphics.setClip(null);
                break;

            // Tile
            case 2:
                // Repeats the image across the bounds, row by row and then left to right, with
                // each tile trimmed at the right and bottom edges.
                int originX = 0, originY = 0;
                if ((this.imageFlags & 786432) != 0)
                {
                    this.fillBackground(args.graphics, args.bounds.copy(), backColor.copy());
                }

                Point2 imageOffset = args.bounds.getLocation().copy();
                if ((args.settings.flags & 512) == 0)
                {
                    imageOffset.offset(intersectParentOffset.copy());
                }

                // Tiles are aligned to the bounds' location, plus the margin when flag 512 is
                // clear, taken modulo the image size. The image therefore needs a nonzero width
                // and height. Example: offset x 130 with width 100 starts the first tile at source
                // x 30.
                sourceRect.setY(imageOffset.getY() % img.getHeight());
                for (int i = args.bounds.getTop(); i < args.bounds.getBottom(); i += sourceRect.getHeight())
                {
                    sourceRect.setX(imageOffset.getX() % img.getWidth());
                    // Row height is what remains of the image below the source y, trimmed to the
                    // bottom of the bounds; the row loop steps by this height.
                    sourceRect.setHeight(img.getHeight() - sourceRect.getY());

                    if (i + sourceRect.getHeight() > args.bounds.getBottom())
                    {
                        sourceRect.setHeight(args.bounds.getBottom() - i);
                    }

                    for (int j = args.bounds.getLeft(); j < args.bounds.getRight(); j += sourceRect.getWidth())
                    {
                        sourceRect.setWidth(img.getWidth() - sourceRect.getX());

                        if (j + sourceRect.getWidth() > args.bounds.getRight())
                        {
                            sourceRect.setWidth(args.bounds.getRight() - j);
                        }

                        args.graphics.drawImage(image, j, i, sourceRect.copy());
                        // After the first tile, later tiles start at the image's left edge, and
                        // rows after the first start at its top. Example: left 10, right 250,
                        // width 100, source x 30 gives tiles at 10 (width 70), at 80 (width 100)
                        // and at 180 (trimmed to 70).
                        sourceRect.setX(originX);
                    }

                    sourceRect.setY(originY);
                }

                break;
        }

        return 1;
    }

    /**
     * Keeps these bounds for the next draw; a later arrange overwrites them.
     */
    public void arrange(Adornment2.ArrangeArgs args)
    {
        this.clipBounds.assign(args.bounds);
    }

    /**
     * Reserves no inset at either end.
     */
    public void measure(Adornment2.SizeArgs args)
    {
        args.startInset = 0;
        args.endInset = args.startInset;
    }

    /**
     * Wraps gr, makes backgroundColor the style's start colour and this object the settings'
     * primaryAxis, then runs draw. The resulting bounds are assigned back into rect before the
     * wrapper is disposed.
     */
    public void paint(Graphics2 gr, ObjectState rect, Color backgroundColor)
    {
        GraphicsWrapper g = new GraphicsWrapper(gr, false);
        FrameStyle frameStyle = new FrameStyle();
        frameStyle.startColor.assign(backgroundColor);
        ChartSettings cs = new ChartSettings();
        cs.primaryAxis = this;
        cs.source = g;
        Adornment2.DrawArgs args = new Adornment2.DrawArgs(3, g, rect, frameStyle, cs);
        this.draw(args);
        rect.assign(args.bounds);
        frameStyle.copyFrom(args.style);
        cs.copyFrom(args.settings);
        g.dispose();
    }

    public boolean shouldSerializeBackColor()
    {
        // backColor is serialized only when its isEmpty() does not hold.
        return !this.backColor.isEmpty();
    }

    public void resetBackColor()
    {
        // Goes through setBackColor, so an owner is also told to invalidate its content.
        this.setBackColor(Color.Empty);
    }

    public boolean isBorder()
    {
        return false;
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object src)
    {
        // The image and owner references are shared with src, while clipBounds and backColor are
        // assigned into this object's own instances. src must be an ImageBackground, or the cast
        // throws.
        super.copyFieldsFrom((ImageBackground) src);
        this.mode = ((ImageBackground) src).mode;
        this.image = ((ImageBackground) src).image;
        this.clipBounds.assign(((ImageBackground) src).clipBounds);
        this.owner = ((ImageBackground) src).owner;
        this.backColor.assign(((ImageBackground) src).backColor);
        this.imageFlags = ((ImageBackground) src).imageFlags;
        return this;
    }

    @Override
    public void resetDefaults()
    {
        super.resetDefaults();
        this.resetFields();
    }

    /**
     * Gives clipBounds and backColor new default objects; mode, image, owner and imageFlags are
     * left unchanged.
     */
    public void resetFields()
    {
        this.clipBounds = new ObjectState();
        this.backColor = new Color();
    }

    public static Assembly GetAssembly()
    {
        return new ChartFX_WinForms_Adornments();
    }
}
