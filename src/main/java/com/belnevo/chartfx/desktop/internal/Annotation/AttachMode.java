/*
 * Attach modes None, Point and Elastic carry the ints 0, 1 and 2 in a nested Underlying value
 * type, which converts between the enum constant, an EnumSet and the int.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.IEnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum AttachMode
{
	None(0),
	Point(1),
	Elastic(2);

	/**
	 * Each constant holds its own Underlying, built from its int in the constructor.
	 */
	public final Underlying mUnderlyingValue;

	private AttachMode(int x)
	{
		this.mUnderlyingValue = new Underlying(x);
	}


	public static class Underlying extends com.belnevo.sfxnet.System.Enum
	{
		public static final int None = 0;
		public static final int Point = 1;
		public static final int Elastic = 2;

		public int mValue;

		public Underlying()
		{
			this(0);
		}

		public Underlying(int value)
		{
			mValue = value;
		}


		public Underlying(AttachMode rs)
		{
			this.assign(rs.mUnderlyingValue);
		}

		@Override
		public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
		{
			super.copyFrom(source);
			mValue = ((Underlying)source).mValue;
			return this;
		}
        
		public Underlying assign(Underlying value)
		{
			return (Underlying)this.copyFrom(value);
		}

		public Underlying copy()
		{
			return (Underlying)this.cloneObject();
		}

		public static Underlying of(int value) 
		{
			return new Underlying(value);
		}

		public static int toInt(Underlying e)
		{
			return e.mValue;
		}

		public static int toInt(com.belnevo.sfxnet.System.Enum e)
		{
			return toInt((Underlying)e);
		}

		public static int toInt(com.belnevo.sfxnet.System.Object e)
		{
			return toInt((Underlying)e);
		}

		public boolean isFlags()
		{
			return false;
		}

		public static Underlying getUnderlying(AttachMode value)
		{
			return value.mUnderlyingValue;
		}

		/**
		 * ORs the members' ints; {Point, Elastic} gives 1 | 2 = 3, and an empty set gives 0.
		 */
		public static Underlying combine(EnumSet<AttachMode> value)
		{
			int res = 0;
			for (AttachMode rs : value)
				res |= rs.mUnderlyingValue.mValue;
			return new Underlying(res);
		}

		/**
		 * Needs an exact match, so 3 finds no constant and throws IllegalArgumentException.
		 */
		public static AttachMode toAttachMode(Underlying value)
		{

			for (AttachMode e : AttachMode.values())
			{
				if (e.mUnderlyingValue.mValue == value.mValue)
					return e;
			}
			throw new IllegalArgumentException();			
		}

		/**
		 * Walks the constants in declaration order and adds each one whose bits all lie in the
		 * remainder, subtracting them. None (0) always matches; 3 gives {None, Point, Elastic} and
		 * 0 gives {None}.
		 */
		public static EnumSet<AttachMode> toAttachModes(Underlying value)
		{
			AttachMode[] values = AttachMode.values();
			Arrays.sort(values);

			EnumSet<AttachMode> enumSet = EnumSet.noneOf(AttachMode.class);

			int rem = value.mValue;
			for (AttachMode item: values)
			{
				int converted = item.mUnderlyingValue.mValue;
				if ((converted & rem) == converted)
				{
					rem -= converted;
					enumSet.add(item);
				}
			}
			return enumSet;
		}

		public Enum<?> toEnum()
		{
			return toAttachMode(this);
		}

		public EnumSet<?> toEnumSet()
		{
			return toAttachModes(this);
		}

		/**
		 * Equal only to an object of exactly the class Underlying holding the same int.
		 */
		protected boolean equalsCore(com.belnevo.sfxnet.System.Object o) {
			if (o == null)
				return false;
			if (!o.getClass().equals(Underlying.class))
				return false;
			return this.mValue==((Underlying)o).mValue;
		}

		/**
		 * The hash is the class hash plus the int, so equal values hash alike.
		 */
		protected int getHashCode() {
			return Underlying.class.hashCode() + this.mValue;
		}

		public static Assembly GetAssembly()
		{
			return new ChartFX_WinForms_Annotation();
		}

		public com.belnevo.sfxnet.System.Enum toSystemEnum()
		{
			return this.copy();
		}

		public IEnumValue toHandle()
		{
			return this.copy();
		}
	}
}
