package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Iterator;

	/**
	 * Style flags meant to be combined bitwise. GROUP_HEAD (6) equals GROUP (2) | HEAD (4), not a
	 * bit of its own.
	 */
	public enum CommandStyles
	{
		/// <summary>
		/// None of the styles are applied
		/// </summary>
		///
		///
		NONE (0),

		/// <summary>
		/// Command is toggled on and off
		/// </summary>
		///
		///
		TWO_STATE (1),

		/// <summary>
		/// Command is placed into a group
		/// </summary>
		///
		///
		GROUP (2),

		/// <summary>
		/// Command is the first in a list
		/// </summary>
		///
		///
		HEAD (4),

		/// <summary>
		/// Command is the first in a group
		/// </summary>
		///
		///
		GROUP_HEAD (6),

		/// <summary>
		/// Command is a selector
		/// </summary>
		///
		///
		SELECTOR (8),

		/// <summary>
		/// Command has image on popup menu
		/// </summary>
		///
		///
		PREFER_IMAGE (16),

		/// <summary>
		/// Command is drawn by user
		/// </summary>
		///
		///
		OWNER_DRAW (32),

		/// <summary>
		/// Command has image on child popup menu
		/// </summary>
		///
		///
		CHILD_IMAGE (64),

		/// <summary>
		/// Command has virtual list
		/// </summary>
		///
		///
		VIRTUAL_LIST (128),

		/// <summary>
		/// Command has smart list
		/// </summary>
		///
		///
		SMART_LIST (256),

		/// <summary>
		/// Command is showed even text only
		/// </summary>
		///
		///
		SHOW_TEXT_ONLY (512),

		/// <summary>
		/// Command is selector for a main menu
		/// </summary>
		///
		///
		SELECTOR_CHILD (1024),

		/// <summary>
		/// Command has vertical orientation
		/// </summary>
		///
		///
		TRANSPOSED (2048)
		;
		private final int value;private CommandStyles(int value) { this.value = value; }
		public static int getUnderlyingValue(CommandStyles e) { return e.value; }
		public static CommandStyles getEnumValue(int value)
		{
			CommandStyles[] items = values();
			for (int i = 0; i < items.length; i++)
				if (getUnderlyingValue(items[i]) == value) return items[i];
			throw new IllegalArgumentException();
		}
		/**
		 * Bits are claimed in declaration order, so GROUP and HEAD take 6 before GROUP_HEAD is
		 * tried. getEnumSetValue(6) yields {NONE, GROUP, HEAD}, and NONE (0) is always included.
		 */
		public static EnumSet<CommandStyles> getEnumSetValue(int value)
		{
			CommandStyles[] items = values();
			Arrays.sort(items);
			EnumSet<CommandStyles> result = EnumSet.noneOf(CommandStyles.class);
			for (int i = 0; i < items.length; i++)
			{
				int itemValue = getUnderlyingValue(items[i]);
				if ((itemValue & value) == itemValue)
				{
					value = value - itemValue;
					result.add(items[i]);
				}
			}
			return result;
		}
		/**
		 * Empty set gives 0. EnumSet.of(GROUP_HEAD) gives 6, and reading 6 back gives {NONE,
		 * GROUP, HEAD}, not the original set.
		 */
		public static int getUnderlyingValue(EnumSet<CommandStyles> values)
		{
			int result = 0;
			for (Iterator it = values.iterator(); it.hasNext();)
				result = result | getUnderlyingValue((CommandStyles)it.next());
			return result;
		}
	}
