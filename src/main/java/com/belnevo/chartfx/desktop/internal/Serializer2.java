package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.internal.Point2;

  /**
   * The chart's view of a property notifier while saving or loading a whole chart. The readers and
   * writers (ObjectSerializer, ObjectDeserializer, XmlObjectWriter, ElementLookup, PropertyReader,
   * SerializationContext) implement it. getFileContents carries the file contents mask, the label
   * offset the build being read, validate tells whether an element is present and the converter is
   * the handler asked to reuse existing objects.
   *
   * The property holders below are the notifier's args classes under the names the chart uses; a
   * notify call reads or overwrites their public fields.
   */
  public interface Serializer2 extends IPropertyNotifier {

    class BoolProperty extends BooleanPropertyArgs {
      public BoolProperty(String name, boolean value, boolean defaultValue) {
        super(name, value, defaultValue);
      }
    }

    class ShortProperty extends ShortPairPropertyArgs {
      public ShortProperty(String name, short value, short defaultValue) {
        super(name, value, defaultValue);
      }
    }

    class IntProperty extends IntPropertyArgs {
      public IntProperty(String name, int value, int defaultValue) {
        super(name, value, defaultValue);
      }
    }

    class DoubleProperty extends DoublePairPropertyArgs {
      public DoubleProperty(String name, double value, double defaultValue) {
        super(name, value, defaultValue);
      }
    }

    class StringProperty extends StringPropertyArgs {
      public StringProperty(String name, String text) {
        super(name, text);
      }
    }

    class ColorProperty extends ColorPropertyArgs {
      public ColorProperty(String name, Color color) {
        super(name, color);
      }
    }

    class FontProperty extends FontPropertyArgs {
      public FontProperty(String name, Font font) {
        super(name, font);
      }
    }

    class ImageProperty extends ImagePropertyArgs {
      public ImageProperty(String name, Image image) {
        super(name, image);
      }
    }

    class Point2Property extends IoPropertyArgs {
      public Point2Property(String name, Point2 point) {
        super(name, point);
      }
    }
  }
