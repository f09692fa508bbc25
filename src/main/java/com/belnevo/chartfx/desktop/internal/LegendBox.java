/*
 * Lays out the chart's legend as a grid of equal cells, draws each visible series' entries into
 * it, and maps a mouse point back to the entry under it. Measuring runs through measureContent,
 * which sums every visible series with measureItem and then picks rows and columns in
 * arrangeEntry; drawItems walks the same series in the same order and calls drawSeriesEntries per
 * series. The cell sizes, grid counts and inner bounds written while measuring and drawing are
 * kept in fields and read again by findItemAt, so hit testing reflects the last layout. Bit 1 of
 * dirtyFlags asks for a remeasure before the next layout, and measureContent clears it.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Collections.ArrayList;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Debug;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.MouseEventArgs;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.ObjectCollection;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;

public final class LegendBox extends ChartElement3 implements IHighlightTarget, DataPoint, HitRegionSource, HitResult, ChartContext, Attachable, MouseTarget, IFormattable, IResettable, IDataBindable, IEventSink, Disposable {
   /**
    * The chart this legend belongs to; measuring, drawing and hit testing all read series, scaling
    * and the legend element through it.
    */
   private ChartContext2 owner = null;
   /**
    * Sum of visible entry lines over all visible series, rebuilt by measureContent; when it is
    * zero arrangeEntry yields an empty grid.
    */
   private int totalItems = 0;
   /**
    * Width kept for the symbol or label column beside the text, the widest any series needed.
    */
   private int columnWidth = 0;
   /**
    * Grid size from the last measureContent; drawItems and findItemAt do nothing when either count
    * is zero.
    */
   private int columns = 0;
   private int rows = 0;
   /**
    * Widest entry text plus columnWidth, which measureContent adds after all series are measured.
    */
   private int cellWidth = 0;
   /**
    * Font line height, raised by taller entries or wrapped text, then increased by lineGap, so it
    * already includes the space below each row.
    */
   private int cellHeight = 0;
   /**
    * Extra room between rows, cellHeight times (lineSpacing - 1); a 14-pixel line at the default
    * 2.0 gives 14.
    */
   private int lineGap = 0;
   /**
    * Gap around symbols: the width of "o" in the legend font, at least 8.
    */
   private int symbolSpacing = 0;
   /**
    * Symbol size, half the measured line height.
    */
   private int symbolSize = 0;
   /**
    * Style bits: bit 1 wraps text, bit 16 makes isFloating true when the owner's layout is not
    * valid, bit 32 leaves out symbols, and bit 64 drops rows that would pass the bottom edge.
    */
   private int m_flags = 0;
   private ColorIndexSpec colorHolder = new ColorIndexSpec();
   private ChartFontHolder fontHolder = new ChartFontHolder();
   /**
    * 0 stretches cells to fill the legend and turns compact mode off; any other value keeps
    * measured cell sizes on the non-stretched axis.
    */
   private int contentLayout = 0;
   /**
    * Bit 1 means the grid must be remeasured; bit 2 is set by event 1 and consumed by event 2 in
    * handleEvent.
    */
   private int dirtyFlags = 0;
   /**
    * Legend bounds inside the margins as last drawn; findItemAt tests points against them.
    */
   private ObjectState bounds2 = new ObjectState();
   private CustomLegendItemCollection customItems = null;
   private LegendItemAttributesCollection itemAttributes = null;
   private int marginX = 0;
   private int marginY = 0;
   /**
    * Set by getHitResult when a point lands on an entry; getKind and getKey report it.
    */
   private EnumValueHolder hitResult = null;
   /** The custom item of the last hit (getHitResult); null on any other part of the legend. */
   private CustomLegendItem hitItem = null;
   /**
    * Row height as a multiple of the line height; drives lineGap.
    */
   private double lineSpacing = 0.0D;
   private HighlightLegendAttributes highlightAttributes = null;
   /**
    * The constructor and serialize use these same margin and line spacing values as literals.
    */
   private static final int DEFAULT_MARGIN_Y = 7;
   private static final int DEFAULT_MARGIN_X = 5;
   private static final int DEFAULT_COLUMNS = 10;
   private static final double DEFAULT_LINE_SPACING = 2.0D;

   public LegendBox() {
      // Without an owner no highlight attributes are created until setOwner or attach supplies
      // one.
      this(null);
   }

   /**
    * Marks the grid dirty so the first arrange measures, and builds highlight attributes at once
    * only when an owner is given, since initHighlight binds them to the owner.
    */
   public LegendBox(ChartContext2 owner) {
      super(14);
      this.hitResult = null;
      this.owner = owner;
      this.m_flags = 4;
      this.contentLayout = 2;
      this.colorHolder.resetTo(13);
      this.fontHolder.init();
      this.dirtyFlags = 1;
      if(this.owner != null) {
         this.initHighlight();
      }

      this.setPlotAreaOnly(true);
      this.setAutoSize(true);
      this.setIndex(2);
      this.setCompact(true);
      this.setDockBorder(2);
      this.setPadding(10);
      this.setFlags(this.getFlags() | 4);
      this.marginX = 5;
      this.marginY = 7;
      this.setZOrder(30);
      this.lineSpacing = 2.0D;
   }

   public int getKind() {
      // 12 after a hit on an entry, 1 for any other point of the legend.
      return this.hitResult != null?12:1;
   }

   public com.belnevo.sfxnet.System.Object getKey() {
      return this.hitResult;
   }

   private boolean isFloating() {
      // When the owner's layout is valid the legend always counts as floating; otherwise style bit
      // 16 decides. Floating puts text alignment 2 in drawSeriesEntries and keeps the symbol
      // column from shifting the first cell.
      return this.owner.isLayoutValid()?true:(this.m_flags & 16) != 0;
   }

   @Override
   protected int getDefaultBorder() {
      return 2;
   }

   @Override
   protected int getDefaultDock() {
      return 2;
   }

   @Override
   protected boolean isVisibleByDefault() {
      return true;
   }

   public Color getColor() {
      return this.colorHolder.resolveColor(this.owner);
   }

   public void setColor(Color value) {
      // The color is copied, so later changes to the caller's object do not reach the legend.
      this.colorHolder.setFillColor(value.copy());
      this.invalidate();
   }

   public Font getFont() {
      return this.fontHolder.resolveFont(this.owner);
   }

   public void setFont(Font value) {
      // A font changes cell sizes, so this invalidates with true as the margin and line spacing
      // setters do, unlike the color and style setters.
      this.fontHolder.setFont(value);
      this.invalidate(true);
   }

   public int getStyle() {
      return this.m_flags;
   }

   public void setStyle(int value) {
      this.m_flags = value;
      this.invalidate();
   }

   public int getContentLayout() {
      return this.contentLayout;
   }

   public void setContentLayout(int value) {
      // Layout 0 stretches cells to fill the legend, so only non-zero layouts are compact; the
      // grid is also marked for remeasure.
      this.contentLayout = value;
      this.setCompact(this.contentLayout != 0);
      this.dirtyFlags |= 1;
      this.invalidate();
   }

   @Override
   public boolean isPlotAreaOnly() {
      return super.isPlotAreaOnly();
   }

   @Override
   public void setPlotAreaOnly(boolean value) {
      super.setPlotAreaOnly(value);
   }

   public int getMarginX() {
      return this.marginX;
   }

   public void setMarginX(int value) {
      this.marginX = value;
      this.invalidate(true);
   }

   public int getMarginY() {
      return this.marginY;
   }

   public void setMarginY(int value) {
      this.marginY = value;
      this.invalidate(true);
   }

   public HighlightLegendAttributes getHighlightAttributes() {
      return this.highlightAttributes;
   }

   public CustomLegendItemCollection getCustomItems() {
      // Created on first use with the current owner; setOwner rebinds an existing collection to a
      // new owner.
      if(this.customItems == null) {
         this.customItems = new CustomLegendItemCollection(this.owner);
      }

      return this.customItems;
   }

   public LegendItemAttributesCollection getItemAttributes() {
      // Created on first use; once it exists, measuring, drawing and hit testing consult it for
      // hidden entries, styles and series order.
      if(this.itemAttributes == null) {
         this.itemAttributes = new LegendItemAttributesCollection(this.owner);
      }

      return this.itemAttributes;
   }

   @Override
   public TitleCollection getTitles() {
      return super.getTitles();
   }

   @Override
   public void setTitles(TitleCollection value) {
      super.setTitles(value);
   }

   public double getLineSpacing() {
      return this.lineSpacing;
   }

   public void setLineSpacing(double value) {
      this.lineSpacing = value;
      // lineSpacing feeds lineGap and so every row height, hence the remeasure mark.
      this.dirtyFlags |= 1;
      this.invalidate(true);
   }

   /** ExtensionBinder binds through attach; the legend keeps its chart through setOwner. */
   @Override
   public void attach(ChartContext2 owner) {
      this.setOwner(owner);
   }

   public void setOwner(ChartContext2 value) {
      // Besides storing the owner this rebinds highlight attributes and both item collections to
      // it and marks the grid for remeasure, since scaling and series come from the owner.
      this.owner = value;
      this.initHighlight();
      ExtensionBinder.bind(this.itemAttributes, value);
      ExtensionBinder.bind(this.customItems, value);
      this.dirtyFlags |= 1;
   }

   @Override
   public boolean hasParent() {
      return this.owner != null;
   }

   @Override
   public com.belnevo.sfxnet.System.Object getParentObject() {
      return (com.belnevo.sfxnet.System.Object)this.owner;
   }

   @Override
   public void attachTo(com.belnevo.sfxnet.System.Object value) {
      // The legend itself implements Attachable, so this always routes to attach with the value
      // cast to ChartContext2.
      Object object = this instanceof Attachable?(Attachable)this:null;
      ((Attachable)object).attach((ChartContext2)value);
   }

   /**
    * Some properties are read only when provider.getBuild() reaches 3, 4 or 10. The defaults
    * passed match those set in the constructor.
    */
   @Override
   public void serialize(boolean isLayout, IPropertyNotifier provider) {
      super.serialize(isLayout, provider);
      this.fontHolder.applyFont("Font", provider);
      // Each property is passed with its current value and its default, and the provider's answer
      // replaces the field.
      this.contentLayout = ContentLayout.Underlying.enumToValue(provider.resolveEnum("ContentLayout", ContentLayout.Underlying.fromValue(this.contentLayout), ContentLayout.Underlying.fromValue(2)));
      this.m_flags = LegendBoxStyles.Underlying.enumToInt(provider.resolveEnum("Flags", LegendBoxStyles.Underlying.fromInt(this.m_flags), LegendBoxStyles.Underlying.fromInt(4)));
      this.colorHolder.applyStyle("TextColor", provider);
      // When this bit of the file contents is set, highlight settings are not read or written.
      if((provider.getFileContents() & 8388608) == 0) {
         this.highlightAttributes = (HighlightLegendAttributes)provider.resolveValue("Highlight", this.highlightAttributes, "HighlightLegendAttributes", 0);
      }

      // The provider may overwrite args.value, so the field is taken back from the args after the
      // call.
      IPropertyNotifier.IntPropertyArgs args = new IPropertyNotifier.IntPropertyArgs("MarginX", this.marginX, 5);
      provider.notifyIntProperty(args);
      this.marginX = args.value;
      IPropertyNotifier.IntPropertyArgs args1 = new IPropertyNotifier.IntPropertyArgs("MarginY", this.marginY, 7);
      provider.notifyIntProperty(args1);
      this.marginY = args1.value;
      this.itemAttributes = (LegendItemAttributesCollection)provider.resolveValue("ItemAttributes", this.itemAttributes, "LegendItemAttributesCollection", 4);
      if(provider.getBuild() >= 3) {
         this.customItems = (CustomLegendItemCollection)provider.resolveValue("CustomItems", this.customItems, "CustomLegendItemCollection", 4);
      }

      if(provider.getBuild() >= 4) {
         boolean plotAreaOnly = this.isPlotAreaOnly();
         IPropertyNotifier.BooleanPropertyArgs plotAreaArgs = new IPropertyNotifier.BooleanPropertyArgs("PlotAreaOnly", plotAreaOnly, true);
         provider.notifyBooleanProperty(plotAreaArgs);
         plotAreaOnly = plotAreaArgs.enabled;
         // During a layout-only pass the value is read but not applied.
         if(!isLayout) {
            this.setPlotAreaOnly(plotAreaOnly);
         }
      }

      if(provider.getBuild() >= 10) {
         IPropertyNotifier.DoublePairPropertyArgs spacingArgs = new IPropertyNotifier.DoublePairPropertyArgs("LineSpacing", this.lineSpacing, 2.0D);
         provider.notifyDoublePairProperty(spacingArgs);
         this.lineSpacing = spacingArgs.first;
      }

      if(!isLayout) {
         // Compact mode follows contentLayout as setContentLayout keeps it, since ContentLayout
         // may have just been read.
         this.setCompact(this.contentLayout != 0);
      }

   }

   private void initHighlight() {
      // Existing attributes, such as ones read by serialize, are kept and retargeted at this
      // legend instead of being replaced.
      if(this.highlightAttributes == null) {
         this.highlightAttributes = new HighlightLegendAttributes(this);
      } else {
         this.highlightAttributes.setTarget(this);
      }

      ExtensionBinder.bind(this.highlightAttributes, this.owner);
      this.highlightAttributes.setContext(this.getRenderer());
   }

   @Override
   protected void dispose(boolean disposing) {
      // Releases the font holder and any custom item collection; the base class is disposed first.
      super.dispose(disposing);
      this.fontHolder.dispose();
      GraphicsUtil.disposeIfDisposable(this.customItems);
   }

   private void notifyOwner(int flags) {
      // Nothing is sent while the legend has no owner.
      if(this.owner != null) {
         this.owner.notifyChange(flags);
      }

   }

   @Override
   protected int handleEvent(int id, com.belnevo.sfxnet.System.Object value) {
      // Returns 0 for every id; only the listed ids change state.
      switch(id) {
      case 1:
         // Marks the grid dirty and sets bit 2 so the next event 2 sees a pending change.
         this.dirtyFlags |= 3;
         break;
      case 2:
         // Bit 2 is consumed here: a true value or a pending bit 2 marks the grid dirty and clears
         // bit 2.
         if(com.belnevo.sfxnet.System.Boolean.unbox(value) || (this.dirtyFlags & 2) != 0) {
            this.dirtyFlags |= 1;
            this.dirtyFlags &= -3;
         }
         break;
      case 3:
         // Always marks the grid dirty; a non-zero value also invalidates the element.
         if(Int32.unbox(value) != 0) {
            this.invalidate();
         }

         this.dirtyFlags |= 1;
         break;
      // A size request: measures the content for the offered size, removes twice each margin (both
      // sides), fits a grid for the request's dock, and answers with the size that grid needs.
      // Margin 5 means 10 pixels before scaling.
      case 4: {
         Debug.assertTrue(this.owner != null);
         int initialRows = 0;
         int initialColumns = 0;
         MeasureRequest request = (MeasureRequest)value;
         Image2 available = request.size.copy();
         ObjectState bounds = new ObjectState(0, 0, available.getWidth(), available.getHeight());
         LegendBox.MeasureArgs measureArgs = new LegendBox.MeasureArgs(request.graphics, bounds, request.isMeasureOnly);
         this.fireEvent(measureArgs);
         bounds.assign(measureArgs.bounds);
         int x = this.owner.getLegend().scaleValue(this.marginX * 2);
         int y = this.owner.getLegend().scaleValue(this.marginY * 2);
         available.setWidth(available.getWidth() - x);
         available.setHeight(available.getHeight() - y);
         // No fillToCapacity here, and the result is only compared with the stored grid, not
         // saved; a different grid marks the legend for remeasure so the next arrange lays it out.
         LegendBox.GridSize grid = new LegendBox.GridSize(request.dock, available, initialRows, initialColumns, false);
         this.arrangeEntry(grid);
         available.assign(grid.available);
         int rowCount = grid.rowCount;
         int columnCount = grid.columnCount;
         request.size.assign(this.measureCell(columnCount, rowCount));
         if(rowCount != this.rows || columnCount != this.columns) {
            this.dirtyFlags |= 1;
         }
         break;
      }
      case 8:
         if(this.owner != null) {
            // Anything that is not a GraphicsContext is passed on as null.
            this.owner.renderTo(value instanceof GraphicsContext?(GraphicsContext)value:null);
         }
         break;
      case 11:
         // Turns highlighting on or off from the boxed boolean and always tells the owner of the
         // change.
         if(this.highlightAttributes != null) {
            this.highlightAttributes.setActive(com.belnevo.sfxnet.System.Boolean.unbox(value));
         }

         this.notifyOwner(65536);
         break;
      default:
         break;
      }

      return 0;
   }

   @Override
   protected boolean arrangeItems(ChartElement3.ArrangeInfo info) {
      GraphicsContext renderer = info.context.source;
      // Either of the bits in 12288 makes this an arrange-only measure.
      boolean arrangeOnly = (info.flags & 12288) != 0;
      ObjectState innerBounds = info.context.labels.copy();
      // Remeasures only when the grid is dirty and the caller set bit 1; otherwise the last grid
      // is drawn within the labels bounds as given.
      if((this.dirtyFlags & 1) != 0 && (info.flags & 1) != 0) {
         LegendBox.ArrangeArgs args = new LegendBox.ArrangeArgs(renderer, innerBounds, arrangeOnly, info.context.markers);
         this.measureContent(args);
         innerBounds.assign(args.bounds);
         info.context.markers.assign(args.arrangeBounds);
      }

      // Passes true through when the grid is empty.
      return this.drawItems(renderer, innerBounds.copy());
   }

   @Override
   protected Image2 getTitleMeasure(ChartElement3.TitleMeasureArgs args) {
      Debug.assertTrue(this.owner != null);
      // A dirty grid is remeasured first so the size below uses current cell sizes.
      if((this.dirtyFlags & 1) != 0) {
         LegendBox.MeasureArgs fireArgs = new LegendBox.MeasureArgs(args.graphics, args.bounds, false);
         this.fireEvent(fireArgs);
         args.bounds.assign(fireArgs.bounds);
      }

      // The content layout is handed back as the title alignment.
      args.alignment = this.contentLayout;
      return this.measureCell(this.columns, this.rows);
   }

   private Image2 measureCell(int columns, int rows) {
      int x = this.owner.getLegend().scaleValue(this.marginX * 2);
      int y = this.owner.getLegend().scaleValue(this.marginY * 2);
      // Width is columns × cellWidth plus both scaled margins plus 1; height drops one lineGap
      // because cellHeight already includes a gap and none is needed below the last row. Columns
      // 2, cellWidth 80 and marginX 5 give 171; rows 3, cellHeight 28 with gap 14 and marginY 7
      // give 84 + 14 − 14 + 1 = 85.
      return new Image2(columns * this.cellWidth + x + 1, rows * this.cellHeight + y - this.lineGap + 1);
   }

   public void getHitRegion(HitRegionSource.RegionArgs args) {
      // The region is the renderer and the element's hit bounds, not the per-entry regions drawn
      // in hit-test mode.
      args.renderer = this.getRenderer();
      args.bounds.assign(this.getHitBounds());
   }

   public boolean onMouseDown(MouseEventArgs e) {
      // Presses are never consumed; clicks are handled on release in onMouseUp.
      return false;
   }

   public boolean onDrag(MouseEventArgs e) {
      this.highlightAttributes.handleMouseMove(e, this);
      // Over an item with a link the hand shows, as over a linked point or title (Draw).
      this.getHitResult(e.getX(), e.getY());
      TargetProvider link = this.getItemValue(2) instanceof TargetProvider ? (TargetProvider)this.getItemValue(2) : null;
      this.getRenderer().setCursor(link != null && link.getSource() != null ? com.belnevo.sfxnet.internal.Cursors.hand() : com.belnevo.sfxnet.internal.Cursors.getDefault());
      return false;
   }

   public boolean onMouseUp(MouseEventArgs e) {
      this.highlightAttributes.handleMouseDown(e, this);
      // A click on it raises ProcessUrl with that link (the item pressed, getHitResult).
      if(e.getButton() == 1048576 && this.getItemValue(2) != null && this.owner instanceof Chart && ((Chart)this.owner).isInteractive())
         ((Chart)this.owner).raiseClick(this);
      return false;
   }

   /**
    * Item 2 of a custom item hit (getHitResult) is that item's link, as a point's editor gives its
    * point's (attribute 16, null without one); elsewhere none (ChartContext).
    */
   @Override
   public com.belnevo.sfxnet.System.Object getItemValue(int index) {
      return index == 2 && this.hitItem != null ? this.hitItem.getAttributes().getValue(16, false) : ChartContext.super.getItemValue(index);
   }

   public void onMouseEnter() {
      // Enter, leave and hover are passed to the highlight attributes with this legend as target;
      // hover is reported to them as a click.
      this.highlightAttributes.handleEnter((DataPoint)this);
   }

   public void onMouseLeave() {
      this.highlightAttributes.handleLeave(this);
   }

   public void onMouseHover() {
      this.highlightAttributes.handleClick(this);
   }

   /**
    * There is no drag state to cancel.
    */
   public void cancelDrag() {
   }

   public boolean hitTest(Chart chart, Point2 point, ModeEventArgs e) {
      // Finds the series and point under the point, then lets that series decide with the point
      // index; false when no entry is there.
      LegendBox.HitTestState state = new LegendBox.HitTestState(point, null, null, 0);
      boolean flag = this.findItemAt(state);
      ScrollableAxis series = state.item;
      com.belnevo.sfxnet.System.Object dataPoint = state.hitData;
      int index = state.itemIndex;
      return flag?series.hitTest(chart, index, e):false;
   }

   // A hit region is recorded the way the graphics record them: an invisible fill tagged with the
   // object it belongs to. The tag stays set until the walk ends.
   private static void addRegion(GraphicsContext graphics, com.belnevo.sfxnet.System.Object target, ObjectState bounds) {
      graphics.setTag(target);
      graphics.fillBounds(com.belnevo.sfxnet.internal.Brushes.getTransparent(), bounds);
   }

   public void invalidateLayout() {
      this.invalidate();
   }

   public void OnHighlight(com.belnevo.sfxnet.System.Object sender, ModeEventArgs e) {
      // With bit 512 set the mode goes to the highlight attributes; otherwise the legend repaints
      // unless bit 256 is set.
      int mode = e.getMode();
      if((mode & 512) != 0) {
         this.highlightAttributes.setMode(mode);
      } else if((mode & 256) == 0) {
         this.invalidate();
      }

   }

   @Override
   public HitResult getHitResult(int x, int y) {
      // Cleared first, so a miss leaves no stale result from an earlier point.
      this.hitResult = null;
      LegendBox.HitTestState state = new LegendBox.HitTestState(new Point2(x, y), null, null, 0);
      boolean flag = this.findItemAt(state);
      ScrollableAxis series = state.item;
      com.belnevo.sfxnet.System.Object dataPoint = state.hitData;
      int index = state.itemIndex;
      if(flag) {
         // The key holds the point index within the series, not the cell index.
         this.hitResult = new EnumValueHolder(index, 0);
      }
      this.hitItem = flag && dataPoint instanceof CustomLegendItem ? (CustomLegendItem)dataPoint : null;

      // The legend itself is the result; getKind, getKey and getItemValue read what was just
      // stored.
      return this;
   }

   /**
    * Position command ids are 29540 plus the index, matching the 29540 command in handleCommand
    * that sets the index.
    */
   public int prepareMenu() {
      int cmdId = 29540;
      cmdId += this.getIndex();
      // Checks the menu item for the current position; the return value is fixed.
      this.owner.getDataItem(cmdId).setChecked(true);
      return 99;
   }

   public void handleCommand(ChartContext.CommandArgs context) {
      switch(context.eventArgs.commandId) {
      case 29465:
         // The current font and the incoming result go to GraphicsUtil.resolveFont; result then
         // reports whether the font changed, and the returned font is applied either way.
         GraphicsUtil.FontHolder holder = new GraphicsUtil.FontHolder(this.getFont(), context.result);
         Font font = GraphicsUtil.resolveFont(holder);
         context.result = holder.fontChanged;
         this.setFont(font);
         break;
      case 29540:
         // Sets the position index from the command; prepareMenu checks the item for it.
         this.setIndex(context.eventArgs.index);
         break;
      default:
         break;
      }

   }

   public String getCommandText(int id) {
      switch(id) {
      // Only id 1 has text, the element's description; every other id gives null.
      case 1:
         return super.getDescription();
      default:
         return null;
      }
   }

   public com.belnevo.sfxnet.System.Object getCommandObject(int id) {
      return null;
   }

   public boolean isCommandChecked(int cmdId, int id) {
      return false;
   }

   // Draws all visible legend items; returns true when there was nothing to lay out.
   private boolean drawItems(GraphicsContext renderer, ObjectState peerBounds) {
      // An empty grid draws nothing and reports true so arrangeItems passes that on.
      if(this.rows != 0 && this.columns != 0) {
         Debug.assertTrue(this.owner != null);
         // The bounds before margins are kept and used as the hit bounds whose bottom limits rows
         // in drawSeriesEntries.
         ObjectState bounds = peerBounds.copy();
         ChartElement legend = this.owner.getLegend();
         peerBounds.inflate(-legend.scaleValue(this.marginX), -legend.scaleValue(this.marginY));
         // Saved for findItemAt, which divides the same inner bounds into cells.
         this.bounds2.assign(peerBounds);
         SeriesPainter context = new SeriesPainter(this.owner instanceof Chart?(Chart)this.owner:null, renderer);
         context.style.markerSize = (short)this.symbolSize;
         ObjectState symbolBounds = ObjectState.EMPTY.copy();
         symbolBounds.setX(peerBounds.getX());
         symbolBounds.setY(peerBounds.getY());
         ObjectState textBounds = symbolBounds.copy();
         LegendBox.CellSize cellSize = new LegendBox.CellSize(peerBounds, 0, 0);
         // Cells may be wider or taller than measured when computeCellSize stretches them to fill
         // the legend.
         this.computeCellSize(cellSize);
         int cellWidth = cellSize.width;
         int cellHeight = cellSize.height;
         int itemFlags = 0;
         // Wrapping text is drawn with item flags 1024, other text with 256.
         if((this.m_flags & 1) != 0) {
            itemFlags |= 1024;
         } else {
            itemFlags |= 256;
         }

         if(this.contentLayout == 0 && (this.m_flags & 1) == 0) {
            // Centres the row in a stretched cell: a 40-pixel cell with a 28-pixel measured height
            // moves entries down 6.
            symbolBounds.setY(symbolBounds.getY() + (cellHeight - this.cellHeight) / 2);
         }

         if(!this.isFloating()) {
            // A non-floating legend keeps the symbol column to the left of the first cell's text.
            symbolBounds.setX(symbolBounds.getX() + this.columnWidth);
         }

         int row = 0;
         int col = 0;

         try {
            // The list is built afresh by getVisibleItems, in the same order measuring and hit
            // testing use.
            Iterator2 items = ((ChildList)this.getVisibleItems()).getEnumerator();

            while(items.moveNext()) {
               ScrollableAxis series = (ScrollableAxis)items.getCurrent();
               // LayoutState keeps symbolBounds, textBounds and hitBounds as the same objects, so
               // moves made in drawSeriesEntries carry over to the next series; cellBounds is a
               // copy.
               // Row and column are copied back, so the next series continues where the previous
               // one stopped.
               LegendBox.LayoutState state = new LegendBox.LayoutState(context, series, peerBounds, symbolBounds, textBounds, row, col, cellWidth, cellHeight, itemFlags, bounds);
               this.drawSeriesEntries(state);
               symbolBounds.assign(state.symbolBounds);
               textBounds.assign(state.textBounds);
               row = state.row;
               col = state.column;
               bounds.assign(state.hitBounds);
            }
         } catch (Throwable ex) {
            throw ex;
         }

         context.dispose();
         return false;
      } else {
         return true;
      }
   }

   // Draws the entries of one series; returns true when a hit was found in hit-test mode.
   private boolean drawSeriesEntries(LegendBox.LayoutState arrangeState) {
      int symbolX = 0;
      int symbolY = 0;
      String label = null;
      String text = null;
      boolean isHit = false;
      boolean compressed = false;
      int symbolHeight = 0;
      // Rows may not pass the bottom of the outer bounds.
      int hitBottom = arrangeState.hitBounds.getBottom();
      int highlightMode = 0;
      if(this.highlightAttributes != null && this.highlightAttributes.getHandler() != null) {
         highlightMode = this.highlightAttributes.getHandler().getMode();
      }

      if((highlightMode & 1) == 0) {
         int defaultMode = 0;
      }

      Font font = this.getFont();
      Font baseFont = font;
      int fontSwapped = 0;
      // White is used when the painter has flag 512; the copy lets series and entry styles change
      // it without touching the legend color.
      Color color = (arrangeState.context.hasFlag(512)?Color.getWhite():this.getColor()).copy();
      boolean inverted = false;
      // Series attributes may give a new font through applyMargins; fontSwapped records that it
      // must be disposed when the series is done.
      if(this.itemAttributes != null) {
         LegendItemAttributes seriesAttributes = this.itemAttributes.find(arrangeState.item);
         if(seriesAttributes != null) {
            LegendBox.ItemStyle seriesStyle = new LegendBox.ItemStyle(seriesAttributes, color, font);
            applyMargins(seriesStyle);
            color.assign(seriesStyle.color);
            font = seriesStyle.font;
            if(font != baseFont) {
               fontSwapped = 1;
               baseFont = font;
            }

            inverted = seriesAttributes.getInverted();
         }
      }

      Color itemColor = new Color();
      // Floating legends use alignment 2, which puts the symbol or label column to the right of
      // the text; otherwise it sits to the left.
      int alignment = this.isFloating()?2:0;
      int lineAlignment = 0;
      arrangeState.context.setHighlighted(false);
      ScrollableAxis.BeginArgs beginArgs = new ScrollableAxis.BeginArgs(arrangeState.context, inverted, true, compressed);
      arrangeState.item.beginItems(beginArgs);
      // A series that asks for full height gets symbols as tall as a row.
      if(beginArgs.fullHeight) {
         symbolHeight = arrangeState.itemHeight;
      }

      // The symbol box is as tall as a row but never extends past hitBottom.
      arrangeState.symbolBounds.setHeight(MathUtil.min(arrangeState.itemHeight, hitBottom - arrangeState.symbolBounds.getY()));
      // With style bit 64, a series whose first row would not fit above hitBottom (gap excluded)
      // draws nothing and ends here.
      if((this.m_flags & 64) != 0 && arrangeState.symbolBounds.getY() + arrangeState.itemHeight - this.lineGap > hitBottom) {
         arrangeState.item.endItems(arrangeState.context);
         if(fontSwapped != 0) {
            baseFont.dispose();
         }

         return isHit;
      }

      RichTextLayout textLayout = new RichTextLayout(color.copy(), alignment, lineAlignment, arrangeState.itemFlags);
      RichTextLayout labelLayout = new RichTextLayout(color.copy(), 0, 0);
      com.belnevo.sfxnet.System.Object data = null;
      int itemIndex = 0;
      arrangeState.context.m_flags = arrangeState.context.m_flags | 4;
      GraphicsContext graphics = arrangeState.context.graphics;
      boolean hasNext = true;

      // Each nextItem call fills label, text, point data and index and returns false after the
      // last entry.
      while(hasNext) {
         ScrollableAxis.ItemArgs next = new ScrollableAxis.ItemArgs(arrangeState.context, false, label, text, data, itemIndex);
         boolean found = arrangeState.item.nextItem(next);
         label = next.label;
         text = next.text;
         data = next.data;
         itemIndex = next.index;
         hasNext = found;
         if(!hasNext) {
            break;
         }

         // Entries without text take no cell; findItemAt skips them the same way so cell numbers
         // match.
         if(com.belnevo.sfxnet.System.String.isNullOrEmpty(text)) {
            continue;
         }

         // Stops once the row would start below the legend's inner bounds.
         if(arrangeState.symbolBounds.getY() > arrangeState.cellBounds.getBottom()) {
            break;
         }

         // Every entry starts from the series color; entry attributes may then recolor it or give
         // a styled font, which is disposed after the entry.
         itemColor.assign(color);
         if(this.itemAttributes != null) {
            LegendItemAttributes attributes = this.itemAttributes.find(arrangeState.item, itemIndex);
            if(attributes != null) {
               if(!attributes.isVisible()) {
                  // Hidden entries take no cell, matching getVisibleLineCount and findItemAt.
                  continue;
               }

               LegendBox.ItemStyle itemStyle = new LegendBox.ItemStyle(attributes, itemColor, font);
               applyMargins(itemStyle);
               itemColor.assign(itemStyle.color);
               font = itemStyle.font;
            }
         }

         if(alignment == 2) {
            // The text box fills the cell minus the symbol column and is cut at the legend's right
            // edge.
            arrangeState.symbolBounds.setWidth(MathUtil.min(arrangeState.itemWidth, arrangeState.cellBounds.getRight() - arrangeState.symbolBounds.getX()) - this.columnWidth + 1);
         } else {
            arrangeState.symbolBounds.setWidth(MathUtil.min(arrangeState.itemWidth - this.columnWidth, arrangeState.cellBounds.getRight() - arrangeState.symbolBounds.getX()) + 1);
         }

         if(arrangeState.context.colorMode == 2) {
            itemColor.assign(arrangeState.context.adjustColor(itemColor.copy()));
         }

         // In hit-test mode the text is measured and aligned and only its box is recorded as a
         // region; otherwise it is drawn and the layout's bounds are kept.
         if(arrangeState.context.hitTestMode) {
            Image2 textSize = graphics.measureText(text, font).ceiling();
            GraphicsUtil.AlignArgs alignArgs = new GraphicsUtil.AlignArgs(arrangeState.symbolBounds, textSize, alignment, lineAlignment, false, alignment == 2);
            ObjectState alignedBounds = GraphicsUtil.alignRect(alignArgs).copy();
            arrangeState.symbolBounds.assign(alignArgs.bounds);
            textSize.assign(alignArgs.contentSize);
            ObjectState regionBounds = alignedBounds.copy();
            addRegion(graphics, arrangeState.context.hitObject, regionBounds.copy());
         } else {
            RichTextLayout.ColorDrawParams drawParams = new RichTextLayout.ColorDrawParams(graphics, font, text, arrangeState.symbolBounds, itemColor);
            textLayout.drawWithColor(drawParams);
            arrangeState.symbolBounds.assign(drawParams.bounds);
         }

         if(!arrangeState.item.hasLabelColumn()) {
            if((this.m_flags & 32) == 0) {
               if(alignment == 2) {
                  // The symbol centre is placed past the text's right edge, or at the cell's left
                  // when the text is shorter.
                  symbolX = MathUtil.max(arrangeState.symbolBounds.getRight() + this.symbolSpacing, arrangeState.cellBounds.getX()) + this.symbolSize - this.symbolSpacing / 4;
               } else {
                  // The symbol is centred in the column to the left of the text.
                  symbolX = arrangeState.symbolBounds.getX() - (this.columnWidth + this.symbolSpacing / 2) / 2;
               }

               symbolY = arrangeState.symbolBounds.getY() + this.symbolSize;
               arrangeState.context.drawSymbol(symbolX, symbolY, this.symbolSize, symbolHeight, arrangeState.item.getSymbol(arrangeState.context));
            }
         } else {
            // Series with a label column show label text with a colon in place of a symbol, inside
            // a box of at most columnWidth beside the text.
            if(alignment == 2) {
               label = com.belnevo.sfxnet.System.String.concat(":", label);
            } else {
               label = label + ":";
            }

            if(alignment == 2) {
               arrangeState.textBounds.setX(arrangeState.symbolBounds.getRight() + this.symbolSpacing);
               arrangeState.textBounds.setWidth(MathUtil.min(this.columnWidth, arrangeState.cellBounds.getRight() - arrangeState.textBounds.getX()) - 1 - this.symbolSpacing / 4);
            } else {
               arrangeState.textBounds.setX(arrangeState.symbolBounds.getLeft() - this.columnWidth + this.symbolSpacing / 4);
               arrangeState.textBounds.setWidth(MathUtil.min(this.columnWidth, arrangeState.cellBounds.getRight() - arrangeState.textBounds.getX()) - 1);
            }

            if(arrangeState.context.hitTestMode) {
               Image2 labelSize = graphics.measureText(label, font).ceiling();
               GraphicsUtil.AlignArgs labelAlignArgs = new GraphicsUtil.AlignArgs(arrangeState.textBounds, labelSize, 0, 0, false, alignment == 2);
               ObjectState alignedLabelBounds = GraphicsUtil.alignRect(labelAlignArgs).copy();
               arrangeState.textBounds.assign(labelAlignArgs.bounds);
               labelSize.assign(labelAlignArgs.contentSize);
               ObjectState labelRegionBounds = alignedLabelBounds.copy();
               addRegion(graphics, arrangeState.context.hitObject, labelRegionBounds.copy());
            } else {
               RichTextLayout.ColorDrawParams labelParams = new RichTextLayout.ColorDrawParams(graphics, font, label, arrangeState.textBounds, itemColor);
               labelLayout.drawWithColor(labelParams);
               arrangeState.textBounds.assign(labelParams.bounds);
            }
         }

         itemColor.assign(Color.Empty);
         if(font != baseFont) {
            font.dispose();
            font = baseFont;
         }

         // In hit-test mode the walk ends at the first entry the painter reports as hit.
         if(arrangeState.context.hitTestMode && arrangeState.context.isHit()) {
            isHit = true;
            break;
         }

         // Entries fill a row left to right: with 3 columns the third entry sets the column to 3,
         // which wraps to the next row.
         ++arrangeState.column;
         if(arrangeState.column < this.columns) {
            arrangeState.symbolBounds.setX(arrangeState.symbolBounds.getX() + arrangeState.itemWidth);
            continue;
         }

         // A new row starts at the cell's left edge, after the symbol column when that column is
         // on the left.
         arrangeState.symbolBounds.setX(arrangeState.cellBounds.getX());
         if(alignment != 2) {
            arrangeState.symbolBounds.setX(arrangeState.symbolBounds.getX() + this.columnWidth);
         }

         arrangeState.symbolBounds.setY(arrangeState.symbolBounds.getY() + arrangeState.itemHeight);
         // With style bit 64 a row whose bottom, gap excluded, would pass hitBottom is not
         // started.
         if((this.m_flags & 64) != 0 && arrangeState.symbolBounds.getBottom() - this.lineGap > hitBottom) {
            break;
         }

         arrangeState.symbolBounds.setHeight(MathUtil.min(arrangeState.itemHeight, hitBottom - arrangeState.symbolBounds.getY()));
         arrangeState.textBounds.setY(arrangeState.symbolBounds.getY());
         arrangeState.textBounds.setHeight(arrangeState.symbolBounds.getHeight());
         arrangeState.column = 0;
         ++arrangeState.row;
         // No entries are drawn beyond the measured row count; the next series then starts past
         // the last row.
         if(arrangeState.row >= this.rows) {
            break;
         }
      }

      arrangeState.item.endItems(arrangeState.context);
      textLayout.dispose();
      labelLayout.dispose();
      if(fontSwapped != 0) {
         baseFont.dispose();
      }

      // Clears the tag addRegion set so later fills are not tied to a legend entry.
      graphics.setTag(null);
      return isHit;
   }

   private void fireEvent(LegendBox.MeasureArgs e) {
      // The caller's bounds are measured through measureContent and its result is copied back into
      // them.
      ObjectState arrangeBounds = ObjectState.EMPTY.copy();
      LegendBox.ArrangeArgs args = new LegendBox.ArrangeArgs(e.renderer, e.bounds, e.isMeasureOnly, arrangeBounds);
      this.measureContent(args);
      e.bounds.assign(args.bounds);
      arrangeBounds.assign(args.arrangeBounds);
   }

   // Measures all visible items and computes the legend grid.
   private void measureContent(LegendBox.ArrangeArgs args) {
      if(this.owner != null) {
         // The owner's drawArea runs before anything is measured.
         this.owner.drawArea(args.renderer, args.isArrangeOnly, args.arrangeBounds.copy());
         ChartElement legend = this.owner.getLegend();
         // Clears the remeasure bit at the start; every caller of measureContent reaches it
         // through this point.
         this.dirtyFlags &= -2;
         boolean flag = false;
         // Without a renderer a temporary graphics object is created and disposed at the end.
         if(args.renderer == null) {
            args.renderer = this.createGraphics();
            flag = true;
         }

         // Empty bounds fall back to the element's own peer bounds.
         ObjectState peerBounds = args.bounds.isEmpty()?this.getPeerBounds():args.bounds;
         ObjectState bounds = peerBounds.copy();
         int x = legend.scaleValue(this.getMarginX() * 2);
         int y = legend.scaleValue(this.getMarginY() * 2);
         Image2 availableSize = new Image2(bounds.getWidth() - x, bounds.getHeight() - y);
         Font font = this.getFont();
         // A 14-pixel line with lineSpacing 2.0 gives lineGap 14 and symbolSize 7; an "o" 6 pixels
         // wide still gives symbolSpacing 8.
         this.cellHeight = (int)args.renderer.measureString(font);
         this.lineGap = (int)((double)this.cellHeight * (this.lineSpacing - 1.0D));
         this.symbolSize = this.cellHeight / 2;
         Image2 oSize = args.renderer.measureText("o", font).ceiling();
         this.symbolSpacing = MathUtil.max(oSize.getWidth(), 8);
         // Totals are rebuilt from zero and raised to the maxima that measureItem reports for each
         // series.
         this.totalItems = 0;
         this.cellWidth = 0;
         this.columnWidth = 0;

         try {
            Iterator2 items = ((ChildList)this.getVisibleItems()).getEnumerator();

            while(items.moveNext()) {
               ScrollableAxis series = (ScrollableAxis)items.getCurrent();
               this.measureItem(series, args.renderer, args.isArrangeOnly);
            }
         } catch (Throwable ex) {
            throw ex;
         }

         // With word break a text wraps in the room its cell leaves beside the symbol column, as
         // drawItems lays it out, and the cells are as tall as the most lines a text wraps to (no
         // taller than the legend, so a text too long for it still shows its first lines).
         if((this.m_flags & 1) != 0) {
            int textWidth = availableSize.getWidth() - this.getEffectivePadding() - this.columnWidth + 1;
            Iterator2 items = ((ChildList)this.getVisibleItems()).getEnumerator();
            while(items.moveNext()) {
               DataSource ds = ((ScrollableAxis)items.getCurrent()).getDataSource();
               for(int i = 0; ds != null && i < ds.getCount(); ++i) {
                  int textHeight = (int)args.renderer.getGraphics().measureString(ds.getLabel(i), font, textWidth).getHeight();
                  this.cellHeight = MathUtil.max(this.cellHeight, MathUtil.min(textHeight, availableSize.getHeight()));
               }
            }
         }

         // Cell sizes now include the symbol column and the row gap used by drawing and hit
         // testing.
         this.cellWidth += this.columnWidth;
         this.cellHeight += this.lineGap;
         // The position index picks the fill direction; the last grid is passed in, and
         // fillToCapacity keeps counts within what fits.
         LegendBox.GridSize grid = new LegendBox.GridSize(this.getIndex(), availableSize, this.rows, this.columns, true);
         this.arrangeEntry(grid);
         availableSize.assign(grid.available);
         // The grid stored here is what drawItems, measureCell and findItemAt use until the next
         // measure.
         this.rows = grid.rowCount;
         this.columns = grid.columnCount;
         if(flag) {
            ((Disposable)args.renderer).dispose();
         }

      }
   }

   private void measureItem(ScrollableAxis series, GraphicsContext renderer, boolean isMeasureOnly) {
      Debug.assertTrue(this.owner != null);
      int visibleLineCount = this.getVisibleLineCount(series);
      // A series with no visible lines adds nothing to totals or sizes.
      if(visibleLineCount == 0) {
         return;
      }

      Font font = this.getFont();
      Font baseFont = font;
      // Entries are measured in the font drawSeriesEntries draws them in: the series attributes'
      // font style for all of them, a point's own font style for its entry.
      LegendItemAttributes seriesAttributes = this.itemAttributes != null?this.itemAttributes.find(series):null;
      if(seriesAttributes != null) {
         LegendBox.ItemStyle seriesStyle = new LegendBox.ItemStyle(seriesAttributes, new Color(), font);
         applyMargins(seriesStyle);
         font = seriesStyle.font;
      }

      // The series reports the size of its entries and its symbol, and whether the sizes are
      // already scaled.
      boolean scaled = false;
      Image2 symbol = new Image2();
      Image2 text = new Image2();
      ScrollableAxis.SizeArgs measureArgs = new ScrollableAxis.SizeArgs(renderer, font, scaled, symbol);
      Image2 size = series.measure(measureArgs);
      boolean isScaled = measureArgs.scaled;
      symbol.assign(measureArgs.symbolSize);
      text.assign(size);
      if(this.itemAttributes != null) {
         // The series measures all its entries; with some hidden, only the shown ones are measured.
         boolean hidden = visibleLineCount < series.getLineCount();
         // When entries are hidden the series size is dropped and rebuilt from only the entries
         // that are shown.
         if(hidden) {
            text.assign(new Image2());
         }

         SeriesPainter context = new SeriesPainter(this.owner instanceof Chart?(Chart)this.owner:null, renderer);
         series.beginItems(new ScrollableAxis.BeginArgs(context, false, true, false));
         ScrollableAxis.ItemArgs next = new ScrollableAxis.ItemArgs(context, false, null, null, null, 0);
         while(series.nextItem(next)) {
            LegendItemAttributes attributes = this.itemAttributes.find(series, next.index);
            if(attributes != null && !attributes.isVisible()) {
               continue;
            }

            // Entries are re-measured only when some are hidden or they have their own font style;
            // a styled entry can be wider than the series measured it.
            if((hidden || attributes != null && attributes.getFontStyle() != -1) && !com.belnevo.sfxnet.System.String.isNullOrEmpty(next.text)) {
               // A plain entry is measured as the series measures its labels (truncated).
               Image2 itemSize;
               if(attributes != null && attributes.getFontStyle() != -1) {
                  Font itemFont = new Font(font, attributes.getFontStyle());
                  itemSize = renderer.measureText(next.text, itemFont).ceiling();
                  itemFont.dispose();
               } else {
                  itemSize = renderer.measureText(next.text, font).toSize();
               }
               text.assign(new Image2(MathUtil.max(text.getWidth(), itemSize.getWidth()), MathUtil.max(text.getHeight(), itemSize.getHeight())));
            }
         }

         series.endItems(context);
         context.dispose();
      }

      if(font != baseFont) {
         font.dispose();
      }

      int textWidth = text.getWidth();
      int symbolAreaWidth = 0;
      // Only a label column needs width for the symbol area; without one the column is sized from
      // symbolSize below.
      if(series.hasLabelColumn()) {
         symbolAreaWidth = symbol.getWidth() + this.symbolSpacing;
      }

      // A measure-only pass scales sizes the series did not scale itself.
      if(isMeasureOnly && !isScaled) {
         ChartElement legend = this.owner.getLegend();
         textWidth = legend.scaleValue(textWidth);
         symbolAreaWidth = legend.scaleValue(symbolAreaWidth);
      }

      // Vertically docked legends add symbolSpacing after the text.
      if(this.isVerticalDock()) {
         textWidth += this.symbolSpacing;
      }

      int labelWidth = 0;
      if(!series.hasLabelColumn()) {
         labelWidth = this.symbolSize * 3;
      } else {
         labelWidth = symbolAreaWidth;
      }

      // With symbolSize 7 and symbolSpacing 8, a series without a label column needs 21 + 4 = 25.
      int neededColumnWidth = labelWidth + this.symbolSpacing / 2;
      // Widths and heights keep the maximum over series; only the entry count is summed.
      this.totalItems += visibleLineCount;
      this.cellWidth = MathUtil.max(this.cellWidth, textWidth);
      this.columnWidth = MathUtil.max(this.columnWidth, neededColumnWidth);
      this.cellHeight = MathUtil.max(this.cellHeight, text.getHeight());
   }

   private void arrangeEntry(LegendBox.GridSize grid) {
      // No entries gives a 0 × 0 grid.
      if(this.totalItems == 0) {
         grid.columnCount = 0;
         grid.rowCount = grid.columnCount;
      } else {
         int availableHeight = 0;
         if((this.m_flags & 64) != 0) {
            // Clipping legends use their height plus marginY less padding; others add one lineGap,
            // since the last row needs no gap below it.
            availableHeight = grid.available.getHeight() + this.marginY - this.getEffectivePadding();
         } else {
            availableHeight = grid.available.getHeight() + this.lineGap;
         }

         // How many cells fit across and down, never more than there are entries.
         int maxHorizontalCount = MathUtil.min(this.totalItems, grid.available.getWidth() / this.cellWidth);
         int maxVerticalCount = MathUtil.min(this.totalItems, availableHeight / this.cellHeight);
         // In even modes the entries fill down first: 7 entries with room for 3 rows need 3
         // columns, and then ceil(7 / 3) = 3 rows.
         if(GraphicsUtil.isEvenMode(grid.orientation)) {
            if(maxVerticalCount == 0) {
               grid.columnCount = 0;
               grid.rowCount = grid.columnCount;
               return;
            }

            grid.columnCount = (this.totalItems + maxVerticalCount - 1) / maxVerticalCount;
            if(grid.columnCount == 0) {
               grid.rowCount = 0;
               return;
            }

            if(grid.columnCount <= maxHorizontalCount) {
               grid.rowCount = (this.totalItems + grid.columnCount - 1) / grid.columnCount;
            } else {
               grid.rowCount = MathUtil.min(this.totalItems, maxVerticalCount);
            }
         } else {
            // In other modes the entries fill across first: 7 entries with room for 4 columns need
            // 2 rows, and then ceil(7 / 2) = 4 columns.
            if(maxHorizontalCount == 0) {
               grid.columnCount = 0;
               grid.rowCount = grid.columnCount;
               return;
            }

            grid.rowCount = (this.totalItems + maxHorizontalCount - 1) / maxHorizontalCount;
            if(grid.rowCount == 0) {
               grid.columnCount = 0;
               return;
            }

            if(grid.rowCount <= maxVerticalCount) {
               grid.columnCount = (this.totalItems + grid.rowCount - 1) / grid.rowCount;
            } else {
               grid.columnCount = MathUtil.min(this.totalItems, maxHorizontalCount);
            }
         }

         // Limits the counts to what fits, so the grid never exceeds the space.
         if(grid.fillToCapacity) {
            grid.rowCount = MathUtil.min(grid.rowCount, maxVerticalCount);
            grid.columnCount = MathUtil.min(grid.columnCount, maxHorizontalCount);
         }

         // A grid with no columns gets one when text wraps or rows are not clipped.
         if(grid.columnCount == 0 && ((this.m_flags & 1) != 0 || (this.m_flags & 64) == 0)) {
            grid.columnCount = 1;
         }

      }
   }

   private void computeCellSize(LegendBox.CellSize peer) {
      // Callers only reach this with rows and columns non-zero. In odd modes or layout 0 cells
      // grow to fill the height; in even modes or layout 0 they fill the width: 300 pixels over 2
      // columns turns 120-wide cells into 150.
      peer.height = this.cellHeight;
      if(GraphicsUtil.isOddMode(this.getIndex()) || this.contentLayout == 0) {
         peer.height = MathUtil.max(peer.height, peer.bounds.getHeight() / this.rows);
      }

      peer.width = this.cellWidth;
      if(GraphicsUtil.isEvenMode(this.getIndex()) || this.contentLayout == 0) {
         peer.width = MathUtil.max(peer.width, peer.bounds.getWidth() / this.columns);
      }

   }

   private ObjectCollection getVisibleItems() {
      // Each call builds a new list of series shown in the legend and not hidden by their
      // attributes, sorted by the attributes' comparer when there is one; measuring, drawing and
      // hit testing all walk this order.
      ScrollableAxis[] series = this.owner.getSeriesArray();
      ArrayList items = new ArrayList();

      for(ScrollableAxis item : series) {
         if(item.isVisibleInLegend()) {
            boolean visible = true;
            if(this.itemAttributes != null) {
               LegendItemAttributes attrs = this.itemAttributes.find(item);
               if(attrs != null && !attrs.isVisible()) {
                  visible = false;
               }
            }

            if(visible) {
               items.add((com.belnevo.sfxnet.System.Object)item);
            }
         }
      }

      if(this.itemAttributes != null) {
         items.sort(this.itemAttributes.getComparer());
      }

      return items;
   }

   private int getVisibleLineCount(ScrollableAxis series) {
      // Starts from the series line count and subtracts entries with a label that are hidden;
      // without a data source the full count stands.
      int lineCount = series.getLineCount();
      if(this.itemAttributes != null) {
         DataSource ds = series.getDataSource();
         if(ds == null) {
            return lineCount;
         }

         for(int i = 0; i < ds.getCount(); ++i) {
            if(!com.belnevo.sfxnet.System.String.isNullOrEmpty(ds.getLabel(i))) {
               LegendItemAttributes attrs = this.itemAttributes.find(series, i);
               if(attrs != null && !attrs.isVisible()) {
                  --lineCount;
               }
            }
         }
      }

      return lineCount;
   }

   private static void applyMargins(LegendBox.ItemStyle style) {
      // Writes the attribute color into the caller's color when it is not empty, and wraps the
      // font in a new Font of the attribute style when one is set; that font belongs to the
      // caller, who disposes it.
      if(!style.attributes.getColor().isEmpty()) {
         style.color.assign(style.attributes.getColor());
      }

      if(style.attributes.getFontStyle() != -1) {
         style.font = new Font(style.font, style.attributes.getFontStyle());
      }

   }

   // Finds the legend entry under the given point.
   private boolean findItemAt(LegendBox.HitTestState state) {
      state.item = null;
      state.hitData = null;
      state.itemIndex = -1;
      // Needs a grid and the inner bounds saved by drawItems; a point outside those bounds is no
      // hit.
      if(this.rows != 0 && this.columns != 0) {
         if(!this.bounds2.contains(state.point.copy())) {
            return false;
         } else {
            LegendBox.CellSize cellSize = new LegendBox.CellSize(this.bounds2, 0, 0);
            this.computeCellSize(cellSize);
            int cellWidth = cellSize.width;
            int cellHeight = cellSize.height;
            int column = 0;
            // With one column or one row the whole span is that cell.
            if(this.columns > 1) {
               column = (state.point.getX() - this.bounds2.getLeft()) / cellWidth;
            }

            int row = 0;
            if(this.rows > 1) {
               row = (state.point.getY() - this.bounds2.getTop()) / cellHeight;
            }

            // Cells are numbered by row as drawItems fills them: with 3 columns, row 1 column 2 is
            // cell 5.
            int itemIndex = row * this.columns + column;

            try {
               Iterator2 items = ((ChildList)this.getVisibleItems()).getEnumerator();

               while(items.moveNext()) {
                  ScrollableAxis candidate = (ScrollableAxis)items.getCurrent();
                  int lineCount = this.getVisibleLineCount(candidate);
                  // Whole series are skipped by their visible line counts until the cell falls
                  // inside one.
                  if(lineCount > itemIndex) {
                     state.item = candidate;
                     break;
                  }

                  itemIndex -= lineCount;
               }
            } catch (Throwable ex) {
               throw ex;
            }

            if(state.item != null) {
               boolean isInverted = false;
               if(this.itemAttributes != null) {
                  LegendItemAttributes seriesAttributes = this.itemAttributes.find(state.item);
                  if(seriesAttributes != null) {
                     isInverted = seriesAttributes.getInverted();
                  }
               }

               // A painter in hit-test mode over an empty graphics wrapper steps through the
               // entries without drawing.
               SeriesPainter context = new SeriesPainter(this.owner instanceof Chart?(Chart)this.owner:null, new GraphicsWrapper(null));
               context.hitTestMode = true;
               context.setHighlighted(false);
               ScrollableAxis.BeginArgs args = new ScrollableAxis.BeginArgs(context, isInverted, true, false);
               state.item.beginItems(args);
               boolean fullHeight = args.fullHeight;
               String label = null;
               String text = null;
               com.belnevo.sfxnet.System.Object dataPoint = null;
               int pointIndex = 0;
               boolean hasNext = true;

               while(hasNext) {
                  ScrollableAxis.ItemArgs next = new ScrollableAxis.ItemArgs(context, false, label, text, dataPoint, pointIndex);
                  boolean found = state.item.nextItem(next);
                  label = next.label;
                  text = next.text;
                  dataPoint = next.data;
                  pointIndex = next.index;
                  hasNext = found;
                  if(!hasNext) {
                     break;
                  }

                  // Entries without text or hidden by attributes are skipped as drawSeriesEntries
                  // skips them, so counting stays in step with the cells.
                  if(text == null || com.belnevo.sfxnet.System.String.getLength(text) == 0) {
                     continue;
                  }

                  if(this.itemAttributes != null) {
                     LegendItemAttributes attributes = this.itemAttributes.find(state.item, pointIndex);
                     if(attributes != null && !attributes.isVisible()) {
                        continue;
                     }
                  }

                  if(itemIndex == 0) {
                     break;
                  }

                  --itemIndex;
               }

               // If the entries run out first, pointIndex keeps the last index nextItem reported.
               state.itemIndex = pointIndex;
               state.item.endItems(context);
               state.hitData = dataPoint;
               context.dispose();
               return true;
            } else {
               return false;
            }
         }
      } else {
         return false;
      }
   }

   @Override
   public String getDisplayName() {
      return "Legend Box";
   }

   public void requestRedraw() {
      // Asks the owner for a redraw with fixed change flags.
      this.owner.notifyChange(4128);
   }

   public boolean isFontModified() {
      // True once the font differs from the holder's default.
      return !this.fontHolder.isFontDefault();
   }

   public boolean isColorModified() {
      // True once a text color has been set.
      return !this.colorHolder.isEmpty();
   }

   public boolean hasCustomItems() {
      // True once the custom item collection has been created or read.
      return this.customItems != null;
   }

   @Override
   public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object other) {
      // Owner, item collections and highlight attributes become shared references; color, font and
      // bounds are copied into this legend's own holders. hitItem is left as it was.
      super.copyFrom((LegendBox)other);
      this.owner = ((LegendBox)other).owner;
      this.totalItems = ((LegendBox)other).totalItems;
      this.columnWidth = ((LegendBox)other).columnWidth;
      this.columns = ((LegendBox)other).columns;
      this.rows = ((LegendBox)other).rows;
      this.cellWidth = ((LegendBox)other).cellWidth;
      this.cellHeight = ((LegendBox)other).cellHeight;
      this.lineGap = ((LegendBox)other).lineGap;
      this.symbolSpacing = ((LegendBox)other).symbolSpacing;
      this.symbolSize = ((LegendBox)other).symbolSize;
      this.m_flags = ((LegendBox)other).m_flags;
      this.colorHolder.copyFrom(((LegendBox)other).colorHolder);
      this.fontHolder.copyFrom(((LegendBox)other).fontHolder);
      this.contentLayout = ((LegendBox)other).contentLayout;
      this.dirtyFlags = ((LegendBox)other).dirtyFlags;
      this.bounds2.assign(((LegendBox)other).bounds2);
      this.customItems = ((LegendBox)other).customItems;
      this.itemAttributes = ((LegendBox)other).itemAttributes;
      this.marginX = ((LegendBox)other).marginX;
      this.marginY = ((LegendBox)other).marginY;
      this.hitResult = ((LegendBox)other).hitResult;
      this.lineSpacing = ((LegendBox)other).lineSpacing;
      this.highlightAttributes = ((LegendBox)other).highlightAttributes;
      return this;
   }

   @Override
   public void resetDefaults() {
      super.resetDefaults();
      this.resetFields();
   }

   @Override
   public void resetFields() {
      // The old font is disposed before its holder is replaced; the new bounds stay empty until
      // the next draw, so hits fail until then.
      this.fontHolder.dispose();
      this.colorHolder = new ColorIndexSpec();
      this.colorHolder.resetTo(13);
      this.fontHolder = new ChartFontHolder();
      this.fontHolder.init();
      this.bounds2 = new ObjectState();
   }

   public static Assembly GetAssembly() {
      // Returns a new assembly object for this library.
      return new ChartFX_WinForms();
   }

   /**
    * Measure request passed to fireEvent: renderer, the bounds to measure and written back, and
    * the measure-only flag.
    */
   private static class MeasureArgs {
      public GraphicsContext renderer;
      public ObjectState bounds;
      public boolean isMeasureOnly;

      private MeasureArgs(GraphicsContext theRenderer, ObjectState theBounds, boolean theIsMeasureOnly) {
         this.renderer = null;
         this.bounds = new ObjectState();
         this.isMeasureOnly = false;
         this.renderer = theRenderer;
         this.bounds = theBounds;
         this.isMeasureOnly = theIsMeasureOnly;
      }
   }

   /**
    * Passed to measureContent; bounds and arrangeBounds are the caller's objects, and a missing
    * renderer is replaced by a temporary one.
    */
   private static class ArrangeArgs {
      public GraphicsContext renderer;
      public ObjectState bounds;
      public boolean isArrangeOnly;
      public ObjectState arrangeBounds;

      private ArrangeArgs(GraphicsContext theRenderer, ObjectState theBounds, boolean theIsArrangeOnly, ObjectState theArrangeBounds) {
         this.renderer = null;
         this.bounds = new ObjectState();
         this.isArrangeOnly = false;
         this.arrangeBounds = new ObjectState();
         this.renderer = theRenderer;
         this.bounds = theBounds;
         this.isArrangeOnly = theIsArrangeOnly;
         this.arrangeBounds = theArrangeBounds;
      }
   }

   /**
    * Bounds are copied in; width and height are set by computeCellSize.
    */
   private static class CellSize {
      public ObjectState bounds;
      public int width;
      public int height;

      private CellSize(ObjectState theBounds, int theWidth, int theHeight) {
         this.bounds = new ObjectState();
         this.width = 0;
         this.height = 0;
         this.bounds.assign(theBounds);
         this.width = theWidth;
         this.height = theHeight;
      }
   }

   /**
    * Available is the caller's size object; rowCount and columnCount carry the previous grid in
    * and the new one out.
    */
   private static class GridSize {
      public int orientation;
      public Image2 available;
      public int rowCount;
      public int columnCount;
      public boolean fillToCapacity;

      private GridSize(int theOrientation, Image2 theAvailable, int theRowCount, int theColumnCount, boolean theFillToCapacity) {
         this.orientation = 0;
         this.available = new Image2();
         this.rowCount = 0;
         this.columnCount = 0;
         this.fillToCapacity = false;
         this.orientation = theOrientation;
         this.available = theAvailable;
         this.rowCount = theRowCount;
         this.columnCount = theColumnCount;
         this.fillToCapacity = theFillToCapacity;
      }
   }

   /**
    * Color is the caller's object, so applyMargins recolors it in place; font may come back as a
    * new Font the caller must dispose.
    */
   private static class ItemStyle {
      public LegendItemAttributes attributes;
      public Color color;
      public Font font;

      private ItemStyle(LegendItemAttributes theAttributes, Color theColor, Font theFont) {
         this.attributes = null;
         this.color = new Color();
         this.font = null;
         this.attributes = theAttributes;
         this.color = theColor;
         this.font = theFont;
      }
   }

   /**
    * State carried through one series in drawSeriesEntries; row and column are updated there for
    * the caller to read back.
    */
   private static class LayoutState {
      public SeriesPainter context;
      public ScrollableAxis item;
      public ObjectState cellBounds;
      public ObjectState symbolBounds;
      public ObjectState textBounds;
      public int row;
      public int column;
      public int itemWidth;
      public int itemHeight;
      public int itemFlags;
      public ObjectState hitBounds;

      private LayoutState(SeriesPainter theContext, ScrollableAxis theItem, ObjectState theCellBounds, ObjectState theSymbolBounds, ObjectState theTextBounds, int theRow, int theColumn, int theItemWidth, int theItemHeight, int theItemFlags, ObjectState theHitBounds) {
         this.context = null;
         this.item = null;
         this.cellBounds = new ObjectState();
         this.symbolBounds = new ObjectState();
         this.textBounds = new ObjectState();
         this.row = 0;
         this.column = 0;
         this.itemWidth = 0;
         this.itemHeight = 0;
         this.itemFlags = 0;
         this.hitBounds = new ObjectState();
         this.context = theContext;
         this.item = theItem;
         this.cellBounds.assign(theCellBounds);
         this.symbolBounds = theSymbolBounds;
         this.textBounds = theTextBounds;
         this.row = theRow;
         this.column = theColumn;
         this.itemWidth = theItemWidth;
         this.itemHeight = theItemHeight;
         this.itemFlags = theItemFlags;
         this.hitBounds = theHitBounds;
      }
   }

   /**
    * The point is copied in; item, hitData and itemIndex are set by findItemAt.
    */
   private static class HitTestState {
      public Point2 point;
      public ScrollableAxis item;
      public com.belnevo.sfxnet.System.Object hitData;
      public int itemIndex;

      private HitTestState(Point2 thePoint, ScrollableAxis theItem, com.belnevo.sfxnet.System.Object theHitData, int theItemIndex) {
         this.point = new Point2();
         this.item = null;
         this.hitData = null;
         this.itemIndex = 0;
         this.point.assign(thePoint);
         this.item = theItem;
         this.hitData = theHitData;
         this.itemIndex = theItemIndex;
      }
   }
}
