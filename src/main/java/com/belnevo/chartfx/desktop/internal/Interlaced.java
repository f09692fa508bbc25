/*
 * Three constants, None, Horizontal and Vertical, carry the integers 0, 1 and 2. Each is paired
 * with a nested Underlying value object built on the sfxnet Enum base. Each constant creates its
 * Underlying once, and the static helpers convert between constants, EnumSets and raw integers by
 * comparing mValue. isFlags reports false.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public enum Interlaced
{
	None( 0 ),
	Horizontal( 1 ),
	Vertical( 2 );

	Interlaced( int value )
	{
		this.mUnderlyingValue = Underlying.ofValue( value );
	}

	public static class Underlying extends com.belnevo.sfxnet.System.Enum
	{
		public static final int None = 0;
		public static final int Horizontal = 1;
		public static final int Vertical = 2;

		/**
		 * Public and mutable. This is the raw integer that every conversion, comparison and hash
		 * reads.
		 */
		public int mValue;

		public Underlying()
		{
			this( 0 );
		}

		public Underlying( int value )
		{
			this.mValue = value;
		}

		/**
		 * Copies the mode's value into a fresh object, so later changes to this instance leave the
		 * constant untouched.
		 */
		public Underlying( Interlaced mode )
		{
			assign( mode.mUnderlyingValue );
		}

		@Override
		public com.belnevo.sfxnet.System.Object copyFrom( com.belnevo.sfxnet.System.Object src )
		{
			super.copyFrom( src );
			this.mValue = ((Underlying) src).mValue;
			return this;
		}

		public Underlying assign( Underlying src )
		{
			return (Underlying) copyFrom( (com.belnevo.sfxnet.System.Object) src );
		}

		public Underlying copy()
		{
			return (Underlying) cloneObject();
		}

		public static Underlying ofValue( int value )
		{
			return new Underlying( value );
		}

		public static int toInt( Underlying value )
		{
			return value.mValue;
		}

		public static int toIntFromEnum( com.belnevo.sfxnet.System.Enum value )
		{
			return toInt( (Interlaced.Underlying) value );
		}

		public static int toIntFromObject( com.belnevo.sfxnet.System.Object value )
		{
			return toInt( (Interlaced.Underlying) value );
		}

		public boolean isFlags()
		{
			return false;
		}

		public static Underlying fromMode( Interlaced value )
		{
			return value.mUnderlyingValue;
		}

		/**
		 * ORs member values. Example: {Horizontal, Vertical} gives 3, which toMode rejects because
		 * no constant carries 3.
		 */
		public static Underlying combine( EnumSet<Interlaced> flags )
		{
			int result = 0;
			for( Interlaced flag : flags )
			{
				result |= flag.mUnderlyingValue.mValue;
			}
			return new Underlying( result );
		}

		public static Interlaced toMode( Underlying value )
		{
			for( Interlaced key : Interlaced.values() )
			{
				if( key.mUnderlyingValue.mValue == value.mValue )
				{
					return key;
				}
			}
			throw new IllegalArgumentException();
		}

		/**
		 * Scans keys in declaration order and subtracts each matched value, so None is always
		 * included. Example: 3 gives {None, Horizontal, Vertical}, and 2 gives {None, Vertical}.
		 */
		public static EnumSet<Interlaced> toModeSet( Underlying value )
		{
			Interlaced[] enumKeys = Interlaced.values();
			int intValue = value.mValue;
			Arrays.sort( enumKeys );
			EnumSet<Interlaced> enumSet = EnumSet.noneOf( Interlaced.class );
			for( Interlaced enumKey : enumKeys )
			{
				int enumValue = enumKey.mUnderlyingValue.mValue;
				if( ( enumValue & intValue ) == enumValue )
				{
					intValue -= enumValue;
					enumSet.add( enumKey );
				}
			}
			return enumSet;
		}

		public Enum<?> toEnum()
		{
			return toMode( this );
		}

		public EnumSet<?> toFlagSet()
		{
			return toModeSet( this );
		}

		protected boolean isEqual( com.belnevo.sfxnet.System.Object o )
		{
			if( o == null )
			{
				return false;
			}
			// A subclass instance is never equal, even with the same mValue.
			if( !o.getClass().equals( Underlying.class ) )
			{
				return false;
			}
			Underlying oCasted = (Underlying) o;
			return this.mValue == oCasted.mValue;
		}

		protected int valueHash()
		{
			return Underlying.class.hashCode() + mValue;
		}

		public static Assembly GetAssembly()
		{
			return new ChartFX_WinForms();
		}

		public com.belnevo.sfxnet.System.Enum toSystemEnum()
		{
			return copy();
		}

		public com.belnevo.sfxnet.internal.EnumValue toInternalValue()
		{
			return copy();
		}
	}

	/**
	 * Set once per constant; fromMode returns this exact instance.
	 */
	public final Underlying mUnderlyingValue;

}
