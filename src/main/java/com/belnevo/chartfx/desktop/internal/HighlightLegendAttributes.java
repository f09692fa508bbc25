/*
 * Holds how a legend or data element takes part in chart highlighting, driven by one bit word,
 * m_flags. Bits 8 to 10 are Source, Target and Urls, bit 5 is GlobalUrls, and the low three bits
 * mirror the highlight handler's mode. attach or setStyle binds a chart and fetches its highlight
 * handler, and the mouse and highlight methods call that handler only while Source is set.
 * updateHighlight registers an EventChain listener with the handler once active and Target hold
 * and a handler exists, and removes it when either condition ends. setEnabled, setActive,
 * setContext and setStyle each call it after changing one of those inputs.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.Cursors;
import com.belnevo.sfxnet.internal.MouseEventArgs;
import com.belnevo.sfxnet.internal.Point2;

import java.util.Arrays;
import java.util.EnumSet;

public class HighlightLegendAttributes extends com.belnevo.sfxnet.System.Object implements Attachable, IResettable, IDataBindable {

  /**
   * Default and Serialized both equal 1792, the sum of Source, Target and Urls, so
   * fromUnderlying(1792) returns Default, the first match in declaration order.
   */
  public enum Flags {
    GlobalUrls(1 << 5),
    Source(1 << 8),
    Target(1 << 9),
    Urls(1 << 10),
    Default(Underlying.Source | Underlying.Target | Underlying.Urls),
    Serialized(Underlying.Source | Underlying.Target | Underlying.Urls);

    public final Underlying mUnderlyingValue;

    Flags(int value) {
      this.mUnderlyingValue = new Underlying(value);
    }

    public static class Underlying extends com.belnevo.sfxnet.System.Enum {
      public static final int GlobalUrls = 1<<5;
      public static final int Source = 1<<8;
      public static final int Target = 1<<9;
      public static final int Urls = 1<<10;
      /**
       * Equals 1792, the same number as Serialized; readFlags masks with it and initDefaults
       * starts from it.
       */
      public static final int AllFlags = Underlying.Source | Underlying.Target | Underlying.Urls;
      public static final int Serialized = 1792;
      public int mValue;

      public Underlying(){
        this(0);
      }

      public Underlying(int value) {
        super();
        mValue = value;
      }

      public Underlying(HighlightLegendAttributes.Flags source) {
        super();
        assign(source.mUnderlyingValue);
      }

      @Override
      public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value) {
        super.copyFrom(value);
        mValue = ((Underlying) value).mValue;
        return this;
      }

      public Underlying assign(Underlying value) {
        return (Underlying)copyFrom(value);
      }

      public Underlying copy() {
        return (Underlying) cloneObject();
      }

      public static Underlying of(int value) {
        return new Underlying(value);
      }

      public static int toInt(Underlying value) {
        return value.mValue;
      }

      public static int toInt(com.belnevo.sfxnet.System.Enum value) {
        return toInt((Underlying) value);
      }

      public static int toInt(com.belnevo.sfxnet.System.Object value) {
        return toInt((Underlying)value);
      }

      public boolean isFlags() {
        return true;
      }

      public static Underlying underlyingOf(HighlightLegendAttributes.Flags value) {
        return value.mUnderlyingValue;
  }

      public static Underlying combine(EnumSet<HighlightLegendAttributes.Flags> values) {
        int result = 0;
        for (HighlightLegendAttributes.Flags e : values) {
          result |= underlyingOf(e).mValue;
        }
        return new Underlying(result);
      }

    public static HighlightLegendAttributes.Flags fromUnderlying(Underlying value) {
      for (HighlightLegendAttributes.Flags e : HighlightLegendAttributes.Flags.values()) {
          if (e.mUnderlyingValue.mValue == value.mValue) {
            return e;
          }
      }
      throw new IllegalArgumentException();
    }

    /**
     * Example for 1792: GlobalUrls fails, while Source, Target and Urls each match and are
     * subtracted, leaving 0. Default and Serialized then fail, so the set holds those three.
     */
    public static EnumSet<HighlightLegendAttributes.Flags> toSet(Underlying value) {
      HighlightLegendAttributes.Flags[] values = HighlightLegendAttributes.Flags.values().clone();
      Arrays.sort(values);
        EnumSet<HighlightLegendAttributes.Flags> result = EnumSet.noneOf(HighlightLegendAttributes.Flags.class);
      int underlying = value.mValue;
      for (HighlightLegendAttributes.Flags e : values) {
        if ((e.mUnderlyingValue.mValue & underlying) == e.mUnderlyingValue.mValue) {
          underlying -= e.mUnderlyingValue.mValue;
          result.add(e);
        }
      }
      return result;
    }


    public com.belnevo.sfxnet.System.Enum cloneEnum() {
      return copy();
    }

    public EnumValue cloneValue() {
      return copy();
    }

    public Enum<?> toEnum() {
      return fromUnderlying(this);
    }

    public EnumSet<?> toEnumSet() {
      return toSet(this);
    }

    protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
      if (obj == null) {
        return false;
      } else if (!obj.getClass().equals(Underlying.class)) {
        return false;
      }
      return mValue == ((Underlying) obj).mValue;
    }

      protected int getHashCode() {
        return Underlying.class.hashCode() + mValue;
      }

    public static Assembly GetAssembly()
    {
      return new ChartFX_WinForms();
    }

  }
}

  private int m_flags;
  private IHighlightTarget target;
  private ChartContext2 style;
  private IChartHost handler;
  /**
   * Set and registered by updateHighlight and reset to null when it is removed; a non-null value
   * is what prevents a second registration.
   */
  private EventChain highlightListener;
  private boolean active;
  private BindingSourceHost context;

  /**
   * Leaves m_flags at 0, so no handler method acts until the flags are read or set; the other
   * constructor calls initDefaults instead.
   */
  public HighlightLegendAttributes() {
    this.m_flags = 0;
    this.target = null;
    this.style = null;
    this.handler = null;
    this.highlightListener = null;
    this.active = false;
    this.context = null;
  }

  public HighlightLegendAttributes(IHighlightTarget target) {
    this.m_flags = 0;
    this.target = null;
    this.style = null;
    this.handler = null;
    this.highlightListener = null;
    this.active = false;
    this.context = null;
    initDefaults();
    // Assigned after initDefaults; nothing registers here, because no handler is bound yet.
    this.target = target;
  }
  public IHighlightTarget getTarget() {
    return target;
  }

  public void setTarget(IHighlightTarget target) {
    this.target = target;
  }

  public ChartContext2 getStyle() {
    return style;
  }

  public boolean isSource() {
    return (m_flags & HighlightLegendAttributes.Flags.Underlying.Source) != 0;
  }

  /**
   * Source and Target are switched together; Urls, GlobalUrls and the mode bits are left as they
   * are.
   */
  public void setEnabled(boolean value) {
    if (value) {
      m_flags |= HighlightLegendAttributes.Flags.Underlying.Source | HighlightLegendAttributes.Flags.Underlying.Target;
    } else {
      m_flags &= ~(HighlightLegendAttributes.Flags.Underlying.Source | HighlightLegendAttributes.Flags.Underlying.Target);
    }
    updateHighlight();
  }

  public BindingSourceHost getContext() {
    return context;
  }

  public void setContext(BindingSourceHost value) {
    context = value;
    // A null context changes only the field and leaves active and the listener as they were.
    if (context != null) {
      active = context.isVisible();
      updateHighlight();
    }
  }

  public IChartHost getHandler() {
    return handler;
  }

  public void serialize(boolean async, IPropertyNotifier notifier) {
    readFlags(notifier);
  }

  /** ExtensionBinder binds through attach; unbinding (null) only drops the chart. */
  @Override
  public void attach(ChartContext2 owner) {
    // Unbinding clears only the chart reference; the handler and any registered listener remain.
    if (owner == null)
      this.style = null;
    else
      this.setStyle(owner);
  }

  public void setStyle(ChartContext2 style) {
    this.style = style;
    // The owner must be a Chart, or the cast throws; binding here is what gives updateHighlight a
    // handler to register with.
    handler = ((Chart) this.style).getHighlight();
    setMode(handler.getMode());
    updateHighlight();
  }

  public void readFlags(IPropertyNotifier host) {
    // Only the Source, Target and Urls bits are offered as the current value, with AllFlags as the
    // default, and the result replaces the whole word. With m_flags at 1792 plus mode 3, the
    // notifier sees 1792, and the mode bits survive only if it returns them.
    m_flags = HighlightLegendAttributes.Flags.Underlying.toInt(host.resolveEnum("Flags", HighlightLegendAttributes.Flags.Underlying.of(m_flags & HighlightLegendAttributes.Flags.Underlying.AllFlags), HighlightLegendAttributes.Flags.Underlying.of(HighlightLegendAttributes.Flags.Underlying.AllFlags)));
  }

  private void initDefaults() {
    m_flags = HighlightLegendAttributes.Flags.Underlying.AllFlags;
  }

  public void handleMouseMove(MouseEventArgs e, DataPoint element) {
    if ((m_flags & HighlightLegendAttributes.Flags.Underlying.Source) != 0) {
      handler.setPoint(e.getX(), e.getY(), element);
    }
    // Both Urls and GlobalUrls must be set, and the defaults hold only Urls, so by default no
    // cursor change happens; context must be set before this branch runs.
    if ((m_flags & (HighlightLegendAttributes.Flags.Underlying.Urls | HighlightLegendAttributes.Flags.Underlying.GlobalUrls)) == (HighlightLegendAttributes.Flags.Underlying.Urls | HighlightLegendAttributes.Flags.Underlying.GlobalUrls)) {
      // Shows the hand cursor only over a series that hitTest accepts, and the default cursor
      // otherwise.
      context.setCursor(hitTest(e.getX(), e.getY(), element) != null? Cursors.hand() : Cursors.getDefault());
    }
  }

  public void handleEnter(DataPoint element) {
    if ((m_flags & HighlightLegendAttributes.Flags.Underlying.Source) != 0) {
      handler.appendPoint(element);
    }
  }

  public void handleLeave(DataPoint element) {
    if ((m_flags & HighlightLegendAttributes.Flags.Underlying.Source) != 0) {
      handler.removePoint(element);
    }
  }

  public void handleClick(DataPoint element) {
    if ((m_flags & HighlightLegendAttributes.Flags.Underlying.Source) != 0) {
      handler.attachPoint(context, element);
    }
  }

  public void handleMouseDown(MouseEventArgs e, DataPoint element) {
  // Uses the same two-bit condition as the cursor logic in handleMouseMove.
  if ((m_flags & (HighlightLegendAttributes.Flags.Underlying.Urls | HighlightLegendAttributes.Flags.Underlying.GlobalUrls)) == (HighlightLegendAttributes.Flags.Underlying.Urls | HighlightLegendAttributes.Flags.Underlying.GlobalUrls)) {
      ChartContext s = hitTest(e.getX(), e.getY(), element);
      if (s != null) {
        handler.setValue(0, s);
      }
    }
  }

  public void setActive(boolean value) {
    active = value;
    updateHighlight();
  }

  // the low three bits of m_flags mirror the handler's mode
  public void setMode(int mode) {
    // Clears bits 0 to 2 and copies in the mode's low three bits, so mode 13 stores 5 and every
    // flag bit above is kept.
    m_flags &= ~7;
    m_flags |= mode & 7;
  }

  /**
   * Returns a series only when the element is hit, the handler finds a series for the hit, and
   * that series' item 2 is a TargetProvider with a non-null source; every other case gives null.
   */
  private ChartContext hitTest(int x, int y, DataPoint element) {
    ModeEventArgs e = new ModeEventArgs();
    e.setMode(65536);
    if (element.hitTest(null, new Point2(x, y).toPoint(), e)) {
      ChartContext r = handler.findSeries(e);
      if (r != null) {
        com.belnevo.sfxnet.System.Object value = r.getItemValue(2);
        TargetProvider target = value instanceof TargetProvider ? (TargetProvider) value : null;
        if (target == null || target.getSource() == null) {
          r = null;
        }
      }
      return r;
    }
    return null;
  }

  private void updateHighlight() {
    // Registers at most once, because of the null check, and only when a handler is bound; before
    // setStyle nothing happens here, and setStyle calls this method again.
    if (active && (m_flags & (HighlightLegendAttributes.Flags.Underlying.Target)) != 0) {
      if (highlightListener == null && handler != null) {
        highlightListener = new EventChain(target, "OnHighlight");
        handler.addLegendItem(highlightListener);
        setMode(handler.getMode());
      }
    } else if (highlightListener != null) {
      // Without a handler the listener is still dropped, so a later registration starts fresh.
      if (handler != null) {
        handler.removeLegendItem(highlightListener);
      }
      highlightListener = null;
    }
  }

  public void highlightAt(Chart chart, int x, int y) {
  // Like clearHighlight and selectIndex, this acts only while Source is set, and it needs a bound
  // handler.
  if ((m_flags & (HighlightLegendAttributes.Flags.Underlying.Source)) != 0) {
      ModeEventArgs args = new ModeEventArgs(1);
      args.setEditor((ChartContainer) new SeriesFilter(chart, x, y));
      args.setMode(65536);
      handler.attachSeries((com.belnevo.sfxnet.System.Object) target, args);
    }
  }

  public void clearHighlight() {
  if ((m_flags & (HighlightLegendAttributes.Flags.Underlying.Source)) != 0) {
      handler.clearTarget((com.belnevo.sfxnet.System.Object) target);
    }
  }

  public void selectIndex(int index) {
  if ((m_flags & (HighlightLegendAttributes.Flags.Underlying.Source)) != 0) {
      handler.getSlotCount(index);
    }
  }

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value) {
    // Casts to this class and copies every field by reference, so the copy shares its target,
    // chart, handler, listener and context with the source.
    super.copyFrom((HighlightLegendAttributes) value);
    m_flags = ((HighlightLegendAttributes) value).m_flags;
    target = ((HighlightLegendAttributes) value).target;
    style = ((HighlightLegendAttributes) value).style;
    handler = ((HighlightLegendAttributes) value).handler;
    highlightListener = ((HighlightLegendAttributes) value).highlightListener;
    active = ((HighlightLegendAttributes) value).active;
    context = ((HighlightLegendAttributes) value).context;
    return this;
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
