/*
 * Packs internal chart state into integer bit flags, each paired with a nested Underlying value
 * object built on the sfxnet Enum base. isFlags reports true, marking the values as combinable
 * bits. PlatformMask is the one multi-bit constant: it joins ClientServer, IEServer and IEClient
 * into 224. combine builds a bit set from an EnumSet, and toFlagEnumSet splits an integer back
 * into constants. toFlag accepts only a value equal to a single constant.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

/**
 *  Internal state flags used for bit packing own state.
 */
public enum InternalFlag
{
	HasURLs( 1 ),
	/**
	 * Client/Server involved
	 */
	ClientServer( 32 ),
	/**
	 * IE web server involved
	 */
	IEServer( 64 ),
	/**
	 * IE web client involved
	 */
	IEClient( 128 ),
	/**
	 * Reads the Underlying int constants, which are compile-time constants and so usable while the
	 * enum constants are still being built: 128 | 64 | 32 = 224.
	 */
	PlatformMask( Underlying.IEClient | Underlying.IEServer | Underlying.ClientServer ),
	/**
	 * Chart WebPart control present
	 */
	WebPart( 512 ),
	/**
	 * Has event handlers
	 */
	HasEvent( 1024 ),
	ForceEvent( 2048 ),
	/**
	 * Has custom Font set (non-default)
	 */
	HasFont( 65536 ),
	/**
	 * View has one of its members dirty or requires repaint
	 */
	Dirty( 131072 ),
	/**
	 * View should not reset background on paint
	 */
	NoBackground( 262144 ),
	IgnoreRepaint( 1048576 ),
	/**
	 * Chart is being disposed
	 */
	Disposing( 2097152 ),
	/**
	 * Chart is being serialized
	 */
	Serializing( 8388608 ),
	/**
	 * Chart was instantiated from code
	 */
	CreatedFromCode( 16777216 ),
	/**
	 * Chart was drawn from unmanaged code
	 */
	UnmanagedCode( 33554432 ),
	/**
	 * Do not serialize series at design time
	 */
	NoDesignTimeSerializeSeries( 67108864 ),
	/**
	 * Skip series validation during gallery transfer
	 */
	NoSeriesGalleryValidation( 134217728 ),
	/**
	 * Chart is inside a callback context
	 */
	IsCallback( 268435456 );

	InternalFlag( int value )
	{
		this.mUnderlyingValue = Underlying.ofValue( value );
	}

	public static class Underlying extends com.belnevo.sfxnet.System.Enum
	{
		public static final int HasURLs = 1;
		public static final int ClientServer = 32;
		public static final int IEServer = 64;
		public static final int IEClient = 128;
		public static final int PlatformMask = IEClient | IEServer | ClientServer;
		public static final int WebPart = 512;
		public static final int HasEvent = 1024;
		public static final int ForceEvent = 2048;
		public static final int HasFont = 65536;
		public static final int Dirty = 131072;
		public static final int NoBackground = 262144;
		public static final int IgnoreRepaint = 1048576;
		public static final int Disposing = 2097152;
		public static final int Serializing = 8388608;
		public static final int CreatedFromCode = 16777216;
		public static final int UnmanagedCode = 33554432;
		public static final int NoDesignTimeSerializeSeries = 67108864;
		public static final int NoSeriesGalleryValidation = 134217728;
		public static final int IsCallback = 268435456;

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
		 * Unlike fromFlag, which returns the constant's own instance, this makes a separate object
		 * holding the same value.
		 */
		public Underlying( InternalFlag flag )
		{
			assign( flag.mUnderlyingValue );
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
			return toInt( (InternalFlag.Underlying) value );
		}

		public static int toIntFromObject( com.belnevo.sfxnet.System.Object value )
		{
			return toInt( (InternalFlag.Underlying) value );
		}

		public boolean isFlags()
		{
			return true;
		}

		public static Underlying fromFlag( InternalFlag value )
		{
			return value.mUnderlyingValue;
		}

		/**
		 * Example: {HasURLs, Dirty} gives 1 | 131072 = 131073, and an empty set gives 0.
		 */
		public static Underlying combine( EnumSet<InternalFlag> flags )
		{
			int result = 0;
			for( InternalFlag flag : flags )
			{
				result |= flag.mUnderlyingValue.mValue;
			}
			return new Underlying( result );
		}

		/**
		 * Matches only a value equal to one constant. A combined value such as 131073 throws an
		 * IllegalArgumentException.
		 */
		public static InternalFlag toFlag( Underlying value )
		{
			for( InternalFlag key : InternalFlag.values() )
			{
				if( key.mUnderlyingValue.mValue == value.mValue )
				{
					return key;
				}
			}
			throw new IllegalArgumentException();
		}

		/**
		 * Walks keys in declaration order, adding each whose bits are all still present and
		 * subtracting them. Example: 225 adds HasURLs (rest 224), ClientServer (rest 192),
		 * IEServer (rest 128) and IEClient (rest 0). PlatformMask is then not added because its
		 * bits are gone. No constant is 0, so an input of 0 yields an empty set.
		 */
		public static EnumSet<InternalFlag> toFlagEnumSet( Underlying value )
		{
			InternalFlag[] enumKeys = InternalFlag.values();
			int intValue = value.mValue;
			Arrays.sort( enumKeys );
			EnumSet<InternalFlag> enumSet = EnumSet.noneOf( InternalFlag.class );
			for( InternalFlag enumKey : enumKeys )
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
			return toFlag( this );
		}

		public EnumSet<?> toFlagSet()
		{
			return toFlagEnumSet( this );
		}

		protected boolean isEqual( com.belnevo.sfxnet.System.Object o )
		{
			if( o == null )
			{
				return false;
			}
			// Requires the exact Underlying class, so a subclass instance is never equal.
			if( !o.getClass().equals( Underlying.class ) )
			{
				return false;
			}
			Underlying oCasted = (Underlying) o;
			return this.mValue == oCasted.mValue;
		}

		/**
		 * Equal mValues of this class give equal hashes, which keeps this in step with isEqual.
		 */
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
