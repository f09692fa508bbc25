// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A rectangle of whole numbers (x, y, width, height) that is kept as a value: copy gives an
 * independent one, assign overwrites this one with another's bounds.
 */
public class ObjectState extends ValueType
{
	/** The empty rectangle at 0, 0. Shared: copy it before changing it. */
	public static final ObjectState EMPTY = new ObjectState();

	private int x;
	private int y;
	private int width;
	private int height;

	public ObjectState()
	{
	}

	public ObjectState(int x, int y, int width, int height)
	{
		setBounds(x, y, width, height);
	}

	public ObjectState(Point2 location, Image2 size)
	{
		this(location.getX(), location.getY(), size.getWidth(), size.getHeight());
	}

	public static ObjectState fromLTRB(int left, int top, int right, int bottom)
	{
		return new ObjectState(left, top, right - left, bottom - top);
	}

	public static ObjectState fromRectangle(java.awt.Rectangle r)
	{
		return new ObjectState(r.x, r.y, r.width, r.height);
	}

	public static java.awt.Rectangle toRectangle(ObjectState r)
	{
		return new java.awt.Rectangle(r.x, r.y, r.width, r.height);
	}

	/** An array of count empty rectangles, each its own. */
	public static ObjectState[] newArray(int count)
	{
		ObjectState[] array = new ObjectState[count];
		for (int i = 0; i < count; i++)
			array[i] = new ObjectState();
		return array;
	}

	/** The smallest rectangle that holds both. */
	public static ObjectState union(ObjectState a, ObjectState b)
	{
		int left = Math.min(a.x, b.x);
		int top = Math.min(a.y, b.y);
		return fromLTRB(left, top, Math.max(a.getRight(), b.getRight()), Math.max(a.getBottom(), b.getBottom()));
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public int getLeft()
	{
		return x;
	}

	public int getTop()
	{
		return y;
	}

	public int getRight()
	{
		return x + width;
	}

	public int getBottom()
	{
		return y + height;
	}

	public void setX(int x)
	{
		this.x = x;
	}

	public void setY(int y)
	{
		this.y = y;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	/** Moves the left edge alone: the right edge stays where it is. */
	public void setLeft(int left)
	{
		width += x - left;
		x = left;
	}

	/** Moves the top edge alone: the bottom edge stays where it is. */
	public void setTop(int top)
	{
		height += y - top;
		y = top;
	}

	/** Moves the right edge alone. */
	public void setRight(int right)
	{
		width = right - x;
	}

	/** Moves the bottom edge alone. */
	public void setBottom(int bottom)
	{
		height = bottom - y;
	}

	public void setBounds(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Point2 getLocation()
	{
		return new Point2(x, y);
	}

	public void setLocation(Point2 location)
	{
		x = location.getX();
		y = location.getY();
	}

	public Image2 getSize()
	{
		return new Image2(width, height);
	}

	public void setSize(Image2 size)
	{
		width = size.getWidth();
		height = size.getHeight();
	}

	public boolean isEmpty()
	{
		return x == 0 && y == 0 && width == 0 && height == 0;
	}

	/** Makes this the empty rectangle. */
	public void clear()
	{
		setBounds(0, 0, 0, 0);
	}

	/** Whether the point lies inside (the right and bottom edges are outside). */
	public boolean contains(int px, int py)
	{
		return px >= x && px < x + width && py >= y && py < y + height;
	}

	public boolean contains(Point2 p)
	{
		return contains(p.getX(), p.getY());
	}

	/** Grows this rectangle to hold the other one too. */
	public void include(ObjectState other)
	{
		assign(union(this, other));
	}

	/** Grows by dx on the left and on the right, by dy at the top and at the bottom. */
	public void inflate(int dx, int dy)
	{
		setBounds(x - dx, y - dy, width + 2 * dx, height + 2 * dy);
	}

	public void offset(int dx, int dy)
	{
		x += dx;
		y += dy;
	}

	/** The overlap of two rectangles; the empty rectangle when they do not overlap. */
	public static ObjectState intersect(ObjectState a, ObjectState b)
	{
		int left = Math.max(a.x, b.x);
		int top = Math.max(a.y, b.y);
		int right = Math.min(a.getRight(), b.getRight());
		int bottom = Math.min(a.getBottom(), b.getBottom());
		return right >= left && bottom >= top ? fromLTRB(left, top, right, bottom) : new ObjectState();
	}

	public void offset(Point2 by)
	{
		offset(by.getX(), by.getY());
	}

	public ObjectState copy()
	{
		return new ObjectState(x, y, width, height);
	}

	/** Takes the bounds of another rectangle. */
	@Override
	public ObjectState assign(com.belnevo.sfxnet.System.Object source)
	{
		ObjectState r = (ObjectState)source;
		setBounds(r.x, r.y, r.width, r.height);
		return this;
	}

	/** Takes the bounds of another rectangle, as assign does. */
	@Override
	public ObjectState copyFrom(com.belnevo.sfxnet.System.Object source)
	{
		return assign(source);
	}

	@Override
	protected boolean isEqual(com.belnevo.sfxnet.System.Object other)
	{
		if (!(other instanceof ObjectState))
			return false;
		ObjectState r = (ObjectState)other;
		return r.x == x && r.y == y && r.width == width && r.height == height;
	}

	@Override
	protected int getHashCode()
	{
		return x ^ (y << 13 | y >>> 19) ^ (width << 26 | width >>> 6) ^ (height << 7 | height >>> 25);
	}

	@Override
	public String toString()
	{
		return "{X=" + x + ",Y=" + y + ",Width=" + width + ",Height=" + height + "}";
	}
}
