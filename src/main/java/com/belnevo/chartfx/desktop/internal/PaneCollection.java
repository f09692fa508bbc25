/*
 * Keeps a chart's panes as an ordered list in which position 0 holds the main pane, and runs
 * per-pane layout, painting and hit testing over that list. New panes come from newItem, bound to
 * the collection's ambient object. Layout happens in three passes in layoutPanes: measure the
 * visible panes, share the space left over by their proportions through applyScale, then paint
 * each pane's axes. renderPanes and hitTestPanes give every pane the same starting error boxes and
 * fold each pane's result into the caller's array. Add, insert, removeAt, removeItem and Clear
 * each keep a pane at position 0.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Internal.RequiresAmbientCollection;

public final class PaneCollection extends RequiresAmbientCollection implements com.belnevo.chartfx.desktop.internal.IndexedCollection, com.belnevo.chartfx.desktop.internal.PaneContainer {
  /**
   * Creates each new pane with the collection's ambient object, so a default pane made by the
   * constructor is tied to the same chart context.
   */
  @Override
  protected com.belnevo.sfxnet.System.Object newItem() {
    return new Pane(getAmbient());
  }

  /**
   * Passes a null context, so the collection starts with no ambient but still gets its default
   * pane through the delegated constructors.
   */
  public PaneCollection() {
    this((com.belnevo.chartfx.desktop.internal.ChartContext2)null);
  }

  public PaneCollection(com.belnevo.chartfx.desktop.internal.ChartContext2 context, boolean addDefaultPane) {
    super(context, true, 4143);
    // With addDefaultPane false the collection starts empty, and methods that read position 0,
    // such as Clear, have nothing to read.
    if (addDefaultPane) {
      Add(newItem());
    }
  }

  public PaneCollection(com.belnevo.chartfx.desktop.internal.ChartContext2 context) {
    this(context, true);
  }

  public com.belnevo.chartfx.desktop.internal.Pane getItemPane(int index) {
    return (com.belnevo.chartfx.desktop.internal.Pane)super.getItemObject(index);
  }

  /**
   * Declares one key, named "index", and returns the key count (1); fillKeys and getItem use the
   * same single key.
   */
  public int describeKeys(com.belnevo.chartfx.desktop.internal.IndexedCollection.ItemInfo info) {
    info.names = new String[] {
        "index"
    };
    return 1;
  }

  /**
   * Ignores indices and goes through Add, so a pane whose own index is 0 replaces the main pane
   * and any other pane is appended.
   */
  public void setItem(int[] indices, com.belnevo.sfxnet.System.Object object) {
    Add((com.belnevo.chartfx.desktop.internal.Pane)object);
  }

  /**
   * The key is the pane's own getIndex(), not its position in the list; for a null item keys[0]
   * stays 0 and value is null.
   */
  public void fillKeys(com.belnevo.chartfx.desktop.internal.IndexedCollection.ItemArgs args) {
    args.keys = new int[1];
    args.value = args.item;

    if (args.item != null) {
      args.keys[0] = ((com.belnevo.chartfx.desktop.internal.Pane)args.item).getIndex();
    }
  }

  public com.belnevo.sfxnet.System.Object getItem(int[] indices) {
    int index = indices[0];
    // Grows the collection with default panes until position index exists; for example, index 3
    // keeps calling Add while getCount() is 3 or less.
    while (index >= getCount()) {
      Add(new com.belnevo.chartfx.desktop.internal.Pane());
    }
    return getItemPane(index);
  }

  /**
   * Casts the ambient to Chart, so it may only run when the ambient is a Chart; callers such as
   * removeAt check hasAmbient first.
   */
  public void removeOrphanedSeries() {
    com.belnevo.chartfx.desktop.internal.Chart owner = (com.belnevo.chartfx.desktop.internal.Chart)getAmbient();
    com.belnevo.sfxnet.internal.ChildList seriesAttributesCollection = owner.getSeries();
    com.belnevo.sfxnet.internal.Iterator2 iterator = seriesAttributesCollection.getEnumerator();

    while (iterator.moveNext()) {
      com.belnevo.chartfx.desktop.internal.SeriesAttributes sa = (com.belnevo.chartfx.desktop.internal.SeriesAttributes)iterator.getCurrent();
      // indexOf returns -1 for a pane that is no longer in this collection, and that series' pane
      // reference is then cleared.
      if (indexOf(sa.getPane()) == -1) {
        sa.setPane((com.belnevo.chartfx.desktop.internal.Pane)null);
      }
    }
  }

  /**
   * Input and output of arrangePanes: bounds starts as the available area and holds the arranged
   * result once the call returns.
   */
  public static class LayoutArgs {
    public com.belnevo.chartfx.desktop.internal.ChartElement context = null;
    public com.belnevo.chartfx.desktop.internal.GraphicsContext measureContext = null;
    public int flags = 0;
    public com.belnevo.sfxnet.internal.ObjectState bounds = new com.belnevo.sfxnet.internal.ObjectState();
    public LayoutArgs(com.belnevo.chartfx.desktop.internal.ChartElement context, com.belnevo.chartfx.desktop.internal.GraphicsContext measureContext, int flags, com.belnevo.sfxnet.internal.ObjectState bounds) {
      this.context = context;
      this.measureContext = measureContext;
      this.flags = flags;
      this.bounds = bounds;
    }

  }

  /**
   * Lays out each pane's axes inside the same starting bounds and keeps, field by field, the
   * largest x, y, width and height seen, starting from the original bounds.
   */
  public void arrangePanes(com.belnevo.chartfx.desktop.internal.PaneCollection.LayoutArgs args) {
    com.belnevo.sfxnet.internal.ObjectState combinedBounds = args.bounds.copy();
    com.belnevo.sfxnet.internal.ChildList panes = this;
    com.belnevo.sfxnet.internal.Iterator2 iterator = panes.getEnumerator();

    while (iterator.moveNext()) {
      com.belnevo.chartfx.desktop.internal.Pane pane = (com.belnevo.chartfx.desktop.internal.Pane)iterator.getCurrent();
      // Each pane starts from a fresh copy of the original bounds, so one pane's layout never
      // feeds into the next.
      com.belnevo.sfxnet.internal.ObjectState bounds = args.bounds.copy();
      com.belnevo.chartfx.desktop.internal.Pane.LayoutArgs paneArgs = new com.belnevo.chartfx.desktop.internal.Pane.LayoutArgs(args.context, args.measureContext, args.flags, bounds);
      pane.layoutAxes(paneArgs);
      bounds.assign(paneArgs.rect);
      // Example: original (0,0,100,50) with panes giving (10,0,80,50) and (0,5,100,40) produces
      // combined (10,5,100,50).
      combinedBounds.setX(com.belnevo.sfxnet.internal.MathUtil.max(combinedBounds.getX(), bounds.getX()));
      combinedBounds.setY(com.belnevo.sfxnet.internal.MathUtil.max(combinedBounds.getY(), bounds.getY()));
      combinedBounds.setWidth(com.belnevo.sfxnet.internal.MathUtil.max(combinedBounds.getWidth(), bounds.getWidth()));
      combinedBounds.setHeight(com.belnevo.sfxnet.internal.MathUtil.max(combinedBounds.getHeight(), bounds.getHeight()));
    }
    // The merged box goes through copyBoxes together with the original, and the destination it
    // yields becomes the caller's args.bounds.
    com.belnevo.chartfx.desktop.internal.GraphicsUtil.BoxPair pair = new com.belnevo.chartfx.desktop.internal.GraphicsUtil.BoxPair(args.bounds, combinedBounds);
    com.belnevo.chartfx.desktop.internal.GraphicsUtil.copyBoxes(pair);
    args.bounds.assign(pair.destination);
    combinedBounds.assign(pair.source);
  }

  /**
   * Sizes the panes along the stacking direction within mr, then paints every pane's axes with ml
   * and mr.
   */
  public void layoutPanes(com.belnevo.chartfx.desktop.internal.ChartElement context, com.belnevo.chartfx.desktop.internal.GraphicsContext measureContext, int ml, int mr) {
    int contentOffset = 0;
    int contentSize = 0;
    // True only for the first visible pane; it is passed to measure and stops the depth shift from
    // being counted for that pane.
    boolean bProportionNonEmpty = true;
    double sumProportion = 0;
    com.belnevo.sfxnet.internal.ChildList panes = this;
    com.belnevo.sfxnet.internal.Iterator2 iterator = panes.getEnumerator();

    while (iterator.moveNext()) {
      com.belnevo.chartfx.desktop.internal.Pane pane = (com.belnevo.chartfx.desktop.internal.Pane)iterator.getCurrent();
      if (!pane.isVisible()) {
        continue;
      }
      pane.updateTitleAlignment(context);
      int axesSize = pane.measure(measureContext, bProportionNonEmpty);
      // Example: visible panes measuring 30, 20 and 20 with context.count 5 give contentSize
      // 30+20+5+20+5 = 80.
      contentSize += axesSize;
      // In 3D a pane after the first also keeps the depth shift (context.count) from the one before
      // it, as ScaleInfo keeps it above the first: its back wall and title lie that much higher
      // (further right on a horizontal chart) than its front.
      contentSize += bProportionNonEmpty ? 0 : context.count;
      double prop = pane.getProportion();
      sumProportion += prop;
      bProportionNonEmpty = false;
    }
    // With mr 300 and the 80 above, 220 is left to share by proportion; at zero or below, every
    // pane's insets are reset and nothing is scaled.
    int targetSize = mr - contentSize;
    if (targetSize <= 0) {
      panes = this;
      iterator = panes.getEnumerator();

      while (iterator.moveNext()) {
        com.belnevo.chartfx.desktop.internal.Pane pane = (com.belnevo.chartfx.desktop.internal.Pane)iterator.getCurrent();
        pane.resetInsets();
      }
    }
    else {
      panes = this;
      iterator = panes.getEnumerator();

      // Proportion still to be shared among the remaining visible panes
      double remainingProportion = sumProportion;
      bProportionNonEmpty = true;
      while (iterator.moveNext()) {
        com.belnevo.chartfx.desktop.internal.Pane pane = (com.belnevo.chartfx.desktop.internal.Pane)iterator.getCurrent();
        if (!pane.isVisible()) {
          continue;
        }
        // Each visible pane after the first starts context.count further along, and that same
        // amount comes off the size carried to it.
        contentOffset += bProportionNonEmpty ? 0 : context.count;
        contentSize -= bProportionNonEmpty ? 0 : context.count;
        bProportionNonEmpty = false;
        com.belnevo.chartfx.desktop.internal.Pane.ScaleParams scaleArgs = new com.belnevo.chartfx.desktop.internal.Pane.ScaleParams(targetSize, remainingProportion, sumProportion, contentOffset, contentSize);
        pane.applyScale(scaleArgs);
        // applyScale reports where this pane ends; startOffset and endOffset become the next
        // pane's contentOffset and contentSize, which now carries an end offset rather than a
        // total.
        contentOffset = scaleArgs.startOffset;
        contentSize = scaleArgs.endOffset;
        // Subtracting only after applyScale means each pane sees the proportion of itself and all
        // visible panes after it.
        remainingProportion -= pane.getProportion();
      }
    }
    panes = this;
    iterator = panes.getEnumerator();

    // Runs for every pane, visible or not, and after the scale step so each pane paints with its
    // final sizes.
    while (iterator.moveNext()) {
      com.belnevo.chartfx.desktop.internal.Pane pane = (com.belnevo.chartfx.desktop.internal.Pane)iterator.getCurrent();
      pane.paintAxes(context, measureContext, ml, mr);
    }
  }

  /**
   * Returns the OR of every pane's hitTestAxes bits, 0 when there are no panes, and widens
   * errorBox with each pane's boxes.
   */
  public int renderPanes(com.belnevo.chartfx.desktop.internal.SeriesPainter seriesPainter, com.belnevo.sfxnet.internal.ObjectState[] errorBox, int uiElements) {
    // Snapshot of errorBox on entry; errorBox itself is widened inside the loop, so later panes
    // must not start from it.
    com.belnevo.sfxnet.internal.ObjectState[] paneErrorBox = com.belnevo.sfxnet.internal.ObjectState.newArray(errorBox.length);
    com.belnevo.sfxnet.System.Array.wrap(errorBox).copyTo(com.belnevo.sfxnet.System.Array.wrap(paneErrorBox), 0);
    int chartElements = 0;
    com.belnevo.sfxnet.internal.ObjectState[] boxes = com.belnevo.sfxnet.internal.ObjectState.newArray(errorBox.length);
    com.belnevo.sfxnet.internal.ChildList panes = this;
    com.belnevo.sfxnet.internal.Iterator2 iterator = panes.getEnumerator();

    while (iterator.moveNext()) {
      com.belnevo.chartfx.desktop.internal.Pane pane = (com.belnevo.chartfx.desktop.internal.Pane)iterator.getCurrent();
      // Resets boxes to the entry snapshot before each pane, so no pane sees another pane's boxes.
      com.belnevo.sfxnet.System.Array.wrap(paneErrorBox).copyTo(com.belnevo.sfxnet.System.Array.wrap(boxes), 0);
      chartElements |= pane.hitTestAxes(seriesPainter, boxes, uiElements);
      com.belnevo.chartfx.desktop.internal.GraphicsUtil.growBounds(errorBox, boxes);
    }
    return chartElements;
  }

  public void paintPanes(com.belnevo.chartfx.desktop.internal.SeriesPainter seriesPainter, com.belnevo.chartfx.desktop.internal.Adornment2 adornment, boolean screen) {
    com.belnevo.sfxnet.internal.ChildList panes = this;
    com.belnevo.sfxnet.internal.Iterator2 iterator = panes.getEnumerator();

    while (iterator.moveNext()) {
      com.belnevo.chartfx.desktop.internal.Pane pane = (com.belnevo.chartfx.desktop.internal.Pane)iterator.getCurrent();
      pane.paint(seriesPainter, adornment, screen);
    }
  }

  /**
   * Tests the panes in list order and returns the first non-null context, so an earlier pane wins
   * where panes overlap; null if no pane reports a hit.
   */
  public com.belnevo.chartfx.desktop.internal.ChartContext hitTestPanes(com.belnevo.chartfx.desktop.internal.SeriesPainter seriesPainter, com.belnevo.sfxnet.internal.ObjectState[] errorBox, int x, int y, boolean ignoreErrorBox) {
    com.belnevo.sfxnet.internal.ObjectState[] paneErrorBox = com.belnevo.sfxnet.internal.ObjectState.newArray(errorBox.length);
    com.belnevo.sfxnet.System.Array.wrap(errorBox).copyTo(com.belnevo.sfxnet.System.Array.wrap(paneErrorBox), 0);
    com.belnevo.sfxnet.internal.ObjectState[] boxes = com.belnevo.sfxnet.internal.ObjectState.newArray(errorBox.length);
    com.belnevo.sfxnet.internal.ChildList panes = this;
    com.belnevo.sfxnet.internal.Iterator2 iterator = panes.getEnumerator();

    while (iterator.moveNext()) {
      com.belnevo.chartfx.desktop.internal.Pane pane = (com.belnevo.chartfx.desktop.internal.Pane)iterator.getCurrent();
      com.belnevo.sfxnet.System.Array.wrap(paneErrorBox).copyTo(com.belnevo.sfxnet.System.Array.wrap(boxes), 0);
      com.belnevo.chartfx.desktop.internal.ChartContext context = pane.hitTest(seriesPainter, boxes, x, y, ignoreErrorBox);
      // On a hit, errorBox keeps only the growth from panes tested before this one.
      if (context != null) {
        return context;
      }
      com.belnevo.chartfx.desktop.internal.GraphicsUtil.growBounds(errorBox, boxes);
    }
    return null;
  }

  /**
   * Finds the gap between two neighbouring panes at a point, returning a splitter joined to the
   * earlier and later pane, or null.
   */
  public com.belnevo.chartfx.desktop.internal.PaneSplitter findSplitter(int x, int y) {
    com.belnevo.sfxnet.internal.Debug.assertTrue(getAmbient() != null);
    // Points outside the scale info's markers area can never be on a splitter.
    if (!getAmbient().getScaleInfo().markers.contains(x, y)) {
      return null;
    }
    boolean horizontal = getAmbient().getScaleInfo().enabled;
    com.belnevo.chartfx.desktop.internal.Pane prevPane = null;
    com.belnevo.sfxnet.internal.ChildList panes = this;
    com.belnevo.sfxnet.internal.Iterator2 iterator = panes.getEnumerator();

    while (iterator.moveNext()) {
      com.belnevo.chartfx.desktop.internal.Pane pane = (com.belnevo.chartfx.desktop.internal.Pane)iterator.getCurrent();
      com.belnevo.sfxnet.internal.ObjectState paneBounds = pane.getBounds().copy();
      // A point inside a pane is not on a gap, so the search stops and returns null.
      if (paneBounds.contains(x, y)) {
        break;
      }
      if (prevPane != null) {
        boolean found = false;
        // With horizontal set, the gap lies left of this pane, so x must be past its left edge and
        // y within its vertical span; otherwise the gap lies above it and x must be within its
        // width.
        if (horizontal) {
          if (paneBounds.getX() < x && y > paneBounds.getY() && y < paneBounds.getBottom()) {
            found = true;
          }
        }
        else if (paneBounds.getY() > y && x > paneBounds.getX() && x < paneBounds.getRight()) {
          found = true;
        }
        if (found) {
          return new com.belnevo.chartfx.desktop.internal.PaneSplitter(prevPane, pane, horizontal);
        }
      }
      prevPane = pane;
    }
    return null;
  }

  @Override
  public String getDisplayName() {
    return "Panes";
  }

  /**
   * Returns the first pane in list order whose bounds contain the point, or null.
   */
  public com.belnevo.chartfx.desktop.internal.Pane findPaneAt(int x, int y) {
    com.belnevo.sfxnet.internal.ChildList panes = this;
    com.belnevo.sfxnet.internal.Iterator2 iterator = panes.getEnumerator();

    while (iterator.moveNext()) {
      com.belnevo.chartfx.desktop.internal.Pane pane = (com.belnevo.chartfx.desktop.internal.Pane)iterator.getCurrent();
      if (pane.getBounds().contains(x, y)) {
        return pane;
      }
    }
    return null;
  }

  // The main pane (index 0) always survives a clear
  @Override
  public void Clear() {
    // Read before super.Clear, which removes it, and put back through super.Add so this class's
    // index-0 rule does not apply.
    com.belnevo.chartfx.desktop.internal.Pane pane0 = getItemPane(0);
    super.Clear();
    super.Add(pane0);
  }

  @Override
  public void removeAt(int index) {
    // Position 0 is silently ignored, so the main pane can never be removed by position.
    if (index != 0) {
      super.removeAt(index);
      // A series whose pane went goes back to the main pane's axis.
      if (hasAmbient()) {
        removeOrphanedSeries();
      }
    }
  }

  /**
   * Each pane goes through Add, so one whose index is 0 replaces the main pane instead of being
   * appended.
   */
  public void addAll(com.belnevo.chartfx.desktop.internal.Pane[] array) {
    com.belnevo.chartfx.desktop.internal.Pane[] arr = array;
    for (com.belnevo.chartfx.desktop.internal.Pane item: arr) {
      Add(item);
    }
  }

  // A pane with index 0 replaces the main pane instead of being appended
  public void Add(com.belnevo.chartfx.desktop.internal.Pane item) {
    if (item.getIndex() != 0) {
      super.Add(item);
    }
    else {
      super.setItemObject(0, item);
    }
  }

  /**
   * An insert at 0 is moved to 1, so the main pane stays first.
   */
  public void insert(int index, com.belnevo.chartfx.desktop.internal.Pane item) {
    if (index == 0) {
      index = 1;
    }
    super.insertItem(index, item);
  }

  public void insertAll(com.belnevo.chartfx.desktop.internal.Pane[] array, int index) {
    super.insertArray(array, index);
  }

  /**
   * Checks the pane's own index, not its position, so any pane reporting index 0 is never removed.
   */
  public void removeItem(com.belnevo.chartfx.desktop.internal.Pane item) {
    if (item.getIndex() != 0) {
      super.removeItem(item);
    }
  }

  public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly() {
    return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
  }

}
