/*
 * Stores chart attributes for one series and point as a sparse table keyed by attribute code, with
 * typed getters and setters built on setValue and getValue. Reads that allow inheritance fall back
 * to resolveDefault, which takes values from the series style and the chart. Writes add change
 * flags to the style; while there is no style, the flags are held under code 43 until updateChart
 * merges them. updateChart also turns serialized axis holders into real axes. applyToStyle and
 * applyTo copy explicit values onto styles, and serializeAttributes with serializeProperty move
 * the table to and from an IPropertyNotifier, using PROPERTY_TYPES to choose each value's form.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.AttributeCode;
import com.belnevo.chartfx.desktop.internal.Internal.MultiFlag;
import com.belnevo.sfxnet.System.Collections.Hashtable;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Drawing2D.DashStyle;
import com.belnevo.sfxnet.System.Drawing.Drawing2D.LineCap;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int16;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.DictionaryEntry;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Each typed property below uses one fixed attribute code, and the same code indexes
 * PROPERTY_TYPES, so a property whose code has no slot there is skipped by serialization.
 */
public class PointAttributes extends com.belnevo.sfxnet.internal.Element2 implements ChartContext, HitResult, Collectable, IFormattable, IResettable, IDataBindable, com.belnevo.sfxnet.internal.Disposable
    {
        /**
         * Sparse table from AttributeCode to boxed value. It stays null until the first setValue,
         * and removeValue sets it back to null when its last entry goes, so every reader checks
         * for null first.
         */
        private Hashtable values;
        /**
         * Owning chart. While it is null, getStyle returns null, invalidate does nothing and
         * setValue holds change flags under code 43.
         */
        private ChartContext2 chart;
        /**
         * Series index; the no-argument constructor sets it to -1. With point, it forms getKey and
         * the name from getItemName.
         */
        private int series;
        private int point;
        /**
         * Created on first get and bound back to this object; the setter binds any instance it is
         * given.
         */
        private PointLabelAttributes labelAttributes;
        private BorderAttributes borderAttributes;
        private LineAttributes lineAttributes;
        /**
         * Pattern count; resolveDefault uses the same figure, 53, to cycle default patterns by
         * series index.
         */
        public static final int PALETTE_COUNT = 53;
        /**
         * Value type for each attribute code, filled by the static initializer. Any code at or
         * past its length, such as the pending-flag code 43, is skipped when serializing.
         */
        private static Type[] PROPERTY_TYPES;

        /**
         * Enum with one member whose value has all bits set, which is -1 as an int.
         * serializeProperty passes it as the fallback to resolveEnum and treats a returned
         * PointFlags.Underlying as no result.
         */
        private enum PointFlags
        {
            Value(0xFFFFFFFF);
            public final Underlying mUnderlyingValue;
            private PointFlags(int mValue) { this.mUnderlyingValue = new Underlying(mValue); }

            /**
             * Boxed integer form of PointFlags, used where the sfxnet enum machinery expects an
             * Enum object.
             */
            public static class Underlying extends com.belnevo.sfxnet.System.Enum
            {
                public int mValue;
                public static final int Value = 0xFFFFFFFF;
                public Underlying() { this(0); }
                public Underlying(int mValue) { this.mValue = mValue; }
                public Underlying(final PointFlags rhs) { assign(rhs.mUnderlyingValue); }

                /**
                 * Copies the base state and then the integer; a rhs that is not an Underlying
                 * causes a ClassCastException.
                 */
                @Override public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object rhs)
                {
                    super.assign(rhs);
                    this.mValue = ((Underlying)rhs).mValue;
                    return this;
                }
                public Underlying assign(final Underlying rhs) { return (Underlying)assign((com.belnevo.sfxnet.System.Object)rhs); }
                /**
                 * Returns a clone, so changing the copy's mValue leaves this instance alone.
                 */
                public Underlying copy() { return (Underlying)cloneObject(); }
                public static Underlying fromInt(int i) { return new Underlying(i); }
                public static int toInt(final Underlying i) { return i.mValue; }
                public static int toIntFromEnum(final com.belnevo.sfxnet.System.Enum rhs) { return toInt((Underlying)rhs); }
                public static int toIntFromObject(com.belnevo.sfxnet.System.Object rhs) { return toInt((Underlying) rhs); }

                public boolean isFlags() { return false; }

                public static Underlying fromFlag(final PointFlags e) { return e.mUnderlyingValue; }

                /**
                 * ORs the member values together: an empty set gives 0, and any set that contains
                 * Value gives -1.
                 */
                public static Underlying fromSet(final EnumSet<PointFlags> s)
                {
                    int r = 0;
                    for (PointFlags e : s) r |= e.mUnderlyingValue.mValue;
                    return new Underlying(r);
                }

                /**
                 * Matches exactly. Because the only member holds -1, any other input, such as 5,
                 * throws IllegalArgumentException.
                 */
                public static PointFlags toFlag(final Underlying i)
                {
                    for (PointFlags e : PointFlags.values())
                    {
                        if (e.mUnderlyingValue.mValue == i.mValue) return e;
                    }
                    throw new IllegalArgumentException();
                }

                /**
                 * Adds each member whose bits are all present in the remaining value, then clears
                 * those bits. With the single member, -1 gives {Value}, while 0x0F or 0 give an
                 * empty set.
                 */
                public static EnumSet<PointFlags> toFlagSet(final Underlying i)
                {
                    PointFlags[] mDivs = PointFlags.values();
                    // Enums sort by declaration order, so members are tested in the order they are
                    // declared.
                    Arrays.sort(mDivs);
                    EnumSet<PointFlags> s = EnumSet.noneOf(PointFlags.class);
                    int r = i.mValue;
                    for(PointFlags e : mDivs)
                    {
                        if ((e.mUnderlyingValue.mValue & r) == e.mUnderlyingValue.mValue)
                        {
                          r -= e.mUnderlyingValue.mValue;
                          s.add(e);
                        }
                    }
                    return s;
                }

                public Enum<?> toEnum() { return toFlag(this); }
                public EnumSet<?> toEnumSet() { return toFlagSet(this); }

                /**
                 * Needs the exact Underlying class, so a subclass instance or null never compares
                 * equal.
                 */
                protected boolean isEqual(com.belnevo.sfxnet.System.Object rhs)
                {
                    if (rhs == null) return false;
                    if (!rhs.getClass().equals(Underlying.class)) return false;
                    return this.mValue == ((Underlying)rhs).mValue;
                }
                /**
                 * Built from the class and mValue, so values that isEqual treats as equal also
                 * hash equally.
                 */
                protected int getHashCode() { return Underlying.class.hashCode() + this.mValue; }

                /**
                 * Builds a new assembly descriptor on each call.
                 */
                public static Assembly GetAssembly() { return new ChartFX_WinForms(); }
                /**
                 * Both views return copies, so callers cannot change this instance through them.
                 */
                public com.belnevo.sfxnet.System.Enum asEnum() { return copy(); }
                public com.belnevo.sfxnet.internal.EnumValue asHandle () { return copy(); }
            }
        }

        /**
         * Argument bundle for serializeProperty. The value goes in, and the read or converted
         * value comes back in the same field. hasValue says whether value holds real data to start
         * from, or whether a neutral default should be used instead.
         */
        private static class PropertyValue
        {
            public boolean hasValue;
            public IPropertyNotifier serializer;
            public String propertyName;
            public com.belnevo.sfxnet.System.Object value;
            public Type type;

            private PropertyValue(boolean hasValue, IPropertyNotifier serializer, String propertyName, com.belnevo.sfxnet.System.Object value, Type type)
            {
                this.hasValue = false;
                this.serializer = null;
                this.propertyName = null;
                this.value = null;
                this.type = null;

                this.hasValue = hasValue;
                this.serializer = serializer;
                this.propertyName = propertyName;
                this.value = value;
                this.type = type;
            }
        }

        public ChartContext2 getChart() { return this.chart; }

        /**
         * The style is fetched from the chart through getChartTitle on each call rather than
         * cached, so it follows the chart. It is null when there is no chart, and most defaulting
         * depends on it.
         */
        public SeriesStyle2 getStyle()
        {
            return this.chart != null
                ? this.chart.getChartTitle()
                : null;
        }

        public int getKind() { return 4; }

        /**
         * Builds a new holder from the current series and point on each call, so a key taken
         * before setSeries or setPoint keeps the old indices.
         */
        public com.belnevo.sfxnet.System.Object getKey()
        {
            return new EnumValueHolder(this.series, this.point);
        }

        /**
         * Both indices end at -1: point is set first and series copies it.
         */
        public PointAttributes()
        {
          this.values = null;
          this.chart = null;
          this.series = 0;
          this.point = 0;
          this.labelAttributes = null;
          this.borderAttributes = null;
          this.lineAttributes = null;

          this.point = -1;
          this.series = this.point;
        }

        /**
         * Stores the chart directly without going through updateChart, so series and point keep
         * Java's default of 0.
         */
        public PointAttributes(ChartContext2 chart)
        {
            this.chart = chart;
        }

        public int getSeries() { return this.series; }

        public void setSeries(int value) { this.series = value; }

        public int getPoint() { return this.point; }

        public void setPoint(int value) { this.point = value; }

        /**
         * Lazily creates border attributes bound to this object; later calls return the same
         * instance until the setter replaces it.
         */
        public BorderAttributes getBorderAttributes()
        {
            if (this.borderAttributes == null) { this.borderAttributes = new BorderAttributes(this); }
            return this.borderAttributes;
        }

        /**
         * A null value clears the field, so the next getBorderAttributes creates a fresh instance.
         */
        public void setBorderAttributes(BorderAttributes value)
        {
            this.borderAttributes = value;
            if (this.borderAttributes != null) { this.borderAttributes.setPointAttributes(this); }
        }

        public LineAttributes getLineAttributes()
        {
            if (this.lineAttributes == null) { this.lineAttributes = new LineAttributes(this); }
            return this.lineAttributes;
        }

        public void setLineAttributes(LineAttributes value)
        {
            this.lineAttributes = value;
            if (this.lineAttributes != null) { this.lineAttributes.setPointAttributes(this); }
        }

        /**
         * Reads code 0 with inheritance, so a point without its own bar shape reports the one from
         * resolveDefault's default branch, taken from the style.
         */
        public int getBarShape()
        {
            com.belnevo.sfxnet.System.Object temp = getValue(0, true);
            return BarShape.Underlying.toInt(temp);
        }

        /**
         * setValue already invalidated the chart with its own flag; this adds a second invalidate
         * with 32.
         */
        public void setBarShape(int value)
        {
            setValue(0, BarShape.Underlying.fromInt(value));
            invalidate(32);
        }

        /**
         * Fill mode lives under code 12 and is read with inheritance.
         */
        public int getFillMode()
        {
            com.belnevo.sfxnet.System.Object temp = getValue(12, true);
            return FillMode.Underlying.toInt(temp);
        }

        public void setFillMode(int value)
        {
            setValue(12, FillMode.Underlying.fromInt(value));
            invalidate(1048608);
        }

        /**
         * Marker shape lives under code 1 and is read with inheritance.
         */
        public int getMarkerShape()
        {
            com.belnevo.sfxnet.System.Object temp = getValue(1, true);
            return MarkerShape.Underlying.objectToInt(temp);
        }

        public void setMarkerShape(int value)
        {
            setValue(1, MarkerShape.Underlying.fromInt(value));
            invalidate(1048608);
        }

        /**
         * Marker size lives under code 2 as a boxed Int16.
         */
        public short getMarkerSize()
        {
            com.belnevo.sfxnet.System.Object temp = getValue(2, true);
            return com.belnevo.sfxnet.System.Int16.unbox(temp);
        }

        public void setMarkerSize(short value)
        {
            setValue(2, com.belnevo.sfxnet.System.Int16.box(value));
            invalidate(32);
        }

        public short getVolume()
        {
            com.belnevo.sfxnet.System.Object temp = getValue(4, true);
            return com.belnevo.sfxnet.System.Int16.unbox(temp);
        }

        /**
         * Clamps to the range 0 to 100 before storing under code 4. For example, 150 is stored as
         * 100 and -5 as 0.
         */
        public void setVolume(short value)
        {
            setValue(4, com.belnevo.sfxnet.System.Int16.box(com.belnevo.sfxnet.internal.MathUtil.max((short)0, com.belnevo.sfxnet.internal.MathUtil.min(value, (short)100))));
            invalidate(32);
        }

        /**
         * Image lives under code 3; with inheritance, the style's image is returned when this
         * object has none.
         */
        public Image getImage() { return (Image)getValue(3, true); }

        public void setImage(Image value)
        {
            // Reads without inheritance so that only this object's own image is disposed, never a
            // default from the style. Passing the same image again skips disposal.
            com.belnevo.sfxnet.System.Object previous = getValue(3, false);
            if (previous != value)
                GraphicsUtil.disposeIfDisposable(previous);
            setValue(3, value);
            invalidate(1048608);
        }

        public Color getColor() { return (Color)getValue(14, true); }

        /**
         * An empty colour becomes null, which setValue turns into removal of code 14. getColor
         * then falls back to the style colour or the series palette colour.
         */
        public void setColor(Color value)
        {
            setValue(14, value.isEmpty() ? null : value);
            invalidate(1048608);
        }

        public Color getSecondaryColor() { return (Color)getValue(15, true); }

        /**
         * Same rule for code 15: an empty colour removes the override, so resolveDefault derives
         * the secondary colour again.
         */
        public void setSecondaryColor(Color value)
        {
            setValue(15, value.isEmpty() ? null : value);
            invalidate(1048608);
        }

        /**
         * Stored under code 22 as a boxed Int16. hasAxisIndex tests the same slot, and
         * resolveDefault derives the default from the style's axisIndex or from the series.
         */
        public int getPattern()
        {
            com.belnevo.sfxnet.System.Object temp = getValue(22, true);
            return com.belnevo.sfxnet.System.Int16.unbox(temp);
        }

        public void setPattern(int value)
        {
            setValue(22, com.belnevo.sfxnet.System.Int16.box((short)value));
            invalidate(1048608);
        }

        /**
         * Link under code 16 is created on first access and cached.
         */
        public Link getLink()
        {
            Link link = (Link)getValue(16, false);
            if (link == null)
            {
              // Wraps the style's link for this object, or builds a new one when the style has
              // none. Caching it through setValue marks code 16 as changed and invalidates the
              // chart like any other write.
              link = resolveLink(this, (getStyle() != null) ? getStyle().linkValue : null);
              setValue(16, link);
            }
            return link;
        }

        /**
         * Separate-slice value lives under code 26 as a boxed Int16 and is read with inheritance.
         */
        public short getSeparateSlice()
        {
             com.belnevo.sfxnet.System.Object temp = getValue(26, true);
             return com.belnevo.sfxnet.System.Int16.unbox(temp);
        }

        public void setSeparateSlice(short value)
        {
            setValue(26, Int16.box(value));
            invalidate(32);
        }

        /**
         * Read without inheritance, so the result is null when no text was set on this object.
         */
        public String getText()
        {
          com.belnevo.sfxnet.System.Object temp = getValue(33, false);
          return com.belnevo.sfxnet.System.String.unbox(temp);
        }

        public void setText(String value)
        {
            // Null is stored as an empty string instead of removing code 33, so hasText stays true
            // after setting null.
            if (value == null)
            {
              value = com.belnevo.sfxnet.System.String.Empty;
            }
            setValue(33, com.belnevo.sfxnet.System.String.fromString(value));
            invalidate(544);
        }

        /**
         * Tag lives under code 32 and is read with inheritance.
         */
        public com.belnevo.sfxnet.System.Object getTag() { return getValue(32, true); }

        public void setTag(com.belnevo.sfxnet.System.Object value)
        {
          setValue(32, value);
          invalidate(32);
        }

        /**
         * Point label attributes are created on first access and bound to this object.
         */
        public PointLabelAttributes getLabelAttributes()
        {
            if (this.labelAttributes == null)
            {
              this.labelAttributes = new PointLabelAttributes(this);
            }
            return this.labelAttributes;
        }

        public void setLabelAttributes(PointLabelAttributes value)
        {
            this.labelAttributes = value;
            if (this.labelAttributes != null)
            {
              this.labelAttributes.setAttributes(this);
            }
        }

        /**
         * All chart assignment goes through updateChart, so held flags and serialized axis holders
         * are reconciled.
         */
        public void setChart(ChartContext2 value) { updateChart(value); }

        /** ExtensionBinder binds through here. */
        public void attach(ChartContext2 owner) { setChart(owner); }

        public boolean hasChart() { return this.chart != null; }

        public com.belnevo.sfxnet.System.Object getChartObject()
        {
            return (com.belnevo.sfxnet.System.Object)this.chart;
        }

        /**
         * The value is cast to ChartContext2, so an object of any other kind causes a
         * ClassCastException.
         */
        public void setChartObject(com.belnevo.sfxnet.System.Object value)
        {
            PointAttributes this_ = this instanceof Collectable ? this : null;
            this_.setChart((ChartContext2)value);
        }

        /**
         * Attaches a chart and reconciles state saved while detached or loaded from a serializer.
         * The steps run in order: merge held flags, re-point the link, resolve axis holders, then
         * replace a Y axis that belongs to another chart.
         */
        protected void updateChart(ChartContext2 chart)
        {
            this.chart = chart;
            // With no stored attributes there is nothing to reconcile beyond the field assignment.
            if (this.values != null)
            {
              com.belnevo.sfxnet.System.Object key = null;
              // Code 43 holds flags gathered by setValue while no style existed. They are merged
              // into the style and then removed, so they are neither counted twice nor seen as an
              // attribute.
              key = this.values.get(AttributeCode.Underlying.ofValue(43));
              if (key != null)
              {
                  getStyle().changes |= MultiFlag.Underlying.getObjectValue(key);
                  this.values.remove(AttributeCode.Underlying.ofValue(43));
              }
              Link link = (Link)getValue(16, false);
              // An existing link is moved to the new chart so that it reports against this
              // context.
              if (link != null) { link.setContext(this, chart); }
              // Serialization can leave an EnumValueHolder of (pane index, axis index) in place of
              // a Y axis, and it is swapped for the real axis. For example, a holder of (1, 0)
              // becomes Y axis 0 of pane 1.
              EnumValueHolder holder = getValue(19, false) instanceof EnumValueHolder ? (EnumValueHolder)getValue(19, false) : null;
              if (holder != null)
              {
                  AxisY axisY = ((Chart)this.chart).getPanes().getItemPane(holder.majorValue).getAxes().getItemAxisY(holder.minorValue);
                  setValue(19, axisY);
              }
              EnumValueHolder holder2 = getValue(20, false) instanceof EnumValueHolder ? (EnumValueHolder)getValue(20, false) : null;
              if (holder2 != null)
              {
                  AxisX axisX = ((Chart)this.chart).getAxesX().getItemAxisX(holder2.minorValue);
                  setValue(20, axisX);
              }

              // An axis of another chart gives way to this chart's main Y axis.
              AxisY y = getValue(19, false) instanceof AxisY ? (AxisY)getValue(19, false) : null;
              if (y != null && y.getChart() != chart)
              {
                  setValue(19, ((Chart)this.chart).getAxisY());
              }
            }
        }

        /**
         * Calls disposeIfDisposable on each stored value; the table itself and its entries are
         * left in place.
         */
        protected void disposeValues()
        {
            if (this.values != null)
            {
                com.belnevo.sfxnet.internal.Enumerator1 bd = ((com.belnevo.sfxnet.internal.ChildList)this.values).getEnumerator();
                while (bd.moveNext())
                {
                    DictionaryEntry bPair = (DictionaryEntry)bd.getCurrent();
                    GraphicsUtil.disposeIfDisposable(bPair.getValue());
                }
            }
        }

        public void dispose() { disposeValues(); }

        /**
         * Bindable item values: 0 is the point index, 1 is the series index and 2 is the link,
         * created if needed. Any other index gives null.
         */
        public com.belnevo.sfxnet.System.Object getItemValue(int itemIndex)
        {
            switch(itemIndex)
            {
                case 0: return com.belnevo.sfxnet.System.Int32.box(this.point);
                case 1: return com.belnevo.sfxnet.System.Int32.box(this.series);
                case 2: return getLink();
            }
            return null;
        }

        public String getItemName(int itemIndex)
        {
            switch(itemIndex)
            {
                // Only item 1 has a name. For example, series 2 and point 5 give "P,2,5",
                // formatted with the current culture.
                case 1: return com.belnevo.sfxnet.System.String.format(CultureInfo.getCurrentCulture(), "{0},{1},{2}", new com.belnevo.sfxnet.System.Object[] {
                  com.belnevo.sfxnet.System.Char.box('P'), 
                  com.belnevo.sfxnet.System.Int32.box(this.series), 
                  com.belnevo.sfxnet.System.Int32.box(this.point)
                });
            }
            return null;
        }

        /**
         * Attributes are never hit targets: hitTest is false, getIndex2 is -1 and commands are
         * ignored.
         */
        public boolean hitTest(int x, int y) { return false; }
        public int getIndex2() { return -1; }
        public void handleCommand(ChartContext.CommandArgs context) {}

        /**
         * Adds the change flags of every attribute set on this point to the series style.
         */
        public void updateChangeFlags()
        {
            // Needs both a style and stored values; otherwise nothing is added.
            if (this.getStyle() != null && this.values != null)
            {
                com.belnevo.sfxnet.internal.Enumerator1 bd = ((com.belnevo.sfxnet.internal.ChildList)this.values.getKeys()).getEnumerator();
                while (bd.moveNext())
                {
                    // Each stored code is mapped to its style flag mask and ORed in, so the
                    // style's changes cover every explicit attribute.
                    long flagMask = SeriesStyle2.getFlagMask(AttributeCode.Underlying.getObjectValue((com.belnevo.sfxnet.System.Object)bd.getCurrent()));
                    this.getStyle().changes |= flagMask;
                }
            }
        }

        /**
         * Stores a value under an attribute code and records which style flags it affects. A null
         * value removes the code instead and returns at once without invalidating. Otherwise the
         * table is created if needed and the change is flagged.
         */
        public boolean setValue(int index, com.belnevo.sfxnet.System.Object value)
        {
            if (value == null)
            {
              removeValue(index);
              return true;
            }
            if (value == null)
            {
              removeValue(index);
            }
            if (this.values == null) { this.values = new Hashtable(); }
            this.values.put(AttributeCode.Underlying.ofValue(index), value);
            // The mask comes from the code, not from the value, so storing the same value again
            // still flags the change.
            long flagMask = SeriesStyle2.getFlagMask(index);
            if (this.getStyle() != null)
            {
                getStyle().changes |= flagMask;
            }
            else
            {
                // Without a style, the mask is ORed into what is already held under code 43. For
                // example, masks 4 and 8 written while detached leave 12 there until updateChart
                // merges it.
                com.belnevo.sfxnet.System.Object key = null;
                key = this.values.get(AttributeCode.Underlying.ofValue(43));
                if (key != null)
                {
                    flagMask |= MultiFlag.Underlying.getObjectValue(key);
                }
                this.values.put(AttributeCode.Underlying.ofValue(43), MultiFlag.Underlying.of(flagMask));
            }
            // Every successful store invalidates the chart, and the typed setters then add their
            // own invalidate.
            invalidate(33554432);
            return true;
        }

        /**
         * With inherit true, a missing entry is resolved through resolveDefault using this
         * object's series and point. With inherit false the result is null when the code is unset,
         * which the has methods rely on.
         */
        public com.belnevo.sfxnet.System.Object getValue(int index, boolean inherit)
        {
            com.belnevo.sfxnet.System.Object value = null;
            if (this.values != null) { value = this.values.get(AttributeCode.Underlying.ofValue(index)); }
            if (value == null && inherit) { return resolveDefault(index, this.series, this.point, this); }
            return value;
        }

        /**
         * Returns true when there was no table, or when the removal emptied it and the table was
         * dropped. Returns false while other entries remain. Removing an absent code is harmless.
         */
        public boolean removeValue(int index)
        {
            if (this.values == null) { return true; }
            this.values.remove(AttributeCode.Underlying.ofValue(index));
            if (this.values.getCount() == 0) { this.values = null; return true; }
            return false;
        }

        /**
         * Default for a code that has no explicit value. A style colour or font is used when set;
         * otherwise the chart supplies a colour, palette entry or font. Any other code is read
         * straight from the style. Without a style the result is null for every code.
         */
        public com.belnevo.sfxnet.System.Object resolveDefault(int index, int series, int point, ChartContext target)
        {
            com.belnevo.sfxnet.System.Object value = null;
            if (this.getStyle() == null) { return null; }
            com.belnevo.sfxnet.System.Object obj = null;
            switch(index)
            {
                case 9:
                {
                    Color temp_;
                    Color color = this.getStyle().borderLine.color.copy();
                    // An empty border colour on the style falls back to chart colour 10.
                    if (color.isEmpty()) { temp_ = this.chart.getColor(10); }
                    else { temp_ = color; }
                    obj = (com.belnevo.sfxnet.System.Object)temp_;
                    break;
                }
                case 14:
                {
                    Color temp_;
                    Color color = this.getStyle().color.copy();
                    // The palette index follows usesPointIndex. For example, series 2 and point 7
                    // give series colour 7 when colouring by point, and 2 otherwise.
                    if (color.isEmpty()) { temp_ = this.chart.getSeriesColor(usesPointIndex() ? point : series); }
                    else { temp_ = color; }
                    obj = (com.belnevo.sfxnet.System.Object)temp_;
                    break;
                }
                case 15:
                {
                    Color temp_;
                    Color color = this.getStyle().secondaryColor.copy();
                    if (color.isEmpty())
                    {
                        // The series colour is copied into the local colour, then passed through
                        // getPaletteColor with 4 to derive the secondary colour.
                        Color rhs = this.chart.getSeriesColor(usesPointIndex() ? point : series);
                        ((Color)color).assign(rhs);
                        temp_ = GraphicsUtil.getPaletteColor(4, ((Color)color).copy());
                    }
                    else
                    {
                        temp_ = color;
                    }
                    obj = (com.belnevo.sfxnet.System.Object)temp_;
                    break;
                }
                case 16:
                {
                    // The link is resolved for the requesting target, not for this object.
                    Link temp_ = resolveLink(target, this.getStyle().linkValue);
                    obj = (com.belnevo.sfxnet.System.Object)temp_;
                    break;
                }
                case 22:
                {
                    int axisIndex = this.getStyle().axisIndex;
                    com.belnevo.sfxnet.System.Object temp_;
                    // With no axis index set on the style, the series cycles through 53 patterns.
                    // For example, series 55 gives 55 % 53 = 2, while an axisIndex of 3 gives 3.
                    if (axisIndex < 0) { temp_ = com.belnevo.sfxnet.System.Int16.box((short)(series % 53)); }
                    else { temp_ = com.belnevo.sfxnet.System.Int16.box((short)axisIndex); }
                    obj = temp_;
                    break;
                }
                case 27:
                {
                    Color temp_;
                    Color color = this.getStyle().labelAttributes.textColor.copy();
                    // An empty label text colour on the style falls back to chart colour 9.
                    if (color.isEmpty()) { temp_ = this.chart.getColor(9); }
                    else { temp_ = color; }
                    obj = (com.belnevo.sfxnet.System.Object)temp_;
                    break;
                }
                case 31:
                {
                    // A null label font on the style falls back to the chart font.
                    Object temp_ = (Object)this.getStyle().labelAttributes.font;
                    if (temp_ == null) { temp_ = (Object)this.chart.getFont(); }
                    obj = (com.belnevo.sfxnet.System.Object)temp_;
                    break;
                }
                case 37:
                {
                    // A null style font falls back to the chart font.
                    Object temp_ = (Object)this.getStyle().font;
                    if (temp_ == null) { temp_ = (Object)this.chart.getFont(); }
                    obj = (com.belnevo.sfxnet.System.Object)temp_;
                    break;
                }
                default:
                {
                    // Every other code is read straight from the style's attribute table.
                    Object temp_ = (Object)this.getStyle().getAttribute(index);
                    obj = (com.belnevo.sfxnet.System.Object)temp_;
                    break;
                }
            }
            value = obj;
            return value;
        }

        /**
         * True when bit 1 of the style modifiers or bit 0x10000 of the style flags is set. For
         * example, modifiers 1 gives true, modifiers 0 with flags 0x10000 gives true, and both
         * clear gives false. Needs a style.
         */
        public boolean usesPointIndex()
        {
            if ((this.getStyle().modifiers & 1L) != 0L) { return true; }
            return (this.getStyle().flags & 0x10000) != 0;
        }

        /**
         * A style link is re-bound to the target and chart. Otherwise a new link is made,
         * interactive only when a chart exists and reports itself interactive.
         */
        private Link resolveLink(ChartContext target, Link link)
        {
            if (link != null) { return link.withContext(target, this.chart); }
            return new Link(target, this.chart, (this.chart != null) ? this.chart.isInteractive() : false);
        }

        /**
         * Copies every explicit attribute onto the given style and ORs in its flag mask. Returns
         * false, leaving the style untouched, when nothing is stored. Otherwise it returns true
         * and sets style.tag to this object.
         */
        public boolean applyToStyle(SeriesStyle2 style)
        {
            if (this.values == null) { return false; }
            boolean modified = false;
            style.tag = this;
            com.belnevo.sfxnet.internal.Enumerator1 bd = ((com.belnevo.sfxnet.internal.ChildList)this.values).getEnumerator();
            while (bd.moveNext())
            {
                DictionaryEntry bPair = (DictionaryEntry)bd.getCurrent();
                int index = AttributeCode.Underlying.getObjectValue((com.belnevo.sfxnet.System.Object)bPair.getKey());
                style.setAttribute(index, bPair.getValue());
                style.changes = style.changes | SeriesStyle2.getFlagMask(index);
                modified = true;
            }
            return modified;
        }

        public void serialize(boolean load, IPropertyNotifier sf)
        {
            serializeAttributes(load, sf);
        }

        protected void serializeAttributes(boolean load, IPropertyNotifier sf)
        {
            int count = 0;
            int sfxDotNetSaver_ = 0;
            // Bit 2 of the serializer flags selects named mode, where attributes travel as
            // property names. In ordinal mode a count and enum codes are used instead.
            boolean usePropertyNames = (sf.getFlags() & 2) != 0;
            if (load)
            {
                // In ordinal mode, the count of stored entries goes through the serializer first,
                // ahead of the entries.
                if (!usePropertyNames)
                {
                    if (this.values != null)
                    {
                        count = this.values.getCount();
                    }
                    Serializer2.IntProperty e = new Serializer2.IntProperty(null, count, 0);
                    sf.notifyIntProperty(e);
                    count = e.value;
                }
                // With nothing stored there are no entries to pass, although the count of 0 has
                // already been sent in ordinal mode.
                if (this.values == null)
                {
                    return;
                }
                com.belnevo.sfxnet.internal.Enumerator1 bd = ((com.belnevo.sfxnet.internal.ChildList)this.values).getEnumerator();
                while (bd.moveNext())
                {
                    DictionaryEntry bPair = (DictionaryEntry)bd.getCurrent();
                    int index = AttributeCode.Underlying.getObjectValue((com.belnevo.sfxnet.System.Object)bPair.getKey());
                    com.belnevo.sfxnet.System.Object value = bPair.getValue();
                    String name_ = null;
                    if (usePropertyNames)
                    {
                        // The property name is the attribute code's name with each underscore
                        // turned into a dot.
                        name_ = com.belnevo.sfxnet.System.String.replace(AttributeCode.Underlying.ofValue(index).toString(), '_', '.');
                    }
                    else
                    {
                        // In ordinal mode, each entry is announced by its enum code before its
                        // value.
                        sf.resolveEnum(null, AttributeCode.Underlying.ofValue(index), null);
                    }
                    // Codes without a type slot, including the flag code 43, are not serialized.
                    if (index >= PROPERTY_TYPES.length)
                    {
                        continue;
                    }
                    // hasValue is true here, so serializeProperty starts from the stored value.
                    PropertyValue pv = new PropertyValue(load, sf, name_, value, PROPERTY_TYPES[index]);
                    serializeProperty(pv);
                    value = pv.value;
                }
                return;
            }
            // The other direction rebuilds the table from the serializer, so existing entries are
            // cleared first.
            if (this.values == null)
            {
                this.values = new Hashtable();
            }
            else
            {
                this.values.Clear();
            }
            int propCount = 0;
            if (usePropertyNames)
            {
                // Named mode visits every code that has a type slot, 0 to 42, and asks for each by
                // name.
                propCount = PROPERTY_TYPES.length;
            }
            else
            {
                // Ordinal mode takes the entry count from the serializer.
                Serializer2.IntProperty ne = new Serializer2.IntProperty(null, propCount, 0);
                sf.notifyIntProperty(ne);
                propCount = ne.value;
            }
            for(int i = 0, n = 0; i < propCount; i++, n += 1)
            {
                com.belnevo.sfxnet.System.Object value = null;
                String name_ = "";
                int index = 0;
                if (usePropertyNames)
                {
                    index = n;
                    name_ = com.belnevo.sfxnet.System.String.replace(AttributeCode.Underlying.ofValue(n).toString(), '_', '.');
                    // hasValue is false, so each property starts from a neutral default. A
                    // property the serializer does not report is skipped.
                    PropertyValue pv = new PropertyValue(load, sf, name_, value, PROPERTY_TYPES[i]);
                    boolean serialized = serializeProperty(pv);
                    value = pv.value;
                    if (!serialized)
                    {
                        continue;
                    }
                }
                else
                {
                    // Each entry's code comes back from resolveEnum; codes past the type table are
                    // skipped.
                    index = AttributeCode.Underlying.getEnumValue(sf.resolveEnum(null, AttributeCode.Underlying.ofValue(sfxDotNetSaver_), null));
                    if (index >= PROPERTY_TYPES.length)
                    {
                        continue;
                    }
                    PropertyValue pv = new PropertyValue(load, sf, null, value, PROPERTY_TYPES[index]);
                    serializeProperty(pv);
                    value = pv.value;
                }
                // Named mode stores through setValue or removeValue, so flags are recorded and the
                // chart is invalidated. Ordinal mode puts the value straight into the table
                // without either step.
                if (usePropertyNames)
                {
                    if (value != null)
                    {
                        this.setValue(index, value);
                        continue;
                    }
                    this.removeValue(index);
                    continue;
                }
                this.values.put(AttributeCode.Underlying.ofValue(index), value);
            }
        }

        /**
         * Converts one value to or from the serializer according to its type slot. Returns whether
         * the serializer reported the property. pv.value is replaced when it did, and in the enum,
         * axis and fallback branches regardless.
         */
        private static boolean serializeProperty(PropertyValue pv)
        {
            boolean result = false;
            if (pv.type == Type.typeOf(Int16.class))
            {
                short value = 0;
                if (pv.hasValue)
                {
                    value = com.belnevo.sfxnet.System.Int16.unbox(pv.value);
                }
                // The property carries the value and value plus one. For example, 5 is sent with
                // 6, and the first member comes back as the result.
                Serializer2.ShortProperty p = new Serializer2.ShortProperty(pv.propertyName, value, (short)(value + 1));
                result = pv.serializer.notifyShortPairProperty(p);
                short short_ = p.first;
                if (result)
                {
                    pv.value = com.belnevo.sfxnet.System.Int16.box(short_);
                }
            }
            else if (pv.type == Type.typeOf(com.belnevo.sfxnet.System.Boolean.class))
            {
                boolean value = false;
                if (pv.hasValue)
                {
                    value = com.belnevo.sfxnet.System.Boolean.unbox(pv.value);
                }
                // The second argument is the negation of the value, so false is sent with true.
                Serializer2.BoolProperty bp = new Serializer2.BoolProperty(pv.propertyName, value, !value);
                result = pv.serializer.notifyBooleanProperty(bp);
                boolean _bool = bp.enabled;
                if (result)
                {
                    pv.value = com.belnevo.sfxnet.System.Boolean.box(_bool);
                }
            }
            else if (pv.type == Type.typeOf(Color.class))
            {
                // Colours start from a copy of the stored colour, or from Color.Empty when there
                // is none.
                Color value = new Color();
                if (pv.hasValue)
                {
                    value.assign((Color)pv.value);
                }
                else
                {
                    value.assign(Color.Empty);
                }
                Serializer2.ColorProperty d = new Serializer2.ColorProperty(pv.propertyName, value);
                result = pv.serializer.notifyColorProperty(d);
                value.assign(d.color);
                if (result)
                {
                    pv.value = (com.belnevo.sfxnet.System.Object)value;
                }
            }
            else if (pv.type == Type.typeOf(com.belnevo.sfxnet.System.String.class))
            {
                // A missing value unboxes from null.
                String value = com.belnevo.sfxnet.System.String.unbox(pv.hasValue ? pv.value : null);
                Serializer2.StringProperty sp = new Serializer2.StringProperty(pv.propertyName, value);
                result = pv.serializer.notifyStringProperty(sp);
                String text = sp.text;
                if (result)
                {
                    pv.value = com.belnevo.sfxnet.System.String.fromString(text);
                }
            }
            else if (pv.type == Type.typeOf(Image.class))
            {
                Image value = pv.hasValue ? (Image)pv.value : null;
                Serializer2.ImageProperty ii = new Serializer2.ImageProperty(pv.propertyName, value);
                result = pv.serializer.notifyImageProperty(ii);
                Image image = ii.image;
                if (result)
                {
                    pv.value = (com.belnevo.sfxnet.System.Object)image;
                }
            }
            else if (pv.type == Type.typeOf(Font.class))
            {
                // A missing font is sent as null.
                Font value = pv.hasValue ? (Font)pv.value : null;
                Serializer2.FontProperty gf = new Serializer2.FontProperty(pv.propertyName, value);
                result = pv.serializer.notifyFontProperty(gf);
                Font bB = gf.font;
                if (result)
                {
                    pv.value = (com.belnevo.sfxnet.System.Object)bB;
                }
            }
            else if (pv.type == Type.typeOf(com.belnevo.sfxnet.internal.Point2.class))
            {
                com.belnevo.sfxnet.internal.Point2 temp;
                // Points start from a copy of the stored point, or from Point2.Empty.
                com.belnevo.sfxnet.internal.Point2 value = new com.belnevo.sfxnet.internal.Point2();
                if (pv.hasValue)
                {
                    value.assign((com.belnevo.sfxnet.internal.Point2)pv.value);
                }
                else
                {
                    value.assign(com.belnevo.sfxnet.internal.Point2.Empty);
                }
                Serializer2.Point2Property b = new Serializer2.Point2Property(pv.propertyName, value);
                result = pv.serializer.notifyIoProperty(b);
                temp = b.stream;
                value.assign(temp);
                if (result)
                {
                    pv.value = (com.belnevo.sfxnet.System.Object)value;
                }
            }
            else if (pv.type.isEnum())
            {
                com.belnevo.sfxnet.System.Enum value = null;
                if (pv.hasValue)
                {
                    value = (com.belnevo.sfxnet.System.Enum)pv.value;
                }
                else
                {
                    // Without a stored value, the enum's first declared value is the starting
                    // point.
                    value = (com.belnevo.sfxnet.System.Enum)com.belnevo.sfxnet.System.Enum.toObject(pv.type, com.belnevo.sfxnet.System.Enum.getValues(pv.type)[0]);
                }
                pv.value = pv.serializer.resolveEnum(pv.propertyName, value, PointFlags.Underlying.fromInt(-1));
                // Counts as found only when the serializer returned a non-null object that differs
                // from the starting value and is not the PointFlags fallback.
                result = pv.value != null && value != pv.value && !(pv.value instanceof PointFlags.Underlying);
            }
            else if (pv.type == Type.typeOf(com.belnevo.sfxnet.System.Object.class))
            {
                // Values typed as Object are written with toString and read back as strings.
                String value = pv.hasValue ? pv.value.toString() : null;
                Serializer2.StringProperty sp = new Serializer2.StringProperty(pv.propertyName, value);
                result = pv.serializer.notifyStringProperty(sp);
                String text = sp.text;
                if (result)
                {
                    pv.value = com.belnevo.sfxnet.System.String.fromString(text);
                }
            }
            else if ((pv.serializer.getFlags() & 2) != 0)
            {
                // In named mode an axis is written as two ints: its index under the property name,
                // and its pane index under "Pane", which stays 0 for X axes.
                if (pv.type.isSubclassOf(Type.typeOf(Axis.class)))
                {
                    int series_ = 0;
                    int index = 0;
                    if (pv.hasValue)
                    {
                        Axis axis = (Axis)pv.value;
                        series_ = axis.getIndex();
                        AxisY _axis = axis instanceof AxisY ? (AxisY)axis : null;
                        if (_axis != null)
                        {
                            index = _axis.getPane().getIndex();
                        }
                    }
                    Serializer2.IntProperty e = new Serializer2.IntProperty(pv.propertyName, series_, 0);
                    pv.serializer.notifyIntProperty(e);
                    series_ = e.value;
                    Serializer2.IntProperty p = new Serializer2.IntProperty("Pane", index, 0);
                    pv.serializer.notifyIntProperty(p);
                    index = p.value;
                    // Without a stored axis, a holder is left for updateChart to resolve into a
                    // real axis once a chart is attached.
                    if (!pv.hasValue)
                    {
                        // pane index first, axis index second
                        pv.value = (com.belnevo.sfxnet.System.Object)new EnumValueHolder(index, series_);
                    }
                }
                else
                {
                    // Other types go through resolveValue with 0 in named mode, or with 2 in the
                    // final branch, and always count as handled.
                    pv.value = pv.serializer.resolveValue(pv.propertyName, pv.value, null, 0);
                }
                result = true;
            }
            else
            {
                pv.value = pv.serializer.resolveValue(pv.propertyName, pv.value, null, 2);
                result = true;
            }
            return result;
        }

        /**
         * Forwards flags to the chart; with no chart it does nothing.
         */
        public void invalidate(int flags)
        {
            if (this.chart != null)
            {
              this.chart.updateIndex(flags);
            }
        }

        /**
         * Puts the colours set on this point or series over those of the point style.
         */
        public void applyTo(PointStyle style)
        {
            // Read without inheritance, so unset codes leave the style's colours untouched. Code 9
            // supplies the border colour.
            Color color = (Color)getValue(14, false);
            if (color != null) { style.color.assign(color); }
            Color border = (Color)getValue(9, false);
            if (border != null) { style.borderColor.assign(border); }
        }

        /**
         * Each has method tests only this object's own entry, ignoring defaults from the style or
         * chart.
         */
        public boolean hasBarShape() { return getValue(0, false) != null; }

        public boolean hasMarkerShape() { return getValue(1, false) != null; }

        public boolean hasMarkerSize() { return getValue(2, false) != null; }

        public boolean hasAxisIndex() { return getValue(22, false) != null; }

        public boolean hasFillMode() { return getValue(12, false) != null; }

        public boolean hasVolume() { return getValue(4, false) != null; }

        public boolean hasSecondaryColor() { return getValue(15, false) != null; }

        public boolean hasColor() { return getValue(14, false) != null; }

        public boolean hasText() { return getValue(33, false) != null; }

        public boolean hasLink() { return getValue(16, false) != null; }

        /**
         * Copies references, so both objects then share one values table and the same label,
         * border and line attributes. A setValue on one is visible through the other.
         */
        @Override public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object rhs)
        {
            super.assign((PointAttributes)rhs);
            this.values = ((PointAttributes)rhs).values;
            this.chart = ((PointAttributes)rhs).chart;
            this.series = ((PointAttributes)rhs).series;
            this.point = ((PointAttributes)rhs).point;
            this.labelAttributes = ((PointAttributes)rhs).labelAttributes;
            this.borderAttributes = ((PointAttributes)rhs).borderAttributes;
            this.lineAttributes = ((PointAttributes)rhs).lineAttributes;
            return this;
        }

        static
        {
            PointAttributes.PROPERTY_TYPES = null;
            // There are 43 entries, for codes 0 to 42; the position in this array is the attribute
            // code.
            PointAttributes.PROPERTY_TYPES = new Type[] {
                Type.typeOf(BarShape.Underlying.class),
                Type.typeOf(MarkerShape.Underlying.class),
                Type.typeOf(Int16.class),
                Type.typeOf(Image.class),
                Type.typeOf(Int16.class),
                Type.typeOf(Int16.class),
                Type.typeOf(DashStyle.Underlying.class),
                Type.typeOf(Int16.class),
                Type.typeOf(DashStyle.Underlying.class),
                Type.typeOf(Color.class),
                Type.typeOf(com.belnevo.sfxnet.internal.StyleEnum.Boxed.class),
                Type.typeOf(Int16.class),
                Type.typeOf(FillMode.Underlying.class),
                Type.typeOf(BorderEffect.Underlying.class),
                Type.typeOf(Color.class),
                Type.typeOf(Color.class),
                Type.typeOf(Link.class),
                Type.typeOf(Int16.class),
                Type.typeOf(Stacked.Underlying.class),
                Type.typeOf(AxisY.class),
                Type.typeOf(AxisX.class),
                Type.typeOf(Gallery.Underlying.class),
                Type.typeOf(Int16.class),
                Type.typeOf(com.belnevo.sfxnet.System.Boolean.class),
                Type.typeOf(com.belnevo.sfxnet.System.Boolean.class),
                Type.typeOf(com.belnevo.sfxnet.System.Boolean.class),
                Type.typeOf(Int16.class),
                Type.typeOf(Color.class),
                Type.typeOf(Color.class),
                Type.typeOf(Color.class),
                Type.typeOf(Int16.class),
                Type.typeOf(Font.class),
                Type.typeOf(com.belnevo.sfxnet.System.Object.class),
                Type.typeOf(com.belnevo.sfxnet.System.String.class),
                Type.typeOf(LineCap.Underlying.class),
                Type.typeOf(LineCap.Underlying.class),
                Type.typeOf(com.belnevo.sfxnet.System.Boolean.class),
                Type.typeOf(Font.class),
                Type.typeOf(com.belnevo.sfxnet.internal.StyleEnum.Boxed.class),
                Type.typeOf(com.belnevo.sfxnet.internal.Point2.class),
                Type.typeOf(com.belnevo.sfxnet.System.String.class),
                Type.typeOf(com.belnevo.sfxnet.System.Boolean.class),
                Type.typeOf(com.belnevo.sfxnet.System.Boolean.class)
            };
        }

        /**
         * Builds a new assembly descriptor on each call.
         */
        public static Assembly GetAssembly() { return new ChartFX_WinForms(); }
    }
