/*
 * Hosts docked visual items inside a panel control. The DockElement passed in is also used as a
 * BindingSourceHost, and its control collection is captured at construction. Adding, removing and
 * clearing children keeps that collection in step with the child list kept by DockableFrameCore,
 * updating the controls before calling the base class each time.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.VisualItem;
import com.belnevo.chartfx.desktop.internal.DockElement;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.ObjectState;

public final class DockableFrame extends DockableFrameCore {
    /**
     * The element must also be a BindingSourceHost, or the cast throws ClassCastException.
     */
    public DockableFrame(DockElement element) {
        super(element);

        dockPanel = (BindingSourceHost) element;
        controls = dockPanel.getControls();
    }

    public com.belnevo.sfxnet.System.Windows.Forms.Control.ControlCollection getControls() {
        return controls;
    }

    public void setControls(com.belnevo.sfxnet.System.Windows.Forms.Control.ControlCollection value) {
        controls = value;
    }

    public BindingSourceHost getDockPanel() {
        return dockPanel;
    }

    private BindingSourceHost dockPanel = null;
    private com.belnevo.sfxnet.System.Windows.Forms.Control.ControlCollection controls = null;

    @Override
    public ObjectState getBounds() {
        return dockPanel.getBounds();
    }

    @Override
    public void updateBounds(ObjectState value) {
    }

    @Override
    public void addChild(VisualItem child, boolean wrap) {
        com.belnevo.sfxnet.System.Windows.Forms.Control.ControlCollection controls = this.controls;
        // Each child's tag must hold its control. With wrap set, the control is disabled before it
        // joins the collection.
        BindingSourceHost childControl = (BindingSourceHost) child.getTag();
        if (wrap)
            childControl.setEnabled(false);
        controls.Add(childControl);
        super.addChild(child, wrap);

        // Passes the panel's current visibility to the child as a boxed Boolean right after it is
        // attached.
        child.checkRelation(7, com.belnevo.sfxnet.System.Boolean.box(dockPanel.isVisible()));
    }

    @Override
    public void onChildChanged(VisualItem child) {
        getHost().refresh();
    }

    @Override
    public void clearChildren(boolean destruct, com.belnevo.sfxnet.System.Object data) {
        com.belnevo.sfxnet.System.Windows.Forms.Control.ControlCollection controls = this.controls;
        // With destruct set, controls are disposed from the last index down to 0 before the
        // collection is cleared. Then every child that is Disposable is disposed, and finally the
        // base list is cleared.
        if (destruct) {
            for (int i = controls.getCount() - 1; i >= 0; i--)
                controls.getItem(i).dispose();
        }

        controls.Clear();

        try {
            Iterator2 iterator = getChildren().getEnumerator();
            while (iterator.moveNext()) {
                com.belnevo.sfxnet.System.Object child = iterator.getCurrent();
                Disposable disposable = child instanceof Disposable ? (Disposable) child : null;
                if (disposable != null)
                    disposable.dispose();
            }
        } catch (Throwable ex) {
            throw ex;
        }

        super.clearChildren(destruct, data);
    }

    @Override
    public void removeChild(VisualItem child) {
        // The control is found through the child's tag, the same way addChild found it.
        controls.Remove((BindingSourceHost) child.getTag());
        super.removeChild(child);
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object source) {
        // The casts throw ClassCastException unless source is a DockableFrame. Afterwards both
        // frames refer to the same panel and control collection objects.
        super.assign((DockableFrame) source);

        dockPanel = ((DockableFrame) source).dockPanel;
        controls = ((DockableFrame) source).controls;

        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
