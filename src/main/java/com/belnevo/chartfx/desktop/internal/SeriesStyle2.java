/*
 * Mutable bundle of the visual settings of one series or point: colors, lines, markers, label
 * attributes, axes, gallery and bit flags. getAttribute and setAttribute expose these settings
 * through numeric codes 0 to 43, boxing and unboxing each value. Every successful set ORs that
 * code's mask from flagMasks into changedFlags, which records which attributes were changed.
 * copyFrom fills the nested color, line and label objects in place and shares images, fonts,
 * links, axes and gallery types by reference; copyForPoint builds a per-point copy on top of it.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryType;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryTypeEx;
import com.belnevo.chartfx.desktop.internal.Internal.LineInfo;
import com.belnevo.chartfx.desktop.internal.Internal.PointLabelAttributesBase;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Drawing2D.DashStyle;
import com.belnevo.sfxnet.System.Drawing.Drawing2D.LineCap;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.Int16;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class SeriesStyle2 extends com.belnevo.sfxnet.System.Object
{
  /**
   * Bit set read by hasFlag and written by setFlag; attribute codes 23, 24, 36 and 42 are stored
   * here rather than in separate fields.
   */
  public int flags = 0;
  public short transparency = 0;
  public int borderEffect = 0;
  public int barShape = 0;
  public Image image = null;
  public int fillMode = 0;
  public Color color = new Color();
  public Color secondaryColor = new Color();
  public int axisIndex = 0;
  public Link linkValue = null;
  public short zOrder = 0;
  public LineInfo borderLine = new LineInfo();
  public LineInfo line = new LineInfo();
  public short markerSize = 0;
  public int markerShape = 0;
  public PointLabelAttributesBase labelAttributes = new PointLabelAttributesBase();
  public AxisX axisX = null;
  public AxisY axisY = null;
  public String text = null;
  public int stacked = 0;
  public int gallery = 0;
  public short legendOrder = 0;
  public Font font = null;
  public int valueIndex = 0;
  public int valueCount = 0;
  public com.belnevo.sfxnet.System.Object tag = null;
  /**
   * Cleared by copyForPoint; otherwise only copied.
   */
  public long changes = 0;
  /**
   * Collects getFlagMask bits from setAttribute; neither copyForPoint nor resetObjects clears it.
   */
  public long changedFlags = 0;
  public IGalleryType galleryType = null;
  public IGalleryTypeEx galleryTypeEx = null;
  public int galleryTypeIndex = 0;
  /**
   * Bit 1 is read by colorsByPoint.
   */
  public long modifiers = 0;
  public static final int MAX_LEVEL = 5;
  public static final int MIN_LEVEL = 3;
  /**
   * Indexed by attribute code, with one entry for each code from 0 to 43; several codes share the
   * same mask.
   */
  private static long[] flagMasks = null;

  /**
   * Sets the nested-object defaults that resetObjects restores, plus scalar defaults such as
   * transparency 75, gallery 1, markerShape 5 and axisIndex -1, which resetObjects does not touch.
   */
  public SeriesStyle2()
  {
    this.line.width = 2;
    this.borderLine.width = 1;
    this.flags = 0;
    this.transparency = 75;
    this.labelAttributes.initialize();
    this.labelAttributes.alignment = 1;
    this.labelAttributes.lineAlignment = 2;
    this.fillMode = 0;
    this.color.assign(Color.Empty);
    this.secondaryColor.assign(Color.Empty);
    this.gallery = 1;
    this.stacked = 0;
    this.legendOrder = 1;
    this.markerShape = 5;
    this.markerSize = 3;
    this.borderEffect = 3;
    this.text = com.belnevo.sfxnet.System.String.Empty;
    this.barShape = 0;
    this.axisIndex = -1;
  }

  public SeriesStyle2 copyForPoint()
  {
    // A point copy starts with no tag and no recorded changes, but keeps changedFlags.
    // copyFrom gives the copy its own colors, lines and label attributes.
    SeriesStyle2 copy = new SeriesStyle2();
    copy.copyFrom(this);
    copy.tag = null;
    copy.changes = 0;
    return copy;
  }

  public boolean hasFlag(int flag)
  {
    return (this.flags & flag) != 0;
  }

  /**
   * True when the points take the palette colours of their own (a gallery that colours by point,
   * modifier 1, as a pie; or multiple colours, flag 0x10000), as PointAttributes.usesPointIndex reads it.
   */
  public boolean colorsByPoint()
  {
    return (this.modifiers & 1L) != 0 || this.hasFlag(0x10000);
  }

  /**
   * Example: with flags 0x3, setFlag(0x2, false) gives 0x1, and setting a bit that is already set
   * leaves flags unchanged.
   */
  public void setFlag(int flag, boolean value)
  {
    if (value)
      this.flags = this.flags | flag;
    else
      this.flags = this.flags & (~flag);
  }

  /**
   * Requires galleryType to be set; the stored index is passed through it rather than returned
   * directly.
   */
  public int getGalleryIndex()
  {
    return this.galleryType.resolveIndex(this.galleryTypeIndex);
  }

  /**
   * Codes 23 and 24 report the inverse of their flag bits, so a set bit reads as false, while 36
   * and 42 report the bit as it is; code 32 gives null, 43 gives a boxed zero, and any other code
   * throws.
   */
  public com.belnevo.sfxnet.System.Object getAttribute(int attribute)
  {
    switch (attribute)
    {
      case 0:
        // Enum-valued settings are stored as ints and turned into their enum objects only when
        // read.
        return BarShape.Underlying.fromInt(this.barShape);
      case 1:
        return MarkerShape.Underlying.fromInt(this.markerShape);
      case 2:
        return Int16.box(this.markerSize);
      case 3:
        return this.image;
      case 4:
        return Int16.box(this.transparency);
      case 5:
        return Int16.box(this.line.width);
      case 6:
        return DashStyle.Underlying.fromInt(this.line.dashStyle);
      case 7:
        return Int16.box(this.borderLine.width);
      case 8:
        return DashStyle.Underlying.fromInt(this.borderLine.dashStyle);
      case 9:
        return this.borderLine.color;
      case 10:
        return com.belnevo.sfxnet.internal.TextAlignment.Underlying.fromInt(this.labelAttributes.alignment);
      case 11:
        return Int16.box(this.labelAttributes.angle);
      case 12:
        return FillMode.Underlying.fromInt(this.fillMode);
      case 13:
        return BorderEffect.Underlying.fromInt(this.borderEffect);
      case 14:
        return this.color;
      case 15:
        return this.secondaryColor;
      case 16:
        return this.linkValue;
      case 17:
        return Int16.box(this.legendOrder);
      case 18:
        return Stacked.Underlying.fromInt(this.stacked);
      case 19:
        return this.axisY;
      case 20:
        return this.axisX;
      case 21:
        return Gallery.Underlying.fromInt(this.gallery);
      case 22:
        // axisIndex is an int field but is boxed as a short, so the default -1 stays -1.
        return Int16.box((short)this.axisIndex);
      case 23:
        return com.belnevo.sfxnet.System.Boolean.box(!this.hasFlag(8192));
      case 24:
        return com.belnevo.sfxnet.System.Boolean.box(!this.hasFlag(67108864));
      case 25:
        return com.belnevo.sfxnet.System.Boolean.box(this.labelAttributes.visible);
      case 26:
        return Int16.box(this.zOrder);
      case 27:
        return this.labelAttributes.textColor;
      case 28:
        return this.labelAttributes.backColor;
      case 29:
        return this.labelAttributes.borderColor;
      case 30:
        return Int16.box(this.labelAttributes.borderWidth);
      case 31:
        return this.labelAttributes.font;
      case 32:
        return null;
      case 33:
        return com.belnevo.sfxnet.System.String.fromString(this.text);
      case 34:
        return LineCap.Underlying.fromInt(this.line.startCap);
      case 35:
        return LineCap.Underlying.fromInt(this.line.endCap);
      case 36:
        return com.belnevo.sfxnet.System.Boolean.box(this.hasFlag(33554432));
      case 37:
        return this.font;
      case 38:
        return com.belnevo.sfxnet.internal.TextAlignment.Underlying.fromInt(this.labelAttributes.lineAlignment);
      case 39:
        return this.labelAttributes.offset;
      case 40:
        return com.belnevo.sfxnet.System.String.fromString(this.labelAttributes.format);
      case 41:
        return com.belnevo.sfxnet.System.Boolean.box(this.labelAttributes.richText);
      case 42:
        return com.belnevo.sfxnet.System.Boolean.box(this.hasFlag(1));
      case 43:
        return Int32.box(0);
      default:
        throw new com.belnevo.sfxnet.internal.InvalidArgumentException(Chart.getLocalizedString("ErrAttrCode"));
    }
  }

  /**
   * Mirrors getAttribute code for code, including the inverted flags for 23 and 24; the color,
   * offset and label color codes assign into the existing objects rather than replacing them, and
   * unknown codes throw before changedFlags is touched.
   */
  public void setAttribute(int attribute, com.belnevo.sfxnet.System.Object object)
  {
    switch (attribute)
    {
      case 0:
        // Incoming enum values are objects reduced to their int form, and the conversion helper
        // differs from one enum to another.
        this.barShape = BarShape.Underlying.toInt(object);
        break;
      case 1:
        this.markerShape = MarkerShape.Underlying.objectToInt(object);
        break;
      case 2:
        this.markerSize = Int16.unbox(object);
        break;
      case 3:
        this.image = (Image)object;
        break;
      case 4:
        this.transparency = Int16.unbox(object);
        break;
      case 5:
        this.line.width = Int16.unbox(object);
        break;
      case 6:
        this.line.dashStyle = DashStyle.Underlying.toInt(object);
        break;
      case 7:
        this.borderLine.width = Int16.unbox(object);
        break;
      case 8:
        this.borderLine.dashStyle = DashStyle.Underlying.toInt(object);
        break;
      case 9:
        this.borderLine.color.assign((Color)object);
        break;
      case 10:
        this.labelAttributes.alignment = com.belnevo.sfxnet.internal.TextAlignment.Underlying.toInt(object);
        break;
      case 11:
        this.labelAttributes.angle = Int16.unbox(object);
        break;
      case 12:
        this.fillMode = FillMode.Underlying.toInt(object);
        break;
      case 13:
        this.borderEffect = BorderEffect.Underlying.toIntFromObject(object);
        break;
      case 14:
        this.color.assign((Color)object);
        break;
      case 15:
        this.secondaryColor.assign((Color)object);
        break;
      case 16:
        this.linkValue = (Link)object;
        break;
      case 17:
        this.legendOrder = Int16.unbox(object);
        break;
      case 18:
        this.stacked = Stacked.Underlying.getValue(object);
        break;
      case 19:
        this.axisY = (AxisY)object;
        break;
      case 20:
        this.axisX = (AxisX)object;
        break;
      case 21:
        this.gallery = Gallery.Underlying.getValueFromObject(object);
        break;
      case 22:
        this.axisIndex = Int16.unbox(object);
        break;
      case 23:
        this.setFlag(8192, !com.belnevo.sfxnet.System.Boolean.unbox(object));
        break;
      case 24:
        this.setFlag(67108864, !com.belnevo.sfxnet.System.Boolean.unbox(object));
        break;
      case 25:
        this.labelAttributes.visible = com.belnevo.sfxnet.System.Boolean.unbox(object);
        break;
      case 26:
        this.zOrder = Int16.unbox(object);
        break;
      case 27:
        this.labelAttributes.textColor.assign((Color)object);
        break;
      case 28:
        this.labelAttributes.backColor.assign((Color)object);
        break;
      case 29:
        this.labelAttributes.borderColor.assign((Color)object);
        break;
      case 30:
        this.labelAttributes.borderWidth = Int16.unbox(object);
        break;
      case 31:
        this.labelAttributes.font = (Font)object;
        break;
      case 32:
      // Accepted but ignored; code 43 has a zero mask and so marks nothing in changedFlags,
      // whereas code 32 still records its mask.
      case 43:
        break;
      case 33:
        this.text = com.belnevo.sfxnet.System.String.unbox(object);
        break;
      case 34:
        this.line.startCap = LineCap.Underlying.toInt(object);
        break;
      case 35:
        this.line.endCap = LineCap.Underlying.toInt(object);
        break;
      case 36:
        this.setFlag(33554432, com.belnevo.sfxnet.System.Boolean.unbox(object));
        break;
      case 37:
        this.font = (Font)object;
        break;
      case 38:
        this.labelAttributes.lineAlignment = com.belnevo.sfxnet.internal.TextAlignment.Underlying.toInt(object);
        break;
      case 39:
        this.labelAttributes.offset.assign((com.belnevo.sfxnet.internal.Point2)object);
        break;
      case 40:
        this.labelAttributes.format = com.belnevo.sfxnet.System.String.unbox(object);
        break;
      case 41:
        this.labelAttributes.richText = com.belnevo.sfxnet.System.Boolean.unbox(object);
        break;
      case 42:
        this.setFlag(1, com.belnevo.sfxnet.System.Boolean.unbox(object));
        break;
      default:
        throw new com.belnevo.sfxnet.internal.InvalidArgumentException(Chart.getLocalizedString("ErrAttrCode"));
    }

    // Reached only for accepted codes, so the index into flagMasks is always 0 to 43;
    // setAttribute(5, ...) and setAttribute(7, ...) set the same bit because these two codes share
    // one mask.
    this.changedFlags = this.changedFlags | SeriesStyle2.getFlagMask(attribute);
  }

  static
  {
    flagMasks = null;
    flagMasks = new long[] { 2, 4, 8, 16, 32, 64, 128, 64, 128, 256, 512, 1024, 2048, 4096, 8192, 16384, 32768, 65536, 131072, 262144, 4294967296L, 524288, 1048576, 2097152, 4194304, 8388608, 16777216, 33554432, 67108864, 134217728, 268435456, 536870912, 1073741824, 2147483648L, 8589934592L, 8589934592L, 68719476736L, 17179869184L, 512, 512, 8388608, 8388608, 4194304, 0L };
  }

  /**
   * Public and unchecked, so a code outside 0 to 43 throws ArrayIndexOutOfBoundsException.
   */
  public static long getFlagMask(int attribute)
  {
    return SeriesStyle2.flagMasks[attribute];
  }

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object object)
  {
    // Colors, lines and label attributes are filled through assign or copyFrom on this instance's
    // existing objects rather than by taking the source's objects.
    super.copyFrom((SeriesStyle2)object);
    this.flags = ((SeriesStyle2)object).flags;
    this.transparency = ((SeriesStyle2)object).transparency;
    this.borderEffect = ((SeriesStyle2)object).borderEffect;
    this.barShape = ((SeriesStyle2)object).barShape;
    // Image, link, axes, font, tag and gallery types are shared with the source.
    this.image = ((SeriesStyle2)object).image;
    this.fillMode = ((SeriesStyle2)object).fillMode;
    this.color.assign(((SeriesStyle2)object).color);
    this.secondaryColor.assign(((SeriesStyle2)object).secondaryColor);
    this.axisIndex = ((SeriesStyle2)object).axisIndex;
    this.linkValue = ((SeriesStyle2)object).linkValue;
    this.zOrder = ((SeriesStyle2)object).zOrder;
    this.borderLine.copyFrom(((SeriesStyle2)object).borderLine);
    this.line.copyFrom(((SeriesStyle2)object).line);
    this.markerSize = ((SeriesStyle2)object).markerSize;
    this.markerShape = ((SeriesStyle2)object).markerShape;
    this.labelAttributes.copyFrom(((SeriesStyle2)object).labelAttributes);
    this.axisX = ((SeriesStyle2)object).axisX;
    this.axisY = ((SeriesStyle2)object).axisY;
    this.text = ((SeriesStyle2)object).text;
    this.stacked = ((SeriesStyle2)object).stacked;
    this.gallery = ((SeriesStyle2)object).gallery;
    this.legendOrder = ((SeriesStyle2)object).legendOrder;
    this.font = ((SeriesStyle2)object).font;
    this.valueIndex = ((SeriesStyle2)object).valueIndex;
    this.valueCount = ((SeriesStyle2)object).valueCount;
    this.tag = ((SeriesStyle2)object).tag;
    this.changes = ((SeriesStyle2)object).changes;
    this.changedFlags = ((SeriesStyle2)object).changedFlags;
    this.galleryType = ((SeriesStyle2)object).galleryType;
    this.galleryTypeEx = ((SeriesStyle2)object).galleryTypeEx;
    this.galleryTypeIndex = ((SeriesStyle2)object).galleryTypeIndex;
    this.modifiers = ((SeriesStyle2)object).modifiers;
    return this;
  }

  public void reset()
  {
    // resetObjects swaps in new color, line and label objects, so references taken earlier to the
    // old ones no longer track this style; it leaves scalar fields such as flags and transparency
    // as they are.
    super.resetDefaults();
    this.resetObjects();
  }

  public void resetObjects()
  {
    this.color = new Color();
    this.secondaryColor = new Color();
    this.borderLine = new LineInfo();
    this.line = new LineInfo();
    this.labelAttributes = new PointLabelAttributesBase();
    this.color.assign(Color.Empty);
    this.secondaryColor.assign(Color.Empty);
    this.line.width = 2;
    this.borderLine.width = 1;
    this.labelAttributes.initialize();
    this.labelAttributes.alignment = 1;
    this.labelAttributes.lineAlignment = 2;
  }

  public static Assembly GetAssembly()
  {
    // Returns a new assembly object on each call.
    return new ChartFX_WinForms();
  }
}
