/*
 * Tracks which chart item is highlighted, by the mouse or from code, and tells listeners when that
 * changes. Bit flags in m_flags combine stored settings (the Serialized bits) with run-time marks
 * (Url, IgnoreNext, Ignored, PerSeries). enableCount lets highlightObject suspend mouse
 * highlighting until the highlight is cleared. The mouse calls hit-test a DataPoint and then
 * either apply or clear the result. Both paths end in applyState, which runs the HighlightHandler
 * chain and then the EventChain, and the container it returns becomes state.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Enum;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Debug;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.EditArgs;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.Control;
import com.belnevo.sfxnet.internal.MouseEventArgs;
import com.belnevo.sfxnet.internal.Point2;

import java.util.Arrays;
import java.util.EnumSet;

public final class HighlightAttributes extends Object implements Collectable, IResettable, IDataBindable, IChartHost, Disposable
{
  /**
   * Bit values for m_flags. Serialized is IgnorePointAttributes, UserEnabled, Enabled and Dimmed
   * (8192+2048+256+2), and Default is UserEnabled, Enabled and Dimmed (2048+256+2).
   */
  private enum Flags
  {
    Dimmed(2),
    
    Url(4),
    
    Enabled(256),
    
    IgnoreNext(512),
    
    Ignored(1024),
    
    UserEnabled(2048),
    
    PerSeries(4096),
    
    IgnorePointAttributes(8192),
    
    Serialized(10498),
    
    Default(2306);
    
    public final Underlying mUnderlyingValue;
    
    private Flags(int value)
    {
      mUnderlyingValue = new Underlying(value);
    }
    
    public static class Underlying
      extends Enum
    {
      public static final int Dimmed = 2;
      public static final int Url = 4;
      public static final int Enabled = 256;
      public static final int IgnoreNext = 512;
      public static final int Ignored = 1024;
      public static final int UserEnabled = 2048;
      public static final int PerSeries = 4096;
      public static final int IgnorePointAttributes = 8192;
      public static final int Serialized = 10498;
      public static final int Default = 2306;
      public int mValue;
      
      public Underlying()
      {
        this(0);
      }
      
      public Underlying(int value)
      {
        mValue = value;
      }
      
      public Underlying(Flags value)
      {
        copyFrom(value.mUnderlyingValue);
      }
      
      public static Underlying of(int value)
      {
        return new Underlying(value);
      }
      
      public static int valueOf(Underlying value)
      {
        return value.mValue;
      }
      
      public static int valueOf(Enum value)
      {
        return valueOf((Underlying) value);
      }
      
      public static int valueOf(Object value)
      {
        return valueOf((Underlying) value);
      }
      
      public boolean isFlags()
      {
        return true;
      }
      
      public static Underlying fromEnum(Flags value)
      {
        return value.mUnderlyingValue;
      }
      
      public static Underlying fromSet(EnumSet<Flags> set)
      {
        int value = 0;
        for (Flags e : set)
        {
          value |= e.mUnderlyingValue.mValue;
        }
        return new Underlying(value);
      }
      
      /**
       * Exact match only: 2306 returns Default, while a combination such as 258 throws
       * IllegalArgumentException.
       */
      public static Flags toEnum(Underlying value)
      {
        for (Flags e : Flags.values())
        {
          if (e.mUnderlyingValue.mValue == value.mValue)
          {
            return e;
          }
        }
        throw new IllegalArgumentException();
      }
      
      /**
       * The single-bit members come before Serialized and Default, and their bits are subtracted
       * first, so those two composites are never returned; toSet(of(2306)) gives {Dimmed, Enabled,
       * UserEnabled}. Bits outside every member, such as 1, are dropped.
       */
      public static EnumSet<Flags> toSet(Underlying value)
      {
        Flags[] values = Flags.values();
        Arrays.sort(values);
        EnumSet<Flags> set = EnumSet.noneOf(Flags.class);
        int newVal = value.mValue;
        for (Flags v : values)
        {
          int otherVal = v.mUnderlyingValue.mValue;
          if ((newVal & otherVal) == otherVal)
          {
            newVal -= otherVal;
            set.add(v);
          }
        }
        return set;
      }
      
      public java.lang.Enum<?> toEnumValue()
      {
        return toEnum(this);
      }
      
      public java.util.EnumSet<?> toEnumSet()
      {
        return toSet(this);
      }
      
      protected boolean equalsCore(Object value)
      {
        if (value == null)
        {
          return false;
        }
        if (!value.getClass().equals(Underlying.class))
        {
          return false;
        }
        return mValue == ((Underlying) value).mValue;
      }
      
      protected int getHashCode()
      {
        return Underlying.class.hashCode() + mValue;
      }
      
      public static Assembly GetAssembly()
      {
        return new ChartFX_WinForms();
      }
      
      @Override
      public Object copyFrom(Object src)
      {
        super.copyFrom(src);
        mValue = ((Underlying) src).mValue;
        return this;
      }
      
      public Underlying copyFrom(Underlying src)
      {
        return (Underlying) copyFrom((Object) src);
      }
      
      public Underlying cloneUnderlying()
      {
        return (Underlying) cloneObject();
      }
      
      public Enum cloneEnum()
      {
        return cloneUnderlying();
      }
      
      public EnumValue cloneValue()
      {
        return cloneUnderlying();
      }
    }
  }
  
  /**
   * Bit 1 marks an active highlight (see isModeActive). Bits 2 and 4 are copied from m_flags,
   * where they are Dimmed and Url, and the higher bits come from the hit result.
   */
  private int mode = 0;
  
  /**
   * Number of consecutive attachPoint calls needed before a hit test; the constructor and
   * serialize both default it to 5.
   */
  private int speed = 0;
  
  private int m_flags = 0;
  
  /**
   * Point recorded while IgnoreNext is pending; see deletePoint and removePoint.
   */
  private DataPoint activeTarget = null;
  
  private Chart chart = null;
  
  /**
   * Suspension counter driven by getSlotCount; while it is non-zero, setEnabled changes
   * UserEnabled but leaves Enabled alone.
   */
  private int enableCount = 0;
  
  /**
   * Container of the highlighted item, or null when nothing is highlighted; indexOfValue and
   * lastIndexOfValue then fall back to 0 and 1.
   */
  private ChartContainer state = null;
  
  /**
   * Calls to attachPoint since the last setPoint or appendPoint.
   */
  private int hitCount = 0;
  
  private PointAttributes pointAttributes = null;
  
  /**
   * Gallery-supplied attributes, reloaded by applyStyle when style.gallery or mode differs from
   * cachedRevision or cachedMode.
   */
  private PointAttributes cachedPointAttributes = null;
  
  private int cachedRevision = 0;
  
  private int cachedMode = 0;
  
  public HighlightAttributes()
  {
    this(null);
  }
  
  public HighlightAttributes(Chart chart)
  {
    speed = 5;
    m_flags = Flags.Underlying.Default;
    this.chart = chart;
  }
  
  public ChartContainer getLayout()
  {
    return state;
  }
  
  public int getMode()
  {
    return mode;
  }
  
  public void setMode(int value)
  {
    mode = value;
  }

  private boolean autoHighlight = true;

  /** Whether the item under the mouse highlights by itself. */
  public boolean isAutoHighlight()
  {
    return autoHighlight;
  }

  public void setAutoHighlight(boolean value)
  {
    autoHighlight = value;
  }

  /**
   * Keys while the highlight is on: Escape (27) clears the highlighted item and the chart is
   * painted again. Only the key press is taken.
   */
  public void handleKey(boolean down, com.belnevo.sfxnet.internal.KeyEventArgs e, Draw draw)
  {
    if (down && e.getKeyCode() == 27)
    {
      clearObject(null);
      draw.invalidate();
    }
  }

  public boolean isModeActive()
  {
    return (mode & 1) != 0;
  }
  
  public boolean isUrl()
  {
    return (m_flags & Flags.Underlying.Url) != 0;
  }
  
  public void setUrl(boolean value)
  {
    if (value)
    {
      m_flags |= Flags.Underlying.Url;
    }
    else
    {
      m_flags &= ~Flags.Underlying.Url;
    }
    refresh();
  }
  
  public boolean isActive()
  {
    return (m_flags & Flags.Underlying.UserEnabled) != 0;
  }
  
  /**
   * Example: with enableCount at 1, setEnabled(true) sets only UserEnabled, and Enabled follows
   * once getSlotCount brings the count back to zero.
   */
  public void setEnabled(boolean value)
  {
    if (value)
    {
      m_flags |= Flags.Underlying.UserEnabled;
      if (enableCount == 0)
      {
        m_flags |= Flags.Underlying.Enabled;
      }
    }
    else
    {
      m_flags &= ~Flags.Underlying.UserEnabled;
      if (enableCount == 0)
      {
        m_flags &= ~Flags.Underlying.Enabled;
      }
    }
  }
  
  public boolean isDimmed()
  {
    return ((m_flags & Flags.Underlying.Dimmed) != 0);
  }
  
  public void setDimmed(boolean value)
  {
    if (value)
    {
      m_flags |= Flags.Underlying.Dimmed;
    }
    else
    {
      m_flags &= ~Flags.Underlying.Dimmed;
    }
  }
  
  public boolean isIgnorePointAttributes()
  {
    return ((m_flags & Flags.Underlying.IgnorePointAttributes) != 0);
  }
  
  public void setIgnorePointAttributes(boolean value)
  {
    if (value)
    {
      m_flags |= Flags.Underlying.IgnorePointAttributes;
    }
    else
    {
      m_flags &= ~Flags.Underlying.IgnorePointAttributes;
    }
  }
  
  public int getSpeed()
  {
    return speed;
  }
  
  public void setSpeed(int value)
  {
    speed = value;
  }
  
  public PointAttributes getPointAttributes()
  {
    if (pointAttributes == null)
    {
      pointAttributes = new PointAttributes();
    }
    return pointAttributes;
  }
  
  /**
   * The -1 revision makes the next applyStyle reload unless style.gallery is also -1.
   */
  private void clearCache()
  {
    cachedPointAttributes = null;
    cachedRevision = -1;
  }
  
  /**
   * Disposes only the user's PointAttributes; the gallery copy is simply dropped.
   */
  public void dispose()
  {
    if (pointAttributes != null)
    {
      ((Disposable) pointAttributes).dispose();
    }
    clearCache();
  }
  
  /**
   * Only the Serialized bits are offered, with Default as the default. The returned value replaces
   * m_flags entirely, so when the notifier hands back what it received, Url, IgnoreNext, Ignored
   * and PerSeries end up cleared.
   */
  public void serialize(boolean ignoreTypes, IPropertyNotifier notifier)
  {
    Enum e = Flags.Underlying.of(m_flags & Flags.Underlying.Serialized);
    e = notifier.resolveEnum("Flags", e, Flags.Underlying.of(Flags.Underlying.Default));
    m_flags = Flags.Underlying.valueOf(e);
    e = HighlightSpeed.Underlying.of(speed);
    e = notifier.resolveEnum("Speed", e, HighlightSpeed.Underlying.of(5));
    speed = HighlightSpeed.Underlying.toInt(e);
    pointAttributes = (PointAttributes) notifier.resolveValue("PointAttributes", pointAttributes, null, 0);
  }
  
  /**
   * Any owner that is not a Chart leaves chart null.
   */
  public void setOwner(ChartContext2 owner)
  {
    chart = (owner instanceof Chart ? (Chart) owner : null);
  }
  
  public void attachSeries(Object highlighted, ModeEventArgs hitResult)
  {
    applyHitResult(highlighted, hitResult, true);
  }
  
  public void setPoint(int xpos, int ypos, DataPoint highlight)
  {
    if ((m_flags & Flags.Underlying.Enabled) == 0)
    {
      return;
    }
    boolean refresh = false;
    // An Ignored mark left by attachPoint is cleared here and forces a repaint.
    if ((m_flags & Flags.Underlying.Ignored) != 0)
    {
      refresh = true;
      m_flags &= ~Flags.Underlying.Ignored;
    }
    // Restarts the attachPoint delay count.
    hitCount = 0;
    if (isModeActive())
    {
      final Point2 pt = new Point2(xpos, ypos);
      ModeEventArgs hitResult = new ModeEventArgs();
      if (!highlight.hitTest(chart, pt.copy(), hitResult))
      {
        clearHitState((Object) highlight, false);
        refresh = true;
      }
      else if (!((Object) state).equals((Object) hitResult.getEditor()))
      {
        // Only results carrying bit 0x10000 switch the highlight directly; any other result clears
        // it and repaints.
        if ((hitResult.getMode() & 0x10000) != 0)
        {
          applyHitResult((Object) highlight, hitResult, false);
        }
        else
        {
          clearHitState((Object) highlight, false);
          refresh = true;
        }
      }
    }
    if (refresh)
    {
      highlight.invalidate();
    }
  }
  
  public void attachPoint(Object highlighted, DataPoint highlight)
  {
    if ((m_flags & Flags.Underlying.Enabled) == 0)
    {
      return;
    }
    if (chart.isLoading())
    {
      return;
    }
    // Only highlight once the configured number of consecutive calls has been reached
    ++hitCount;
    // With speed 5, calls one to four only repaint and the fifth runs the hit test. hitCount keeps
    // growing after that, so every later call runs the test too, until setPoint or appendPoint
    // resets it.
    if (hitCount < speed)
    {
      highlight.invalidate();
      return;
    }
    // A pending IgnoreNext from deletePoint swallows this one hit and becomes Ignored, which
    // setPoint later clears with a repaint.
    if ((m_flags & Flags.Underlying.IgnoreNext) != 0)
    {
      m_flags &= ~Flags.Underlying.IgnoreNext;
      m_flags |= Flags.Underlying.Ignored;
      return;
    }
    // highlighted must be a Control, since the mouse position is converted to its client
    // coordinates.
    Point2 pt = ((Control) highlighted).pointToClient(
      Control.getMousePosition().copy()).copy();
    ModeEventArgs hitResult = new ModeEventArgs();
    if (!highlight.hitTest(chart, pt.copy(), hitResult))
    {
      clearHitState((Object) highlight, false);
      highlight.invalidate();
      return;
    }
    
    // applyHitResult calls into getEditor() without a check, so a hit must supply an editor.
    Debug.assertTrue(hitResult.getEditor() != null);
    applyHitResult((Object) highlight, hitResult, false);
  }
  
  /**
   * Resets the delay and clears the highlight without touching enableCount.
   */
  public void appendPoint(DataPoint highlight)
  {
    if ((m_flags & Flags.Underlying.Enabled) == 0)
    {
      return;
    }
    hitCount = 0;
    clearHitState((Object) highlight, false);
  }
  
  /**
   * While IgnoreNext is pending, the first point seen is recorded. A later, different point
   * cancels the pending ignore; the same point keeps it.
   */
  public void removePoint(DataPoint point)
  {
    if ((m_flags & Flags.Underlying.IgnoreNext) != 0)
    {
      if (activeTarget == null)
      {
        activeTarget = point;
      }
      else if (activeTarget != point)
      {
        m_flags &= ~Flags.Underlying.IgnoreNext;
        activeTarget = null;
      }
    }
  }
  
  public int indexOfValue(int itemType, Object value)
  {
    return (state == null ? 0 : state.evaluate(itemType, value));
  }
  
  public int lastIndexOfValue(int itemType, Object selected)
  {
    return (state == null ? 1 : state.adjust(itemType, selected));
  }
  
  /**
   * Gallery attributes come from style.galleryType.getProperty with this object as context.
   * pointAttributes is applied after them, so it acts last on style.
   */
  public void applyStyle(SeriesStyle2 style)
  {
    if (cachedRevision != style.gallery || cachedMode != mode)
    {
      cachedMode = mode;
      cachedRevision = style.gallery;
      clearCache();
      cachedPointAttributes = (PointAttributes) style.galleryType.getProperty(style.galleryTypeIndex, 7, this, null);
    }
    if (cachedPointAttributes != null)
    {
      cachedPointAttributes.applyToStyle(style);
    }
    if (pointAttributes != null)
    {
      pointAttributes.applyToStyle(style);
    }
  }
  
  /**
   * Arms IgnoreNext, so the next attachPoint that reaches speed is skipped unless removePoint sees
   * a different point first.
   */
  public void deletePoint(DataPoint point)
  {
    m_flags |= Flags.Underlying.IgnoreNext;
    activeTarget = point;
    if (point != null)
    {
      point.invalidate();
    }
  }
  
  public ChartContext findSeries(ModeEventArgs e)
  {
    return null;
  }
  
  /**
   * Adds count to enableCount and returns the new total. Raising the count from zero clears
   * Enabled, and bringing it back to zero with a negative count restores Enabled from UserEnabled.
   * Example: from 0, getSlotCount(1) clears Enabled and returns 1, then getSlotCount(-1) returns 0
   * and sets Enabled again if UserEnabled is set.
   */
  public int getSlotCount(int count)
  {
    if (enableCount == 0)
    {
      if (count > 0)
      {
        m_flags &= ~Flags.Underlying.Enabled;
      }
    }
    enableCount += count;
    if (enableCount == 0)
    {
      if (count < 0)
      {
        if ((m_flags & Flags.Underlying.UserEnabled) != 0)
        {
          m_flags |= Flags.Underlying.Enabled;
        }
        else
        {
          m_flags &= ~Flags.Underlying.Enabled;
        }
      }
    }
    return enableCount;
  }
  
  /**
   * Only action 0 does anything: it passes the chart's hit info for data to chart.onHighlight.
   */
  public void setValue(int action, ChartContext data)
  {
    switch (action)
    {
        case 0:
            chart.onHighlight(chart.getHitInfo((com.belnevo.sfxnet.System.Object)(Object)data));
        break;
    
        default:
        break;
    }
  }
  
  /**
   * Only ClickHandler results go further. The handler receives args preset with the current state
   * and with getMode as the index. On success, a non-null editor is applied with check on, so an
   * unchanged editor is skipped while listeners exist and a highlight is active.
   */
  public void setItem(HitResult hitResult, int getMode)
  {
    ClickHandler handler = (hitResult instanceof ClickHandler ? (ClickHandler) hitResult : null);
    if (handler == null)
    {
      return;
    }
    ModeEventArgs hitArgs = new ModeEventArgs();
    hitArgs.setEditor(state);
    hitArgs.setIndex(getMode);
    if (handler.handleClick(chart, hitResult.getKey(), hitArgs))
    {
      if (hitArgs.getEditor() != null)
      {
        applyHitResult(null, hitArgs, true);
      }
    }
  }
  
  /**
   * Clears without the disable step, so a suspension started by highlightObject stays in place.
   */
  public void clearTarget(Object highlighted)
  {
    clearHitState(highlighted, false);
  }
  
  private EventChain highlightEvents = null;
  
  public void addLegendItem(EventChain listener)
  {
    highlightEvents = (EventChain) EventChain.combine(highlightEvents, listener);
  }

  public void removeLegendItem(EventChain listener)
  {
    highlightEvents = (EventChain) EventChain.remove(highlightEvents, listener);
  }
  
  /**
   * Adds to the same chain as addLegendItem.
   */
  public void addListener(EventChain listener)
  {
    highlightEvents = (EventChain) EventChain.combine(highlightEvents, listener);
  }

  public void removeListener(EventChain listener)
  {
    highlightEvents = (EventChain) EventChain.remove(highlightEvents, listener);
  }
  
  /**
   * Second listener chain; applyState calls it first, and it can redirect the highlight by
   * reparenting the item it receives.
   */
  private HighlightHandler highlightHandlers = null;
  
  public void addHandler(HighlightHandler listener)
  {
    highlightHandlers = (HighlightHandler) HighlightHandler.combine(highlightHandlers, listener);
  }

  public void removeHandler(HighlightHandler listener)
  {
    highlightHandlers = (HighlightHandler) HighlightHandler.remove(highlightHandlers, listener);
  }
  
  /**
   * Handlers receive a ChartItem: one created from layout when there is one, otherwise a
   * placeholder built from MouseEventArgs. If a handler gives that item another parent, the new
   * parent is returned, and callers store it as state. EventChain listeners then receive
   * hitResult. With neither chain set, layout comes back unchanged.
   */
  private ChartContainer applyState(Object highlighted, ModeEventArgs hitResult, ChartContainer layout)
  {
    if (highlightHandlers != null)
    {
      ChartItem hit = null;
      if (layout != null)
      {
        hit = layout.createItem();
        hit.setParent(layout);
      }
      else
      {
        MouseEventArgs resource = new MouseEventArgs(1048576, 1, 0, 0, 0);
        hit = new ChartItem(resource, null);
      }
      
      highlightHandlers.invoke(highlighted, hit);
      if (hit.getParent() != layout)
      {
        layout = hit.getParent();
      }
    }
    if (highlightEvents != null)
    {
      highlightEvents.invoke(highlighted, hitResult);
    }
    return layout;
  }
  
  private void applyHitResult(Object highlighted, ModeEventArgs hitResult, boolean check)
  {
    if (highlightEvents != null && isModeActive())
    {
      // With check on, a result for the editor that is already highlighted changes nothing.
      if (check && ((Object) state).equals((Object) hitResult.getEditor()))
      {
        return;
      }
      // Listeners first receive args of mode 256 holding the old state. state then moves to the
      // new editor, which a handler may replace.
      mode = (m_flags & 7);
      ModeEventArgs args = new ModeEventArgs(256);
      args.setEditor(state);
      state = hitResult.getEditor();
      state = applyState(highlighted, args, state);
    }
    // PerSeries records whether the editor's adjust returns anything other than 1 for a fresh
    // PointState; when that answer flips, the cached gallery attributes are dropped.
    boolean haveUrls = (m_flags & Flags.Underlying.PerSeries) != 0;
    boolean anyUrls = (hitResult.getEditor().adjust(0, new PointState()) != 1);
    if (anyUrls != haveUrls)
    {
      clearCache();
    }
    if (anyUrls)
    {
      m_flags |= Flags.Underlying.PerSeries;
    }
    else
    {
      m_flags &= ~Flags.Underlying.PerSeries;
    }
    // Example: a hit mode of 0x10000 with m_flags at Default (2306, low bits 2) gives mode
    // 0x10003, which is written back to hitResult before listeners see it.
    mode = (hitResult.getMode() | 1);
    state = hitResult.getEditor();
    mode |= (m_flags & 7);
    hitResult.setMode(mode);
    state = applyState(highlighted, hitResult, state);
  }
  
  /**
   * Reapplies the current state as a 0x10000 result when the container reports that the edit
   * requires it, skipping the same-editor check.
   */
  public void applyIfChanged(boolean ignoreChange, EditArgs editor, DataPoint highlighted)
  {
    if (state != null && state.shouldApply(ignoreChange, editor))
    {
      ModeEventArgs args = new ModeEventArgs(65536);
      args.setEditor(state);
      applyHitResult((Object) highlighted, args, false);
    }
  }
  
  /**
   * Replaces the low three mode bits with those of m_flags, which clears the active bit 1 unless
   * m_flags carries it. It then reissues the current state to listeners with bit 0x200 added.
   */
  public void refresh()
  {
    mode &= ~7;
    mode |= (m_flags & 7);
    applyState(null, new ModeEventArgs(mode | 0x200), state);
  }
  
  /**
   * With disable on, getSlotCount takes enableCount straight back to zero, and a positive count
   * restores Enabled from UserEnabled. The highlight is cleared only when it is active and
   * Enabled: mode keeps just the m_flags low bits, dropping the active bit unless m_flags has it,
   * and listeners receive a mode 0 result with a null layout.
   */
  private void clearHitState(Object highlighted, boolean disable)
  {
    if (disable && enableCount != 0)
    {
      getSlotCount(-enableCount);
    }
    if (isModeActive() && (m_flags & Flags.Underlying.Enabled) != 0)
    {
      mode = (m_flags & 7);
      if (highlightEvents != null)
      {
        ModeEventArgs args = new ModeEventArgs(0);
        applyState(highlighted, args, null);
      }
      state = null;
    }
  }
  
  public String getDescription()
  {
    return "Highlight Attributes";
  }
  
  /**
   * Clears any current highlight first. A HitResult that is also PointAttributes is replaced by a
   * PointEditor for its series and point. After setItem, getSlotCount(1) clears Enabled, so
   * setPoint, attachPoint and appendPoint return early until clearObject brings the count back to
   * zero.
   */
  public void highlightObject(Object highlight)
  {
    clearObject(null);
    HitResult item = (highlight instanceof HitResult ? (HitResult) highlight : null);
    if (item != null)
    {
      PointAttributes point = (highlight instanceof PointAttributes ? (PointAttributes) highlight : null);
      if (point != null)
      {
        item = new PointEditor(chart, point.getSeries(), point.getPoint(), true, false);
      }
      setItem(item, 1048576);
      getSlotCount(1);
    }
  }
  
  public void clearObject(Object highlighted)
  {
    clearHitState(highlighted, true);
  }
  
  /**
   * References are shared, not duplicated: the copy points at the same chart, state and
   * PointAttributes objects. highlightEvents, highlightHandlers and autoHighlight are not copied.
   */
  @Override
  public Object copyFrom(Object src)
  {
    super.copyFrom(src);
    mode = ((HighlightAttributes) src).mode;
    speed = ((HighlightAttributes) src).speed;
    m_flags = ((HighlightAttributes) src).m_flags;
    activeTarget = ((HighlightAttributes) src).activeTarget;
    chart = ((HighlightAttributes) src).chart;
    enableCount = ((HighlightAttributes) src).enableCount;
    state = ((HighlightAttributes) src).state;
    hitCount = ((HighlightAttributes) src).hitCount;
    pointAttributes = ((HighlightAttributes) src).pointAttributes;
    cachedPointAttributes = ((HighlightAttributes) src).cachedPointAttributes;
    cachedRevision = ((HighlightAttributes) src).cachedRevision;
    cachedMode = ((HighlightAttributes) src).cachedMode;
    return this;
  }
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
