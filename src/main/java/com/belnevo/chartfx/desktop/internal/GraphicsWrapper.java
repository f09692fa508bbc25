/*
 * Adapts a Graphics2 surface to the GraphicsContext interface, forwarding drawing, text, image,
 * clip, transform and state calls to the wrapped target. It keeps a little state of its own:
 * render flags that pick smoothing and text hints, a batching flag, the last clip region and any
 * image it was built from. While batching is on, most fills switch the target to smoothing mode 3
 * for the call and then back to 4. dispose releases the target only when this wrapper owns it, and
 * it also releases an image taken in by fromImage. Tag, brush and drawFrame hold or do nothing.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.ClipRegion;
import com.belnevo.sfxnet.internal.FloatPoint;
import com.belnevo.sfxnet.internal.FloatRectangle;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.GraphicsState;
import com.belnevo.sfxnet.internal.ImageDrawAttributes;
import com.belnevo.sfxnet.internal.LineBuilder;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.SplineBuilder;
import com.belnevo.sfxnet.internal.TextFormat;
import com.belnevo.sfxnet.internal.TextSize;
import com.belnevo.sfxnet.internal.TransformMatrix;

public final class GraphicsWrapper extends com.belnevo.sfxnet.System.Object implements GraphicsContext {
    private Graphics2 target = null;
    private int renderFlags = 0;
    /**
     * Changed only by setRenderFlags and copyFrom; it decides whether fills toggle the smoothing
     * mode.
     */
    private boolean batching = false;
    private ClipRegion clip = null;
    private Image image = null;
    /**
     * When false, dispose leaves the Graphics2 open for its owner.
     */
    private boolean ownsTarget = false;

    public GraphicsWrapper(Graphics2 target) {
        this.target = target;
        batching = false;
        // The single-argument constructor takes ownership of the target.
        ownsTarget = true;
    }

    public GraphicsWrapper(Graphics2 target, boolean ownsTarget) {
        this(target);
        // Runs the single-argument constructor first, then overrides its ownership default.
        this.ownsTarget = ownsTarget;
    }

    /**
     * Always reports 1.
     */
    public int getCaps() {
        return 1;
    }

    public Graphics2 getGraphics() {
        return target;
    }

    public void setGraphics(Graphics2 target) {
        this.target = target;
    }

    public int getRenderFlags() {
        return renderFlags;
    }

    // Bits 0-1 select the smoothing of shapes, bits 2-3 the text rendering hint.
    public void setRenderFlags(int flags) {
        renderFlags = flags;
        // Flags 0 give mode 3 with batching off, and flags 2 give mode 4 with batching on. Flags 3
        // give mode 4 and leave batching as it was, and flags 1 match neither branch, so both
        // smoothing and batching keep their previous values.
        if ((renderFlags & 0x3) == 0) {
            target.setSmoothingMode(3);
            batching = false;
        } else if ((renderFlags & 0x2) != 0) {
            target.setSmoothingMode(4);
            if ((renderFlags & 0x1) == 0) {
                batching = true;
            }
        }
        int somevar = 0;
        // Bit 3 outranks bit 2. Flags 0x8 or 0xC give hint 0, 0x4 alone gives 5, and neither gives
        // 1. Unlike smoothing, the text hint is set on every call.
        if ((renderFlags & 0x8) != 0) {
            somevar = 0;
        } else if ((renderFlags & 0x4) != 0) {
            somevar = 5;
        } else {
            somevar = 1;
        }
        target.setTextRenderingHint(somevar);
    }

    /**
     * Tag and brush are not stored: the getters return null and the setters ignore their argument.
     */
    public com.belnevo.sfxnet.System.Object getTag() {
        return null;
    }

    public void setTag(com.belnevo.sfxnet.System.Object value) {
    }

    public BrushStyle getBrush() {
        return null;
    }

    public void setBrush(BrushStyle value) {
    }

    public ClipRegion getClip() {
        return clip;
    }

    /**
     * A null region resets the clip instead of setting it. The region is kept, so getClip returns
     * whatever was passed last.
     */
    public void setClip(ClipRegion value) {
        if (value != null) {
            target.setClip(value);
        } else {
            target.resetClip();
        }
        clip = value;
    }

    public TransformMatrix getTransform() {
        // Reads and writes the target's transform directly; the wrapper keeps no copy of its own.
        return target.getTransform();
    }

    public void setTransform(TransformMatrix value) {
        target.setTransform(value);
    }

    /**
     * The wrapper owns both the new Graphics2 and the bitmap, so its dispose also disposes bmp.
     */
    public static GraphicsWrapper fromImage(Image bmp) {

        Graphics2 g = Graphics2.fromImage(bmp);
        GraphicsWrapper res = new GraphicsWrapper(g);
        res.image = bmp;
        return res;
    }

    public void dispose() {
        // An unowned target is neither disposed nor cleared.
        if (target != null && ownsTarget) {
            target.dispose();
            target = null;
        }
        if (image != null) {
            image.dispose();
        }
    }

    public void fillBounds(Brush brush, ObjectState point) {
        // Goes through the float fillRect, so batching applies.
        fillRect(brush, point.getX(), point.getY(), point.getWidth(), point.getHeight());
    }

    public void fillRect(Brush brush, FloatRectangle rect) {
        // Converts to the float overload, so batching applies.
        fillRect(brush, (float) (rect.getX()), (float) (rect.getY()), (float) (rect.getWidth()), (float) (rect.getHeight()));
    }

    public TextSize measureText(String text, Font font) {
        return target.measureString(text, font);
    }

    public void drawLine(LineBuilder pen, int x1, int y1, int x2, int y2) {
        target.drawLine(pen, x1, y1, x2, y2);
    }

    public void drawLine(LineBuilder pen, float x1, float y1, float x2, float y2) {
        target.drawLine(pen, x1, y1, x2, y2);
    }

    public void drawRect(LineBuilder pen, int x, int y, int width, int height) {
        target.drawRectangle(pen, x, y, width, height);
    }

    public void drawRect(LineBuilder pen, float x, float y, float width, float height) {
        target.drawRectangle(pen, x, y, width, height);
    }

    public void drawBounds(LineBuilder pen, ObjectState point) {
        // Draws on the target directly, with no smoothing toggle.
        target.drawRectangle(pen, point.copy());
    }

    public void drawRect(LineBuilder pen, FloatRectangle point) {
        // The int casts truncate, so (1.7, 2.2, 10.9, 5.5) becomes (1, 2, 10, 5).
        drawRect(pen, (int) (point.getX()), (int) (point.getY()), (int) (point.getWidth()), (int) (point.getHeight()));
    }

    /**
     * With batching on, fills are drawn in mode 3 and mode 4 is put back afterwards. Batching is
     * only ever set alongside mode 4 in setRenderFlags.
     */
    public void fillRect(Brush brush, int x, int y, int width, int height) {
        if (batching) {
            target.setSmoothingMode(3);
        }
        target.fillRectangle(brush, x, y, width, height);
        if (batching) {
            target.setSmoothingMode(4);
        }
    }

    public void fillRect(Brush brush, float x, float y, float width, float height) {
        if (batching) {
            target.setSmoothingMode(3);
        }
        target.fillRectangle(brush, x, y, width, height);
        if (batching) {
            target.setSmoothingMode(4);
        }
    }

    /**
     * This array overload skips the batching toggle, so all the rectangles use the current
     * smoothing mode.
     */
    public void fillRect(Brush brush, ObjectState[] rectangles) {
        target.fillRectangles(brush, rectangles);
    }

    public void drawEllipse(LineBuilder pen, int x, int y, int width, int height) {
        target.drawEllipse(pen, x, y, width, height);
    }

    public void drawEllipse(LineBuilder pen, float x, float y, float width, float height) {
        target.drawEllipse(pen, x, y, width, height);
    }

    /**
     * Returns the font's line height measured against the target; no text is involved.
     */
    public float measureString(Font font) {
        return font.getHeight(target);
    }

    public void drawText(String text, Font font, Brush brush, FloatRectangle rect, TextFormat format) {
        target.drawString(text, font, brush, rect.copy(), format);
    }

    public void drawText(String text, Font font, Brush brush, float x, float y, TextFormat format) {
        target.drawString(text, font, brush, x, y, format);
    }

    public void drawText(String text, Font font, Brush brush, int x, int y, TextFormat format) {
        target.drawString(text, font, brush, x, y, format);
    }

    public void drawArc(LineBuilder pen, int x, int y, int width, int height, double dpiScale, double scale) {
        target.drawArc(pen, x, y, width, height, (float) (dpiScale), (float) (scale));
    }

    public void drawArc(LineBuilder pen, float x, float y, float width, float height, double dpiScale, double scale) {
        target.drawArc(pen, x, y, width, height, (float) (dpiScale), (float) (scale));
    }

    public void drawBoundsAt(LineBuilder pen, ObjectState point, double dpiScale, double scale) {
        // Draws the arc through the rectangle held by point, with the two scale values passed on
        // as floats.
        target.drawArc(pen, point.copy(), (float) (dpiScale), (float) (scale));
    }

    /**
     * Fills a pie with the same mode 3 toggle as the other batched fills.
     */
    public void fillBoundsAt(Brush brush, ObjectState point, double dpiScale, double scale) {
        if (batching) {
            target.setSmoothingMode(3);
        }
        target.fillPie(brush, point.copy(), (float) (dpiScale), (float) (scale));
        if (batching) {
            target.setSmoothingMode(4);
        }
    }

    public void fillPath(Brush brush, SplineBuilder spline) {
        target.fillPath(brush, spline);
    }

    public void drawPath(LineBuilder pen, SplineBuilder spline) {
        target.drawPath(pen, spline);
    }

    public void drawCurve(LineBuilder pen, Point2[] points, int offset, int count, float tension) {
        target.drawCurve(pen, points, offset, count, tension);
    }

    public void setOrigin(int dx, int dy) {
        target.translateTransform(dx, dy);
    }

    public void drawPolyline(LineBuilder pen, FloatPoint[] points) {
        target.drawLines(pen, points);
    }

    public void drawImage(Image image, float x, float y) {
        target.drawImage(image, x, y);
    }

    public void drawImage(Image image, FloatRectangle rect) {
        // The source rectangle is always the whole image, from (0, 0) to its width and height.
        target.drawImage(image, rect.copy(),
                new FloatRectangle(0.0F, 0.0F, image.getWidth(), image.getHeight()).copy(), 2);
    }

    public void drawImage(Image image, float x, float y, FloatRectangle dstRect) {
        target.drawImage(image, x, y, dstRect.copy(), 2);
    }

    public void drawImage(Image image, FloatRectangle srcRect, float x, float y, float width, float height, int value, ImageDrawAttributes attrs) {
        // The source rectangle is truncated to int coordinates before it is passed on.
        target.drawImage(image, new ObjectState((int) srcRect.getX(), (int) srcRect.getY(), (int) srcRect.getWidth(), (int) srcRect.getHeight()).copy(), x, y, width, height, value, attrs);
    }

    public void drawText(String text, Font font, Brush brush, FloatRectangle point, TextFormat format, float angle) {
        float x = 0, y = 0;
        int v = format.getLineAlignment();
        // Alignment 1 anchors at the horizontal center: x=10 and width=20 give 10 + 21/2 = 20.5.
        // Alignment 0 with format flag bit 0 clear anchors at the left edge; every other case,
        // including alignment 0 with that bit set, anchors at the right edge.
        if (format.getAlignment() == 1) {
            x = point.getX() + (point.getWidth() + 1) / 2.F;
        } else if (!(format.getAlignment() == 0 && (format.getFormatFlags() & 1) == 0)) {
            x = point.getRight();
        } else {
            x = point.getX();
        }
        // Line alignment 1 anchors at the vertical center, 0 at the top, and anything else at the
        // bottom.
        if (v == 1) {
            y = point.getY() + (point.getHeight() + 1) / 2.F;
        } else if (v == 0) {
            y = point.getY();
        } else {
            y = point.getBottom();
        }
        // The anchor becomes the rotation pivot in the overload below.
        drawText(text, font, brush, point.copy(), format, angle, new FloatPoint(x, y).copy());
    }

    public void drawText(String text, Font font, Brush brush, FloatRectangle point, TextFormat format, float angle, FloatPoint location) {
        float x = location.getX(), y = location.getY();
        // The transform is saved first, because the translate and rotate below would otherwise
        // stay on the target for later drawing.
        TransformMatrix oldTransform = target.getTransform();
        target.translateTransform(x, y);
        target.rotateTransform(angle);
        // Moves the rectangle by the same amount as the translation, so it keeps its original
        // place relative to the new origin. The overload above passes in a copy of its rectangle.
        point.offset(-x, -y);
        target.drawString(text, font, brush, point.copy(), format);
        target.setTransform(oldTransform);
    }

    public void drawText(String s, Font f, Brush b, FloatPoint pos, TextFormat format, float angle) {
        Point2 point = new Point2(0, 0);
        TransformMatrix oldTransform = target.getTransform();
        target.translateTransform(pos.getX(), pos.getY());
        target.rotateTransform(angle);
        // Text is drawn at (0, 0) in the moved space, so pos is both the text position and the
        // rotation pivot.
        target.drawString(s, f, b, Point2.toFloatPoint(point.copy()).copy(), format);
        target.setTransform(oldTransform);
    }

    /**
     * Polygon and ellipse fills use the same mode 3 toggle as fillRect when batching is on.
     */
    public void fillPolygon(Brush brush, Point2[] rectangles) {
        if (batching) {
            target.setSmoothingMode(3);
        }
        target.fillPolygon(brush, rectangles);
        if (batching) {
            target.setSmoothingMode(4);
        }
    }

    public void fillPolygon(Brush brush, FloatPoint[] rectangles) {
        if (batching) {
            target.setSmoothingMode(3);
        }
        target.fillPolygon(brush, rectangles);
        if (batching) {
            target.setSmoothingMode(4);
        }
    }

    public void fillEllipse(Brush b, int x, int y, int width, int height) {
        if (batching) {
            target.setSmoothingMode(3);
        }
        target.fillEllipse(b, x, y, width, height);
        if (batching) {
            target.setSmoothingMode(4);
        }
    }

    public void fillEllipse(Brush b, float x, float y, float width, float height) {
        if (batching) {
            target.setSmoothingMode(3);
        }
        target.fillEllipse(b, x, y, width, height);
        if (batching) {
            target.setSmoothingMode(4);
        }
    }

    public void drawPolyline(LineBuilder pen, Point2[] points) {
        target.drawLines(pen, points);
    }

    public void drawPolygon(LineBuilder pen, Point2[] points) {

        // Draws each consecutive edge, then closes the shape from the last point back to the
        // first: three points give edges 0-1, 1-2 and 2-0. One point draws a zero-length line, and
        // an empty array throws ArrayIndexOutOfBoundsException at points[-1].
        for (int index = 1, len = points.length; index < len; index++) {
            target.drawLine(pen, points[index - 1].getX(), points[index - 1].getY(), points[index].getX(),
                    points[index].getY());
        }
        target.drawLine(pen, points[points.length - 1].getX(), points[points.length - 1].getY(), points[0].getX(),
                points[0].getY());
    }

    public void drawPolygon(LineBuilder pen, FloatPoint[] points) {
        target.drawPolygon(pen, points);
    }

    public void drawCurve(LineBuilder pen, Point2[] points) {
        target.drawPolygon(pen, points);
    }

    public void drawImage(Image image, int x, int y) {
        target.drawImage(image, x, y);
    }

    public void drawImage(Image image, int x, int y, ObjectState point) {
        target.drawImage(image, x, y, point.copy(), 2);
    }

    public void drawImage(Image image, ObjectState point, int x, int y, int width, int height, int value, ImageDrawAttributes attrs) {
        target.drawImage(image, point.copy(), x, y, width, height, value, attrs);
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source) {
        super.copyFrom(source);
        // The copy shares the same target and image and takes over ownsTarget, so disposing either
        // wrapper affects objects the other still uses.
        target = ((GraphicsWrapper) source).target;
        renderFlags = ((GraphicsWrapper) source).renderFlags;
        batching = ((GraphicsWrapper) source).batching;

        this.clip = ((GraphicsWrapper) source).clip;

        this.image = ((GraphicsWrapper) source).image;
        this.ownsTarget = ((GraphicsWrapper) source).ownsTarget;
        return this;
    }

    /**
     * Draws nothing.
     */
    public void drawFrame(int event, ChartContext channel, ObjectState point) {

    }

    /**
     * The transform calls pass their order argument straight through; setOrigin uses the target's
     * two-argument translate instead.
     */
    public void multiplyTransform(TransformMatrix value, int type) {
        target.multiplyTransform(value, type);
    }

    public void rotateTransform(float angle, int order) {
        target.rotateTransform(angle, order);
    }

    public void scaleTransform(float scaleX, float scaleY, int order) {
        target.scaleTransform(scaleX, scaleY, order);
    }

    public void translateTransform(float dx, float dy, int order) {
        target.translateTransform(dx, dy, order);
    }

    public GraphicsState getState() {
        // getState and setState pass the target's own saved state through unchanged.
        return target.getState();
    }

    public void setState(GraphicsState value) {
        target.setState(value);
    }

    public static Assembly GetAssembly() {
        // Unlike the other classes here, this one reports the ChartFX_WinForms_Base assembly.
        return new ChartFX_WinForms_Base();
    }
}
