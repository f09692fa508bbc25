// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The edges of its parent that a control keeps its distance to (bit flags).
 */
public final class AnchorStyles
{
	public static final int None = 0;
	public static final int Top = 1;
	public static final int Bottom = 2;
	public static final int Left = 4;
	public static final int Right = 8;

	public static final NameConverter converter = new NameConverter(new String[] { "None", "Top", "Bottom", "Left", "Right" }, new int[] { None, Top, Bottom, Left, Right });

	/**
	 * Reads a resource value of a control property: a number, or one or more value names joined
	 * by commas (flags are combined).
	 */
	public static final class NameConverter
	{
		private final String[] names;
		private final int[] values;

		public NameConverter(String[] names, int[] values)
		{
			this.names = names;
			this.values = values;
		}

		public int parse(Object value)
		{
			if (value instanceof com.belnevo.sfxnet.System.Int32)
				return com.belnevo.sfxnet.System.Int32.unbox(value);
			if (value instanceof Number)
				return ((Number)value).intValue();
			int result = 0;
			for (String part : String.valueOf(value).split(","))
			{
				String name = part.trim();
				int i = 0;
				while (i < names.length && !names[i].equalsIgnoreCase(name))
					i++;
				if (i == names.length)
					result |= Integer.parseInt(name);
				else
					result |= values[i];
			}
			return result;
		}
	}
}
