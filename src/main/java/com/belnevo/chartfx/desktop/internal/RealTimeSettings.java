package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.InvalidOperationException;
import com.belnevo.sfxnet.internal.MathUtil;

/**
 * Keeps the chart's data as a ring buffer of bufferSize points, rotated by bufferHead; a size of 0
 * means the buffer is unbounded.
 */
public class RealTimeSettings extends com.belnevo.sfxnet.System.Object implements IResettable, IDataBindable
{
	private Compactable dataValues = null;
	private Chart host = null;

	private Line loopMarker = null;

	private int bufferSize = 0;
	private int mode = 0;
	private int bufferHead = 0;
	private int addedPoints = 0;
	private int dataOffset = 0;
	private int labelOffset = 0;
	// flag bits: 1 and 2 = adding data (direction 0 or other), 4 = buffer full, 8 = fast scroll
	private int flags = 0;
	private int pointsAtStart = 0;
	
	public RealTimeSettings()
	{
	}

	public RealTimeSettings(DataValues dataValues)
	{
		attach(dataValues);
	}

	public boolean isAddingData() 
	{ 
		return (flags & 3) != 0; 
	}

	public int getBufferHead() { return bufferHead; }

	public int getDataOffset() { return dataOffset; }

	public int getLabelOffset() { return labelOffset; }

	public int getBufferSize() { return bufferSize; }

	/** Real-time mode is on while the data is kept in a bounded buffer. */
	public boolean isEnabled() { return bufferSize != 0; }
	/**
	 * Drops all data but keeps the series count, and cuts the point count to the new size, e.g. 50
	 * points with size 20 leave 20. attach must have been called first.
	 */
	public void setBufferSize(int value) 
	{ 
		bufferSize = value;
		
		int layerIndex = dataValues.getSeries();
		int pointIndex = dataValues.getPoints();
		
		dataValues.clearCache();
		dataValues.Clear();
		// The X labels kept in the buffer beside the values (read-only, see beginAddData) go with them.
		if (host.getAxisX().getLabels().isReadOnly()) {
			host.getAxisX().getLabels().refresh();
		}
		dataValues.setSeries(layerIndex);
		dataValues.setPoints(MathUtil.min(pointIndex, bufferSize));
		dataValues.update();
		invalidate(1052704);
	}

	public int getMode() { return mode; }
	public void setMode(int value) 
	{ 
		mode = value; 
		invalidate(32); 
	}

	/**
	 * Created on first use with the current host, so it belongs to whatever chart was attached at
	 * that time.
	 */
	public Line getLoopMarker() 
	{ 
		if (loopMarker == null) {
			loopMarker = new Line(host, 6);
		}
		
		return loopMarker; 
	}

	public boolean isBufferFull() { return (flags & 4) != 0; }

	public boolean isFastScroll() { return (flags & 8) != 0; }
	public void setFastScroll(boolean value) 
	{ 
		if (value) {
			flags |= 8; 
		}
		else {
			flags &= ~8;
		}
		
		invalidate(48); 
	}

	public void attach(DataValues dataValues)
	{
		this.dataValues = dataValues;
		host = dataValues.getChart();
	}

	/**
	 * The same call both saves and loads: each field passes its current value with a default of 0
	 * and takes back the value the serializer returns.
	 */
	public void serialize(boolean isSaving, IPropertyNotifier serializer)
	{
		IPropertyNotifier.IntPropertyArgs result0 = new IPropertyNotifier.IntPropertyArgs("BufferSize", bufferSize, 0);
		serializer.notifyIntProperty(result0);
		bufferSize = result0.value;
        
		IPropertyNotifier.IntPropertyArgs result1 = new IPropertyNotifier.IntPropertyArgs("BufferHead", bufferHead, 0);
		serializer.notifyIntProperty(result1);
		bufferHead = result1.value;
        
		IPropertyNotifier.IntPropertyArgs result2 = new IPropertyNotifier.IntPropertyArgs("AddedPoints", addedPoints, 0);
		serializer.notifyIntProperty(result2);
		addedPoints = result2.value;
        
		IPropertyNotifier.IntPropertyArgs result3 = new IPropertyNotifier.IntPropertyArgs("DataOffset", dataOffset, 0);
		serializer.notifyIntProperty(result3);
		dataOffset = result3.value;
        
		IPropertyNotifier.IntPropertyArgs result4 = new IPropertyNotifier.IntPropertyArgs("LabelOffset", labelOffset, 0);
		serializer.notifyIntProperty(result4);
		labelOffset = result4.value;
        
		mode = RealTimeMode.Underlying.getValue(serializer.resolveEnum(
			"Mode", 
			RealTimeMode.Underlying.fromValue(mode), 
			RealTimeMode.Underlying.fromValue(0)
		));
        
		flags = RealTimeFlags.Underlying.enumToInt(serializer.resolveEnum(
			"Flags", 
			RealTimeFlags.Underlying.of(flags), 
			RealTimeFlags.Underlying.of(0)
		));
        
		loopMarker = (Line)serializer.resolveValue("LoopMarker", loopMarker, "Line", 0);
	}

	public void resetBuffer()
	{
		bufferHead = 0;
		labelOffset = dataOffset = 0;

		// Added points are removed only while adding in direction other than 0 and before the
		// buffer filled; an add that fills it (marked full by beginAddData) moves those there on
		// by the points that fit.
		if ((flags & 2) != 0 && (flags & 4) == 0) {
			dataValues.shiftPoints(addedPoints);
		}
		else if ((flags & 2) != 0) {
			dataValues.shiftPoints(bufferSize - pointsAtStart);
		}

		flags &= ~4;
	}

	/**
	 * Rotates a logical index by the head; with head 7 and size 10, index 5 maps to 2. A size of 0
	 * would divide by zero, so mapIndex checks it first.
	 */
	public int toBufferIndex(int index, boolean unrotated)
	{
		if (unrotated) {
			return index;
		}
		
		return (index + bufferHead) % bufferSize;
	}

	public int mapIndex(int index)
	{
		if (bufferSize == 0) {
			return index + pointsAtStart;
		}
		
		boolean bufferFull = (flags & 4) != 0;
		
		index %= bufferSize;
        
		if ((flags & 1) != 0) {
			// Direction 0 stores the points after those there at the start; with 5 points, index
			// 0 maps to 5.
			index += pointsAtStart;
		}
		else if ((flags & 2) != 0) {
			// An add that fills the buffer is marked full before its first value reallocates the
			// data (resetBuffer); its points go as before the fill.
			if (bufferFull && pointsAtStart == bufferSize) {
				// With size 10, index 3 maps to 6.
				index = bufferSize - index - 1;
				
				if (index < 0) {
					index += bufferSize;
				}
			}
			else {
				// Before the fill the points that fit go newest first ahead of those there at the
				// start, the rest back from the end over the oldest: with size 8, 6 points and 3
				// added, index 0 maps to 1, 1 to 0 and 2 to 7.
				index = MathUtil.min(addedPoints, bufferSize - pointsAtStart) - index - 1;
				
				if (index < 0) {
					index += bufferSize;
				}
			}
		}

		return toBufferIndex(index, false);
	}

	/**
	 * Does nothing until attach has set a host.
	 */
	private void invalidate(int mask)
	{
		if (host != null) {
			host.invalidateParts(mask);
		}
	}

	/**
	 * Must be paired with endAddData; a second call before the end throws. The count is cut to
	 * bufferSize, so 95 points plus 10 with a size of 100 gives 100 and marks the buffer full.
	 */
	public void beginAddData(int count, int direction)
	{
		if ((flags & 3) != 0) {
			throw new InvalidOperationException("BeginAddData and EndAddData must be called in pairs");
		}

		flags |= (direction == 0) ? 1 : 2;
		pointsAtStart = dataValues.getPoints();
		addedPoints = count;
		count += pointsAtStart;

		if (bufferSize != 0 && count > bufferSize) {
			flags |= 4;
			count = bufferSize;
		}
		
		dataValues.setPoints(count);
		dataValues.clearCache();
		// The X axis' labels written in an add land at its points, as the values do (LabelCollection
		// maps a read-only collection's indexes through the data's).
		host.getAxisX().getLabels().setReadOnly(true);
	}

	public void endAddData(boolean updateSeriesLabels, boolean scroll)
	{
		if ((flags & 3) == 0) {
			throw new InvalidOperationException("BeginAddData and EndAddData must be called in pairs");
		}
        
		// The first value of a batch that fills the buffer reallocates the data, which resets it.
		if (bufferSize != 0 && pointsAtStart + addedPoints > bufferSize) {
			flags |= 4;
		}
		boolean bufferFull = (flags & 4) != 0;
		boolean dataRight = (flags & 1) != 0;
		// Keeps the head before it moves, because Loop mode redraws direction 0 data starting from
		// the old head.
		int bufferHeadTemp = bufferHead;
		
		if (bufferFull) {
			if (dataRight) {
				// The head moves past the points that overflowed: with head 8, size 10 and 5
				// points added to a full buffer, it moves to 3 in either direction.
				bufferHead = (bufferHead + pointsAtStart + addedPoints - bufferSize) % bufferSize;
			}
			else {
				// It moves back past the points that overflowed: with size 8, 6 points and 3
				// added, from 0 to 7.
				bufferHead = (bufferHead + 2 * bufferSize - pointsAtStart - addedPoints) % bufferSize;
			}
		}

		boolean invalidateAll = true;
		Axis xAxis = host.getAxisX();

		// With no scroll size and the buffer not full, the whole chart is invalidated.
		if (xAxis.getScrollSize() != 0 || bufferFull) {
			invalidateAll = false;
			
			if (mode == 1) {
				// This local shadows the field labelOffset, so the field is not changed in Loop
				// mode.
				int labelOffset = 0;
				
				if ((host.getAllSeries().getFlags() & 0x40L) != 0L) {
					labelOffset = host.getLegend().gap;
					
					if (loopMarker != null) {
						labelOffset += loopMarker.getWidth();
					}
					else {
						labelOffset++;
					}
				}

				int index = dataRight ? bufferHeadTemp : bufferHead;
				
				for (int i = 0; i < addedPoints; ++i) {
					host.updateSelection(index, host.getAllSeries().getFlags(), true, updateSeriesLabels, labelOffset);
					
					++index;
				}
			}
			else {
				if (bufferFull) {
					if (dataRight) {
						dataOffset += addedPoints;
						host.updateSeriesSelection(addedPoints, updateSeriesLabels, false);
					}
					else {
						// Both directions increase dataOffset; only the scroll sign differs.
						dataOffset += addedPoints;
						host.updateSeriesSelection(-addedPoints, updateSeriesLabels, false);
					}

					if (updateSeriesLabels) {
						labelOffset = dataOffset;
					}

					if (scroll) {
						xAxis.setScrollPosition(dataRight ? xAxis.getScrollSize() : 0);
					}	
				}
				else if (scroll) {
					// The pending layout is measured first, so that the scroll size counts the points
					// just added and the position is not cut back to the size from before them.
					host.updateLayout();
					xAxis.setScrollPosition(dataRight ? xAxis.getScrollSize() + addedPoints : 0);
					invalidateAll = true;
				}
			}
		}

		// Clearing bits 1 and 2 closes the pair, so beginAddData may be called again.
		flags &= ~3;
		addedPoints = 0;
		
		dataValues.update();

		if (invalidateAll) {
			invalidate(288);
		}
		else {
			invalidate(0);
		}
	}

	@Override
	public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj)
	{
		// References are copied, so both objects share the same data, host and loop marker.
		super.copyFrom((RealTimeSettings)obj);
		
		dataValues = ((RealTimeSettings)obj).dataValues;
		host = ((RealTimeSettings)obj).host;
		loopMarker = ((RealTimeSettings)obj).loopMarker;
		bufferSize = ((RealTimeSettings)obj).bufferSize;
		mode = ((RealTimeSettings)obj).mode;
		bufferHead = ((RealTimeSettings)obj).bufferHead;
		addedPoints = ((RealTimeSettings)obj).addedPoints;
		dataOffset = ((RealTimeSettings)obj).dataOffset;
		labelOffset = ((RealTimeSettings)obj).labelOffset;
		flags = ((RealTimeSettings)obj).flags;
		pointsAtStart = ((RealTimeSettings)obj).pointsAtStart;
		
		return this;
	}
	
	public static Assembly GetAssembly()
	{
		Assembly assembly = new ChartFX_WinForms();
		return assembly;
	}
}
