/*
 * Keeps an ordered list of annotation objects and draws them, and turns mouse input into
 * selecting, creating, moving, resizing, grouping and reordering them. layoutObjects is called
 * once for the objects marked PaintBefore and once for the rest; only the second call draws
 * handles and stores the bounds the next call compares against. Mouse handling runs as a sequence:
 * onMouseMove hit-tests while idle and records hitObject and dragMode, startDrag records the start
 * point, further onMouseMove calls preview the change, and onMouseUp/endDrag apply it. The
 * selection list, focus object and drag fields are shared state read by all of these steps.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.chartfx.desktop.internal.PaletteSource;
import com.belnevo.chartfx.desktop.internal.GeometryHelper;
import com.belnevo.chartfx.desktop.internal.GraphicsContext;
import com.belnevo.chartfx.desktop.internal.GraphicsWrapper;
import com.belnevo.chartfx.desktop.internal.IDataBindable;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.chartfx.desktop.internal.LayoutHolder;
import com.belnevo.sfxnet.System.Collections.ArrayList;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.ClipRegion;
import com.belnevo.sfxnet.internal.ConstructorInfo;
import com.belnevo.sfxnet.internal.Cursor;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.Enumerable;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.LoadException;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.SerializationHelper;
import com.belnevo.sfxnet.internal.StateBuffer;
import com.belnevo.sfxnet.internal.StockCursors;

public class AnnotationList extends AnnotationListBase implements IDataBindable {
  /**
   * Result holder for findObjectAt: the caller passes the point to test, and hitFlags is
   * overwritten with the flags returned by the object that was hit.
   */
  public static class HitTestInfo {
    public Point2 point;
    public int hitFlags;

    /**
     * The point is assigned into this instance's own Point2, so later changes to the caller's
     * point do not reach it.
     */
    public HitTestInfo(Point2 point, int hitFlags) {
      this.point = new Point2();
      this.hitFlags = 0;
      this.point.assign(point);
      this.hitFlags = hitFlags;
    }
  }
  /**
   * Argument and result of hitTest: point and modifiers go in, and hitTest writes the drag delta
   * into size.
   */
  public static class ResizeInfo {
    public Image2 size;
    public Point2 point;
    public int modifiers;
    public boolean keepSquare;

    public ResizeInfo(Image2 size, Point2 point, int modifiers, boolean keepSquare) {
      this.size = new Image2();
      this.point = new Point2();
      this.modifiers = 0;
      this.keepSquare = false;
      // size keeps the caller's instance rather than the Image2 made above, so hitTest writes
      // straight into the caller's object.
      this.size = size;
      this.point.assign(point);
      this.modifiers = modifiers;
      this.keepSquare = keepSquare;
    }
  }
  /**
   * Returns null when the list has no Annotations owner; most methods below dereference the result
   * without checking, so they need an owner.
   */
  private PaletteSource getHost() {
    if(getAnnotations() != null) {
      return getAnnotations().getHost();
    }
    else {
      return null;
    }
  }

  @Override
  public Annotations getAnnotations() { return super.getAnnotations(); }

  @Override
  public void setAnnotations(Annotations value) {
    super.setAnnotations(value);
    selection.setAnnotations(value);
  }

  public Type objectType;
  public Color foreColor;
  public Color backColor;
  public boolean copyOnDrag;
  public Point2 dragStart;
  public Point2 dragCurrent;
  /**
   * The low four bits index the cursors table; other bits, such as 16, 32, 4096, 8192 and 0x8000,
   * are tested by the drag methods below.
   */
  public int dragMode; // flags
  public AnnotationObject hitObject;
  /**
   * Union of the bounds of every object drawn by the last layoutObjects call that had non-empty
   * bounds, shifted the same way as the drawing.
   */
  private ObjectState unionBounds;
  private Cursor[] cursors;
  /**
   * Selection bounds captured in startDrag and invalidated on the host once the drag ends.
   */
  private ObjectState invalidBounds;
  private boolean previewShown;
  private boolean dragging;
  /**
   * drawBounds (client rectangle relative to the bounds origin) and paintBounds (bounds as given)
   * are stored by the last after-pass of layoutObjects and used to work out how far the bounds
   * moved or grew.
   */
  private ObjectState drawBounds;
  private ObjectState paintBounds;
  /**
   * Position in the list of the object layoutObjects is handling; it counts skipped objects too,
   * so it matches the list index.
   */
  private int currentIndex;
  public SelectionList selection;
  public AnnotationObject focusObject;
  /**
   * layoutMode given to objects made by createObject; the constructor sets it to 1, so new objects
   * are not offset by the bounds in layoutObjects.
   */
  public int defaultStyle;

  public AnnotationList() {
    this(null);
  }
  public AnnotationList(Annotations owner) {
    super(owner);
    objectType = null;
    foreColor = new Color();
    backColor = new Color();
    copyOnDrag = false;
    dragStart = new Point2();
    dragCurrent = new Point2();
    dragMode = 0;
    hitObject = null;
    unionBounds = new ObjectState();
    cursors = null;
    invalidBounds = new ObjectState();
    previewShown = false;
    dragging = false;
    drawBounds = new ObjectState();
    paintBounds = new ObjectState();
    currentIndex = 0;
    selection = null;
    focusObject = null;
    defaultStyle = 0;

    this.foreColor.assign(Color.getTransparent());
    this.backColor.assign(Color.getWhite());
    this.focusObject = null;
    this.hitObject = null;
    this.dragging = false;
    this.objectType = null;
    // The table has eight entries, in the order the low four dragMode bits select them in
    // onMouseMove.
    this.cursors = new Cursor[8];
    this.cursors[0] = StockCursors.defaultCursor();
    this.cursors[1] = StockCursors.sizeNorth();
    this.cursors[2] = StockCursors.sizeNorthEast();
    this.cursors[3] = StockCursors.sizeEast();
    this.cursors[4] = StockCursors.sizeSouthEast();
    this.cursors[5] = StockCursors.sizeSouth();
    this.cursors[6] = StockCursors.cross();
    this.cursors[7] = StockCursors.move();
    // The selection is built with the same owner passed to this list; setAnnotations keeps the two
    // in step later.
    this.selection = new SelectionList(owner);
    this.unionBounds.assign(ObjectState.EMPTY);
    this.defaultStyle = 1;
    this.copyOnDrag = false;
  }

  public int getCurrentObjectIndex() {
    return currentIndex;
  }

  /**
   * Draws every object whose PaintBefore flag equals grouping. When oldWidth and oldHeight are
   * both non-zero, all rectangles are scaled from the host's current draw size to that old size;
   * otherwise both sizes come from graphics and the two are equal. Objects with layoutMode 0 are
   * kept relative to the bounds and are shifted by anchor when the bounds change, moved into place
   * to draw, then moved back. On the after pass the selection handles may be drawn and the bounds
   * are stored for the next call.
   */
  public void layoutObjects(GraphicsContext graphics, ObjectState bounds, boolean skipHandles, boolean grouping, int oldWidth, int oldHeight) {
    ObjectState bounds1 = new ObjectState();
    ObjectState bounds2 = new ObjectState();
    ObjectState.EMPTY.copy();
    ObjectState newBounds = new ObjectState();
    ObjectState paintBounds = new ObjectState();
    ObjectState newBounds1 = new ObjectState();
    ObjectState newBounds2 = new ObjectState();
    ObjectState negativeBounds = new ObjectState();
    ObjectState paintedBounds = new ObjectState();
    ObjectState drawBounds = new ObjectState();

    int width = 0;
    int height = 0;
    int newWidth = 0;
    int newHeight = 0;
 
    // Example: host draw size 800x600 with oldWidth 400 and oldHeight 300 gives oldSize (800,600)
    // and newSize (400,300), so each rectangle below is scaled between the two.
    if (oldWidth != 0 && oldHeight != 0) {
      Graphics2 ds = getHost().getDrawGraphics();
      width = (int)ds.getWidth();
      height = (int)ds.getHeight();
      newWidth = oldWidth;
      newHeight = oldHeight;
      ds.dispose();
    }
    else {
      newWidth = (int)graphics.getGraphics().getWidth();
      width = newWidth;
      newHeight = (int)graphics.getGraphics().getHeight();
      height = newHeight;
    }

    Point2 newSize = new Point2(newWidth, newHeight);
    Point2 oldSize = new Point2(width, height);
    this.unionBounds.assign(ObjectState.EMPTY);

    boolean isEmpty = bounds.isEmpty();
    bounds2.assign(this.getHost().getClientRectangle());
    Point2 origin = getAnnotations().getChart().getPlotOrigin();
    ClipRegion oldClip = graphics.getClip();
    ClipRegion newClip = new ClipRegion(bounds2.copy());
    ClipRegion plotClip = new ClipRegion(bounds.copy());
    // Objects are only repositioned when a previous after-pass stored paint bounds and the
    // rectangle now differs from them: flag compares the bounds and flag1 compares the client
    // rectangle.
    boolean flag = !this.paintBounds.isEmpty() && !bounds.equals(this.paintBounds.copy());
    boolean flag1 = !this.paintBounds.isEmpty() && !bounds2.equals(this.paintBounds.copy());
    newBounds.assign(bounds);
    newBounds1.assign(bounds2);
    paintBounds.assign(this.paintBounds);
    drawBounds.assign(this.drawBounds);
    // The stored paint and draw bounds are scaled with the same sizes as the current ones, so the
    // differences taken in the anchor code are between rectangles in the same units.
    GeometryHelper.RectScaleArgs boundsScaleArgs = new GeometryHelper.RectScaleArgs(newBounds, oldSize, newSize);
    GeometryHelper.scaleRect(boundsScaleArgs);
    newBounds.assign(boundsScaleArgs.bounds);
    GeometryHelper.RectScaleArgs items2ScaleArgs = new GeometryHelper.RectScaleArgs(newBounds1, oldSize, newSize);
    GeometryHelper.scaleRect(items2ScaleArgs);
    newBounds1.assign(items2ScaleArgs.bounds);
    GeometryHelper.RectScaleArgs paintScaleArgs = new GeometryHelper.RectScaleArgs(paintBounds, oldSize, newSize);
    GeometryHelper.scaleRect(paintScaleArgs);
    paintBounds.assign(paintScaleArgs.bounds);
    GeometryHelper.RectScaleArgs drawScaleArgs = new GeometryHelper.RectScaleArgs(drawBounds, oldSize, newSize);
    GeometryHelper.scaleRect(drawScaleArgs);
    drawBounds.assign(drawScaleArgs.bounds);
    // Starts at -1 because it is incremented before the PaintBefore test, so the first object gets
    // index 0.
    this.currentIndex = -1;
    try {
      ObjectState objectBounds = new ObjectState();
      Iterator2 iterator = ((Enumerable) this).getEnumerator();
      while (iterator.moveNext()) {
        AnnotationObject obj = (AnnotationObject) iterator.getCurrent();
        this.currentIndex++;
        // grouping is true on the PaintBefore pass: each object draws in the pass its
        // PaintBefore setting picks.
        if (obj.isPaintBefore() != grouping) {
          continue;
        }
        // Groups measure changes against the client rectangle taken relative to the bounds origin
        // and the stored draw bounds; other objects against the bounds and the stored paint
        // bounds. newBounds2 is the area an object must overlap to be drawn.
        boolean isGroupCurrent = obj.isGroup();
        if (isGroupCurrent) {
          newBounds2.assign(bounds2);
          negativeBounds.assign(newBounds1);
          negativeBounds.offset(-newBounds.getX(), -newBounds.getY());
          paintedBounds.assign(drawBounds);
        }
        else {
          newBounds2.assign(bounds);
          negativeBounds.assign(newBounds);
          paintedBounds.assign(paintBounds);
        }
        boolean isPaint = isGroupCurrent ? flag1 : flag;
        // Only objects with layoutMode 0 follow the bounds; others keep their coordinates and are
        // only scaled.
        if (obj.layoutMode == 0) {
          int anchor = obj.getAnchor();
          if (isPaint) {
            // Anchor 0 moves the object by half the growth. Example: width 400 to 500 and height
            // 300 to 340 adds 50 to Left and 20 to Top.
            if (anchor == 0) {
              obj.setTop(obj.getTop() + (negativeBounds.getHeight() - paintedBounds.getHeight()) / 2);
              obj.setLeft(obj.getLeft() + (negativeBounds.getWidth() - paintedBounds.getWidth()) / 2);
            }
            else {
              // Bit 8 applies the width growth: with bit 4 as well it widens the object, otherwise
              // it moves Left. Bits 2 and 1 do the same for height and Top.
              if ((anchor & 8) != 0) {
                if ((anchor & 4) != 0) {
                  obj.setWidth(obj.getWidth() + (negativeBounds.getWidth() - paintedBounds.getWidth()));
                }
                else {
                  obj.setLeft(obj.getLeft() + (negativeBounds.getWidth() - paintedBounds.getWidth()));
                }
              }

              if ((anchor & 2) != 0) {
                if ((anchor & 1) != 0) {
                  obj.setHeight(obj.getHeight() + (negativeBounds.getHeight() - paintedBounds.getHeight()));
                }
                else {
                  obj.setTop(obj.getTop() + (negativeBounds.getHeight() - paintedBounds.getHeight()));
                }
              }

              // For groups, bits 4 and 1 also follow how far the rectangle's left and top edges
              // moved, not just its size.
              if (isGroupCurrent) {
                if ((anchor & 4) != 0) {
                  obj.setLeft(obj.getLeft() + (negativeBounds.getLeft() - paintedBounds.getLeft()));
                }

                if ((anchor & 1) != 0) {
                  obj.setTop(obj.getTop() + (negativeBounds.getTop() - paintedBounds.getTop()));
                }
              }
            }
          }
          // Stored coordinates are relative to the bounds origin; this offset is undone after
          // drawing so the stored values stay relative.
          obj.offset(newBounds.getLeft(), newBounds.getTop());
        }
        // scale returns true when the object changed something that must be put back with
        // restoreScale once it has been drawn.
        boolean isColorChanged = obj.scale(oldSize.toPoint(), newSize.toPoint());
        // An object placed by its pixels (not laid out in the bounds, nor attached to values) keeps
        // them in the plot control's; painted off the screen, it is drawn from the place the
        // control has in the picture (the chart's plot origin).
        Point2 shift = obj.layoutMode != 0 && obj.attachMode == 0 ? origin : new Point2(0, 0);
        // With empty bounds every object is drawn with no clip change and no overlap test, and
        // unionBounds is not updated.
        if (!isEmpty) {
          objectBounds.assign(obj.getBounds());
          objectBounds.offset(shift.getX(), shift.getY());
          this.unionBounds.assign(ObjectState.union(this.unionBounds.copy(), objectBounds.copy()));

          // Groups draw inside the item area, and objects kept to the plot area inside the plot's
          // bounds. That region is installed through setClip and the previous one is put back after
          // drawing.
          if (isGroupCurrent || obj.isPlotAreaOnly()) {
            graphics.setClip(obj.isPlotAreaOnly() ? plotClip : newClip);
          }

          // Objects that do not overlap their area (the bounds, or the client rectangle for
          // groups) are skipped but still counted in unionBounds.
          bounds1.assign(ObjectState.intersect(newBounds2.copy(), objectBounds.copy()));
          if (!GeometryHelper.isEmpty(bounds1.copy())) {
            // The origin is moved by the shift for the draw and moved back by the negative shift,
            // leaving graphics as it was for the next object.
            graphics.setOrigin(shift.getX(), shift.getY());
            obj.draw(graphics);
            graphics.setOrigin(-shift.getX(), -shift.getY());
          }

          if (isGroupCurrent || obj.isPlotAreaOnly()) {
            graphics.setClip(oldClip);
          }
        }
        else {
          graphics.setOrigin(shift.getX(), shift.getY());
          obj.draw(graphics);
          graphics.setOrigin(-shift.getX(), -shift.getY());
        }

        // Undone after drawing so the object keeps its unscaled values between calls.
        if (isColorChanged) obj.restoreScale();

        if (obj.layoutMode == 0) {
          obj.offset(-newBounds.getX(), -newBounds.getY());
        }
      }
    }
    finally{
    }

    // All three clip regions are disposed after the loop; clips set on graphics during the loop
    // are not used after this point.
    if (oldClip != null) oldClip.dispose();
    newClip.dispose();
    plotClip.dispose();
    // Handles and the stored paint and draw bounds change only on the after pass. The next
    // call compares against them: draw bounds relative to the bounds origin, paint bounds as
    // given.
    if (!grouping) {
      if (copyOnDrag && !skipHandles) {
        try {
          ObjectState objectBounds = new ObjectState();
          Iterator2 iterator = ((Enumerable) selection).getEnumerator();
          while (iterator.moveNext()) {
            AnnotationObject obj = (AnnotationObject) iterator.getCurrent();
            if (!isEmpty) {
              objectBounds.assign(obj.getBounds());
              bounds1.assign(ObjectState.intersect(bounds.copy(), objectBounds.copy()));
              if (!GeometryHelper.isEmpty(bounds1.copy())) {
                obj.drawHandles(graphics);
              }
            }
            else {
              obj.drawHandles(graphics);
            }
          }
        }
        finally{
        }
      }
      // The client rectangle is stored relative to the bounds origin; the group branch above
      // builds negativeBounds the same way, so the two compare directly next time.
      bounds2.offset(-bounds.getX(), -bounds.getY());
      this.drawBounds.assign(bounds2);
      this.paintBounds.assign(bounds);
    }
  }

  /**
   * Creates an object of the given type through its parameterless constructor and adds it to the
   * list. Returns null when the type is null, has no such constructor, or the call yields null.
   * The object is added before it is placed and sized, then given defaultStyle as its layoutMode
   * and foreColor as its colour, with backColor going to its line.
   */
  public AnnotationObject createObject(Type objectType, int x, int y, int w, int h) {
    AnnotationObject annotationObject = null;
    if (objectType == null) return null;
    ConstructorInfo constructor = objectType.getConstructor(new Type[0]);
    if (constructor == null) return null;
    annotationObject = (AnnotationObject)constructor.invoke(0, null, new com.belnevo.sfxnet.System.Object[0], CultureInfo.getInvariantCulture());
    if (annotationObject == null) return null;
    Add(annotationObject);
    annotationObject.layoutMode = this.defaultStyle;
    modified = true;
    annotationObject.move(x, y, true, true);
    annotationObject.resize(w, h, true, 2624, true);
    annotationObject.setColor(this.foreColor);
    annotationObject.getLine().setColor(this.backColor);
    return annotationObject;
  }
 
  /**
   * True only with two or more selected objects.
   */
  public boolean hasMultipleSelection() {
    if (!hasSelection()) return false;
    return selection.getCount() > 1;
  }
 
  /**
   * True only when exactly one object is selected and that object reports it can be ungrouped;
   * ungroupSelection relies on this before casting it to AnnotationGroup.
   */
  public boolean isSingleSelectionFixed() {
    if (hasSelection() && !hasMultipleSelection()) {
      return selection.getItemAnnotationObject(0).canUngroup();
    }
    return false;
  }

  public void refreshSelection(boolean fullRefresh) {
    selection.finishAll();
  }
 
  public ObjectState getSelectionBounds() {
    return this.selection.getUnionBounds();
  }
 
  public boolean hasSelection() {
    return this.selection.getCount() != 0;
  }
 
  /**
   * Passing null with addToList false makes selectObject deselect and drop every selected object
   * and clear the focus object.
   */
  public void clearSelection() {
    selectObject(null, false, false);
  }
 
  /**
   * Only one object holds focus: the previous one is unfocused before the new one is set, and null
   * just clears focus.
   */
  public void setFocusObject(AnnotationObject newFocus) {
    if (focusObject != null) {
      focusObject.setFocused(false);
    }
    focusObject = newFocus;
    if (focusObject != null) {
      focusObject.setFocused(true);
    }
  }

  /**
   * Applies the offset to every selected object through setFlagsAll; the drag methods call it when
   * dragMode bit 16 is set, with the last flag false for a preview and true when the drag ends.
   */
  public void selectAt(int deltaX, int deltaY, boolean copyObject) {
    modified = true;
    selection.setFlagsAll(deltaX, deltaY, copyObject, true);
  }
 
  /**
   * Removes each selected object from the list and empties the selection; returns false and
   * changes nothing when nothing is selected.
   */
  public boolean deleteSelection() {
    if (!hasSelection()) return false;
    modified = true;
    // If the object under the mouse is about to be removed, the hover state is dropped so a later
    // startDrag does not act on it.
    if ((hitObject != null) && hitObject.isSelected()) {
      dragMode = 0;
      hitObject = null;
    }

    refreshSelection(true);
    try {
      Iterator2 iterator = ((Enumerable) selection).getEnumerator();
      while (iterator.moveNext()) {
        remove((AnnotationObject) iterator.getCurrent());
      }
    }
    finally {
    }
    selection.Clear();
    return true;
  }

  /**
   * Moves or resizes every selected object by the delta; hitFlag is the dragMode of the drag,
   * which tells the objects which part was grabbed.
   */
  public void moveSelection(int deltaX, int deltaY, boolean keepSquare, int hitFlag) {
    modified = true;
    selection.setStateAll(deltaX, deltaY, keepSquare, hitFlag);
  }

  /**
   * Does nothing unless two or more objects are selected. Selected objects are added to a new
   * group in list order, removed from the list by deleteSelection, and the group is appended at
   * the end and becomes the only selection.
   */
  public void groupSelection() {
    AnnotationGroup group;
    if (!hasMultipleSelection()) return;
    modified = true;
    group = new AnnotationGroup();
    if(group == null) return;
    try {
      Iterator2 iterator = ((Enumerable) this).getEnumerator();
      while (iterator.moveNext()) {
        AnnotationObject obj = (AnnotationObject) iterator.getCurrent();
        if(obj.isSelected()) {
          group.addAnnotation(obj);
        }
      }
    }
    finally {
    }
    // Recalculated after all members are added and before the members leave the list.
    group.recalculate();
    deleteSelection();
    Add(group);
    selectObject(group, false, false);
  }

  /**
   * Replaces the one selected group by its children. The group's items are placed in the
   * selection, the group is taken out of the underlying list, and addAllObjects then adds the
   * children to this list and marks them selected.
   */
  public void ungroupSelection() {
    AnnotationGroup group;

    if (!isSingleSelectionFixed()) return;
    modified = true;
    refreshSelection(true);
    // The cast relies on isSingleSelectionFixed having confirmed a single object that can be
    // ungrouped.
    group = (AnnotationGroup)selection.getItemAnnotationObject(0);
    clearSelection();

    try {
      Iterator2 iterator = ((Enumerable) group.items).getEnumerator();
      while (iterator.moveNext()) {
        AnnotationObject child = (AnnotationObject) iterator.getCurrent();
        selection.Add(child);
      }
    }
    finally {
    }
    getList().remove(group);
    refreshSelection(true);
    addAllObjects(true);
    refreshSelection(true);
  }

  /**
   * Rebuilds the list as the unselected objects in their old order followed by the selection in
   * selection order; layoutObjects draws in list order, so the selection is drawn last.
   */
  public void bringToFront() {
    ArrayList objects = new ArrayList(getCount());
    try{
      Iterator2 iterator = ((Enumerable) getItems()).getEnumerator();
      while (iterator.moveNext()) {
        AnnotationObject object = (AnnotationObject) iterator.getCurrent();
        if(!selection.contains(object)) objects.add(object);
      }
    }
    finally {

    }
    // The unselected objects are gathered into a separate list first because the items list is
    // cleared before it is refilled.
    getItems().Clear();
    Iterator2 listIterator = ((Enumerable) objects).getEnumerator();
    while (listIterator.moveNext()) {
      com.belnevo.sfxnet.System.Object object = listIterator.getCurrent();
      getItems().add(object);
    }
    Iterator2 selectionIterator = ((Enumerable) selection).getEnumerator();
    while (selectionIterator.moveNext()) {
      com.belnevo.sfxnet.System.Object object = selectionIterator.getCurrent();
      getItems().add(object);
    }
    refreshSelection(false);
  }

  /**
   * Same rebuild as bringToFront but with the selected objects first, so they are drawn before the
   * rest.
   */
  public void sendToBack() {
    ArrayList objects = new ArrayList(getCount());
    try{
      Iterator2 iterator = ((Enumerable) getItems()).getEnumerator();
      while (iterator.moveNext()) {
        AnnotationObject object = (AnnotationObject) iterator.getCurrent();
        if(!selection.contains(object)) objects.add(object);
      }
    }
    finally {

    }
    getItems().Clear();
    Iterator2 selectionIterator = ((Enumerable) selection).getEnumerator();
    while (selectionIterator.moveNext()) {
      com.belnevo.sfxnet.System.Object object = selectionIterator.getCurrent();
      getItems().add(object);
    }
    Iterator2 listIterator = ((Enumerable) objects).getEnumerator();
    while (listIterator.moveNext()) {
      com.belnevo.sfxnet.System.Object object = listIterator.getCurrent();
      getItems().add(object);
    }
    refreshSelection(false);
  }

  /**
   * The index must be valid for the host's palette array. Foreground colours go to foreColor and
   * the selection's value 0, background colours to backColor and value 2; the stored colours also
   * apply to objects made later by createObject.
   */
  public void setPaletteColor(int paletteIndex, boolean isForeGroundColor) {
    modified = true;
    Color color1 = getHost().getPaletteColors()[paletteIndex].copy();
    if (isForeGroundColor) {
      foreColor.assign(color1);
      selection.setItemValue(0, 0, color1.copy());
    }
    else {
      backColor.assign(color1);
      selection.setItemValue(2, 0, color1.copy());
    }
    refreshSelection(true);
  }

  /**
   * Selected objects are tested first, from the last down, using hitTest; then every object from
   * the last index down using findHit. The first positive flag value wins and stays in
   * hitTestInfo.hitFlags; on a miss the flags hold the last object's result, or the input value if
   * nothing was tested.
   */
  public AnnotationObject findObjectAt(HitTestInfo hitTestInfo) {
    AnnotationObject annotationObject;

    for (int i = selection.getCount() - 1; i >= 0; i--) {
      annotationObject = selection.getItemAnnotationObject(i);
      hitTestInfo.hitFlags = annotationObject.hitTest(hitTestInfo.point.toPoint());
      if (hitTestInfo.hitFlags > 0) {
        return annotationObject;
      }
    }
    for (int i = getCount() - 1; i >= 0; i--) {
      annotationObject = getItemAnnotationObject(i);
      hitTestInfo.hitFlags = annotationObject.findHit(hitTestInfo.point.toPoint());
      if (hitTestInfo.hitFlags > 0) {
        return annotationObject;
      }
    }
    return null;
  }

  /**
   * Writes the selection under the key "Selection" into a state buffer through the host's writer,
   * then stores it with SerializationHelper; a LoadException is caught and ignored.
   */
  public void serializeSelection() {
    StateBuffer stateBuffer = new StateBuffer();
    getHost().createWriter(stateBuffer).resolveValue("Selection", this.selection, null, 4);
    try {
      SerializationHelper.writeObject(new LayoutHolder(stateBuffer), false);
    }
    catch(LoadException e) {
    }
  }

  /**
   * Reads back what serializeSelection stored. A load failure or a result that is not a
   * LayoutHolder leaves everything unchanged; otherwise the current selection is cleared and
   * replaced by the read list.
   */
  public void deserializeSelection() {
    com.belnevo.sfxnet.System.Object layout;
    try {
      layout = SerializationHelper.getDefault().deserialize(Type.typeOf(LayoutHolder.class));
    }
    catch(LoadException e) {
      return;
    }

    LayoutHolder value = layout instanceof LayoutHolder ? (LayoutHolder)layout : null;
    if (value != null) {
      IPropertyNotifier view = null;
      view = getHost().createReader(value.getLayout());
      clearSelection();
      // The read list replaces the selection field, so its owner is set again; each item is then
      // added to this list, moved and marked selected.
      this.selection = (SelectionList)view.resolveValue("Selection", this.selection, null, 4);
      this.selection.setAnnotations(getAnnotations());
      try {
        Iterator2 iterator = ((Enumerable) this.selection).getEnumerator();
        while (iterator.moveNext()) {
          AnnotationObject item = (AnnotationObject) iterator.getCurrent();
          Add(item);
          item.move(10, 10, true, true);
          item.setSelected(true);
        }
      }
      finally{
      }
    }
  }

  /**
   * Returns false and changes nothing when current is already selected and preserveChanged is
   * true. With addToList, a selected object is toggled off; otherwise it is added. Without
   * addToList, the old selection is cleared first, so current becomes the only selection, or
   * nothing is selected when current is null.
   */
  public boolean selectObject(AnnotationObject current, boolean addToList, boolean preserveChanged) {
    boolean isHit;
    AnnotationObject hit;

    isHit = false;
    hit = null;
    if (current != null) {
      hit = current;
      isHit = hit.isSelected();
    }
    // startDrag relies on this false result to clear dragMode bit 32 when the hit object was
    // already selected.
    if(isHit && preserveChanged) return false;
    if (current != this.focusObject) {
      setFocusObject(null);
    }
    // preserveChanged is always false here, as the true case with a selected object returned
    // above.
    if (isHit && !preserveChanged && addToList) {
      if (this.selection.contains(current)) {
        this.selection.remove(current);
      }

      hit.setSelected(false);
    }
    else {
      // Each old selected object is unmarked before the list is emptied, so no object stays marked
      // as selected while missing from the list.
      if (!addToList) {
        Iterator2 iterator = ((Enumerable) this.selection).getEnumerator();
        while (iterator.moveNext()) {
          ((AnnotationObject) iterator.getCurrent()).setSelected(false);
        }
        this.selection.Clear();
      }
      if (hit != null) {
        this.selection.Add(hit);
        hit.setSelected(true);
      }
    }
    return true;
  }

  /**
   * Adds every selected object to this list, marking each selected first when select is true.
   */
  public void addAllObjects(boolean select) {
    modified = true;
    try {
      Iterator2 iterator = ((Enumerable) selection).getEnumerator();
      while (iterator.moveNext()) {
        AnnotationObject object = (AnnotationObject) iterator.getCurrent();
        if (select) {
          object.setSelected(true);
        }
        Add(object);
      }
    }
    finally{
    }
  }

  /**
   * Needs a hitObject from an earlier onMouseMove; returns false without one. Bit 8192 only moves
   * focus and returns true without starting a drag. Otherwise it records the start point and the
   * selection bounds and sets dragging.
   */
  public boolean startDrag(Point2 point, boolean copy) {
    if (hitObject == null) {
      return false;
    }
    // -33 clears only bit 32, so endDrag later passes preserveChanged false to selectObject.
    if ((dragMode & 32) == 32 && !selectObject(hitObject, copy, true)) {
      dragMode &= -33;
    }
    if ((dragMode & 8192) == 8192) {
      setFocusObject(hitObject);
      return true;
    }
    // Bit 4096 records the copy request; endDrag reads it back as selectObject's addToList when no
    // preview was drawn.
    if (copy) {
      dragMode |= 4096;
    }
    dragging = true;
    previewShown = false;
    dragStart.assign(point);
    dragCurrent.assign(dragStart);
    invalidBounds.assign(getSelectionBounds());
    return true;
  }

  /**
   * When idle, it hit-tests and sets the cursor and hover state, returning whether something is
   * under the point (always true while objectType is set). While dragging, it computes the delta
   * from the start point, applies it to the selection and draws the preview.
   */
  public boolean onMouseMove(Point2 point, boolean keepSquare) {
    Image2 size = new Image2();
    BindingSourceHost host = (BindingSourceHost) this.getHost().getDraw();

    if (!this.dragging) {
      // With objectType set the cross cursor is shown and hit-testing is skipped, so hitObject and
      // dragMode keep their last values.
      if (this.objectType != null) {
        host.setCursor(StockCursors.cross());
        return true;
      }
      HitTestInfo hitTestInfo = new HitTestInfo(point, this.dragMode);
      AnnotationObject annotationObject = findObjectAt(hitTestInfo);
      this.dragMode = hitTestInfo.hitFlags;
      this.hitObject = annotationObject;
      if (annotationObject == null) {
        host.setCursor(StockCursors.defaultCursor());
        return false;
      }
      else {
        // Example: dragMode 0x23 gives 0x23 & 0x0F = 3, the sizeEast cursor.
        host.setCursor(this.cursors[dragMode & 0x0F]);
        return true;
      }
    }
    else {
      host.setCursor(this.cursors[dragMode & 0x0F]);
      // 0x50 needs both bits 16 and 64, so with both set no preview is drawn and the call returns
      // true.
      if ((dragMode & 0x50) == 80) return true;
      if (point.getX() == dragCurrent.getX() && point.getY() == dragCurrent.getY()) return true;
      GraphicsWrapper graphics = new GraphicsWrapper(getHost().getDrawGraphics());
      // The selection is applied again before the update only when a preview was already drawn,
      // and once more after it.
      if (previewShown) {
        selection.applyStyleQuietly(graphics);
      }
      ResizeInfo resizeInfo = new ResizeInfo(size, point, dragMode, keepSquare);
      hitTest(resizeInfo);
      size.assign(resizeInfo.size);

      if ((dragMode & 0x10) == 16) {
        selectAt(size.getWidth(), size.getHeight(), false);
      }
      else {
        moveSelection(size.getWidth(), size.getHeight(), false, dragMode);
      }
      this.selection.applyStyleQuietly(graphics);
      graphics.dispose();
      previewShown = true;
      dragCurrent.assign(point);
      return true;
    }
  }

  public boolean onMouseUp(Point2 point, boolean keepSquare) {
    return endDrag(point.toPoint(), keepSquare, false);
  }

  /**
   * Returns false when no drag is running, or when bit 0x8000 is set, in which case dragging stays
   * true. With no preview drawn it acts as a click on hitObject. previewDrag applies the preview
   * once more, then deletes the selection when objectType is set or calls selectAt(0, 0, true).
   * Otherwise it applies the final delta and invalidates the area recorded in startDrag.
   */
  public boolean endDrag(Point2 point, boolean keepSquare, boolean previewDrag) {
    if (!dragging) {
      return false;
    }
    if ((dragMode & 0x8000) == 32768) {
      return false;
    }

    dragging = false;
    // dragging is already false here, so a second endDrag call returns false.
    if (!previewShown) {
      selectObject(hitObject, (dragMode & 4096) == 4096 , (dragMode & 32) == 32);
      return true;
    }
    else if (previewDrag) {
      GraphicsWrapper graphics = new GraphicsWrapper(getHost().getDrawGraphics());
      this.selection.applyStyleQuietly(graphics);
      ((Disposable) graphics).dispose();

      if (this.objectType != null) {
        deleteSelection();
      }
      else {
        selectAt(0, 0, true);
      }
    }
    else {
      // The last argument true to selectAt or moveSelection marks the final step, where the
      // previews in onMouseMove passed false.
      Image2 size = new Image2(0, 0);
      ResizeInfo resizeInfo = new ResizeInfo(size, point, dragMode, keepSquare);
      hitTest(resizeInfo);
      size.assign(resizeInfo.size);

      if ((dragMode & 0x10) == 16) {
        selectAt(size.getWidth(), size.getHeight(), true);
      }
      else {
        moveSelection(size.getWidth(), size.getHeight(), true, dragMode);
      }
      refreshSelection(false);
      // invalidBounds holds the selection bounds from before the drag; the area after the change
      // is not added.
      this.getHost().invalidate(invalidBounds.copy());
    }
    return true;
  }

  /**
   * The delta is the point minus dragStart. With keepSquare the axis with the smaller size is
   * changed: set to 0 when dragMode bit 16 is set, otherwise made equal to the larger one.
   * Example: start (10,10), point (40,25) gives (30,15), and keepSquare makes it (30,30), or
   * (30,0) with bit 16. Equal sizes take the second branch.
   */
  public void hitTest(ResizeInfo resizeInfo) {
    resizeInfo.size.setWidth(resizeInfo.point.getX() - dragStart.getX());
    resizeInfo.size.setHeight(resizeInfo.point.getY() - dragStart.getY());

    if (resizeInfo.keepSquare) {
      int hitSize = 0;
      int maxSize = 0;
      if (MathUtil.abs(resizeInfo.size.getWidth()) > MathUtil.abs(resizeInfo.size.getHeight())) {
        if ((dragMode & 0x10) != 0) {
          resizeInfo.size.setHeight(0);
        }
        else {
          resizeInfo.size.setHeight(resizeInfo.size.getWidth());
        }
      }
      else {
        if ((dragMode & 0x10) != 0) {
          resizeInfo.size.setWidth(0);
        }
        else {
          resizeInfo.size.setWidth(resizeInfo.size.getHeight());
        }
      }
    }
  }

  /**
   * Both stored rectangles go through GeometryHelper.syncBounds under the keys "Paint" and "Draw",
   * and the results are written back into the fields.
   */
  public void serialize(boolean checkIntersect, IPropertyNotifier view) {
    GeometryHelper.BoundsSyncArgs paintSyncArgs = new GeometryHelper.BoundsSyncArgs(checkIntersect, view, "Paint", paintBounds);
    GeometryHelper.syncBounds(paintSyncArgs);
    this.paintBounds.assign(paintSyncArgs.bounds);

    GeometryHelper.BoundsSyncArgs drawSyncArgs = new GeometryHelper.BoundsSyncArgs(checkIntersect, view, "Draw", drawBounds);
    GeometryHelper.syncBounds(drawSyncArgs);
    this.drawBounds.assign(drawSyncArgs.bounds);
  }

  @Override
  protected void onClear() {
    super.onClear();
  }

  @Override
  public com.belnevo.sfxnet.System.Object copy(com.belnevo.sfxnet.System.Object source) {
    AnnotationList source2 = (AnnotationList)source;
    super.copy(source2);
    objectType = source2.objectType;
    foreColor.assign(source2.foreColor);
    backColor.assign(source2.backColor);
    copyOnDrag = source2.copyOnDrag;
    dragStart.assign(source2.dragStart);
    dragCurrent.assign(source2.dragCurrent);
    dragMode = source2.dragMode;
    hitObject = source2.hitObject;
    unionBounds.assign(source2.unionBounds);
    cursors = source2.cursors;
    invalidBounds.assign(source2.invalidBounds);
    previewShown = source2.previewShown;
    dragging = source2.dragging;
    drawBounds.assign(source2.drawBounds);
    paintBounds.assign(source2.paintBounds);
    currentIndex = source2.currentIndex;
    selection = source2.selection;
    focusObject = source2.focusObject;
    defaultStyle = source2.defaultStyle;
    return this;
  }

  @Override
  public void resetDefaults() {
    super.resetDefaults();
    resetFields();
  }

  /**
   * Puts new, unassigned instances in the value fields; the colours are not set back to the
   * transparent and white the constructor gives them.
   */
  public void resetFields() {
    this.foreColor = new Color();
    this.backColor = new Color();
    this.dragStart = new Point2();
    this.dragCurrent = new Point2();
    this.unionBounds = new ObjectState();
    this.invalidBounds = new ObjectState();
    this.drawBounds = new ObjectState();
    this.paintBounds = new ObjectState();
  }

  public static Assembly GetAssembly() {
    return new ChartFX_WinForms_Annotation();
  }
}
