/*
 * Holds the shared layout, style and state fields of a chart element, plus the screen-resolution
 * scaling used by every element. The first construction opens a temporary display window and reads
 * the horizontal DPI into a static field. scaleToDpi, scaleValue and scaleDoubleValue then read
 * that field. Subclasses supply the layout direction, points, position and spacing. Flags live in
 * four int masks tested by the has… methods, and assign copies every field from another element so
 * that one element can take over another's configuration.
 */
package com.belnevo.chartfx.desktop.internal;

abstract public class ChartElement extends com.belnevo.sfxnet.System.Object
{
	public int originX;
	public int originY;
	public int width;
	public boolean autoScale;
	public short lineWidth;
	public short lineStyle;
	public com.belnevo.chartfx.desktop.internal.RectInsets labels;
	public com.belnevo.chartfx.desktop.internal.RectInsets markers;
	public int count;
	public boolean enabled;
	public int startIndex;
	public int endIndex;
	public com.belnevo.chartfx.desktop.internal.LookupKey[] segments;
	public short tickSize;
	public int gap;
	public int offset;
	public boolean inverted;
	public int rowIndex;
	public int columnIndex;
	public short borderWidth;
	public int depth;
	public int zOrder;
	public short opacity;
	public short cornerSize;
	public short hatchStyle;
	public boolean selected;
	public com.belnevo.chartfx.desktop.internal.ChartRenderer owner;
	public short designDpi;
	public short stepSize;
	public long timestamp;
	public com.belnevo.chartfx.desktop.internal.SeriesData firstNode;
	public com.belnevo.chartfx.desktop.internal.SeriesData lastNode;
	public int pointCount;
	/**
	 * Bit set read by isHidden (0x20), isScaling (0x40), isDirty (0x80) and hasFlag; assign copies
	 * it as a whole.
	 */
	public int m_flags;
	public int pendingFlags;
	public int rightInset;
	public int topInset;
	public int bottomInset;
	public int ticks;
	public int labelGap;
	public int markerSize;
	public int markerOffset;
	public int strokeWidth;
	public int stateMask;
	public int styleMask;
	public int optionMask;
	public int colorIndex;
	public int[] colorIndices;
	/** Edges of the plot whose border is hidden (1 left, 2 top, 4 right, 8 bottom). */
	public int borderMask;
	/** The series shown, in draw order: from firstIndex by indexStep up to lastIndex, which is past the end. */
	public int firstIndex;
	public int lastIndex;
	public int indexStep;
	/**
	 * Horizontal screen DPI shared by all instances; 0 means it has not been read or no graphics
	 * was available, and scaleToDpi and scaleValue then return their input unchanged.
	 */
	private static int screenDpi;

	protected ChartElement()
	{
		this.originX = 0;
		this.originY = 0;
		this.width = 0;
		this.autoScale = false;
		this.lineWidth = 0;
		this.lineStyle = 0;
		// Each element gets its own RectInsets for labels and markers; assign later copies into
		// these instances instead of taking the source's objects.
		this.labels = new com.belnevo.chartfx.desktop.internal.RectInsets();
		this.markers = new com.belnevo.chartfx.desktop.internal.RectInsets();
		this.count = 0;
		this.enabled = false;
		this.startIndex = 0;
		this.endIndex = 0;
		this.segments = null;
		this.tickSize = 0;
		this.gap = 0;
		this.offset = 0;
		this.inverted = false;
		this.rowIndex = 0;
		this.columnIndex = 0;
		this.borderWidth = 0;
		this.depth = 0;
		this.zOrder = 0;
		this.opacity = 0;
		this.cornerSize = 0;
		this.hatchStyle = 0;
		this.selected = false;
		this.owner = null;
		this.designDpi = 0;
		this.stepSize = 0;
		this.timestamp = 0L;
		this.firstNode = null;
		this.lastNode = null;
		this.pointCount = 0;
		this.m_flags = 0;
		this.pendingFlags = 0;
		this.rightInset = 0;
		this.topInset = 0;
		this.bottomInset = 0;
		this.ticks = 0;
		this.labelGap = 0;
		this.markerSize = 0;
		this.markerOffset = 0;
		this.strokeWidth = 0;
		this.stateMask = 0;
		this.styleMask = 0;
		this.optionMask = 0;
		this.colorIndex = 0;
		this.colorIndices = null;
		// The screen resolution is read once and shared by all elements
		if (screenDpi == 0)
		{
			// The window exists only to obtain a Graphics2 for the DPI query; the graphics and the
			// window are both disposed right after.
			com.belnevo.sfxnet.internal.DisplayWindow wndObj = new com.belnevo.sfxnet.internal.DisplayWindow();
			com.belnevo.sfxnet.internal.Graphics2 g = wndObj.createGraphics();
			if (g != null)
			{
				// The cast to int drops any fractional part of the reported DPI.
				screenDpi = (int) (g.getDpiX());
				g.dispose();
			}
			else
			{
				// Left at 0 when no graphics is available, so the next construction tries again.
				screenDpi = 0;
			}
			wndObj.dispose();
		}
	}

	public static int getScreenDpi()
	{
		return screenDpi;
	}

	public boolean isDirty()
	{
		return (m_flags & 0x80) != 0;
	}

	public boolean isHidden()
	{
		return (m_flags & 0x20) != 0;
	}

	public boolean isScaling()
	{
		return (m_flags & 0x40) != 0;
	}

	abstract public boolean isHorizontalLayout();

	/**
	 * Converts a value laid out for 96 DPI to the screen: 10 at 144 DPI gives 10*144/96 = 15.
	 * Integer division truncates, so 7 at 120 DPI gives 840/96 = 8.
	 */
	public static int scaleToDpi(int value)
	{
		if ((screenDpi != 96) && (screenDpi != 0))
		{
			return value * screenDpi / 96;
		}
		return value;
	}

	/**
	 * Scales by designDpi/screenDpi only while bit 0x40 is set and both resolutions are known. For
	 * example, 100 with designDpi 96 and screenDpi 120 gives 9600/120 = 80, and the division
	 * truncates.
	 */
	public int scaleValue(int value)
	{
		if (((m_flags & 0x40) != 0) && (designDpi != 0) && (screenDpi != 0))
		{
			return (int) ((long) (value * designDpi) / screenDpi);
		}
		return value;
	}

	/**
	 * Double form of scaleValue under the same 0x40 and designDpi conditions, without truncation:
	 * 10 with designDpi 96 and screenDpi 120 gives 8.0.
	 */
	public double scaleDoubleValue(double value)
	{
		if (((m_flags & 0x40) != 0) && (designDpi != 0))
		{
			return value * designDpi / screenDpi;
		}
		return value;
	}

	/**
	 * Each has… method tests whether any bit of the argument is set in its mask, so passing
	 * several bits returns true when at least one of them is present.
	 */
	public boolean hasFlag(int flag)
	{
		return (m_flags & flag) != 0;
	}

	public boolean hasState(int flag)
	{
		return (stateMask & flag) != 0;
	}

	public boolean hasStyle(int flag)
	{
		return (styleMask & flag) != 0;
	}

	public boolean hasOption(int flag)
	{
		return (optionMask & flag) != 0;
	}

	abstract public com.belnevo.sfxnet.internal.ObjectState[] getPoints();

	abstract public void setPosition(int value);

	abstract public void setSpacing(com.belnevo.chartfx.desktop.internal.ChartElement.IntTriple spacing);

	/**
	 * Copies every field from other, which must be a ChartElement or the cast throws
	 * ClassCastException. labels and markers are filled through their own assign. segments,
	 * colorIndices, owner, firstNode and lastNode are copied as references, so both elements then
	 * share those arrays and objects.
	 */
	@Override
	public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object other)
	{
		super.assign((com.belnevo.chartfx.desktop.internal.ChartElement) other);
		originX = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).originX;
		originY = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).originY;
		width = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).width;
		autoScale = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).autoScale;
		lineWidth = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).lineWidth;
		lineStyle = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).lineStyle;
		labels.assign(((com.belnevo.chartfx.desktop.internal.ChartElement) other).labels);
		markers.assign(((com.belnevo.chartfx.desktop.internal.ChartElement) other).markers);
		count = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).count;
		enabled = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).enabled;
		startIndex = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).startIndex;
		endIndex = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).endIndex;
		segments = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).segments;
		tickSize = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).tickSize;
		gap = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).gap;
		offset = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).offset;
		inverted = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).inverted;
		rowIndex = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).rowIndex;
		columnIndex = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).columnIndex;
		borderWidth = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).borderWidth;
		depth = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).depth;
		zOrder = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).zOrder;
		opacity = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).opacity;
		cornerSize = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).cornerSize;
		hatchStyle = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).hatchStyle;
		selected = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).selected;
		owner = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).owner;
		designDpi = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).designDpi;
		stepSize = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).stepSize;
		timestamp = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).timestamp;
		firstNode = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).firstNode;
		lastNode = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).lastNode;
		pointCount = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).pointCount;
		m_flags = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).m_flags;
		pendingFlags = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).pendingFlags;
		rightInset = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).rightInset;
		topInset = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).topInset;
		bottomInset = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).bottomInset;
		ticks = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).ticks;
		labelGap = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).labelGap;
		markerSize = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).markerSize;
		markerOffset = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).markerOffset;
		strokeWidth = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).strokeWidth;
		stateMask = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).stateMask;
		styleMask = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).styleMask;
		optionMask = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).optionMask;
		colorIndex = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).colorIndex;
		colorIndices = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).colorIndices;
		borderMask = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).borderMask;
		firstIndex = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).firstIndex;
		lastIndex = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).lastIndex;
		indexStep = ((com.belnevo.chartfx.desktop.internal.ChartElement) other).indexStep;
		return this;
	}

	/**
	 * Restores the superclass defaults, then gives labels and markers new RectInsets, so objects
	 * handed out earlier no longer belong to the element.
	 */
	public void reset()
	{
		super.resetDefaults();
		this.resetBuffers();
	}

	public void resetBuffers()
	{
		labels = new com.belnevo.chartfx.desktop.internal.RectInsets();
		markers = new com.belnevo.chartfx.desktop.internal.RectInsets();
	}

	/**
	 * Three ints passed together to setSpacing.
	 */
	public static class IntTriple
	{
		public IntTriple(int first, int second, int third)
		{
			this.first = 0;
			this.second = 0;
			this.third = 0;
			this.first = first;
			this.second = second;
			this.third = third;
		}

		public int first;
		public int second;
		public int third;
	}

	/**
	 * Returns a new assembly descriptor on each call rather than a cached one.
	 */
	public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
	{
		return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
	}
}
