package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Char;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Debug;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.EnumCodec;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.TextBuffer;

// Description:
/// <summary>
///   The <b>CustomGridLine</b> class represents a custom grid line which is attached to an <see cref="Axis"/>.
// </summary>
public class CustomGridLine extends Line implements ClickHandler, AxisBase, ChartContext, Attachable, LineItem, AttributesHolder, IDataBindable, LabelItem, Disposable
{
// Description:
/// <summary>
///   Creates a new instance of a <b>CustomGridLine</b> class.
// </summary>
public CustomGridLine()
{
    super(6);
    this.text = com.belnevo.sfxnet.System.String.Empty;
    textColors.resetTo(9);
    fonts.init();
    highlight = new ConditionalHighlightAttributes();

}

/**
 * Delegates to the default constructor first, so text color, font and highlight are set up before
 * value and text replace the defaults.
 */
public CustomGridLine(double value, String text)
{
    this();
    this.value = value;
    this.text = text;
}

public int getKind()
{
    return 7;
}

public Object getTag()
{
    return null;
}

// Description:
/// <summary>
///   Gets the related axis.
// </summary>
/// <value>
///   The <b>Axis</b> object that defines the axis to which this object related.
// </value>
public Axis getAxis()
{
    return axis;
}
public void setAxis(Axis value)
{
    axis = value;
}

// Description:
/// <summary>
///   Gets/sets the double value where the current <see cref="CustomGridLine"/> is located on the related <see cref="Axis"/>.
// </summary>
/// <value>
///   The double value where the current <b>CustomGridLine</b> is located on the related <see cref="Axis"/>.
// </value>
public double getValue()
{
    return value;
}
public void setValue(double value)
{
    this.value = value;
    // Value changes use invalidate(), not invalidate2(), unlike the text, font, alignment and flag
    // setters.
    invalidate();
}

// Description:
/// <summary>
///   Gets/sets the flags which define look and feel of the <see cref="CustomGridLine"/>.
// </summary>
/// <value>
///   A bitwise combination of the <see cref="CustomGridLineStyles"/> enumeration values.
// </value>
public int getFlags()
{
    return flags;
}
public void setFlags(int value)
{
    flags = value;
    invalidate2();
}

// Description:
/// <summary>
///   Gets/sets the color of text to be drawn.
// </summary>
/// <value>
///   The Color object that defines color of text to be drawn.
// </value>
public Color getTextColor()
{
    // Resolved against the current owner on every call, so the result can differ after the line is
    // attached to another view.
    return textColors.resolveColor(getOwner());
}
public void setTextColor(Color value)
{
    textColors.setFillColor(value);
    invalidate();
}

// Description:
/// <summary>
///   Gets/sets the text to be displayed next to the related <see cref="CustomGridLine"/>.
// </summary>
/// <value>
///   The string that represents the text to be displayed next to the related <b>CustomGridLine</b>.
// </value>
public String getText()
{
    return text;
}
public void setText(String value)
{
    if (owner2 != null)
        owner2.updateItem(m_index, value);
    text = value;
    invalidate2();
}

// Description:
/// <summary>
///   Gets/sets alignment of text.
// </summary>
/// <value>
///   A value that specifies the alignment of the text.
// </value>
public int getAlignment()
{
    return alignment;
}
public void setAlignment(int value)
{
    alignment = value;
    invalidate2();
}

// Description:
/// <summary>
///   Gets/sets the line alignment.
// </summary>
/// <value>
///   A value that specifies the line alignment of the text.
// </value>
public int getLineAlignment()
{
    return lineAlignment;
}
public void setLineAlignment(int value)
{
    lineAlignment = value;
    invalidate();
}

// Description:
/// <summary>
///   Gets/sets the font used to draw the text of the <see cref="CustomGridLine"/>.
// </summary>
/// <value>
///   The <b>Font</b> object that contains the text font attributes.
// </value>
public Font getFont()
{
    return fonts.resolveFont(getOwner());
}
public void setFont(Font value)
{
    fonts.setFont(value);
    invalidate2();
}

// Description:
/// <summary>
///   The highlight settings of the current <see cref="CustomGridLine"/>.
// </summary>
public ConditionalHighlightAttributes getHighlight()
{
    return highlight;
}

// Description:
/// <summary>
///   Gets/sets a boolean value indicating whether the text of the <see cref="CustomGridLine"/> is displayed.
// </summary>
/// <value>
///   <b>true</b> if the <see cref="CustomGridLine"/> text is displayed; otherwise, <b>false</b>.
// </value>
public boolean isShowText()
{
    // bit 0x1 hides the text
    return (flags & 1) == 0;
}
/**
 * Bit 0x1 is set to hide the text and cleared to show it.
 */
public void setShowText(boolean value)
{
    if (value)
        flags &= ~1;
    else
        flags |= 1;

    invalidate2();
}

// Description:
/// <summary>
///   Gets/sets a boolean value indicating whether the <b>CustomGridLine</b> line will be displayed in the chart area.
// </summary>
/// <value>
///   <b>true</b> if the <b>CustomGridLine</b> is displayed in chart area; otherwise, <b>false</b>.
// </value>
public boolean isShowLine()
{
    // bit 0x20 hides the line
    return (flags & 0x20) == 0;
}
/**
 * Bit 0x20 is set to hide the line. This setter uses invalidate(), not invalidate2().
 */
public void setShowLine(boolean value)
{
    if (value)
        flags &= ~0x20;
    else
        flags |= 0x20;

    invalidate();
}

// Description:
/// <summary>
///   Gets/sets a value indicating whether line label is drawn outside of plot area.
// </summary>
/// <value>
///   <b>true</b> if text will be placed outside of the plot area; otherwise, <b>false</b>.
// </value>
public boolean isOutsideText()
{
    // Opposite polarity to ShowText and ShowLine: bit 0x40 is set when the option is on.
    return (flags & 0x40) != 0;
}
public void setOutsideText(boolean value)
{
    if (value)
        flags |= 0x40;
    else
        flags &= ~0x40;
    invalidate2();
}

/**
 * Created on first access and bound to the owner at that moment; attach() rebinds an existing link
 * to a new owner.
 */
public Link getLink()
{
    if (link == null)
        link = new Link(this, getOwner(), false);

    return link;
}

public void resetFont()
{
    fonts.setFont(null);
}

public static class SavedState extends Object
{
    public ChartContext2 owner = null;
    public int m_index = 0;

public SavedState(ChartContext2 owner2, int index)
{
    this.owner = owner2;
    this.m_index = index;
}

@Override
public Object copyFrom(Object value)
{
    super.copyFrom((SavedState)value);
    this.owner = ((SavedState)value).owner;
    this.m_index = ((SavedState)value).m_index;
    return this;
}
}//SavedState

@Override
public void attach(ChartContext2 owner)
{
    // A link not yet created is bound to the owner later, when getLink() first runs.
    super.attach(owner);
    if (this.link != null)
        this.link.setContext(this, owner);
}

public void setOwner(AttributesCollection value)
{
    owner2 = value;
}

public void setIndex(int index)
{
    m_index = index;
}

@Override
public boolean hasOwner()
{
    // An index of -1 counts as not owned, even when an owner view is set.
    return getOwner() != null && m_index != -1;
}

@Override
public Object getOwnerObject()
{
    // Captures owner and index together, so setOwnerObject can restore both.
    return new SavedState(getOwner(), m_index);
}

@Override
public void setOwnerObject(Object value)
{
    ((Attachable)this).attach((value instanceof SavedState ? (SavedState)value : null).owner);
    ((AxisBase)this).setIndex((value instanceof SavedState ? (SavedState)value : null).m_index);
}

@Override
public void serialize(boolean writing, IPropertyNotifier notifier)
{
    // Each block runs only when its bit is set in getFileContents(). Values are read back from the
    // args, so the same code serves both reading and writing.
    int labelCount = notifier.getFileContents();
    if ((labelCount & 4)!= 0)
    {
        IPropertyNotifier.DoublePairPropertyArgs args = new IPropertyNotifier.DoublePairPropertyArgs("Value", this.value, 0.0);
        notifier.notifyDoublePairProperty(args);
        this.value = args.first;
    }
    // Either bit of 0x400080 is enough to exchange the text.
    if ((labelCount & 0x400080)!= 0)
    {
        IPropertyNotifier.StringPropertyArgs args = new IPropertyNotifier.StringPropertyArgs("Text", this.text);
        notifier.notifyStringProperty(args);
        this.text = args.text;
    }
    if ((labelCount & 1)!= 0)
    {
        this.flags = CustomGridLineStyles.Underlying.enumToInt(notifier.resolveEnum("Flags", CustomGridLineStyles.Underlying.fromInt(this.flags), CustomGridLineStyles.Underlying.fromInt(0)));
        // With notifier flag 2, the three options are also exchanged as separate booleans on bits
        // 1, 32 and 64. OutsideText passes the reversed pair because its bit is set when the
        // option is on.
        if ((notifier.getFlags() & 2)!= 0)
        {
            this.flags = (int)GraphicsUtil.updateFlags(notifier, "ShowText", this.flags, 1L, true, false);
            this.flags = (int)GraphicsUtil.updateFlags(notifier, "ShowLine", this.flags, 32L, true, false);
            this.flags = (int)GraphicsUtil.updateFlags(notifier, "OutsideText", this.flags, 64L, false, true);
        }
        this.alignment = EnumCodec.Converter.unwrap(notifier.resolveEnum("Alignment", EnumCodec.Converter.wrap(this.alignment), EnumCodec.Converter.wrap(0)));
        this.lineAlignment = EnumCodec.Converter.unwrap(notifier.resolveEnum("LineAlignment", EnumCodec.Converter.wrap(this.lineAlignment), EnumCodec.Converter.wrap(0)));
        this.link = Link.readLink(notifier, this.link);
        this.highlight = (ConditionalHighlightAttributes)notifier.resolveValue("Highlight", this.highlight, "ConditionalHighlightAttributes", 0);
    }
    if ((labelCount & 2)!= 0)
        this.fonts.applyFont("Font", notifier);
    if ((labelCount & 0x10)!= 0)
    {
        this.textColors.applyStyle("TextColor", notifier);
        // Base line properties travel with the text color under bit 0x10.
        super.serializeProperties(notifier);
    }
}

/**
 * Example: text "Max", value 10 formatted as "10" gives "Max=10". With empty text it gives "10".
 * With a null axis only the text is returned.
 */
public String getDisplayText(Axis axis)
{
    // bit 0x80 appends the formatted value to the text
    if ((this.flags & 0x80)!= 0)
    {
        TextBuffer textBuffer = new TextBuffer(this.text);
        if (axis !=  null)
        {
                if (textBuffer.getLength()!= 0)
                    textBuffer.append("=");
                textBuffer.append(axis.getEffectiveFormat().format(this.value));
            
        }
        return textBuffer.toString();
    }
    else
        return this.text;
}

public void draw(SeriesPainter painter, Axis axis, boolean forward)
{
    GraphicsContext graphics = painter.graphics;
    // bit 0x2 disables drawing of the line
    if ((flags & 2)!= 0)
        return;
    ChartElement element = painter.element;
    // The tag marks this line as the object being drawn until it is cleared at the end. The early
    // return above runs before the tag is set, so nothing needs resetting there.
    graphics.setTag(this);
    boolean mirrored = axis.isMirrored(element);
    int colorIndex = 0;
    if (painter.hasIndexColor())
        colorIndex = painter.colorIndexer.getColorIndex(8, this);
    // Stays -1 when this pass is not the line's pass, which also suppresses the label.
    int linePos = -1;
    // bit 0x8 draws the line in the foreground pass instead of the background pass
    if (((!forward && (flags & 8)== 0) || (forward && ((flags & 8)!= 0 || painter.hasFlag(256)))))
        linePos = painter.computePosition(forward, this.value, axis, mirrored, this, (flags & 0x20)== 0, colorIndex);
    // The text is drawn only when painting is not suppressed, bit 0x1 is clear and a position was
    // computed.
    boolean draw = !painter.suppressed && (flags & 1)== 0 && (linePos != -1);
    if (draw)
    {
        ObjectState rect = new ObjectState();
        Font font = getFont();
        int angle;
        // A mirrored axis gets angle 900, and the rectangle math below swaps the roles of X and Y.
        if (mirrored)
            angle = 900;
        else
            angle = 0;
        Color color = new Color();
        // Selection mode overrides the color. Otherwise bit 0x10 takes the line color instead of
        // the text color. Index-color mapping is applied last, over either choice.
        if (painter.hasModeFlag(512))
            color.assign(Color.getSelectionColor());
        else
            color.assign(((flags & 0x10)!= 0) ? getColor() : getTextColor());
        // A line whose collection was never attached has no palette: it takes its axis's text colour.
        if (color.isEmpty())
            color.assign(axis.getTextColor());
        if (painter.hasIndexColor())
            color.assign(painter.mapColor(color.toArgb(), colorIndex));
        int alignment = this.alignment;
        // An outside label with alignment other than 1 is anchored at a corner from getPoints(),
        // which needs at least four entries. Alignment 0 becomes 2 and uses points 0 or 3. Any
        // other alignment becomes 0 and uses points 2 or 1.
        if ((flags & 0x40)!= 0 && this.alignment != 1)
        {
            ObjectState[] points = element.getPoints();
            if (this.alignment == 0)
            {
                alignment = 2;
                if (mirrored)
                    rect.assign((ObjectState)points[3]);
                else
                    rect.assign((ObjectState)points[0]);
            }
            else
            {
                alignment = 0;
                if (mirrored)
                    rect.assign((ObjectState)points[1]);
                else
                    rect.assign((ObjectState)points[2]);
            }
        }
        else
            rect.assign(RectInsets.toRectangle(element.markers.copy()));
        RichTextLayout layout = new RichTextLayout(color, alignment, this.lineAlignment, 256, angle, true);
        String textToDraw = getDisplayText(axis);
        Image2 size = graphics.measureText(textToDraw, font).toSize();
        int offset = element.scaleValue(2);
        // The box spans text height h on each side of linePos. Example: linePos 100, h 12 gives
        // 88..112. It is then shifted by two scaled units across the band.
        if (mirrored)
        {
            rect.setX(linePos - size.getHeight());
            rect.setWidth(size.getHeight() * 2);
            rect.offset(0, -offset);
        }
        else
        {
            rect.setY(linePos - size.getHeight());
            rect.setHeight(size.getHeight() * 2);
            rect.offset(-offset, 0);
        }
        // Buffered mode computes aligned bounds and draws only the pen outline. For a mirrored
        // axis the size is swapped, and alignment and line alignment exchange roles.
        if (painter.buffered)
        {
            if (mirrored)
            {
                GraphicsUtil.SwapSize swapSize = new GraphicsUtil.SwapSize(size);
                GraphicsUtil.swapSizeDimensions(swapSize);
                size.assign(swapSize.size);
            }
            GraphicsUtil.AlignArgs args = new GraphicsUtil.AlignArgs(rect, size, mirrored ? lineAlignment : alignment, mirrored ? alignment : lineAlignment, mirrored, false);
            ObjectState backBounds = GraphicsUtil.alignRect(args).copy();
            rect.assign(args.bounds);
            size.assign(args.contentSize);
            ObjectState temp = backBounds.copy();
            graphics.drawBounds(painter.pen, temp.copy());
        }
        else
        {
            // Unbuffered mirrored text is recentered for the rotated layout before drawing.
            if (mirrored)
            {
                GraphicsUtil.RotateArgs args = new GraphicsUtil.RotateArgs(rect);
                GraphicsUtil.centerRotated(args);
                rect.assign(args.bounds);
            }
            RichTextLayout.DrawParams textDrawParam = new RichTextLayout.DrawParams(graphics, font, textToDraw, rect);
            layout.drawRich(textDrawParam);
            rect.assign(textDrawParam.bounds);
        }
        // The layout is created per draw and disposed here.
        layout.dispose();
    }
    graphics.setTag(null);
}

private void invalidate2()
{
    if (getOwner() != null)
        getOwner().updateIndex(47);
}

/**
 * Reports the side where an outside label sits: 1 or 8 for alignment 0, and 4 or 2 otherwise
 * (non-mirrored or mirrored). Returns 0 for inside, alignment 1 or hidden text. The local flags
 * variable shadows the field.
 */
public int getHitTest(ChartElement target, Axis axis)
{
    int flags = 0;
    Debug.assertTrue(target != null && axis != null);
    if ((this.flags & 0x40)!= 0 && (this.alignment != 1 && (this.flags & 1)== 0))
    {
        boolean mirrored = axis.isMirrored(target);
        if (this.alignment == 0)
            flags = mirrored ? 8 : 1;
        else
            flags = mirrored ? 2 : 4;
    }
    return flags;
}

public int prepareMenu()
{
    // Keeps the check mark of command 29545 in step with ShowText.
    getOwner().getDataItem(29545).setChecked(isShowText());
    return 39;
}

public void handleCommand(ChartContext.CommandArgs args)
{
    // Any id not listed sets handled to true.
    switch (args.eventArgs.commandId)
    {
    case 29465:
            GraphicsUtil.FontHolder fontHolder = new GraphicsUtil.FontHolder(getFont(), args.result);
            Font font = GraphicsUtil.resolveFont(fontHolder);
            // fontChanged goes into FontHolder and is copied back to the caller's args.
            args.result = fontHolder.fontChanged;
            setFont(font);
        break;
    case 29545:
            setShowText(!isShowText());
        break;
    case 29468:
            // Keeps the current alpha and takes only the RGB from the palette entry.
            setColor(Color.fromArgb(getColor().getA(), getOwner().getPaletteColor(args.eventArgs.index).toArgb()));
        break;
    case 29469:
            setTextColor(Color.fromArgb(getTextColor().getA(), getOwner().getPaletteColor(args.eventArgs.index).toArgb()));
        break;
        default:args.eventArgs.handled = true;
        break;
    }
}

/**
 * Index 0 gives the display text without an axis, so no value is appended. Index 1 gives
 * "G,<index>,<axis item 1>" in the invariant culture, or null without an axis.
 */
public String getItemName(int index)
{
    switch (index)
    {
    case 0:
        return this.getDisplayText((Axis)null);
    case 1:
        if (this.axis !=  null)
            return com.belnevo.sfxnet.System.String.format(CultureInfo.getInvariantCulture(), "{0},{1},{2}", new Object[]{Char.box('G'), Int32.box(this.m_index), com.belnevo.sfxnet.System.String.fromString(((ChartContext)this.axis).getItemName(1))});
        break;
    }
    return null;
}

public Object getItemValue(int index)
{
    switch (index)
    {
    case 2:
        return this.link;
    case 3:
        return this.getColor();
    case 4:
        return this.getTextColor();
    default:
        return null;
    }
}

public boolean canEditAt(int flags, int index)
{
    return false;
}

public boolean handleClick(Chart chart, Object environment, ModeEventArgs args)
{
    args.setEditor((ChartContainer)new LineEditor(chart, this));
    return true;
}

public String getDisplayLabel()
{
    // Falls back to "Constant <value>" in the current culture, e.g. "Constant 2.5", so the decimal
    // separator depends on locale.
    return com.belnevo.sfxnet.System.String.isNullOrEmpty(this.text) ? com.belnevo.sfxnet.System.String.format(CultureInfo.getCurrentCulture(), "Constant {0}", new Object[]{com.belnevo.sfxnet.System.Double.box(this.value)}) : this.text;
}

public boolean hasCustomFont()
{
    return !this.fonts.isFontDefault();
}

public boolean hasCustomTextColor()
{
    return !this.textColors.isEmpty();
}

/**
 * Link, axis, highlight and owner2 are shared by reference. Text colors and fonts go through their
 * own copyFrom.
 */
@Override
public Object copyFrom(Object value)
{
    super.copyFrom((CustomGridLine)value);
    owner2 = ((CustomGridLine)value).owner2;
    this.value = ((CustomGridLine)value).value;
    flags = ((CustomGridLine)value).flags;
    text = ((CustomGridLine)value).text;
    textColors.copyFrom(((CustomGridLine)value).textColors);
    fonts.copyFrom(((CustomGridLine)value).fonts);
    link = ((CustomGridLine)value).link;
    alignment = ((CustomGridLine)value).alignment;
    lineAlignment = ((CustomGridLine)value).lineAlignment;
    m_index = ((CustomGridLine)value).m_index;
    axis = ((CustomGridLine)value).axis;
    highlight = ((CustomGridLine)value).highlight;
    return this;
}

public  void reset()
{
    super.resetDefaults();
    resetColor();
}

@Override
public  void resetColor()
{
        // Discards font settings along with the text color; the text color goes back to the
        // constructor's resetTo(9).
        textColors = new ColorIndexSpec();
        textColors.resetTo(9);
        fonts = new ChartFontHolder();
}

public static Assembly GetAssembly()
{
    return new ChartFX_WinForms();
}

private AttributesCollection owner2 = null;

private double value = 0.0;

private int flags = 0;

private String text = null;

private ColorIndexSpec textColors = new ColorIndexSpec();

private ChartFontHolder fonts = new ChartFontHolder();

private Link link = null;

private int alignment = 0;

private int lineAlignment = 0;

private int m_index = 0;

private Axis axis = null;
private ConditionalHighlightAttributes highlight = null;
}//CustomGridLine
