/*
 * Draws and tracks the strip used to resize a docked chart element by dragging. The constructor
 * inverts a 4-pixel strip along the element's edge in screen coordinates and captures the mouse.
 * onDrag erases and redraws that strip as the pointer moves, and onMouseUp erases it and applies
 * the total movement to the element's bounds. Each reversible fill is undone by a second fill of
 * the same rectangle, so every draw must be matched by one erase; cancelDrag does that when the
 * drag is aborted.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.MouseEventArgs;
import com.belnevo.sfxnet.internal.ReversiblePainter;
import com.belnevo.sfxnet.internal.ControlException;

public final class ResizeGrip extends com.belnevo.sfxnet.System.Object implements IMouseTracker {

    private ChartElement3 axis = null;
    /**
     * Screen rectangle of the strip as last drawn; it must match what is on screen so the next
     * reversible fill erases it.
     */
    private com.belnevo.sfxnet.internal.ObjectState handleRect = new com.belnevo.sfxnet.internal.ObjectState();
    /**
     * Last pointer coordinate along the drag direction, updated on each move.
     */
    private int dragPosition = 0;
    /**
     * Pointer coordinate at the press, used for the total offset on release.
     */
    private int dragOrigin = 0;
    private static final int MIN_SIZE = 10;

    public ResizeGrip(ChartElement3 axis, int x, int y) {
        super();
        this.axis = axis;
        this.handleRect.assign(this.axis.getRenderer().rectangleToScreen(this.axis.getRenderer().getClientRectangle().copy()));
        // Horizontal docks get a vertical strip, at the right edge for index 0 and at the left
        // otherwise; vertical docks get a horizontal strip, at the bottom for index 1 and at the
        // top otherwise.
        if (this.axis.isHorizontalDock()) {
            if (this.axis.getIndex() == 0) {
                this.handleRect.setX(this.handleRect.getRight() - 4);
            }
            this.handleRect.setWidth(4);
            this.dragPosition = x;
        } else {
            if (this.axis.getIndex() == 1) {
                this.handleRect.setY(this.handleRect.getBottom() - 4);
            }
            this.handleRect.setHeight(4);
            this.dragPosition = y;
        }
        this.dragOrigin = this.dragPosition;
        // The strip is drawn once here, so it shows before the first move.
        ReversiblePainter.fillReversibleRectangle(this.handleRect.copy(), Color.getBlack().copy());
        // A ControlException thrown here is swallowed, so the grip is still created.
        try {
            axis.getRenderer().setCapture(true);
        } catch (ControlException e) {

        }
    }

    public boolean onMouseDown(MouseEventArgs me) {
        return false;
    }

    public boolean onDrag(MouseEventArgs me) {
        com.belnevo.sfxnet.internal.Point2 delta = new com.belnevo.sfxnet.internal.Point2(0, 0);
        int x = me.getX();
        int y = me.getY();
        if (this.axis.isHorizontalDock()) {
            // Only the dock direction moves; for a horizontal dock, dragPosition 50 and x = 53
            // give a delta of (3, 0).
            delta.setX(x - this.dragPosition);
            this.dragPosition = x;
            this.axis.getRenderer().setCursor(com.belnevo.sfxnet.internal.Cursors.sizeWE());
        } else {
            delta.setY(y - this.dragPosition);
            this.dragPosition = y;
            this.axis.getRenderer().setCursor(com.belnevo.sfxnet.internal.Cursors.sizeNS());
        }
        // No movement means nothing is redrawn, which keeps the screen and handleRect in step.
        if (delta.isEmpty()) {
            return false;
        }
        // The first fill erases the strip at its old place and the second draws it at the new one.
        ReversiblePainter.fillReversibleRectangle(this.handleRect.copy(), Color.getBlack().copy());
        this.handleRect.offset(delta.getX(), delta.getY());
        ReversiblePainter.fillReversibleRectangle(this.handleRect.copy(), Color.getBlack().copy());
        return false;
    }

    public boolean onMouseUp(MouseEventArgs me) {
        // The strip is erased before the bounds change and the element repaints.
        ReversiblePainter.fillReversibleRectangle(this.handleRect.copy(), Color.getBlack().copy());
        int x = me.getX();
        int y = me.getY();
        com.belnevo.sfxnet.internal.ObjectState rectBounds = this.axis.getBounds().copy();
        if (this.axis.isHorizontalDock()) {
            // A release at the press point leaves the bounds unchanged.
            if (x == this.dragOrigin) {
                return false;
            }
            int offset = x - this.dragOrigin;
            // Index 2 here, and index 3 in the vertical branch, grows when dragged the other way,
            // so the offset is negated. The result is clamped to 10, so a width of 40 with an
            // offset of -35 gives max(5, 10) = 10.
            if (this.axis.getIndex() == 2) {
                offset = -offset;
            }
            rectBounds.setWidth(Math.max(rectBounds.getWidth() + offset, 10));
        } else {
            if (y == this.dragOrigin) {
                return false;
            }
            int offset = y - this.dragOrigin;
            if (this.axis.getIndex() == 3) {
                offset = -offset;
            }
            rectBounds.setHeight(Math.max(rectBounds.getHeight() + offset, 10));
        }
        this.axis.setBounds(rectBounds);
        // Auto sizing is turned off so the dragged size is kept, and the element is then
        // invalidated to redraw.
        this.axis.setAutoSize(false);
        this.axis.invalidate(false);
        return false;
    }

    public void onMouseEnter() {
    }

    public void onMouseLeave() {
    }

    public void onMouseHover() {
    }

    /**
     * One more fill at the current rectangle removes the strip, and the bounds are left as they
     * were.
     */
    public void cancelDrag() {
        ReversiblePainter.fillReversibleRectangle(this.handleRect.copy(), Color.getBlack().copy());
    }

    @Override
    public void resetDefaults() {
        super.resetDefaults();
        // The strip rectangle is replaced by a fresh empty ObjectState after the base defaults are
        // restored.
        resetHandleRect();
    }

    public void resetHandleRect() {
        this.handleRect = new com.belnevo.sfxnet.internal.ObjectState();
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object obj) {
        super.copyFieldsFrom(obj);
        this.axis = ((ResizeGrip) obj).axis;
        // handleRect is assigned in place, so this grip keeps its own rectangle object.
        this.handleRect.assign(((ResizeGrip) obj).handleRect);
        this.dragPosition = ((ResizeGrip) obj).dragPosition;
        this.dragOrigin = ((ResizeGrip) obj).dragOrigin;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
