/*
 * Maps the repaint flag constants onto the int-backed Underlying wrapper used by the sfxnet Enum
 * base. Most constants are single bits, plus composites such as Margins (0x0F, the four margin
 * bits), CommandsAll (0x000F0000, the four Commands bits), RecalcLayoutFull (RecalcLayout with
 * 0x04000000) and InvalidateAll (Invalidate with ApplyToAll). combine ORs a set into one wrapper,
 * toFlagSet splits a wrapper back into constants, and fromUnderlying looks up the one constant
 * with an exactly equal value. Static int fields mirror each constant's value for raw-int use.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum RepaintFlags
{
	None(0x00000000),
	LeftMargin(0x00000001),
	TopMargin(0x00000002),
	RightMargin(0x00000004),
	BottomMargin(0x00000008),
	Margins(0x0000000F),
	SizeChanged(0x00000010),
	Invalidate(0x00000020),
	Update3D(0x00000040),
	ReorderSeries(0x00000080),
	DataGrid(0x00000100),
	LegendBox(0x00000200),
	ToolBar(0x00000400),
	MenuBar(0x00000800),
	RecalcLayout(0x00001000),
	InvalidateFrame(0x00002000),
	DataBind(0x00004000),
	GalleryCheck(0x00008000),
	CommandsOther(0x00010000),
	CommandsGallery(0x00020000),
	Commands3D(0x00040000),
	CommandsAxis(0x00080000),
	CommandsAll(0x000F0000),
	ApplyToAll(0x00100000),
	RecalcScale(0x00200000),
	NoDirty(0x00400000),
	ReloadDesignTimeData(0x00800000),
	RefreshSpecialObjects(0x01000000),
	AttributesChanged(0x02000000),
	RecalcLayoutFull(0x04001000),
	InvalidateAll(0x00100020);

	/**
	 * Each constant has one shared wrapper, and underlyingOf returns it without copying, so
	 * changing its mValue changes the constant everywhere.
	 */
	public final Underlying mUnderlyingValue;

	RepaintFlags(int underlyingValue)
	{
		mUnderlyingValue = new Underlying(underlyingValue);
	}

	public static class Underlying
		extends com.belnevo.sfxnet.System.Enum
	{
		public static final int None = 0x00000000;
		public static final int LeftMargin = 0x00000001;
		public static final int TopMargin = 0x00000002;
		public static final int RightMargin = 0x00000004;
		public static final int BottomMargin = 0x00000008;
		public static final int Margins = 0x0000000F;
		public static final int SizeChanged = 0x00000010;
		public static final int Invalidate = 0x00000020;
		public static final int Update3D = 0x00000040;
		public static final int ReorderSeries = 0x00000080;
		public static final int DataGrid = 0x00000100;
		public static final int LegendBox = 0x00000200;
		public static final int ToolBar = 0x00000400;
		public static final int MenuBar = 0x00000800;
		public static final int RecalcLayout = 0x00001000;
		public static final int InvalidateFrame = 0x00002000;
		public static final int DataBind = 0x00004000;
		public static final int GalleryCheck = 0x00008000;
		public static final int CommandsOther = 0x00010000;
		public static final int CommandsGallery = 0x00020000;
		public static final int Commands3D = 0x00040000;
		public static final int CommandsAxis = 0x00080000;
		public static final int CommandsAll = 0x000F0000;
		public static final int ApplyToAll = 0x00100000;
		public static final int RecalcScale = 0x00200000;
		public static final int NoDirty = 0x00400000;
		public static final int ReloadDesignTimeData = 0x00800000;
		public static final int RefreshSpecialObjects = 0x01000000;
		public static final int AttributesChanged = 0x02000000;
		public static final int RecalcLayoutFull = 0x04001000;
		public static final int InvalidateAll = 0x00100020;

		public boolean isFlags()
		{
			return true;
		}

		public Underlying()
		{
			this(0);
		}

		public Underlying(int uValue)
		{
			mValue = uValue;
		}

		public Underlying(RepaintFlags Arg)
		{
			// Copies the value out of the constant's shared wrapper through copyFrom, so the new
			// object does not share that wrapper.
			this.assign(Arg.mUnderlyingValue);
		}

		public int mValue;

		@Override
		public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object byValue)
		{
			super.copyFrom(byValue);
			mValue = ((Underlying) byValue).mValue;
			return this;
		}

		public Underlying assign(Underlying byValue)
		{
			return (Underlying) copyFrom(byValue);
		}

		public Underlying copy()
		{
			return (Underlying) cloneObject();
		}

		public static Underlying fromInt(int iAssignFrom)
		{
			return new Underlying(iAssignFrom);
		}

		public static int getValue(Underlying Expr)
		{
			return Expr.mValue;
		}

		public static int getValue(com.belnevo.sfxnet.System.Enum oEnum)
		{
			return Underlying.getValue((Underlying) oEnum);
		}

		public static int getValue(com.belnevo.sfxnet.System.Object oEnum)
		{
			return Underlying.getValue((Underlying) oEnum);
		}

		public static Underlying underlyingOf(RepaintFlags Enum)
		{
			return Enum.mUnderlyingValue;
		}

		/**
		 * ORs member values, so overlapping composites do no harm: {Margins, LeftMargin} gives
		 * 0x0F, and an empty set gives 0.
		 */
		public static Underlying combine(EnumSet<RepaintFlags> flags)
		{
			int combined = 0;
			for (RepaintFlags flag : flags)
			{
				combined |= flag.mUnderlyingValue.mValue;
			}
			return new Underlying(combined);
		}

		/**
		 * Scans in declaration order for an equal value, so a composite is found only by its exact
		 * value: 0x0F gives Margins, while 0x03 matches nothing and throws
		 * IllegalArgumentException.
		 */
		public static RepaintFlags fromUnderlying(final Underlying flags)
		{
			for (RepaintFlags value : RepaintFlags.values())
			{
				if (value.mUnderlyingValue.mValue == flags.mValue)
				{
					return value;
				}
			}
			throw new IllegalArgumentException();
		}
		
		public static EnumSet<RepaintFlags> toFlagSet(final Underlying flags)
		{
			RepaintFlags[] vals = RepaintFlags.values();
			// Sorting enum constants follows their declaration order. That order decides which
			// names appear, because single bits declared before a composite claim its bits first.
			Arrays.sort(vals);
			final EnumSet<RepaintFlags> set = EnumSet.noneOf(RepaintFlags.class);
			int remaining = flags.mValue;

			// Each flag whose bits are all present, and which still covers a bit of the remainder,
			// is added and its bits cleared from the remainder.
			for (RepaintFlags val : vals)
			{
				// Some of the bits may already be taken, so they are cleared rather than
				// subtracted. None (0) always passes, so every result holds it.
				int bits = val.mUnderlyingValue.mValue;
				// For 0x0F the four margin bits are added one by one, and Margins, finding nothing
				// left, is skipped. For 0x04001000, RecalcLayout claims 0x1000 and
				// RecalcLayoutFull is still added for 0x04000000. For 0x00100020 the result is
				// {None, Invalidate, ApplyToAll}, without InvalidateAll.
				if ((bits & flags.mValue) == bits && (bits == 0 || (bits & remaining) != 0))
				{
					remaining &= ~bits;
					set.add(val);
				}
			}
			
			return set;
		}

		public Enum<?> toEnum()
		{
			return Underlying.fromUnderlying(this);
		}

		public com.belnevo.sfxnet.System.Enum copyAsEnum()
		{
			return this.copy();
		}

		public EnumSet<?> toEnumSet()
		{
			return Underlying.toFlagSet(this);
		}
		
		/**
		 * Equality needs the exact runtime class Underlying and the same mValue; null gives false.
		 */
		protected boolean isEqual(com.belnevo.sfxnet.System.Object oThat)
		{
			if (oThat == null)
			{
				return false;
			}
			final Class<?> thatClass = ((Object) oThat).getClass();
			if (!thatClass.equals(Underlying.class))
			{
				return false;
			}
			final Underlying euThat = (Underlying) oThat;
			return mValue == euThat.mValue;
		}

		/**
		 * Class hash plus value, with int overflow wrapping; equal values give equal hashes,
		 * matching isEqual.
		 */
		protected int getHashCode()
		{
			int output = Underlying.class.hashCode();
			output += mValue;
			return output;
		}

		public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
		{
			return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base();
		}

		public EnumValue copyAsEnumValue()
		{
			return this.copy();
		}
	}
}
