/*
 * Draws and measures text that may carry simple markup, using one TextFormat, one brush and one
 * rotation angle held per instance. When rich text is enabled and the text is non-empty, the
 * nested FormattedText parses the markup into runs, each with its own font, brush and measured
 * width. The draw and measure methods then lay these runs left to right from an aligned origin.
 * Otherwise the whole string is drawn in one drawText call. The drawWith* wrappers swap the brush
 * or line alignment for a single call and restore it afterwards, and dispose releases the brush,
 * layout and any cached parse.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Collections.ArrayList;
import com.belnevo.sfxnet.System.Collections.Stack;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.CharacterRange;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.FloatRect;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.MarkupReader;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.StringSource;
import com.belnevo.sfxnet.internal.SystemException;
import com.belnevo.sfxnet.internal.TextBuffer;
import com.belnevo.sfxnet.internal.TextFormat;
import com.belnevo.sfxnet.internal.TextRegion;
import com.belnevo.sfxnet.internal.TransformMatrix;

public class RichTextLayout extends com.belnevo.sfxnet.System.Object implements Disposable {

    private SolidBrush brush;
    private TextFormat layout;
    /**
     * Holds the constructor's angle argument divided by ten and negated. It is passed to every
     * rotated drawText call and to the matrix in measureCorners, and 0 selects the unrotated
     * overloads.
     */
    private float angle;
    /**
     * Only matters with a nonzero angle: rich runs then pivot on the centre of the draw bounds,
     * and plain text on the centre of its own bounds.
     */
    private boolean centerRotation;
    private boolean richTextEnabled;
    /**
     * Cache of the last parse. setFormattedText reuses it while the text string is unchanged;
     * drawRich and drawFormatted dispose and clear it after drawing, while measureCorners leaves
     * it set.
     */
    private FormattedText formattedText;

    /**
     * Takes the template's angle, rotation mode and rich-text flag and a copy of its TextFormat,
     * but builds a new brush from the given colour. The template's cached parse is not carried
     * over.
     */
    public RichTextLayout(RichTextLayout template, Color color) {
        super();
        this.layout = null;
        this.brush = null;
        this.angle = 0.0F;
        this.centerRotation = false;
        this.richTextEnabled = false;
        this.formattedText = null;
        this.angle = template.angle;
        this.centerRotation = template.centerRotation;
        this.layout = (TextFormat) template.layout.copy();
        this.brush = new SolidBrush(color.copy());
        this.richTextEnabled = template.richTextEnabled;
    }

    /**
     * A default formatFlags of 256 makes the full constructor set flag 4096 on the layout.
     */
    public RichTextLayout(Color color, int alignment, int verticalAlignment) {
        this(color, alignment, verticalAlignment, 256);
    }

    public RichTextLayout(Color color, int alignment, int verticalAlignment, int formatFlags) {
        this(color, alignment, verticalAlignment, formatFlags, 0);
    }

    public RichTextLayout(Color color, int alignment, int verticalAlignment, int formatFlags, int angle) {
        super();
        this.layout = null;
        this.brush = null;
        this.angle = 0.0F;
        this.centerRotation = false;
        this.richTextEnabled = false;
        this.formattedText = null;
        // An angle argument of 900 gives -90.0, and 0 leaves the text unrotated.
        this.angle = (float) (-angle / 10.0);
        // Bit 4096 of formatFlags, not of the layout's flags, turns on markup parsing in the draw
        // and measure paths.
        this.richTextEnabled = (formatFlags & 4096) != 0;
        // Only far alignment (2), with bit 2048 set and no rotation, starts from the typographic
        // format. The mask -24581 equals ~24580 and clears flag bits 4, 8192 and 16384 from it;
        // bit 16384 can come back just below when formatFlags has bit 512.
        if (alignment == 2 && (formatFlags & 2048) != 0 && this.angle == 0.0F) {
            this.layout = new TextFormat(TextFormat.getTypographic());
            this.layout.setFormatFlags(this.layout.getFormatFlags() & -24581);
        } else {
            this.layout = new TextFormat();
        }

        this.layout.setAlignment(alignment);
        // getLineLimit and setLineLimit read and write this same trimming value, so a line limit
        // starts at 0.
        this.layout.setTrimming(0);
        if ((formatFlags & 512) != 0) {
            this.layout.setFormatFlags(this.layout.getFormatFlags() | 16384);
        }

        // Layout flag 4096 is set unless formatFlags has 1024 set and 256 clear; for example 1024
        // alone leaves it off, while 1024 | 256 turns it on.
        if ((formatFlags & 256) != 0 || (formatFlags & 1024) == 0) {
            this.layout.setFormatFlags(this.layout.getFormatFlags() | 4096);
        }

        this.layout.setLineAlignment(verticalAlignment);
        this.brush = new SolidBrush(color.copy());
    }

    /**
     * centerRotation is set after the delegated constructor, which leaves it false.
     */
    public RichTextLayout(Color color, int alignment, int verticalAlignment, int formatFlags, int angle, boolean centerRotation) {
        this(color, alignment, verticalAlignment, formatFlags, angle);
        this.centerRotation = centerRotation;
    }

    public Color getColor() {
        return this.brush.getColor();
    }

    /**
     * An equal colour keeps the existing brush. A different one disposes the old brush first, and
     * a null brush field just gets a new one.
     */
    public void setColor(Color value) {
        if (this.brush != null) {
            if (Color.areEqual(this.brush.getColor().copy(), value.copy())) {
                return;
            }

            this.brush.dispose();
        }

        this.brush = new SolidBrush(value.copy());
    }

    public int getAlignment() {
        return this.layout.getAlignment();
    }

    public int getVerticalAlignment() {
        return this.layout.getLineAlignment();
    }

    public int getFormatFlags() {
        return this.layout.getFormatFlags();
    }

    public int getLineLimit() {
        return this.layout.getTrimming();
    }

    public void setLineLimit(int value) {
        this.layout.setTrimming(value);
    }

    public void dispose() {
        if (this.brush != null) {
            this.brush.dispose();
        }

        if (this.layout != null) {
            this.layout.dispose();
        }

        if (this.formattedText != null) {
            this.formattedText.dispose();
        }

    }

    /**
     * An empty dp.color keeps the current brush. Otherwise a temporary brush is installed, so rich
     * runs parsed during drawRich also start from that colour.
     */
    public void drawWithColor(RichTextLayout.ColorDrawParams dp) {
        SolidBrush preservedBrush = null;
        if (!dp.color.isEmpty()) {
            preservedBrush = this.brush;
            this.brush = new SolidBrush(dp.color.copy());
        }

        RichTextLayout.DrawParams drawParams = new RichTextLayout.DrawParams(dp.graphics, dp.font, dp.text, dp.bounds);
        this.drawRich(drawParams);
        // DrawParams holds the same bounds object as dp, so this assign copies the bounds onto
        // itself.
        dp.bounds.assign(drawParams.bounds);
        // The temporary brush is disposed and the saved one restored only when one was swapped in.
        if (preservedBrush != null) {
            this.brush.dispose();
            this.brush = preservedBrush;
        }

    }

    /**
     * dp.format replaces the line (vertical) alignment for this call only, and the saved value is
     * put back after drawRich returns.
     */
    public void drawWithFormat(RichTextLayout.FormatDrawParams dp) {
        int valign = this.layout.getLineAlignment();
        this.layout.setLineAlignment(dp.format);
        RichTextLayout.DrawParams drawParams = new RichTextLayout.DrawParams(dp.graphics, dp.font, dp.text, dp.bounds);
        this.drawRich(drawParams);
        dp.bounds.assign(drawParams.bounds);
        this.layout.setLineAlignment(valign);
    }

    /**
     * The align argument also sets the line alignment, not the horizontal alignment, for the
     * single drawFormatted call.
     */
    public void drawWithAlignment(GraphicsContext graphics, Font font, String text, Point2 location, int align) {
        int valign = this.layout.getLineAlignment();
        this.layout.setLineAlignment(align);
        this.drawFormatted(graphics, font, text, location.copy());
        this.layout.setLineAlignment(valign);
    }

    public void drawFormatted(GraphicsContext graphics, Font font, String text, Point2 location) {
        // Rich path: the bounds get the size of the whole parsed text and are placed around
        // location by alignToBounds. Each run then draws in a slice as wide as that run, stepping
        // x right by its width.
        if (this.richTextEnabled && com.belnevo.sfxnet.System.String.getLength(text) > 0) {
            this.setFormattedText(text, font, graphics);
            ObjectState bounds = new ObjectState();
            RichTextLayout.LayoutParams layoutParams = new RichTextLayout.LayoutParams(location, this.formattedText.getSize(), bounds);
            this.alignToBounds(layoutParams);
            bounds.assign(layoutParams.bounds);
            int align = this.layout.getAlignment();
            // Alignment is forced to 0 while runs draw, so each run sits flush left in its own
            // slice, and the original value is restored afterwards.
            this.layout.setAlignment(0);

            try {
                Iterator2 it = ((ChildList) this.formattedText).getEnumerator();
                while (it.moveNext()) {
                    FormattedText.TextRun run = (FormattedText.TextRun) it.getCurrent();
                    bounds.setWidth(run.width);
                    // Every run passes location as the pivot, so a rotated line turns as one piece
                    // around the anchor point rather than around each run.
                    graphics.drawText(run.text, run.font, run.brush, FloatRect.fromRect(bounds.copy()).copy(), this.layout, this.angle, Point2.toFloatPoint(location.copy()).copy());
                    bounds.setX(bounds.getX() + run.width);
                }
            } finally {
                ;
            }

            // The parse is dropped after each draw, so the next rich draw parses the text again.
            this.formattedText.dispose();
            this.formattedText = null;
            this.layout.setAlignment(align);
        } else {
            this.drawPlainText(graphics, font, this.brush, text, location.copy());
        }

    }

    /**
     * Rotated text uses the float-point overload that also takes the angle; unrotated text uses
     * the x/y overload.
     */
    private void drawPlainText(GraphicsContext graphics, Font font, Brush brush, String text, Point2 location) {
        if (this.angle != 0.0F) {
            graphics.drawText(text, font, brush, Point2.toFloatPoint(location.copy()).copy(), this.layout, this.angle);
        } else {
            graphics.drawText(text, font, brush, location.getX(), location.getY(), this.layout);
        }

    }

    public void drawRich(RichTextLayout.DrawParams dp) {
        if (this.richTextEnabled && com.belnevo.sfxnet.System.String.getLength(dp.text) > 0) {
            this.setFormattedText(dp.text, dp.font, dp.graphics);
            ObjectState bounds = dp.bounds.copy();
            // The slice starts as wide as the whole parsed text and is placed inside dp.bounds by
            // the horizontal alignment. With x 10, right 110 and text width 40, centre (1) gives
            // (10 + 110 - 40) / 2 = 40 and far (2) gives 70; near (0) keeps 10.
            bounds.setWidth(this.formattedText.getSize().getWidth());
            switch (this.layout.getAlignment()) {
                case 1:
                    bounds.setX((dp.bounds.getX() + dp.bounds.getRight() - bounds.getWidth()) / 2);
                    break;
                case 2:
                    bounds.setX(dp.bounds.getRight() - bounds.getWidth());
            }

            int align = this.layout.getAlignment();
            this.layout.setAlignment(0);
            // centerPoint stays empty unless rotating about the centre; an empty point sends each
            // run to drawRunInBounds.
            Point2 centerPoint = Point2.Empty.copy();
            if (this.angle != 0.0F && this.centerRotation) {
                // The pivot is the centre of the whole dp.bounds, so all runs rotate together
                // about it.
                centerPoint.set((dp.bounds.getX() + dp.bounds.getRight()) / 2, (dp.bounds.getY() + dp.bounds.getBottom()) / 2);
            }

            try {
                Iterator2 it = ((ChildList) this.formattedText).getEnumerator();
                while (it.moveNext()) {
                    FormattedText.TextRun run = (FormattedText.TextRun) it.getCurrent();
                    bounds.setWidth(run.width);
                    if (!centerPoint.isEmpty()) {
                        dp.graphics.drawText(run.text, run.font, run.brush, FloatRect.fromRect(bounds.copy()).copy(), this.layout, this.angle, Point2.toFloatPoint(centerPoint.copy()).copy());
                    } else {
                        // Without a shared pivot, drawRunInBounds still applies any angle, and
                        // with centerRotation it turns each run about its own slice.
                        this.drawRunInBounds(dp.graphics, run.font, run.brush, run.text, bounds.copy());
                    }
                    bounds.setX(bounds.getX() + run.width);
                }
            } finally {
                ;
            }

            this.formattedText.dispose();
            this.formattedText = null;
            this.layout.setAlignment(align);
        } else {
            // Plain path: the whole text is drawn with the instance brush in a copy of dp.bounds.
            this.drawRunInBounds(dp.graphics, dp.font, this.brush, dp.text, dp.bounds.copy());
        }

    }

    /**
     * Chooses between three drawText overloads: no rotation; rotation about the centre of bounds;
     * or rotation with no pivot given.
     */
    private void drawRunInBounds(GraphicsContext graphics, Font font, Brush brush, String text, ObjectState bounds) {
        if (this.angle != 0.0F) {
            if (this.centerRotation) {
                Point2 loc = new Point2((bounds.getX() + bounds.getRight()) / 2, (bounds.getY() + bounds.getBottom()) / 2);
                graphics.drawText(text, font, brush, FloatRect.fromRect(bounds.copy()).copy(), this.layout, this.angle, Point2.toFloatPoint(loc.copy()).copy());
            } else {
                graphics.drawText(text, font, brush, FloatRect.fromRect(bounds.copy()).copy(), this.layout, this.angle);
            }
        } else {
            graphics.drawText(text, font, brush, FloatRect.fromRect(bounds.copy()).copy(), this.layout);
        }

    }

    /**
     * Sizes the text, places a box around location with alignToBounds and writes it into
     * measuredBounds. Returns null when angle is 0; otherwise it returns the four box corners from
     * top-left clockwise, rotated about location.
     */
    public Point2[] measureCorners(RichTextLayout.MeasureParams measureParams) {
        Image2 sz = new Image2();
        Point2[] result = null;
        if (this.richTextEnabled) {
            // Unlike the draw paths, this keeps formattedText cached, so a following draw of the
            // same string reuses these runs.
            this.setFormattedText(measureParams.text, measureParams.font, measureParams.graphics);
            sz.assign(this.formattedText.getSize());
        } else {
            sz.assign(measureParams.graphics.measureText(measureParams.text, measureParams.font).toSize());
        }

        RichTextLayout.LayoutParams layoutParams = new RichTextLayout.LayoutParams(measureParams.location, sz, measureParams.measuredBounds);
        this.alignToBounds(layoutParams);
        measureParams.measuredBounds.assign(layoutParams.bounds);
        if (this.angle != 0.0F) {
            result = new Point2[]{new Point2(measureParams.measuredBounds.getLeft(), measureParams.measuredBounds.getTop()), new Point2(measureParams.measuredBounds.getRight(), measureParams.measuredBounds.getTop()), new Point2(measureParams.measuredBounds.getRight(), measureParams.measuredBounds.getBottom()), new Point2(measureParams.measuredBounds.getLeft(), measureParams.measuredBounds.getBottom())};
            // rotate the corners around the anchor location
            TransformMatrix m = new TransformMatrix();
            m.translate(measureParams.location.getX(), measureParams.location.getY());
            m.rotate(this.angle);
            m.translate(-measureParams.location.getX(), -measureParams.location.getY());
            m.transformPoints(result);
            m.dispose();
        }

        return result;
    }

    private void alignToBounds(RichTextLayout.LayoutParams layoutParams) {
        // Both axes start at 0, and an alignment outside 0 to 2 leaves that coordinate at 0.
        layoutParams.bounds.setBounds(0, 0, layoutParams.size.getWidth(), layoutParams.size.getHeight());
        // Near (0) starts at location, centre (1) subtracts half the size rounded up, and far (2)
        // subtracts the full size. For x 100 and width 41 this gives 100, 100 - 21 = 79, and 59.
        switch (this.layout.getAlignment()) {
            case 0:
                layoutParams.bounds.setX(layoutParams.location.getX());
                break;
            case 1:
                layoutParams.bounds.setX(layoutParams.location.getX() - (layoutParams.size.getWidth() + 1) / 2);
                break;
            case 2:
                layoutParams.bounds.setX(layoutParams.location.getX() - layoutParams.size.getWidth());
        }

        switch (this.layout.getLineAlignment()) {
            case 0:
                layoutParams.bounds.setY(layoutParams.location.getY());
                break;
            case 1:
                layoutParams.bounds.setY(layoutParams.location.getY() - (layoutParams.size.getHeight() + 1) / 2);
                break;
            case 2:
                layoutParams.bounds.setY(layoutParams.location.getY() - layoutParams.size.getHeight());
        }

    }

    /**
     * Keeps every character outside '<' ... '>' spans, and a lone '>' is kept. For example,
     * "a<b>c</b>" gives "ac" and "x<y" gives "x".
     */
    public static String stripTags(String text) {
        int count = com.belnevo.sfxnet.System.String.getLength(text);
        TextBuffer str = new TextBuffer(count);

        for (int i = 0; i < count; ++i) {
            char c = com.belnevo.sfxnet.System.String.charAt(text, i);
            if (c == '<') {
                // skip to the closing '>' of the tag; stop if there is none
                i = com.belnevo.sfxnet.System.String.indexOf(text, '>', i + 1);
                if (i < 0) {
                    break;
                }
            } else {
                str.append(c);
            }
        }

        return str.toString();
    }

    /**
     * Parses again only when the text string differs from the cached source. A new font, graphics
     * or brush with the same text keeps the old runs.
     */
    private void setFormattedText(String text, Font font, GraphicsContext graphics) {
        if (this.formattedText != null) {
            if (com.belnevo.sfxnet.System.String.areEqual(this.formattedText.getText(), text)) {
                return;
            }

            this.formattedText.dispose();
        }

        this.formattedText = new FormattedText(text, this.brush, font, graphics);
    }

    /**
     * The layout, brush and parse are taken by reference, so both objects then hold, and dispose,
     * the same instances.
     */
    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source) {
        super.copyFrom((RichTextLayout) source);
        this.layout = ((RichTextLayout) source).layout;
        this.brush = ((RichTextLayout) source).brush;
        this.angle = ((RichTextLayout) source).angle;
        this.centerRotation = ((RichTextLayout) source).centerRotation;
        this.richTextEnabled = ((RichTextLayout) source).richTextEnabled;
        this.formattedText = ((RichTextLayout) source).formattedText;
        return this;
    }


    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

    /**
     * location is assigned into the params' own Point2. measuredBounds stays the caller's object,
     * and measureCorners writes the aligned box into it.
     */
    public static class MeasureParams {
        public GraphicsContext graphics;
        public Font font;
        public String text;
        public Point2 location;
        public ObjectState measuredBounds;

        public MeasureParams(GraphicsContext graphics, Font font, String text, Point2 location, ObjectState measuredBounds) {
            this.graphics = null;
            this.font = null;
            this.text = null;
            this.location = new Point2();
            this.measuredBounds = new ObjectState();
            this.graphics = graphics;
            this.font = font;
            this.text = text;
            this.location.assign(location);
            this.measuredBounds = measuredBounds;
        }
    }

    /**
     * bounds replaces the placeholder with the caller's object, so drawRich reads the same
     * instance the caller holds.
     */
    public static class DrawParams {
        public GraphicsContext graphics;
        public Font font;
        public String text;
        public ObjectState bounds;

        public DrawParams(GraphicsContext graphics, Font font, String text, ObjectState bounds) {
            this.graphics = null;
            this.font = null;
            this.text = null;
            this.bounds = new ObjectState();
            this.graphics = graphics;
            this.font = font;
            this.text = text;
            this.bounds = bounds;
        }
    }

    /**
     * format is applied as the line (vertical) alignment by drawWithFormat.
     */
    public static class FormatDrawParams {
        public GraphicsContext graphics;
        public Font font;
        public String text;
        public ObjectState bounds;
        public int format;

        public FormatDrawParams(GraphicsContext graphics, Font font, String text, ObjectState bounds, int format) {
            this.graphics = null;
            this.font = null;
            this.text = null;
            this.bounds = new ObjectState();
            this.format = 0;
            this.graphics = graphics;
            this.font = font;
            this.text = text;
            this.bounds = bounds;
            this.format = format;
        }
    }

    /**
     * color is assigned into the params' own Color, and an empty value tells drawWithColor to keep
     * the current brush.
     */
    public static class ColorDrawParams {
        public GraphicsContext graphics;
        public Font font;
        public String text;
        public ObjectState bounds;
        public Color color;

        public ColorDrawParams(GraphicsContext graphics, Font font, String text, ObjectState bounds, Color color) {
            this.graphics = null;
            this.font = null;
            this.text = null;
            this.bounds = new ObjectState();
            this.color = new Color();
            this.graphics = graphics;
            this.font = font;
            this.text = text;
            this.bounds = bounds;
            this.color.assign(color);
        }
    }

    /**
     * location and size are assigned into new objects, while bounds is the caller's object and
     * receives alignToBounds' result.
     */
    private static class LayoutParams {
        public Point2 location;
        public Image2 size;
        public ObjectState bounds;

        private LayoutParams(Point2 location, Image2 size, ObjectState bounds) {
            this.location = new Point2();
            this.size = new Image2();
            this.bounds = new ObjectState();
            this.location.assign(location);
            this.size.assign(size);
            this.bounds = bounds;
        }
    }

    /**
     * Parses the text wrapped in a root element and cuts it into runs at each tag boundary. Four
     * tag cases OR a style flag into the current font, and a fifth reads "color" and "face"
     * attributes to change brush and font. Every text node becomes a TextRun measured with the
     * graphics given. size sums the run widths and keeps the tallest run height, and dispose frees
     * the fonts and brushes made while parsing.
     */
    private static class FormattedText extends com.belnevo.sfxnet.System.Object implements ChildList {

        private String source;
        private Font font;
        private ArrayList runs;
        private ArrayList ownedBrushes;
        private Image2 size;

        public FormattedText(String source, Brush brush, Font font, GraphicsContext gs) {
            super();
            this.runs = null;
            this.size = new Image2();
            this.source = null;
            this.font = null;
            // wrap the text in a root element so it can be read as markup
            MarkupReader parser = new MarkupReader(new StringSource(com.belnevo.sfxnet.System.String.concat("<a>", source, "</a>")));
            // One stack serves all tag cases: style tags push a font, and the attribute case
            // pushes a brush and then a font. End tags pop in reverse, so the entries only line up
            // for properly nested markup.
            Stack fonts = new Stack();
            this.font = font;
            this.source = source;
            this.runs = new ArrayList();
            this.ownedBrushes = new ArrayList();
            this.size.set(0, 0);
            CultureInfo ci = CultureInfo.getCurrentCulture();

            try {
                while (parser.read()) {
                    parser.moveToContent();

                    // Consumes consecutive tag nodes until getName is empty, leaving the parser on
                    // the text node that the run below reads.
                    for (String str = com.belnevo.sfxnet.System.String.toLower(parser.getName(), ci); com.belnevo.sfxnet.System.String.getLength(str) != 0; str = com.belnevo.sfxnet.System.String.toLower(parser.getName(), ci)) {
                        StyleChange sc;
                        // Empty elements are stepped over without any change to the font or brush.
                        if (!parser.isEmptyElement()) {
                            // tag names are matched by their hash codes
                            switch (str.hashCode()) {
                                case 98:
                                    sc = new StyleChange(parser, fonts, font, 1);
                                    applyStyleChange(sc);
                                    // applyStyleChange leaves the new current font in sc.font, and
                                    // later runs use it until the matching end tag pops the saved
                                    // one.
                                    font = sc.font;
                                    break;
                                case 105:
                                    sc = new StyleChange(parser, fonts, font, 2);
                                    applyStyleChange(sc);
                                    font = sc.font;
                                    break;
                                case 115:
                                    sc = new StyleChange(parser, fonts, font, 8);
                                    applyStyleChange(sc);
                                    font = sc.font;
                                    break;
                                case 117:
                                    sc = new StyleChange(parser, fonts, font, 4);
                                    applyStyleChange(sc);
                                    font = sc.font;
                                    break;
                                case 3148879:
                                    if (parser.isStartElement()) {
                                        String str1 = parser.getAttribute("color");
                                        Color color = new Color();
                                        // Brush and font are saved before the attributes are read,
                                        // so the end tag restores both even when neither attribute
                                        // is present.
                                        fonts.push(brush);
                                        fonts.push(font);
                                        if (str1 != null) {
                                            // A colour that fails to parse leaves the inherited
                                            // brush in use. Each parsed colour gets a new brush,
                                            // recorded in ownedBrushes so dispose can free it.
                                            try {
                                                color.assign(GraphicsUtil.parseHexColor(str1));
                                                brush = new SolidBrush(color.copy());
                                                this.ownedBrushes.add(brush);
                                            } catch (SystemException ex) {
                                                ;
                                            }
                                        }

                                        str1 = parser.getAttribute("face");
                                        if (str1 != null) {
                                            // A new face keeps the current size and style.
                                            font = new Font(str1, font.getSize(), font.getStyle());
                                        }
                                    } else {
                                        font = (Font) fonts.pop();
                                        brush = (Brush) fonts.pop();
                                    }
                            }
                        }

                        // Steps past the tag just handled so the loop can test the next node.
                        parser.read();
                        parser.moveToContent();
                    }

                    // The run takes the font and brush in effect at this point, and its width adds
                    // to the total while its height can raise the overall height.
                    FormattedText.TextRun run = new FormattedText.TextRun();
                    run.text = parser.getValue();
                    run.font = font;
                    run.brush = brush;
                    Image2 sz = measureText(gs.getGraphics(), run.text, font).copy();
                    run.width = sz.getWidth();
                    this.runs.add(run);
                    this.size.setWidth(this.size.getWidth() + run.width);
                    if (sz.getHeight() > this.size.getHeight()) {
                        this.size.setHeight(sz.getHeight());
                    }
                }
            } catch (SystemException eof) {
                ;
            }

            // The parse also ends when any SystemException is thrown; the runs gathered up to then
            // are kept, and the parser is closed either way.
            parser.close();
        }

        public Image2 getSize() {
            return this.size;
        }

        public String getText() {
            return this.source;
        }

        public void dispose() {
            // Both lists are set to null once released, so a second dispose skips them.
            if (this.runs != null) {
                try {
                    for (Iterator2 it = ((ChildList) this.runs).getEnumerator(); it.moveNext(); ) {
                        FormattedText.TextRun run = (FormattedText.TextRun) it.getCurrent();
                        // The base font belongs to the caller, so only fonts derived while parsing
                        // are disposed. Brushes created while parsing are disposed below.
                        if (run.font != this.font) {
                            run.font.dispose();
                        }
                    }
                } finally {
                    ;
                }

                this.runs = null;
            }

            if (this.ownedBrushes != null) {
                for (Iterator2 it = this.ownedBrushes.getEnumerator(); it.moveNext(); ) {
                    ((SolidBrush) it.getCurrent()).dispose();
                }

                this.ownedBrushes = null;
            }

        }

        /**
         * Start tag: saves the current font and derives one with the flag ORed into its style. End
         * tag: pops the saved font. Regular style 0 inside flags 1 then 2 gives style 3.
         */
        private static void applyStyleChange(FormattedText.StyleChange sc) {
            if (sc.parser.isStartElement()) {
                sc.stack.push(sc.font);
                sc.font = new Font(sc.font, sc.font.getStyle() | sc.styleFlag);
            } else {
                sc.font = (Font) sc.stack.pop();
            }

        }

        /**
         * Empty text measures as Image2.Empty without touching the graphics.
         */
        private static Image2 measureText(Graphics2 graphics, String text, Font font) {
            if (com.belnevo.sfxnet.System.String.getLength(text) == 0) {
                return Image2.Empty;
            } else {
                TextFormat lf = new TextFormat();
                lf.setTrimming(0);
                // One character range covering the whole string is measured inside a 1000 x 1000
                // box.
                FloatRect layoutRectangle = new FloatRect(0.0F, 0.0F, 1000.0F, 1000.0F);
                CharacterRange[] ranges = CharacterRange.createArray(1);
                ranges[0].set(0, com.belnevo.sfxnet.System.String.getLength(text));
                TextRegion[] regions = new TextRegion[1];
                lf.setMeasurableRanges(ranges);
                layoutRectangle.assign(graphics.measureCharacterRanges(text, font, layoutRectangle.copy(), lf)[0].getBounds(graphics));
                // One is added before truncating, so a measured width of 37.4 becomes 38.
                return new Image2((int) (layoutRectangle.getWidth() + 1.0F), (int) (layoutRectangle.getHeight() + 1.0F));
            }
        }

        public Iterator2 getEnumerator() {
            return this.runs.getEnumerator();
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source) {
            super.copyFrom((FormattedText) source);
            this.runs = ((FormattedText) source).runs;
            this.size.assign(((FormattedText) source).size);
            this.source = ((FormattedText) source).source;
            this.font = ((FormattedText) source).font;
            return this;
        }

        @Override
        public void resetDefaults() {
            super.resetDefaults();
            this.reset();
        }

        public void reset() {
            this.size = new Image2();
        }

        /**
         * applyStyleChange updates font in place, and the constructor copies sc.font back
         * afterwards as the new current font.
         */
        private static class StyleChange {
            public MarkupReader parser;
            public Stack stack;
            public Font font;
            public int styleFlag;

            private StyleChange(MarkupReader parser, Stack stack, Font font, int styleFlag) {
                this.parser = null;
                this.stack = null;
                this.font = null;
                this.styleFlag = 0;
                this.parser = parser;
                this.stack = stack;
                this.font = font;
                this.styleFlag = styleFlag;
            }
        }

        public static class TextRun extends com.belnevo.sfxnet.System.Object {
            public String text;
            public Brush brush;
            public Font font;
            /**
             * width is the measured run width that the draw loops use as the slice width and as
             * the step to the next run's x.
             */
            public int width;

            public TextRun() {
                super();
                this.text = null;
                this.brush = null;
                this.font = null;
                this.width = 0;
            }

            @Override
            public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source) {
                super.copyFrom((FormattedText.TextRun) source);
                this.text = ((FormattedText.TextRun) source).text;
                this.brush = ((FormattedText.TextRun) source).brush;
                this.font = ((FormattedText.TextRun) source).font;
                this.width = ((FormattedText.TextRun) source).width;
                return this;
            }

        }
    }
}
