/*
 * Holds how one point label is drawn: visibility, angle, alignment, font, colors, border, offset,
 * format text and a rich-text switch. serialize exchanges these with an IPropertyNotifier in three
 * groups, and each group is sent only when its bit is set in the notifier's file-contents mask.
 * assign, isEqual and getHashCode each cover all twelve fields. The color and offset objects
 * belong to each instance, so assign copies into them instead of sharing them.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.IDataBindable;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Int16;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.TextAlignment;

import java.util.Objects;

public final class PointLabelAttributesBase extends EnumValue implements IDataBindable {
   public boolean visible;
   public short angle;
   /**
    * Alignments are kept as ints and turned into TextAlignment wrappers only while serializing or
    * hashing.
    */
   public int alignment;
   public int lineAlignment;
   public Font font;
   /**
    * The three colors and offset belong to this instance; assign and serialize copy values into
    * them instead of replacing them.
    */
   public Color textColor;
   public Color backColor;
   public Color borderColor;
   public short borderWidth;
   public Point2 offset;
   public String format;
   public boolean richText;

   /**
    * Creates every mutable value object so that later copies have a target; font and format start
    * null, and initialize runs last.
    */
   public PointLabelAttributesBase() {
      this.visible = false;
      this.angle = 0;
      this.alignment = 0;
      this.lineAlignment = 0;
      this.font = null;
      this.textColor = new Color();
      this.backColor = new Color();
      this.borderColor = new Color();
      this.borderWidth = 0;
      this.offset = new Point2();
      this.format = null;
      this.richText = false;
      this.initialize();
   }

   public void serialize(boolean writing, IPropertyNotifier notifier) {
      // Bit 1 gates the layout and text properties, bit 16 the colors and border width, and bit 2
      // the font; this method reads no other bits.
      int flags = notifier.getFileContents();
      IPropertyNotifier.BooleanPropertyArgs booleanArgs;
      IPropertyNotifier.ShortPairPropertyArgs shortArgs;
      IPropertyNotifier.StringPropertyArgs stringArgs;
      IPropertyNotifier.IoPropertyArgs offsetArgs;
      if ((flags & 1) != 0) {
         // Each property hands its current value and a default to the notifier and takes back
         // whatever value the notifier leaves, so the same code serves reading and writing.
         booleanArgs = new IPropertyNotifier.BooleanPropertyArgs("Visible", this.visible, false);
         notifier.notifyBooleanProperty(booleanArgs);
         this.visible = booleanArgs.enabled;
         shortArgs = new IPropertyNotifier.ShortPairPropertyArgs("Angle", this.angle, (short)0);
         notifier.notifyShortPairProperty(shortArgs);
         this.angle = shortArgs.first;
         stringArgs = new IPropertyNotifier.StringPropertyArgs("Format", this.format);
         notifier.notifyStringProperty(stringArgs);
         this.format = stringArgs.text;
         // The int is wrapped for the notifier and unwrapped from its result; 1 and 2 are the
         // defaults passed for the two alignments.
         this.alignment = TextAlignment.Underlying.toInt(notifier.resolveEnum("Alignment", TextAlignment.Underlying.fromInt(this.alignment), TextAlignment.Underlying.fromInt(1)));
         this.lineAlignment = TextAlignment.Underlying.toInt(notifier.resolveEnum("LineAlignment", TextAlignment.Underlying.fromInt(this.lineAlignment), TextAlignment.Underlying.fromInt(2)));
         offsetArgs = new IPropertyNotifier.IoPropertyArgs("Offset", this.offset);
         notifier.notifyIoProperty(offsetArgs);
         // Copied into the existing Point2 so that references already held to offset stay current.
         this.offset.assign(offsetArgs.stream);
         booleanArgs = new IPropertyNotifier.BooleanPropertyArgs("RichText", this.richText, false);
         notifier.notifyBooleanProperty(booleanArgs);
         this.richText = booleanArgs.enabled;
      }

      if ((flags & 16) != 0) {
         IPropertyNotifier.ColorPropertyArgs textColorArgs = new IPropertyNotifier.ColorPropertyArgs("TextColor", this.textColor);
         notifier.notifyColorProperty(textColorArgs);
         this.textColor.assign(textColorArgs.color);
         IPropertyNotifier.ColorPropertyArgs backColorArgs = new IPropertyNotifier.ColorPropertyArgs("BackColor", this.backColor);
         notifier.notifyColorProperty(backColorArgs);
         this.backColor.assign(backColorArgs.color);
         IPropertyNotifier.ColorPropertyArgs borderColorArgs = new IPropertyNotifier.ColorPropertyArgs("BorderColor", this.borderColor);
         notifier.notifyColorProperty(borderColorArgs);
         this.borderColor.assign(borderColorArgs.color);
         // Border width is passed a default of 1, unlike the angle's 0.
         IPropertyNotifier.ShortPairPropertyArgs borderWidthArgs = new IPropertyNotifier.ShortPairPropertyArgs("BorderWidth", this.borderWidth, (short)1);
         notifier.notifyShortPairProperty(borderWidthArgs);
         this.borderWidth = borderWidthArgs.first;
      }

      if ((flags & 2) != 0) {
         IPropertyNotifier.FontPropertyArgs fontArgs = new IPropertyNotifier.FontPropertyArgs("Font", this.font);
         notifier.notifyFontProperty(fontArgs);
         this.font = fontArgs.font;
      }

   }

   @Override
   public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object source) {
      // font and format are shared by reference, while colors and offset are copied into this
      // instance's own objects.
      super.assign((PointLabelAttributesBase)source);
      this.visible = ((PointLabelAttributesBase)source).visible;
      this.angle = ((PointLabelAttributesBase)source).angle;
      this.alignment = ((PointLabelAttributesBase)source).alignment;
      this.lineAlignment = ((PointLabelAttributesBase)source).lineAlignment;
      this.font = ((PointLabelAttributesBase)source).font;
      this.textColor.assign(((PointLabelAttributesBase)source).textColor);
      this.backColor.assign(((PointLabelAttributesBase)source).backColor);
      this.borderColor.assign(((PointLabelAttributesBase)source).borderColor);
      this.borderWidth = ((PointLabelAttributesBase)source).borderWidth;
      this.offset.assign(((PointLabelAttributesBase)source).offset);
      this.format = ((PointLabelAttributesBase)source).format;
      this.richText = ((PointLabelAttributesBase)source).richText;
      return this;
   }

   @Override
   public void resetDefaults() {
      super.resetDefaults();
      this.resetColorsAndOffset();
   }

   /**
    * Replaces the objects rather than clearing them, so any reference taken earlier keeps its old
    * value.
    */
   public void resetColorsAndOffset() {
      this.textColor = new Color();
      this.backColor = new Color();
      this.borderColor = new Color();
      this.offset = new Point2();
   }

   public PointLabelAttributesBase copyFrom(PointLabelAttributesBase source) {
      return (PointLabelAttributesBase)this.assign(source);
   }

   public PointLabelAttributesBase cloneAttributes() {
      return (PointLabelAttributesBase)this.cloneObject();
   }

   /**
    * Every slot gets its own instance, so no two elements share color or offset objects.
    */
   public static PointLabelAttributesBase[] createArray(int count) {
      PointLabelAttributesBase[] bases = new PointLabelAttributesBase[count];

      for(int i = 0; i < count; ++i) {
         bases[i] = new PointLabelAttributesBase();
      }

      return bases;
   }

   /**
    * Colors and offset are compared with equals against copies of the other side's values; font
    * and format use null-safe equality.
    */
   protected boolean isEqual(com.belnevo.sfxnet.System.Object other) {
      if (null == other) {
         return false;
      } else if (!(other instanceof PointLabelAttributesBase)) {
         return false;
      } else if (this.visible != ((PointLabelAttributesBase)other).visible) {
         return false;
      } else if (this.angle != ((PointLabelAttributesBase)other).angle) {
         return false;
      } else if (this.alignment != ((PointLabelAttributesBase)other).alignment) {
         return false;
      } else if (this.lineAlignment != ((PointLabelAttributesBase)other).lineAlignment) {
         return false;
      } else if (!Objects.equals(this.font, ((PointLabelAttributesBase)other).font)) {
         return false;
      } else if (!this.textColor.equals(((PointLabelAttributesBase)other).textColor.copy())) {
         return false;
      } else if (!this.backColor.equals(((PointLabelAttributesBase)other).backColor.copy())) {
         return false;
      } else if (!this.borderColor.equals(((PointLabelAttributesBase)other).borderColor.copy())) {
         return false;
      } else if (this.borderWidth != ((PointLabelAttributesBase)other).borderWidth) {
         return false;
      } else if (!this.offset.equals(((PointLabelAttributesBase)other).offset.copy())) {
         return false;
      } else if (!Objects.equals(this.format, ((PointLabelAttributesBase)other).format)) {
         return false;
      } else {
         return this.richText == ((PointLabelAttributesBase)other).richText;
      }
   }

   protected int getHashCode() {
      // Sums the hash of every field that isEqual compares, with a null font adding 0, so equal
      // instances hash alike.
      return 0 + com.belnevo.sfxnet.System.Boolean.box(this.visible).hashCode() + Int16.box(this.angle).hashCode() + TextAlignment.Underlying.fromInt(this.alignment).hashCode() + TextAlignment.Underlying.fromInt(this.lineAlignment).hashCode() + (this.font == null ? 0 : this.font.hashCode()) + this.textColor.hashCode() + this.backColor.hashCode() + this.borderColor.hashCode() + Int16.box(this.borderWidth).hashCode() + this.offset.hashCode() + com.belnevo.sfxnet.System.String.fromString(this.format).hashCode() + com.belnevo.sfxnet.System.Boolean.box(this.richText).hashCode();
   }

   /**
    * Empty hook that the constructor calls after setting defaults.
    */
   public void initialize() {
   }

   public static Assembly GetAssembly() {
      return new ChartFX_WinForms();
   }

   public EnumValue cloneValue() {
      return this.cloneAttributes();
   }
}
