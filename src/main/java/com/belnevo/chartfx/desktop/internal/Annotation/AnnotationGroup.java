/*
 * Groups several annotation objects so they act as one: the group keeps its children in a
 * selection list and forwards most of its own operations to them. Style properties are read and
 * written as cells of that list. Hit tests, refresh, attach, moves, flips and rotations run on the
 * group first and then on each child. The group's bounds come from the union of its children at
 * construction, grow as annotations are added, and are used as the frame that children are scaled,
 * flipped or rotated about.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.chartfx.desktop.internal.ChartContext;
import com.belnevo.chartfx.desktop.internal.GraphicsContext;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.chartfx.desktop.internal.Line;
import com.belnevo.chartfx.desktop.internal.Link;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Drawing2D.HatchStyle;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.Image2;

public final class AnnotationGroup extends AnnotationObject
{
  /**
   * Public and reassigned outside the constructors: serialize may replace it with the resolved
   * list, and copyFrom makes it the source group's list.
   */
  public SelectionList items = null;

  public AnnotationGroup ()
  {
    items = new SelectionList (null);
  }

  /**
   * Children are added in array order, then recalculate sets the bounds to their union and
   * refreshes. A null array throws when its length is read.
   */
  public AnnotationGroup (AnnotationObject [] objects)
  {
    this ();

    for (int idx = 0; idx < objects.length; idx++)
      items.Add (objects [idx]);

    recalculate ();
  }

  public AnnotationListBase getList ()
  {
    return items;
  }

  @Override
  public Line getLine ()
  {
    // Each style accessor maps to a cell in row 0 of the items list: column 0 color, 1 line, 7
    // link, 8 visible, 9 hatch style.
    return (Line)items.getItemValue (1, 0);
  }

  @Override
  public void setLine (Line value)
  {
    items.setItemValue (1, 0, value);
  }

  @Override
  public Color getColor ()
  {
    return (Color)items.getItemValue (0, 0);
  }

  @Override
  public void setColor (Color value)
  {
    // A copy of the color is stored, not the caller's instance.
    items.setItemValue (0, 0, value.copy());
  }

  @Override
  public int getHatchStyle ()
  {
    return HatchStyle.Underlying.toInt(items.getItemValue (9, 0));
  }

  @Override
  public void setHatchStyle (int value)
  {
    items.setItemValue (9, 0, HatchStyle.Underlying.fromInt(value));
  }

  @Override
  public boolean isVisible ()
  {
    return com.belnevo.sfxnet.System.Boolean.unbox (items.getItemValue (8, 0));
  }

  @Override
  public void setVisible (boolean value)
  {
    items.setItemValue (8, 0, com.belnevo.sfxnet.System.Boolean.box (value));
  }

  @Override
  public Link getLink ()
  {
    // Reading the link also writes it into column 7 of the list, so the list holds the link most
    // recently read.
    Link link = super.getLink ();
    items.setItemValue (7, 0, link);

    return link;
  }

  @Override
  public ChartContext getContainer ()
  {
    return super.getContainer ();
  }

  @Override
  public void setContainer (ChartContext value)
  {
    super.setContainer (value);
    // The base container is set first, then the change is passed on to the items list.
    items.applyChange (value);
  }

  @Override
  protected void drawBody (GraphicsContext graphics, boolean placement, ObjectState model)
  {
  }

  @Override
  public boolean intersects (Point2 position, Point2 hitTest)
  {
    boolean result = super.intersects (position.copy (), hitTest.copy ());

    Iterator2 iter = ((ChildList) items).getEnumerator ();

    while (iter.moveNext ())
    {
      AnnotationObject annotation = (AnnotationObject)iter.getCurrent ();
      // The child's test is on the left of the || so it runs for every child even after an earlier
      // hit, and the result is true if the group or any child was hit.
      result = annotation.intersects (position.copy (), hitTest.copy ()) || result;
    }

    return result;
  }

  @Override
  public void refresh ()
  {
    super.refresh ();

    Iterator2 iter = ((ChildList) items).getEnumerator ();
    while (iter.moveNext ())
    {
      AnnotationObject annotation = (AnnotationObject)iter.getCurrent ();
      annotation.refresh ();
    }
  }

  public void addAnnotation (AnnotationObject annotation)
  {
    items.Add (annotation);

    ObjectState origins = annotation.getExtent ().copy ();
    ObjectState ubounds = objectBounds.copy ();

    // Grow the group bounds so they also enclose the new annotation
    if (origins.getX () < ubounds.getX ())
    {
      // The width is computed from the right edge before x moves. For a group at x 10 with width
      // 100 (right 110) and a child at left 0: width = 110 - 0 = 110, then x = 0.
      ubounds.setWidth (ubounds.getRight () - origins.getLeft ());
      ubounds.setX (origins.getLeft ());
    }

    if (origins.getY () < ubounds.getY ())
    {
      ubounds.setHeight (ubounds.getBottom () - origins.getTop ());
      ubounds.setY (origins.getTop ());
    }

    if (origins.getRight () > ubounds.getRight ())
      ubounds.setWidth (origins.getRight () - ubounds.getLeft ());

    if (origins.getBottom () > ubounds.getBottom ())
      ubounds.setHeight (origins.getBottom () - ubounds.getTop ());

    // The grown bounds are written to all three bound sets, so display and previous bounds match
    // the new object bounds.
    objectBounds.assign (ubounds);
    displayBounds.assign (objectBounds);
    previousBounds.assign (displayBounds);
  }

  @Override
  public com.belnevo.sfxnet.System.Object getProperty (int column, int row)
  {
    return items.getItemValue (column, row);
  }

  @Override
  public void setProperty (int column, int row, com.belnevo.sfxnet.System.Object value)
  {
    items.setItemValue (column, row, value);
  }

  @Override
  public int findHit (Point2 point)
  {
    // Returns the first positive result in list order; an empty group, or one where no child
    // reports a hit, yields 0.
    if (!(items.getCount () > 0))
      return 0;

    Iterator2 iter = ((ChildList) items).getEnumerator ();

    while (iter.moveNext ())
    {
      int height;
      AnnotationObject child = (AnnotationObject)iter.getCurrent ();
      if ((height = child.findHit (point.copy ())) > 0)
        return height;
    }

    return 0;
  }

  @Override
  public void draw (GraphicsContext graphics)
  {
    com.belnevo.sfxnet.System.Object oldTag = null;
    boolean restoreTag = false;

    // The tag points at this group only while the annotations UI is enabled. It is
    // restored afterwards so the caller's tag is not left pointing here.
    if (owner != null && owner.isEnableUI ())
    {
      oldTag = graphics.getTag ();
      graphics.setTag (this);
      restoreTag = true;
    }

    // The list's style is applied only when the group has children; an empty group draws nothing.
    if ((items.getCount () > 0))
      items.applyStyle (graphics);

    if (restoreTag)
      graphics.setTag (oldTag);
  }

  @Override
  public void drawSegments (GraphicsContext graphics)
  {
    if ((items.getCount () > 0))
      items.applyStyleQuietly (graphics);
  }

  @Override
  public boolean isGroup ()
  {
    return true;
  }

  @Override
  public void move (int x, int y, boolean selected, boolean calculateLayout)
  {
    super.move (x, y, selected, calculateLayout);
    // The same offset and flags are then applied to every item in the list.
    items.setFlagsAll (x, y, selected, calculateLayout);
  }

  @Override
  public void resize (int x, int y, boolean calculateLayout, int anchor, boolean proportionally)
  {
    // The frame is copied before the base resize can change the bounds. When calculateLayout is
    // true the base resize is skipped, so the bounds passed to fitTo equal this frame.
    ObjectState frame = objectBounds.copy ();
    if (!calculateLayout)
      super.resize (x, y, calculateLayout, anchor, proportionally);
    
    // The children are always refitted to the group bounds, whether or not the base resize ran,
    // from the frame the group had before it: fitTo reads the old frame from the group.
    ObjectState bounds = objectBounds.copy ();
    objectBounds.assign (frame);
    fitTo (bounds, calculateLayout);
  }

  @Override
  public void flip (boolean vertical, int groupBounds)
  {
    super.flip (vertical, groupBounds);

    // -1 asks for the group's own axis: the sum of both edges, twice the center line. For top 10
    // and bottom 50 the value is 60, and the children are flipped about it.
    if (groupBounds == -1)
    {
      ObjectState model = objectBounds.copy ();
      groupBounds = vertical ? model.getTop () + model.getBottom (): model.getLeft () + model.getRight ();
    }

    items.flipAll (vertical, groupBounds);
  }

  @Override
  public void rotate (boolean clockwise, Point2 point)
  {
    Point2.Empty.copy ();

    // An empty point means the center of the group
    if (point.isEmpty ())
    {
      ObjectState model = objectBounds.copy ();
      // The caller's point object is set in place. For left 10 and right 30 the center x is (10 +
      // 30) / 2 = 20.
      point.setX ((model.getLeft () + model.getRight ()) / 2);
      point.setY ((model.getTop () + model.getBottom ()) / 2);
    }

    super.rotate (clockwise, point.copy ());
    items.rotateAll (clockwise, point.copy ());
  }

  @Override
  public void fitTo (ObjectState bounds, boolean sizeOnly)
  {
    Image2 newSize = Image2.Empty.copy ();
    Point2 newPosition = Point2.Empty.copy ();
    ObjectState origin = ObjectState.EMPTY.copy ();
    // Origin and size are read before the base fitTo, so children are scaled from the frame the
    // group had on entry.
    Point2 position = getOrigin ().copy ();
    Image2 size = getSize ().copy ();

    super.fitTo (bounds.copy (), sizeOnly);
    newSize.setWidth (bounds.getRight () - bounds.getLeft ());
    newSize.setHeight (bounds.getBottom () - bounds.getTop ());
    newPosition.setX (bounds.getLeft ());
    newPosition.setY (bounds.getTop ());
    
    // Scale every child from the previous group frame into the new one
    Iterator2 iter = ((ChildList) items).getEnumerator ();

    while (iter.moveNext ())
    {
      AnnotationObject next = (AnnotationObject)iter.getCurrent ();
      origin.assign (next.getBounds ());
      // Maps each edge from the old frame into the new one. For example, old x 10 and width 100,
      // new x 50 and width 200, child left 30: 200 * (30 - 10) / 100 + 50 = 90. A zero old width or
      // height only shifts the child along that axis.
      origin.setLeft ((size.getWidth () == 0 ? origin.getLeft () - position.getX () : newSize.getWidth () * (origin.getLeft () - position.getX ()) / size.getWidth ()) + newPosition.getX ());
      origin.setRight ((size.getWidth () == 0 ? origin.getRight () - position.getX () : newSize.getWidth () * (origin.getRight () - position.getX ()) / size.getWidth ()) + newPosition.getX ());
      origin.setTop ((size.getHeight () == 0 ? origin.getTop () - position.getY () : newSize.getHeight () * (origin.getTop () - position.getY ()) / size.getHeight ()) + newPosition.getY ());
      origin.setBottom ((size.getHeight () == 0 ? origin.getBottom () - position.getY () : newSize.getHeight () * (origin.getBottom () - position.getY ()) / size.getHeight ()) + newPosition.getY ());
      // Each child gets its own fitTo with the mapped rectangle, so nested groups scale their
      // children in turn.
      next.fitTo (origin.copy (), sizeOnly);
    }
  }

  @Override
  public void attach (Annotations value)
  {
    super.attach (value);
    // The group, its list and then each child are attached to the same annotations object.
    items.setAnnotations (value);

    Iterator2 iter = ((ChildList) items).getEnumerator ();
    
    while (iter.moveNext ())
    {
      AnnotationObject obj = (AnnotationObject)iter.getCurrent ();
      obj.attach (value);
    }
  }

  public void recalculate ()
  {
    // The group's bounds are replaced by the union of its items' bounds, then the group and every
    // child are refreshed.
    objectBounds.assign (items.getUnionBounds ());
    refresh ();
  }

  @Override
  public void serialize (boolean creating, IPropertyNotifier notifier)
  {
    super.serialize (creating, notifier);

    // The current list is passed in as the value to use when "List" is not resolved.
    // 0x200 writes each item's type, as for the extension's own list, so an XML file makes them again.
    items = (SelectionList)notifier.resolveValue ("List", items, null, 580);
  }

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom (com.belnevo.sfxnet.System.Object oSrc)
  {
    AnnotationGroup from = (AnnotationGroup)oSrc;
    super.copyFrom (from);
    // The list is shared by reference, not copied, so both groups afterwards hold the same list
    // object.
    items = from.items;

    return this;
  }

  public static Assembly GetAssembly ()
  {
    // Each call returns a new assembly instance.
    return new ChartFX_WinForms_Annotation ();
  }
}
