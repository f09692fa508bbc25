/*
 * Lays out and paints a chart element that docks to one side of a parent ChartLayoutHandler, with
 * optional titles, border and back colour. addItem runs arrangeContent, which fixes the element's
 * size along its dock axis and cuts that cell from the free area the layout passes in.
 * paintContent and insertState run measureContent, which insets the drawing area by borders,
 * titles, plot margins and padding, lays out the titles, then hands the rest to the subclass's
 * arrangeItems. Two bit sets drive this: flags holds style options and stateFlags holds dirty bits
 * that setters raise and the measure steps clear. While suspendCount is nonzero,
 * invalidate(boolean) does not relay layout requests to the parent.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Internal.DockableFrameCore;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.ClipRegion;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;

public abstract class ChartElement3 extends com.belnevo.sfxnet.System.Object
	implements VisualItem, ChartLayoutHandler, AttributesHolder, AmbientAware, IChartView, IHitTestable, Disposable
{

	/**
	 * Input handler built in the constructor once initialize has run; getRenderer and getTag both
	 * return it, and visibility, bounds, repaint and graphics creation are all forwarded to it.
	 */
	private ChartControlInputHandler peer = null;

	public BindingSourceHost getRenderer()
	{
		return peer;
	}

	private ChartLayoutHandler parent = null;
	private ChartLayout layout = null;
	/**
	 * The element's own back colour; getBackColor resolves it against the parent, and while it is
	 * empty hasBackColor reports false.
	 */
	private ColorIndexSpec backColorState = new ColorIndexSpec();

	protected boolean isRedrawPending()
	{
		return (stateFlags & 0x10) != 0;
	}
	
	protected void setRedrawPending(boolean value)
	{
		if (value)
			stateFlags |= 0x10;
		else
			stateFlags &= ~0x10;
	}

	private boolean hovering = false;

	/** Whether the mouse is over the element, as its peer tells on enter and leave. */
	public boolean isHovering()
	{
		return hovering;
	}

	void setHovering(boolean value)
	{
		hovering = value;
	}

	public ObjectState getPeerBounds()
	{
		return peer.getPeerBounds();
	}

	private ObjectState bounds = new ObjectState();

	public ObjectState getBounds()
	{
		return bounds;
	}
	
	public void setBounds(ObjectState value) 
	{
		bounds.assign(value);
	}
	
	/**
	 * True while suspended, without a layout, while the layout is suspended, or while state bit
	 * 0x20 is clear; arrangeContent clears that bit after each auto-size measure, so the answer
	 * stays true until invalidate(true) or setMode raises it again on an auto-sized element.
	 */
	public boolean isLayoutNeeded()
	{
		return suspendCount != 0 || (stateFlags & 0x20) == 0 || layout == null || layout.getSuspendCount() != 0;
	}

	public com.belnevo.sfxnet.System.Object getTag()
	{
		return peer;
	}

	/**
	 * Nonzero blocks invalidate(boolean) from calling parent.invalidateParent; the constructor,
	 * serialize, setPalette and addItem raise it around work that would otherwise ask for another
	 * layout.
	 */
	private int suspendCount = 0;

	/**
	 * Side the element docks to: 0 left, 1 top, 2 right, 3 bottom, as isHorizontalDock and
	 * isVerticalDock read it; any other value is neither, so the per-axis steps in arrangeContent
	 * and measureContent are skipped.
	 */
	private int dock = 0;
	/**
	 * Border placement: 1 keeps the border inside the element's cell and takes it off the inner
	 * rectangle, 2 makes measureContent treat the border like the titles and arrange it around the
	 * content.
	 */
	private int dockBorder = 0;
	private boolean visible = false;

	public boolean isVisible() 
	{
		return visible;
	}
	
	/**
	 * Called from setParent with the current value as well, so a new parent's peer is synced; each
	 * call fires the shared StateChangedArgs instance to the listeners.
	 */
	public void setVisible(boolean value)
	{
		visible = value;
		peer.setVisible(visible);
		fireEvent(StateChangedArgs.getInstance());
	}
	
	private boolean autoSize = false;

	public boolean getAutoSize()
	{
		return autoSize;
	}
	
	/**
	 * Turning auto-size on goes through invalidate(true), which sets state bits 0x20 and 4 so the
	 * next arrange measures size and borders again; turning it off only clears 0x20.
	 */
	public void setAutoSize(boolean value)
	{
		autoSize = value;
		if (value)
			invalidate(true);
		else
			stateFlags &= ~0x20;
	}

	/**
	 * Fixed sizes including the padding sum, as setDimension stores them; -1 means none (serialize
	 * only reapplies values of 0 or more), and 0 makes arrangeContent fall back to auto-size for
	 * that pass.
	 */
	private int fixedWidth = 0;
	private int fixedHeight = 0;

	public int getWidth()
	{
		return peer.getWidth();
	}
	/**
	 * setDimension also turns auto-size off; invalidate(false) then only relays a layout request
	 * to the parent without re-arming the size measure.
	 */
	public void setWidth(int value)
	{
		setDimension(value, true);
		invalidate(false);
	}

	public int getHeight()
	{
		return peer.getHeight();
	}
	public void setHeight(int value)
	{
		setDimension(value, false);
		invalidate(false);
	}

	public int getIndex() 
	{
		return dock;
	}
	
	/**
	 * Raises state bits 1, 2 and 4 so the next arrange asks the subclass for a size and measures
	 * titles and borders again for the new side.
	 */
	public void setIndex(int value) 
	{
		dock = value;
		stateFlags |= 1 | 2 | 4;
		invalidate(true);
	}

	private TitleCollection titles = null;

	/**
	 * Default for the DockBorder property in loadProperties and the reference for
	 * isDockBorderChanged.
	 */
	protected abstract int getDefaultBorder();

	protected abstract int getDefaultDock();

	/**
	 * Inner rectangle left by the last arrangeContent, after the border insets when dockBorder is
	 * 1.
	 */
	private ObjectState renderBounds = new ObjectState();

	public ObjectState getRenderBounds()
	{
		return renderBounds;
	}

	/**
	 * Style bits: 4 lets loadProperties read Titles, 8 is tested by hasFlag, 0x10 mirrors the
	 * border's 0x08 flag, 0x20 compact, 0x40 padding in effect, 0x80 plot-area-only, and 0x200 is
	 * set by initialize until loadProperties clears it.
	 */
	private int flags = 0;

	public int getFlags()
	{
		return flags;
	}
	
	public void setFlags(int value)
	{
		flags = value;
	}

	/**
	 * Dirty bits: 1 ask the subclass for a size, 2 measure titles, 4 measure borders, 8 set by
	 * checkRelation command 7, 0x10 redraw pending, 0x20 auto-size measure due.
	 */
	private int stateFlags = 0;

	public int getState()
	{
		return stateFlags;
	}
	
	public void setState(int value)
	{
		stateFlags = value;
	}

	/**
	 * Default for the Visible property in loadProperties and the reference for
	 * isVisibilityChanged.
	 */
	protected boolean isVisibleByDefault()
	{
		return false;
	}

	private int padding = 0;

	// The padding only counts while flag 0x40 is set (see updateFlags).
	protected int getEffectivePadding()
	{
		return (flags & 0x40) != 0 ? padding : 0;
	}

	protected void setPadding(int value)
	{
		padding = value;
	}

	public int getDockPadding()
	{
		return getEffectivePadding();
	}

	private Image2 preferredSize = new Image2();

	protected Image2 getPreferredSize() 
	{
		return preferredSize;
	}
	
	protected void setPreferredSize(Image2 value)
	{
		preferredSize.assign(value);
	}

	protected boolean getCompact()
	{
		return (flags & 0x20) != 0;
	}
	
	/**
	 * updateFlags re-derives bit 0x40 and marks the borders for remeasuring; invalidate() only
	 * repaints the peer, whereas setPlotAreaOnly also relays a layout request to the parent.
	 */
	protected void setCompact(boolean value)
	{
		if (value)
			flags |= 0x20;
		else
			flags &= ~0x20;

		updateFlags();
		invalidate();
	}
		
	/**
	 * Created on first use and bound to this element, so callers never get null here.
	 */
	protected TitleCollection getTitles()
	{
		if (titles == null)
		{
			titles = new TitleCollection();
			ExtensionBinder.bind(titles, this);
		}

		return titles;
	}
	
	/**
	 * The previous collection is disposed before the new one is bound.
	 */
	protected void setTitles(TitleCollection value)
	{
		if (titles != null)
			((Disposable) titles).dispose();

		titles = value;
		ExtensionBinder.bind(titles, this);
	}

	public Font getFont() 
	{
		if (parent != null)
		{
			return parent.getFont();
		}
		else
			return null;
	}

	public boolean isLoading()
	{
		return parent.isLoading();
	}

	public boolean isEnabled()
	{
		return parent.isEnabled();
	}

	public ColorProvider getParentElement()
	{
		return parent;
	}

	/**
	 * suspendCount is held at 1 while the fields are reset and the peer is built, so nothing done
	 * there relays a layout request, then dropped to zero.
	 */
	protected ChartElement3(int defaultBackColor) 
	{
		suspendCount = 1;
		initialize(defaultBackColor);
		peer = new ChartControlInputHandler(this);
		suspendCount = 0;
	}

	public void dispose()
	{
		dispose(true);
	}
	
	/**
	 * Disposes the titles, if any, and then the peer.
	 */
	protected void dispose(boolean disposing)
	{
		if (titles != null)
			((Disposable) titles).dispose();

		peer.dispose();
	}

	protected boolean isPlotAreaOnly() 
	{
		return (flags & 0x80) != 0;
	}
	
	protected void setPlotAreaOnly(boolean value) 
	{
		if (value)
			flags |= 0x80;
		else
			flags &= ~0x80;

		updateFlags();
		invalidate(true);
	}

	private int zOrder = 0;

	public int getZOrder() 
	{
		return zOrder;
	}
	
	public void setZOrder(int value) 
	{
		zOrder = value;
		// The chart's frame orders its bars by z-order as they are added: a bar docked there takes
		// its place anew.
		IDockFrame frame = parent instanceof Chart ? ((Chart)parent).getDockFrame() : null;
		if (frame instanceof DockableFrameCore && ((com.belnevo.sfxnet.System.Collections.ArrayList)((DockableFrameCore)frame).getChildren()).contains(this))
		{
			frame.removeChild(this);
			frame.addChild(this, false);
		}
		// Relays a layout request, since the order in the frame may have changed where the element
		// is placed.
		invalidate(true);
	}

	protected int getSuspendCount() 
	{
		return suspendCount;
	}
	
	protected void setSuspendCount(int value) 
	{
		suspendCount = value;
	}

	protected ObjectState getHitBounds() 
	{
		return hitBounds;
	}

	/**
	 * Starts hidden and top-docked; state bits 1 and 4 make the first arrange ask the subclass for
	 * a size and measure the borders.
	 */
	private void initialize(int defaultBackColor)
	{
		visible = false;
		flags = 0x200;
		dock = 1;
		stateFlags = 1 | 4;
		bounds.clear();
		backColorState.resetTo(defaultBackColor);
	}

	/**
	 * Each property goes through args holding the current value and a default; the notifier may
	 * write a new value back, which is then stored, in this order: Visible, ZOrder, BackColor,
	 * Dock, DockBorder, Titles, AutoSize, Width, Height.
	 */
	private void loadProperties(boolean flushMode, IPropertyNotifier property)
	{
		flags &= ~0x200;
		IPropertyNotifier.BooleanPropertyArgs propertyArgs = new IPropertyNotifier.BooleanPropertyArgs(
			"Visible", this.visible, isVisibleByDefault());
		property.notifyBooleanProperty(propertyArgs);
		visible = propertyArgs.enabled;
		IPropertyNotifier.IntPropertyArgs intArgs = new IPropertyNotifier.IntPropertyArgs("ZOrder", this.zOrder, this.zOrder);
		property.notifyIntProperty(intArgs);
		zOrder = intArgs.value;
		backColorState.applyStyle("BackColor", property);
		dock = DockArea.Underlying.getValue(property.resolveEnum("Dock", DockArea.Underlying.fromInt(dock), DockArea.Underlying.fromInt(getDefaultDock())));
		dockBorder = DockBorder.Underlying.getValue(property.resolveEnum("DockBorder", DockBorder.Underlying.fromInt(dockBorder), DockBorder.Underlying.fromInt(getDefaultBorder())));
		if ((flags & 4) != 0)
			titles = (TitleCollection)property.resolveValue("Titles", titles, "TitleCollection", 0x204);
		IPropertyNotifier.BooleanPropertyArgs boolArgs = new IPropertyNotifier.BooleanPropertyArgs("AutoSize", this.autoSize, true);
		property.notifyBooleanProperty(boolArgs);
		autoSize = boolArgs.enabled;
		// This local shadows the field and holds the notifier's flags; its bit 2 decides how
		// Width, Height and AutoSize interact below.
		int flags = property.getFlags();
		boolean canDragDrop = (flags & 2) != 0;
		// With notifier bit 2 set and auto-size on, a call with flushMode false resets both fixed
		// sizes to -1 before they are read, while a call with flushMode true skips reading Width
		// and Height.
		if (canDragDrop && !flushMode && autoSize)
			this.fixedWidth = this.fixedHeight = -1;
		if (!canDragDrop || !flushMode || !autoSize)
		{
			intArgs = new IPropertyNotifier.IntPropertyArgs("Width", this.fixedWidth, -1);
			property.notifyIntProperty(intArgs);
			fixedWidth = intArgs.value;
			intArgs = new IPropertyNotifier.IntPropertyArgs("Height", this.fixedHeight, -1);
			property.notifyIntProperty(intArgs);
			fixedHeight = intArgs.value;
		}
		// Example: with bit 2 set and a loaded Width of 120, auto-size is turned off and state bit
		// 0x20 cleared, so the fixed width wins; updateFlags and the title binding then bring the
		// derived state in line with the loaded values.
		if (!flushMode)
		{
			if (canDragDrop && (this.fixedWidth != -1 || this.fixedHeight != -1))
				this.autoSize = false;
			if (!this.autoSize)
				this.stateFlags &= ~0x20;
			updateFlags();
			ExtensionBinder.bind(this.titles, this);
		}
	}

	/**
	 * Prepares extraData for the border adornment and lets it draw: the start colour is the back
	 * colour when painting the background, else transparent; the margin is clipBounds only when
	 * context flag 1 is set and flag 4 clear; weight and dock both take the dock side.
	 */
	private void arrangeEntry(ArrangeArgs Args_a)
	{
		Adornment2 adornment = Args_a.context.primaryAxis;
		ChartDataHandler style = Args_a.context.extraData.border;
		if (Args_a.useParentColor)
			Args_a.context.extraData.startColor.assign(getBackColor());
		else
		{
			Args_a.context.extraData.startColor.assign(Color.getTransparent());
			Args_a.context.extraData.visible = true;
		}

		Args_a.context.extraData.enabled = (Args_a.flags & 0x10) == 0;
		Args_a.context.extraData.weight = dock;
		if ((Args_a.context.flags & 0x4) == 0 &&
			(Args_a.context.flags & 0x1) != 0)
			Args_a.context.extraData.margin.assign(clipBounds);
		else
			Args_a.context.extraData.margin.set(0, 0);
		Args_a.context.extraData.dock = dock;
		if (adornment != null)
		{
			Adornment2.DrawArgs Args = new Adornment2.DrawArgs(
				Args_a.mode,
				Args_a.context.source,
				Args_a.bounds,
				Args_a.context.extraData,
				Args_a.context);
			adornment.draw(Args);

			Args_a.bounds.assign(Args.bounds);
			Args_a.context.extraData.assign(Args.style);
			Args_a.context.assign(Args.settings);
		}
		// The border handler held before the call is put back, because copying the adornment's
		// style into extraData replaces it.
		Args_a.context.extraData.border = style;
	}

	/// <summary> 
	/// Returns the summed border and title insets in the form of an Image2.
	/// </summary>
	private Image2 getPaddingSum()
	{
		// Example: border insets of 2 on every side and title insets top 20, others 0, give (4,
		// 24).
		int x = this.borderInsets.left + this.borderInsets.right +
			this.titleInsets.left + this.titleInsets.right;
		int y = this.borderInsets.top + this.borderInsets.bottom +
			this.titleInsets.top + this.titleInsets.bottom;
		Image2 result = new Image2(x, y);
		return result;
	}

	/**
	 * Clears state bit 2; creates graphics through the peer when none is given and disposes only
	 * what it created. The widest title becomes titleSize, and the measured rectangle's x, y,
	 * width and height are read as the left, top, right and bottom title insets.
	 */
	private void measureTitles(GraphicsContext graphics)
	{
		this.stateFlags &= ~0x2;
		if (this.titles != null)
		{
			ObjectState rect = new ObjectState(0, 0, 0, 0);
			boolean releaseGraphics = false;
			int suggestedWidth;
			if (graphics == null)
			{
				graphics = createGraphics();
				releaseGraphics = true;
			}
			TitleCollection.MeasureArgs Args = new TitleCollection.MeasureArgs(
				graphics, 0x0F,	rect);
			suggestedWidth = this.titles.measureMaxWidth(Args);
			rect.assign(Args.layoutContext);
			this.titleSize = suggestedWidth;
			if (releaseGraphics)
				((Disposable) graphics).dispose();
			this.titleInsets.left = rect.getX();
			this.titleInsets.top = rect.getY();
			this.titleInsets.right = rect.getWidth();
			this.titleInsets.bottom = rect.getHeight();
		}
		else
			this.titleInsets.setEdges(0, 0, 0, 0);
	}

	/**
	 * Clears state bit 4; the border only arranges when dockBorder is nonzero, in mode 2 while
	 * flag 0x40 is set and mode 1 otherwise, starting from an empty rectangle at the origin.
	 */
	private void measureBorders(Adornment2 border)
	{
		stateFlags &= ~0x4;
		if (border != null)
		{
			ObjectState rect = new ObjectState(0, 0, 0, 0);
			ObjectState innerRect = rect.copy();
			if (dockBorder != 0)
			{
				Adornment2.ArrangeArgs ArrArgs = new Adornment2.ArrangeArgs(
					(flags & 0x40) != 0 ? 2 : 1, rect, innerRect, dock);
				border.arrange(ArrArgs);
				rect.assign(ArrArgs.bounds);
				innerRect.assign(ArrArgs.innerBounds);
			}
			if ((border.getFlags() & 0x08) != 0)
				flags |= 0x10;
			else
				flags &= ~0x10;
			borderInsets.left = rect.getX();
			borderInsets.top = rect.getY();

			// Right and bottom come from the far edge: arranged bounds of x 2, y 1, width -5,
			// height -4 give insets left 2, top 1, right 3, bottom 3.
			borderInsets.right = -rect.getWidth() - rect.getX();
			borderInsets.bottom = -rect.getHeight() - rect.getY();

			// dockOffset is the negated inner extent along the dock axis; arrangeContent uses it
			// when moving the pending rectangle.
			if (isHorizontalDock())
				dockOffset = -innerRect.getWidth();
			else if (isVerticalDock())
				dockOffset = -innerRect.getHeight();
		}
		else
		{
			borderInsets.setEdges(0, 0, 0, 0);
			flags &= ~0x10;
		}
	}

	/**
	 * Border insets are taken off only on request; title insets always are.
	 */
	public void applyMargins(MarginArgs Args)
	{
		if (Args.applyBorders)
		{
			RectInsets.ShrinkTarget ShrTgt = new RectInsets.ShrinkTarget(Args.bounds);
			borderInsets.shrinkTarget(ShrTgt);
			Args.bounds.assign(ShrTgt.bounds);
		}

		RectInsets.ShrinkTarget ShrTgt2 = new RectInsets.ShrinkTarget(Args.bounds);
		titleInsets.shrinkTarget(ShrTgt2);
		Args.bounds.assign(ShrTgt2.bounds);
	}

	/**
	 * Location of the inner rectangle from the last arrangeContent; createContext and arrangeEntry
	 * pass it as the margin.
	 */
	private Point2 clipBounds = new Point2();

	/**
	 * Flag 0x40 is set only when dockBorder is not 1 and compact or plot-area-only is on:
	 * dockBorder 0 with compact sets it so padding counts, dockBorder 1 clears it. Borders are
	 * always marked for remeasure, and the auto-size measure is re-armed while auto-size is on.
	 */
	private void updateFlags()
	{
		if (dockBorder != 1 && (flags & 0xa0) != 0)
			flags |= 0x40;
		else
			flags &= ~0x40;
		stateFlags |= 0x4;

		if (autoSize)
			stateFlags |= 0x20;
	}

	/**
	 * Takes the element's cell from the free rectangle in the snapshot at its dock side, writes
	 * the outer and inner rectangles into the args and this element, and returns true when the
	 * size came from auto-size.
	 */
	private boolean arrangeContent(ViewStateEventArgs ia, Image2 cellSize)
	{
		int suggestedSize = 0;
		boolean altLayout = false;
		boolean isVertical = isVerticalDock();
		boolean isHorizontal = isHorizontalDock();
		boolean retVal = autoSize;

		// When the subclass gives no size and auto-size is off, the fixed size is used; a fixed
		// size of 0 falls back to auto-size for this pass.
		if ((stateFlags & 0x1) != 0)
		{
			stateFlags &= ~0x1;
			suggestedSize = this.handleEvent(1, null);
			if (!autoSize && suggestedSize == 0)
				if (isVertical)
				{
					if (fixedHeight == 0)
						retVal = true;
					else
						cellSize.setHeight(fixedHeight);
				}
				else if (isHorizontal)
				{
					if (fixedWidth == 0)
						retVal = true;
					else
						cellSize.setWidth(fixedWidth);
				}
		}
		// Pending changes are committed first, except when the border sits inside the cell.
		if (ia.pending && dockBorder != 1)
			ia.commitChanges();

		Image2 paddingSum = getPaddingSum().copy();

		// The cross axis always spans the whole free rectangle; along the dock axis the old
		// padding sum is taken off here and the freshly measured one added back below, so a fixed
		// height of 50 with padding 24 becoming 30 ends at 26 + 30 = 56.
		if (isVertical)
		{
			cellSize.setWidth(ia.snapshot.getWidth());
			if (suggestedSize != 0)
				cellSize.setHeight(suggestedSize);
			else if (!retVal)
				cellSize.setHeight(cellSize.getHeight() - paddingSum.getHeight());
		}
		else if (isHorizontal)
		{
			cellSize.setHeight(ia.snapshot.getHeight());
			if (suggestedSize != 0)
				cellSize.setWidth(suggestedSize);
			else if (!retVal)
				cellSize.setWidth(cellSize.getWidth() - paddingSum.getWidth());
		}

		Adornment2 adornment = ia.owner;
		// Args flag 1 forces the borders to be measured again.
		if ((ia.m_flags & 1) != 0)
			stateFlags |= 4;
		if (retVal)
			stateFlags |= 0x20;

		if ((stateFlags & 0x4) != 0)
			measureBorders(adornment);
		if ((stateFlags & 0x2) != 0)
			this.measureTitles(ia.source);
		paddingSum.assign(getPaddingSum());

		// Auto-size measure: the subclass gets, through event 4, the cell less any plot margins
		// across the axis and less the padding sum, and fills in the size it needs. Example, top
		// dock: a returned height of 30, padding sum height 24 and parent spacing 4 give a cell
		// height of 58.
		if ((stateFlags & 0x20) != 0)
		{
			stateFlags &= ~0x20;

			MeasureRequest Args = new MeasureRequest();
			Args.available.assign(ia.snapshot);

			// In plot-area-only mode the parent's margins are taken off first.
			Image2 a = new Image2(0, 0);
			Image2 b = new Image2(0, 0);
			if ((this.flags & 0x80) != 0 && this.parent != null)
			{
				ChartLayoutHandler.SizePair p = new ChartLayoutHandler.SizePair(a, b);
				this.parent.getPlotMargins(p);
				a.assign(p.first);
				b.assign(p.second);
			}

			Args.dock = dock;
			Args.defaultDock = Args.dock;
			if (isVertical)
				Args.size.set(
					cellSize.getWidth() - a.getWidth() - b.getWidth(),
					cellSize.getHeight());
			else if (isHorizontal)
				Args.size.set(cellSize.getWidth(),
					cellSize.getHeight() - a.getHeight() - b.getHeight());
			Args.size.setWidth(Args.size.getWidth() - paddingSum.getWidth());
			Args.size.setHeight(Args.size.getHeight() - paddingSum.getHeight());
			Args.maxSize.assign(Args.size);
			Args.graphics = ia.source;
			Args.printing = (ia.m_flags & 4096) != 0;
			this.handleEvent(4, Args);

			// The width is never less than the widest title.
			Args.size.setWidth(MathUtil.max(Args.size.getWidth(), this.titleSize));

			int borderThickness = this.parent.getSpacing(this.padding);

			if (isVertical)
				cellSize.setHeight(
					Args.size.getHeight() + paddingSum.getHeight() +
					borderThickness);
			else if (isHorizontal)
				cellSize.setWidth(Args.size.getWidth() + paddingSum.getWidth() +
					borderThickness);
			altLayout = true;
		}
		else if (retVal)
			altLayout = true;
		else if (isVertical)
			cellSize.setHeight(cellSize.getHeight() + paddingSum.getHeight());
		else if (isHorizontal)
			cellSize.setWidth(cellSize.getWidth() + paddingSum.getWidth());

		cellSize.copy();

		// The cell is clipped to the free rectangle, so a 58-pixel cell in 40 free pixels gets 40.
		cellSize.setWidth(MathUtil.min(cellSize.getWidth(), ia.snapshot.getWidth()));
		cellSize.setHeight(MathUtil.min(cellSize.getHeight(), ia.snapshot.getHeight()));
		ia.extraItems.setSize(cellSize);

		int x = ia.snapshot.getX();
		int y = ia.snapshot.getY();

		// Example, free rectangle y 0 height 400, cell 50: top dock puts the element at y 0 and
		// leaves y 50 height 350; bottom dock puts it at y 350 and leaves y 0 height 350.
		if (isVertical)
		{
			int vSize = cellSize.getHeight();
			int edge;
			if (dock == 3)
			{
				y = ia.snapshot.getBottom() - vSize;
				edge = ia.snapshot.getY() - ia.pendingChanges.getY();
			}
			else
			{
				edge = ia.pendingChanges.getBottom();
				ia.snapshot.setY(ia.snapshot.getY() + vSize);

				// With flag 0x10 the pending top edge follows the free rectangle; otherwise it
				// moves by the cell size less dockOffset.
				if (ia.pending)
				{
					if ((this.flags & 0x10) != 0)
						ia.pendingChanges.setY(ia.snapshot.getY());
					else
						ia.pendingChanges.setY(
							ia.pendingChanges.getY() + vSize - dockOffset);
				}
			}

			ia.snapshot.setHeight(ia.snapshot.getHeight() - vSize);
			if (ia.pending)
			{
				if ((this.flags & 0x10) != 0)
				{
					if (dock == 1)
						ia.pendingChanges.setHeight(edge - ia.pendingChanges.getY());
					else
						ia.pendingChanges.setHeight(ia.snapshot.getHeight() + edge);
				}
				else
					ia.pendingChanges.setHeight(
						ia.pendingChanges.getHeight() - vSize + dockOffset);
			}
		}
		else if (isHorizontal)
		{
			int hSize = cellSize.getWidth();
			int width;
			if (dock == 2)
			{
				x = ia.snapshot.getRight() - hSize;
				width = ia.snapshot.getX() - ia.pendingChanges.getX();
			}
			else
			{
				width = ia.pendingChanges.getRight();
				ia.snapshot.setX(ia.snapshot.getX() + hSize);

				if (ia.pending)
				{
					if ((this.flags & 0x10) != 0)
						ia.pendingChanges.setX(ia.snapshot.getX());
					else
						ia.pendingChanges.setX(
							ia.pendingChanges.getX() + hSize - dockOffset);
				}
			}
			ia.snapshot.setWidth(ia.snapshot.getWidth() - hSize);
			if (ia.pending)
			{
				if ((this.flags & 0x10) != 0)
				{
					if (dock == 0)
						ia.pendingChanges.setWidth(width - ia.pendingChanges.getX());
					else
						ia.pendingChanges.setWidth(ia.snapshot.getWidth() + width);
				}
				else
					ia.pendingChanges.setWidth(
						ia.pendingChanges.getWidth() - hSize + dockOffset);
			}
		}

		int left = x;
		int top = y;
		// With the border inside the cell, the inner rectangle is shrunk by the border insets and
		// moved past the left and top ones.
		if (this.dockBorder == 1)
		{
			ia.extraItems.setHeight(ia.extraItems.getHeight() -
				(this.borderInsets.top + this.borderInsets.bottom));
			ia.extraItems.setWidth(ia.extraItems.getWidth() -
				(this.borderInsets.left + this.borderInsets.right));
			top += this.borderInsets.top;
			left += this.borderInsets.left;
		}

		// The outer rectangle goes to baseline and bounds, the inner one to renderBounds and, by
		// its location, clipBounds.
		ia.baseline.setLocation(new Point2(x, y));
		ia.baseline.setSize(cellSize);

		ia.extraItems.setLocation(new Point2(left, top));

		this.bounds.setLocation(ia.baseline.getLocation());
		this.bounds.setSize(cellSize);

		this.renderBounds.assign(ia.extraItems);
		this.clipBounds.assign(ia.extraItems.getLocation());
		return altLayout;
	}

	/**
	 * immediate on an auto-sized element sets state bits 0x20 and 4 so size and borders are
	 * measured again; the parent is asked for layout only when present and not suspended.
	 */
	public void invalidate(boolean immediate)
	{
		if (immediate && this.autoSize)
			this.stateFlags |= 0x24;
		if (this.parent != null && suspendCount == 0)
			this.parent.invalidateParent();
	}

	/**
	 * Lays out the subclass content in context.labels, the area left after borders, titles and
	 * padding; measureContent returns its result.
	 */
	protected abstract boolean arrangeItems(ArrangeInfo Args);

	/**
	 * Returns false without drawing while the parent is loading. Args flag 0x20 makes the
	 * element's bounds the working area until the end; flags 1 and 4 pick the border-only pass;
	 * flag 2 paints the background; flag 4 runs the full layout with clipping.
	 */
	protected boolean measureContent(MeasureArgs Args)
	{
		if (parent.isLoading())
			return false;

		ObjectState oldRect = Args.context.dataItems.copy();

		ClipRegion prevClip = null;
		ClipRegion newClip = null;

		if ((Args.flags & 0x20) != 0)
			Args.context.dataItems.assign(bounds);

		// Every call except one with flag 1 set and flag 4 clear is a border pass; without flag 4
		// it returns after drawing the inside border.
		boolean isBorderPass = !((Args.flags & 0x1) != 0 && (Args.flags & 4) == 0);
		boolean isPostpaint = (Args.flags & 0x2) != 0;
		boolean isCenter = this.dockBorder == 2;
		boolean isEmbedded = isPostpaint && (Args.flags & 4) == 0 &&
			(this.dockBorder != 1 || this.getBackColor().getA() != 255);
		if (isBorderPass)
		{
			if (this.dockBorder == 1 && (Args.flags & 0x10) != 0)
			{
				ObjectState rect = Args.context.dataItems.copy();
				ArrangeArgs Args2 = new ArrangeArgs(
					Args.flags, 1, rect, Args.context, isPostpaint);
				this.arrangeEntry(Args2);
				rect.assign(Args2.bounds);
				Args.context.assign(Args2.context);
			}
			if ((Args.flags & 4) == 0)
				return true;
		}
		else if (isEmbedded)
		{
			ChartDataHandler.ItemData Args3 = new ChartDataHandler.ItemData(
				Args.context, Args.context.dataItems, this.dockBorder);
			Args.context.extraData.border.indexOf(Args3);
			Args.context.assign(Args3.attributes);
			Args.context.dataItems.assign(Args3.values);
		}

		// Cleared before the fills so neither uses a secondary axis.
		Args.context.secondaryAxis = null;
		if (isPostpaint)
		{
			if (!isCenter)
			{
				GraphicsUtil.PaintState Args4 = new GraphicsUtil.PaintState(
					Args.context, Args.context.dataItems, Args.context.secondaryAxis, this.getBackColor());
				GraphicsUtil.paintFill(Args4);
				Args.context.assign(Args4.state);
				Args.context.dataItems.assign(Args4.bounds);
			}
		}

		boolean isVertical = isVerticalDock();
		boolean isHorizontal = isHorizontalDock();
		Adornment2 style = Args.context.primaryAxis;

		if ((stateFlags & 4) != 0)
			measureBorders(style);
		if ((stateFlags & 2) != 0)
			measureTitles(Args.context.source);

		// Reused below: first as the plot margins, then as the near and far title insets.
		Image2 isTmp = new Image2(0, 0);
		Image2 ieTmp = new Image2(0, 0);
		ObjectState insetBounds = Args.context.dataItems.copy();

		// In the full pass an inside border is taken off before anything else.
		if ((Args.flags & 4) != 0 &&
			this.dockBorder == 1)
		{
			RectInsets.ShrinkTarget ins = new RectInsets.ShrinkTarget(
				insetBounds);
			borderInsets.shrinkTarget(ins);
			insetBounds.assign(ins.bounds);
		}
		if ((flags & 0x80) != 0 && this.parent != null)
		{
			ChartLayoutHandler.SizePair p = new ChartLayoutHandler.SizePair(isTmp, ieTmp);
			this.parent.getPlotMargins(p);
			isTmp.assign(p.first);
			ieTmp.assign(p.second);

			if (isVertical)
			{
				insetBounds.setX(
					insetBounds.getX() + isTmp.getWidth());
				insetBounds.setWidth(
					insetBounds.getWidth() - (isTmp.getWidth() +
					ieTmp.getWidth()));
			}
			else if (isHorizontal)
			{
				insetBounds.setY(
					insetBounds.getY() + isTmp.getHeight());
				insetBounds.setHeight(
					insetBounds.getHeight() - (isTmp.getHeight() +
					ieTmp.getHeight()));
			}
		}
		// Title insets are taken off only across the dock axis, with the border insets as well
		// when dockBorder is 2; e.g. a top dock with title insets left 10 and right 5 turns x 0
		// width 200 into x 10 width 185.
		isTmp.setWidth(this.titleInsets.left);
		isTmp.setHeight(this.titleInsets.top);
		ieTmp.setWidth(this.titleInsets.right);
		ieTmp.setHeight(this.titleInsets.bottom);

		if (isCenter)
		{
			isTmp.setWidth(
				isTmp.getWidth() + this.borderInsets.left);
			isTmp.setHeight(
				isTmp.getHeight() + this.borderInsets.top);
			ieTmp.setWidth(
				ieTmp.getWidth() + this.borderInsets.right);
			ieTmp.setHeight(
				ieTmp.getHeight() + this.borderInsets.bottom);
		}

		if (isVertical)
		{
			insetBounds.setX(
				insetBounds.getX() + isTmp.getWidth());
			insetBounds.setWidth(
				insetBounds.getWidth() - (isTmp.getWidth() +
				ieTmp.getWidth()));
		}
		else if (isHorizontal)
		{
			insetBounds.setY(
				insetBounds.getY() + isTmp.getHeight());
			insetBounds.setHeight(
				insetBounds.getHeight() - (isTmp.getHeight() +
				ieTmp.getHeight()));
		}

		// Compact elements align the title within the rectangle, which may narrow it.
		if ((flags & 0x20) != 0)
		{
			AlignArgs Args3 = new AlignArgs(Args.context.source, dock, insetBounds);
			alignTitle(Args3);
			insetBounds.assign(Args3.bounds);
		}
		// The parent turns padding into spacing. Example, spacing 8: a top dock without the centre
		// border loses 8 in height and moves down 4; with dockBorder 2 it moves down the whole 8
		// only for top or left docks, so a bottom dock just loses 8.
		if (padding != 0)
		{
			int suggestedThk = this.parent.getSpacing(this.padding);
			int thk = isCenter ? suggestedThk : suggestedThk / 2;
			if (isVertical)
			{
				insetBounds.setHeight(insetBounds.getHeight() -
					(suggestedThk));
				if (!isCenter || dock == 1)
				{
					insetBounds.setY(insetBounds.getY() + thk);
				}
			}
			else if (isHorizontal)
			{
				insetBounds.setWidth(insetBounds.getWidth() - (suggestedThk));
				if (!isCenter || dock == 0)
				{
					insetBounds.setX(insetBounds.getX() + thk);
				}
			}
		}
		// Hit tests use the area inside titles and padding.
		this.hitBounds.assign(insetBounds);

		// The cross-axis title insets are added back so the title bands span the element's full
		// width or height.
		if (isVertical)
		{
			insetBounds.setX(
				insetBounds.getX() - isTmp.getWidth());
			insetBounds.setWidth(
				insetBounds.getWidth() + (isTmp.getWidth() +
				ieTmp.getWidth()));
		}
		else if (isHorizontal)
		{
			insetBounds.setY(
				insetBounds.getY() - isTmp.getHeight());
			insetBounds.setHeight(
				insetBounds.getHeight() + (isTmp.getHeight() +
				ieTmp.getHeight()));
		}

		// With dockBorder 2 the background is filled only when dockBorder is 0 or a back colour is
		// set, and the border then arranges in mode 2 around the content.
		if (isCenter)
		{
			if (isPostpaint)
				if (this.dockBorder == 0 || this.hasBackColor())
				{
					GraphicsUtil.PaintState Args4 = new GraphicsUtil.PaintState(
						Args.context, insetBounds, Args.context.secondaryAxis,
						this.getBackColor());
					GraphicsUtil.paintFill(Args4);
					Args.context.assign(Args4.state);
					insetBounds.assign(Args4.bounds);
				}

			ArrangeArgs Args2 = new ArrangeArgs(
				Args.flags, 2, insetBounds, Args.context, isPostpaint);
			arrangeEntry(Args2);
			insetBounds.assign(Args2.bounds);
			Args.context.assign(Args2.context);

		}

		// Event 8 tells the subclass drawing starts, passing the graphics.
		this.handleEvent(8, (com.belnevo.sfxnet.System.Object) Args.context.source);

		if ((Args.flags & 4) != 0 && Args.context.source.getGraphics() != null)
		{
			// Clip the output to the element's area; the previous region is restored below.
			prevClip = Args.context.source.getClip();
			newClip = new ClipRegion(Args.context.dataItems.copy());
			Args.context.source.setClip(newClip);
		}

		// Splitting the outer rectangle against the one inset by the titles gives the rectangles
		// of the title bands; the titles are laid out into those, and the content continues in the
		// inner one.
		if (titles != null)
		{
			// The titles.
			ObjectState tmpRect = new ObjectState();
			tmpRect.assign(insetBounds);

			// Shrink the smaller rectangle
			// with respect to the titles' boundaries.
			RectInsets.ShrinkTarget target = new RectInsets.ShrinkTarget(tmpRect);
			titleInsets.shrinkTarget(target);
			tmpRect.assign(target.bounds);

			// Prepare all tmpRects and arrange the titles.
			GraphicsUtil.SplitRectsIn si = new GraphicsUtil.SplitRectsIn(insetBounds, tmpRect, 0);
			ObjectState[] itemRects = GraphicsUtil.computeSplitRectsFromItems(si);
			insetBounds.assign(si.boundsA);
			tmpRect.assign(si.boundsB);

			titles.layoutAll(new SeriesPainter(Args.context.source), itemRects);

			insetBounds.assign(tmpRect);
		}
		Args.context.labels.assign(insetBounds);

		ArrangeInfo ArrArgs = new ArrangeInfo(Args.flags, Args.context);
		boolean altLayout = arrangeItems(ArrArgs);
		Args.context.assign(ArrArgs.context);

		// The previous region is restored before either region is disposed.
		if (newClip != null)
		{
			// Set back old clipping region.
			// Note that this may be null.
			Args.context.source.setClip(prevClip);
			if (prevClip != null)
				prevClip.dispose();
			newClip.dispose();
		}

		if ((Args.flags & 0x20) != 0)
			Args.context.dataItems.assign(oldRect);

		// The element's extent is taken off the working area so the next element sees only what
		// remains: a top dock of height 50 moves y down by 50, a bottom dock only shrinks the
		// height.
		if (isVerticalDock())
		{
			int top = bounds.getHeight();
			if (this.dock == 1 /* Top*/)
			{
				Args.context.dataItems.setY(Args.context.dataItems.getY() + top);
			}

			Args.context.dataItems.setHeight(Args.context.dataItems.getHeight() - top);
		}
		else if (isHorizontalDock())
		{
			int left = bounds.getWidth();
			if (this.dock == 0 /* Left */)
			{
				Args.context.dataItems.setX(Args.context.dataItems.getX() + left);
			}
			Args.context.dataItems.setWidth(Args.context.dataItems.getWidth() - left);
		}

		return altLayout;
	}

	/**
	 * Uses the subclass's title measure; when GraphicsUtil.isOddMode(dock) is true the width axis
	 * is used, else the height. A title larger than the bounds leaves them unchanged.
	 */
	private void alignTitle(AlignArgs Args)
	{
		TitleMeasureArgs Arg3 = new TitleMeasureArgs(Args.graphics, Args.bounds, 0);
		Image2 titleSize = getTitleMeasure(Arg3).copy();
		int effAlign = Arg3.alignment;
		Image2 headerSize = titleSize.copy();
		int maxWidth = 0;
		int left = 0;
		if (GraphicsUtil.isOddMode(Args.dock))
		{
			maxWidth = MathUtil.max(headerSize.getWidth(), this.titleSize);
			if (maxWidth > Args.bounds.getWidth())
				return;
			left = Args.bounds.getRight();
			Args.bounds.setWidth(maxWidth);
		}
		else
		{
			maxWidth = headerSize.getHeight();
			if (maxWidth > Args.bounds.getHeight())
				return;
			left = Args.bounds.getBottom();
			Args.bounds.setHeight(maxWidth);
		}

		switch (effAlign)
		{
			case 1 /* Near */:
				{
					break;
				}
			case 2 /* Center */:
				{
					if (GraphicsUtil.isOddMode(Args.dock))
						Args.bounds.setX(Args.bounds.getX() + (left - Args.bounds.getX() - maxWidth + 1) / 2);
					else
						Args.bounds.setY(Args.bounds.getY() + (left - Args.bounds.getY() - maxWidth + 1) / 2);
					break;
				}
			case 3 /* Far */:
				{
					if (GraphicsUtil.isOddMode(Args.dock))
						Args.bounds.setX(left - maxWidth);
					else
						Args.bounds.setY(left - maxWidth);
					break;
				}
		}
	}

	/**
	 * Codes sent from this class: 0 after a new layout, 1 asking for a dock-axis size (0 means
	 * none), 2 with true from setMode, 4 with a MeasureRequest, 8 before drawing; checkRelation
	 * passes unknown commands through.
	 */
	protected abstract int handleEvent(int eventArg, com.belnevo.sfxnet.System.Object infoArg);

	/**
	 * The element's name as items and the designer show it; subclasses give their own.
	 */
	public String getName()
	{
		return getClass().getSimpleName();
	}

	public boolean hasParent()
	{
		return parent != null;
	}
	
	public com.belnevo.sfxnet.System.Object getParentObject() 
	{
		return (com.belnevo.sfxnet.System.Object)parent;
	}

	public void attachTo(com.belnevo.sfxnet.System.Object parent) 
	{
		(this instanceof AmbientAware ? this : null).setParent((ChartLayoutHandler)parent);
	}
	
	/**
	 * setVisible re-pushes visibility to the peer and notifies listeners; the peer then gets the
	 * new parent as host when it can act as one.
	 */
	public void setParent(ChartLayoutHandler value) 
	{
		this.parent = value;
		this.setVisible(visible);
		updatePeerHost();
	}


	/**
	 * Negated inner border extent from measureBorders.
	 */
	private int dockOffset = 0;

	// Hands the parent to the peer when the parent can host it.
	private void updatePeerHost()
	{
		ColorProvider sp = this.getParentElement();
		com.belnevo.sfxnet.System.Object mpp = (com.belnevo.sfxnet.System.Object)sp;
		peer.setHandler(mpp instanceof PeerHost ? (PeerHost)mpp : null);
	}

	public void refresh()
	{
		invalidate();
	}

	public Color getColor(int index) 
	{
		return parent.getColor(index);
	}

	public Color getBackColor()
	{
		// Resolved on each call against the current parent.
		return backColorState.resolveColor(parent);
	}

	public void setBackColor(Color value)
	{
		backColorState.setFillColor(value);
		invalidate();
	}

	public int getSpacing(int spacing) 
	{
		return parent.getSpacing(spacing);
	}

	public void paint(Point2 p, ChartContext context, boolean enabled)
	{
	}

	public int getDockBorder() 
	{
		return dockBorder;
	}
	
	/**
	 * updateFlags re-derives bit 0x40, since it depends on dockBorder, and invalidate(true)
	 * re-arms the auto-size measure.
	 */
	public void setDockBorder(int value) 
	{
		dockBorder = value;
		updateFlags();
		invalidate(true);
	}
	
	public boolean hasFlag(int store) 
	{
		// False only when store has bit 0x1000 or 0x2000 and flag 8 is set; e.g. store 0x1000 with
		// flags 8 gives false, store 0 gives true.
		return 	(store & (0x1000 | 0x2000)) == 0 ||
			(flags & 8) == 0;
	}

	public int checkRelation(int command, com.belnevo.sfxnet.System.Object value)
	{
		switch (command)
		{
			case 5:
				// Command 5 turns the peer's double buffering on or off.
				peer.setDoubleBuffered(com.belnevo.sfxnet.System.Boolean.unbox(value));
				return 0;
			case 7:
				if (com.belnevo.sfxnet.System.Boolean.unbox(value))
					stateFlags |= 8;
				else
					stateFlags &= ~8;
				return 0;
			case 10:
				// The chart's culture, colours or palette changed: texts such as the default series
				// names may have changed too, so an auto-sized element is measured again.
				invalidate(true);
				invalidate();
				return 0;
			default:
				return handleEvent(command, value);
		}
	}
	
	/**
	 * Any of the low four bits marks the titles for remeasure, re-arms auto-size, relays layout
	 * and sends the subclass event 2; the peer is repainted in every case.
	 */
	public void setMode(int force) 
	{
		if ((force & 0x0F) != 0)
		{
			stateFlags |= 0x2;
			if (autoSize)
				stateFlags |= 0x20;
			invalidate(true);
			handleEvent(2, com.belnevo.sfxnet.System.Boolean.box(true));
		}
		invalidate();
	}

	/**
	 * This element reports zero plot margins to anything that uses it as its parent.
	 */
	public void getPlotMargins(ChartLayoutHandler.SizePair p)
	{
		p.first.setHeight(0);
		p.first.setWidth(p.first.getHeight());
		p.second.setHeight(0);
		p.second.setWidth(p.second.getHeight());
	}

	public void invalidateParent() 
	{
		if (parent != null)
			parent.invalidateParent();
	}

	public boolean hasBackColor()
	{
		return !backColorState.isEmpty();
	}

	public void resetBackColor() 
	{
		setBackColor(Color.Empty);
	}

	public boolean isVisibilityChanged()
	{
		return visible != this.isVisibleByDefault();
	}

	public boolean isDockBorderChanged()
	{
		return this.getDockBorder() != this.getDefaultBorder();
	}

	public boolean isDockChanged()
	{
		return this.getIndex() != this.getDefaultDock();
	}

	/**
	 * Default: near alignment and an empty size; subclasses that measure a title override it.
	 */
	protected Image2 getTitleMeasure(TitleMeasureArgs args)
	{
		args.alignment = 1;
		return Image2.Empty;
	}

	/**
	 * When flushMode is false and notifier bit 2 is set, each stored fixed size of 0 or more is
	 * reapplied through setDimension, with suspendCount raised so the parent is not asked for
	 * layout.
	 */
	public void serialize(boolean flushMode, IPropertyNotifier property)
	{
		loadProperties(flushMode, property);
		if (!flushMode)
		{
			++suspendCount;
			final int ReadOnly = 2;
			if ((property.getFlags() & ReadOnly) != 0)
			{
				if (fixedWidth >= 0)
					this.setDimension(fixedWidth, true);
				if (fixedHeight >= 0)
					this.setDimension(fixedHeight, false);
			}
			--suspendCount;
		}
	}

	protected GraphicsContext createGraphics()
	{
		return new GraphicsWrapper(peer.createGraphics());
	}

	protected void invalidateArea(ObjectState rect)
	{
		peer.invalidate(rect.copy());
	}

	protected void updatePeer()
	{
		peer.update();
	}

	/**
	 * Turns auto-size off and stores the value plus the padding sum: setHeight(30) with a padding
	 * height of 24 sets bounds height and fixedHeight to 54.
	 */
	private void setDimension(int value, boolean isHorizontal)
	{
		this.setAutoSize(false);
		Image2 paddingSum = getPaddingSum().copy();
		if (isHorizontal)
		{
			bounds.setWidth(value + paddingSum.getWidth());
			this.fixedWidth = bounds.getWidth();
		}
		else
		{
			bounds.setHeight(value + paddingSum.getHeight());
			this.fixedHeight = bounds.getHeight();
		}
	}

	/**
	 * Starts every rectangle from the peer's client area; the layout, when set, prepares the style
	 * and gives the border adornment. End colour matches the start colour, the margin is
	 * clipBounds and the weight is dockBorder.
	 */
	private ChartSettings createContext(GraphicsContext Painter)
	{
		ChartSettings Args = new ChartSettings();
		Args.source = Painter;
		Args.dataItems.assign(peer.getClientRectangle());
		Args.colors.assign(Args.dataItems);
		Args.labels.assign(Args.colors);
		if (layout != null)
		{
			ChartLayout.PrepareArgs Args2 = new ChartLayout.PrepareArgs(Args.extraData);
			Adornment2 border = layout.prepareRefresh(Args2);
			Args.extraData.assign(Args2.attributes);
			Args.primaryAxis = border;
		}
		Args.extraData.endColor.assign(Args.extraData.startColor);
		Args.extraData.margin.assign(clipBounds);
		Args.extraData.weight = dockBorder;
		return Args;
	}

	protected String getDescription() 
	{
		return null;
	}

	public HitResult getHitResult(int x, int y)
	{
		return null;
	}

	public boolean needsRepaint()
	{
		return false;
	}

	/**
	 * Only repaints the peer; unlike invalidate(boolean) it never reaches the parent.
	 */
	public void invalidate()
	{
		peer.refresh();
	}

	public boolean hitTest(int eventArg, int infoArg) 
	{
		if (this.getCompact())
			return hitBounds.contains(eventArg, infoArg);
		return hitBounds.contains(eventArg, infoArg);
	}

	private ObjectState hitBounds = new ObjectState();


	/**
	 * Measures and paints on a cloned context, so changes made during the pass stay out of the
	 * prepared one.
	 */
	public void paintContent(GraphicsContext Painter, int mode) 
	{
		ChartSettings Args = createContext(Painter).cloneSettings();
		MeasureArgs Args_a = new MeasureArgs(mode, Args);
		measureContent(Args_a);
		Args.assign(Args_a.context);
	}

	/**
	 * Fits the given rectangle: unless the border is inside the cell, the border handler adjusts
	 * it; with an inside border it is filled with the back colour.
	 */
	public void arrange(GraphicsContext Painter, ObjectState greek) 
	{
		ChartSettings Args = createContext(Painter).cloneSettings();

		Args.dataItems.assign(greek);
		if (dockBorder != 1)
		{
			ChartDataHandler.ItemData Args3 = new ChartDataHandler.ItemData(
				Args, Args.dataItems, dockBorder);
			Args.extraData.border.indexOf(Args3);
			Args.assign(Args3.attributes);
			Args.dataItems.assign(Args3.values);
		}
		else
		{
			GraphicsUtil.PaintState Args4 = new GraphicsUtil.PaintState(
				Args, Args.dataItems, Args.secondaryAxis, this.getBackColor());
			GraphicsUtil.paintFill(Args4);
			Args.assign(Args4.state);
			Args.dataItems.assign(Args4.bounds);
		}
	}

	/**
	 * Arranges from the current bounds size; unless args flag 2 is set, the peer is moved to the
	 * inner rectangle and repainted.
	 */
	public void addItem(ViewStateEventArgs args) 
	{
		Image2 r = bounds.getSize().copy();
		boolean Prepaint = arrangeContent(args, r);

		if ((args.m_flags & 2) == 0)
		{
			// Keep the resize of the peer from triggering another layout pass.
			if (Prepaint)			
				suspendCount++;
			
			peer.setBounds(args.extraItems.getX(), args.extraItems.getY(),
				args.extraItems.getWidth(), args.extraItems.getHeight());

			if (Prepaint)			
				suspendCount--;

			invalidate();
		}
	}

	public String getToolTip(Point2 a)
	{
		return null;
	}

	/**
	 * Runs measureContent with the item's flags and copies the resulting context back.
	 */
	public boolean insertState(VisualItem.ItemState Args)
	{
		MeasureArgs Args_a = new MeasureArgs(Args.flags, Args.state);
		boolean altLayout = this.measureContent(Args_a);
		Args.state.assign(Args_a.context);
		return altLayout;
	}

	public boolean isHorizontalDock()
	{
		return dock == 0 /* Left */ || dock == 2 /* Right */;
	}

	public boolean isVerticalDock()
	{
		return dock == 1 /* Top */ || dock == 3 /* Bottom */;
	}

	public ChartLayout getPalette()
	{
		return layout;
	}

	/**
	 * The subclass is told of the new layout through event 0 while suspended, so it does not relay
	 * layout requests.
	 */
	public void setPalette(ChartLayout value)
	{
		suspendCount++;
		layout = value;
		this.handleEvent(0, null);
		suspendCount--;
	}

	//#region Class ArrangeArgs

	private static class ArrangeArgs
	{
		public int flags = 0;
		public int mode = 0;
		public ObjectState bounds = new ObjectState();
		public ChartSettings context = new ChartSettings();
		public boolean useParentColor = false;

		/**
		 * mode is 1 for the inside border in the border pass and 2 for the border around the
		 * content when dockBorder is 2.
		 */
		private ArrangeArgs(int stackFlags, int arrangeFlags,
			ObjectState arrangeRect, ChartSettings ia, boolean paintBackground)
		{
			flags = stackFlags;
			mode = arrangeFlags;
			bounds = arrangeRect;
			context = ia;
			useParentColor = paintBackground;
		}
	}

	//#endregion

	//#region Struct AlignArgs

	private static class AlignArgs
	{
		public GraphicsContext graphics = null;
		public int dock = 0;
		public ObjectState bounds = new ObjectState();

		/**
		 * Keeps the caller's rectangle itself, so alignTitle's changes reach measureContent.
		 */
		private AlignArgs(GraphicsContext Painter, int dock, ObjectState rect)
		{
			this.graphics = Painter;
			this.dock = dock;
			this.bounds = rect;
		}
	}

	//#endregion

	//#region Class ArrangeInfo

	protected static class ArrangeInfo
	{
		public int flags = 0;
		public ChartSettings context = new ChartSettings();
		protected ArrangeInfo(int flags, ChartSettings args)
		{
			this.flags = flags;
			context = args;
		}
	}

	//#endregion

	//#region Class MeasureArgs

	public static class MarginArgs
	{
		public ObjectState bounds = new ObjectState();
		public boolean applyBorders = false;

		public MarginArgs(ObjectState bounds, boolean applyBorders)
		{
			this.bounds = bounds;
			this.applyBorders = applyBorders;
		}
	}

	protected static class MeasureArgs
	{
		public int flags = 0;
		public ChartSettings context = new ChartSettings();

		protected MeasureArgs(int contextStyleUsage, ChartSettings arrangeContext)
		{
			flags = contextStyleUsage;
			context = arrangeContext;
		}
	}

	protected static class TitleMeasureArgs
	{
		public GraphicsContext graphics = null;
		public ObjectState bounds = new ObjectState();
		public int alignment = 0;

		/**
		 * Copies the bounds, so getTitleMeasure cannot change the caller's rectangle.
		 */
		protected TitleMeasureArgs(GraphicsContext painter, ObjectState bounds, int align)
		{
			graphics = painter;
			this.bounds.assign(bounds);
			this.alignment = align;
		}
	}

	//#endregion

	@Override
	public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
	{
		// Peer, parent, layout and titles are shared with the source; rectangles, sizes and insets
		// are copied into this element's own objects.
		super.copyFrom(source);
		peer = ((ChartElement3)source).peer;
		parent = ((ChartElement3)source).parent;
		layout = ((ChartElement3)source).layout;
		backColorState.copyFrom(((ChartElement3)source).backColorState);
		dock = ((ChartElement3)source).dock;
		dockBorder = ((ChartElement3)source).dockBorder;
		visible = ((ChartElement3)source).visible;
		autoSize = ((ChartElement3)source).autoSize;
		fixedWidth = ((ChartElement3)source).fixedWidth;
		fixedHeight = ((ChartElement3)source).fixedHeight;
		titles = ((ChartElement3)source).titles;
		suspendCount = ((ChartElement3)source).suspendCount;
		borderInsets.assign(((ChartElement3)source).borderInsets);
		titleInsets.assign(((ChartElement3)source).titleInsets);
		titleSize = ((ChartElement3)source).titleSize;
		bounds.assign(((ChartElement3)source).bounds);
		renderBounds.assign(((ChartElement3)source).renderBounds);
		hitBounds.assign(((ChartElement3)source).hitBounds);
		flags = ((ChartElement3)source).flags;
		stateFlags = ((ChartElement3)source).stateFlags;
		padding = ((ChartElement3)source).padding;
		preferredSize.assign(((ChartElement3)source).preferredSize);
		dockOffset = ((ChartElement3)source).dockOffset;
		zOrder = ((ChartElement3)source).zOrder;
		clipBounds.assign(((ChartElement3)source).clipBounds);
		return this;
	}

	@Override
	public void resetDefaults() 
	{
		super.resetDefaults();
		resetFields();
	}
	
	private RectInsets borderInsets = new RectInsets();
	private RectInsets titleInsets = new RectInsets();
	private int titleSize = 0;
	
	/**
	 * Only the colour state and the rectangle, size and inset objects are replaced with new ones;
	 * all other fields keep their values.
	 */
	public void resetFields()
	{
		backColorState = new ColorIndexSpec();
		borderInsets = new RectInsets();
		titleInsets = new RectInsets();
		bounds = new ObjectState();
		renderBounds = new ObjectState();
		hitBounds = new ObjectState();
		preferredSize = new Image2();
		clipBounds = new Point2();
	}

	private ChangeListener changeListeners = null;
		
	public void addListener(ChangeListener listener)
	{
		// Listeners are chained through combine and remove; null means none, and fireEvent then
		// does nothing.
		changeListeners = (ChangeListener)ChangeListener.combine(
			changeListeners, (ChangeListener)listener);
	}
	
	public void removeListener(ChangeListener listener)
	{
		changeListeners = (ChangeListener)ChangeListener.remove(
			changeListeners, (ChangeListener)listener);
	}
	
	protected void fireEvent(StateChangedArgs args)
	{
		if (changeListeners != null)
			changeListeners.invoke(this, args);
	}

	public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
	{
		// A new assembly object is created on each call.
		return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
	}

	public static final class StateChangedArgs extends com.belnevo.sfxnet.System.EventArgs
	{
		private static StateChangedArgs instance = null;

		/**
		 * Created on first use; every fire passes this same instance.
		 */
		public static StateChangedArgs getInstance()
		{
			if (instance == null)
				instance = new StateChangedArgs();
			return instance;
		}
	}

	public static class ChangeListener extends com.belnevo.sfxnet.internal.DelegateBase
	{
		protected ChangeListener(ChangeListener source)
		{
			super(source);
		}

		public ChangeListener(Object target, String methodName)
		{
			// Bound methods must take (Object, StateChangedArgs), matching what fireEvent passes.
			super(target, methodName,
				new java.lang.Class[]
				{
					com.belnevo.sfxnet.System.Object.class,
					StateChangedArgs.class
				});
		}

		public ChangeListener(String className, String methodName)
		{
			super(className, methodName,
				new java.lang.Class[]
				{
					com.belnevo.sfxnet.System.Object.class,
					StateChangedArgs.class
				});
		}

		/**
		 * Arguments go to the bound method through dynamicInvoke.
		 */
		public void invoke(Object... value) throws com.belnevo.sfxnet.internal.DelegateInvocationException
		{
			dynamicInvoke(value);
		}

		public com.belnevo.sfxnet.System.Object copy()
		{
			return new ChangeListener(this);
		}
	}
}
