// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** The text alignment of a style, as the runtime keeps it among an element's attributes. */
public final class StyleEnum
{
	private StyleEnum()
	{
	}

	/** An alignment number (0 near, 1 center, 2 far) kept as an enum value. */
	public static class Boxed extends com.belnevo.sfxnet.System.Enum
	{
		public static final int Near = 0;
		public static final int Center = 1;
		public static final int Far = 2;

		public int mValue;

		public Boxed(int value)
		{
			mValue = value;
		}
	}
}
