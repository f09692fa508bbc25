// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Passes alignment numbers to and from the places that take enum values (attributes, saving and loading). */
public final class EnumCodec
{
	private EnumCodec()
	{
	}

	public static final class Converter
	{
		private Converter()
		{
		}

		public static com.belnevo.sfxnet.System.Enum wrap(int value)
		{
			return new StyleEnum.Boxed(value);
		}

		/** The number of an enum value (of any enum type); a missing value (null) gives 0. */
		public static int unwrap(Object value)
		{
			return value == null ? 0 : com.belnevo.sfxnet.System.Int32.unbox(value);
		}
	}
}
