/*
 * Paints a plain frame around a chart element in one of border types 1 to 11, each mapped to a
 * pair of flag words that AdornmentPainter turns into strokes. measure reports the frame thickness
 * per side. arrange shrinks layout bounds by the insets that draw consumes. draw paints in pass 0,
 * 1 or 2, with a style code chosen from the pass and side. Type 0 paints and insets nothing. An
 * owner, when set, supplies a fallback color and is told to invalidate when the color, the
 * opposite mode or the type changes.
 */
package com.belnevo.chartfx.desktop.internal.Adornments;

import com.belnevo.chartfx.desktop.internal.AdornmentPainter;
import com.belnevo.chartfx.desktop.internal.Adornment2;
import com.belnevo.chartfx.desktop.internal.AdornmentUtils;
import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.chartfx.desktop.internal.AttributesHolder;
import com.belnevo.chartfx.desktop.internal.ChartDataHandler;
import com.belnevo.chartfx.desktop.internal.ChartSettings;
import com.belnevo.chartfx.desktop.internal.ColorSource;
import com.belnevo.chartfx.desktop.internal.FrameStyle;
import com.belnevo.chartfx.desktop.internal.GraphicsWrapper;
import com.belnevo.chartfx.desktop.internal.IDataBindable;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Element2;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.ObjectState;

final public class SimpleBorder extends Element2 implements Adornment2, AttributesHolder, IDataBindable, ColorSource {
	/**
	 * Defaults to border type 1 with a transparent color, through the int constructor.
	 */
	public SimpleBorder() {
		this(1);
	}

	@Override
	public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object other) {
		super.copyFrom((SimpleBorder)other);

		// The owner is copied as a reference, so both borders notify the same handler. The color
		// is assigned into this instance's own Color.
		borderType = ((SimpleBorder)other).borderType;
		color.assign(((SimpleBorder)other).color);
		internalOpposite = ((SimpleBorder)other).internalOpposite;
		owner = ((SimpleBorder)other).owner;

		return this;
	}

	@Override
	public void resetDefaults() {
		super.resetDefaults();
		resetColor();
	}

	public void resetColor() {
		color = new Color();
	}

	/**
	 * 0 means no border. 1 to 11 select flag words in getFlagsForType and getAlternateFlags, and
	 * any other value maps to flag word 0 there.
	 */
	private int borderType = 0;
	private Color color = new Color();
	private boolean internalOpposite = false;

    public static Assembly GetAssembly()
    {

        return new ChartFX_WinForms_Adornments();

    }

    public SimpleBorder(final int borderType)
    {
        this(borderType, Color.getTransparent());
    }

    public SimpleBorder(final int borderType, final Color color)
    {
        super();
        this.borderType = borderType;
        this.color.assign(color);
    }

    public int getFlags()
    {
        // Bit 4 is always set. Bit 32 is added for any type up to 3, including 0 and negatives, so
        // type 2 gives 36 and type 5 gives 4.
        int flags = 4;
        if (borderType <= 3)
        {
            flags |= 32;
        }

        return flags;
    }

    public ChartDataHandler getOwner()
    {
        return owner;
    }

    public void setOwner(final ChartDataHandler value)
    {
        owner = value;
    }

    public String getClassName()
    {
        return getType().getJavaClass().getName();
    }

    public void setLabel(final String value)
    {
    }

    public Color getColor()
    {
        // An empty own color defers to the owner's layout color at index 3. With no owner, the
        // empty color itself is returned.
        if (owner != null && color.isEmpty())
        {
            return owner.getLayout().getColor(3);
        }
        else
        {
            return color;
        }
    }

    public void setColor(final Color value)
    {
        color.assign(value);

		if (owner != null)
		{
			// Passes false for both arguments, unlike setBorderType, whose change alters the
			// insets.
			owner.invalidateContent(false, false);
		}
    }

    public boolean isInternalOpposite()
    {
        return internalOpposite;
    }

    public void setInternalOpposite(final boolean value)
    {
        internalOpposite = value;

		if (owner != null)
		{
			owner.invalidateContent(false, false);
		}
    }

    public int getBorderType()
    {
        return borderType;
    }

    public void setBorderType(final int value)
    {
        borderType = value;

		if (owner != null)
		{
			// Passes true for both arguments, because the type changes the flag word that measure
			// and arrange turn into insets.
			owner.invalidateContent(true, true);
		}
    }

    public void serialize(final boolean serializing, final IPropertyNotifier notifier)
    {
        // Each property goes through the notifier and its result is written back into the field.
        // The type defaults to 1.
        borderType = SimpleBorderType.Underlying.getValue(notifier.resolveEnum("Type",SimpleBorderType.Underlying.fromValue(borderType), SimpleBorderType.Underlying.fromValue(1)));
        
        {
			IPropertyNotifier.ColorPropertyArgs e = new IPropertyNotifier.ColorPropertyArgs("Color", color);
			notifier.notifyColorProperty(e);
			// The notifier may replace e.color, so the result is copied back into the field.
			color.assign(e.color);
        }
        
        {
			IPropertyNotifier.BooleanPropertyArgs e = new IPropertyNotifier.BooleanPropertyArgs("InternalOpposite",internalOpposite, false);
			notifier.notifyBooleanProperty(e);
            internalOpposite = e.enabled;
        }
        
    }

    public void paint(Graphics2 graphics, ObjectState rect, Color clrBack)
    {
        // Runs only pass 0 of draw. The frame style's end color is the background, so a border
        // with no own or owner color is painted in clrBack.
        final GraphicsWrapper gw = new GraphicsWrapper(graphics);

		final FrameStyle style = new FrameStyle();
		style.endColor.assign(clrBack);
		style.visible = true;

		final ChartSettings settings = new ChartSettings();
		settings.primaryAxis = this;
		settings.source = gw;

		final Adornment2.DrawArgs args = new Adornment2.DrawArgs(0, gw, rect, style, settings);
        draw(args);
        // rect receives the bounds that draw left after painting.
        rect.assign(args.bounds);
		style.copyFrom(args.style);
		settings.assign(args.settings);

        // Detaches the Graphics2 from the wrapper once painting is done.
        gw.setGraphics(null);
    }

    public int draw(final Adornment2.DrawArgs e)
    {
        // Type 0 skips all border painting but still reaches the transparency check after the
        // switch.
        if (borderType != 0)
        {
            final int dwStyle = e.style.weight;
            final int styleCode = getStyleCode(e.pass, dwStyle);
            int iFlags = getFlagsForType();
            Color cl = this.getColor().copy();

			// cl is a copy, so falling back to the style's end color leaves the field unchanged.
			if (cl.isEmpty())
				cl.assign(e.style.endColor);

            switch (e.pass)
            {
                // Pass 0 paints the whole frame in one call, using the type's primary flags.
                case 0:
                {
                    final AdornmentPainter.AdornmentArgs args = new AdornmentPainter.AdornmentArgs(e.graphics, e.bounds, iFlags, styleCode, cl, false);
                    AdornmentPainter.paintAdornment(args);
                    e.bounds.assign(args.bounds);
                }
                break;

                case 1:
                {
                    // Pass 1 paints a single side as a strip. nChangeCX and nChangeCY are the
                    // negated width and height that applyInset leaves on a zero rectangle, and
                    // they serve as the strip thickness.
                    final ObjectState rectChange = new ObjectState(0, 0, 0, 0);
                    final ObjectState curBounds = e.bounds.copy();

					int innerStyle = styleCode;
                    boolean redrawSolid = true;
                    // Flag words 99 and 147 (types 9 and 10) clear bits 0xc and skip the shadow
                    // extension. Other words with bit 4 also clear 0xc, and the rest add 0x100.
                    if (iFlags == 99 || iFlags == 147)
                    {
                        redrawSolid = false;
                        innerStyle &= ~0xc;
                    }
                    else if ((iFlags & 4) != 0)
                    {
                        innerStyle &= ~0xc;
                    }
                    else
                    {
                        innerStyle |= 0x100;
                    }

					final AdornmentPainter.BorderInset rectArgs = new AdornmentPainter.BorderInset(rectChange, iFlags, innerStyle, true);
                    AdornmentPainter.applyInset(rectArgs);
                    rectChange.assign(rectArgs.rect);

                    final int nChangeCX = -rectChange.getWidth();
                    final int nChangeCY = -rectChange.getHeight();
                    // In this branch side 0 puts the strip at the right edge. Example: with
                    // getRight at 110 and a thickness of 2, the strip starts at x 108 with width
                    // 2.
                    if (AdornmentUtils.isEvenKind(dwStyle))
                    {
                        if (dwStyle == 0)
                        {
                            curBounds.setX(curBounds.getRight() - nChangeCX);
                        }

                        curBounds.setWidth(nChangeCX);
                    }
                    else
                    {
                        // Side 1 likewise anchors a horizontal strip at the bottom edge.
                        if (dwStyle == 1)
                        {
                            curBounds.setY(curBounds.getBottom() - nChangeCY);
                        }

                        curBounds.setHeight(nChangeCY);
                    }

					// A shadow lengthens the strip by its start and end insets on both ends,
					// across the axis the strip does not cover.
					if (e.style.shadow != null && redrawSolid)
					{
						final Adornment2.SizeArgs sizeArgs = new Adornment2.SizeArgs(this, dwStyle, 0, 0);
						e.style.shadow.measure(sizeArgs);
						final int nExt = sizeArgs.startInset;
						final int nExtEnd = sizeArgs.endInset;
                        if (AdornmentUtils.isEvenKind(dwStyle))
						{
                            curBounds.setY(curBounds.getY() - nExt);
                            curBounds.setHeight(curBounds.getHeight() + (nExt + nExtEnd));
						}
                        else
						{
                            curBounds.setX(curBounds.getX() - nExt);
                            curBounds.setWidth(curBounds.getWidth() + (nExt + nExtEnd));
						}
					}

					final AdornmentPainter.AdornmentArgs args = new AdornmentPainter.AdornmentArgs(e.graphics, curBounds, iFlags, innerStyle, cl, false);
                    AdornmentPainter.paintAdornment(args);
                    curBounds.assign(args.bounds);

                    // Removes the strip from the remaining bounds, so a width of 100 with a
                    // thickness of 2 leaves 98. Side 2 also shifts the start, because its strip
                    // sat at the left.
                    if (AdornmentUtils.isEvenKind(dwStyle))
                    {
                        if (dwStyle == 2)
                        {
                            e.bounds.setX(e.bounds.getX() + nChangeCX);
                        }

                        e.bounds.setWidth(e.bounds.getWidth() - nChangeCX);
                    }
                    else
                    {
                        if (dwStyle == 3)
                        {
                            e.bounds.setY(e.bounds.getY() + nChangeCY);
                        }

                        e.bounds.setHeight(e.bounds.getHeight() - nChangeCY);
                    }
                }
                break;

                case 2:
                {

                    // Without internalOpposite and without bit 4, the alternate flags paint first
                    // and the primary flags then paint within the bounds that call left. With
                    // internalOpposite, only the alternate flags are painted.
                    final int iSpecialFlags = getAlternateFlags();
                    try
                    {

                        if (!internalOpposite)
                        {
                            if ((iFlags & 4) == 0)
                            {
                                final AdornmentPainter.AdornmentArgs args = new AdornmentPainter.AdornmentArgs(e.graphics, e.bounds, iSpecialFlags, styleCode, cl, false);
                                AdornmentPainter.paintAdornment(args);
                                e.bounds.assign(args.bounds);
                            }
                        }
                        else
                        {
                            iFlags = iSpecialFlags;
                        }

                        final AdornmentPainter.AdornmentArgs args = new AdornmentPainter.AdornmentArgs(e.graphics, e.bounds, iFlags, styleCode, cl, false);
                        AdornmentPainter.paintAdornment(args);
                        e.bounds.assign(args.bounds);
                    }
                    finally
                    {

                    }
                }
                break;
            }
        }

        // Transparent means dock 2 with both the start and end colors equal to transparent.
        final boolean transparent = e.style.dock == 2 && Color.areEqual(e.style.startColor.copy(), e.style.endColor.copy())
                && Color.areEqual(e.style.startColor.copy(), Color.getTransparent());

		// A hidden style, or a transparent one while settings bit 4 is set, hands painting to
		// AdornmentUtils with the secondary axis and start color, then takes back its settings and
		// bounds.
		if (!e.style.visible || (transparent && (e.settings.flags & 4) != 0))
		{
			AdornmentUtils.PaintArgs paintArgs = new AdornmentUtils.PaintArgs(e.settings, e.bounds, e.settings.secondaryAxis, e.style.startColor);
			AdornmentUtils.paintAdornment(paintArgs);
			e.settings.assign(paintArgs.state);
            e.bounds.assign(paintArgs.bounds);
        }
        // Always returns 1, whatever the pass or type.
        return 1;

    }

    /**
     * Repeats draw's bounds changes without painting: one inset per pass. Pass 1 keeps the
     * original left for side 0 or top for side 1, and pass 2 applies a second inset under the same
     * condition that makes draw paint twice.
     */
    public void arrange(final Adornment2.ArrangeArgs e)
    {
        if (borderType == 0)
            return;

        final int dwStyle = e.side;

        int styleCode = getStyleCode(e.pass, dwStyle);

		final int iFlags = getFlagsForType();

        final ObjectState curBounds = e.bounds.copy();

        // Clears bits 0xc for the same flag words that draw clears in pass 1.
        if (e.pass == 1 && (iFlags == 99 || iFlags == 147 || (iFlags & 4) != 0))
        {
            styleCode &= ~0xc;
        }

		AdornmentPainter.BorderInset rectArgs = new AdornmentPainter.BorderInset(e.bounds, iFlags, styleCode, true);
        AdornmentPainter.applyInset(rectArgs);
        e.bounds.assign(rectArgs.rect);

        if (e.pass == 1)
        {
            if (dwStyle == 0)
            {
                e.bounds.setX(curBounds.getX());
            }
            else if (dwStyle == 1)
            {
                e.bounds.setY(curBounds.getY());
            }
        }
        else if (e.pass == 2 && !internalOpposite && (iFlags & 4) == 0)
        {
            rectArgs = new AdornmentPainter.BorderInset(e.bounds, iFlags, styleCode, true);
            AdornmentPainter.applyInset(rectArgs);
            e.bounds.assign(rectArgs.rect);
        }
    }

    /**
     * Frame size counts bits 1 and 2 of the flag word, so type 1 (flags 6) gives 1, type 8 (flags
     * 163) gives 2 and type 0 gives 0. For sides that isOddKind accepts, the end inset is one
     * less, so type 0 there gives -1.
     */
    public void measure(Adornment2.SizeArgs sizeArgs)
    {
        final int iFlags = getFlagsForType();
        int dwFrameSize = 0;
        if ((iFlags & 2) != 0)
            dwFrameSize++;
        if ((iFlags & 1) != 0)
            dwFrameSize++;

        sizeArgs.endInset = dwFrameSize;
        sizeArgs.startInset = sizeArgs.endInset;
        
        if (AdornmentUtils.isOddKind(sizeArgs.side))
            sizeArgs.endInset--;
    }

    public void onDispose()
    {

    }

    public boolean hasOwner()
    {
        return owner != null;
    }

    public com.belnevo.sfxnet.System.Object getOwnerObject()
    {
        return (com.belnevo.sfxnet.System.Object)owner;
    }

    /**
     * A value that is not null and not a ChartDataHandler fails the cast with ClassCastException.
     */
    public void setOwnerObject(final com.belnevo.sfxnet.System.Object value)
    {
		((this instanceof Adornment2) ? (Adornment2)this : null).setOwner((ChartDataHandler)value);
    }

    @Override
    public String getDisplayName()
    {
        return "Simple Border";
    }

    public boolean isTransparent()
    {
        // Returns true whenever the own color is set, regardless of the owner's color.
        return !color.isEmpty();
    }

    /**
     * Pass 1 gives 134 for sides 0 and 2 and 137 for sides 1 and 3. Any other pass or side gives
     * 143.
     */
    private int getStyleCode(int pass, final int side)
    {
        if (pass == 1)
        {
            switch (side)
            {
                case 0:
                case 2:
                    return 134;

                case 1:
                case 3:

                    return 137;

            }
        }

        return 143;
    }

    /**
     * Maps types 1 to 11 to the primary flag word. Other types give 0, which draw and arrange
     * still pass to the painter when the type is non-zero.
     */
    private int getFlagsForType()
    {
		int iFlags = 0;

        switch (borderType)
        {
            case 1:
                iFlags = 6;
                break;

            case 2:
                iFlags = 262;
                break;

            case 3:
                iFlags = 518;
                break;

            case 4:
                iFlags = 66;
                break;

            case 5:
                iFlags = 17;
                break;

            case 6:
                iFlags = 130;
                break;

            case 7:
                iFlags = 33;
                break;

            case 8:
                iFlags = 163;
                break;

            case 9:
                iFlags = 99;
                break;

            case 10:
                iFlags = 147;
                break;

            case 11:
                iFlags = 83;
                break;

            default:
                iFlags = 0;
                break;
        }

        return iFlags;
    }

    /**
     * Uses the same table as getFlagsForType, except that types 4 and 6, 5 and 7, and 8 and 11
     * swap their words. Only pass 2 of draw reads these.
     */
    private int getAlternateFlags()
    {
		int iSpecialFlags = 0;

        switch (borderType)
        {
            case 1:
                iSpecialFlags = 6;
                break;

            case 2:
                iSpecialFlags = 262;
                break;

            case 3:
                iSpecialFlags = 518;
                break;

            case 4:
                iSpecialFlags = 130;
                break;

            case 5:
                iSpecialFlags = 33;
                break;

            case 6:
                iSpecialFlags = 66;
                break;

            case 7:
                iSpecialFlags = 17;
                break;

            case 8:
                iSpecialFlags = 83;
                break;

            case 9:
                iSpecialFlags = 99;
                break;

            case 10:
                iSpecialFlags = 147;
                break;

            case 11:
                iSpecialFlags = 163;
                break;

            default:
                iSpecialFlags = 0;
                break;
        }

        return iSpecialFlags;
    }

    /**
     * Null until setOwner is called. While it is null, the setters skip invalidation and getColor
     * returns the own color.
     */
    private ChartDataHandler owner = null;

}
