/*
 * Collects text labels anchored to chart points during one drawing pass and, when asked, moves or
 * hides them so they do not cover one another or one another's points. A caller runs reset, then
 * add once per label, then draw, then finish. reset creates the items list that add, draw and
 * finish all need. draw measures every label and arranges them when auto-arrange is on and nothing
 * is cached. It then paints the arranged list if there is one, else the raw items. arrangedItems
 * is kept across passes as a cache: add keeps it while each new label matches the arranged label
 * at the same index, and a mismatch or a setting change clears it.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Collections.ArrayList;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Single;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.LoadException;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.LineBuilder;
import com.belnevo.sfxnet.internal.SizeF;
import com.belnevo.sfxnet.internal.Clock;
import com.belnevo.sfxnet.internal.TextFormat;
import com.belnevo.sfxnet.internal.RectangleF;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.TextAlignment;
import com.belnevo.sfxnet.internal.Disposable;

import java.util.Arrays;
import java.util.EnumSet;

public class PointLabelOrganizer extends com.belnevo.sfxnet.System.Object implements Attachable, IFormattable, IResettable, IDataBindable
{
	private ChartContext2 owner = null;
	/**
	 * Labels added since the last reset, in add order; it is null before the first reset and after
	 * finish, when add, draw and finish would fail on it.
	 */
	private ArrayList items = null;
	/**
	 * Result of the last arrange, reused by draw until invalidate clears it; it holds either the
	 * search snapshots, the starting copy of items, or items itself.
	 */
	private ArrayList arrangedItems = null;

	/**
	 * Ticks spent in the current arrange, measured each time a snapshot is taken and checked
	 * against maximumTime.
	 */
	private int elapsedTime = 0;
	/**
	 * Tick budget for the arrangement search; changing it does not clear the cache, so a new value
	 * applies only at the next arrange.
	 */
	private int maximumTime = 0;
	/**
	 * Fraction of labels allowed to remain overlapping when the search ends after a move; with the
	 * default 0.5 and 10 labels, more than 5 overlapping labels makes arrange fall back to the
	 * items list.
	 */
	private double maximumCollisions = 0.0;
	private boolean enabled = false;
	private boolean autoArrange = false;
	private boolean cache = false;
	/**
	 * Index of the next add within arrangedItems, used to pair each new label with the cached
	 * label at the same position.
	 */
	private int itemIndex = 0;

	/**
	 * Auto-arrange value held between suspendAutoArrange and resumeAutoArrange.
	 */
	private boolean savedAutoArrange = false;

	private static final double DEFAULT_MAXIMUM_COLLISIONS = 0.5;
	private static final int DEFAULT_MAXIMUM_TIME = 50;

	public PointLabelOrganizer()
	{
		maximumTime = DEFAULT_MAXIMUM_TIME;
		maximumCollisions = DEFAULT_MAXIMUM_COLLISIONS;
		cache = true;
	}

	public int getMaximumTime()
	{
		return maximumTime;
	}

	public void setMaximumTime(int value)
	{
		maximumTime = value;
	}

	public double getMaximumCollisions()
	{
		return maximumCollisions;
	}

	public void setMaximumCollisions(double value)
	{
		maximumCollisions = value;
		invalidate();
		notifyChanged();
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean value)
	{
		enabled = value;
		invalidate();
		notifyChanged();
	}

	public boolean isAutoArrange()
	{
		return autoArrange;
	}

	/**
	 * Turning auto-arrange on also turns enabled on; turning it off leaves enabled unchanged.
	 */
	public void setAutoArrange(boolean value)
	{
		autoArrange = value;
		if (autoArrange)
			enabled = true;
		invalidate();
		notifyChanged();
	}

	public boolean isCache()
	{
		return cache;
	}

	/**
	 * Only switching caching off clears the arrangement; with caching off, finish also clears it
	 * after every pass.
	 */
	public void setCache(boolean value)
	{
		cache = value;
		if (!cache)
			invalidate();
	}

	/** ExtensionBinder binds through here. */
	public void attach(ChartContext2 owner)
	{
		setOwner(owner);
	}

	public void setOwner(ChartContext2 value)
	{
		owner = value;
	}

	public boolean hasOwner()
	{
		boolean result = owner != null;
		return result;
	}

	public com.belnevo.sfxnet.System.Object getOwner()
	{
		return (com.belnevo.sfxnet.System.Object)owner;
	}

	/**
	 * The ChartContext2 overload runs; o must be a ChartContext2 or the cast throws.
	 */
	public void setOwner(com.belnevo.sfxnet.System.Object o)
	{
		this.setOwner((ChartContext2)o);
	}

	/**
	 * Each property goes to the notifier with its current value and its default, and the value
	 * read back becomes the field, so one path serves both directions without reading the saving
	 * flag. Unlike the setters, it neither clears the arrangement nor refreshes the owner.
	 */
	public void serialize(boolean saving, IPropertyNotifier data)
	{
		Serializer2.BoolProperty bpCache = new Serializer2.BoolProperty("Cache", cache, true);
		data.notifyBooleanProperty(bpCache);
		cache = bpCache.enabled;
		Serializer2.BoolProperty bpEnabled = new Serializer2.BoolProperty("Enabled", enabled, false);
		data.notifyBooleanProperty(bpEnabled);
		enabled = bpEnabled.enabled;
		Serializer2.BoolProperty bpAutoArrange = new Serializer2.BoolProperty("AutoArrange", autoArrange, false);
		data.notifyBooleanProperty(bpAutoArrange);
		autoArrange = bpAutoArrange.enabled;
		Serializer2.DoubleProperty dpMaximumCollisions = new Serializer2.DoubleProperty("MaximumCollisions", maximumCollisions, DEFAULT_MAXIMUM_COLLISIONS);
		data.notifyDoublePairProperty(dpMaximumCollisions);
		maximumCollisions = dpMaximumCollisions.first;
		Serializer2.IntProperty ipMaximumTime = new Serializer2.IntProperty("MaximumTime", maximumTime, DEFAULT_MAXIMUM_TIME);
		data.notifyIntProperty(ipMaximumTime);
		maximumTime = ipMaximumTime.value;
	}

	/**
	 * Starts a drawing pass with an empty items list and pairs the next add with arrangedItems
	 * index 0; the cached arrangement itself is kept.
	 */
	public void reset()
	{
		itemIndex = 0;
		items = new ArrayList();
	}

	/**
	 * Disposes each label's background and leader and drops the list, so reset must run again
	 * before the next add or draw.
	 */
	public void finish()
	{
		for (Iterator2 it = items.getEnumerator(); it.moveNext(); )
		{
			PointLabel label = (PointLabel)it.getCurrent();
			label.dispose();
		}
		items = null;
		if (!cache)
			invalidate();
	}

	public void add(RichTextLayout style, String text, Point2 refPoint, int margin, Font font, Brush background, LineBuilder leader)
	{
		PointLabel item = new PointLabel(style, text, refPoint.copy(), margin, font, background, leader);
		items.add(item);
		// The cache survives only while each added label matches, in order, the cached label at
		// the same index. A match hands the new label's background and leader to the cached label,
		// replacing references taken from an earlier pass whose labels finish disposed. One
		// mismatch, or an extra label, clears the cache so draw arranges again.
		if (autoArrange && arrangedItems != null && itemIndex < arrangedItems.getCount() && item.equals(arrangedItems.getItemObject(itemIndex)))
			((PointLabel)arrangedItems.getItemObject(itemIndex)).copyFrom(item);
		else
			invalidate();
		// The index advances on every add, whether or not it matched.
		itemIndex++;
	}

	public void draw(GraphicsContext output, boolean layersReverseDirection)
	{
		// Sizes are set first because arranging and painting both place labels from width and
		// height.
		measure(output);
		// Arranging runs only when auto-arrange is on and nothing is cached; the fast and verbose
		// options are not requested here.
		if (arrangedItems == null && autoArrange)
			arrange(layersReverseDirection, false, false);
		ChildList list;
		list = arrangedItems;
		// With no arrangement, labels are painted at their constructor placements with no overlap
		// handling.
		if (list == null)
			list = items;
		TextFormat context = new TextFormat();
		context.setFormatFlags(context.getFormatFlags() | 0x5000);
		context.setTrimming(0);
		int count = 0;
		for (Iterator2 it = list.getEnumerator(); it.moveNext(); )
		{
			PointLabel label = (PointLabel)it.getCurrent();
			// Labels hidden by the cleanup at the end of arrange are skipped.
			if (label.isVisible())
			{
				label.paint(output, context);
				++count;
			}
		}
		// The format object is shared by all labels, so it is disposed only after the loop.
		context.dispose();
	}

	private void measure(GraphicsContext output)
	{
		for (Iterator2 it = items.getEnumerator(); it.moveNext(); )
		{
			PointLabel label = (PointLabel)it.getCurrent();
			label.measure(output);
		}
	}

	/**
	 * Works in three stages. It may first seed states, from path direction when
	 * layersReverseDirection is set or by a uniform-state scan when fast is set. An iterative
	 * search then blocks the sides facing overlapping neighbours. A cleanup then hides the labels
	 * still overlapping. verbose only changes how the fast scan scores a state.
	 */
	private void arrange(boolean layersReverseDirection, boolean verbose, boolean fast)
	{
		// Starting from a list of the items means arrangedItems is non-null even if the search
		// ends before taking any snapshot.
		arrangedItems = new ArrayList(items);
		int startTime = Clock.getTickCount();
		ChildList list = arrangedItems;
		if (layersReverseDirection)
		{
			// Place each label on the side facing away from the line through its neighbours
			float pntRef1X = Float.NaN;
			float pntRef1Y = Float.NaN;
			float pntRef2X = Float.NaN;
			float pntRef2Y = Float.NaN;
			PointLabel labelRef = null;
			int labelIndex = 0;
			for (Iterator2 it = list.getEnumerator(); it.moveNext(); )
			{
				PointLabel label = (PointLabel)it.getCurrent();
				Point2 pnt = label.getLocation().copy();
				float tempX = pnt.getX();
				float tempY = pnt.getY();
				// pntRef1 is the previous label's point and pntRef2 the one before it; both stay
				// NaN until two labels have been seen, so only labels strictly between the first
				// and the last get a state here.
				boolean first = !Single.isNaN(pntRef1X);
				boolean second = !Single.isNaN(pntRef2X);
				if (first && second)
				{
					// Both values are dx/dy ratios, not angles: refAngle for the previous segment
					// and labelAngle for the segment from the previous label to this one, and
					// equal y values give an infinite ratio. Example: points (0,0), (10,10),
					// (20,30) give refAngle 10/10 = 1 and labelAngle 10/20 = 0.5.
					double refAngle = (pntRef1X - pntRef2X) / (pntRef1Y - pntRef2Y);
					double labelAngle = (tempX - pntRef1X) / (tempY - pntRef1Y);
					// Opposite signs mean the path turns at the previous label, which gets
					// TOP_CENTER (state 0) when refAngle is negative and BOTTOM_CENTER (state 1)
					// otherwise.
					if (refAngle * labelAngle < 0.0)
					{
						if (refAngle < 0.0)
							labelRef.setState(0);
						else
							labelRef.setState(1);
					}
					else
					{
						// Every second label decided here has its ratio negated, so a run in one
						// direction alternates between opposite sides.
						boolean isOdd = labelIndex % 2 == 1;
						if (isOdd)
							labelAngle *= -1.0;
						// Negative ratios: magnitude below 0.25 gives state 3 (CenterLeft), 0.25
						// up to 1 gives state 5 (TOP_RIGHT), 1 to 4 gives state 4 (TOP_LEFT), and
						// over 4 gives state 0 (TOP_CENTER).
						if (labelAngle < 0.0)
						{
							boolean steep = labelAngle > -1.0;
							if (steep)
							{
								boolean nearVertical = labelAngle > -0.25;
								if (nearVertical)
									labelRef.setState(3);
								else
									labelRef.setState(5);
							}
							else
							{
								boolean nearHorizontal = labelAngle < -4.0;
								if (nearHorizontal)
									labelRef.setState(0);
								else
									labelRef.setState(4);
							}
						}
						else
						{
							// Non-negative ratios: below 0.25 gives state 2 (CenterRight), 0.25 up
							// to 1 gives state 6 (BOTTOM_LEFT), 1 to 4 gives state 7
							// (BOTTOM_RIGHT), and over 4 gives state 1 (BOTTOM_CENTER); the
							// example ratio 0.5 on the first decided label gives state 6.
							boolean steep = labelAngle < 1.0;
							if (steep)
							{
								boolean nearVertical = labelAngle < 0.25;
								if (nearVertical)
									labelRef.setState(2);
								else
									labelRef.setState(6);
							}
							else
							{
								boolean nearHorizontal = labelAngle > 4.0;
								if (nearHorizontal)
									labelRef.setState(1);
								else
									labelRef.setState(7);
							}
						}
					}
					// Every side but the chosen one is blocked and saved as the baseline, so the
					// later search can only keep this placement or push the label further out.
					// Example: state 6 has flag 32, giving 255 & ~32 = 223.
					labelRef.setBlockedSides(0xff & ~labelRef.getPositionFlag());
					++labelIndex;
				}
				// The two-point window shifts, and labelRef trails one label behind, so the middle
				// label of each triple is the one placed.
				pntRef2X = pntRef1X;
				pntRef2Y = pntRef1Y;
				pntRef1X = tempX;
				pntRef1Y = tempY;
				labelRef = label;
			}
		}
		else if (fast)
		{
			// Try every state for all labels at once and keep the one with the lowest cost
			double overlaps = Double.POSITIVE_INFINITY;
			int bestState = 0;
			int currentState = 0;
			// setState also makes state 0 the initial state for the search that follows.
			for (Iterator2 it = list.getEnumerator(); it.moveNext(); )
				((PointLabel)it.getCurrent()).setState(0);
			// Each round scores all labels sharing one state and then advances them together; the
			// loop ends when the last label wraps back to state 0, after one round per PLACEMENTS
			// entry.
			do
			{
				double currentOverlaps = 0.0;
				for (Iterator2 it = list.getEnumerator(); it.moveNext(); )
				{
					PointLabel label = (PointLabel)it.getCurrent();
					// A state that is blocked for any one label makes the whole round unusable.
					boolean free = label.isPositionFree();
					if (!free)
					{
						currentOverlaps = Double.POSITIVE_INFINITY;
						break;
					}
					// Pairs include each label with itself, and each unordered pair is counted
					// twice; verbose sums the cost areas, otherwise each pair with a positive cost
					// adds one.
					for (Iterator2 it2 = list.getEnumerator(); it2.moveNext(); )
					{
						PointLabel label2 = (PointLabel)it2.getCurrent();
						double collisionCost = label.collisionCost(label2);
						currentOverlaps += verbose ? collisionCost : (collisionCost > 0) ? 1 : 0;
					}
				}
				// Strict less-than keeps the earliest state on ties.
				if (currentOverlaps < overlaps)
				{
					overlaps = currentOverlaps;
					bestState = currentState;
				}
				for (Iterator2 it = list.getEnumerator(); it.moveNext(); )
				{
					PointLabel label = (PointLabel)it.getCurrent();
					label.nextState();
					// All labels started at 0 and step together, so the last label's state stands
					// for all of them.
					currentState = label.getState();
				}
			}
			while (currentState != 0);
			// If every round was blocked, no state is applied and the labels stay at state 0 after
			// wrapping round.
			if (!com.belnevo.sfxnet.System.Double.isInfinity(overlaps))
				for (Iterator2 it = list.getEnumerator(); it.moveNext(); )
				{
					PointLabel label = (PointLabel)it.getCurrent();
					label.setState(bestState);
				}
		}
		// Starting overlap count: the number of labels that overlap at least one other, which the
		// first pass must not exceed to be snapshotted.
		int currentPass = 0;
		for (Iterator2 it = list.getEnumerator(); it.moveNext(); )
		{
			PointLabel label = (PointLabel)it.getCurrent();
			boolean hasOverlaps = false;
			for (Iterator2 it2 = list.getEnumerator(); it2.moveNext(); )
			{
				PointLabel label2 = (PointLabel)it2.getCurrent();
				if (label != label2 && label.overlaps(label2))
					hasOverlaps = true;
			}
			if (hasOverlaps)
				++currentPass;
		}
		boolean updated;
		int prevLastPass;
		while (true)
		{
			updated = false;
			prevLastPass = currentPass;
			currentPass = 0;
			try
			{
				for (Iterator2 it = list.getEnumerator(); it.moveNext(); )
				{
					PointLabel label = (PointLabel)it.getCurrent();
					boolean hasOverlaps = false;
					for (Iterator2 it2 = list.getEnumerator(); it2.moveNext(); )
					{
						PointLabel label2 = (PointLabel)it2.getCurrent();
						if (label != label2 && label.overlaps(label2))
						{
							hasOverlaps = true;
							// Blocks the side facing label2 and the side in use, then moves to the
							// next free state from the initial one, or grows the distance when all
							// eight sides are blocked; true means the label moved.
							boolean collides = label.updateBlockedSides(label2);
							if (collides)
								updated = true;
						}
					}
					if (hasOverlaps)
						++currentPass;
				}
			}
			catch (LoadException le)
			{
				// A LoadException from the pass counts as no movement, which ends the search after
				// this round.
				updated = false;
			}

			// When this pass leaves no more overlapping labels than the last, its placements are
			// snapshotted into arrangedItems and the working labels go back to their saved blocked
			// sides and initial states. list still holds the working labels, so later passes keep
			// searching on them while arrangedItems keeps only the latest snapshot. The search
			// goes on only while time remains and something moved.
			if (currentPass <= prevLastPass)
			{
				// Keep a snapshot of this pass; the working labels start over
				arrangedItems = new ArrayList();
				for (Iterator2 it = list.getEnumerator(); it.moveNext(); )
				{
					PointLabel label = (PointLabel)it.getCurrent();
					PointLabel l = label.copyForSearch();
					arrangedItems.add(l);
				}
				// Time is measured only when a snapshot is taken; a pass that got worse stops the
				// search whatever the time.
				elapsedTime = Clock.getTickCount() - startTime;
				if (elapsedTime <= maximumTime && updated)
					continue;
			}
			// Cleanup runs only if the last pass still moved labels; otherwise arrange returns
			// with the last snapshot, or the starting list if none was taken.
			if (updated)
			{
				// Example: 10 labels, maximumCollisions 0.5 and 6 still overlapping gives 6 > 5,
				// so the items list is used instead of the snapshot.
				if (currentPass > arrangedItems.getCount() * maximumCollisions)
					arrangedItems = items;
				// Earlier labels win: each visible label hides every visible label it overlaps.
				// Example: A overlaps B and B overlaps C, but A misses C; A hides B, B is then
				// skipped, and C stays visible.
				for (Iterator2 it = arrangedItems.getEnumerator(); it.moveNext(); )
				{
					PointLabel label = (PointLabel)it.getCurrent();
					for (Iterator2 it2 = arrangedItems.getEnumerator(); it2.moveNext(); )
					{
						PointLabel label2 = (PointLabel)it2.getCurrent();
						if (label.isVisible() && label2.isVisible() && label != label2 && label.overlaps(label2))
							label2.setVisible(false);
					}
				}
			}
			return;
		}
	}

	/**
	 * Clearing the cache makes the next draw arrange again if auto-arrange is on.
	 */
	private void invalidate()
	{
		arrangedItems = null;
	}

	private void notifyChanged()
	{
		if (owner != null)
			owner.refresh();
	}

	/**
	 * Auto-arrange is switched off while the cached arrangement is kept, so draw still paints it;
	 * a second call before resume saves false and loses the first value.
	 */
	public void suspendAutoArrange()
	{
		savedAutoArrange = autoArrange;
		autoArrange = false;
	}

	/**
	 * Restores the saved value and clears the cache in every case, but refreshes the owner only
	 * when auto-arrange ends up on.
	 */
	public void resumeAutoArrange()
	{
		autoArrange = savedAutoArrange;
		invalidate();
		if (autoArrange)
			notifyChanged();
	}

	@Override
	public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object from)
	{
		// List fields are assigned by reference, so this organizer and from then share the same
		// items and arrangedItems lists.
		super.copyFrom((PointLabelOrganizer)from);
		owner = ((PointLabelOrganizer)from).owner;
		items = ((PointLabelOrganizer)from).items;
		arrangedItems = ((PointLabelOrganizer)from).arrangedItems;
		elapsedTime = ((PointLabelOrganizer)from).elapsedTime;
		maximumTime = ((PointLabelOrganizer)from).maximumTime;
		maximumCollisions = ((PointLabelOrganizer)from).maximumCollisions;
		enabled = ((PointLabelOrganizer)from).enabled;
		autoArrange = ((PointLabelOrganizer)from).autoArrange;
		cache = ((PointLabelOrganizer)from).cache;
		itemIndex = ((PointLabelOrganizer)from).itemIndex;
		savedAutoArrange = ((PointLabelOrganizer)from).savedAutoArrange;
		return this;
	}

	/**
	 * Returns a new instance of the imported assembly class on each call.
	 */
	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}

	/**
	 * One label's text, reference point, measured size and placement state. state indexes
	 * PLACEMENTS, blockedSides is a mask of PositionFlags bits the search has ruled out, and
	 * distance is the gap from the reference point; the initial and saved fields hold the values
	 * each search pass starts from.
	 */
	private static class PointLabel extends com.belnevo.sfxnet.System.Object implements Disposable
	{
		/**
		 * One candidate placement: the two alignment codes matched against a style, the
		 * PositionFlags bit it occupies, and the angle in degrees whose sine and cosine split the
		 * margin in getLabelRect.
		 */
		private final static class Placement extends EnumValue
		{
			public int horizontalAlign = 0;
			public int verticalAlign = 0;
			public int position = 0;
			public double angle = 0.0;

			public Placement(int horizontalAlign, int verticalAlign, int position, double angle)
			{
				set(horizontalAlign, verticalAlign, position, angle);
			}

			public Placement()
			{
				reset();
			}

			@Override
			public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object from)
			{
				super.copyFrom((Placement)from);
				horizontalAlign = ((Placement)from).horizontalAlign;
				verticalAlign = ((Placement)from).verticalAlign;
				position = ((Placement)from).position;
				angle = ((Placement)from).angle;
				return this;
			}

			public Placement copyFrom(Placement src)
			{
				return (Placement)copyFrom((com.belnevo.sfxnet.System.Object)src);
			}

			public Placement cloneValue()
			{
				return (Placement)cloneObject();
			}

			/**
			 * Every slot gets a new Placement, so no entry is null.
			 */
			public static Placement[] createArray(int length)
			{
				Placement[] r = new Placement[length];
				for (int i = 0; i < length; i++)
					r[i] = new Placement();
				return r;
			}

			/**
			 * Equal only to another Placement with the same four fields; the angle is compared
			 * exactly.
			 */
			protected boolean isEqual(com.belnevo.sfxnet.System.Object o)
			{
				if (o == null)
					return false;
				if (!(o instanceof Placement))
					return false;
				if (horizontalAlign != ((Placement)o).horizontalAlign)
					return false;
				if (verticalAlign != ((Placement)o).verticalAlign)
					return false;
				if (position != ((Placement)o).position)
					return false;
				if (angle != ((Placement)o).angle)
					return false;
				return true;
			}

			protected int hashCodeValue()
			{
				int r = 0;
				r += TextAlignment.Underlying.fromInt(horizontalAlign).hashCode();
				r += TextAlignment.Underlying.fromInt(verticalAlign).hashCode();
				r += PositionFlags.Underlying.ofValue(position).hashCode();
				r += com.belnevo.sfxnet.System.Double.box(angle).hashCode();
				return r;
			}

			/**
			 * reset changes nothing, so the no-argument constructor leaves the fields at their
			 * zero initial values.
			 */
			public void set(int horizontalAlign, int verticalAlign, int position, double angle) {this.horizontalAlign = horizontalAlign;this.verticalAlign = verticalAlign;this.position = position;this.angle = angle;}
			public void reset(){}

			public EnumValue copyValue()
			{
				return cloneValue();
			}
		}

		private static Placement[] PLACEMENTS = null;

		private Point2 location = new Point2();
		private int width = 0;
		private int height = 0;
		private String text = null;
		private Brush background = null;
		private LineBuilder leader = null;
		private Color color = new Color();
		private Font font = null;
		/**
		 * Current gap from the reference point; it starts at the margin and grows by one each time
		 * updateBlockedSides finds every side blocked.
		 */
		private int distance = 0;
		/**
		 * The margin as given; isEqual uses it so growth during the search does not stop a cached
		 * label from matching.
		 */
		private int originalDistance = 0;
		private int state = 0;
		/**
		 * State that updateBlockedSides searches from and that each pass returns to; isEqual also
		 * compares it.
		 */
		private int initialState = 0;
		private int blockedSides = 0;
		/**
		 * Baseline mask restored by copyForSearch and when every side is blocked.
		 */
		private int savedBlockedSides = 0;
		private boolean visible = false;

		static
		{
			// Indexed by state: 0 TOP_CENTER, 1 BOTTOM_CENTER, 2 CenterRight, 3 CenterLeft, 4
			// TOP_LEFT, 5 TOP_RIGHT, 6 BOTTOM_LEFT, 7 BOTTOM_RIGHT; nextState cycles through them
			// in this order, and the seeding in arrange picks entries by these indices.
			PLACEMENTS = new Placement[]{new Placement(1, 2, 2, 90.0), new Placement(1, 0, 64, 270.0), new Placement(0, 1, 16, 0.0),
					new Placement(2, 1, 8, 180.0), new Placement(2, 2, 1, 135.0), new Placement(0, 2, 4, 45.0), new Placement(2, 0, 32, 225.0),
					new Placement(0, 0, 128, 315.0)};
		}

		/**
		 * The alignment pairs in PLACEMENTS are all distinct, so at most one entry matches the
		 * style; with no match, state stays 0 (TOP_CENTER). width and height stay 0 until measure
		 * runs.
		 */
		public PointLabel(RichTextLayout style, String text, Point2 refPoint, int margin, Font font, Brush background, LineBuilder leader)
		{
			this.text = text;
			location.assign(refPoint);
			distance = margin;
			originalDistance = distance;
			visible = true;
			this.font = font;
			this.background = background;
			this.leader = leader;
			color.assign(style.getColor());
			for (int i = 0; i < PLACEMENTS.length; i++)
				if (PLACEMENTS[i].horizontalAlign == style.getAlignment() && PLACEMENTS[i].verticalAlign == style.getVerticalAlignment())
				{
					state = i;
					initialState = state;
				}
		}

		public Point2 getLocation()
		{
			return location;
		}

		public int getBlockedSides()
		{
			return blockedSides;
		}

		public void setBlockedSides(int value)
		{
			// Setting the mask also makes it the baseline that later resets return to.
			blockedSides = value;
			savedBlockedSides = blockedSides;
		}

		/**
		 * Integer form of getLabelRect, with each value truncated by the casts.
		 */
		public ObjectState getBounds()
		{
			RectangleF itemRect = getLabelRect().copy();
			ObjectState result = new ObjectState((int)itemRect.getLeft(), (int)itemRect.getTop(), (int)itemRect.getWidth(), (int)itemRect.getHeight());
			return result;
		}

		/**
		 * Offsets the box from the reference point by distance along the placement angle, split
		 * into truncated x and y parts, then aligns the matching edge or centre to the point.
		 * Example: state 0 (angle 90), point (100,200), size 40x12, distance 5 gives horizontal 0
		 * and vertical 5, so x = 100 - 41/2 = 80 and y = 200 - 17 = 183.
		 */
		public RectangleF getLabelRect()
		{
			double radian = (double)((double)PLACEMENTS[state].angle/180.0*3.141592653589793);
			int horizontalMargin;
			int verticalMargin;
			horizontalMargin = (int)(MathUtil.cos(radian)*distance);
			verticalMargin = (int)(MathUtil.sin(radian)*distance);
			float x = location.getX();
			float y = location.getY();
			switch(PLACEMENTS[state].position)
			{
				case PositionFlags.Underlying.TOP_LEFT:
					// Left placements have negative cosines, so subtracting width minus the margin
					// leaves a gap between the box and the point.
					x -= width - horizontalMargin;
					y -= height + verticalMargin;
					break;
				case PositionFlags.Underlying.TOP_CENTER:
					x -= (width + 1)/2;
					y -= height + verticalMargin;
					break;
				case PositionFlags.Underlying.TOP_RIGHT:
					x += horizontalMargin;
					y -= height + verticalMargin;
					break;
				case PositionFlags.Underlying.CenterLeft:
					x -= width - horizontalMargin;
					y -= (height + 1)/2;
					break;
				case PositionFlags.Underlying.CenterRight:
					x += horizontalMargin;
					y -= (height + 1)/2;
					break;
				case PositionFlags.Underlying.BOTTOM_LEFT:
					x -= width - horizontalMargin;
					// Bottom placements have negative sines, so subtracting the vertical margin
					// moves the box the opposite way from the top cases.
					y -= verticalMargin;
					break;
				case PositionFlags.Underlying.BOTTOM_CENTER:
					x -= (width + 1)/2;
					y -= verticalMargin;
					break;
				case PositionFlags.Underlying.BOTTOM_RIGHT:
					x += horizontalMargin;
					y -= verticalMargin;
					break;
			}

			return new RectangleF(x, y, width, height);
		}

		/**
		 * Returns the corner or edge midpoint of the box that faces the reference point, where
		 * paint starts the leader line.
		 */
		public Point2 getLeaderAnchor()
		{
			ObjectState itemRect = getBounds().copy();

			switch (PLACEMENTS[state].position)
			{
				case PositionFlags.Underlying.TOP_LEFT:
					return new Point2(itemRect.getRight(), itemRect.getBottom());
				case PositionFlags.Underlying.TOP_CENTER:
					return new Point2((itemRect.getLeft() + itemRect.getRight() + 1)/2, itemRect.getBottom());
				case PositionFlags.Underlying.TOP_RIGHT:
					return new Point2(itemRect.getLeft(), itemRect.getBottom());
				case PositionFlags.Underlying.CenterLeft:
					return new Point2(itemRect.getRight(), (itemRect.getBottom() + itemRect.getTop() + 1)/2);
				case PositionFlags.Underlying.CenterRight:
					return new Point2(itemRect.getLeft(), (itemRect.getBottom() + itemRect.getTop() + 1)/2);
				case PositionFlags.Underlying.BOTTOM_LEFT:
					return new Point2(itemRect.getRight(), itemRect.getTop());
				case PositionFlags.Underlying.BOTTOM_CENTER:
					return new Point2((itemRect.getLeft() + itemRect.getRight() + 1)/2, itemRect.getTop());
				case PositionFlags.Underlying.BOTTOM_RIGHT:
					return new Point2(itemRect.getLeft(), itemRect.getTop());
			}
			// Reached only for a position that is none of the eight flags.
			return Point2.Empty;
		}

		public int getState()
		{
			return state;
		}

		public void setState(int value)
		{
			// initialState changes too, so the given state is where updateBlockedSides starts.
			state = value;
			initialState = state;
		}

		public boolean isVisible()
		{
			return visible;
		}

		public void setVisible(boolean value)
		{
			visible = value;
		}

		public int getPositionFlag()
		{
			int r = PLACEMENTS[state].position;
			return r;
		}

		public void dispose()
		{
			if (background != null)
				background.dispose();
			if (leader != null)
				leader.dispose();
		}

		/**
		 * Copies only the drawing resources; text, size and placement stay as they are. add uses
		 * it to refresh a cached label.
		 */
		public void copyFrom(PointLabel from)
		{
			background = from.background;
			leader = from.leader;
		}

		/**
		 * Compares the inputs a label was built from: text, font identity, reference point,
		 * initial state and original margin. A distance grown by the search therefore does not
		 * break a match on its own.
		 */
		@Override
		public boolean isEqual(com.belnevo.sfxnet.System.Object o)
		{
			PointLabel label = (o instanceof PointLabel) ? (PointLabel)o : null;
			if (label != null)
				return com.belnevo.sfxnet.System.String.areEqual(text, label.text) && font == label.font && Point2.areEqual(location.copy(), label.location.copy()) && initialState == label.initialState && originalDistance == label.originalDistance;
			return false;
		}

		@Override
		public int getHashCode()
		{
			return super.getHashCode();
		}

		/**
		 * True when both labels are visible and their boxes intersect, or, whatever the
		 * visibility, when either box covers the 6-by-6 square centred on the other's reference
		 * point.
		 */
		public boolean overlaps(PointLabel other)
		{
			RectangleF thisRect = getLabelRect().copy();
			RectangleF otherRect = other.getLabelRect().copy();
			if (visible && other.visible && thisRect.intersectsWith(otherRect.copy()))
				return true;
			Point2 p = getLocation().copy();
			RectangleF leaderRect = new RectangleF(p.getX() - 3, p.getY() - 3, 6, 6);
			p = other.getLocation().copy();
			RectangleF otherLeaderRect = new RectangleF(p.getX() - 3, p.getY() - 3, 6, 6);
			return thisRect.intersectsWith(otherLeaderRect.copy()) || otherRect.intersectsWith(leaderRect.copy());
		}

		/**
		 * Sums three areas: this box inside the square around the other's point, the other box
		 * inside this one's square, and the overlap of those two pieces. Box-to-box overlap away
		 * from the points adds nothing.
		 */
		public double collisionCost(PointLabel other)
		{
			RectangleF thisRect = getLabelRect().copy();
			RectangleF otherRect = other.getLabelRect().copy();
			Point2 p = getLocation().copy();
			RectangleF leaderRect = new RectangleF(p.getX() - 3, p.getY() - 3, 6, 6);
			p = other.getLocation().copy();
			RectangleF otherLeaderRect = new RectangleF(p.getX() - 3, p.getY() - 3, 6, 6);
			thisRect.intersect(otherLeaderRect.copy());
			otherRect.intersect(leaderRect.copy());
			RectangleF overlapRect = thisRect.copy();
			overlapRect.intersect(otherRect.copy());
			double r = overlapRect.getWidth()*overlapRect.getHeight() + thisRect.getWidth()*thisRect.getHeight() + otherRect.getWidth()*otherRect.getHeight();
			return r;
		}

		@Override
		public String toString()
		{
			return text;
		}

		public void measure(GraphicsContext output)
		{
			// Measured sizes are truncated to whole units.
			com.belnevo.sfxnet.internal.TextSize size = output.measureText(text, font).copy();
			width = (int)size.getWidth();
			height = (int)size.getHeight();
		}

		public boolean isPositionFree()
		{
			return (getPositionFlag() & blockedSides) == 0;
		}

		/**
		 * Wraps from the last entry to 0 and leaves initialState unchanged.
		 */
		public void nextState()
		{
			state = (state + 1)%PLACEMENTS.length;
		}

		/**
		 * Tries every state, blocks those whose bounds do not fit inside bounds, and makes that
		 * mask both current and saved before restoring the original state; sizes must be measured
		 * first.
		 */
		public void chooseFreePosition(RectangleF bounds)
		{
			int currentState = state;
			int nStates = PLACEMENTS.length;
			savedBlockedSides = 0;
			state = 0;
			while (state < nStates)
			{
				boolean inside = bounds.contains(RectangleF.fromRect(getBounds().copy()).copy());
				if (!inside)
					savedBlockedSides |= PLACEMENTS[state].position;
				state++;
			}
			state = currentState;
			blockedSides = savedBlockedSides;
		}

		/**
		 * Blocks the side facing other, found from the direction of the other point in degrees
		 * folded into 0 to 360, plus the side in use, then searches from initialState for a free
		 * state.
		 */
		public boolean updateBlockedSides(PointLabel other)
		{
			Point2 p1 = getLocation().copy();
			Point2 p2 = other.getLocation().copy();
			double angle = MathUtil.atan2((double)(p2.getY() - p1.getY()), (double)(p2.getX() - p1.getX()))*57.29577951308232;
			if (angle < 0.0)
				angle += 360.0;
			// Sectors: below 22 CenterRight, then up to 67.5 TOP_RIGHT, up to 112.5 TOP_CENTER, up
			// to 157.5 TOP_LEFT, up to 202.5 CenterLeft, up to 247.5 BOTTOM_LEFT, up to 292.5
			// BOTTOM_CENTER, up to 337.5 BOTTOM_RIGHT, and CenterRight again above that. Example:
			// an offset of (10,10) gives 45 and blocks TOP_RIGHT; coincident points give 0.
			if (angle < 22.0)
			{
				angle = 0.0;
				blockedSides = (blockedSides | PositionFlags.Underlying.CenterRight);
			}
			else if (angle < 67.5)
			{
				angle = 45.0;
				blockedSides = (blockedSides | PositionFlags.Underlying.TOP_RIGHT);
			}
			else if (angle < 112.5)
			{
				angle = 90.0;
				blockedSides = (blockedSides | PositionFlags.Underlying.TOP_CENTER);
			}
			else if (angle < 157.5)
			{
				angle = 135.0;
				blockedSides = (blockedSides | PositionFlags.Underlying.TOP_LEFT);
			}
			else if (angle < 202.5)
			{
				angle = 180.0;
				blockedSides = (blockedSides | PositionFlags.Underlying.CenterLeft);
			}
			else if (angle < 247.5)
			{
				angle = 225.0;
				blockedSides = (blockedSides | PositionFlags.Underlying.BOTTOM_LEFT);
			}
			else if (angle < 292.5)
			{
				angle = 270.0;
				blockedSides = (blockedSides | PositionFlags.Underlying.BOTTOM_CENTER);
			}
			else if (angle < 337.5)
			{
				angle = 315.0;
				blockedSides = (blockedSides | PositionFlags.Underlying.BOTTOM_RIGHT);
			}
			else
			{
				angle = 0.0;
				blockedSides = (blockedSides | PositionFlags.Underlying.CenterRight);
			}
			// Because the side in use is blocked, the state found below is never the one held on
			// entry.
			blockedSides = (blockedSides | getPositionFlag());
			if (blockedSides == 0xff)
			{
				// Every side is blocked: move the label further away and start over
				distance++;
				blockedSides = savedBlockedSides;
				state = initialState;
				return true;
			}
			boolean r = false;
			// The search ends because at least one bit is clear, and it returns true only if the
			// initial state itself was blocked. Example: initial state 0 (flag 2) with mask 2|4
			// steps to state 1 (flag 64).
			state = initialState;
			while (!isPositionFree())
			{
				nextState();
				r = true;
			}
			return r;
		}

		// Returns a snapshot of the current placement and resets this label for the next pass
		public PointLabel copyForSearch()
		{
			// The clone is taken before the reset so the snapshot keeps this pass's state and
			// mask; distance is not reset, so its growth carries into later passes.
			PointLabel r = ((PointLabel)(cloneObject()));
			blockedSides = savedBlockedSides;
			state = initialState;
			return r;
		}

		public void paint(GraphicsContext output, TextFormat context)
		{
			// The background is filled before the frame, the leader line and the text so they
			// appear over it; the leader runs from getLeaderAnchor to the reference point.
			ObjectState itemRect = getBounds().copy();
			if (background != null)
				output.fillBounds(background, itemRect.copy());
			if (leader != null)
			{
				output.drawBounds(leader, itemRect.copy());
				Point2 p = getLeaderAnchor().copy();
				output.drawLine(leader, p.getX(), p.getY(), location.getX(), location.getY());
			}
			// A brush is made from the label colour on each paint and disposed once the text is
			// drawn.
			Brush brush = new SolidBrush(color.copy());
			output.drawText(text, font, brush, RectangleF.fromRect(itemRect.copy()).copy(), context);
			brush.dispose();
		}

		@Override
		public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object from)
		{
			super.copyFrom((PointLabel)from);
			// location and color are assigned into this label's own objects, while the background,
			// leader and font references are shared with from.
			location.assign(((PointLabel)from).location);
			width = ((PointLabel)from).width;
			height = ((PointLabel)from).height;
			text = ((PointLabel)from).text;
			background = ((PointLabel)from).background;
			leader = ((PointLabel)from).leader;
			color.assign(((PointLabel)from).color);
			font = ((PointLabel)from).font;
			distance = ((PointLabel)from).distance;
			originalDistance = ((PointLabel)from).originalDistance;
			state = ((PointLabel)from).state;
			initialState = ((PointLabel)from).initialState;
			blockedSides = ((PointLabel)from).blockedSides;
			savedBlockedSides = ((PointLabel)from).savedBlockedSides;
			visible = ((PointLabel)from).visible;
			return this;
		}

		@Override
		public void resetDefaults()
		{
			super.resetDefaults();
			resetResources();
		}

		/**
		 * Gives this label new location and color objects.
		 */
		public void resetResources()
		{
			location = new Point2();
			color = new Color();
		}
	}

	/**
	 * Bit flags for the eight sides; All equals the 0xff that updateBlockedSides and the seeding
	 * in arrange treat as every side.
	 */
	private enum PositionFlags
	{
		TopLeft(1),
		TopCenter(2),
		TopRight(4),
		CenterLeft(8),
		CenterRight(16),
		BottomLeft(32),
		BottomCenter(64),
		BottomRight(128),
		All(255);

		public final Underlying mUnderlyingValue;

		PositionFlags(int value)
		{
			this.mUnderlyingValue = new Underlying(value);
		}

		public static class Underlying extends com.belnevo.sfxnet.System.Enum
		{
			/**
			 * The constants repeat the enum values as ints so switch statements on position bits
			 * can use them.
			 */
			public final static int TOP_LEFT = 1;
			public final static int TOP_CENTER = 2;
			public final static int TOP_RIGHT = 4;
			public final static int CenterLeft = 8;
			public final static int CenterRight = 16;
			public final static int BOTTOM_LEFT = 32;
			public final static int BOTTOM_CENTER = 64;
			public final static int BOTTOM_RIGHT = 128;
			public final static int All = 255;

			public int mValue;

			public Underlying()
			{
				this(0);
			}

			public Underlying(int value)
			{
				mValue = value;
			}

			public Underlying(PositionFlags flags)
			{
				copyFrom(flags.mUnderlyingValue);
			}

			@Override
			public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object from)
			{
				super.copyFrom(from);
				mValue = ((Underlying)from).mValue;
				return this;
			}

			public Underlying copyFrom(Underlying src)
			{
				return (Underlying)copyFrom((com.belnevo.sfxnet.System.Object)src);
			}

			public Underlying toUnderlying()
			{
				return (Underlying)cloneObject();
			}

			public static Underlying ofValue(int value)
			{
				return new Underlying(value);
			}

			public static int toInt(Underlying en)
			{
				return en.mValue;
			}

			public static int enumToInt(com.belnevo.sfxnet.System.Enum en)
			{
				return toInt((Underlying)en);
			}

			public static int objectToInt(com.belnevo.sfxnet.System.Object o)
			{
				return toInt((Underlying)o);
			}

			public boolean isFlags()
			{
				return false;
			}

			public static Underlying of(PositionFlags flags)
			{
				return flags.mUnderlyingValue;
			}

			/**
			 * ORs the chosen bits, so TopCenter and TopRight give 6.
			 */
			public static Underlying combine(EnumSet<PositionFlags> flags)
			{
				int result = 0;

				for (PositionFlags flag : flags)
				{
					result |= flag.mUnderlyingValue.mValue;
				}

				return new Underlying(result);
			}

			/**
			 * Exact match only: a combined mask such as 6 throws IllegalArgumentException.
			 */
			public static PositionFlags fromValue(Underlying value)
			{
				for (PositionFlags flag : PositionFlags.values())
				{
					if (flag.mUnderlyingValue.mValue == value.mValue)
						return flag;
				}

				throw new IllegalArgumentException();
			}

			/**
			 * Walks the flags in declaration order, taking each one whose bits are all still left
			 * and subtracting them. Example: 6 gives TopCenter then TopRight; 255 gives the eight
			 * sides, and All is left out because nothing remains by then.
			 */
			public static EnumSet<PositionFlags> toFlagSet(Underlying value)
			{
				PositionFlags[] flags = PositionFlags.values();
				Arrays.sort(flags);
				EnumSet<PositionFlags> result = EnumSet.noneOf(PositionFlags.class);
				int p = value.mValue;

				for (PositionFlags flag : flags)
				{
					if (((flag.mUnderlyingValue.mValue & p) == flag.mUnderlyingValue.mValue))
					{
						p -= flag.mUnderlyingValue.mValue;
						result.add(flag);
					}
				}
				return result;
			}

			public Enum<?> toEnum()
			{
				return fromValue(this);
			}

			public EnumSet<?> toEnumSet()
			{
				return toFlagSet(this);
			}

			protected boolean isEqual(com.belnevo.sfxnet.System.Object o)
			{
				if (o == null)
					return false;
				// Only the exact Underlying class can compare equal.
				if (!o.getClass().equals(Underlying.class))
					return false;

				return mValue == ((Underlying)o).mValue;
			}

			protected int hashCodeValue()
			{
				return Underlying.class.hashCode() + mValue;
			}

			public static Assembly GetAssembly() { return new ChartFX_WinForms(); }

			public com.belnevo.sfxnet.System.Enum copyEnum()
			{
				return toUnderlying();
			}

			public EnumValue copyValue()
			{
				return toUnderlying();
			}
		}
	}

	/**
	 * Alignment codes 0 to 7 with the same wrapper shape as PositionFlags; these codes are plain
	 * indices, not bits.
	 */
	private enum Alignment
	{
		TopCenter(0),
		BottomCenter(1),
		CenterLeft(2),
		CenterRight(3),
		TopLeft(4),
		TopRight(5),
		BottomLeft(6),
		BottomRight(7);

		public final Underlying mUnderlyingValue;

		Alignment(int value)
		{
			this.mUnderlyingValue = new Underlying(value);
		}

		public static class Underlying extends com.belnevo.sfxnet.System.Enum
		{
			public final static int TOP_CENTER = 0;
			public final static int BOTTOM_CENTER = 1;
			public final static int CenterLeft = 2;
			public final static int CenterRight = 3;
			public final static int TOP_LEFT = 4;
			public final static int TOP_RIGHT = 5;
			public final static int BOTTOM_LEFT = 6;
			public final static int BOTTOM_RIGHT = 7;

			public int mValue;

			public Underlying()
			{
				this(0);
			}

			public Underlying(int value)
			{
				mValue = value;
			}

			public Underlying(Alignment flags)
			{
				copyFrom(flags.mUnderlyingValue);
			}

			@Override
			public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object from)
			{
				super.copyFrom(from);
				mValue = ((Underlying)from).mValue;
				return this;
			}

			public Underlying copyFrom(Underlying src)
			{
				return (Underlying)copyFrom((com.belnevo.sfxnet.System.Object)src);
			}

			public Underlying toUnderlying()
			{
				return (Underlying)cloneObject();
			}

			public static Underlying create(int value)
			{
				return new Underlying(value);
			}

			public static int toInt(Underlying en)
			{
				return en.mValue;
			}

			public static int enumToInt(com.belnevo.sfxnet.System.Enum en)
			{
				return toInt((Underlying)en);
			}

			public static int objectToInt(com.belnevo.sfxnet.System.Object o)
			{
				return toInt((Underlying)o);
			}

			public boolean isFlags()
			{
				return false;
			}

			public static Underlying of(Alignment flags)
			{
				return flags.mUnderlyingValue;
			}

			/**
			 * ORs the codes, so BottomCenter (1) and CenterLeft (2) give 3, which fromValue reads
			 * as CenterRight.
			 */
			public static Underlying combine(EnumSet<Alignment> flags)
			{
				int result = 0;

				for (Alignment flag : flags)
				{
					result |= flag.mUnderlyingValue.mValue;
				}

				return new Underlying(result);
			}

			public static Alignment fromValue(Underlying value)
			{
				for (Alignment flag : Alignment.values())
				{
					if (flag.mUnderlyingValue.mValue == value.mValue)
						return flag;
				}

				throw new IllegalArgumentException();
			}

			/**
			 * Uses the same bit test as PositionFlags, and code 0 passes it for any input.
			 * Example: 3 gives TopCenter, BottomCenter and CenterLeft.
			 */
			public static EnumSet<Alignment> toFlagSet(Underlying value)
			{
				Alignment[] flags = Alignment.values();
				Arrays.sort(flags);
				EnumSet<Alignment> result = EnumSet.noneOf(Alignment.class);
				int p = value.mValue;

				for (Alignment flag : flags)
				{
					if (((flag.mUnderlyingValue.mValue & p) == flag.mUnderlyingValue.mValue))
					{
						p -= flag.mUnderlyingValue.mValue;
						result.add(flag);
					}
				}
				return result;
			}

			public Enum<?> toEnum()
			{
				return fromValue(this);
			}

			public EnumSet<?> toEnumSet()
			{
				return toFlagSet(this);
			}

			protected boolean isEqual(com.belnevo.sfxnet.System.Object o)
			{
				if (o == null)
					return false;
				// Only the exact Underlying class can compare equal.
				if (!o.getClass().equals(Underlying.class))
					return false;

				return mValue == ((Underlying)o).mValue;
			}

			protected int hashCodeValue()
			{
				return Underlying.class.hashCode() + mValue;
			}

			public static Assembly GetAssembly() { return new ChartFX_WinForms(); }

			public com.belnevo.sfxnet.System.Enum copyEnum()
			{
				return toUnderlying();
			}

			public EnumValue copyValue()
			{
				return toUnderlying();
			}
		}
	}
}
