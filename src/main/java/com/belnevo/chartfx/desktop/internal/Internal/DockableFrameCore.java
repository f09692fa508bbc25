/*
 * Keeps the layout state of a dockable frame and drives its arrangement, painting and
 * serialization. That state is a border and a background adornment, a z-ordered list of docked
 * child items, and the rectangles computed while arranging. arrangeRequest sizes the adornment and
 * computes margins from the visible children. It then lets each child claim space through one
 * shared ViewStateEventArgs, and records invalid, clip and layout rectangles plus bits in m_flags
 * that later passes read. refreshLayout paints fills and the adornment from those rectangles, then
 * threads one ChartSettings through every eligible child. fullRelayoutArgs runs these in order
 * (activate, computeFlags, updateHost, arrange again), and both rendering methods go through it.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Adornment2;
import com.belnevo.chartfx.desktop.internal.Adornments.SimpleBorder;
import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.BitmapRenderer;
import com.belnevo.chartfx.desktop.internal.BitmapSurface;
import com.belnevo.chartfx.desktop.internal.ChartDataHandler;
import com.belnevo.chartfx.desktop.internal.ChartLayout;
import com.belnevo.chartfx.desktop.internal.ChartLayoutHandler;
import com.belnevo.chartfx.desktop.internal.IDockFrame;
import com.belnevo.chartfx.desktop.internal.ChartSettings;
import com.belnevo.chartfx.desktop.internal.DockElement;
import com.belnevo.chartfx.desktop.internal.ExtensionBinder;
import com.belnevo.chartfx.desktop.internal.GraphicsContext;
import com.belnevo.chartfx.desktop.internal.GraphicsUtil;
import com.belnevo.chartfx.desktop.internal.GraphicsWrapper;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.chartfx.desktop.internal.IResettable;
import com.belnevo.chartfx.desktop.internal.RectInsets;
import com.belnevo.chartfx.desktop.internal.Title;
import com.belnevo.chartfx.desktop.internal.VisualItem;
import com.belnevo.chartfx.desktop.internal.ViewStateEventArgs;
import com.belnevo.sfxnet.System.Collections.ArrayList;
import com.belnevo.sfxnet.System.Drawing.Bitmap;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.Brushes;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.RenderSource;

/**
 * Subclasses supply the bounds and react to child changes. setAdornment calls through frame, so
 * the host must be a ChartDataHandler for it to work.
 */
public abstract class DockableFrameCore extends com.belnevo.sfxnet.System.Object implements IResettable, com.belnevo.chartfx.desktop.internal.IDataBindable, IDockFrame
{
  /**
   * Source of frame settings, target of frame events and invalidation, and the binding target for
   * each added child.
   */
  private DockElement host = null;
  private RectInsets margins = new RectInsets();
  /**
   * Same object as host when host is a ChartDataHandler, otherwise null; used as the owner of
   * adornments.
   */
  private ChartDataHandler frame = null;
  private Adornment2 adornment = null;
  private Adornment2 adornmentBack = null;
  /**
   * Starts each arrange as the request bounds, then takes the first committed child area and
   * finally the background's outer bounds; refreshLayout draws the adornment into it.
   */
  private ObjectState invalidRect = new ObjectState();
  /**
   * Inner area left after the border and background are arranged; refreshLayout fills it with the
   * background.
   */
  private ObjectState clipRect = new ObjectState();
  private Point2 extent = new Point2();
  /**
   * Bit 0x1 is set when the adornment's flags carry 0x4; 0x2 marks that the last arrange committed
   * child changes (isInvalid); 0x4 means active; 0x8 remembers an adornment refresh requested
   * while inactive.
   */
  private int m_flags = 0;
  /**
   * Gets the snapshot location, or the whole snapshot, from arrangeRequest; refreshLayout returns
   * it through args.bounds.
   */
  private ObjectState layoutRect = new ObjectState();
  /**
   * Any nonzero value, negative included, makes arrangeRequest return at once.
   */
  private int suspendCount = 0;
  private Title title = null;
  /**
   * Kept in ascending z-order by findInsertIndex, except that zero z-order items are appended.
   */
  private ArrayList children = null;

  protected DockableFrameCore(DockElement host)
  {
    this.host = host;
    this.frame = (host instanceof ChartDataHandler ? (ChartDataHandler)host : null);
    this.extent.set(0, 0);
    this.children = new ArrayList();
  }

  public Adornment2 getAdornment()
  {
    return this.adornment;
  }

  public void setAdornment(Adornment2 border)
  {
    this.adornment = border;
    if (this.adornment != null)
      this.adornment.setOwner(this.frame);
    // A null border clears bit 0x1, and a border whose flags carry 0x4 sets it.
    updateAdornmentFlag(this.adornment);
    this.frame.setDirty2(true);
  }

  public Adornment2 getAdornmentBack()
  {
    return this.adornmentBack;
  }

  public void setAdornmentBack(Adornment2 background)
  {
    this.adornmentBack = background;
    if (this.adornmentBack != null)
    {
      // Arranges the background at once over the current rectangles, so they already include it
      // before the next arrange.
      Adornment2.ArrangeArgs arrangeArgs = new Adornment2.ArrangeArgs(3, this.invalidRect, this.clipRect, 0);
      this.adornmentBack.arrange(arrangeArgs);
      this.invalidRect.assign(arrangeArgs.bounds);
      this.clipRect.assign(arrangeArgs.innerBounds);
    }
  }

  public ChartLayoutHandler getHost()
  {
    return this.host;
  }

  public boolean isInvalid()
  {
    return (this.m_flags & 0x2) != 0;
  }

  public boolean isActive()
  {
    return (this.m_flags & 0x4) != 0;
  }

  public void setActive(boolean active)
  {
    if (active)
      this.m_flags |= 4;
    else
      this.m_flags &= -5;
  }

  public int getSuspendCount()
  {
    return this.suspendCount;
  }

  public void setSuspendCount(int count)
  {
    this.suspendCount = count;
  }

  public Point2 getExtent()
  {
    return this.extent;
  }

  public ObjectState getLayoutRect()
  {
    return this.layoutRect;
  }

  public RectInsets getMargins()
  {
    return this.margins;
  }

  public abstract ObjectState getBounds();

  public abstract void updateBounds(ObjectState bounds);

  public ChildList getChildren()
  {
    return this.children;
  }

  public void dispose()
  {
    // Raising the count blocks every later arrangeRequest; nothing here lowers it again, and
    // children are left in place.
    setSuspendCount(getSuspendCount() + 1);
    if (this.adornment != null)
    {
      ((Disposable)this.adornment).dispose();
      this.adornment = null;
    }
    if (this.adornmentBack != null)
    {
      ((Disposable)this.adornmentBack).dispose();
      this.adornmentBack = null;
    }
  }

  public Adornment2 prepareRefresh(ChartLayout.PrepareArgs args)
  {
    // The host writes its frame settings into the caller's state; the border adornment is returned
    // for drawing.
    DockElement.HostArgs hostArgs = new DockElement.HostArgs(args.state);
    this.host.getFrameSettings(hostArgs);
    args.state.assign(hostArgs.settings);
    return this.adornment;
  }

  public void arrange(GraphicsContext graphics, int flags)
  {
    // A copy is arranged so that shrinking it for the border leaves the frame's own bounds object
    // alone.
    ObjectState bounds = getBounds().copy();
    ArrangeRequest request = new ArrangeRequest(graphics, flags, bounds);
    arrangeRequest(request);
    bounds.assign(request.bounds);
  }

  public void arrangeRequest(ArrangeRequest request)
  {
    // A suspended frame keeps all its rectangles and flags unchanged.
    if (this.suspendCount != 0)
      return;
    Adornment2 activeAdornment = this.adornment;
    // While inactive, a request carrying bit 0x1 only sets bit 0x8, so the first active arrange
    // recomputes the adornment flag.
    if ((this.m_flags & 0x4) == 0)
    {
      if ((request.flags & 0x1) != 0)
        this.m_flags |= 8;
      return;
    }
    // An empty area arranges nothing and leaves the flags as they were.
    if ((request.bounds.getWidth() == 0) || (request.bounds.getHeight() == 0))
      return;
    // Bit 0x8 swaps in a fresh SimpleBorder for this pass only; the adornment field is unchanged,
    // and bit 0x1 forces the flag to follow the substitute.
    if ((request.flags & 0x8) != 0)
    {
      activeAdornment = createAdornment();
      request.flags |= 1;
    }
    if (((request.flags & 0x1) != 0) || ((this.m_flags & 0x8) != 0))
    {
      // -9 clears the deferred-refresh bit 0x8.
      this.m_flags &= -9;
      updateAdornmentFlag(activeAdornment);
    }
    // The old margins are kept so a change can be detected after computeMargins.
    RectInsets oldMargins = this.margins.copy();
    computeMargins();
    // When bit 0x1 is set, committed starts at 1, so children never move invalidRect and view
    // tracking is turned off.
    int alreadyCommitted = (this.m_flags & 0x1) != 0 ? 1 : 0;
    int committed = alreadyCommitted;
    this.invalidRect.assign(request.bounds);
    this.clipRect.assign(request.bounds);
    // 0x4020 tests bits 0x4000 and 0x20; the first arrange of fullRelayoutArgs and paintScreen
    // passes 0x4000, so the border shrinks request.bounds there.
    if ((activeAdornment != null) && ((request.flags & 0x4020) != 0))
    {
      Adornment2.ArrangeArgs arrangeArgs = new Adornment2.ArrangeArgs(0, request.bounds, this.clipRect, 0);
      activeAdornment.arrange(arrangeArgs);
      request.bounds.assign(arrangeArgs.bounds);
      this.clipRect.assign(arrangeArgs.innerBounds);
    }
    // Children get a copy of the bounds, and their pending area starts at the border's inner
    // rectangle.
    ViewStateEventArgs viewState = new ViewStateEventArgs(activeAdornment, this.frame, request.bounds.copy(), request.source, request.flags);
    viewState.pendingChanges.assign(this.clipRect);
    if (alreadyCommitted != 0)
      viewState.tracking = false;
    // The host hears event 0 only on a margin change, for example a left-docked child whose
    // padding went from 0 to 20.
    if (!this.margins.equals(oldMargins.copy()))
      this.host.onFrameEvent(viewState, 0);
    // Bit 0x10 skips the children entirely.
    if ((request.flags & 0x10) == 0)
      try
      {
        Iterator2 items = ((ChildList)this.children).getEnumerator();
        while (items.moveNext())
        {
          VisualItem child = (VisualItem)items.getCurrent();
          if ((child == null) || (!child.isVisible()) || (!child.hasFlag(request.flags)))
            continue;
          child.addItem(viewState);
          // Only the first child after which nothing is pending sets invalidRect. Later children
          // cannot move it because committed is already 1.
          if ((committed == 0) && (!viewState.pending))
          {
            committed = 1;
            this.invalidRect.assign(viewState.committedItems);
          }
        }
      }
      catch (Throwable e)
      {
        throw e;
      }
    // Changes still pending after the children are committed here. So without bit 0x1, committed
    // stays 0 only when pending is false and no eligible child ran.
    if ((alreadyCommitted == 0) && (viewState.pending))
    {
      viewState.commitChanges();
      committed = 1;
      this.invalidRect.assign(viewState.committedItems);
    }
    // With bit 0x2000 and nothing committed, invalidRect becomes the snapshot and the border is
    // wrapped around it; the inner rectangle computed here is not kept.
    if (((request.flags & 0x2000) != 0) && (alreadyCommitted == 0) && (committed == 0))
    {
      ObjectState innerBounds = viewState.snapshot.copy();
      this.invalidRect.assign(viewState.snapshot);
      if (activeAdornment != null)
      {
        Adornment2.ArrangeArgs snapshotArgs = new Adornment2.ArrangeArgs(0, viewState.snapshot, innerBounds, 1);
        activeAdornment.arrange(snapshotArgs);
        viewState.snapshot.assign(snapshotArgs.bounds);
        innerBounds.assign(snapshotArgs.innerBounds);
      }
    }
    if (committed != 0)
      this.m_flags |= 2;
    else
      this.m_flags &= -3;
    // The background is arranged last, around the final invalid and clip rectangles.
    if (this.adornmentBack != null)
    {
      Adornment2.ArrangeArgs backArgs = new Adornment2.ArrangeArgs(3, this.invalidRect, this.clipRect, 0);
      this.adornmentBack.arrange(backArgs);
      this.invalidRect.assign(backArgs.bounds);
      this.clipRect.assign(backArgs.innerBounds);
    }
    this.extent.set(viewState.snapshot.getWidth(), viewState.snapshot.getHeight());
    // Without request bit 0x2, the host hears event 1, is invalidated, and only the layout
    // location moves. With the bit, it hears event 3 and layoutRect takes the whole snapshot.
    if ((request.flags & 0x2) == 0)
    {
      this.host.onFrameEvent(viewState, 1);
      this.host.invalidate();
      this.layoutRect.setLocation(viewState.snapshot.getLocation());
    }
    else
    {
      this.host.onFrameEvent(viewState, 3);
      this.layoutRect.assign(viewState.snapshot);
    }
  }

  public int refreshLayout(ChartLayout.LayoutArgs args)
  {
    ChartSettings settings = new ChartSettings();
    settings.source = args.source;
    // Markers start from the last arranged layout rectangle.
    settings.markers.assign(this.layoutRect);
    boolean adornmentMode = (this.m_flags & 0x1) != 0;
    Adornment2 activeAdornment = this.adornment;
    // This is the same test computeFlags uses for bit 0x8. A border lacking flag 0x20 is swapped
    // for a fresh SimpleBorder and adornment mode is forced, but only when a border exists.
    if (((args.layoutFlags & 0x10) == 0) && ((args.layoutFlags & 0x3000) != 0) && (activeAdornment != null) && ((activeAdornment.getFlags() & 0x20) == 0))
    {
      activeAdornment = createAdornment();
      adornmentMode = true;
    }
    // Bit 0x2 adds 0x8 to the arguments but removes it from the result. For example, input 0x2
    // leaves args.layoutFlags at 0xA and returns 0x2.
    if ((args.layoutFlags & 0x2) != 0)
      args.layoutFlags |= 8;
    int resultFlags = args.layoutFlags;
    settings.primaryAxis = activeAdornment;
    Color startColor = new Color();
    // The start color and highlight are captured now, because the fills below can overwrite
    // extraData.
    DockElement.HostArgs hostArgs = new DockElement.HostArgs(settings.extraData);
    this.host.getFrameSettings(hostArgs);
    settings.extraData.assign(hostArgs.settings);
    startColor.assign(settings.extraData.startColor);
    Adornment2 highlight = settings.extraData.highlight;
    settings.secondaryAxis = highlight;
    ObjectState adornmentBounds = new ObjectState();
    // Matches the condition under which computeFlags sets bit 0x20.
    boolean arrangeAdornment = ((args.layoutFlags & 0x40) == 0) || ((args.layoutFlags & 0x10) != 0);
    // Fills are painted only under bit 0x2. A border that exists without adornment mode gets no
    // fill in this pass.
    if ((args.layoutFlags & 0x2) != 0)
    {
      resultFlags &= -9;
      settings.flags = (args.layoutFlags | 0x20);
      // updateTitle(true) drops the title reference, so the updateTitle(false) after the fills is
      // skipped in this pass.
      if (this.title != null)
        updateTitle(true);
      GraphicsUtil.PaintState paintState;
      if (activeAdornment == null)
      {
        paintState = new GraphicsUtil.PaintState(settings, this.clipRect, this.adornmentBack, startColor);
        GraphicsUtil.paintFill(paintState);
        settings.assign(paintState.state);
        this.clipRect.assign(paintState.bounds);
      }
      else if (adornmentMode)
      {
        // The padding starts at the caller's bounds and is shrunk to the border's inner area when
        // the border is arranged.
        settings.extraData.padding.assign(args.bounds);
        adornmentBounds.assign(args.bounds);
        if (arrangeAdornment)
        {
          Adornment2.ArrangeArgs arrangeArgs = new Adornment2.ArrangeArgs(0, adornmentBounds, settings.extraData.padding, 1);
          activeAdornment.arrange(arrangeArgs);
          adornmentBounds.assign(arrangeArgs.bounds);
          settings.extraData.padding.assign(arrangeArgs.innerBounds);
        }
        settings.extraData.resultBounds.assign(settings.extraData.padding.getSize());
        // 640 is 0x280, adding 0x200 and 0x80 for the fill; -514 then clears 0x200 and 0x2 again.
        settings.flags |= 640;
        paintState = new GraphicsUtil.PaintState(settings, this.clipRect, this.adornmentBack, startColor);
        GraphicsUtil.paintFill(paintState);
        settings.assign(paintState.state);
        this.clipRect.assign(paintState.bounds);
        settings.flags &= -514;
      }
    }
    // The border is drawn when the last arrange committed or the caller set bit 0x4, which
    // updateHost always does.
    if (((this.m_flags & 0x2) != 0) || ((args.layoutFlags & 0x4) != 0))
    {
      // Restores the color captured before the fill changed extraData.
      settings.extraData.startColor.assign(startColor);
      settings.extraData.enabled = adornmentMode;
      if (adornmentMode)
        settings.extraData.highlight = highlight;
      settings.extraData.weight = 0;
      // Drawing starts from the arranged invalid area, not the caller's bounds.
      args.bounds.assign(this.invalidRect);
      if ((activeAdornment != null) && (arrangeAdornment))
      {
        Adornment2.DrawArgs drawArgs = new Adornment2.DrawArgs(0, settings.source, args.bounds, settings.extraData, settings);
        activeAdornment.draw(drawArgs);
        args.bounds.assign(drawArgs.bounds);
        settings.extraData.assign(drawArgs.style);
        settings.assign(drawArgs.settings);
      }
    }
    // Reached only when updateTitle(true) did not already drop the title in this pass.
    if (this.title != null)
      updateTitle(false);
    // Children always see bits 0x20 and 0x10, plus 0x80 in adornment mode.
    settings.flags = (args.layoutFlags | 0x20 | 0x10);
    if (adornmentMode)
      settings.flags |= 128;
    settings.dataItems.assign(args.bounds);
    RelayoutRequest relayout = new RelayoutRequest(args.layoutFlags, settings);
    notifyChildren(relayout);
    settings.assign(relayout.state);
    // The caller's bounds end up as the layout rectangle, whatever was drawn.
    args.bounds.assign(this.layoutRect);
    return resultFlags;
  }

  private void notifyChildren(RelayoutRequest request)
  {
    // Bit 0x400 suppresses the child pass.
    if ((request.layoutFlags & 0x400) != 0)
      return;
    try
    {
      Iterator2 items = ((ChildList)this.children).getEnumerator();
      while (items.moveNext())
      {
        VisualItem child = (VisualItem)items.getCurrent();
        if ((child == null) || (!child.isVisible()) || (!child.hasFlag(request.layoutFlags)))
          continue;
        // Each child's output state becomes the next child's input, so z-order decides who sees
        // whose changes.
        VisualItem.ItemState itemState = new VisualItem.ItemState(request.state.flags, request.state);
        child.insertState(itemState);
        request.state.assign(itemState.state);
      }
    }
    catch (Throwable e)
    {
      throw e;
    }
  }

  public void broadcast(int notice, com.belnevo.sfxnet.System.Object data)
  {
    try
    {
      Iterator2 items = ((ChildList)this.children).getEnumerator();
      while (items.moveNext())
      {
        com.belnevo.sfxnet.System.Object item = items.getCurrent();
        // Non-VisualItem entries are skipped; unlike the other loops, visibility and flags are not
        // checked.
        VisualItem child = item instanceof VisualItem ? (VisualItem)item : null;
        if (child != null)
          child.checkRelation(notice, data);
      }
    }
    catch (Throwable e)
    {
      throw e;
    }
  }

  protected void updateAdornmentFlag(Adornment2 adornment)
  {
    // Bit 0x4 of the adornment's flags maps to bit 0x1 of m_flags; a null adornment clears it.
    if ((adornment != null) && ((adornment.getFlags() & 0x4) != 0))
      this.m_flags |= 1;
    else
      this.m_flags &= -2;
  }

  public void addChild(VisualItem child, boolean wrap)
  {
    // The child is bound to the host before it joins the list.
    ExtensionBinder.bind((com.belnevo.sfxnet.System.Object)child, this.host);
    int index = findInsertIndex(child);
    if (index == -1)
      this.children.add((com.belnevo.sfxnet.System.Object)child);
    else
      this.children.insert(index, (com.belnevo.sfxnet.System.Object)child);
    // The frame is handed to the child only after insertion.
    child.setPalette(this);
  }

  protected int findInsertIndex(VisualItem item)
  {
    int zOrder = item.getZOrder();
    // A zero z-order appends at the end without scanning.
    if (zOrder == 0)
      return -1;
    // Returns the position after every child whose z-order is less than or equal to the item's, so
    // equal orders keep insertion order. For example, orders [0, 2, 5] with item 3 give index 2,
    // before the 5.
    int index = 0;
    try
    {
      Iterator2 items = ((ChildList)this.children).getEnumerator();
      while (items.moveNext())
      {
        VisualItem child = (VisualItem)items.getCurrent();
        if (child == null)
          break;
        if (child.getZOrder() > zOrder)
          break;
        index++;
      }
    }
    catch (Throwable e)
    {
      throw e;
    }
    return index;
  }

  protected void computeMargins()
  {
    // Margins are rebuilt from scratch on every call.
    this.margins.bottom = this.margins.right = this.margins.top = this.margins.left = 0;
    try
    {
      Iterator2 items = ((ChildList)this.children).getEnumerator();
      while (items.moveNext())
      {
        VisualItem child = (VisualItem)items.getCurrent();
        if ((child == null) || (!child.isVisible()))
          continue;
        int side = child.getIndex();
        int padding = child.getDockPadding();
        // Sides 0, 1, 2 and 3 are left, top, right and bottom, and any other value adds nothing. A
        // later child on the same side overwrites rather than adds, so paddings 10 then 15 on the
        // left give 15.
        switch (side)
        {
        case 0:
          this.margins.left = padding;
          break;
        case 2:
          this.margins.right = padding;
          break;
        case 1:
          this.margins.top = padding;
          break;
        case 3:
          this.margins.bottom = padding;
        }
      }
    }
    catch (Throwable e)
    {
      throw e;
    }
  }

  public void removeChild(VisualItem child)
  {
    this.children.remove((com.belnevo.sfxnet.System.Object)child);
    // Flag 0x1 refreshes the adornment flag, or defers that refresh while inactive.
    arrange(null, 1);
  }

  public void clearChildren(boolean destruct, com.belnevo.sfxnet.System.Object data)
  {
    this.children.Clear();
    // Rearranged the same way as removeChild.
    arrange(null, 1);
  }

  public abstract void onChildChanged(VisualItem child);

  public void serialize(boolean writing, IPropertyNotifier notifier)
  {
    IPropertyNotifier.ShortPairPropertyArgs posArgs;
    // Any nonzero start, since zero means end of list in both directions.
    short position = 1;
    // Loading reads positions until a zero position arrives, then resolves and adds one bar per
    // nonzero position. Each notify may overwrite position.
    if (!writing)
    {
      while (true)
      {
        posArgs = new IPropertyNotifier.ShortPairPropertyArgs("_Pos", position, (short)0);
        notifier.notifyShortPairProperty(posArgs);
        position = posArgs.first;
        if (position == 0)
          break;
        // Each loaded bar is placed by its own z-order; the position value itself does not choose
        // its slot.
        VisualItem bar = (VisualItem)notifier.resolveValue("_DockableBar", null, null, 72);
        addChild(bar, false);
      }
    }
    else
    {
      try
      {
        Iterator2 items = ((ChildList)this.children).getEnumerator();
        while (items.moveNext())
        {
          VisualItem child = (VisualItem)items.getCurrent();
          if (child == null)
            continue;
          // Only non-null children are written, each as a position followed by its contents.
          posArgs = new IPropertyNotifier.ShortPairPropertyArgs("_Pos", position, (short)0);
          notifier.notifyShortPairProperty(posArgs);
          position = posArgs.first;
          notifier.resolveValue("_Contents", (com.belnevo.sfxnet.System.Object)child, null, 72);
        }
      }
      catch (Throwable e)
      {
        throw e;
      }
      // a zero position marks the end of the item list
      posArgs = new IPropertyNotifier.ShortPairPropertyArgs("_Pos", (short)0, (short)0);
      notifier.notifyShortPairProperty(posArgs);
    }
    // Both adornments pass through the notifier in either direction, and the field takes whatever
    // it returns.
    this.adornment = ((Adornment2)notifier.resolveValue("_Adornment", (com.belnevo.sfxnet.System.Object)this.adornment, null, 72));
    this.adornmentBack = ((Adornment2)notifier.resolveValue("_AdornmentBack", (com.belnevo.sfxnet.System.Object)this.adornmentBack, null, 72));
    if (!writing)
    {
      // After loading, the border gets its owner and bit 0x1 is recomputed.
      if (this.adornment != null)
        this.adornment.setOwner(this.frame);
      updateAdornmentFlag(this.adornment);
    }
  }

  public void computeFlags(ChartLayout.FlagArgs args)
  {
    // 8198 is 0x2006, so bit 0x2 is always set. The arrange below therefore raises event 3 and
    // stores the whole snapshot in layoutRect, and bit 0x2000 allows the snapshot branch.
    args.outFlags = 8198;
    args.outMode = 2;
    if (((args.flags & 0x40) == 0) || ((args.flags & 0x10) != 0))
      args.outFlags |= 32;
    if ((args.flags & 0x1000) != 0)
      args.outFlags |= 4096;
    if (((args.flags & 0x10) == 0) && ((args.flags & 0x3000) != 0))
    {
      // Bit 0x8 makes arrangeRequest use a substitute border when the current one lacks flag 0x20;
      // mode bit 0x1 is set whenever the outer test passes.
      if ((this.adornment != null) && ((this.adornment.getFlags() & 0x20) == 0))
        args.outFlags |= 8;
      args.outMode |= 1;
    }
    ObjectState bounds = args.bounds.copy();
    ArrangeRequest request = new ArrangeRequest(args.source, args.outFlags, bounds);
    arrangeRequest(request);
    bounds.assign(request.bounds);
    // Event 2 reports the layout rectangle just produced by the arrange.
    ViewStateEventArgs viewState = new ViewStateEventArgs(this.adornment, this.frame, this.layoutRect.copy(), args.source, args.outFlags);
    this.host.onFrameEvent(viewState, 2);
  }

  public void updateHost(ChartLayout.UpdateArgs args)
  {
    // Bits 0x1 and 0x4 are forced, so refreshLayout always reaches its border-drawing step.
    ChartLayout.LayoutArgs layoutArgs = new ChartLayout.LayoutArgs(args.source, args.bounds, args.flags | 0x1 | 0x4);
    int resultFlags = refreshLayout(layoutArgs);
    args.bounds.assign(layoutArgs.bounds);
    // The host may adjust the layout rectangle, and the frame adopts its result.
    DockElement.HostUpdate hostUpdate = new DockElement.HostUpdate(resultFlags, args.source, this.layoutRect);
    this.host.prepareElement(hostUpdate);
    this.layoutRect.assign(hostUpdate.bounds);
  }

  public int applyAdornment(ChartLayout.AdornmentArgs args)
  {
    // Draws the border only when the last arrange did not commit, with 0x200 added to the flags;
    // the result flags come back unchanged.
    if (((this.m_flags & 0x2) == 0) && (this.adornment != null))
    {
      ChartSettings settings = new ChartSettings();
      settings.source = args.source;
      settings.flags = (args.resultFlags | 0x200);
      ChartLayout.PrepareArgs prepareArgs = new ChartLayout.PrepareArgs(settings.extraData);
      prepareRefresh(prepareArgs);
      settings.extraData.assign(prepareArgs.state);
      if (this.title != null)
        updateTitle(true);
      Adornment2.DrawArgs drawArgs = new Adornment2.DrawArgs(0, args.source, args.bounds, settings.extraData, settings);
      this.adornment.draw(drawArgs);
      args.bounds.assign(drawArgs.bounds);
      settings.extraData.assign(drawArgs.style);
      settings.assign(drawArgs.settings);
    }
    return args.resultFlags;
  }

  public void fullRelayoutArgs(ChartLayout.RelayoutArgs args)
  {
    // Activation must come first; otherwise arrangeRequest returns at once without arranging.
    // A frame painted first here lays itself out in its own bounds too, as the screen's first
    // paint does, so the plot control takes its place.
    boolean wasActive = isActive();
    setActive(true);
    if (!wasActive)
      arrange(args.source, 0x4000);
    // computeFlags arranges with its own flags before the host update below lays out and paints.
    ChartLayout.FlagArgs flagArgs = new ChartLayout.FlagArgs(args.source, args.bounds, args.flags, 0, 0);
    computeFlags(flagArgs);
    args.bounds.assign(flagArgs.bounds);
    int outFlags = flagArgs.outFlags;
    int outMode = flagArgs.outMode;
    ChartLayout.UpdateArgs updateArgs = new ChartLayout.UpdateArgs(args.source, args.bounds, args.flags, outFlags);
    updateHost(updateArgs);
    args.bounds.assign(updateArgs.bounds);
    // outMode is 2 or 3, so this final arrange always carries bit 0x2. For example, flags with
    // 0x1000 and without 0x10 give mode 3, which also adds 0x1.
    arrangeNow(args.source, outMode);
  }

  /**
   * The screen's paint: the docked elements and the plot are controls that paint themselves over
   * the frame, so the frame paints its background and border and the elements their borders
   * alone (refreshLayout without bit 0x4, which would paint their content and the plot in the
   * frame's coordinates). The first paint activates the frame and lays it out inside its border,
   * as the chart's background pass does later.
   */
  public void paintScreen(IDockFrame.ScreenPaintRequest request)
  {
    if (!isActive())
    {
      setActive(true);
      arrange(request.source, 0x4000);
    }
    // The request's flags go through unchanged, and the resulting bounds are written back to it.
    ChartLayout.LayoutArgs layoutArgs = new ChartLayout.LayoutArgs(request.source, request.bounds, request.flags);
    refreshLayout(layoutArgs);
    request.bounds.assign(layoutArgs.bounds);
  }

  public void setTitle(com.belnevo.sfxnet.System.Object title)
  {
    // Anything other than a Title clears the field.
    this.title = (title instanceof Title ? (Title)title : null);
  }

  public Adornment2 createAdornment()
  {
    // A new border on each call, owned by frame and not stored here.
    Adornment2 border = new SimpleBorder();
    border.setOwner(this.frame);
    return border;
  }

  public void updateTitle(boolean release)
  {
    // The caller must hold a title. Releasing clears bits 0x8000 and 0x2 and drops the reference;
    // otherwise only bit 0x2 is cleared.
    if (release)
    {
      this.title.setFlags(this.title.getFlags() & 0xFFFF7FFD);
      this.title = null;
    }
    else
    {
      this.title.setFlags(this.title.getFlags() & 0xFFFFFFFD);
    }
  }

  public void arrangeNow(GraphicsContext graphics, int flags)
  {
    arrange(graphics, flags);
  }

  public Bitmap renderToBitmap(Image2 size, int flags)
  {
    // The surface matches the requested size, and the layout covers it from the origin.
    BitmapRenderer renderer = new BitmapSurface();
    ObjectState bounds = new ObjectState(0, 0, size.getWidth(), size.getHeight());
    Graphics2 graphics = renderer.transform(null, size.getWidth(), size.getHeight());
    GraphicsWrapper wrapper = new GraphicsWrapper(graphics);
    ChartLayout.RelayoutArgs relayoutArgs = new ChartLayout.RelayoutArgs(wrapper, bounds, flags);
    fullRelayoutArgs(relayoutArgs);
    bounds.assign(relayoutArgs.bounds);
    // The bitmap is taken before the wrapper and surface are disposed.
    Bitmap bitmap = renderer.getBitmap(true);
    wrapper.dispose();
    renderer.dispose();
    return bitmap;
  }

  public void renderTo(RenderSource target, Image2 size)
  {
    Graphics2 graphics = Graphics2.fromImage(target);
    GraphicsWrapper wrapper = new GraphicsWrapper(graphics);
    ObjectState bounds = new ObjectState(0, 0, size.getWidth(), size.getHeight());
    // The target is cleared to white one pixel beyond each edge before drawing.
    wrapper.fillRect(Brushes.getWhite(), 0, 0, size.getWidth() + 1, size.getHeight() + 1);
    // 8466 is 0x2112. Bit 0x10 keeps computeFlags from substituting a border and makes it add
    // 0x20, and bit 0x2 makes refreshLayout paint its fills.
    ChartLayout.RelayoutArgs relayoutArgs = new ChartLayout.RelayoutArgs(wrapper, bounds, 8466);
    fullRelayoutArgs(relayoutArgs);
    bounds.assign(relayoutArgs.bounds);
    wrapper.dispose();
  }

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
  {
    // Host, frame, adornments, title and the children list are taken over as references, so both
    // frames share one list; rectangles are assigned into this frame's own objects.
    super.copyFrom((DockableFrameCore)source);
    this.host = ((DockableFrameCore)source).host;
    this.margins.assign(((DockableFrameCore)source).margins);
    this.frame = ((DockableFrameCore)source).frame;
    this.adornment = ((DockableFrameCore)source).adornment;
    this.adornmentBack = ((DockableFrameCore)source).adornmentBack;
    this.invalidRect.assign(((DockableFrameCore)source).invalidRect);
    this.clipRect.assign(((DockableFrameCore)source).clipRect);
    this.extent.assign(((DockableFrameCore)source).extent);
    this.m_flags = ((DockableFrameCore)source).m_flags;
    this.layoutRect.assign(((DockableFrameCore)source).layoutRect);
    this.suspendCount = ((DockableFrameCore)source).suspendCount;
    this.title = ((DockableFrameCore)source).title;
    this.children = ((DockableFrameCore)source).children;
    return this;
  }

  @Override
  public void resetDefaults()
  {
    super.resetDefaults();
    resetState();
  }

  public void resetState()
  {
    // New objects replace the rectangles, so references earlier returned by getMargins, getExtent
    // or getLayoutRect no longer track the frame; flags, children and adornments stay.
    this.margins = new RectInsets();
    this.invalidRect = new ObjectState();
    this.clipRect = new ObjectState();
    this.extent = new Point2();
    this.layoutRect = new ObjectState();
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }

  /**
   * Carries one arrange pass; arrangeRequest changes bounds in place, and callers read it back.
   */
  public static class ArrangeRequest
  {
    public GraphicsContext source = null;
    public int flags = 0;
    public ObjectState bounds = new ObjectState();

    public ArrangeRequest(GraphicsContext source, int flags, ObjectState bounds)
    {
      this.source = source;
      this.flags = flags;
      // The caller's object is stored, not a copy.
      this.bounds = bounds;
    }
  }

  /**
   * Carries layout flags and the settings threaded through the children by notifyChildren.
   */
  private static class RelayoutRequest
  {
    public int layoutFlags = 0;
    public ChartSettings state = new ChartSettings();

    private RelayoutRequest(int layoutFlags, ChartSettings state)
    {
      this.layoutFlags = layoutFlags;
      this.state = state;
    }
  }
}
