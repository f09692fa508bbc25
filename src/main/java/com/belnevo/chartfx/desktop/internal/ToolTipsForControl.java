/*
 * Manages hover tooltips for one host control. A timer repeatedly calls TimerEventProcessor, which
 * asks the IChartView for the text under the mouse. It shows that text when it differs from the
 * text already shown, or hides the tooltip when there is none. It then re-arms the timer with
 * either the initial delay or the reshow delay. The show methods set textChanged, and
 * updateToolTipState consumes it once; when no change is pending, it refreshes the timer while
 * hovering and hides all tooltips otherwise. Once dispose or stopShowTimer has run, showTimer is
 * null and every timer call below is skipped.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.LoadException;
import com.belnevo.sfxnet.internal.ToolTip;

public final class ToolTipsForControl extends com.belnevo.sfxnet.System.Object implements Disposable
{
    private ToolTip toolTip;
    /**
     * Held through IChartLayoutItem but always built here as a TimerWrapper, and later cast to
     * Disposable to release it.
     */
    private IChartLayoutItem showTimer;
    private String currentText;
    /**
     * Set by both show methods and cleared only by updateToolTipState, which reports it exactly
     * once.
     */
    private boolean textChanged;
    private BindingSourceHost owner;
    private IChartView hoverState;

    public ToolTipsForControl(BindingSourceHost owner, IChartView state, int initialDelay, int maxWidth)
    {    	
    	toolTip = null;
    	showTimer = null;
    	currentText = null;
    	textChanged = false;
    	this.owner = null;
    	hoverState = null;
        this.owner = owner;
        hoverState = state;
        toolTip = new ToolTip();
        toolTip.setActive(true);
        toolTip.setShowAlways(true);

        // A maxWidth of zero or less keeps the tooltip's own width limit.
        if (maxWidth > 0)
            toolTip.setMaxWidth(maxWidth);

        // A negative delay means "use the tooltip's default"; zero is kept as an immediate first
        // tick.
        if (initialDelay < 0)
            initialDelay = toolTip.getInitialDelay();

        // the timer invokes TimerEventProcessor by name
        showTimer = new TimerWrapper(new com.belnevo.sfxnet.internal.TimerCallback(this, "TimerEventProcessor"), initialDelay);
    }

    public void dispose()
    {
        toolTip.dispose();

        if (showTimer != null)
        {
            ((Disposable)showTimer).dispose();
            showTimer = null;
        }
    }

    public void showToolTip(String text)
    {
        textChanged = true;
        currentText = text;
        toolTip.setToolTip(owner, text);
    }

    public void showToolTipAtPoint(String text)
    {
        textChanged = true;
        currentText = text;
    	com.belnevo.sfxnet.internal.Point2 pt = owner.pointToClient(BindingSourceHost.getMousePosition().copy()).copy();
        // Places the tip just below and to the right of the pointer: a mouse at client (100, 50)
        // shows it at (101, 71).
        pt.offset(1, 21);
        toolTip.show(text, owner, pt.copy());
    }

    public void hideToolTip()
    {
        // Cleared before hiding so the next non-empty text always counts as new and gets shown
        // again.
        currentText = null;
        // A LoadException raised while hiding is ignored, so callers never see it.
        try
        {
            toolTip.hide(owner);
        }
        catch (LoadException e)
        {
        }
    }

    /**
     * Its name and its (sender, args) parameters must stay as they are for the named timer
     * callback to find it.
     */
    public void TimerEventProcessor(com.belnevo.sfxnet.System.Object sender, EventArgs args)
    {
    	// The screen mouse position is turned into client coordinates, because hoverState expects
    	// points relative to the owner.
    	com.belnevo.sfxnet.internal.Point2 pt = owner.pointToClient(BindingSourceHost.getMousePosition().copy()).copy();
        String text = hoverState.getToolTip(pt.copy());
        int nextDelay = 0;

        if (com.belnevo.sfxnet.System.String.isNullOrEmpty(text))
        {
            hideToolTip();
            nextDelay = toolTip.getInitialDelay();
        }
        else
        {
            // Comparing against currentText stops the same tooltip from being re-shown on every
            // tick while the pointer stays over one item.
            if (com.belnevo.sfxnet.System.String.notEquals(currentText, text))
                showToolTip(text);

            nextDelay = toolTip.getReshowDelay();
        }

        // The timer may have been stopped while this callback was running, so the null check must
        // stay.
        if (showTimer != null)
            showTimer.setFlag(nextDelay, false);
    }

    public void stopShowTimer()
    {
        if (showTimer != null)
        {
            showTimer.setFlag(-1, true);
            ((Disposable)showTimer).dispose();
            showTimer = null;
        }
    }

    public boolean updateToolTipState()
    {
    	boolean isUpdate = false;

        // A pending change is only acknowledged; the timer refresh and the hide-all step are
        // skipped on that call.
        if (textChanged)
        {
            textChanged = false;
            isUpdate = true;
        }
        else
        {
            if (hoverState.isHovering())
            {
                if (showTimer != null)
                	showTimer.refresh();
            }
            else
            {
                toolTip.hideAll();
            }
        }

        return isUpdate;
    }

    public void setOwnerAndState(BindingSourceHost hntOwner, com.belnevo.sfxnet.System.Object state)
    {
        owner = hntOwner;
        // Any state that is not an IChartView leaves hoverState null, and the timer callback and
        // updateToolTipState then fail when they use it.
        hoverState = state instanceof IChartView ? (com.belnevo.chartfx.desktop.internal.IChartView)state : null;
    }

    public void resetToolTip()
    {
        // Re-arms the timer with the initial delay, not the shorter reshow delay, so the next
        // tooltip waits the full time.
        if (showTimer != null)
            showTimer.setFlag(toolTip.getInitialDelay(), false);

        hideToolTip();
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object src)
    {
        super.copyFrom((ToolTipsForControl)src);
        // The copy shares the tooltip and timer objects, so disposing either instance releases
        // them for both.
        toolTip = ((ToolTipsForControl)src).toolTip;
        showTimer = ((ToolTipsForControl)src).showTimer;
        currentText = ((ToolTipsForControl)src).currentText;
        textChanged = ((ToolTipsForControl)src).textChanged;
        owner = ((ToolTipsForControl)src).owner;
        hoverState = ((ToolTipsForControl)src).hoverState;
        return this;
    }
    public static Assembly GetAssembly()
    {
        return new ChartFX_WinForms();
    }
}
