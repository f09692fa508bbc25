package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.chartfx.desktop.internal.ChartContext;
import com.belnevo.chartfx.desktop.internal.GraphicsContext;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.chartfx.desktop.internal.Line;
import com.belnevo.chartfx.desktop.internal.Link;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Drawing.Drawing2D.HatchStyle;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.LineBuilder;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.ReversiblePainter;

/**
 * Base of the annotation objects (text, shapes, arrows, pictures, groups). An object keeps its
 * bounds in objectBounds (width and height may be negative, for a shape drawn from its far
 * corner) and paints into displayBounds, which follow objectBounds after every change. Its
 * attributes are also reached by number (StdAttr: 0 colour, 1 border line, 2 border colour,
 * 3 border width, 4 border style, 5 attach mode, 6 enabled actions, 7 link, 8 visible,
 * 9 pattern). Hit tests answer HitFlag bits; 0 means no hit.
 */
public abstract class AnnotationObject extends com.belnevo.sfxnet.System.Object implements ChartContext, com.belnevo.chartfx.desktop.internal.IDataBindable
{
	/** The handle size in pixels. */
	private static final int HANDLE = 6;

	public Annotations owner = null;
	public ObjectState objectBounds = new ObjectState();
	public ObjectState displayBounds = new ObjectState();
	/** The bounds the object had when a scale began; restoreScale puts them back. */
	public ObjectState originalBounds = new ObjectState();
	public ObjectState previousBounds = new ObjectState();
	public Color fillColor = new Color();
	public Line line = new Line();
	public Link link = null;
	public int hatchStyle = 0;
	/** EnableAttrEnum bits: 1 the object may be moved, 2 it may be modified. */
	public int allowFlags = 3;
	/** allowFlags as the handle tests read them, and whether they let the object be modified. */
	public int flags = 3;
	public boolean resizable = true;
	public boolean visible = true;
	public boolean selected = false;
	public boolean focused = false;
	public boolean grouped = false;
	public boolean paintBefore = false;
	public boolean plotAreaOnly = false;
	/** AnchorStyles bits that follow the plot area when the chart is resized; 0 keeps the centre. */
	public int anchor = 5;
	/** AttachMode of the object: 0 none, 1 a point, 2 elastic (both corners). */
	public int attachMode = 0;
	public double[] attachValues = new double[4];
	/** 0 keeps the position relative to the plot area. */
	public int layoutMode = 1;
	public Image2 borderSize = new Image2(1, 1);
	public com.belnevo.sfxnet.System.Object tag = null;
	/** The brush and pen of the paint in progress. */
	public Brush fillBrush = null;
	public LineBuilder linePen = null;
	private ChartContext container = null;

	protected AnnotationObject()
	{
		fillColor.assign(Color.getWhite());
		line.setColor(Color.getBlack());
		line.setWidth(1);
	}

	//region Bounds

	public int getLeft()
	{
		return objectBounds.getX();
	}

	public void setLeft(int value)
	{
		move(value - getLeft(), 0, true, true);
	}

	public int getTop()
	{
		return objectBounds.getY();
	}

	public void setTop(int value)
	{
		move(0, value - getTop(), true, true);
	}

	public int getWidth()
	{
		return objectBounds.getWidth();
	}

	public void setWidth(int value)
	{
		resize(value, getHeight(), false, 0, true);
	}

	public int getHeight()
	{
		return objectBounds.getHeight();
	}

	public void setHeight(int value)
	{
		resize(getWidth(), value, false, 0, true);
	}

	public ObjectState getObjectBounds()
	{
		return objectBounds.copy();
	}

	public void setObjectBounds(ObjectState value)
	{
		fitTo(value, false);
	}

	/** The normalized bounds the object paints into. */
	public ObjectState getBounds()
	{
		return normalizeRect(displayBounds);
	}

	public ObjectState getDisplayBounds()
	{
		return displayBounds.copy();
	}

	/** The bounds including the border and the handles. */
	public ObjectState getExtent()
	{
		ObjectState r = getBounds();
		r.inflate(HANDLE / 2 + borderSize.getWidth(), HANDLE / 2 + borderSize.getWidth());
		return r;
	}

	public Point2 getOrigin()
	{
		return new Point2(objectBounds.getX(), objectBounds.getY());
	}

	public Image2 getSize()
	{
		return new Image2(objectBounds.getWidth(), objectBounds.getHeight());
	}

	public boolean hasBounds()
	{
		return visible && (objectBounds.getWidth() != 0 || objectBounds.getHeight() != 0);
	}

	/** A rectangle with its width and height made positive. */
	public static ObjectState normalizeRect(ObjectState r)
	{
		return ObjectState.fromLTRB(Math.min(r.getLeft(), r.getRight()), Math.min(r.getTop(), r.getBottom()),
			Math.max(r.getLeft(), r.getRight()), Math.max(r.getTop(), r.getBottom()));
	}

	/** The rectangle shrunk by half the border, so a thick border stays inside it. */
	public ObjectState getInnerBounds(ObjectState r)
	{
		ObjectState inner = normalizeRect(r);
		int half = borderSize.getWidth() / 2;
		inner.inflate(-half, -half);
		return inner;
	}

	/**
	 * Display bounds follow the object bounds, and the previous bounds follow them once no drag is
	 * in progress: during a drag they stay where it began (AnnotationPolygon.move reads how far
	 * the object has gone from them).
	 */
	public void refresh()
	{
		boundsChanged();
	}

	/**
	 * The base's own refresh, which move and attach call: AnnotationPolygon.refresh takes its
	 * bounds from its vertices, which a polygon being created has none of yet.
	 */
	private void boundsChanged()
	{
		onActiveChanged(false);
		// An attached object is shown where its values are (scale), its outline during a drag too.
		if (attachMode != 0)
			scale(Point2.Empty, Point2.Empty);
		if (dragBounds == null)
			previousBounds.assign(displayBounds);
	}

	/** Moves the object without telling anyone, as the list does while painting. */
	public void offset(int dx, int dy)
	{
		objectBounds.offset(dx, dy);
		displayBounds.offset(dx, dy);
	}

	public void move(int x, int y, boolean relative, boolean update)
	{
		ObjectState start = dragStart(relative), before = objectBounds.copy();
		objectBounds.setBounds(start.getX() + x, start.getY() + y, objectBounds.getWidth(), objectBounds.getHeight());
		followBounds(before);
		if (update)
			boundsChanged();
		// The chart shows the object where it went; a drag draws its own outline until it ends.
		if (update && dragBounds == null)
			invalidate();
	}

	/**
	 * An attached object is drawn where its axis values are (scale), so a move or resize takes
	 * them as far as the bounds went from before: the point (aligned as anchor says), or each of
	 * the two corners, by the pixels that the same point of the bounds moved.
	 */
	private void followBounds(ObjectState before)
	{
		if (attachMode == 0 || owner == null || owner.getChart() == null)
			return;
		com.belnevo.chartfx.desktop.internal.Axis axisX = owner.getChart().getAxisX(), axisY = owner.getChart().getAxisY();
		for (int i = 0; i < attachMode; i++)
		{
			int h = attachMode == 2 ? 2 * i : anchor & 3, v = attachMode == 2 ? 2 * i : (anchor >> 2) & 3;
			int x = axisX.valueToPixel(attachValues[2 * i]), y = axisY.valueToPixel(attachValues[2 * i + 1]);
			attachValues[2 * i] += axisX.pixelToValue(x + objectBounds.getX() + objectBounds.getWidth() * h / 2 - before.getX() - before.getWidth() * h / 2) - axisX.pixelToValue(x);
			attachValues[2 * i + 1] += axisY.pixelToValue(y + objectBounds.getY() + objectBounds.getHeight() * v / 2 - before.getY() - before.getHeight() * v / 2) - axisY.pixelToValue(y);
		}
	}

	/** The bounds at the start of the drag in progress, or null. */
	private ObjectState dragBounds = null;

	/**
	 * The bounds a change starts from. The steps of a drag (not relative) each give the offset
	 * from where the drag began, and so does its last step (relative), which ends it; any other
	 * relative change starts from the bounds as they are.
	 */
	private ObjectState dragStart(boolean relative)
	{
		if (dragBounds == null && !relative)
			dragBounds = objectBounds.copy();
		ObjectState start = dragBounds != null ? dragBounds : objectBounds.copy();
		if (relative)
			dragBounds = null;
		return start;
	}

	/**
	 * Moves the edges that the handle names (HitFlag SizeUp, SizeDown, SizeLeft, SizeRight) by x
	 * and y, or sets the size when neither relative nor a handle's.
	 */
	public void resize(int x, int y, boolean relative, int handle, boolean update)
	{
		ObjectState before = objectBounds.copy();
		if (!relative && handle == 0)
		{
			objectBounds.setWidth(x);
			objectBounds.setHeight(y);
		}
		else
		{
			objectBounds.assign(dragStart(relative));
			// A handle names an edge where it is drawn; with a negative width or height (drawn
			// up or left, flipped, turned) that edge is the far one of the bounds.
			if (objectBounds.getWidth() < 0 && (handle & 3072) != 0)
				handle ^= 3072;
			if (objectBounds.getHeight() < 0 && (handle & 768) != 0)
				handle ^= 768;
			if ((handle & 1024) != 0)
			{
				objectBounds.setX(objectBounds.getX() + x);
				objectBounds.setWidth(objectBounds.getWidth() - x);
			}
			if ((handle & 2048) != 0)
				objectBounds.setWidth(objectBounds.getWidth() + x);
			if ((handle & 256) != 0)
			{
				objectBounds.setY(objectBounds.getY() + y);
				objectBounds.setHeight(objectBounds.getHeight() - y);
			}
			if ((handle & 512) != 0)
				objectBounds.setHeight(objectBounds.getHeight() + y);
		}
		followBounds(before);
		if (update)
			refresh();
		if (update && dragBounds == null)
			invalidate();
	}

	public void fitTo(ObjectState bounds, boolean sizeOnly)
	{
		if (sizeOnly)
			objectBounds.setBounds(objectBounds.getX(), objectBounds.getY(), bounds.getWidth(), bounds.getHeight());
		else
			objectBounds.assign(bounds);
		refresh();
	}

	/** Turns the object a quarter around the point, or around its centre when the point is empty. */
	public void rotate(boolean clockwise, Point2 center)
	{
		ObjectState r = objectBounds.copy();
		// In half pixels, so that a box of odd size turns about its true middle.
		int cx = center.isEmpty() ? r.getLeft() + r.getRight() : 2 * center.getX();
		int cy = center.isEmpty() ? r.getTop() + r.getBottom() : 2 * center.getY();
		int w = r.getWidth();
		int h = r.getHeight();
		int dx = 2 * r.getX() + w - cx;
		int dy = 2 * r.getY() + h - cy;
		int nx = clockwise ? -dy : dy;
		int ny = clockwise ? dx : -dx;
		// The corners turn too (an arrow's ends): the width and height turn as the offset does.
		int nw = clockwise ? -h : h;
		int nh = clockwise ? w : -w;
		// A middle left on a half pixel goes toward the far corner, so four turns come back.
		objectBounds.setBounds(Math.floorDiv(cx + nx - nw + (nw < 0 ? 0 : 1), 2), Math.floorDiv(cy + ny - nh + (nh < 0 ? 0 : 1), 2), nw, nh);
		refresh();
	}

	public void rotate(boolean clockwise)
	{
		rotate(clockwise, new Point2(0, 0));
	}

	/**
	 * Mirrors the object about the axis, a vertical line at x (or a horizontal one at y) given as
	 * twice its position; -1 mirrors it about its own centre. Each edge is mirrored, so the corners
	 * swap (an arrow's ends, an arc's corner).
	 */
	public void flip(boolean vertical, int axis)
	{
		ObjectState r = objectBounds;
		if (vertical)
		{
			int twice = axis == -1 ? r.getTop() + r.getBottom() : axis;
			objectBounds.setBounds(r.getX(), twice - r.getTop(), r.getWidth(), -r.getHeight());
		}
		else
		{
			int twice = axis == -1 ? r.getLeft() + r.getRight() : axis;
			objectBounds.setBounds(twice - r.getLeft(), r.getY(), -r.getWidth(), r.getHeight());
		}
		refresh();
	}

	public void flip(boolean vertical)
	{
		flip(vertical, -1);
	}

	/**
	 * Scales the object from the old to the new size of the plot area when it keeps its position
	 * relative to it (layout mode 0). Answers whether it changed; restoreScale puts it back.
	 */
	public boolean scale(Point2 oldSize, Point2 newSize)
	{
		// An attached object lies where its axis values are now: at the point (aligned as anchor
		// says: 0 near, 1 centre, 2 far), or between the two corners; its object bounds go there
		// too, as the objects draw parts of themselves from them (a balloon's text and tail).
		if (attachMode != 0 && owner != null && owner.getChart() != null)
		{
			com.belnevo.chartfx.desktop.internal.Chart chart = owner.getChart();
			int x = chart.getAxisX().valueToPixel(attachValues[0]), y = chart.getAxisY().valueToPixel(attachValues[1]);
			int w = objectBounds.getWidth(), h = objectBounds.getHeight();
			if (attachMode == 2)
				objectBounds.setBounds(x, y, chart.getAxisX().valueToPixel(attachValues[2]) - x, chart.getAxisY().valueToPixel(attachValues[3]) - y);
			else
				objectBounds.setBounds(x - w * (anchor & 3) / 2, y - h * ((anchor >> 2) & 3) / 2, w, h);
			onActiveChanged(false);
			return false;
		}
		if (layoutMode != 0 || oldSize.getX() == 0 || oldSize.getY() == 0
			|| (oldSize.getX() == newSize.getX() && oldSize.getY() == newSize.getY()))
			return false;
		originalBounds.assign(objectBounds);
		objectBounds.setBounds(objectBounds.getX() * newSize.getX() / oldSize.getX(), objectBounds.getY() * newSize.getY() / oldSize.getY(),
			objectBounds.getWidth() * newSize.getX() / oldSize.getX(), objectBounds.getHeight() * newSize.getY() / oldSize.getY());
		refresh();
		return true;
	}

	public void restoreScale()
	{
		if (!originalBounds.isEmpty())
		{
			objectBounds.assign(originalBounds);
			originalBounds.clear();
			refresh();
		}
	}

	/** Tells the object that its bounds changed; commit ends the change. */
	public void onBoundsChanged(ObjectState newBounds, boolean commit)
	{
		objectBounds.assign(newBounds);
		if (commit)
			refresh();
	}

	/**
	 * Called after the object bounds changed (active while the object is being edited): the
	 * display bounds take them over.
	 */
	protected void onActiveChanged(boolean active)
	{
		displayBounds.assign(objectBounds);
	}

	//endregion

	//region Attributes

	public Color getColor()
	{
		return fillColor.copy();
	}

	public void setColor(Color value)
	{
		fillColor.assign(value);
		invalidate();
	}

	public Line getLine()
	{
		return line;
	}

	public void setLine(Line value)
	{
		line = value;
		invalidate();
	}

	public int getHatchStyle()
	{
		return hatchStyle;
	}

	public void setHatchStyle(int value)
	{
		hatchStyle = value;
		invalidate();
	}

	public Link getLink()
	{
		if (link == null)
			link = new Link();
		return link;
	}

	public com.belnevo.sfxnet.System.Object getTag()
	{
		return tag;
	}

	public void setTag(com.belnevo.sfxnet.System.Object value)
	{
		tag = value;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean value)
	{
		visible = value;
		invalidate();
	}

	public boolean isAllowMove()
	{
		return (allowFlags & 1) != 0;
	}

	public void setAllowMove(boolean value)
	{
		setAllowFlags(value ? allowFlags | 1 : allowFlags & ~1);
	}

	public boolean isAllowModify()
	{
		return (allowFlags & 2) != 0;
	}

	public void setAllowModify(boolean value)
	{
		setAllowFlags(value ? allowFlags | 2 : allowFlags & ~2);
	}

	private void setAllowFlags(int value)
	{
		allowFlags = value;
		flags = value;
		resizable = (value & 2) != 0;
	}

	/**
	 * Whether the mouse edits the object: it may be modified. An object that neither this nor
	 * canMove lets the mouse edit answers it as a link (Annotations.MouseMove, handleLeftButtonDown).
	 */
	public boolean canModify()
	{
		return (allowFlags & 2) != 0;
	}

	/** Whether the mouse edits the object: it may be moved. */
	public boolean canMove()
	{
		return (allowFlags & 1) != 0;
	}

	public boolean canUngroup()
	{
		return isGroup() && (allowFlags & 3) != 0;
	}

	public boolean isGroup()
	{
		return false;
	}

	public boolean isGrouped()
	{
		return grouped;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean value)
	{
		selected = value;
		if (!value)
			setEditing(false);
		invalidate();
	}

	public void setFocused(boolean value)
	{
		focused = value;
	}

	public boolean isPaintBefore()
	{
		return paintBefore;
	}

	public void setPaintBefore(boolean value)
	{
		paintBefore = value;
		invalidate();
	}

	public boolean isPlotAreaOnly()
	{
		return plotAreaOnly;
	}

	public void setPlotAreaOnly(boolean value)
	{
		plotAreaOnly = value;
		invalidate();
	}

	public int getAnchor()
	{
		return anchor;
	}

	public void setAnchor(int value)
	{
		anchor = value;
	}

	/** The attach mode (AttachMode). */
	public int getShape()
	{
		return attachMode;
	}

	public void setShape(int mode)
	{
		attachMode = mode;
		invalidate();
	}

	public ChartContext getContainer()
	{
		return container;
	}

	public void setContainer(ChartContext value)
	{
		container = value;
	}

	/** Reads an attribute by its StdAttr number; the second key is kept for list attributes. */
	public com.belnevo.sfxnet.System.Object getProperty(int attribute, int index)
	{
		switch (attribute)
		{
			case 0:
				return getColor();
			case 1:
				return line;
			case 2:
				return line.getColor();
			case 3:
				return com.belnevo.sfxnet.System.Int32.box(line.getWidth());
			case 4:
				return com.belnevo.sfxnet.System.Int32.box(line.getStyle());
			case 5:
				return AttachMode.Underlying.of(attachMode);
			case 6:
				return EnableAttrEnum.Underlying.fromInt(allowFlags);
			case 7:
				return getLink();
			case 8:
				return com.belnevo.sfxnet.System.Boolean.box(visible);
			case 9:
				return HatchStyle.Underlying.fromInt(hatchStyle);
			default:
				return null;
		}
	}

	public void setProperty(int attribute, int index, com.belnevo.sfxnet.System.Object value)
	{
		switch (attribute)
		{
			case 0:
				setColor((Color) value);
				break;
			case 1:
				setLine((Line) value);
				break;
			case 2:
				line.setColor((Color) value);
				break;
			case 3:
				line.setWidth(com.belnevo.sfxnet.System.Int32.unbox(value));
				break;
			case 4:
				line.setStyle(com.belnevo.sfxnet.System.Int32.unbox(value));
				break;
			case 5:
				setShape(AttachMode.Underlying.toInt(value));
				break;
			case 6:
				setAllowFlags(EnableAttrEnum.Underlying.getObjectValue(value));
				break;
			case 7:
				link = (Link) value;
				break;
			case 8:
				setVisible(com.belnevo.sfxnet.System.Boolean.unbox(value));
				break;
			case 9:
				setHatchStyle(HatchStyle.Underlying.toInt(value));
				break;
			default:
				break;
		}
		invalidate();
	}

	//endregion

	//region Attaching

	/** Sets the annotations the object belongs to (null when it is removed). */
	public void attach(Annotations value)
	{
		owner = value;
		onParentChanged(value);
	}

	public void onParentChanged(Annotations annotations)
	{
		boundsChanged();
	}

	/** Pins the object to a point of the chart given in axis values. */
	public void attach(double x, double y)
	{
		attachValues[0] = x;
		attachValues[1] = y;
		setShape(1);
	}

	/** Pins both corners of the object to points of the chart, so it follows the scale. */
	public void attach(double x0, double y0, double x1, double y1)
	{
		attachValues[0] = x0;
		attachValues[1] = y0;
		attachValues[2] = x1;
		attachValues[3] = y1;
		setShape(2);
	}

	/** Pins the object to a point, aligned to it as the StringAlignment values say. */
	public void attach(int horizontalAlignment, double x, int verticalAlignment, double y)
	{
		anchor = horizontalAlignment | (verticalAlignment << 2);
		attach(x, y);
	}

	public void Detach()
	{
		setShape(0);
	}

	/**
	 * Attaches the object in the mode given (AttachMode; 0 detaches it) where it is now, as the
	 * selection's attach commands do (SelectionList.resetItem): its point (aligned as anchor
	 * says), or its two corners, take the axis values under them.
	 */
	public void reset(int mode, com.belnevo.sfxnet.System.Object unused)
	{
		if (owner != null && owner.getChart() != null)
		{
			com.belnevo.chartfx.desktop.internal.Axis axisX = owner.getChart().getAxisX(), axisY = owner.getChart().getAxisY();
			for (int i = 0; i < mode; i++)
			{
				int h = mode == 2 ? 2 * i : anchor & 3, v = mode == 2 ? 2 * i : (anchor >> 2) & 3;
				attachValues[2 * i] = axisX.pixelToValue(objectBounds.getX() + objectBounds.getWidth() * h / 2);
				attachValues[2 * i + 1] = axisY.pixelToValue(objectBounds.getY() + objectBounds.getHeight() * v / 2);
			}
		}
		setShape(mode);
	}

	//endregion

	//region Painting

	public void invalidate()
	{
		if (owner != null)
			owner.notifyChanged();
		// The plot is painted again, with the object as it is now.
		if (owner != null && owner.getHost() instanceof com.belnevo.chartfx.desktop.internal.Chart)
			((com.belnevo.chartfx.desktop.internal.Chart) owner.getHost()).invalidateChart();
	}

	/** Paints the object with its brush and pen, when visible. */
	public void draw(GraphicsContext g)
	{
		if (!visible)
			return;
		fillBrush = new SolidBrush(fillColor.copy());
		linePen = line.createPen(line.getColor());
		borderSize.setWidth(Math.max(1, line.getWidth()));
		try
		{
			// The flag asks for the outline pass (a picture as a black block, a balloon without its
			// text), not for the selection, whose handles are drawn on their own.
			drawBody(g, false, displayBounds.copy());
		}
		finally
		{
			fillBrush.dispose();
			linePen.dispose();
			fillBrush = null;
			linePen = null;
		}
	}

	protected abstract void drawBody(GraphicsContext g, boolean active, ObjectState rect);

	/** The eight handles around the bounds of a selected object. */
	public void drawHandles(GraphicsContext g)
	{
		Brush brush = new SolidBrush(Color.getBlack());
		ObjectState r = getBounds();
		int[] xs = { r.getLeft(), (r.getLeft() + r.getRight()) / 2, r.getRight() };
		int[] ys = { r.getTop(), (r.getTop() + r.getBottom()) / 2, r.getBottom() };
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++)
				if (i != 1 || j != 1)
					g.fillRect(brush, xs[i] - HANDLE / 2, ys[j] - HANDLE / 2, HANDLE, HANDLE);
		brush.dispose();
	}

	/**
	 * Paints the outline that follows the mouse while the object is dragged or created: reversible
	 * on the screen, as the arrow's and the polygon's, so the drag's next call takes it away.
	 */
	public void drawSegments(GraphicsContext g)
	{
		if (owner == null)
			return;
		BindingSourceHost host = (BindingSourceHost) owner.getControl();
		ObjectState r = getBounds();
		ReversiblePainter.drawReversibleFrame(host.rectangleToScreen(new com.belnevo.sfxnet.internal.Rectangle(r.getX(), r.getY(), r.getWidth(), r.getHeight())), host.getBackColor(), 0);
	}

	//endregion

	//region Hit testing and editing

	/** The handle under the point (HitFlag Size bits), or 0. */
	public int hitTestHandles(Point2 pt)
	{
		if (!selected || (allowFlags & 2) == 0)
			return 0;
		ObjectState r = getBounds();
		int flags = 0;
		if (Math.abs(pt.getX() - r.getLeft()) <= HANDLE / 2)
			flags |= 1088;
		else if (Math.abs(pt.getX() - r.getRight()) <= HANDLE / 2)
			flags |= 2112;
		if (Math.abs(pt.getY() - r.getTop()) <= HANDLE / 2)
			flags |= 320;
		else if (Math.abs(pt.getY() - r.getBottom()) <= HANDLE / 2)
			flags |= 576;
		boolean onEdgeX = pt.getX() >= r.getLeft() - HANDLE / 2 && pt.getX() <= r.getRight() + HANDLE / 2;
		boolean onEdgeY = pt.getY() >= r.getTop() - HANDLE / 2 && pt.getY() <= r.getBottom() + HANDLE / 2;
		return onEdgeX && onEdgeY ? flags : 0;
	}

	/** The test of a selected object: its handles first, then its body. */
	public int hitTest(Point2 pt)
	{
		int flags = hitTestHandles(pt);
		return flags > 0 ? flags : findHit(pt);
	}

	/** The test of any object: the body, with a tolerance of 3 pixels. */
	public int findHit(Point2 pt)
	{
		if (!visible)
			return 0;
		ObjectState r = getBounds();
		r.inflate(3, 3);
		if (!r.contains(pt.getX(), pt.getY()))
			return 0;
		int flags = 32;
		if ((allowFlags & 1) != 0)
			flags |= 16;
		if ((allowFlags & 2) != 0)
			flags |= 0x4000;
		return flags;
	}

	public boolean intersects(Point2 from, Point2 to)
	{
		ObjectState area = normalizeRect(ObjectState.fromLTRB(from.getX(), from.getY(), to.getX(), to.getY()));
		ObjectState r = getBounds();
		return r.getLeft() < area.getRight() && area.getLeft() < r.getRight() && r.getTop() < area.getBottom() && area.getTop() < r.getBottom();
	}

	/**
	 * Starts creating the object at the point (each further click of a shape made of several
	 * points adds one) and answers the HitFlag bits the drag goes on with: the far corner follows
	 * the mouse.
	 */
	public int beginCreate(int x, int y)
	{
		objectBounds.setBounds(x, y, 0, 0);
		refresh();
		return 2624;
	}

	public void setEditing(boolean editing)
	{
	}

	/** Ends any editing in progress, and shows the object as it is (the list's refreshSelection). */
	public void finish()
	{
		setEditing(false);
		invalidate();
	}

	//endregion

	//region Saving and copying

	public void serialize(boolean storing, IPropertyNotifier notifier)
	{
		IPropertyNotifier.IntPropertyArgs left = new IPropertyNotifier.IntPropertyArgs("Left", objectBounds.getX(), 0);
		notifier.notifyIntProperty(left);
		IPropertyNotifier.IntPropertyArgs top = new IPropertyNotifier.IntPropertyArgs("Top", objectBounds.getY(), 0);
		notifier.notifyIntProperty(top);
		IPropertyNotifier.IntPropertyArgs width = new IPropertyNotifier.IntPropertyArgs("Width", objectBounds.getWidth(), 0);
		notifier.notifyIntProperty(width);
		IPropertyNotifier.IntPropertyArgs height = new IPropertyNotifier.IntPropertyArgs("Height", objectBounds.getHeight(), 0);
		notifier.notifyIntProperty(height);
		objectBounds.setBounds(left.value, top.value, width.value, height.value);
		IPropertyNotifier.ColorPropertyArgs color = new IPropertyNotifier.ColorPropertyArgs("Color", fillColor);
		notifier.notifyColorProperty(color);
		fillColor.assign(color.color);
		line = (Line) notifier.resolveValue("Border", line, null, 64);
		IPropertyNotifier.IntPropertyArgs enable = new IPropertyNotifier.IntPropertyArgs("Enabled", allowFlags, 3);
		notifier.notifyIntProperty(enable);
		setAllowFlags(enable.value);
		IPropertyNotifier.IntPropertyArgs attach = new IPropertyNotifier.IntPropertyArgs("Attach", attachMode, 0);
		notifier.notifyIntProperty(attach);
		attachMode = attach.value;
		// What the object shows and where it paints.
		IPropertyNotifier.BooleanPropertyArgs shown = new IPropertyNotifier.BooleanPropertyArgs("Visible", visible, true);
		notifier.notifyBooleanProperty(shown);
		visible = shown.enabled;
		IPropertyNotifier.BooleanPropertyArgs before = new IPropertyNotifier.BooleanPropertyArgs("PaintBefore", paintBefore, false);
		notifier.notifyBooleanProperty(before);
		paintBefore = before.enabled;
		IPropertyNotifier.BooleanPropertyArgs plotOnly = new IPropertyNotifier.BooleanPropertyArgs("PlotAreaOnly", plotAreaOnly, false);
		notifier.notifyBooleanProperty(plotOnly);
		plotAreaOnly = plotOnly.enabled;
		// The axis values an attached object is pinned to.
		for (int i = 0; i < 4; i++)
		{
			IPropertyNotifier.DoublePairPropertyArgs value = new IPropertyNotifier.DoublePairPropertyArgs("AttachValue" + i, attachValues[i], 0);
			notifier.notifyDoublePairProperty(value);
			attachValues[i] = value.first;
		}
		if (!storing)
			refresh();
	}

	public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
	{
		AnnotationObject from = (AnnotationObject) source;
		objectBounds.assign(from.objectBounds);
		displayBounds.assign(from.displayBounds);
		fillColor.assign(from.fillColor);
		line = new Line();
		line.setColor(from.line.getColor().copy());
		line.setWidth(from.line.getWidth());
		line.setStyle(from.line.getStyle());
		line.setStartCap(from.line.getStartCap());
		line.setEndCap(from.line.getEndCap());
		link = from.link;
		hatchStyle = from.hatchStyle;
		setAllowFlags(from.allowFlags);
		visible = from.visible;
		paintBefore = from.paintBefore;
		plotAreaOnly = from.plotAreaOnly;
		anchor = from.anchor;
		attachMode = from.attachMode;
		attachValues = from.attachValues.clone();
		layoutMode = from.layoutMode;
		tag = from.tag;
		return this;
	}

	public boolean isEqualTo(AnnotationObject other)
	{
		return this == other;
	}

	public String toString()
	{
		return getClass().getSimpleName();
	}

	public void resetState()
	{
		objectBounds = new ObjectState();
		displayBounds = new ObjectState();
		originalBounds = new ObjectState();
		previousBounds = new ObjectState();
		initValueFields();
	}

	public void initValueFields()
	{
		fillColor = new Color();
	}

	public void dispose()
	{
		dispose(true);
	}

	protected void dispose(boolean disposing)
	{
		setEditing(false);
		owner = null;
	}

	//endregion

	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms_Annotation();
	}
}
