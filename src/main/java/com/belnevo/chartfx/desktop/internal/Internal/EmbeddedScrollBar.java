/*
 * Draws and drives a small scroll bar embedded in a chart, made of a track, a thumb and two arrow
 * buttons, horizontal or vertical depending on a flag bitmask. The owner calls setRange to fix the
 * maximum position and thumb size, then paint to lay out and draw the bar; painting is also what
 * computes the thumb bounds that hit testing relies on. Mouse input flows through onMouseDown,
 * onMouseMove and onMouseUp: a press on the thumb starts a drag, while a press on an arrow or on
 * the track beside the thumb steps the position, then repeats on a timer. Each position change is
 * reported to the IScrollBarOwner through onScroll. With the DelayMove flag set, drag moves are
 * not reported until the drag ends.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.IScrollBarOwner;
import com.belnevo.chartfx.desktop.internal.GraphicsContext;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Debug;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.IntervalTimer;
import com.belnevo.sfxnet.internal.LineBuilder;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.TimerCallback;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Owns an IntervalTimer while an arrow is held, so dispose must be called if the bar can be
 * dropped mid-press.
 */
public final class EmbeddedScrollBar extends com.belnevo.sfxnet.System.Object implements Disposable {
    /**
     * Bit values that are ORed together into the int held in m_flags; the Underlying constants are
     * the values actually tested in the code.
     */
    public enum Flags {
        None(0),
        Horz(1),
        DrawBox(2),
        Top2Bottom(4),
        Hidden(8),
        DelayMove(16);

        public final Underlying mUnderlyingValue;

        private Flags(int value) {
            this.mUnderlyingValue = new Underlying(value);
        }

        /**
         * Int wrapper that lets the flag bits travel through the library's Enum type; mValue may
         * hold any OR of the bits, not just a single constant.
         */
        public static class Underlying extends com.belnevo.sfxnet.System.Enum {
            public static final int None = 0;
            public static final int Horz = 1;
            public static final int DrawBox = 1 << 1;
            public static final int Top2Bottom = 1 << 2;
            public static final int Hidden = 1 << 3;
            public static final int DelayMove = 1 << 4;

            public int mValue = None;

            public Underlying() {
            }

            public Underlying(int value) {
                this.mValue = value;
            }

            public Underlying(Flags value) {
                copyFrom(value.mUnderlyingValue);
            }

            @Override
            public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object dest) {
                super.copyFrom(dest);
                mValue = ((Underlying) dest).mValue;
                return this;
            }

            public Underlying copyFrom(Underlying dest) {
                return (Underlying) copyFrom((com.belnevo.sfxnet.System.Object) dest);
            }

            public Underlying copy() {
                return (Underlying) cloneObject();
            }

            public static Underlying of(int value) {
                return new Underlying(value);
            }

            public static int getValue(Underlying obj) {
                return obj.mValue;
            }

            public static int getValue(com.belnevo.sfxnet.System.Enum obj) {
                return getValue((Underlying) obj);
            }

            public static int getValue(com.belnevo.sfxnet.System.Object obj) {
                return getValue((Underlying) obj);
            }

            protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
                if (obj == null)
                    return false;
                // Equality requires the exact Underlying class, so a subclass with the same bits
                // is not equal.
                if (!((Object) obj).getClass().equals(Underlying.class))
                    return false;
                return mValue == ((Underlying) obj).mValue;
            }

            protected int getHashCode() {
                return (Underlying.class.hashCode() + mValue);
            }

            public static Assembly GetAssembly() {
                return new ChartFX_WinForms();
            }

            public boolean isFlags() {
                return true;
            }

            public com.belnevo.sfxnet.System.Enum copyAsEnum() {
                return copy();
            }

            public EnumValue copyAsValue() {
                return copy();
            }

            public static Underlying toUnderlying(Flags value) {
                return value.mUnderlyingValue;
            }

            /**
             * Only a value equal to one constant maps back, so a combination such as 3
             * (Horz|DrawBox) throws IllegalArgumentException.
             */
            public static Flags toFlags(Underlying value) {
                for (Flags e : Flags.values()) {
                    if (e.mUnderlyingValue.mValue == value.mValue)
                        return e;
                }
                throw new IllegalArgumentException();
            }

            /**
             * Walks the constants in ordinal order and takes each one whose bits are all still
             * present, subtracting them. None has no bits and always matches, so 5 gives {None,
             * Horz, Top2Bottom}.
             */
            public static EnumSet<Flags> toEnumSet(Underlying value) {
                Flags[] values = Flags.values();
                Arrays.sort(values);
                EnumSet<Flags> mySet = EnumSet.noneOf(Flags.class);
                int rest = value.mValue;
                for (Flags e : values) {
                    if ((e.mUnderlyingValue.mValue & rest) == e.mUnderlyingValue.mValue) {
                        rest -= e.mUnderlyingValue.mValue;
                        mySet.add(e);
                    }
                }
                return mySet;
            }

            /**
             * ORs the bits of every member; an empty set gives 0.
             */
            public static Underlying combine(EnumSet<Flags> values) {
                int accumulator = 0;

                for (Flags f : values) {
                    accumulator |= f.mUnderlyingValue.mValue;
                }
                return new Underlying(accumulator);
            }

            public Enum<?> toEnum() {
                return toFlags(this);
            }

            public EnumSet<?> toEnumSet() {
                return (EnumSet<?>) toEnumSet(this);
            }
        }
    }

    /**
     * Carries one paint request: the two colours are copied into fresh Color objects, while
     * graphics and bounds keep the caller's references.
     */
    public static class PaintArgs {
        public GraphicsContext graphics = null;
        public Color backColor = new Color();
        public Color thumbColor = new Color();
        public ObjectState bounds = new ObjectState();

        public PaintArgs(GraphicsContext graphics, Color backColor, Color thumbColor, ObjectState bounds) {
            this.graphics = graphics;
            this.backColor.assign(backColor);
            this.thumbColor.assign(thumbColor);
            this.bounds = bounds;
        }
    }

    /**
     * Which side of the track an arrow sits on; the ints are plain ordinals used in switch
     * statements, not bits.
     */
    private enum Direction {
        Up(0),
        Down(1),
        Left(2),
        Right(3);

        public final Underlying mUnderlyingValue;

        private Direction(int value) {
            this.mUnderlyingValue = new Underlying(value);
        }

        public static class Underlying extends com.belnevo.sfxnet.System.Enum {
            public static final int Up = 0;
            public static final int Down = 1;
            public static final int Left = 2;
            public static final int Right = 3;

            public int mValue = Up;

            public Underlying() {
            }

            public Underlying(int value) {
                this.mValue = value;
            }

            public Underlying(Direction value) {
                copyFrom(value.mUnderlyingValue);
            }

            @Override
            public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object dest) {
                super.copyFrom(dest);
                mValue = ((Underlying) dest).mValue;
                return this;
            }

            public Underlying copyFrom(Underlying dest) {
                return (Underlying) copyFrom((com.belnevo.sfxnet.System.Object) dest);
            }

            public Underlying copy() {
                return (Underlying) cloneObject();
            }

            public static Underlying of(int value) {
                return new Underlying(value);
            }

            public static int getValue(Underlying obj) {
                return obj.mValue;
            }

            public static int getValue(com.belnevo.sfxnet.System.Enum obj) {
                return getValue((Underlying) obj);
            }

            public static int getValue(com.belnevo.sfxnet.System.Object obj) {
                return getValue((Underlying) obj);
            }

            protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
                if (obj == null)
                    return false;
                if (!((Object) obj).getClass().equals(Underlying.class))
                    return false;
                return mValue == ((Underlying) obj).mValue;
            }

            protected int getHashCode() {
                return (Underlying.class.hashCode() + mValue);
            }

            public static Assembly GetAssembly() {
                return new ChartFX_WinForms();
            }

            public boolean isFlags() {
                return false;
            }

            public com.belnevo.sfxnet.System.Enum copyAsEnum() {
                return copy();
            }

            public EnumValue copyAsValue() {
                return copy();
            }

            public static Underlying toUnderlying(Direction value) {
                return value.mUnderlyingValue;
            }

            /**
             * Returns the constant with the same ordinal and throws IllegalArgumentException for
             * anything outside 0..3.
             */
            public static Direction toDirection(Underlying value) {
                for (Direction e : Direction.values()) {
                    if (e.mUnderlyingValue.mValue == value.mValue)
                        return e;
                }
                throw new IllegalArgumentException();
            }

            public static EnumSet<Direction> toEnumSet(Underlying value) {
                Direction[] values = Direction.values();
                Arrays.sort(values);
                EnumSet<Direction> mySet = EnumSet.noneOf(Direction.class);
                int rest = value.mValue;
                for (Direction e : values) {
                    if ((e.mUnderlyingValue.mValue & rest) == e.mUnderlyingValue.mValue) {
                        rest -= e.mUnderlyingValue.mValue;
                        mySet.add(e);
                    }
                }
                return mySet;
            }

            public static Underlying combine(EnumSet<Direction> values) {
                int accumulator = 0;

                for (Direction f : values) {
                    accumulator |= f.mUnderlyingValue.mValue;
                }
                return new Underlying(accumulator);
            }

            public Enum<?> toEnum() {
                return toDirection(this);
            }

            public EnumSet<?> toEnumSet() {
                return (EnumSet<?>) toEnumSet(this);
            }
        }
    }

    /**
     * One arrow button plus the strip of track between that button and the thumb, both derived
     * from a snapshot of the track and thumb bounds.
     */
    private static class ScrollArrow extends com.belnevo.sfxnet.System.Object {
        private ObjectState buttonBounds = new ObjectState();
        private ObjectState trackRegion = new ObjectState();
        private int direction = Direction.Underlying.Up;
        /**
         * Set by hitTest only when the press landed in the track region rather than on the button,
         * which makes the press a page step.
         */
        private boolean pressed = false;

        /**
         * Pixels reserved at each end of the track for an arrow; the track regions start one pixel
         * past this.
         */
        public static final int SPACE = 9;

        public int getDirection() {
            return direction;
        }

        public ObjectState getButtonBounds() {
            return buttonBounds;
        }

        public ObjectState getTrackRegion() {
            return trackRegion;
        }

        public boolean isPressed() {
            return pressed;
        }

        /**
         * Up and Left buttons go at the track's start corner, Down and Right at the far end. Each
         * track region runs from the reserved arrow space to the thumb, with a one-pixel gap at
         * both ends. For example, a track at y 0 with the thumb at y 40 gives an Up region from y
         * 10 with height 40 - 9 - 2 = 29.
         */
        public ScrollArrow(ObjectState track_bounds, ObjectState thumb_bounds, int direction) {
            this.direction = direction;

            switch (this.direction) {
                case Direction.Underlying.Up:
                    // Up arrow button bounds
                    buttonBounds.setBounds(track_bounds.getX() + 1, track_bounds.getY() + 1, 6, 6);
                    // Track region above thumb
                    trackRegion.setBounds(thumb_bounds.getX(), track_bounds.getY() + SPACE + 1, thumb_bounds.getWidth(), thumb_bounds.getY() - (track_bounds.getY() + SPACE) - 2);
                    break;
                case Direction.Underlying.Down:
                    // Down arrow button bounds
                    buttonBounds.setBounds(track_bounds.getX() + 1, track_bounds.getBottom() - 8 + 1, 6, 6);
                    // Track region below thumb
                    trackRegion.setBounds(thumb_bounds.getX(), thumb_bounds.getBottom() + 1, thumb_bounds.getWidth(), track_bounds.getBottom() - SPACE - thumb_bounds.getBottom() - 2);
                    break;
                case Direction.Underlying.Left:
                    // Left arrow button bounds
                    buttonBounds.setBounds(track_bounds.getX() + 1, track_bounds.getY() + 1, 5, 6);
                    // Track region left of thumb
                    trackRegion.setBounds(track_bounds.getX() + SPACE + 1, thumb_bounds.getY(), thumb_bounds.getX() - (track_bounds.getX() + SPACE) - 2, thumb_bounds.getHeight());
                    break;
                case Direction.Underlying.Right:
                    // Right arrow button bounds
                    buttonBounds.setBounds(track_bounds.getRight() - 8 + 2, track_bounds.getY() + 1, 6, 6);
                    // Track region right of thumb
                    trackRegion.setBounds(thumb_bounds.getRight() + 1, thumb_bounds.getY(), track_bounds.getRight() - SPACE - thumb_bounds.getRight() - 2, thumb_bounds.getHeight());
                    break;
                default:
                    break;
            }
        }

        /**
         * Sign of one step. Right gives +1 and Left -1. Vertically, Up gives +1 and Down -1, but
         * with top2bottom true Up gives -1 and Down +1. This matches paint, which draws larger
         * positions higher on the track unless Top2Bottom is set.
         */
        public int getStep(boolean top2bottom) {
            int step = 1;
            if (top2bottom)
                if (direction == Direction.Underlying.Up || direction == Direction.Underlying.Down)
                    step = -1;

            if (direction == Direction.Underlying.Left || direction == Direction.Underlying.Down)
                step = -step;
            return step;
        }

        /**
         * Fills a triangle inside buttonBounds pointing in the arrow's direction. It also fills a
         * one-pixel strip, eight pixels long, just past the triangle's base on the side that faces
         * the track, using the same brush.
         */
        public void paint(GraphicsContext graphics, Brush border) {
            Point2[] points = null;
            ObjectState clear_bounds = ObjectState.EMPTY.copy();

            switch (direction) {
                case Direction.Underlying.Up:
                    points = new Point2[]{new Point2((buttonBounds.getX() + buttonBounds.getRight()) / 2, buttonBounds.getY()), new Point2(buttonBounds.getRight(), buttonBounds.getBottom()), new Point2(buttonBounds.getX(), buttonBounds.getBottom())};
                    clear_bounds.setBounds(buttonBounds.getX(), buttonBounds.getBottom() + 1, 8, 1);
                    break;
                case Direction.Underlying.Down:
                    points = new Point2[]{new Point2((buttonBounds.getX() + buttonBounds.getRight()) / 2, buttonBounds.getBottom()), new Point2(buttonBounds.getRight(), buttonBounds.getY()), new Point2(buttonBounds.getX(), buttonBounds.getY())};
                    clear_bounds.setBounds(buttonBounds.getX(), buttonBounds.getY() - 2, 8, 1);
                    break;
                case Direction.Underlying.Left:
                    points = new Point2[]{new Point2(buttonBounds.getX(), (buttonBounds.getY() + buttonBounds.getBottom()) / 2), new Point2(buttonBounds.getRight(), buttonBounds.getY()), new Point2(buttonBounds.getRight(), buttonBounds.getBottom())};
                    clear_bounds.setBounds(buttonBounds.getRight() + 1, buttonBounds.getY(), 1, 8);
                    break;
                case Direction.Underlying.Right:
                    points = new Point2[]{new Point2(buttonBounds.getRight(), (buttonBounds.getY() + buttonBounds.getBottom()) / 2), new Point2(buttonBounds.getX(), buttonBounds.getY()), new Point2(buttonBounds.getX(), buttonBounds.getBottom())};
                    clear_bounds.setBounds(buttonBounds.getX() - 2, buttonBounds.getY(), 1, 8);
                    break;
                default:
                    break;
            }
            // Zero render flags keep the strip at exact pixel bounds; the caller's flags are restored
            // before the polygon is filled.
            int savedFlags = graphics.getRenderFlags();
            graphics.setRenderFlags(0);
            graphics.fillBounds(border, clear_bounds.copy());
            graphics.setRenderFlags(savedFlags);
            graphics.fillPolygon(border, points);
        }

        /**
         * A press on the button returns true with pressed false, giving a single step; a press in
         * the track region returns true with pressed true, giving a page step.
         */
        public boolean hitTest(int x, int y) {
            pressed = false;

            if (buttonBounds.contains(x, y))
                // Arrow is always clickable.
                return true;
            // A hit in the track beside the thumb scrolls by pages.
            pressed = trackRegion.contains(x, y);
            return pressed;
        }

        /**
         * Copies the bounds through assign and the direction and press state by value.
         */
        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object dest) {
            super.copyFrom((ScrollArrow) dest);

            buttonBounds.assign(((ScrollArrow) dest).buttonBounds);
            trackRegion.assign(((ScrollArrow) dest).trackRegion);
            direction = ((ScrollArrow) dest).direction;
            pressed = ((ScrollArrow) dest).pressed;
            return this;
        }

        @Override
        public void resetDefaults() {
            super.resetDefaults();
            reset();
        }

        /**
         * Replaces both bounds with new objects; direction and pressed are kept.
         */
        public void reset() {
            buttonBounds = new ObjectState();
            trackRegion = new ObjectState();
        }
    }

    /**
     * trackBounds comes from the last paint call; thumbBounds is recomputed by each paint and read
     * by hit testing and the arrow timer.
     */
    private ObjectState trackBounds = new ObjectState();
    private ObjectState thumbBounds = new ObjectState();

    /**
     * Thumb length along the track in pixels, set by setRange and raised to THUMB_MIN_SIZE when
     * painting.
     */
    private int thumbSize = 0;
    /**
     * Largest position; zero or less means there is nothing to scroll and paint draws nothing.
     */
    private int m_size = 0;
    /**
     * Position change for one page step when the track beside the thumb is pressed; zero when the
     * thumb fills the clear track.
     */
    private int repeatStep = 0;
    /**
     * Current scroll position, kept in 0..m_size by dragging, arrow steps and setRange (which
     * clamps only the top); setPosition stores the value unchecked.
     */
    private int position = 0;
    private int m_flags = 0;
    /**
     * Fraction of the clear track that the thumb covers, as passed to setRange.
     */
    private double scale = 0.0D;
    private IScrollBarOwner listener = null;

    public static final int THUMB_MIN_SIZE = 8;

    /**
     * True from beginPress until endDrag, for thumb drags and arrow presses alike.
     */
    private boolean dragging = false;
    /**
     * Position at the moment of the press; drags are computed relative to it and cancelDrag
     * restores it.
     */
    private int dragStart = 0;
    private Point2 dragPoint = new Point2();
    /**
     * Arrow hit by the last hitTest, or null when the thumb or nothing was hit; it decides whether
     * beginPress starts a drag or a repeating step.
     */
    private ScrollArrow pressedArrow = null;
    private IntervalTimer arrowTimer = null;

    /**
     * The first repeat tick waits INITIAL_DELAY, and ArrowTimerTick switches to REPEAT_DELAY after
     * it steps.
     */
    private static final int INITIAL_DELAY = 500;
    private static final int REPEAT_DELAY = 100;

    public int getPosition() {
        return position;
    }

    public void setPosition(int value) {
        position = value;
    }

    public int getSize() {
        return m_size;
    }

    public double getScale() {
        return scale;
    }

    public ObjectState getTrackBounds() {
        return trackBounds;
    }

    public boolean isHorizontal() {
        return (m_flags & Flags.Underlying.Horz) != 0;
    }

    public boolean isVisible() {
        return (m_flags & Flags.Underlying.Hidden) == 0;
    }

    /**
     * Touches only the Hidden bit and leaves the other flags as they were.
     */
    public void setVisible(boolean value) {
        if (value)
            m_flags &= ~Flags.Underlying.Hidden;
        else
            m_flags |= Flags.Underlying.Hidden;
    }

    /**
     * Both a positive maximum and the Hidden bit cleared are needed before anything is painted.
     */
    public boolean hasRange() {
        return m_size > 0 && isVisible();
    }

    public int getFlags() {
        return m_flags;
    }

    public void setFlags(int value) {
        m_flags = value;
    }

    /**
     * The listener is required, because drag and step code calls it to report every position
     * change.
     */
    public EmbeddedScrollBar(IScrollBarOwner listener) {
        Debug.assertTrue(listener != null);
        this.listener = listener;
    }

    /**
     * Disposes any running arrow timer; the field is not cleared here, unlike in endDrag.
     */
    public void dispose() {
        if (arrowTimer != null)
            arrowTimer.dispose();
    }

    /**
     * Tests the thumb first, so a press on the thumb never counts as a track press. Arrows are
     * rebuilt from the current bounds on each call, so results depend on thumbBounds as laid out
     * by the last paint.
     */
    public boolean hitTest(int x, int y) {
        pressedArrow = null;

        if (thumbBounds.contains(x, y))
            return true;

        ScrollArrow[] arrows = createArrows();
        for (ScrollArrow arrow : arrows) {
            if (arrow.hitTest(x, y)) {
                pressedArrow = arrow;
                return true;
            }
        }
        return false;
    }

    /**
     * Hidden bars ignore presses. A hit starts either a drag or an arrow repeat through
     * beginPress, and returning true tells the caller the press was consumed.
     */
    public boolean onMouseDown(int x, int y) {
        if (isVisible() && hitTest(x, y)) {
            beginPress(x, y);
            return true;
        }
        return false;
    }

    /**
     * Returns true for every move while dragging, including arrow presses, where dragTo ignores
     * the move.
     */
    public boolean onMouseMove(int x, int y) {
        if (!dragging)
            return false;
        dragTo(x, y);
        return true;
    }

    /**
     * Ends a drag or arrow press, firing any delayed onScroll and stopping the repeat timer.
     */
    public boolean onMouseUp() {
        if (!dragging)
            return false;
        endDrag();
        dragging = false;
        return true;
    }

    /**
     * Timer callback, named by string in TimerCallback, so renaming it breaks the repeat. A button
     * press steps on every tick. A page press stops stepping once the thumb covers the original
     * press point, which relies on thumbBounds having been updated by a repaint between ticks.
     */
    public void ArrowTimerTick(com.belnevo.sfxnet.System.Object sender, EventArgs args) {
        if (pressedArrow != null && (!pressedArrow.isPressed() || !thumbBounds.contains(dragPoint.copy()))) {
            stepArrow();
            arrowTimer.setInterval(REPEAT_DELAY);
        }
    }

    /**
     * Returns 0 for an arrow press, 1 for a horizontal thumb drag and 2 for a vertical one. It
     * must follow a hitTest call, which sets pressedArrow.
     */
    public int beginPress(int x, int y) {
        dragStart = position;
        dragging = true;
        dragPoint.set(x, y);

        if (pressedArrow != null) {
            arrowTimer = new IntervalTimer();
            arrowTimer.setInterval(INITIAL_DELAY);
            arrowTimer.addTick(new TimerCallback(this, "ArrowTimerTick"));
            // The first step happens immediately on the press; the timer only supplies the
            // repeats.
            stepArrow();
            arrowTimer.start();
            return 0;
        }
        return isHorizontal() ? 1 : 2;
    }

    /**
     * Arrow presses keep dragging true but must not move the thumb by mouse, so they return early
     * here.
     */
    public void dragTo(int x, int y) {
        if (pressedArrow != null)
            return;

        int delta = 0;

        boolean horz = (m_flags & Flags.Underlying.Horz) != 0;
        int track_width = horz ? trackBounds.getWidth() : trackBounds.getHeight();

        // Converts pixel travel to position using the pixels the thumb can actually move over. For
        // example, with m_size 100, a width of 120 and a thumbSize of 17 the divisor is 100, so 25
        // px to the right adds 25. Integer division truncates toward zero.
        if (horz)
            delta = dragStart + (x - dragPoint.getX()) * m_size / (track_width - 3 - thumbSize);
        else {
            // Moving up gives a positive delta, matching the bottom-to-top default; Top2Bottom
            // flips it so that moving down increases the position.
            delta = dragPoint.getY() - y;
            if ((m_flags & Flags.Underlying.Top2Bottom) != 0)
                // Top to bottom thumb move.
                delta = -delta;

            delta = dragStart + delta * m_size / (track_width - 3 - thumbSize);
        }

        // Constrain value.
        delta = MathUtil.max(MathUtil.min(delta, m_size), 0);

        // Compared before assignment so that the listener hears only real changes.
        boolean changed = delta != position;
        position = delta;

        // With DelayMove set, the notification is left to endDrag.
        if (changed && (m_flags & Flags.Underlying.DelayMove) == 0)
            listener.onScroll(this);
    }

    /**
     * Under DelayMove, a single onScroll is sent here if the position differs from dragStart. The
     * timer is stopped, disposed and cleared so that the next arrow press creates a fresh one.
     */
    public void endDrag() {
        if ((m_flags & Flags.Underlying.DelayMove) != 0 && position != dragStart)
            listener.onScroll(this);

        dragging = false;

        if (arrowTimer != null) {
            arrowTimer.stop();
            arrowTimer.dispose();
            arrowTimer = null;
        }
    }

    /**
     * endDrag may already have reported the dragged position under DelayMove. The restore to
     * dragStart is not reported, so the caller must use the returned flag to react.
     */
    public boolean cancelDrag() {
        endDrag();
        boolean changed = position != dragStart;
        position = dragStart;
        return changed;
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * Applies one signed step, multiplied by repeatStep for page presses, and clamps the result to
     * 0..m_size. For example, at position 95 with m_size 100 and repeatStep 20, a page step up
     * gives 100.
     */
    private void stepArrow() {
        if (pressedArrow != null) {
            int step = pressedArrow.getStep((m_flags & Flags.Underlying.Top2Bottom) != 0);
            // When repeatStep is zero, a page press leaves the position unchanged.
            if (pressedArrow.isPressed())
                step *= repeatStep;
            position += step;
            position = MathUtil.max(position, 0);
            position = MathUtil.min(position, m_size);
            if (listener != null)
                listener.onScroll(this);
        }
    }

    /**
     * Lays out thumbBounds from position and m_size, then draws the optional track box, the thumb
     * and both arrows. Division by m_size is safe only because hasRange requires it to be
     * positive.
     */
    private void paint(GraphicsContext graphics, Color faceClr, Color colorDk) {
        if (!hasRange())
            return;

        boolean horz = (m_flags & Flags.Underlying.Horz) != 0;
        boolean top2bottom = (m_flags & Flags.Underlying.Top2Bottom) != 0;

        // The minimum is written back to the field, so later drag math also uses the enlarged
        // size.
        if (thumbSize < THUMB_MIN_SIZE)
            thumbSize = THUMB_MIN_SIZE;

        int thumb_x, thumb_y, thumb_w, thumb_h;

        if (horz) {
            // The thumb travels from 10 to width - 10 - thumbSize; for example, a width of 120, a
            // thumbSize of 20 and position 50 of 100 gives an offset of 10 + 80 * 50 / 100 = 50.
            thumb_x = 10 + (trackBounds.getWidth() - 18 - 2 - thumbSize) * position / m_size;
            thumb_y = 2;
            thumb_w = thumbSize;
            thumb_h = 5;

            thumb_x += trackBounds.getX();
            thumb_y += trackBounds.getY();
        } else {
            thumb_x = 2;
            thumb_y = 10 + (trackBounds.getHeight() - 18 - 2 - thumbSize) * position / m_size;
            thumb_w = 5;
            thumb_h = thumbSize;

            // Top2Bottom measures the offset down from the top; otherwise it is measured up from
            // the bottom, so position 0 puts the thumb at the bottom.
            if (top2bottom)
                thumb_y = trackBounds.getTop() + thumb_y;
            else
                thumb_y = trackBounds.getBottom() - thumb_h - thumb_y;

            thumb_x += trackBounds.getX();
        }

        thumbBounds.setBounds(thumb_x, thumb_y, thumb_w, thumb_h);

        // Zero render flags keep the track and thumb fills on exact pixel bounds.
        int savedFlags = graphics.getRenderFlags();
        graphics.setRenderFlags(0);

        boolean draw_box = (m_flags & Flags.Underlying.DrawBox) != 0;

        // The box fill uses the face colour and its frame uses the dark colour, with both disposed
        // even if drawing throws.
        if (draw_box) {
            Brush backBrush = new SolidBrush(faceClr.copy());
            try {
                graphics.fillRect(backBrush, trackBounds.getX(), trackBounds.getY(), trackBounds.getWidth(), trackBounds.getHeight());
            } finally {
                backBrush.dispose();
            }

            LineBuilder frame = createGradient(colorDk.copy(), 1f);
            try {
                graphics.drawRect(frame, trackBounds.getX(), trackBounds.getY(), trackBounds.getWidth(), trackBounds.getHeight());
            } finally {
                frame.dispose();
            }
        }

        // The thumb and the arrows share this dark brush, which is disposed only after the arrows
        // are painted.
        Brush border = new SolidBrush(colorDk.copy());
        graphics.fillRect(border, thumbBounds.getX(), thumbBounds.getY(), thumbBounds.getWidth(), thumbBounds.getHeight());
        // Render flags are zero for the track and thumb fills; they are restored before the arrows, which
        // manage their own render flags.
        graphics.setRenderFlags(savedFlags);

        // Arrows are built after thumbBounds is set, so their track regions match this frame's
        // thumb.
        ScrollArrow[] arrows = createArrows();
        for (ScrollArrow arrow : arrows)
            arrow.paint(graphics, border);
        border.dispose();
    }

    /**
     * The bounds are copied into trackBounds, so later changes to args.bounds do not move the bar
     * until the next paint.
     */
    public void paint(PaintArgs args) {
        trackBounds.assign(args.bounds);
        paint(args.graphics, args.backColor.copy(), args.thumbColor.copy());
    }

    /**
     * Replaces the whole flag set, so Hidden, Horz and the other bits must all be passed each
     * time. The position is clamped only against the new maximum.
     */
    public void setRange(int track_size, double scale, int size, int flags) {
        m_size = size;
        position = MathUtil.min(m_size, position);
        this.scale = scale;
        m_flags = flags;

        // Sixteen pixels are kept for the arrows, and the thumb length is the scale fraction of
        // the rest. For example, a track_size of 116 and a scale of 0.5 give a whole thumb size of
        // 232 and a clear size of 100; with size 264 the repeat step is 100 * 264 / 132 = 200.
        int thumb_whole_size = (int) (track_size / this.scale);
        int track_clear_size = track_size - 16;

        if (thumb_whole_size > track_clear_size)
            repeatStep = track_clear_size * m_size / (thumb_whole_size - track_clear_size);
        else
            repeatStep = 0;

        // The thumb is capped at the clear track, so a scale above 1 cannot overflow the track.
        thumbSize = (int)(this.scale * track_clear_size);
        if (thumbSize > track_clear_size)
            thumbSize = track_clear_size;
    }

    /**
     * Returns two new arrows each call, Left then Right or Up then Down, built from copies of the
     * current bounds.
     */
    private ScrollArrow[] createArrows() {
        ScrollArrow[] base_arrows = new ScrollArrow[2];

        if ((m_flags & Flags.Underlying.Horz) != 0) {
            base_arrows[0] = new ScrollArrow(trackBounds.copy(), thumbBounds.copy(), Direction.Underlying.Left);
            base_arrows[1] = new ScrollArrow(trackBounds.copy(), thumbBounds.copy(), Direction.Underlying.Right);
        } else {
            base_arrows[0] = new ScrollArrow(trackBounds.copy(), thumbBounds.copy(), Direction.Underlying.Up);
            base_arrows[1] = new ScrollArrow(trackBounds.copy(), thumbBounds.copy(), Direction.Underlying.Down);
        }
        return base_arrows;
    }

    /**
     * Wraps the colour and the float in a LineBuilder that paint uses to draw the track frame.
     */
    private static LineBuilder createGradient(Color color, float angle) {
        return new LineBuilder(color.copy(), angle);
    }

    /**
     * Bounds and dragPoint are copied through assign, while listener, pressedArrow and arrowTimer
     * become shared references, so both bars would drive the same timer.
     */
    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object dest) {
        super.copyFrom((EmbeddedScrollBar) dest);

        trackBounds.assign(((EmbeddedScrollBar) dest).trackBounds);
        thumbBounds.assign(((EmbeddedScrollBar) dest).thumbBounds);
        thumbSize = ((EmbeddedScrollBar) dest).thumbSize;
        m_size = ((EmbeddedScrollBar) dest).m_size;
        repeatStep = ((EmbeddedScrollBar) dest).repeatStep;
        position = ((EmbeddedScrollBar) dest).position;
        m_flags = ((EmbeddedScrollBar) dest).m_flags;
        scale = ((EmbeddedScrollBar) dest).scale;
        listener = ((EmbeddedScrollBar) dest).listener;
        dragging = ((EmbeddedScrollBar) dest).dragging;
        dragStart = ((EmbeddedScrollBar) dest).dragStart;
        dragPoint.assign(((EmbeddedScrollBar) dest).dragPoint);
        pressedArrow = ((EmbeddedScrollBar) dest).pressedArrow;
        arrowTimer = ((EmbeddedScrollBar) dest).arrowTimer;

        return this;
    }

    @Override
    public void resetDefaults() {
        super.resetDefaults();
        reset();
    }

    /**
     * Gives fresh bounds and drag point objects but leaves the position, size, flags and timer
     * untouched.
     */
    public void reset() {
        trackBounds = new ObjectState();
        thumbBounds = new ObjectState();
        dragPoint = new Point2();
    }

    /**
     * Returns a new assembly object each call.
     */
    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
