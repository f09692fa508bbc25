/*
 * Declares the callbacks through which property changes are reported and text values are resolved.
 * It also declares accessors for three int settings, a culture and a TimerCallback held by the
 * implementer. Each notify method takes one small argument object that pairs a property name with
 * values of one type, and returns a boolean chosen by the implementer. The interface extends
 * Disposable, so every implementer also provides that type's members.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.TimerCallback;

  public interface IPropertyNotifier extends Disposable {
    public int getFlags();
    public void setFlags(int value);

    public int getFileContents();
    public void setFileContents(int value);

    public int getBuild();
    public void setBuild(int value);

    public CultureInfo getCulture();
    public void setCulture(CultureInfo value);

    public TimerCallback getConverter();
    public void setConverter(TimerCallback value);

    /**
     * The argument classes below are plain carriers. Each has a single constructor that stores its
     * parameters in public fields, so a handler may read or overwrite them, and anyone holding the
     * same object sees those changes.
     */
    public boolean notifyBooleanProperty(BooleanPropertyArgs propertyArgs);

    public boolean notifyShortPairProperty(ShortPairPropertyArgs propertyArgs);

    public boolean notifyIntProperty(IntPropertyArgs propertyArgs);

    public boolean notifyDoublePairProperty(DoublePairPropertyArgs propertyArgs);

    public boolean notifyFloatPairProperty(FloatPairPropertyArgs propertyArgs);

    public boolean notifyStringProperty(StringPropertyArgs propertyArgs);

    public boolean notifyColorProperty(ColorPropertyArgs propertyArgs);

    public boolean notifyFontProperty(FontPropertyArgs propertyArgs);

    public boolean notifyImageProperty(ImagePropertyArgs propertyArgs);

    public boolean notifyIoProperty(IoPropertyArgs propertyArgs);

    /**
     * resolveEnum receives the enum type as an instance rather than a Class, together with the
     * current value. resolveValue and hasValue take the same value, styleName and impliedFlags
     * parameters.
     */
    public com.belnevo.sfxnet.System.Enum resolveEnum(String text, com.belnevo.sfxnet.System.Enum enumType,
                                                         com.belnevo.sfxnet.System.Enum existingValue);

    public com.belnevo.sfxnet.System.Object resolveValue(String text, com.belnevo.sfxnet.System.Object value,
                                                            String styleName, int impliedFlags);

    public boolean hasValue(com.belnevo.sfxnet.System.Object value, String styleName, int impliedFlags);

    public boolean isReadOnly(String name);

    public boolean validate(String measure);

    public void reset();

    /**
     * Carries two separate flags, enabled and visible, with the property name; both start from the
     * constructor's arguments.
     */
    class BooleanPropertyArgs {
      public String propertyName = null;
      public boolean enabled = false;
      public boolean visible = false;

      public BooleanPropertyArgs(String name, boolean enabled, boolean visible) {
        propertyName = name;
        this.enabled = enabled;
        this.visible = visible;
      }
    }

    class ShortPairPropertyArgs {
      public String propertyName = null;
      public short first = 0;
      public short second = 0;

      public ShortPairPropertyArgs(String name, short first, short second) {
        this.propertyName = name;
        this.first = first;
        this.second = second;
      }
    }

    /**
     * Holds a main value and a second int; unlike the other pair carriers, its fields are named
     * value and secondValue.
     */
    class IntPropertyArgs {
      public String propertyName = null;
      public int value = 0;
      public int secondValue = 0;

      public IntPropertyArgs(String name, int value, int second) {
        this.propertyName = name;
        this.value = value;
        this.secondValue = second;
      }
    }

    class DoublePairPropertyArgs {
      public String propertyName = null;
      public double first = 0;
      public double second = 0;

      public DoublePairPropertyArgs(String name, double first, double second) {
        this.propertyName = name;
        this.first = first;
        this.second = second;
      }
    }

    class FloatPairPropertyArgs {
      public String propertyName = null;
      public float first = 0;
      public float second = 0;

      public FloatPairPropertyArgs(String name, float first, float second) {
        this.propertyName = name;
        this.first = first;
        this.second = second;
      }
    }

    class StringPropertyArgs {
      public String propertyName = null;
      public String text = null;

      public StringPropertyArgs(String name, String text) {
        this.propertyName = name;
        this.text = text;
      }
    }

    /**
     * Because this is the only constructor, the new Color() initializer is always replaced by the
     * argument, and passing null leaves color null.
     */
    class ColorPropertyArgs {
      public String propertyName = null;
      public Color color = new Color();

      public ColorPropertyArgs(String name, Color color) {
        this.propertyName = name;
        this.color = color;
      }
    }

    class FontPropertyArgs {
      public String propertyName = null;
      public Font font = null;

      public FontPropertyArgs(String name, Font font) {
        this.propertyName = name;
        this.font = font;
      }
    }

    class ImagePropertyArgs {
      public String propertyName = null;
      public Image image = null;

      public ImagePropertyArgs(String name, Image image) {
        this.propertyName = name;
        this.image = image;
      }
    }

    /**
     * As with ColorPropertyArgs, the Point2 created by the initializer is always replaced by the
     * constructor's argument, which may be null.
     */
    class IoPropertyArgs {
      public String propertyName = null;
      public Point2 stream = new Point2();

      public IoPropertyArgs(String name, Point2 stream) {
        this.propertyName = name;
        this.stream = stream;
      }
    }

    /**
     * Nested holder of the static GetAssembly lookup for this interface; each call returns a new
     * ChartFX_WinForms_Base.
     */
    class AsObject {
      public static Assembly GetAssembly() {
        return new ChartFX_WinForms_Base();
      }
    }
  }
