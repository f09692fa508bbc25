/*
 * Keeps a polygon annotation as a growable vertex array whose first vertexCount entries are live,
 * and refresh recomputes the object bounds from those entries. Interactive creation calls
 * beginCreate once per click, which appends vertices through setVertex, and then resize, which
 * drags the selected vertex away from lastPoint. A relative resize commits the edit and recomputes
 * the bounds. hitTestHandles chooses the vertex that later resize calls move. Move, rotate, flip
 * and scale change every live vertex along with the base-class bounds, and scale keeps the
 * previous array so restoreScale can put it back.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.chartfx.desktop.internal.GeometryHelper;
import com.belnevo.chartfx.desktop.internal.GraphicsContext;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.Brushes;
import com.belnevo.sfxnet.internal.ControlPaint;
import com.belnevo.sfxnet.internal.DebugOutput;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;

import java.util.Arrays;

public final class AnnotationPolygon extends AnnotationObject
{
	/**
	 * setVertex grows the storage in steps of this many slots, so after such growth the capacity
	 * is a multiple of it.
	 */
	private static final int VERTEX_CHUNK = 4;

	/**
	 * Number of live vertices. The array can be longer than this (see capacity), so every loop
	 * stops at this count and not at vertices.length.
	 */
	private int vertexCount = 0;
	/**
	 * Index of the vertex that resize moves. The constructor sets it to -1, so resize does nothing
	 * until beginCreate or hitTestHandles sets it.
	 */
	private int selectedVertex = 0;
	/**
	 * Position of the selected vertex when the drag began; each resize call starts again from this
	 * point.
	 */
	private Point2 lastPoint = new Point2();
	/**
	 * Set by resize when it runs with no vertices. While it is set, handles are hidden, vertex hit
	 * testing is off, only the segment ending at the selected vertex is drawn, and the next
	 * relative resize drops the last vertex.
	 */
	private boolean pendingVertex = false;
	/**
	 * Allocated length of vertices, which is at least vertexCount.
	 */
	private int capacity = 0;
	private boolean closed = false;
	private Point2[] vertices = null;
	/**
	 * Array kept by scale for restoreScale; it is null when no scaled state is waiting to be
	 * restored.
	 */
	private Point2[] savedVertices = null;
	
	public AnnotationPolygon()
	{
		selectedVertex = -1;
		vertexCount = 0;
		vertices = null;
		capacity = 0;
		// Polygons start closed; this overrides the false in the field initializer.
		closed = true;
	}

	public AnnotationPolygon(Point2[] vertices)
	{
		this();
		setVertices(vertices);
	}

	public int getNumVertex()
	{
		return vertexCount; 
	}
	
	public Point2[] getVertices()
	{
		return vertices;
	}
	
	public void setVertices(Point2[] value)
	{
		// Allocates a new array and assigns each input point into it, so count and capacity both
		// equal the input length with no spare slots. refresh then rebuilds the bounds, which
		// needs at least one point.
		vertices = Point2.createArray(value.length);

		for (int index = 0; index < value.length; ++index)
			vertices[index].assign(value[index]);

		vertexCount = vertices.length;
		capacity = vertexCount;
		refresh();
	}
	
	public boolean isClosed()
	{
		return closed;
	}
	
	public void setClosed(boolean value)
	{
		closed = value;
	}

	public @Override int hitTestHandles(Point2 pt)
	{
		// process vertex hit test
		if (visible && selected && !pendingVertex && ((allowFlags & 1) == 1))
		{
			// Each vertex has a 4x4 square starting 2 pixels above and to the left of it. The loop
			// returns at the first hit, so where squares overlap the lower index wins. Saving
			// lastPoint here makes the later resize deltas count from the vertex's position at
			// this moment.
			for (int i = 0; i < vertexCount; i++)
			{
				ObjectState thumb = new ObjectState(vertices[i].getX() - 2, vertices[i].getY() - 2, 4, 4);
				if (thumb.contains(pt.copy()))
				{
					selectedVertex = i;
					lastPoint.assign(vertices[i]);
					return 2630;
				}
			}
		}
		return 0;
	}
	
	public @Override void drawHandles(GraphicsContext g)
	{
		if (pendingVertex)
			return;

		// Draws the same squares that hitTestHandles tests, filled black.
		for (int i = 0; i < vertexCount; i++)
		{
			com.belnevo.sfxnet.internal.ObjectState thumb = new com.belnevo.sfxnet.internal.ObjectState(vertices[i].getX() - 2, vertices[i].getY() - 2, 4, 4);
			g.fillBounds(Brushes.getBlack(), thumb.copy());
		}
	}
	
	public @Override void move(int x, int y, boolean relative, boolean update)
	{
		ObjectState cur = objectBounds.copy();
		ObjectState old = previousBounds.copy();

		// dx and dy are how far the base bounds have already moved since previousBounds, and the
		// vertices shift by the requested offset minus that amount. For example, x = 10 with the
		// bounds already moved 4 to the right moves every vertex 6.
		int dx = cur.getLeft() - old.getLeft();
		int dy = cur.getTop() - old.getTop();

		if (vertices != null)
		{
			for (int i = 0; i < vertexCount; i++)
			{
				vertices[i].setX(vertices[i].getX() + (x - dx));
				vertices[i].setY(vertices[i].getY() + (y - dy));
			}
		}
		super.move(x, y, relative, update);
	}
	
	public @Override int beginCreate(int x, int y)
	{
		lastPoint.setX(x);
		lastPoint.setY(y);
		// Appends a vertex at the click. The first click also appends a second vertex at the same
		// point so there is a segment end to drag: the count goes 0, 1, 2 and selectedVertex
		// becomes 1. Each later click adds one vertex.
		setVertex(vertexCount, x , y);
		if (vertexCount == 1)
			setVertex(vertexCount, x, y);
		
		// make last vertex current
		selectedVertex = vertexCount - 1;
		
		refresh();
		return 32768;
	}
	
	public @Override void resize(int dx, int dy, boolean relative, int handle, boolean update)
	{
		if (vertexCount == 0)
			pendingVertex = true;

		if (selectedVertex < 0)
			return;

		// Resetting to lastPoint first makes dx and dy total offsets from the start of the drag
		// rather than increments, so repeated calls do not add up.
		vertices[selectedVertex].assign(lastPoint);

		// move the selected vertex along the axis of the dragged handle
		if ((handle & 0x140) == 320)
				vertices[selectedVertex].setY(vertices[selectedVertex].getY() + dy);

		// Each test needs every bit of its mask set in handle; two of the masks move Y by dy and
		// two move X by dx.
		if ((handle & 0x240) == 576)
				vertices[selectedVertex].setY(vertices[selectedVertex].getY() + dy);

		if ((handle & 0x440) == 1088)
				vertices[selectedVertex].setX(vertices[selectedVertex].getX() + dx);

		if ((handle & 0x840) == 2112)
				vertices[selectedVertex].setX(vertices[selectedVertex].getX() + dx);

		// A relative call commits the edit. In the pending state it removes the last vertex and
		// trims the array to exactly vertexCount slots. It then rebuilds the bounds from the
		// vertices and reports the change through onActiveChanged.
		if (relative)
		{
			if (pendingVertex)
			{
				pendingVertex = false;
				--vertexCount;
				capacity = vertexCount;

				Point2[] vertices_new = Point2.createArray(capacity);
				Array.copy(Array.wrap(vertices), 0, Array.wrap(vertices_new), 0, vertexCount);
				vertices = vertices_new;
			}
			updateBounds();
			onActiveChanged(update);
		}
	}
	
	public @Override void rotate(boolean clockwise, Point2 center)
	{
		// An empty center is replaced by the bounds center, rounded up by the +1, and the result
		// is written into the caller's point.
		if (center.isEmpty())
		{
			ObjectState r = objectBounds.copy();
			center.setX((r.getLeft() + r.getRight() + 1) / 2);
			center.setY((r.getTop() + r.getBottom() + 1) / 2);
		}

		Point2 temp;

		// Turns each vertex a quarter turn around the center. With the center at (0,0), the point
		// (1,0) goes to (0,1) when clockwise and to (0,-1) otherwise; refresh then rebuilds the
		// bounds.
		for (int i = 0; i < vertexCount; ++i)
		{
			temp = vertices[i].copy();
			vertices[i].setX(center.getX() + (clockwise ? -(temp.getY() - center.getY()) : (temp.getY() - center.getY())));
			vertices[i].setY(center.getY() - (clockwise ? -(temp.getX() - center.getX()) : (temp.getX() - center.getX())));
		}
		
		refresh();
	}

	public @Override void flip(boolean vertical, int axis)
	{
		super.flip(vertical, axis);

		// a negative axis mirrors around the middle of the bounds
		Point2 center = Point2.Empty.copy();
		if (axis < 0)
		{
			ObjectState r = objectBounds.copy();
			center.setX(r.getLeft() + r.getWidth() / 2);
			center.setY(r.getTop() + r.getHeight() / 2);
		}
		else
		{
			// A non-negative axis, twice the mirror line's place (a group's two edges added), gives
			// the mirror line for whichever coordinate is flipped.
			center.setY(axis / 2);
			center.setX(center.getY());
		}

		// Reflects each vertex as 2c - v on the flipped coordinate only. With axis 200 the center
		// is 100, so y = 30 becomes 170. The bounds here change only through super.flip.
		for (int i = 0; i < vertexCount; i++)
		{
			if (vertical)
				vertices[i].setY(center.getY() - (vertices[i].getY() - center.getY()));
			else
				vertices[i].setX(center.getX() - (vertices[i].getX() - center.getX()));
		}
	}

	protected @Override void drawBody(GraphicsContext g, boolean active, ObjectState rect)
	{
		Color.Empty.copy();

		// Fewer than two vertices draws nothing.
		if (vertexCount <= 1)
			return;

		// While pending, only the segment from the vertex before selectedVertex to that vertex is
		// drawn, so selectedVertex must be at least 1 in that state.
		if (pendingVertex)
			g.drawLine(linePen, vertices[selectedVertex - 1].getX(), vertices[selectedVertex - 1].getY(), vertices[selectedVertex].getX(), vertices[selectedVertex].getY());
		
		else if (closed && vertexCount > 2)
		{
			// The copy drops spare capacity slots so the fill and outline use only live vertices.
			// A closed shape needs three or more vertices; otherwise an open polyline is drawn.
			Point2[] live = Arrays.copyOf(vertices, vertexCount);
			g.fillPolygon(fillBrush, live);
			g.drawPolygon(linePen, live);
		}
		else
		{
			int last = vertexCount - 1;
			for (int i = 0; i < last; ++i)
				g.drawLine(linePen, vertices[i].getX(), vertices[i].getY(), vertices[i + 1].getX(), vertices[i + 1].getY());
		}
	}
	
	public @Override void drawSegments(GraphicsContext graphics)
	{
		// Draws the outline as reversible lines in screen coordinates, using the control's
		// background color. Each segment is clipped to the control's client area in screen
		// coordinates, and a segment is skipped when clipSegment returns false. The closing edge
		// from the last vertex to the first is drawn only for a closed, non-pending shape with
		// more than two vertices.
		int last = vertexCount - 1;

		BindingSourceHost ccontrol = (BindingSourceHost) this.owner.getControl();
		ObjectState bounds = ccontrol.rectangleToScreen(ccontrol.getClientRectangle().copy()).copy();

		com.belnevo.sfxnet.System.Drawing.Color pen = ccontrol.getBackColor().copy();

		Point2 v1 = new Point2();
		Point2 v2 = new Point2();
		
		for (int i = 0; i < last; i++)
		{
			v1.assign(ccontrol.pointToScreen(vertices[i].copy()));
			v2.assign(ccontrol.pointToScreen(vertices[i + 1].copy()));
			GeometryHelper.LineClipArgs clipArgs = new GeometryHelper.LineClipArgs(v1, v2, bounds);
			boolean inside = GeometryHelper.clipSegment(clipArgs);
			v1.assign(clipArgs.start);
			v2.assign(clipArgs.end);
			// The clip rectangle returned by clipSegment is carried into the test for the next
			// segment.
			bounds.assign(clipArgs.clip);
			if (inside)
			{
				ControlPaint.drawReversibleLine(v1.copy(), v2.copy(), pen.copy());
			}
		}

		if (closed && vertexCount > 2 && !pendingVertex)
		{
			v1.assign(ccontrol.pointToScreen(vertices[last].copy()));
			v2.assign(ccontrol.pointToScreen(vertices[0].copy()));

			GeometryHelper.LineClipArgs clipArgs = new GeometryHelper.LineClipArgs(v1, v2, bounds);
			boolean inside = GeometryHelper.clipSegment(clipArgs);
			v1.assign(clipArgs.start);
			v2.assign(clipArgs.end);
			bounds.assign(clipArgs.clip);
			if (inside)
			{
				ControlPaint.drawReversibleLine(v1.copy(), v2.copy(), pen.copy());
			}
		}

	}
	
	public @Override boolean scale(Point2 from, Point2 to)
	{
		ObjectState old = objectBounds.copy();

        boolean scaled = super.scale(from.copy(), to.copy());

        // If the base class scaled, the current array is kept for restoreScale and each coordinate
        // is multiplied by from and then divided by to in integer math. For example, from.x = 2
        // and to.x = 1 doubles x, while 1 and 3 turn x = 10 into 3.
        if (vertices != null) {
            if (scaled) {
                savedVertices = Point2.createArray(vertices.length);
                Array.wrap(vertices).copyTo(Array.wrap(savedVertices), 0);

                for (int i = 0; i < vertexCount; i++) {
                    vertices[i].setX(vertices[i].getX() * from.getX() / to.getX());
                    vertices[i].setY(vertices[i].getY() * from.getY() / to.getY());
                }
            } else if (layoutMode != 0) {
                for (int i = 0; i < vertexCount; i++) {
                    vertices[i].setX(vertices[i].getX() - (old.getX() - objectBounds.getX()));
                    vertices[i].setY(vertices[i].getY() - (old.getY() - objectBounds.getY()));
                }
            }
        }
        return scaled;
	}
	
	public @Override void restoreScale()
	{
		// With saved vertices, the base state and the array are restored together. Otherwise the
		// polygon is moved back, relatively and without update, by the offset between
		// originalBounds and displayBounds.
		if (savedVertices != null)
		{
			super.restoreScale();
			vertices = savedVertices;
		}
		else
		{
			ObjectState r = originalBounds.copy();
			ObjectState s = displayBounds.copy();
			move(r.getX() - s.getX(), r.getY() - s.getY(), true, false);
		}

		// Clearing this sends a second restoreScale call to the move branch.
		savedVertices = null;
	}
	
	public void setVertex(int index, int x, int y)
	{
		Point2[] v = null;
		int diff = 0;

		// Writing past the end extends the count to index + 1. Growth rounds the capacity up to a
		// multiple of VERTEX_CHUNK: a count of 5 with capacity 4 gives (5+3)/4*4 = 8, and the old
		// capacity's worth of slots (diff) is copied into the new array.
		if (index >= vertexCount)
		{
			vertexCount = index + 1;

			if (vertexCount > capacity)
			{
				diff = capacity;
				capacity = (vertexCount + VERTEX_CHUNK - 1) / VERTEX_CHUNK * VERTEX_CHUNK;

				if (vertices != null)
				{
					v = Point2.createArray(capacity);

					Array.copy(Array.wrap(vertices), 0, Array.wrap(v), 0, diff);

					vertices = v;
				}
				else
				{
					v = Point2.createArray(capacity);
					vertices = v;
				}
			}
		}

		if (vertices == null)
			return;

		vertices[index].setX(x);
		vertices[index].setY(y);

		DebugOutput.writeLine(com.belnevo.sfxnet.System.String.format("Vertices Count = {0} Current {1}",
				new com.belnevo.sfxnet.System.Object[]{Int32.box(vertexCount), Int32.box(selectedVertex)}));
	}

	private void  updateBounds()
	{
		int left, right, top, bottom;

		// The bounds span the minimum and maximum of the live vertices. Because vertices[0] is
		// read unconditionally, this needs at least one vertex.
		left = right = vertices[0].getX();
		top = bottom = vertices[0].getY();

		for (int i = 1; i < vertexCount; ++i)
		{
			left = MathUtil.min(left, vertices[i].getX());
			right = MathUtil.max(right, vertices[i].getX());

			top = MathUtil.min(top, vertices[i].getY());
			bottom = MathUtil.max(bottom, vertices[i].getY());
		}

		objectBounds.assign(ObjectState.fromLTRB(left, top, right, bottom));
	}
	
	public void refresh()
	{
		// The bounds are rebuilt before the base refresh so the base class works with the current
		// vertex extent.
		updateBounds();
		super.refresh();
	}
	
	public @Override void serialize(boolean storing, IPropertyNotifier propertyNotifier) {
		IPropertyNotifier.BooleanPropertyArgs closedProperty = new IPropertyNotifier.BooleanPropertyArgs("Closed", this.closed, true);
		propertyNotifier.notifyBooleanProperty(closedProperty);
		this.closed = closedProperty.enabled;


		if (!storing)
			vertices = Point2.createArray(0);
		// On load, the current array is replaced by an empty one before resolveValue. Count and
		// capacity then follow the resolved array's length, leaving no spare slots.
		vertices = (Point2[])Array.unwrap((Array)propertyNotifier.resolveValue("Vertices", Array.wrap(vertices), (String)null, 32));
		if (!storing)
		{
			capacity = vertices.length;
			vertexCount = capacity;
		}
		super.serialize(storing, propertyNotifier);
	}
	
	public @Override com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object src)
	{
		super.copyFrom((AnnotationPolygon)src);

		// The vertex arrays are shared with src, not duplicated, so point edits through either
		// object are seen by both until one of them allocates a new array. lastPoint is instead
		// assigned into this object's own point.
		this.vertexCount = ((AnnotationPolygon)src).vertexCount;
		this.selectedVertex = ((AnnotationPolygon)src).selectedVertex;

		this.lastPoint.assign(((AnnotationPolygon)src).lastPoint);

		this.pendingVertex = ((AnnotationPolygon)src).pendingVertex;
		this.capacity = ((AnnotationPolygon)src).capacity;
		this.closed = ((AnnotationPolygon)src).closed;
		this.vertices = ((AnnotationPolygon)src).vertices;
		this.savedVertices = ((AnnotationPolygon)src).savedVertices;

		return this;
	}
	
	public @Override void resetState()
	{
		super.resetState();
		initValueFields();
	}
	
	public @Override void initValueFields()
	{
		// Gives the object its own new lastPoint after resetState.
		lastPoint = new Point2();
	}
	
	public static Assembly GetAssembly()
    {
	    return new ChartFX_WinForms_Annotation();
    }


}
