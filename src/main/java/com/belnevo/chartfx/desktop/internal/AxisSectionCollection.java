/*
 * Holds the sections of one axis and, for each tick value in a paint pass, finds the section that
 * covers it and how that section restyles the tick label, grid pen, tick mark and interlace
 * colour. A pass starts with setReversed, which clears the cursor and marks the base style for
 * capture. seek then walks forward through the sections as values rise, rewriting the caller's
 * TickLabelState from the captured base plus the section's overrides, and resetState puts the base
 * back. beginItems, nextItem and endItems list the sections as legend entries in forward or
 * inverted order, and every attached section is pointed at this collection's axis.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.Iterator2;

public class AxisSectionCollection extends LabelAwareCollection implements Attachable, ScrollableAxis {
  /**
   * Cursor state for seek: the index of the cached section and its range, with the bounds negated
   * and swapped when reversed. After setReversed the index is -1, so the first advance reads
   * section 0.
   */
  private int currentIndex = 0;
  private double currentFrom = 0;
  private double currentTo = 0;
  private AxisSection currentSection = null;
  private boolean reversed = false;
  /**
   * beginState records the objects seek placed into the caller's state for the current section.
   * baseState is the caller's state captured on the first seek after setReversed, and it is
   * restored before every lookup.
   */
  private TickLabelState beginState = new TickLabelState();
  private TickLabelState baseState = new TickLabelState();
  private Axis axis = null;
  /**
   * Set by setReversed so that the next seek copies args.state into baseState exactly once.
   */
  private boolean stateDirty = false;

  public AxisSectionCollection() {
    this(null, null);
  }

  public AxisSectionCollection(ChartContext2 view, Axis axis) {
    super(view, false, 32);
    this.axis = axis;
  }

  public Axis getAxis() {
    return this.axis;
  }

  public void setAxis(Axis value) {
    // Pushes the axis to every section already held; sections added later receive it in
    // attachItem.
    this.axis = value;
    Iterator2 iterator2 = getEnumerator();
    while (iterator2.moveNext())
      ((AxisSection) iterator2.getCurrent()).setAxis(value);
  }

  public boolean hasVisibleLabels() {
    return getCount() != 0;
  }

  public boolean hasKeyLabelEntries() {
    return false;
  }

  public DataSource getActiveLabels() {
    return this;
  }

  public AxisSection getItemAxisSection(int index) {
    return (AxisSection) super.getItemObject(index);
  }

  @Override
  protected com.belnevo.sfxnet.System.Object newItem() {
    return new AxisSection();
  }

  @Override
  protected void attachItem(com.belnevo.sfxnet.System.Object item, int index) {
    // Each newly attached section takes the current axis, which keeps all sections in step with
    // setAxis.
    super.attachItem(item, index);
    ((AxisSection) item).setAxis(axis);
  }

  // Restarts the sequential lookup done by seek.
  public void setReversed(boolean reversed) {
    // -1 and negative infinity make the next value fail both range checks, so seek goes straight
    // into the loop and advances to section 0.
    this.currentIndex = -1;
    this.currentFrom = this.currentTo = Double.NEGATIVE_INFINITY;
    this.currentSection = null;
    this.reversed = reversed;
    this.stateDirty = true;
  }

  // Values are expected in ascending order; a value inside the cached range returns the current section as is.
  public AxisSection seek(SeekArgs args) {
    // result turns false when the value lies before the cached section, in a gap between sections
    // or past the last one. In those cases the caller's state is still reset to the base, but null
    // is returned.
    boolean result = true;
    int count = getCount();
    if (this.stateDirty) {
      this.baseState.assign(args.state);
      this.stateDirty = false;
    }
    // Negating both the value and each section's bounds, with From and To swapped, lets the same
    // ascending walk serve a descending scan. For example, section 10..20 becomes -20..-10, and
    // value 15 becomes -15, which falls inside. args.value is overwritten.
    if (this.reversed)
      args.value = -args.value;
    // The cursor only moves forward, so a value below the cached start is reported as not found
    // until setReversed restarts the walk.
    if (args.value < this.currentFrom) {
      result = false;
    } else if (args.value <= this.currentTo) {
      return this.currentSection;
    } else {
      // Advances one section at a time until the value lies within or before the current section.
      // If the value lands in a gap, the index is stepped back so that a later, larger value
      // checks that same section again.
      while (args.value > this.currentTo) {
        if (this.currentIndex >= count - 1) {
          result = false;
          break;
        }
        this.currentIndex++;
        this.currentSection = getItemAxisSection(this.currentIndex);
        this.currentFrom = this.reversed ? -this.currentSection.getTo() : this
            .currentSection.getFrom();
        double to = this.reversed ? -this.currentSection.getFrom() : this
            .currentSection.getTo();
        if (args.value < this.currentFrom) {
          this.currentIndex--;
          result = false;
          break;
        }
        // currentTo moves only once the value is known to be at or past the new start, so a gap
        // leaves the previous end in place.
        this.currentTo = to;
      }
    }
    // Objects set for the previous section are released, and the caller's state returns to the
    // base before any new override, so one section's style does not carry over to the next value.
    this.beginState.dispose();
    args.state.assign(this.baseState);
    if (result && this.currentSection.isVisible()) {
      // notifyChange fills clickId and hoverId, which are used below as the alpha for the
      // interlace colour and the label colour.
      AxisSection.HitTestArgs hitArgs = new AxisSection.HitTestArgs(args.painter, 0, 0);
      this.currentSection.notifyChange(hitArgs);
      int alpha = hitArgs.clickId;
      int labelAlpha = hitArgs.hoverId;
      args.painter.objectTracker.setCurrentObject(this.currentSection);
      this.beginState.init();
      // Font and text colour are overridden only for major ticks, and a new Font is built only
      // when the section's style differs from the current one.
      if (args.major) {
        int style = this.currentSection.getFontStyle();
        if (style != args.state.font.getStyle()) {
          args.state.font = new Font(args.state.font.getName(),
              args.state.font.getSize(), style);
          this.beginState.font = args.state.font;
        }
        Color color = this.currentSection.getTextColor().copy();
        // An empty text colour keeps the inherited label; otherwise the label layout is wrapped
        // with the alpha-adjusted colour.
        if (!color.isEmpty()) {
          color.assign(args.painter.applyAlpha(color.copy(), labelAlpha));
          args.state.labelRef = new RichTextLayout(args.state.labelRef, color.copy());
          this.beginState.labelRef = args.state.labelRef;
        }
      }
      GridLine line = args.major ? this.currentSection.getGrids().getMajorLines()
          : this.currentSection.getGrids().getMinorLines();
      args.state.visible = line.isVisible();
      if (args.state.visible) {
        args.state.pen = line.createPen(Color.Empty.copy());
        this.beginState.pen = args.state.pen;
      }
      int tickMark = args.major ? this.currentSection.getGrids().getMajorLines().getTickMark()
          : this.currentSection.getGrids().getMinorLines().getTickMark();
      // A tick mark of 0 keeps the caller's tick mark type.
      if (tickMark != 0)
        args.state.tickMarkType = tickMark;
      if (this.currentSection.getGrids().hasInterlacedFill()) {
        args.state.color.assign(args.painter.applyAlpha(this.currentSection.getGrids().getInterlacedColor().copy(), alpha));
        args.state.clipped = this.currentSection.getGrids().isInterlaced();
      }
      this.currentSection.setParentPart((ChartContext) args.target);
      return this.currentSection;
    } else {
      // When no section applies, the tracked object falls back to the target if it is a
      // ChartContext, and to null otherwise.
      args.painter.objectTracker.setCurrentObject((com.belnevo.sfxnet.System.Object) (args.target instanceof ChartContext ? args.target
          : null));
      return null;
    }
  }

  /**
   * Releases the section overrides and restores the captured base, the same steps seek takes
   * before each lookup.
   */
  public void resetState(ResetArgs args) {
    this.beginState.dispose();
    args.state.assign(this.baseState);
  }

  public void addRange(AxisSection[] c) {
    super.addRange(Array.wrap(c));
  }

  public void Add(AxisSection section) {
    super.Add(section);
  }

  public void insert(int index, AxisSection section) {
    super.insertItem(index, section);
  }

  public void copyTo(AxisSection[] sections, int index) {
    super.copyTo(Array.wrap(sections), index);
  }

  public void remove(AxisSection section) {
    super.removeItem(section);
  }

  public int getLineCount() {
    return getOffset();
  }

  public boolean isResizable(ChartElementBase element) {
    return false;
  }

  public void clearState(ChartElementBase element) {
  }

  public void beginItems(ScrollableAxis.BeginArgs args) {
    // Example: 3 sections give start 0, end 2, step 1 and current -1. Inverted, they give start 2,
    // end 0, step -1 and current 3, so the first nextItem lands on the start index. With 0
    // sections, current already equals end, so nextItem returns false at once.
    args.context.startIndex = 0;
    args.context.endIndex = getCount() - 1;
    if (args.inverted) {
      GraphicsUtil.IntPair intPair = new GraphicsUtil.IntPair(args.context.startIndex, args.context.endIndex);
      GraphicsUtil.swapInts(intPair);
      args.context.startIndex = intPair.first;
      args.context.endIndex = intPair.second;
    }
    args.context.step = (int) (args.inverted ? -1 : 1);
    args.context.current = args.context.startIndex - args.context.step;
  }

  public boolean nextItem(ScrollableAxis.ItemArgs args) {
    // Outputs are cleared first, so a false return leaves no stale entry.
    args.index = -1;
    args.text = args.label = null;
    args.data = null;
    if (args.context.current == args.context.endIndex)
      return false;
    args.context.current += args.context.step;
    args.index = args.context.current;
    AxisSection labelInfo = getItemAxisSection(args.context.current);
    args.context.paintState.rowCount = 1;
    args.context.paintState.fillColor.assign(labelInfo.getBackColor());
    // A back colour with ARGB value 0 falls back to the section's text colour for the fill.
    if (args.context.paintState.fillColor.toArgb() == 0)
      args.context.paintState.fillColor.assign(labelInfo.getTextColor());
    // This flag stays set for the whole walk and is cleared by endItems.
    args.context.paintState.flags |= 0x4000000;
    // The series and point are linked only when the painter's trackSeries is non-zero.
    if (args.context.trackSeries != 0) {
      args.context.setSeriesPoint(labelInfo.getSeries(), labelInfo.getPoint(), false);
    }
    args.context.refresh(false);
    args.text = labelInfo.getText();
    args.data = labelInfo;
    return true;
  }

  /**
   * The legend walks its next source with the same painter: the section colour ends with the walk.
   */
  public void endItems(SeriesPainter context) {
    context.paintState.flags &= ~0x4000000;
  }

  public Image2 measure(ScrollableAxis.SizeArgs args) {
    // Sections have no symbol, so the symbol size is emptied. The image comes from createRenderer,
    // and the style's wrapText is passed back through args.scaled.
    args.symbolSize.assign(Image2.Empty);
    ItemStyle itemStyle = new ItemStyle(args.graphics, args.font, false, args.scaled);
    Image2 image = this.createRenderer(itemStyle);
    args.scaled = itemStyle.wrapText;
    return image;
  }

  public boolean hitTest(Chart chart, int index, ModeEventArgs e) {
    // The section at index handles the click itself, so index must be a valid position.
    return ((ClickHandler) getItemAxisSection(index)).handleClick(chart, null, e);
  }

  @Override
  public void reset() {
    // Besides the base reset, both label states are replaced with fresh instances.
    super.reset();
    this.resetMaxSize();
  }

  @Override
  public void resetMaxSize() {
    this.beginState = new TickLabelState();
    this.baseState = new TickLabelState();
  }

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object src) {
    // The cursor, the current section and the axis are taken by reference, while both label states
    // are assigned into this object's own instances.
    super.copyFrom((com.belnevo.sfxnet.System.Object) ((AxisSectionCollection) src));
    this.currentIndex = ((AxisSectionCollection) src).currentIndex;
    this.currentFrom = ((AxisSectionCollection) src).currentFrom;
    this.currentTo = ((AxisSectionCollection) src).currentTo;
    this.currentSection = ((AxisSectionCollection) src).currentSection;
    this.reversed = ((AxisSectionCollection) src).reversed;
    this.beginState.assign(((AxisSectionCollection) src).beginState);
    this.baseState.assign(((AxisSectionCollection) src).baseState);
    this.axis = ((AxisSectionCollection) src).axis;
    this.stateDirty = ((AxisSectionCollection) src).stateDirty;
    return this;
  }

  public static Assembly GetAssembly() {
    return new ChartFX_WinForms();
  }

  /**
   * Argument bundle for seek: value is negated in place when the collection is reversed, and state
   * is the caller's object that seek rewrites.
   */
  public static class SeekArgs {
    public SeriesPainter painter = null;
    public Axis target = null;
    public boolean major = false;
    public double value = 0;
    public TickLabelState state = new TickLabelState();

    public SeekArgs(SeriesPainter painter, Axis target, boolean major, double value, TickLabelState state) {
      this.painter = painter;
      this.target = target;
      this.major = major;
      this.value = value;
      this.state = state;
    }
  }

  public static class ResetArgs {
    public TickLabelState state = new TickLabelState();

    public ResetArgs(TickLabelState state) {
      this.state = state;
    }
  }
}
