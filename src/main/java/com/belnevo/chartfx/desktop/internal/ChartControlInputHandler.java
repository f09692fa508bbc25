/*
 * Hosts a chart element as an input surface: it paints the element through paintContent, reports
 * its margin-adjusted display area, and routes keyboard and mouse input. Each mouse event is
 * wrapped in a SeriesPointEventArgs and offered first to the PeerHost taken from the element's
 * parent, and a handled event stops there. Unhandled input goes to the current IMouseTracker,
 * which is the element itself or, during a drag, a ResizeGrip. Bit 16 of the owner's state marks a
 * resize in progress; beginResize sets it and installs the grip, and releaseResize clears it and
 * restores the element as tracker.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.MouseEventArgs;
import com.belnevo.sfxnet.internal.PaintEventArgs;
import com.belnevo.sfxnet.internal.KeyEventArgs;

public final class ChartControlInputHandler extends com.belnevo.sfxnet.internal.BindingSourceHost implements IViewPanel {
    private ChartElement3 owner = null;
    /**
     * Receives raw mouse input: the owner when it implements IMouseTracker (otherwise null),
     * replaced by a ResizeGrip while bit 16 of the owner's state is set.
     */
    private IMouseTracker resizeHandle = null;
    private PeerHost handler = null;
    /**
     * Set on each mouse down from the hit test and cleared at the end of mouse up; mouse up, click
     * and double-click events carry it to the handler.
     */
    private HitResult hitItem = null;
    private ToolTipsForControl toolTips = null;

    public ChartControlInputHandler(ChartElement3 element) {
        super();
        this.toolTips = new ToolTipsForControl(this, element, -1, -1);
        this.setStyle(139282, true);
        this.setStyle(512, false);
        // owner is still null here, so the overridden setVisible skips checkRelation and only
        // hides the control.
        this.setVisible(false);
        this.owner = element;
        this.resizeHandle = ((Object) element) instanceof IMouseTracker ? (IMouseTracker) ((Object) element) : null;
        Object parent = (Object) element.getParentElement();
        // A parent that is not a PeerHost leaves handler null, and every mouse path then skips the
        // handler step.
        this.setHandler((Object) parent instanceof PeerHost ? (PeerHost) ((Object) parent) : null);
    }

    public ChartElement3 getOwner() {
        return this.owner;
    }

    public IHitTestable getHitTestable() {
        return this.owner;
    }

    @Override
    public com.belnevo.sfxnet.internal.ObjectState getDisplayRectangle() {
        return this.computeBounds();
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposing) {
            // The tool tips belong to this control and are disposed only on the disposing path.
            this.toolTips.dispose();
        }
        super.dispose(disposing);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    public void setDoubleBuffered(boolean value) {
        this.setStyle(131072, value);
    }

    public void setHandler(PeerHost value) {
        this.handler = value;
    }

    @Override
    protected void onKeyDown(KeyEventArgs e) {
        super.onKeyDown(e);
        // state flag 16 is set while a resize drag is in progress; key 27 is Escape
        if ((this.owner.getState() & 16) != 0) {
            if (e.getKeyCode() == 27) {
                // cancelDrag erases the grip's inverted strip before releaseResize puts the owner
                // back as tracker.
                this.resizeHandle.cancelDrag();
                this.releaseResize();
            }
        }
    }

    @Override
    protected void onMouseDown(MouseEventArgs me) {
        super.onMouseDown(me);
        // The hit test runs on every press, even with no handler attached, because hitItem is
        // reused by later events.
        SeriesPointEventArgs eventArgs = this.hitTest(me);
        com.belnevo.sfxnet.System.Object source = eventArgs.getSource();
        this.hitItem = source instanceof HitResult ? (HitResult) source : null;
        if (this.handler != null && eventArgs != null) {
            this.handler.onMouseDown(eventArgs);
            if (eventArgs.isHandled()) {
                return;
            }
        }

        // A true return from the tracker ends the press here, before any resize can start.
        if (this.resizeHandle != null && this.resizeHandle.onMouseDown(me)) {
            return;
        }

        {
            // Owner flag 256 enables resizing; beginResize then starts a drag only when the press
            // lies within 4 pixels of the resizable edge.
            if ((this.owner.getFlags() & 256) != 0) {
                this.beginResize(me);
            }
        }
    }

    @Override
    protected void onMouseMove(MouseEventArgs me) {
        super.onMouseMove(me);
        // Moves carry no hit item, so the handler sees only the pointer position.
        SeriesPointEventArgs eventArgs = this.createEventArgs(me, null);
        if (this.handler != null && eventArgs != null) {
            this.handler.onMouseMove(eventArgs);
            if (eventArgs.isHandled()) {
                eventArgs = null;
                return;
            }
        }


        // Tool tip state is updated only for moves the handler left unhandled.
        this.toolTips.updateToolTipState();
        {
            // With resizing enabled but no drag in progress, a move near the edge switches to a
            // sizing cursor and ends here, so the tracker gets no drag call for it.
            if ((this.owner.getFlags() & 256) != 0 && (this.owner.getState() & 16) == 0) {
                if (this.updateCursor(me)) {
                    return;
                }
            }
        }
        // During a drag this is the ResizeGrip, which moves its inverted strip; otherwise the
        // owner tracks the move itself.
        if (this.resizeHandle != null) {
            this.resizeHandle.onDrag(me);
        }
    }

    @Override
    protected void onMouseUp(MouseEventArgs me) {
        super.onMouseUp(me);
        SeriesPointEventArgs eventArgs = this.createEventArgs(me, this.hitItem);
        if (this.handler != null && eventArgs != null) {
            this.handler.onMouseUp(eventArgs);
            if (eventArgs.isHandled()) {
                eventArgs = null;
                return;
            }
        }


        // releaseResize runs whenever a tracker exists but does nothing unless bit 16 is set, so
        // an ordinary release keeps the owner as tracker.
        boolean handled = false;
        if (this.resizeHandle != null) {
            handled = this.resizeHandle.onMouseUp(me);
            this.releaseResize();
        }
        // For button value 2097152 with the release not handled by the tracker, the client point
        // is turned into screen coordinates and the parent Chart shows its context menu, given the
        // hit item only if it is a ChartContext.
        if (!handled && me.getButton() == 2097152) {
            com.belnevo.sfxnet.internal.Point2 pt = new com.belnevo.sfxnet.internal.Point2(me.getX(), me.getY());
            pt.assign(this.pointToScreen(pt.copy()));
            com.belnevo.sfxnet.System.Object source = eventArgs.getSource();
            if (this.owner.getParentElement() instanceof Chart)
                ((Chart) this.owner.getParentElement()).getDraw().showContextMenu(pt.copy(), source instanceof ChartContext ? (ChartContext) source : null, true);
        }
        // Cleared so a later event with no fresh press does not reuse this hit.
        this.hitItem = null;
    }

    @Override
    protected void onMouseClick(MouseEventArgs me) {
        super.onMouseClick(me);
        if (this.handler != null) {
            this.handler.onMouseClick(this.createEventArgs(me, this.hitItem));
        }
    }

    @Override
    protected void onMouseDoubleClick(MouseEventArgs me) {
        super.onMouseDoubleClick(me);
        if (this.handler != null) {
            this.handler.onMouseDoubleClick(this.createEventArgs(me, this.hitItem));
        }
    }

    @Override
    public void onMouseHover(EventArgs e) {
        if (this.resizeHandle != null) {
            this.resizeHandle.onMouseHover();
        }
    }

    @Override
    protected void onMouseEnter(EventArgs e) {
        super.onMouseEnter(e);
        // Entering sets the owner's hover flag and resets the tool tip; leaving only clears the
        // flag.
        this.owner.setHovering(true);
        this.toolTips.resetToolTip();
        if (this.resizeHandle != null) {
            this.resizeHandle.onMouseEnter();
        }
    }

    @Override
    public void onMouseLeave(EventArgs e) {
        super.onMouseLeave(e);
        this.owner.setHovering(false);
        if (this.resizeHandle != null) {
            this.resizeHandle.onMouseLeave();
        }
    }

    @Override
    protected void onGotFocus(EventArgs e) {
        super.onGotFocus(e);
        this.owner.invalidate(true);
    }

    @Override
    protected void onLayout(EventArgs e) {
        super.onLayout(e);
        ((VisualItem) this.owner).checkRelation(2, com.belnevo.sfxnet.System.Boolean.box(!this.owner.isLayoutNeeded()));
    }

    /**
     * All painting goes through the owner with mode 11, and onPaintBackground is left empty so no
     * separate background fill comes first.
     */
    protected void onPaint(PaintEventArgs e) {
        GraphicsWrapper g = new GraphicsWrapper(e.getGraphics());
        this.owner.paintContent(g, 11);
    }

    protected void onPaintBackground(PaintEventArgs e) {
    }

    private void releaseResize() {
        // Masking with -17 clears only bit 16; for example a state of 19 becomes 3, and every
        // other bit is kept.
        if ((this.owner.getState() & 16) != 0) {
            this.resizeHandle = ((Object) this.owner) instanceof IMouseTracker ? (IMouseTracker) ((Object) this.owner) : null;
            this.owner.setState(this.owner.getState() & -17);
        }
    }

    private com.belnevo.sfxnet.internal.ObjectState computeBounds() {
        com.belnevo.sfxnet.internal.ObjectState bounds = this.getClientRectangle().copy();
        // A zero width or height is returned unchanged, so applyMargins never sees an empty area.
        if (bounds.getWidth() == 0 || bounds.getHeight() == 0) {
            return bounds;
        }
        // applyMargins adjusts the rectangle held in MarginArgs, which is then copied back into
        // bounds.
        ChartElement3.MarginArgs margin = new ChartElement3.MarginArgs(bounds, false);
        this.owner.applyMargins(margin);
        bounds.assign(margin.bounds);
        return bounds;
    }

    /**
     * The edge lies at 0, or at the width of owner.getBounds() (horizontal dock, index 0), or at its
     * height (vertical dock, index 1). The coordinate minus that edge, passed through Math.abs, is
     * compared with 4, the same size as ResizeGrip's strip.
     */
    private boolean isNearEdge(int x, int y) {
        int coor = 0;
        int len2 = 0;
        int len3 = 0;
        if (this.owner.isHorizontalDock()) {
            if (this.owner.getIndex() == 0) {
                len3 = this.owner.getBounds().getWidth();
            }
            coor = x;
        } else {
            if (this.owner.getIndex() == 1) {
                len3 = this.owner.getBounds().getHeight();
            }
            coor = y;
        }
        // For a horizontal dock with index 0 and width 120, x = 118 gives |118 - 120| = 2 and
        // counts as near; with any other index the edge is 0, so x = 3 counts and x = 4 does not.
        return Math.abs(coor - len3) < 4;
    }

    /**
     * A part shown or hidden asks its parent to dock it anew.
     */
    @Override
    protected void onVisibleChanged(EventArgs e) {
        // owner is null during construction, when setVisible(false) runs before it is assigned.
        if (this.owner != null) {
            this.owner.invalidate(true);
        }
    }

    @Override
    public void setVisible(boolean value) {
        // Relation 11 is checked with the new value before the base control changes visibility.
        if (this.owner != null) {
            ((VisualItem) this.owner).checkRelation(11, com.belnevo.sfxnet.System.Boolean.box(value));
        }
        super.setVisible(value);
    }

    @Override
    protected void onHandleDestroyed(EventArgs e) {
        // The show timer is stopped before the base class handles the destroyed handle.
        this.toolTips.stopShowTimer();
        super.onHandleDestroyed(e);
    }

    private void beginResize(MouseEventArgs me) {
        if (this.isNearEdge(me.getX(), me.getY())) {
            // The grip starts at the press point and captures the mouse; the state bit then keeps
            // later moves and the release going to it.
            this.resizeHandle = new ResizeGrip(this.owner, me.getX(), me.getY());
            this.owner.setState(this.owner.getState() | 16);
        }
    }

    private boolean updateCursor(MouseEventArgs me) {
        if (this.isNearEdge(me.getX(), me.getY())) {
            // The cursor follows the dock direction, left-right for horizontal and up-down
            // otherwise; away from the edge the default cursor comes back.
            this.setCursor(this.owner.isHorizontalDock() ? com.belnevo.sfxnet.internal.Cursors.sizeWE() : com.belnevo.sfxnet.internal.Cursors.sizeNS());
            return true;
        }
        this.setCursor(com.belnevo.sfxnet.internal.Cursors.getDefault());
        return false;
    }

    private SeriesPointEventArgs hitTest(MouseEventArgs me) {
        HitResult hi = null;
        // getHitResult is asked only when the owner reports a hit; otherwise the args carry a null
        // item.
        if (this.owner.hitTest(me.getX(), me.getY())) {
            hi = this.owner.getHitResult(me.getX(), me.getY());
        }
        return this.createEventArgs(me, hi);
    }

    private SeriesPointEventArgs createEventArgs(MouseEventArgs me, HitResult hi) {
        return new SeriesPointEventArgs(me, this, hi);
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object obj) {
        // Field references are assigned, so both instances then refer to the same owner, tracker,
        // handler and tool tips.
        super.copyFieldsFrom(obj);
        this.owner = ((ChartControlInputHandler) (Object) obj).owner;
        this.resizeHandle = ((ChartControlInputHandler) (Object) obj).resizeHandle;
        this.handler = ((ChartControlInputHandler) (Object) obj).handler;
        this.hitItem = ((ChartControlInputHandler) (Object) obj).hitItem;
        this.toolTips = ((ChartControlInputHandler) (Object) obj).toolTips;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
