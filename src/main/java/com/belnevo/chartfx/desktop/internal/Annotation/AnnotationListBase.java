/*
 * Keeps the ordered annotation objects that belong to one Annotations owner and reacts to list
 * changes through the CollectionBase hooks. An inserted item is attached to the owner and a
 * replacing one is attached as well, inserts and removals invalidate the item, and inserts,
 * replacements and clears set modified. hitTest walks the items from last to first and returns the
 * first one whose findHit scores above zero, and dispose disposes every item that implements
 * Disposable.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Collections.CollectionBase;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.ICollection;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.Point2;

public abstract class AnnotationListBase extends CollectionBase implements Disposable
{
  /**
   * Owner handed to items on insert and replace; when it is null, onInsert skips attach.
   */
  private Annotations annotations = null;
  /**
   * Set by onInsert, onSet and onClear but not by onRemove; nothing here sets it back to false,
   * and copy takes the source's value.
   */
  public boolean modified = false;

  protected AnnotationListBase(Annotations parent)
  {
    this.annotations = parent;
  }

  public Annotations getAnnotations()
  {
    return this.annotations;
  }

  public void setAnnotations(Annotations value)
  {
    this.annotations = value;
  }

  public AnnotationObject getItemAnnotationObject(int index)
  {
    return ((AnnotationObject)getList().getItemObject(index));
  }

  public void dispose()
  {
    // Requires the inner list to be a ChildList; items stay in the list after they are disposed.
    Iterator2 iterator = ((ChildList) getList()).getEnumerator();
    try
    {
      while (iterator.moveNext())
      {
        com.belnevo.sfxnet.System.Object dispObj = iterator.getCurrent();
        Disposable d = (dispObj instanceof Disposable) ? (Disposable)dispObj : null;
        if (d != null)
          d.dispose();
      }
    }
    finally
    { iterator = null;
    }
  }

  @Override
  protected void onInsert(int index, com.belnevo.sfxnet.System.Object value)
  {
    // A value that is not an AnnotationObject fails this cast before the base insert runs; a new
    // item always starts unselected.
    AnnotationObject ao = (AnnotationObject) value;
    ao.setSelected(false);
    // A list that belongs to annotations hands them to the new item, so it can measure and paint.
    if (this.annotations != null)
      ao.attach(this.annotations);
    // The chart is painted again with the new item (as a change of colour does).
    ao.invalidate();
    super.onInsert(index, value);
    this.modified = true;
  }

  @Override
  protected void onSet(int index, com.belnevo.sfxnet.System.Object value)
  {
    // Unlike onInsert, a non-annotation value passes without a cast error, and attach is called
    // even when annotations is null.
    AnnotationObject ao = (value instanceof AnnotationObject) ? (AnnotationObject) value : null;
    super.onSet(index, value);
    if (ao != null)
    {
      ao.attach(this.annotations);
    }
    this.modified = true;
  }

  @Override
  protected void onRemove(int index, com.belnevo.sfxnet.System.Object value)
  {
    // The chart is painted again without the item.
    ((AnnotationObject) value).invalidate();
    super.onRemove(index, value);
  }

  @Override
  protected void onClear()
  {
    super.onClear();
    this.modified = true;
  }

  public void Add(AnnotationObject value)
  {
    getList().add(value);
  }

  public void insert(int index, AnnotationObject value)
  {
    getList().insert(index, value);
  }

  public void remove(AnnotationObject value)
  {
    getList().remove(value);
  }

  public boolean contains(AnnotationObject item)
  {
    return getList().contains(item);
  }

  public void copyTo(AnnotationObject[] array, int arrayIndex)
  {
    ((ICollection)getList()).copyTo(Array.wrap(array), arrayIndex);
  }

  public int indexOf(AnnotationObject value)
  {
    return getList().indexOf(value);
  }

  /**
   * Tests from the highest index down, so a later item wins over an earlier one at the same point,
   * and the score stays in hitTest.score. With items 0 to 2 where only item 1 scores 4, item 2 is
   * tried first, then item 1 is returned with score 4. If nothing hits, null is returned and score
   * holds item 0's result, or is unchanged on an empty list.
   */
  public AnnotationObject hitTest(HitTest hitTest)
  {
    for (int i = getCount() - 1; i >= 0; i--)
    {
      AnnotationObject ao = getItemAnnotationObject(i);
      hitTest.score = ao.findHit(hitTest.point);
      if (hitTest.score > 0)
      {
        return ao;
      }
    }
    return null;
  }

  @Override
  public com.belnevo.sfxnet.System.Object copy(com.belnevo.sfxnet.System.Object source)
  {
    super.copy((AnnotationListBase)source);
    // The owner reference is shared with the source, not copied.
    this.annotations = ((AnnotationListBase)source).annotations;
    this.modified = ((AnnotationListBase)source).modified;

    return this;
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms_Annotation();
  }

  /**
   * Carries the query point in and the winning score out; point is its own Point2 filled by
   * assign, and score holds location until hitTest overwrites it.
   */
  public static class HitTest
  {
    public Point2 point = new Point2();
    public int score = 0;

    public HitTest(Point2 p, int location)
    {
      this.point.assign(p);
      this.score = location;
    }
  }
}
