/*
 * Static helpers for a chart's desktop layer, covering colour maths, rectangle geometry, image
 * placement, drop-down filling, serialization glue and version lookup. Many methods take one of
 * the small holder classes declared at the end and read and write its public fields, so the caller
 * reads its results back from the holder after the call. The colour helpers build on each other:
 * computeAllShades runs computeBorderColors and computeShadeColors, and getPaletteColor,
 * adjustLuminance and drawColorSwatch all use those shades. paintBackground hands off to
 * paintFill, and drawImageLayout uses drawImageFitted for its watermark mode. The class keeps no
 * mutable static state, so calls do not depend on one another's order.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.Palette;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.DateTime;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.ColorMatrix;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.DrawItemArgs;
import com.belnevo.sfxnet.internal.Enumerable;
import com.belnevo.sfxnet.internal.Enumerator;
import com.belnevo.sfxnet.internal.FileAccessException;
import com.belnevo.sfxnet.internal.FileVersionInfo;
import com.belnevo.sfxnet.internal.FloatRect;
import com.belnevo.sfxnet.internal.FontDialog;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.Handle;
import com.belnevo.sfxnet.internal.HexConverter;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.ImageAttributes;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.LineBuilder;
import com.belnevo.sfxnet.internal.ComboBoxControl;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.MemoryBuffer;
import com.belnevo.sfxnet.internal.NativePaint;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.PaintArgs;
import com.belnevo.sfxnet.internal.ResourceSet;
import com.belnevo.sfxnet.internal.SerializationInfo;
import com.belnevo.sfxnet.internal.MouseEventInfo;
import com.belnevo.sfxnet.internal.Pens;
import com.belnevo.sfxnet.internal.StringDecoder;
import com.belnevo.sfxnet.internal.SystemInfo;
import com.belnevo.sfxnet.internal.ValueType;
import com.belnevo.sfxnet.internal.VersionInfo;
import com.belnevo.sfxnet.internal.VisualStyles;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Final class whose only static fields are constants; every helper works only on its arguments and
 * the objects they reference.
 */
public final class GraphicsUtil extends com.belnevo.sfxnet.System.Object {
	/// <summary>
	/// Max allowed double.
	/// </summary>
	public static final double MaxDouble = 1.79769E308;
	/// <summary>
	///  Min allowed double.
	/// </summary>
	public static final double MinDouble = -1.79769E308;

	/**
	 * Five placement modes whose raw numbers 0–4 are the same numbers that drawImageLayout
	 * switches on: 0 stretches, 1 draws at the top-left corner, 2 tiles, 3 centres and 4 draws
	 * fitted and translucent.
	 */
	public enum ImageMode {
		Stretch(0),
		Clipped(1),
		Tile(2),
		Center(3),
		Watermark(4);
		
		/**
		 * Built once per constant. getUnderlying returns this same object and mValue is public, so
		 * writing to it changes what that constant reports everywhere.
		 */
		public final Underlying mUnderlyingValue;
		
		ImageMode(int valueOfUnderlyingType) {
			mUnderlyingValue = new Underlying(valueOfUnderlyingType);
		}
		
		/**
		 * Mutable int box that lets the enum take part in the sfxnet Enum and ValueType protocol:
		 * assign and clone, equality and hashing, and conversion back to a single ImageMode or an
		 * EnumSet.
		 */
		public static class Underlying extends com.belnevo.sfxnet.System.Enum
		{
			public int mValue;
			
			public Underlying()
			{
				this(0);
			}
			public Underlying(int valueUnderlyingType)
			{
				mValue = valueUnderlyingType;
			}
			/**
			 * Goes through copyFrom, so the new box takes only the constant's int and does not
			 * share the constant's own box.
			 */
			public Underlying(ImageMode value)
			{
				copyFrom(getUnderlying(value));
			}
			
			public static final int Stretch = 0x0000000;

			public static final int Clipped = 0x0000001;

			public static final int Tile = 0x0000002;

			public static final int Center = 0x0000003;

			public static final int Watermark = 0x0000004;


			/**
			 * The cast is unchecked, so any argument other than an Underlying throws
			 * ClassCastException. The base-class assign runs before mValue is copied.
			 */
			public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object value) {
				super.assign(value);
				mValue = ((Underlying) value).mValue;
				return this;
			}
			public Underlying copyFrom(Underlying value) { return (Underlying)assign (value); }

			public Underlying cloneUnderlying() { return (Underlying)cloneObject();}

			/**
			 * Accepts any int, including values with no matching constant; such values fail only
			 * later, in toImageMode.
			 */
			public static Underlying fromInt(int rawValue){
				return new Underlying(rawValue);
			}
			public static int getRawValue(final Underlying valueOfUnderlyingType)
			{
				return valueOfUnderlyingType.mValue;
			}

			public static int getRawValueOfEnum(final com.belnevo.sfxnet.System.Enum value)
			{
				return getRawValue((Underlying)value);
			}
			public static int getRawValueOfObject(com.belnevo.sfxnet.System.Object value)
			{
				return getRawValue((Underlying) value);
			}

			public boolean isFlags(){
				return false;
			}
			public static Underlying getUnderlying(final ImageMode valueOfClr){
				return valueOfClr.mUnderlyingValue;
			}
			/**
			 * ORs the raw values together. Example: {Clipped, Tile} gives 1 | 2 = 3, the same raw
			 * value as Center, and an empty set gives 0.
			 */
			public static Underlying combine(final EnumSet<ImageMode> valueOfClrSet)
			{
				int result = 0;
				for (ImageMode oneFlag : valueOfClrSet)
				{
					result = result | oneFlag.mUnderlyingValue.mValue;
				}
				return Underlying.fromInt(result);
			}
			/**
			 * Linear search by raw value over the five constants; any value outside 0–4 throws
			 * IllegalArgumentException with no message.
			 */
			public static ImageMode toImageMode(Underlying enumValue)
			{
				for (ImageMode result : ImageMode.values())
				{
					if (result.mUnderlyingValue.mValue == enumValue.mValue)
					{
						return result;
					}
				}

				throw new IllegalArgumentException();
			}

			/**
			 * Sorting enum constants uses their natural order, which is declaration order, and
			 * values() returns a fresh array, so the sort touches no shared state. Each constant
			 * whose bits are all present is added and its bits are subtracted. Stretch (0) always
			 * matches because value & 0 == 0. Example: raw 3 adds Stretch, then Clipped (leaving
			 * 2), then Tile (leaving 0); Center no longer matches, so the result is {Stretch,
			 * Clipped, Tile}.
			 */
			public static EnumSet<ImageMode> toImageModeSet(Underlying valueOfUnderlyingType)
			{
				final ImageMode[] cValues = ImageMode.values();
				Arrays.sort(cValues);

				EnumSet<ImageMode> resultSet = EnumSet.noneOf(ImageMode.class);
				int value = (valueOfUnderlyingType.mValue);

				for (ImageMode result : cValues)
				{
					if ((value & result.mUnderlyingValue.mValue) == result.mUnderlyingValue.mValue)
					{
						value -= result.mUnderlyingValue.mValue;
						resultSet.add(result);
					}
				}
				return resultSet;
			}
			public Enum<?> toEnum(){return toImageMode(this);}
			public EnumSet<?> toEnumSet(){return toImageModeSet(this);}

			/**
			 * Requires the exact class, so only another Underlying with the same raw value
			 * compares equal.
			 */
			protected boolean equalsCore(com.belnevo.sfxnet.System.Object o) {
				if (o == null) {
					return false;
				}

				if(!o.getClass().equals(Underlying.class)) {
					return false;
				}

				return mValue == ((Underlying) o).mValue;
			}

			/**
			 * The class hash plus the raw value, so any two instances that equalsCore finds equal
			 * also hash alike.
			 */
			@Override
			protected int getHashCode() {
				int result = Underlying.class.hashCode();
				result += mValue;

				return result;
			}
			/**
			 * Builds a new ChartFX_WinForms instance on each call.
			 */
			public static Assembly GetAssembly(){
				return new ChartFX_WinForms();
			}

			public com.belnevo.sfxnet.System.Enum cloneEnum() { return cloneUnderlying(); }

			public ValueType cloneValueType() { return cloneUnderlying(); }
		}

	};
	/**
	 * Plain numeric mode codes 0–5; isOddMode and isEvenMode recognise only codes 0 to 3.
	 */
	public static final short ModeNone = 0;
	public static final short ModeFirst = 1;
	public static final short ModeSecond = 2;
	public static final short ModeThird = 3;
	public static final short ModeFourth = 4;
	public static final short ModeFifth = 5;
	/// <summary>
	/// Default font size
	/// </summary>
	public static final int DefaultFontSize = 12;
	/// <summary>
	/// Default font family string
	/// </summary>
	public static final String DefaultFontFamily = "SansSerif";
	public static final int DoubleBuffer = 0x00020000;


	public static boolean isNativeEnabled() {
		return SystemInfo.isNativeEnabled();
	}

	/**
	 * Writes into the existing destination object through assign, so every other holder of that
	 * reference sees the new values.
	 */
	public static void copyBoxes(BoxPair pair) {
		pair.destination.assign(pair.source);
	}

	/**
	 * The product is formed in long, so value * multiplier cannot overflow before the divide.
	 * Example: scaleInt(100000, 30000, 1000) gives 3,000,000, where an int product of 3e9 would
	 * have overflowed. The quotient is truncated toward zero, and a divisor of 0 throws
	 * ArithmeticException.
	 */
	public static int scaleInt(int value, int multiplier, int divisor) {
		long v = (long) value * multiplier;
		return (int) (v / divisor);
	}

	/**
	 * Swaps the holder's two fields; the caller reads the swapped values back from the pair.
	 */
	public static void swapInts(IntPair pair) {
		int temp = pair.first;
		pair.first = pair.second;
		pair.second = temp;
	}

	/**
	 * Unlike swapInts, this exchanges contents by calling assign on the stored objects rather than
	 * reassigning the pair's fields, so the Point2 objects the caller holds are the ones that
	 * change.
	 */
	public static void swapIos(IoPair pair) {
		Point2 temp = pair.firstIo.copy();
		pair.firstIo.assign(pair.secondIo);
		pair.secondIo.assign(temp);
	}

	/**
	 * Swaps the two values without checking their order.
	 */
	public static void swapDoubles(DoublePair pair) {
		double temp = pair.low;
		pair.low = pair.high;
		pair.high = temp;
	}

	/**
	 * Exchanges contents through copyFrom on the stored Point3D objects, in the same way as
	 * swapIos.
	 */
	public static void swapLayouts(LayoutPair pair) {
		Point3D temp = pair.firstLayout.copy();
		pair.firstLayout.copyFrom(pair.secondLayout);
		pair.secondLayout.copyFrom(temp);
	}

	/**
	 * Swaps only the pair's references; the two DataSource objects themselves are not touched.
	 */
	public static void swapItems(ItemPair pair) {
		DataSource temp = null;
		temp = pair.firstItem;
		pair.firstItem = pair.secondItem;
		pair.secondItem = temp;
	}

	/**
	 * The literal 12.0F equals DefaultFontSize, and style 0 is passed.
	 */
	public static Font defaultFont() {
		return new Font(DefaultFontFamily, 12.0F, 0);
	}

	/**
	 * Reads at most parser.length characters, starting at parser.position, and advances position
	 * with each character consumed so that the caller can continue from where it stopped. Example:
	 * "#FF8000", position 1, length 2, hex mode: 'F' gives 15, then 15 * 16 + 15 = 255, and
	 * position ends at 3. An empty run returns 0.
	 */
	public static int parseHexDigits(NumberParser parser) {
		int value = 0;

		// Digits 0–9 are valid in both bases; letters A–F in either case are accepted only in hex
		// mode.
		int radix = parser.isHex ? 16 : 10;

		for (int i = 0; i < parser.length; ++i, ++parser.position) {
			char ch = com.belnevo.sfxnet.System.String.charAt(parser.text, parser.position);
			if (ch >= '0' && ch <= '9') {
				value = value * radix + (ch - '0');
			} else if (!parser.isHex) {
				// A break skips the loop increment, so position stays on the character that ended
				// the number. In decimal mode any non-digit ends the number.
				break;
			} else if (ch >= 'A' && ch <= 'F') {
				value = value * radix + (ch - 'A' + 10);
			} else if (ch >= 'a' && ch <= 'f') {
				value = value * radix + (ch - 'a' + 10);
			} else {
				break;
			}
		}

		return value;
	}

	/**
	 * Accepts "#AARRGGBB" (8 digits) or "#RRGGBB" (6 digits, alpha 255). Any other digit count
	 * after '#' gives Color.Empty. Text whose first non-blank character is not '#' goes to
	 * parseNamedColor as the original, untrimmed string.
	 */
	public static Color parseHexColor(String text) {
		String trimmed = com.belnevo.sfxnet.System.String.trim(text);

		char ch = com.belnevo.sfxnet.System.String.charAt(trimmed, 0);
		if (ch != '#') {
			return parseNamedColor(text);
		}

		int a = 0;
		int r = 0;
		int g = 0;
		int b = 0;
		int pos = 1;
		// len counts only the characters after the '#'.
		int len = com.belnevo.sfxnet.System.String.getLength(trimmed) - 1;
		if (len == 8) {
			// Each channel is a two-character run, and pos is carried from one parser to the next
			// so that the channels are read in the order A, R, G, B.
			NumberParser alp = new NumberParser(trimmed, pos, 2, true);
			a = parseHexDigits(alp);
			pos = alp.position;
		} else if (len == 6) {
			a = 255;
		} else {
			return Color.Empty;
		}

		// A non-hex character stops a parser without being consumed, so the next channel starts on
		// that same character. Example: "#ZZ1234" gives red, green and blue all 0, because every
		// parser stops on the first 'Z'.
		NumberParser p = new NumberParser(trimmed, pos, 2, true);
		r = parseHexDigits(p);
		pos = p.position;

		p = new NumberParser(trimmed, pos, 2, true);
		g = parseHexDigits(p);
		pos = p.position;

		p = new NumberParser(trimmed, pos, 2, true);
		b = parseHexDigits(p);
		pos = p.position;

		return makeArgbColor(a, r, g, b);
	}

	public static Point2 getDefaultIo(final String keyword) {
		return Point2.Empty;
	}

	/**
	 * sync is true when the bit's current state already equals newValue. The notifier receives
	 * name, sync and option and may clear args.enabled, which inverts newValue. Only the bits of
	 * flag change in the returned mask. Example: flags 0b0101, flag 0b0100, newValue false and
	 * enabled left true give 0b0001.
	 */
	public static long updateFlags(final IPropertyNotifier notifier, final String name, long flags, long flag, boolean option, boolean newValue) {
		boolean sync = ((flags & flag) != 0L) == newValue;
		IPropertyNotifier.BooleanPropertyArgs args = new IPropertyNotifier.BooleanPropertyArgs(name, sync, option);
		notifier.notifyBooleanProperty(args);
		if (!args.enabled) {
			newValue = !newValue;
		}

		if (newValue) {
			flags |= flag;
		} else {
			flags &= ~flag;
		}

		return flags;
	}

	/**
	 * Only maxSize is the caller's object, because SizePair copies minSize into its own Image2, so
	 * only the growth of maxSize is visible afterwards. Each dimension is checked on its own.
	 * Example: min 100x20 and max 80x50 make max 100x50.
	 */
	public static void expandToFit(SizePair pair) {
		if (pair.minSize.getWidth() > pair.maxSize.getWidth()) {
			pair.maxSize.setWidth(pair.minSize.getWidth());
		}

		if (pair.minSize.getHeight() > pair.maxSize.getHeight()) {
			pair.maxSize.setHeight(pair.minSize.getHeight());
		}
	}

	/**
	 * Wraps the painter, with the fill stored in state.secondaryAxis, into a ChartSettings, then
	 * runs paintFill. The bounds that paintFill may have adjusted are written back into
	 * args.bounds, which is the caller's object.
	 */
	public static void paintBackground(BackgroundArgs args) {
		ChartSettings state = new ChartSettings();
		state.source = args.painter;
		state.secondaryAxis = args.fill;
		PaintState paintState = new PaintState(state, args.bounds, args.fill, args.color);
		paintFill(paintState);
		state.copyFrom(paintState.state);
		args.bounds.assign(paintState.bounds);
	}

	/**
	 * A non-null fill draws first, and its adjusted bounds, style and settings are copied back
	 * into the state. When the fill's result has bit 1 set, the solid fill is skipped. Otherwise,
	 * and always when fill is null, the bounds are filled with a SolidBrush of color, and the
	 * brush is disposed straight after use.
	 */
	public static void paintFill(PaintState state) {
		if (state.fill != null) {
			Adornment2.DrawArgs args = new Adornment2.DrawArgs(3, state.state.source, state.bounds, state.state.extraData, state.state);
			int value = state.fill.draw(args);
			state.bounds.assign(args.bounds);
			state.state.extraData.copyFrom(args.style);
			state.state.copyFrom(args.settings);
			if ((value & 1) != 0) {
				return;
			}
		}

		Brush brush = new SolidBrush(state.color.copy());
		state.state.source.fillBounds(brush, state.bounds.copy());
		brush.dispose();
	}

	/**
	 * Derives every shade of baseColor, then picks one by type. Types 1 and 3 give darkest and
	 * type 2 gives lighter. Type 4 gives darkest when baseColor's brightness is at least 0.5 and
	 * lightest otherwise; any other type gives transparent. Example: base (200, 100, 0) with type
	 * 2 gives (225, 112, 0).
	 */
	public static Color getPaletteColor(int type, Color baseColor) {
		Color darker = new Color();
		Color darkest = new Color();
		Color lighter = new Color();
		Color lightest = new Color();
		PaletteColors colors = new PaletteColors(baseColor, darker, darkest, lighter, lightest);
		computeAllShades(colors);
		darker.assign(colors.darker);
		darkest.assign(colors.darkest);
		lighter.assign(colors.lighter);
		lightest.assign(colors.lightest);

		switch (type) {
		case 1:
		case 3:
			return darkest;

		case 2:
			return lighter;

		case 4:
			return getBrightness(baseColor.copy()) >= 0.5 ? darkest : lightest;
		}

		return Color.getTransparent();
	}

	/**
	 * Mode 4 delegates to drawImageFitted, and 1 draws the image unscaled at the top-left corner
	 * of bounds. A mode outside 0–4 draws nothing.
	 */
	public static void drawImageLayout(ImageTileArgs args) {

		Image2 imageSize = new Image2();
		switch (args.mode) {
		case 4:
			drawImageFitted(args.painter, args.image, args.bounds.copy(), args.color.copy(), args.opacity);
			break;

		case 1:
			args.painter.drawImage(args.image, args.bounds.getLeft(), args.bounds.getTop());
			break;

		case 2:
			imageSize.assign(args.image.getSize());
			// Tiles left to right and top to bottom from the top-left corner. Tiles are drawn
			// whole, so the last row and column can reach past the bottom and right of bounds.
			for (int y = args.bounds.getTop(); y < args.bounds.getBottom(); y += imageSize.getHeight()) {
				for (int x = args.bounds.getLeft(); x < args.bounds.getRight(); x += imageSize.getWidth()) {
					args.painter.drawImage(args.image, x, y);
				}
			}

			break;

		case 3:
			imageSize.assign(args.image.getSize());
			// Centres the image using integer halves. Example: bounds (10, 10, 100, 50) with a
			// 40x20 image draws at (40, 25). An image larger than bounds gets negative offsets and
			// starts above and to the left of bounds.
			args.painter.drawImage(args.image, args.bounds.getLeft() + (args.bounds.getWidth() - imageSize.getWidth()) / 2, args.bounds.getTop() + (args.bounds.getHeight() - imageSize.getHeight()) / 2);
			break;

		case 0:
			// Mode 0 scales the image to fill the whole bounds rectangle.
			args.painter.drawImage(args.image, FloatRect.fromRect(args.bounds.copy()).copy());
			break;
		}

	}

	/**
	 * Returns null when the reader has no object for path. When ignoreCase is true and the object
	 * is a String, it is decoded with StringDecoder and returned wrapped as an Array; every other
	 * object is returned as it is.
	 */
	public static com.belnevo.sfxnet.System.Object loadResource(ResourceSet resourceReader, String path, boolean ignoreCase) {
		com.belnevo.sfxnet.System.Object result = resourceReader.getObject(path, true);
		if (result == null) {
			return null;
		}

		if (ignoreCase) {
			if (result instanceof com.belnevo.sfxnet.System.String) {
				result = Array.wrap(StringDecoder.decode(com.belnevo.sfxnet.System.String.unbox(result)));
			}
		}

		return result;
	}

	/**
	 * Each channel gets 1 added before scaling, so 255 maps to exactly 7 * 256 / 8 = 224 and 6 *
	 * 256 / 8 = 192, which never exceeds 255. Both results are darker than base and alpha is kept.
	 * Example: (255, 128, 0) gives darker (224, 112, 0) and darkest (192, 96, 0).
	 */
	public static void computeBorderColors(BaseColors state) {
		int r = 0;
		int g = 0;
		int b = 0;
		int rr = state.base.getR() + 1;
		int rg = state.base.getG() + 1;
		int rb = state.base.getB() + 1;
		// Black (0, 0, 0) stays black in both outputs, since 7 * 1 / 8 and 6 * 1 / 8 are both 0.
		state.darker.assign(makeArgbColor(state.base.getA(), 7 * rr / 8, 7 * rg / 8, 7 * rb / 8));
		state.darkest.assign(makeArgbColor(state.base.getA(), 6 * rr / 8, 6 * rg / 8, 6 * rb / 8));
	}

	/**
	 * Scales channels up by 9/8 and 10/8, capped at 255, and keeps alpha. Example: (200, 100, 0)
	 * gives lighter (225, 112, 0) and lightest (250, 125, 0). A channel of 0 stays 0.
	 */
	public static void computeShadeColors(ShadeColors state) {
		int r = 0;
		int g = 0;
		int b = 0;
		short rr = state.base.getR();
		short rg = state.base.getG();
		short rb = state.base.getB();
		// The channels are shorts promoted to int, so 9 * 255 = 2295 cannot overflow before the
		// divide; 2295 / 8 = 286 is then capped to 255.
		state.lighter.assign(makeArgbColor(state.base.getA(), MathUtil.min(255, 9 * rr / 8), MathUtil.min(255, 9 * rg / 8), MathUtil.min(255, 9 * rb / 8)));
		state.lightest.assign(makeArgbColor(state.base.getA(), MathUtil.min(255, 10 * rr / 8), MathUtil.min(255, 10 * rg / 8), MathUtil.min(255, 10 * rb / 8)));
	}

	/**
	 * Resulting mapping: darker = 7/8 and darkest = 6/8 of (channel + 1); lighter = 9/8 and
	 * lightest = 10/8 of the channel, capped at 255. BaseColors and ShadeColors keep references to
	 * the output colors, so results are written into the caller's objects.
	 */
	public static void computeAllShades(PaletteColors state) {
        // Both steps read only base and never each other's output, so the order of the border step
        // and the shade step does not change any result.
        BaseColors bs = new BaseColors(state.base, state.darker, state.darkest);
		computeBorderColors(bs);
		state.darker.assign(bs.darker);
		state.darkest.assign(bs.darkest);

        ShadeColors ss = new ShadeColors(state.base, state.lighter, state.lightest);
		computeShadeColors(ss);
		state.lighter.assign(ss.lighter);
		state.lightest.assign(ss.lightest);
	}

	/**
	 * Pushes the colour away from its original brightness b, for up to five passes. Each pass
	 * moves to darkest when b is at least 0.5 and to lightest otherwise. The loop stops once the
	 * brightness differs from b by more than targetBrightness. The test always uses the original
	 * b, so the direction never changes.
	 */
	public static Color adjustLuminance(Color baseColor, float targetBrightness) {
		Color darker = new Color();
		Color darkest = new Color();
		Color lighter = new Color();
		Color lightest = new Color();
		// color is the caller's baseColor object, so the assign in the loop changes the caller's
		// colour in place, and the method returns that same object. Example: grey 200 whose
		// brightness is at least 0.5 goes through the channel values 150, 113, 85, 64 and 48 until
		// the brightness gap is large enough.
		Color color = baseColor;
		float b = getBrightness(color.copy());
		for (int i = 0; i < 5; ++i) {
			PaletteColors colors = new PaletteColors(color, darker, darkest, lighter, lightest);
			computeAllShades(colors);
			darker.assign(colors.darker);
			darkest.assign(colors.darkest);
			lighter.assign(colors.lighter);
			lightest.assign(colors.lightest);
			color.assign(b >= 0.5 ? darkest : lightest);
			if (MathUtil.abs(getBrightness(color.copy()) - b) > targetBrightness) {
				break;
			}
		}

		return color;
	}

	/// <summary>
	///  Apply resize delta to the bounds.
	/// </summary>
	/// <param name="args">The bounds, the side we are resizing and the change in size.</param>
	public static void applyResizeDelta(ResizeArgs args) {
		// Matches 1, 2, 4 and 8 exactly, so a combined value such as 3 changes nothing. Cases 1
		// and 2 move X or Y without changing the size, so the opposite edge shifts by the same
		// delta.
		switch (args.edge) {
		case 1:
			args.bounds.setX(args.bounds.getX() + args.delta);
			break;

		case 2:
			args.bounds.setY(args.bounds.getY() + args.delta);
			break;

		case 4:
			args.bounds.setWidth(args.bounds.getWidth() + args.delta);
			break;
			
		case 8:
			args.bounds.setHeight(args.bounds.getHeight() + args.delta);
			break;
		}

	}

	/// <summary>
	///  Copies each of the first four rectangles of to into from where it is narrower or lower.
	/// </summary>
	/// <param name="from">The rectangles to update.</param>
	/// <param name="to">The rectangles to compare with.</param>
	public static void growBounds(ObjectState[] from, ObjectState[] to) {
		// Both arrays need at least four elements. A rectangle is replaced whole when either
		// dimension of to is smaller. Example: from 50x30 and to 60x20 make from 60x20, so from
		// can end up wider.
		for (int i = 0; i < 4; ++i) {
			if (to[i].getWidth() < from[i].getWidth() || to[i].getHeight() < from[i].getHeight()) {
				from[i].assign(to[i]);
			}
		}

	}

	/// <summary>
	///  Compute split rectangles from the given bounds and gap size.
	/// </summary>
	/// <param name="info">The split rectangle info.</param>
	/// <returns>An array of rectangles.</returns>
	public static ObjectState[] computeSplitRects(SplitRects info) {
		// When rectB lies inside rectA, entries 4 and 5 are A and B themselves. Entries 0–3 are
		// the bands of A to the left of, above, to the right of and below B, each one pixel clear
		// of B; the bottom band is also shortened by gap. Example: A from (0, 0) to (100, 100), B
		// from (20, 20) to (80, 80), gap 5: left band width 19, top band height 19, right band
		// starting at x 81 with width 18, bottom band starting at y 81 with height 13.
		ObjectState[] rects = null;
		rects = ObjectState.newArray(6);
		rects[4].setBounds(info.rectA.left, info.rectA.top, info.rectA.getWidth(), info.rectA.getHeight());
		rects[5].setBounds(info.rectB.left, info.rectB.top, info.rectB.getWidth(), info.rectB.getHeight());
		rects[0].setBounds(info.rectA.left, info.rectB.top, info.rectB.left - info.rectA.left - 1, info.rectB.getHeight());
		rects[1].setBounds(info.rectB.left, info.rectA.top, info.rectB.getWidth(), info.rectB.top - info.rectA.top - 1);
		rects[2].setBounds(info.rectB.right + 1, info.rectB.top, info.rectA.right - info.rectB.right - 2, info.rectB.getHeight());
		rects[3].setBounds(info.rectB.left, info.rectB.bottom + 1, info.rectB.getWidth(), info.rectA.bottom - info.rectB.bottom - 2 - info.gap);
		return rects;
	}

	/**
	 * Converts x, y, width and height into edges with right = x + width and bottom = y + height,
	 * then hands off to computeSplitRects.
	 */
	public static ObjectState[] computeSplitRectsFromItems(SplitRectsIn info) {
		RectInsets arel = new RectInsets();
		RectInsets brel = new RectInsets();
		arel.left = info.boundsA.getX();
		arel.top = info.boundsA.getY();
		arel.right = arel.left + info.boundsA.getWidth();
		arel.bottom = arel.top + info.boundsA.getHeight();
		brel.left = info.boundsB.getX();
		brel.top = info.boundsB.getY();
		brel.right = brel.left + info.boundsB.getWidth();
		brel.bottom = brel.top + info.boundsB.getHeight();
		SplitRects rects = new SplitRects(arel, brel, info.gap);
		ObjectState[] result = computeSplitRects(rects);
		arel.assign(rects.rectA);
		brel.assign(rects.rectB);
		return result;
	}

	/**
	 * When forceSquare is set, the longer side is cut to the shorter one and the origin moves by
	 * half the difference, so the square stays centred. Example: (0, 0, 110, 50) has offset 30 and
	 * becomes (30, 0, 50, 50).
	 */
	public static void makeSquare(SquareArgs args) {
		if (args.forceSquare) {
			if (args.bounds.getWidth() < args.bounds.getHeight()) {
				int offset = (args.bounds.getHeight() - args.bounds.getWidth()) / 2;
				args.bounds.setHeight(args.bounds.getWidth());
				args.bounds.setY(args.bounds.getY() + offset);
			} else {
				int offset = (args.bounds.getWidth() - args.bounds.getHeight()) / 2;
				args.bounds.setWidth(args.bounds.getHeight());
				args.bounds.setX(args.bounds.getX() + offset);
			}
		}

		// Round the size down to a multiple of 4.
		args.bounds.setWidth(args.bounds.getWidth() - args.bounds.getWidth() % 4);
		// The rounding trims only the far edges, so a square 50 wide becomes 48 wide without being
		// re-centred. The half sizes and centre are then computed from the final bounds, so their
		// incoming values are ignored; 48x48 gives halves of 24.
		args.bounds.setHeight(args.bounds.getHeight() - args.bounds.getHeight() % 4);
		args.halfWidth = args.bounds.getWidth() / 2;
		args.halfHeight = args.bounds.getHeight() / 2;
		args.centerX = (args.bounds.getRight() + args.bounds.getLeft()) / 2;
		args.centerY = (args.bounds.getTop() + args.bounds.getBottom()) / 2;
	}

	/**
	 * min is applied last, so it wins whenever min > max. Example: clampValue(15, 0, 10) gives 10.
	 */
	public static double clampValue(double value, double min, double max) {
		return MathUtil.max(MathUtil.min(value, max), min);
	}

	/**
	 * Swaps width and height in place on the caller's Image2.
	 */
	public static void swapSizeDimensions(SwapSize args) {
		int mWidth = 0;

		mWidth = args.size.getWidth();
		args.size.setWidth(args.size.getHeight());
		args.size.setHeight(mWidth);
	}

	/**
	 * Swaps width and height about the same centre, as for a quarter turn. Example: (0, 0, 100,
	 * 40) becomes (30, -30, 40, 100), and the centre stays at (50, 20).
	 */
	public static void centerRotated(RotateArgs args) {
		int mWidth = 0;

		args.bounds.setX(args.bounds.getX() + (args.bounds.getWidth() - args.bounds.getHeight()) / 2);
		args.bounds.setY(args.bounds.getY() + (args.bounds.getHeight() - args.bounds.getWidth()) / 2);
		mWidth = args.bounds.getWidth();
		args.bounds.setWidth(args.bounds.getHeight());
		args.bounds.setHeight(mWidth);
	}

	/**
	 * Horizontal alignment 1 centres, 0 takes the left edge and 2 the right edge. alignRight swaps
	 * the edges used by 0 and 2, and alignBottom does the same for the vertical cases. Example:
	 * bounds from X 0 with getRight 99 and content width 20 give X 80 for alignment 2, and (0 +
	 * 99) / 2 - 10 = 39 when centred.
	 */
	public static ObjectState alignRect(AlignArgs args) {
		ObjectState mRect = new ObjectState();

		mRect.setWidth(args.contentSize.getWidth());
		mRect.setHeight(args.contentSize.getHeight());
		switch (args.alignment) {
		case 1:
			mRect.setX((args.bounds.getLeft() + args.bounds.getRight()) / 2 - args.contentSize.getWidth() / 2);
			break;

		case 0:
			if (args.alignRight) {
				mRect.setX(args.bounds.getRight() - args.contentSize.getWidth() + 1);
			} else {
				mRect.setX(args.bounds.getX());
			}

			break;

		case 2:
			if (args.alignRight) {
				mRect.setX(args.bounds.getX());
			} else {
				mRect.setX(args.bounds.getRight() - args.contentSize.getWidth() + 1);
			}

			break;
		}

		switch (args.verticalAlign) {
		case 1:
			mRect.setY((args.bounds.getTop() + args.bounds.getBottom()) / 2 - args.contentSize.getHeight() / 2);
			break;

		case 0:
			if (args.alignBottom) {
				mRect.setY(args.bounds.getBottom() - args.contentSize.getHeight() + 1);
			} else {
				mRect.setY(args.bounds.getY());
			}

			break;

		case 2:
			if (args.alignBottom) {
				mRect.setY(args.bounds.getY());
			} else {
				mRect.setY(args.bounds.getBottom() - args.contentSize.getHeight() + 1);
			}

			break;
		}

		return mRect;
	}

	/**
	 * Palette element 0 fills the whole bounds, and element 2 fills a rectangle inset by
	 * DPI-scaled amounts. Six series colours are then drawn in a row of equal cells, each step
	 * being one cell width plus a scaled gap of 4. grid uses a different inner inset and adds a
	 * ControlDark outline around the full bounds.
	 */
	public static void drawPaletteSwatches(Graphics2 painter, ObjectState bounds, String name, boolean grid) {
		Palette palette = new Palette(name);
		drawColorSwatch(painter, palette.getElementColor(0).copy(), bounds.copy());
		ObjectState mRect = bounds.copy();
		mRect.inflate(-ChartElement.scaleToDpi(8), -ChartElement.scaleToDpi(3));
		drawColorSwatch(painter, palette.getElementColor(2).copy(), mRect.copy());
		if (grid) {
			mRect.inflate(-ChartElement.scaleToDpi(2), -ChartElement.scaleToDpi(2));
		} else {
			mRect.inflate(-ChartElement.scaleToDpi(4), -ChartElement.scaleToDpi(3));
		}

		mRect.setWidth(mRect.getWidth() / 6 - ChartElement.scaleToDpi(4) + 1);
		for (int i = 0; i < 6; ++i) {
			drawColorSwatch(painter, palette.getSeriesColor(i).copy(), mRect.copy());
			mRect.setX(mRect.getX() + (mRect.getWidth() + ChartElement.scaleToDpi(4)));
		}

		if (grid) {
			painter.drawRectangle(Pens.getControlDark(), bounds.copy());

		}

	}

	/**
	 * Only a colour equal to Color.getTransparent() draws nothing. Any other colour fills the
	 * rectangle and outlines it with a one-unit pen of its darkest border shade, and both the
	 * brush and the pen are disposed once drawn.
	 */
	public static void drawColorSwatch(Graphics2 painter, Color base, ObjectState mRect) {
		Brush brush = null;
		LineBuilder pen = null;
		Color darker = new Color();
		Color darkest = new Color();
		if (Color.areEqual(base.copy(), Color.getTransparent().copy())) {
			return;
		}

        BaseColors colors = new BaseColors(base, darker, darkest);
		computeBorderColors(colors);
		darker.assign(colors.darker);
		darkest.assign(colors.darkest);
		brush = new SolidBrush(base.copy());
		pen = new LineBuilder(darkest.copy(), 1.0F);
		painter.fillRectangle(brush, mRect.copy());
		painter.drawRectangle(pen, mRect.copy());
		brush.dispose();
		pen.dispose();
	}

	/**
	 * A BindingSourceHost supplies its own graphics; any other object, null included, gets a
	 * Graphics2 built from Handle.ZERO. Either way the result is wrapped in a GraphicsWrapper.
	 */
	public static GraphicsContext wrapPainter(com.belnevo.sfxnet.System.Object painter) {
		BindingSourceHost host = painter instanceof BindingSourceHost ? (BindingSourceHost) painter : null;
		Graphics2 g = null;
		if (host != null) {
			g = host.createGraphics();
		} else {
			g = Graphics2.fromHandle(Handle.ZERO.copy());
		}

		return new GraphicsWrapper(g);
	}

	/**
	 * Copies the graphics, bounds, index and state of the draw-item event; the last constructor
	 * argument is fixed at 0.
	 */
	public static ToolTipException createCellPainter(DrawItemArgs cell, Font font, int angle) {
		return new ToolTipException(cell.getGraphics(), font, cell.getBounds().copy(), cell.getIndex(), cell.getState(), angle, 0);
	}

	public static LabelEventArgs createLabelPainter(PaintArgs label, Font font, int angle, int state) {
		return new LabelEventArgs(label.getGraphics(), font, angle, state);
	}

	/**
	 * The getRegion call runs only when isRegionEmpty reports true for the host's handle, and it
	 * is bracketed by beginScope and endScope. The region is passed as a copy, and getRegion's
	 * return value is not kept.
	 */
	public static void drawWithScope(BindingSourceHost host, int layer, Handle region) {
		boolean empty = Scope.isRegionEmpty(host.getHandle().copy());
		if (empty) {
			Scope.beginScope();
			Scope.getRegion(layer, region.copy());
			Scope.endScope();
		}
	}

	/**
	 * Opens a FontDialog seeded with the holder's font. A dialog result of 1 stores the chosen
	 * font and sets fontChanged to true; any other result keeps the old font and sets fontChanged
	 * to false. The holder's current font is returned in both cases.
	 */
	public static Font resolveFont(FontHolder fontHolder) {
		FontDialog mInfo = new FontDialog();
		mInfo.setFont(fontHolder.font);
		if (mInfo.showDialog() == 1) {
			fontHolder.font = mInfo.getFont();
			fontHolder.fontChanged = true;
		} else {
			fontHolder.fontChanged = false;
		}

		return fontHolder.font;
	}

	public static int getStateValue(MouseEventInfo state) {
		return state.getClicks();
	}

	public static boolean isMatchingState(MouseEventInfo state) {
		boolean retval = false;

		// True only for a click count of 2 while every bit of the 458752 modifier mask is held.
		retval = GraphicsUtil.getStateValue(state) == 2 && (BindingSourceHost.getModifierKeys() & 458752) == 458752;
		return retval;
	}

	public static void fillEnumNames(ComboBoxControl editor, Type enumType) {
		int count = 0;

		Array names = com.belnevo.sfxnet.System.Enum.getNames(enumType);
		Enumerator en_1 = ((Enumerable) names).getEnumerator();

		while (en_1.moveNext()) {
			com.belnevo.sfxnet.System.Object name = en_1.getCurrent();
			editor.getItems().add(name);
			++count;
		}

		// The drop-down shows at most 12 rows; an enum with fewer names shows that many rows, and
		// one with none shows 0.
		editor.setMaxDropDownItems(MathUtil.min(count, 12));
	}

	public static void fillIntRange(ComboBoxControl editor, int start, int end) {
		for (int i = start; i <= end; ++i) {
			editor.getItems().add(Int32.box(i));
		}

		// The range is inclusive: start 1 and end 5 add five boxed ints and allow five rows. When
		// end < start nothing is added and the row count passed is zero or negative.
		editor.setMaxDropDownItems(end - start + 1);
	}

	public static void fillFormattedStrings(ComboBoxControl editor, ChartContext2 context, String format, int count) {
		CultureInfo culture = null;

		culture = context.getCulture();
		for (int i = 0; i < count; ++i) {
			// The i-th entry is format filled with the boxed index i under the context's culture,
			// then passed through getLocalizedText before it is added.
			editor.getItems().add(com.belnevo.sfxnet.System.String.fromString(context.getLocalizedText(com.belnevo.sfxnet.System.String.format(culture, format, new com.belnevo.sfxnet.System.Object[] { Int32.box(i)}))));
		}

		editor.setMaxDropDownItems(count);
	}

	/**
	 * Disposes only a font the holder owns and then nulls the field, so a second call does
	 * nothing.
	 */
	public static void disposeFont(FontDisposable args) {
		if (args.ownsFont && args.font != null) {
			args.font.dispose();
			args.font = null;
		}

	}

	public static void disposeIfDisposable(com.belnevo.sfxnet.System.Object obj) {
		// null and objects that are not Disposable are ignored.
		Disposable d = obj instanceof Disposable ? (Disposable) obj : null;
		if (d != null) {
			d.dispose();
		}

	}

	public static String identityFormat(CultureInfo culture, String format, int index) {
		return format;
	}

	/**
	 * Only codes 1 and 3 count here, and isEvenMode accepts only 0 and 2, so codes 4 and 5 satisfy
	 * neither method.
	 */
	public static boolean isOddMode(int mode) {
		return mode == 1 || mode == 3;
	}

	public static boolean isEvenMode(int mode) {
		return mode == 0 || mode == 2;
	}

	public static void loadCompressedData(com.belnevo.sfxnet.System.Object obj, SerializationInfo info) {
		// Reads the "Data" entry as the raw buffer. obj must implement IDataBindable or the cast
		// throws. serialize(false, reader) fills obj from the stream, and the -1 and 10 reader
		// settings must match those that saveCompressedData writes with.
		short[] buf = (short[]) Array.unwrap((Array) info.getValue("Data", Type.typeOf(com.belnevo.sfxnet.System.Byte[].class)));
		MemoryBuffer stream = new MemoryBuffer(buf, false);
		ObjectDeserializer reader = new ObjectDeserializer(stream);
		reader.setFileContents(-1);
		reader.setBuild(10);
		IDataBindable bindList = (IDataBindable) obj;
		bindList.serialize(false, reader);
		reader.dispose();
	}

	public static void saveCompressedData(com.belnevo.sfxnet.System.Object obj, SerializationInfo info) {
		// Mirrors loadCompressedData: serialize(true, writer) writes obj into a new buffer, and
		// the buffer's array is stored under the same "Data" key. The -1 and 10 settings must stay
		// in step with the reader.
		MemoryBuffer stream = new MemoryBuffer();
		ObjectSerializer writer = new ObjectSerializer(stream);
		writer.setFileContents(-1);
		writer.setBuild(10);
		IDataBindable bindList = (IDataBindable) obj;
		bindList.serialize(true, writer);
		info.addValue("Data", Array.wrap(stream.toArray()));
		writer.dispose();
	}

	public static boolean isNullOrEmpty(String str) {
		return com.belnevo.sfxnet.System.String.isNullOrEmpty(str);
	}

	public static boolean tryParseDate(DateParseArgs args) {
		// Parses with exact format matching and style 0. The value is copied into args.result, the
		// caller's DateTime, whether or not parsing succeeded, so the returned boolean alone tells
		// whether that value is meaningful.
		DateTime.TryParseExact_String_String_IFormatProvider_Enum_DateTime_r arg1 = new DateTime.TryParseExact_String_String_IFormatProvider_Enum_DateTime_r(args.text, args.format, args.culture, 0, args.result);
		boolean result = DateTime.tryParseExact(arg1);
		args.result.assign(arg1.result);
		return result;
	}

	public static boolean tryParseBool(BoolParseArgs args) {
		com.belnevo.sfxnet.System.Boolean.TryParseArgs parseArgs = new com.belnevo.sfxnet.System.Boolean.TryParseArgs(args.text, args.ignoreCase);
		boolean result = com.belnevo.sfxnet.System.Boolean.tryParse(parseArgs);
		args.ignoreCase = parseArgs.result;
		return result;
	}

	public static boolean isRtlCulture(CultureInfo culture) {
		boolean result = false;

		// A null culture throws NullPointerException here.
		result = culture.getTextInfo().isRightToLeft();
		return result;
	}


	public static short[] toShortArray(String hex) {

		return HexConverter.toShorts(hex);
	}

	public static void drawLayeredRegion(BindingSourceHost host, int layer, int depth, ObjectState clip, int flags) {
		// Converts clip into left, top, right and bottom edges. The same sourceRect object is
		// passed as both the from and the to rectangle, and targetRect is passed as the result.
		// layer and depth fill the dx and dy slots, and the return value of computeRenderResult is
		// not kept.
		Scope.Bounds sourceRect = new Scope.Bounds();
		Scope.Bounds targetRect = new Scope.Bounds();
		Scope.RenderParams renderParams = null;

		sourceRect.reset();
		sourceRect.left = clip.getX();
		sourceRect.top = clip.getY();
		sourceRect.right = clip.getRight();
		sourceRect.bottom = clip.getBottom();
		renderParams = new Scope.RenderParams(host.getHandle(), layer, depth, sourceRect, sourceRect, Handle.ZERO, targetRect, flags);
		Scope.computeRenderResult(renderParams);

		sourceRect.assignFrom(renderParams.fromRect);
		sourceRect.assignFrom(renderParams.toRect);
		targetRect.assignFrom(renderParams.resultRect);
	}

	/**
	 * Draws an edge around bounds, shrinks bounds by one unit on each side and splits off a button
	 * of the system drop-down width on the right. bounds is left describing the button, and the
	 * returned rectangle is the area to its left. swap picks the button state passed to the
	 * visual-styles or classic painting path.
	 */
	public static ObjectState drawWithAlignment(Graphics2 painter, ObjectState bounds, boolean swap) {
		ObjectState mRect = null;
		int width = 0;

		width = SystemInfo.getDropDownButtonWidth();
		NativePaint.drawEdge(painter, bounds.copy(), 16394);
		bounds.inflate(-1, -1);
		mRect = bounds.copy();
		mRect.setWidth(mRect.getWidth() - width);
		bounds.setX(mRect.getRight());
		bounds.setWidth(width);
		if (VisualStyles.isEnabled()) {
			VisualStyles.drawComboButton(painter, bounds.copy(), swap ? 1 : 4);
		} else {
			NativePaint.drawFrameControl(painter, bounds.getLeft(), bounds.getTop(), 16, bounds.getHeight(), swap ? 0 : 256);
		}

		return mRect;
	}

	public static double toOADate(DateTime time) {
		double oaDate = time.toNumber();
		return oaDate;
	}

	public static DateTime fromOADate(double oaDate) {
		DateTime result = null;
		result = DateTime.fromNumber(oaDate);
		return result;
	}

	public static Color parseNamedColor(String colorName) {
		return Color.fromName(colorName);
	}

	public static Color makeArgbColor(int a, int r, int g, int b) {
		return Color.fromArgb(a, r, g, b);
	}

	public static Color applyAlpha(int alpha, Color color) {
		return Color.fromArgb(alpha, color.copy());
	}

	public static LineBuilder createPen(Color color, float width) {
		return new LineBuilder(color.copy(), width);
	}
	public static LineBuilder createPenFromBrush(final Brush brush){
		return new LineBuilder(brush);
	}
	public static LineBuilder clonePen(final LineBuilder pen){
		return (LineBuilder)pen.copy();
	}
	public static boolean isPenTransparent(final LineBuilder pen){
		return pen.getDashStyle() == 0;
	}

	/**
	 * Prefers the file version read from the assembly's location. When the location is empty, or
	 * reading it throws FileAccessException, the version from the assembly's name is used instead.
	 */
	public static VersionInfo getAssemblyInfo() {
		Assembly assembly = Type.typeOf(GraphicsUtil.class).getAssembly();
		VersionInfo asmInfo = null;
		try {
			asmInfo = loadAssemblyInfo(assembly);
		} catch (FileAccessException e) {
			asmInfo = null;
		}

		if (VersionInfo.areEqual(asmInfo, null)) {
			asmInfo = assembly.getName().getVersion();
		}

		return asmInfo;
	}

	/**
	 * Builds a four-part version from the file's major, minor, build and private parts. An empty
	 * location returns null, which getAssemblyInfo treats as a signal to use the name version.
	 */
	private static VersionInfo loadAssemblyInfo(Assembly assembly) {
		if (!com.belnevo.sfxnet.System.String.isNullOrEmpty(assembly.getLocation())) {
			FileVersionInfo vi = FileVersionInfo.getVersionInfo(assembly.getLocation());
			return new VersionInfo(vi.getMajorPart(), vi.getMinorPart(), vi.getBuildPart(), vi.getPrivatePart());
		} else {
			return null;
		}
	}

	public static LineBuilder createPenWithAlpha(final LineBuilder pen, com.belnevo.sfxnet.System.Drawing.Color color, int alpha) {
		LineBuilder newPen = null;
		// Changes the caller's color in place to carry alpha before the new pen is built from it.
		// The original pen is only read and keeps its own colour.
		color.assign(applyAlpha(alpha, color.copy()));
		newPen = new LineBuilder(color.copy(), pen.getWidth());
		// A dash style of 0 is not copied, so the new pen keeps its own default style in that
		// case.
		if (pen.getDashStyle() != 0) {
			newPen.setDashStyle(pen.getDashStyle());
		}

		return newPen;
	}

	public static float getBrightness(Color color) {
		return color.getBrightness();
	}

	/**
	 * Draws the image translucently, fitted inside bounds with its aspect ratio kept. An opacity
	 * of 0 means automatic: alpha 0.1 when color's brightness is at least 0.5 and 0.075 otherwise.
	 * Any other opacity is used directly as the alpha of the colour matrix.
	 */
	public static void drawImageFitted(GraphicsContext painter, Image image, ObjectState bounds, Color color, float opacity) {
		ImageAttributes old = new ImageAttributes();
		float alpha = 0.1F;
		ColorMatrix mat = new ColorMatrix();
		if (opacity == 0.0F) {
			alpha = getBrightness(color.copy()) >= 0.5 ? 0.1F : 0.075F;
			mat.setAlpha(alpha);
		} else {
			mat.setAlpha(opacity);
		}

		old.setColorTransform(mat, 0, 1);
		int iw = image.getWidth();
		int ih = image.getHeight();
		int bw = bounds.getWidth();
		int bh = bounds.getHeight();
		ObjectState target = new ObjectState(0, 0, 0, 0);
		// Compares aspect ratios by cross-multiplying instead of dividing. When the image is
		// relatively wider, width is the limiting axis: it gets a 10% margin on each side and the
		// height is centred. Example: bounds 200x100 and image 400x100 give x + 20, width 160,
		// height 40 and y + 30.
		if (bw * ih <= bh * iw) {
			target.setX(bounds.getX() + bw / 10);
			target.setWidth(bw - bw / 5);
			target.setHeight(target.getWidth() * ih / iw);
			target.setY(bounds.getY() + (bh - target.getHeight()) / 2);
		} else {
			target.setY(bounds.getY() + bh / 10);
			target.setHeight(bh - bh / 5);
			target.setWidth(target.getHeight() * iw / ih);
			target.setX(bounds.getX() + (bw - target.getWidth()) / 2);
		}

		// The whole source image (0, 0, iw, ih) is drawn into target, and the attributes are
		// disposed only after the draw call has used them.
		painter.drawImage(image, target.copy(), 0, 0, iw, ih, 2, old);
		old.dispose();
	}

	public static double maxDoubles(double a, double b){
		return MathUtil.max(a, b);
	}
	public static int identity(final int value){
		return value;
	}
	public static Assembly GetAssembly(){
		return new ChartFX_WinForms();
	}

	/// <summary>
	/// Contains the scope methods
	/// </summary>
	public static final class Scope extends com.belnevo.sfxnet.System.Object {

		/// <summary>
		/// Begins the scope mode
		/// </summary>
		public static boolean beginScope() {
			return false;
		}
		
		/// <summary>
		/// Ends the scope mode
		/// </summary>
		public static boolean endScope() {
			return false;
		}
		/// <summary>
		/// Gets the current region
		/// </summary>
		/// <param name="layerType">The type</param>
		public static Handle getRegion(int layerType, Handle result) {
			return null;
		}
		/// <summary>
		/// Determines if a region is empty
		/// </summary>
		/// <param name="region">The region</param>
		public static boolean isRegionEmpty(Handle region) {
			return false;
		}

		public static int computeRenderResult(RenderParams params) {
			return 0;
		}
		
		/**
		 * Edge-based rectangle with value semantics: assign copies all four edges, equality
		 * compares all four, and the hash sums their boxed hashes, so equal bounds hash alike.
		 */
		public static final class Bounds extends ValueType {
			/// <summary>
			/// Gets or sets the left field.
			/// </summary>
			/// <value>The left field.</value>
			public int left = 0;

			/// <summary>
			/// Gets or sets the top field.
			/// </summary>
			/// <value>The top field.</value>
			public int top = 0;

			/// <summary>
			/// Gets or sets the right field.
			/// </summary>
			/// <value>The right field.</value>
			public int right = 0;

			/// <summary>
			/// Gets or sets the bottom field.
			/// </summary>
			/// <value>The bottom field.</value>
			public int bottom = 0;
			
			public Bounds() {
				reset();
			}

			@Override
			public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object value) {
				super.assign((Bounds) value);
				left = ((Bounds) value).left;
				top = ((Bounds) value).top;
				right = ((Bounds) value).right;
				bottom = ((Bounds) value).bottom;
				return this;
			}
			public Bounds assignFrom(Bounds value) { return (Bounds)assign (value); }
			public void reset() {}

			public Bounds cloneBounds() { return (Bounds)cloneObject();}

			/**
			 * Every slot gets its own new Bounds, so the array never holds null elements.
			 */
			public static Bounds[] createArray(int length){
				Bounds[] result = new Bounds[length];
				for (int i = 0; i < length; i++){
					result[i] = new Bounds();
				}
				return result;
			}


			protected boolean equalsCore(com.belnevo.sfxnet.System.Object value) {
				if (value == null) {
					return false;
				}
				if (!(value instanceof Bounds)) {
					return false;
				}

				if (left != ((Bounds) value).left) return false;
				if (top != ((Bounds) value).top) return false;
				if (right != ((Bounds) value).right) return false;
				if (bottom != ((Bounds) value).bottom) return false;

				return true;
			}


			@Override
			protected int getHashCode() {
				int result = 0;

				int mLeftHashCode = Int32.box(left).hashCode();
				result += mLeftHashCode;

				int mTopHashCode = Int32.box(top).hashCode();
				result += mTopHashCode;

				int mRightHashCode = Int32.box(right).hashCode();
				result += mRightHashCode;

				int mBottomHashCode = Int32.box(bottom).hashCode();
				result += mBottomHashCode;

				return result;

			}

			public ValueType cloneValueType() { return cloneBounds(); }
		}

		/**
		 * Holds the arguments for computeRenderResult. The two handles are copied into the
		 * instance's own Handle objects through assign, while the three Bounds are kept by
		 * reference, so anything written to them lands in the caller's objects.
		 */
		public static class RenderParams {
			/// <summary>
			/// Region 1.
			/// </summary>
			public Handle region1 = new Handle();

			/// <summary>
			/// Offset X.
			/// </summary>
			public int dx = 0;

			/// <summary>
			/// Offset Y.
			/// </summary>
			public int dy = 0;

			/// <summary>
			/// From rectangle.
			/// </summary>
			public Bounds fromRect = new Bounds();

			/// <summary>
			/// To rectangle.
			/// </summary>
			public Bounds toRect = new Bounds();

			/// <summary>
			/// Region 2.
			/// </summary>
			public Handle region2 = new Handle();

			/// <summary>
			/// Result rectangle.
			/// </summary>
			public Bounds resultRect = new Bounds();

			/// <summary>
			/// Flags.
			/// </summary>
			public int flags = 0;

			/// <summary>
			/// Initializes a new instance of the <see cref="RenderParams"/> class.
			/// </summary>
			/// <param name="region1">Region 1.</param>
			/// <param name="dx">Offset X.</param>
			/// <param name="dy">Offset Y.</param>
			/// <param name="fromRect">From rectangle.</param>
			/// <param name="toRect">To rectangle.</param>
			/// <param name="region2">Cloned region 2.</param>
			/// <param name="resultRect">Result rectangle.</param>
			/// <param name="flags">Flags.</param>
			public RenderParams(Handle region1, int dx, int dy, Bounds fromRect, Bounds toRect, Handle region2, Bounds resultRect, int flags) {
				this.region1.assign(region1);
				this.dx = dx;
				this.dy = dy;
				this.fromRect = fromRect;
				this.toRect = toRect;
				this.region2.assign(region2);
				this.resultRect = resultRect;
				this.flags = flags;
			}
		}
	}
	/**
	 * Holds references rather than copies, so copyBoxes writes into the caller's destination
	 * object.
	 */
	public static class BoxPair {
		public ObjectState destination = new ObjectState();
		public ObjectState source = new ObjectState();
		public BoxPair(ObjectState destination, ObjectState source) {
			this.destination = destination;
			this.source = source;
		}
	}
	public static class IntPair {
		public int first = 0;
		public int second = 0;
		public IntPair(int first, int second) {
			this.first = first;
			this.second = second;
		}
	}
	public static class IoPair {
		public Point2 firstIo = new Point2();
		public Point2 secondIo = new Point2();
		public IoPair(Point2 firstIo, Point2 secondIo) {
			this.firstIo = firstIo;
			this.secondIo = secondIo;
		}
	}
	public static class DoublePair {
		public double low = 0.0;
		public double high = 0.0;
		public DoublePair(double low, double high) {
			this.low = low;
			this.high = high;
		}
	}
	public static class LayoutPair {
		public Point3D firstLayout = new Point3D();
		public Point3D secondLayout = new Point3D();
		public LayoutPair(Point3D firstLayout, Point3D secondLayout) {
			this.firstLayout = firstLayout;
			this.secondLayout = secondLayout;
		}
	}
	public static class ItemPair {
		public DataSource firstItem = null;
		public DataSource secondItem = null;
		public ItemPair(DataSource firstItem, DataSource secondItem) {
			this.firstItem = firstItem;
			this.secondItem = secondItem;
		}
	}
	/**
	 * Cursor over text: parseHexDigits advances position, length caps how many characters one call
	 * reads, and isHex selects base 16 instead of base 10.
	 */
	public static class NumberParser {
		public String text = null;
		public int position = 0;
		public int length = 0;
		public boolean isHex = false;

		public NumberParser(String parseText, int startPosition, int maxLength, boolean allowHex) {
			text = parseText;
			position = startPosition;
			length = maxLength;
			isHex = allowHex;
		}
	}
	public static class SizePair {
		public Image2 minSize = new Image2();
		public Image2 maxSize = new Image2();
		public SizePair(Image2 minSpec, Image2 maxSpec) {
			minSize.assign(minSpec);
			maxSize = maxSpec;
		}
	}
	/**
	 * color is copied into a Color owned by the holder, while painter and bounds are the caller's
	 * objects, so changes to bounds made through this holder reach the caller.
	 */
	public static class BackgroundArgs {
		public GraphicsContext painter = null;
		public ObjectState bounds = new ObjectState();
		public Adornment2 fill = null;
		public Color color = new Color();
		public BackgroundArgs(GraphicsContext painter, ObjectState bounds, Adornment2 fill, Color color) {
			this.painter = painter;
			this.bounds = bounds;
			this.fill = fill;
			this.color.assign(color);
		}
	}
	/**
	 * state and bounds are shared with the caller, while color is copied into the holder's own
	 * Color.
	 */
	public static class PaintState {
		public ChartSettings state = new ChartSettings();
		public ObjectState bounds = new ObjectState();
		public Adornment2 fill = null;
		public Color color = new Color();
		public PaintState(ChartSettings state, ObjectState bounds, Adornment2 fill, Color color) {
			this.state = state;
			this.bounds = bounds;
			this.fill = fill;
			this.color.assign(color);
		}
	}
	/**
	 * mode carries the ImageMode raw numbers 0–4; color and opacity are used only by mode 4.
	 */
	public static class ImageTileArgs {
		public GraphicsContext painter = null;
		public ObjectState bounds = new ObjectState();
		public Image image = null;
		public int mode = 0;
		public Color color = new Color();
		public float opacity = 0.0F;
		public ImageTileArgs(GraphicsContext painter, ObjectState bounds, Image image, int mode, Color color, float opacity) {
			this.painter = painter;
			this.bounds = bounds;
			this.image = image;
			this.mode = mode;
			this.color.assign(color);
			this.opacity = opacity;
		}
	}
	public static class BaseColors {
		public Color base = new Color();
		public Color darker = new Color();
		public Color darkest = new Color();
		public BaseColors(Color base, Color darker, Color darkest) {
			this.base.assign(base);
			this.darker = darker;
			this.darkest = darkest;
		}
	}
	public static class ShadeColors {
		public Color base = new Color();
		public Color lighter = new Color();
		public Color lightest = new Color();
		public ShadeColors(Color base, Color lighter, Color lightest) {
			this.base.assign(base);
			this.lighter = lighter;
			this.lightest = lightest;
		}
	}
	public static class PaletteColors {
		public Color base = new Color();
		public Color darker = new Color();
		public Color darkest = new Color();
		public Color lighter = new Color();
		public Color lightest = new Color();
		public PaletteColors(Color base, Color darker, Color darkest, Color lighter, Color lightest) {
			this.base.assign(base);
			this.darker = darker;
			this.darkest = darkest;
			this.lighter = lighter;
			this.lightest = lightest;
		}
	}
	/**
	 * The constructor's side parameter fills edge, which applyResizeDelta matches against 1, 2, 4
	 * and 8.
	 */
	public static class ResizeArgs {
		public ObjectState bounds = new ObjectState();
		public int edge = 0;
		public int delta = 0;
		public ResizeArgs(ObjectState bounds, int side, int delta) {
			this.bounds = bounds;
			this.edge = side;
			this.delta = delta;
		}
	}
	public static class SplitRects {
		public RectInsets rectA = new RectInsets();
		public RectInsets rectB = new RectInsets();
		public int gap = 0;
		public SplitRects(RectInsets rectA, RectInsets rectB, int gap) {
			this.rectA = rectA;
			this.rectB = rectB;
			this.gap = gap;
		}
	}
	public static class SplitRectsIn {
		public ObjectState boundsA = new ObjectState();
		public ObjectState boundsB = new ObjectState();
		public int gap = 0;
		public SplitRectsIn(ObjectState boundsA, ObjectState boundsB, int gap) {
			this.boundsA = boundsA;
			this.boundsB = boundsB;
			this.gap = gap;
		}
	}
	/**
	 * centerX, centerY, halfWidth and halfHeight are outputs: makeSquare overwrites all four, so
	 * their constructor values do not matter.
	 */
	public static class SquareArgs {
		public ObjectState bounds = new ObjectState();
		public int centerX = 0;
		public int centerY = 0;
		public int halfWidth = 0;
		public int halfHeight = 0;
		public boolean forceSquare = false;
		public SquareArgs(ObjectState bounds, int centerX, int centerY, int halfWidth, int halfHeight, boolean forceSquare) {
			this.bounds = bounds;
			this.centerX = centerX;
			this.centerY = centerY;
			this.halfWidth = halfWidth;
			this.halfHeight = halfHeight;
			this.forceSquare = forceSquare;
		}
	}
	public static class SwapSize {
		public Image2 size = new Image2();
		public SwapSize(Image2 size) {
			this.size = size;
		}
	}
	public static class RotateArgs {
		public ObjectState bounds = new ObjectState();
		public RotateArgs(ObjectState bounds) {
			this.bounds = bounds;
		}
	}
	/**
	 * alignment and verticalAlign take 0, 1 or 2; alignRight and alignBottom swap the edges used
	 * for 0 and 2.
	 */
	public static class AlignArgs {
		public ObjectState bounds = new ObjectState();
		public Image2 contentSize = new Image2();
		public int alignment = 0;
		public int verticalAlign = 0;
		public boolean alignBottom = false;
		public boolean alignRight = false;
		public AlignArgs(ObjectState bounds, Image2 contentSize, int alignment, int verticalAlign, boolean alignBottom, boolean alignRight) {
			this.bounds = bounds;
			this.contentSize = contentSize;
			this.alignment = alignment;
			this.verticalAlign = verticalAlign;
			this.alignBottom = alignBottom;
			this.alignRight = alignRight;
		}
	}
	/**
	 * fontChanged is an output that resolveFont sets on every call.
	 */
	public static class FontHolder {
		public Font font = null;
		public boolean fontChanged = false;
		public FontHolder(Font font, boolean fontChanged) {
			this.font = font;
			this.fontChanged = fontChanged;
		}
	}
	/**
	 * ownsFont decides whether disposeFont may dispose the font; a font the holder does not own is
	 * left alone.
	 */
	public static class FontDisposable {
		public Font font = null;
		public boolean ownsFont = false;
		public FontDisposable(Font font, boolean ownsFont) {
			this.font = font;
			this.ownsFont = ownsFont;
		}
	}
	/**
	 * result is the caller's DateTime, and tryParseDate overwrites it on every call.
	 */
	public static class DateParseArgs {
		public String text = null;
		public String format = null;
		public CultureInfo culture = null;
		public DateTime result = new DateTime();
		public DateParseArgs(String text, String format, CultureInfo culture, DateTime result) {
			this.text = text;
			this.format = format;
			this.culture = culture;
			this.result = result;
		}
	}
	public static class BoolParseArgs {
		public String text = null;
		public boolean ignoreCase = false;
		public BoolParseArgs(String text, boolean ignoreCase) {
			this.text = text;
			this.ignoreCase = ignoreCase;
		}
	}
}
