/*
 * Applies one operation at a time to each AnnotationObject held in the list, walking the inherited
 * child enumerator and casting each item. Most methods only forward their arguments to a
 * per-object method such as setProperty, setContainer, move, flip, rotate, resize, reset, draw or
 * drawSegments. Reading and writing are asymmetric: getItemValue asks only the first item, while
 * setItemValue writes to every item. getUnionBounds folds the bounds of all objects that have any
 * into one ObjectState.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.ChartContext;
import com.belnevo.chartfx.desktop.internal.GraphicsContext;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.OperationException;
import com.belnevo.sfxnet.internal.Point2;

public class SelectionList extends AnnotationListBase {
	public SelectionList(Annotations objects) {
		super(objects);
	}

	public void finishAll() {
		for (Iterator2 it = ((ChildList)this).getEnumerator(); it.moveNext();)
		{
			// Each item is cast to AnnotationObject, so a child of another type stops the loop
			// with a ClassCastException.
			AnnotationObject aObj = (AnnotationObject)it.getCurrent();
			aObj.finish();
		}
	}
	/**
	 * Reads from the item at index 0 only. When the selected objects hold different values, the
	 * result reflects that one object.
	 */
	public com.belnevo.sfxnet.System.Object getItemValue(int nPrimaryKey, int nSecondaryKey) {
		return getItemAnnotationObject(0).getProperty(nPrimaryKey, nSecondaryKey);
	}

	/**
	 * Pushes the same value under the same keys into every selected object, in enumerator order.
	 */
	public void setItemValue(int nPrimaryKey, int nSecondaryKey, com.belnevo.sfxnet.System.Object newValue) {
		for (Iterator2 it = ((ChildList)this).getEnumerator(); it.moveNext();)
		{
			AnnotationObject aObj = (AnnotationObject)it.getCurrent();
			aObj.setProperty(nPrimaryKey, nSecondaryKey, newValue);
		}
	}

	/**
	 * Sets every item's container to the given ChartContext.
	 */
	public void applyChange(ChartContext handler) {
		for (Iterator2 it = ((ChildList)this).getEnumerator(); it.moveNext();)
		{
			((AnnotationObject)it.getCurrent()).setContainer(handler);
		}
	}

	public ObjectState getUnionBounds() {
		ObjectState bounds = new ObjectState();
		ObjectState boundsUnion = ObjectState.EMPTY.copy();

		for (Iterator2 it = ((ChildList)this).getEnumerator(); it.moveNext();)
		{
			AnnotationObject aObj = (AnnotationObject)it.getCurrent();

			if (aObj.hasBounds())
			{
				bounds.assign(aObj.getBounds());

				// The first object with bounds seeds the union directly instead of being unioned
				// with the empty starting state. Each later one is merged through
				// ObjectState.union on copies of both states. If no object has bounds, the empty
				// starting state is returned.
				if (boundsUnion.isEmpty())
				{
					boundsUnion.assign(bounds);
				}
				else
				{
					boundsUnion.assign(ObjectState.union(boundsUnion.copy(), bounds.copy()));
				}
			}
		}

		return boundsUnion;
	}

	/**
	 * Forwards the keys and both flags unchanged to each object's move.
	 */
	public void setFlagsAll(int nPrimaryKey, int nSecondaryKey, boolean bModified, boolean bValue) {
		for (Iterator2 it = ((ChildList)this).getEnumerator(); it.moveNext();)
		{
			((AnnotationObject)it.getCurrent()).move(nPrimaryKey, nSecondaryKey, bModified, bValue);
		}
	}

	public void applyStyle(GraphicsContext context) {
		for (Iterator2 it = ((ChildList)this).getEnumerator(); it.moveNext();)
		{
			((AnnotationObject)it.getCurrent()).draw(context);
		}
	}

	/**
	 * Calls drawSegments on each object, whereas applyStyle calls draw.
	 */
	public void applyStyleQuietly(GraphicsContext cc)
	{
		// an OperationException from any object ends the pass silently
		try
	{
		for (Iterator2 it = ((ChildList)this).getEnumerator(); it.moveNext();)
		{
			((AnnotationObject)it.getCurrent()).drawSegments(cc);
		}
	}
	catch (OperationException ex)
	{
	}
	}

	public void flipAll(boolean vertical, int axis) {
		for (Iterator2 it = ((ChildList)this).getEnumerator(); it.moveNext();)
		{
			((AnnotationObject)it.getCurrent()).flip(vertical, axis);
		}
	}

	public void rotateAll(boolean clockwise, Point2 point) {
		for (Iterator2 it = ((ChildList)this).getEnumerator(); it.moveNext();)
		{
			((AnnotationObject)it.getCurrent()).rotate(clockwise, point);
		}
	}
	/**
	 * Forwards to each object's resize, always passing true as the final argument.
	 */
	public void setStateAll(int nPrimaryKey, int nSecondaryKey, boolean bModified, int value) {
		for (Iterator2 it = ((ChildList)this).getEnumerator(); it.moveNext();)
		{
			((AnnotationObject)it.getCurrent()).resize(nPrimaryKey, nSecondaryKey, bModified, value, true);
		}
	}

	/**
	 * Passes null as reset's second argument for every object.
	 */
	public void resetItem(int type) {
		for (Iterator2 it = ((ChildList)this).getEnumerator(); it.moveNext();)
		{
			((AnnotationObject)it.getCurrent()).reset(type, null);
		}
	}
	/**
	 * Returns a new assembly descriptor on every call.
	 */
	public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly() {
		return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation();
	}

}
