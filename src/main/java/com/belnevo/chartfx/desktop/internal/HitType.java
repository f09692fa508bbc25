/*
 * Gives each kind of chart element a hit test can report a fixed integer from 0 to 15, and wraps
 * it in a nested Underlying value object built on the sfxnet Enum base. Each constant creates its
 * Underlying once in its constructor. The static helpers then translate between constants,
 * EnumSets and plain integers by reading mValue. The values are consecutive rather than single
 * bits, and isFlags reports false.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Indicates the type of chart element that was hit.
 */
public enum HitType
{
	/**
	 * Nothing was hit.
	 */
	None( 0 ),
	/**
	 * Hit the background.
	 */
	Background( 1 ),
	/**
	 * Hit the inside area of the chart.
	 */
	InsideArea( 2 ),
	/**
	 * Hit the space between points.
	 */
	Between( 3 ),
	/**
	 * Hit a point.
	 */
	Point( 4 ),
	/**
	 * Hit the chart axis.
	 */
	Axis( 5 ),
	/**
	 * Hit the chart title.
	 */
	Title( 6 ),
	/**
	 * Hit a custom grid line.
	 */
	CustomGridLine( 7 ),
	/**
	 * Hit a drag element.
	 */
	Drag( 8 ),
	/**
	 * Hit the crosshair.
	 */
	Crosshair( 9 ),
	/**
	 * Hit the chart zoom.
	 */
	Zoom( 10 ),
	/**
	 * Hit the chart scroll.
	 */
	Scroll( 11 ),
	/**
	 * Hit the legend box.
	 */
	LegendBox( 12 ),
	/**
	 * Hit the DataGrid.
	 */
	DataGrid( 13 ),
	/**
	 * Other kind of chart element hit.
	 */
	Other( 14 ),
	/**
	 * Hit the axis section.
	 */
	AxisSection( 15 );

	HitType( int value )
	{
		// Runs once per constant during class initialization. Every later lookup compares against
		// this stored mValue.
		this.mUnderlyingValue = Underlying.ofValue( value );
	}

	public static class Underlying extends com.belnevo.sfxnet.System.Enum
	{
		public static final int None = 0;
		public static final int Background = 1;
		public static final int InsideArea = 2;
		public static final int Between = 3;
		public static final int Point = 4;
		public static final int Axis = 5;
		public static final int Title = 6;
		public static final int CustomGridLine = 7;
		public static final int Drag = 8;
		public static final int Crosshair = 9;
		public static final int Zoom = 10;
		public static final int Scroll = 11;
		public static final int LegendBox = 12;
		public static final int DataGrid = 13;
		public static final int Other = 14;
		public static final int AxisSection = 15;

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
		 * Makes a separate object holding the type's value, unlike fromType, which returns the
		 * constant's own instance.
		 */
		public Underlying( HitType type )
		{
			assign( type.mUnderlyingValue );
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

		/**
		 * Delegates to the base class's cloneObject and casts back. toSystemEnum and
		 * toInternalValue both hand out such a copy, never the constant's own instance.
		 */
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
			return toInt( (HitType.Underlying) value );
		}

		public static int toIntFromObject( com.belnevo.sfxnet.System.Object value )
		{
			return toInt( (HitType.Underlying) value );
		}

		public boolean isFlags()
		{
			return false;
		}

		public static Underlying fromType( HitType value )
		{
			return value.mUnderlyingValue;
		}

		/**
		 * Bitwise OR of the members' values. Because the values are consecutive, members overlap.
		 * Example: {Axis, Title} gives 5 | 6 = 7, the value of CustomGridLine, and an empty set
		 * gives None's 0.
		 */
		public static Underlying combine( EnumSet<HitType> flags )
		{
			int result = 0;
			for( HitType flag : flags )
			{
				result |= flag.mUnderlyingValue.mValue;
			}
			return new Underlying( result );
		}

		/**
		 * Returns the first constant whose value equals value.mValue. No match throws an
		 * IllegalArgumentException.
		 */
		public static HitType toType( Underlying value )
		{
			for( HitType key : HitType.values() )
			{
				if( key.mUnderlyingValue.mValue == value.mValue )
				{
					return key;
				}
			}
			throw new IllegalArgumentException();
		}

		/**
		 * Keys run in declaration order. Each key whose bits are all still present is added and
		 * subtracted from the remainder, so None always matches. Example: 7 takes None, then
		 * Background (rest 6), then InsideArea (rest 4), then Point (rest 0). Between's 3 and
		 * every later value no longer fit.
		 */
		public static EnumSet<HitType> toTypeSet( Underlying value )
		{
			HitType[] enumKeys = HitType.values();
			int intValue = value.mValue;
			Arrays.sort( enumKeys );
			EnumSet<HitType> enumSet = EnumSet.noneOf( HitType.class );
			for( HitType enumKey : enumKeys )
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
			return toType( this );
		}

		public EnumSet<?> toFlagSet()
		{
			return toTypeSet( this );
		}

		protected boolean isEqual( com.belnevo.sfxnet.System.Object o )
		{
			if( o == null )
			{
				return false;
			}
			// The exact class is required, so a subclass instance never equals this one even with
			// the same mValue.
			if( !o.getClass().equals( Underlying.class ) )
			{
				return false;
			}
			Underlying oCasted = (Underlying) o;
			return this.mValue == oCasted.mValue;
		}

		protected int valueHash()
		{
			// Matches isEqual: equal values of this class always hash alike.
			return Underlying.class.hashCode() + mValue;
		}

		/**
		 * Builds a new ChartFX_WinForms_Base instance on every call.
		 */
		public static Assembly GetAssembly()
		{
			return new ChartFX_WinForms_Base();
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
