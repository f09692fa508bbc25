/*
 * Draw is the control that paints a chart and turns mouse input into chart actions. Painting
 * either copies a cached bitmap or redraws the chart through the dock frame's adornments, and
 * drawAxis can mark that bitmap stale through bit 0x20 of the shared state's pendingFlags. Mouse
 * handlers hit-test through SeriesPainter and drive tips, highlights, cursors, click events and
 * context menus. A press that starts a drag stores dragTarget and calls beginDrag, each move calls
 * updateDrag, and the release calls endDrag; with this control as drag target, those calls run a
 * zoom frame or crosshair through trackMode, startPoint, endPoint and zoomRect. scrollAxis moves
 * plot pixels directly where the state allows and otherwise invalidates the chart.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;
import com.belnevo.chartfx.desktop.internal.Internal.IMouseXMethod;
import com.belnevo.chartfx.desktop.internal.Internal.UI.AxisPage;
import com.belnevo.chartfx.desktop.internal.Internal.UI.GeneralPage;
import com.belnevo.chartfx.desktop.internal.Internal.UI.PropertyFrame;
import com.belnevo.chartfx.desktop.internal.Internal.UI.SeriesPage;
import com.belnevo.sfxnet.System.Drawing.Bitmap;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.Cursor;
import com.belnevo.sfxnet.internal.Cursors;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.MouseEventArgs;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.PaintEventArgs;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.ReversiblePainter;
import com.belnevo.sfxnet.internal.SystemException;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * The control is its own fallback hit target and selection target: hitTest returns it when no
 * chart part is hit, and its beginDrag, updateDrag and endDrag run the zoom frame and the
 * crosshair.
 */
public final class Draw extends BindingSourceHost implements DataPoint, ChartContext, ISelectionTarget, IChartView, IPaintable, IHitTestable, HitResult, IEventSink
{
  private Chart chart = null;
  /**
   * The same object as chart, viewed as ChartContext2; the constructor sets both from its one
   * argument.
   */
  private ChartContext2 host = null;
  /**
   * Taken from host.getLegend() at construction; its markers and labels rectangles bound the zoom
   * frame and crosshair lines, and its pendingFlags carry the bitmap-stale bit.
   */
  private ChartElement state = null;
  private ObjectState bounds = new ObjectState();
  /**
   * Index found by the last series hit test; it is fed back into the next hit test and returned by
   * hitCode when no drag runs.
   */
  private int hitIndex = 0;
  /**
   * Part chosen at the last press; release, click and double-click events report it, and each
   * completed release sets it back to null.
   */
  private ChartContext hoverTarget = null;
  /**
   * Non-null only from a press that starts a drag until the matching release; while set, tips stop
   * and new presses are ignored.
   */
  private ISelectionTarget dragTarget = null;
  private ToolTipsForControl toolTips = null;
  private boolean tipSuppressed = false;
  /**
   * Holds a TrackingMode value: 0 none, 1 crosshair, 2 zoom.
   */
  private int trackMode = 0;
  private ObjectState zoomRect = new ObjectState();
  /**
   * Press point of a drag; the zoom frame is centred on it.
   */
  private Point2 startPoint = new Point2();
  /**
   * Last mouse point of a drag; beginDrag empties it, and while it is empty no crosshair lines are
   * drawn.
   */
  private Point2 endPoint = new Point2();
  private AboutAnimation animation = null;
  /**
   * Pane splitter last found under the mouse by onMouseMove; a later press uses it as the target
   * instead of the hit part.
   */
  private PaneSplitter pendingTarget = null;
  private EventChain highlightHandler = null;
  private IChartHost highlightTracker = null;
  /**
   * Owner passed to the command dispatcher for context menus, made on first use, or this control
   * itself under a license restriction.
   */
  private BindingSourceHost overlay = null;
  private Cursor zoomCursor = null;
  /**
   * Chart picture kept when the chart has style 1024; rebuilt when pendingFlags bit 0x20 is set.
   */
  private Bitmap buffer = null;

  public Draw(Chart chart)
  {
    suspendLayout();
    this.chart = chart;
    this.host = chart;
    this.state = this.host.getLegend();
    setStyle(143622, true);
    setStyle(131584, false);
    this.toolTips = new ToolTipsForControl(this, this, 2000, 30000);
    highlightTracker = this.chart.getHighlight();
    // Registers OnHighlightItem with the chart's highlight tracker so highlight changes reach the
    // plot.
    setHighlightEnabled(true);
    zoomCursor = new Cursor(Type.typeOf(Draw.class), "Res.ZoomCursor.ico");
    resumeLayout();
  }

  /**
   * Falls back to the control itself until a press has chosen a part.
   */
  public ChartContext effectiveTarget()
  {
    return hoverTarget == null ? this : hoverTarget;
  }

  /**
   * While a drag runs, the drag kind is reported instead of the hit index: crosshair 1 gives 9,
   * zoom 2 gives 10.
   */
  public int hitCode()
  {
    switch (trackMode)
    {
      case 1:
        return 9;

      case 2:
        return 10;
    }
    return hitIndex;
  }

  public com.belnevo.sfxnet.System.Object getParentObject()
  {
    return null;
  }

  @Override
  public ObjectState getBounds()
  {
    return this.bounds;
  }

  /**
   * Tips are disposed only on explicit disposal; the bitmap and zoom cursor are released either
   * way, and buffer is set to null so a later paint builds a new one.
   */
  @Override
  protected void dispose(boolean b)
  {
    if (b)
    {
      toolTips.dispose();
    }
    if (buffer != null)
    {
      buffer.dispose();
      buffer = null;
    }
    zoomCursor.dispose();
    super.dispose(b);
  }

  /**
   * Returns false when the part under the point does not implement ClickHandler; otherwise its
   * handleClick decides.
   */
  public boolean hitTest(Chart chart1, Point2 point, ModeEventArgs modeeventargs)
  {
    HitResult hitresult = getHitResult(point.getX(), point.getY());
    ClickHandler clickhandler = hitresult instanceof ClickHandler ? (ClickHandler) hitresult : null;
    return clickhandler != null && clickhandler.handleClick(chart, hitresult.getKey(), modeeventargs);
  }

  public void refreshDisplay()
  {
    refresh();
  }

  /**
   * Enabling creates the handler once and reuses it on later calls; disabling unregisters it and
   * drops it, so the next enable builds a new one.
   */
  private void setHighlightEnabled(boolean flag)
  {
    if (flag)
    {
      if (highlightHandler == null)
      {
        highlightHandler = new EventChain(this, "OnHighlightItem");
      }
      highlightTracker.addLegendItem(highlightHandler);
    }
    else
    {
      highlightTracker.removeLegendItem(highlightHandler);
      highlightHandler = null;
    }
  }

  /**
   * Changes whose mode has bit 256 set are ignored; any other flags the plot parts for repainting.
   */
  public void OnHighlightItem(com.belnevo.sfxnet.System.Object sender, ModeEventArgs args)
  {
    if ((args.getMode() & 256) != 0)
    {
      return;
    }
    invalidateChart();
  }

  /**
   * The tip timer keeps polling while tips are on and no drag runs; otherwise the tips hide.
   */
  public boolean isHovering()
  {
    return isDragAllowed();
  }

  /**
   * Returns null while an extension has claimed mouse moves. Otherwise the text starts as the hit
   * part's first item name (empty for this control) and get-tip handlers may replace it.
   */
  public String getToolTip(Point2 point)
  {
    if (tipSuppressed)
    {
      return null;
    }
    ChartContext commandtarget = hitTest(point.getX(), point.getY());
    String toolTipText = commandtarget.getItemName(0);
    DataLabelEventArgs datalabeleventargs = new DataLabelEventArgs(commandtarget, toolTipText);
    chart.raiseGetTip(datalabeleventargs);
    return datalabeleventargs.getText();
  }

  /**
   * Tips only while the chart has tips on and no drag runs.
   */
  public boolean isDragAllowed()
  {
    return chart.isToolTips() && dragTarget == null;
  }

  public void showTip(String s)
  {
    // A SystemException from the tip helper is swallowed here, as in hideTip and updateTip, so a
    // tip failure does not break mouse handling.
    try
    {
      toolTips.showToolTipAtPoint(s);
    }
    catch (SystemException ex)
    {
    }
  }

  public void hideTip()
  {
    try
    {
      toolTips.hideToolTip();
    }
    catch (SystemException ex)
    {
    }
  }

  /**
   * Shows the tip of a data point found away from the mouse (for example by the keyboard); the
   * text is the point's first value. A point outside the plot hides the tip instead.
   */
  public void showToolTip(com.belnevo.sfxnet.internal.Point location, IPointInfo point, boolean inside)
  {
    if (!inside || point == null || !chart.isToolTips())
    {
      hideTip();
      return;
    }
    com.belnevo.sfxnet.System.Object value = point.getValue(0);
    showTip(value != null ? value.toString() : null);
  }

  /**
   * A point's value or selection changed (a drag, a real-time update): the plot is painted
   * again, not copied from the cached bitmap. The arguments say which point and how; the whole
   * control is repainted.
   */
  public void updateSelection(int point, long flags, boolean selected, boolean visible, int group)
  {
    invalidateChart();
    invalidate();
  }

  /**
   * A series' selection changed, or a full real-time buffer scrolled by new points: the plot is
   * painted again, not from its last picture.
   */
  public void updateSeriesSelection(int series, boolean regression, boolean x)
  {
    invalidateChart();
    invalidate();
  }

  public void updateTip(String tipText)
  {
    try
    {
      toolTips.showToolTip(tipText);
    }
    catch (SystemException ex)
    {
    }
  }

  /**
   * Design mode or an empty client area paints nothing. With style 1024 and a current bitmap the
   * bitmap is just copied; otherwise the chart is drawn into a new bitmap that is then copied, or
   * straight onto the paint graphics. The about animation is drawn last in every path that paints.
   */
  protected void onPaint(PaintEventArgs args)
  {
    boolean useBuffer = false;

    if (chart.isDesignMode())
    {
      return;
    }

    // A copy, because the adornment step below narrows rc to the area inside the adornments.
    ObjectState rc = getClientRectangle().copy();
    if (rc.getWidth() == 0 || rc.getHeight() == 0)
    {
      return;
    }

    // Determine whether to paint directly or use a buffered bitmap
    useBuffer = chart.hasStyle(1024);

    GraphicsWrapper wrapper = null;
    if (useBuffer)
    {
      if (buffer != null)
      {
        // Bit 0x20 of pendingFlags marks the cached bitmap as stale. While it is clear, the previous
        // bitmap is copied to the screen unchanged. drawAxis sets the bit before invalidating, and
        // a full repaint clears it again.
        if ((state.pendingFlags & 0x20) == 0)
        {
          args.getGraphics().drawImage(buffer, rc.getLocation().copy());
          drawAnimation(args.getGraphics());
          return;
        }
        // A stale bitmap is dropped and a new one is made at the current client size.
        buffer.dispose();
      }
      buffer = new Bitmap(rc.getWidth(), rc.getHeight());
      Graphics2 g2 = Graphics2.fromImage(buffer);
      wrapper = new GraphicsWrapper(g2);
    }
    else
    {
      wrapper = new GraphicsWrapper(args.getGraphics(), false);
    }

    // Adornments/arrange logic
    ChartLayout.AdornmentArgs adornmentArgs = new ChartLayout.AdornmentArgs(wrapper, rc, 11);
    // applyAdornment leaves the inner area in adornmentArgs.bounds and returns a value that is
    // passed on to createRenderContext.
    int displayRegion = chart.getDockFrame().applyAdornment(adornmentArgs);
    rc.assign(adornmentArgs.bounds);

    // Draw content area with host painter
    host.drawArea(wrapper, false, rc.copy());

    chart.createRenderContext(displayRegion, wrapper);

    if (useBuffer)
    {
      args.getGraphics().drawImage(buffer, getClientRectangle().getLocation().copy());
    }

    state.pendingFlags = state.pendingFlags & ~0x20;
    // The animation goes onto the screen graphics, not into the bitmap, so after endAnimation
    // invalidates, the next paint copies the bitmap without it.
    drawAnimation(args.getGraphics());

    ((Disposable) wrapper).dispose();
  }

  /**
   * bounds starts as the client rectangle and, when the dock frame is not locked and has an
   * adornment, is narrowed by that adornment's arrange. Then parts 48 are invalidated, which
   * includes the bit 32 used by invalidateChart plus bit 16.
   */
  @Override
  protected void onLayout(EventArgs e)
  {
    super.onLayout(e);

    // Update layout rectangle
    bounds.assign(getClientRectangle());

    // Apply dockable layout if applicable
    ChartLayout frame = chart.getDockFrame();
    if (!frame.isLocked())
    {
      Adornment2 cBounds = frame.getAdornment();
      if (cBounds != null)
      {
        ObjectState cCont = bounds.copy();
        Adornment2.ArrangeArgs args = new Adornment2.ArrangeArgs(0, bounds, cCont, 0);
        cBounds.arrange(args);
        bounds.assign(args.bounds);
        cCont.assign(args.innerBounds);
      }
    }

    chart.invalidateParts(48);
  }

  private void invalidateChart()
  {
    chart.invalidateParts(32);
  }

  /**
   * A new SeriesPainter is made for each test; the previous hitIndex goes in, and the painter's
   * updated index is kept for the next call and for hitCode.
   */
  public ChartContext hitTest(int x, int y)
  {
    ChartContext target = null;
    SeriesPainter helper = new SeriesPainter(chart, true, true);
    SeriesPainter.HitTestArgs seriesargs = new SeriesPainter.HitTestArgs(x, y, hitIndex);
    target = helper.hitTest(seriesargs);
    hitIndex = seriesargs.hitIndex;
    // This control is returned when nothing else is hit, so the result is never null.
    // getToolTip and onMouseDown call through it without a check.
    return target != null ? target : this;
  }

  /**
   * A hit that lands on no part of the chart: kind 1, with no item.
   */
  public int getKind()
  {
    return 1;
  }

  public HitResult getHitResult(int x, int y)
  {
    ChartContext target = hitTest(x, y);
    // A part that reports no hit kind of its own counts as a hit on the plot area.
    return target instanceof HitResult ? (HitResult) target : this;
  }

  private void drawAnimation(Graphics2 g)
  {
    if (animation != null)
    {
      // Dim the chart before drawing the about animation on top of it
      SeriesPainter.drawFaded(new GraphicsWrapper(g), chart, 0.4F);
      animation.paint(g);
    }
  }

  /**
   * Returns whether the press goes on to normal handling. A press during the animation stops it
   * and goes on; with no animation, a press matching GraphicsUtil.isMatchingState starts it and is
   * consumed; any other press goes on.
   */
  private boolean toggleAnimation(MouseEventArgs e)
  {
    if (animation != null)
    {
      stopAnimation();
    }
    else
    {
      if (GraphicsUtil.isMatchingState(e))
      {
        startAnimation();
        return false;
      }
    }

    return true;
  }

  private static com.belnevo.sfxnet.internal.Rectangle toRect(ObjectState r)
  {
    return new com.belnevo.sfxnet.internal.Rectangle(r.getX(), r.getY(), r.getWidth(), r.getHeight());
  }

  // The about animation paints over the chart, so the control is repainted when it starts and
  // again when it stops to bring the chart back.
  private void beginAnimation()
  {
    invalidate();
  }

  private void endAnimation()
  {
    invalidate();
  }

  // After zooming to the rubber band the band is dropped and the control repainted.
  private void zoomRectAndRefresh()
  {
    zoomRect.setBounds(0, 0, 0, 0);
    invalidate();
  }

  /**
   * Style 131072 is on for the whole run; stopAnimation sets it from bit 2 of the chart styles
   * rather than simply to false.
   */
  private void startAnimation()
  {
    setStyle(131072, true);
    animation = new AboutAnimation(this, host, 2, 30000);
    beginAnimation();
  }

  private void stopAnimation()
  {
    animation.dispose();
    setStyle(131072, (chart.getChartStyles() & 2) != 0);
    animation = null;
    endAnimation();
  }

  /**
   * Drops drag state and restores the cursor without calling endDrag, so no zoom is applied and no
   * feedback is redrawn.
   */
  public void reset()
  {
    clearTracking();
    tipSuppressed = false;
    trackMode = TrackingMode.NotTracking.mUnderlyingValue.mValue;
    dragTarget = null;
  }

  /**
   * Steps run in order, each able to end the press: design mode prompts; a running drag ignores
   * it; focus; animation toggle; extensions (method 0); mouse-down handlers. Only then is
   * hoverTarget chosen and a drag possibly started.
   */
  @Override
  protected void onMouseDown(MouseEventArgs e)
  {
    super.onMouseDown(e);

    boolean toggle = chart.isDesignMode();
    if (toggle)
    {
      DevStudioLogoAdornment.promptDevStudio(chart);
      return;
    }

    if (dragTarget != null)
    {
      return;
    }

    chart.focus();

    if (!toggleAnimation(e))
    {
      return;
    }

    // Extension event can cancel this event
    if (chart.hasExtensions() && chart.getExtensions().invoke(2, IMouseXMethod.Underlying.fromInt(0), new com.belnevo.sfxnet.System.Object[] { e }))
    {
      return;
    }

    ChartContext target = hitTest(e.getX(), e.getY());
    SeriesPointEventArgs args = new SeriesPointEventArgs(e, this, target);
    // Read before the event is raised; only a value of 1 below lets a drag start.
    int clicks = GraphicsUtil.getStateValue(e);
    chart.raiseMouseDown(args);
    if (args.isHandled())
    {
      return;
    }

    chart.setActive(false);
    // A splitter found on the last move takes priority over the part hit now.
    target = pendingTarget != null ? pendingTarget : target;
    hoverTarget = target;
    dragTarget = null;

    if (e.getButton() == 1048576)
    {
      if (clicks == 1)
      {
        // In zoom or crosshair mode a press outside the hit part moves the target to this control,
        // so a frame or crosshair can start wherever containsPoint accepts the point.
        if ((chart.isZoom() || chart.isCrosshairs()) && !target.containsPoint(e.getX(), e.getY()))
        {
          highlightTracker.clearTarget(null);
          hoverTarget = this;
        }

        // Only a target that accepts the point becomes the drag target; the cast requires any such
        // part to implement ISelectionTarget.
        if (hoverTarget.containsPoint(e.getX(), e.getY()))
        {
          dragTarget = (ISelectionTarget) hoverTarget;
          // A tip poll left pending by the moves before the press would hide or replace the
          // drag's tip.
          toolTips.resetToolTip();
          // The value from beginDrag picks the cursor. This class returns 0, which leaves the
          // cursor set by showZoomCursor.
          runMenuCommand(dragTarget.beginDrag(e.getX(), e.getY()));
        }
      }
    }
  }

  /**
   * During a drag, releases of other buttons are ignored so the drag goes on. Extensions (method
   * 1) and mouse-up handlers may cancel; then a context menu, the end of the drag, or a click
   * event follows.
   */
  @Override
  protected void onMouseUp(MouseEventArgs e)
  {
    super.onMouseUp(e);

    if (dragTarget != null && e.getButton() != 1048576)
    {
      return;
    }

    if (chart.hasExtensions() && chart.getExtensions().invoke(2, IMouseXMethod.Underlying.fromInt(1), new com.belnevo.sfxnet.System.Object[] { e }))
    {
      return;
    }

    // Tips return after every release that reaches here, even if an extension suppressed them on
    // the last move.
    tipSuppressed = false;
    SeriesPointEventArgs args = new SeriesPointEventArgs(e, this, hoverTarget);
    chart.raiseMouseUp(args);
    if (args.isHandled() || hoverTarget == null)
    {
      return;
    }

    if (e.getButton() == 1048576)
    {
      if (highlightTracker != null)
      {
        highlightTracker.clearTarget(null);
        highlightTracker.deletePoint(this);
      }
    }

    if (e.getButton() == 2097152)
    {
      showContextMenu(new Point2(e.getX(), e.getY()).copy(), hoverTarget, false);
    }
    else if (dragTarget != null)
    {
      // The drag target applies the zoom or removes the crosshair before the cursor is restored
      // and the drag cleared.
      dragTarget.endDrag(e.getX(), e.getY());
      clearTracking();
      dragTarget = null;
    }
    else
    {
      if (host.isInteractive())
      {
        // Click events fire only for parts whose item 2 is non-null; this control returns null
        // there, so a release on empty plot raises none.
        if (hoverTarget.getItemValue(2) != null)
        {
          chart.raiseClick(hoverTarget);
        }
      }
    }

    hoverTarget = null;
  }

  /**
   * Extensions (method 2) may claim the move. Otherwise the mouse-move event is raised and, unless
   * handled, a drag is updated, or with no drag the tip state, highlight, splitter cursor and hand
   * cursor are updated in that order.
   */
  @Override
  protected void onMouseMove(MouseEventArgs e)
  {
    super.onMouseMove(e);

    // Extension event can cancel this event
    if (chart.hasExtensions() && chart.getExtensions().invoke(2, IMouseXMethod.Underlying.fromInt(2), new com.belnevo.sfxnet.System.Object[] { e }))
    {
      // Suppressing tips makes getToolTip return null while an extension takes the move.
      tipSuppressed = true;
      return;
    }
    tipSuppressed = false;

    // Away from a drag the event reports what lies under the mouse.
    SeriesPointEventArgs args = new SeriesPointEventArgs(e, this, dragTarget != null ? dragTarget : getHitResult(e.getX(), e.getY()));
    chart.raiseMouseMove(args);

    if (args.isHandled())
    {
      return;
    }

    if (dragTarget != null)
    {
      dragTarget.updateDrag(e.getX(), e.getY());
    }
    else
    {
      // When the tip helper reports true the move ends here, skipping highlight and cursor
      // updates.
      boolean b = toolTips.updateToolTipState();
      if (b)
      {
        return;
      }

      if (highlightTracker != null)
      {
        highlightTracker.setPoint(e.getX(), e.getY(), this);
      }

      // With change 4096 allowed, a splitter under the mouse shows the split cursor and stays in
      // pendingTarget for the next press; a previously found one first restores the cursor.
      if (chart.hasAllowChange(4096))
      {
        if (pendingTarget != null)
        {
          clearTracking();
        }

        pendingTarget = chart.getPanes().findSplitter(e.getX(), e.getY());
        if (pendingTarget != null)
        {
          runZoomCommand();
          return;
        }
      }

      if (host.isInteractive())
      {
        ChartContext target = hitTest(e.getX(), e.getY());
        TargetProvider source = null;

        // A hand cursor shows only over a part whose item 2 is a TargetProvider with a non-null
        // source; anything else restores the default cursor.
        if (target != this)
        {
          com.belnevo.sfxnet.System.Object obj = target.getItemValue(2);
          source = obj instanceof TargetProvider ? (TargetProvider) obj : null;
          if (source != null && source.getSource() == null)
          {
            source = null;
          }
        }

        if (source != null)
        {
          runSeriesCommand();
          return;
        }

        clearTracking();
      }
    }
  }

  @Override
  protected void onMouseClick(MouseEventArgs e)
  {
    super.onMouseClick(e);
    SeriesPointEventArgs args = new SeriesPointEventArgs(e, this, hoverTarget);
    chart.raiseMouseClick(args);
  }

  @Override
  protected void onMouseDoubleClick(MouseEventArgs e)
  {
    super.onMouseDoubleClick(e);
    SeriesPointEventArgs args = new SeriesPointEventArgs(e, this, hoverTarget);
    chart.raiseMouseDoubleClick(args);
  }

  /**
   * Enables command 29450 when the chart allows change 64 and there is no title or the first title
   * is not rich text. The returned 34 is the menu that showContextMenu dispatches; -1 there means
   * no menu.
   */
  public int prepareMenu()
  {
    host.getDataItem(29450).setEnabled(chart.hasAllowChange(64) && (chart.getTitles().getCount() == 0 || !chart.getTitles().getItemTitleDockable(0).isRichText()));
    return 34;
  }

  public void handleEvent(ChartContext.CommandArgs args)
  {
  }

  public String getItemName(int i)
  {
    return com.belnevo.sfxnet.System.String.Empty;
  }

  /**
   * Item 3 is the chart's back color and item 4 an empty color; every other item, item 2 included,
   * is null.
   */
  public com.belnevo.sfxnet.System.Object getItemValue(int property)
  {
    switch (property)
    {
      case 3:
        return chart.getBackColor();

      case 4:
        return Color.Empty;
    }
    return null;
  }

  /**
   * Read as (zoom and inside state.markers) or crosshairs: with crosshairs on any point counts;
   * with zoom alone a press outside the markers rectangle starts no drag.
   */
  public boolean containsPoint(int x, int y)
  {
    return chart.isZoom() && host.getLegend().markers.contains(x, y) || chart.isCrosshairs();
  }

  /**
   * Zoom takes priority when both zoom and crosshairs are on. endPoint is emptied so the first
   * feedback pass draws no crosshair lines.
   */
  public int beginDrag(int x, int y)
  {
    startPoint.set(x, y);
    zoomRect.setBounds(x, y, 0, 0);
    trackMode = chart.isZoom() ? TrackingMode.Zoom.mUnderlyingValue.mValue : TrackingMode.CrossHair.mUnderlyingValue.mValue;
    endPoint.assign(Point2.Empty);

    if (trackMode == TrackingMode.Zoom.mUnderlyingValue.mValue)
    {
      showZoomCursor();
    }

    return 0;
  }

  /**
   * Feedback is drawn once before and once after the update: a reversible frame or line drawn a
   * second time disappears, so the first pass erases the old picture and the second draws the new
   * one.
   */
  public void updateDrag(int x, int y)
  {
    hideTip();
    drawFeedbackSafe();

    int width = MathUtil.abs(startPoint.getX() - x);
    int height = MathUtil.abs(startPoint.getY() - y);

    if ((BindingSourceHost.getModifierKeys() & 65536) != 0)
    {
      if (width < height)
      {
        height = width;
      }
      else
      {
        width = height;
      }
    }

    // The frame is centred on the press point. Example: press (100,80), mouse (130,90) give width
    // 30 and height 10, so the frame is (70,70,60,20); with modifier 65536 held both become 10,
    // giving (90,70,20,20).
    zoomRect.setBounds(startPoint.getX() - width, startPoint.getY() - height, 2 * width, 2 * height);

    // Clipped to the markers rectangle, so a frame reaching past it shrinks to the overlap.
    zoomRect.assign(ObjectState.intersect(zoomRect, RectInsets.toRectangle(state.markers.copy()).copy()));

    endPoint.set(x, y);
    drawFeedbackSafe();

    if (trackMode == TrackingMode.CrossHair.mUnderlyingValue.mValue && chart.isToolTips())
    {
      // The Y value is read on the axis of the pane under the mouse, found in the control's pixels
      // before any swap; off every pane, on the main one's.
      Pane pane = chart.getPanes().findPaneAt(x, y);
      AxisY axisY = pane != null ? pane.getAxisY() : chart.getAxisY();
      if (state.enabled)
      {
        GraphicsUtil.IntPair p = new GraphicsUtil.IntPair(x, y);
        GraphicsUtil.swapInts(p);
        x = p.first;
        y = p.second;
      }

      // The text is "x, y", each part in its axis's effective format and the chart's culture.
      String s = com.belnevo.sfxnet.System.String.format(
        chart.getCulture(),
        "{0}, {1}",
        new com.belnevo.sfxnet.System.Object[] {
          com.belnevo.sfxnet.System.String.fromString(chart.getAxisX().getEffectiveFormat().format(chart.getAxisX().pixelToValue(x))),
          com.belnevo.sfxnet.System.String.fromString(axisY.getEffectiveFormat().format(axisY.pixelToValue(y)))
        }
      );

      // Only with chart style 4 may get-tip handlers rewrite the crosshair text.
      if (chart.hasStyle(4))
      {
        DataLabelEventArgs dla = new DataLabelEventArgs(this, s);
        chart.raiseGetTip(dla);
        s = dla.getText();
      }

      // The tip shows only while the drag point is inside the client area.
      if (getClientRectangle().contains(endPoint.getX(), endPoint.getY()))
      {
        showTip(s);
      }
    }
  }

  /**
   * Crosshair: the tip is hidden and the lines erased with one more reversible pass. Zoom: the
   * frame is not erased by drawing; the rectangle is emptied and the control repainted. Either way
   * trackMode ends at 0.
   */
  public void endDrag(int x, int y)
  {
    switch (trackMode)
    {
      case 1:
        if (chart.isToolTips())
        {
          hideTip();
        }
        drawFeedbackSafe();
        break;

      case 2:
        // A click, or a drag along a line, spans no frame: it zooms nothing.
        if (zoomRect.getWidth() > 0 && zoomRect.getHeight() > 0)
          chart.zoomToRect(zoomRect.getX(), zoomRect.getY(), zoomRect.getRight(), zoomRect.getBottom());
        zoomRectAndRefresh();
        break;
    }

    trackMode = TrackingMode.NotTracking.mUnderlyingValue.mValue;
  }

  private void drawFeedbackSafe()
  {
    try
    {
      drawFeedback();
    }
    catch (SystemException ex)
    {
    }
  }

  /**
   * Rectangles and points are converted to screen coordinates before reversible drawing. An empty
   * zoom frame draws nothing; each crosshair line spans the labels rectangle and is drawn only
   * when the point lies within that rectangle across the line.
   */
  private void drawFeedback()
  {
    if (trackMode == TrackingMode.Zoom.mUnderlyingValue.mValue)
    {
      if (!zoomRect.isEmpty())
      {
        ObjectState unionRC = rectangleToScreen(toRect(zoomRect));
        ReversiblePainter.drawReversibleFrame(
          unionRC.copy(),
          Color.getBlack().copy(),
          0
        );
      }
    }
    else
    {
      ObjectState unionRC = rectangleToScreen(toRect(RectInsets.toRectangle(state.labels.copy()))).copy();

      if (!endPoint.isEmpty())
      {
        Point2 pt = pointToScreen(endPoint.copy()).copy();
        if (pt.getY() >= unionRC.getY() && pt.getY() <= unionRC.getBottom())
        {
          ReversiblePainter.drawReversibleLine(
            new Point2(unionRC.getLeft(), pt.getY()).copy(),
            new Point2(unionRC.getRight(), pt.getY()).copy(),
            Color.getBlack().copy()
          );
        }

        if (pt.getX() >= unionRC.getX() && pt.getX() <= unionRC.getRight())
        {
          ReversiblePainter.drawReversibleLine(
            new Point2(pt.getX(), unionRC.getTop()).copy(),
            new Point2(pt.getX(), unionRC.getBottom()).copy(),
            Color.getBlack().copy()
          );
        }
      }
    }
  }

  /**
   * A zero offset does nothing. Where the state allows, plot pixels are moved by shift and only
   * the strips left uncovered are repainted; in any other case, or on a SystemException midway,
   * the whole chart is invalidated.
   */
  public void scrollAxis(int offset, boolean divide, boolean absolute)
  {
    if (offset == 0)
    {
      return;
    }

    AxisX axis = chart.getAxisX();
    if (chart.shouldSerializeLegendBox() && ((ScrollableAxis) axis).hasVisibleLabels())
    {
      chart.getLegendBox().invalidateLayout();
    }

    if (chart.shouldSerializeDataGrid())
    {
      chart.getDataGrid().refreshScroll();
    }

    if (!state.hasStyle(256) && state.isHidden() && !state.inverted)
    {
      try
      {
        // Feedback is erased before the pixels move and redrawn after, so a reversible frame is
        // not carried along with the scrolled pixels.
        if (trackMode != 0)
        {
          drawFeedbackSafe();
        }

        ObjectState rcMarkers = RectInsets.toRectangle(state.markers.copy()).copy();

        double step = absolute ? MathUtil.abs(axis.getMinorStep()) : 1.0;

        boolean hasZero = (state.timestamp & 1024) != 0 && !state.inverted;

        int halfZero = hasZero ? state.markerSize / 2 : 0;

        // Example: offset 3, step 1 and 10 pixels per unit give shift -30; with absolute and a
        // minor step of -0.5 the step is 0.5 and shift -15. The cast drops any fraction.
        int shift = (int) -(offset * step * axis.getPixelsPerUnit());
        // With hasZero one marker fewer is scrolled: markerSize 20 and offset 5 give 80 instead of
        // 100.
        int scrollSize = hasZero ? state.markerSize * (state.offset - 1) : state.markerSize * state.offset;

        int extent = 0;
        if (divide)
        {
          GraphicsWrapper g = new GraphicsWrapper(createGraphics());
          extent = axis.measureExtent(state, g);
          g.dispose();
        }
        else
        {
          // Without divide a fixed extent of 6 pixels replaces measuring the axis.
          extent = 6;
        }

        // When state.enabled the region grows left by extent, keeps the last scrollSize pixels
        // above its bottom and moves vertically by -shift; otherwise it grows down by extent,
        // starts past halfZero and moves horizontally by shift.
        if (state.enabled)
        {
          rcMarkers.setX(rcMarkers.getX() - extent);
          rcMarkers.setWidth(rcMarkers.getWidth() + extent);
          rcMarkers.setHeight(rcMarkers.getHeight() - halfZero);
          rcMarkers.setY(rcMarkers.getBottom() - scrollSize + 1);

          GraphicsUtil.drawLayeredRegion(this, 0, -shift, rcMarkers.copy(), 6);
        }
        else
        {
          rcMarkers.setHeight(rcMarkers.getHeight() + extent);
          rcMarkers.setX(rcMarkers.getX() + halfZero + 1);
          rcMarkers.setWidth(scrollSize - 1);

          GraphicsUtil.drawLayeredRegion(this, shift, 0, rcMarkers.copy(), 6);

          ObjectState rc1 = rcMarkers.copy();

          // Extra width of the edge strips: the series border width when bit 64 of state.timestamp
          // is set, else 0.
          short ellipseRadius = (short) ((state.timestamp & 64) != 0 ? chart.getAllSeries().getStore().borderLine.width : 0);

          // With hasZero, strips at the left and right edges of the moved region and a band along
          // its top, each widened by ellipseRadius + 1, are repainted.
          if (hasZero)
          {
            rc1.setX(rcMarkers.getX() - ellipseRadius - 1);
            rc1.setWidth(ellipseRadius + 2);
            invalidate(rc1.copy());

            rc1.setX(rcMarkers.getRight() - 1);
            rc1.setWidth(ellipseRadius + 2);
            invalidate(rc1.copy());

            rc1.setBounds(rcMarkers.getX() - ellipseRadius - 1,
                  rcMarkers.getY() - ellipseRadius - 1,
                  rcMarkers.getWidth() + (ellipseRadius + 1) * 2,
                  (ellipseRadius + 1) * 2);
            invalidate(rc1.copy());

            if (!divide)
            {
              rc1.setY(rcMarkers.getBottom());
              invalidate(rc1.copy());
            }
          }

          // With divide, the label strips below the markers are repainted: from the labels' left
          // to the markers' left plus the scroll offset in pixels, and the mirrored strip on the
          // right.
          if (divide)
          {
            rc1.setY(state.markers.bottom + 1);
            rc1.setHeight(state.labels.bottom - rc1.getY());

            int offsetPx = (int) MathUtil.abs(axis.getScrollPosition() * axis.getPixelsPerUnit());

            rc1.setX(state.labels.left);
            rc1.setWidth(state.markers.left + offsetPx - rc1.getX());
            invalidate(rc1.copy());

            rc1.setX(state.markers.right - offsetPx);
            rc1.setWidth(state.labels.right - rc1.getX());
            invalidate(rc1.copy());
          }
        }

        if (trackMode != 0)
        {
          drawFeedbackSafe();
        }
      }
      catch (SystemException ex)
      {
        invalidateChart();
      }
    }
    else
    {
      invalidateChart();
    }
  }

  public void scrollAxisOnly(int i, boolean b)
  {
    setStyle(i, b);
  }

  /**
   * Maps a drag's return value to a cursor: 1 size-all, 2 horizontal sizing, 3 vertical sizing, 4
   * the split cursor; other values leave the cursor unchanged.
   */
  private void runMenuCommand(int menuItem)
  {
    switch (menuItem)
    {
      case 1:
        setCursor(Cursors.sizeAll());
        break;

      case 2:
        setCursor(Cursors.sizeWE());
        break;

      case 3:
        setCursor(Cursors.sizeNS());
        break;

      case 4:
        runZoomCommand();
        break;
    }
  }

  private void clearTracking()
  {
    resetCursor();
  }

  private void runSeriesCommand()
  {
    setCursor(Cursors.hand());
  }

  /**
   * Horizontal split cursor when state.enabled, vertical otherwise.
   */
  private void runZoomCommand()
  {
    setCursor(state.enabled ? Cursors.hSplit() : Cursors.vSplit());
  }

  private void showZoomCursor()
  {
    setCursor(zoomCursor);
  }

  @Override
  protected void onMouseEnter(EventArgs e)
  {
    // The tip helper is re-attached to this control on each entry before the highlight tracker and
    // chart are told.
    super.onMouseEnter(e);
    toolTips.setOwnerAndState(this, this);

    if (highlightTracker != null)
    {
      highlightTracker.removePoint(this);
    }

    chart.onMouseHover(e);
  }

  @Override
  public void onMouseLeave(EventArgs e)
  {
    super.onMouseLeave(e);

    // During a drag the tip and highlight are left alone, so a drag that leaves the control keeps
    // them.
    if (dragTarget == null)
    {
      toolTips.resetToolTip();

      if (highlightTracker != null)
      {
        highlightTracker.appendPoint(this);
      }
    }

    chart.onMouseLeave(e);
  }

  @Override
  public void onMouseHover(EventArgs e)
  {
    super.onMouseHover(e);

    // Hover attaches the highlight only with no drag, no tracking and no extension suppression.
    if (dragTarget == null && trackMode == 0 && !tipSuppressed)
    {
      highlightTracker.attachPoint(this, this);
    }
  }

  @Override
  protected void onHandleCreated(EventArgs e)
  {
    super.onHandleCreated(e);
    if (chart.isDesignMode())
    {
      setEnabled(false);
    }
  }

  @Override
  protected void onHandleDestroyed(EventArgs e)
  {
    // The tip timer stops and any animation is disposed before the handle goes, so a new handle
    // starts without an animation.
    toolTips.stopShowTimer();

    if (animation != null)
    {
      animation.dispose();
      animation = null;
    }
    super.onHandleDestroyed(e);
  }

  public void enableTracking()
  {
    chart.setActive(true);
  }

  /**
   * A null target becomes this control. With b true the point is converted from screen to client
   * coordinates. Nothing shows when context menus are off or prepareMenu returns -1.
   */
  public void showContextMenu(Point2 point, ChartContext commandTarget, boolean b)
  {
    if (commandTarget == null)
    {
      commandTarget = this;
    }

    if (b)
    {
      point.assign(pointToClient(point.copy()));
    }

    if (chart.isContextMenus())
    {
      int menuItem = commandTarget.prepareMenu();

      if (menuItem != -1)
      {
        // The overlay is made once, on the first menu. Under a license restriction this control is
        // the owner instead, and then no menu target is set on the chart.
        if (overlay == null)
        {
          if (!chart.isLicenseRestricted())
          {
            createOverlay();
          }
          else
          {
            overlay = this;
          }
        }

        if (overlay != this)
        {
          chart.setMenuTarget(hoverTarget);
        }

        ((ICommandCollection) chart.getCommands()).dispatchCommand(null, menuItem, overlay, point.copy(), null, 1, commandTarget);
        chart.updateCommands(983040);
      }
    }
  }

  /**
   * A zero-size visible child control that showContextMenu passes as owner of the dispatched
   * command.
   */
  private void createOverlay()
  {
    overlay = new ChartDrawHandler(this);
    overlay.setSize(new Image2(0, 0));
    getControls().Add(overlay);
    overlay.setVisible(true);
  }

  /**
   * Three pages in fixed order, general, series and axis; loadStrings runs before the resource
   * sets are read.
   */
  public PageBase[] createPropertyPages(PropertyFrame form)
  {
    PageBase[] pages = new PageBase[3];
    chart.loadStrings();

    pages[0] = new GeneralPage(chart.getResourceSet("UI.GeneralPage", Type.typeOf(ComponentResources.class)));
    pages[1] = new SeriesPage(chart.getResourceSet("UI.SeriesPage", Type.typeOf(ComponentResources.class)));
    pages[2] = new AxisPage(chart.getResourceSet("UI.AxisPage", Type.typeOf(ComponentResources.class)));

    return pages;
  }

  /**
   * Invalidates the area of one axis item. The painter measures the region for hitCode; with
   * endPoint set and hitCode not state.gap it grows by markerSize (downward when state.enabled,
   * leftward otherwise), and a non-zero inflate widens it on every side.
   */
  public void drawAxis(int hitCode, long timestamp, boolean endPoint, boolean y2axis, int inflate)
  {
    Graphics2 g = null;
    ObjectState outerRegion = new ObjectState();

    int hit = 0;

    SeriesPainter helper = new SeriesPainter(chart, false, false);
    helper.hitCode = hitCode;

    helper.timestamp = timestamp;

    SeriesPainter.HitTestRequest seriesargs = new SeriesPainter.HitTestRequest(0, 0, true, outerRegion, y2axis);
    helper.measure(seriesargs);
    outerRegion.assign(seriesargs.rect);

    boolean markHit = (hitCode == state.gap);
    if (!markHit && endPoint)
    {
      if (state.enabled)
      {
        outerRegion.setHeight(outerRegion.getHeight() + state.markerSize);
      }
      else
      {
        outerRegion.setX(outerRegion.getX() - state.markerSize);
        outerRegion.setWidth(outerRegion.getWidth() + state.markerSize);
      }
    }

    if (inflate != 0)
    {
      outerRegion.inflate(inflate, inflate);
    }

    state.pendingFlags = state.pendingFlags | 32;
    invalidate(outerRegion.copy());

    // For the item at state.gap with endPoint set, the item at offset + gap - 1 is invalidated
    // too; gap 0 and offset 5 give item 4.
    if (markHit && endPoint)
    {
      helper.hitCode = state.offset + state.gap - 1;

      seriesargs = new SeriesPainter.HitTestRequest(0, 0, true, outerRegion, y2axis);
      helper.measure(seriesargs);
      outerRegion.assign(seriesargs.rect);
      if (inflate != 0)
      {
        outerRegion.inflate(inflate, inflate);
      }

      invalidate(outerRegion.copy());
    }
  }

  /**
   * Rectangle and point fields are assigned into this control's own objects; targets, tip helper,
   * animation, overlay, cursor and bitmap become references shared with the source.
   */
  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
  {
    super.copyFrom((Draw)source);
    this.chart = ((Draw)source).chart;
    this.host = ((Draw)source).host;
    this.state = ((Draw)source).state;
    this.bounds.assign(((Draw)source).bounds);
    this.hitIndex = ((Draw)source).hitIndex;
    this.hoverTarget = ((Draw)source).hoverTarget;
    this.dragTarget = ((Draw)source).dragTarget;
    this.toolTips = ((Draw)source).toolTips;
    this.tipSuppressed = ((Draw)source).tipSuppressed;
    this.trackMode = ((Draw)source).trackMode;
    this.zoomRect.assign(((Draw)source).zoomRect);
    this.startPoint.assign(((Draw)source).startPoint);
    this.endPoint.assign(((Draw)source).endPoint);
    this.animation = ((Draw)source).animation;
    this.pendingTarget = ((Draw)source).pendingTarget;
    this.highlightHandler = ((Draw)source).highlightHandler;
    this.highlightTracker = ((Draw)source).highlightTracker;
    this.overlay = ((Draw)source).overlay;
    this.zoomCursor = ((Draw)source).zoomCursor;
    this.buffer = ((Draw)source).buffer;
    return this;
  }

  /**
   * The int held by each constant is what trackMode stores and compares.
   */
  private enum TrackingMode
  {
    NotTracking(0),
    CrossHair(1),
    Zoom(2);

    public final Underlying mUnderlyingValue;

    TrackingMode(int value)
    {
      this.mUnderlyingValue = new Underlying(value);
    }

    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
      public static final int NotTracking = 0;
      public static final int CrossHair = 1;
      public static final int Zoom = 2;

      public int mValue = 0;

      public Underlying()
      {
        this(0);
      }

      public Underlying(int value)
      {
        this.mValue = value;
      }

      /**
       * Copies the constant's value into a new object rather than sharing the constant's own.
       */
      public Underlying(TrackingMode e)
      {
        assignFrom(e.mUnderlyingValue);
      }

      @Override
      public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
      {
        super.copyFrom(source);

        Underlying e = (Underlying)source;

        this.mValue = e.mValue;

        return this;
      }

      public Underlying assignFrom(Underlying e)
      {
        return (Underlying)copyFrom((com.belnevo.sfxnet.System.Object) e);
      }

      public Underlying duplicate()
      {
        return (Underlying)cloneObject();
      }

      public static Underlying fromInt(int value)
      {
        Underlying e = new Underlying(value);
        return e;
      }

      public static int toInt(Underlying e)
      {
        return e.mValue;
      }

      public static int toIntFromEnum(com.belnevo.sfxnet.System.Enum value)
      {
        Underlying e = (Underlying) value;
        return toInt(e);
      }

      public static int toIntFromObject(com.belnevo.sfxnet.System.Object obj)
      {
        Underlying e = (Underlying)obj;
        return toInt(e);
      }

      public boolean isFlags()
      {
        return false;
      }

      public static Underlying fromEnum(TrackingMode e)
      {
        return e.mUnderlyingValue;
      }

      /**
       * ORs the values: CrossHair and Zoom together give 3.
       */
      public static Underlying fromFlags(EnumSet<TrackingMode> flags)
      {
        int value = 0;
        for (TrackingMode e : flags)
        {
          value |= e.mUnderlyingValue.mValue;
        }
        return new Underlying(value);
      }

      /**
       * Throws IllegalArgumentException for a value no constant holds, such as 3.
       */
      public static TrackingMode toEnum(Underlying e)
      {
        for (TrackingMode value : TrackingMode.values())
        {
          if (value.mUnderlyingValue.mValue == e.mValue)
          {
            return value;
          }
        }
        throw new IllegalArgumentException();
      }

      /**
       * Walks the constants in declaration order and takes each whose bits are all in the value.
       * NotTracking is 0, so it matches every time: value 2 gives NotTracking and Zoom, value 3
       * all three.
       */
      public static EnumSet<TrackingMode> toFlags(Underlying e)
      {
        TrackingMode[] trackingModes = TrackingMode.values();
        Arrays.sort(trackingModes);
        EnumSet<TrackingMode> flags = EnumSet.noneOf(TrackingMode.class);
        int value = e.mValue;
        for (TrackingMode mode : trackingModes)
        {
          if ((mode.mUnderlyingValue.mValue & value) == mode.mUnderlyingValue.mValue)
          {
            value -= mode.mUnderlyingValue.mValue;
            flags.add(mode);
          }
        }
        return flags;
      }

      public Enum<?> asEnum()
      {
        return toEnum(this);
      }

      public EnumSet<?> asFlags()
      {
        return toFlags(this);
      }

      /**
       * Equal only to another object of exactly this class holding the same int.
       */
      protected boolean isEqual(com.belnevo.sfxnet.System.Object rhs)
      {
        if (rhs == null)
        {
          return false;
        }

        if (!((Object) rhs).getClass().equals(Underlying.class))
        {
          return false;
        }

        Underlying l = (Underlying)rhs;
        return mValue == l.mValue;
      }

      protected int getHashCode()
      {
        return Underlying.class.hashCode() + mValue;
      }

      public static Assembly GetAssembly()
      {
        return new ChartFX_WinForms();
      }

      public com.belnevo.sfxnet.System.Enum asEnumBase()
      {
        return duplicate();
      }

      public EnumValue asHandle()
      {
        return duplicate();
      }
    }
  }

  @Override
  public void resetDefaults()
  {
    super.resetDefaults();
    resetRects();
  }

  /**
   * Replaces the objects rather than clearing them, so a caller still holding the rectangle from
   * getBounds keeps the old one.
   */
  public void resetRects()
  {
    bounds = new ObjectState();
    zoomRect = new ObjectState();
    startPoint = new Point2();
    endPoint = new Point2();
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }


}
