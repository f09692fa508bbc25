/*
 * Gives each highlight state a fixed integer and wraps that integer in a nested Underlying value
 * object built on the sfxnet Enum base. Each constant builds its own Underlying once in its
 * constructor and keeps it in mUnderlyingValue. The static helpers convert between constants,
 * EnumSets and raw integers by comparing mValue. Never and Always are negative, Normal is zero,
 * and Highlighted and Dimmed are positive; isFlags reports false.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Describes the highlight state of an object.
 */
public enum HighlightState
{
	/**
	 * Disable highlighting or dimming of this object.
	 */
	Never( -3 ),
	/**
	 * Enables highlighting of this object.
	 */
	Always( -2 ),
	/**
	 * Object is neither highlighted nor dimmed.
	 */
	Normal( 0 ),
	/**
	 * Object is highlighted.
	 */
	Highlighted( 1 ),
	/**
	 * Object is dimmed.
	 */
	Dimmed( 2 );

	HighlightState( int value )
	{
		// Each constant owns one Underlying. fromState hands out this same instance, so a caller
		// that changes its public mValue changes the constant's value too.
		this.mUnderlyingValue = Underlying.ofValue( value );
	}

	public static class Underlying extends com.belnevo.sfxnet.System.Enum
	{
		public static final int Never = -3;
		public static final int Always = -2;
		public static final int Normal = 0;
		public static final int Highlighted = 1;
		public static final int Dimmed = 2;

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
		 * Starts with mValue at its default of zero, then copies the constant's value through
		 * assign. The result is a separate object from the constant's own instance.
		 */
		public Underlying( HighlightState state )
		{
			assign( state.mUnderlyingValue );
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
			return toInt( (HighlightState.Underlying) value );
		}

		public static int toIntFromObject( com.belnevo.sfxnet.System.Object value )
		{
			return toInt( (HighlightState.Underlying) value );
		}

		public boolean isFlags()
		{
			return false;
		}

		public static Underlying fromState( HighlightState value )
		{
			return value.mUnderlyingValue;
		}

		/**
		 * ORs the values of every constant in the set, and an empty set gives 0. Example:
		 * {Highlighted, Dimmed} gives 1 | 2 = 3, which no constant carries, so toState would
		 * reject it.
		 */
		public static Underlying combine( EnumSet<HighlightState> flags )
		{
			int result = 0;
			for( HighlightState flag : flags )
			{
				result |= flag.mUnderlyingValue.mValue;
			}
			return new Underlying( result );
		}

		/**
		 * Linear search by value. A value no constant carries, such as 3, ends in an
		 * IllegalArgumentException with no message.
		 */
		public static HighlightState toState( Underlying value )
		{
			for( HighlightState key : HighlightState.values() )
			{
				if( key.mUnderlyingValue.mValue == value.mValue )
				{
					return key;
				}
			}
			throw new IllegalArgumentException();
		}

		/**
		 * Sorting puts the keys in declaration order. A key is taken when all its bits are still
		 * present in what is left, and its value is then subtracted. Because 0 & x is 0, Normal is
		 * added for every input. Example: 1 gives {Normal, Highlighted}, since -3 & 1 is 1 and -2
		 * & 1 is 0, so neither negative key matches.
		 */
		public static EnumSet<HighlightState> toStateSet( Underlying value )
		{
			HighlightState[] enumKeys = HighlightState.values();
			int intValue = value.mValue;
			Arrays.sort( enumKeys );
			EnumSet<HighlightState> enumSet = EnumSet.noneOf( HighlightState.class );
			for( HighlightState enumKey : enumKeys )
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
			return toState( this );
		}

		public EnumSet<?> toFlagSet()
		{
			return toStateSet( this );
		}

		/**
		 * Requires the exact Underlying class, so a subclass instance never compares equal.
		 * valueHash adds mValue to the class hash, so equal values hash alike.
		 */
		protected boolean isEqual( com.belnevo.sfxnet.System.Object o )
		{
			if( o == null )
			{
				return false;
			}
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

	public final Underlying mUnderlyingValue;

}
