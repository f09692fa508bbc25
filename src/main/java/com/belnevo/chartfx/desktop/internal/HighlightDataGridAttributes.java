/*
 * Extends the legend highlight settings with how highlighted data-grid cells are painted: three
 * color specs (fill, border and text), a font style, a GridFlags bit word and a cell style. Colors
 * are kept as ColorIndexSpec objects and are turned into Colors against the base class's chart
 * context each time a getter runs. serialize first reads the base flags, then passes each grid
 * property to the notifier with its current value and its default, and keeps what comes back.
 * setStyle builds a scratch host, lets setContext fill it with brush, pen, text color, font and
 * dim setting, and copies those into a HighlightStyle.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.LineBuilder;

import java.util.Arrays;
import java.util.EnumSet;

public final class HighlightDataGridAttributes extends HighlightLegendAttributes implements IResettable {

  /**
   * Bit flags with the values 1 and 2, and isFlags is true, so toSet(3) yields both constants
   * while fromUnderlying(3) throws because no single constant equals 3.
   */
  public enum GridFlags {
    Immediate(1),
    DimText(1 << 1);

    public final Underlying mUnderlyingValue;

    GridFlags(int value) {
      this.mUnderlyingValue = new Underlying(value);
    }

    public static class Underlying extends com.belnevo.sfxnet.System.Enum {
      public static final int Immediate = 1;
      public static final int DimText = 1<<1;
      public int mValue;

      public Underlying(){
        this(0);
      }

      public Underlying(int value) {
        super();
        mValue = value;
      }

      public Underlying(GridFlags source) {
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

      public static Underlying underlyingOf(GridFlags value) {
        return value.mUnderlyingValue;
      }

      /**
       * ORs the constants' bits together; an empty set gives 0.
       */
      public static Underlying combine(EnumSet<GridFlags> values) {
        int result = 0;
        for (GridFlags e : values) {
          result |= underlyingOf(e).mValue;
        }
        return new Underlying(result);
      }

      public static GridFlags fromUnderlying(Underlying value) {
        for (GridFlags e : GridFlags.values()) {
          if (e.mUnderlyingValue.mValue == value.mValue) {
            return e;
          }
        }
        throw new IllegalArgumentException();
      }

      public static EnumSet<GridFlags> toSet(Underlying value) {
        GridFlags[] values = GridFlags.values().clone();
        Arrays.sort(values);
        EnumSet<GridFlags> result = EnumSet.noneOf(GridFlags.class);
        int underlying = value.mValue;
        for (GridFlags e : values) {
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

      /**
       * Checks for the exact class before comparing mValue, which matches getHashCode.
       */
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

  /**
   * Kept as index specs rather than Colors, so the getters can resolve them against whatever chart
   * context getStyle returns at that moment.
   */
  private ColorIndexSpec color;
  private ColorIndexSpec borderColor;
  private ColorIndexSpec textColor;
  /**
   * Zero means setContext leaves the host font as it is; any other value rebuilds the font with
   * this style.
   */
  private int fontStyle;
  /**
   * Bit word over the GridFlags.Underlying constants, kept apart from the base class's m_flags.
   */
  private int flags;
  private int cellStyle;

  /**
   * The no-argument base constructor leaves the base flags at 0, unlike the IHighlightTarget
   * constructor below, whose base call sets Source, Target and Urls.
   */
  public HighlightDataGridAttributes() {
    this.color = new ColorIndexSpec();
    this.borderColor = new ColorIndexSpec();
    this.textColor = new ColorIndexSpec();
    this.fontStyle = 0;
    this.flags = 0;
    this.cellStyle = 0;
    // Runs last so that its defaults overwrite the zeroes assigned above.
    initDefaults();
  }

  public HighlightDataGridAttributes(IHighlightTarget source) {
    super(source);
    this.color = new ColorIndexSpec();
    this.borderColor = new ColorIndexSpec();
    this.textColor = new ColorIndexSpec();
    this.fontStyle = 0;
    this.flags = 0;
    this.cellStyle = 0;
    initDefaults();
  }

  /**
   * Getter for Color
   * @return Color
   */
  public Color getColor() {
    return color.resolveColor(getStyle());
  }

  /**
   * Setter for Color
   * @param value
   */
  public void setColor(Color value) {
    // Stores value.copy() as the spec's fill color rather than the caller's instance.
    color.setFillColor((value).copy());
  }


  /**
   * Getter for BorderColor
   * @return Color
   */
  public Color getBorderColor() {
    return borderColor.resolveColor(getStyle());
  }

  /**
   * Setter for BorderColor
   * @param value
   */
  public void setBorderColor(Color value) {
    borderColor.setFillColor(value.copy());
  }

  /**
   * Getter for TextColor
   * @return Color
   */
  public Color getTextColor() {
    return textColor.resolveColor(getStyle());
  }

  /**
   * Setter for TextColor
   * @param value
   */
  public void setTextColor(Color value) {
    textColor.setFillColor(value.copy());
  }

  /**
   * Getter for FontStyle
   * @return int
   */
  public int getFontStyle() {
    return fontStyle;
  }

  /**
   * Setter for FontStyle
   * @param value
   */
  public void setFontStyle(int value) {
    fontStyle = value;
  }

  /**
   * Getter for Immediate
   * @return boolean
   */
  public boolean isImmediate() {
    return ((flags & GridFlags.Underlying.Immediate) != 0);
  }

  /**
   * Setter for Immediate
   * @param value
   */
  public void setImmediate(boolean value) {
    if (value) {
      flags |= GridFlags.Underlying.Immediate;
    } else {
      // Clearing with the complement leaves the DimText bit untouched; setDimText does the same
      // for Immediate.
      flags &= ~GridFlags.Underlying.Immediate;
    }
  }

  /**
   * Getter for DimText
   * @return boolean
   */
  public boolean isDimText() {
    return ((flags & GridFlags.Underlying.DimText) != 0);
  }

  /**
   * Setter for DimText
   * @param value
   */
  public void setDimText(boolean value) {
    if (value) {
      flags |= GridFlags.Underlying.DimText;
    } else {
      flags &= ~GridFlags.Underlying.DimText;
    }
  }

  /**
   * Getter for CellStyle
   * @return int
   */
  public int getCellStyle() {
    return cellStyle;
  }

  /**
   * Setter for CellStyle
   * @param value
   */
  public void setCellStyle(int value) {
    cellStyle = value;
  }

  private void initDefaults() {
    // A plain assignment, so any other bits in flags are dropped; after construction only
    // Immediate is set.
    flags = GridFlags.Underlying.Immediate;
    cellStyle = 2;
    // reset repeats these three resetTo calls with the same indices, so both places must change
    // together.
    textColor.resetTo(0x18);
    color.resetTo(0x19);
    borderColor.resetTo(0x17);
  }

  @Override
  public void serialize(boolean async, IPropertyNotifier notifier) {
    // Reads the base Flags property, which is all the base serialize does, before the
    // grid-specific properties.
    readFlags(notifier);
    // The notifier gets the property name, the current bits and the default Immediate bit, and its
    // result replaces flags as a whole.
    flags = GridFlags.Underlying.toInt(notifier.resolveEnum("GridFlags", GridFlags.Underlying.of(flags), GridFlags.Underlying.of(GridFlags.Underlying.Immediate)));
    // cellStyle goes through DataGridHighlightStyle with a default of 2, the same value
    // initDefaults sets.
    cellStyle = DataGridHighlightStyle.Underlying.enumToInt(notifier.resolveEnum("DataCells",
        DataGridHighlightStyle.Underlying.fromInt(cellStyle),
        DataGridHighlightStyle.Underlying.fromInt(2)));
    // Each color spec is handed the notifier under its own property name.
    color.applyStyle("Color", notifier);
    borderColor.applyStyle("BorderColor", notifier);
    textColor.applyStyle("TextColor", notifier);
    // fontStyle defaults to 0, the value for which setContext leaves the font alone.
    fontStyle = com.belnevo.sfxnet.internal.FontStyle.Underlying.toInt(notifier.resolveEnum("FontStyle",
        com.belnevo.sfxnet.internal.FontStyle.Underlying.fromInt(fontStyle),
        com.belnevo.sfxnet.internal.FontStyle.Underlying.fromInt(0)));
  }

  /**
   * Pushes the resolved colors into the host. An empty text color falls back to black.
   * The font is rebuilt and fontChanged is set only when fontStyle is non-zero.
   */
  public void setContext(IToolTipHost context) {
    context.fillBrush = new SolidBrush((getColor()).copy());
    context.borderBuilder = new LineBuilder((getBorderColor()).copy());
    context.textColor.assign(getTextColor());
    if (Color.areEqual(context.textColor.copy(), Color.Empty.copy())) {
      context.textColor.assign(Color.getBlack());
    }
    if (fontStyle != 0) {
      // The new font is built from the host's current font, which setStyle takes from the style's
      // font before calling here.
      context.font = new Font(context.font, fontStyle);
      context.fontChanged = true;
    }
    context.dimText = isDimText();
  }

  /**
   * Gives the style that highlighted cells are painted with what setContext resolves, the font
   * set on the style first.
   */
  public void setStyle(HighlightStyle style) {
    // A fresh host for each call, so nothing carries over from one style to the next.
    IToolTipHost host = new IToolTipHost();
    host.font = style.font;
    setContext(host);
    style.brush = host.fillBrush;
    style.pen = host.borderBuilder;
    style.textColor.assign(host.textColor);
    style.font = host.font;
    style.dimOthers = host.dimText;
  }

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value) {
    // Casts to this class, so any other type throws ClassCastException; the three specs are filled
    // through their own copyFrom, so this object keeps its own spec instances.
    super.copyFrom((HighlightDataGridAttributes) value);
    color.copyFrom(((HighlightDataGridAttributes) value).color);
    borderColor.copyFrom(((HighlightDataGridAttributes) value).borderColor);
    textColor.copyFrom(((HighlightDataGridAttributes) value).textColor);
    fontStyle = ((HighlightDataGridAttributes) value).fontStyle;
    flags = ((HighlightDataGridAttributes) value).flags;
    cellStyle = ((HighlightDataGridAttributes) value).cellStyle;
    return this;
  }

  /**
   * resetBrushes swaps in fresh ColorIndexSpec objects, and reset then repeats the resetTo calls
   * from initDefaults. Flags, cellStyle and fontStyle keep their values.
   */
  public void reset() {
    // Base defaults are reset first, then new specs are created. The resetTo calls must come after
    // resetBrushes, or they would act on specs that are about to be thrown away.
    super.resetDefaults();
    resetBrushes();
    textColor.resetTo(0x18);
    color.resetTo(0x19);
    borderColor.resetTo(0x17);
  }

  /**
   * Called on its own, it leaves the three specs at ColorIndexSpec's constructor defaults, without
   * the indices that initDefaults sets.
   */
  public void resetBrushes() {
    this.color = new ColorIndexSpec();
    this.borderColor = new ColorIndexSpec();
    this.textColor = new ColorIndexSpec();
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
